// Stand-in for the Polyv SDK demo layer (com.easefun.polyvsdk, in no artifact): plain player-screen parts, no real decoding.
package com.easefun.polyvsdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.easefun.polyvsdk.bean.PolyvDownloadInfo1;

import java.util.LinkedList;

/** The download list, one row per vid and bitrate, in insertion order. */
public class PolyvDownloadSQLiteHelper extends SQLiteOpenHelper {
    private static final String TABLE = "downloadlist";
    private static final String KEY = "vid = ? AND bitrate = ?";
    private static final String[] COLUMNS = {"vid", "duration", "filesize", "bitrate", "thumbnail", "num", "classId", "gradeId",
            "totalStep", "title", "percent", "total"};
    private static PolyvDownloadSQLiteHelper instance;
    private final Context context;

    private PolyvDownloadSQLiteHelper(Context context) {
        super(context, "polyv_downloadlist.db", null, 1);
        this.context = context;
    }

    public static synchronized PolyvDownloadSQLiteHelper getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PolyvDownloadSQLiteHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (vid TEXT NOT NULL, bitrate INTEGER NOT NULL, title TEXT, duration TEXT,"
                + " filesize INTEGER, thumbnail TEXT, num INTEGER, classId TEXT, gradeId TEXT, totalStep INTEGER,"
                + " percent INTEGER DEFAULT 0, total INTEGER DEFAULT 0, PRIMARY KEY (vid, bitrate))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(PolyvDownloadInfo1 info) {
        ContentValues values = new ContentValues();
        values.put("vid", info.getVid());
        values.put("bitrate", info.getBitrate());
        values.put("title", info.getTitle());
        values.put("duration", info.getDuration());
        values.put("filesize", info.getFilesize());
        values.put("thumbnail", info.getThumbnail());
        values.put("num", info.getNum());
        values.put("classId", info.getClassId());
        values.put("gradeId", info.getGrade_id());
        values.put("totalStep", info.getTotalStep());
        values.put("percent", info.getPercent());
        values.put("total", info.getTotal());
        getWritableDatabase().insert(TABLE, null, values);
    }

    public boolean isAdd(PolyvDownloadInfo1 info) {
        return !query(KEY, info.getVid(), String.valueOf(info.getBitrate())).isEmpty();
    }

    /** Stores the downloaded and total bytes. */
    public void update(PolyvDownloadInfo1 info, long percent, long total) {
        ContentValues values = new ContentValues();
        values.put("percent", percent);
        values.put("total", total);
        getWritableDatabase().update(TABLE, values, KEY, new String[]{info.getVid(), String.valueOf(info.getBitrate())});
    }

    public void delete(PolyvDownloadInfo1 info) {
        getWritableDatabase().delete(TABLE, KEY, new String[]{info.getVid(), String.valueOf(info.getBitrate())});
    }

    /** The first row of this vid, or null. */
    public PolyvDownloadInfo1 queryInfoByVid(String vid) {
        LinkedList<PolyvDownloadInfo1> rows = query("vid = ?", vid);
        return rows.isEmpty() ? null : rows.getFirst();
    }

    public LinkedList<PolyvDownloadInfo1> getAll() {
        return query(null);
    }

    private LinkedList<PolyvDownloadInfo1> query(String where, String... args) {
        LinkedList<PolyvDownloadInfo1> rows = new LinkedList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, COLUMNS, where, args, null, null, "rowid")) {
            while (c.moveToNext()) {
                PolyvDownloadInfo1 info = new PolyvDownloadInfo1(c.getString(0), c.getString(1), c.getLong(2), c.getInt(3),
                        c.getString(4), c.getInt(5), c.getString(6), c.getString(7), c.getInt(8));
                info.setTitle(c.getString(9));
                info.setPercent(c.getLong(10));
                info.setTotal(c.getLong(11));
                rows.add(info);
            }
        }
        return rows;
    }
}
