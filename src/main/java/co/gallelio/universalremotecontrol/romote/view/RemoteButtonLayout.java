/*
 * A `RelativeLayout` with only the inflation constructor, so it can be declared in XML layouts but
 * not built in code from a context alone.
 */
package co.gallelio.universalremotecontrol.romote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Holds the remote's direction keys (RepeatingImageButtons up, left, right, down) around Select.
 */
public class RemoteButtonLayout extends RelativeLayout {
    public RemoteButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
