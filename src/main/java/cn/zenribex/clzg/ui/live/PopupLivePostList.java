/*
 * Slides in a popup from the right that lists posts handed over by the caller, with like, share
 * and comment actions on each row. The constructor keeps the list; onCreateContentView inflates
 * the layout, creates a ForumPostListPresenter and fills a MinePostAdapter, and every show pushes
 * the list to the adapter again. Like and share go through the presenter, while comment goes
 * through showEditComment, which passes a join point to LoginAspect; when that proceeds,
 * ShowEditCommentClosure calls showEditCommentBody to open a CommentListFragment. Tapping a row
 * dismisses the popup and opens the post. Three static flags, shared by every instance, set
 * outside touch, anchoring and blur at show time.
 */
package cn.zenribex.clzg.ui.live;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MinePostAdapter;
import cn.zenribex.clzg.adapter.holder.MinePostViewHolder;
import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.BroadCastModel;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PostCommentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.model.ReCommendUserModel;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.clzg.presenter.forum.ForumPostListContract;
import cn.zenribex.clzg.presenter.forum.ForumPostListPresenter;
import cn.zenribex.clzg.ui.comment.CommentListFragment;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.widget.WrapperRecyclerView;

import java.lang.annotation.Annotation;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import razerdp.basepopup.BasePopupWindow;

/**
 * 相关文章
 */
public class PopupLivePostList extends BasePopupWindow implements ForumPostListContract.IPostListView, WrapperRecyclerView.OnItemClickListener {
    private View mContentview;
    private ForumPostListContract.IPostListPresenter presenter;
    WrapperRecyclerView rvPost;
    ValueAnimator valueAnimator;
    private Context mContext;

    /**
     * Static, so a value set here applies to every popup shown afterwards; read only in
     * showPopupWindow.
     */
    public static boolean outSideTouch = false;

    /**
     * When true the popup is linked to the view it is shown from; otherwise linkTo receives null.
     */
    public static boolean link = false;

    /**
     * Passed to setBlurBackgroundEnable on each show.
     */
    public static boolean blur = false;

    /**
     * The caller's list, kept by reference and pushed to the adapter again on every show.
     */
    List<MainPostModel> modelList;

    public PopupLivePostList(Context context, List<MainPostModel> list) {
        super(context);
        mContext = context;
        modelList = list;
        // A transparent background leaves only the inflated layout visible.
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public View onCreateContentView() {
        // The presenter is created before initViews because the row callbacks set up there call
        // it.
        mContentview = createPopupById(R.layout.popup_live_post_list);
        presenter = new ForumPostListPresenter(this);
        initViews();
        initData();

        return mContentview;
    }

    private void initData() {
    }

    private void initViews() {
        rvPost = mContentview.findViewById(R.id.rv_post);
        rvPost.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPost.setHasFixedSize(true);
        // The adapter starts without data and is filled from modelList only when the list is
        // non-empty, so a null or empty list gives an empty popup.
        MinePostAdapter mAdapter = new MinePostAdapter(getContext(), null);
        rvPost.setAdapter(mAdapter);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Row change animations run for 500 ms.
        itemAnimator.setChangeDuration(500);
        rvPost.setItemAnimator(itemAnimator);
        rvPost.setOnItemClickListener(this);
        List<MainPostModel> list = modelList;
        if (!ArrayUtil.isEmpty(list)) {
            mAdapter.addAll(list);
        }
        mAdapter.setCommentClickListener(new MinePostViewHolder.OnCommentClickListener() {
            @Override
            public void OnComment(BaseRecyclerAdapter adapter, int position) {
                MainPostModel item = (MainPostModel) adapter.getItem(position);
                // Passes null as the parent comment, so the window opens for the post itself.
                showEditComment(null, item.getId(), item);
            }

            @Override
            public void OnLike(BaseRecyclerAdapter adapter, int position) {
                MainPostModel item = (MainPostModel) adapter.getItem(position);
                if (item != null) {
                    // A has_like of 1 means liked, so the tap toggles; the row is not changed
                    // here, and the view callbacks the presenter can answer through are empty.
                    if (item.getHas_like() == 1) {
                        presenter.unLike(item.getId());
                    } else {
                        presenter.like(item.getId());
                    }
                }
            }

            @Override
            public void OnShare(BaseRecyclerAdapter adapter, int position) {
                MainPostModel item = mAdapter.getItem(position);
                presenter.share(item.getId());
            }
        });
    }

    /**
     * Outside touch and anchoring are set before super.showPopupWindow so they take effect for
     * this show.
     */
    @Override
    public void showPopupWindow(View v) {
        setBlurBackgroundEnable(blur);
        // With outSideTouch, touches outside reach what lies below and do not dismiss; otherwise a
        // touch outside dismisses the popup.
        if (outSideTouch) {
            setOutSideTouchable(true);
            setOutSideDismiss(false);
        } else {
            setOutSideDismiss(true);
            setOutSideTouchable(false);
        }
        View linkView = null;
        if (link) {
            linkView = v;
        }
        linkTo(linkView);
        super.showPopupWindow(v);
        // Pushing the list again after showing keeps the rows in line with modelList; a null or
        // empty list leaves the previous rows in place.
        List<MainPostModel> list = modelList;
        if (!ArrayUtil.isEmpty(list)) {
            rvPost.getAdapter().setData(list);
        }

    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Starts one parent width to the right (x from 1 to 0 relative to the parent) and slides
        // into place, slowing down over 350 ms; y stays at 0.
        TranslateAnimation c = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f
        );
        c.setInterpolator(new DecelerateInterpolator());
        c.setDuration(350);
        return c;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Reverse of the show animation: slides out to the right by one parent width in 350 ms.
        TranslateAnimation c = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f
        );
        c.setInterpolator(new DecelerateInterpolator());
        c.setDuration(350);
        return c;
    }

    /**
     * Login-gated entry for the comment window; it packs its arguments for LoginAspect and never
     * runs the body directly.
     */
    @CheckLogin
    public void showEditComment(BaseCommentModel parentCommentModel, long mainPostId, MainPostModel model) {
        // 交给登录检查切面处理，通过后才执行 showEditCommentBody
        try {
            // The join point records this popup as both this and target, together with the
            // arguments, the long id boxed so it fits in an Object array.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this,
                    new Object[]{parentCommentModel, Conversions.longObject(mainPostId), model});
            LoginAspect aspect = LoginAspect.aspectOf();
            // ShowEditCommentClosure.run reads indexes 0 to 4 of this array in the same order, so
            // the two must change together.
            Object[] state = {this, parentCommentModel, Conversions.longObject(mainPostId), model, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ShowEditCommentClosure(state).linkClosureAndJoinPoint(69648);
            // The CheckLogin annotation is found by reflection on the first call and kept in a
            // static field; the name and parameter types here must match this method, or
            // getDeclaredMethod throws and the error is rethrown below.
            Annotation annotation = cachedCheckLoginAnnotation;
            if (annotation == null) {
                annotation = PopupLivePostList.class
                        .getDeclaredMethod("showEditComment", BaseCommentModel.class, long.class, MainPostModel.class)
                        .getAnnotation(CheckLogin.class);
                cachedCheckLoginAnnotation = annotation;
            }
            // Whether showEditCommentBody runs is decided inside checkLoginMethod through the
            // proceeding join point.
            aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked ones included, leave this method unchanged
            // without a throws clause.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int position, int viewType) {
        // The popup is dismissed before the post opens; a null item only dismisses.
        dismiss();
        MainPostModel item = (MainPostModel) adapter.getItem(position);
        if (item != null) {
            item.openActivityByType(getContext());
        }
    }

    /**
     * Each view callback from here on has an empty body, so whatever the presenter reports through
     * them changes nothing on screen.
     */
    @Override
    public void showProgress(boolean bool) {

    }

    @Override
    public void showProgressDialog(boolean isShow) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showBannerView(List<MainPostModel> bannerViewList) {

    }

    @Override
    public void showColumnView(List<MainPostModel> columnViewList) {

    }

    @Override
    public void showInformView(BroadCastModel broadCastModel) {

    }

    @Override
    public void showStickTopView(List<MainPostModel> stickTopViewList) {

    }

    @Override
    public void showRefreshData(String backColor, String textColor, String msg) {

    }

    @Override
    public void showPostListView(List<MainPostModel> postListViewList) {

    }

    @Override
    public void showPostMoreListView(List<MainPostModel> postListViewList) {

    }

    @Override
    public void showRefreshList(List<MainPostModel> postListViewList) {

    }

    @Override
    public void showFolloMessage(int groupIndex, int position, String msg) {

    }

    @Override
    public void showMessage(boolean isSuccess, @Nullable String string) {

    }

    @Override
    public void showPostListTagView(List<TagModel> tagViewList) {

    }

    @Override
    public void showCommentFailed(boolean isSuccess, @Nullable String msg, PostCommentModel commentModel) {

    }

    @Override
    public void showFollowBadge(boolean bool) {

    }

    @Override
    public void uploadImageProgress(int progress, CommentImageModel imageModel) {

    }

    @Override
    public void uploadImageEnd(boolean isSuccess, @Nullable String msg, CommentImageModel imageModel) {

    }

    @Override
    public void showReCommedList(List<ReCommendUserModel> reCommendUserModels, int page) {

    }

    /**
     * Both are static, so the join point description is built once per class load and the
     * annotation looked up at most once after that.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    private static Annotation cachedCheckLoginAnnotation;

    static {
        // Runs at class load, so the static part is ready before any call to showEditComment.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PopupLivePostList.java", PopupLivePostList.class);
        // The signature strings give the name, declaring class, parameter types and void return
        // that describe showEditComment in the join point.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "showEditComment", "cn.zenribex.clzg.ui.live.PopupLivePostList", "cn.zenribex.clzg.model.BaseCommentModel:long:cn.zenribex.clzg.model.MainPostModel", "data:id:model", "", "void"), 191);

    }

    /**
     * This builds a PostModel from the list item's counts and flags and passes it to a new
     * CommentListFragment, shown over the popup's activity.
     */
    static final void showEditCommentBody(PopupLivePostList popup, BaseCommentModel parentCommentModel, long mainPostId, MainPostModel model, JoinPoint joinPoint) {
        CommentListFragment commentWindow = CommentListFragment.newInstance(mainPostId, "t");
        PostModel postModel = new PostModel();
        // Field names differ between the two models: replies becomes comment_num, likes becomes
        // zan_num and favorites becomes collection_num.
        postModel.setComment_num(model.getReplies());
        postModel.setIsLike(model.getHas_like());
        postModel.setZan_num(model.getLikes());
        postModel.setIs_collection(model.getHas_favorite());
        postModel.setCollection_num(model.getFavorites());
        postModel.setCover(model.getCover_img());
        postModel.setTitle(model.getSubject());
        postModel.setAbsract(model.getAbsract());
        commentWindow.setData(postModel);
        // popup.getContext() must be a FragmentActivity or this cast throws ClassCastException;
        // the window is added under the tag "dialog".
        commentWindow.show(((FragmentActivity) popup.getContext()).getSupportFragmentManager(), "dialog");
    }

    /**
     * The cast to T is unchecked and erased at run time, so the original Throwable is thrown as it
     * is; the RuntimeException return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
