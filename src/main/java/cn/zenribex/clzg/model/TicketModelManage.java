/*
 * One sign-up ticket as seen when managing an activity, filled read-only from JSON. It joins the
 * ticket id, owner uid, creation and verification times with three nested objects: the signing
 * user's profile and level, the order's contact name and phone, and the chosen package title.
 * Field names are the JSON keys except packageX.
 */
package cn.zenribex.clzg.model;

import com.google.gson.annotations.SerializedName;

/**
 * 活动管理中的门票（报名用户）
 */
public class TicketModelManage {
    private String ticket_id;
    private long uid;
    private long create_time;
    private long verify_time;
    private User user;
    private Order order;
    /**
     * The word package is reserved in Java, so the field is named packageX and mapped back to the
     * JSON key with SerializedName.
     */
    @SerializedName("package")
    private Package packageX;

    public String getTicket_id() {
        return ticket_id;
    }

    public long getUid() {
        return uid;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getVerify_time() {
        return verify_time;
    }

    public User getUser() {
        return user;
    }

    public Order getOrder() {
        return order;
    }

    public Package getPackageX() {
        return packageX;
    }

    /**
     * is_identification and auth_type are ints here, unlike the string flags RankModel passes to
     * MemberModel.getAuthIcon.
     */
    public static class User {
        private String nickname;
        private String avatar;
        private int is_identification;
        private int auth_type;
        private int level;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getIs_identification() {
            return is_identification;
        }

        public int getAuth_type() {
            return auth_type;
        }

        public int getLevel() {
            return level;
        }
    }

    public static class Order {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }

    public static class Package {
        private String package_title;

        public String getPackage_title() {
            return package_title;
        }
    }
}
