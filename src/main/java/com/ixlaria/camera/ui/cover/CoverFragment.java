/*
 * Shows one category of cover frames as a horizontal list. Factory.newInstance stores the frame
 * list in the arguments under KEY_LIST, initData reads it back into the adapter, and initView
 * attaches the adapter to the RecyclerView. Both methods reach the adapter through getListAdapter,
 * so the data and the view always share one lazily built instance.
 */
package com.ixlaria.camera.ui.cover;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlaria.camera.R;
import com.ixlaria.camera.base.BaseFragment;
import com.ixlaria.camera.databinding.CoverFragmentBinding;
import com.ixlaria.camera.ui.cover.adapter.CoverListAdapter;
import com.ixlaria.lib_common.model.Frames;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.LazyKt;
import kotlin.jvm.internal.TypeIntrinsics;

import java.util.List;

public final class CoverFragment extends BaseFragment<CoverFragmentBinding> {
    private static final String KEY_LIST = "KEY_LIST";
    public static final Factory Companion = new Factory(null);
    private final Lazy listAdapter$delegate = LazyKt.lazy(AdapterInitializer.INSTANCE);

    private final CoverListAdapter getListAdapter() {
        return (CoverListAdapter) this.listAdapter$delegate.getValue();
    }

    @Override // com.ixlaria.camera.base.BaseFragment
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing Bundle, missing key or null value leaves the adapter empty; otherwise the
            // stored value is handed to the adapter as a mutable list of frames.
            Object list = arguments.get(KEY_LIST);
            if (list != null) {
                getListAdapter().setData$com_github_CymChad_brvah(TypeIntrinsics.asMutableList(list));
            }
        }
    }

    @Override // com.ixlaria.camera.base.BaseFragment
    public void initView() {
        RecyclerView recyclerView = getMViewBinding().recyclerView;
        // Orientation 0 is horizontal and false keeps the normal item order, so the covers scroll
        // side by side from left to right.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
        recyclerView.setAdapter(getListAdapter());
    }

    @Override // com.ixlaria.camera.base.BaseFragment
    public int getLayoutResId() {
        return R.layout.cover_fragment;
    }

    public static final class Factory {
        public Factory(Object marker) {
        }

        public final CoverFragment newInstance(List<Frames> list) {
            CoverFragment coverFragment = new CoverFragment();
            // The list is stored with bundleOf under KEY_LIST, the same key initData reads; a null
            // list is stored as null, and initData then skips it.
            coverFragment.setArguments(BundleKt.bundleOf(new Pair<>(CoverFragment.KEY_LIST, list)));
            return coverFragment;
        }
    }
}
