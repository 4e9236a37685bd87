/*
 * Caches pending events in a SQLite table named events, inside a database file named packageName
 * plus ".sensorsdata". The three-argument getInstance builds one process-wide instance and the
 * no-argument one hands it out afterwards. addJSON inserts a row and reports how many rows the
 * table now holds.
 */
package cn.zenribex.clzg.data.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.zenribex.clzg.data.util.SALog;

import org.json.JSONObject;

/**
 * 待发送事件的本地缓存（SQLite 表 events：data 为事件 json，created_at 为写入时间）
 */
public class DbAdapter {

    private static final String TAG = "SA.DbAdapter";

    private static final String TABLE_EVENTS = "events";

    private static final int DATABASE_VERSION = 1;

    private static DbAdapter instance;

    private final SQLiteOpenHelper mDbHelper;

    private DbAdapter(Context context, String packageName, SQLiteDatabase.CursorFactory factory) {
        mDbHelper = new SQLiteOpenHelper(context, packageName + ".sensorsdata", factory, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE_EVENTS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL, created_at INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // A version bump drops and recreates the table, so every cached event is discarded
                // on upgrade.
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENTS);
                onCreate(db);
            }
        };
    }

    /**
     * Only the first call's arguments count; later calls return the existing instance and ignore
     * what they pass.
     */
    public static synchronized DbAdapter getInstance(Context context, String packageName, SQLiteDatabase.CursorFactory factory) {
        if (instance == null) {
            instance = new DbAdapter(context, packageName, factory);
        }
        return instance;
    }

    /**
     * Throws until the three-argument overload has run once.
     */
    public static synchronized DbAdapter getInstance() {
        if (instance == null) {
            throw new IllegalStateException("The static method getInstance(Context context, String packageName, CursorFactory factory) should be called before calling getInstance()");
        }
        return instance;
    }

    /**
     * 写入一条事件，返回缓存里的事件数；失败时返回 -1
     */
    public int addJSON(JSONObject j) {
        try {
            SQLiteDatabase db = mDbHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("data", j.toString());
            cv.put("created_at", System.currentTimeMillis());
            db.insert(TABLE_EVENTS, null, cv);
            // The count covers every row, including the one just inserted: with three cached
            // events this returns 4.
            Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + TABLE_EVENTS, null);
            try {
                return c.moveToFirst() ? c.getInt(0) : 0;
            } finally {
                c.close();
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
        // Any exception while opening, writing or counting yields -1.
        return -1;
    }
}
