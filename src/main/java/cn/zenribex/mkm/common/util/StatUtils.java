/*
 * Builds a Properties set for three kinds of events: a button click, a qyh open and an ad open,
 * each starting with its own event fields. All three methods then add the same optional member
 * fields from the MemberModel singleton and location fields from GlobalData.UserLocation.
 * AdPosition supplies the numeric code written for an ad slot.
 */
package cn.zenribex.mkm.common.util;

import android.content.Context;
import android.text.TextUtils;

import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.config.GlobalData;

import java.util.Properties;

public class StatUtils {

    /**
     * 需要上传的统计属性
     * <p>
     * 昵称
     * 账号
     * 位置 城市 address
     */

    public static void statButtonCLick(Context context, String name) {
        Properties properties = new Properties();
        // Properties inherits from Hashtable, so a null name, or a null nickname for a signed-in
        // member, throws NullPointerException here.
        properties.setProperty("button_name", name);

        // Member fields are added only when member_id is non-empty; the nickname is then written
        // as it is.
        if (!TextUtils.isEmpty(MemberModel.getInstance().getMember_id())) {
            properties.setProperty("member_id", MemberModel.getInstance().getMember_id());
            properties.setProperty("nick_name", MemberModel.getInstance().getMember_nickname());

        }

        // City and address are added only if location succeeded, and each only if non-empty, so a
        // fix with a blank city still contributes its address.
        if (GlobalData.UserLocation.getLocationSucc) {
            if (!TextUtils.isEmpty(GlobalData.UserLocation.city)) {
                properties.setProperty("city", GlobalData.UserLocation.city);
            }

            if (!TextUtils.isEmpty(GlobalData.UserLocation.address)) {
                properties.setProperty("address", GlobalData.UserLocation.address);
            }
        }


    }


    public static void statQyhOpen(Context context, String id, String name) {
        Properties properties = new Properties();
        // id and name must be non-null, for the same Hashtable reason as in statButtonCLick.
        properties.setProperty("qyh_id", id);
        properties.setProperty("qyh_name", name);

        if (!TextUtils.isEmpty(MemberModel.getInstance().getMember_id())) {
            properties.setProperty("member_id", MemberModel.getInstance().getMember_id());
            properties.setProperty("nick_name", MemberModel.getInstance().getMember_nickname());

        }

        if (GlobalData.UserLocation.getLocationSucc) {
            if (!TextUtils.isEmpty(GlobalData.UserLocation.city)) {
                properties.setProperty("city", GlobalData.UserLocation.city);
            }

            if (!TextUtils.isEmpty(GlobalData.UserLocation.address)) {
                properties.setProperty("address", GlobalData.UserLocation.address);
            }
        }

    }


    public static void statAdOpen(Context context, int openType, String openVar, AdPosition position) {
        Properties properties = new Properties();
        // The int open type and the position code are stored as decimal strings; for example,
        // SERVICE_TOP becomes "10".
        properties.setProperty("open_type", "" + openType);
        properties.setProperty("open_var", openVar);
        properties.setProperty("position", "" + position.getPosition());

        if (!TextUtils.isEmpty(MemberModel.getInstance().getMember_id())) {
            properties.setProperty("member_id", MemberModel.getInstance().getMember_id());
            properties.setProperty("nick_name", MemberModel.getInstance().getMember_nickname());

        }

        if (GlobalData.UserLocation.getLocationSucc) {
            if (!TextUtils.isEmpty(GlobalData.UserLocation.city)) {
                properties.setProperty("city", GlobalData.UserLocation.city);
            }

            if (!TextUtils.isEmpty(GlobalData.UserLocation.address)) {
                properties.setProperty("address", GlobalData.UserLocation.address);
            }
        }

    }


    /**
     * ------- ad_position
     * 1 启动页
     * 10 服务 广告位的分类
     */
    public enum AdPosition {
        SPLASH(1),
        SERVICE_TOP(10);
        int position;

        AdPosition(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        /**
         * Enum constants are shared single instances, so setPosition changes the code that every
         * later use of that constant reports.
         */
        public void setPosition(int position) {
            this.position = position;
        }
    }
}
