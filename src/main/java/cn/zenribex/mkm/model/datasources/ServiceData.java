/*
 * Caches service entries by type in the local database and fetches them from the server.
 * saveOrUpdateData replaces all rows of one type_c value, and getServices(String) reads them back.
 */
package cn.zenribex.mkm.model.datasources;

import cn.zenribex.mkm.base.BaseData;
import cn.zenribex.mkm.config.http.MKMHttpParams;
import cn.zenribex.mkm.model.ServiceModel;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ServiceData extends BaseData {
    static ServiceData serviceData;

    public static ServiceData getInstance() {
        if (serviceData == null) {
            serviceData = new ServiceData();
        }
        return serviceData;
    }

    /**
     * Posts the type as an int, whereas the cache is keyed by the type_c string.
     */
    public void getServices(int type, Callback.CommonCallback callback) {
        Map<String, Object> value = new HashMap<>();
        value.put("m", "Api");
        value.put("c", "Servers");
        value.put("a", "api_get_servers");
        value.put("type", type);
        MKMHttpParams params = new MKMHttpParams(new Gson().toJson(value));
        x.http().post(params, callback);
    }

    public List<ServiceModel> getServices(String type) {
        try {
            List<ServiceModel> carList = dbManager.selector(ServiceModel.class)
                    .where("type_c", "=", type)
                    .findAll();
            return carList;

        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null or empty list leaves the cached rows of that type in place; otherwise those rows are
     * deleted before the new list is saved.
     */
    public void saveOrUpdateData(String type, List<ServiceModel> lists) {
        if (lists != null && lists.size() != 0) {
            try {
                dbManager.delete(ServiceModel.class, WhereBuilder.b().and("type_c", "=", type));
                dbManager.saveOrUpdate(lists);
                dbManager.selector(ServiceModel.class).where("type_c", "=", type).findAll();

            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
