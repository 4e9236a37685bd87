/*
 * Shows the comment list of one post together with a bottom bar for writing, liking, collecting
 * and sharing. Arguments from the factory methods choose the post id, comment type and list type,
 * and initData builds a CommentListPresenter that loads pages and reports back through the show*
 * callbacks. Reply, like, collect and share clicks go through woven wrappers. Each wrapper packs
 * its state into a closure and hands it to LoginAspect or FastClickAspect, and the static *Body
 * method runs only when the aspect proceeds. Like, collect, share and send results update the
 * shared PostModel optimistically and post it on the "postmodel" and "postmodelsr" LiveEventBus
 * channels.
 */
package cn.zenribex.clzg.ui.comment;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PostDetailCommentAdapter;
import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.CommentModel;
import cn.zenribex.clzg.model.FansModel;
import cn.zenribex.clzg.model.PostCommentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.model.RedPackageModel;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.presenter.comment.CommentListContract;
import cn.zenribex.clzg.presenter.forum.CommentListPresenter;
import cn.zenribex.clzg.presenter.forum.PostDetailContract;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.widget.like.TCHeartLayout;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.ui.forum.PostCommentMoreDialog;
import cn.zenribex.clzg.ui.forum.RedPackageDialog;
import cn.zenribex.clzg.ui.forum.SendCommentFragment;
import cn.zenribex.clzg.ui.main.HotDialog;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.aop.CheckFastClick;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.FastClickAspect;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;

import com.jaren.lib.view.LikeView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CommentListFragment extends BaseFragment implements CommentListContract.ICommentListView<PostCommentModel>, PostDetailCommentAdapter.OnCommentClickListener, SwipeRefreshLayout.OnRefreshListener {
    public static final String KEY_ID = "id";
    public static final String KEY_COMMENT_TYPE = "commentType";
    public static final String KEY_LIST_TYPE = "listType";
    public static final int REQUEST_COMMENT_LIST_CODE = 257;
    /**
     * Each CheckLogin or CheckFastClick annotation is cached here after its first reflective
     * lookup, one per woven method.
     */
    private static Annotation replayAnnotation;
    private static Annotation shareAnnotation;
    private static Annotation favorAnnotation;
    private static Annotation collectAnnotation;
    /**
     * Join point descriptions for the four woven methods, filled once by the static initializer
     * before any wrapper runs.
     */
    private static JoinPoint.StaticPart replayStaticPart;
    private static JoinPoint.StaticPart shareStaticPart;
    private static JoinPoint.StaticPart favorStaticPart;
    private static JoinPoint.StaticPart collectStaticPart;
    public CommentListContract.ICommentListPresenter mPresenter;
    public String mCommentType;
    public long mPostId;
    private int mListType;
    private PostDetailContract.IPostDetailPresenter mDetailPresenter;
    private SendCommentFragment mCommentFragment;
    private WrapperRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private PostDetailCommentAdapter mAdapter;
    private LoadingDialog mProgressDialog;
    private ImageButton btnScrollToTop;
    /**
     * Page number for the hot list: refresh resets it to 1, load more pre-increments it, and a
     * failed load rolls it back.
     */
    private int mPage;
    /**
     * Adapter position of the comment being opened, replied to or deleted; -1 means none is
     * pending.
     */
    private int itemPosition = -1;
    private View mContentView;
    private View viewGone;
    private ImageView ivClose;
    private TextView tvCommentnum;
    private TextView tvCommentNumber;
    private TextView tvComment;
    private LinearLayout llComment;
    private ImageView ivComments;
    private LikeView ivLike;
    private LikeView ivCollect;
    private ImageView ivShare;
    private TextView tvLikenum;
    private TextView tvCollectnum;
    private TextView tvWriteComment;
    private PostModel data;
    /**
     * 1 when the editor was opened for a comment on the post with no target, 0 when it was opened
     * as a reply; only mode 1 marks the post as commented.
     */
    int comment_mode = 1;
    private TCHeartLayout heartLayout;
    private int likeIcon = 0;
    /**
     * A one-element array holding the drawable id that the heart animation uses; it stays 0 unless
     * likeIcon is 1 to 9.
     */
    int[] drawableIds = {0};

    static {
        initStaticParts();
    }

    /**
     * Builds the static parts with AspectJ's Factory so that each wrapper can create a runtime
     * join point cheaply on every call.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("CommentListFragment.java", CommentListFragment.class);
        replayStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReplay", "cn.zenribex.clzg.ui.comment.CommentListFragment", "int:cn.zenribex.clzg.model.BaseCommentModel", "position:model", "", "void"), 518);
        shareStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showShareDialog", "cn.zenribex.clzg.ui.comment.CommentListFragment", "", "", "", "void"), 738);
        favorStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onClickFavor", "cn.zenribex.clzg.ui.comment.CommentListFragment", "", "", "", "void"), 797);
        collectStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onClickCollect", "cn.zenribex.clzg.ui.comment.CommentListFragment", "", "", "", "void"), 830);
    }

    /**
     * Must be called before onCreateView so that initData can hand this send fragment the
     * presenter it creates.
     */
    public void setmCommentFragment(SendCommentFragment mCommentFragment) {
        this.mCommentFragment = mCommentFragment;
    }

    /**
     * Must be set before onCreateView so that initView can fill the counters; the like, collect
     * and share bodies dereference it without a null check.
     */
    public void setData(PostModel data) {
        this.data = data;
    }

    /**
     * Plain list (listType 0) with the default like icon 0.
     */
    public static CommentListFragment newInstance(long id, String commentType) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putInt("listType", 0);
        bundle.putInt("likeIcon", 0);
        bundle.putString("commentType", commentType);
        CommentListFragment f = new CommentListFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * An empty or null likeIcon becomes 0; any other text goes through Integer.parseInt, so
     * non-numeric text throws NumberFormatException.
     */
    public static CommentListFragment newInstance(long id, String commentType, String likeIcon) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putInt("listType", 0);
        bundle.putInt("likeIcon", TextUtils.isEmpty(likeIcon) ? 0 : Integer.parseInt(likeIcon));
        bundle.putString("commentType", commentType);
        CommentListFragment f = new CommentListFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Hot list (listType 1); with no likeIcon argument, getInt returns 0, so the default icon is
     * kept.
     */
    public static CommentListFragment newHotInstance(long id, String commentType) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putInt("listType", 1);
        bundle.putString("commentType", commentType);
        CommentListFragment f = new CommentListFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed and dropped before the loading dialog is dismissed.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        showProgressDialog(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initData, because initData's refresh triggers callbacks that
        // use the adapter, refresh layout and recycler view created in initView.
        mContentView = View.inflate(getContext(), R.layout.fragment_comment_list, null);
        getActivity().getWindowManager().getDefaultDisplay().getHeight();

        initView();
        initData();
        return mContentView;
    }

    /**
     * When not yet attached, the fragment is added over the activity's content view; otherwise the
     * existing instance is only shown again, and commitAllowingStateLoss lets either commit happen
     * after state is saved.
     */
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (getFragmentManager() == null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(android.R.id.content, this, "SendCommentFragment").commitAllowingStateLoss();
        } else {
            manager.beginTransaction().show(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to REQUEST_COMMENT_LIST_CODE is handled, which is the request
        // showCommentDetailActivity starts.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_COMMENT_LIST_CODE) {
            CommentModel model = (CommentModel) data.getSerializableExtra(KEY_LIST_TYPE);
            // The returned comment replaces the row remembered in itemPosition, and the marker is
            // then cleared so a later result cannot overwrite it.
            if (model != null && itemPosition >= 0) {
                mAdapter.setData(itemPosition, model);
                itemPosition = -1;
            }
        }
    }

    private void initView() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        recyclerView = mContentView.findViewById(R.id.recycler_view);
        refreshLayout = mContentView.findViewById(R.id.refresh_layout);
        viewGone = mContentView.findViewById(R.id.v_gone);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts empty and is filled by showList; it shares the post model so rows can
        // read it.
        recyclerView.setAdapter(mAdapter = new PostDetailCommentAdapter(getActivity(), null));
        mAdapter.setMode(1);

        mAdapter.setModel(data);
        mAdapter.setOnCommentClickListener(this);
        // Plain lists page by the id of the last loaded comment, while hot lists page by page
        // number.
        recyclerView.setOnLoadingMoreListener(() -> {
            if (mListType == 0) {
                CommentModel m = mAdapter.getItem(mAdapter.getItemCount() - 1);
                // When the adapter yields no last item, the footer spinner is stopped and no
                // request is made.
                if (m == null) {
                    recyclerView.setLoadingMore(false);
                    return;
                }
                CountlyConstants.recordEvent("clzg_video_comment_more_click", CountlyConstants.getBaseMap(), 1);
                mPresenter.getMoreList(mPostId, m.getId());
            } else {
                // The page is incremented before the call, e.g. 1 becomes a request for page 2,
                // and showMoreError steps it back if that load fails.
                mPresenter.getMoreListHot(mPostId, ++mPage);
            }
        });
        btnScrollToTop = (ImageButton) mContentView.findViewById(R.id.btn_scroll_to_top);
        btnScrollToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

        refreshLayout.setOnRefreshListener(this);
        ivClose = (ImageView) mContentView.findViewById(R.id.iv_close);
        // Tapping the dimmed area or the close icon removes the fragment.
        viewGone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        tvComment = (TextView) mContentView.findViewById(R.id.et_comment);
        tvComment.setOnClickListener(new CommentEditClickListener(this));
        llComment = mContentView.findViewById(R.id.ll_comment);
        // The empty listener makes the bar clickable, so taps on it are consumed there instead of
        // reaching views behind it.
        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ivComments = (ImageView) mContentView.findViewById(R.id.iv_comments);
        tvCommentnum = (TextView) mContentView.findViewById(R.id.tv_comment_number);;
        tvLikenum = (TextView) mContentView.findViewById(R.id.tv_like_num);;
        tvCollectnum = (TextView) mContentView.findViewById(R.id.tv_collect_num);;
        tvWriteComment = (TextView) mContentView.findViewById(R.id.tv_write_comment);
        ivLike = (LikeView) mContentView.findViewById(R.id.iv_like);
        ivCollect = (LikeView) mContentView.findViewById(R.id.iv_collect);
        ivShare = (ImageView) mContentView.findViewById(R.id.iv_share);


        // Counters above 99 show "99+", e.g. 150 comments shows "99+"; a count of 0 hides the
        // label.
        if (data != null) {
            tvCommentnum.setText(data.getComment_num() > 99 ? "99+" : data.getComment_num() + "");
            tvCommentnum.setVisibility(data.getComment_num() > 0 ? View.VISIBLE : View.GONE);
            tvLikenum.setText(data.getZan_num() > 99 ? "99+" : data.getZan_num() + "");
            tvLikenum.setVisibility(data.getZan_num() > 0 ? View.VISIBLE : View.GONE);
            ivLike.setCheckedWithoutAnimator(data.getIsLike() == 1);
            tvCollectnum.setText(data.getCollection_num() > 99 ? "99+" : data.getCollection_num() + "");
            tvCollectnum.setVisibility(data.getCollection_num() > 0 ? View.VISIBLE : View.GONE);
            ivCollect.setCheckedWithoutAnimator(data.getIs_collection() == 1);
        }

        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFavor();
            }
        });

        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCollect();
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        ivComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the last comment only when more than 5 items are loaded.
                if (mAdapter.getItemCount() > 5){
                    recyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                }
            }
        });

        // Like the edit listener, but it leaves comment_mode at whatever the last edit or reply
        // click set.
        tvWriteComment.setOnClickListener(new CommentWriteClickListener(this));

        tvCommentnum = (TextView) mContentView.findViewById(R.id.tv_comment_num);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                View firstView = recyclerView.getLayoutManager().getChildAt(0);
                if (firstView != null) {
                    // This is a local variable, not the field; the scroll-to-top button appears
                    // once the first visible row is at position 1 or later.
                    int itemPosition = recyclerView.getLayoutManager().getPosition(firstView);
                    btnScrollToTop.setVisibility(itemPosition < 1
                            ? View.INVISIBLE : View.VISIBLE);
                }
            }
        });
        heartLayout = (TCHeartLayout) mContentView.findViewById(R.id.heart_layout);
        // Values 1 to 9 select a matching pair of unchecked and checked like icons plus the heart
        // drawable; any other value keeps the view's defaults and leaves drawableIds[0] at 0.
        likeIcon = getArguments().getInt("likeIcon");
        switch (likeIcon){
            case 1:
                drawableIds[0] = R.mipmap.ic_clzg_postdetail_like1_ch;
                ivLike.setDefaultIcon(getResources().getDrawable(R.mipmap.ic_clzg_postdetail_like1_uc));
                ivLike.setCheckedIcon(getResources().getDrawable(R.mipmap.ic_clzg_postdetail_like1_ch));
                break;
            case 2:
                drawableIds[0] = R.mipmap.ic_clzg_postdetail_like2_ch;
                ivLike.setDefaultIcon(getResources().getDrawable(R.mipmap.ic_clzg_postdetail_like2_uc));
                ivLike.setCheckedIcon(getResources().getDrawable(R.mipmap.ic_clzg_postdetail_like2_ch));
                break;
            case 3:
                drawableIds[0] = R.mipmap.ic_clzg_postdetail_like3_ch;
                ivLike.setDefaultIcon(getResources().getDrawable(R.mipmap.ic_clzg_postdetail_like3_uc));
                ivLike.setCheckedIcon(getResources().getDrawable(R.mipmap.ic_clzg_postdetail_like3_ch));
                break;
            case 4:
                drawableIds[0] = R.mipmap.ic_clzg_postdetail_like4_ch;
                ivLike.setDefaultIcon(getResources().getDrawable(R.mipmap.ic_clzg_postdetail_like4_uc));
                ivLike.setCheckedIcon(getResources().getDrawable(R.mipmap.ic_clzg_postdetail_like4_ch));
                break;
            case 5:
                drawableIds[0] = R.mipmap.ic_clzg_postdetail_like5_ch;
                ivLike.setDefaultIcon(getResources().getDrawable(R.mipmap.ic_clzg_postdetail_like5_uc));
                ivLike.setCheckedIcon(getResources().getDrawable(R.mipmap.ic_clzg_postdetail_like5_ch));
                break;
            case 6:
                drawableIds[0] = R.mipmap.ic_clzg_postdetail_like6_ch;
                ivLike.setDefaultIcon(getResources().getDrawable(R.mipmap.ic_clzg_postdetail_like6_uc));
                ivLike.setCheckedIcon(getResources().getDrawable(R.mipmap.ic_clzg_postdetail_like6_ch));
                break;
            case 7:
                drawableIds[0] = R.mipmap.ic_clzg_postdetail_like7_ch;
                ivLike.setDefaultIcon(getResources().getDrawable(R.mipmap.ic_clzg_postdetail_like7_uc));
                ivLike.setCheckedIcon(getResources().getDrawable(R.mipmap.ic_clzg_postdetail_like7_ch));
                break;
            case 8:
                drawableIds[0] = R.mipmap.ic_clzg_postdetail_like8_ch;
                ivLike.setDefaultIcon(getResources().getDrawable(R.mipmap.ic_clzg_postdetail_like8_uc));
                ivLike.setCheckedIcon(getResources().getDrawable(R.mipmap.ic_clzg_postdetail_like8_ch));
                break;
            case 9:
                drawableIds[0] = R.mipmap.ic_clzg_postdetail_like9_ch;
                ivLike.setDefaultIcon(getResources().getDrawable(R.mipmap.ic_clzg_postdetail_like9_uc));
                ivLike.setCheckedIcon(getResources().getDrawable(R.mipmap.ic_clzg_postdetail_like9_ch));
                break;
        }
    }

    public void hide() {
        // A detached fragment has no manager, so there is nothing to remove.
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * Reads the arguments, builds the presenter and starts the first load.
     */
    private void initData() {
        mCommentType = getArguments().getString(KEY_COMMENT_TYPE);
        mPostId = getArguments().getLong(KEY_ID, 0);
        mListType = getArguments().getInt(KEY_LIST_TYPE, 0);
        mPresenter = new CommentListPresenter(this, mCommentType, mListType);
        if (mCommentFragment != null) {
            mCommentFragment.setPresenter((CommentListPresenter) mPresenter);
        }
        // Id 0, the getLong default, means no post, so nothing is loaded.
        if (mPostId == 0) {
            return;
        }

        onRefresh();
    }

    @Override
    public void showProgress(boolean show) {
        // Turning progress off also ends a pending load-more, so one callback closes both
        // spinners.
        if (show) {
            refreshLayout.setRefreshing(true);
        } else {
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingMore(false);
        }
    }

    // Runs replayBody through the login check aspect.
    @CheckLogin
    @Override
    public void onReplay(int position, BaseCommentModel model) {
        try {
            // The int position is boxed with Conversions so that it can travel in the Object[]
            // state.
            JoinPoint point = Factory.makeJP(replayStaticPart, this, this, Conversions.intObject(position), model);
            LoginAspect aspect = LoginAspect.aspectOf();
            // The order this, position, model, point must match the indexes ReplayClosure reads.
            Object[] state = {this, Conversions.intObject(position), model, point};
            ProceedingJoinPoint closure = new ReplayClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = replayAnnotation;
            if (annotation == null) {
                annotation = CommentListFragment.class.getDeclaredMethod("onReplay", int.class, BaseCommentModel.class).getAnnotation(CheckLogin.class);
                replayAnnotation = annotation;
            }
            // replayBody is reachable only through this closure, so it runs only if the login
            // aspect proceeds the join point.
            aspect.checkLoginMethod(closure, (CheckLogin) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Creates the send fragment lazily and shares this fragment's presenter with it; a null
     * comment means a comment on the post, a non-null comment means a reply to that comment.
     */
    public void showEditComment(@Nullable BaseCommentModel comment) {
        if (mCommentFragment == null) {
            mCommentFragment = SendCommentFragment.newInstance(1);
            mCommentFragment.setPresenter(mPresenter);
        }
        mCommentFragment.setData(mPostId, comment);
        mCommentFragment.setActivitMenu(false);
        mCommentFragment.setShowImage(true);
        mCommentFragment.show(getActivity().getSupportFragmentManager(),true);
    }

    @Override
    public void showMoreDialog(int position, BaseCommentModel model) {
        Map<String, Object> map = CountlyConstants.getDummyMap();
        map.put("article_id", mPostId);
        CountlyConstants.recordEvent("clzg_video_comment_more_click", map, 1);
        PostCommentMoreDialog dialog = PostCommentMoreDialog.newInstance(position, (CommentModel) model);
        dialog.setMode(1);
        dialog.setOnMoreClickListener(new PostCommentMoreDialog.OnMoreClickListener() {
            @Override
            public void onClickReplay(int position, CommentModel model) {
                // The reply is started 500 ms later on the UI thread via the window's decor view,
                // after the dialog's click handler has returned.
                getActivity().getWindow().getDecorView().postDelayed(() -> onReplay(position, model), 500);
            }

            @Override
            public void onClickDelete(int position, CommentModel model) {
                // The position is remembered before the delete request; the model must be a
                // PostCommentModel for its tid to be read.
                itemPosition = position;
                mPresenter.deleteComment(((PostCommentModel) model).getTid(), model.getId());
            }
        });
        dialog.show(getFragmentManager(), "more");
    }

    @Override
    public void onClickCommentFavor(int itemPosition, BaseCommentModel model) {
        mPresenter.commentFavor(model.getId());
    }

    @Override
    public void showCommentDetailActivity(int itemPosition, BaseCommentModel model) {
        // Remembered so that onActivityResult can replace this row with the edited comment.
        this.itemPosition = itemPosition;
        startActivityForResult(CommentDetailsListActivity.newIntent(getActivity(), mPostId, model.getId(), mCommentType), REQUEST_COMMENT_LIST_CODE);
    }

    @Override
    public void showList(List<PostCommentModel> list) {
        if (list != null) {
            mAdapter.setData(list);
            if (tvCommentnum != null) {
                // Total = top-level comments plus their replies, e.g. 3 comments with 2, 0 and 5
                // replies give 3 + 7 = 10.
                int num = list.size();
                for (PostCommentModel model : list) {
                    num += model.getCommentCount();
                }
                tvCommentnum.setText(getContext().getResources().getString(R.string.format_post_detail_new_comment_num, num));
            }
        }
    }

    @Override
    public void showMoreList(List<PostCommentModel> list) {
        // Appends the next page after the rows already shown.
        mAdapter.addAll(list);
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(getActivity(), message);
    }

    @Override
    public void showComment(List<PostCommentModel> list) {
        // Marks the host activity's result as changed so the screen that opened it can refresh.
        getActivity().setResult(Activity.RESULT_OK);
        // A successful send clears any pending row marker.
        itemPosition = -1;
        if (mCommentFragment != null) {
            mCommentFragment.onSendSuccess();
        }
        mAdapter.setData(list);
        mAdapter.setModel(data);
        if (mAdapter.getItemCount() > 0) {
            recyclerView.smoothScrollToPosition(0);
        }

        if (tvCommentnum != null) {
            // Counted the same way as in showList, and the total is also written into the post
            // model.
            int num = list.size();
            for (PostCommentModel model : list) {
                num += model.getCommentCount();
            }
            tvCommentnum.setText(getString(R.string.format_post_detail_new_comment_num, num));
            data.setComment_num(num);
        }
        ToastUtils.showLongToast(getActivity(), "评论成功!");
        // Only a comment on the post itself, mode 1, sets the post's commented flag; replies leave
        // it unchanged.
        if (comment_mode == 1) {
            data.setIsComment(1);
        }
        // Broadcasts the updated post on both channels so other screens showing it can refresh.
        LiveEventBus.get().with("postmodel").postValue(data);
        LiveEventBus.get().with("postmodelsr").postValue(data);
    }

    @Override
    public void showCommentFailed(String message, PostCommentModel data) {
        if (mCommentFragment != null) {
            mCommentFragment.onSendError();
        }
        ToastUtils.showLongToast(getActivity(), message);
        if (data != null) {
            RedPackageModel redPackageModel = data.getPrize();
            // Show style 1 opens a RedPackageDialog and style 2 opens a HotDialog; a missing prize
            // or any other style shows nothing more.
            if (redPackageModel != null && redPackageModel.getShow_style() == 1) { //弹出红包
                RedPackageDialog dialog = new RedPackageDialog();
                dialog.setData(data.getPrize());
                dialog.show(getActivity().getSupportFragmentManager(), "red");
            } else if (redPackageModel != null && redPackageModel.getShow_style() == 2) {
                HotDialog dialog = new HotDialog();
                dialog.setRedPackageModel(redPackageModel);
                dialog.show(getFragmentManager(), "pic");
            }
        }
    }

    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            // The dialog is created on first show and reused afterwards; hiding before any show
            // does nothing.
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(getActivity());
            }
            mProgressDialog.show();
        } else {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
    }

    @Override
    public void showCommentFavor(boolean result) {
        if (result) {
            // Only a successful favor marks the activity result as changed.
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void showMoreError(String error) {
        // Rolls back the page that the failed load-more advanced, but never below 1, e.g. page 3
        // fails and becomes 2.
        if (mPage > 1) {
            mPage--;
        }
        ToastUtils.showErrorToast(getActivity(), error);
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from page 1 and reloads the list type chosen at creation.
        mPage = 1;
        if (mListType == 0) {
            mPresenter.getList(mPostId);
        } else {
            mPresenter.getListHot(mPostId);
        }
    }

    @Override
    public void uploadImageProgress(int progress, CommentImageModel image) {
        // Forwards upload progress to the send fragment; both upload callbacks require it to
        // exist.
        mCommentFragment.uploadImageProgress(progress, image);
    }

    @Override
    public void uploadImageEnd(boolean success, String error, CommentImageModel image) {
        mCommentFragment.uploadImageEnd(success, error, image);
    }

    // Runs showShareDialogBody through the fast click aspect.
    @CheckFastClick
    private void showShareDialog() {
        // Share runs behind FastClickAspect instead of the login aspect, so only the fast-click
        // check guards showShareDialogBody.
        try {
            JoinPoint point = Factory.makeJP(shareStaticPart, this, this);
            FastClickAspect aspect = FastClickAspect.aspectOf();
            Object[] state = {this, point};
            ProceedingJoinPoint closure = new ShareDialogClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = shareAnnotation;
            if (annotation == null) {
                annotation = CommentListFragment.class.getDeclaredMethod("showShareDialog").getAnnotation(CheckFastClick.class);
                shareAnnotation = annotation;
            }
            aspect.checkFastClickMethod(closure, (CheckFastClick) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Runs onClickFavorBody through the login check aspect.
    @CheckLogin
    private void onClickFavor() {
        // Same wrapping as onReplay, with state this and point as FavorClosure reads them.
        try {
            JoinPoint point = Factory.makeJP(favorStaticPart, this, this);
            LoginAspect aspect = LoginAspect.aspectOf();
            Object[] state = {this, point};
            ProceedingJoinPoint closure = new FavorClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = favorAnnotation;
            if (annotation == null) {
                annotation = CommentListFragment.class.getDeclaredMethod("onClickFavor").getAnnotation(CheckLogin.class);
                favorAnnotation = annotation;
            }
            aspect.checkLoginMethod(closure, (CheckLogin) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Runs onClickCollectBody through the login check aspect.
    @CheckLogin
    private void onClickCollect() {
        // Same wrapping, with state this and point as CollectClosure reads them.
        try {
            JoinPoint point = Factory.makeJP(collectStaticPart, this, this);
            LoginAspect aspect = LoginAspect.aspectOf();
            Object[] state = {this, point};
            ProceedingJoinPoint closure = new CollectClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = collectAnnotation;
            if (annotation == null) {
                annotation = CommentListFragment.class.getDeclaredMethod("onClickCollect").getAnnotation(CheckLogin.class);
                collectAnnotation = annotation;
            }
            aspect.checkLoginMethod(closure, (CheckLogin) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void showCommentError(boolean success, String message) {
        if (success) {
            if (mCommentFragment != null) {
                mCommentFragment.onSendSuccess();
            }
        } else {
            if (mCommentFragment != null) {
                mCommentFragment.onSendError();
            }
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(getActivity(), message);
        }
        // The BACK key is injected on a separate thread because Instrumentation's synchronous key
        // sending blocks until the event is handled and may not run on the main thread.
        new Thread() {
            @Override
            public void run() {
                Instrumentation inst = new Instrumentation();
                inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
            }
        }.start();

    }

    /**
     * Uses the same style 1 and 2 dispatch as showCommentFailed, showing both dialogs through this
     * fragment's manager.
     */
    public void showRedPackage(RedPackageModel model) {
        if (model != null && model.getShow_style() == 1) { //弹出红包
            RedPackageDialog dialog = new RedPackageDialog();
            dialog.setData(model);
            dialog.show(getFragmentManager(), "red");
        } else if (model != null && model.getShow_style() == 2) {
            HotDialog dialog = new HotDialog();
            dialog.setRedPackageModel(model);
            dialog.show(getFragmentManager(), "pic");
        }
    }

    @Override
    public void showDeleteComment(boolean success, String message) {

    }

    /**
     * Receives share dialog callbacks; a refresh request is ignored.
     */
    private ClzgShareDialog.OnShareClickListener mShareListener = new ClzgShareDialog.OnShareClickListener() {
        @Override
        public void onClickRefresh() {
        }

        @Override
        public void onShareComplete() {
            // After a completed share, the server is told, and the local count and has_share flag
            // are updated and broadcast, e.g. 4 shares become 5.
            mPresenter.share(mPostId);
            if (data != null) {
                int share = data.getShare_num();
                data.setShare_num(share + 1);
                data.setHas_share(1);
                LiveEventBus.get().with("postmodel").postValue(data);
                LiveEventBus.get().with("postmodelsr").postValue(data);
            }
        }

    };


    /**
     * Reply path: it sets mode 0 and remembers the row before opening the editor aimed at that
     * comment.
     */
    static final void replayBody(CommentListFragment fragment, int position, BaseCommentModel model, JoinPoint point) {
        fragment.comment_mode = 0;
        fragment.itemPosition = position;
        fragment.showEditComment(model);
    }

    static final void showShareDialogBody(CommentListFragment fragment, JoinPoint point) {
        // A post with status 4 gets an error toast instead of the share dialog.
        if (fragment.data.getStatus() == 4) {
            ToastUtils.showErrorToast(fragment.getActivity(), "草稿不能分享哦");
        } else {
            ClzgShareDialog.ShareModel model = new ClzgShareDialog.ShareModel();
            model.setImageUrl(fragment.data.getCover());
            model.setText(fragment.data.getAbsract());
            model.setTitle(fragment.data.getTitle());
            // The share link is GlobalData.URL_SHARE_ARTICLE formatted with the post id, and the
            // dialog gets a single image preview built from the post's cover, summary and QR text.
            model.setUrl(String.format(GlobalData.URL_SHARE_ARTICLE, fragment.mPostId));
            ArrayList<MediaPreview> listMedia = new ArrayList<>();
            ImagePreview preview = new ImagePreview();
            preview.setAuthorModel(fragment.data.getMemberModel());
            preview.setPath(fragment.data.getCover());
            preview.setRemark(fragment.data.getAbsract());
            preview.setOpenVar(fragment.data.getOpen_type_var());
            preview.setOpenId(fragment.data.getOpen_type_id() + "");
            preview.setShareErCodeText(fragment.data.getShare_qr_url());
            preview.setTitle(fragment.data.getTitle());
            listMedia.add(preview);
            ClzgShareDialog dialog = ClzgShareDialog.newInstance(model);
            dialog.setData(listMedia, 0, 0);
            dialog.setOnShareClickListener(fragment.mShareListener);
            // showNow commits synchronously, so the dialog is attached before this method returns.
            dialog.showNow(fragment.getActivity().getSupportFragmentManager(), (String)null);
        }

    }

    static final void onClickFavorBody(CommentListFragment fragment, JoinPoint point) {
        // The analytics event is chosen from the state before the toggle, so a like and an unlike
        // record different events.
        CountlyConstants.recordEvent(fragment.data.getIsLike() == 0 ? "clzg_video_like_click" : "clzg_video_cancel_like_click", CountlyConstants.getBaseMap(), 1);
        // The toggle is applied locally before the server call: the count and icon change at once,
        // e.g. 99 likes becoming 100 shows "99+".
        if (fragment.data.getIsLike() == 0) {
            fragment.ivLike.setChecked(true);
            fragment.data.setZan_num(fragment.data.getZan_num() + 1);
            fragment.data.setIsLike(1);
            fragment.tvLikenum.setText(fragment.data.getZan_num() > 99 ? "99+" : fragment.data.getZan_num() + "");
            fragment.tvLikenum.setVisibility(fragment.data.getZan_num() > 0 ? View.VISIBLE : View.GONE);
            // The current member is put at the head of the post's likers list so the change shows
            // without reloading.
            fragment.data.getLike_user().add(0, new FansModel(MemberModel.getInstance()));
            fragment.mPresenter.like(fragment.data.getId());
            fragment.heartLayout.addFavor(fragment.drawableIds[0]);
        } else {
            fragment.ivLike.setChecked(false);
            fragment.data.setZan_num(fragment.data.getZan_num() - 1);
            fragment.data.setIsLike(0);
            // List.remove uses FansModel equality, so the entry is removed only if a fresh
            // FansModel for the current member equals the stored one.
            fragment.data.getLike_user().remove(new FansModel(MemberModel.getInstance()));
            fragment.tvLikenum.setText(fragment.data.getZan_num() > 99 ? "99+" : fragment.data.getZan_num() + "");
            fragment.tvLikenum.setVisibility(fragment.data.getZan_num() > 0 ? View.VISIBLE : View.GONE);
            fragment.mPresenter.unLike(fragment.data.getId());
        }

        // Both branches broadcast the updated post so other screens showing it stay in step.
        LiveEventBus.get().with("postmodel").postValue(fragment.data);
        LiveEventBus.get().with("postmodelsr").postValue(fragment.data);
    }

    static final void onClickCollectBody(CommentListFragment fragment, JoinPoint point) {
        CountlyConstants.recordEvent(fragment.data.getIs_collection() == 0 ? "clzg_video_collect_click" : "clzg_video_cancel_collect_click", CountlyConstants.getBaseMap(), 1);
        // Same local toggle as liking, but for collection; e.g. 1 collection falling to 0 hides
        // the counter.
        if (fragment.data.getIs_collection() == 0) {
            fragment.ivCollect.setChecked(true);
            fragment.data.setCollection_num(fragment.data.getCollection_num() + 1);
            fragment.data.setIs_collection(1);
            fragment.tvCollectnum.setText(fragment.data.getCollection_num() > 99 ? "99+" : fragment.data.getCollection_num() + "");
            fragment.tvCollectnum.setVisibility(fragment.data.getCollection_num() > 0 ? View.VISIBLE : View.GONE);
            fragment.mPresenter.favorite(fragment.data.getId());
        } else {
            fragment.ivCollect.setChecked(false);
            fragment.data.setCollection_num(fragment.data.getCollection_num() - 1);
            fragment.data.setIs_collection(0);
            fragment.tvCollectnum.setText(fragment.data.getCollection_num() > 99 ? "99+" : fragment.data.getCollection_num() + "");
            fragment.tvCollectnum.setVisibility(fragment.data.getCollection_num() > 0 ? View.VISIBLE : View.GONE);
            fragment.mPresenter.unFavorite(fragment.data.getId());
        }

        LiveEventBus.get().with("postmodel").postValue(fragment.data);
        LiveEventBus.get().with("postmodelsr").postValue(fragment.data);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged even if checked; the
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
