/*
 * Main screen. On first creation it puts MainFragment into the container. In initView it shows a
 * privacy popup whenever the stored flag KEY_HAS_AGREE_PRIVACY is not true, setting the popup's
 * fields directly and posting its attach task.
 */
package com.ixlaria.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.util.XPopupUtils;
import com.ixlaria.camera.base.BaseActivity;
import com.ixlaria.camera.databinding.MainActivityBinding;
import com.ixlaria.camera.popup.PrivacyPopup;
import com.ixlaria.camera.ui.main.MainFragment;

import app.prefs.store.PreferenceHelper;

public final class MainActivity extends BaseActivity<MainActivityBinding> {
    @Override
    public void initView() {
        // The flag defaults to false, so the popup appears when nothing has been stored. This
        // class only reads the flag and never writes it.
        if ((PreferenceHelper.getInstance(this)).sp.getBoolean("KEY_HAS_AGREE_PRIVACY", false)) {
            return;
        }
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.isDestroyOnDismiss = true;
        // Both dismiss paths are turned off, so touching outside the popup or pressing back does
        // not close it.
        popupInfo.isDismissOnTouchOutside = popupInfo.isDismissOnBackPressed = Boolean.FALSE;
        BasePopupView popup = new PrivacyPopup(this);
        popup.popupInfo = popupInfo;
        // show the popup unless its activity is finishing or it is already showing
        Activity activity = XPopupUtils.context2Activity(popup);
        if (activity != null && !activity.isFinishing()) {
            PopupStatus status = popup.popupStatus;
            PopupStatus showing = PopupStatus.Showing;
            if (status != showing) {
                // The status is marked Showing before anything is posted, so a second call while
                // the attach is still pending skips the post.
                popup.popupStatus = showing;
                Dialog dialog = popup.dialog;
                if (dialog == null || !dialog.isShowing()) {
                    // Attaching runs later from the popup's handler queue, not inside initView.
                    popup.handler.post(popup.attachTask);
                }
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.main_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new MainFragment())
                    .commitNow();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass, which keeps the activity's normal result handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
