/*
 * Binds each registered DAO to one database and one identity scope. The constructor clones each
 * DAO's configuration from the master's map, so the entity caches belong to this session only. It
 * builds the DAOs on those clones and registers each one under its entity class, so the generic
 * session methods can find it by type. clear empties all three caches.
 */
package cn.zenribex.mkm.article.db;

import cn.zenribex.clzg.db.WeatherModelDao;
import cn.zenribex.mkm.article.model.ArticleCatModel;
import cn.zenribex.mkm.article.model.ArticleModel;
import cn.zenribex.mkm.article.model.WeatherModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig articleCatModelDaoConfig;
    private final DaoConfig articleModelDaoConfig;
    private final DaoConfig weatherModelDaoConfig;

    private final ArticleCatModelDao articleCatModelDao;
    private final ArticleModelDao articleModelDao;
    private final WeatherModelDao weatherModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone gives this session its own copy of the config; initialising the scope on the
        // shared map entry would make sessions share cached entities.
        articleCatModelDaoConfig = daoConfigMap.get(ArticleCatModelDao.class).clone();
        articleCatModelDaoConfig.initIdentityScope(type);

        articleModelDaoConfig = daoConfigMap.get(ArticleModelDao.class).clone();
        articleModelDaoConfig.initIdentityScope(type);

        weatherModelDaoConfig = daoConfigMap.get(WeatherModelDao.class).clone();
        weatherModelDaoConfig.initIdentityScope(type);

        articleCatModelDao = new ArticleCatModelDao(articleCatModelDaoConfig, this);
        articleModelDao = new ArticleModelDao(articleModelDaoConfig, this);
        // WeatherModelDao belongs to the clzg schema; it has no relations, so it runs without a
        // session of its own package.
        weatherModelDao = new WeatherModelDao(weatherModelDaoConfig);

        // Maps each entity class to its DAO, which the base session uses when it is asked to
        // insert, update or load an entity by its type.
        registerDao(ArticleCatModel.class, articleCatModelDao);
        registerDao(ArticleModel.class, articleModelDao);
        registerDao(WeatherModel.class, weatherModelDao);
    }

    public void clear() {
        // Only drops cached objects; rows in the database are left untouched.
        articleCatModelDaoConfig.clearIdentityScope();
        articleModelDaoConfig.clearIdentityScope();
        weatherModelDaoConfig.clearIdentityScope();
    }

    public ArticleCatModelDao getArticleCatModelDao() {
        return articleCatModelDao;
    }

    public ArticleModelDao getArticleModelDao() {
        return articleModelDao;
    }

    public WeatherModelDao getWeatherModelDao() {
        return weatherModelDao;
    }

}
