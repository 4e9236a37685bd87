/*
 * Stores, counts and deletes DbSystem records in the local database, selected by their type
 * column.
 */
package cn.zenribex.mkm.model.datasources;

import cn.zenribex.mkm.base.BaseData;
import cn.zenribex.mkm.model.DbSystem;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class SystemData extends BaseData {
    static SystemData systemData;

    public static SystemData getInstance() {
        if (systemData == null) {
            systemData = new SystemData();
        }
        return systemData;
    }

    /**
     * saveBindingId writes the record and sets its generated id back onto dbSystem.
     */
    public void saveSystem(DbSystem dbSystem) {

        try {
            dbManager.saveBindingId(dbSystem);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the oldest "pyq" row, because orderBy sorts add_time ascending unless told
     * otherwise.
     */
    public DbSystem getFirstSystem() {
        try {
            return dbManager.selector(DbSystem.class)
                    .where("type", "=", "pyq")
                    .orderBy("add_time")
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns 0 both when no rows match and when the query fails.
     */
    public long getSystemCount(String type) {
        try {
            long count = dbManager.selector(DbSystem.class)
                    .where("type", "=", type)
                    .count();
            return count;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void delSystemByType(String type) {
        try {
            dbManager.delete(DbSystem.class, WhereBuilder.b("type", "=", type));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
