/*
 * Binds a back view and a WebView by id from the inflated root; each field is set once in the
 * constructor and stays null if the layout has no such id.
 */
package com.ixlaria.camera.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.ixlaria.camera.R;

/** Written by hand in place of the generated binding of layout/web_view_fragment.xml. */
public abstract class WebViewFragmentBinding extends PlainBinding {
    public final TextView backIcon;
    public final WebView webView;

    protected WebViewFragmentBinding(DataBindingComponent component, View root) {
        super(component, root);
        backIcon = root.findViewById(R.id.backIcon);
        webView = root.findViewById(R.id.webView);
    }
}
