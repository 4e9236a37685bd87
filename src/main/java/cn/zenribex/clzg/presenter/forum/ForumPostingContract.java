/*
 * Declares the posting screen's contract. The view side shows drafts, upload progress and results.
 * The presenter side builds and submits a post, auto-saves drafts, deletes local and server
 * drafts, joins a collection and cancels uploads. The view also exposes isEdited, getSaveDraft and
 * getLocalDraftId, so a presenter can read the current edit mode and draft state back from it.
 * ContentLocation names the two places new content can go.
 */
package cn.zenribex.clzg.presenter.forum;

import android.content.Context;

import cn.zenribex.clzg.model.LatLngAddress;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.model.RecordingItem;
import cn.zenribex.clzg.model.RelatedCollection;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc  : 发帖功能
 * </pre>
 */
public class ForumPostingContract {

    public enum ContentLocation {
        TOP, // 插入顶部
        BOTTOM// 插入底部
    }

    /**
     * Besides display callbacks, an implementation must return the screen's current state from the
     * three getters, because the presenter side has no other source for it in this contract.
     */
    public interface IPostingView extends IBaseView {
        /**
         * 设置存储草稿时的id
         */
        void setLocalDraftId(long draftId);

        /**
         * 加载页面
         */
        void showSaveDraft();

        /**
         * 把草稿的内容显示到界面
         */
        void showPost(PostModel postModel);

        /**
         * 发帖结果
         */
        void postingResult(PostModel postModel, String msg);

        /**
         * 发布成功后，展示的试图
         * showSuccess:是否是发布成功
         * postModel：发布的帖子
         * 用于跳转到帖子详情中
         */
        void showUploadView(boolean showSuccess, PostModel postModel);

        /**
         * 判断发帖类型
         *
         * @return 编辑帖子 true，发帖false
         */
        boolean isEdited();

        /**
         * 删除草稿
         */
        void showDeleteDraft(boolean isRealDelete);

        /**
         * 加载不同内容bar
         */
        void addContent(List<PostContentModel> list);

        /**
         * 再次编辑帖子
         */
        void editContent(PostContentModel postContentModel);

        /**
         * 显示提示信息
         */
        void showMessage(String msg);


        /**
         * 上传进度
         */
        void showUploadProgress(int progress);

        /**
         * 获取草稿中的帖子信息
         */
        PostModel getSaveDraft();

        /**
         * 获取当前的草稿id
         */
        long getLocalDraftId();
    }

    /**
     * posting takes the whole post in one call: title, cover, coordinates plus a LatLngAddress,
     * content blocks, mentioned uids, activity ids, tags, a video URL, a menu id and a recording,
     * together with the activity and draft ids and an isDraft flag.
     */
    public interface IPostingPresenter extends IBasePresenter {
        /**
         * 初始化页面
         */
        void init(Context context);


        /**
         * 筛选需要发送的数据，提交到服务端
         */
        void posting(long activityId, long draftId, boolean isDraft, String title, String cover, double lat, double lon, List<PostContentModel> contents, String at_uids,
                     String activity_ids, LatLngAddress latLngAddress, ArrayList<TagModel> tags, String videoUrl, long menuId, RecordingItem item);


        /**
         * 自动存储到草稿中
         */
        void autoSaveDraft();

        /**
         * 删除草稿文件
         */
        void deleteLocalDraft(long id);

        /**
         * 删除服务器草稿
         */
        void deleteDraft(long tid);

        /**
         * 加入系列文集
         */
        void joinCollection(long collectionId, List<RelatedCollection> relatedCollections);


        /**
         * 取消上传任务
         */
        void cancelUpload();
    }
}
