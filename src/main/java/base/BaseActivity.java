/*
 * Runs the subclass's `initialize()` inside `onCreate`, after `super.onCreate`, so the activity is
 * created and any saved state is restored before a screen sets itself up.
 */
package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity base: initialize() is called from onCreate, right after the framework set-up.
 */
public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    protected abstract void initialize();
}
