/*
 * Keeps one process-wide greenDAO session over clzg.db, created lazily from the application
 * context and discarded by close. The constructor opens a writable database via DevOpenHelper and
 * starts one shared DaoSession.
 */
package cn.zenribex.clzg.db;

import android.content.Context;

import cn.zenribex.common.BaseApplication;

class DaoManager {

    /**
     * volatile, so the double-checked getInstance never hands another thread a half-built
     * instance.
     */
    private static volatile DaoManager mDaoManager;

    private DaoSession mSession;

    private DaoMaster mDaoMaster;

    private DaoMaster.DevOpenHelper mDevOpenHelper;

    public static DaoManager getInstance() {
        if (mDaoManager == null) {
            synchronized (DaoManager.class) {
                if (mDaoManager == null) {
                    mDaoManager = new DaoManager(BaseApplication.getContext());
                }
            }
        }
        return mDaoManager;
    }

    private DaoManager(Context context) {
        mDevOpenHelper = new DaoMaster.DevOpenHelper(context, "clzg.db", null);
        mDaoMaster = new DaoMaster(mDevOpenHelper.getWritableDb());
        mSession = mDaoMaster.newSession();
    }

    DaoSession getSession() {
        return mSession;
    }

    public static void close() {
        if (mDaoManager != null) {
            mDaoManager.mSession.getDatabase().close();
            // Clearing the field lets the next getInstance reopen the database.
            mDaoManager = null;
        }
    }
}
