/*
 * Stores notification records in one SQLite table and reads them back per user. Each row holds a
 * user id, type, content, read flag and insertion time. addData stamps the time on insert, getData
 * returns only the content strings for one user with the newest first, and deleteData removes
 * every row for a user. The synchronized getInstance creates one shared helper on its first call.
 */
package com.dalletia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DBDownloadManager extends SQLiteOpenHelper {

    public static String DBNAME = "cashpanda.db";
    public static int VERSION = 1;
    public static String NOTIFICATION_TABLE = "notifications";
    public static String _id = "_id";
    public static String KEY_USERID = "key_user_id";
    public static String KEY_TYPE = "key_type";
    public static String KEY_CONTENT = "_key_content";
    public static String KEY_IS_READ = "key_is_read";
    public static String KEY_TIME = "key_time";

    /**
     * Shared helper, created on the first getInstance call and reused after that, so later calls
     * ignore the context they pass.
     */
    private static DBDownloadManager instance;

    public DBDownloadManager(Context context) {
        super(context, DBNAME, null, VERSION);
    }

    public static synchronized DBDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DBDownloadManager(context);
        }
        return instance;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except the key is TEXT, so the read flag and the millisecond time are
        // stored as strings. ORDER BY on KEY_TIME therefore compares text, which matches numeric
        // order only while the timestamps have the same number of digits.
        String createNotificationTable = "CREATE TABLE if not exists " + NOTIFICATION_TABLE + " ( " + _id + " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_USERID + " TEXT, " + KEY_TYPE + " TEXT, " + KEY_CONTENT + " TEXT, " + KEY_IS_READ + " TEXT, " + KEY_TIME + " TEXT);";
        db.execSQL(createNotificationTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A schema version change drops and recreates the table, so any version bump discards
        // every stored notification.
        String dropNotificationTable = "DROP TABLE IF EXISTS " + NOTIFICATION_TABLE;
        db.execSQL(dropNotificationTable);
        onCreate(db);
    }


    public void addData(String userid, String type, String data, String isread) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_USERID, userid);
            values.put(KEY_TYPE, type);
            values.put(KEY_CONTENT, data);
            values.put(KEY_IS_READ, isread);
            // Epoch milliseconds at insert time, as a decimal string; getData sorts on this value.
            values.put(KEY_TIME, String.valueOf(System.currentTimeMillis()));

            // insert returns the new row id, or -1 if the row could not be added; either way the
            // value is only logged.
            long i = db.insert(NOTIFICATION_TABLE, null, values);
            Log.d("msg", "Insert Id : " + i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteData(long user_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Matches rows whose user column equals the decimal text of user_id, so 42 matches the
            // stored text "42".
            db.delete(NOTIFICATION_TABLE, KEY_USERID + "=?", new String[]{user_id + ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public List<String> getData(String user_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        List<String> list = new ArrayList<>();
        try {
            Cursor mCrs = db.rawQuery("SELECT * FROM " + NOTIFICATION_TABLE + " WHERE " + KEY_USERID + "=? ORDER BY " + KEY_TIME + " DESC", new String[]{String.valueOf(user_id)});
            if (mCrs != null && mCrs.getCount() > 0) {
                mCrs.moveToFirst();
                do {
                    // Only the content column is collected; the type, read flag and time of each
                    // row are dropped.
                    list.add(mCrs.getString(mCrs.getColumnIndex(KEY_CONTENT)));
                } while (mCrs.moveToNext());
            }
            if (mCrs != null && !mCrs.isClosed()) {
                mCrs.close();
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields an empty list, so callers cannot tell an error from a user with
            // no rows.
            return new ArrayList<String>();
        }
    }
}
