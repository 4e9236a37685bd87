/*
 * Drives the friend-circle detail screen. It loads one circle by id into the CircleManager, then
 * applies comments and likes to the view before telling the server. Comments are rolled back if
 * the server returns no circle, while likes are not checked against the server at all. Replies and
 * likes are broadcast through FriendCircleEvent so other screens can refresh the same circle. The
 * collect methods file favourites and report success only.
 */
package cn.zenribex.mkm.ui.presenter;

import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.event.FriendCircleEvent;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.model.datasources.CircleData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.manager.CircleManager;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * 朋友圈详情逻辑层
 */
public class CirclePresenter {
    private final String TAG="CirclePresenter";
    private CircleManager circleManager;

    public CirclePresenter(CircleManager circleManager) {
        this.circleManager = circleManager;
    }

    /**
     * The view is initialised before the request starts, so it exists by the time the callback
     * calls showCircle.
     */
    public void init(String circle_id,String position) {
        this.circleManager.initView();
        initData(circle_id,position);
    }

    private void initData(String circle_id,String position) {
        // The position is passed before the circle id here, in the reverse of this method's own
        // parameter order.
        CircleData.getInstance().getCircleById(position,circle_id, new Callback.CommonCallback<BaseJson<CircleModel>>() {
            // Holds the server result between onSuccess and onFinished; errors and cancels leave
            // it null, and then nothing is shown.
            CircleModel circleModel;
            @Override
            public void onSuccess(BaseJson<CircleModel> result) {
                circleModel=result.getData().getResult();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) { }

            @Override
            public void onCancelled(CancelledException cex) { }

            @Override
            public void onFinished() {
                if (circleModel!=null) circleManager.showCircle(circleModel);
            }
        });
    }

    /**
     * 删除评论
     * <p>
     * mcomment_id 评论id
     * position  评论位置
     */
    public void delReply(String mcomment_id,int position) {
        //更新界面
        circleManager.delReply(position);
        //更新服务器
        CircleData.getInstance().delReply(mcomment_id);
    }

    /**
     * 新增评论
     */
    public void reply(final CircleModel.CommentBean commentBean) {
        //更新界面
        circleManager.addReply(commentBean);
        //更新服务器数据
        CircleData.getInstance().reply(commentBean, new Callback.CommonCallback<BaseJson<CircleModel>>() {
            // Null here after onFinished means the server returned no circle or the request failed
            // or was cancelled, which triggers the rollback below.
            CircleModel circleModel;

            @Override
            public void onSuccess(BaseJson<CircleModel> result) {
                circleModel=result.getData().getResult();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancels are only printed; the rollback happens in onFinished, which
                // runs after them.
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
                // Only a returned circle updates the view and notifies other screens. On error or
                // cancel the locally added comment is taken out of the view again.
                if (circleModel != null) {
                    circleManager.showCircle(circleModel);
                    Map<String, String> map = new HashMap<String, String>();
                    // The keys match the ones sent by submitZan, so listeners can handle both
                    // events the same way.
                    map.put("mid", commentBean.getMid());
                    map.put("to_member_id", circleModel.getMember_id());
                    // Other screens get the circle id and its owner so they can refresh that
                    // circle.
                    FriendCircleEvent.getInstance().onReply(map);
                } else {
                    circleManager.removeReply(commentBean);
                }
            }
        });
    }

    /**
     * 添加或取消赞
     */
    public void submitZan(String mid,String to_member_id,boolean isRementZan) {
        // The like entry is built from the signed-in member, so the view can add or remove it
        // without asking the server.
        CircleModel.ZanBean zanBean = new CircleModel.ZanBean();
        zanBean.setMid(mid);
        zanBean.setMember_id(MemberModel.getInstance().getMember_id());
        zanBean.setAvatar(MemberModel.getInstance().getAvatar());
        zanBean.setTo_member_id(to_member_id);
        // true removes the current member's like from the view and false adds it; the server
        // request below is the same in both cases.
        if (isRementZan) circleManager.delZan(zanBean);
        else circleManager.addZan(zanBean);
        //更新服务器数据
        CircleData.getInstance().favor(mid,to_member_id);
        // The event is sent right after the request is started, without waiting for the server, so
        // listeners may refresh before the change is stored.
        Map<String, String> map = new HashMap<String, String>();
        map.put("mid", mid);
        map.put("to_member_id", to_member_id);
        FriendCircleEvent.getInstance().onZan(map);
    }


    /**
     * Only success is reported to the view; errors and cancels are silent, unlike the collect
     * methods in ChatPresenter.
     */
    public void collectText(String memberId,String text) {
        CircleData.getInstance().collectText(memberId, text, new Callback.CommonCallback<BaseJson<String>>() {
            @Override
            public void onSuccess(BaseJson<String> result) {
                circleManager.collectResult("收藏成功");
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
     * Same as collectText, for an image URL.
     */
    public void collectImg(String memberId,String url) {
        CircleData.getInstance().collectImg(memberId,url, new Callback.CommonCallback<BaseJson<String>>() {
            @Override
            public void onSuccess(BaseJson<String> result) {
                circleManager.collectResult("收藏成功");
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
     * Same as collectText, for a video with its thumbnail.
     */
    public void collectVideo(String memberId, String thumb, String url) {
        CircleData.getInstance().collectVideo(memberId,thumb,url, new Callback.CommonCallback<BaseJson<String>>() {
            @Override
            public void onSuccess(BaseJson<String> result) {
                circleManager.collectResult("收藏成功");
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
     * Same as collectText, for a voice clip URL.
     */
    public void collectVoice(String memberId, String url) {
        CircleData.getInstance().collectVoice(memberId,url, new Callback.CommonCallback<BaseJson<String>>() {
            @Override
            public void onSuccess(BaseJson<String> result) {
                circleManager.collectResult("收藏成功");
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
     * Same as collectText, for a link with thumbnail and title.
     */
    public void collectURL(String memberId, String thumb, String title, String url) {
        CircleData.getInstance().collectURL(memberId,thumb,title,url, new Callback.CommonCallback<BaseJson<String>>() {
            @Override
            public void onSuccess(BaseJson<String> result) {
                circleManager.collectResult("收藏成功");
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
}
