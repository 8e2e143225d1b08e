/*
 * Shows the no_wifi layout and at once starts JogartSmartActivity2, passing on two strings, a
 * remote name and a device name. On first creation they come from the launching intent's extras;
 * after recreation they come from the saved state, which onSaveInstanceState writes on each save.
 */
package co.gallelio.universalremotecontrol.smarttvremotecontrol.remote;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import co.gallelio.universalremotecontrol.remotecontrol.R;

public class JogartSmartActivity1 extends AppCompatActivity {

    String remoteName="";
    String deviceName="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_wifi);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // With no extras, both names become empty strings; a bundle that lacks either key
            // gives null for it instead.
            if(extras == null) {
                remoteName = "";
                deviceName = "";
            } else {
                remoteName = extras.getString("STRING_I_NEED");
                deviceName = extras.getString("STRING_I_NEED_FOR_DEVICES");
            }
        } else {
            // Reads back the values stored with putString in onSaveInstanceState, cast to String.
            remoteName = (String) savedInstanceState.getSerializable("STRING_I_NEED");
            deviceName = (String) savedInstanceState.getSerializable("STRING_I_NEED_FOR_DEVICES");

        }
        Intent intent = new Intent(this, JogartSmartActivity2.class);
        intent.putExtra("STRING_I_NEED", remoteName);
        intent.putExtra("STRING_I_NEED_FOR_DEVICES", deviceName);
        // Runs on every onCreate, including one after recreation, so each recreated instance
        // starts the next activity again.
        startActivity(intent);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("STRING_I_NEED", remoteName);
        outState.putString("STRING_I_NEED_FOR_DEVICES", deviceName);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
