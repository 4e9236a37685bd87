/*
 * Shows a fragment's list of posts for one promotion, identified by an id from the arguments. It
 * loads the list through a presenter and gets the results back through the IPostListView
 * callbacks. Refreshes and load-more requests go to the presenter, which calls back showProgress,
 * showPostList, showPostListMore or one of the error methods. The pager position picks the paging
 * mode: position 1 uses page numbers, and any other position passes the last item's id as a
 * cursor. mClickPosition records which row a pending like request or opened detail screen belongs
 * to, so a later callback can update that same row.
 */
package cn.zenribex.clzg.ui.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PostAdapter;
import cn.zenribex.clzg.adapter.PromotionsPostAdapter;
import cn.zenribex.clzg.adapter.holder.MinePostViewHolder;
import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.MainModel;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.presenter.promotion.PromotionDetailContract;
import cn.zenribex.clzg.presenter.promotion.PromotionPostPresenter;
import cn.zenribex.clzg.ui.comment.CommentListFragment;
import cn.zenribex.clzg.ui.forum.PostingActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.DisplayUtils;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MultipleStatusView;
import cn.zenribex.common.widget.WrapperRecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PromotionsPostListFragment extends BaseFragment implements PromotionDetailContract.IPostListView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Kept package-visible and read again through getAdapter() in the click and result handlers,
     * not through mAdapter.
     */
    WrapperRecyclerView recyclerView;
    PromotionDetailContract.IPromotionPostPresenter mPresenter;
    private SwipeRefreshLayout refreshLayout;
    private PromotionsPostAdapter mAdapter;
    private long mId;
    private LoadingDialog mProgressDialog;
    private View mContentView;
    private boolean isLoading = false;
    /**
     * Row waiting for a like or detail-screen result; -1 means nothing is pending, and each
     * handler sets it back to -1 once it has used it.
     */
    int mClickPosition = -1;
    private MultipleStatusView statusView;
    /**
     * -1 means no pager position was given. It shows the send-post button and turns off
     * pull-to-refresh; the value 1 switches loading to page numbers.
     */
    private int mPagerPosition = -1;
    /**
     * Current page number, used only when mPagerPosition is 1. onRefresh sets it to 1, and each
     * load-more adds one.
     */
    private int mPage = 0;
    private int mContentType = 0;
    public static final int TYPE_ALL = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_IMAGE_TEXT = 2;
    private static final String KEY_POSITION = "position";
    private int mViewType;
    private boolean isUpload;
    private static final String KEY_VIEW_TYPE = "viewType";
    private static final String KEY_SUMMARY = "summary";
    private String mSummary;

    /**
     * The argument keys written here must match the ones onCreate reads back, including the
     * literal "id".
     */
    public static PromotionsPostListFragment newInstance(long id, int position, int viewType) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putInt(KEY_POSITION, position);
        bundle.putInt(KEY_VIEW_TYPE, viewType);
        PromotionsPostListFragment fragment = new PromotionsPostListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before any view exists, so onRefresh and the callbacks can rely
        // on mPresenter being set.
        mPresenter = new PromotionPostPresenter(this);
        mId = getArguments().getLong("id");
        mPagerPosition = getArguments().getInt(KEY_POSITION, -1);
        mViewType = getArguments().getInt(KEY_VIEW_TYPE, TYPE_ALL);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, so initView and the listeners are set
        // up only once per instance. The loadData call here usually does nothing because the
        // fragment is not resumed yet, and onResume does the first load.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_promotions_post_list, container, false);
            initView();
            loadData();
        }
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadData();
    }

    @Override
    public void onDetach() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // Glide's in-memory image cache is cleared when this fragment leaves, on top of stopping
        // the presenter.
        Glide.get(getActivity()).clearMemory();
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;

        // Only request code 1 is handled, so the 257 result from the posting screen is ignored
        // here.
        switch (requestCode) {
            case 1: {
                PostModel model = (PostModel) data.getSerializableExtra("data");
                if (mClickPosition != -1 && recyclerView != null) {
                    int position = mClickPosition;
                    // The pending position is cleared before the row is used, so a later result
                    // cannot change the same row again.
                    mClickPosition = -1;
                    BaseRecyclerAdapter adapter = recyclerView.getAdapter();
                    // A result without a "data" post removes the row and passes the result on to
                    // the parent fragment as code 258. A post in the result copies its share,
                    // comment, like and liked values into the list item.
                    if (model == null) {
                        adapter.remove(position);
                        if (getParentFragment() != null)
                            getParentFragment().onActivityResult(258, resultCode, data);
                    } else {
                        MainPostModel item = (MainPostModel) adapter.getItem(position);
                        item.setShares(model.getShare_num());
                        item.setReplies(model.getComment_num());
                        item.setLikes(model.getZan_num());
                        item.setHas_like(model.getIsLike());
                        adapter.notifyItemChanged(position);
                    }
                }
            }
            break;
        }
    }

    private void initView() {
        refreshLayout = mContentView.findViewById(R.id.refresh_layout);
        recyclerView = mContentView.findViewById(R.id.recycler_view);
        statusView = mContentView.findViewById(R.id.status_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data, and showPostList fills it later.
        mAdapter = new PromotionsPostAdapter(getContext(), null);
        mAdapter.setViewType(mViewType);
        recyclerView.setAdapter(mAdapter);

        View btnSendPost = mContentView.findViewById(R.id.btn_send_post);
        // The send button and pull-to-refresh depend on opposite conditions: mPagerPosition -1
        // shows the button and disables refresh.
        btnSendPost.setVisibility(mPagerPosition == -1 ? View.VISIBLE : View.GONE);
        btnSendPost.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnabled(mPagerPosition != -1);
        recyclerView.addItemDecoration(new DividerItemDecoration(DisplayUtils.dip2px(getActivity(), 1)));
        recyclerView.setOnLoadingMoreListener(() -> {
            // In page mode the next page number is sent. If mPage is 1 after a refresh, this asks
            // for page 2. In the other mode the id of the last loaded post is the cursor, so if
            // the last row has id 42, posts after 42 are requested.
            if (mPagerPosition == 1) {
                mPage += 1;
                mPresenter.getPostHostListMore(mId, mPage, mContentType);
            } else {
                mPresenter.getPostListMore(mId, mAdapter.getItem(mAdapter.getItemCount() - 1).getId(), mContentType);
            }
        });
        // The lambda's second parameter is the clicked position. It is stored so the detail
        // screen's result in onActivityResult updates the right row.
        recyclerView.setOnItemClickListener((adapter1, view, id) -> {
            mClickPosition = view;
            MainPostModel item = (MainPostModel) adapter1.getItem(view);
            item.openActivityByType(this);

            Map<String, Object> segmentation = CountlyConstants.getDummyMap();
            segmentation.put("open_type", item.getOpen_type_var());
            segmentation.put("open_type_var", item.getOpen_type_id());
            CountlyConstants.recordEvent("clzg_activity_item_click", segmentation, 1);
        });
        mAdapter.setOnClickListener(new PostAdapter.OnClickListener() {
            @Override
            @CheckLogin
            public void onClick(View v, int position) {
                // The position is remembered so showFavorPost can update this row when the
                // presenter answers; the item's current like state is sent along.
                mClickPosition = position;
                MainPostModel item = (MainPostModel) recyclerView.getAdapter().getItem(position);
                mPresenter.favorPost(item.getId(), item.getHas_like() == 1);
            }
        });
        statusView.setOnLoadClickListener(v -> onRefresh());
        mAdapter.setCommentClickListener(new MinePostViewHolder.OnCommentClickListener() {
            @Override
            public void OnComment(BaseRecyclerAdapter adapter, int position) {
                MainPostModel item = (MainPostModel) adapter.getItem(position);
                showEditComment(null, item.getId(), item);

                Map<String, Object> segmentation = CountlyConstants.getDummyMap();
                segmentation.put("open_type", item.getOpen_type_var());
                segmentation.put("open_type_var", item.getOpen_type_id());
                CountlyConstants.recordEvent("clzg_forum_item_comment_click", segmentation, 1);
            }

            @Override
            public void OnLike(BaseRecyclerAdapter adapter, int position) {
                MainPostModel item = (MainPostModel) adapter.getItem(position);
                if (item != null) {
                    // A liked item is unliked and a new like is sent, and only the new like
                    // records an analytics event; the row itself changes only when the presenter
                    // calls back.
                    if (item.getHas_like() == 1) {
                        mPresenter.unLike(item.getId());
                    } else {
                        mPresenter.like(item.getId());

                        Map<String, Object> segmentation = CountlyConstants.getDummyMap();
                        segmentation.put("open_type", item.getOpen_type_var());
                        segmentation.put("open_type_var", item.getOpen_type_id());
                        CountlyConstants.recordEvent("clzg_forum_item_like_click", segmentation, 1);
                    }
                }
            }

            @Override
            public void OnShare(BaseRecyclerAdapter adapter, int position) {
                MainPostModel item = mAdapter.getItem(position);
                mPresenter.share(item.getId());

                // The share count and flag change in the list right away, without waiting for the
                // share request to finish. For example, 4 shares shows as 5.
                int shares = item.getShares();
                item.setHas_share(1);
                item.setShares(shares + 1);
                mAdapter.notifyItemChanged(position);

                Map<String, Object> segmentation = CountlyConstants.getDummyMap();
                segmentation.put("open_type", item.getOpen_type_var());
                segmentation.put("open_type_var", item.getOpen_type_id());
                CountlyConstants.recordEvent("clzg_forum_item_share_click", segmentation, 1);
            }
        });
    }

    @CheckLogin
    public void showEditComment(BaseCommentModel data, long id, MainPostModel model) {
        // The comment dialog gets a PostModel built from the list item's counts, like and
        // collection state, cover, title and abstract. The data parameter is not used.
        CommentListFragment commentFragment = CommentListFragment.newInstance(id, "t");
        PostModel postModel = new PostModel();
        postModel.setComment_num(model.getReplies());
        postModel.setIsLike(model.getHas_like());
        postModel.setZan_num(model.getLikes());
        postModel.setIs_collection(model.getHas_favorite());
        postModel.setCollection_num(model.getFavorites());
        postModel.setCover(model.getCover_img());
        postModel.setTitle(model.getSubject());
        postModel.setAbsract(model.getAbsract());
        commentFragment.setData(postModel);
        commentFragment.show(getActivity().getSupportFragmentManager(), "dialog");
    }

    private void loadData() {
        // A load needs the fragment to be visible and resumed, and no earlier load started by this
        // method. Nothing shown here sets isLoading back to false, so this path starts at most one
        // automatic refresh per instance.
        if (getUserVisibleHint() && !isLoading && isResumed()) {
            isLoading = true;
            onRefresh();
        }
    }

    private void showMessage(String message) {
        // The status message appears only over an empty list; when rows exist, the status view is
        // hidden so the rows stay visible.
        if (mAdapter.getItemCount() == 0) {
            statusView.showMessage(message);
        } else {
            statusView.hide();
        }
    }

    @CheckLogin
    private void onClickSendPost() {
        // Opens the posting screen for this promotion id with request code 257.
        startActivityForResult(PostingActivity.newInstance(getContext(), mId), 257);
    }

    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            // Page mode restarts at page 1 before asking for the first page, so the next load-more
            // asks for page 2.
            if (mPagerPosition == 1) {
                mPage = 1;
                mPresenter.getPostHostList(mId, mContentType);
            } else {
                mPresenter.getPostList(mId, mContentType);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send_post) {
            onClickSendPost();
        }
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            statusView.hide();
            // The pull-to-refresh spinner appears only for full refreshes; a load-more keeps its
            // own footer indicator. Hiding progress clears both.
            if (!recyclerView.isLoadingMore()) {
                refreshLayout.setRefreshing(true);
            }
        } else {
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingMore(false);
        }
    }

    @Override
    public void showPostList(MainModel model) {
        // A callback that arrives after the fragment has left its activity is dropped.
        if (getActivity() == null)
            return;

        // Change notices are switched off so that the clear and both addAll calls produce a single
        // notifyDataSetChanged. Pinned posts come before the regular posts.
        mAdapter.setNotifyOnChange(false);
        mAdapter.clear();
        mAdapter.addAll(model.getStickTopList());
        mAdapter.addAll(model.getPostModels());
        mAdapter.notifyDataSetChanged();
        mAdapter.setNotifyOnChange(true);

        showMessage("没有相关的文章");
    }

    @Override
    public void showPostListMore(List<MainPostModel> list) {
        if (getActivity() == null)
            return;

        mAdapter.addAll(list);
    }

    @Override
    public void showError(String msg) {
        showMessage(msg);
        ToastUtils.showErrorToast(getContext(), msg);
    }

    /**
     * Uses the row saved by the like click. If likes is 10 and isFavor is true, the row shows 11
     * and has_like becomes 1; if isFavor is false, it shows 9 and has_like becomes 0.
     */
    @Override
    public void showFavorPost(boolean isFavor) {
        if (mClickPosition != -1) {
            int position = mClickPosition;
            mClickPosition = -1;
            MainPostModel item = (MainPostModel) recyclerView.getAdapter().getItem(position);
            int likes = item.getLikes();
            item.setHas_like(isFavor ? 1 : 0);
            item.setLikes(isFavor ? likes + 1 : likes - 1);
            recyclerView.getAdapter().notifyItemChanged(position);
        }
    }

    @Override
    public void showFavorError(String msg) {
        ToastUtils.showErrorToast(getContext(), msg);
    }

    @Override
    public void showPostList(ArrayList<MainPostModel> list) {
        // Replaces the adapter data with the given list directly and skips the getActivity check
        // and the status handling of the MainModel overload.
        mAdapter.setData(list);
    }

    @Override
    public void showLoadMoreError(String msg) {
        // A failed page request undoes its page increment, so the next scroll asks for the same
        // page again. If page 3 fails, mPage goes back to 2 and the retry asks for 3. The > 1
        // check keeps mPage at 1 or more.
        if (mPagerPosition == 1 && mPage > 1)
            mPage--;
    }

    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            // The dialog is created once, when it is first needed, and reused; dismissing before
            // any show does nothing.
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(getContext());
                mProgressDialog.setMessage("请稍候...");
            }
            mProgressDialog.show();
        } else {
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
        }
    }

    public void setContentType(int type) {
        // The new type applies to every later request. The list is cleared at once if the views
        // exist, and it is reloaded only if the fragment is resumed; otherwise the next refresh
        // uses the new type.
        mContentType = type;
        if (mAdapter != null)
            mAdapter.clear();
        if (isResumed())
            onRefresh();
    }
}
