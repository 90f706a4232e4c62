/*
 * Feeds a view's touch events to a scale detector and a gesture detector and reports pinches,
 * double taps, confirmed single taps and long presses, with coordinates, to an optional
 * ZoomListener. Each event reaches the scale detector first; the gesture detector sees it only
 * while no pinch is in progress, so a two-finger zoom does not also fire taps. Callbacks are
 * skipped while listener is null, and flings are consumed without being reported.
 */
package app.ui.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import i.r.c.j_2;

/**
 *缩放监听器
 */
public final class ZoomTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;
    /**
     * Set by the owner after construction and may stay null; it is read on every callback, so it
     * can be replaced at any time.
     */
    public ZoomListener listener;
    public final ScaleGestureDetector scaleDetector;

    public ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        /**
         * 把缩放比例回调给监听器
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            j_2.e(detector, "detector");
            // The factor is relative to the previous scale event, e.g. 1.1 means the finger span
            // grew 10% since then; returning true lets the detector start the next factor from
            // here.
            float scaleFactor = detector.getScaleFactor();
            ZoomListener in = ZoomTouchListener.this.listener;
            if(in != null) {
                j_2.c(in);
                in.onScale2(scaleFactor);
            }

            return true;
        }
    };

    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            j_2.e(e, "e");
            ZoomListener in = ZoomTouchListener.this.listener;
            if(in != null) {
                j_2.c(in);
                in.onDoubleTap2(e.getX(), e.getY());
            }

            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            j_2.e(e, "e");
            ZoomListener in = ZoomTouchListener.this.listener;
            if(in != null) {
                j_2.c(in);
                in.onLongPress2(e.getX(), e.getY());
            }

        }

        // Fires only after the double-tap timeout passes, so a double tap never also reports a
        // single tap.
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            j_2.e(e, "e");
            ZoomListener in = ZoomTouchListener.this.listener;
            if(in != null) {
                j_2.c(in);
                in.onSingleTap(e.getX(), e.getY());
            }

            return true;
        }

        /**
         * 不处理惯性滑动，直接视为已消费
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            j_2.e(e1, "e1");
            j_2.e(e2, "e2");
            return true;
        }
    };

    public interface ZoomListener {
        void onDoubleTap2(float x, float y);

        void onSingleTap(float x, float y);

        void onLongPress2(float x, float y);

        void onScale2(float factor);
    }

    /**
     * Field initializers run before this body, so both detectors get non-null listeners.
     */
    public ZoomTouchListener(Context context) {
        this.gestureDetector = new GestureDetector(context, this.gestureListener);
        this.scaleDetector = new ScaleGestureDetector(context, this.scaleListener);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        j_2.e(v, "v");
        j_2.e(event, "event");
        this.scaleDetector.onTouchEvent(event);
        if(!this.scaleDetector.isInProgress()) {
            this.gestureDetector.onTouchEvent(event);
        }

        // Always true so the view keeps receiving the rest of each gesture.
        return true;
    }
}
