/*
 * Stand-in for XPopup (com.lxj:xpopup, not served), written from its callers: a popup view that the posted
 * task attachTask shows in a dialog over its activity. Members the app's code reaches are public.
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
    public PopupInfo popupInfo;
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    /** The dialog that holds it while shown. */
    public Dialog dialog;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private boolean created;

    /** Shows the popup: builds the dialog and the content on first use, then calls onCreate() once. */
    public final Runnable attachTask = () -> {
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setCancelable(popupInfo == null || !Boolean.FALSE.equals(popupInfo.isDismissOnBackPressed));
            dialog.setCanceledOnTouchOutside(popupInfo == null || !Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside));
            dialog.setOnDismissListener(d -> onDismissed());
        }
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        dialog.show();
        popupStatus = PopupStatus.Show;
    };

    public BasePopupView(Context context) {
        super(context);
    }

    /** Lays the popup's own content into it. */
    protected void initPopupContent() {
    }

    /** Called once, after the content is laid. */
    protected void onCreate() {
    }

    /** Dismisses the popup. */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void onDismissed() {
        popupStatus = PopupStatus.Dismiss;
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) {
            dialog.setContentView(new FrameLayout(getContext()));
            dialog = null;
            removeAllViews();
            created = false;
        }
    }
}
