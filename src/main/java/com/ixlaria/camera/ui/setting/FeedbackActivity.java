/*
 * Feedback screen: it lays the status bar over the page with the back icon offset below it, and
 * wires the commit button to show a short toast and close the screen. The click handler shown here
 * reads no input and sends nothing.
 */
package com.ixlaria.camera.ui.setting;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.ixlaria.camera.R;
import com.ixlaria.camera.base.BaseActivity;
import com.ixlaria.camera.databinding.FeedbackActivityBinding;

import com.gyf.immersionbar.ImmersionBar;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackActivity extends BaseActivity<FeedbackActivityBinding> {

    @Override
    public void initView() {
        ImmersionBar with = ImmersionBar.with(this);
        with.transparentStatusBar();
        ViewDataBinding viewDataBinding = this.binding;
        // If binding is still null, the Kotlin helper throws UninitializedPropertyAccessException
        // naming mViewBinding, so the throw null after it is never reached.
        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
            throw null;
        }
        // Offsets the back icon so it is not drawn under the transparent status bar.
        with.titleBar(((FeedbackActivityBinding) viewDataBinding).ivBack);
        // Asks for dark status-bar icons on this light page; 0.2f is the bar alpha ImmersionBar
        // falls back to where dark icons are not supported.
        with.statusBarDarkFont(true, 0.2f);
        // init applies every setting above, so it has to come last.
        with.init();
        ViewDataBinding viewDataBinding2 = this.binding;
        if (viewDataBinding2 != null) {
            ((FeedbackActivityBinding) viewDataBinding2).tvCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ToastUtils.showShort("反馈成功");
                    FeedbackActivity.this.finish();
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
            throw null;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.feedback_activity;
    }

    @Override
    public void initData() {
    }
}
