/*
 * Holder that Firebase Realtime Database fills from a record, reading fragment, frequency and
 * main_frame as strings; the empty constructor and public fields serve the mapper, and unknown
 * properties are ignored.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
@Keep
public class FireBaseDataBaseInformation {
    public String fragment;
    public String frequency;
    public String main_frame;

    public FireBaseDataBaseInformation() {
    }

    public String getFragment() {
        return fragment;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getMain_frame() {
        return main_frame;
    }
}
