/*
 * Caches the list of info columns. One method posts the current member_id to the INFO_API_CAT_LIST
 * address through MKMHttpParams4Info and passes the reply to the caller. The other two replace and
 * read the local table of InfoCatModel.DataBean.DataArrBean rows.
 */
package cn.zenribex.mkm.model.datasources;

import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.base.BaseData;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.config.http.MKMHttpParams4Info;
import cn.zenribex.mkm.model.InfoCatModel;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.x;

public class InfoColumnData extends BaseData {
    static InfoColumnData groupData;
    private final String TAG = getClass().getSimpleName();

    public static InfoColumnData getInstance() {
        if (groupData == null) {
            groupData = new InfoColumnData();
        }
        return groupData;
    }

    /**
     * 本地获取生活信息栏目列表
     *
     * @return
     */
    public List<InfoCatModel.DataBean.DataArrBean> getColumns() {
        try {
            // Rows come back ordered by the sort column in ascending order; a database error gives
            // null.
            return dbManager.selector(InfoCatModel.DataBean.DataArrBean.class)
                    .orderBy("sort").findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 生活信息栏目列表
     *
     * @param callback
     */
    public void getColumns(Callback.CommonCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", MemberModel.getInstance().getMember_id());
        MKMHttpParams4Info httpParams = new MKMHttpParams4Info(new Gson().toJson(params));
        // The target address is set from GlobalData after construction, unlike MKMHttpParams
        // requests, which carry m, c and a entries in the body.
        httpParams.setUri(GlobalData.INFO_API_CAT_LIST);
        x.http().post(httpParams, callback);
    }

    /**
     * 保存信息栏目
     *
     * @param dataArrBeans
     */
    public void saveOrUpdateColumn(List<InfoCatModel.DataBean.DataArrBean> dataArrBeans) {
        // A null or empty list leaves the cache as it was, so an empty reply does not wipe the
        // stored columns. Otherwise every row is deleted before saving, so the table holds only
        // the latest list.
        if (dataArrBeans != null && dataArrBeans.size() > 0) {
            try {
                dbManager.delete(InfoCatModel.DataBean.DataArrBean.class);
                dbManager.saveOrUpdate(dataArrBeans);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
