/*
 * Shows a member's collections in a paged list, with a shimmering skeleton placeholder while the
 * first page loads. The fragment is the view for UserGatherListPresenter: initView asks for the
 * first page, load-more asks for the page after the last item's id, and the presenter answers
 * through showList, showMoreList, showError and showProgress. Swipe refresh and event-bus messages
 * reload the list. A clicked row's position is remembered so that a result from the opened screen
 * can remove that row. Opening comments goes through showEditComment, whose @CheckLogin handling
 * reaches showEditCommentBody through ShowEditCommentClosure.
 */
package cn.zenribex.clzg.ui.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MinePostAdapter;
import cn.zenribex.clzg.adapter.holder.MinePostViewHolder;
import cn.zenribex.clzg.adapter.holder.PostBannerViewHolder;
import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.presenter.collection.UserGatherListContract;
import cn.zenribex.clzg.presenter.collection.UserGatherListPresenter;
import cn.zenribex.clzg.ui.comment.CommentListFragment;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.WrapperRecyclerViewAdapter;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.dialog.AlertDialogFragment;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.GlideOnScrollListener;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.model.MemberModel;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.google.android.material.appbar.AppBarLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.annotation.Annotation;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Listens for swipe refresh, receives the presenter's callbacks typed to MainPostModel, and
 * follows the app bar's offset so it can scroll the list back to the top.
 */
public class MineGatherFragment extends BaseFragment
        implements
        SwipeRefreshLayout.OnRefreshListener,
        UserGatherListContract.IUserGatherList<MainPostModel>,
        AppBarLayout.OnOffsetChangedListener {
    /**
     * Argument key for the member id string, written by newInstance and setMemberId.
     */
    private static final String MEMBER_MODEL = "member_model";
    private WrapperRecyclerView rvPostList;
    private MinePostAdapter adapter;
    private WrapperRecyclerView rvFake;
    private MinePostAdapter fakeAdapter;
    /**
     * Created in onCreate and released in onDetach.
     */
    private UserGatherListContract.IUserGatherListPresenter presenter;
    /**
     * Inflated once and kept across view recreation, so initView and initData run only on the
     * first onCreateView.
     */
    private View convertView;
    private static final int REQUEST_EDIT_DRAFT_CODE = 0x101;//编辑草稿
    private String memberId;
    private boolean isAuth = false;
    private int mClickPosition = -1;//点击item时记录其position，返回后据此处理该条
    /**
     * Stores the id and auth flag as arguments so that onCreate can restore them after the
     * fragment is recreated.
     */
    public static MineGatherFragment newInstance(String member_id, boolean isAuth) {
        MineGatherFragment fragment = new MineGatherFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MEMBER_MODEL, member_id);
        bundle.putBoolean(IS_AUTH, isAuth);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String member_id = getArguments().getString(MEMBER_MODEL);
            // setMemberId also writes the id back into the arguments.
            setMemberId(member_id, getArguments().getBoolean(IS_AUTH, false));
        }
        presenter = new UserGatherListPresenter(this);
        // A missing or empty id falls back to the logged-in member, so without arguments the
        // fragment lists the current user's collections.
        if (TextUtils.isEmpty(memberId))
            memberId = MemberModel.getInstance().getMember_id();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_mine_live_list, container, false);
            initView();
            initData();
        } else {
            // The cached view must leave its old parent before it is returned, because the
            // container cannot add a view that already has a parent.
            ViewGroup parent = (ViewGroup) convertView.getParent();
            if (parent != null) {
                parent.removeView(convertView);
            }
        }
        return convertView;
    }

    private void initData() {
        // The observers are bound to the fragment's lifecycle. An "onRefresh" value of 1 goes
        // through onRefresh, which also requires the fragment to be resumed.
        LiveEventBus.get().with("onRefresh", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                if(status == 1) {
                    MineGatherFragment.this.onRefresh();
                }
            }
        });
        // Unlike onRefresh, this reload has no resumed check, so it also runs while the fragment
        // is not in front.
        LiveEventBus.get().with("onGatherRefresh", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                if(status == 1) {
                    if (presenter != null && !TextUtils.isEmpty(memberId)) {
                        presenter.getList(memberId);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The offset listener is attached only while resumed, so a page in the background doesn't
        // scroll its list when the activity's app bar expands.
        if(vAppbar != null)
            vAppbar.addOnOffsetChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(vAppbar != null)
            vAppbar.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onDetach() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDetach();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result returns early and leaves both the list and mClickPosition unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Only request code 1 is handled. When the returned intent has no "data" extra, the
            // clicked row is removed; otherwise the list stays as it is.
            case 1:
                //获取从详情回传的结果数据
                PostModel model = (PostModel) data.getSerializableExtra("data");
                if (mClickPosition != -1 && rvPostList != null) {
                    int position = mClickPosition;
                    // The position is cleared before it is used, so a later result cannot act on
                    // the same row again.
                    mClickPosition = -1;
                    BaseRecyclerAdapter mAdapter = rvPostList.getAdapter();
                    if (model == null)//未回传数据时移除该条
                    {
                        mAdapter.remove(position);
                    }
                }
                break;
        }
    }

    private AppBarLayout vAppbar;
    /**
     * Builds the list and wires its listeners, then starts the first load. The skeleton stays over
     * the list until showList hides it or two seconds pass, whichever comes first.
     */
    private void initView() {
        vAppbar = (AppBarLayout) getActivity().findViewById(R.id.v_appbar);
        rvPostList = convertView.findViewById(R.id.rv_post_list);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        rvPostList.setLayoutManager(mLinearLayoutManager);
        adapter = new MinePostAdapter(getContext(), null);
        // Delete buttons are enabled only when the listed member is the logged-in one.
        adapter.setDeleteEnable(TextUtils.equals(memberId,MemberModel.getInstance().getMember_id()));
        rvPostList.setAdapter(adapter);
        setRvItemClickListener();
        // Pages by the id of the last loaded item: with items whose ids are 30, 25 and 20, the
        // next request passes 20. This relies on at least one item being loaded, and load-more is
        // first enabled in showList.
        rvPostList.setOnLoadingMoreListener(() -> {
            MainPostModel last = adapter.getItem(adapter.getItemCount() - 1);
            presenter.getMoreList(memberId, (int) last.getId());
        });
        adapter.setOnChildViewClickListener((adapter, position) -> {
            CountlyConstants.recordEvent("clzg_mine_item_delete_click",
                    CountlyConstants.getBaseMap(), 1);
            new AlertDialogFragment.Builder(getContext())
                    .setMessage("确定删除该合集？")
                    .setNegativeButtonListener(R.string.cancel, null)
                    .setPositiveButtonListener(R.string.delete, (dialog, which) -> {
                        // The row is removed locally first, and the server delete runs only when a
                        // non-null item was actually removed.
                        MainPostModel removed = (MainPostModel) adapter.remove(position);
                        if (removed != null)
                            presenter.deletePost(removed.getId());
                    })
                    .show(getChildFragmentManager());
        });
        rvPostList.addOnScrollListener(new GlideOnScrollListener());
        // The first page is requested only for a non-null id; onCreate normally supplies one.
        if (memberId != null) {
            presenter.getList(memberId);
        }
        adapter.setCommentClickListener(new MinePostViewHolder.OnCommentClickListener() {
            @Override
            public void OnComment(BaseRecyclerAdapter adapter, int position) {
                SELECT_INDEX = position;
                MainPostModel mainPostModel = (MainPostModel) adapter.getItem(position);
                showEditComment(null, mainPostModel.getId(), mainPostModel);
            }

            @Override
            public void OnLike(BaseRecyclerAdapter adapter, int position) {
                MainPostModel mainPost = (MainPostModel) adapter.getItem(position);
                mainPost.getHas_like();
            }

            @Override
            public void OnShare(BaseRecyclerAdapter adapter, int position) {
                SELECT_INDEX = position;
                MainPostModel post = (MainPostModel) adapter.getItem(position);
                int share = post.getShares();
                // Shares are counted locally: a post with 4 shares shows 5 and is marked shared,
                // and this class sends no request for it.
                post.setHas_share(1);
                post.setShares(share + 1);
                adapter.notifyItemChanged(position);
            }
        });
        // A second list in the layout holds the skeleton placeholder, which shows 8 shimmering
        // rows.
        rvFake = convertView.findViewById(R.id.rv_fake);
        rvFake.setLayoutManager(new LinearLayoutManager(getContext()));
        fakeAdapter = new MinePostAdapter(getContext(), null);
        rvFake.setAdapter(adapter);
        skeletonScreen = Skeleton.bind(rvFake)
                .adapter(adapter)
                .shimmer(true)
                .color(R.color.post_head_bg)
                .angle(20)
                .frozen(false)
                .duration(1000)
                .count(8)
                .load(R.layout.item_gather_sketlon)
                .show();
        // Hides the skeleton after 2000 ms even if no page has arrived, so an error or a slow
        // response doesn't leave the placeholder on screen.
        rvFake.postDelayed(new Runnable() {
            @Override
            public void run() {
                skeletonScreen.hide();
                rvFake.setVisibility(View.GONE);
            }
        }, 2000);
    }

    private RecyclerViewSkeletonScreen skeletonScreen;

    private void setRvItemClickListener() {
        // The lambda's adapter parameter shadows the field. A null item returns before
        // mClickPosition is set.
        rvPostList.setOnItemClickListener((adapter, position, id) -> {
            MainPostModel model = (MainPostModel) adapter.getItem(position);
            SELECT_INDEX = position;
            if (model == null) {
                return;
            }
            mClickPosition = position;
            model.openActivityByType(MineGatherFragment.this);});
    }

    /**
     * Static description of the showEditComment join point, built once in the static block and
     * passed to the login aspect through each join point.
     */
    private static JoinPoint.StaticPart showEditCommentJoinPoint;

    static {
        Factory factory = new Factory("MineGatherFragment.java", MineGatherFragment.class);
        showEditCommentJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1",
                        "showEditComment",
                        "cn.zenribex.clzg.ui.page.MineGatherFragment",
                        "cn.zenribex.clzg.model.BaseCommentModel:long:cn.zenribex.clzg.model.MainPostModel",
                        "data:id:model",
                        "",
                        "void"),
                402);
    }

    /**
     * Does the work of showing comments: copies the counters, cover, title and abstract from the
     * MainPostModel into a PostModel for a CommentListFragment dialog, shown on the hosting
     * activity's fragment manager. It is reached only through ShowEditCommentClosure.
     */
    static final void showEditCommentBody(
            MineGatherFragment mineGatherFragment,
            BaseCommentModel data,
            long postId,
            MainPostModel model,
            JoinPoint joinPoint) {
        CommentListFragment commentListFragment = CommentListFragment.newInstance(postId, "t");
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
        commentListFragment.show(mineGatherFragment.getActivity().getSupportFragmentManager(),
                "dialog");
    }

    /**
     * Packs the arguments into a join point and a closure and passes them, with the CheckLogin
     * annotation, to LoginAspect.checkLoginMethod. If that proceeds, the closure calls
     * showEditCommentBody. The annotation is looked up by reflection once and cached in
     * checkLoginAnnotation.
     */
    @CheckLogin
    public void showEditComment(
            BaseCommentModel data, long postId,
            MainPostModel model) {
        try {
            // postId is boxed with Conversions.longObject because the argument arrays hold only
            // objects.
            JoinPoint joinPoint = Factory.makeJP(showEditCommentJoinPoint, this, this,
                    new Object[]{data, Conversions.longObject(postId), model});
            LoginAspect aspectOf = LoginAspect.aspectOf();
            Object[] array = new Object[]{this, data, Conversions.longObject(postId),
                    model, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ShowEditCommentClosure(
                    array).linkClosureAndJoinPoint(69648);
            Annotation annotation = checkLoginAnnotation;
            if (annotation == null) {
                annotation = MineGatherFragment.class
                        .getDeclaredMethod("showEditComment",
                                BaseCommentModel.class, long.class, MainPostModel.class)
                        .getAnnotation(CheckLogin.class);
                checkLoginAnnotation = annotation;
            }
            aspectOf.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable thrown) {
            // Checked exceptions, including NoSuchMethodException from the reflective lookup, pass
            // through rethrow unwrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads only while resumed and with a member id, so a swipe refresh on a page that isn't
        // in front does nothing.
        if (presenter != null && isResumed() && !TextUtils.isEmpty(memberId))
            presenter.getList(memberId);
    }

    /**
     * Updates the fields and the argument id so that a recreated fragment keeps the new member.
     * isAuth is not written to the arguments here, and the list is not reloaded.
     */
    public void setMemberId(String memberId, boolean isAuth) {
        this.memberId = memberId;
        this.isAuth = isAuth;
        if (getArguments() != null) {
            getArguments().putString(MEMBER_MODEL, this.memberId);
        }
    }

    private static Annotation checkLoginAnnotation;

    @Override
    public void showProgress(boolean show) {
        // Only hiding has an effect: it ends the load-more footer, and show(true) does nothing.
        if (!show) rvPostList.setLoadingMore(false);
    }

    @Override
    public void showList(List<MainPostModel> posts) {
        // The first data dismisses the skeleton early, and load-more is enabled from then on.
        skeletonScreen.hide();
        rvFake.setVisibility(View.GONE);
        adapter.setData(posts);
        rvPostList.setLoadingMoreEnabled(true);
    }

    @Override
    public void showMoreError(String error) {
    }

    @Override
    public void showMoreList(List<MainPostModel> posts) {
        adapter.addAll(posts);
        // An empty or null page turns load-more off, which ends paging.
        rvPostList.setLoadingMoreEnabled(!ArrayUtil.isEmpty(posts));
    }

    @Override
    public void showError(String error) {
        ToastUtils.showErrorToast(getContext(), error);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // When the app bar is fully expanded (offset 0), the list jumps back to its first row.
        if (verticalOffset == 0) {
            if (rvPostList != null)
                rvPostList.scrollToPosition(0);
        }
    }

    @Override
    public void showProgressDialog(boolean show) {
    }

    private ConvenientBanner convenientBanner;
    private RadioGroup rgIndicator;
    private View bannerView;

    /**
     * Shows a banner of topPosts as the list header, then shows posts. The banner view, its page
     * listener and its auto-turning are created once and reused. Without top posts the header is
     * removed, and if no banner was ever built the method goes straight to showList.
     */
    public void showTopPic(List<MainPostModel> posts, List<MainPostModel> topPosts) {
        WrapperRecyclerViewAdapter adapter = rvPostList.getAdapter();
        adapter.setNotifyOnChange(false);
        rvPostList.removeHeaderView(bannerView);
        if (!ArrayUtil.isEmpty(topPosts)) {
            if (bannerView == null) {
                bannerView = getLayoutInflater().inflate(R.layout.item_main_banner, rvPostList, false);
                convenientBanner = (ConvenientBanner) bannerView.findViewById(R.id.cb_post);
                rgIndicator = bannerView.findViewById(R.id.rg_indicator);
                convenientBanner.setCanLoop(true);
                convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {}
                    @Override
                    public void onPageSelected(int i) {
                        // Page i checks the radio whose id is (i + 1) * 1049, the same formula
                        // used when the radios are created, so page 0 maps to 1049 and page 2 to
                        // 3147.
                        rgIndicator.check((i + 1) * 1049);
                    }
                    @Override
                    public void onPageScrollStateChanged(int i) {}
                });
                // Turns pages every 5000 ms. onStop stops the turning.
                convenientBanner.startTurning(5000);
            }
            rvPostList.addHeaderView(bannerView);
        }
        if (bannerView == null) {
            showList(posts);
            return;
        }
        // The indicators are rebuilt on each call so that their count matches topPosts, and the
        // first one starts checked.
        rgIndicator.clearCheck();
        rgIndicator.removeAllViews();
        if (!ArrayUtil.isEmpty(topPosts)) {
            for (int i = 0; i < topPosts.size(); i++) {
                RadioButton radio = new RadioButton(rgIndicator.getContext());
                radio.setButtonDrawable(R.drawable.indicator_selector);
                radio.setId((i + 1) * 1049);
                rgIndicator.addView(radio);
                if (i == 0) radio.setChecked(true);
            }
        }
        convenientBanner.setPages(PostBannerViewHolder::new,
                topPosts);
        convenientBanner.setOnItemClickListener(position -> {
            // Clicks read from the topPosts list passed to this call.
            MainPostModel model = topPosts.get(position);
            if (model != null) {
                model.openActivityByType(MineGatherFragment.this);
            }
        });
        showList(posts);
    }

    @Override
    public void onStop() {
        // Stops the banner turning before the fragment stops.
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
        super.onStop();
    }

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Argument key for the auth flag, used by newInstance and onCreate.
     */
    private static String IS_AUTH = "is_auth";
    /**
     * Position of the row last clicked, commented on or shared; -1 until then.
     */
    private int SELECT_INDEX = -1;

    // 以非受检方式重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable be thrown without being declared. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
