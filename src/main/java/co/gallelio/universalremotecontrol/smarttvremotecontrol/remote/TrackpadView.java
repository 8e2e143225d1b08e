/*
 * A touch surface that forwards gesture events to one TouchListener and buzzes once each time a
 * drag leaves its bounds. While attached, it asks its parents not to intercept touches.
 * setListener must be called before the first touch, because onTouchEvent calls the listener
 * without a check.
 */
package co.gallelio.universalremotecontrol.smarttvremotecontrol.remote;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TrackpadView extends View {

    private TouchListener listener;
    /**
     * Set after a buzz and cleared when the finger moves back inside. One exit gives one 100 ms
     * buzz, however many moves follow outside.
     */
    private boolean vibrated = false;
    private Vibrator vibrator;

    public TrackpadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    private void vibrateOnce() {
        if (!vibrated) {
            vibrator.vibrate(100);
            vibrated = true;
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Stops parent views such as scroll containers from taking over drags on the pad while it
        // is attached. A parent clears this at each new gesture, so ACTION_DOWN asks again.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getParent().requestDisallowInterceptTouchEvent(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {
            // There is no break here, so down events also reach the forwarding call below.
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                listener.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Vibrate once when the finger leaves the pad area
                if (event.getX() < 0 || event.getY() < 0 || event.getX() >= getWidth() || event.getY() >= getHeight()) {
                    vibrateOnce();
                } else {
                    vibrated = false;
                }
                listener.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                listener.onTouchEvent(event);
                break;
        }
        // Returning true for every action, including those not listed, keeps the rest of the
        // gesture coming to this view.
        return true;
    }

    public void setListener(TouchListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the raw MotionEvent in view coordinates, which can be negative or beyond the view's
     * size during a drag.
     */
    public interface TouchListener {
        void onTouchEvent(MotionEvent event);
    }
}
