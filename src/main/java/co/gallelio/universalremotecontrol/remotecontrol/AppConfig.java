/*
 * A lazily created shared instance whose `init` and `apply` have empty bodies; the context passed
 * to `getInstance` is neither stored nor used.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import android.content.Context;

/**
 * App-wide start-up configuration, shared by every caller. Nothing in the app gives it any
 * setting yet, so init and apply have nothing to load or put into effect.
 */
class AppConfig {
    private static AppConfig instance;

    private AppConfig() {
    }

    static AppConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    void init() {
    }

    void apply() {
    }
}
