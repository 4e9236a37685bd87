/*
 * Stores and reads typed settings in a SharedPreferences file named after the current member id,
 * or in the shared "clzg_preferences" file when there is no member id. getInstance lazily builds
 * one shared helper. On later calls it throws that helper away and builds a new one whenever
 * LoginStatusUtil.isMyself rejects the member id the helper was created with, so settings follow
 * the account that is logged in. The static put and get fetch that instance on each call and
 * choose the SharedPreferences method from the runtime type of the value or the default.
 */
package cn.zenribex.clzg;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.common.BaseApplication;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.im.model.MemberModel;

public class UserPreferencesHelper {
    private static UserPreferencesHelper mHelper = null;
    private SharedPreferences mUserPreference;
    /**
     * Member id read when this helper was built; getInstance compares it with the login state to
     * decide whether the helper is stale.
     */
    private String   memberId;
    public UserPreferencesHelper(Context context) {
        memberId= MemberModel.getInstance().getMember_id();
        // A null or empty member id falls back to the shared file name; any other id becomes the
        // file name itself, so each account gets its own file.
        mUserPreference = context.getSharedPreferences(StringUtils.isNullOrEmpty(memberId)?"clzg_preferences":memberId, Context.MODE_PRIVATE);
    }

    public static UserPreferencesHelper getInstance() {
        if(mHelper==null){
            synchronized (UserPreferencesHelper.class){
                mHelper = new UserPreferencesHelper(BaseApplication.getContext());
            }
        }
        else {
            synchronized (UserPreferencesHelper.class){
                // A helper built for another account is dropped here, and the recursive call
                // builds a new one from the member id now in MemberModel.
                if(!LoginStatusUtil.isMyself(mHelper.memberId)){
                    mHelper=null;
                    return getInstance();
                }
            }
        }
        return mHelper;
    }
    /**
     * Only String, Integer, Long, Boolean and Float values are written; a null value or any other
     * type is ignored without error.
     */
    public static void put(String key, Object value) {
        if (getInstance()==null)return;
        if (value instanceof String)
            getInstance().mUserPreference.edit().putString(key, (String) value).apply();
        else if (value instanceof Integer)
            getInstance().mUserPreference.edit().putInt(key, (int) value).apply();
        else if (value instanceof Long)
            getInstance().mUserPreference.edit().putLong(key, (long) value).apply();
        else if (value instanceof Boolean)
            getInstance().mUserPreference.edit().putBoolean(key, (boolean) value).apply();
        else if (value instanceof Float)
            getInstance().mUserPreference.edit().putFloat(key, (float) value).apply();

    }

    /**
     * The default's type selects the getter, so get("k", 0) reads an int; a null default falls
     * through to the last branch and reads a String.
     */
    public static <T> T get(String key, T defValue) {
        if (getInstance()==null)return defValue;
        if (defValue instanceof String)
            return (T) getInstance().mUserPreference.getString(key, (String) defValue);
        else if (defValue instanceof Integer)
            return getInstance().mUserPreference!=null?(T) Integer.valueOf(getInstance().mUserPreference.getInt(key, (int) defValue)):defValue;
        else if (defValue instanceof Long)
            return (T) Long.valueOf(getInstance().mUserPreference.getLong(key, (long) defValue));
        else if (defValue instanceof Float)
            return (T) Float.valueOf(getInstance().mUserPreference.getFloat(key, (float) defValue));
        else if (defValue instanceof Boolean)
            return (T) Boolean.valueOf(getInstance().mUserPreference.getBoolean(key, (boolean) defValue));
        else
            return (T) getInstance().mUserPreference.getString(key, (String) defValue);
    }
}
