/*
 * Sends the current member's tag requests: list their tags, create a tag with initial members,
 * edit a tag's name and members, list the friends under one tag, and delete a tag. Each method
 * builds a flat string map naming the module, controller and action, plus the member id from
 * MemberModel. It turns that map into one JSON string, wraps it in MKMHttpParams and posts it
 * asynchronously through xUtils, so results reach the caller only through the callback. Callers
 * get a shared instance from getInstance.
 */
package cn.zenribex.mkm.model.datasources;

import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.base.BaseData;
import cn.zenribex.mkm.config.http.MKMHttpParams;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 标签相关接口
 */
public class TagData extends BaseData {

    /**
     * Created lazily on the first getInstance call and reused after that.
     */
    static TagData tagData = null;

    public static TagData getInstance() {
        if (tagData==null){
            tagData = new TagData();
        }
        return tagData;
    }
    /**
     * 获取用户所有标签
     */
    public void getTagList(Callback.CommonCallback callback){
        // The m, c and a entries select the server route. member_id is read when the method is
        // called, so each request uses whichever member MemberModel holds at that moment.
        final Map<String, String> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "UserTag");
        map.put("a", "get_taglist_bymemid");
        map.put("member_id", MemberModel.getInstance().getMember_id());

        // The whole map is sent as a single JSON string, such as {"m":"Api","c":"UserTag",...}.
        // Key order follows the HashMap, not the order of the put calls.
        MKMHttpParams params = new MKMHttpParams(new Gson().toJson(map));
        // Returns at once; the response or error arrives only through callback.
        x.http().post(params,callback);
    }

    /**
     * 创建标签
     */
    public void addTag(String tag_name, List<String> add_user_id, Callback.CommonCallback callback){
        final Map<String, String> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "UserTag");
        map.put("a", "add_tag_friend_byuser");
        map.put("member_id", MemberModel.getInstance().getMember_id());
        map.put("tag_name", tag_name);
        // An empty list leaves add_user_id out entirely instead of sending "[]".
        if (add_user_id.size()>0){
            // The ids become JSON array text, such as ["3","7"], stored as a string value, so the
            // outer JSON carries it escaped inside quotes.
            map.put("add_user_id", new Gson().toJson(add_user_id));
        }

        MKMHttpParams params = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(params,callback);
    }

    /**
     * 编辑标签
     */
    public void editTag(String tag_id, String tag_name, List<String> add_user_id, List<String> del_user_id, Callback.CommonCallback callback){
        final Map<String, String> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "UserTag");
        map.put("a", "opt_friendtag_bytagid");
        map.put("member_id", MemberModel.getInstance().getMember_id());
        map.put("tag_id", tag_id);
        map.put("tag_name", tag_name);
        // Only non-empty lists are sent, so one edit can rename the tag, add members, remove
        // members, or do any mix of these.
        if (add_user_id.size()>0){
            map.put("add_user_id", new Gson().toJson(add_user_id));
        }
        if (del_user_id.size()>0){
            map.put("del_user_id", new Gson().toJson(del_user_id));
        }
        MKMHttpParams params = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(params,callback);
    }

    /**
     * 根据标签id获取好友列表
     */
    public void getTag(String tag_id, Callback.CommonCallback callback){
        final Map<String, String> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "UserTag");
        map.put("a", "get_friendlist_bytagid");
        map.put("member_id", MemberModel.getInstance().getMember_id());
        map.put("tag_id", tag_id);
        MKMHttpParams params = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(params,callback);
    }

    /**
     * 删除标签
     */
    public void delTag(String tag_id, Callback.CommonCallback callback){
        final Map<String, String> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "UserTag");
        map.put("a", "del_tag_bytagid");
        map.put("member_id", MemberModel.getInstance().getMember_id());
        map.put("tag_id", tag_id);
        MKMHttpParams params = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(params,callback);
    }
}
