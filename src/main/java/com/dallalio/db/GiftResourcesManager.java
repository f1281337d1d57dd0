/*
 * Keeps gift resource records in one SQLite table, reached through a single shared instance. Every
 * public method is synchronized on that instance and gets the database through db(context), which
 * creates the helper from the application context on first use. Writes turn a GiftResources into
 * column values with toValues, which leaves out the row id so SQLite assigns it. Reads map cursor
 * rows back through fromCursor, which depends on the fixed COLUMNS order. Updates and deletes find
 * their row by gift_id, not by row id.
 */
package com.dallalio.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物资源的本地 SQLite 存储：记录每个礼物资源包的下载地址和下载状态
 */
public class GiftResourcesManager {

    private static final String DB_NAME = "gift_resources.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "gift_resources";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_GIFT_ID = "gift_id";
    private static final String COLUMN_FILE = "file";
    private static final String COLUMN_SIZE = "size";
    private static final String COLUMN_STATUS = "status";
    /**
     * fromCursor reads by index, so this order must stay in step with the constructor arguments:
     * _id, gift_id, file, size, status.
     */
    private static final String[] COLUMNS = {COLUMN_ID, COLUMN_GIFT_ID, COLUMN_FILE, COLUMN_SIZE, COLUMN_STATUS};

    /**
     * Null until the first db() call; it is only touched from synchronized methods, so two threads
     * cannot both create a helper.
     */
    private DbHelper mHelper;

    private GiftResourcesManager() {
    }

    /**
     * Holder idiom: the instance is created the first time getInstance touches this class, and
     * class initialization guarantees there is only one even under concurrent first calls.
     */
    private static class SingletonHolder {
        private static final GiftResourcesManager instance = new GiftResourcesManager();
    }

    public static GiftResourcesManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 新增一条记录，成功后回填行 id
     */
    public synchronized void addGiftResources(Context context, GiftResources giftResources) {
        // insert returns -1 when the row cannot be written, for example when gift_id already
        // exists in the UNIQUE column; the object's id then keeps its old value.
        long rowId = db(context).insert(TABLE, null, toValues(giftResources));
        if (rowId != -1) {
            giftResources.setId(rowId);
        }
    }

    /**
     * 按礼物 id 删除记录
     */
    public synchronized void deleteGiftResources(Context context, GiftResources giftResources) {
        db(context).delete(TABLE, COLUMN_GIFT_ID + " = ?", new String[]{giftResources.getGift_id()});
    }

    /**
     * 按礼物 id 更新地址、大小和状态
     */
    public synchronized void updateGiftResources(Context context, GiftResources giftResources) {
        // toValues has no _id, so the row id is never rewritten; if no row has this gift_id,
        // nothing is updated and nothing is inserted.
        db(context).update(TABLE, toValues(giftResources), COLUMN_GIFT_ID + " = ?",
                new String[]{giftResources.getGift_id()});
    }

    /**
     * 按礼物 id 查一条，没有时返回 null
     */
    public synchronized GiftResources unique(Context context, String giftId) {
        // gift_id is NOT NULL, so no row could match a null id anyway.
        if (giftId == null) {
            return null;
        }
        // A limit of "1" is enough because gift_id is UNIQUE; try-with-resources closes the cursor
        // on every return path.
        try (Cursor cursor = db(context).query(TABLE, COLUMNS, COLUMN_GIFT_ID + " = ?",
                new String[]{giftId}, null, null, null, "1")) {
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        }
    }

    /**
     * 全部记录，按入库顺序
     */
    public synchronized List<GiftResources> queryGiftResourcesAll(Context context) {
        List<GiftResources> list = new ArrayList<>();
        // Sorting by the autoincrement _id gives insertion order; an empty table gives an empty
        // list, not null.
        try (Cursor cursor = db(context).query(TABLE, COLUMNS, null, null, null, null, COLUMN_ID + " ASC")) {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        }
        return list;
    }

    private SQLiteDatabase db(Context context) {
        if (mHelper == null) {
            mHelper = new DbHelper(context.getApplicationContext());
        }
        // The helper caches the open database, so after the first call this returns the same
        // connection without reopening it.
        return mHelper.getWritableDatabase();
    }

    private static ContentValues toValues(GiftResources giftResources) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_GIFT_ID, giftResources.getGift_id());
        values.put(COLUMN_FILE, giftResources.getFile());
        values.put(COLUMN_SIZE, giftResources.getSize());
        values.put(COLUMN_STATUS, giftResources.getStatus());
        return values;
    }

    /**
     * Indexes 0 to 4 follow COLUMNS; a cursor built with another projection would put values into
     * the wrong fields.
     */
    private static GiftResources fromCursor(Cursor cursor) {
        return new GiftResources(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                cursor.getString(3), cursor.getInt(4));
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_GIFT_ID + " TEXT NOT NULL UNIQUE, "
                    + COLUMN_FILE + " TEXT, "
                    + COLUMN_SIZE + " TEXT, "
                    + COLUMN_STATUS + " INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops the table and builds it again, so every stored record is
            // lost.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
