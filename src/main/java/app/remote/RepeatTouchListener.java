/*
 * Turns a press-and-hold into repeated clicks. On touch-down the click listener fires once at
 * once, and after initialDelay milliseconds repeatRunnable fires it every repeatInterval
 * milliseconds. This continues until up, cancel, or the view becomes disabled. The Handler is
 * bound to the looper of the thread that builds the listener, so the listener must be built on a
 * looper thread such as the main thread.
 */
package app.remote;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class RepeatTouchListener implements View.OnTouchListener {

    private View pressedView;
    private final int initialDelay;
    private final int repeatInterval;

    private final Handler handler = new Handler();
    private final View.OnClickListener clickListener;

    private final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (pressedView.isEnabled()) {
                // The next run is posted before the click, so a click that disables the view is
                // caught on the following run, which stops repeating.
                handler.postDelayed(this, repeatInterval);
                clickListener.onClick(pressedView);
            } else {
                // the view is disabled: stop repeating
                handler.removeCallbacks(repeatRunnable);
                pressedView.setPressed(false);
                pressedView = null;
            }
        }
    };

    public RepeatTouchListener(int initialDelay, int repeatInterval, View.OnClickListener clickListener) {
        if (clickListener == null) {
            throw new IllegalArgumentException("null runnable");
        }
        // Zero is allowed, and a zero interval reposts on each pass of the message queue.
        if (initialDelay < 0 || repeatInterval < 0) {
            throw new IllegalArgumentException("negative interval");
        }

        this.initialDelay = initialDelay;
        this.repeatInterval = repeatInterval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Any earlier chain is dropped first, so a second down never leaves two repeat
                // chains running.
                handler.removeCallbacks(repeatRunnable);
                handler.postDelayed(repeatRunnable, initialDelay);
                pressedView = v;
                pressedView.setPressed(true);
                clickListener.onClick(v);
                return true;

            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(repeatRunnable);
                if (pressedView != null) {
                    pressedView.setPressed(false);
                }
                pressedView = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeatRunnable);
                if (pressedView != null) {
                    pressedView.setPressed(false);
                }
                pressedView = null;
                return true;
        }

        // Other actions, such as moves, return false and leave the repeat running.
        return false;
    }
}
