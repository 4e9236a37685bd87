/*
 * Client for the server's identity-verification API, used to submit an application and to fetch a
 * member's verification record. Each method fills a map with the m, c and a routing keys plus its
 * own fields, Gson-encodes the map into one MKMHttpParams body, and posts it through xUtils. The
 * xUtils callback later receives the parsed BaseJson<AuthModel>. The submit methods and getAuth
 * read the id and username from the MemberModel singleton, so that member must be loaded first.
 */
package cn.zenribex.mkm.model.datasources;

import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.base.BaseData;
import cn.zenribex.mkm.config.http.MKMHttpParams;
import cn.zenribex.mkm.model.AuthModel;
import cn.zenribex.mkm.model.httpresult.BaseJson;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.x;

public class AuthData extends BaseData {

    /**
     * Created lazily by the first getInstance call and reused after that.
     */
    static AuthData authData;

    public static AuthData getInstance(){
        if(authData == null){
            authData = new AuthData();
        }

        return authData;
    }

    /**
     * @param identification_type 审核类型 0普通1专家
     * @param true_name           真实姓名
     * @param true_identify_card  身份证号
     * @param imgs                3张图片  0身份证正面 1身份证反面 2专家附加
     */
    public void submitAuth(int identification_type, String true_name, String true_identify_card, List<String> imgs, Callback.CommonCallback<BaseJson<AuthModel>> commonCallback) {

        Map<String,Object> postData = new HashMap<>();
        postData.put("m", "Api");
        postData.put("c", "UserIdentificationTmp");
        postData.put("a", "apply");
        postData.put("identification_type", identification_type);
        postData.put("member_id", MemberModel.getInstance().getMember_id());
        postData.put("member_username", MemberModel.getInstance().getMember_username());
        postData.put("true_name",true_name);
        postData.put("true_identify_card", true_identify_card);
        // Three images are sent only for type 1 with exactly three entries; every other case sends
        // the first two, so imgs must be non-null with at least two items. Example: type 1 with
        // two images sends img1 and img2, and type 0 with three images also sends only those two.
        if (identification_type == 1 && imgs != null && imgs.size() == 3) {
            postData.put("img1", imgs.get(0));
            postData.put("img2", imgs.get(1));
            postData.put("img3", imgs.get(2));
        } else {
            postData.put("img1", imgs.get(0));
            postData.put("img2", imgs.get(1));
        }


        // The whole map becomes one JSON string, so values keep their Java types; for example,
        // identification_type goes as a number.
        MKMHttpParams params = new MKMHttpParams(new Gson().toJson(postData));

        // The post is asynchronous: this method returns before the server answers, and results
        // arrive only through commonCallback.
        x.http().post(params, commonCallback);

    }

    /**
     * The shorter overload's request with the company name and job added.
     */
    public void submitAuth(int identification_type, String true_name, String company_name, String true_identify_card, String job, List<String> imgs, Callback.CommonCallback<BaseJson<AuthModel>> commonCallback) {
        Map<String,Object> postData = new HashMap<>();
        postData.put("m", "Api");
        postData.put("c", "UserIdentificationTmp");
        postData.put("a", "apply");
        postData.put("identification_type", identification_type);
        postData.put("member_id", MemberModel.getInstance().getMember_id());
        postData.put("member_username", MemberModel.getInstance().getMember_username());
        postData.put("true_name",true_name);
        postData.put("true_identify_card", true_identify_card);
        postData.put("company_name", company_name);
        postData.put("job", job);
        // Same image rule and preconditions as the shorter overload.
        if (identification_type == 1 && imgs != null && imgs.size() == 3) {
            postData.put("img1", imgs.get(0));
            postData.put("img2", imgs.get(1));
            postData.put("img3", imgs.get(2));
        } else {
            postData.put("img1", imgs.get(0));
            postData.put("img2", imgs.get(1));
        }


        MKMHttpParams params = new MKMHttpParams(new Gson().toJson(postData));

        x.http().post(params, commonCallback);

    }



    /**
     * 实名认证情况获取
     */
    public void getAuth(Callback.CommonCallback<BaseJson<AuthModel>> getAuthCallBack) {

        Map<String,Object> postData = new HashMap<>();
        postData.put("m", "Api");
        postData.put("c", "UserIdentification");
        postData.put("a", "get_userident_data");
        // Targets whichever member MemberModel currently holds; getAuthByMid sends the same
        // request for any given id.
        postData.put("member_id", MemberModel.getInstance().getMember_id());

        MKMHttpParams params = new MKMHttpParams(new Gson().toJson(postData));

        x.http().post(params, getAuthCallBack);

    }

    public void getAuthByMid(String memberId,Callback.CommonCallback<BaseJson<AuthModel>> getAuthCallBack) {

        Map<String,Object> postData = new HashMap<>();
        postData.put("m", "Api");
        postData.put("c", "UserIdentification");
        postData.put("a", "get_userident_data");
        // memberId goes into the JSON as a string, exactly as given.
        postData.put("member_id", memberId);

        MKMHttpParams params = new MKMHttpParams(new Gson().toJson(postData));

        x.http().post(params, getAuthCallBack);

    }
}
