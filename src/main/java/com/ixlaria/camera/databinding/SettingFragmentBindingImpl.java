/*
 * Concrete form of SettingFragmentBinding; the five text views are looked up by its superclass
 * constructor.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class SettingFragmentBindingImpl extends SettingFragmentBinding {
    public SettingFragmentBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
