/*
 * Drives the camera screen under Robolectric: each test starts MainActivity, waits on CameraX log
 * lines or view state through idleUntil, then acts on the MainFragment's views and checks what
 * follows. startMain registers cameras first, and startWithoutCameras leaves the host with none.
 * The fragment's private cameraControl is read and swapped by reflection to watch focus calls and
 * lens switches. Cover tests seed the cached catalogue in preferences and serve fetched ones from
 * the local server that serveCovers sets up, holding its answer back with coversGate when order
 * matters.
 */
package com.ixlaria.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.tabs.TabLayout;
import com.ixlaria.camera.databinding.MainFragmentBinding;
import com.ixlaria.camera.ui.main.MainFragment;
import com.ixlaria.camera.ui.main.MainViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The camera screen. */
public class MainScreenTest extends ScreenTest {
    private MainFragment startMain() {
        // Cameras must exist before the screen starts, so that its first bind finds them; the
        // no-camera test shows the id list is otherwise empty.
        StartApp.addCameras();
        return startWithoutCameras();
    }

    private MainFragment startWithoutCameras() {
        // The stored consent keeps the privacy popup from covering the screen, and the launcher
        // intent starts MainActivity as a normal app start.
        agreePrivacy();
        return startFragment(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private static Field cameraControl() throws Exception {
        // The field is private, so tests reach it by reflection, both to read the live control and
        // to replace it with a recording proxy.
        Field control = MainFragment.class.getDeclaredField("cameraControl");
        control.setAccessible(true);
        return control;
    }

    /**
     * CameraX logs each opened device under this tag, so a matching line is the sign that the lens
     * with that id is ready; "0" is the lens the screen opens first, which the switch test shows
     * is the back one.
     */
    private static boolean opened(String cameraId) {
        return ShadowLog.getLogsForTag("Camera2CameraImpl").stream()
                .anyMatch(log -> log.msg.endsWith("[id=" + cameraId + "]} CameraDevice.onOpened()"));
    }

    /**
     * Joins the tab titles with single spaces and trims the last one, so two tabs read as "Classic
     * Bright" and no tabs read as "".
     */
    private static String tabs(MainFragmentBinding binding) {
        TabLayout tabs = binding.viewCoverContainer.tabCate;
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.append(tabs.getTabAt(i).getText()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void startShowsTheCameraScreenUnderThePrivacyPopup() {
        // Privacy is not agreed here, so the popup must appear over the screen.
        MainActivity activity = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LogUtils.getConfig().isLogSwitch());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainFragment);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing() && popup.findViewById(R.id.tvAgree) != null);
    }

    @Test
    public void failedCameraBindIsRetriedOnceAndTheScreenStays() throws Exception {
        MainFragment fragment = startWithoutCameras();
        assertEquals(0, fragment.requireContext().getSystemService(CameraManager.class).getCameraIdList().length);
        // Waits for the second log line under the tag; settle then gives any further retry time to
        // log, and the exact count of 2 shows the bind was retried once and then left alone.
        idleUntil(() -> ShadowLog.getLogsForTag("CameraXBasic").size() >= 2);
        settle();
        assertEquals(2, ShadowLog.getLogsForTag("CameraXBasic").size());
        assertEquals("Use case binding failed", ShadowLog.getLogsForTag("CameraXBasic").get(1).msg);
        assertFalse(fragment.requireActivity().isFinishing());
    }

    @Test
    public void tapFocusesThereAndShowsTheMark() throws Exception {
        MainFragment fragment = startMain();
        MainFragmentBinding binding = fragment.getMViewBinding();
        // The touch listener is set only once the camera is up, so dispatching earlier would reach
        // no handler.
        idleUntil(() -> opened("0") && shadowOf(binding.viewFinder).getOnTouchListener() != null);
        Object camera = cameraControl().get(fragment);
        List<Object> focused = new ArrayList<>();
        // Every call on the swapped-in control records its first argument and is then forwarded to
        // the real control, so focusing still works while the test sees what was asked.
        cameraControl().set(fragment, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CameraControl.class},
                (proxy, method, args) -> focused.add(args[0]) ? method.invoke(camera, args) : null));
        long now = SystemClock.uptimeMillis();
        binding.viewFinder.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 150, 0));
        binding.viewFinder.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 150, 0));
        // Runs the looper past the tap, so the gesture can be reported as a single tap and not
        // held back as a possible double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(focused.size() == 1 && focused.get(0) instanceof FocusMeteringAction);
        assertTrue(shown(binding.focusImage));
        Drawable mark = binding.focusImage.getDrawable();
        // The mark is centred on the touch point: a 60 px wide mark at x 100 gives a left edge of
        // 100 - 30 = 70, with half a pixel of slack.
        assertEquals(100 - mark.getIntrinsicWidth() / 2f, binding.focusImage.getX(), 0.5f);
        assertEquals(150 - mark.getIntrinsicHeight() / 2f, binding.focusImage.getY(), 0.5f);
    }

    @Test
    public void switchTurnsToTheOtherLensAndBack() throws Exception {
        MainFragment fragment = startMain();
        idleUntil(() -> opened("0"));
        Object back = cameraControl().get(fragment);
        assertTrue(back != null && ShadowLog.getLogsForTag("CameraXBasic").isEmpty());
        fragment.getMViewBinding().ivSwitch.performClick();
        idleUntil(() -> opened("1"));
        assertFalse(fragment.isBackCam());
        // The front lens gets a control object of its own, and switching back returns the very
        // same object as the first back bind.
        assertNotSame(back, cameraControl().get(fragment));
        fragment.getMViewBinding().ivSwitch.performClick();
        idleUntil(fragment::isBackCam);
        assertSame(back, cameraControl().get(fragment));
    }

    @Test
    public void failedCaptureHidesLoadingAndFreesTheShutter() {
        MainFragment fragment = startMain();
        MainFragmentBinding binding = fragment.getMViewBinding();
        idleUntil(() -> opened("0"));
        binding.viewBottom.ivTake.performClick();
        // The shutter is disabled for as long as a capture is pending, so a second press cannot
        // start another one.
        assertFalse(binding.viewBottom.ivTake.isEnabled());
        // Switching lenses while the capture is pending sends it down the failure path, after
        // which the shutter must come back on and the loading spinner must be hidden.
        binding.ivSwitch.performClick();
        idleUntil(binding.viewBottom.ivTake::isEnabled);
        assertFalse(shown(binding.pbLoading));
    }

    @Test
    public void photoIsSavedAsTheTurnedCompositeAndShown() throws Exception {
        MainFragment fragment = startMain();
        File shot = picture("shot.jpg", 80, 60);
        ExifInterface exif = new ExifInterface(shot.getPath());
        // Tags the 80 x 60 shot as turned 90 degrees, so the saved result must come out rotated
        // and not as the raw pixels.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        fragment.savePhoto(shot);
        // The media scan is the last step of saving, so once a path reaches it the preference, the
        // file and the thumbnail are all in place.
        idleUntil(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        File saved = new File(prefs().getString("KEY_LAST_PHOTO"));
        assertTrue(saved.getPath(), saved.getPath().endsWith(".png") && saved.getParentFile().getName().equals("Camera"));
        assertFalse(shot.exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        assertTrue(fragment.getMViewBinding().viewBottom.ivLastPhoto.getDrawable() instanceof BitmapDrawable);
        // Turned a quarter clockwise: the red top half is now on the right.
        Bitmap composite = android.graphics.BitmapFactory.decodeFile(saved.getPath());
        // A quarter of the height down and a tenth of the width in from each side keeps both
        // samples away from where the red and blue halves meet.
        int y = composite.getHeight() / 4;
        assertTrue(Color.red(composite.getPixel(composite.getWidth() * 9 / 10, y)) > 200);
        assertTrue(Color.blue(composite.getPixel(composite.getWidth() / 10, y)) > 200);
    }

    @Test
    public void failedPhotoSaveIsToldAsFailed() throws Exception {
        // With a file named Camera sitting where the folder should go, saving cannot create its
        // folder and has to fail.
        blockPictures();
        // An empty catalogue answer keeps the cover fetch from raising its own failure toast,
        // which would otherwise be the latest toast checked below.
        serveCovers("{\"typeList\":[]}");
        MainFragment fragment = startMain();
        fragment.savePhoto(picture("shot.jpg", 80, 60));
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("保存照片失败", toast());
        // A failed save must leave the last-photo setting empty.
        assertEquals("", prefs().getString("KEY_LAST_PHOTO"));
    }

    @Test
    public void lastPhotoIsShownAtStart() throws Exception {
        prefs().putString("KEY_LAST_PHOTO", picture("last.png", 20, 20).getPath());
        MainFragment fragment = startMain();
        // idleUntil fails the test after about 5 s if the thumbnail never appears.
        idleUntil(() -> fragment.getMViewBinding().viewBottom.ivLastPhoto.getDrawable() != null);
    }

    @Test
    public void cachedCoversShowFirstThenTheFetchedOnesAreCached() throws Exception {
        prefs().putString(MainFragment.KEY_COVER_MODEL, catalogue("Cached"));
        serveCovers(catalogue("Classic", "Bright"));
        // Holds back the server's answer, so the tabs shown right after start can only come from
        // the cache.
        coversGate = new CountDownLatch(1);
        MainFragment fragment = startMain();
        assertEquals("Cached", tabs(fragment.getMViewBinding()));
        coversGate.countDown();
        idleUntil(() -> tabs(fragment.getMViewBinding()).equals("Classic Bright"));
        assertTrue(prefs().getString(MainFragment.KEY_COVER_MODEL).contains("Bright"));
    }

    @Test
    public void emptyCatalogueKeepsTheCachedCovers() throws Exception {
        prefs().putString(MainFragment.KEY_COVER_MODEL, catalogue("Cached"));
        serveCovers("{\"typeList\":[]}");
        MainFragment fragment = startMain();
        MainViewModel model = new ViewModelProvider(fragment).get(MainViewModel.class);
        // A value in the LiveData means the fetch has finished; settle then lets the screen act on
        // it before the check.
        idleUntil(() -> model.coverLiveData.getValue() != null);
        settle();
        assertEquals("Cached", tabs(fragment.getMViewBinding()));
        assertTrue(prefs().getString(MainFragment.KEY_COVER_MODEL).contains("Cached"));
    }

    @Test
    public void unreachableCatalogueToastsTheFailure() {
        startMain();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("获取素材失败", toast());
    }

    @Test
    public void coverButtonTogglesThePanelAndClearEmptiesTheOverlay() {
        MainFragmentBinding binding = startMain().getMViewBinding();
        binding.viewBottom.ivCover.performClick();
        // The panel shows at start, so the first press hides it and marks the bottom bar as
        // selected; the second press undoes both.
        assertFalse(shown(binding.viewCoverContainer.getRoot()));
        assertTrue(binding.viewBottom.getRoot().isSelected());
        binding.viewBottom.ivCover.performClick();
        assertTrue(shown(binding.viewCoverContainer.getRoot()));
        assertFalse(binding.viewBottom.getRoot().isSelected());
        binding.ivPhoto.setImageResource(R.drawable.focus_fail);
        binding.viewCoverContainer.clearIcon.performClick();
        assertNull(binding.ivPhoto.getDrawable());
    }

    @Test
    public void pickedLandscapeCoverIsLaidTurnedOverThePreview() throws Exception {
        prefs().putString(MainFragment.KEY_COVER_MODEL, catalogue("Cached"));
        MainFragment fragment = startMain();
        MainFragmentBinding binding = fragment.getMViewBinding();
        // Position 1 is the landscape frame, because catalogue lists the portrait frame first and
        // the 60 x 30 landscape frame second.
        pickCover(binding.viewCoverContainer, 1);
        idleUntil(() -> binding.ivPhoto.getDrawable() != null);
        assertFalse(fragment.isPortrait());
        Drawable cover = binding.ivPhoto.getDrawable();
        // The 60 x 30 landscape frame is laid over the portrait preview turned, so its drawable
        // comes out taller than wide.
        assertTrue(cover.getIntrinsicWidth() < cover.getIntrinsicHeight());
    }

    @Test
    public void galleryPickOpensTheEditorWithThePhoto() throws Exception {
        MainFragment fragment = startMain();
        fragment.getMViewBinding().viewBottom.ivGallery.performClick();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.fromFile(picture("gallery.png", 40, 20));
        // Feeds the picked photo back as the result of the pick intent, as the gallery would.
        shadowOf(fragment.requireActivity()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent edit = nextStarted();
        assertEquals(EditImgActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(photo, edit.getParcelableExtra("KEY_PHOTO_URI"));
    }
}
