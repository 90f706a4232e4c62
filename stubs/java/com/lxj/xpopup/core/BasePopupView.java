/*
 * Stand-in for XPopup (com.lxj:xpopup, not served), written from its callers: a popup view that the posted
 * task i_3 shows in a dialog over its activity. Member names are the ones the app's code uses.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupStatus;

public abstract class BasePopupView extends FrameLayout {
    /** The options it is shown with. */
    public PopupInfo a_3;
    public PopupStatus e = PopupStatus.Dismiss;
    /** The dialog that holds it while shown. */
    public Dialog j;
    public final Handler g_3 = new Handler(Looper.getMainLooper());
    private boolean created;

    /** Shows the popup: builds the dialog and the content on first use, then calls j() once. */
    public final Runnable i_3 = () -> {
        if (j == null) {
            j = new Dialog(getContext());
            j.requestWindowFeature(Window.FEATURE_NO_TITLE);
            j.setContentView(this);
            j.setCancelable(a_3 == null || !Boolean.FALSE.equals(a_3.a));
            j.setCanceledOnTouchOutside(a_3 == null || !Boolean.FALSE.equals(a_3.b));
            j.setOnDismissListener(dialog -> onDismissed());
        }
        if (!created) {
            created = true;
            initPopupContent();
            j();
        }
        j.show();
        e = PopupStatus.Show;
    };

    public BasePopupView(Context context) {
        super(context);
    }

    /** Lays the popup's own content into it. */
    protected void initPopupContent() {
    }

    /** Called once, after the content is laid. */
    protected void j() {
    }

    /** Dismisses the popup. */
    public void b() {
        if (j != null) {
            j.dismiss();
        }
    }

    private void onDismissed() {
        e = PopupStatus.Dismiss;
        if (a_3 != null && a_3.d) {
            j.setContentView(new FrameLayout(getContext()));
            j = null;
            removeAllViews();
            created = false;
        }
    }
}
