/*
 * Concrete form of ViewTabCateBinding; the layout binds no views, so only the root is tagged.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ViewTabCateBindingImpl extends ViewTabCateBinding {
    public ViewTabCateBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
