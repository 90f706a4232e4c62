/*
 * Gives each fragment a data binding of its layout. onCreateView inflates getLayoutResId() into a
 * binding and returns its root, then onViewCreated runs initView() before initData(), so both can
 * use getMViewBinding().
 */
package com.ixlaria.camera.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Fragment whose view is the data-binding layout getLayoutResId(); initView() and initData() run once the view
 * exists.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
    private B mViewBinding;

    /**
     * Null until onCreateView has run.
     */
    public B getMViewBinding() {
        return mViewBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        mViewBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    public abstract void initView();

    public abstract void initData();

    public abstract int getLayoutResId();
}
