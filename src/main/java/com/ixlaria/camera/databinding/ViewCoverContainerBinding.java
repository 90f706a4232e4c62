/*
 * Binds the cover panel's tab row, page view and clear button by id. MainFragmentBinding and
 * EditImgFragmentBinding each build one over their viewCoverContainer include, so these ids must
 * exist wherever the layout is included.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.ixlaria.camera.R;

/** Written by hand in place of the generated binding of layout/view_cover_container.xml. */
public abstract class ViewCoverContainerBinding extends PlainBinding {
    public final TabLayout tabCate;
    public final ViewPager vpCover;
    public final TextView clearIcon;

    protected ViewCoverContainerBinding(DataBindingComponent component, View root) {
        super(component, root);
        tabCate = root.findViewById(R.id.tabCate);
        vpCover = root.findViewById(R.id.vpCover);
        clearIcon = root.findViewById(R.id.clearIcon);
    }
}
