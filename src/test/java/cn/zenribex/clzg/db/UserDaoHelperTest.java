/*
 * Writes HTTP cache rows through UserDaoHelper's shared HttpCacheDao with both insert-or-replace
 * calls, then reads them back by primary-key load and by a query on the HttpUrl property. The row
 * count is measured against the count found at the start, because the database lives for the whole
 * process.
 */
package cn.zenribex.clzg.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.zenribex.clzg.model.HttpCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The HTTP cache the presenters keep through UserDaoHelper: one row per request key, the last
 * response wins, and both ways the presenters read it (load by key, query by HttpUrl) find it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDaoHelperTest {

    @Test
    public void cacheKeepsTheLastResponsePerKey() {
        // Key tag/5 must start out absent; otherwise the count arithmetic at the end would not
        // hold.
        assertNull(UserDaoHelper.getHttpCacheDao().load("tag/5"));
        // the cache of the screens tested before (one database per process)
        long before = UserDaoHelper.getHttpCacheDao().count();

        UserDaoHelper.getHttpCacheDao().insertOrReplace(new HttpCache("tag/5", "{\"v\":1}"));
        // The second write to tag/5, made inside a transaction, replaces the first row instead of
        // adding one, so the count grows by two and not three.
        UserDaoHelper.getHttpCacheDao().insertOrReplaceInTx(new HttpCache("tag/5", "{\"v\":2}"));
        UserDaoHelper.getHttpCacheDao().insertOrReplace(new HttpCache("tag/6", "{\"v\":3}"));

        assertEquals("{\"v\":2}", UserDaoHelper.getHttpCacheDao().load("tag/5").getResultJson());
        assertEquals("{\"v\":3}", UserDaoHelper.getHttpCacheDao().queryBuilder()
                .where(HttpCacheDao.Properties.HttpUrl.eq("tag/6")).unique().getResultJson());
        assertEquals(before + 2, UserDaoHelper.getHttpCacheDao().count());
    }
}
