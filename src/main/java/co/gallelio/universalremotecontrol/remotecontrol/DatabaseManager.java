package co.gallelio.universalremotecontrol.remotecontrol;

import android.content.Context;

import db.DatabaseHelper;

/**
 * Single lazily created instance holding a DatabaseHelper. Call open() before using the
 * database; close() does nothing if it was never opened.
 */
public class DatabaseManager {

    private final android.database.sqlite.SQLiteOpenHelper helper;
    private static DatabaseManager instance;
    private android.database.sqlite.SQLiteDatabase database;
    private DatabaseManager(Context context) {
     helper = new DatabaseHelper(context);
    }
    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    static DatabaseManager getInstance(Context context) {
        if(instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    public void close() {
        if (database!= null){
            database.close();
        }
    }
    void open() {
        database = helper.getWritableDatabase();
    }



}
