/*
 * Keeps a local SQLite cache of feed posts (likes, comments, images, link previews), a queue of
 * stored outgoing posts with their files, and sends JSON requests to the server API for feed,
 * albums, nearby users, comments, likes and collects. All database work goes through the dbManager
 * inherited from BaseData, and callers share it through the single instance that getInstance
 * returns. Cached posts tie their child rows by mid, while outgoing files and link rows tie to
 * their send row by sid, which is the send row's generated id. Every request fills a map with
 * fixed m, c and a keys plus parameters, serialises it with Gson into MKMHttpParams and posts it
 * with x.http(). Most requests hand the response to the caller's callback; delReply and delCircle
 * handle it themselves and prune local rows when data_code is 1.
 */
package cn.zenribex.mkm.model.datasources;

import android.text.TextUtils;
import android.util.Log;

import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.base.BaseData;
import cn.zenribex.mkm.config.http.MKMHttpParams;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.model.CircleSendFileModel;
import cn.zenribex.mkm.model.CircleSendModel;
import cn.zenribex.mkm.model.MemberImageModel;
import cn.zenribex.mkm.model.httpresult.BaseJson;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class CircleData extends BaseData {

    /**
     * Tag for the Log.d calls in delCircle, getNearMember and collect.
     */
    private final String TAG = "CircleData";

    /**
     * Filled lazily by getInstance; it is package-private, so other classes in this package can
     * also read or replace it.
     */
    static CircleData circleData;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller works with one shared dbManager.
     */
    public static CircleData getInstance() {

        if (circleData == null) {
            circleData = new CircleData();
        }

        return circleData;
    }

    /**
     * Returns up to 10 cached posts for the current member, newest add_time first. For each post
     * it runs four more lookups by mid (comments, likes, images, link), so 10 posts cost 40 extra
     * queries. If the main query throws, the error is printed and null comes back.
     */
    public List<CircleModel> getFriendCircle() {
        List<CircleModel> circleModels = null;

        try {
            // is_member_id is the column that saveCircles stamps with the logged-in member, so
            // posts cached under another login are excluded.
            Selector<CircleModel> selector = dbManager.selector(CircleModel.class).where("is_member_id", "=", MemberModel.getInstance().getMember_id()).limit(10).orderBy("add_time", true);
            circleModels = selector.findAll();

        } catch (DbException e) {
            e.printStackTrace();
        }

        // Each child lookup swallows its own DbException and may return null, so a post can come
        // back with null comment, like or image lists or a null link.
        if (circleModels != null) {

            for (CircleModel circleModel :
                    circleModels) {
                List<CircleModel.CommentBean> commentBeans = getCircleComments(circleModel.getMid());
                List<CircleModel.ZanBean> zanBeans = getCircleZans(circleModel.getMid());
                List<CircleModel.ImgsBean> imgsBeans = getCircleImgs(circleModel.getMid());
                CircleModel.UrlBean urlBean = getCircleUrl(circleModel.getMid());
                circleModel.setUrl(urlBean);
                circleModel.setComment(commentBeans);
                circleModel.setZan(zanBeans);
                circleModel.setImgs(imgsBeans);

            }
        }
        return circleModels;

    }


    //获取失败的发送朋友圈
    public CircleSendModel getFailCircle(String mid) {

        try {
            CircleSendModel circleSendModel = dbManager.selector(CircleSendModel.class)
                    .where("member_id", "=", MemberModel.getInstance().getMember_id())
                    .and("mid", "=", mid).findFirst();
            if (circleSendModel != null) {

                List<CircleSendFileModel> sendFileModels = getFailCircleFile(circleSendModel.getId());
                if (sendFileModels != null && sendFileModels.size() > 0) {

                    circleSendModel.setFileModelList(sendFileModels);
                    return circleSendModel;
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the file rows whose sid equals the send row id. It gives null rather than an empty
     * list when there are none or the query fails, so callers only need a null check.
     */
    public List<CircleSendFileModel> getFailCircleFile(int sid) {

        try {
            List<CircleSendFileModel> sendFileModels = dbManager.selector(CircleSendFileModel.class).where("sid", "=", sid).findAll();
            if (sendFileModels != null && sendFileModels.size() > 0) {

                return sendFileModels;
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Loads the current member's send rows whose m_send_status is 1, newest first. It attaches
     * each row's files and link by sid and wraps it in a CircleModel so it can be shown alongside
     * cached posts. Unlike getFailCircle, rows with no files are kept, with a possibly null file
     * list.
     */
    public List<CircleModel> getFriendCircleByFailure() {


        try {

            List<CircleModel> circleModelList = new ArrayList<>();

            List<CircleSendModel> circleSendModelList = dbManager.selector(CircleSendModel.class)
                    .where("member_id", "=", MemberModel.getInstance().getMember_id())
                    .and("m_send_status", "=", 1).orderBy("add_time", true).findAll();

            if (circleSendModelList != null && circleSendModelList.size() > 0) {
                for (CircleSendModel sendModel :
                        circleSendModelList) {

                    List<CircleSendFileModel> fileModelList = dbManager.selector(CircleSendFileModel.class)
                            .where("sid", "=", sendModel.getId()).findAll();

                    // A send row has at most one link row; findFirst gives null when there is
                    // none, and that null is stored on the model.
                    CircleSendModel.SendUrlBean sendUrlBean = dbManager.selector(CircleSendModel.SendUrlBean.class)
                            .where("sid", "=", sendModel.getId()).findFirst();

                    sendModel.setFileModelList(fileModelList);
                    sendModel.setUrlBean(sendUrlBean);
                    circleModelList.add(new CircleModel(sendModel));
                }

                // Each send row adds exactly one model, so this holds whenever the loop ran. The
                // method returns null only when no rows matched or a query failed.
                if (circleModelList.size() > 0) {

                    return circleModelList;
                }

            }

        } catch (DbException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Looks up one send row by its _id with no member or status filter, then attaches its files
     * and link the same way getFriendCircleByFailure does. Returns null when no row matches or a
     * query throws.
     */
    public CircleModel getSendCircleById(int sendId) {

        try {
            CircleSendModel circleSendModel = dbManager.selector(CircleSendModel.class)
                    .where("_id", "=", sendId).findFirst();
            if (circleSendModel != null) {

                List<CircleSendFileModel> fileModelList = dbManager.selector(CircleSendFileModel.class)
                        .where("sid", "=", circleSendModel.getId()).findAll();

                CircleSendModel.SendUrlBean sendUrlBean = dbManager.selector(CircleSendModel.SendUrlBean.class)
                        .where("sid", "=", circleSendModel.getId()).findFirst();

                circleSendModel.setFileModelList(fileModelList);
                circleSendModel.setUrlBean(sendUrlBean);
                return new CircleModel(circleSendModel);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }


        return null;
    }


    /**
     * Writes server posts into the cache. Each post is stamped with the current member and
     * upserted, and then its link, likes, comments and images are written keyed by its mid. Each
     * post has its own try block: a DbException skips the rest of that post's steps, keeps what
     * was already written, and the loop moves on to the next post.
     */
    public void saveCircles(List<CircleModel> circleModels) {

        if (circleModels != null && circleModels.size() > 0) {

            for (CircleModel circleModel :
                    circleModels) {
                try {
                    circleModel.setIs_member_id(MemberModel.getInstance().getMember_id());
                    dbManager.saveOrUpdate(circleModel);
                    //保存连接
                    if (circleModel.getUrl() != null) {
                        // The link row gets the post's mid here, which is the key getCircleUrl and
                        // getFriendCircle use to find it.
                        circleModel.getUrl().setMid(circleModel.getMid());
                        dbManager.saveOrUpdate(circleModel.getUrl());
                    }
                    //保存赞
                    dbManager.delete(CircleModel.ZanBean.class, WhereBuilder.b("mid", "=", circleModel.getMid()));
                    // The delete just above runs whether or not the new list has entries, so a
                    // null or empty like list leaves the post with no cached likes. Like rows are
                    // saved with the mid they already carry; it is not set here.
                    if (circleModel.getZan() != null && circleModel.getZan().size() > 0) {
                        for (CircleModel.ZanBean zanBean :
                                circleModel.getZan()) {
                            // The post's old likes were deleted above, so only likes in the
                            // new list remain in the table.
                            dbManager.saveOrUpdate(zanBean);
                        }
                    }
                    //保存评论
                    dbManager.delete(CircleModel.CommentBean.class, WhereBuilder.b("mid", "=", circleModel.getMid()));
                    // Works the same way as likes: the earlier delete means a null or empty list
                    // clears the post's comments. Each comment keeps its own mid, because nothing
                    // sets it here.
                    if (circleModel.getComment() != null && circleModel.getComment().size() > 0) {
                        for (CircleModel.CommentBean commentBean :
                                circleModel.getComment()) {
                            dbManager.saveOrUpdate(commentBean);
                        }
                    }
                    //保存图片
                    if (circleModel.getImgs() != null && circleModel.getImgs().size() > 0) {
                        // This delete sits inside the non-empty check. So, unlike likes and
                        // comments, a null or empty image list keeps the images already cached.
                        dbManager.delete(CircleModel.ImgsBean.class, WhereBuilder.b("mid", "=", circleModel.getMid()));
                        for (CircleModel.ImgsBean imgsBean :
                                circleModel.getImgs()) {
                            // Images get the post's mid copied in, so getCircleImgs and
                            // delCricleDb can reach them.
                            imgsBean.setMid(circleModel.getMid());
                            dbManager.saveOrUpdate(imgsBean);
                        }
                    }

                } catch (DbException e) {
                    // Errors are only printed. A partly saved post stays partly saved, and the
                    // caller is not told.
                    e.printStackTrace();
                }

            }

        }


    }

    /**
     * Deletes every CircleModel row for all members. Comment, like, image and link rows are not
     * touched by this call.
     */
    public void clearCircle() {
        try {
            dbManager.delete(CircleModel.class);
        } catch (DbException e) {
            e.printStackTrace();
        }


    }


    /**
     * Returns all comment rows for the mid, with no ordering applied. Returns null if the query
     * throws.
     */
    public List<CircleModel.CommentBean> getCircleComments(String mid) {
        List<CircleModel.CommentBean> commentBeans = null;
        try {
            commentBeans = dbManager.selector(CircleModel.CommentBean.class).where("mid", "=", mid).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return commentBeans;
    }

    /**
     * Returns all like rows for the mid. Returns null if the query throws.
     */
    public List<CircleModel.ZanBean> getCircleZans(String mid) {
        List<CircleModel.ZanBean> zanBeans = null;
        try {
            zanBeans = dbManager.selector(CircleModel.ZanBean.class).where("mid", "=", mid).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return zanBeans;
    }

    /**
     * Returns the first link row for the mid, or null when there is none or the query fails.
     */
    public CircleModel.UrlBean getCircleUrl(String mid) {
        CircleModel.UrlBean urlBean = null;
        try {
            urlBean = dbManager.selector(CircleModel.UrlBean.class).where("mid", "=", mid).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return urlBean;
    }
    /**
     * Returns all image rows for the mid. Returns null if the query throws.
     */
    public List<CircleModel.ImgsBean> getCircleImgs(String mid) {
        List<CircleModel.ImgsBean> imgsBeanList =null;
        try {
            imgsBeanList=dbManager.selector(CircleModel.ImgsBean.class).where("mid","=",mid).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return imgsBeanList;
    }


    /**
     * Collects the stored img_path values for the member in query order. Returns null, not an
     * empty list, when nothing is stored or the query fails.
     */
    public List<String> getMemberImages(String member_id) {
        try {
            List<MemberImageModel> imageModelList = dbManager.selector(MemberImageModel.class).where("member_id", "=", member_id).findAll();

            if (imageModelList != null && imageModelList.size() > 0) {
                List<String> images = new ArrayList<>();
                for (MemberImageModel memberImage :
                        imageModelList) {
                    images.add(memberImage.getImg_path());

                }

                return images;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Replaces the member's stored image paths: it deletes all of them, then inserts one new row
     * per path with a plain save. A null or empty list simply clears them. If an insert throws,
     * the rows inserted before it stay and the remaining paths are skipped.
     */
    public void saveMemberCircle(String member_id, List<String> img_path) {


        try {
            dbManager.delete(MemberImageModel.class, WhereBuilder.b("member_id", "=", member_id));
            if (img_path != null && img_path.size() > 0) {

                for (String img : img_path) {

                    MemberImageModel imageModel = new MemberImageModel();
                    imageModel.setImg_path(img);
                    imageModel.setMember_id(member_id);
                    dbManager.save(imageModel);
                }

            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks the server for the current member's feed with no paging cursor. The response goes only
     * to the caller's callback; nothing is cached here.
     */
    public void getFriendCircle(Callback.CommonCallback callback) {

        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "PyqMsg");
        map.put("a", "get_pyqlist_bymemid");
        map.put("member_id", MemberModel.getInstance().getMember_id());

        // HashMap gives no fixed key order, so the JSON key order can change between calls.
        MKMHttpParams httpParams = new MKMHttpParams(new Gson().toJson(map));

        x.http().post(httpParams, callback);


    }


    /**
     * Uses the member_id passed in rather than the logged-in member, so it can fetch images for
     * any member.
     */
    public void getCircleFourImg(String member_id, Callback.CommonCallback callback) {

        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "PyqMsg");
        map.put("a", "api_getpyq_four_img");
        map.put("member_id", member_id);

        MKMHttpParams httpParams = new MKMHttpParams(new Gson().toJson(map));

        x.http().post(httpParams, callback);


    }


    /*
    * 下拉刷新朋友圈
    *
    * @param
    *
    * max_mid 用于下拉刷新时，发给后台，即当前数据库中时间最大的mid
    *
    * min_mid 用于上拉加载更多时，当前数据库中时间最小的mid，用于获取更多朋友圈数据
    *
    * member_id 当前成员的member_id
    * */
    public void getRefershFriendCircle(String max_mid, Callback.CommonCallback callback) {


        // Same action as the feed request, plus max_mid. Only max_mid is sent; min_mid from the
        // header belongs to getLoadMoreFriendCircle.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "PyqMsg");
        map.put("a", "get_pyqlist_bymemid");
        map.put("max_mid", max_mid);
        map.put("member_id", MemberModel.getInstance().getMember_id());
        MKMHttpParams httpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(httpParams, callback);

    }


    /*
    * 上拉加载更多朋友圈
    *
    * @param
    *
    * max_mid 用于下拉刷新时，发给后台，即当前数据库中时间最大的mid
    *
    * min_mid 用于上拉加载更多时，当前数据库中时间最小的mid，用于获取更多朋友圈数据
    *
    * member_id 当前成员的member_id
    * */
    public void getLoadMoreFriendCircle(String min_mid, Callback.CommonCallback callback) {

        // Same action again, carrying only min_mid, so it pages backward from the oldest post the
        // caller holds.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "PyqMsg");
        map.put("a", "get_pyqlist_bymemid");
        map.put("min_mid", min_mid);
        map.put("member_id", MemberModel.getInstance().getMember_id());

        MKMHttpParams httpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(httpParams, callback);
    }


    /*清理失败朋友圈记录*/
    public boolean clearCircleSendById(int sid) {

        // Counts this send's file rows whose f_status is "0" or "2". When the count is 0 the send
        // row is set to status 2 and the method returns true. For example, files with statuses 1
        // and 1 give 0, so the row is updated; one file at 0 gives 1, so the method returns false
        // and nothing changes. A send with no file rows also counts 0 and returns true. A
        // DbException returns false.
        try {
            long index = dbManager.selector(CircleSendFileModel.class).where("sid", "=", sid)
                    .and(
                            WhereBuilder.b("f_status", "=", "0").or("f_status", "=", "2")).count();
            if (index == 0) {

                updateSendStatusById(sid, 2);

                return true;
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;

    }

    /*跟新发送朋友圈任务状态*/
    public void updateSendStatusById(int sid, int status) {
        try {
            // Sets m_send_status on the send row whose _id equals sid; if no row matches, nothing
            // changes.
            dbManager.update(CircleSendModel.class, WhereBuilder.b("_id", "=", sid),new KeyValue("m_send_status", status));
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /*根据文件名称更新文件发送状态*/
    public void updateStatusByName(String img_url, int status) {
        try {
            // Matches on f_upload_name alone, not sid, so every file row with that name changes,
            // whichever send it belongs to.
            dbManager.update(CircleSendFileModel.class, WhereBuilder.b("f_upload_name", "=", img_url),new KeyValue("f_status", status));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除评论
     */
    public void delReply(String cid) {
        // Asks the server to delete comment cid. The local comment row is removed only inside
        // onSuccess and only when data_code is 1, so the cache changes some time after this method
        // returns. Errors and cancellations are ignored, and the caller gets no notice.
        Map<String, Object> map = new HashMap();
        map.put("m", "Api");
        map.put("c", "PyqComment");
        map.put("a", "del_comment_pyq");
        map.put("cid", cid);
        map.put("member_id", MemberModel.getInstance().getMember_id());

        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, new Callback.CommonCallback<BaseJson>() {
            @Override
            public void onSuccess(BaseJson result) {


                if (result.getData().getData_code() == 1) {

                    try {
                        dbManager.delete(CircleModel.CommentBean.class, WhereBuilder.b("cid", "=", cid));

                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                }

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
     * Stores an outgoing post only when it has at least one file; a post with no files writes
     * nothing. saveBindingId inserts the send row first and writes its generated id back into the
     * model. Because the link row and every file copy that id into sid, this order is required.
     * Files also take the post's mid.
     */
    public void saveCircleSend(CircleSendModel sendModel) {

        try {
            if (sendModel.getFileModelList() != null && sendModel.getFileModelList().size() > 0) {
                dbManager.saveBindingId(sendModel);

                if (sendModel.getUrlBean() != null) {
                    sendModel.getUrlBean().setSid(sendModel.getId());
                    dbManager.saveBindingId(sendModel.getUrlBean());
                }

                for (CircleSendFileModel fileModel :
                        sendModel.getFileModelList()) {

                    fileModel.setMid(sendModel.getMid());
                    fileModel.setSid(sendModel.getId());
                    dbManager.saveBindingId(fileModel);
                }

            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }


    /*删除朋友圈*/
    public void delCircle(String mid) {

        // Asks the server to delete post mid, and on data_code 1 clears it from the cache through
        // delCricleDb. onFinished logs on every outcome, including errors.
        Map<String, Object> map = new HashMap();
        map.put("m", "Api");
        map.put("c", "PengyouOperationMsg");
        map.put("a", "del_my_pyq");
        map.put("mid", mid);
        map.put("member_id", MemberModel.getInstance().getMember_id());

        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, new Callback.CommonCallback<BaseJson>() {
            @Override
            public void onSuccess(BaseJson result) {

                if (result.getData().getData_code() == 1) {

                    delCricleDb(mid);

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Log.d(TAG, "删除朋友圈完毕");
            }
        });
    }

    /*删除本地数据库中的朋友圈*/
    public void delCricleDb(String mid) {

        // Four separate deletes by mid: the post, then its comments, likes and images. If one
        // throws, the later ones are skipped. Link rows for the mid are not deleted here.
        try {
            dbManager.delete(CircleModel.class, WhereBuilder.b("mid", "=", mid));
            dbManager.delete(CircleModel.CommentBean.class, WhereBuilder.b("mid", "=", mid));
            dbManager.delete(CircleModel.ZanBean.class, WhereBuilder.b("mid", "=", mid));
            dbManager.delete(CircleModel.ImgsBean.class, WhereBuilder.b("mid", "=", mid));
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /*点赞*/

    public void favor(String mid, String to_member_id) {

        // Sends a like from the current member on post mid to to_member_id. onSuccess only reads
        // data_code, so no local like row is written and no caller callback runs.
        Map<String, Object> map = new HashMap();
        map.put("m", "Api");
        map.put("c", "Zan");
        map.put("a", "zan");
        map.put("member_id", MemberModel.getInstance().getMember_id());
        map.put("mid", mid);
        map.put("to_member_id", to_member_id);

        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, new Callback.CommonCallback<BaseJson<String>>() {
            @Override
            public void onSuccess(BaseJson<String> result) {

                result.getData().getData_code();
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

    /*回复*/
    public void reply(CircleModel.CommentBean commentBean, Callback.CommonCallback callback) {

        // Sends the comment text for the post. cid is included only when it is non-empty, so a
        // null or empty cid gives a request without that key. The comment is not cached here.
        Map<String, Object> map = new HashMap();
        map.put("m", "Api");
        map.put("c", "Comment");
        map.put("a", "comments");
        map.put("mid", commentBean.getMid());
        map.put("c_cont", commentBean.getC_cont());
        if (!TextUtils.isEmpty(commentBean.getCid())) {
            map.put("cid", commentBean.getCid());
        }
        map.put("member_id", MemberModel.getInstance().getMember_id());

        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);

    }

    /*发朋友圈*/
    public void sendCircle(CircleSendModel sendModel, Callback.CommonCallback callback) {

        // Builds the publish request from the stored send model. pyq_imgs_count is the file count
        // as a string: 3 files give "3", and a null or empty list gives "0". The link fields are
        // added only when a link row is attached. No file content is sent by this request.
        Map<String, Object> map = new HashMap<>();

        map.put("m", "Api");
        map.put("c", "PengyouOperationMsg");
        map.put("a", "release_pyq_msg");
        map.put("m_show_type", sendModel.getM_show_type());
        map.put("m_cont", sendModel.getM_cont());
        map.put("date", sendModel.getAdd_time());
        map.put("pyq_imgs_count", sendModel.getFileModelList() != null
                && sendModel.getFileModelList().size() > 0 ? "" + sendModel.getFileModelList().size() : "0");
        map.put("m_area", sendModel.getM_area());
        map.put("m_lat", sendModel.getM_lat());
        map.put("m_lng", sendModel.getM_lng());
        if (sendModel.getUrlBean() != null) {

            map.put("url_href", sendModel.getUrlBean().getUrl_href());
            map.put("url_logo", sendModel.getUrlBean().getUrl_logo());
            map.put("url_title", sendModel.getUrlBean().getUrl_title());
        }
        map.put("member_id", MemberModel.getInstance().getMember_id());

        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));

        x.http().post(mkmHttpParams, callback);


    }


    public void getCircleById(String mid,String member_id, Callback.CommonCallback<BaseJson<CircleModel>> callback) {

        // Fetches one post by mid for the member_id passed in. The callback is typed, so the
        // caller receives a BaseJson holding a CircleModel.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "PyqMsg");
        map.put("a", "get_one_pyq");
        map.put("member_id", member_id);
        map.put("mid", mid);

        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);

    }


    /*随便看看*/

    public void getLookAround(Callback.CommonCallback callback) {


        // Sends only the current member's id, to a different controller from the feed calls.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "Sbgg");
        map.put("a", "get_sbgg_list");
        map.put("member_id", MemberModel.getInstance().getMember_id());

        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);

    }


    /*好友相册*/
    public void getCirclePhoto(String friend_id, Callback.CommonCallback callback) {

        // First page of a friend's album: member_id is the logged-in member and friend_id is the
        // album owner.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "PyqMsg");
        map.put("a", "get_photo_bymemid");
        map.put("member_id", MemberModel.getInstance().getMember_id());
        map.put("friend_id", friend_id);

        MKMHttpParams httpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(httpParams, callback);

    }


    /*附近的人朋友圈*/
    public void getNearbyFriendCircle(String m_lat, String m_lng, Callback.CommonCallback callback) {

        // Coordinates are passed as strings, so Gson writes them as JSON strings.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "PyqMsg");
        map.put("a", "get_near_pyqmsg_lst");
        map.put("member_id", MemberModel.getInstance().getMember_id());
        map.put("m_lat", m_lat);
        map.put("m_lng", m_lng);


        MKMHttpParams httpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(httpParams, callback);


    }

    /*加载更多附近的人朋友圈*/
    public void loadMoreNearbyFriendCircle(double lat, double lng, String min_mid, Callback.CommonCallback callback) {

        // Same action as getNearbyFriendCircle, but lat and lng are doubles, so Gson writes them
        // as JSON numbers. min_mid is added as the paging cursor.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "PyqMsg");
        map.put("a", "get_near_pyqmsg_lst");
        map.put("member_id", MemberModel.getInstance().getMember_id());
        map.put("m_lat", lat);
        map.put("m_lng", lng);
        map.put("min_mid", min_mid);


        MKMHttpParams httpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(httpParams, callback);
    }

    /*加载更多用户相册*/

    public void getCirclePhoto(String friend_id, boolean isMin, String mid, Callback.CommonCallback callback) {

        // Puts mid under exactly one key: isMin true sends it as max_mid, false as min_mid. For
        // example, isMin true with mid "120" sends max_mid "120" and no min_mid.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "PyqMsg");
        map.put("a", "get_photo_bymemid");
        map.put("member_id", MemberModel.getInstance().getMember_id());
        map.put("friend_id", friend_id);
        if (isMin) {
            map.put("max_mid", mid);
        } else {
            map.put("min_mid", mid);
        }
        MKMHttpParams httpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(httpParams, callback);
    }


    //获取消息中心
    public void getCircleMessage(String status, String min_id, Callback.CommonCallback callback) {

        // Identifies the user by member_username rather than member_id. min_id is the caller's
        // paging cursor, and max_id is always sent empty.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "SystemNotice");
        map.put("a", "api_get_system_notice");
        map.put("min_id", min_id);
        map.put("max_id", "");
        map.put("status", status);
        map.put("member_username", MemberModel.getInstance().getMember_username());
        MKMHttpParams httpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(httpParams, callback);

    }

    /*
    * 获取当前定位附近的用户
    *
    * @param
    *lat 当前定位的经纬度lat
    *lng 当前定位的经纬度lng
    * */
    public void getNearMember(double lat, double lng, Callback.CommonCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "Nearby");
        map.put("a", "api_get_nearby_list");
        // Logs the coordinates before they are put in the request.
        Log.d(TAG, "定位数据到接口：" + "lat:" + lat + ",lng:" + lng);
        map.put("nearby_lat", lat);
        map.put("nearby_lng", lng);
        // nearby_type is fixed at "1" and nearby_value carries the current member's id.
        map.put("nearby_type", "1");
        map.put("nearby_value", MemberModel.getInstance().getMember_id());

        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);

    }


    /*
   * 加载更多附近的用户
   *
   * @param
   *lat 当前定位的经纬度lat
   *lng 当前定位的经纬度lng
   * listCount 当前已经加载了多上数据
   *
   *
   * */
    public void loadMoreNearMember(double lat, double lng, int listCount, Callback.CommonCallback callback) {
        // Same request as getNearMember plus list_cont, which is the number of entries the caller
        // already holds, sent as a JSON number. This method does not log the coordinates.
        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "Nearby");
        map.put("a", "api_get_nearby_list");
        map.put("nearby_lat", lat);
        map.put("nearby_lng", lng);
        map.put("nearby_type", "1");
        map.put("list_cont", listCount);
        map.put("nearby_value", MemberModel.getInstance().getMember_id());

        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);

    }


    /*收藏图片*/

    public void collectImg(String from_member_id, String collect_value, Callback.CommonCallback callback) {


        // Passes an empty image, a fixed title, type code "2" and type "1" to collect.
        collect(from_member_id, "", "图片", "2", collect_value, "1", callback);


    }


    /*收藏语音*/
    public void collectVoice(String from_member_id, String collect_value, Callback.CommonCallback callback) {


        // Same as collectImg, but with its own fixed title and type code "3".
        collect(from_member_id, "", "语音", "3", collect_value, "1", callback);


    }


    /*收藏转发视频*/
    public void collectVideo(String from_member_id, String collect_img, String collect_value, Callback.CommonCallback callback) {


        // Sends the caller's preview image with a fixed title and type code "4".
        collect(from_member_id, collect_img, "小视频", "4", collect_value, "1", callback);


    }


    /*收藏转发文本*/
    public void collectText(String from_member_id, String text, Callback.CommonCallback callback) {


        // The text goes in as both title and value, with type code "5".
        collect(from_member_id, "", text, "5", text, "1", callback);


    }


    /*收藏转发网页*/

    public void collectURL(String from_member_id, String collect_img, String collect_title, String collect_value, Callback.CommonCallback callback) {


        // Passes the caller's image, title and value through, with type code "8".
        collect(from_member_id, collect_img, collect_title, "8", collect_value, "1", callback);


    }


    /**
     * Common builder behind the collect wrappers. It logs every field, then posts them with the
     * current member as member_id and from_member_id as the source. All values are strings, so
     * Gson writes them as JSON strings.
     */
    public void collect(String from_member_id, String collect_img, String collect_title,
                        String collect_type, String collect_value, String type, Callback.CommonCallback callback) {


        Log.d(TAG, "from_member_id:" + from_member_id + ",collect_img:" + collect_img + ",collect_title:" + collect_title + ",collect_type:" + collect_type
                + ",collect_value:" + collect_value + ",type:" + type + ",member_id:" + MemberModel.getInstance().getMember_id());

        Map<String, Object> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "UserCollect");
        map.put("a", "user_collect");
        map.put("collect_img", collect_img);
        map.put("collect_title", collect_title);
        map.put("collect_type", collect_type);
        map.put("collect_value", collect_value);
        map.put("type", type);
        map.put("member_id", MemberModel.getInstance().getMember_id());
        map.put("from_member_id", from_member_id);


        MKMHttpParams mkmHttpParams = new MKMHttpParams(new Gson().toJson(map));
        x.http().post(mkmHttpParams, callback);


    }


}
