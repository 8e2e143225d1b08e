/*
 * Holds one remote key's activity, title, model, frequency and pattern in final fields set by the
 * constructor; getters expose title, frequency and pattern.
 */
package app.remote;

import android.app.Activity;

class RemoteKey {

    private final Activity activity;
    private final String title;
    private final int frequency;
    private final String pattern;

    private final String model;
    /**
     * Always -1, so getPosition returns -1 for every key.
     */
    private final int position = -1;

    RemoteKey(Activity activity, String title, String model, int frequency, String pattern) {
        this.activity = activity;
        this.title = title;
        this.model = model;
        this.frequency = frequency;
        this.pattern = pattern;
    }


    int getPosition() {
        return position;
    }

    boolean isRepeat() {
        return false;
    }

    String getTitle() {
        return title;
    }

    int getFrequency() {
        return frequency;
    }

    String getPattern() {
        return pattern;
    }
}
