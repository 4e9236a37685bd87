/*
 * Reads and writes cached public-account menus and posts public-account requests to the server.
 * Menus are stored flat, one row per node: m_id identifies the node, m_pid holds its parent and
 * mp_member_id holds its account. savePubNumMenu flattens a downloaded tree into those rows, and
 * the local getPubNumMenu rebuilds the tree from them. Each network method puts routing keys m, c
 * and a into a map with its arguments, serializes the map to JSON with Gson and posts it
 * asynchronously through MKMHttpParams.
 */
package cn.zenribex.mkm.model.datasources;

import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.base.BaseData;
import cn.zenribex.mkm.config.http.MKMHttpParams;
import cn.zenribex.mkm.model.PubNumMenuModel;
import cn.zenribex.mkm.model.PubNumModel;
import cn.zenribex.mkm.model.PubNumModel.UserMpRelationBean;
import cn.zenribex.mkm.model.httpresult.BaseJson;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.x;

public class PubNumData extends BaseData {
    static PubNumData pubNumData;

    public static PubNumData getInstance() {
        if (pubNumData == null) {
            pubNumData = new PubNumData();
        }
        return pubNumData;
    }

    /**
     * The account id is matched against the member_id column.
     */
    public PubNumModel getPubNumById(String pubNumId) {
        try {
            return dbManager.selector(PubNumModel.class).where("member_id", "=", pubNumId).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rebuilds the menu tree under parent pId. It loads that parent's direct children ordered by
     * m_id, then recurses on each child's m_id to fill its m_sub; recursion ends at nodes with no
     * child rows. Any exception, not only DbException, makes it return null.
     */
    public List<PubNumMenuModel> getPubNumMenu(String mpId, String pId) {
        try {
            List<PubNumMenuModel> menulist = dbManager.selector(PubNumMenuModel.class).where("mp_member_id", "=", mpId).and("m_pid", "=", pId).orderBy("m_id").findAll();
            for (PubNumMenuModel data : menulist) {
                data.setM_sub(getPubNumMenu(mpId, data.getM_id()));
            }
            return menulist;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void getPubNumMenu(String pubNumId, Callback.CommonCallback callback) {
        Map<String, Object> value = new HashMap<>();
        value.put("m", "Api");
        value.put("c", "MpMenu");
        value.put("a", "mpmenu_list");
        value.put("mp_member_id", pubNumId);
        MKMHttpParams params = new MKMHttpParams(new Gson().toJson(value));
        x.http().post(params, callback);
    }

    /**
     * Selects only the relation rows of the signed-in member.
     */
    private List<UserMpRelationBean> getPubNumRelation() {
        try {
            List<UserMpRelationBean> mpRelationBeanList = dbManager.selector(UserMpRelationBean.class).where("member_id", "=", MemberModel.getInstance().getMember_id()).findAll();
            return mpRelationBeanList;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Walks the tree depth-first, stamping each node with the account id and saving it before its
     * children, so every row can later be found by account. A DbException skips the remaining
     * nodes of the level where it is thrown.
     */
    public void savePubNumMenu(List<PubNumMenuModel> menuModel, String pubNumId) {
        try {
            for (PubNumMenuModel model : menuModel) {
                model.setMp_member_id(pubNumId);
                dbManager.saveOrUpdate(model);
                if (model.getM_sub() != null && model.getM_sub().size() > 0) {
                    savePubNumMenu(model.getM_sub(), pubNumId);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * mpdata is serialized to a JSON string first and then placed inside the outer JSON, so the
     * server receives it as an escaped string. Coordinates are added only when m_key is "key_3"; a
     * click on a menu with m_key "key_1" sends no lat or lng.
     */
    public void submitPubNumMenu(String mpId, PubNumMenuModel model, double lat, double lng, Callback.CommonCallback<BaseJson<String>> callBack) {
        System.out.println(new Gson().toJson(model));
        Map<String, Object> value = new HashMap<>();
        value.put("m", "Api");
        value.put("c", "MpEvent");
        value.put("a", "api_mp_event");
        value.put("mp_member_id", mpId);
        value.put("member_id", MemberModel.getInstance().getMember_id());
        value.put("m_key", model.getM_key());
        value.put("event", "click");
        Map<String, Object> mpData = new HashMap<>();
        mpData.put("m_id", model.getM_id());
        mpData.put("m_opentype", model.getM_opentype());
        mpData.put("m_opentype_var", model.getM_opentype_var());
        mpData.put("m_key", model.getM_key());
        if (model.getM_key().equals("key_3")) {
            mpData.put("lng", lng);
            mpData.put("lat", lat);
        }
        value.put("mpdata", new Gson().toJson(mpData));
        MKMHttpParams params = new MKMHttpParams(new Gson().toJson(value));
        x.http().post(params, callBack);

    }

    /**
     * Follow and cancelFollowPubNum send the same fields and differ only in the action name.
     */
    public void followPubNum(String mpId, Callback.CommonCallback<BaseJson> callBack) {
        Map<String, Object> value = new HashMap<>();
        value.put("m", "Api");
        value.put("c", "UserMpRelation");
        value.put("a", "api_user_follow_mp");
        value.put("mp_member_id", mpId);
        value.put("member_id", MemberModel.getInstance().getMember_id());
        MKMHttpParams params = new MKMHttpParams(new Gson().toJson(value));
        x.http().post(params, callBack);
    }

    public void cancelFollowPubNum(String mpId, Callback.CommonCallback<BaseJson> callBack) {
        Map<String, Object> value = new HashMap<>();
        value.put("m", "Api");
        value.put("c", "UserMpRelation");
        value.put("a", "api_user_unfollow_mp");
        value.put("mp_member_id", mpId);
        value.put("member_id", MemberModel.getInstance().getMember_id());
        MKMHttpParams params = new MKMHttpParams(new Gson().toJson(value));
        x.http().post(params, callBack);
    }
}
