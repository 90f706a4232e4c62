/*
 * Binds the editor screen's views by id from the inflated root: the back button, the photo and
 * cover previews inside a container, a loading bar, and two included layouts wrapped as nested
 * bindings.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.ixlaria.camera.R;

/** Written by hand in place of the generated binding of layout/edit_img_fragment.xml. */
public abstract class EditImgFragmentBinding extends PlainBinding {
    public final TextView ivBack;
    public final View flContainer;
    public final ImageView ivPreview;
    public final ImageView ivPreviewCover;
    public final ProgressBar pbLoading;
    public final ViewEditBottomBinding viewBottom;
    public final ViewCoverContainerBinding viewCoverContainer;

    protected EditImgFragmentBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivBack = root.findViewById(R.id.ivBack);
        flContainer = root.findViewById(R.id.flContainer);
        ivPreview = root.findViewById(R.id.ivPreview);
        ivPreviewCover = root.findViewById(R.id.ivPreviewCover);
        pbLoading = root.findViewById(R.id.pbLoading);
        // The include's id names its root view, so the nested binding is built over that view and
        // looks up its own children; a missing include gives it a null root, which its constructor
        // dereferences.
        viewBottom = new ViewEditBottomBindingImpl(component, root.findViewById(R.id.viewBottom));
        viewCoverContainer = new ViewCoverContainerBindingImpl(component, root.findViewById(R.id.viewCoverContainer));
    }
}
