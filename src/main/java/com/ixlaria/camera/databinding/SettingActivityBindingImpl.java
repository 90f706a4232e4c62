/*
 * Concrete form of SettingActivityBinding; it binds no views and only forwards the component and
 * root.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class SettingActivityBindingImpl extends SettingActivityBinding {
    public SettingActivityBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
