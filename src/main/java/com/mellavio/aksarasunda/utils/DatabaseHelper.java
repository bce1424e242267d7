/*
 * Replaces the app's SQLite database file with a prebuilt copy from the assets, then reads
 * kamus_tb and peribahasa_tb rows and reads, inserts and deletes score_tb rows. initializeDataBase
 * must run first. Its getWritableDatabase call makes SQLiteOpenHelper invoke onCreate or
 * onUpgrade, which only raise flags, and the asset copy follows when either flag is set. Each
 * query method opens a database through the helper, walks a cursor into model objects, then closes
 * the cursor and the database before returning. No connection is kept between calls.
 */
package com.mellavio.aksarasunda.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mellavio.aksarasunda.models.KamusModel;
import com.mellavio.aksarasunda.models.PeribahasaModel;
import com.mellavio.aksarasunda.models.ScoreModels;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.mellavio.aksarasunda.utils.Constants.SCORE_CORRECT;
import static com.mellavio.aksarasunda.utils.Constants.SCORE_DATETIME;
import static com.mellavio.aksarasunda.utils.Constants.SCORE_ID;
import static com.mellavio.aksarasunda.utils.Constants.SCORE_INT;
import static com.mellavio.aksarasunda.utils.Constants.SCORE_NAME;
import static com.mellavio.aksarasunda.utils.Constants.SCORE_TIME;
import static com.mellavio.aksarasunda.utils.Constants.SCORE_WRONG;

public class DatabaseHelper extends SQLiteOpenHelper {

    //The Android's default system path of your application database.
    private static String DB_DIR = "/data/data/com.mellavio.aksarasunda/databases/";
    private static String DB_NAME = "com.mellavio.aksarasunda.sqlite";

    /**
     * When this exceeds the version stored in the device file, opening calls onUpgrade, and
     * initializeDataBase then recopies the asset.
     */
    private static final int DB_VERSION = 4;
    /**
     * Static and shared by all instances. The constructor overwrites it with the path the Context
     * reports. OLD_DB_PATH stays built from DB_DIR.
     */
    private static String DB_PATH = DB_DIR + DB_NAME;
    private static String OLD_DB_PATH = DB_DIR + "old_" + DB_NAME;
    Context myContext;

    /**
     * Set only from the helper callbacks during getWritableDatabase and read right after by
     * initializeDataBase. Nothing resets them to false.
     */
    private boolean createDatabase = false;
    private boolean upgradeDatabase = false;

    /**
     * Mengambil context aplikasi untuk mengakses asset folder dan membuat helper object
     * @param myContext
     */
    public DatabaseHelper(Context myContext){
        super(myContext, DB_NAME, null, DB_VERSION);
        this.myContext = myContext;

        // copyDataBase writes to this path, so it must match the file the helper opens under
        // DB_NAME.
        DB_PATH = myContext.getDatabasePath(DB_NAME).getAbsolutePath();

    }

    public void initializeDataBase() {
        // Opening the database is what fires onCreate (no file yet) or onUpgrade (stored version
        // below DB_VERSION). The flags are false until this call returns.
        getWritableDatabase();

        if (createDatabase || upgradeDatabase) {
            if (createDatabase || upgradeDatabase) {
                // On first creation and on upgrade alike, the asset overwrites the whole device
                // file. Rows saved earlier by saveQuizScore are therefore replaced by the asset's
                // contents.
                try {
                    copyDataBase();
                } catch (IOException e) {
                    // The IOException is rethrown as java.lang.Error, which callers are not
                    // required to catch.
                    throw new Error("Gagal menyalin database");
                }
            } else if (upgradeDatabase) {
                try {
                    FileHelper.copyFile(DB_PATH, OLD_DB_PATH);
                    copyDataBase();
                    SQLiteDatabase oldDB = SQLiteDatabase.openDatabase(OLD_DB_PATH,
                            null, SQLiteDatabase.OPEN_READWRITE);
                    SQLiteDatabase newDB = SQLiteDatabase.openDatabase(DB_PATH,
                            null, SQLiteDatabase.OPEN_READWRITE);
                } catch (IOException e) {
                    throw new Error("Gagal menyalin database");
                }
            }
        }
    }


    private void copyDataBase() throws IOException {
        // Closes the helper's own open database before the file underneath it is overwritten.
        close();

        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        FileHelper.copyFile(myInput, myOutput);
        // Opens the freshly copied file through the helper, then closes it again.
        getWritableDatabase().close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only the flag is set, because the tables come from the copied asset, not from CREATE
        // statements here.
        createDatabase = true;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The old and new version numbers are ignored; any upgrade leads to the same full copy.
        upgradeDatabase = true;
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    /**
     * Mengambil data kamus dari database lalu memasukannya ke list
     * @return List berisi data kamus aksara Sunda - arti
     */
    public List<KamusModel> getAllKamus() {

        List<KamusModel> kamuss = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM kamus_tb ORDER BY kamus_kata ASC", null);
        // looping menjajari data database sampai masing-masing objek dibuat

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();

            do {
                KamusModel kamus = new KamusModel();
                // getColumnIndexOrThrow throws IllegalArgumentException if the query result lacks
                // the named column.
                kamus.setKamus_id(cursor.getInt(cursor.getColumnIndexOrThrow("kamus_id")));
                kamus.setKamus_kata(cursor.getString(cursor.getColumnIndexOrThrow("kamus_kata")));
                kamus.setKamus_arti(cursor.getString(cursor.getColumnIndexOrThrow("kamus_arti")));
                kamus.setKamus_status(cursor.getInt(cursor.getColumnIndexOrThrow("kamus_status")));
                kamuss.add(kamus);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closing here means every call reopens the database through the helper.
        db.close();
        return kamuss;
    }


    public List<PeribahasaModel> getPeribahasa() {

        List<PeribahasaModel> peribahasas = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // With no ORDER BY, rows come back in whatever order SQLite returns them.
        Cursor cursor = db.rawQuery("SELECT * FROM peribahasa_tb", null);
        // looping menjajari data database sampai masing-masing objek dibuat

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();

            do {
                PeribahasaModel model = new PeribahasaModel();
                model.setIdperibahasa(cursor.getInt(cursor.getColumnIndexOrThrow("idperibahasa")));
                model.setMakna(cursor.getString(cursor.getColumnIndexOrThrow("makna")));
                model.setPeribahasa(cursor.getString(cursor.getColumnIndexOrThrow("peribahasa")));
                peribahasas.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return peribahasas;
    }


    public PeribahasaModel getRandom(int count) {


        double rand = Math.random();
        // Maps rand in [0, 1) to 1..count. For count 10 and rand 0.95: 9.5 + 1 = 10.5, truncated
        // to 10. For rand 0.0 the id is 1. The draw only hits every row if ids run 1..count
        // without gaps.
        int id = (int) (rand * count + 1);

        SQLiteDatabase db = getReadableDatabase();

        String query = "SELECT * FROM peribahasa_tb WHERE idperibahasa = " + id;

        PeribahasaModel model = new PeribahasaModel();
        Cursor cursor = db.rawQuery(query, null);

        // If no row has that id, the untouched model comes back with id 0 and null text. If
        // several rows match, the loop keeps the last one.
        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            do {
                model.setIdperibahasa(cursor.getInt(cursor.getColumnIndexOrThrow("idperibahasa")));
                model.setMakna(cursor.getString(cursor.getColumnIndexOrThrow("makna")));
                model.setPeribahasa(cursor.getString(cursor.getColumnIndexOrThrow("peribahasa")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return model;
    }



    public void saveQuizScore(String name, String datetime, int score,int correct,int wrong, int time) {
        SQLiteDatabase db = getWritableDatabase();
        // The values bind to the placeholders in order. The id column is not listed, so its value
        // is left to the table's own definition.
        db.execSQL("INSERT INTO score_tb (name,datetime,score,correct, wrong, time) VALUES (?,?,?,?,?,?) ", new Object[]{name, datetime,score,correct,wrong,time});
        db.close();
    }


    public List<ScoreModels> getScoreList() {

        List<ScoreModels> scoreModels = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Highest id first.
        Cursor cursor = db.rawQuery("SELECT * FROM score_tb ORDER BY id DESC", null);
        // looping menjajari data database sampai masing-masing objek dibuat

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();

            do {
                ScoreModels scoreModel = new ScoreModels();
                // Numeric columns are fetched as text and parsed with Integer.valueOf, so each
                // must hold a decimal integer string or parsing throws NumberFormatException.
                scoreModel.setId(Integer.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(SCORE_ID))));
                scoreModel.setCorrect(Integer.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(SCORE_CORRECT))));
                scoreModel.setWrong(Integer.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(SCORE_WRONG))));
                scoreModel.setScore(Integer.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(SCORE_INT))));
                scoreModel.setName(cursor.getString(cursor.getColumnIndexOrThrow(SCORE_NAME)));
                scoreModel.setDatetime(cursor.getString(cursor.getColumnIndexOrThrow(SCORE_DATETIME)));
                scoreModel.setTime(Integer.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(SCORE_TIME))));
                scoreModels.add(scoreModel);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return scoreModels;
    }


    public List<ScoreModels> getBestScore() {

        List<ScoreModels> scoreModels = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // LIMIT 1 keeps the list to at most one element. Among equal top scores, whichever row
        // SQLite returns first wins.
        Cursor cursor = db.rawQuery("SELECT * FROM score_tb ORDER BY score DESC LIMIT 1", null);
        // looping menjajari data database sampai masing-masing objek dibuat

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();

            do {
                ScoreModels scoreModel = new ScoreModels();
                scoreModel.setId(Integer.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(SCORE_ID))));
                scoreModel.setCorrect(Integer.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(SCORE_CORRECT))));
                scoreModel.setWrong(Integer.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(SCORE_WRONG))));
                scoreModel.setScore(Integer.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(SCORE_INT))));
                scoreModel.setName(cursor.getString(cursor.getColumnIndexOrThrow(SCORE_NAME)));
                scoreModel.setDatetime(cursor.getString(cursor.getColumnIndexOrThrow(SCORE_DATETIME)));
                scoreModel.setTime(Integer.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(SCORE_TIME))));
                scoreModels.add(scoreModel);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return scoreModels;
    }

    public void clearAllQuizHistory() {
        SQLiteDatabase db = getWritableDatabase();
        // Removes every score row but keeps the table, so later saveQuizScore calls still work.
        db.execSQL("DELETE FROM score_tb");
        db.close();
    }



}
