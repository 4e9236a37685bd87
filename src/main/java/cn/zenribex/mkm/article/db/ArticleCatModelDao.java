/*
 * Maps ArticleCatModel objects to rows of the article_cat table through greenDAO's AbstractDao,
 * keyed by the long id stored in cat_id. Each Properties ordinal fixes a column position:
 * createTable declares columns in ordinal order, bindValues writes parameter ordinal + 1 because
 * statement parameters are 1-based, and readKey and both readEntity methods read cursor column
 * offset + ordinal. A field added or moved must be changed in all of these together, or reads and
 * writes hit the wrong column. Strings map to nullable TEXT columns and ints to INTEGER NOT NULL.
 */
package cn.zenribex.mkm.article.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.zenribex.mkm.article.model.ArticleCatModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "article_cat".
*/
public class ArticleCatModelDao extends AbstractDao<ArticleCatModel, Long> {

    /**
     * createTable and dropTable spell this name inside their own SQL strings rather than using the
     * constant, so all three must agree.
     */
    public static final String TABLENAME = "article_cat";

    /**
     * Properties of entity ArticleCatModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "cat_id");
        public final static Property Name = new Property(1, String.class, "name", false, "cat_name");
        public final static Property Sort = new Property(2, int.class, "sort", false, "sort");
        public final static Property OpenType = new Property(3, int.class, "openType", false, "open_type");
        public final static Property OpenTypeVar = new Property(4, String.class, "openTypeVar", false, "open_type_var");
        public final static Property ShowType = new Property(5, int.class, "showType", false, "show_type");
    }


    public ArticleCatModelDao(DaoConfig config) {
        super(config);
    }
    
    public ArticleCatModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"article_cat\" (" + //
                "\"cat_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"cat_name\" TEXT," + // 1: name
                "\"sort\" INTEGER NOT NULL ," + // 2: sort
                "\"open_type\" INTEGER NOT NULL ," + // 3: openType
                "\"open_type_var\" TEXT," + // 4: openTypeVar
                "\"show_type\" INTEGER NOT NULL );"); // 5: showType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"article_cat\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ArticleCatModel entity) {
        // Clearing first is what stores nulls: Strings are bound only when non-null, and a
        // parameter left unbound after clearBindings is NULL, so a null name is written as NULL
        // rather than a value left from the previous entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getSort());
        stmt.bindLong(4, entity.getOpenType());
 
        String openTypeVar = entity.getOpenTypeVar();
        if (openTypeVar != null) {
            stmt.bindString(5, openTypeVar);
        }
        stmt.bindLong(6, entity.getShowType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ArticleCatModel entity) {
        // Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement; the
        // two must bind the same values at the same indexes.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getSort());
        stmt.bindLong(4, entity.getOpenType());
 
        String openTypeVar = entity.getOpenTypeVar();
        if (openTypeVar != null) {
            stmt.bindString(5, openTypeVar);
        }
        stmt.bindLong(6, entity.getShowType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so cat_id sits at cursor index
        // offset.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ArticleCatModel readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, so with offset 0 sort comes
        // from column 2 and with offset 4 from column 6; isNull turns a NULL TEXT column back into
        // a null String instead of calling getString on it.
        ArticleCatModel entity = new ArticleCatModel( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // sort
            cursor.getInt(offset + 3), // openType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // openTypeVar
            cursor.getInt(offset + 5) // showType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ArticleCatModel entity, int offset) {
        // Refills an existing entity in place using the same column positions as the
        // constructor-based readEntity.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSort(cursor.getInt(offset + 2));
        entity.setOpenType(cursor.getInt(offset + 3));
        entity.setOpenTypeVar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShowType(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ArticleCatModel entity, long rowId) {
        // cat_id is an INTEGER PRIMARY KEY, which SQLite uses as the rowid, so the insert's rowId
        // is the id; writing it back keeps the object matching its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ArticleCatModel entity) {
        // Autoboxes the primitive id; only a null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ArticleCatModel entity) {
        // Always throws: with a primitive long id every entity has a key, so there is no
        // absent-key case to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
