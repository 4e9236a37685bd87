/*
 * Gives the whole app one greenDAO session over the article database and hands out its category
 * and weather DAOs. The database is opened lazily, on the first DAO request.
 */
package cn.zenribex.mkm.article.db;

import cn.zenribex.clzg.db.WeatherModelDao;
import cn.zenribex.common.BaseApplication;
import cn.zenribex.mkm.article.config.GlobalData;

public class DaoHelper {

    /**
     * Shared by every caller for the life of the process, and written only inside the synchronized
     * getSession.
     */
    private static DaoSession daoSession;

    /**
     * The first call opens the article database (GlobalData.DB_NAME) on the calling thread; the
     * session is kept for the whole process.
     */
    private static synchronized DaoSession getSession() {
        if (daoSession == null) {
            daoSession = DaoMaster.newDevSession(BaseApplication.getContext(), GlobalData.DB_NAME);
        }
        return daoSession;
    }

    public static ArticleCatModelDao getArticleCatModelDao() {
        // Each getter goes through getSession, so whichever getter is called first is the one that
        // opens the database.
        return getSession().getArticleCatModelDao();
    }

    public static WeatherModelDao getWeatherModelDao() {
        return getSession().getWeatherModelDao();
    }

}
