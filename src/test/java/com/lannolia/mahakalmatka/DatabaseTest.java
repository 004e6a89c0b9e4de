/*
 * Exercises the local login table: insert, lookup by username and password, an update that needs
 * the current password, and delete by row id. getRow returns a match count, and the stored
 * password column is expected not to contain the typed text.
 */
package com.lannolia.mahakalmatka;

import static org.junit.Assert.*;

import android.database.Cursor;

import com.lannolia.mahakalmatka.database.Database;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DatabaseTest extends AppTestBase {

    @Test
    public void storesChecksChangesAndDeletesALogin() {
        Database db = new Database(RuntimeEnvironment.getApplication());
        db.insert("9876500041", "pass1");
        db.insert("9876500042", "other");
        assertEquals(1, db.getRow("9876500041", "pass1"));
        Cursor row = db.Select("9876500041", "pass1");
        assertTrue(row.moveToFirst());
        int id = row.getInt(row.getColumnIndexOrThrow("id"));
        assertEquals("9876500041", row.getString(row.getColumnIndexOrThrow("username")));
        assertFalse(row.getString(row.getColumnIndexOrThrow("password")).contains("pass1"));
        db.update("9876500041", "pass1", "pass2");
        assertEquals(0, db.getRow("9876500041", "pass1"));
        assertEquals(1, db.getRow("9876500041", "pass2"));
        // Deleting by the id read from the cursor removes only that login; the other user's row
        // still matches.
        db.delete(id);
        assertEquals(0, db.getRow("9876500041", "pass2"));
        assertEquals(1, db.getRow("9876500042", "other"));
    }

    @Test
    public void wrongPasswordMatchesNothingAndChangesNothing() {
        Database db = new Database(RuntimeEnvironment.getApplication());
        db.insert("9876500043", "right");
        assertEquals(0, db.getRow("9876500043", "wrong"));
        // Matching is case-sensitive, so Right finds no row.
        assertEquals(0, db.Select("9876500043", "Right").getCount());
        // An update with the wrong old password neither adds the new password nor removes the
        // right one.
        db.update("9876500043", "wrong", "hijack");
        assertEquals(0, db.getRow("9876500043", "hijack"));
        assertEquals(1, db.getRow("9876500043", "right"));
    }
}
