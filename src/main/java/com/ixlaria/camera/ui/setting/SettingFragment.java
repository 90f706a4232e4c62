/*
 * Settings page: initView styles the status bar, wires the back, privacy, policy and feedback rows
 * to SettingClickListener ids 0 to 3, and shows the app version. The privacy and policy rows both
 * open the same bundled privacy page through WebViewActivity. The view model is fetched in
 * onActivityCreated, but nothing here reads it.
 */
package com.ixlaria.camera.ui.setting;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ixlaria.camera.R;
import com.ixlaria.camera.base.BaseFragment;
import com.ixlaria.camera.databinding.SettingFragmentBinding;
import com.ixlaria.camera.web.WebViewActivity;

import com.blankj.utilcode.util.AppUtils;
import com.gyf.immersionbar.ImmersionBar;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class SettingFragment extends BaseFragment<SettingFragmentBinding> {
    /**
     * Holds no state; SettingActivity checks that it is non-null before creating the fragment.
     */
    public static final SettingFragmentCompanion Companion = new SettingFragmentCompanion(null);
    private SettingViewModel viewModel;

    public static final class SettingFragmentCompanion {
        public SettingFragmentCompanion(Object marker) {
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.setting_fragment;
    }

    @Override
    public void initView() {
        ImmersionBar with = ImmersionBar.with(this);
        with.transparentStatusBar();
        // Offsets the back icon below the transparent status bar.
        with.titleBar(getMViewBinding().ivBack);
        with.statusBarDarkFont(true, 0.2f);
        with.init();
        SettingFragmentBinding mViewBinding = getMViewBinding();
        // These ids must stay in step with the cases in SettingClickListener.onClick; an id with
        // no matching case throws on click.
        mViewBinding.ivBack.setOnClickListener(new SettingClickListener(0, this));
        mViewBinding.tvPrivacy.setOnClickListener(new SettingClickListener(1, this));
        mViewBinding.tvPolicy.setOnClickListener(new SettingClickListener(2, this));
        mViewBinding.tvFeedback.setOnClickListener(new SettingClickListener(3, this));
        String version = AppUtils.getAppVersionName();
        TextView textView = mViewBinding.tvVersion;
        Intrinsics.checkNotNullExpressionValue(textView, "tvVersion");
        // A version name of 1.2.0 shows as V1.2.0; a null name would show as Vnull through string
        // concatenation.
        textView.setText("V" + version);
    }

    /**
     * Package-private so SettingClickListener can call it. The file url makes WebViewFragment load
     * it with loadUrl rather than as markup.
     */
    final void turnToPrivacy() {
        WebViewActivity.launch(requireContext(), "file:///android_asset/html/Privacy.html");
    }

    @Override
    public void initData() {
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Scoped to this fragment, so the same SettingViewModel survives configuration changes.
        ViewModel viewModel2 = new ViewModelProvider(this).get(SettingViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel2, "ViewModelProvider(this).\u2026ingViewModel::class.java)");
        this.viewModel = (SettingViewModel) viewModel2;
    }
}
