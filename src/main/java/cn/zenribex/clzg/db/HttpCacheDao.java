/*
 * Maps HttpCache objects to the http_cache table, which holds one text result per text key.
 * bindValues writes an entity into the statement parameters, and readEntity and readKey read it
 * back from cursor columns at a given offset. The key is the httpUrl string itself, not a SQLite
 * row id, so updateKeyAfterInsert just returns that string.
 */
package cn.zenribex.clzg.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.zenribex.clzg.model.HttpCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "http_cache", keyed by the request URL (or cache key), so caching the same URL again
 * replaces the stored JSON.
 */
public class HttpCacheDao extends AbstractDao<HttpCache, String> {

    /**
     * The table name is lowercase here, unlike the other tables whose names are uppercase.
     */
    public static final String TABLENAME = "http_cache";

    /**
     * Properties of entity HttpCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 and 1 match the cursor columns offset+0 and offset+1 in readEntity.
         * The bind indexes are 1 and 2 because SQLite statement parameters start at 1.
         */
        public final static Property HttpUrl = new Property(0, String.class, "httpUrl", true, "http_url");
        public final static Property ResultJson = new Property(1, String.class, "resultJson", false, "result_json");
    }


    public HttpCacheDao(DaoConfig config) {
        super(config);
    }

    public HttpCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, CREATE on an existing table becomes a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A plain insert with a http_url that is already stored breaks the primary key and fails.
        // Replacing the stored JSON needs insertOrReplace or update.
        db.execSQL("CREATE TABLE " + constraint + "\"http_cache\" (" + //
                "\"http_url\" TEXT PRIMARY KEY NOT NULL ," + // 0: httpUrl
                "\"result_json\" TEXT);"); // 1: resultJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"http_cache\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HttpCache entity) {
        // The statement is reused between entities, so without clearing, a null field would keep
        // the previous entity's value instead of binding NULL.
        stmt.clearBindings();

        String httpUrl = entity.getHttpUrl();
        // A null httpUrl leaves parameter 1 unbound, so it is NULL, and the NOT NULL primary key
        // rejects the row.
        if (httpUrl != null) {
            stmt.bindString(1, httpUrl);
        }

        String resultJson = entity.getResultJson();
        if (resultJson != null) {
            stmt.bindString(2, resultJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HttpCache entity) {
        stmt.clearBindings();

        String httpUrl = entity.getHttpUrl();
        if (httpUrl != null) {
            stmt.bindString(1, httpUrl);
        }

        String resultJson = entity.getResultJson();
        if (resultJson != null) {
            stmt.bindString(2, resultJson);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets these columns sit inside a wider row, for example one built by a join,
        // starting at column offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public HttpCache readEntity(Cursor cursor, int offset) {
        HttpCache entity = new HttpCache( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // httpUrl
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // resultJson
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HttpCache entity, int offset) {
        entity.setHttpUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setResultJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(HttpCache entity, long rowId) {
        // The key is the URL text, so the SQLite rowId is ignored and the entity keeps its own
        // URL.
        return entity.getHttpUrl();
    }

    /** @inheritdoc */
    @Override
    public String getKey(HttpCache entity) {
        if(entity != null) {
            // A null entity gives a null key rather than throwing.
            return entity.getHttpUrl();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HttpCache entity) {
        // Unlike getKey, this dereferences the entity, so it throws on a null entity.
        return entity.getHttpUrl() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
