/*
 * Eager singleton for the user data the live features need: the id and cover picture are read from
 * the member singleton on every call, and the location is kept here.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.login;

import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.net.TCHTTPMgr;
import cn.zenribex.im.model.MemberModel;

import org.json.JSONObject;

/**
 * 直播用的当前用户信息：用户 id、封面（个人主页背景）、开播位置
 */
public class TCUserMgr {

    private static final TCUserMgr INSTANCE = new TCUserMgr();

    private String mLocation = "";

    public static TCUserMgr getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return MemberModel.getInstance().getMember_id();
    }

    public String getCoverPic() {
        return MemberModel.getInstance().getUser_bg();
    }

    public String getLocation() {
        return mLocation;
    }

    /**
     * 记下开播位置（为空表示不显示位置），完成后回调
     */
    public void setLocation(String location, TCHTTPMgr.Callback callback) {
        // Null is stored as an empty string; the callback, if any, then gets onSuccess with an
        // empty JSON object right away and never gets onFailure.
        mLocation = location == null ? "" : location;
        if (callback != null) {
            callback.onSuccess(new JSONObject());
        }
    }
}
