/*
 * Binds the camera screen's views by id from the inflated root: the preview surface with its focus
 * mark, the photo preview, the switch and settings buttons, and a loading bar. It also wraps two
 * included layouts, the bottom bar and the cover panel, each in its own nested binding.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import app.ui.focus.FocusImageView;
import com.ixlaria.camera.R;

/** Written by hand in place of the generated binding of layout/main_fragment.xml. */
public abstract class MainFragmentBinding extends PlainBinding {
    public final PreviewView viewFinder;
    public final FocusImageView focusImage;
    public final View previewLayout;
    public final ImageView ivPreview;
    public final ImageView ivPhoto;
    public final TextView ivSwitch;
    public final TextView ivSetting;
    public final ProgressBar pbLoading;
    public final ViewCamBottomBinding viewBottom;
    public final ViewCoverContainerBinding viewCoverContainer;

    protected MainFragmentBinding(DataBindingComponent component, View root) {
        super(component, root);
        viewFinder = root.findViewById(R.id.viewFinder);
        focusImage = root.findViewById(R.id.focusImage);
        previewLayout = root.findViewById(R.id.previewLayout);
        ivPreview = root.findViewById(R.id.ivPreview);
        ivPhoto = root.findViewById(R.id.ivPhoto);
        ivSwitch = root.findViewById(R.id.ivSwitch);
        ivSetting = root.findViewById(R.id.ivSetting);
        pbLoading = root.findViewById(R.id.pbLoading);
        // The included layouts' ids name their roots. Each nested binding is built over its root
        // view, looks up that view's own children, and tags that root with itself rather than with
        // this binding.
        viewBottom = new ViewCamBottomBindingImpl(component, root.findViewById(R.id.viewBottom));
        viewCoverContainer = new ViewCoverContainerBindingImpl(component, root.findViewById(R.id.viewCoverContainer));
    }
}
