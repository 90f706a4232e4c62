/*
 * Binds the camera bottom bar's views by id: the last-photo thumbnail and the cover, take and
 * gallery buttons. MainFragmentBinding builds it over its viewBottom include, so the lookups
 * search only that included layout.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.ixlaria.camera.R;

/** Written by hand in place of the generated binding of layout/view_cam_bottom.xml. */
public abstract class ViewCamBottomBinding extends PlainBinding {
    public final ImageView ivLastPhoto;
    public final TextView ivCover;
    public final TextView ivTake;
    public final TextView ivGallery;

    protected ViewCamBottomBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivLastPhoto = root.findViewById(R.id.ivLastPhoto);
        ivCover = root.findViewById(R.id.ivCover);
        ivTake = root.findViewById(R.id.ivTake);
        ivGallery = root.findViewById(R.id.ivGallery);
    }
}
