package com.ixlaria.camera.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Written by hand in place of the generated binding of layout/setting_activity.xml. */
public abstract class SettingActivityBinding extends PlainBinding {
    protected SettingActivityBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
