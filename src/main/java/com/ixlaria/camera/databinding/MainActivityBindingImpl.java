/*
 * Concrete form of MainActivityBinding; no views are bound, so it just hands the root to
 * PlainBinding.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class MainActivityBindingImpl extends MainActivityBinding {
    public MainActivityBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
