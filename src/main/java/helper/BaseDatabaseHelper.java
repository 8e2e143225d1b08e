/*
 * Creates the three tables when the database file is first opened; subclasses choose the file name
 * and version.
 */
package helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Schema of the app's database: the stored keys of each remote, the saved-remotes list and the
 * power table that the set-up screens empty.
 */
public abstract class BaseDatabaseHelper extends SQLiteOpenHelper {

    protected BaseDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One row per key of a stored remote: fragment holds the remote's name, button_fragment
        // the key, and main_frame the pattern as text beside its frequency.
        db.execSQL("CREATE TABLE remote (_id INTEGER PRIMARY KEY AUTOINCREMENT, fragment TEXT, button_fragment TEXT,"
                + " device TEXT, brand TEXT, frequency TEXT, main_frame TEXT)");
        db.execSQL("CREATE TABLE fragment_menu_name (_id INTEGER PRIMARY KEY AUTOINCREMENT, remote_fragment TEXT, device TEXT)");
        // power has only its id column.
        db.execSQL("CREATE TABLE power (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
