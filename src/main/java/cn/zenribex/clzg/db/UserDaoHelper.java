/*
 * Static shortcuts to DAOs. Each call goes through UserDaoManager.getSession(), which reopens the
 * database when the member has changed, so the DAO returned belongs to the current member's
 * database.
 */
package cn.zenribex.clzg.db;

public class UserDaoHelper {

    public static SearchKeyModelDao getSearchKeyDao() {
        return UserDaoManager.getSession().getSearchKeyModelDao();
    }

    public static PostDraftModelDao getPostDraftModelDao() {
        return UserDaoManager.getSession().getPostDraftModelDao();
    }

    public static HttpCacheDao getHttpCacheDao() {
        return UserDaoManager.getSession().getHttpCacheDao();
    }

    public static TagModelDao getTagModelDao() {
        return UserDaoManager.getSession().getTagModelDao();
    }

    public static CursorTagModelDao getCursorTagModelDao() {
        return UserDaoManager.getSession().getCursorTagModelDao();
    }

    public static MainReadPostIdModelDao getReadPostMadelDao() {
        // Unlike the others, this DAO comes from DaoManager's session, not from the per-member
        // UserDaoManager session.
        return DaoManager.getInstance().getSession().getMainReadPostIdModelDao();
    }

}
