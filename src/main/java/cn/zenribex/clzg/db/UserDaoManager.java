/*
 * Keeps one greenDAO session open on a database named after the current member id, or "clzg.db"
 * when there is no member, and switches databases when the member changes. getInstance builds the
 * instance lazily under a class lock, getSession is the entry point for other classes, and close
 * releases the database so that the next call opens it again.
 */
package cn.zenribex.clzg.db;

import android.content.Context;

import cn.zenribex.common.BaseApplication;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.im.model.MemberModel;

class UserDaoManager {

    /**
     * volatile so the double-checked creation publishes a fully constructed instance to other
     * threads.
     */
    private static volatile UserDaoManager mDaoManager;
    private DaoMaster mDaoMaster;
    private DaoMaster.DevOpenHelper mDevOpenHelper;
    private DaoSession mSession;

    public static UserDaoManager getInstance() {
        if (mDaoManager == null) {
            synchronized (UserDaoManager.class) {
                if (mDaoManager == null) {
                    mDaoManager = new UserDaoManager(BaseApplication.getContext());
                }
            }
        } else {
            // If the open database's name is no longer the current member's ("clzg.db" when none
            // is set), the instance is dropped and rebuilt for the new member; the old database is
            // closed first.
            String member_id = MemberModel.getInstance().getMember_id();
            if (!(StringUtils.isNullOrEmpty(member_id) ? "clzg.db" : member_id).equals(mDaoManager.mDevOpenHelper.getDatabaseName())) {
                mDaoManager.mDevOpenHelper.close();
                mDaoManager = null;
                return getInstance();
            }
        }
        return mDaoManager;
    }


    private UserDaoManager(Context context) {
        String member_id = MemberModel.getInstance().getMember_id();
        // For example, member id "42" opens a database named "42", and a null or empty id opens
        // "clzg.db"; getWritableDb opens the database or creates it if absent.
        mDevOpenHelper = new DaoMaster.DevOpenHelper(context, StringUtils.isNullOrEmpty(member_id) ? "clzg.db" : member_id, null);
        mDaoMaster = new DaoMaster(mDevOpenHelper.getWritableDb());
        mSession = mDaoMaster.newSession();
    }

    static DaoSession getSession() {
        return getInstance().mSession;
    }

    /**
     * 关闭数据库
     */
    public static void close() {
        if (mDaoManager != null) {
            mDaoManager.mSession.getDatabase().close();
            // Nulling the instance makes the next getInstance construct a fresh manager and reopen
            // the database.
            mDaoManager = null;
        }
    }

}
