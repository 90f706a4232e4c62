/*
 * Starts the settings, feedback and web page screens directly through ScreenTest and checks where
 * their buttons lead. opened reads the next started intent, so each click is checked right after
 * it and before the next click queues another intent.
 */
package com.ixlaria.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixlaria.camera.databinding.SettingFragmentBinding;
import com.ixlaria.camera.databinding.WebViewFragmentBinding;
import com.ixlaria.camera.ui.setting.FeedbackActivity;
import com.ixlaria.camera.ui.setting.SettingActivity;
import com.ixlaria.camera.ui.setting.SettingClickListener;
import com.ixlaria.camera.ui.setting.SettingFragment;
import com.ixlaria.camera.web.WebViewActivity;
import com.ixlaria.camera.web.WebViewFragment;

import org.junit.Test;

/** Settings, feedback and the web page. */
public class SettingsTest extends ScreenTest {
    private static String opened() {
        Intent next = nextStarted();
        // Joins the short class name and the KEY_HTML extra, which reads "null" when the intent
        // has none.
        return next.getComponent().getShortClassName() + " " + next.getStringExtra("KEY_HTML");
    }

    @Test
    public void rowsOpenTheirPagesAndTheVersionIsShown() {
        SettingFragment settings = startFragment(SettingActivity.class, new Intent());
        SettingFragmentBinding binding = settings.getMViewBinding();
        assertEquals("V1.0.0", binding.tvVersion.getText().toString());
        binding.tvPrivacy.performClick();
        // The privacy row and the policy row both open the same asset page.
        assertEquals(".web.WebViewActivity file:///android_asset/html/Privacy.html", opened());
        binding.tvPolicy.performClick();
        assertEquals(".web.WebViewActivity file:///android_asset/html/Privacy.html", opened());
        binding.tvFeedback.performClick();
        assertEquals(".ui.setting.FeedbackActivity null", opened());
        binding.ivBack.performClick();
        assertTrue(settings.requireActivity().isFinishing());
        // A listener built with 4 throws NullPointerException when clicked with no view.
        assertThrows(NullPointerException.class, () -> new SettingClickListener(4, settings).onClick(null));
    }

    @Test
    public void feedbackCommitThanksAndCloses() {
        Activity feedback = start(FeedbackActivity.class, new Intent());
        feedback.findViewById(R.id.tvCommit).performClick();
        // The commit press shows the feedback success toast and closes the screen.
        assertEquals("反馈成功", toast());
        assertTrue(feedback.isFinishing());
    }

    private WebViewFragmentBinding page(String html) {
        Intent intent = new Intent().putExtra("KEY_HTML", html);
        // The page text goes in through the KEY_HTML extra, as the privacy links pass it.
        WebViewFragment fragment = startFragment(WebViewActivity.class, intent);
        return fragment.getBinding();
    }

    @Test
    public void webPageLoadsAFileUrlOrInlineHtml() {
        WebViewFragmentBinding file = page("file:///android_asset/html/Privacy.html");
        // A file URL is loaded as a URL, while plain markup is loaded as data and not as an
        // address.
        assertEquals("file:///android_asset/html/Privacy.html", shadowOf(file.webView).getLastLoadedUrl());
        WebViewFragmentBinding inline = page("<p>hello</p>");
        assertEquals("<p>hello</p>", shadowOf(inline.webView).getLastLoadData().data);
        inline.backIcon.performClick();
        // The back icon finishes the activity that hosts the page.
        assertTrue(((Activity) inline.getRoot().getContext()).isFinishing());
    }
}
