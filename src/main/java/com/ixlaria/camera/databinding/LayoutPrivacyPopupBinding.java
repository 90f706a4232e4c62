/*
 * Binds the privacy popup's content text and its agree and disagree buttons by id. findViewById
 * searches only the popup root's subtree, so all three ids must lie within that layout.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.ixlaria.camera.R;

/** Written by hand in place of the generated binding of layout/layout_privacy_popup.xml. */
public abstract class LayoutPrivacyPopupBinding extends PlainBinding {
    public final TextView tvContent;
    public final TextView tvAgree;
    public final TextView tvDisagree;

    protected LayoutPrivacyPopupBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvContent = root.findViewById(R.id.tvContent);
        tvAgree = root.findViewById(R.id.tvAgree);
        tvDisagree = root.findViewById(R.id.tvDisagree);
    }
}
