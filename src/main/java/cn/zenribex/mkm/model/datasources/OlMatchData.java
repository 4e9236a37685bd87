/*
 * Caches the current online match and its related records in the local database, and sends the
 * match's server requests. Each save deletes the stored rows of a table, or of one area or link,
 * before writing the new ones, so the getters read back only the latest download. The getters
 * return null when the database throws, so callers must handle null as well as an empty result.
 * Every network method builds a parameter map that carries the signed-in member's id from
 * MemberModel, wraps it with a controller and action name in MKMHttpParams4OlMatch, and posts it
 * asynchronously, so the reply reaches only the caller's callback.
 */
package cn.zenribex.mkm.model.datasources;

import android.text.TextUtils;

import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.base.BaseData;
import cn.zenribex.mkm.config.http.MKMHttpParams4OlMatch;
import cn.zenribex.mkm.model.OlApplyInfo;
import cn.zenribex.mkm.model.OlLibrary;
import cn.zenribex.mkm.model.OlMatchInfo;
import cn.zenribex.mkm.model.OlMatchInfo.AreaSchoolBean;
import cn.zenribex.mkm.model.OlMatchInfo.AreaSchoolBean.SchoolBean;
import cn.zenribex.mkm.model.OlMatchInfo.LinkConfigBeanX;
import cn.zenribex.mkm.model.OlMatchRecord;
import cn.zenribex.mkm.model.OlPracticeRecordModel;
import cn.zenribex.mkm.model.httpresult.BaseJson4OlMatch;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * getInstance creates the shared instance lazily, and all callers reach the inherited dbManager
 * through it.
 */
public class OlMatchData extends BaseData {
    static OlMatchData olMatchData;

    public static OlMatchData getInstance() {
        if (olMatchData == null) {
            olMatchData = new OlMatchData();
        }
        return olMatchData;
    }

    /**
     * Replaces the cached match tree. The match table is emptied before saving, so only one match
     * is ever stored, which getFirstCompetition relies on. Null input logs and returns with
     * nothing deleted. A DbException at any step skips the remaining steps, so the tables handled
     * after it keep their previous rows.
     */
    public void saveOrUpdateOlMatchInfo(OlMatchInfo matchInfo) {
        try {
            if (matchInfo != null) {
                dbManager.delete(OlMatchInfo.class);
                dbManager.saveOrUpdate(matchInfo);
            } else {
                System.out.println("match info是空");
                return;
            }
            // The area list is replaced as a whole, but schools are cleared per area_id, so only
            // areas in the new list have their schools refreshed.
            if (matchInfo.getArea_school() != null) {
                dbManager.delete(AreaSchoolBean.class);
                dbManager.saveOrUpdate(matchInfo.getArea_school());
                for (int i = 0; i < matchInfo.getArea_school().size(); i++) {
                    if (matchInfo.getArea_school().get(i).getSchool() != null) {
                        dbManager.delete(SchoolBean.class, WhereBuilder.b().and("area_id", "=", matchInfo.getArea_school().get(i).getId()));
                        dbManager.saveOrUpdate(matchInfo.getArea_school().get(i).getSchool());
                    } else {
                        System.out.println("school是空");
                    }
                }
            } else {
                System.out.println("area是空");
            }
            // The config, group and link tables are each fully replaced when their part is
            // present; a null part leaves its old rows in place.
            if (matchInfo.getConfig() != null) {
                dbManager.delete(OlMatchInfo.ConfigBean.class);
                dbManager.saveOrUpdate(matchInfo.getConfig());
            } else {
                System.out.println("config是空");
            }
            if (matchInfo.getGroup() != null) {
                dbManager.delete(OlMatchInfo.GroupBean.class);
                dbManager.saveOrUpdate(matchInfo.getGroup());
            } else {
                System.out.println("group是空");
            }
            if (matchInfo.getLink_config() != null) {
                dbManager.delete(OlMatchInfo.LinkConfigBeanX.class);
                dbManager.saveOrUpdate(matchInfo.getLink_config());
                dbManager.selector(LinkConfigBeanX.class).findAll();
            } else {
                System.out.println("link是空");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the cached match as registered by setting is_register to 1 and saving it back; does
     * nothing when no match is cached.
     */
    public void updateMatchIsRegister() {
        OlMatchInfo matchInfo = getFirstCompetition();
        if (matchInfo != null) {
            matchInfo.setIs_register(1);
            try {
                dbManager.saveOrUpdate(matchInfo);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Because saveOrUpdateOlMatchInfo keeps a single match row, the first row is the current
     * match; returns null when there is none or on a database error.
     */
    public OlMatchInfo getFirstCompetition() {
        try {
            return dbManager.selector(OlMatchInfo.class)
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps at most one apply record, because the table is cleared before saving.
     */
    public void saveApplyInfo(OlApplyInfo applyInfo) {
        try {
            dbManager.delete(OlApplyInfo.class);
            dbManager.saveOrUpdate(applyInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public OlApplyInfo getApplyInfo() {
        try {
            return dbManager.findFirst(OlApplyInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<OlMatchInfo.GroupBean> getGroupList() {
        try {
            return dbManager.findAll(OlMatchInfo.GroupBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the links of one competition, matched on competition_id.
     */
    public List<LinkConfigBeanX> getLinkListByCompetitionId(String id) {
        try {
            return dbManager.selector(LinkConfigBeanX.class)
                    .where("competition_id", "=", id)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public OlMatchInfo.LinkConfigBeanX getLinkById(String id) {
        try {
            return dbManager.selector(LinkConfigBeanX.class)
                    .where("id", "=", id)
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Increments the link's update_times counter, which is stored as a string, so "3" becomes "4".
     * Requires a cached link with this id whose counter holds a decimal integer.
     */
    public void updateMatchUpdateTimes(String id) {
        LinkConfigBeanX linkConfigBeanX = getLinkById(id);
        linkConfigBeanX.setUpdate_times("" + (Integer.parseInt(linkConfigBeanX.getUpdate_times()) + 1));
        try {
            dbManager.saveOrUpdate(linkConfigBeanX);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public OlMatchInfo.GroupBean getGroupById(String id) {
        try {
            return dbManager.selector(OlMatchInfo.GroupBean.class)
                    .where("id", "=", id)
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<AreaSchoolBean> getAreaList() {
        try {
            return dbManager.findAll(AreaSchoolBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Matches schools on area_id, the same key saveOrUpdateOlMatchInfo deletes on.
     */
    public List<SchoolBean> getAreaSchoolList(String id) {
        try {
            return dbManager.selector(SchoolBean.class)
                    .where("area_id", "=", id)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Replaces the cached library of one link only, since deletion is limited to this
     * competition_link_id and other links keep their rows. A null or empty list, or an empty link
     * id, leaves the cache unchanged.
     */
    public void saveOrUpdateLibrary(List<OlLibrary> library,String competitionLinkId) {
        try {
            if (library != null && library.size() > 0&& !TextUtils.isEmpty(competitionLinkId)) {
                dbManager.delete(OlLibrary.class, WhereBuilder.b().and("competition_link_id", "=", competitionLinkId));
                dbManager.saveOrUpdate(library);
                getLibraryByLinkId(competitionLinkId);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public List<OlLibrary> getLibraryByLinkId(String id) {
        try {
            return dbManager.selector(OlLibrary.class)
                    .where("competition_link_id", "=", id).findAll();

        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * data_type is passed through unchanged, and the server's reply is delivered to callBack.
     */
    public void getMatchDetailById(String competitionId, String type, Callback.CommonCallback callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("competition_id", competitionId);
        map.put("ucenter_id", MemberModel.getInstance().getMember_id());
        map.put("data_type", type);
        MKMHttpParams4OlMatch params = new MKMHttpParams4OlMatch("Competition", "getInfo", map);
        x.http().post(params, callBack);
    }

    /**
     * ucenter_id is put first and the caller's map is copied after it, so a ucenter_id key in
     * value overrides the member id.
     */
    public void apply(Map<String, Object> value, Callback.CommonCallback callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("ucenter_id", MemberModel.getInstance().getMember_id());
        map.putAll(value);
        MKMHttpParams4OlMatch params = new MKMHttpParams4OlMatch("Competition", "apply", map);
        x.http().post(params, callBack);
    }

    public void getApplyInfo(String matchId, Callback.CommonCallback callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("ucenter_id", MemberModel.getInstance().getMember_id());
        map.put("competition_id", matchId);
        MKMHttpParams4OlMatch params = new MKMHttpParams4OlMatch("Competition", "getApplyInfo", map);
        x.http().post(params, callBack);
    }

    public void getCompetitionLinkConfig(String linkId, Callback.CommonCallback callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("ucenter_id", MemberModel.getInstance().getMember_id());
        map.put("competition_link_id", linkId);
        MKMHttpParams4OlMatch params = new MKMHttpParams4OlMatch("CompetitionLinkConfig", "GetCompetitionConINfo", map);
        x.http().post(params, callBack);
    }

    public void getLibraryByGroup(String competitionLinkId, String group, String itemNum, Callback.CommonCallback callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("ucenter_id", MemberModel.getInstance().getMember_id());
        map.put("competition_link_id", competitionLinkId);
        map.put("competition_group_id", group);
        map.put("item_num", itemNum);
        MKMHttpParams4OlMatch params = new MKMHttpParams4OlMatch("CompetitionLinkGroup", "GetLibraryByGroup", map);
        x.http().post(params, callBack);
    }

    /**
     * Sends the signed-in member's id as both ucenter_id and apply_id, so here the current user is
     * the applicant; the reply is parsed as BaseJson4OlMatch.
     */
    public void updatScore(String id, String competitionId, String competitionLinkId, String judgeId, String score, Callback.CommonCallback<BaseJson4OlMatch> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("ucenter_id", MemberModel.getInstance().getMember_id());
        map.put("id", id);
        map.put("competition_id", competitionId);
        map.put("competition_link_id", competitionLinkId);
        map.put("judge_id", judgeId);
        map.put("apply_id", MemberModel.getInstance().getMember_id());
        map.put("score", score);
        MKMHttpParams4OlMatch params = new MKMHttpParams4OlMatch("CompetitionScore", "UpdatScore", map);
        x.http().post(params, callBack);

    }

    /**
     * start_time is sent as the given long, without conversion.
     */
    public void getCompetitionRecord(String competitionLink, long startTime, Callback.CommonCallback<BaseJson4OlMatch<OlPracticeRecordModel>> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("ucenter_id", MemberModel.getInstance().getMember_id());
        map.put("competition_link_id", competitionLink);
        map.put("start_time", startTime);
        MKMHttpParams4OlMatch params = new MKMHttpParams4OlMatch("Record", "getCompetitionRecord", map);
        x.http().post(params, callBack);
    }

    public void getCompetitionR(String competitionId, Callback.CommonCallback<BaseJson4OlMatch<List<OlMatchRecord>>> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("ucenter_id", MemberModel.getInstance().getMember_id());
        map.put("competition_id", competitionId);
        MKMHttpParams4OlMatch params = new MKMHttpParams4OlMatch("Record", "getCompetitionR", map);
        x.http().post(params, callBack);
    }

    /**
     * online_pay_type and pay_type are sent as the given ints, and record_id names the record
     * being paid for.
     */
    public void invokePay(String recordId, int onlinePayType, String competitionId, int payType, Callback.CommonCallback callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("ucenter_id", MemberModel.getInstance().getMember_id());
        map.put("competition_id", competitionId);
        map.put("online_pay_type", onlinePayType);
        map.put("record_id", recordId);
        map.put("pay_type", payType);
        MKMHttpParams4OlMatch params = new MKMHttpParams4OlMatch("Order", "placeOrder", map);
        x.http().post(params, callBack);

    }

    public void getMatchResultByLinkId(String competitionLinkId, Callback.CommonCallback callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("ucenter_id", MemberModel.getInstance().getMember_id());
        map.put("competition_link_id", competitionLinkId);
        MKMHttpParams4OlMatch params = new MKMHttpParams4OlMatch("Title", "getTitle", map);
        x.http().post(params, callBack);
    }


    public void getMatchPayResult(String competitionId, String competitionOrderNum, Callback.CommonCallback callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("ucenter_id", MemberModel.getInstance().getMember_id());
        map.put("competition_id", competitionId);
        map.put("order_num", competitionOrderNum);
        MKMHttpParams4OlMatch params = new MKMHttpParams4OlMatch("Title", "paycondition", map);
        x.http().post(params, callBack);
    }

    public void getMatchOfflinePayArea(String competitionId, Callback.CommonCallback callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("ucenter_id", MemberModel.getInstance().getMember_id());
        map.put("competition_id", competitionId);
        MKMHttpParams4OlMatch params = new MKMHttpParams4OlMatch("Title", "getarea", map);
        x.http().post(params, callBack);
    }

    /**
     * The area id is sent under the plain id key.
     */
    public void getMatchOfflinePayAddress(String areaId, Callback.CommonCallback callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("ucenter_id", MemberModel.getInstance().getMember_id());
        map.put("id", areaId);
        MKMHttpParams4OlMatch params = new MKMHttpParams4OlMatch("Title", "getaddress", map);
        x.http().post(params, callBack);
    }

    public void getmarkconfig(String competitionId, String linkId, Callback.CommonCallback callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("ucenter_id", MemberModel.getInstance().getMember_id());
        map.put("competition_id", competitionId);
        map.put("competition_link_id", linkId);
        MKMHttpParams4OlMatch params = new MKMHttpParams4OlMatch("Title", "getmarkconfig", map);
        x.http().post(params, callBack);

    }

    /**
     * Looks up a participant by competition_number within one match link.
     */
    public void getMatcher(String competitionId, String linkId, String competitionNumber, Callback.CommonCallback callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("ucenter_id", MemberModel.getInstance().getMember_id());
        map.put("competition_id", competitionId);
        map.put("competition_link_id", linkId);
        map.put("competition_number", competitionNumber);
        MKMHttpParams4OlMatch params = new MKMHttpParams4OlMatch("Title", "getParticipant", map);
        x.http().post(params, callBack);
    }

    /**
     * Sends the current member as judge_id and the caller's id as apply_id, the reverse of the
     * roles in updatScore.
     */
    public void submitMarkScore(String competitionId, String linkId, String id, String score, Callback.CommonCallback callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("ucenter_id", MemberModel.getInstance().getMember_id());
        map.put("competition_id", competitionId);
        map.put("competition_link_id", linkId);
        map.put("apply_id", id);
        map.put("score", score);
        map.put("judge_id", MemberModel.getInstance().getMember_id());
        MKMHttpParams4OlMatch params = new MKMHttpParams4OlMatch("Title", "PeopleScore", map);
        x.http().post(params, callBack);
    }
}
