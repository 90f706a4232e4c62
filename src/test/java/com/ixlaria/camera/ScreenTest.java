package com.ixlaria.camera;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.store.PreferenceHelper;

import com.ixlaria.camera.databinding.ViewCoverContainerBinding;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

/** Shared setup of the screen tests: starting screens, idling, stored settings, pictures, the cover server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ScreenTest {
    private final List<ActivityController<?>> started = new ArrayList<>();
    private HttpServer server;
    /** The cover server answers once this is open. */
    CountDownLatch coversGate = new CountDownLatch(0);

    @After
    public void stopAll() {
        // CameraX keeps the cameras it found and the threads that Robolectric ends after each test: a camera screen's
        // bind finishes before the screen goes, then CameraX is shut down, and the next start finds the host anew.
        if (started.stream().anyMatch(controller -> controller.get() instanceof MainActivity)) {
            Future<ProcessCameraProvider> cameraX = ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication());
            idleUntil(cameraX::isDone);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        if (server != null) {
            server.stop(0);
        }
        Future<Void> shutdown = ProcessCameraProvider.shutdown();
        idleUntil(shutdown::isDone);
    }

    static PreferenceHelper prefs() {
        return PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    static void agreePrivacy() {
        prefs().sp.edit().putBoolean("KEY_HAS_AGREE_PRIVACY", true).commit();
    }

    <A extends Activity> A start(Class<A> type, Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    <F extends Fragment> F startFragment(Class<? extends FragmentActivity> type, Intent intent) {
        return (F) start(type, intent).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Runs the main looper (and lets background threads work) until done, for at most 5 s. */
    static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lets queued work finish: runs the main looper for about 0.3 s. */
    static void settle() {
        int[] rounds = {0};
        idleUntil(() -> ++rounds[0] > 15);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text of the latest toast, also of utilcode's toasts, which show a view of their own. */
    static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).findViewById(android.R.id.message)).getText().toString();
    }

    /** Writes a picture, its top half red and its bottom half blue. */
    static File picture(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, width, height / 2);
        canvas.drawColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Puts a file where the app's picture folder goes, so that saving a picture fails. */
    static void blockPictures() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        assertTrue(new File(pictures, "Camera").createNewFile());
    }

    /** A catalogue with one type per name, each with a portrait and a landscape frame read from files. */
    static String catalogue(String... typeNames) throws Exception {
        String frames = "[{\"url\":\"" + picture("portrait.png", 30, 60).getPath() + "\",\"isPortrait\":true},"
                + "{\"url\":\"" + picture("landscape.png", 60, 30).getPath() + "\",\"isPortrait\":false}]";
        StringBuilder json = new StringBuilder("{\"typeList\":[");
        for (String name : typeNames) {
            json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                    .append("{\"typeName\":\"").append(name).append("\",\"framesList\":").append(frames).append('}');
        }
        return json.append("]}").toString();
    }

    /** Serves the body at the app's cover_url setting. */
    void serveCovers(String body) throws Exception {
        URI url = URI.create(RuntimeEnvironment.getApplication().getString(R.string.cover_url));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            try {
                coversGate.await();
            } catch (InterruptedException e) {
                return;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    /** Clicks the cover at the position on the first page of the cover panel. */
    static void pickCover(ViewCoverContainerBinding panel, int position) {
        idleUntil(() -> panel.vpCover.findViewById(R.id.recyclerView) != null);
        RecyclerView covers = panel.vpCover.findViewById(R.id.recyclerView);
        idleUntil(() -> covers.findViewHolderForAdapterPosition(position) != null);
        covers.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
