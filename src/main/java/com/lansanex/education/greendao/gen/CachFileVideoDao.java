/*
 * Maps CachFileVideo objects to rows of the CACH_FILE_VIDEO table for greenDAO. Property ordinals,
 * CREATE TABLE columns, bind indexes and cursor offsets all follow the same order: id, lesson_id,
 * vid, course_id, name, file_size. The greenDAO base class calls bindValues to write an entity,
 * readEntity or readKey to read one, and updateKeyAfterInsert to hand the new row id back to the
 * entity. Changing a column means changing all of these places together.
 */
package com.lansanex.education.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lansanex.education.bean.CachFileVideo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "CACH_FILE_VIDEO".
*/
public class CachFileVideoDao extends AbstractDao<CachFileVideo, Long> {

    public static final String TABLENAME = "CACH_FILE_VIDEO";

    /**
     * Properties of entity CachFileVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark the primary key, which maps to the _id column, while
         * the other properties use their own names as column names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Lesson_id = new Property(1, String.class, "lesson_id", false, "lesson_id");
        public final static Property Vid = new Property(2, String.class, "vid", false, "vid");
        public final static Property Course_id = new Property(3, String.class, "course_id", false, "course_id");
        public final static Property Name = new Property(4, String.class, "name", false, "name");
        public final static Property File_size = new Property(5, String.class, "file_size", false, "file_size");
    }


    public CachFileVideoDao(DaoConfig config) {
        super(config);
    }
    
    public CachFileVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite assign the id when NULL is bound, and
        // AUTOINCREMENT keeps it from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"CACH_FILE_VIDEO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"lesson_id\" TEXT," + // 1: lesson_id
                "\"vid\" TEXT," + // 2: vid
                "\"course_id\" TEXT," + // 3: course_id
                "\"name\" TEXT," + // 4: name
                "\"file_size\" TEXT);"); // 5: file_size
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACH_FILE_VIDEO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CachFileVideo entity) {
        // Clearing first leaves every unbound parameter NULL, so a null field is stored as NULL
        // rather than a value left from the entity bound before.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameter indexes start at 1, so property ordinal n binds at index n plus 1;
            // a null id stays NULL and lets SQLite assign it.
            stmt.bindLong(1, id);
        }
 
        String lesson_id = entity.getLesson_id();
        if (lesson_id != null) {
            stmt.bindString(2, lesson_id);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(3, vid);
        }
 
        String course_id = entity.getCourse_id();
        if (course_id != null) {
            stmt.bindString(4, course_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String file_size = entity.getFile_size();
        if (file_size != null) {
            stmt.bindString(6, file_size);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CachFileVideo entity) {
        // Same bindings as the DatabaseStatement version, for a raw Android SQLiteStatement; the
        // two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lesson_id = entity.getLesson_id();
        if (lesson_id != null) {
            stmt.bindString(2, lesson_id);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(3, vid);
        }
 
        String course_id = entity.getCourse_id();
        if (course_id != null) {
            stmt.bindString(4, course_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String file_size = entity.getFile_size();
        if (file_size != null) {
            stmt.bindString(6, file_size);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key sits at offset
        // plus 0; a NULL column yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CachFileVideo readEntity(Cursor cursor, int offset) {
        // Arguments follow the CachFileVideo constructor order, which is also the column order;
        // with offset 0, column 3 becomes course_id.
        CachFileVideo entity = new CachFileVideo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lesson_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // vid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // course_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // file_size
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CachFileVideo entity, int offset) {
        // Overwrites every field of the given object, setting null where a column is NULL, so
        // nothing from its earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLesson_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCourse_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFile_size(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CachFileVideo entity, long rowId) {
        // Copies the row id SQLite assigned into the entity; for example, the first insert into an
        // empty table gives id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CachFileVideo entity) {
        // Returns null both for a null entity and for an entity not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CachFileVideo entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO write keys and fresh values into existing entity objects through
        // updateKeyAfterInsert and the three-argument readEntity.
        return true;
    }
    
}
