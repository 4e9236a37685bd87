/*
 * Shows one member's posts in a paged list with a shimmering placeholder and an optional
 * auto-turning banner header, driven by a presenter that calls back into the view methods here.
 * The member id and auth flag come from the fragment arguments in onCreate, and the view is built
 * once and reused. When a row is tapped or commented on, its index is kept in SELECT_INDEX, so
 * counts that other pages post on the "postmodel" LiveEventBus channel are copied back onto that
 * row. Opening the comment dialog first goes through LoginAspect, which decides whether the dialog
 * body runs.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MinePostAdapter;
import cn.zenribex.clzg.adapter.holder.MinePostViewHolder;
import cn.zenribex.clzg.adapter.holder.PostBannerViewHolder;
import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.presenter.page.MinePostListContract;
import cn.zenribex.clzg.presenter.page.MinePostListPresenter;
import cn.zenribex.clzg.ui.comment.CommentListFragment;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.WrapperRecyclerViewAdapter;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.dialog.AlertDialogFragment;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.GlideOnScrollListener;
import cn.zenribex.common.utils.StringUtils;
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
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 我的文章列表
 */
public class MinePostFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        MinePostListContract.IMinePostListView, AppBarLayout.OnOffsetChangedListener {
    private static final int REQUEST_EDIT_DRAFT_CODE = 257;
    /**
     * CheckLogin annotation of showEditComment, looked up by reflection on the first call and
     * reused after that.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static join point description for the execution of showEditComment, built once in the static
     * initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private WrapperRecyclerView rvPostList;

    private MinePostAdapter adapter;

    /**
     * Created in onCreate with this fragment as its view, so every presenter result comes back
     * through the show methods below.
     */
    private MinePostListContract.IMinePostListPresenter presenter;
    /**
     * Inflated layout kept across view recreation, so the list and its state survive when the
     * fragment returns from the back stack.
     */
    private View convertView;
    private static final String MEMBER_MODEL = "member_model";
    /**
     * Holds the string passed as MEMBER_MODEL; paging, reloads and the delete permission all key
     * on it.
     */
    private String memberId;
    private static String IS_AUTH = "is_auth";

    private LinearLayoutManager mLinearLayoutManager;
    private AppBarLayout vAppbar;
    private RecyclerViewSkeletonScreen skeletonScreen;
    private View bannerView;
    private RadioGroup rgIndicator;
    private ConvenientBanner convenientBanner;
    /**
     * Throttle flag for scroll analytics, set for 800 ms after each recorded slide event.
     */
    private boolean isUpload;
    private boolean isAuth = false;
    private int mClickPosition = -1;//记录正在编辑的文章

    static {
        // Runs when the class loads, so ajc$tjp_0 is ready before any showEditComment call.
        ajc$preClinit();
    }

    //登录检查切面的连接点信息
    private static void ajc$preClinit() {
        Factory factory = new Factory("MinePostFragment.java", MinePostFragment.class);
        // Describes the execution of the public method showEditComment, with its parameter types
        // and names, for the join points made in that method.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showEditComment", "cn.zenribex.clzg.ui.page.MinePostFragment",
                        "cn.zenribex.clzg.model.BaseCommentModel:long:cn.zenribex.clzg.model.MainPostModel", "data:id:model", "",
                        "void"), 442);
    }

    /**
     * Both values go into the arguments bundle so they survive recreation; onCreate reads them
     * back.
     */
    public static MinePostFragment newInstance(String memberModel, boolean isAuth) {
        MinePostFragment fragment = new MinePostFragment();
        Bundle args = new Bundle();
        args.putString(MEMBER_MODEL, memberModel);
        args.putBoolean(IS_AUTH, isAuth);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, memberId stays null and initView skips the first load.
        if (getArguments() != null) {
            String memberModel = getArguments().getString(MEMBER_MODEL);
            boolean isAuth = getArguments().getBoolean(IS_AUTH, false);
            // setMemberId must run before setAuth below, because it is what assigns the isAuth
            // field the presenter receives.
            setMemberId(memberModel, isAuth);
        }
        presenter = new MinePostListPresenter(this);
        ((MinePostListPresenter) presenter).setAuth(isAuth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates and wires everything; later calls detach the kept view from its
        // old parent first, because a view with a parent cannot be added again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_mine_post, container, false);
            initView();
            initData();
        } else {
            ViewGroup parent = (ViewGroup) convertView.getParent();
            if (parent != null) {
                parent.removeView(convertView);
            }
        }
        return convertView;
    }

    /**
     * -1 means no row is waiting for an update from the "postmodel" channel.
     */
    private int SELECT_INDEX = -1;
    private Observer<PostModel> postModelObserver;

    private void initData() {
        postModelObserver = new Observer<PostModel>() {
            @Override
            public void onChanged(PostModel postModel) {
                if (postModel != null) {
                    if (SELECT_INDEX != -1) {
                        MainPostModel item = adapter.getItem(SELECT_INDEX);
                        //如果已经从首页删除了，务必判断索引要小于当前列表的大小，不然会越界
                        if (SELECT_INDEX >= adapter.getData().size()) {
                            return;
                        }
                        if (item != null){
                            // Copies comment, like, favorite and share flags and counts from the
                            // posted model onto the matching row.
                            item.setReplies(postModel.getComment_num());
                            item.setHas_comment(postModel.getIsComment());
                            item.setHas_like(postModel.getIsLike());
                            item.setLikes(postModel.getZan_num());
                            item.setHas_favorite(postModel.getIs_collection());
                            item.setFavorites(postModel.getCollection_num());
                            item.setHas_share(postModel.getHas_share());
                            item.setShares(postModel.getShare_num());
                            adapter.notifyItemChanged(SELECT_INDEX);
                            // A posted status of -1 with the same id removes the row after it has
                            // been updated.
                            if (postModel.getStatus() == -1 && postModel.getId() == item.getId()) {
                                adapter.remove(SELECT_INDEX);
                            }
                        }
                    }
                    // Cleared after every non-null event, so a later event for another post never
                    // touches this row.
                    SELECT_INDEX = -1;
                }
            }
        };
        // observeForever is not bound to a lifecycle, so onDestroy removes it; the two observers
        // below use observe(this) and are dropped with the fragment.
        LiveEventBus.get().with("postmodel", PostModel.class).observeForever(postModelObserver);
        LiveEventBus.get().with("onRefresh", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        if (integer == 1) {
                            onRefresh();
                        }
                    }
                });
        LiveEventBus.get().with("onMinePostRefresh", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        // Unlike onRefresh, this reload neither shows the skeleton nor needs the
                        // fragment to be resumed.
                        if (integer == 1&&presenter!=null&& !StringUtils.isNullOrEmpty(memberId)) {
                            presenter.loadData(memberId);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The offset listener is attached only while resumed, so app bar moves on a hidden page do
        // not scroll this list.
        if (vAppbar != null) {
            vAppbar.addOnOffsetChangedListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (vAppbar != null) {
            vAppbar.removeOnOffsetChangedListener(this);
        }
    }

    @Override
    public void onDestroy() {
        if (postModelObserver != null) {
            LiveEventBus.get().with("postmodel", PostModel.class).removeObserver(postModelObserver);
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Presenter teardown happens at detach, after onDestroy has removed the forever observer.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 1:
                PostModel draft = (PostModel) data.getSerializableExtra("data");
                if (mClickPosition != -1 && rvPostList != null) {
                    // The position is cleared before use, so a second result cannot remove another
                    // row; a null returned model removes the row that was opened.
                    int temp = mClickPosition;
                    mClickPosition = -1;
                    BaseRecyclerAdapter baseRecyclerAdapter = (BaseRecyclerAdapter) rvPostList.getAdapter();
                    //为null可能是该文章被删除了
                    if (draft == null) {
                        baseRecyclerAdapter.remove(temp);
                    }
                }
                break;
        }
    }

    private void initView() {
        // The app bar belongs to the host activity; when it has none, the resume and pause guards
        // skip the listener.
        vAppbar = getActivity().findViewById(R.id.v_appbar);
        rvPostList = convertView.findViewById(R.id.rv_post_list);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        rvPostList.setLayoutManager(mLinearLayoutManager);
        // Starts with no data; showPostList fills it.
        adapter = new MinePostAdapter(getContext(), null);
        //仅在自己的主页才能删除自己的文章
        adapter.setDeleteEnable(TextUtils.equals(memberId, MemberModel.getInstance().getMember_id()));
        rvPostList.setAdapter(adapter);
        adapter.setItemClickListener(new MinePostAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int pos, int type, View view) {
                MainPostModel postModel = (MainPostModel) adapter.getItem(pos);
                // Recorded before the null check, so a model posted back by the opened page
                // updates this row.
                SELECT_INDEX = pos;
                if (postModel == null) return;
                mClickPosition = pos;
                postModel.openActivityByType(getActivity());
                Map<String, Object> map = CountlyConstants.getDummyMap();
                map.put("open_type", postModel.getOpen_type_var());
                map.put("open_type_var", postModel.getOpen_type_id());
                // The event name depends on whether the list belongs to the signed-in member or to
                // another user.
                CountlyConstants.recordEvent(LoginStatusUtil.isMyself(memberId)?"clzg_mine_item_click":"clzg_userhome_item_click", map, 1);
            }
        });
        // The id of the last loaded post is the paging cursor; if no last item comes back, nothing
        // is requested.
        rvPostList.setOnLoadingMoreListener(() -> {
            MainPostModel last = adapter.getItem(adapter.getItemCount() - 1);
            if(last!=null)
                presenter.getMoreList(memberId, last.getId());
        });
        adapter.setOnChildViewClickListener((adapter, pos) -> {
            CountlyConstants.recordEvent("clzg_mine_item_delete_click", CountlyConstants.getBaseMap(),1);
            new AlertDialogFragment.Builder(getContext())
                    .setMessage("确定删除该文章？")
                    .setNegativeButtonListener(R.string.cancel, null)
                    .setPositiveButtonListener(R.string.delete, (dialog, which) -> {
                        // The row is removed locally before the server call, so the list does not
                        // wait for the delete result.
                        MainPostModel model = (MainPostModel) adapter.remove(pos);
                        adapter.notifyItemChanged(pos);
                        if (model != null) {
                            presenter.deletePost(model.getId());
                            CountlyConstants.recordEvent("clzg_userhome_item_delete_click", CountlyConstants.getBaseMap(), 1);
                        }
                    })
                    .show(getChildFragmentManager());
        });
        rvPostList.addOnScrollListener(new GlideOnScrollListener());
        // The first page is requested only when a member id was set.
        if (memberId != null) {
            presenter.loadData(memberId);
        }
        adapter.setCommentClickListener(new MinePostViewHolder.OnCommentClickListener() {

            @Override
            public void OnComment(BaseRecyclerAdapter recyclerAdapter, int position) {
                // Recorded so that counts the comment dialog posts back on "postmodel" land on
                // this row.
                SELECT_INDEX = position;
                MainPostModel item = (MainPostModel) recyclerAdapter.getItem(position);
                showEditComment(null, item.getId(), item);
            }

            @Override
            public void OnLike(BaseRecyclerAdapter recyclerAdapter, int position) {
                MainPostModel item = (MainPostModel) recyclerAdapter.getItem(position);
                // A has_like of 1 means already liked, so the tap unlikes; any other value likes.
                // The row itself is not changed here.
                if (item.getHas_like() == 1) {
                    presenter.unLike(item.getId());
                } else {
                    presenter.like(item.getId());
                }
            }

            @Override
            public void OnShare(BaseRecyclerAdapter recyclerAdapter, int position) {
                // Sharing is reflected locally: a count of 4 becomes 5 and the row is marked
                // shared.
                SELECT_INDEX = position;
                MainPostModel item = (MainPostModel) recyclerAdapter.getItem(position);
                int shares = item.getShares();
                item.setHas_share(1);
                item.setShares(shares + 1);
                recyclerAdapter.notifyItemChanged(position);
            }
        });
        rvPostList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At most one slide event is recorded per 800 ms; negative dy counts as slide_down
                // and positive as slide_up, while a zero dy records nothing but still starts the
                // wait.
                if (!isUpload) {
                    if (dy < 0) {
                        CountlyConstants.recordEvent("clzg_mine_item_slide_down", CountlyConstants.getBaseMap(),1);
                    } else if (dy > 0) {
                        CountlyConstants.recordEvent("clzg_mine_item_slide_up", CountlyConstants.getBaseMap(),1);
                    }
                    isUpload = true;
                    rvPostList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isUpload = false;
                        }
                    }, 800);
                }
            }
        });

        // Five placeholder rows shimmer over the list until showPostList or the timer below hides
        // them.
        skeletonScreen = Skeleton.bind(rvPostList)
                .adapter(adapter)
                .shimmer(true)
                .color(R.color.post_head_bg)
                .angle(20)
                .frozen(false)
                .duration(1000)
                .count(5)
                .load(R.layout.layout_post_list_item_skeleton)
                .show();
        // Hides the skeleton after 3000 ms even if no data has arrived.
        rvPostList.postDelayed(new Runnable() {
            @Override
            public void run() {
                skeletonScreen.hide();
            }
        }, 3000);
    }

    /**
     * Runs only when LoginAspect proceeds through EditCommentClosure; it copies the row's
     * counters, cover, title and abstract into a fresh PostModel so the comment dialog opens with
     * them, and it needs the fragment to be attached to an activity.
     */
    static final void showEditComment_aroundBody0(MinePostFragment fragment, BaseCommentModel data, long id,
            MainPostModel model, JoinPoint joinPoint) {
        CommentListFragment dialog = CommentListFragment.newInstance(id, "t");
        PostModel postModel = new PostModel();
        postModel.setComment_num(model.getReplies());
        postModel.setIsLike(model.getHas_like());
        postModel.setZan_num(model.getLikes());
        postModel.setIs_collection(model.getHas_favorite());
        postModel.setCollection_num(model.getFavorites());
        postModel.setCover(model.getCover_img());
        postModel.setTitle(model.getSubject());
        postModel.setAbsract(model.getAbsract());
        dialog.setData(postModel);
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "dialog");
    }

    @CheckLogin
    public void showEditComment(BaseCommentModel data, long id, MainPostModel model) {
        //经登录检查切面处理后再执行 showEditComment_aroundBody0
        try {
            // The long id is boxed so the join point can carry the arguments as objects.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this,
                    new Object[]{data, Conversions.longObject(id), model});
            LoginAspect aspect = LoginAspect.aspectOf();
            Object[] state = {this, data, Conversions.longObject(id), model, joinPoint};
            // The closure carries this fragment, the three arguments and the join point in that
            // order, and EditCommentClosure.run reads them back by the same indexes, so
            // both must change together.
            ProceedingJoinPoint proceedingJoinPoint = new EditCommentClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The reflective lookup happens once; later calls use the cached annotation.
            if (annotation == null) {
                annotation = MinePostFragment.class
                        .getDeclaredMethod("showEditComment", BaseCommentModel.class, long.class, MainPostModel.class)
                        .getAnnotation(CheckLogin.class);
                ajc$anno$0 = annotation;
            }
            aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            // Rethrows the original throwable unchanged, checked or not, without wrapping it.
            throw rethrow$(throwable);
        }
    }

    @Override
    public void onRefresh() {
        // The skeleton shows at once even when the load below is skipped; only showPostList hides
        // it again.
        if (skeletonScreen != null) {
            skeletonScreen.show();
        }
        // Reloads only while resumed and with a non-empty member id.
        if (presenter != null && isResumed()&& !StringUtils.isNullOrEmpty(memberId)) {
            presenter.loadData(memberId);
        }
    }

    /**
     * Writes the id back under MEMBER_MODEL, so a recreated fragment reads the new id; isAuth is
     * not written back.
     */
    public void setMemberId(String memberId, boolean isAuth) {
        this.memberId = memberId;
        this.isAuth = isAuth;
        if (getArguments() != null)
            getArguments().putString(MEMBER_MODEL, memberId);
    }

    @Override
    public void showProgress(boolean loading) {
        // Only the end of loading is acted on, clearing the load-more footer; a true value changes
        // nothing.
        if (!loading) {
            rvPostList.setLoadingMore(false);
        }
    }

    @Override
    public void showPostList(List<MainPostModel> list) {
        // Replaces all rows and turns paging back on, even after an earlier empty page turned it
        // off.
        skeletonScreen.hide();
        adapter.setData(list);
        rvPostList.setLoadingMoreEnabled(true);
    }

    @Override
    public void showMorePostList(List<MainPostModel> list) {
        adapter.addAll(list);
        // An empty page turns loading more off; for example, a page of 0 posts stops paging until
        // the next showPostList.
        rvPostList.setLoadingMoreEnabled(!ArrayUtil.isEmpty(list));
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showErrorToast(getContext(), msg);
    }

    @Override
    public void showRefreshData(List<MainPostModel> dataList) {
        //用户是否已经到达顶部
        boolean needScroll = (mLinearLayoutManager.findFirstVisibleItemPosition() == 0);
        // New posts are put at the front; the list jumps to the top only if the first row was
        // visible before the insert, so a reader further down keeps their place.
        if (!ArrayUtil.isEmpty(dataList)) {
            adapter.addAll(0, dataList);
        }
        if (needScroll) {
            rvPostList.scrollToPosition(0);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the app bar is fully expanded, and the list is brought back to its
        // first row.
        if (verticalOffset == 0) {
            if (rvPostList != null)
                rvPostList.scrollToPosition(0);
        }
    }

    /**
     * Rebuilds the optional banner header from models, then shows list; the header is removed and
     * added back, so it appears at most once.
     */
    public void showTopPic(List<MainPostModel> list, List<MainPostModel> models) {
        WrapperRecyclerViewAdapter adapter = rvPostList.getAdapter();
        adapter.setNotifyOnChange(false);
        rvPostList.removeHeaderView(bannerView);
        if (!ArrayUtil.isEmpty(models)) {
            // The banner view is built only once; later calls reuse it and only refill its pages
            // and indicator.
            if (bannerView == null) {
                bannerView = getLayoutInflater().inflate(R.layout.item_main_banner, rvPostList, false);
                convenientBanner = bannerView.findViewById(R.id.cb_post);
                rgIndicator = bannerView.findViewById(R.id.rg_indicator);
                convenientBanner.setCanLoop(true);
                convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Indicator ids follow (index + 1) * 1049, the same formula used when the
                        // buttons are built, so page 2 checks id 3147.
                        rgIndicator.check(1049 * (position + 1));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // Pages turn every 5000 ms until onStop.
                convenientBanner.startTurning(5000);
            }
            rvPostList.addHeaderView(bannerView);
        }
        // With no banner ever created there are no indicator or pages to fill, so only the post
        // list is shown.
        if (bannerView == null) {
            showPostList(list);
            return;
        }
        // The indicator is cleared and rebuilt on every call, so its button count always matches
        // models.
        rgIndicator.clearCheck();
        rgIndicator.removeAllViews();
        if (!ArrayUtil.isEmpty(models)) {
            for (int i = 0; i < models.size(); i++) {
                RadioButton childButton = new RadioButton(rgIndicator.getContext());
                childButton.setButtonDrawable(R.drawable.indicator_selector);
                // Page 0 gets id 1049 and page 1 gets 2098, matching the ids onPageSelected
                // checks.
                childButton.setId((i + 1) * 1049);
                rgIndicator.addView(childButton);
                if (i == 0) {
                    childButton.setChecked(true);
                }
            }
        }

        convenientBanner.setPages(() -> new PostBannerViewHolder(), models);
        convenientBanner.setOnItemClickListener(position -> {
            // The click position indexes the same models list that was passed to setPages.
            MainPostModel model = models.get(position);
            if (model != null) {
                model.openActivityByType(MinePostFragment.this);

            }
        });
        showPostList(list);

    }

    @Override
    public void onStop() {
        // Stops the banner's page turning while the fragment is not visible.
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
        super.onStop();
    }

    /**
     * The unchecked cast lets any Throwable leave without a throws clause, and the
     * RuntimeException return type lets callers write it after throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Carries the state array built in showEditComment, so LoginAspect can run the method body
     * later.
     */
    public static class EditCommentClosure extends AroundClosure {
        public EditCommentClosure(Object[] args) {
            super(args);
        }

        /**
         * Ignores the args passed in and unpacks the stored state by index into the body's
         * parameters.
         */
        public Object run(Object[] args) {
            Object[] state = this.state;
            MinePostFragment.showEditComment_aroundBody0((MinePostFragment)state[0], (BaseCommentModel)state[1], Conversions.longValue(state[2]), (MainPostModel)state[3], (JoinPoint)state[4]);
            return null;
        }
    }
}
