/*
 * Concrete form of EditImgFragmentBinding; its superclass constructor does every lookup, including
 * both included bindings.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class EditImgFragmentBindingImpl extends EditImgFragmentBinding {
    public EditImgFragmentBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
