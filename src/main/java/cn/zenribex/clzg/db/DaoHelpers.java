/*
 * Returns the weather DAO from the shared singleton session.
 */
package cn.zenribex.clzg.db;

public class DaoHelpers {
    public static WeatherModelsDao getReadPostMadelDao() {
        return DaoManager.getInstance().getSession().getWeatherModelsDao();
    }
}
