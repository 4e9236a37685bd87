/*
 * Maps SearchKeyModel objects to rows of the "search_key" table through greenDAO, with the keyword
 * text as primary key and an integer count beside it. greenDAO calls createTable and dropTable for
 * schema setup, the bindValues overloads when writing a row, and readKey and readEntity when
 * turning cursor rows back into objects. Positions 0 and 1 are shared by the Properties ordinals,
 * the SQL column order, every bind and every read.
 */
package cn.zenribex.clzg.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.zenribex.clzg.model.SearchKeyModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SearchKeyModelDao extends AbstractDao<SearchKeyModel, String> {

    public static final String TABLENAME = "search_key";

    /**
     * Properties of entity SearchKeyModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name; the ordinal equals the cursor offset used in readEntity and is one less than the
         * bind index.
         */
        public final static Property Keyword = new Property(0, String.class, "keyword", true, "keyword");
        public final static Property Num = new Property(1, int.class, "num", false, "num");
    }


    public SearchKeyModelDao(DaoConfig config) {
        super(config);
    }
    
    public SearchKeyModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"search_key\" (" + //
                "\"keyword\" TEXT PRIMARY KEY NOT NULL ," + // 0: keyword
                "\"num\" INTEGER NOT NULL );"); // 1: num
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"search_key\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchKeyModel entity) {
        // A reused statement keeps earlier bindings, so clearing comes first; a null keyword is
        // then left unbound, which SQLite stores as NULL, and the NOT NULL primary key rejects it.
        stmt.clearBindings();
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(1, keyword);
        }
        stmt.bindLong(2, entity.getNum());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchKeyModel entity) {
        stmt.clearBindings();
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(1, keyword);
        }
        stmt.bindLong(2, entity.getNum());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the key is read at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchKeyModel readEntity(Cursor cursor, int offset) {
        SearchKeyModel entity = new SearchKeyModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // keyword
            cursor.getInt(offset + 1) // num
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchKeyModel entity, int offset) {
        entity.setKeyword(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNum(cursor.getInt(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SearchKeyModel entity, long rowId) {
        // The rowid returned by SQLite is ignored: the keyword already is the key, so it is
        // returned unchanged.
        return entity.getKeyword();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SearchKeyModel entity) {
        if(entity != null) {
            return entity.getKeyword();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SearchKeyModel entity) {
        // A key exists only when the keyword is non-null, since the keyword is the whole primary
        // key.
        return entity.getKeyword() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
