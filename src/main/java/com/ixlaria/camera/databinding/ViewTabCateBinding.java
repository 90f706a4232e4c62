package com.ixlaria.camera.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Written by hand in place of the generated binding of layout/view_tab_cate.xml. */
public abstract class ViewTabCateBinding extends PlainBinding {
    protected ViewTabCateBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
