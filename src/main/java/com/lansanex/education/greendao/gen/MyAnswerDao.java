/*
 * Maps MyAnswer objects to rows of the MY_ANSWER SQLite table for greenDAO's AbstractDao, keyed by
 * a Long held in the "_id" column. Column k has Property ordinal k, statement bind index k+1 and
 * cursor position offset+k, so Properties, createTable, both bindValues methods and both
 * readEntity methods must list the columns in the same order. On insert, bindValues fills the
 * statement and updateKeyAfterInsert then copies the new row id into the entity. On read, readKey
 * and readEntity take the columns from a cursor starting at the given offset.
 */
package com.lansanex.education.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lansanex.education.bean.MyAnswer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "MY_ANSWER".
*/
public class MyAnswerDao extends AbstractDao<MyAnswer, Long> {

    /**
     * Table name as it appears, quoted, in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "MY_ANSWER";

    /**
     * Properties of entity MyAnswer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only ordinal 0 is flagged as the primary key (the true argument), and it maps to the
         * "_id" column rather than to a column named after the property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Subject_id = new Property(1, String.class, "subject_id", false, "subject_id");
        public final static Property Answer = new Property(2, String.class, "answer", false, "answer");
        public final static Property Image = new Property(3, String.class, "image", false, "image");
        public final static Property Use_time = new Property(4, String.class, "use_time", false, "use_time");
        /**
         * "select" is an SQL keyword; createTable quotes every column name, which is what lets it
         * be used as a column name here.
         */
        public final static Property Select = new Property(5, String.class, "select", false, "select");
        public final static Property Other_id = new Property(6, String.class, "other_id", false, "other_id");
        public final static Property Subject_category_id = new Property(7, String.class, "subject_category_id", false, "subject_category_id");
        public final static Property PractiseTaoti_record_id = new Property(8, String.class, "practiseTaoti_record_id", false, "practiseTaoti_record_id");
    }


    public MyAnswerDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session variant hands the DaoSession to the base class together with the table
     * configuration.
     */
    public MyAnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating a table that already exists is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite assign the id when none is bound and
        // never reuse ids of deleted rows; all other columns are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_ANSWER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"subject_id\" TEXT," + // 1: subject_id
                "\"answer\" TEXT," + // 2: answer
                "\"image\" TEXT," + // 3: image
                "\"use_time\" TEXT," + // 4: use_time
                "\"select\" TEXT," + // 5: select
                "\"other_id\" TEXT," + // 6: other_id
                "\"subject_category_id\" TEXT," + // 7: subject_category_id
                "\"practiseTaoti_record_id\" TEXT);"); // 8: practiseTaoti_record_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a missing table does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_ANSWER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyAnswer entity) {
        // Null fields are skipped instead of bound, so clearing first is what makes them NULL;
        // without it a reused statement would keep the previous entity's values in those slots.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite picks the id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bind indices are 1-based, one above the Property ordinal: subject_id has ordinal 1 and
        // binds at 2.
        String subject_id = entity.getSubject_id();
        if (subject_id != null) {
            stmt.bindString(2, subject_id);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(3, answer);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
        }
 
        String use_time = entity.getUse_time();
        if (use_time != null) {
            stmt.bindString(5, use_time);
        }
 
        String select = entity.getSelect();
        if (select != null) {
            stmt.bindString(6, select);
        }
 
        String other_id = entity.getOther_id();
        if (other_id != null) {
            stmt.bindString(7, other_id);
        }
 
        String subject_category_id = entity.getSubject_category_id();
        if (subject_category_id != null) {
            stmt.bindString(8, subject_category_id);
        }
 
        String practiseTaoti_record_id = entity.getPractiseTaoti_record_id();
        if (practiseTaoti_record_id != null) {
            stmt.bindString(9, practiseTaoti_record_id);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for the platform SQLiteStatement; the two
     * must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyAnswer entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String subject_id = entity.getSubject_id();
        if (subject_id != null) {
            stmt.bindString(2, subject_id);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(3, answer);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
        }
 
        String use_time = entity.getUse_time();
        if (use_time != null) {
            stmt.bindString(5, use_time);
        }
 
        String select = entity.getSelect();
        if (select != null) {
            stmt.bindString(6, select);
        }
 
        String other_id = entity.getOther_id();
        if (other_id != null) {
            stmt.bindString(7, other_id);
        }
 
        String subject_category_id = entity.getSubject_category_id();
        if (subject_category_id != null) {
            stmt.bindString(8, subject_category_id);
        }
 
        String practiseTaoti_record_id = entity.getPractiseTaoti_record_id();
        if (practiseTaoti_record_id != null) {
            stmt.bindString(9, practiseTaoti_record_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyAnswer readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, e.g. with offset 3 the id
        // is read from position 3 and practiseTaoti_record_id from position 11; every NULL column
        // becomes a null field.
        MyAnswer entity = new MyAnswer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // subject_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // answer
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // image
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // use_time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // select
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // other_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // subject_category_id
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // practiseTaoti_record_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyAnswer entity, int offset) {
        // Refills an existing instance in place, overwriting every field, including setting fields
        // to null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubject_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAnswer(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUse_time(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSelect(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOther_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSubject_category_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPractiseTaoti_record_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MyAnswer entity, long rowId) {
        // Because "_id" is declared INTEGER PRIMARY KEY, SQLite's rowid and the id are the same
        // value, so the row id is the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MyAnswer entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MyAnswer entity) {
        // Unlike getKey, this dereferences the entity directly, so it needs a non-null argument.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that MyAnswer instances can be changed after construction, which
        // the setters used by readEntity and updateKeyAfterInsert rely on.
        return true;
    }
    
}
