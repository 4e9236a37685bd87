/*
 * Gives one working set of DAOs over a shared database, built from the configs that DaoMaster
 * registered. The constructor clones each DaoConfig, sets up that clone's identity scope, then
 * creates the DAO on it with this session as owner, and finally maps each entity class to its DAO.
 * Because every session owns its clones, entity caches are not shared between sessions, while the
 * Database underneath is. ArticleModel and WeatherModel come from a different package than the
 * other entities but are registered the same way.
 */
package cn.zenribex.clzg.db;

import cn.zenribex.clzg.model.ColumnModel;
import cn.zenribex.clzg.model.CursorTagModel;
import cn.zenribex.clzg.model.CustomCatModel;
import cn.zenribex.clzg.model.HttpCache;
import cn.zenribex.clzg.model.MainReadPostIdModel;
import cn.zenribex.clzg.model.PostDraftModel;
import cn.zenribex.clzg.model.SearchKeyModel;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.clzg.model.WeatherModels;
import cn.zenribex.mkm.article.model.ArticleModel;
import cn.zenribex.mkm.article.model.WeatherModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the master configs. Each one carries this session's identity
     * scope, which clear() empties.
     */
    private final DaoConfig articleModelDaoConfig;
    private final DaoConfig columnModelDaoConfig;
    private final DaoConfig cursorTagModelDaoConfig;
    private final DaoConfig customCatModelDaoConfig;
    private final DaoConfig httpCacheDaoConfig;
    private final DaoConfig mainReadPostIdModelDaoConfig;
    private final DaoConfig postDraftModelDaoConfig;
    private final DaoConfig searchKeyModelDaoConfig;
    private final DaoConfig tagModelDaoConfig;
    private final DaoConfig weatherModelDaoConfig;
    private final DaoConfig weatherModelsDaoConfig;

    /**
     * Built once in the constructor and returned by the getters, so every caller of one session
     * shares the same DAO instance and its cache.
     */
    private final ArticleModelDao articleModelDao;
    private final ColumnModelDao columnModelDao;
    private final CursorTagModelDao cursorTagModelDao;
    private final CustomCatModelDao customCatModelDao;
    private final HttpCacheDao httpCacheDao;
    private final MainReadPostIdModelDao mainReadPostIdModelDao;
    private final PostDraftModelDao postDraftModelDao;
    private final SearchKeyModelDao searchKeyModelDao;
    private final TagModelDao tagModelDao;
    private final WeatherModelDao weatherModelDao;
    private final WeatherModelsDao weatherModelsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone() keeps the master's config unchanged, so a later session can start with its own
        // empty identity scope.
        articleModelDaoConfig = daoConfigMap.get(ArticleModelDao.class).clone();
        // With IdentityScopeType.Session this attaches a cache to the clone; with None, no cache
        // is set up and every load builds a new object.
        articleModelDaoConfig.initIdentityScope(type);

        columnModelDaoConfig = daoConfigMap.get(ColumnModelDao.class).clone();
        columnModelDaoConfig.initIdentityScope(type);

        cursorTagModelDaoConfig = daoConfigMap.get(CursorTagModelDao.class).clone();
        cursorTagModelDaoConfig.initIdentityScope(type);

        customCatModelDaoConfig = daoConfigMap.get(CustomCatModelDao.class).clone();
        customCatModelDaoConfig.initIdentityScope(type);

        httpCacheDaoConfig = daoConfigMap.get(HttpCacheDao.class).clone();
        httpCacheDaoConfig.initIdentityScope(type);

        mainReadPostIdModelDaoConfig = daoConfigMap.get(MainReadPostIdModelDao.class).clone();
        mainReadPostIdModelDaoConfig.initIdentityScope(type);

        postDraftModelDaoConfig = daoConfigMap.get(PostDraftModelDao.class).clone();
        postDraftModelDaoConfig.initIdentityScope(type);

        searchKeyModelDaoConfig = daoConfigMap.get(SearchKeyModelDao.class).clone();
        searchKeyModelDaoConfig.initIdentityScope(type);

        tagModelDaoConfig = daoConfigMap.get(TagModelDao.class).clone();
        tagModelDaoConfig.initIdentityScope(type);

        weatherModelDaoConfig = daoConfigMap.get(WeatherModelDao.class).clone();
        weatherModelDaoConfig.initIdentityScope(type);

        weatherModelsDaoConfig = daoConfigMap.get(WeatherModelsDao.class).clone();
        weatherModelsDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config is ready, because each DAO reads its table
        // metadata and identity scope from the config it is given.
        articleModelDao = new ArticleModelDao(articleModelDaoConfig, this);
        columnModelDao = new ColumnModelDao(columnModelDaoConfig, this);
        cursorTagModelDao = new CursorTagModelDao(cursorTagModelDaoConfig, this);
        customCatModelDao = new CustomCatModelDao(customCatModelDaoConfig, this);
        httpCacheDao = new HttpCacheDao(httpCacheDaoConfig, this);
        mainReadPostIdModelDao = new MainReadPostIdModelDao(mainReadPostIdModelDaoConfig, this);
        postDraftModelDao = new PostDraftModelDao(postDraftModelDaoConfig, this);
        searchKeyModelDao = new SearchKeyModelDao(searchKeyModelDaoConfig, this);
        tagModelDao = new TagModelDao(tagModelDaoConfig, this);
        weatherModelDao = new WeatherModelDao(weatherModelDaoConfig, this);
        weatherModelsDao = new WeatherModelsDao(weatherModelsDaoConfig, this);

        // registerDao maps an entity class to its DAO, so generic session calls such as
        // insert(entity) or load(Class, key) can find the right DAO. An entity class without an
        // entry here cannot go through those calls.
        registerDao(ArticleModel.class, articleModelDao);
        registerDao(ColumnModel.class, columnModelDao);
        registerDao(CursorTagModel.class, cursorTagModelDao);
        registerDao(CustomCatModel.class, customCatModelDao);
        registerDao(HttpCache.class, httpCacheDao);
        registerDao(MainReadPostIdModel.class, mainReadPostIdModelDao);
        registerDao(PostDraftModel.class, postDraftModelDao);
        registerDao(SearchKeyModel.class, searchKeyModelDao);
        registerDao(TagModel.class, tagModelDao);
        registerDao(WeatherModel.class, weatherModelDao);
        registerDao(WeatherModels.class, weatherModelsDao);
    }

    public void clear() {
        // This only empties the in-memory entity caches and leaves database rows alone. After the
        // call, loads read fresh rows and return new objects instead of earlier cached ones.
        articleModelDaoConfig.clearIdentityScope();
        columnModelDaoConfig.clearIdentityScope();
        cursorTagModelDaoConfig.clearIdentityScope();
        customCatModelDaoConfig.clearIdentityScope();
        httpCacheDaoConfig.clearIdentityScope();
        mainReadPostIdModelDaoConfig.clearIdentityScope();
        postDraftModelDaoConfig.clearIdentityScope();
        searchKeyModelDaoConfig.clearIdentityScope();
        tagModelDaoConfig.clearIdentityScope();
        weatherModelDaoConfig.clearIdentityScope();
        weatherModelsDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same instance for the session's whole lifetime.
     */
    public ArticleModelDao getArticleModelDao() {
        return articleModelDao;
    }

    public ColumnModelDao getColumnModelDao() {
        return columnModelDao;
    }

    public CursorTagModelDao getCursorTagModelDao() {
        return cursorTagModelDao;
    }

    public CustomCatModelDao getCustomCatModelDao() {
        return customCatModelDao;
    }

    public HttpCacheDao getHttpCacheDao() {
        return httpCacheDao;
    }

    public MainReadPostIdModelDao getMainReadPostIdModelDao() {
        return mainReadPostIdModelDao;
    }

    public PostDraftModelDao getPostDraftModelDao() {
        return postDraftModelDao;
    }

    public SearchKeyModelDao getSearchKeyModelDao() {
        return searchKeyModelDao;
    }

    public TagModelDao getTagModelDao() {
        return tagModelDao;
    }

    public WeatherModelDao getWeatherModelDao() {
        return weatherModelDao;
    }

    public WeatherModelsDao getWeatherModelsDao() {
        return weatherModelsDao;
    }

}
