package com.belledex.zstg.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.Utils;

/**
 * The app's SQLite database. It holds the table search(words), the search history that
 * SearchActivity and SearchGoodsActivity read, add to and clear. The app has no Application
 * class, so the context is utilcode's Utils.getApp().
 */
public class DataBaseManager {

    private static final String DB_NAME = "zstg.db";
    private static final int DB_VERSION = 1;

    private static DataBaseManager instance;

    private final SQLiteOpenHelper helper;

    private DataBaseManager(Context context) {
        helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("create table if not exists search(id integer primary key autoincrement, words text)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DataBaseManager getInstance() {
        if (instance == null) {
            instance = new DataBaseManager(Utils.getApp());
        }
        return instance;
    }

    /**
     * The writable database; the same open handle on every call until closeDatabase().
     */
    public synchronized SQLiteDatabase openDatabase() {
        return helper.getWritableDatabase();
    }

    public synchronized void closeDatabase() {
        helper.close();
    }
}
