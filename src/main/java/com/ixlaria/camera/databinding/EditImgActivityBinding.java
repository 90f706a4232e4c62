package com.ixlaria.camera.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Written by hand in place of the generated binding of layout/edit_img_activity.xml. */
public abstract class EditImgActivityBinding extends PlainBinding {
    protected EditImgActivityBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
