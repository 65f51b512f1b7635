/*
 * Keeps a prebuilt SQLite file shipped in the app's assets and reads its category tables into
 * lists of strings. createDatabase copies the asset to DB_PATH followed directly by DB_NAME when
 * no readable database is found there, and onUpgrade recopies it when the helper's version rises.
 * onCreate builds nothing, so every table comes from the asset. Each getAll method opens its own
 * short-lived connection to that copy, reads column 0 of every row of one table and closes it.
 * openDataBase and rawQuery share the long-lived db field for other queries, and until the copy
 * exists every getAll method returns an empty list.
 */
package com.example.newuser.asciipictureart;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Table names are concatenated straight into SELECT statements, so each must match a table in
     * the asset database exactly.
     */
    public static final String TABLE_JOKES = "jokes";
    public static final String TABLE_ANIMAL = "animal";
    public static final String TABLE_BIRTHDAY = "birthday";
    public static final String TABLE_SPORTS = "sports";
    public static final String TABLE_WEAPONS = "weapons";
    public static final String TABLE_BUILDINGS = "buildings";
    public static final String TABLE_VEHICLES = "vehicles";
    public static final String TABLE_BRANDS = "brands";
    public static final String TABLE_SPACE = "space";
    /**
     * Column names for favourites; getAllFavourite reads by position, column 0, not by these
     * names.
     */
    public static final String FAVOURITE_COLUMN_ID = "id", FAVOURITE_COLUMN_FAV = "fav";

    //For Favourites
    public static final String TABLE_HEART = "heart";

    public static final String TABLE_FRIEND = "friend";
    public static final String TABLE_LOVE = "love";
    public static final String TABLE_MORNING = "goodmorning";
    public static final String TABLE_NIGHT = "goodnight";

    public static final String TABLE_CARTOONS = "cartoons";
    public static final String TABLE_CHRISTMAS = "christmas";
    public static final String TABLE_COMMENTS = "comments";
    public static final String TABLE_FLOWER = "flower";
    public static final String TABLE_HORROR = "horror";
    public static final String TABLE_MUSIC = "music";
    public static final String TABLE_SMILEY = "smiley";

    public static final String TABLE_SMS = "sms";
    public static final String TABLE_FUN = "funfood";
    public static final String DB_NAME = "AsciiArtDB.db";
    /**
     * Directory plus file-name prefix for the copied file; every user appends DB_NAME to it
     * directly, with no separator added.
     */
    String DB_PATH = null;
    /**
     * Assigned only by openDataBase and used only by rawQuery and close; the getAll methods
     * declare a local db that hides this field.
     */
    SQLiteDatabase db;


    private final Context mycontext;

    public DataBaseHelper(Context context) {

        // The framework compares version 10 with the version stored in the helper's own database
        // file; a lower stored version makes the next getReadableDatabase call run onUpgrade.
        super(context, DB_NAME, null, 10);
        this.mycontext = context;
        // Built from the app's private data directory, so the copy sits in the databases folder
        // under a name different from the helper's own DB_NAME file.
        DB_PATH = context.getApplicationInfo().dataDir + "/databases/" + "asciipictureart";
        Log.e("Path1", DB_PATH);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
    }


    public void createDatabase() throws IOException {
        // Only tests whether an openable file exists at the copy path, not its version or content.
        boolean checkDB = checkDatabase();
        if (!checkDB) {
            // Opening the helper-managed database first creates that file and its databases
            // directory, so the FileOutputStream in copyDatabase has a directory to write into.
            this.getReadableDatabase();
            try {

                copyDatabase();

            } catch (IOException e) {
                // An IOException becomes an unchecked Error, so callers never see the IOException
                // the signature declares.
                throw new Error("Error Copying Database");
            }
        }
    }

    private boolean checkDatabase() {
        SQLiteDatabase checkDB = null;
        try {
            // A missing or unreadable file throws SQLiteException, which leaves checkDB null and
            // makes the method return false.
            checkDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        if (checkDB != null) {
            // The handle is closed at once because this method only probes for the file.
            checkDB.close();
        }
        return checkDB != null;
    }

    private void copyDatabase() throws IOException {

        // Copies the asset named DB_NAME byte for byte over whatever file is at the copy path.
        InputStream mInput = mycontext.getAssets().open(DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream mOutput = new FileOutputStream(outFileName);
        // With a 10-byte buffer a 25-byte asset is read as 10, 10 and 5 bytes, after which read
        // returns -1 and the loop ends.
        byte[] mBuffer = new byte[10];
        int mLength;
        while ((mLength = mInput.read(mBuffer)) > 0) {
            mOutput.write(mBuffer, 0, mLength);
        }
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }

    public void openDataBase() throws SQLiteException {
        String path2 = DB_PATH + DB_NAME;
        File dbFile = new File(path2);
        // When the copy is absent or is a directory, db stays null and a later rawQuery throws
        // NullPointerException.
        if (dbFile.exists() && !dbFile.isDirectory()) {
            // Read-only, so queries sent through rawQuery cannot change the copy.
            db = SQLiteDatabase.openDatabase(path2, null, SQLiteDatabase.OPEN_READONLY);
        }
    }

    @Override
    public synchronized void close() {
        // Closes the connection from openDataBase before the helper's own, and skips it when
        // openDataBase never opened one.
        if (db != null) {
            db.close();
        }
        super.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Any rise in version, for example stored 9 to current 10, recopies the asset over the
        // whole copy and replaces all its content; a copy error is only printed, so the upgrade
        // still completes.
        if (newVersion > oldVersion) {
            try {
                copyDatabase();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        // Uses the default cursor factory and no edit table; the caller owns the returned cursor
        // and must close it.
        return db.rawQueryWithFactory(null, sql, selectionArgs, null, null);
    }

    //DataBase Favourites
    public ArrayList<String> getAllFavourite() {
        // Returns column 0 of each row of the heart table in the order the cursor yields them;
        // duplicates in the table stay duplicates in the list.
        ArrayList<String> result = new ArrayList<>();
        try {
            String myPath = DB_PATH + DB_NAME;
            // A fresh read-write connection to the copy, separate from the db field, so this works
            // without openDataBase having been called.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            String sql = "SELECT * FROM " + TABLE_HEART + "";
            Cursor cursor = db.rawQuery(sql, null);

            // moveToNext returns false at once on an empty table, which gives an empty list.
            while (cursor.moveToNext())
                result.add(cursor.getString(0));
            // The cursor is closed before its database because it reads through that connection.
            cursor.close();
            db.close();

        } catch (Exception ex) {
            // Any failure to open or query is only logged under tag "DB"; the caller gets the rows
            // gathered so far, an empty list when opening failed.
            Log.d("DB", ex.getMessage());
        }

        return result;
    }
    //DataBase Favourites

    //DataBase Jokes
    public ArrayList<String> getAllJokes() {
        // Same single-table read for jokes: only the first column of each row is kept, whatever
        // other columns the table has.
        ArrayList<String> result = new ArrayList<>();
        try {
            String myPath = DB_PATH + DB_NAME;
            // Opens without the create flag, so a missing copy throws here and the method returns
            // an empty list.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            String sql = "SELECT * FROM " + TABLE_JOKES + "";
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext())
                result.add(cursor.getString(0));
            cursor.close();
            db.close();

        } catch (Exception ex) {
            Log.d("DB", ex.getMessage());
        }

        return result;
    }
    //DataBase Jokes

    //DataBase Animal
    public ArrayList<String> getAllAnimal() {
        // Reads the animal table over a read-write connection; a table of three rows yields a list
        // of size three.
        ArrayList<String> result = new ArrayList<String>();
        try {
            String myPath = DB_PATH + DB_NAME;
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            String sql = "SELECT * FROM " + TABLE_ANIMAL + "";
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext())
                result.add(cursor.getString(0));
            cursor.close();
            db.close();

        } catch (Exception ex) {
            Log.d("DB", ex.getMessage());
        }

        return result;
    }
    ///DataBase Animal

    //DataBase Birthday
    public ArrayList<String> getAllBirthday() {
        ArrayList<String> result = new ArrayList<>();
        try {
            String myPath = DB_PATH + DB_NAME;
            // Opened read-only, unlike the favourites and jokes readers; a plain SELECT returns
            // the same rows either way.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
            String sql = "SELECT * FROM " + TABLE_BIRTHDAY + "";
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext())
                result.add(cursor.getString(0));
            cursor.close();
            db.close();

        } catch (Exception ex) {
            Log.d("DB", ex.getMessage());
        }

        return result;
    }
    //DataBase Birthday

    //DataBase Sports
    public ArrayList<String> getAllSports() {
        // Read-only read of the sports table; column 0 comes back through getString, so a numeric
        // value there arrives as its text form.
        ArrayList<String> result = new ArrayList<>();
        try {
            String myPath = DB_PATH + DB_NAME;
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
            String sql = "SELECT * FROM " + TABLE_SPORTS + "";
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext())
                result.add(cursor.getString(0));
            cursor.close();
            db.close();

        } catch (Exception ex) {
            Log.d("DB", ex.getMessage());
        }

        return result;
    }
    //DataBase Sports

    //DataBase Weapons
    public ArrayList<String> getAllWeapons() {
        // Read-only; a table missing from the copied asset throws inside the try, so this returns
        // an empty list instead of failing.
        ArrayList<String> result = new ArrayList<String>();
        try {
            String myPath = DB_PATH + DB_NAME;
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
            String sql = "SELECT * FROM " + TABLE_WEAPONS + "";
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext())
                result.add(cursor.getString(0));
            cursor.close();
            db.close();

        } catch (Exception ex) {
            Log.d("DB", ex.getMessage());
        }

        return result;
    }
    ///DataBase Weapons

    //DataBase Buildings
    public ArrayList<String> getAllBuildings() {
        // Each call reopens the file, so repeated calls reflect the copy's current content,
        // including a recopy made by onUpgrade.
        ArrayList<String> result = new ArrayList<>();
        try {
            String myPath = DB_PATH + DB_NAME;
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
            String sql = "SELECT * FROM " + TABLE_BUILDINGS + "";
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext())
                result.add(cursor.getString(0));
            cursor.close();
            db.close();

        } catch (Exception ex) {
            Log.d("DB", ex.getMessage());
        }

        return result;
    }
    //DataBase Buildings

    //DataBase Vehicles
    public ArrayList<String> getAllVehicles() {
        // Read-only read of the vehicles table; on success the connection is closed before return,
        // so no handle outlives the call.
        ArrayList<String> result = new ArrayList<>();
        try {
            String myPath = DB_PATH + DB_NAME;
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
            String sql = "SELECT * FROM " + TABLE_VEHICLES + "";
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext())
                result.add(cursor.getString(0));
            cursor.close();
            db.close();

        } catch (Exception ex) {
            Log.d("DB", ex.getMessage());
        }

        return result;
    }
    //DataBase Vehicles

    //DataBase Brands
    public ArrayList<String> getAllBrands() {
        // Builds a new list on every call, so the caller may change it without affecting later
        // calls.
        ArrayList<String> result = new ArrayList<>();
        try {
            String myPath = DB_PATH + DB_NAME;
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
            String sql = "SELECT * FROM " + TABLE_BRANDS + "";
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext())
                result.add(cursor.getString(0));
            cursor.close();
            db.close();

        } catch (Exception ex) {
            Log.d("DB", ex.getMessage());
        }

        return result;
    }
    //DataBase Brands

    //DataBase Friends
    public ArrayList<String> getAllFriend() {
        // Read-write read of the friend table; the SQL is built from the constant alone and binds
        // no arguments.
        ArrayList<String> result = new ArrayList<String>();
        try {
            String myPath = DB_PATH + DB_NAME;
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            String sql = "SELECT * FROM " + TABLE_FRIEND + "";
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext())
                result.add(cursor.getString(0));
            cursor.close();
            db.close();

        } catch (Exception ex) {
            Log.d("DB", ex.getMessage());
        }

        return result;
    }
    //DataBase Friend

    //DataBase Love
    public ArrayList<String> getAllLove() {
        // Reads the love table; a NULL in column 0 is added to the list as null.
        ArrayList<String> result = new ArrayList<>();
        try {
            String myPath = DB_PATH + DB_NAME;
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            String sql = "SELECT * FROM " + TABLE_LOVE + "";
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext())
                result.add(cursor.getString(0));
            cursor.close();
            db.close();

        } catch (Exception ex) {
            Log.d("DB", ex.getMessage());
        }

        return result;
    }
    //DataBase Love

    //DataBase Morning
    public ArrayList<String> getAllMorning() {
        // Reads the "goodmorning" table; each getAll call opens its own connection, so two calls
        // from different threads do not share a handle.
        ArrayList<String> result = new ArrayList<>();
        try {
            String myPath = DB_PATH + DB_NAME;
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            String sql = "SELECT * FROM " + TABLE_MORNING + "";
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext())
                result.add(cursor.getString(0));
            cursor.close();
            db.close();

        } catch (Exception ex) {
            Log.d("DB", ex.getMessage());
        }

        return result;
    }
    //DataBase Morning

    //DataBase Night
    public ArrayList<String> getAllNight() {
        // Reads the "goodnight" table; without the create flag, openDatabase throws for a missing
        // copy, which is logged and gives an empty list.
        ArrayList<String> result = new ArrayList<>();
        try {
            String myPath = DB_PATH + DB_NAME;
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            String sql = "SELECT * FROM " + TABLE_NIGHT + "";
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext())
                result.add(cursor.getString(0));
            cursor.close();
            db.close();

        } catch (Exception ex) {
            Log.d("DB", ex.getMessage());
        }

        return result;
    }
    //DataBase Night

    //DataBase Cartoons
    public ArrayList<String> getAllCartoons() {
        // Reads the cartoons table; rows come back in SQLite's natural order because the query has
        // no ORDER BY.
        ArrayList<String> result = new ArrayList<String>();
        try {
            String myPath = DB_PATH + DB_NAME;
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            String sql = "SELECT * FROM " + TABLE_CARTOONS + "";
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext())
                result.add(cursor.getString(0));
            cursor.close();
            db.close();

        } catch (Exception ex) {
            Log.d("DB", ex.getMessage());
        }

        return result;
    }
    //DataBase Cartoons

    //DataBase Christmas
    public ArrayList<String> getAllChristmas() {
        // Reads the christmas table with the same open, read column 0, close sequence as the other
        // readers.
        ArrayList<String> result = new ArrayList<String>();
        try {
            String myPath = DB_PATH + DB_NAME;
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            String sql = "SELECT * FROM " + TABLE_CHRISTMAS + "";
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext())
                result.add(cursor.getString(0));
            cursor.close();
            db.close();

        } catch (Exception ex) {
            Log.d("DB", ex.getMessage());
        }

        return result;
    }
    //DataBase Christmas

    //DataBase Comments
    public ArrayList<String> getAllComments() {
        // Reads the comments table; the result size always equals the number of rows read before
        // any error.
        ArrayList<String> result = new ArrayList<String>();
        try {
            String myPath = DB_PATH + DB_NAME;
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            String sql = "SELECT * FROM " + TABLE_COMMENTS + "";
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext())
                result.add(cursor.getString(0));
            cursor.close();
            db.close();

        } catch (Exception ex) {
            Log.d("DB", ex.getMessage());
        }

        return result;
    }
    //DataBase Comments

    //DataBase Flower
    public ArrayList<String> getAllFlower() {
        // Reads the flower table; a query error after some rows have been added returns that
        // partial list.
        ArrayList<String> result = new ArrayList<String>();
        try {
            String myPath = DB_PATH + DB_NAME;
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            String sql = "SELECT * FROM " + TABLE_FLOWER + "";
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext())
                result.add(cursor.getString(0));
            cursor.close();
            db.close();

        } catch (Exception ex) {
            Log.d("DB", ex.getMessage());
        }

        return result;
    }
    //DataBase Flower

    //DataBase Horror
    public ArrayList<String> getAllHorror() {
        // Reads the horror table over its own read-write connection, closed once all rows are
        // collected.
        ArrayList<String> result = new ArrayList<String>();
        try {
            String myPath = DB_PATH + DB_NAME;
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            String sql = "SELECT * FROM " + TABLE_HORROR + "";
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext())
                result.add(cursor.getString(0));
            cursor.close();
            db.close();

        } catch (Exception ex) {
            Log.d("DB", ex.getMessage());
        }

        return result;
    }
    //DataBase Horror

    //DataBase Music
    public ArrayList<String> getAllMusic() {
        // Reads the music table; values are copied into the list, so they stay usable after the
        // cursor is closed.
        ArrayList<String> result = new ArrayList<String>();
        try {
            String myPath = DB_PATH + DB_NAME;
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            String sql = "SELECT * FROM " + TABLE_MUSIC + "";
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext())
                result.add(cursor.getString(0));
            cursor.close();
            db.close();

        } catch (Exception ex) {
            Log.d("DB", ex.getMessage());
        }

        return result;
    }
    //DataBase Music

    //DataBase Smiley
    public ArrayList<String> getAllSmiley() {
        // Reads the smiley table; only the first column is taken, so the table's column order
        // decides which value is returned.
        ArrayList<String> result = new ArrayList<String>();
        try {
            String myPath = DB_PATH + DB_NAME;
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            String sql = "SELECT * FROM " + TABLE_SMILEY + "";
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext())
                result.add(cursor.getString(0));
            cursor.close();
            db.close();

        } catch (Exception ex) {
            Log.d("DB", ex.getMessage());
        }

        return result;
    }
    //DataBase Smiley

    //DataBase Sms
    public ArrayList<String> getAllSms() {
        // Reads the sms table; an empty table and a missing table both produce an empty list, told
        // apart only by the "DB" log.
        ArrayList<String> result = new ArrayList<String>();
        try {
            String myPath = DB_PATH + DB_NAME;
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            String sql = "SELECT * FROM " + TABLE_SMS + "";
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext())
                result.add(cursor.getString(0));
            cursor.close();
            db.close();

        } catch (Exception ex) {
            Log.d("DB", ex.getMessage());
        }

        return result;
    }
    //DataBase Sms

    //DataBase Space
    public ArrayList<String> getAllSpace() {
        // Reads the space table through a fresh read-write connection, independent of openDataBase
        // and the db field.
        ArrayList<String> result = new ArrayList<String>();
        try {
            String myPath = DB_PATH + DB_NAME;
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            String sql = "SELECT * FROM " + TABLE_SPACE + "";
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext())
                result.add(cursor.getString(0));
            cursor.close();
            db.close();

        } catch (Exception ex) {
            Log.d("DB", ex.getMessage());
        }

        return result;
    }
    //DataBase Space

    //DataBase Fun
    public ArrayList<String> getAllFun() {
        // Reads the "funfood" table, whose name differs from the TABLE_FUN constant name; column 0
        // of each row is returned.
        ArrayList<String> result = new ArrayList<String>();
        try {
            String myPath = DB_PATH + DB_NAME;
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            String sql = "SELECT * FROM " + TABLE_FUN + "";
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext())
                result.add(cursor.getString(0));
            cursor.close();
            db.close();

        } catch (Exception ex) {
            Log.d("DB", ex.getMessage());
        }

        return result;
    }
    //DataBase Fun
}
