/*
 * Maps ColumnModel objects to rows of the SQLite table named column through greenDAO's
 * AbstractDao, with column_id as the long key. createTable and dropTable manage the schema. The
 * two bindValues methods copy an entity's fields into a statement, and the readEntity methods copy
 * a cursor row back into an object. All of them rely on one column order, which ties together the
 * Properties ordinals, the CREATE TABLE column list, the bind indexes (ordinal plus one) and the
 * cursor offsets (offset plus ordinal). Adding or moving a column therefore means changing every
 * one of these places. After an insert, updateKeyAfterInsert writes the new row id back into the
 * entity.
 */
package cn.zenribex.clzg.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.zenribex.clzg.model.ColumnModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "column".
*/
public class ColumnModelDao extends AbstractDao<ColumnModel, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "column";

    /**
     * Properties of entity ColumnModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 17 follow the column order of createTable, and Column_id is the only
         * property whose primary-key flag (fourth argument) is true. Field names and column names
         * are identical here, so queries built from these properties use the lower-case names as
         * stored.
         */
        public final static Property Column_id = new Property(0, long.class, "column_id", true, "column_id");
        public final static Property Cat_id = new Property(1, String.class, "cat_id", false, "cat_id");
        public final static Property Cat_pid = new Property(2, String.class, "cat_pid", false, "cat_pid");
        public final static Property Cat_group = new Property(3, String.class, "cat_group", false, "cat_group");
        public final static Property Modelid = new Property(4, String.class, "modelid", false, "modelid");
        public final static Property Cat_name = new Property(5, String.class, "cat_name", false, "cat_name");
        public final static Property Cat_logo = new Property(6, String.class, "cat_logo", false, "cat_logo");
        public final static Property Cat_icon = new Property(7, String.class, "cat_icon", false, "cat_icon");
        public final static Property Cat_class = new Property(8, String.class, "cat_class", false, "cat_class");
        public final static Property Open_type_id = new Property(9, String.class, "open_type_id", false, "open_type_id");
        public final static Property Open_type_var = new Property(10, String.class, "open_type_var", false, "open_type_var");
        public final static Property Sort = new Property(11, String.class, "sort", false, "sort");
        public final static Property Is_default = new Property(12, String.class, "is_default", false, "is_default");
        public final static Property Status = new Property(13, String.class, "status", false, "status");
        public final static Property User_id = new Property(14, String.class, "user_id", false, "user_id");
        public final static Property Create_time = new Property(15, String.class, "create_time", false, "create_time");
        public final static Property Update_time = new Property(16, String.class, "update_time", false, "update_time");
        /**
         * Position is a primitive long, matching the NOT NULL INTEGER column, so it can never
         * carry a null.
         */
        public final static Property Position = new Property(17, long.class, "position", false, "position");
    }


    public ColumnModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession, which is passed on to the base class along with
     * the config.
     */
    public ColumnModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "column" (...),
        // so calling it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table name is quoted because COLUMN is an SQL keyword and would not parse unquoted.
        // column_id is declared INTEGER PRIMARY KEY, which makes it the SQLite row id.
        db.execSQL("CREATE TABLE " + constraint + "\"column\" (" + //
                "\"column_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: column_id
                "\"cat_id\" TEXT," + // 1: cat_id
                "\"cat_pid\" TEXT," + // 2: cat_pid
                "\"cat_group\" TEXT," + // 3: cat_group
                "\"modelid\" TEXT," + // 4: modelid
                "\"cat_name\" TEXT," + // 5: cat_name
                "\"cat_logo\" TEXT," + // 6: cat_logo
                "\"cat_icon\" TEXT," + // 7: cat_icon
                "\"cat_class\" TEXT," + // 8: cat_class
                "\"open_type_id\" TEXT," + // 9: open_type_id
                "\"open_type_var\" TEXT," + // 10: open_type_var
                "\"sort\" TEXT," + // 11: sort
                "\"is_default\" TEXT," + // 12: is_default
                "\"status\" TEXT," + // 13: status
                "\"user_id\" TEXT," + // 14: user_id
                "\"create_time\" TEXT," + // 15: create_time
                "\"update_time\" TEXT," + // 16: update_time
                "\"position\" INTEGER NOT NULL );"); // 17: position
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this builds DROP TABLE IF EXISTS "column"; with false, dropping a
        // missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"column\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ColumnModel entity) {
        // Statements are reused across entities, so clearing first leaves every skipped nullable
        // column as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        // SQLite bind indexes start at 1, so each column binds at its property ordinal plus one:
        // column_id (ordinal 0) at 1, cat_id at 2, and so on up to position (ordinal 17) at 18.
        stmt.bindLong(1, entity.getColumn_id());
 
        String cat_id = entity.getCat_id();
        // A null string is not bound at all, and after clearBindings that parameter is NULL, so
        // the column stores NULL rather than an empty string.
        if (cat_id != null) {
            stmt.bindString(2, cat_id);
        }
 
        String cat_pid = entity.getCat_pid();
        if (cat_pid != null) {
            stmt.bindString(3, cat_pid);
        }
 
        String cat_group = entity.getCat_group();
        if (cat_group != null) {
            stmt.bindString(4, cat_group);
        }
 
        String modelid = entity.getModelid();
        if (modelid != null) {
            stmt.bindString(5, modelid);
        }
 
        String cat_name = entity.getCat_name();
        if (cat_name != null) {
            stmt.bindString(6, cat_name);
        }
 
        String cat_logo = entity.getCat_logo();
        if (cat_logo != null) {
            stmt.bindString(7, cat_logo);
        }
 
        String cat_icon = entity.getCat_icon();
        if (cat_icon != null) {
            stmt.bindString(8, cat_icon);
        }
 
        String cat_class = entity.getCat_class();
        if (cat_class != null) {
            stmt.bindString(9, cat_class);
        }
 
        String open_type_id = entity.getOpen_type_id();
        if (open_type_id != null) {
            stmt.bindString(10, open_type_id);
        }
 
        String open_type_var = entity.getOpen_type_var();
        if (open_type_var != null) {
            stmt.bindString(11, open_type_var);
        }
 
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(12, sort);
        }
 
        String is_default = entity.getIs_default();
        if (is_default != null) {
            stmt.bindString(13, is_default);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(14, status);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(15, user_id);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(16, create_time);
        }
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(17, update_time);
        }
        // position is primitive and always bound, which keeps the NOT NULL constraint satisfied.
        stmt.bindLong(18, entity.getPosition());
    }

    /**
     * Same bindings as the DatabaseStatement version, but on Android's SQLiteStatement; both
     * methods must use identical indexes in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ColumnModel entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getColumn_id());
 
        String cat_id = entity.getCat_id();
        if (cat_id != null) {
            stmt.bindString(2, cat_id);
        }
 
        String cat_pid = entity.getCat_pid();
        if (cat_pid != null) {
            stmt.bindString(3, cat_pid);
        }
 
        String cat_group = entity.getCat_group();
        if (cat_group != null) {
            stmt.bindString(4, cat_group);
        }
 
        String modelid = entity.getModelid();
        if (modelid != null) {
            stmt.bindString(5, modelid);
        }
 
        String cat_name = entity.getCat_name();
        if (cat_name != null) {
            stmt.bindString(6, cat_name);
        }
 
        String cat_logo = entity.getCat_logo();
        if (cat_logo != null) {
            stmt.bindString(7, cat_logo);
        }
 
        String cat_icon = entity.getCat_icon();
        if (cat_icon != null) {
            stmt.bindString(8, cat_icon);
        }
 
        String cat_class = entity.getCat_class();
        if (cat_class != null) {
            stmt.bindString(9, cat_class);
        }
 
        String open_type_id = entity.getOpen_type_id();
        if (open_type_id != null) {
            stmt.bindString(10, open_type_id);
        }
 
        String open_type_var = entity.getOpen_type_var();
        if (open_type_var != null) {
            stmt.bindString(11, open_type_var);
        }
 
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(12, sort);
        }
 
        String is_default = entity.getIs_default();
        if (is_default != null) {
            stmt.bindString(13, is_default);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(14, status);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(15, user_id);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(16, create_time);
        }
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(17, update_time);
        }
        stmt.bindLong(18, entity.getPosition());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: 0 for a plain query, and larger
        // when another entity's columns come first. column_id sits at offset + 0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ColumnModel readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal; with offset 5, for example, cat_name
        // (ordinal 5) comes from cursor column 10. Nullable text columns are checked with isNull
        // so an SQL NULL becomes a Java null, while column_id and position are read directly as
        // longs.
        ColumnModel entity = new ColumnModel( //
            cursor.getLong(offset + 0), // column_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cat_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cat_pid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cat_group
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // modelid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cat_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cat_logo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cat_icon
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cat_class
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // open_type_id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // open_type_var
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sort
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // is_default
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // status
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // user_id
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // create_time
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // update_time
            cursor.getLong(offset + 17) // position
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ColumnModel entity, int offset) {
        // Fills an existing entity from the row instead of constructing a new one, using the same
        // offsets as the method above, so the same object can be reloaded in place.
        entity.setColumn_id(cursor.getLong(offset + 0));
        entity.setCat_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCat_pid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCat_group(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModelid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCat_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCat_logo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCat_icon(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCat_class(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOpen_type_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOpen_type_var(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSort(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIs_default(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStatus(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUser_id(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCreate_time(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUpdate_time(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPosition(cursor.getLong(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ColumnModel entity, long rowId) {
        // The database-assigned row id is copied into the entity, so from then on the object and
        // its row share the same key.
        entity.setColumn_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ColumnModel entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getColumn_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ColumnModel entity) {
        // Every call throws; since column_id is a primitive long, there is no unset state to
        // check.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key"); 
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
