/*
 * Matches phone-book contacts against server members and keeps the results locally.
 * ContrastContacts posts the contacts' mobiles. bindMembers writes each given member's member_id
 * onto the contact rows with the same mobile, and getContrast reads the contacts back with their
 * stored MemberModel attached. NeedReloadContacts rows, looked up by member id, carry a
 * need_reload flag for a member. Database errors are printed and swallowed.
 */
package cn.zenribex.mkm.model.datasources;

import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.base.BaseData;
import cn.zenribex.mkm.config.http.MKMHttpParams;
import cn.zenribex.mkm.model.NeedReloadContacts;
import cn.zenribex.mkm.model.PhoneContact;
import cn.zenribex.mkm.model.httpresult.BaseJson;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ContactData extends BaseData {

    static ContactData contactData;

    public static ContactData getInstance() {
        if (contactData == null) {
            contactData = new ContactData();
        }
        return contactData;
    }

    /**
     * When the list is null or empty, nothing is posted and the callback is never called. The
     * mobiles are first turned into a JSON array string and then nested inside the JSON body, so
     * xtel is encoded twice. For example, two contacts give xtel a string that itself holds a
     * two-element array.
     */
    public void ContrastContacts(List<PhoneContact> phoneContacts, Callback.CommonCallback<BaseJson<List<MemberModel>>> callback) {
        if (phoneContacts == null || phoneContacts.size() <= 0) {
            return;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("m", "Api");
        map.put("c", "UserSch");
        map.put("a", "txl_sch");

        List<String> mobiles = new ArrayList<>();
        for (PhoneContact contact : phoneContacts) {
            mobiles.add(contact.getMobile());
        }

        map.put("xtel", new Gson().toJson(mobiles));
        MKMHttpParams params = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(params, callback);
    }

    /**
     * Returns a list rather than null, empty when nothing is stored or the first read fails. A
     * contact whose member_id matches no stored MemberModel is still included, just without a
     * member attached.
     */
    public List<PhoneContact> getContrast() {
        List<PhoneContact> contactModels = new ArrayList<>();
        try {
            List<PhoneContact> contactModelList = dbManager.findAll(PhoneContact.class);
            if (contactModelList != null) {
                for (PhoneContact contactModel : contactModelList) {
                    MemberModel memberModel = dbManager.selector(MemberModel.class)
                            .where("member_id", "=", contactModel.getMember_id()).findFirst();
                    if (memberModel != null) {
                        contactModel.setMemberModel(memberModel);
                    }
                    contactModels.add(contactModel);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return contactModels;
    }

    /**
     * Reads the NeedReloadContacts row by its id, the given member id. Returns null when there is
     * no row or the read fails.
     */
    public NeedReloadContacts getContactById(String member_id) {
        NeedReloadContacts contacts = null;
        try {
            contacts = dbManager.findById(NeedReloadContacts.class, member_id);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return contacts;
    }

    public void saveContacts(List<PhoneContact> phoneContacts) {
        try {
            dbManager.saveOrUpdate(phoneContacts);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each member sets member_id on every contact row whose mobile equals that member's mobile. A
     * failing update ends the loop, and the updates before it stay applied.
     */
    public void bindMembers(List<MemberModel> memberModels) {
        try {
            for (MemberModel model : memberModels) {
                dbManager.update(PhoneContact.class, WhereBuilder.b("mobile", "=", model.getMember_mobile()), new KeyValue("member_id", model.getMember_id()));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the current member's contacts for reload, creating the row with that member id if it
     * is absent. saveOrUpdate then inserts or updates it.
     */
    public void refreshContact() {
        try {
            NeedReloadContacts contacts = dbManager.findById(NeedReloadContacts.class, MemberModel.getInstance().getMember_id());
            if (contacts == null) {
                contacts = new NeedReloadContacts();
                contacts.setNeed_reload(true);
                contacts.setMemeber_id(MemberModel.getInstance().getMember_id());
            } else {
                contacts.setNeed_reload(true);
            }
            dbManager.saveOrUpdate(contacts);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches contacts whose mobile contains the text anywhere. Returns null when the query fails.
     */
    public List<PhoneContact> searchByMobile(String mobile) {
        List<PhoneContact> contactModels = null;
        try {
            contactModels = dbManager.selector(PhoneContact.class).where("mobile", "like", "%" + mobile + "%").findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return contactModels;
    }

    /**
     * Same containment match as searchByMobile, but on user_name.
     */
    public List<PhoneContact> searchByUserName(String userName) {
        List<PhoneContact> contactModels = null;
        try {
            contactModels = dbManager.selector(PhoneContact.class).where("user_name", "like", "%" + userName + "%").findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return contactModels;
    }


}
