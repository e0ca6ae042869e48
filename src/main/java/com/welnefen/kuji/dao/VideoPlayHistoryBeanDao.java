/*
 * Maps VideoPlayHistoryBean objects to rows of one SQLite table for greenDAO. The static methods
 * create and drop the table and a unique index on VID plus USER_NAME. The base class calls
 * bindValues to fill insert and update statements, the readEntity methods to turn cursor rows back
 * into objects, and the key methods to tie the _id column to locolId. One column order holds
 * everywhere: the Properties ordinal is the cursor offset, the bind index is ordinal plus one, and
 * the CREATE TABLE lists the columns in that order, so a column added, removed or moved must
 * change in all of these places together.
 */
package com.welnefen.kuji.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VIDEO_PLAY_HISTORY_BEAN".
*/
public class VideoPlayHistoryBeanDao extends AbstractDao<VideoPlayHistoryBean, Long> {

    /**
     * Repeated as a literal inside the SQL strings below, so renaming the table means editing
     * those strings too.
     */
    public static final String TABLENAME = "VIDEO_PLAY_HISTORY_BEAN";

    /**
     * Properties of entity VideoPlayHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only key property (fourth argument true), stored in "_id": ordinal 0 is cursor
         * offset 0 and bind index 1.
         */
        public final static Property LocolId = new Property(0, Long.class, "locolId", true, "_id");
        public final static Property Vid = new Property(1, String.class, "vid", false, "VID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        /**
         * Primitive Java types map to NOT NULL columns and are always bound, while String and Long
         * fields may be stored as NULL.
         */
        public final static Property CurrentTime = new Property(3, long.class, "currentTime", false, "CURRENT_TIME");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Num = new Property(5, int.class, "num", false, "NUM");
        public final static Property Thumbnail = new Property(6, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property ClassId = new Property(7, String.class, "classId", false, "CLASS_ID");
        public final static Property Grade_id = new Property(8, String.class, "grade_id", false, "GRADE_ID");
        public final static Property Current = new Property(9, long.class, "current", false, "CURRENT");
        public final static Property Total = new Property(10, long.class, "total", false, "TOTAL");
        public final static Property CurPer = new Property(11, int.class, "curPer", false, "CUR_PER");
        public final static Property Time = new Property(12, long.class, "time", false, "TIME");
        /**
         * Kept as an INTEGER column holding 1 or 0, since SQLite has no boolean type.
         */
        public final static Property IsChecked = new Property(13, boolean.class, "isChecked", false, "IS_CHECKED");
        public final static Property Label = new Property(14, String.class, "label", false, "LABEL");
        public final static Property ItemType = new Property(15, int.class, "itemType", false, "ITEM_TYPE");
        public final static Property IntParam1 = new Property(16, int.class, "intParam1", false, "INT_PARAM1");
        public final static Property IntParam2 = new Property(17, int.class, "intParam2", false, "INT_PARAM2");
        public final static Property StrParam1 = new Property(18, String.class, "strParam1", false, "STR_PARAM1");
        public final static Property StrParam2 = new Property(19, String.class, "strParam2", false, "STR_PARAM2");
    };


    public VideoPlayHistoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor links the DAO to a DaoSession, as DaoSession does when it builds its DAO.
     */
    public VideoPlayHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both the table and the index, so a second call with true leaves
        // existing schema alone, while with false it fails once the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, SQLite treats it as the rowid and assigns one when
        // the row is inserted with a null id. The unique index makes a second row with the same
        // VID and USER_NAME fail with a constraint error; SQLite counts NULLs as distinct there,
        // so rows whose vid or userName is null never collide.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_PLAY_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: locolId
                "\"VID\" TEXT," + // 1: vid
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"CURRENT_TIME\" INTEGER NOT NULL ," + // 3: currentTime
                "\"TITLE\" TEXT," + // 4: title
                "\"NUM\" INTEGER NOT NULL ," + // 5: num
                "\"THUMBNAIL\" TEXT," + // 6: thumbnail
                "\"CLASS_ID\" TEXT," + // 7: classId
                "\"GRADE_ID\" TEXT," + // 8: grade_id
                "\"CURRENT\" INTEGER NOT NULL ," + // 9: current
                "\"TOTAL\" INTEGER NOT NULL ," + // 10: total
                "\"CUR_PER\" INTEGER NOT NULL ," + // 11: curPer
                "\"TIME\" INTEGER NOT NULL ," + // 12: time
                "\"IS_CHECKED\" INTEGER NOT NULL ," + // 13: isChecked
                "\"LABEL\" TEXT," + // 14: label
                "\"ITEM_TYPE\" INTEGER NOT NULL ," + // 15: itemType
                "\"INT_PARAM1\" INTEGER NOT NULL ," + // 16: intParam1
                "\"INT_PARAM2\" INTEGER NOT NULL ," + // 17: intParam2
                "\"STR_PARAM1\" TEXT," + // 18: strParam1
                "\"STR_PARAM2\" TEXT);"); // 19: strParam2
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_VIDEO_PLAY_HISTORY_BEAN_VID_DESC_USER_NAME_DESC ON \"VIDEO_PLAY_HISTORY_BEAN\"" +
                " (\"VID\" DESC,\"USER_NAME\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_PLAY_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoPlayHistoryBean entity) {
        // Null fields are skipped, not bound, so old bindings must be cleared first; a cleared
        // parameter is written as NULL. Without this, a reused statement that last wrote title "A"
        // would also give "A" to a following entity whose title is null.
        stmt.clearBindings();
 
        Long locolId = entity.getLocolId();
        if (locolId != null) {
            stmt.bindLong(1, locolId);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(2, vid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        // Primitive getters can't return null, so these values are bound every time.
        stmt.bindLong(4, entity.getCurrentTime());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        stmt.bindLong(6, entity.getNum());
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(7, thumbnail);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(8, classId);
        }
 
        String grade_id = entity.getGrade_id();
        if (grade_id != null) {
            stmt.bindString(9, grade_id);
        }
        stmt.bindLong(10, entity.getCurrent());
        stmt.bindLong(11, entity.getTotal());
        stmt.bindLong(12, entity.getCurPer());
        stmt.bindLong(13, entity.getTime());
        // The read side treats any nonzero value as true, so only 0 means false.
        stmt.bindLong(14, entity.getIsChecked() ? 1L: 0L);
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(15, label);
        }
        stmt.bindLong(16, entity.getItemType());
        stmt.bindLong(17, entity.getIntParam1());
        stmt.bindLong(18, entity.getIntParam2());
 
        String strParam1 = entity.getStrParam1();
        if (strParam1 != null) {
            stmt.bindString(19, strParam1);
        }
 
        String strParam2 = entity.getStrParam2();
        if (strParam2 != null) {
            stmt.bindString(20, strParam2);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, for a raw Android statement; the two must be
     * kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoPlayHistoryBean entity) {
        stmt.clearBindings();
 
        Long locolId = entity.getLocolId();
        if (locolId != null) {
            stmt.bindLong(1, locolId);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(2, vid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        stmt.bindLong(4, entity.getCurrentTime());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        stmt.bindLong(6, entity.getNum());
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(7, thumbnail);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(8, classId);
        }
 
        String grade_id = entity.getGrade_id();
        if (grade_id != null) {
            stmt.bindString(9, grade_id);
        }
        stmt.bindLong(10, entity.getCurrent());
        stmt.bindLong(11, entity.getTotal());
        stmt.bindLong(12, entity.getCurPer());
        stmt.bindLong(13, entity.getTime());
        stmt.bindLong(14, entity.getIsChecked() ? 1L: 0L);
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(15, label);
        }
        stmt.bindLong(16, entity.getItemType());
        stmt.bindLong(17, entity.getIntParam1());
        stmt.bindLong(18, entity.getIntParam2());
 
        String strParam1 = entity.getStrParam1();
        if (strParam1 != null) {
            stmt.bindString(19, strParam1);
        }
 
        String strParam2 = entity.getStrParam2();
        if (strParam2 != null) {
            stmt.bindString(20, strParam2);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column, so it sits at the offset itself; a NULL _id gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VideoPlayHistoryBean readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start anywhere in a wider row: with offset 3, vid
        // is read from column 4 and strParam2 from column 22. Nullable columns are checked with
        // isNull first so they come back as null instead of a default value.
        VideoPlayHistoryBean entity = new VideoPlayHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // locolId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // vid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.getLong(offset + 3), // currentTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.getInt(offset + 5), // num
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // thumbnail
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // classId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // grade_id
            cursor.getLong(offset + 9), // current
            cursor.getLong(offset + 10), // total
            cursor.getInt(offset + 11), // curPer
            cursor.getLong(offset + 12), // time
            cursor.getShort(offset + 13) != 0, // isChecked
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // label
            cursor.getInt(offset + 15), // itemType
            cursor.getInt(offset + 16), // intParam1
            cursor.getInt(offset + 17), // intParam2
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // strParam1
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // strParam2
        );
        return entity;
    }
     
    /**
     * Refreshes an object that already exists in place, reading the same offsets as the
     * constructor-based version above.
     */
    @Override
    public void readEntity(Cursor cursor, VideoPlayHistoryBean entity, int offset) {
        entity.setLocolId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCurrentTime(cursor.getLong(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNum(cursor.getInt(offset + 5));
        entity.setThumbnail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClassId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGrade_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCurrent(cursor.getLong(offset + 9));
        entity.setTotal(cursor.getLong(offset + 10));
        entity.setCurPer(cursor.getInt(offset + 11));
        entity.setTime(cursor.getLong(offset + 12));
        // Matches the 1/0 binding in bindValues.
        entity.setIsChecked(cursor.getShort(offset + 13) != 0);
        entity.setLabel(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setItemType(cursor.getInt(offset + 15));
        entity.setIntParam1(cursor.getInt(offset + 16));
        entity.setIntParam2(cursor.getInt(offset + 17));
        entity.setStrParam1(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setStrParam2(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /**
     * After an insert, copies the rowid that SQLite gave into locolId; since _id is the rowid
     * alias they match, so a bean inserted with null locolId that gets row 7 now holds 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(VideoPlayHistoryBean entity, long rowId) {
        entity.setLocolId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoPlayHistoryBean entity) {
        if(entity != null) {
            return entity.getLocolId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(VideoPlayHistoryBean entity) {
        return entity.getLocolId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
