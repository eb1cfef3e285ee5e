/*
 * Maps CourseCach entities to and from the COURSE_CACH SQLite table for greenDAO. Each entry in
 * Properties gives a column's ordinal, Java type and column name. createTable lays the columns out
 * in that same order, and the bind and read methods depend on it: statement index is ordinal + 1,
 * and cursor column is offset + ordinal. The _id column holds the key; an entity inserted with a
 * null id gets its row id from SQLite, and updateKeyAfterInsert writes that id back onto the
 * entity. DaoSession builds this DAO with its own session config.
 */
package com.lansanex.education.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lansanex.education.bean.CourseCach;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "COURSE_CACH".
*/
public class CourseCachDao extends AbstractDao<CourseCach, Long> {

    public static final String TABLENAME = "COURSE_CACH";

    /**
     * Properties of entity CourseCach.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key, mapped to column "_id". Ordinal 0 makes
         * it statement parameter 1 and cursor column offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Course_id = new Property(1, String.class, "course_id", false, "course_id");
        public final static Property Title = new Property(2, String.class, "title", false, "title");
        public final static Property Introductio = new Property(3, String.class, "introductio", false, "introductio");
        public final static Property Course_group_id = new Property(4, String.class, "course_group_id", false, "course_group_id");
        public final static Property Course_region_id = new Property(5, String.class, "course_region_id", false, "course_region_id");
        /**
         * LessonNum, AllLesson and CourseSize are primitive ints, so their columns are NOT NULL
         * and they are bound every time. All String columns may hold NULL.
         */
        public final static Property LessonNum = new Property(6, int.class, "lessonNum", false, "lessonNum");
        public final static Property AllLesson = new Property(7, int.class, "allLesson", false, "allLesson");
        public final static Property CourseSize = new Property(8, int.class, "courseSize", false, "courseSize");
        public final static Property Dateline = new Property(9, String.class, "dateline", false, "dateline");
        public final static Property Cachfile_id = new Property(10, String.class, "cachfile_id", false, "cachfile_id");
    }


    /**
     * Builds the DAO without a session.
     */
    public CourseCachDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession calls this form with its own cloned config.
     */
    public CourseCachDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS \"COURSE_CACH\"".
        // With false, creating an existing table makes SQLite report an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals and the bind indices. Adding or
        // reordering a column means changing all three, plus both readEntity methods.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_CACH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"course_id\" TEXT," + // 1: course_id
                "\"title\" TEXT," + // 2: title
                "\"introductio\" TEXT," + // 3: introductio
                "\"course_group_id\" TEXT," + // 4: course_group_id
                "\"course_region_id\" TEXT," + // 5: course_region_id
                "\"lessonNum\" INTEGER NOT NULL," + // 6: lessonNum
                "\"allLesson\" INTEGER NOT NULL," + // 7: allLesson
                "\"courseSize\" INTEGER NOT NULL," + // 8: courseSize
                "\"dateline\" TEXT," + // 9: dateline
                "\"cachfile_id\" TEXT);"); // 10: cachfile_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_CACH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseCach entity) {
        // Clearing is needed because a statement is reused across entities and null fields skip
        // binding. Cleared parameters become NULL, so a null field is stored as NULL instead of
        // the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next row id for the
        // AUTOINCREMENT key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String course_id = entity.getCourse_id();
        if (course_id != null) {
            stmt.bindString(2, course_id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String introductio = entity.getIntroductio();
        if (introductio != null) {
            stmt.bindString(4, introductio);
        }
 
        String course_group_id = entity.getCourse_group_id();
        if (course_group_id != null) {
            stmt.bindString(5, course_group_id);
        }
 
        String course_region_id = entity.getCourse_region_id();
        if (course_region_id != null) {
            stmt.bindString(6, course_region_id);
        }
 
        // The three int fields are bound unconditionally to satisfy their NOT NULL columns. An
        // unset value is stored as 0.
        stmt.bindLong(7, entity.getLessonNum());
 
        stmt.bindLong(8, entity.getAllLesson());
 
        stmt.bindLong(9, entity.getCourseSize());
 
        String dateline = entity.getDateline();
        if (dateline != null) {
            stmt.bindString(10, dateline);
        }
 
        String cachfile_id = entity.getCachfile_id();
        if (cachfile_id != null) {
            stmt.bindString(11, cachfile_id);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the Android statement type. The two must
     * stay identical so both write paths store the same columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseCach entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String course_id = entity.getCourse_id();
        if (course_id != null) {
            stmt.bindString(2, course_id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String introductio = entity.getIntroductio();
        if (introductio != null) {
            stmt.bindString(4, introductio);
        }
 
        String course_group_id = entity.getCourse_group_id();
        if (course_group_id != null) {
            stmt.bindString(5, course_group_id);
        }
 
        String course_region_id = entity.getCourse_region_id();
        if (course_region_id != null) {
            stmt.bindString(6, course_region_id);
        }
 
        stmt.bindLong(7, entity.getLessonNum());
 
        stmt.bindLong(8, entity.getAllLesson());
 
        stmt.bindLong(9, entity.getCourseSize());
 
        String dateline = entity.getDateline();
        if (dateline != null) {
            stmt.bindString(10, dateline);
        }
 
        String cachfile_id = entity.getCachfile_id();
        if (cachfile_id != null) {
            stmt.bindString(11, cachfile_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL. offset lets this entity's columns start
        // partway along a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CourseCach readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + ordinal. For example, with offset 3, course_id comes from
        // cursor column 4 and lessonNum from column 9. The int columns are read without a null
        // check because their columns are NOT NULL.
        CourseCach entity = new CourseCach( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // course_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // introductio
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // course_group_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // course_region_id
            cursor.getInt(offset + 6), // lessonNum
            cursor.getInt(offset + 7), // allLesson
            cursor.getInt(offset + 8), // courseSize
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // dateline
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // cachfile_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CourseCach entity, int offset) {
        // Refreshes an existing entity in place, using the same column order as the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourse_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIntroductio(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCourse_group_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCourse_region_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLessonNum(cursor.getInt(offset + 6));
        entity.setAllLesson(cursor.getInt(offset + 7));
        entity.setCourseSize(cursor.getInt(offset + 8));
        entity.setDateline(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCachfile_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CourseCach entity, long rowId) {
        // Copies the SQLite row id onto the entity and returns it as the key. For example, rowId
        // 42 sets id 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CourseCach entity) {
        // Null-safe. A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CourseCach entity) {
        // Unlike getKey, this reads entity.getId() directly, so a null entity throws
        // NullPointerException. A false result means the entity has no row id yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update calls for this entity type.
        return true;
    }
    
}
