/*
 * Call setup from a screen once its action bar exists. It switches off both home-area elements and
 * does nothing when there is no bar.
 */
package helper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen chrome shared by the remote set-up screens: the action bar shows neither the home icon
 * nor an up arrow, as on the other list and pager screens.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    public static void setup(AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        // getSupportActionBar is null for a theme or screen without an action bar.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        }
    }
}
