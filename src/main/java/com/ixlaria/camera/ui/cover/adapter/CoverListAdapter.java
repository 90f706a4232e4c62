/*
 * Binds each Frames item to a view_cover_item row by having Glide load the frame's URL into the
 * row's cover image view. AdapterInitializer creates the adapter and CoverFragment fills it with
 * one category's frames.
 */
package com.ixlaria.camera.ui.cover.adapter;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.ixlaria.camera.R;
import com.ixlaria.camera.databinding.ViewCoverItemBinding;
import com.ixlaria.lib_common.model.Frames;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import i.r.c.j_2;

public final class CoverListAdapter extends BaseQuickAdapter<Frames, BaseDataBindingHolder<ViewCoverItemBinding>> {
    public CoverListAdapter() {
        super(R.layout.view_cover_item);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void convert(BaseDataBindingHolder<ViewCoverItemBinding> baseDataBindingHolder, Frames frames) {
        j_2.e(baseDataBindingHolder, "holder");
        j_2.e(frames, "item");
        // Each bind starts a new Glide load into the row's image view, and Glide replaces any
        // earlier request on that view, so a recycled row shows only its current frame.
        RequestBuilder<Drawable> request = Glide.with(getContext()).load(frames.getUrl());
        ViewCoverItemBinding dataBinding = baseDataBindingHolder.getDataBinding();
        j_2.c((dataBinding != null ? dataBinding.coverImage : null));
        request.into(dataBinding.coverImage);
    }
}
