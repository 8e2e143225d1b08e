/*
 * Checks that DatabaseHelper creates the tables and columns the screens use: it inserts a learned
 * key into remote and a saved entry into fragment_menu_name, clears power, then reads them back.
 */
package db;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void schemaHoldsTheColumnsTheScreensReadAndWrite() {
        SQLiteDatabase database = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues key = new ContentValues();
        key.put("fragment", "Samsung TV 1");
        key.put("button_fragment", "Power");
        key.put("device", "TV");
        key.put("brand", "Samsung");
        key.put("frequency", "38000");
        key.put("main_frame", "9024, 4512, 572");
        // insertOrThrow throws if the table or any of these columns is missing, so the insert
        // itself tests the schema.
        database.insertOrThrow("remote", null, key);
        ContentValues saved = new ContentValues();
        saved.put("remote_fragment", "Samsung TV 1");
        saved.put("device", "TV");
        database.insertOrThrow("fragment_menu_name", null, saved);
        // Fails if the power table was not created.
        database.execSQL("delete from power");

        // LIKE with no wildcards matches equal text, ignoring ASCII case.
        Cursor cursor = database.query("remote", new String[]{"_id", "main_frame"}, "brand Like ? AND device Like ?",
                new String[]{"Samsung", "TV"}, null, null, null);
        cursor.moveToFirst();
        // A fresh database gives the first row _id 1.
        assertEquals(1, cursor.getInt(0));
        assertEquals("9024, 4512, 572", cursor.getString(1));
        cursor.close();
        Cursor savedRows = database.query("fragment_menu_name", null, "_ID", null, null, null, null);
        // The single row inserted above is the only one in the table.
        assertEquals(1, savedRows.getCount());
        savedRows.close();
    }
}
