/*
 * Maps PostDraftModel to a table holding a nullable Long id and a text content column. When a
 * draft with a null id is inserted, no key is bound, SQLite assigns the next row id, and
 * updateKeyAfterInsert copies it into the entity. The draft is then recognised as keyed for later
 * updates and deletes. hasKey and getKey both depend on that id being present.
 */
package cn.zenribex.clzg.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.zenribex.clzg.model.PostDraftModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "POST_DRAFT_MODEL": local drafts, the post kept as JSON. A null id gets a new row
 * id on insert.
*/
public class PostDraftModelDao extends AbstractDao<PostDraftModel, Long> {

    public static final String TABLENAME = "POST_DRAFT_MODEL";

    /**
     * Properties of entity PostDraftModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * A boxed Long allows a null id, which means the draft has not been stored yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column is the uppercase CONTENT, which differs from the property name content.
         */
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
    }


    public PostDraftModelDao(DaoConfig config) {
        super(config);
    }
    
    public PostDraftModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"POST_DRAFT_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CONTENT\" TEXT);"); // 1: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POST_DRAFT_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PostDraftModel entity) {
        // Clearing first keeps an id or content left over from the previous entity from being
        // written when this entity's field is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving _id unbound is what triggers automatic row ids. For example, with the largest
        // _id at 5, inserting a draft with a null id stores it as 6.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PostDraftModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Same logic as the Database overload, for a raw Android SQLiteStatement.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A null id is possible only in a row from a query that leaves out the key, because stored
        // rows always have an _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PostDraftModel readEntity(Cursor cursor, int offset) {
        PostDraftModel entity = new PostDraftModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // content
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PostDraftModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PostDraftModel entity, long rowId) {
        // Continuing the example above, rowId 6 is written into the entity, so a later update or
        // delete of the same object targets row 6.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PostDraftModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PostDraftModel entity) {
        // A null id reports no key, so save inserts a new row; a non-null id makes save update the
        // existing row.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
