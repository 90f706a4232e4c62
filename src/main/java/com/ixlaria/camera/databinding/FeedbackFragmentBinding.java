package com.ixlaria.camera.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Written by hand in place of the generated binding of layout/feedback_fragment.xml. */
public abstract class FeedbackFragmentBinding extends PlainBinding {
    protected FeedbackFragmentBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
