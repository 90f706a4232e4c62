/*
 * Starts MainActivity without stored consent and drives the privacy dialog it shows: the link
 * spans in its text, agreeing, and disagreeing. popup stores the started activity so that the
 * disagree test can check that it finishes.
 */
package com.ixlaria.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextPaint;
import android.widget.TextView;

import app.ui.span.UrlClickableSpan;

import com.ixlaria.camera.popup.ConsentClickListener;
import com.ixlaria.camera.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

/** The privacy popup over the first start. */
public class PrivacyPopupTest extends ScreenTest {
    private MainActivity activity;

    private Dialog popup() {
        activity = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void linksOpenThePrivacyPage() {
        TextView content = popup().findViewById(R.id.tvContent);
        // The dialog text carries two link spans; the second opens the privacy page and the first
        // sets the link colour checked below.
        UrlClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), UrlClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(content);
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/html/Privacy.html", page.getStringExtra("KEY_HTML"));
        TextPaint paint = new TextPaint();
        links[0].updateDrawState(paint);
        assertEquals(Color.parseColor("#18988B"), paint.getColor());
    }

    @Test
    public void agreeIsStoredAndThePopupIsNotShownAgain() {
        Dialog popup = popup();
        popup.findViewById(R.id.tvAgree).performClick();
        assertFalse(popup.isShowing());
        assertTrue(prefs().sp.getBoolean("KEY_HAS_AGREE_PRIVACY", false));
        start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        shadowOf(Looper.getMainLooper()).idle();
        // The second start finds the stored consent, so the one dialog ever shown is the first
        // popup.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void disagreeFinishesTheActivitiesAndExits() {
        Dialog popup = popup();
        // Turns System.exit into a SecurityException carrying the exit status, so the test
        // survives the exit; the empty checkPermission lets the manager itself be set and cleared
        // again.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            SecurityException exit = assertThrows(SecurityException.class, () -> popup.findViewById(R.id.tvDisagree).performClick());
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Clearing the manager in finally keeps exit blocked for no later test, even when the
            // click does not throw.
            System.setSecurityManager(null);
        }
        assertFalse(popup.isShowing());
        assertTrue(activity.isFinishing());
        // A listener built with 2 and no target throws NullPointerException when clicked.
        assertThrows(NullPointerException.class, () -> new ConsentClickListener(2, null).onClick(null));
    }
}
