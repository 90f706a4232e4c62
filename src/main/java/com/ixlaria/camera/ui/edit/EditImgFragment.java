/*
 * Runs the photo editing screen: it shows the photo passed in the arguments, offers cover frames
 * grouped by type in a tabbed pager, overlays a chosen frame, and saves the composed image.
 * initData loads the photo and reads the cover model from preferences, then builds the pages with
 * initCovers and labels them with initTabs. Frame picks arrive over the bus at oneParamFun only
 * between onStart and onStop. savePhoto captures flContainer as a bitmap and hands it to
 * SavePhotoBlock, which hides the loading bar through showLoading once the save is over.
 */
package com.ixlaria.camera.ui.edit;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.lifecycle.RxLifeKt;
import app.base.util.helper.BusHelper;
import app.base.util.helper.BusReceiver;
import app.prefs.store.PreferenceHelper;
import app.scope.ScopeLauncher;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixlaria.camera.base.BaseFragment;
import com.ixlaria.camera.databinding.EditImgFragmentBinding;
import com.ixlaria.camera.databinding.ViewCoverContainerBinding;
import com.ixlaria.camera.ui.cover.CoverFragment;
import com.ixlaria.lib_common.model.CoverModel;
import com.ixlaria.lib_common.model.Frames;
import com.ixlaria.lib_common.model.Type;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.Rotate;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import i.r.c.j_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class EditImgFragment extends BaseFragment<EditImgFragmentBinding> {
    public static final Companion Companion = new Companion(null);

    /**
     * The loading bar is shown and the container is captured at click time, before the save is
     * launched, so the saved image is exactly what was on screen then.
     */
    final void savePhoto() {
        showLoading(true);
        SavePhotoBlock savePhotoBlock = new SavePhotoBlock(ImageUtils.view2Bitmap(getMViewBinding().flContainer), null, this);
        ScopeLauncher rxLifeScope = RxLifeKt.getRxLifeScope(this);
        Objects.requireNonNull(rxLifeScope);
        j_2.e(savePhotoBlock, "block");
        // SavePhotoBlock runs through this fragment's scope; it hides the loading bar and shows
        // the result toast itself.
        ScopeLauncher.launch(rxLifeScope, savePhotoBlock, null, null, null, 12);
    }

    @Override // com.ixlaria.camera.base.BaseFragment
    public void initView() {
        EditImgFragmentBinding mViewBinding = getMViewBinding();
        // Codes 2 and 3 get the binding and codes 0 and 1 get the fragment, matching the casts
        // ButtonClickListener.onClick makes for each code.
        mViewBinding.viewBottom.btnCover.setOnClickListener(new ButtonClickListener(2, mViewBinding));
        mViewBinding.ivBack.setOnClickListener(new ButtonClickListener(0, this));
        mViewBinding.viewCoverContainer.clearIcon.setOnClickListener(new ButtonClickListener(3, mViewBinding));
        mViewBinding.viewBottom.btnSave.setOnClickListener(new ButtonClickListener(1, this));
    }

    @Override // com.ixlaria.camera.base.BaseFragment
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            Object photoUri = arguments.get("KEY_PHOTO_URI");
            // Only a Uri under KEY_PHOTO_URI is loaded. Any other value or a missing key leaves
            // the preview empty, but the covers below are still set up.
            if (photoUri != null && photoUri instanceof Uri) {
                RequestManager requestManager = Glide.with(this);
                Objects.requireNonNull(requestManager);
                RequestBuilder<Bitmap> request = requestManager.asBitmap();
                request = request.load((Uri) photoUri);
                // Loading into a custom target instead of straight into the view lets the width
                // and height be checked before display.
                request.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap bitmap = resource;
                        j_2.e(bitmap, "resource");
                        // Landscape photos are rotated to portrait for the preview
                        Bitmap preview = bitmap.getWidth() > bitmap.getHeight()
                                ? ImageUtils.rotate(bitmap, 90, bitmap.getWidth() / 2, bitmap.getHeight() / 2) : bitmap;
                        // For example, a 4000x3000 bitmap is turned 90 degrees about its centre
                        // (2000, 1500), giving a 3000x4000 portrait; square and portrait bitmaps
                        // are shown unchanged.
                        EditImgFragment.this.getMViewBinding().ivPreview.setImageBitmap(preview);
                    }
                });
            }
        }
        // The cover model is kept in preferences as JSON. An empty string, a null model or a null
        // type list skips the cover setup, which leaves the pager without an adapter.
        String coverJson = PreferenceHelper.getInstance(getContext()).getString("KEY_COVER_MODEL");
        j_2.d(coverJson, "it");
        if (coverJson.length() > 0) {
            CoverModel model = GsonUtils.fromJson(coverJson, CoverModel.class);
            if (model != null) {
                List<Type> typeList = model.getTypeList();
                if (typeList != null) {
                    initCovers(typeList);
                }
            }
        }
    }

    /**
     * Reached through BusHelper for events tagged TagOneParam, and only while registered between
     * onStart and onStop. Each call replaces the cover overlay with the picked frame.
     */
    @BusReceiver("TagOneParam")
    public final void oneParamFun(Frames frames) {
        j_2.e(frames, "item");
        RequestBuilder<Drawable> request = Glide.with(this).load(frames.getUrl());
        // Frames not marked portrait get a 90 degree Rotate transform, the same turn initData
        // gives landscape photos.
        if (!frames.isPortrait()) {
            request.transform(new Rotate(90));
        }
        request.into(getMViewBinding().ivPreviewCover);
    }

    private final void initCovers(List<Type> list) {
        // One CoverFragment is built per type, in list order, so page i and tab i both belong to
        // list.get(i).
        ArrayList arrayList = new ArrayList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            arrayList.add(CoverFragment.Companion.newInstance(list.get(i).getFramesList()));
        }
        ViewCoverContainerBinding viewCoverContainerBinding = getMViewBinding().viewCoverContainer;
        // The tabs are built from the pager's adapter, and that adapter supplies no page titles,
        // so initTabs must run after the adapter is set to give the tabs their names.
        viewCoverContainerBinding.tabCate.setupWithViewPager(viewCoverContainerBinding.vpCover);
        ViewPager viewPager = viewCoverContainerBinding.vpCover;
        j_2.d(viewPager, "vpCover");
        // The child fragment manager makes the cover pages children of this fragment rather than
        // of the activity.
        viewPager.setAdapter(new EditImgFragment$initCovers$$inlined$with$lambda$1(getChildFragmentManager(), this, arrayList, list));
        initTabs(list);
    }

    private final void initTabs(List<Type> list) {
        TabLayout tabLayout = getMViewBinding().viewCoverContainer.tabCate;
        j_2.d(tabLayout, "mViewBinding.viewCoverContainer.tabCate");
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // An index with no tab gives null and is skipped, so a short tab row does not throw.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setText(list.get(i).getTypeName());
            }
        }
    }

    final void showLoading(boolean visible) {
        ProgressBar progressBar = getMViewBinding().pbLoading;
        j_2.d(progressBar, "mViewBinding.pbLoading");
        // Progress is reset to 0 on every call; the bar is then shown (VISIBLE, 0) or removed from
        // layout (GONE, 8).
        progressBar.setProgress(0);
        ProgressBar progressBar2 = getMViewBinding().pbLoading;
        j_2.d(progressBar2, "mViewBinding.pbLoading");
        progressBar2.setVisibility(visible ? 0 : 8);
    }

    @Override // com.ixlaria.camera.base.BaseFragment
    public int getLayoutResId() {
        return com.ixlaria.camera.R.layout.edit_img_fragment;
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        // Each register here is matched by the unregister in onStop, so bus events such as frame
        // picks reach the fragment only while it is started.
        BusHelper.register(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        super.onStop();
        BusHelper.unregister(this);
    }

    public static final class Companion {
        public Companion(Object marker) {
        }
    }
}
