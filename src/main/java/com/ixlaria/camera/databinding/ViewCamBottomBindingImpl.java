/*
 * Concrete form of ViewCamBottomBinding, which MainFragmentBinding constructs over the include
 * whose id is viewBottom.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ViewCamBottomBindingImpl extends ViewCamBottomBinding {
    public ViewCamBottomBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
