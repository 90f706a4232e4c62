/*
 * Concrete form of ViewCoverItemBinding; its superclass constructor finds coverImage, the item's
 * only bound view.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ViewCoverItemBindingImpl extends ViewCoverItemBinding {
    public ViewCoverItemBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
