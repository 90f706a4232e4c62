/*
 * Concrete form of WebViewFragmentBinding; backIcon and webView are found by its superclass
 * constructor.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class WebViewFragmentBindingImpl extends WebViewFragmentBinding {
    public WebViewFragmentBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
