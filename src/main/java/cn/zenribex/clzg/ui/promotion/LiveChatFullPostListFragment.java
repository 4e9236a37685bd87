/*
 * Shows a promotion's post list in a pull-to-refresh RecyclerView, with a WebView that renders the
 * promotion's content from a bundled HTML page. onCreate reads the arguments and creates the
 * presenter. loadData starts the first refresh, and the presenter answers through the
 * IPostListView callbacks: fill, append, like result or error. mPagerPosition picks page-numbered
 * host-list loading (value 1) or cursor loading by the last item's id. mClickPosition ties a
 * tapped row to the result that later comes back from the opened activity or from the like
 * request.
 */
package cn.zenribex.clzg.ui.promotion;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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
import cn.zenribex.clzg.adapter.PromotionsPostFullAdapter;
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

public class LiveChatFullPostListFragment extends BaseFragment implements PromotionDetailContract.IPostListView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Cached root view, so a second onCreateView call returns the same view and does not run
     * initView or loadData again.
     */
    private View mContentView;
    WrapperRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private MultipleStatusView statusView;
    /**
     * Promotion id sent with every presenter request and passed to PostingActivity.
     */
    private long mId;
    private PromotionsPostFullAdapter mAdapter;
    PromotionDetailContract.IPromotionPostPresenter mPresenter;
    private boolean isLoading = false;
    /**
     * Row waiting for a result, or -1 when none. It is set by an item or like click, then read and
     * reset in onActivityResult or showFavorPost.
     */
    int mClickPosition = -1;
    private PromotionModel promotionModel;
    /**
     * -1 when the argument is missing. That value shows the send-post button and disables
     * pull-to-refresh; 1 switches list loading to numbered pages.
     */
    private int mPagerPosition = -1;
    private static final String KEY_POSITION = "position";
    private static final String KEY_SUMMARY = "summary";
    private static final String KEY_VIEW_TYPE = "viewType";
    private int mViewType;
    /**
     * Page of the host list. onRefresh sets it to 1, load-more pre-increments it, and
     * showLoadMoreError rolls it back.
     */
    private int mPage = 0;

    public static final int TYPE_ALL = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_IMAGE_TEXT = 2;
    private LoadingDialog mProgressDialog;
    private ActivityJsInterface mContentJsInterface;

    /**
     * Packs the id, pager position, view type and Serializable promotion into the arguments that
     * onCreate reads back.
     */
    public static LiveChatFullPostListFragment newInstance(long id, int position, int viewType, PromotionModel data) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putInt(KEY_POSITION, position);
        bundle.putInt(KEY_VIEW_TYPE, viewType);
        bundle.putSerializable(KEY_SUMMARY, data);
        LiveChatFullPostListFragment fragment = new LiveChatFullPostListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter keeps this fragment as its view and reports every load result through the
        // IPostListView methods.
        mPresenter = new PromotionPostPresenter(this);
        mId = getArguments().getLong("id");
        mPagerPosition = getArguments().getInt(LiveChatFullPostListFragment.KEY_POSITION, -1);
        mViewType = getArguments().getInt(KEY_VIEW_TYPE, TYPE_ALL);
        promotionModel = (PromotionModel) getArguments().getSerializable(KEY_SUMMARY);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == mContentView) {
            mContentView = inflater.inflate(R.layout.fragment_livechat_post_list, container, false);
            mContentView.setBackgroundColor(getResources().getColor(R.color.alivc_transparent));
            initView();
            // During the first onCreateView the fragment is not yet resumed, so loadData does
            // nothing here; the first load normally comes from onResume.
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
        // Releases the presenter when the fragment leaves its activity.
        if (mPresenter != null) mPresenter.onDestroy();
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Request code 1 is handled only while a tapped row is recorded
        // in mClickPosition.
        if (resultCode == -1) {
            if (requestCode == 1) {
                PostModel postModel = (PostModel) data.getSerializableExtra("data");
                if (mClickPosition != -1 && recyclerView != null) {
                    int pos = mClickPosition;
                    // The position is cleared before use, so a later result cannot update the same
                    // row again.
                    mClickPosition = -1;
                    BaseRecyclerAdapter adapter = recyclerView.getAdapter();
                    // A null "data" extra removes the row, and the parent fragment is told with
                    // request code 258.
                    if (postModel == null) {
                        adapter.remove(pos);
                        if (getParentFragment() != null)
                            getParentFragment().onActivityResult(256 + 2, resultCode, data);
                    } else {
                        // Copies the share, comment, like and liked values from the returned post
                        // into the row, then redraws only that row.
                        MainPostModel item = (MainPostModel) adapter.getItem(pos);
                        item.setShares(postModel.getShare_num());
                        item.setReplies(postModel.getComment_num());
                        item.setLikes(postModel.getZan_num());
                        item.setHas_like(postModel.getIsLike());
                        adapter.notifyItemChanged(pos);
                    }
                }
            }
        }
    }

    private void initView() {
        refreshLayout = mContentView.findViewById(R.id.refresh_layout);
        recyclerView = mContentView.findViewById(R.id.recycler_view);
        statusView = mContentView.findViewById(R.id.status_view);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.alivc_transparent));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PromotionsPostFullAdapter(getContext(), null, 1);
        mAdapter.setViewType(mViewType);
        recyclerView.setAdapter(mAdapter);

        View btnSendPost = mContentView.findViewById(R.id.btn_send_post);
        // Outside a pager (position -1) the send-post button is shown and pull-to-refresh is off;
        // inside a pager it is the other way round.
        btnSendPost.setVisibility(mPagerPosition == -1 ? View.VISIBLE : View.GONE);
        btnSendPost.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnabled(mPagerPosition != -1);
        recyclerView.addItemDecoration(new DividerItemDecoration(1f, getResources().getColor(R.color.post_list_line)));

        // The host list asks for the next page number. Other lists ask for posts after the id of
        // the last row; with 20 rows, that is the id of item 20.
        recyclerView.setOnLoadingMoreListener(() -> {
            if (mPagerPosition == 1) {
                mPresenter.getPostHostListMore(mId, ++mPage, mContentType);
            } else
                mPresenter.getPostListMore(mId, mAdapter.getItem(mAdapter.getItemCount() - 1).getId(), mContentType);
        });
        // Records the row, then lets the model open its screen with this fragment, so the result
        // reaches onActivityResult.
        recyclerView.setOnItemClickListener((adapter, position, viewType) -> {
            mClickPosition = position;
            MainPostModel item = (MainPostModel) adapter.getItem(position);
            item.openActivityByType(LiveChatFullPostListFragment.this); // 帖子点击
        });
        // Like button, behind @CheckLogin. It sends the current liked state (has_like == 1) with
        // the post id, and the presenter's answer arrives in showFavorPost.
        mAdapter.setOnClickListener(new PostAdapter.OnClickListener() {
            @Override
            @CheckLogin
            public void onClick(View v, int position) {
                mClickPosition = position;
                MainPostModel postModel = (MainPostModel) recyclerView.getAdapter().getItem(position);
                mPresenter.favorPost(postModel.getId(), postModel.getHas_like() == 1);
            }
        });
        // The retry button on the status view reloads through onRefresh.
        statusView.setOnLoadClickListener(v -> onRefresh());

        WebView webview = mContentView.findViewById(R.id.web_view);
        webview.setWebViewClient(getWebViewClient());
        X5WebViewUtils.initWebView(webview);
        // The JS interface receives the promotion content, a member with a fixed nickname and a
        // drawable avatar URI, and the share address. The asset page is loaded after that.
        mContentJsInterface = ActivityJsInterface.init(webview);
        MemberModel memberModel = new MemberModel();
        memberModel.setMember_nickname("示例站点");
        memberModel.setAvatar(getResourcesUri(R.drawable.ic_clzg_head));
        mContentJsInterface.setData(promotionModel.getContent(), memberModel, promotionModel.getShareShareUre());
        webview.loadUrl("file:///android_asset/post_content.html");
    }
    private String getResourcesUri(@DrawableRes int id) {
        Resources resources = getResources();
        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(id) + "/" +
                resources.getResourceTypeName(id) + "/" +
                resources.getResourceEntryName(id);

        return uriPath;
    }

    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            /**
             * 重写方法,进行界面跳转,否则界面跳转就会调用系统浏览器了.当点击内容中的网址就会直接调用系统浏览器
             * WebViewClient  表示在当前WebView中进行页面的跳转.
             * 系统会提供所有打开网页链接的请求，APP可以选择不处理，不处理的话，系统会处理。重载此方法，当APP处理之后，return为true
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each time a link is tapped, JavaScript and UTF-8 are set again and the
                // background is made fully transparent.
                view.getSettings().setJavaScriptEnabled(true);
                view.getSettings().setDefaultTextEncodingName("utf-8");
                Drawable drawable = getActivity().getResources().getDrawable(R.drawable.bg_live_full_screen_comment);
                view.setBackground(drawable);
                view.setBackgroundColor(0);
                view.getBackground().setAlpha(0);
                // http and https links are handed to the app's opener. Any other scheme is not
                // followed.
                if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                    AppUtils.startOpenTypeProxy(view.getContext(), url);
                }
                // Always returns true, so the WebView itself never navigates away from the content
                // page.
                return true;
            }
        };
    }


    /**
     * Content filter sent with every list request. setContentType changes it.
     */
    private int mContentType = TYPE_ALL;

    private void loadData() {
        // Loads only when visible, resumed and not already loading. Once isLoading is true, later
        // calls do nothing.
        if (getUserVisibleHint() && !isLoading && isResumed()) {
            isLoading = true;
            onRefresh();
        }
    }

    private void showMessage(String msg) {
        // The message is shown only over an empty list; otherwise the status view is hidden.
        if (mAdapter.getItemCount() == 0) {
            statusView.showMessage(msg);
        } else {
            statusView.hide();
        }
    }

    @CheckLogin
    private void onClickSendPost() {
        // Request code 257 (256 + 1).
        startActivityForResult(PostingActivity.newInstance(getContext(), mId), 256 + 1);
    }

    @Override
    public void onRefresh() {
        // With no presenter, nothing happens. The host list restarts at page 1; other lists reload
        // from the start by id.
        if (mPresenter != null)
            if (mPagerPosition == 1) {
                mPage = 1;
                mPresenter.getPostHostList(mId, mContentType);
            } else
                mPresenter.getPostList(mId, mContentType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_post:
                onClickSendPost();
                break;
        }
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            statusView.hide();
            // During load-more, the pull-to-refresh spinner is not shown as well.
            if (!recyclerView.isLoadingMore()) {
                refreshLayout.setRefreshing(true);
            }
        } else {
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingMore(false);
        }
    }

    @Override
    public void showPostList(MainModel data) {
        if (getActivity() == null) return;
        // Change notices are paused so that clearing and adding both lists cause a single refresh.
        // Pinned posts come first, then regular posts.
        mAdapter.setNotifyOnChange(false);
        mAdapter.clear();
        mAdapter.addAll(data.getStickTopList());
        mAdapter.addAll(data.getPostModels());
        mAdapter.notifyDataSetChanged();
        mAdapter.setNotifyOnChange(true);
        showMessage("没有相关的文章"); // 更新空状态
    }

    @Override
    public void showPostListMore(List<MainPostModel> data) {
        // Results that arrive after the fragment has left its activity are ignored.
        if (getActivity() == null) return;
        mAdapter.addAll(data);
    }

    @Override
    public void showError(String msg) {
        showMessage(msg);
        ToastUtils.showErrorToast(getContext(), msg);
    }

    @Override
    public void showFavorPost(boolean has_like) {
        // Applies the like result to the recorded row. For example, 10 likes and has_like true
        // become 11 likes with has_like set to 1.
        if (mClickPosition != -1) {
            int pos = mClickPosition;
            mClickPosition = -1;
            MainPostModel item = (MainPostModel) recyclerView.getAdapter().getItem(pos);
            int likes = item.getLikes();
            item.setHas_like(has_like ? 1 : 0);
            item.setLikes(has_like ? likes + 1 : likes - 1);
            recyclerView.getAdapter().notifyItemChanged(pos);
        }
    }

    @Override
    public void showFavorError(String msg) {
        ToastUtils.showErrorToast(getContext(), msg);
    }

    @Override
    public void showPostList(ArrayList<MainPostModel> data) {
        // Replaces the adapter data with the given list in one step.
        mAdapter.setData(data);
    }

    @Override
    public void showLoadMoreError(String msg) {
        // Only the host list is paged. For example, a failed request for page 3 sets mPage back to
        // 2, so the next load-more asks for page 3 again.
        if (mPagerPosition == 1) {
            if(mPage > 1) {
                --mPage;
            }
        }
    }

    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            // The dialog is created on first use and reused after that.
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
     * Clears the shown rows and reloads at once only when resumed; otherwise the new type is used
     * by the next request.
     */
    public void setContentType(int type) {
        mContentType = type;
        if (mAdapter != null) {
            mAdapter.clear();
        }
        if (isResumed()){
            onRefresh();
        }
    }
}
