/*
 * Persists TagModel objects in the "tag" table through greenDAO, keyed by the tag name text. Nine
 * columns share one order: the Properties ordinals, the CREATE TABLE column list, the bind indices
 * (ordinal plus one) and the cursor offsets (offset plus ordinal). Adding or moving a field means
 * changing all four together. Numeric fields are bound on every write, while the key and the three
 * optional text fields are bound only when non-null.
 */
package cn.zenribex.clzg.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.zenribex.clzg.model.TagModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TagModelDao extends AbstractDao<TagModel, String> {

    public static final String TABLENAME = "tag";

    /**
     * Properties of entity TagModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Several property names differ from their column names: tag_name is stored in "name" and
         * tag_id in "id", and some columns are upper case, so queries should go through these
         * Property objects rather than hand-written column strings.
         */
        public final static Property Tag_name = new Property(0, String.class, "tag_name", true, "name");
        public final static Property Tag_id = new Property(1, long.class, "tag_id", false, "id");
        public final static Property Follow_num = new Property(2, int.class, "follow_num", false, "FOLLOW_NUM");
        public final static Property Article_num = new Property(3, int.class, "article_num", false, "ARTICLE_NUM");
        public final static Property Uid = new Property(4, String.class, "uid", false, "UID");
        public final static Property Show_type_id = new Property(5, int.class, "show_type_id", false, "show_type_id");
        public final static Property Open_type_id = new Property(6, int.class, "open_type_id", false, "open_type_id");
        public final static Property Open_type_var = new Property(7, String.class, "open_type_var", false, "open_type_var");
        public final static Property TagLogo = new Property(8, String.class, "tagLogo", false, "TAG_LOGO");
    }


    public TagModelDao(DaoConfig config) {
        super(config);
    }
    
    public TagModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only UID, open_type_var and TAG_LOGO may hold NULL; the key column and the five integer
        // columns are declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"tag\" (" + //
                "\"name\" TEXT PRIMARY KEY NOT NULL ," + // 0: tag_name
                "\"id\" INTEGER NOT NULL ," + // 1: tag_id
                "\"FOLLOW_NUM\" INTEGER NOT NULL ," + // 2: follow_num
                "\"ARTICLE_NUM\" INTEGER NOT NULL ," + // 3: article_num
                "\"UID\" TEXT," + // 4: uid
                "\"show_type_id\" INTEGER NOT NULL ," + // 5: show_type_id
                "\"open_type_id\" INTEGER NOT NULL ," + // 6: open_type_id
                "\"open_type_var\" TEXT," + // 7: open_type_var
                "\"TAG_LOGO\" TEXT);"); // 8: tagLogo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tag\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TagModel entity) {
        // clearBindings resets every parameter, so a null string field left unbound is stored as
        // NULL instead of a value from the previous row written with this statement.
        stmt.clearBindings();
 
        String tag_name = entity.getTag_name();
        if (tag_name != null) {
            stmt.bindString(1, tag_name);
        }
        // Primitive long and int values cannot be null, so they are bound unconditionally; bind
        // index 2 carries tag_id, which has ordinal 1.
        stmt.bindLong(2, entity.getTag_id());
        stmt.bindLong(3, entity.getFollow_num());
        stmt.bindLong(4, entity.getArticle_num());
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(5, uid);
        }
        stmt.bindLong(6, entity.getShow_type_id());
        stmt.bindLong(7, entity.getOpen_type_id());
 
        String open_type_var = entity.getOpen_type_var();
        if (open_type_var != null) {
            stmt.bindString(8, open_type_var);
        }
 
        String tagLogo = entity.getTagLogo();
        if (tagLogo != null) {
            stmt.bindString(9, tagLogo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TagModel entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // must stay identical or rows would differ by write path.
        stmt.clearBindings();
 
        String tag_name = entity.getTag_name();
        if (tag_name != null) {
            stmt.bindString(1, tag_name);
        }
        stmt.bindLong(2, entity.getTag_id());
        stmt.bindLong(3, entity.getFollow_num());
        stmt.bindLong(4, entity.getArticle_num());
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(5, uid);
        }
        stmt.bindLong(6, entity.getShow_type_id());
        stmt.bindLong(7, entity.getOpen_type_id());
 
        String open_type_var = entity.getOpen_type_var();
        if (open_type_var != null) {
            stmt.bindString(8, open_type_var);
        }
 
        String tagLogo = entity.getTagLogo();
        if (tagLogo != null) {
            stmt.bindString(9, tagLogo);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the tag name at the entity's first cursor column, returning null for a NULL cell.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TagModel readEntity(Cursor cursor, int offset) {
        // Builds a new TagModel through its nine-argument constructor in column order; with offset
        // 3, for example, tag_id comes from cursor column 4 and tagLogo from column 11.
        TagModel entity = new TagModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tag_name
            cursor.getLong(offset + 1), // tag_id
            cursor.getInt(offset + 2), // follow_num
            cursor.getInt(offset + 3), // article_num
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // uid
            cursor.getInt(offset + 5), // show_type_id
            cursor.getInt(offset + 6), // open_type_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // open_type_var
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // tagLogo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TagModel entity, int offset) {
        // Refills an existing TagModel in place using the same column mapping as the constructor
        // path.
        entity.setTag_name(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTag_id(cursor.getLong(offset + 1));
        entity.setFollow_num(cursor.getInt(offset + 2));
        entity.setArticle_num(cursor.getInt(offset + 3));
        entity.setUid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShow_type_id(cursor.getInt(offset + 5));
        entity.setOpen_type_id(cursor.getInt(offset + 6));
        entity.setOpen_type_var(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTagLogo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(TagModel entity, long rowId) {
        // The tag name is the key, so the rowid returned by the insert is not used.
        return entity.getTag_name();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TagModel entity) {
        if(entity != null) {
            return entity.getTag_name();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TagModel entity) {
        // Only a non-null tag name counts as a key.
        return entity.getTag_name() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh TagModel entities.
        return true;
    }
    
}
