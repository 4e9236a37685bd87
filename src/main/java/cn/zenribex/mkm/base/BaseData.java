/*
 * Gives each data source a handle to one local xUtils database, set up by name and version when
 * the data source is constructed.
 */
package cn.zenribex.mkm.base;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 各数据源(model/datasources/*Data)的基类：持有 xUtils 的本地数据库，接口请求由子类用 x.http() 发出。
 */
public class BaseData {

    /**
     * 本地缓存数据库名称
     */
    private static final String DB_NAME = "mkm_data.db";
    /**
     * 本地缓存数据库版本
     */
    private static final int DB_VERSION = 1;

    protected DbManager dbManager;

    public BaseData() {
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName(DB_NAME)
                .setDbVersion(DB_VERSION);
        // If getDb throws, the exception is only printed and dbManager stays null, so subclasses
        // must expect null rather than an exception.
        try {
            dbManager = x.getDb(daoConfig);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
