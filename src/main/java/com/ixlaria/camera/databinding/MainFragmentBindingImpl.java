/*
 * Concrete form of MainFragmentBinding; the camera screen's views and both included bindings are
 * found by its superclass constructor.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class MainFragmentBindingImpl extends MainFragmentBinding {
    public MainFragmentBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
