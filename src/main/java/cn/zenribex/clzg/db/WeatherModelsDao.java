/*
 * Stores WeatherModels objects in the "weathers" table, which has three nullable text columns and
 * no primary key, so greenDAO handles it with key type Void. Writes bind each non-null field to
 * its column, and reads rebuild an entity from the cursor, either into a new object or into a
 * given one. Every key hook returns null or false, so no row can be addressed by key.
 */
package cn.zenribex.clzg.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.zenribex.clzg.model.WeatherModels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class WeatherModelsDao extends AbstractDao<WeatherModels, Void> {

    public static final String TABLENAME = "weathers";

    /**
     * Properties of entity WeatherModels.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Columns are the upper-cased property names, so weather_pic is stored in WEATHER_PIC;
         * ordinals 0 to 2 are the cursor offsets and one below the bind indices.
         */
        public final static Property Temperature = new Property(0, String.class, "temperature", false, "TEMPERATURE");
        public final static Property Weather = new Property(1, String.class, "weather", false, "WEATHER");
        public final static Property Weather_pic = new Property(2, String.class, "weather_pic", false, "WEATHER_PIC");
    }


    public WeatherModelsDao(DaoConfig config) {
        super(config);
    }
    
    public WeatherModelsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No primary key or unique constraint is declared, so inserting the same values twice
        // leaves two identical rows.
        db.execSQL("CREATE TABLE " + constraint + "\"weathers\" (" + //
                "\"TEMPERATURE\" TEXT," + // 0: temperature
                "\"WEATHER\" TEXT," + // 1: weather
                "\"WEATHER_PIC\" TEXT);"); // 2: weather_pic
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"weathers\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WeatherModels entity) {
        // After clearing, each null field stays unbound and is stored as NULL; all three columns
        // accept NULL, so an entity with every field null still inserts, as an all-NULL row.
        stmt.clearBindings();
 
        String temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindString(1, temperature);
        }
 
        String weather = entity.getWeather();
        if (weather != null) {
            stmt.bindString(2, weather);
        }
 
        String weather_pic = entity.getWeather_pic();
        if (weather_pic != null) {
            stmt.bindString(3, weather_pic);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WeatherModels entity) {
        // Same binding for Android's SQLiteStatement; it must match the overload above.
        stmt.clearBindings();
 
        String temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindString(1, temperature);
        }
 
        String weather = entity.getWeather();
        if (weather != null) {
            stmt.bindString(2, weather);
        }
 
        String weather_pic = entity.getWeather_pic();
        if (weather_pic != null) {
            stmt.bindString(3, weather_pic);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null, since there is no key column to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public WeatherModels readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so that NULL cells become null fields; with offset 0,
        // temperature is column 0 and weather_pic is column 2.
        WeatherModels entity = new WeatherModels( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // temperature
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // weather
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // weather_pic
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WeatherModels entity, int offset) {
        // Overwrites all three fields of the given entity, setting a field to null where its cell
        // is NULL.
        entity.setTemperature(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setWeather(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWeather_pic(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(WeatherModels entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(WeatherModels entity) {
        // There is no key, so null is returned for any entity, including a null one.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(WeatherModels entity) {
        // Returns false for every entity, since none can carry a key.
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
