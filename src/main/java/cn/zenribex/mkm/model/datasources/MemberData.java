/*
 * Gives the member screens one place for member data: MemberModel rows and their FileModel image
 * paths in the local database, through the inherited dbManager, and POST requests to the server's
 * Myinfo, UserEditTel, UserEditPassword, UserForgetPsd, AreaCode, Email, CreateQr and UserSetting
 * actions. Most requests, and the local reads and writes of the signed-in row, take the member id
 * from MemberModel.getInstance(), so that instance must hold the signed-in user before they are
 * called. Network results reach callers only through the callback they pass. The lookup methods
 * return null when the query throws. Callers share one instance through getInstance, and clear()
 * drops it.
 */
package cn.zenribex.mkm.model.datasources;

import android.text.TextUtils;

import cn.zenribex.common.http.OnHttpResponseListener;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.base.BaseData;
import cn.zenribex.mkm.common.widget.listener.InterfaceDataResultListener;
import cn.zenribex.mkm.config.http.MKMHttpParams;
import cn.zenribex.mkm.model.FileModel;
import cn.zenribex.mkm.model.httpresult.BaseJson;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 好友 本地DB操作 Service
 * */
public class MemberData extends BaseData {
    /**
     * The shared instance. It is public, so code outside the class can also set it; clear() puts
     * it back to null.
     */
    public static MemberData memberData;

    /**
     * Builds the instance on the first call and returns that same one afterwards, until clear()
     * nulls the field; the next call then builds a fresh one.
     */
    public static MemberData getInstance() {
        if (memberData == null) {
            memberData = new MemberData();
        }
        return memberData;
    }

    /**
     * 根据 user_id 获取好友信息
     *
     * @param user_id
     */
    public void getMemberById(String user_id, Callback.CommonCallback commonCallback) {
        // Every request in this class has the same shape: "m", "c" and "a" pick the server module,
        // controller and action, and the whole map goes out as one JSON string through
        // MKMHttpParams (the avatar upload adds its file as a part beside it). The result arrives
        // only through the given callback.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "Myinfo");
        map.put("a", "get_user_info");
        map.put("member_id", user_id);
        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, commonCallback);
    }

    /**
     * 获取登录的用户信息
     * @return
     */
    public MemberModel getMember (){
        // Reads the local row whose member_id equals the signed-in user's id, with no user_type
        // filter, unlike getMemberById(String). Returns what findFirst yields, or null when the
        // query throws.
        try {
            MemberModel memberModel = dbManager.selector(MemberModel.class)
                    .where("member_id","=", MemberModel.getInstance().getMember_id())
                    .findFirst();
            return memberModel;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据关键词查找用户
     * @param keyword
     * @return
     */
    public List<MemberModel> searchByLike(String keyword){
        try {
            // The nickname matches the keyword anywhere, the mobile only as a prefix. For keyword
            // "138", nickname "a138b" and mobile "13800001111" match, but mobile "0138" does not.
            // Rows of every user_type are searched. A % or _ inside the keyword acts as a LIKE
            // wildcard.
            List<MemberModel> friendsModels = dbManager.selector(MemberModel.class)
                    .where("member_nickname","like","%"+keyword+"%").or(WhereBuilder.b("member_mobile","like",keyword+"%")).findAll();
            return friendsModels;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Local counterpart of the network getMemberById above, limited to rows with user_type 0. A
     * found row gets img_list set to the file_path of each FileModel row stored under that member
     * id, in findAll order. If findAll gives null, img_list keeps whatever the row already had.
     * Returns null when no such row exists or the query throws.
     */
    public MemberModel getMemberById(String user_id) {
        try {
            MemberModel model = dbManager.selector(MemberModel.class).where("member_id", "=", user_id).and("user_type","=",0).findFirst();
            if (model != null) {
                List<FileModel> list = dbManager.selector(FileModel.class).where("member_id", "=", user_id).findAll();
                if (list != null) {
                    List<String> plist = new ArrayList<>();
                    for (FileModel fileModel : list) {
                        plist.add(fileModel.getFile_path());
                    }
                    model.setImg_list(plist);
                }
                return model;
            }
        } catch (DbException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取公众号的信息
     * @param userid
     * @return
     */
    public MemberModel getPubMemberById(String userid) {
        // Same lookup as getMemberById(String) but for user_type 1, so a member stored with
        // user_type 0 yields null here, and the reverse.
        try {
            MemberModel model = dbManager.selector(MemberModel.class).where("member_id", "=", userid).and("user_type","=",1).findFirst();
            if (model != null) {
                List<FileModel> list = dbManager.selector(FileModel.class).where("member_id", "=", userid).findAll();
                if (list != null) {
                    List<String> plist = new ArrayList<>();
                    for (FileModel fileModel : list) {
                        plist.add(fileModel.getFile_path());
                    }
                    model.setImg_list(plist);
                }
                return model;
            }
        } catch (DbException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 根据用户名获取用户信息
     * @param user_name
     * @return
     */
    public MemberModel getMemberByUserName(String user_name){
        try {
            // Matches on member_username with no user_type filter.
            MemberModel memberModel = dbManager.selector(MemberModel.class).where("member_username","=",user_name).findFirst();
            // A row with an empty member_id counts as missing and yields null, so the image lookup
            // below is never called with an empty id.
            if(memberModel==null||TextUtils.isEmpty(memberModel.getMember_id())){
                return null;
            }
            // Images here come from CircleData, not from the FileModel rows that getMemberById
            // reads. Only a non-empty list replaces img_list; an empty or null one leaves the
            // stored value as it is.
            List<String> list = CircleData.getInstance().getMemberImages(memberModel.getMember_id());
            if(list!=null&&list.size()>0){
                memberModel.setImg_list(list);
            }
            return  memberModel;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * An empty or null user_name returns before any request is made, so the callback is never
     * called. A caller that waits on it must handle that case itself.
     */
    public void getMemberByUserName(String user_name, Callback.CommonCallback<BaseJson<MemberModel>> callback){
       if(TextUtils.isEmpty(user_name)){
             return;
       }
        // The request body is identical to saveMemberByUserName's; the two differ only in the
        // callback's declared result type.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "Myinfo");
        map.put("a", "get_member_id_byname");
        map.put("xname", user_name);
        map.put("xtype", "1");
        map.put("member_id", MemberModel.getInstance().getMember_id());
        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);
    }

    /**
     * 通过用户名保存获取用户信息
     * @param user_name
     * @param callback
     */
    public void saveMemberByUserName(String user_name, Callback.CommonCallback callback){
          // Same early return as the network getMemberByUserName: no request and no callback when
          // the name is empty.
          if(TextUtils.isEmpty(user_name)){
              return ;
          }
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "Myinfo");
        map.put("a", "get_member_id_byname");
        map.put("xname", user_name);
        map.put("xtype", "1");
        map.put("member_id", MemberModel.getInstance().getMember_id());
        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);
    }

    /**
     * Generic single-field edit of the signed-in member on the server. editNickName and
     * editSignature send the same action with a fixed key, so updateMember("sign", "hi", cb) sends
     * the same fields as editSignature("hi", cb).
     */
    public void updateMember(String key,String value, Callback.CommonCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "Myinfo");
        map.put("a", "edit_user_info_by_id");
        map.put(key, value);
        // Put after the caller's pair, so a key of "member_id" is overwritten here by the
        // signed-in id.
        map.put("member_id", MemberModel.getInstance().getMember_id());
        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);
    }

    /**
     * 上传头像
     * @param mFile
     * @param callback
     */
    public void upLoadAvatar(File mFile, Callback.CommonCallback callback){
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "Myinfo");
        map.put("a", "edit_user_avatar_by_id");
        map.put("member_id", MemberModel.getInstance().getMember_id());
        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        // The picture itself goes as the "avatar" file part of a multipart body, beside xdata.
        mkmHttpParams.setMultipart(true);
        mkmHttpParams.addBodyParameter("avatar", mFile);
        x.http().post(mkmHttpParams, callback);
    }
    /**
     * Final step of the phone change. member_mobile_old and verify_old are the same fields that
     * checkOldPhoneCode and getNewsPhoneCode send, and member_mobile_new matches the field
     * getNewsPhoneCode sends. Only the server is told; the local row is not touched.
     */
    public void updateMemberTel(String old_tel,String verify_old,String new_tel,String verify_code, Callback.CommonCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "UserEditTel");
        map.put("a", "sure_edit_tel");
        map.put("member_mobile_old", old_tel);
        map.put("verify_old", verify_old);
        map.put("member_mobile_new", new_tel);
        map.put("verify_new", verify_code);
        map.put("member_id", MemberModel.getInstance().getMember_id());
        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);
    }
    /**
     * 验证用户当前密码是否正确
     * @param pwd
     * @param dataResultListener
     */
    public void VerifyPwd(String pwd,final InterfaceDataResultListener dataResultListener){
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "UserEditPassword");
        map.put("a", "is_memberid_pass_same");
        map.put("member_pass", pwd);
        map.put("member_id", MemberModel.getInstance().getMember_id());
        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        // The raw callback is wrapped so the listener hears exactly one onSuccess or onError for
        // each response that arrives or fails.
        x.http().post(mkmHttpParams, new Callback.CommonCallback<BaseJson>() {
            @Override
            public void onSuccess(BaseJson baseJson) {
                // data_code 1: the password is the member's; any other code is handed on with its
                // message as an error.
                if (baseJson != null && baseJson.getData() != null && baseJson.getData().getData_code() == 1) {
                    dataResultListener.onSuccess(baseJson);
                } else {
                    // A missing body or missing data gives onError(null), so the listener has to
                    // accept a null message.
                    dataResultListener.onError(baseJson == null || baseJson.getData() == null ? null : baseJson.getData().getData_code_msg());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Transport failures are turned into text by
                // OnHttpResponseListener.getErrorString, so both error paths hand the listener a
                // String.
                dataResultListener.onError(OnHttpResponseListener.getErrorString(throwable));
            }

            // A cancelled request reaches neither listener method, so the listener is not told
            // about it.
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Saves the area for the signed-in member: the chosen area id is sent as "id" alongside
     * member_id.
     */
    public void updateMemberArea ( String id, Callback.CommonCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "AreaCode");
        map.put("a", "save_user_area");
        map.put("id", id);
        map.put("member_id", MemberModel.getInstance().getMember_id());
        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);
    }
    /**
     * 根据父id查询地区信息
     * @param id 0代表查询一级地区
     * @param callback
     */
    public void getAreaList(String id, Callback.CommonCallback callback){
        // Sends no member_id, so it does not depend on the signed-in MemberModel. To go down one
        // level, call again with the id of an area from the previous result as fid.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "AreaCode");
        map.put("a", "get_area_list");
        map.put("fid",id);
        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);
    }
    /**
     * 修改邮箱
     * @param email
     * @param callback
     */
    public void editEmail(String email, Callback.CommonCallback callback){
        // Sends only the new address for the signed-in member; nothing is written to the local
        // database here.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "Email");
        map.put("a", "send_email");
        map.put("member_id",MemberModel.getInstance().getMember_id());
        map.put("new_email",email);
        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);
    }
    /**
     * 保存修改的昵称
     * @param nickname
     * @param callback
     */
    public void editNickName(String nickname,Callback.CommonCallback callback){
        // Same action as updateMember with the key fixed to member_nickname. Only the server
        // changes, so the local row needs updateMemberDb separately to match.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "Myinfo");
        map.put("a", "edit_user_info_by_id");
        map.put("member_id", MemberModel.getInstance().getMember_id());
        map.put("member_nickname",nickname);
        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);
    }
    /**
     * 保存修改的签名
     * @param signature
     * @param callback
     */
    public void editSignature(String signature,Callback.CommonCallback callback){
        // Same action as updateMember with the key fixed to "sign". As with the nickname, the
        // local row is left unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "Myinfo");
        map.put("a", "edit_user_info_by_id");
        map.put("member_id", MemberModel.getInstance().getMember_id());
        map.put("sign",signature);
        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);
    }

    /**
     * 新手机发送验证码
     * @param newPhone
     * @param callback
     */
    public void getNewsPhoneCode(String newPhone,String member_mobile_old,String verify_old,Callback.CommonCallback callback){
        // The old number and its code go along with the new number, so the old-phone code must
        // already be in hand before this is called.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "UserEditTel");
        map.put("a", "send_verify_to_newtel");
        map.put("member_id",MemberModel.getInstance().getMember_id());
        map.put("member_mobile_new",newPhone);
        map.put("member_mobile_old",member_mobile_old);
        map.put("verify_old",verify_old);
        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);
    }
    /**
     * 旧手机发送验证码
     * @param phone
     * @param callback
     */
    public void getOldPhoneCode(String phone,Callback.CommonCallback callback){
        // First request of the phone change; it sends only the old number and the signed-in id.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "UserEditTel");
        map.put("a", "send_verfiy_to_oldtel");
        map.put("member_id",MemberModel.getInstance().getMember_id());
        map.put("member_mobile_old",phone);
        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);
    }
    /**
     * 验证旧手机的验证码
     * @param phone
     * @param code
     * @param callback
     */
    public void checkOldPhoneCode(String phone,String code,Callback.CommonCallback callback){
        // Sends the old number with the code the user entered. The same pair is sent again later
        // by getNewsPhoneCode and updateMemberTel.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "UserEditTel");
        map.put("a", "check_oldtel_and_oldverify");
        map.put("member_id",MemberModel.getInstance().getMember_id());
        map.put("member_mobile_old",phone);
        map.put("verify_old",code);
        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);
    }
    /**
     * 登录密码修改发送验证码
     * @param callback
     */
    public void getCodeByEditPwd(Callback.CommonCallback callback){
        // The mobile number is read from MemberModel.getInstance(), not passed in, so the number
        // sent is whatever that instance holds.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "UserEditPassword");
        map.put("a", "send_code");
        map.put("member_mobile",MemberModel.getInstance().getMember_mobile());
        map.put("member_id",MemberModel.getInstance().getMember_id());
        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);
    }
    /**
     * 忘记密码修改
     * @param verify_code
     * @param pwd
     * @param callback
     */
    public void editPwd(String verify_code,String pwd,Callback.CommonCallback callback){
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "UserEditPassword");
        map.put("a", "user_edit_password_by_tel_code");
        // The mobile comes from the same source as in getCodeByEditPwd, so the number sent matches
        // the one that request used as long as the instance's mobile has not changed in between.
        map.put("member_mobile",MemberModel.getInstance().getMember_mobile());
        map.put("verify",verify_code);
        map.put("member_pass",pwd);
        map.put("member_id",MemberModel.getInstance().getMember_id());
        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);
    }
    /**
     * 获取QR扫描二维码(确定是朋友还是机构，自动辨别)
     * @param id
     * @param callback
     */
    public void getUser2QR ( String id, Callback.CommonCallback callback) {
        // member_id comes from the parameter, not from the signed-in user, so a code can be
        // requested for any member id.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "CreateQr");
        map.put("a", "api_get_qrcode_by_member");
        map.put("member_id", id);
        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);
    }

    /**
     * 获取用户设置信息配置
     *
     * @param callback
     */
    public void getMemberSetting (Callback.CommonCallback callback) {
        // Asks for the signed-in member's settings; the reply is handed unparsed to the callback.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "UserSetting");
        map.put("a", "get_user_setting_config");
        map.put("member_id", MemberModel.getInstance().getMember_id());
        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);
    }

    /**
     * 忘记登录密码，走发短信流程：第一步提交手机号码，获取短信验证码
     *
     * @param phone     手机号
     * @param callback  结果回调
     */
    public void getCodeByResetPwd(String phone, Callback.CommonCallback callback) {
        // None of the three forget-password steps sends member_id; they identify the user only by
        // xtel, so they work without a signed-in MemberModel.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "UserForgetPsd");
        map.put("a", "step_one");
        map.put("xtel", phone);
        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);
    }

    /**
     * 忘记登录密码，走发短信流程：第二步提交手机号和短信验证码给后台进行验证短信
     *
     * @param phone     手机号
     * @param code      验证码
     * @param callback  结果回调
     */
    public void checkCodeByResetPwd(String phone, String code, Callback.CommonCallback callback) {
        // Step two resends the phone number with the code; step three sends both again along with
        // the new password.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "UserForgetPsd");
        map.put("a", "step_two");
        map.put("xtel", phone);
        map.put("xcode", code);
        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);
    }

    /**
     * 忘记登录密码，走发短信流程：第三步手机号 新密码 验证码调接口重置密码
     *
     * @param phone         手机号
     * @param code          验证码
     * @param new_password  新密码
     * @param callback      结果回调
     */
    public void resetPwd(String phone, String code, String new_password, Callback.CommonCallback callback) {
        // The new password goes as xnpwd in the JSON body, next to the same xtel and xcode as step
        // two.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "UserForgetPsd");
        map.put("a", "step_three");
        map.put("xtel", phone);
        map.put("xnpwd", new_password);
        map.put("xcode", code);
        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);
    }

    /**
     * 同步member到本地
     * @param list
     */
    public void saveMemberModel(final List<MemberModel> list) {
            // A null or empty list writes nothing. Each model is passed to saveOrUpdate, keyed as
            // the table defines.
            try {
                if (list != null && list.size() > 0) {
                    for (MemberModel model : list) {
                        dbManager.saveOrUpdate(model);
                        // Images are replaced only when the incoming list is non-empty: every
                        // FileModel row of that member is deleted, then one row is saved per path
                        // with file_type 0. If 3 paths are stored and the list holds ["a", "b"],
                        // afterwards only a and b remain. If the list is null or empty, the 3
                        // stored paths stay.
                        if (model.getImg_list() != null && model.getImg_list().size() > 0) {
                            dbManager.delete(FileModel.class, WhereBuilder.b("member_id", "=", model.getMember_id()));
                            for (String photo : model.getImg_list()) {
                                FileModel pModel = new FileModel();
                                pModel.setFile_path(photo);
                                pModel.setFile_type(0);
                                pModel.setMember_id(model.getMember_id());
                                dbManager.save(pModel);
                            }
                        }
                    }
                }
            } catch (DbException ex) {
                // Because the loop is inside the try, a DbException ends it, and models after the
                // failing one are not saved.
                ex.printStackTrace();
            }
    }
/**
 * Writes one column, named by key, of the local row whose member_id is the signed-in user's id;
 * rows of other members are left alone. Pairs with the server-only edits above when the local copy
 * should match.
 */
public void updateMemberDb(String key,Object value){
    try {
        dbManager.update(MemberModel.class, WhereBuilder.b("member_id", "=", MemberModel.getInstance().getMember_id()), new KeyValue(key, value));
    } catch (DbException e) {
        e.printStackTrace();
    }
}
    /**
     * Only nulls the shared field. Code that already holds the old instance keeps using it, and
     * the next getInstance builds a new one.
     */
    public static void clear() {
        if(memberData!=null){
            memberData = null;
        }
    }
}
