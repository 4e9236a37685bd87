/*
 * Serves info articles and weather. Most methods post a Gson-encoded map through
 * MKMHttpParams4Info to a GlobalData address and pass the reply to the caller's callback. A few
 * cache article lists per column, and a single weather entry, in the local database. getList,
 * getOldList and getNewestList all call getArticleList with the GlobalData page size and differ in
 * which timestamp and region strings they pass. Local methods catch DbException: reads return
 * null, writes print the error.
 */
package cn.zenribex.mkm.model.datasources;

import android.text.TextUtils;

import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.base.BaseData;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.config.http.MKMHttpParams4Info;
import cn.zenribex.mkm.model.InfoModel;
import cn.zenribex.mkm.model.InfoWeatherModel;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class InfoData extends BaseData {
    static InfoData infoData;
    private final String TAG = getClass().getSimpleName();


    public static InfoData getInstance() {
        if (infoData == null) {
            infoData = new InfoData();
        }
        return infoData;
    }

    /**
     * 本地获取文章列表
     *
     * @return
     */
    public List<InfoModel.DataBean.DataArrBean> getLocalInfoList(String cat_id) {
        try {
            // The cat_id argument is compared against the column_id column. No ordering is
            // applied, so rows come back in the database's default order.
            return dbManager.selector(InfoModel.DataBean.DataArrBean.class)
                    .where("column_id", "=", cat_id)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存信息列表
     *
     * @param dataArrBeans
     */
    public void saveOrUpdateList(List<InfoModel.DataBean.DataArrBean> dataArrBeans, String cat_id) {
        // Null or empty input keeps the column's cached rows. Otherwise only rows with this
        // column_id are deleted and the new list is inserted, so other columns' caches are
        // untouched.
        if (dataArrBeans != null && dataArrBeans.size() > 0) {
            try {
                dbManager.delete(InfoModel.DataBean.DataArrBean.class,
                        WhereBuilder.b().and("column_id", "=", cat_id));
                dbManager.save(dataArrBeans);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取文章详情
     *
     * @param article_id
     * @param callback
     */
    public void getDetail(String article_id, Callback.CommonCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", MemberModel.getInstance().getMember_id());
        params.put("article_id", article_id);
        MKMHttpParams4Info httpParams = new MKMHttpParams4Info(new Gson().toJson(params));
        httpParams.setUri(GlobalData.INFO_API_DETAIL);
        x.http().post(httpParams, callback);
    }

    /**
     * 点赞
     *
     * @param article_id
     * @param callback
     */
    public void infoFavor(String article_id, Callback.CommonCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", MemberModel.getInstance().getMember_id());
        params.put("article_id", article_id);
        MKMHttpParams4Info httpParams = new MKMHttpParams4Info(new Gson().toJson(params));
        httpParams.setUri(GlobalData.INFO_API_FAVOR);
        x.http().post(httpParams, callback);
    }

    /**
     * 信息列表
     *
     * @param cat_id
     * @param open_lng
     * @param open_lat
     * @param callback
     */
    public void getList(String cat_id, String open_lng, String open_lat,String province,String city,String district, Callback.CommonCallback callback) {
        // First load: both timestamps are 0, so getArticleList sends neither bound, and only
        // coordinates, page size and region strings narrow the query.
        getArticleList(cat_id, GlobalData.GET_INFO_PAGESIZE + "", open_lng, open_lat
                , 0, 0, province, city, district, callback);
    }

    /**
     * 获取更老的信息
     *
     * @param cat_id
     * @param open_lng
     * @param open_lat
     * @param prev_timestamp
     * @param callback
     */
    public void getOldList(String cat_id, String open_lng, String open_lat, int prev_timestamp, Callback.CommonCallback callback) {
        // Older page: only prev_timestamp is set. The empty province, city and district strings
        // fail the TextUtils.isEmpty checks in getArticleList, so no region filter is sent.
        getArticleList(cat_id, GlobalData.GET_INFO_PAGESIZE + "", open_lng, open_lat
                , 0, prev_timestamp, "", "", "", callback);
    }

    /**
     * 获取更新的信息
     *
     * @param cat_id
     * @param open_lng
     * @param open_lat
     * @param next_timestamp 本地存的最新一条信息的时间戳，用来获取此条信息以后的数据
     * @param callback
     */
    public void getNewestList(String cat_id, String open_lng, String open_lat, int next_timestamp,
                              String province, String city, String district, Callback.CommonCallback callback) {
        // Newer items: only next_timestamp is set, and the region strings are passed through, so
        // the request is filtered the same way as getList.
        getArticleList(cat_id, GlobalData.GET_INFO_PAGESIZE + "", open_lng, open_lat
                , next_timestamp, 0, province, city, district, callback);
    }

    /**
     * @param cat_id
     * @param open_lng
     * @param open_lat
     * @param next_timestamp 获取这个数以后的文章
     * @param prev_timestamp
     * @param callback
     */
    public void getArticleList(String cat_id, String page_size, String open_lng, String open_lat, int next_timestamp,
                               int prev_timestamp, String province, String city, String district,
                               Callback.CommonCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", MemberModel.getInstance().getMember_id());
        params.put("cat_id", cat_id);
        // Each timestamp uses 0 as "not set" and is added as a decimal string only when non-zero.
        if (next_timestamp != 0) {
            params.put("next_timestamp", next_timestamp + "");
        }
        if (prev_timestamp != 0) {
            params.put("prev_timestamp", prev_timestamp + "");
        }
        // page_size is skipped when null or the literal "0". The wrappers pass GET_INFO_PAGESIZE +
        // "", so a value of 20 would arrive as "20".
        if (page_size != null && !"0".equals(page_size)) {
            params.put("page_size", page_size);
        }
        // Coordinates are put unconditionally, while the region fields below are added only when
        // non-empty.
        params.put("open_lng", open_lng);
        params.put("open_lat", open_lat);
        if (!TextUtils.isEmpty(province)) {
            params.put("province", province);
        }
        if (!TextUtils.isEmpty(city)){
            params.put("city",city);
        }
        if (!TextUtils.isEmpty(district)){
            params.put("district",district);
        }
        MKMHttpParams4Info httpParams = new MKMHttpParams4Info(new Gson().toJson(params));
        httpParams.setUri(GlobalData.INFO_API_LIST);
        x.http().post(httpParams, callback);
    }

    /**
     * 相关文章列表
     *
     * @param article_id 文章id
     * @param callback
     */
    public void getRelatedInfoList(String article_id, Callback.CommonCallback callback) {
        // Sends only article_id; this is the one article request here without member_id.
        Map<String, String> params = new HashMap<>();
        params.put("article_id", article_id);
        MKMHttpParams4Info httpParams = new MKMHttpParams4Info(new Gson().toJson(params));
        httpParams.setUri(GlobalData.INFO_API_RELATE_LIST);
        x.http().post(httpParams, callback);
    }


    /**
     * 文章收藏接口
     *
     * @param article_id 文章id
     * @param callback
     */
    public void collectOrCancel(String article_id, Callback.CommonCallback callback) {
        // The same call serves both collecting and cancelling; the client sends no flag that says
        // which.
        Map<String, String> params = new HashMap<>();
        params.put("member_id", MemberModel.getInstance().getMember_id());
        params.put("article_id", article_id);
        MKMHttpParams4Info httpParams = new MKMHttpParams4Info(new Gson().toJson(params));
        httpParams.setUri(GlobalData.INFO_API_COLLECT);
        x.http().post(httpParams, callback);
    }

    /**
     * 信息评论点赞
     *
     * @param comment_id 评论id
     * @param callback
     */
    public void favorOrCancel(String comment_id, Callback.CommonCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", MemberModel.getInstance().getMember_id());
        params.put("comment_id", comment_id);
        MKMHttpParams4Info httpParams = new MKMHttpParams4Info(new Gson().toJson(params));
        httpParams.setUri(GlobalData.INFO_API_COMMENT_FAVOR);
        x.http().post(httpParams, callback);
    }
    /**
     * 获取天气
     *
     * @param cityId
     */
    public void getWeather(String cityId, String open_lng, String open_lat, Callback.CommonCallback callback) {
        Map<String, String> params = new HashMap<>();
        // member_id is added only when non-null, and each location field only when non-empty. With
        // no member, city id or coordinates, the body is an empty JSON object.
        if (MemberModel.getInstance().getMember_id() != null) {
            params.put("member_id", MemberModel.getInstance().getMember_id());
        }
        if (!TextUtils.isEmpty(cityId)) {
            params.put("city_id", cityId);
        }
        if (!TextUtils.isEmpty(open_lng)) {
            params.put("open_lng", open_lng);
        }
        if (!TextUtils.isEmpty(open_lat)) {
            params.put("open_lat", open_lat);
        }
        MKMHttpParams4Info httpParams = new MKMHttpParams4Info(new Gson().toJson(params));
        httpParams.setUri(GlobalData.INFO_API_GET_WEATHER);
        x.http().post(httpParams, callback);
    }

    public void saveWeather(InfoWeatherModel.DataBean.DataArrBean dataArrBean) {
        try {
            // Keeps at most one weather entry: all stored rows are deleted before the new one is
            // written, so getWeather returns the latest saved entry.
            dbManager.delete(InfoWeatherModel.DataBean.DataArrBean.class);
            dbManager.saveOrUpdate(dataArrBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public InfoWeatherModel.DataBean.DataArrBean getWeather() {
        try {
            // Returns the stored entry, or null when the table is empty or the query fails.
            return dbManager.findFirst(InfoWeatherModel.DataBean.DataArrBean.class);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }
}
