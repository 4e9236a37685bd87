/*
 * Posts one paged request for the live list, carrying the current member id and the page number p.
 * It uses the same lazily created single instance as the other data sources.
 */
package cn.zenribex.mkm.model.datasources;

import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.base.BaseData;
import cn.zenribex.mkm.config.http.MKMHttpParams4Live;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Data source for the live list, sent through MKMHttpParams4Live instead of MKMHttpParams.
 */
public class EnterpriseLiveData extends BaseData {

    static EnterpriseLiveData liveData;

    public static EnterpriseLiveData getInstance() {
        if (liveData == null) {
            liveData = new EnterpriseLiveData();
        }
        return liveData;
    }

    /**
     * page is stored as an Integer, so Gson writes p as a JSON number, while the other fields go
     * out as strings. The callback is raw, so the caller picks the reply type.
     */
    public void getLives(int page, Callback.CommonCallback callback) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("m", "Api");
        map.put("c", "Live");
        map.put("a", "liveIndex");

        map.put("member_id", MemberModel.getInstance().getMember_id());
        map.put("p", page);

        MKMHttpParams4Live params = new MKMHttpParams4Live(new Gson().toJson(map));
        x.http().post(params, callback);
    }

}
