/*
 * Binds the editor bottom bar's cover and save buttons by id; EditImgFragmentBinding builds it
 * over its viewBottom include, so the lookups search only that layout.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.ixlaria.camera.R;

/** Written by hand in place of the generated binding of layout/view_edit_bottom.xml. */
public abstract class ViewEditBottomBinding extends PlainBinding {
    public final TextView btnCover;
    public final TextView btnSave;

    protected ViewEditBottomBinding(DataBindingComponent component, View root) {
        super(component, root);
        btnCover = root.findViewById(R.id.btnCover);
        btnSave = root.findViewById(R.id.btnSave);
    }
}
