/*
 * Same mapping holder as FireBaseDataBaseInformation except that frequency is an int, so the
 * stored value must be numeric for the mapper to fill it.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
@Keep
public class FireBaseDataBaseInformationInt {
    public String fragment;
    public int frequency;
    public String main_frame;

    public FireBaseDataBaseInformationInt() {
    }

    public String getFragment() {
        return fragment;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getMain_frame() {
        return main_frame;
    }
}
