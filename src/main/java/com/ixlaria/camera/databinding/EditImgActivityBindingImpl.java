/*
 * Concrete form of EditImgActivityBinding; it binds no views, so only the root is kept and tagged.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class EditImgActivityBindingImpl extends EditImgActivityBinding {
    public EditImgActivityBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
