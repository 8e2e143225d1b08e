/*
 * A long press posts the repeater, which calls the listener with the elapsed time and a count,
 * then reposts itself every interval. Release or cancel removes it. Ordinary clicks pass through
 * `ImageButton` unchanged.
 */
package co.gallelio.universalremotecontrol.romote.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

/**
 * ImageButton that repeats while held: a tap is a plain click; once the press becomes a long
 * press, the repeat listener is called at once and then every interval ms until release.
 */
public class RepeatingImageButton extends ImageButton {

    public interface RepeatListener {
        void onRepeat(View v, long duration, int repeatCount);
    }

    private RepeatListener listener;
    /**
     * 500 ms until `setRepeatListener` sets another interval.
     */
    private long interval = 500;
    private long startTime;
    private int repeatCount;

    private final Runnable repeater = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                // The post-increment passes the old count: the first call gets 0 with a duration
                // near 0, and with a 100 ms interval the third call gets 2 about 200 ms in.
                listener.onRepeat(RepeatingImageButton.this, SystemClock.elapsedRealtime() - startTime, repeatCount++);
            }
            // Reposts even with no listener set, so the loop runs until the callbacks are removed.
            postDelayed(this, interval);
        }
    };

    public RepeatingImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLongClickable(true);
    }

    public void setRepeatListener(RepeatListener listener, long interval) {
        this.listener = listener;
        this.interval = interval;
    }

    @Override
    public boolean performLongClick() {
        startTime = SystemClock.elapsedRealtime();
        repeatCount = 0;
        post(repeater);
        // super is not called, so an `OnLongClickListener` set on the button is never invoked;
        // returning true marks the long press handled, so the release does not also fire a click.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A tap that never became long has nothing posted, so removing is harmless there.
            removeCallbacks(repeater);
        }
        return super.onTouchEvent(event);
    }
}
