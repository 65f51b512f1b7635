/*
 * Opens each category screen through Categories and compares its text views, in rowid order, with
 * the rows of its table in the bundled asset database. It also checks that the back arrow finishes
 * the screen.
 */
package com.example.newuser.asciipictureart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {

    @Test
    public void eachScreenShowsTheFirstRowsOfItsTableInOrder() throws Exception {
        int[] entries = {R.id.friend, R.id.good_night, R.id.sms, R.id.space, R.id.sports, R.id.vehicles};
        String[] tables = {"friend", "goodnight", "sms", "space", "sports", "vehicles"};
        // Each screen fills only this many of text1 to text7. For example, good night shows 5, so
        // only the first 5 goodnight rows are compared, and no number may exceed the seven ids in
        // texts.
        int[] shown = {6, 5, 7, 6, 7, 7};
        int[] texts = {R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6, R.id.text7};
        // The relative path resolves from the test's working directory, and the asset is opened
        // read-only so the file is never changed.
        SQLiteDatabase asset = SQLiteDatabase.openDatabase(new File("src/main/assets/AsciiArtDB.db").getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
        for (int i = 0; i < entries.length; i++) {
            Activity screen = Home.open(entries[i]).get();
            Cursor rows = asset.rawQuery("SELECT * FROM " + tables[i] + " ORDER BY rowid", null);
            for (int k = 0; k < shown[i]; k++) {
                rows.moveToNext();
                assertEquals(tables[i] + " row " + k, rows.getString(0), ((TextView) screen.findViewById(texts[k])).getText().toString());
            }
            rows.close();
        }
        asset.close();
    }

    @Test
    public void backArrowLeavesTheScreen() throws Exception {
        Activity screen = Home.open(R.id.sports).get();
        screen.findViewById(R.id.back).performClick();
        // Back only has to finish the screen; where the user lands next is not checked.
        assertTrue(screen.isFinishing());
    }
}
