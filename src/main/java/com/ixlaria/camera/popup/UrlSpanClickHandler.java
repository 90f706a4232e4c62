/*
 * Kotlin one-argument function given to UrlClickableSpan; each call opens the bundled privacy page
 * in WebViewActivity, whatever link string it receives, using the context of the stored TextView.
 */
package com.ixlaria.camera.popup;

import android.widget.TextView;

import com.ixlaria.camera.web.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UrlSpanClickHandler extends Lambda<Unit> implements Function1<String, Unit> {
    private final TextView view;

    public UrlSpanClickHandler(TextView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Unit invoke(String it) {
        WebViewActivity.launch(this.view.getContext(), "file:///android_asset/html/Privacy.html");
        return Unit.INSTANCE;
    }
}
