/*
 * Defines the article database's schema for greenDAO: which tables exist, how they are created and
 * dropped, and how the file is opened. newDevSession builds a DevOpenHelper. Its onCreate creates
 * all three tables on a fresh file, and its onUpgrade drops and recreates them when the stored
 * version differs from SCHEMA_VERSION. The opened Database is wrapped in a DaoMaster, which
 * registers the three DAO classes, and newSession passes their configs to a DaoSession.
 */
package cn.zenribex.mkm.article.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.zenribex.clzg.db.WeatherModelDao;
import cn.zenribex.mkm.article.config.GlobalData;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 动态文章数据库(栏目、文章、天气)
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Stored as the SQLite user version; it is GlobalData.DB_VERSION, so raising that runs
     * onUpgrade on the next open.
     */
    public static final int SCHEMA_VERSION = GlobalData.DB_VERSION;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Creates category, article and weather tables in the same order the constructor registers
        // their DAOs.
        ArticleCatModelDao.createTable(db, ifNotExists);
        ArticleModelDao.createTable(db, ifNotExists);
        WeatherModelDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ArticleCatModelDao.dropTable(db, ifExists);
        ArticleModelDao.dropTable(db, ifExists);
        WeatherModelDao.dropTable(db, ifExists);
    }

    /**
     * Subclasses must provide onUpgrade. onCreate runs only when the database file is new.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every upgrade throws away all cached categories, articles and weather rows. Passing
            // ifExists true stops a missing table from aborting the drop, and onCreate then
            // rebuilds the current schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android SQLiteDatabase so the rest of the class works only against
        // greenDAO's Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO class must be registered here. Otherwise DaoSession's daoConfigMap.get returns
        // null for it, and the clone() call there throws.
        registerDaoClass(ArticleCatModelDao.class);
        registerDaoClass(ArticleModelDao.class);
        registerDaoClass(WeatherModelDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities inside this session, so loading the same key twice
        // returns the same object until DaoSession.clear is called.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static DaoSession newDevSession(Context context, String name) {
        DatabaseOpenHelper helper = new DevOpenHelper(context, name);
        // getWritableDb opens the file on the calling thread and, on first creation or a version
        // change, runs onCreate or onUpgrade before it returns.
        Database db = helper.getWritableDb();
        return new DaoMaster(db).newSession();
    }
}
