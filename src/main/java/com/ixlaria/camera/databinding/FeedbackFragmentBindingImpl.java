/*
 * Concrete form of FeedbackFragmentBinding; the layout binds no views, so it only passes the root
 * upward.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class FeedbackFragmentBindingImpl extends FeedbackFragmentBinding {
    public FeedbackFragmentBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
