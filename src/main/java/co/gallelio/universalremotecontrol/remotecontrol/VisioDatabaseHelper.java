package co.gallelio.universalremotecontrol.remotecontrol;

import android.content.Context;

import helper.BaseDatabaseHelper;

class VisioDatabaseHelper extends BaseDatabaseHelper {
    VisioDatabaseHelper(Context context) {
        // Database file "visio", default cursor factory, schema version 1.
        super(context, "visio", null, 1);
    }
}
