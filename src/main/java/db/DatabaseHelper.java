/*
 * Opens the app's one database file with the shared schema, at schema version 1.
 */
package db;

import android.content.Context;

import helper.BaseDatabaseHelper;

public class DatabaseHelper extends BaseDatabaseHelper {
    public DatabaseHelper(Context context) {
        // Database file "visio", default cursor factory, schema version 1.
        super(context, "visio", null, 1);
    }
}
