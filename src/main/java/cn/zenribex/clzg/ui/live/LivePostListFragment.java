/*
 * Bottom sheet that lists the posts handed to newInstance and lets the user open, like, share or
 * comment on them. onCreateDialog inflates the layout, sets the sheet to half the screen height,
 * creates the presenter and then fills the list from the fragment arguments. Commenting goes
 * through showEditComment, which hands its arguments to LoginAspect as an AspectJ join point; the
 * comment sheet only opens if the aspect proceeds into EditCommentClosure, which calls
 * showEditComment_aroundBody0. The view callbacks of ForumPostListContract are left empty, so the
 * list shows only the posts passed in at creation.
 */
package cn.zenribex.clzg.ui.live;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MinePostAdapter;
import cn.zenribex.clzg.adapter.holder.MinePostViewHolder;
import cn.zenribex.clzg.db.UserDaoHelper;
import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.BroadCastModel;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.MainReadPostIdModel;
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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class LivePostListFragment extends BottomSheetDialogFragment implements WrapperRecyclerView.OnItemClickListener, ForumPostListContract.IPostListView {
    private WrapperRecyclerView rvPost;
    private ForumPostListContract.IPostListPresenter presenter;

    private View contextView;
    private BottomSheetBehavior mBehavior;
    public String mCommentType;

    public static LivePostListFragment newInstance(List<MainPostModel> data) {
        Bundle bundle = new Bundle();
        // The list is stored as a Serializable, so the List implementation passed in must be
        // serializable or this cast throws.
        bundle.putSerializable("data", (Serializable) data);
        LivePostListFragment f = new LivePostListFragment();
        f.setArguments(bundle);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pans the window rather than resizing it when the soft keyboard opens over the sheet.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BottomSheetDialog mBottomSheetdialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        contextView = View.inflate(getContext(), R.layout.fragment_live_post_list, null);
        mBottomSheetdialog.setContentView(contextView);
        // The behavior belongs to the sheet container that wraps contextView, not to the inflated
        // view itself.
        mBehavior = BottomSheetBehavior.from((View) contextView.getParent());
        //获取屏幕高度
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        //设置BottomSheet的高度
        mBehavior.setPeekHeight(height / 2);
        // Created before initView because the like, share and comment listeners set up there call
        // into it.
        presenter = new ForumPostListPresenter(this);
        // Makes the default sheet container transparent so only the inflated layout's own
        // background shows.
        mBottomSheetdialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
        // Opens the sheet at the peek height, half the screen, rather than fully expanded.
        mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        return mBottomSheetdialog;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    private void initView() {
        // 初始化RecyclerView
        rvPost = contextView.findViewById(R.id.rv_post);
        rvPost.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPost.setHasFixedSize(true);
        final MinePostAdapter mAdapter = new MinePostAdapter(getActivity(), null);

        rvPost.setAdapter(mAdapter);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setChangeDuration(500);
        rvPost.setItemAnimator(itemAnimator);

        rvPost.setOnItemClickListener(this);

        // Reads back the list stored by newInstance; when it is null or empty, the adapter stays
        // empty.
        List<MainPostModel> data = (List<MainPostModel>) getArguments().getSerializable("data");

        if (!ArrayUtil.isEmpty(data)) {
            mAdapter.addAll(data);
        }

        mAdapter.setCommentClickListener(new MinePostViewHolder.OnCommentClickListener() {
            @Override
            public void OnComment(BaseRecyclerAdapter adapter, int position) {
                MainPostModel data = (MainPostModel) adapter.getItem(position);
                showEditComment(null, data.getId(), data);
            }


            @Override
            public void OnLike(BaseRecyclerAdapter adapter, int position) {
                MainPostModel item = (MainPostModel) adapter.getItem(position);
                if (item != null) {
                    // has_like == 1 means already liked, so the tap unlikes; the row is not
                    // redrawn here.
                    if (item.getHas_like() == 1) {
                        presenter.unLike(item.getId());
                    } else {
                        presenter.like(item.getId());
                    }
                }
            }

            @Override
            public void OnShare(BaseRecyclerAdapter adapter, int position) {
                MainPostModel data = mAdapter.getItem(position);
                presenter.share(data.getId());
                // Updated locally before any server answer: for example, 4 shares becomes 5 and
                // has_share becomes 1, then the row is redrawn.
                int shareTotal = data.getShares();
                data.setHas_share(1);
                data.setShares(shareTotal + 1);
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    @CheckLogin
    public void showEditComment(BaseCommentModel data, long tid, MainPostModel model) {
        // Passes the call through LoginAspect's login check before the body runs
        try {
            JoinPoint joinPoint = Factory.makeJP(editCommentJoinPoint, this, this,
                    new Object[]{data, Conversions.longObject(tid), model});
            LoginAspect aspect = LoginAspect.aspectOf();
            // The order this, data, boxed tid, model, joinPoint must match the indexes that
            // EditCommentClosure.run reads.
            Object[] closureState = {this, data, Conversions.longObject(tid), model, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new EditCommentClosure(closureState).linkClosureAndJoinPoint(69648);
            Annotation annotation = checkLoginAnnotation;
            // The annotation is looked up by reflection on the first call and cached in the static
            // field afterwards.
            if (annotation == null) {
                annotation = LivePostListFragment.class
                        .getDeclaredMethod("showEditComment", BaseCommentModel.class, long.class, MainPostModel.class)
                        .getAnnotation(CheckLogin.class);
                checkLoginAnnotation = annotation;
            }
            aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable thrown) {
            // Rethrows any throwable, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int position, int viewType) {
        MainPostModel item = (MainPostModel) adapter.getItem(position);
        if (item != null) {
            MainReadPostIdModel post = new MainReadPostIdModel();
            post.setId(item.getId());
            // Stores the post id in the read-post table before the row is redrawn with its read
            // styling.
            UserDaoHelper.getReadPostMadelDao().insertWithoutSettingPk(post);
            item.setRead(true);
            ((MainPostModel) adapter.getItem(position)).setRead(true);
            adapter.notifyItemChanged(position);
            // Opens the post's screen only after the read flag is saved and shown.
            item.openActivityByType(this);
        }

    }

    @Override
    public void showPostListView(List<MainPostModel> data) {

    }

    @Override
    public void showPostMoreListView(List<MainPostModel> data) {

    }

    @Override
    public void showRefreshList(List<MainPostModel> data) {

    }

    @Override
    public void showPostListTagView(List<TagModel> data) {

    }

    @Override
    public void showFolloMessage(int groupIndex, int position, String msg) {

    }

    @Override
    public void showRefreshData(String backColor, String textColor, String msg) {

    }

    @Override
    public void showCommentFailed(boolean is_close, String message, PostCommentModel tempComment) {

    }

    @Override
    public void uploadImageEnd(boolean isSucc, String err_msg, CommentImageModel model) {

    }

    @Override
    public void showBannerView(List<MainPostModel> banerView) {

    }

    @Override
    public void showStickTopView(List<MainPostModel> data) {

    }

    @Override
    public void showColumnView(List<MainPostModel> data) {

    }

    @Override
    public void showInformView(BroadCastModel data) {
    }

    @Override
    public void showFollowBadge(boolean status) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showMessage(boolean isSuccess, String message) {

    }

    @Override
    public void showReCommedList(List<ReCommendUserModel> data, int status) {
    }


    @Override
    public void uploadImageProgress(int progress, CommentImageModel model) {

    }

    @Override
    public void showProgress(boolean isShow) {

    }


    @Override
    public void showProgressDialog(boolean isLoading) {

    }

    private static Annotation checkLoginAnnotation;

    static {
        // Runs when the class is loaded, so the static join point descriptor exists before any
        // showEditComment call.
        preClinit();
    }

    // Builds the AspectJ join point descriptor for showEditComment
    private static void preClinit() {
        // The parameter type list in the method signature below must match showEditComment's real
        // parameters, or the descriptor describes a different method.
        Factory factory = new Factory("LivePostListFragment.java", LivePostListFragment.class);
        editCommentJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "showEditComment", "cn.zenribex.clzg.ui.live.LivePostListFragment", "cn.zenribex.clzg.model.BaseCommentModel:long:cn.zenribex.clzg.model.MainPostModel", "data:id:model", "", "void"), 180);
    }

    /**
     * Declared after the static block but without an initializer, so the value assigned in
     * preClinit is kept; adding an initializer here would overwrite it.
     */
    private static JoinPoint.StaticPart editCommentJoinPoint;


    static final void showEditComment_aroundBody0(LivePostListFragment livePostListFragment, BaseCommentModel data, long tid, MainPostModel model, JoinPoint joinPoint) {
        // Builds a comment sheet for the post id and copies the list item's counts and text into a
        // PostModel so the sheet can show them.
        CommentListFragment commentFragment = CommentListFragment.newInstance(tid, "t");
        PostModel item = new PostModel();

        item.setComment_num(model.getReplies());
        item.setIsLike(model.getHas_like());
        item.setZan_num(model.getLikes());
        item.setIs_collection(model.getHas_favorite());
        item.setCollection_num(model.getFavorites());
        item.setCover(model.getCover_img());
        item.setTitle(model.getSubject());
        item.setAbsract(model.getAbsract());

        commentFragment.setData(item);
        // Shown on the hosting activity's fragment manager, so it appears as a separate dialog
        // rather than inside this bottom sheet.
        commentFragment.show(livePostListFragment.getActivity().getSupportFragmentManager(), "dialog");
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so a checked exception passes through without
        // being declared; the method never returns normally.
        throw (T) thrown;
    }

    /**
     * Runs the original body of LivePostListFragment.showEditComment for the login aspect.
     */
    public static class EditCommentClosure extends AroundClosure {
        public EditCommentClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            // Unpacks the state array in the order showEditComment filled it, turning the boxed
            // tid back into a long.
            Object[] state = this.state;
            LivePostListFragment.showEditComment_aroundBody0((LivePostListFragment) state[0], (BaseCommentModel) state[1], Conversions.longValue(state[2]), (MainPostModel) state[3], (JoinPoint) state[4]);
            return null;
        }
    }
}
