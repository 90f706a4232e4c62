/*
 * Drives the photo editor under Robolectric. Each test opens EditImgActivity on a test photo,
 * takes its fragment's binding, and checks what the screen shows, saves or toasts. Tests wait with
 * idleUntil until a drawable or saved path appears before asserting on it.
 */
package com.ixlaria.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;


import com.ixlaria.camera.databinding.EditImgFragmentBinding;
import com.ixlaria.camera.ui.edit.ButtonClickListener;
import com.ixlaria.camera.ui.edit.EditImgFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

/** The gallery-photo editor. */
public class EditorTest extends ScreenTest {
    /**
     * Passes the photo as a file Uri under KEY_PHOTO_URI; getMViewBinding stays null until the
     * fragment's onCreateView has run.
     */
    private EditImgFragmentBinding startEditor() throws Exception {
        Uri photo = Uri.fromFile(picture("photo.png", 40, 20));
        EditImgFragment editor = startFragment(EditImgActivity.class, new Intent().putExtra("KEY_PHOTO_URI", photo));
        return editor.getMViewBinding();
    }

    /**
     * Waits for the image, then requires it to be taller than wide. picture is called with 40 and
     * 20 and the tests call that photo landscape, so a portrait drawable shows it was turned.
     */
    private static void assertTurned(ImageView view) {
        idleUntil(() -> view.getDrawable() != null);
        Drawable image = view.getDrawable();
        assertTrue(image.getIntrinsicWidth() < image.getIntrinsicHeight());
    }

    @Test
    public void landscapePhotoIsShownTurned() throws Exception {
        assertTurned(startEditor().ivPreview);
    }

    @Test
    public void pickedLandscapeCoverIsLaidTurnedOverThePhoto() throws Exception {
        // The catalogue is stored before startEditor, so it is already present when the editor
        // starts.
        prefs().putString("KEY_COVER_MODEL", catalogue("Classic"));
        EditImgFragmentBinding binding = startEditor();
        pickCover(binding.viewCoverContainer, 1);
        assertEquals("Classic", binding.viewCoverContainer.tabCate.getTabAt(0).getText());
        assertTurned(binding.ivPreviewCover);
    }

    @Test
    public void saveWritesTheCompositeAndToasts() throws Exception {
        EditImgFragmentBinding binding = startEditor();
        idleUntil(() -> binding.ivPreview.getDrawable() != null);
        binding.viewBottom.btnSave.performClick();
        // Robolectric's ShadowMediaScannerConnection records each scanned path; the first must be
        // a .png file inside a folder named Camera.
        idleUntil(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertTrue(saved.isFile() && saved.getName().endsWith(".png") && saved.getParentFile().getName().equals("Camera"));
        // The toast must equal this exact text, so changing the app's message breaks the test.
        assertEquals("保存成功", toast());
        assertFalse(shown(binding.pbLoading));
    }

    @Test
    public void failedSaveIsToldAsFailed() throws Exception {
        // Called before the editor starts, so the save fails and the failure toast is expected.
        blockPictures();
        EditImgFragmentBinding binding = startEditor();
        idleUntil(() -> binding.ivPreview.getDrawable() != null);
        binding.viewBottom.btnSave.performClick();
        assertEquals("保存失败", toast());
        assertFalse(shown(binding.pbLoading));
    }

    @Test
    public void buttonsTogglePanelClearCoverAndGoBack() throws Exception {
        EditImgFragmentBinding binding = startEditor();
        // The first click hides the cover panel and selects the bottom bar; the second click
        // restores both.
        binding.viewBottom.btnCover.performClick();
        assertFalse(shown(binding.viewCoverContainer.getRoot()));
        assertTrue(binding.viewBottom.getRoot().isSelected());
        binding.viewBottom.btnCover.performClick();
        assertTrue(shown(binding.viewCoverContainer.getRoot()));
        assertFalse(binding.viewBottom.getRoot().isSelected());
        binding.ivPreviewCover.setImageResource(R.drawable.focus_fail);
        binding.viewCoverContainer.clearIcon.performClick();
        assertNull(binding.ivPreviewCover.getDrawable());
        binding.ivBack.performClick();
        assertTrue(((android.app.Activity) binding.getRoot().getContext()).isFinishing());
        // A listener built with 4 must throw NullPointerException when clicked with a null view.
        assertThrows(NullPointerException.class, () -> new ButtonClickListener(4, binding).onClick(null));
    }
}
