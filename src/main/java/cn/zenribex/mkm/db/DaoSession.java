/*
 * Groups the DAOs for one database and identity scope; here it owns a single ColumnModelDao. The
 * constructor clones the master's config, so each session keeps its own entity cache, and clear
 * empties that cache without touching the database.
 */
package cn.zenribex.mkm.db;

import cn.zenribex.clzg.model.ColumnModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig columnModelDaoConfig;

    private final ColumnModelDao columnModelDao;


    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions built from the
        // same shared map.
        columnModelDaoConfig = daoConfigMap.get(ColumnModelDao.class).clone();
        columnModelDaoConfig.initIdentityScope(type);

        columnModelDao = new ColumnModelDao(columnModelDaoConfig, this);

        registerDao(ColumnModel.class, columnModelDao);
    }
    
    public void clear() {
        columnModelDaoConfig.clearIdentityScope();
    }

    public ColumnModelDao getColumnModelDao() {
        return columnModelDao;
    }

}
