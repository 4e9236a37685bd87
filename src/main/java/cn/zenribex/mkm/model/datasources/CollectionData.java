/*
 * Sends the two collection requests, listing and deleting, as JSON bodies posted through xUtils,
 * with the reply handed to the caller's callback. Each method builds a map holding the routing
 * keys m, c and a plus the current member id from MemberModel's shared instance. It then
 * serializes the map with Gson into MKMHttpParams and posts it asynchronously. getInstance hands
 * out a single, lazily created instance.
 */
package cn.zenribex.mkm.model.datasources;

import android.util.Log;

import cn.zenribex.clzg.model.CollectionModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.base.BaseData;
import cn.zenribex.mkm.config.http.MKMHttpParams;
import cn.zenribex.mkm.model.httpresult.BaseJson;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.x;

public class CollectionData extends BaseData {

    static CollectionData authData;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CollectionData getInstance() {
        if (authData == null) {
            authData = new CollectionData();
        }
        return authData;
    }

    /**
     * maxId and minId go into the body exactly as given. The callback receives the reply parsed as
     * a BaseJson wrapping a list of CollectionModel.
     */
    public void getCollections(String maxId, String minId, Callback.CommonCallback<BaseJson<List<CollectionModel>>> callback) {

        Log.d("收藏接口请求数据", maxId + "," + minId);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("m", "Api");
        map.put("c", "UserCollect");
        map.put("a", "user_collect_list");
        map.put("member_id", MemberModel.getInstance().getMember_id());
        map.put("max_id", maxId);
        map.put("min_id", minId);

        MKMHttpParams params = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(params, callback);
    }

    /**
     * Sends the item id and its collect_value together with the current member id. The reply's
     * data is typed as a plain String.
     */
    public void delCollection(String id, String collectValue, Callback.CommonCallback<BaseJson<String>> callback) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("m", "Api");
        map.put("c", "UserCollect");
        map.put("a", "api_del_user_collect");

        map.put("id", id);
        map.put("collect_value", collectValue);
        map.put("member_id", MemberModel.getInstance().getMember_id());

        MKMHttpParams params = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(params, callback);
    }
}
