/*
 * Checks the shared pieces that the screens use, each on its own without starting a screen:
 * ZoomTouchListener's gesture reports, ScopeLauncher's error, finally and cancel handling, the
 * data binding mapper's layout checks, and the two MediaScanLogger instances. Gestures are driven
 * with hand-made MotionEvents while the main looper is advanced by set times, so the gesture
 * timeouts can pass.
 */
package com.ixlaria.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import app.scope.ScopeLauncher;
import app.ui.touch.ZoomTouchListener;

import com.ixlaria.camera.databinding.ViewCoverItemBinding;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.Job;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.MediaScanLogger;

/** The parts the screens rest on: touch gestures, the coroutine launcher, the binder mapper, the scan logger. */
public class PartsTest extends ScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void touchReportsTapsDoubleTapsAndLongPresses() {
        List<String> calls = new ArrayList<>();
        ZoomTouchListener touch = new ZoomTouchListener(context);
        touch.listener = new ZoomTouchListener.ZoomListener() {
            @Override public void onDoubleTap2(float x, float y) { calls.add("double " + x); }
            @Override public void onSingleTap(float x, float y) { calls.add("tap " + x); }
            @Override public void onLongPress2(float x, float y) { calls.add("long " + x); }
            @Override public void onScale2(float factor) { calls.add("scale"); }
        };
        View view = new View(context);
        long t = SystemClock.uptimeMillis();
        // A lone tap at 10 is reported as a tap only after the 400 ms idle lets the double-tap
        // window close.
        touch.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        touch.onTouch(view, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        t = SystemClock.uptimeMillis();
        touch.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        touch.onTouch(view, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        // The second press comes 150 ms after the first, inside the double-tap window, so both
        // presses at 20 make one double tap and no taps.
        touch.onTouch(view, MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 20, 20, 0));
        touch.onTouch(view, MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 20, 20, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        t = SystemClock.uptimeMillis();
        touch.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, 30, 0));
        // The press at 30 is never released, so a full second of idling turns it into a long
        // press; nothing pinches, so scale is never reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("[tap 10.0, double 20.0, long 30.0]", calls.toString());
    }

    @Test
    public void launcherHandsErrorsOnAndCloseCancels() {
        ScopeLauncher launcher = new ScopeLauncher();
        List<Throwable> errors = new ArrayList<>();
        IllegalStateException failure = new IllegalStateException("fails");
        // Mask 12 leaves bit 2 clear, so the given error callback is used and receives the
        // exception thrown by the block.
        ScopeLauncher.launch(launcher, (scope, continuation) -> { throw failure; }, error -> errors.add((Throwable) error) ? Unit.INSTANCE : null, null, null, 12);
        assertEquals(List.of(failure), errors);
        // Mask bit 8: onFinally was passed, and it runs once the block has ended.
        List<Unit> ends = new ArrayList<>();
        ScopeLauncher.launch(launcher, (scope, continuation) -> Unit.INSTANCE, null, () -> ends.add(Unit.INSTANCE) ? Unit.INSTANCE : null, null, 10);
        assertEquals(1, ends.size());
        // Mask bit 2: no error callback was passed, so the given one is not called.
        ScopeLauncher.launch(launcher, (scope, continuation) -> { throw failure; }, error -> errors.add((Throwable) error) ? Unit.INSTANCE : null, null, null, 14);
        assertEquals(1, errors.size());
        // The block returns the suspended marker and nothing ever resumes it, so the job stays
        // active until close cancels it.
        Job waiting = ScopeLauncher.launch(launcher, (scope, continuation) -> IntrinsicsKt.getCOROUTINE_SUSPENDED(), null, null, null, 14);
        assertTrue(waiting.isActive());
        launcher.close();
        assertTrue(waiting.isCancelled());
        // Closing a launcher that has started nothing must not throw.
        new ScopeLauncher().close();
    }

    @Test
    public void mapperBindsOnlyLayoutsWithTheirOwnTag() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        LayoutInflater inflater = LayoutInflater.from(context);
        View item = inflater.inflate(R.layout.view_cover_item, null);
        // The view was inflated from the very layout asked for, so the mapper binds it and the
        // binding's coverImage is the view found in the inflated tree.
        ViewCoverItemBinding binding = (ViewCoverItemBinding) mapper.getDataBinder(null, item, R.layout.view_cover_item);
        assertSame(item.findViewById(R.id.coverImage), binding.coverImage);
        View other = inflater.inflate(R.layout.cover_fragment, null);
        // A view from another layout carries another tag, so asking for the cover item binding is
        // rejected; a bare View with no tag fails as well.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, other, R.layout.view_cover_item));
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, new View(context), R.layout.main_fragment));
        // A layout id the mapper does not handle gives null and no exception.
        assertNull(mapper.getDataBinder(null, item, R.layout.activity_web_view));
        // Maps a layout tag string back to its id, with 0 for a null tag, and BR id 0 names the
        // catch-all "_all".
        assertEquals(R.layout.main_fragment, mapper.getLayoutId("layout/main_fragment_0"));
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals("_all", mapper.convertBrIdToString(0));
    }

    @Test
    public void scanLoggerKnowsTwoKinds() {
        MediaScanLogger.PRIMARY.onScanCompleted("/a.png", null);
        MediaScanLogger.SECONDARY.onScanCompleted("/a.png", null);
        // The two shared loggers take a completed scan with a null Uri, while a logger built with
        // 2 throws NullPointerException on it.
        assertThrows(NullPointerException.class, () -> new MediaScanLogger(2).onScanCompleted("/a.png", null));
    }
}
