/*
 * Drives a "look around" feed screen, with every screen change going through the one
 * LookAroundManager given at construction. init has the manager build its view and then asks
 * CircleData for the circle list, which is shown only if the request stored a result. Deleting a
 * reply, adding a reply and toggling a like change the view first and then send the change through
 * CircleData, so the screen never waits for the server. Each of the five collect methods sends one
 * kind of item and reports a success message back to the manager.
 */
package cn.zenribex.mkm.ui.presenter;

import android.util.Log;

import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.model.datasources.CircleData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.manager.LookAroundManager;

import java.util.List;

import org.xutils.common.Callback;

public class LookAroundPresenter {
    private final String TAG = "LookAroundPresenter";
    /**
     * Receives every view update from this presenter; it is set once in the constructor and never
     * replaced.
     */
    LookAroundManager manager;

    public LookAroundPresenter(LookAroundManager manager){
        this.manager = manager;

    }

    /**
     * initView runs before initData, so the view already exists when the request's callback calls
     * showCircle.
     */
    public void init(){
        this.manager.initView();
        this.initData();
    }

    public void initData(){

        CircleData.getInstance().getLookAround(new Callback.CommonCallback<BaseJson<List<CircleModel>>>() {

            // Carries the list from onSuccess to onFinished. It stays null when the request fails
            // or is cancelled, because only onSuccess assigns it.
            List<CircleModel> circleModelList;

            @Override
            public void onSuccess(BaseJson<List<CircleModel>> result) {
                this.circleModelList = result.getData().getResult();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel alike, so this null check
                // is what stops showCircle from running without data.
                if(this.circleModelList != null){
                    manager.showCircle(this.circleModelList);
                }
            }
        });
    }

    /**
     * The reply at groupposition/replyposition is removed from the view before the server call. No
     * callback is passed, so the view hears nothing about how the delete turned out.
     */
    public void delReply(final String mid,final int groupposition,int replyposition){
        manager.delReply(groupposition,replyposition);
        CircleData.getInstance().delReply(mid);
    }

    /**
     * The comment appears in the view at position before it is sent, so the reply shows at once.
     */
    public void reply(int position, CircleModel.CommentBean comment){

        manager.addReply(position,comment);

        CircleData.getInstance().reply(comment, new Callback.CommonCallback<BaseJson<CircleModel>>() {

            CircleModel circleModel;

            @Override
            public void onSuccess(BaseJson<CircleModel> result) {
                this.circleModel = result.getData().getResult();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs on every outcome, so this log line marks that the request ended, not that
                // it succeeded.
                Log.d(TAG,"评论完成");
            }
        });
    }

    /**
     * 提交点赞
     */
    public void submitZan(int position, String mid, String to_member_id, boolean isFavor){

        // The like is built from the current member's id and avatar, taken from MemberModel, plus
        // the target post mid and its owner to_member_id.
        CircleModel.ZanBean zan = new CircleModel.ZanBean();

        zan.setMid(mid);
        zan.setMember_id(MemberModel.getInstance().getMember_id());
        zan.setAvatar(MemberModel.getInstance().getAvatar());
        zan.setTo_member_id(to_member_id);

        // A true isFavor means the post is already liked, so the like is removed at that position;
        // for example isFavor=true, position=3 calls delZan(3, zan). Otherwise the like is
        // appended through addZan. The same favor(mid, to_member_id) call follows in both cases.
        if(isFavor){
            manager.delZan(position,zan);
        }else {
            manager.addZan(zan);
        }

        CircleData.getInstance().favor(mid, to_member_id);
    }


    /**
     * 收藏文字
     */
    public void collectText(String memberId, String text) {
        // The manager hears only about success; error and cancel leave the screen unchanged.
        CircleData.getInstance().collectText(memberId, text, new Callback.CommonCallback<BaseJson<String>>() {
            @Override
            public void onSuccess(BaseJson<String> result) {
                manager.collectResult("收藏成功");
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
     * 收藏图片
     */
    public void collectImg(String memberId, String url) {
        // Same flow as collectText, but it sends an image url.
        CircleData.getInstance().collectImg(memberId, url, new Callback.CommonCallback<BaseJson<String>>() {
            @Override
            public void onSuccess(BaseJson<String> result) {
                manager.collectResult("收藏成功");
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
     * 收藏视频
     */
    public void collectVideo(String memberId, String cover, String url) {
        // Sends the video cover with its url; success shows the same message as the other collect
        // methods.
        CircleData.getInstance().collectVideo(memberId, cover, url, new Callback.CommonCallback<BaseJson<String>>() {
            @Override
            public void onSuccess(BaseJson<String> result) {
                manager.collectResult("收藏成功");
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
     * 收藏声音
     */
    public void collectVoice(String memberId, String url){
        // Sends a voice url in the same way as collectImg.
        CircleData.getInstance().collectVoice(memberId, url, new Callback.CommonCallback<BaseJson<String>>() {
            @Override
            public void onSuccess(BaseJson<String> result) {
                manager.collectResult("收藏成功");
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
     * 收藏链接
     */
    public void collectURL(String memberId, String cover, String title, String url) {

        // Sends the fullest record of the five collect methods: cover, title and url together.
        CircleData.getInstance().collectURL(memberId, cover, title, url, new Callback.CommonCallback<BaseJson<String>>() {
            @Override
            public void onSuccess(BaseJson<String> result) {
                manager.collectResult("收藏成功");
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
