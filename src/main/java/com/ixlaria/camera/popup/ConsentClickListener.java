/*
 * Handles the two buttons of the privacy popup by an action code fixed at construction: code 0
 * closes the popup and stores that the user agreed, and code 1 closes it, finishes every tracked
 * activity and ends the process.
 */
package com.ixlaria.camera.popup;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import app.prefs.store.PreferenceHelper;

import java.util.List;
import java.util.Objects;

public final class ConsentClickListener implements View.OnClickListener{
    private final int action;
    private final Object owner;

    public ConsentClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                PrivacyPopup privacyPopup = (PrivacyPopup) owner;
                privacyPopup.dismiss();
                // getInstance runs before the static editor fields are used, and its result is
                // only checked for null.
                Objects.requireNonNull(PreferenceHelper.getInstance(privacyPopup.getContext()));
                PreferenceHelper.editor.putBoolean("KEY_HAS_AGREE_PRIVACY", true);
                PreferenceHelper.editorCompat.apply(PreferenceHelper.editor);
                break;
            case 1:
                ((PrivacyPopup) owner).dismiss();
                List<Activity> list = ActivityUtils.getActivityList();
                for (Activity activity : list) {
                    activity.finish();
                    // Zero animations make each activity close without a visible transition before
                    // the process exits.
                    activity.overridePendingTransition(0, 0);
                }
                System.exit(0);
                break;
            default:
                throw null;
        }

    }


}
