/*
 * Static helpers over four private SharedPreferences files: one for the login phone, one for the
 * signed-in member's fields, and two typed key-value stores for user and app settings. setMember
 * writes the member both to disk and to the MemberModel singleton, and initMember later refills
 * the singleton from that file. The typed setters and getters choose the SharedPreferences method
 * from the runtime class of the value or default passed in. All writes use apply, which updates
 * the in-memory map at once and writes to disk in the background.
 */
package cn.zenribex.mkm.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.zenribex.im.model.MemberModel;

public class SharedPreferencesUtils {
    private static final String FILE_NAME = "mkm_data";
    private static final String LOGIN_INFO = "mkm_login";
    private static final String IM_LOGIN_INFO = "mkm_login_info";
    private static final String KEY_UUID = "uuid";
    private static final String USER_SETTING = "mkm_user_setting";
    public static final String APP_SETTING = "mkm_setting";
    public static final String KEY_XG_TOKEN = "xg_token";
    public static final String TEXT_LEVEL = "setting_text_level";

    public static void setLoginInfo(Context context, String string) {
        // Null or empty input is ignored, so a stored phone can't be blanked through this method.
        if (TextUtils.isEmpty(string)) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(LOGIN_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("login_phone", string);
        editor.apply();
    }

    public static String getLoginInfo(Context context) {
        SharedPreferences pref = context.getSharedPreferences(LOGIN_INFO, Context.MODE_PRIVATE);
        // Falls back to an empty string when no phone was saved.
        return pref.getString("login_phone", "");
    }

    public static void setMember(Context contxet, MemberModel memberModel) {

        SharedPreferences pref = contxet.getSharedPreferences(IM_LOGIN_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // A null member clears every key in the member file but leaves the in-memory singleton as
        // it was.
        if (null != memberModel) {
            editor.putString("member_id", memberModel.getMember_id());
            editor.putString("member_username", memberModel.getMember_username());
            editor.putString("im_token", memberModel.getIm_token());
            // apptoken is stored here and initMember reads it back, so after restart the
            // singleton's apptoken is restored from this file.
            editor.putString("apptoken", memberModel.getApptoken());
            editor.putString("member_nickname", memberModel.getMember_nickname());
            editor.putString("avatar", memberModel.getAvatar());
            editor.putString("pyq_background_img", memberModel.getPyq_background_img());
            editor.putString("member_mobile", memberModel.getMember_mobile());
            editor.putString("identification_status", memberModel.getIdentification_status());
            editor.putString("identification_type", memberModel.getIdentification_type());
            editor.putInt("level", memberModel.getLevel());
            editor.putInt("has_live", memberModel.getHas_live());
            editor.putString(KEY_UUID, memberModel.getUuid());

            // The singleton is updated in the same call, so code reading MemberModel sees the new
            // member without calling initMember.
            MemberModel.getInstance().setMember_id(memberModel.getMember_id());
            MemberModel.getInstance().setMember_username(memberModel.getMember_username());
            MemberModel.getInstance().setIm_token(memberModel.getIm_token());
            MemberModel.getInstance().setApptoken(memberModel.getApptoken());
            MemberModel.getInstance().setMember_nickname(memberModel.getMember_nickname());
            MemberModel.getInstance().setAvatar(memberModel.getAvatar());
            MemberModel.getInstance().setPyq_background_img(memberModel.getPyq_background_img());
            MemberModel.getInstance().setMember_mobile(memberModel.getMember_mobile());
            MemberModel.getInstance().setIdentification_status(memberModel.getIdentification_status());
            MemberModel.getInstance().setIdentification_type(memberModel.getIdentification_type());
            MemberModel.getInstance().setUuid(memberModel.getUuid());
            MemberModel.getInstance().setLevel(memberModel.getLevel());
            MemberModel.getInstance().setHas_live(memberModel.getHas_live());

        } else {
            editor.clear();
        }
        editor.apply();

    }

    public static void setUserSetting(Context context, String key, Object object) {
        // The branch is chosen by the value's simple class name. For example, setUserSetting(ctx,
        // "k", 3) autoboxes to Integer and calls putInt. Other types such as Double write nothing,
        // yet apply still runs, and a null value throws NullPointerException at getClass.
        String type = object.getClass().getSimpleName();
        SharedPreferences pref = context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        editor.apply();
    }

    public static void setAppSetting(Context context, String key, Object object) {
        String type = object.getClass().getSimpleName();
        // This uses the same dispatch as setUserSetting but writes into the app-setting file, so
        // equal keys in the two files don't collide.
        SharedPreferences pref = context.getSharedPreferences(APP_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        editor.apply();
    }

    public static Object getAppSetting(Context context, String key, Object object) {
        // The default decides both the getter and the return type. For example, getAppSetting(ctx,
        // TEXT_LEVEL, 1) calls getInt and returns an Integer, falling back to 1 if the key is
        // absent. If the key holds a value of another type, SharedPreferences throws
        // ClassCastException. A default of an unsupported type returns null.
        String type = object.getClass().getSimpleName();
        SharedPreferences pref = context.getSharedPreferences(APP_SETTING, Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return pref.getString(key, (String) object);
        } else if ("Integer".equals(type)) {
            return pref.getInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            return pref.getBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            return pref.getFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            return pref.getLong(key, (Long) object);
        }
        return null;
    }

    public static Object getUserSetting(Context context, String key, Object object) {
        // Mirrors getAppSetting over the user-setting file; callers must cast the returned Object
        // to the default's type.
        String type = object.getClass().getSimpleName();
        SharedPreferences pref = context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return pref.getString(key, (String) object);
        } else if ("Integer".equals(type)) {
            return pref.getInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            return pref.getBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            return pref.getFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            return pref.getLong(key, (Long) object);
        }
        return null;
    }

    public static void initMember(Context context) {
        SharedPreferences pref = context.getSharedPreferences(IM_LOGIN_INFO, Context.MODE_PRIVATE);

        // Each missing key yields an empty string or 0, so after setMember(null) or a first launch
        // the singleton holds blank fields rather than nulls.
        MemberModel.getInstance().setMember_id(pref.getString("member_id", ""));
        MemberModel.getInstance().setMember_username(pref.getString("member_username", ""));
        MemberModel.getInstance().setIm_token(pref.getString("im_token", ""));
        MemberModel.getInstance().setApptoken(pref.getString("apptoken", ""));
        MemberModel.getInstance().setMember_nickname(pref.getString("member_nickname", ""));
        MemberModel.getInstance().setAvatar(pref.getString("avatar", ""));
        MemberModel.getInstance().setPyq_background_img(pref.getString("pyq_background_img", ""));
        MemberModel.getInstance().setMember_mobile(pref.getString("member_mobile", ""));
        MemberModel.getInstance().setIdentification_status(pref.getString("identification_status", ""));
        MemberModel.getInstance().setIdentification_type(pref.getString("identification_type", ""));
        MemberModel.getInstance().setUuid(pref.getString(KEY_UUID, ""));
        // level and has_live are read with getInt to match the putInt calls in setMember; reading
        // them as strings would throw ClassCastException.
        MemberModel.getInstance().setLevel(pref.getInt("level", 0));
        MemberModel.getInstance().setHas_live(pref.getInt("has_live", 0));

    }

    public static Object  getXGToken(Context context) {
        // In practice this is always a String, because the "" default routes getAppSetting to
        // getString; callers still need a cast.
        return getAppSetting(context, KEY_XG_TOKEN, "");
    }

    public static void setXGToken(Context context, String token) {
        // The token is stored in the app-setting file, so setMember(null) clearing the member file
        // doesn't remove it.
        setAppSetting(context, KEY_XG_TOKEN, token);
    }

}
