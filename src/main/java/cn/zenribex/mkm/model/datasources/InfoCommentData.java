/*
 * Sends comment requests for info articles: submitting or replying, deleting, and listing. Each
 * method puts the current member_id and its own fields in a map, serializes it with Gson into
 * MKMHttpParams4Info, and sets the address from GlobalData. It then posts asynchronously and
 * passes the reply to the caller's callback. The shared instance is the only state kept.
 */
package cn.zenribex.mkm.model.datasources;

import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.base.BaseData;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.config.http.MKMHttpParams4Info;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.x;

//生活信息评论
public class InfoCommentData extends BaseData {
    static InfoCommentData commentData;
    private final String TAG = getClass().getSimpleName();


    public static InfoCommentData getInstance() {
        if (commentData == null) {
            commentData = new InfoCommentData();
        }
        return commentData;
    }

    /**
     * 提交评论，回复
     * @param article_id
     * @param comment_content
     * @param reply_id
     * @param callback
     */
    public void submitComment(String article_id, String comment_content,int reply_id, Callback.CommonCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", MemberModel.getInstance().getMember_id());
        params.put("article_id", article_id);
        // reply_id 0 marks a top-level comment, and the key is left out rather than sent as 0. Any
        // other value, e.g. 42, is sent as the string "42".
        if (reply_id != 0){
            params.put("reply_id", reply_id+"");
        }
        params.put("comment_content", comment_content);
        MKMHttpParams4Info httpParams = new MKMHttpParams4Info(new Gson().toJson(params));
        httpParams.setUri(GlobalData.INFO_API_COMMENT_SUBMIT);
        x.http().post(httpParams, callback);
    }
    /**
     * 删除评论
     * @param comment_id
     * @param callback
     */
    public void deleteComment(String comment_id, Callback.CommonCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", MemberModel.getInstance().getMember_id());
        // The comment is named only by comment_id; the article is not sent.
        params.put("comment_id", comment_id);
        MKMHttpParams4Info httpParams = new MKMHttpParams4Info(new Gson().toJson(params));
        httpParams.setUri(GlobalData.INFO_API_COMMENT_DELETE);
        x.http().post(httpParams, callback);
    }

    /**
     *  评论列表
     * @param article_id
     * @param next_timestamp
     * @param prev_timestamp
     * @param callback
     */
    public void getCommentList(String article_id, int next_timestamp,int prev_timestamp, Callback.CommonCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", MemberModel.getInstance().getMember_id());
        params.put("article_id", article_id);
        // 0 means "no bound" for either timestamp. Each key is sent only when it is non-zero, so 0
        // and 0 send neither key, and two non-zero values send both.
        if (next_timestamp != 0){
            params.put("next_timestamp", next_timestamp+"");
        }
        if (prev_timestamp != 0){
            params.put("prev_timestamp", prev_timestamp+"");
        }
        MKMHttpParams4Info httpParams = new MKMHttpParams4Info(new Gson().toJson(params));
        httpParams.setUri(GlobalData.INFO_API_COMMENT_LIST);
        x.http().post(httpParams, callback);
    }


}
