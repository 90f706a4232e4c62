/*
 * A single listener class serves the rows of the settings page. It picks the action from the id
 * given at construction and casts receiver to SettingFragment to carry it out.
 */
package com.ixlaria.camera.ui.setting;

import android.content.Intent;
import android.view.View;

public final class SettingClickListener implements View.OnClickListener {
    public final int id;
    /**
     * Must be a SettingFragment; any other object makes onClick throw ClassCastException.
     */
    public final Object receiver;

    public SettingClickListener(int i, Object obj) {
        this.id = i;
        this.receiver = obj;
    }

    // 0: close the screen, 1 and 2: open the privacy page, 3: open feedback
    @Override
    public final void onClick(View it) {
        int i = this.id;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        SettingFragment fragment = (SettingFragment) this.receiver;
                        fragment.startActivity(new Intent(fragment.requireContext(), FeedbackActivity.class));
                        return;
                    }
                    // Any id outside 0 to 3 throws NullPointerException when the view is clicked.
                    throw null;
                } else {
                    ((SettingFragment) this.receiver).turnToPrivacy();
                    return;
                }
            } else {
                ((SettingFragment) this.receiver).turnToPrivacy();
                return;
            }
        }
        ((SettingFragment) this.receiver).requireActivity().finish();
    }
}
