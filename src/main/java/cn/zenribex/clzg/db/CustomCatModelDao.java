/*
 * Persists CustomCatModel objects in the init_custom_cat table, which has no primary key, so the
 * DAO's key type is Void. The two bindValues methods write the six columns at indexes 1 to 6. The
 * readEntity methods read them back at offset plus 0 to 5. Every key method returns null or false,
 * so an inserted row id is dropped and rows can only be told apart by their column values.
 */
package cn.zenribex.clzg.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.zenribex.clzg.model.CustomCatModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "init_custom_cat".
*/
public class CustomCatModelDao extends AbstractDao<CustomCatModel, Void> {

    public static final String TABLENAME = "init_custom_cat";

    /**
     * Properties of entity CustomCatModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * All six properties pass false as the primary-key flag, and ordinals 0 to 5 match the
         * createTable column order and the cursor offsets.
         */
        public final static Property Cat_id = new Property(0, String.class, "cat_id", false, "cat_id");
        public final static Property Cat_pid = new Property(1, String.class, "cat_pid", false, "cat_pid");
        public final static Property Cat_name = new Property(2, String.class, "cat_name", false, "cat_name");
        public final static Property Cat_logo = new Property(3, String.class, "cat_logo", false, "cat_logo");
        /**
         * open_type_id is a primitive int, matching its NOT NULL INTEGER column, unlike the other
         * columns, which are nullable text.
         */
        public final static Property Open_type_id = new Property(4, int.class, "open_type_id", false, "open_type_id");
        public final static Property Open_type_var = new Property(5, String.class, "open_type_var", false, "open_type_var");
    }


    public CustomCatModelDao(DaoConfig config) {
        super(config);
    }
    
    public CustomCatModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared as a key, so SQLite keeps only its hidden row id for this table,
        // and nothing stops two identical rows.
        db.execSQL("CREATE TABLE " + constraint + "\"init_custom_cat\" (" + //
                "\"cat_id\" TEXT," + // 0: cat_id
                "\"cat_pid\" TEXT," + // 1: cat_pid
                "\"cat_name\" TEXT," + // 2: cat_name
                "\"cat_logo\" TEXT," + // 3: cat_logo
                "\"open_type_id\" INTEGER NOT NULL ," + // 4: open_type_id
                "\"open_type_var\" TEXT);"); // 5: open_type_var
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"init_custom_cat\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomCatModel entity) {
        // Clearing matters here because every column except open_type_id may be skipped when null;
        // a reused statement would otherwise keep the earlier entity's strings. Indexes are
        // ordinal plus one, so cat_id goes to 1 and open_type_var to 6.
        stmt.clearBindings();
 
        String cat_id = entity.getCat_id();
        if (cat_id != null) {
            stmt.bindString(1, cat_id);
        }
 
        String cat_pid = entity.getCat_pid();
        if (cat_pid != null) {
            stmt.bindString(2, cat_pid);
        }
 
        String cat_name = entity.getCat_name();
        if (cat_name != null) {
            stmt.bindString(3, cat_name);
        }
 
        String cat_logo = entity.getCat_logo();
        if (cat_logo != null) {
            stmt.bindString(4, cat_logo);
        }
        // The int is widened to long for binding and is always written, since the column is NOT
        // NULL.
        stmt.bindLong(5, entity.getOpen_type_id());
 
        String open_type_var = entity.getOpen_type_var();
        if (open_type_var != null) {
            stmt.bindString(6, open_type_var);
        }
    }

    /**
     * Same bindings on Android's SQLiteStatement; keep both methods in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomCatModel entity) {
        stmt.clearBindings();
 
        String cat_id = entity.getCat_id();
        if (cat_id != null) {
            stmt.bindString(1, cat_id);
        }
 
        String cat_pid = entity.getCat_pid();
        if (cat_pid != null) {
            stmt.bindString(2, cat_pid);
        }
 
        String cat_name = entity.getCat_name();
        if (cat_name != null) {
            stmt.bindString(3, cat_name);
        }
 
        String cat_logo = entity.getCat_logo();
        if (cat_logo != null) {
            stmt.bindString(4, cat_logo);
        }
        stmt.bindLong(5, entity.getOpen_type_id());
 
        String open_type_var = entity.getOpen_type_var();
        if (open_type_var != null) {
            stmt.bindString(6, open_type_var);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the key is null whatever the row holds.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CustomCatModel readEntity(Cursor cursor, int offset) {
        // open_type_id is read with getInt and no null check because the schema forbids NULL
        // there, while the text columns map NULL to null.
        CustomCatModel entity = new CustomCatModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cat_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cat_pid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cat_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cat_logo
            cursor.getInt(offset + 4), // open_type_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // open_type_var
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomCatModel entity, int offset) {
        // Refreshes an existing object in place, using the same offsets as the constructor-based
        // version.
        entity.setCat_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCat_pid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCat_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCat_logo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOpen_type_id(cursor.getInt(offset + 4));
        entity.setOpen_type_var(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(CustomCatModel entity, long rowId) {
        // The row id SQLite assigns is ignored, because the entity has no field to receive it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CustomCatModel entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CustomCatModel entity) {
        // No entity ever reports a key.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
