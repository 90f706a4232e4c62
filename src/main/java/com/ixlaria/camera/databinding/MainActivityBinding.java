package com.ixlaria.camera.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Written by hand in place of the generated binding of layout/main_activity.xml. */
public abstract class MainActivityBinding extends PlainBinding {
    protected MainActivityBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
