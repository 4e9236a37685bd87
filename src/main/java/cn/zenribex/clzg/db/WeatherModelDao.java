/*
 * Persists WeatherModel objects in the "weather" table through greenDAO, keyed by a long city id
 * stored in an INTEGER PRIMARY KEY column. The city id is bound and read as a plain long on every
 * write and read, while the three text columns may be NULL and are bound only when set. After an
 * insert, greenDAO hands the new SQLite rowid to updateKeyAfterInsert, which copies it into the
 * entity.
 */
package cn.zenribex.clzg.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.zenribex.mkm.article.model.WeatherModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "weather".
*/
public class WeatherModelDao extends AbstractDao<WeatherModel, Long> {

    public static final String TABLENAME = "weather";

    /**
     * Properties of entity WeatherModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The city id is the primary key and maps to column "city_id"; ordinals 0 to 3 match the
         * cursor offsets in readEntity and are one below the bind indices.
         */
        public final static Property CityId = new Property(0, long.class, "cityId", true, "city_id");
        public final static Property CityName = new Property(1, String.class, "cityName", false, "city_name");
        public final static Property Temperature = new Property(2, String.class, "temperature", false, "temperature");
        public final static Property Detail = new Property(3, String.class, "detail", false, "detail");
    }


    public WeatherModelDao(DaoConfig config) {
        super(config);
    }
    
    public WeatherModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because city_id is declared INTEGER PRIMARY KEY, SQLite makes it an alias of the rowid,
        // which is why updateKeyAfterInsert can treat the returned rowid as the city id.
        db.execSQL("CREATE TABLE " + constraint + "\"weather\" (" + //
                "\"city_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: cityId
                "\"city_name\" TEXT," + // 1: cityName
                "\"temperature\" TEXT," + // 2: temperature
                "\"detail\" TEXT);"); // 3: detail
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"weather\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WeatherModel entity) {
        // Clearing first leaves null text fields unbound, so they are stored as NULL rather than
        // as values from an earlier row.
        stmt.clearBindings();
        // The key is bound on every write because its property type is long; a city id of 0 is
        // stored as 0, not as NULL.
        stmt.bindLong(1, entity.getCityId());
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }
 
        String temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindString(3, temperature);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(4, detail);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WeatherModel entity) {
        stmt.clearBindings();
        // Same mapping for Android's SQLiteStatement; keep both overloads in step.
        stmt.bindLong(1, entity.getCityId());
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }
 
        String temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindString(3, temperature);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(4, detail);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is made here because the key column is NOT NULL; getLong reads the city id
        // at the entity's first column.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WeatherModel readEntity(Cursor cursor, int offset) {
        // Text columns go through isNull so that a NULL cell becomes a null field.
        WeatherModel entity = new WeatherModel( //
            cursor.getLong(offset + 0), // cityId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // temperature
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // detail
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WeatherModel entity, int offset) {
        entity.setCityId(cursor.getLong(offset + 0));
        entity.setCityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTemperature(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDetail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WeatherModel entity, long rowId) {
        // For example, inserting a WeatherModel with cityId 101 makes SQLite return rowid 101, so
        // the entity keeps 101; writing it back keeps the entity's key equal to the stored one.
        entity.setCityId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WeatherModel entity) {
        if(entity != null) {
            // Returns the city id boxed as a Long, or null for a null entity.
            return entity.getCityId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(WeatherModel entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets update and refresh work on weather rows.
        return true;
    }
    
}
