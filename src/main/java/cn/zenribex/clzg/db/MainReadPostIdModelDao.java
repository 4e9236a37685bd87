/*
 * Maps MainReadPostIdModel to a table whose only column is an integer primary key, so each row
 * just records that an id is present. The key is a primitive long, so an entity always has a key
 * to bind, and a new object has id 0 unless it is set. Inserting an id that is already stored
 * fails on the primary key unless insertOrReplace is used.
 */
package cn.zenribex.clzg.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.zenribex.clzg.model.MainReadPostIdModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MAIN_READ_POST_ID_MODEL": the ids of the posts already read.
*/
public class MainReadPostIdModelDao extends AbstractDao<MainReadPostIdModel, Long> {

    public static final String TABLENAME = "MAIN_READ_POST_ID_MODEL";

    /**
     * Properties of entity MainReadPostIdModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * A primitive long key can never be null, which is why readKey and bindValues skip the
         * null checks the other DAOs have.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
    }


    public MainReadPostIdModelDao(DaoConfig config) {
        super(config);
    }
    
    public MainReadPostIdModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MAIN_READ_POST_ID_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIN_READ_POST_ID_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MainReadPostIdModel entity) {
        stmt.clearBindings();
        // Always bound, even when it is 0 from a new object, so SQLite never picks a row id for
        // this table.
        stmt.bindLong(1, entity.getId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MainReadPostIdModel entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no isNull check because the column is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MainReadPostIdModel readEntity(Cursor cursor, int offset) {
        MainReadPostIdModel entity = new MainReadPostIdModel( //
            cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MainReadPostIdModel entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MainReadPostIdModel entity, long rowId) {
        // For an INTEGER PRIMARY KEY the rowId is the _id value, so this writes back the id that
        // was bound; inserting id 42 returns rowId 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MainReadPostIdModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MainReadPostIdModel entity) {
        // It always throws because a primitive key is always present. Library calls that depend on
        // hasKey, such as save, therefore fail for this entity; use insert, insertOrReplace or
        // update instead.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
