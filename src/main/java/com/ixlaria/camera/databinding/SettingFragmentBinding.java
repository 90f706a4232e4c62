/*
 * Binds the settings screen's views by id from the inflated root: the back button and four text
 * rows for privacy, policy, feedback and version. Each field is set once in the constructor and is
 * null when the layout lacks that id, so callers depend on the layout's ids.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.ixlaria.camera.R;

/** Written by hand in place of the generated binding of layout/setting_fragment.xml. */
public abstract class SettingFragmentBinding extends PlainBinding {
    public final TextView ivBack;
    public final TextView tvPrivacy;
    public final TextView tvPolicy;
    public final TextView tvFeedback;
    public final TextView tvVersion;

    protected SettingFragmentBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivBack = root.findViewById(R.id.ivBack);
        tvPrivacy = root.findViewById(R.id.tvPrivacy);
        tvPolicy = root.findViewById(R.id.tvPolicy);
        tvFeedback = root.findViewById(R.id.tvFeedback);
        tvVersion = root.findViewById(R.id.tvVersion);
    }
}
