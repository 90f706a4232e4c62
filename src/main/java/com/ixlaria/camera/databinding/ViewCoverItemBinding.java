package com.ixlaria.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import com.ixlaria.camera.R;

/** Written by hand in place of the generated binding of layout/view_cover_item.xml. */
public abstract class ViewCoverItemBinding extends PlainBinding {
    public final ImageView coverImage;

    protected ViewCoverItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        coverImage = root.findViewById(R.id.coverImage);
    }
}
