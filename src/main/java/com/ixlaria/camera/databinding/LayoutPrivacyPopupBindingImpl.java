/*
 * Concrete form of LayoutPrivacyPopupBinding; the three popup text views are looked up by its
 * superclass constructor.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class LayoutPrivacyPopupBindingImpl extends LayoutPrivacyPopupBinding {
    public LayoutPrivacyPopupBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
