/*
 * Keeps the app's server-supplied configuration. It posts a launch statistics record and a config
 * request, writes a returned ConfigModel into the local database and ShareClzgPreferences, and
 * reads parts of it back. Custom categories form a tree that is stored flat: each row points at
 * its parent through cat_pid, and top-level rows use "0". saveCustomCat flattens a tree when
 * writing, and getCustomChild rebuilds it by recursion when reading. Database errors are printed
 * and swallowed, so readers return null or a partial result instead of throwing.
 */
package cn.zenribex.mkm.model.datasources;

import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.model.ConfigModel;
import cn.zenribex.clzg.model.CustomCatModel;
import cn.zenribex.clzg.model.UrlModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.base.BaseData;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.common.util.NetWorkUtil;
import cn.zenribex.mkm.common.util.SharedPreferencesUtils;
import cn.zenribex.mkm.config.http.MKMHttpParams;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ConfigData extends BaseData {

    static ConfigData configData;

    public static ConfigData getInstance() {
        if (configData == null) {
            configData = new ConfigData();
        }
        return configData;
    }

    /**
     * Fire-and-forget: the anonymous callback ignores every outcome, so nothing learns whether the
     * record reached the server. context is used only for the network_isp lookup; everything else
     * comes from MkmApplication.
     */
    public void sendStatistics(Context context) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("m", "Api");
        map.put("c", "Data");
        map.put("a", "open");

        // If reading the package info fails, only app_vercode is left out of the body; the rest of
        // the record is still sent.
        try {
            map.put("app_vercode", MkmApplication.getInstance().getPackageManager().getPackageInfo(MkmApplication.getInstance().getPackageName(), 16384).versionCode + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("app_identifier", MkmApplication.getInstance().getPackageName());
        map.put("device_type", "1");
        map.put("xgtoken", SharedPreferencesUtils.getXGToken(MkmApplication.getInstance()));

        // Screen height and width come from the default display of the window service and are
        // turned into strings, like the other numeric fields.
        WindowManager wm = (WindowManager) MkmApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        map.put("screen_h", wm.getDefaultDisplay().getHeight() + "");
        map.put("screen_w", wm.getDefaultDisplay().getWidth() + "");

        map.put("phone_brand", Build.MODEL);
        map.put("os", "0");
        map.put("os_sdk", android.os.Build.VERSION.SDK_INT + "");
        map.put("os_version", Build.VERSION.RELEASE);
        map.put("network_type", NetWorkUtil.getCurrentNetworkType() + "");
        map.put("network_isp", NetWorkUtil.getProvider(context) + "");
        map.put("member_id", "0");
        map.put("open_lng", "");
        map.put("open_lat", "");
        map.put("open_time", System.currentTimeMillis()+"");

        MKMHttpParams params = new MKMHttpParams(new Gson().toJson(map));

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Takes a raw CommonCallback, so the caller decides what type the reply is parsed into, for
     * example a ConfigModel to pass to saveConfig.
     */
    public void getConfig(Callback.CommonCallback callback) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("m", "Api");
        map.put("c", "Config");
        map.put("a", "config");

        map.put("member_id", MemberModel.getInstance().getMember_id());

        MKMHttpParams params = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(params, callback);
    }

    /**
     * Returns whichever InitBean row the database yields first, or null when there is none or the
     * query fails. saveConfig deletes every InitBean row before saving a new one.
     */
    public ConfigModel.InitBean getConfigInit() {
        ConfigModel.InitBean initBean = null;
        try {
            initBean = dbManager.findFirst(ConfigModel.InitBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return initBean;
    }

    /**
     * Looks up a stored UrlModel by its name column. Returns null when no row matches or the query
     * fails.
     */
    public UrlModel getConfigUrlbyName(String name) {
        UrlModel urlModel = null;
        try {
            urlModel = dbManager.selector(UrlModel.class).where("name", "=", name).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return urlModel;
    }

    /**
     * Saves the node, then each child depth-first, so a nested tree ends up as flat rows linked
     * only by their cat_pid values. A DbException inside a nested call is caught in that call. It
     * therefore skips only that node's remaining subtree, and its siblings are still saved.
     */
    public void saveCustomCat(CustomCatModel customCatModel) {
        try {
            dbManager.save(customCatModel);
            if (customCatModel.get_child() != null && customCatModel.get_child().size() > 0) {
                for (CustomCatModel catModel : customCatModel.get_child()) {
                    saveCustomCat(catModel);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the top-level categories, those with cat_pid "0", and fills each one with its full
     * subtree through getCustomChild. Returns null if the query fails.
     */
    public List<CustomCatModel> getCustomCat() {
        List<CustomCatModel> customCatModels = null;
        try {
            customCatModels = dbManager.selector(CustomCatModel.class).where("cat_pid", "=", "0").findAll();
            if (customCatModels != null && customCatModels.size() > 0) {
                for (CustomCatModel catModel : customCatModels) {
                    getCustomChild(catModel);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return customCatModels;
    }

    /**
     * Finds one category by cat_id and, when it exists, attaches its whole subtree before
     * returning it.
     */
    public CustomCatModel getCustomCatById(String catId) {
        CustomCatModel customCatModel = null;
        try {
            customCatModel = dbManager.selector(CustomCatModel.class).where("cat_id", "=", catId).findFirst();
            if (customCatModel != null) {
                getCustomChild(customCatModel);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return customCatModel;
    }

    /**
     * Writes a server config into local storage. Each part is only replaced when the new config
     * carries it, except the theme and the web-socket address (ws_url), which are always overwritten.
     */
    public void saveConfig(final ConfigModel configModel) {
        try {
            // The init block is replaced wholesale: all old rows are deleted first, so the new one
            // does not sit beside stale data.
            if (configModel.getInit() != null) {
                dbManager.delete(ConfigModel.InitBean.class);
                dbManager.save(configModel.getInit());
            }

            ConfigModel.UrlmapBean urlmapBean = configModel.getUrlmap();
            ConfigModel.ThemeBean themeBean = configModel.getThemeBean();
            String appIcon = configModel.getApp_icon();

            // The seven fixed url entries are each written with saveOrUpdate. The table is not
            // cleared first.
            if (urlmapBean != null) {
                dbManager.saveOrUpdate(urlmapBean.getGnjs());
                dbManager.saveOrUpdate(urlmapBean.getSybz());
                dbManager.saveOrUpdate(urlmapBean.getTs());
                dbManager.saveOrUpdate(urlmapBean.getXttz());
                dbManager.saveOrUpdate(urlmapBean.getFeedback());
                dbManager.saveOrUpdate(urlmapBean.getAbout());
                dbManager.saveOrUpdate(urlmapBean.getFwxy());
            }

            // A config without a theme still calls setTheme, passing null. This is unlike the
            // parts around it, which keep old values when absent.
            if (themeBean != null) {
                ShareClzgPreferences.setTheme(themeBean);
            } else {
                ShareClzgPreferences.setTheme(null);
            }

            // Categories are replaced only when the new list is non-empty. The whole table is then
            // emptied before the trees are written, so an absent or empty list keeps the old tree.
            if (configModel.getUrlmap_cat() != null && configModel.getUrlmap_cat().size() > 0) {
                dbManager.delete(CustomCatModel.class);
                for (CustomCatModel catModel : configModel.getUrlmap_cat()) {
                    saveCustomCat(catModel);
                }
            }

            if (appIcon != null) {
                ShareClzgPreferences.setAppIcon(appIcon);
            }
            ShareClzgPreferences.setWsUrl(configModel.getWsUrl());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills customCatModel's child list in place. It queries the rows whose cat_pid equals its
     * cat_id and recurses into each one before attaching the list. Example: for cat 5 with
     * children 7 and 8, the subtrees of 7 and 8 are built first, and then both are set as 5's
     * children. A leaf gets no set_child call, so its list keeps whatever value it already had.
     */
    public void getCustomChild(CustomCatModel customCatModel) {
        List<CustomCatModel> customCatModels = null;
        try {
            customCatModels = dbManager.selector(CustomCatModel.class).where("cat_pid", "=", customCatModel.getCat_id()).findAll();
            if (customCatModels != null && customCatModels.size() > 0) {
                for (CustomCatModel catModel : customCatModels) {
                    getCustomChild(catModel);
                }
                customCatModel.set_child(customCatModels);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
