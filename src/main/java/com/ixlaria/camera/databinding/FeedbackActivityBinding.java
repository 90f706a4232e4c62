/*
 * Binds the feedback screen's back and commit views by id from the inflated root; each field is
 * null when the layout has no view with that id.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.ixlaria.camera.R;

/** Written by hand in place of the generated binding of layout/feedback_activity.xml. */
public abstract class FeedbackActivityBinding extends PlainBinding {
    public final TextView ivBack;
    public final TextView tvCommit;

    protected FeedbackActivityBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivBack = root.findViewById(R.id.ivBack);
        tvCommit = root.findViewById(R.id.tvCommit);
    }
}
