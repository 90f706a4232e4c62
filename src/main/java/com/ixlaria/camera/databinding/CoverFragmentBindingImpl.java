/*
 * Concrete, instantiable form of CoverFragmentBinding; it adds nothing, as the superclass
 * constructor already finds recyclerView.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class CoverFragmentBindingImpl extends CoverFragmentBinding {
    public CoverFragmentBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
