/*
 * Inflates the pairing form and passes the user's choice to the hosting activity, which must
 * implement Listener. The cast happens at click time, so an activity of the wrong type fails then,
 * not when the view is created.
 */
package shared.remote.app.tv.client.hub.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import co.gallelio.universalremotecontrol.remotecontrol.R;

/**
 * Asks for the code the TV shows; OK hands it to the activity, its Listener, and Cancel ends the
 * pairing.
 */
public class PairingFragment extends Fragment {

    public interface Listener {
        void onPairingCancelled();

        void onPairingCompleted(String pairingSecret);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pairing, container, false);
        EditText code = view.findViewById(R.id.pairing_code);
        // The code is trimmed but not checked, so an empty entry is passed on as an empty string.
        view.findViewById(R.id.pairing_ok).setOnClickListener(v ->
                ((Listener) requireActivity()).onPairingCompleted(code.getText().toString().trim()));
        view.findViewById(R.id.pairing_cancel).setOnClickListener(v -> ((Listener) requireActivity()).onPairingCancelled());
        return view;
    }
}
