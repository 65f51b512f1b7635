/*
 * Tests DataBaseHelper against the database file shipped in the assets. Before each test the
 * helper runs createDatabase and then openDataBase. A separate read-only handle on the asset file
 * supplies the expected rows. The getters are compared with the asset table by table. The count of
 * open SQLite databases is taken around each call to catch a getter that leaves its connection
 * open.
 */
package com.example.newuser.asciipictureart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    private DataBaseHelper helper;
    private SQLiteDatabase asset;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        helper = new DataBaseHelper(app);
        helper.createDatabase();
        helper.openDataBase();
        asset = SQLiteDatabase.openDatabase(new File("src/main/assets/AsciiArtDB.db").getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Collects the first column of every row in rowid order, which is the order the getters must
     * return.
     */
    private List<String> assetRows(String table) {
        List<String> rows = new ArrayList<>();
        Cursor cursor = asset.rawQuery("SELECT * FROM " + table + " ORDER BY rowid", null);
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0));
        }
        cursor.close();
        return rows;
    }

    private static int openDatabases() {
        // getActiveDatabases is private on SQLiteDatabase, so it is reached through reflection; it
        // lists the databases in the process that are not yet closed.
        List<?> active = ReflectionHelpers.callStaticMethod(SQLiteDatabase.class, "getActiveDatabases");
        return active.size();
    }

    @Test
    public void createDatabaseCopiesTheAssetOnlyWhenNoCopyIsThere() throws Exception {
        // DB_PATH is read from the instance and DB_NAME from the class; together they name the
        // device copy that createDatabase writes.
        String copy = helper.DB_PATH + DataBaseHelper.DB_NAME;
        SQLiteDatabase db = SQLiteDatabase.openDatabase(copy, null, SQLiteDatabase.OPEN_READWRITE);
        // Emptying friend marks the copy: a second createDatabase that copied the asset again
        // would bring the rows back.
        db.execSQL("DELETE FROM friend");
        db.close();

        helper.createDatabase();
        // The table stays empty, which shows that an existing copy is kept as it is.
        assertTrue(helper.getAllFriend().isEmpty());

        assertTrue(new File(copy).delete());
        // With the copy deleted, createDatabase copies the asset again, and the rows return.
        helper.createDatabase();
        assertEquals(assetRows("friend"), helper.getAllFriend());
    }

    @Test
    public void everyGetterReturnsTheRowsOfItsTable() throws Exception {
        // The keys are table names rather than getter names, for example heart for getAllFavourite
        // and funfood for getAllFun. LinkedHashMap keeps the checks in insertion order.
        Map<String, Callable<ArrayList<String>>> getters = new LinkedHashMap<>();
        getters.put("heart", helper::getAllFavourite);
        getters.put("jokes", helper::getAllJokes);
        getters.put("animal", helper::getAllAnimal);
        getters.put("birthday", helper::getAllBirthday);
        getters.put("sports", helper::getAllSports);
        getters.put("weapons", helper::getAllWeapons);
        getters.put("buildings", helper::getAllBuildings);
        getters.put("vehicles", helper::getAllVehicles);
        getters.put("brands", helper::getAllBrands);
        getters.put("friend", helper::getAllFriend);
        getters.put("love", helper::getAllLove);
        getters.put("goodmorning", helper::getAllMorning);
        getters.put("goodnight", helper::getAllNight);
        getters.put("cartoons", helper::getAllCartoons);
        getters.put("christmas", helper::getAllChristmas);
        getters.put("comments", helper::getAllComments);
        getters.put("flower", helper::getAllFlower);
        getters.put("horror", helper::getAllHorror);
        getters.put("music", helper::getAllMusic);
        getters.put("smiley", helper::getAllSmiley);
        getters.put("sms", helper::getAllSms);
        getters.put("space", helper::getAllSpace);
        getters.put("funfood", helper::getAllFun);
        for (Map.Entry<String, Callable<ArrayList<String>>> getter : getters.entrySet()) {
            List<String> rows = assetRows(getter.getKey());
            // An empty asset table would let the comparison pass trivially, so it is rejected
            // first.
            assertFalse(getter.getKey(), rows.isEmpty());
            int open = openDatabases();
            assertEquals(getter.getKey(), rows, getter.getValue().call());
            assertEquals(getter.getKey() + " left its database open", open, openDatabases());
        }
    }

    @Test
    public void rawQueryRunsSqlWithArgumentsOnTheOpenedDatabase() {
        // The ? is bound from the argument array, and the % wildcards match bicycle anywhere in
        // art; exactly one vehicles row contains it.
        Cursor cursor = helper.rawQuery("SELECT * FROM vehicles WHERE art LIKE ?", new String[]{"%bicycle%"});
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertTrue(cursor.getString(0).contains("bicycle"));
        cursor.close();
    }
}
