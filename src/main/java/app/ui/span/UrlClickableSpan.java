/*
 * Makes a stretch of text a tappable link: a tap hands the stored url string to the callback given
 * at construction, and drawing sets a fixed text color.
 */
package app.ui.span;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.functions.Function1;
import i.r.c.j_2;

/**
 *文字中可点击链接
 */
public final class UrlClickableSpan extends ClickableSpan {
    public final Function1 callback;
    public final String url;

    public UrlClickableSpan(final Function1 onCallback, final String link) {
        this.callback = onCallback;
        this.url = link;
    }

    /**
     * 点击时把链接地址回调出去
     */
    @Override
    public void onClick(View widget) {
        j_2.e(widget, "widget");
        // The callback receives only the url; the clicked view is not passed on.
        Function1 onCallback = callback;
        String link = this.url;
        j_2.d(link, "url");
        onCallback.invoke(link);
    }

    /**
     * 设置链接文字颜色
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        j_2.e(ds, "ds");
        // Only the color is set; super.updateDrawState is not called, so ClickableSpan's default
        // underline and link color are not applied.
        ds.setColor(Color.parseColor("#18988B"));
    }
}
