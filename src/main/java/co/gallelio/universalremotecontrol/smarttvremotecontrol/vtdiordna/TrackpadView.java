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
    private final int touchSlop;
    private KeyListener keyListener;
    private float downX;
    private float downY;

    public TrackpadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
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
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            int keyCode;
            if (Math.max(Math.abs(dx), Math.abs(dy)) < touchSlop) {
                keyCode = KeyEvent.KEYCODE_DPAD_CENTER;
            } else if (Math.abs(dx) > Math.abs(dy)) {
                keyCode = dx > 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
            } else {
                keyCode = dy > 0 ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP;
            }
            keyListener.onKey(keyCode);
        }
    }

    public interface KeyListener {
        void onKey(int keyCode);
    }
}
