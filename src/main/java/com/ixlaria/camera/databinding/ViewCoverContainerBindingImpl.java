/*
 * Concrete form of ViewCoverContainerBinding; both MainFragmentBinding and EditImgFragmentBinding
 * construct it over their viewCoverContainer include.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ViewCoverContainerBindingImpl extends ViewCoverContainerBinding {
    public ViewCoverContainerBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
