/*
 * One read-only ranking entry filled from JSON: user nickname and avatar, rank text, subject, tag
 * name and like and view counts. The two raw identification flags are kept as strings and turned
 * into an icon value on demand.
 */
package cn.zenribex.clzg.model;

import cn.zenribex.im.model.MemberModel;

/**
 * 排行榜的一项
 */
public class RankModel {
    private String nickname;
    private String avatar;
    private String is_identification;
    private String auth_type;
    private String rank_string;
    private String subject;
    private String tag_name;
    private int like_num;
    private int view_num;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIs_identification() {
        return is_identification;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public String getRank_string() {
        return rank_string;
    }

    public String getSubject() {
        return subject;
    }

    public String getTag_name() {
        return tag_name;
    }

    public int getLike_num() {
        return like_num;
    }

    public int getView_num() {
        return view_num;
    }

    /**
     * Delegates to MemberModel.getAuthIcon with the two raw string flags, so any change in how
     * those flags are encoded must be matched there.
     */
    public int getAuthIcon() {
        return MemberModel.getAuthIcon(is_identification, auth_type);
    }
}
