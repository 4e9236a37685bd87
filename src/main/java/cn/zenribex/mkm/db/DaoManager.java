/*
 * Keeps one process-wide database session: getInstance builds the manager lazily from the
 * application context, opening the writable database named by GlobalData.DB_NAME and starting a
 * DaoSession on it. close shuts that database and drops the instance, so the next getInstance
 * opens a fresh one.
 */
package cn.zenribex.mkm.db;

import android.content.Context;

import cn.zenribex.common.BaseApplication;
import cn.zenribex.mkm.config.GlobalData;

public class DaoManager {
    private DaoMaster.DevOpenHelper mDevOpenHelper;
    private DaoSession mSession;
    private DaoMaster mDaoMaster;

    private static DaoManager mDaoManager = null;
    public static DaoManager getInstance(){
        if(mDaoManager == null){
            synchronized (DaoManager.class){
                if(mDaoManager == null){
                    mDaoManager = new DaoManager(BaseApplication.getContext());
                }
            }
        }
        return mDaoManager;
    }

    private DaoManager(Context context) {
        // DevOpenHelper drops and recreates the tables whenever the schema version changes, so
        // stored rows do not survive an upgrade.
        mDevOpenHelper = new DaoMaster.DevOpenHelper(context, GlobalData.DB_NAME, null);
        mDaoMaster = new DaoMaster(mDevOpenHelper.getWritableDb());
        mSession = mDaoMaster.newSession();
    }

    public DaoSession getSession(){
        return mSession;
    }

    public static void close(){
        if(mDaoManager != null){
            mDaoManager.getSession().getDatabase().close();
            mDaoManager = null;
        }
    }

}
