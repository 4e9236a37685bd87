/*
 * Returns the ColumnModel DAO from the shared DaoManager session.
 */
package cn.zenribex.mkm.db;

public class DaoHelper {
    public static ColumnModelDao getColumnModelDao() {
        return DaoManager.getInstance().getSession().getColumnModelDao();
    }

}
