/*
 * Concrete form of ViewEditBottomBinding, which EditImgFragmentBinding constructs over its
 * viewBottom include.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ViewEditBottomBindingImpl extends ViewEditBottomBinding {
    public ViewEditBottomBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
