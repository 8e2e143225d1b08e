/*
 * Turns touches on the pad into single d-pad key codes for a KeyListener. The constructor hooks
 * onTouch into the parent pad. onTouch remembers where a gesture began and, on lift, keyFor
 * classifies the total movement. Only the start and end points count, so a path that wanders and
 * comes back reads as a tap.
 */
package co.gallelio.universalremotecontrol.smarttvremotecontrol.vtdiordna;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * The remote screen's trackpad: a swipe gives the d-pad key of its direction and a tap gives the
 * center key, passed to the KeyListener. Built on the touch pad of the remote package, which also
 * vibrates when the finger leaves the pad.
 */
public class TrackpadView extends co.gallelio.universalremotecontrol.smarttvremotecontrol.remote.TrackpadView {
    /**
     * Movement below this many pixels, scaled for screen density, counts as a tap rather than a
     * swipe.
     */
    private final int touchSlop;
    private KeyListener keyListener;
    private float downX;
    private float downY;

    public TrackpadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // super is named explicitly so the pad's own listener receives the touches; this class's
        // setListener takes a KeyListener and is a separate slot.
        super.setListener(this::onTouch);
    }

    public void setListener(KeyListener listener) {
        keyListener = listener;
    }

    private void onTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && keyListener != null) {
            // Without a listener the gesture is dropped. A lift with no earlier down measures from
            // the last stored start, which is 0,0 at first.
            keyListener.onKey(keyFor(event.getX() - downX, event.getY() - downY, touchSlop));
        }
    }

    /** The key of a gesture that moved dx, dy: center within the touch slop, else the d-pad key of its direction. */
    public static int keyFor(float dx, float dy, int touchSlop) {
        // With a slop of 8, dx 3 and dy -5 stay under it and give DPAD_CENTER. dx -20 and dy 10
        // are mostly horizontal and give DPAD_LEFT. A tie such as dx 10 and dy 10 is not strictly
        // horizontal, so it falls to the vertical branch and gives DPAD_DOWN.
        if (Math.max(Math.abs(dx), Math.abs(dy)) < touchSlop) {
            return KeyEvent.KEYCODE_DPAD_CENTER;
        } else if (Math.abs(dx) > Math.abs(dy)) {
            return dx > 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
        }
        return dy > 0 ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP;
    }

    public interface KeyListener {
        void onKey(int keyCode);
    }
}
