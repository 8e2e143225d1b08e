/*
 * Only inflates `fragment_connection` without attaching it to the container; the fragment holds no
 * state and takes no input.
 */
package co.gallelio.universalremotecontrol.smarttvremotecontrol.remote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import co.gallelio.universalremotecontrol.remotecontrol.R;

/** Shown while the hub connects to the selected TV. */
public class ConnectionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_connection, container, false);
    }
}
