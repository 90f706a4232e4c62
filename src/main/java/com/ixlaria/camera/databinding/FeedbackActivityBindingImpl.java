/*
 * Concrete form of FeedbackActivityBinding; ivBack and tvCommit are found by the superclass
 * constructor it calls.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class FeedbackActivityBindingImpl extends FeedbackActivityBinding {
    public FeedbackActivityBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
