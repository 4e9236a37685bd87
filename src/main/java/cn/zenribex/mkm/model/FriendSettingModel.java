/*
 * Per-friend chat settings in the xUtils table friend_setting, one row for each friend id. The
 * pin-to-top and do-not-disturb settings are stored as ints, not booleans, and each defaults to 0
 * for a new object until its setter is called.
 */
package cn.zenribex.mkm.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "friend_setting")
public class FriendSettingModel {
    /**
     * autoGen is false, so the database does not create this key; the caller must set friend_id
     * before saving, and the friend id itself identifies the row.
     */
    @Column(isId = true, name = "friend_id", autoGen = false)
    private String friend_id;

    @Column(name = "is_top")
    private int is_top;

    @Column(name = "is_not_disturb")
    private int is_not_disturb;

    public String getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getIs_not_disturb() {
        return is_not_disturb;
    }

    public void setIs_not_disturb(int is_not_disturb) {
        this.is_not_disturb = is_not_disturb;
    }
}
