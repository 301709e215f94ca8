/*
 * Opens the Room log database and checks that its LogPojo table takes a raw insert of title,
 * message and error flag and assigns an id. The first row gets id 1, and an error value of 1 reads
 * back as the integer 1.
 */
package com.quanotra.basemodule.log.db;

import android.database.Cursor;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LogDatabaseTest {
    @Test
    public void opensWithItsLogTable() {
        LogDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), LogDatabase.class, "logs").build();
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO LogPojo (logTitle, logMsg, error) VALUES (?, ?, ?)", new Object[]{"Tag", "a line", 1});
        try (Cursor c = sql.query("SELECT id, logMsg, error FROM LogPojo WHERE logTitle = ?", new Object[]{"Tag"})) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
            assertEquals("a line", c.getString(1));
            assertEquals(1, c.getInt(2));
        }
    }
}
