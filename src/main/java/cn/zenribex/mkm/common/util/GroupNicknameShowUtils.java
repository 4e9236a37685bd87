/*
 * Keeps a per-group flag for showing nicknames in the private "group_nickname_isshow" preferences,
 * keyed by group id.
 */
package cn.zenribex.mkm.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class GroupNicknameShowUtils {
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String groupId = "";

    public GroupNicknameShowUtils(Context context, String groupId) {
        sp = context.getSharedPreferences("group_nickname_isshow", Context.MODE_PRIVATE);
        editor = sp.edit();
        this.groupId = groupId;
    }

    public void setNickNameShow(boolean isShow) {
        // commit writes synchronously before returning.
        editor.putBoolean(groupId, isShow).commit();
    }

    public boolean getNickNameShow() {
        // Groups never set default to true, meaning nicknames are shown.
        return sp.getBoolean(groupId, true);
    }


}
