/*
 * Entry point to the schema: it holds the schema version, creates or drops the single table that
 * ColumnModelDao defines, and makes DaoSession objects that share the registered DAO
 * configuration. OpenHelper creates the tables when a database is first made; DevOpenHelper also
 * answers a version change by dropping all tables and recreating them, so stored rows are lost on
 * upgrade. A DaoMaster wraps an already open database and registers ColumnModelDao before any
 * session is made from it.
 */
package cn.zenribex.mkm.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; an existing database file with a lower version triggers
     * onUpgrade.
     */
    public static final int SCHEMA_VERSION = 2200;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ColumnModelDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ColumnModelDao.dropTable(db, ifExists);
    }
    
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
            // false is enough here because onCreate runs only for a newly created database file,
            // which has no tables yet.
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
            // ifExists true tolerates a table missing from the old schema; onCreate then builds
            // the current tables, empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration must come before newSession, since each session copies its DAO config from
        // daoConfigMap.
        registerDaoClass(ColumnModelDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope means that within one session, loading the same key twice returns the same
        // cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opens the database with drop-on-upgrade behaviour and returns a session in one step,
        // without keeping the helper.
        DatabaseOpenHelper helper = new DevOpenHelper(context, name);
        Database db = helper.getWritableDb();
        return new DaoMaster(db).newSession();
    }
}
