/*
 * Stores CursorTagModel objects in the CURSOR_TAG_MODEL table through greenDAO's AbstractDao,
 * using two columns: a long id and a nullable name. bindValues writes id at index 1 and name at
 * index 2, readEntity reads them back from offset and offset + 1, and updateKeyAfterInsert copies
 * the new row id into the entity.
 */
package cn.zenribex.clzg.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.zenribex.clzg.model.CursorTagModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CURSOR_TAG_MODEL".
*/
public class CursorTagModelDao extends AbstractDao<CursorTagModel, Long> {

    public static final String TABLENAME = "CURSOR_TAG_MODEL";

    /**
     * Properties of entity CursorTagModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The Java field id maps to the column _id and name maps to NAME, so raw queries must use
         * these column names rather than the field names.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }


    public CursorTagModelDao(DaoConfig config) {
        super(config);
    }
    
    public CursorTagModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it is the SQLite row id, the same
        // value that updateKeyAfterInsert receives.
        db.execSQL("CREATE TABLE " + constraint + "\"CURSOR_TAG_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURSOR_TAG_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CursorTagModel entity) {
        // Clearing first matters because a null name is skipped; without it, a reused statement
        // would keep the last entity's name.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    /**
     * Mirror of the method above for Android's SQLiteStatement; both must bind the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CursorTagModel entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CursorTagModel readEntity(Cursor cursor, int offset) {
        // A NULL in NAME becomes a null name, while id is read as a primitive long.
        CursorTagModel entity = new CursorTagModel( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CursorTagModel entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CursorTagModel entity, long rowId) {
        // The row id from the insert becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CursorTagModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CursorTagModel entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key"); 
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
