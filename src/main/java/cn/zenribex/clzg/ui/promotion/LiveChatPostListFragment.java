/*
 * Shows one promotion: its content page renders in a WebView through a JavaScript bridge, and the
 * posts tied to it fill a paged RecyclerView. Requests go to a presenter, which answers through
 * the view callbacks (showPostList, showPostListMore, showProgress, showError and the like
 * callbacks). The pager position picks the list mode: position 1 pages by page number, and any
 * other position pages by the id of the last loaded post. mClickPosition is shared between row
 * clicks, like clicks and their later results, so each answer updates the row that started it.
 * Changing the content type clears the list and reloads it when the fragment is resumed.
 */
package cn.zenribex.clzg.ui.promotion;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PostAdapter;
import cn.zenribex.clzg.adapter.PromotionsPostAdapter;
import cn.zenribex.clzg.js.ActivityJsInterface;
import cn.zenribex.clzg.model.MainModel;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.presenter.promotion.PromotionDetailContract;
import cn.zenribex.clzg.presenter.promotion.PromotionPostPresenter;
import cn.zenribex.clzg.ui.forum.PostingActivity;
import cn.zenribex.clzg.utils.X5WebViewUtils;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.AppUtils;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MultipleStatusView;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.model.MemberModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName LiveChatPostListFragment
 * @Description (实况帖子列表)
 */
public class LiveChatPostListFragment extends BaseFragment implements PromotionDetailContract.IPostListView, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    private static final String KEY_ID = "id";
    private static final String KEY_POSITION = "position";
    private static final String KEY_SUMMARY = "summary";
    private static final String KEY_VIEW_TYPE = "viewType";
    public static final int TYPE_ALL = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_IMAGE_TEXT = 2;

    /**
     * Built in onCreate with this fragment as its view, and released in onDetach.
     */
    PromotionDetailContract.IPromotionPostPresenter mPresenter;
    private LoadingDialog mProgressDialog;
    private SwipeRefreshLayout refreshLayout;
    WrapperRecyclerView recyclerView;
    private PromotionsPostAdapter mAdapter;
    private MultipleStatusView statusView;
    /**
     * Set by the first loadData call that gets past its guard. The shown code never clears it, so
     * later reloads go through onRefresh directly.
     */
    private boolean isLoading = false;
    /**
     * Adapter row of the last clicked post or like button, or -1 when nothing is pending.
     * onActivityResult and showFavorPost read it and then reset it to -1.
     */
    int mClickPosition = -1;
    private PromotionModel promotionModel;
    /**
     * -1 means the fragment is not a pager page: the send button shows and swipe refresh is off. A
     * value of 1 selects page-numbered loading.
     */
    private int mPagerPosition = -1;
    private long mId;
    /**
     * Current page of the page-numbered list. onRefresh sets it to 1, load-more adds one, and a
     * failed load-more takes one back.
     */
    private int mPage = 0;
    private int mViewType;
    /**
     * Filter value sent with every presenter request; it starts at 0 and only setContentType
     * changes it.
     */
    private int mContentType = 0;
    /**
     * Root view kept across view recreation, so inflation, initView and the first loadData run
     * once per fragment instance.
     */
    private View mContentView;
    private ActivityJsInterface mContentJsInterface;


    public static LiveChatPostListFragment newInstance(long id, int position, int viewType,PromotionModel promotionModel) {
        Bundle args = new Bundle();
        args.putLong(KEY_ID, id);
        args.putInt(KEY_POSITION, position);
        args.putInt(KEY_VIEW_TYPE, viewType);
        args.putSerializable(KEY_SUMMARY,promotionModel);
        LiveChatPostListFragment fragment = new LiveChatPostListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new PromotionPostPresenter(this);
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        mId = getArguments().getLong(KEY_ID);
        mPagerPosition = getArguments().getInt(KEY_POSITION, -1);
        mViewType = getArguments().getInt(KEY_VIEW_TYPE, 0);

        promotionModel = (PromotionModel) getArguments().getSerializable(KEY_SUMMARY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view is returned as-is, which keeps the adapter contents and the WebView state.
        if (mContentView == null) {

            mContentView = inflater.inflate(R.layout.fragment_livechat_post_list, container, false);
            initView();
            // During first creation the fragment is not yet resumed, so loadData's guard normally
            // leaves the first request to onResume.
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
        // Pager pages get this call when they become visible. loadData checks visibility and
        // resumed state together, so either call can start the first load.
        loadData();
    }

    @Override
    public void onDetach() {
        if (null != mPresenter) {
            mPresenter.onDestroy();
        }
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Request code 1 returns the opened post in the "data" extra. A null post removes the row,
        // and a non-null one copies its share, comment and like counts into the row.
        if (requestCode == 1) {

            PostModel postModel = (PostModel) data.getSerializableExtra("data");

            if (mClickPosition != -1 && recyclerView != null) {
                int position = mClickPosition;
                // Cleared before use so a second result cannot touch the same row.
                mClickPosition = -1;
                BaseRecyclerAdapter adapter = recyclerView.getAdapter();
                if (postModel == null) {
                    adapter.remove(position);

                    if (getParentFragment() != null)
                        getParentFragment().onActivityResult(258, resultCode, data);
                } else {
                    MainPostModel postInfo = (MainPostModel) adapter.getItem(position);
                    postInfo.setShares(postModel.getShare_num());
                    postInfo.setReplies(postModel.getComment_num());
                    postInfo.setLikes(postModel.getZan_num());
                    postInfo.setHas_like(postModel.getIsLike());
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }

    private void initView() {
        refreshLayout = mContentView.findViewById(R.id.refresh_layout);
        recyclerView = mContentView.findViewById(R.id.recycler_view);
        statusView = mContentView.findViewById(R.id.status_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data. Rows arrive from showPostList or setData.
        mAdapter = new PromotionsPostAdapter(getContext(), null,1);
        mAdapter.setViewType(mViewType);
        recyclerView.setAdapter(mAdapter);
        View btnSendNewPost = mContentView.findViewById(R.id.btn_send_post);
        // The send button shows only outside a pager (position -1), and swipe refresh is enabled
        // only inside one.
        btnSendNewPost.setVisibility(mPagerPosition == -1 ? View.VISIBLE : View.GONE);
        btnSendNewPost.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnabled(mPagerPosition != -1);
        recyclerView.addItemDecoration(new DividerItemDecoration(1.0F,getResources().getColor(R.color.post_list_line)));

        recyclerView.setOnLoadingMoreListener(() -> {
            // Position 1 asks for the next page number. Other positions pass the id of the last
            // row as a cursor, which needs at least one row in the adapter.
            if (mPagerPosition == 1) {
                ++mPage;
                mPresenter.getPostHostListMore(mId, mPage,mContentType);
            } else {
                mPresenter.getPostListMore(mId, mAdapter.getItem(mAdapter.getItemCount() - 1).getId(),mContentType);
            }
        });

        recyclerView.setOnItemClickListener((adapter, position, extra) -> {
            mClickPosition = position;
            MainPostModel postModel = (MainPostModel) adapter.getItem(position);
            // Records the row first so that onActivityResult can update or remove it when the
            // opened screen returns.
            postModel.openActivityByType(this);
        });

        mAdapter.setOnClickListener(new PostClickListener());

        // The retry action on the status view reloads the first page.
        statusView.setOnLoadClickListener(v -> onRefresh());

        WebView webView = mContentView.findViewById(R.id.web_view);
        webView.setWebViewClient(getWebViewClient());

        X5WebViewUtils.initWebView(webView); //x5腾讯
        // setData runs before loadUrl, so the bridge already holds the promotion content, a fixed
        // author and the share URL when the asset page loads.
        mContentJsInterface = ActivityJsInterface.init(webView);

        MemberModel member = new MemberModel();
        member.setMember_nickname("示例论坛");
        member.setAvatar(getResourcesUri(R.drawable.ic_clzg_head));

        // promotionModel comes from the arguments and is used without a null check.
        mContentJsInterface.setData(promotionModel.getContent(),member,promotionModel.getShareShareUre());
        webView.loadUrl("file:///android_asset/post_content.html");
    }



    private String getResourcesUri(@DrawableRes int id) {
        Resources resources = getResources();
        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(id) + "/" +
                resources.getResourceTypeName(id) + "/" +
                resources.getResourceEntryName(id) ;

        return uriPath;
    }

    private WebViewClient getWebViewClient(){
        return new WebViewClient(){
            //webView加载URL开头的信息请求
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links leave the WebView through the app's opener. Any other
                // scheme is not followed. Returning true means the WebView never handles
                // navigation on its own.
                if (URLUtil.isHttpUrl(url)   //http连接访问
                        || URLUtil.isHttpsUrl(url)) {//https连接访问
                    AppUtils.startOpenTypeProxy(view.getContext(),url);
                }
                return true;
            }
        };
    }

    private void loadData() {
        // Loads only when the fragment is visible, resumed and not already loaded once.
        if (!getUserVisibleHint() || isLoading || !isResumed())
            return;
        isLoading = true;
        onRefresh();
    }

    private void showMessage(String message) {
        // The message is shown only when the list is empty. A non-empty list hides the status
        // view, so errors then appear only as the toast from showError.
        if (mAdapter.getItemCount() == 0) {
            statusView.showMessage(message);
        } else {
            statusView.hide();
        }
    }

    @CheckLogin
    private void onClickSendPost() {
        // Uses request code 257, but onActivityResult acts only on code 1, so this result passes
        // through untouched here.
        startActivityForResult(PostingActivity.newInstance(getContext(), mId), 257);
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        if (null != mPresenter) {
            // Position 1 restarts at page 1; every other position reloads from the start with no
            // cursor.
            if (mPagerPosition == 1) {
                mPage = 1;
                mPresenter.getPostHostList(mId,mContentType);
            } else {
                mPresenter.getPostList(mId,mContentType);
            }
        }
    }

    /**
     * 点击
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_send_post:
                onClickSendPost();
                break;
        }
    }


    @Override
    public void showProgress(boolean isShow) {
        if (isShow) {
            statusView.hide();
            // During load-more the list's own footer shows progress, so the swipe spinner is not
            // started.
            if (recyclerView.isLoadingMore()){

            }else {
                refreshLayout.setRefreshing(true);
            }
        } else {
            // Both indicators are cleared, because either kind of request may have started one.
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingMore(false);
        }
    }

    @Override
    public void showPostList(MainModel result) {
        if (getActivity() == null) return;
        // Notifications are turned off during clear and addAll so that only one full refresh runs.
        // Pinned posts come before the regular ones.
        mAdapter.setNotifyOnChange(false);
        mAdapter.clear();
        mAdapter.addAll(result.getStickTopList());
        mAdapter.addAll(result.getPostModels());
        mAdapter.notifyDataSetChanged();
        mAdapter.setNotifyOnChange(true);
        showMessage("没有相关的文章");

    }

    @Override
    public void showPostListMore(List<MainPostModel> post) {
        if (getActivity() == null) return;
        // Appends with change notifications on; the list is not cleared first.
        mAdapter.addAll(post);
    }

    @Override
    public void showError(String error) {
        showMessage(error);
        ToastUtils.showErrorToast(getContext(), error);
    }

    class PostClickListener implements PostAdapter.OnClickListener {

        @CheckLogin
        @Override
        public void onClick(View view, int position) {
            mClickPosition = position;
            MainPostModel postModel = (MainPostModel) recyclerView.getAdapter().getItem(position);
            // Sends the current like state (has_like == 1) and leaves the toggle decision to the
            // presenter.
            mPresenter.favorPost(postModel.getId(), postModel.getHas_like() == 1);

        }
    }

    /**
     * 喜欢帖子
     * @param isLike
     */
    @Override
    public void showFavorPost(boolean isLike) {
        // Applies the new state locally without reloading. For example, likes 10 with isLike true
        // becomes 11 with has_like 1, and isLike false gives 9 with has_like 0.
        if (mClickPosition != -1) {
            int position = mClickPosition;
            mClickPosition = -1;
            MainPostModel postInfo = (MainPostModel) recyclerView.getAdapter().getItem(position);
            int like_count = postInfo.getLikes();
            postInfo.setHas_like(isLike ? 1 : 0);
            if (isLike) {
                ++like_count;
            } else {
                --like_count;
            }
            postInfo.setLikes(like_count);
            recyclerView.getAdapter().notifyItemChanged(position);
        }

    }

    @Override
    public void showFavorError(String msg) {
        ToastUtils.showErrorToast(getContext(), msg);
    }

    @Override
    public void showPostList(ArrayList<MainPostModel> postModels) {
        // Replaces the adapter's data outright, unlike the MainModel overload, which rebuilds it
        // from pinned and regular posts.
        mAdapter.setData(postModels);
    }

    @Override
    public void showLoadMoreError(String message) {
        // Takes back the page number that load-more added, so a retry asks for the same page. For
        // example, a failed page 3 sets mPage back to 2, and it never drops below 1.
        if (mPagerPosition == 1) {
            if (mPage > 1) {
                --mPage;
            }
        }
    }

    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            // One dialog is created on first use and reused for later shows and dismisses.
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(getContext());
                mProgressDialog.setMessage("请稍候...");
            }
            mProgressDialog.show();
        } else {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * 更改数据形式
     * @param contentType
     */
    public void setContentType(int contentType) {
        mContentType = contentType;
        // The old rows are cleared right away so that posts of the previous type are no longer
        // shown.
        if(null!=mAdapter){
            mAdapter.clear();
        }

        // When the fragment is not resumed, nothing loads now, and the next onRefresh sends the
        // new type.
        if (isResumed()){
            onRefresh();
        }

    }
}
