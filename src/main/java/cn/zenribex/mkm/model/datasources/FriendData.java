/*
 * Manages the current member's friendships. Local FriendShipModel rows pair a member_id with a
 * friend_id, and most lookups filter on MemberModel's shared member id, so they see whoever is
 * signed in at call time. Friend details come from MemberData and are attached with setInfo;
 * lookups by user name go through MemberData first to find the member id. Server requests for the
 * friend list, a single friend, a remark edit and a search are posted as Gson-encoded maps.
 * Database errors are printed and swallowed, so callers see null, false or empty results.
 */
package cn.zenribex.mkm.model.datasources;

import android.text.TextUtils;

import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.base.BaseData;
import cn.zenribex.mkm.config.http.MKMHttpParams;
import cn.zenribex.mkm.model.FriendSettingModel;
import cn.zenribex.mkm.model.httpresult.BaseJson;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class FriendData extends BaseData {

    static FriendData friendData;

    public static FriendData getInstance() {
        if (friendData == null) {
            friendData = new FriendData();
        }
        return friendData;
    }

    /**
     * Resolves the user name to a member through MemberData, then finds the current member's row
     * for that friend. Returns null if either step finds nothing.
     */
    public FriendShipModel getFriendByUserName(String userName) {
        FriendShipModel friendShipModel = null;
        try {
            MemberModel memberModel = MemberData.getInstance().getMemberByUserName(userName);
            if (memberModel != null) {
                friendShipModel = dbManager.selector(FriendShipModel.class).where("friend_id", "=", memberModel.getMember_id()).and("member_id", "=", MemberModel.getInstance().getMember_id()).findFirst();
                if (friendShipModel != null) {
                    friendShipModel.setInfo(memberModel);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return friendShipModel;
    }

    /**
     * Returns true only when a row links the current member to member_id. A failed query reads as
     * false.
     */
    public boolean isFrined(String member_id) {
        boolean is = false;
        try {
            FriendShipModel friendShipModel = dbManager.selector(FriendShipModel.class).where("member_id", "=", MemberModel.getInstance().getMember_id()).and("friend_id", "=", member_id).findFirst();
            if (friendShipModel != null) {
                is = true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return is;
    }

    /**
     * Inserts only friendships not yet stored for the current member, matching on friend_id;
     * existing rows are left untouched. The attached info is saved through MemberData only for
     * rows that were newly inserted. A failure ends the loop, and the earlier inserts stay.
     */
    public void saveFriendShip(List<FriendShipModel> friendShipModels) {
        try {
            for (FriendShipModel model : friendShipModels) {
                FriendShipModel shipModel = dbManager.selector(FriendShipModel.class).where("friend_id", "=", model.getFriend_id()).and("member_id", "=", MemberModel.getInstance().getMember_id()).findFirst();
                if (shipModel == null) {
                    dbManager.save(model);
                    if (model.getInfo() != null) {
                        MemberData.getInstance().saveMemberModel(Collections.singletonList(model.getInfo()));
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the remark on the current member's row for member_id. No row is created when none
     * exists.
     */
    public void updateRemark(String member_id, String remark) {
        try {
            dbManager.update(FriendShipModel.class,
                    WhereBuilder.b("friend_id", "=", member_id).and("member_id", "=", MemberModel.getInstance().getMember_id()),
                    new KeyValue("remark", remark));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a bare row for this friend only if one is missing, so repeating the call with the
     * same id adds nothing.
     */
    public void saveFriendShip(String member_id) {
        try {
            FriendShipModel friendShipModel = dbManager.selector(FriendShipModel.class).where("friend_id", "=", member_id).and("member_id", "=", MemberModel.getInstance().getMember_id()).findFirst();
            if (friendShipModel == null) {
                friendShipModel = new FriendShipModel();
                friendShipModel.setMember_id(MemberModel.getInstance().getMember_id());
                friendShipModel.setFriend_id(member_id);
                dbManager.save(friendShipModel);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the model as given, with whatever member_id it carries. The current-member lookup
     * that the other writers use is not applied.
     */
    public void updateFriendShip(FriendShipModel shipModel) {
        try {
            dbManager.saveOrUpdate(shipModel);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as saveFriendShip(String), but it first resolves the id from a user name. Nothing
     * happens when no stored member has that name.
     */
    public void saveFriendShipUserName(String userName) {
        try {
            MemberModel memberModel = MemberData.getInstance().getMemberByUserName(userName);
            if (memberModel != null) {
                FriendShipModel friendShipModel = dbManager.selector(FriendShipModel.class).where("friend_id", "=", memberModel.getMember_id()).and("member_id", "=", MemberModel.getInstance().getMember_id()).findFirst();

                if (friendShipModel == null) {
                    friendShipModel = new FriendShipModel();
                    friendShipModel.setMember_id(MemberModel.getInstance().getMember_id());
                    friendShipModel.setFriend_id(memberModel.getMember_id());
                    dbManager.save(friendShipModel);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the user name is a friend and that friend's setting has
     * is_not_disturb equal to 1. A missing friendship or a missing setting both give false.
     */
    public boolean isRemind(String userName) {
        FriendShipModel friendShipModel = getFriendByUserName(userName);
        if (friendShipModel != null) {
            FriendSettingModel settingModel = getFriendSettingById(friendShipModel.getFriend_id());
            if (settingModel == null || settingModel.getIs_not_disturb() != 1) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns null when the current member has no friendship rows or the query fails. When rows
     * exist but none has a stored member, it returns an empty list. Friends whose MemberModel is
     * missing are dropped from the result.
     */
    public List<FriendShipModel> getFriendes() {
        try {
            List<FriendShipModel> friendShipModels = new ArrayList<FriendShipModel>();
            List<FriendShipModel> shipModels = dbManager.selector(FriendShipModel.class)
                    .where("member_id", "=", MemberModel.getInstance().getMember_id()).findAll();
            if (shipModels != null && shipModels.size() > 0) {
                for (FriendShipModel shipModel : shipModels) {
                    MemberModel memberModel = MemberData.getInstance().getMemberById(shipModel.getFriend_id());
                    if (memberModel != null) {
                        shipModel.setInfo(memberModel);
                        friendShipModels.add(shipModel);
                    }
                }
                return friendShipModels;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works like getFriendes, but takes each friend's details from getPubMemberById.
     */
    public List<FriendShipModel> getPubFriendes() {
        try {
            List<FriendShipModel> friendShipModels = new ArrayList<FriendShipModel>();
            List<FriendShipModel> shipModels = dbManager.selector(FriendShipModel.class)
                    .where("member_id", "=", MemberModel.getInstance().getMember_id()).findAll();
            if (shipModels != null && shipModels.size() > 0) {
                for (FriendShipModel shipModel : shipModels) {
                    MemberModel memberModel = MemberData.getInstance().getPubMemberById(shipModel.getFriend_id());
                    if (memberModel != null) {
                        shipModel.setInfo(memberModel);
                        friendShipModels.add(shipModel);
                    }
                }
                return friendShipModels;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true when at least one row was deleted, false when none matched or the delete
     * failed.
     */
    public boolean delFriendShip(String member_id) {
        boolean is = false;
        try {
            int result = dbManager.delete(FriendShipModel.class, WhereBuilder.b("member_id", "=", MemberModel.getInstance().getMember_id()).and("friend_id", "=", member_id));
            if (result > 0) {
                is = true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return is;
    }

    /**
     * Matches the text against the remark, against member_info nicknames that contain it, or
     * against mobiles that start with it. Each hit is then rebuilt through getFriendById, which
     * attaches member info and keeps only the current member's friendships. Returns a list rather
     * than null, empty on no match or on failure.
     */
    public List<FriendShipModel> searchFriendByLike(String s) {
        List<FriendShipModel> result = new ArrayList<>();
        // single quotes are doubled so the search text stays inside the SQL literals
        String escaped = s == null ? null : s.replace("'", "''");
        try {
            // Mobiles use a prefix pattern (text%), while remark and nickname match anywhere
            // (%text%).
            List<FriendShipModel> friendShipModels = dbManager.selector(FriendShipModel.class)
                    .expr("remark like '%" + escaped + "%' or friend_id in (select member_id from member_info where member_nickname like '%" + escaped + "%' or member_mobile like '" + escaped + "%' ) ")
                    .findAll();
            if (!ArrayUtil.isEmpty(friendShipModels)) {
                for (FriendShipModel shipModel : friendShipModels) {
                    FriendShipModel model = getFriendById(shipModel.getFriend_id());
                    if (model != null) {
                        result.add(model);
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Asks the server for the current member's full friend list. The reply is parsed into a
     * BaseJson with an untyped payload.
     */
    public void getFriendes(Callback.CommonCallback<BaseJson> callback) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("m", "Api");
        map.put("c", "UserRelation");
        map.put("a", "get_friendlist_bymemid");

        map.put("member_id", MemberModel.getInstance().getMember_id());

        MKMHttpParams params = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(params, callback);
    }

    /**
     * When fid is null or empty, nothing is posted and the callback is never called.
     */
    public void getFriend(String fid, Callback.CommonCallback callback) {
        if(TextUtils.isEmpty(fid)){
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("m", "Api");
        map.put("c", "UserRelation");
        map.put("a", "get_friendinfo_byfid");

        map.put("friend_id", fid);
        map.put("member_id", MemberModel.getInstance().getMember_id());

        MKMHttpParams params = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(params, callback);
    }

    /**
     * Prefers the friendship's name from getShowName, then falls back to the member's nickname.
     * When neither the friendship nor the member is stored, it returns an empty string.
     */
    public String getShowNickNameByUserName(String username) {
        String result;

        FriendShipModel friendShipModel = getFriendByUserName(username);
        if (friendShipModel != null) {
            result = friendShipModel.getShowName();
        } else {
            MemberModel memberModel = MemberData.getInstance().getMemberByUserName(username);
            if (memberModel != null) {
                result = memberModel.getMember_nickname();
            } else {
                result = "";
            }
        }

        return result;
    }

    /**
     * Returns null when the member is not stored locally, even if a friendship row exists for that
     * id.
     */
    public FriendShipModel getFriendById(String friendId) {
        FriendShipModel friendShipModel = null;
        try {
            MemberModel memberModel = MemberData.getInstance().getMemberById(friendId);
            if (memberModel != null) {
                friendShipModel = dbManager.selector(FriendShipModel.class)
                        .where("member_id", "=", MemberModel.getInstance().getMember_id()).and("friend_id", "=", friendId).findFirst();
                if (friendShipModel != null) {
                    friendShipModel.setInfo(memberModel);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return friendShipModel;
    }


    /**
     * Filters on friend_id only and returns the first matching setting. Returns null when there is
     * none or the query fails.
     */
    public FriendSettingModel getFriendSettingById(String friend_id) {
        FriendSettingModel friendSettingModel = null;
        try {
            friendSettingModel = dbManager.selector(FriendSettingModel.class).where("friend_id", "=", friend_id).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return friendSettingModel;
    }

    public void saveFriendSetting(FriendSettingModel friendSettingModel) {
        try {
            dbManager.saveOrUpdate(friendSettingModel);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only posts the remark change to the server, under xatt r_remake. The local row is left as it
     * is; updateRemark is the method that changes it.
     */
    public void editRemark(String fid, String remark, Callback.CommonCallback callback) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("m", "Api");
        map.put("c", "UserRelation");
        map.put("a", "set_friendinfo_byfid");
        map.put("member_id", MemberModel.getInstance().getMember_id());
        map.put("xatt", "r_remake");
        map.put("friend_id", fid);
        map.put("xatt_val", remark);

        MKMHttpParams params = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(params, callback);
    }

    /**
     * Sends the search text as xstr. Unlike the other requests here, it carries no member id.
     */
    public void searchFriends(String s, Callback.CommonCallback callback) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("m", "Api");
        map.put("c", "UserSch");
        map.put("a", "im_sch");

        map.put("xstr", s);

        MKMHttpParams params = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(params, callback);
    }
}
