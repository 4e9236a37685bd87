/*
 * Shows the post list of one forum tag, with a presenter pushing data in through the IPostListView
 * callbacks; these fill mAdapter and add optional header views (notice, banner, column pager, tag
 * strip, stick-top list) to rvPost. Loading is driven by a runnable posted from onResume and
 * setUserVisibleHint, which uses cached data or a skeleton and then asks for a refresh. A click,
 * comment or share remembers the row (SELECT_INDEX or select_position, plus isSelectedTop and
 * mPostAdapter); later LiveEventBus events, onActivityResult, praise results and the static delete
 * flag update that row and reset the index to -1. Scroll listeners send throttled slide events and
 * report how long visible articles stayed on screen.
 */
package cn.zenribex.clzg.ui.forum;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MainFeaturesPagerAdapter;
import cn.zenribex.clzg.adapter.MinePostAdapter;
import cn.zenribex.clzg.adapter.PostTagAdapter;
import cn.zenribex.clzg.adapter.holder.MainPostViewHolder;
import cn.zenribex.clzg.adapter.holder.MinePostViewHolder;
import cn.zenribex.clzg.adapter.holder.PostBannerViewHolder;
import cn.zenribex.clzg.db.UserDaoHelper;
import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.BroadCastModel;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.FansModel;
import cn.zenribex.clzg.model.HttpCache;
import cn.zenribex.clzg.model.LikeRedModel;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.MainReadPostIdModel;
import cn.zenribex.clzg.model.PostCommentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.model.ReCommendUserModel;
import cn.zenribex.clzg.model.RedPackageModel;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.clzg.presenter.forum.ForumPostListContract;
import cn.zenribex.clzg.presenter.forum.ForumPostListPresenter;
import cn.zenribex.clzg.presenter.forum.PostDetailContract;
import cn.zenribex.clzg.presenter.forum.PraisePresenter;
import cn.zenribex.clzg.ui.comment.CommentListFragment;
import cn.zenribex.clzg.ui.main.HotDialog;
import cn.zenribex.clzg.ui.main.MainFragment;
import cn.zenribex.clzg.ui.picture.ScrollVideoActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.clzg.widget.StaggeredDividerItemDecoration;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.WrapperRecyclerViewAdapter;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.dialog.ClosePostItemDialog;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ActivityUtil;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DisplayUtils;
import cn.zenribex.common.utils.GlideOnScrollListener;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MultipleStatusView;
import cn.zenribex.common.widget.AppSwipeRefreshLayout;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.model.MemberModel;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.utilcode.util.ArrayUtils;
import com.bumptech.glide.Glide;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

/**
 * Serves as the view of both the list presenter and the praise presenter, and as item and
 * child-click listener for its own adapters.
 */
public class PostListFragment extends BaseFragment implements ForumPostListContract.IPostListView, PostDetailContract.IPostPraiseView, SwipeRefreshLayout.OnRefreshListener, MinePostViewHolder.OnChildViewClickListener, WrapperRecyclerView.OnItemClickListener {

    private static final String LOG_TAG = PostListFragment.class.getSimpleName();
    private static final String KEY_TYPE = "type";
    /**
     * Row index used by the "postmodel" observer, set by item clicks, comments and shares; -1
     * means no row is pending.
     */
    int SELECT_INDEX = -1;
    /**
     * Static, so every instance sees it; the first runnable that acts on it clears it, and other
     * instances then do not reload for it.
     */
    public static boolean haveNewPost = false;
    /**
     * Also static; the runnable removes the select_position row only when this is set, then clears
     * it.
     */
    public static boolean haveDeletePost = false;
    /**
     * Captured from the last item click, comment or share, then reused by the "postmodel" event
     * observer; it stays null until something is clicked.
     */
    BaseRecyclerAdapter mPostAdapter;
    private Observer<PostModel> postModelObserver;
    private Observer<String> statusObserver;
    private AppSwipeRefreshLayout refreshLayout;
    private WrapperRecyclerView rvPost;
    private WrapperRecyclerView rvTag;
    private WrapperRecyclerView rvMember;
    private WrapperRecyclerView rvFake;
    private ConvenientBanner convenientBanner;
    private PostTagAdapter mTagAdapter;
    private MainFeaturesPagerAdapter mFeaturesPagerAdapter;
    private MultipleStatusView mStatusView;
    private TextView tvToast;
    private View contextView;
    private ForumPostListContract.IPostListPresenter presenter;
    private MinePostAdapter mTopAdapter;//置顶适配器
    private WrapperRecyclerView rvStickTop;
    private View bannerView;
    private View columnView;
    private LoadingDialog mProgressDialog;
    private RadioGroup rgIndicator;
    private RadioGroup rgColumnIndicator;
    /**
     * Comes from the arguments or saved state; when null no presenter is made and every load path
     * that checks the presenter does nothing.
     */
    TagModel mTag;
    private MinePostAdapter mAdapter;
    private MinePostAdapter mFakeAdapter;
    /**
     * Channel value passed with every list request to the presenter.
     */
    private int mType;
    private SkeletonScreen skeletonScreen;
    private View headviewinform;
    private TextView tvInfom;
    private RelativeLayout rlInform;
    private ImageView ivClose;
    private SendPostCommentFragment mCommentFragment;
    private PostDetailContract.IPraisePresenter praisePresenter;
    /**
     * Position of the post last liked, read by showType to offer a follow dialog; an unlike sets
     * it back to -1.
     */
    private int onlickLike = -1;
    /**
     * Time of the last banner page change; a new page within 5000 ms of it counts as a user slide.
     */
    private long moveTime = 0;
    /**
     * Previous banner page, compared with the new one to choose the slide direction.
     */
    private int currentBannerPoi;
    /**
     * Login state at the last check; onResume clears isLoadData when it changes, so the list loads
     * again for the new user.
     */
    private boolean isLogin;
    /**
     * Row remembered for onActivityResult, the "status_string" event, praise results and deletion;
     * -1 means none.
     */
    int select_position = -1;
    boolean isSelectedTop = false;//是不是置顶的数据

    /**
     * Article ids already reported for dwell time, so each id is reported at most once while this
     * set lives.
     */
    private HashSet<Long> longHashSet;
    /**
     * Moment scrolling last became idle; dwell time is measured from it when the next drag starts.
     */
    private long startTime;
    /**
     * Throttle shared by the post and tag scroll listeners: true for 800 ms after a slide event,
     * blocking further events.
     */
    private boolean isUpload;

    /**
     * True once a load or refresh was started; the runnable loads only while it is false unless
     * haveNewPost is set.
     */
    private boolean isLoadData = false;

    /**
     * Stores the channel under KEY_TYPE and the tag under "data", the same keys
     * onSaveInstanceState writes.
     */
    public static PostListFragment newInstance(TagModel model, int channel) {
        PostListFragment fragment = new PostListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, channel);
        bundle.putSerializable("data", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mTag = (TagModel) args.getSerializable("data");
            mType = args.getInt(KEY_TYPE);
            // A recreated fragment reads the tag and channel back from its saved state instead.
            args.clear();
        }
        // Reached when there were no arguments, so the values saved by onSaveInstanceState are
        // used.
        if (mTag == null && savedInstanceState != null) {
            mTag = (TagModel) savedInstanceState.getSerializable("data");
            mType = savedInstanceState.getInt(KEY_TYPE);
        }
        isLogin = LoginStatusUtil.isLogin();
        if (mTag != null) {
            // The presenter is bound to this tag's id; every later call to it that is guarded
            // assumes a non-null tag.
            presenter = new ForumPostListPresenter(this, mTag.getTag_id());
        }

        // Built without a tag, since praise and mask requests carry their own ids.
        praisePresenter = new PraisePresenter(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written so onCreate can rebuild the fragment once its arguments have been cleared.
        outState.putSerializable("data", mTag);
        outState.putInt(KEY_TYPE, mType);
    }

    @Override
    public void onDestroy() {
        // Both observers use observeForever, so without these removals the bus would keep this
        // fragment alive after it is destroyed.
        if (postModelObserver != null) {
            LiveEventBus.get().with("postmodel", PostModel.class).removeObserver(postModelObserver);
        }
        if (statusObserver != null) {
            LiveEventBus.get().with("status_string", String.class).removeObserver(statusObserver);
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused, so initView and initData, and the
        // observer registration in it, run once per fragment instance.
        if (null == contextView) {
            contextView = inflater.inflate(R.layout.fragment_main_post, container, false);
            initView();
            initData();
        }
        return contextView;
    }

    private void initData() {
        // observeForever is not tied to any lifecycle, so this observer is removed in onDestroy.
        LiveEventBus.get()
                .with("postmodel", PostModel.class)
                .observeForever(postModelObserver = new Observer<PostModel>() {
                    @Override
                    public void onChanged(PostModel postModel) {
                        // 处理订阅到的事件数据
                        if (postModel != null) {
                            // Needs a row chosen by a click, comment or share and the adapter
                            // captured with it.
                            if (SELECT_INDEX != -1 && !ArrayUtil.isAdapterEmpty(mPostAdapter)) {
                                // The list may have shrunk since the click, so a stale index is
                                // ignored.
                                if (SELECT_INDEX >= mPostAdapter.getItemCount()) {
                                    return;
                                }
                                // Copies follow state and comment, like, favorite and share counts
                                // from the event into the list item, then rebinds the row.
                                MainPostModel item1 = (MainPostModel) mPostAdapter.getItem(SELECT_INDEX);
                                if (item1 != null) {
                                    item1.setIsFollowHe(postModel.getIsFollowHe());
                                    item1.setReplies(postModel.getComment_num());
                                    item1.setHas_comment(postModel.getIsComment());
                                    item1.setHas_like(postModel.getIsLike());
                                    item1.setLikes(postModel.getZan_num());
                                    item1.setHas_favorite(postModel.getIs_collection());
                                    item1.setFavorites(postModel.getCollection_num());
                                    item1.setHas_share(postModel.getHas_share());
                                    item1.setShares(postModel.getShare_num());
                                    mPostAdapter.notifyItemChanged(SELECT_INDEX);
                                    // A status of -1 for the same post id drops the row; the id
                                    // check keeps an event about another post from removing it.
                                    if (postModel.getStatus() == -1&&postModel.getId()==item1.getId()) {
                                        mPostAdapter.remove(SELECT_INDEX);
                                    }

                                }

                            }

                            // Cleared after handling, so the next event has an effect only after a
                            // new click sets the index again.
                            SELECT_INDEX = -1;
                        }
                    }
                });
        // Only tag 11 listens for status text updates.
        if (mTag != null && mTag.getTag_id() == 11) {
            LiveEventBus.get()
                    .with("status_string", String.class)
                    .observeForever(statusObserver = new Observer<String>() {
                        @Override
                        public void onChanged(String status) {
                            if(status == null){
                                return;
                            }
                            // The index and the stick-top flag are taken and cleared at once, so
                            // one event updates at most one row.
                            if (select_position != -1) {
                                int selectPosition = select_position;
                                select_position = -1;
                                WrapperRecyclerView list = isSelectedTop ? rvStickTop : rvPost;
                                isSelectedTop = false;
                                // rvStickTop stays null until showStickTopView has received a
                                // non-empty list.
                                if(null == list){
                                    return;
                                }
                                BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) list.getAdapter();
                                MainPostModel item = (MainPostModel) adapter.getItem(selectPosition);
                                if (item != null) {
                                    // Rows without status text are left as they are, and an
                                    // unchanged text skips the rebind.
                                    if(item.getStatusText()==null){
                                        return;
                                    }
                                    if(item.getStatusText().equals(status)){
                                        return;
                                    }
                                    item.setStatusText(status);

                                    adapter.notifyItemChanged(selectPosition);
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        // Comparing with the stored state means logging in or out forces a fresh load on return.
        boolean newLogin = LoginStatusUtil.isLogin();
        if (isLogin != newLogin) {
            isLogin = newLogin;
            isLoadData = false;
        }
        // Posts the load runnable; it runs only while the fragment is resumed.
        loadData();
        // For tag 1 with a filled list, asks the presenter about new followed posts newer than the
        // first item's id.
        if (mTag != null && mTag.getTag_id() == 1 && !ArrayUtil.isAdapterEmpty(mAdapter)) {
            MainPostModel item = mAdapter.getItem(0);
            presenter.getNewFollow(mTag, item.getId());
        }
        // Restarts banner auto turning every 5000 ms; onStop pauses it.
        if (null != convenientBanner) {
            convenientBanner.startTurning(5000);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        if (null != convenientBanner) {
            convenientBanner.stopTurning();
        }
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reset so the next attach loads the list again.
        isLoadData = false;
        if (null != contextView) {
            // Drops a pending load runnable so it cannot run against a detached fragment.
            contextView.removeCallbacks(runnable);
        }

        if (null != presenter) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // -1 is Activity.RESULT_OK; only request code 1 with a data intent is handled here.
        if (-1 == resultCode && 1 == requestCode) {
            if (null == intent) {
                return;
            }

            PostModel model = (PostModel) intent.getSerializableExtra("data");
            if (select_position != -1) {
                int selectPosition = select_position;
                select_position = -1;
                // Selects the stick-top list or the main list the row was opened from, and resets
                // the selection before any early return.
                WrapperRecyclerView list = isSelectedTop ? rvStickTop : rvPost;
                isSelectedTop = false;
                if(null == list){
                    return;
                }

                BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) list.getAdapter();
                // A DELETE action removes the row; otherwise the counts from the returned
                // PostModel are copied in.
                if ("android.intent.action.DELETE".equals(intent.getAction())) {
                    adapter.remove(selectPosition);
                } else {
                    // Bounds check on the non-delete path only, because the list can change while
                    // the detail screen is open.
                    if (selectPosition >= adapter.getData().size()) {
                        return;
                    }
                    MainPostModel item = (MainPostModel) adapter.getItem(selectPosition);
                    if (null != item) {
                        item.setShares(model.getShare_num());
                        item.setReplies(model.getComment_num());
                        item.setLikes(model.getZan_num());
                        item.setHas_like(model.getIsLike());
                        item.setViews(model.getRead_num());
                        // Builds the summary line; a zero count becomes a single space. Example:
                        // nick "ann", 12 reads, 0 likes, 3 comments gives "ann 12阅读  3评论 "
                        // followed by the time string.
                        String read_num = "";
                        String zan_num = "";
                        String comment_num = "";
                        if (model.getRead_num() == 0) {
                            read_num = " ";
                        } else {
                            read_num = " " + model.getRead_num() + "阅读 ";
                        }
                        if (model.getZan_num() == 0) {
                            zan_num = " ";
                        } else {
                            zan_num = model.getZan_num() + "赞 ";
                        }
                        if (model.getComment_num() == 0) {
                            comment_num = " ";
                        } else {
                            comment_num = model.getComment_num() + "评论 ";
                        }

                        // The summary is rebuilt only when the result carries the author; the
                        // counters above are set either way.
                        if (model.getMemberModel() != null) {
                            String nickname = model.getMemberModel().getMember_nickname();
                            item.setSns(nickname + read_num + zan_num + comment_num + TimeUtil.getTimeStr(model.getPub_time()));
                        }

                        adapter.notifyItemChanged(selectPosition);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void initView() {
        refreshLayout = contextView.findViewById(R.id.refresh_layout);
        rvPost = contextView.findViewById(R.id.rv_post);
        rvFake = contextView.findViewById(R.id.rv_fake);
        mStatusView = contextView.findViewById(R.id.status_view);
        tvToast = contextView.findViewById(R.id.tv_refresh);
        // The skeleton list gets its own empty adapter, shown while the first load runs.
        rvPost.setHasFixedSize(true);
        mFakeAdapter = new MinePostAdapter(getActivity(), null);
        // Tag 9 uses a two-column staggered grid, with item clicks handled by this fragment's
        // onItemClick; other tags use a vertical list with PostItemClickListener.
        if (mTag != null && mTag.getTag_id() == 9) {
            //瀑布流
            StaggeredGridLayoutManager staggeredGridLayoutManager =
                    new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // 关闭item切换时闪烁/消失
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            rvPost.setLayoutManager(staggeredGridLayoutManager);
            mAdapter = new MinePostAdapter(getActivity(), null,(int)mTag.getTag_id());
            rvPost.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(), 10));
            // Margins here are raw pixels, not dp.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) refreshLayout.getLayoutParams();
            lp.setMargins(20, 20, 20, 0);
            refreshLayout.setLayoutParams(lp);
            rvPost.setOnItemClickListener(this);
        } else {
            rvPost.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            mAdapter = new MinePostAdapter(getActivity(), null);
            // PostItemClickListener writes this fragment's selection fields directly, so it must
            // stay in this package.
            mAdapter.setItemClickListener(new PostItemClickListener(PostListFragment.this));
        }

        // Child clicks (such as delete) from the main adapter come back to onDeleteClick.
        mAdapter.setOnChildViewClickListener(this);
        rvPost.setAdapter(mAdapter);

        // A 500 ms change duration is set, but the setSupportsChangeAnimations(false) call after
        // the load-more listener turns change animations off, so notifyItemChanged rebinds rows in
        // place without a crossfade.
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        defaultItemAnimator.setChangeDuration(500);
        rvPost.setItemAnimator(defaultItemAnimator);
        // Load more uses the last item with a non-zero id as the paging cursor, walking back from
        // the end and never using index 0. Example: ids [3, 9, 0] send 9; if every id from index 1
        // on is 0 no request is sent.
        rvPost.setOnLoadingMoreListener(() -> {
            if (mAdapter.getItemCount() > 0) {
                for (int i = mAdapter.getItemCount() - 1; i > 0; i--) {
                    MainPostModel model = mAdapter.getItem(i);
                    if (model.getId() != 0) {
                        presenter.getPostMoreList(mTag.getTag_id(), model.getId(), mType);
                        break;
                    }
                }
            }
        });
        ((DefaultItemAnimator) rvPost.getItemAnimator()).setSupportsChangeAnimations(false);
        rvPost.addOnScrollListener(new GlideOnScrollListener());
        refreshLayout.setOnRefreshListener(this);

        //card骨架
        rvFake.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The skeleton list is filled by Skeleton.bind in initSkeleton, not by the presenter.
        rvFake.setHasFixedSize(true);
        rvFake.setAdapter(mFakeAdapter);

        mAdapter.setCommentClickListener(new MinePostViewHolder.OnCommentClickListener() {
            // Remembers the row and its adapter so a later "postmodel" event updates the same row,
            // then opens the comment dialog.
            @Override
            public void OnComment(BaseRecyclerAdapter adapter, int postion) {
                SELECT_INDEX = postion;
                mPostAdapter = adapter;
                MainPostModel item = (MainPostModel) adapter.getItem(postion);
                showEditComment(null, item.getId(), item);
                Map<String, Object> segmentation = CountlyConstants.getDummyMap();
                segmentation.put("open_type", item.getOpen_type_var());
                segmentation.put("open_type_var", item.getOpen_type_id());
                CountlyConstants.recordEvent("clzg_forum_item_comment_click", segmentation, 1);
            }

            @Override
            public void OnLike(BaseRecyclerAdapter adapter, int postion) {
                MainPostModel item = (MainPostModel) adapter.getItem(postion);
                if (item != null) {
                    if (item.getHas_like() == 1) {
                        //取消点赞
                        presenter.unLike(item.getId());
                        onlickLike = -1;

                    } else {
                        //点赞
                        presenter.like(item.getId());
                        onlickLike = postion;
                        Map<String, Object> segmentation = CountlyConstants.getDummyMap();
                        segmentation.put("open_type", item.getOpen_type_var());
                        segmentation.put("open_type_var", item.getOpen_type_id());
                        CountlyConstants.recordEvent("clzg_forum_item_like_click", segmentation, 1);
                    }
                }
            }

            @Override
            public void OnShare(BaseRecyclerAdapter adapter, int postion) {
                SELECT_INDEX = postion;
                mPostAdapter = mAdapter;
                MainPostModel item = mAdapter.getItem(postion);
                presenter.share(item.getId());
                int count = item.getShares();
                item.setHas_share(1);
                item.setShares(count + 1);
                mAdapter.notifyItemChanged(postion);
                Map<String, Object> segmentation = CountlyConstants.getDummyMap();
                segmentation.put("open_type", item.getOpen_type_var());
                segmentation.put("open_type_var", item.getOpen_type_id());
                CountlyConstants.recordEvent("clzg_forum_item_share_click", segmentation, 1);
            }
        });
        // Installed only when no recommendation listener is present yet.
        if (mAdapter.getReCommendListOnclic() == null) {
            mAdapter.setReCommendListOnclic(new MinePostAdapter.ReCommendListOnclic() {
                @Override
                public void oclicRelace(int acticlePostion) {
                    // Asks the presenter for another recommended-user set for the post at that
                    // position.
                    presenter.replace(acticlePostion);
                    CountlyConstants.recordEvent("clzg_forum_rec_user_exchange", CountlyConstants.getBaseMap(), 1);
                }

                @Override
                public void oclicFollow(int acticlePostion, int folloPosition) {
                    MainPostModel item = mAdapter.getItem(acticlePostion);
                    ReCommendUserModel model = item.getUserModelList().get(folloPosition);
                    presenter.follow(acticlePostion, folloPosition, model.getUid() + "");
                    Map<String, Object> segmentation = CountlyConstants.getDummyMap();
                    segmentation.put("follow", model.getIs_follow_he());
                    segmentation.put("target_member_id", model.getOpen_type_id());
                    CountlyConstants.recordEvent("clzg_forum_item_follow_click", CountlyConstants.getBaseMap(), 1);
                }
            });
        }

        // Ids seen at the last idle state and not yet reported; they are reported and cleared when
        // the next drag starts.
        ArrayList<Long> artclid = new ArrayList<>();
        startTime = System.currentTimeMillis();
        longHashSet = new HashSet<>();
        rvPost.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At most one slide event per 800 ms: the first scroll callback sends it, sets the
                // flag, and a delayed task clears it.
                if (!isUpload) {
                    if (dy < 0) {
                        CountlyConstants.recordEvent("clzg_forum_item_slide_down", CountlyConstants.getBaseMap(), 1);
                        //滑动
                    } else if (dy > 0) {
                        CountlyConstants.recordEvent("clzg_forum_item_slide_up", CountlyConstants.getBaseMap(), 1);
                    }
                    isUpload = true;
                    rvPost.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isUpload = false;
                        }
                    }, 800);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Scroll callbacks can arrive while the list is detached or the activity is
                // finishing; both cases are ignored.
                if (!recyclerView.isAttachedToWindow() || recyclerView.getContext() == null) {
                    return;
                }
                Activity activity = ActivityUtil.getActivity(recyclerView.getContext());
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                switch (newState) {
                    // On idle, the dwell clock restarts, Glide requests resume and the ids of the
                    // visible posts are collected.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        startTime = System.currentTimeMillis();
                        artclid.clear();
                        Glide.with(activity).resumeRequests();
                        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                        // Collects ids from first up to, but not including, last visible position;
                        // ids of 0 or below and ids already reported are skipped.
                        if (manager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearManager = (LinearLayoutManager) manager;
                            int last = linearManager.findLastVisibleItemPosition();
                            int first = linearManager.findFirstVisibleItemPosition();
                            for (int i = first; i < last; i++) {

                                if (mAdapter != null) {
                                    MainPostModel item = mAdapter.getItem(i);
                                    if (item != null) {
                                        Long articleId = item.getId();
                                        if (articleId > 0 && !longHashSet.contains(articleId)) {
                                            artclid.add(articleId);
                                        }
                                    }
                                }
                            }
                        } else if (manager instanceof StaggeredGridLayoutManager) {

                            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) manager;
                            int[] mVisibleItemPositions = getOutRange(staggeredGridLayoutManager);
                            if (!ArrayUtils.isEmpty(mVisibleItemPositions) && mVisibleItemPositions.length == 2) {
                                for (int i = 0; i < mVisibleItemPositions.length; i++) {
                                    if (mAdapter != null) {
                                        MainPostModel item = mAdapter.getItem(i);
                                        if (item != null) {
                                            Long articleId = item.getId();
                                            if (articleId > 0 && !longHashSet.contains(articleId)) {
                                                artclid.add(articleId);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    // When a drag starts, the collected ids are marked as reported, and the time
                    // since idle decides the event. Example: 2500 ms gives "not-stay", 6000 ms
                    // gives "stay", and 4500 ms gives neither, although those ids are still
                    // marked.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if (!ArrayUtil.isEmpty(artclid)) {
                            longHashSet.addAll(artclid);
                            long duration = System.currentTimeMillis() - startTime;
                            for (Long l : artclid) {
                                Map<String, Object> map = CountlyConstants.getDummyMap();
                                map.put("article_id", l.toString());
                                if (duration > 1000L && duration < 4000L) {
                                    CountlyConstants.recordEvent("xiaoming-APP-column-not-stay", map, 1);
                                }
                                if (duration > 5000L) {
                                    CountlyConstants.recordEvent("xiaoming-APP-column-stay", map, 1);
                                }
                            }
                        }
                        break;
                    // Any other state (settling) pauses Glide requests so images do not load
                    // during a fling.
                    default:
                        Glide.with(activity).pauseRequestsRecursive();
                        break;
                }
            }
        });
    }

    // 返回首个可见位置和最大的最后可见位置
    private int[] getOutRange(StaggeredGridLayoutManager staggeredGridLayoutManager) {
        // Takes span 0's first position and the largest last position. Example: firsts [4, 5],
        // lasts [9, 8] sort to [8, 9], giving [4, 9].
        int[] findFirstVisibleItemPositions = new int[2];
        //获取开始位置
        int[] firstVisibleItemPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(new int[staggeredGridLayoutManager.getSpanCount()]);
        //获取结束的位置
        int[] lastVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[staggeredGridLayoutManager.getSpanCount()]);
        findFirstVisibleItemPositions[0] = firstVisibleItemPositions[0];
        Arrays.sort(lastVisibleItemPositions);
        findFirstVisibleItemPositions[1] = lastVisibleItemPositions[lastVisibleItemPositions.length - 1];
        return findFirstVisibleItemPositions;
    }

    @Override
    public void showReCommedList(List<ReCommendUserModel> models, int position) {
        // Replaces the recommended users shown inside the post at that position and rebinds it.
        MainPostModel item = mAdapter.getItem(position);
        item.setUserModelList(models);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void showFolloMessage(int postion, int replace, String msg) {
        // Ignores a missing post, a missing user list or a stale user index.
        MainPostModel item = mAdapter.getItem(postion);
        if (item == null) {
            return;
        }
        List<ReCommendUserModel> userModelList = item.getUserModelList();
        if (userModelList == null) {
            return;
        }
        if (replace >= userModelList.size()) {
            return;
        }
        ReCommendUserModel model = userModelList.get(replace);
        // Marks the user as moved and rebinds that cell first; the row is removed 550 ms later on
        // the UI thread.
        model.setMove(true);
        mAdapter.getReCommendUserListAdapter().notifyItemChanged(replace);
        new Thread() {
            public void run() {
                super.run();
                try {
                    Thread.sleep(550);
                    // The fragment may have been detached during the sleep, in which case nothing
                    // is removed.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.getReCommendUserListAdapter().notifyItemRemoved(replace);
                            // The removal is skipped when the post's user list is null or empty.
                            if (!ArrayUtil.isEmpty(item.getUserModelList())) {
                                item.getUserModelList().remove(replace);
                            }
                            // When the user adapter reports one item the presenter is asked for a
                            // replacement set; otherwise the whole post row is rebound.
                            if (mAdapter.getReCommendUserListAdapter().getItemCount() - 1 == 0) {
                                presenter.replace(postion);
                            } else {
                                mAdapter.notifyItemChanged(postion);
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();


    }

    @Override
    public void showInformView(BroadCastModel inform) {
        // The header is removed first so repeated calls never add it twice; a null notice leaves
        // it removed.
        rvPost.removeHeaderView(headviewinform);
        if (inform != null) {
            if (headviewinform == null) {
                // The notice view is inflated once and reused; its listeners are set again on each
                // call so they use the latest notice.
                headviewinform = getActivity().getLayoutInflater().inflate(R.layout.fragment_main_post_header_inform, rvPost, false);
            }
            rvPost.addHeaderView(headviewinform);
            tvInfom = headviewinform.findViewById(R.id.tv_inform);
            rlInform = headviewinform.findViewById(R.id.rl_inform);
            ivClose = headviewinform.findViewById(R.id.iv_close);

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tells the presenter about the closed notice as well as removing the header
                    // locally.
                    presenter.closeInform(inform);
                    rvPost.removeHeaderView(headviewinform);
                }
            });
            tvInfom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inform.openActivityByType(getActivity());
                }
            });
            tvInfom.setText(Html.fromHtml(inform.getSubject()));
            // Only a closeable value of 1 shows the close button.
            ivClose.setVisibility(inform.getCloseable() == 1 ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void showProgressDialog(boolean pullToRefresh) {
        // true shows the dialog, creating it on first use; false dismisses it and does nothing if
        // it was never created.
        if (pullToRefresh) {
            if (null == mProgressDialog) {
                mProgressDialog = new LoadingDialog(getActivity());
                mProgressDialog.setMessage("请稍候...");
            }
            mProgressDialog.show();
        } else {
            if (null == mProgressDialog) {
                return;
            }
            mProgressDialog.dismiss();
        }
    }


    @Override
    public void showCommentFailed(boolean success, String message, PostCommentModel resultText) {
        // Success or failure is passed to the comment fragment when one is set; a failure also
        // shows the message as an error toast.
        if (success) {
            if (null != mCommentFragment) {
                mCommentFragment.onSendSuccess();
            }

        } else {
            if (null != mCommentFragment) {
                mCommentFragment.onSendError();
            }
            ToastUtils.showErrorToast(getActivity(), message);
        }
        // A prize in the result opens a red package dialog, whether or not the comment succeeded.
        if (resultText.getPrize() != null) {
            RedPackageDialog dialog = new RedPackageDialog();
            dialog.setData(resultText.getPrize());
            dialog.show(getActivity().getSupportFragmentManager(), "red");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes reuse the same load path, which only runs while resumed.
        loadData();
    }

    private void loadData() {
        if (isResumed()) {
            // Removing before posting means several triggers in the same frame lead to a single
            // runnable run.
            contextView.removeCallbacks(runnable);
            contextView.post(runnable);
        }
    }

    private void showMessage(String message) {
        // The status view shows the message only when rvPost's adapter is empty; otherwise it is
        // hidden.
        if (ArrayUtil.isAdapterEmpty(rvPost.getAdapter())) {
            mStatusView.showMessage(message);
        } else {
            mStatusView.hide();
        }
    }

    @Override
    public void showProgress(boolean start) {
        if (start) {
            mStatusView.hide();
            // The pull-down spinner is not shown while a load-more is running.
            if (!rvPost.isLoadingMore()) {
                refreshLayout.setRefreshing(true);
            }
        } else {
            refreshLayout.setRefreshing(false);
            rvPost.setLoadingMore(false);
            // Hides the skeleton 1000 ms after loading stops; initSkeleton also hides it after
            // 4000 ms at the latest.
            if (skeletonScreen != null) {
                rvFake.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        skeletonScreen.hide();
                        rvFake.setVisibility(View.GONE);
                    }
                }, 1000);

            }
        }

    }

    @Override
    public void showPostListView(List<MainPostModel> posts) {
        // An empty or null result keeps the current rows and only updates the empty message.
        if (!ArrayUtil.isEmpty(posts)) {
            mAdapter.setData(posts);
        }
        showMessage("暂无相关内容，去其他模块逛逛吧");
    }

    @Override
    public void showRefreshData(String backColor, String textColor, String msg) {
        // Colors go through Color.parseColor, which throws IllegalArgumentException for strings it
        // cannot parse.
        if (!TextUtils.isEmpty(backColor)) {
            tvToast.setBackgroundColor(Color.parseColor(backColor));
        }
        if (!TextUtils.isEmpty(textColor)) {
            tvToast.setTextColor(Color.parseColor(textColor));
        }
        tvToast.setText(msg);
        // An empty message leaves the toast's visibility unchanged; otherwise it shows for 1500
        // ms.
        if (!TextUtils.isEmpty(msg)) {
            tvToast.setVisibility(View.VISIBLE);
            tvToast.postDelayed(() -> tvToast.setVisibility(View.GONE), 1500);
        }
    }


    @Override
    public void showBannerView(final List<MainPostModel> banners) {
        WrapperRecyclerViewAdapter adapter = rvPost.getAdapter();
        // Adapter notifications stay off while headers are rebuilt; showPostListTagView turns them
        // back on.
        adapter.setNotifyOnChange(false);
        // banner
        rvPost.removeHeaderView(bannerView);
        if (!ArrayUtil.isEmpty(banners)) {
            // The banner view, its indicator and page listener are built once and reused on later
            // calls.
            if (null == bannerView) {
                bannerView = getLayoutInflater().inflate(R.layout.item_main_banner, rvPost, false);
                convenientBanner = bannerView.findViewById(R.id.cb_post);
                rgIndicator = (RadioGroup) bannerView.findViewById(R.id.rg_indicator);
                convenientBanner.setCanLoop(true);
                convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        // Only a page change within 5000 ms of the previous one is reported, with
                        // the direction taken from comparing page indexes.
                        if (System.currentTimeMillis() - moveTime < 5000) {
                            if (i > currentBannerPoi) {
                                CountlyConstants.recordEvent("clzg_forum_banner_slide_left", CountlyConstants.getBaseMap(), 1);
                            } else {
                                CountlyConstants.recordEvent("clzg_forum_banner_slide_right", CountlyConstants.getBaseMap(), 1);
                            }
                        }
                        currentBannerPoi = i;
                        // Indicator ids are (index + 1) * 1049, the same formula used when the
                        // buttons are created. Example: page 2 checks id 3147.
                        rgIndicator.check((i + 1) * 1049);
                        moveTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onPageScrollStateChanged(int position) {

                    }
                });
                convenientBanner.startTurning(5000);
            }

            rvPost.addHeaderView(bannerView);
        }
        // No banner view means banners were never non-empty, so there is nothing to update.
        if (null == bannerView) {
            return;
        }
        // Indicator buttons are rebuilt for each call, one per banner, with the first one checked.
        rgIndicator.clearCheck();
        rgIndicator.removeAllViews();
        if (!ArrayUtil.isEmpty(banners)) {
            for (int i = 0; i < banners.size(); i++) {
                RadioButton circle = new RadioButton(rgIndicator.getContext());
                circle.setButtonDrawable(R.drawable.indicator_selector);
                circle.setId((i + 1) * 1049);
                rgIndicator.addView(circle);
                if (i == 0) {
                    circle.setChecked(true);
                }
            }

        }
        // The banner gets the new list even when it is empty; clicks open the banner by type and
        // record an event.
        convenientBanner.setPages(PostBannerViewHolder::new, banners);
        convenientBanner.setOnItemClickListener(position -> {
            MainPostModel banner = banners.get(position);
            if (null != banner) {
                banner.openActivityByType(PostListFragment.this);
                Map<String, Object> segmentation = CountlyConstants.getDummyMap();
                segmentation.put("open_type", banner.getOpen_type_var());
                segmentation.put("open_type_var", banner.getOpen_type_id());
                CountlyConstants.recordEvent("clzg_forum_banner_click", segmentation, 1);
            }
        });
    }

    @Override
    public void showMask(String id) {
    }

    @Override
    public void showColumnView(List<MainPostModel> banners) {
        rvPost.getAdapter().setNotifyOnChange(false);
        // Removed first so the header is not added twice; the view is created on the first
        // non-empty list and added again on later ones.
        rvPost.removeHeaderView(columnView);
        if (!ArrayUtil.isEmpty(banners)) {
            if (null == columnView) {
                // This addHeaderView overload inflates the layout, adds it and returns the view.
                columnView = rvPost.addHeaderView(R.layout.layout_main_post_column);
                rvMember = columnView.findViewById(R.id.rv_column_list);
                rgColumnIndicator = columnView.findViewById(R.id.rg_column_indicator);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvMember.setLayoutManager(layoutManager);
                // Both snap hooks move the indicator to the snapped position; indicator ids equal
                // adapter positions, and check(-1) for a missing target clears the selection.
                PagerSnapHelper pagerSnapHelper = new PagerSnapHelper() {
                    @Override
                    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
                        View snapView = super.findSnapView(layoutManager);
                        if (snapView != null) {
                            int position = rvMember.getChildViewHolder(snapView).getAdapterPosition();
                            rgColumnIndicator.check(position);
                        }
                        return snapView;
                    }

                    @Override
                    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                        int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                        rgColumnIndicator.check(position);
                        return position;
                    }
                };
                pagerSnapHelper.attachToRecyclerView(rvMember);
                mFeaturesPagerAdapter = new MainFeaturesPagerAdapter(getContext(), null);
                rvMember.setAdapter(mFeaturesPagerAdapter);
            } else {
                rvPost.addHeaderView(columnView);
            }
        }

        // Without a column view the data was never non-empty, so the pager and indicator are left
        // as they are.
        if (null == columnView) {
            return;
        }

        mFeaturesPagerAdapter.setData(banners);
        rgColumnIndicator.clearCheck();
        rgColumnIndicator.removeAllViews();
        int itemCount = mFeaturesPagerAdapter.getItemCount();

        // The indicator is shown only for more than one item.
        rgColumnIndicator.setVisibility(View.GONE);
        if (itemCount > 1) {
            rgColumnIndicator.setVisibility(View.VISIBLE);
            for (int i = 0; i < itemCount; i++) {
                RadioButton circle = (RadioButton) getActivity().getLayoutInflater().inflate(R.layout.layout_main_column_indicator_item, rgColumnIndicator, false);
                // Disabled buttons cannot be toggled by touch; only the snap helper changes the
                // selection.
                circle.setEnabled(false);
                // Ids 0 to n-1 match adapter positions, which the snap hooks check directly.
                circle.setId(i);
                circle.setPadding(0, 0, 0, 0);
                rgColumnIndicator.addView(circle);
                if (i == 0) {
                    circle.setChecked(true);
                }
            }
            rgColumnIndicator.check(0);
            rvMember.scrollToPosition(0);

        } else {
            rgColumnIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPostListTagView(List<TagModel> postTagModels) {
        rvPost.getAdapter().setNotifyOnChange(false);
        // Same remove-then-add pattern as the other headers; the tag strip is built once as its
        // own horizontal list.
        rvPost.removeHeaderView(rvTag);
        //标签
        if (!ArrayUtil.isEmpty(postTagModels)) {
            if (null == rvTag) {
                rvTag = new WrapperRecyclerView(getActivity());
                rvTag.setBackgroundColor(Color.WHITE);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = DisplayUtils.dip2px(getContext(), 1);
                params.bottomMargin = DisplayUtils.dip2px(getContext(), 1);
                rvTag.setLayoutParams(params);
                rvTag.setPadding(0, 0, 0, 0);
                rvTag.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                rvTag.setHasFixedSize(true);
                mTagAdapter = new PostTagAdapter(getActivity(), null, false);
                rvTag.setAdapter(mTagAdapter);
                // A tag tap opens that tag's detail screen and records the tag's open type and id.
                rvTag.setOnItemClickListener((adapter, position, viewType) -> {
                    TagModel item = (TagModel) adapter.getItem(position);
                    startActivity(TagDetailsActivity.newIntent(getActivity(), item));
                    Map<String, Object> segmentation = CountlyConstants.getDummyMap();
                    segmentation.put("open_type", item.getOpen_type_var());
                    segmentation.put("open_type_var", item.getOpen_type_id());
                    CountlyConstants.recordEvent("clzg_forum_rec_tags_click", segmentation, 1);
                });
            }

            rvPost.addHeaderView(rvTag);
            rvTag.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Shares the isUpload throttle with the post list, so a horizontal slide
                    // blocks vertical slide events for 800 ms and the reverse.
                    if (!isUpload) {
                        if (dx < 0) {
                            CountlyConstants.recordEvent("clzg_forum_rec_tags_slide_left", CountlyConstants.getBaseMap(), 1);
                            //滑动
                        } else if (dx > 0) {
                            CountlyConstants.recordEvent("clzg_forum_rec_tags_slide_right", CountlyConstants.getBaseMap(), 1);
                        }
                        isUpload = true;
                        rvTag.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isUpload = false;
                            }
                        }, 800);
                    }
                }
            });
        }
        // The strip keeps its last adapter and is scrolled back to the start after the new data is
        // laid out.
        if (null != rvTag) {
            mTagAdapter.setData(postTagModels);
            rvTag.post(() -> rvTag.smoothScrollToPosition(0));
        }
        // One full notify covers all header changes made while notifications were off, and then
        // notifications are turned back on.
        rvPost.getAdapter().notifyDataSetChanged();
        rvPost.getAdapter().setNotifyOnChange(true);
    }

    @Override
    public void showPostMoreListView(List<MainPostModel> posts) {
        // Appends a page loaded by the load-more listener.
        mAdapter.addAll(posts);
    }

    @Override
    public void showError(String errorMsg) {
        // The toast appears only while the fragment is visible and resumed; the status message is
        // updated either way.
        if (getUserVisibleHint() && isResumed()) {
            ToastUtils.showToast(getContext(), errorMsg);
        }
        showMessage(errorMsg);
    }

    @Override
    public void showRefreshList(List<MainPostModel> posts) {
        // New posts from a refresh go on top of a filled list; an empty list takes the normal
        // first-load path.
        if (mAdapter.getItemCount() > 0) {
            mAdapter.addAll(0, posts);
        } else {
            showPostListView(posts);
        }
    }

    /**
     * 赞或取消赞
     */
    @CheckLogin
    @Override
    public void showPraise(boolean likeResult, boolean is_like) {

        // Consumes select_position; on success it sets has_like and moves the count by one.
        // Example: 7 likes and a like give 8. The visible holder is updated directly only if it is
        // a MainPostViewHolder; otherwise the change shows on the next bind.
        if (select_position != -1) {
            int selectPosition = select_position;
            select_position = -1;
            WrapperRecyclerView list = isSelectedTop ? rvStickTop : rvPost;
            if(null == list){
                return;
            }
            if (likeResult) {
                MainPostModel item = (MainPostModel) list.getAdapter().getItem(selectPosition);
                item.setHas_like(is_like ? 1 : 0);
                int likes = item.getLikes();
                if (is_like) {
                    likes = likes + 1;
                } else {
                    likes = likes - 1;
                }
                item.setLikes(likes);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(selectPosition);
                if (holder != null && holder instanceof MainPostViewHolder) {
                    MainPostViewHolder viewHolder = (MainPostViewHolder) holder;
                    viewHolder.praise(item.isLike(), item.getLikes());
                }
            }

        }

    }

    /**
     * 最高置顶
     */
    @Override
    public void showStickTopView(List<MainPostModel> mainPostModelList) {
        // Removed first and added again only for a non-empty list; the stick-top list is built
        // once with its own adapter.
        rvPost.removeHeaderView(rvStickTop);
        if (!ArrayUtil.isEmpty(mainPostModelList)) {
            if (null == rvStickTop) {
                rvStickTop = new WrapperRecyclerView(getContext());
                rvStickTop.setFocusable(false);
                rvStickTop.setFocusableInTouchMode(false);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rvStickTop.setLayoutParams(params);
                rvStickTop.setNestedScrollingEnabled(false);
                rvStickTop.setLayoutManager(new LinearLayoutManager(getContext()));
                mTopAdapter = new MinePostAdapter(getContext(), null);
                mTopAdapter.setOnChildViewClickListener(this);
                rvStickTop.setAdapter(mTopAdapter);
                // Clicks in the stick-top list go to this fragment's onItemClick, which sets
                // isSelectedTop from the item.
                rvStickTop.setOnItemClickListener(this);

            }
            rvPost.addHeaderView(rvStickTop);
        }
        if (null == rvStickTop) {
            return;
        }
        // Reached only once the list exists; an empty list then clears the stick-top adapter
        // without adding the header.
        mTopAdapter.setData(mainPostModelList);
    }

    @Override
    public void showFollowBadge(boolean isShow) {
        // The badge is forwarded to the parent MainFragment only while this page is not visible;
        // the parent must be a MainFragment or the cast fails.
        if (!getUserVisibleHint()) {
            MainFragment fragment = (MainFragment) getParentFragment();
            if (fragment != null) {
                fragment.showFollowBadge(isShow);
            }
        }
    }

    @Override
    public void showPraiseList(List<FansModel> fans) {

    }

    @Override
    public void showMorePraiseList(List<FansModel> fans) {

    }

    @Override
    public void showMessage(boolean isLike, String message) {

    }

    public void dataRefresh() {
        // An empty list clears hasRefresh, and a filled one is scrolled back to the top.
        if (rvPost.getAdapter().getItemCount() == 0) {
            hasRefresh = false;
        }
        if (rvPost.getAdapter().getItemCount() > 0) {
            rvPost.smoothScrollToPosition(0);
        }
        if (presenter == null) {
            return;
        }
        // 查询并刷新列表
        if (mAdapter.getItemCount() > 0) {
            // The cursor is the first non-zero id from the top; with none, refresh is sent with 0.
            // Example: ids [0, 42, 17] send 42.
            for (MainPostModel model : mAdapter.getData()) {
                if (model.getId() != 0) {
                    hasRefresh = true;
                    presenter.refresh(mTag, mType, model.getId());
                    return;
                }

            }
        }
        presenter.refresh(mTag, mType, 0);

    }

    /**
     * Set each time a refresh is sent from a filled list or from initCache, and cleared by
     * dataRefresh when the list is empty.
     */
    public boolean hasRefresh = false;

    public void initCache() {
        if (mTag != null && presenter != null) {
            // The cache entry is looked up under the presenter's key for this tag.
            HttpCache httpCache = UserDaoHelper.getHttpCacheDao().load(ForumPostListPresenter.getCacheKey(mTag));
            // No cached entry shows the skeleton and refreshes; a cached entry with an empty list
            // asks the presenter to build the list first.
            if (httpCache == null) {
                initSkeleton();
                onRefresh();
            } else if (ArrayUtil.isEmpty(mAdapter.getData())) {
                if (mTag != null) {
                    presenter.initPostList(mTag, mType);
                }
            }
            // Sent in every branch, after any refresh that onRefresh already sent.
            presenter.refresh(mTag, mType, 0l);
            hasRefresh = true;
        }
    }

    public void initSkeleton() {
        rvFake.setVisibility(View.VISIBLE);
        // Shows five shimmer placeholder rows over rvFake.
        skeletonScreen = Skeleton.bind(rvFake)
                .adapter(mFakeAdapter)
                .shimmer(true)
                .color(R.color.post_head_bg)
                .angle(20)
                .frozen(false)
                .duration(1000)

                .count(5)
                .load(R.layout.layout_post_list_item_skeleton)
                .show();
        // Hides the skeleton after 4000 ms even if no load has finished.
        rvFake.postDelayed(new Runnable() {
            @Override
            public void run() {
                skeletonScreen.hide();
                rvFake.setVisibility(View.GONE);
            }
        }, 4000);
    }


    @Override
    public void onRefresh() {
        if (mTag != null && presenter != null) {
            // Marked as loaded so the runnable does not start another load for this page.
            isLoadData = true;
            // 查询并刷新列表
            if (!ArrayUtil.isAdapterEmpty(mAdapter)) {
                // Same first-non-zero-id cursor as dataRefresh; without one, the refresh is sent
                // with 0.
                for (MainPostModel model : mAdapter.getData()) {
                    if (model.getId() != 0) {
                        hasRefresh = true;
                        presenter.refresh(mTag, mType, model.getId());
                        return;
                    }
                }
            }
            presenter.refresh(mTag, mType, 0);
            isCached = true;
        }
    }

    private boolean isCached;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Loads when the page is visible and has not loaded yet, or when another screen set
            // haveNewPost. Example: a hidden page with isLoadData false skips loading until
            // setUserVisibleHint posts it again.
            if ((getUserVisibleHint() && !isLoadData) || haveNewPost) {//在首页或者发帖回来
                haveNewPost = false;
                initCache();//自己刷新
                // 查询并刷新列表
                if (!ArrayUtil.isAdapterEmpty(mAdapter) && mTag != null && presenter != null) {
                    // After initCache, a filled list also gets a refresh from its first non-zero
                    // id, and isLoadData is set then.
                    for (MainPostModel model : mAdapter.getData()) {
                        if (model.getId() != 0) {
                            hasRefresh = true;
                            presenter.refresh(mTag, mType, model.getId());
                            isLoadData = true;
                            return;
                        }
                    }
                }
            }

            // Deletion flagged by another screen: drop the remembered row from the list it was
            // opened in.
            if (select_position != -1 && haveDeletePost) {
                //删除数据
                MinePostAdapter adapter = isSelectedTop ? mTopAdapter : mAdapter;
                // The stick-top flag and the row are consumed together; both are reset with
                // haveDeletePost so the deletion happens once.
                isSelectedTop = false;
                adapter.remove(select_position);
                adapter.notifyItemChanged(select_position);
                select_position = -1;
                haveDeletePost = false;
            }
        }
    };

    @Override
    public void onDeleteClick(BaseRecyclerAdapter adapter, int postion) {
        // The row is removed only after the close dialog confirms; the post's open type and id are
        // then sent through praisePresenter.setMask and recorded.
        new ClosePostItemDialog(getContext())
                .show(() -> {
                    final MainPostModel item = (MainPostModel) adapter.getItem(postion);
                    adapter.remove(postion);
                    adapter.notifyItemChanged(postion);
                    praisePresenter.setMask(item.getOpen_type_var(), item.getOpen_type_id());
                    Map<String, Object> segmentation = CountlyConstants.getDummyMap();
                    segmentation.put("open_type", item.getOpen_type_var());
                    segmentation.put("open_type_var", item.getOpen_type_id());
                    CountlyConstants.recordEvent("clzg_forum_item_hate_click", segmentation, 1);
                });

    }

    /**
     * Static form of the showPraise body that receives the fragment explicitly; ShowPraiseClosure
     * calls it with the unpacked arguments.
     */
    static final void showPraiseBody(PostListFragment fragment, boolean likeResult, boolean isLike, JoinPoint joinPoint) {
        if (fragment.select_position != -1) {
            int selectPosition = fragment.select_position;
            // The list is chosen before select_position is cleared; isSelectedTop is left as it
            // is.
            WrapperRecyclerView list = fragment.isSelectedTop ? fragment.rvStickTop : fragment.rvPost;
            fragment.select_position = -1;
            if(null == list){
                return;
            }
            if (likeResult) {
                MainPostModel item = (MainPostModel) list.getAdapter().getItem(selectPosition);
                item.setHas_like(isLike ? 1 : 0);
                int likes = item.getLikes();
                if (isLike) {
                    likes = likes + 1;
                } else {
                    likes = likes - 1;
                }
                item.setLikes(likes);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(selectPosition);
                if (holder != null && holder instanceof MainPostViewHolder) {
                    MainPostViewHolder viewHolder = (MainPostViewHolder) holder;
                    viewHolder.praise(item.isLike(), item.getLikes());
                }
            }

        }
    }

    /**
     * Handles clicks from the grid list and the stick-top list.
     */
    @Override
    public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int postion, int viewType) {
        // The adapter clicked last is kept, so the "postmodel" event writes into the same list.
        mPostAdapter = adapter;
        final MainPostModel item = (MainPostModel) adapter.getItem(postion);
        SELECT_INDEX = postion;
        if (item != null) {
            MainReadPostIdModel mainReadPostIdModel = new MainReadPostIdModel();
            mainReadPostIdModel.setId(item.getId());
            // Stores the id in the read-post table and marks the row read before opening it.
            UserDaoHelper.getReadPostMadelDao().insertWithoutSettingPk(mainReadPostIdModel);
            item.setRead(true);
            ((MainPostModel) adapter.getItem(postion)).setRead(true);
            adapter.notifyItemChanged(postion);
            // select_position and isSelectedTop tell onActivityResult and the praise handlers
            // which list and row to update.
            select_position = postion;
            isSelectedTop = item.isStickTop();
            Map<String, Object> segmentation = CountlyConstants.getDummyMap();
            segmentation.put("open_type", item.getOpen_type_var());
            segmentation.put("open_type_var", item.getOpen_type_id());
            CountlyConstants.recordEvent("clzg_forum_item_click", segmentation, 1);
            if (mTag.getTag_id() == 9) {//是不是视屏
                // This path passes the whole item with mode 0 to ScrollVideoActivity, while
                // PostItemClickListener passes only the id with mode 1 to
                // ScrollRecyclerVideoActivity.
                startActivity(ScrollVideoActivity.newIntent(getActivity(), item, 0));
            } else {
                // Opening from the fragment, rather than the activity as PostItemClickListener
                // does, keeps the fragment as the caller.
                item.openActivityByType(PostListFragment.this);
            }
        }

    }

    /**
     * Static form of showEditComment that takes the fragment explicitly and builds the same
     * PostModel.
     */
    static final void showEditCommentBody(PostListFragment fragment, BaseCommentModel data, long id, MainPostModel model, JoinPoint joinPoint) {
        CommentListFragment commentListFragment = CommentListFragment.newInstance(id, "t");
        PostModel postModel = new PostModel();
        postModel.setComment_num(model.getReplies());
        postModel.setIsLike(model.getHas_like());
        postModel.setZan_num(model.getLikes());
        postModel.setIs_collection(model.getHas_favorite());
        postModel.setCollection_num(model.getFavorites());

        postModel.setCover(model.getCover_img());
        postModel.setTitle(model.getSubject());
        postModel.setAbsract(model.getAbsract());
        commentListFragment.setData(postModel);
        commentListFragment.show(fragment.getActivity().getSupportFragmentManager(), "dialog");
    }

    /**
     * 去评论弹框
     */
    @CheckLogin
    public void showEditComment(BaseCommentModel data, long id, MainPostModel model) {
        // Copies the row's counters, cover, title and abstract into a PostModel and shows
        // CommentListFragment for this id as a dialog tagged "dialog".
        CommentListFragment commentListFragment = CommentListFragment.newInstance(id, "t");
        PostModel postModel = new PostModel();
        postModel.setComment_num(model.getReplies());
        postModel.setIsLike(model.getHas_like());
        postModel.setZan_num(model.getLikes());
        postModel.setIs_collection(model.getHas_favorite());
        postModel.setCollection_num(model.getFavorites());

        postModel.setCover(model.getCover_img());

        postModel.setTitle(model.getSubject());
        postModel.setAbsract(model.getAbsract());

        commentListFragment.setData(postModel);
        commentListFragment.show(getActivity().getSupportFragmentManager(), "dialog");
    }


    @Override
    public void uploadImageProgress(int progress, CommentImageModel data) {
        // Passes image upload progress on to the comment fragment.
        mCommentFragment.uploadImageProgress(progress, data);
    }

    @Override
    public void uploadImageEnd(boolean success, String message, CommentImageModel data) {
        // Passes the end of the upload on to the comment fragment.
        mCommentFragment.uploadImageEnd(success, message, data);
    }

    public void showType(LikeRedModel redModel) {
        RedPackageModel redPackageModel = redModel.getPrize();
        // show_style 1 shows a RedPackageDialog and 2 shows a HotDialog; any other value or a
        // missing prize shows nothing.
        if (redPackageModel != null && redPackageModel.getShow_style() == 1) {
            RedPackageDialog dialog = new RedPackageDialog();
            dialog.setData(redPackageModel);
            dialog.show(getFragmentManager(), "red");
        } else if (redPackageModel != null && redPackageModel.getShow_style() == 2) {
            HotDialog dialog = new HotDialog();
            dialog.setRedPackageModel(redPackageModel);
            dialog.show(getFragmentManager(), "pic");
        }
        // After a like, offers LikeAndFollowDialog only when the post has an author, the user does
        // not follow them (getIsFollowHe() is 0), and the author is not the current user.
        if (onlickLike != -1) {
            MainPostModel model = mAdapter.getItem(onlickLike);
            MemberModel author = model != null ? model.getAuthor() : null;
            if (model != null && author != null && model.getIsFollowHe() == 0 && !LoginStatusUtil.isMyself(author)) {
                LikeAndFollowDialog dialog1 = new LikeAndFollowDialog();
                dialog1.setDatas(presenter, model);
                dialog1.show(getActivity().getSupportFragmentManager(), "likeFollow");
            }
        }
    }

}
