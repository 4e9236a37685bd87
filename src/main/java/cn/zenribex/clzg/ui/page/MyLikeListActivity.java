/*
 * Shows either the user's liked posts or their browse history in one paged list, chosen by an int
 * extra that newIntent writes and onCreate reads back. onCreate builds the views, then creates
 * MyLikesPresenter and asks it for the first page with arguments (0, 0), while a skeleton
 * placeholder covers the empty list. showData replaces the adapter contents and hides the
 * skeleton, and showMoreData appends a later page. Row taps open the post and record an analytics
 * event, and the comment, like and share buttons go through the adapter's comment click listener.
 * Every analytics event id is picked from the favorites or browser-history set by listType.
 */
package cn.zenribex.clzg.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MinePostAdapter;
import cn.zenribex.clzg.adapter.holder.MinePostViewHolder;
import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.presenter.page.MyLikesPresenter;
import cn.zenribex.clzg.ui.comment.CommentListFragment;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.DisplayUtils;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.views.MultipleStatusView;
import cn.zenribex.common.widget.WrapperRecyclerView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import java.util.List;
import java.util.Map;

public class MyLikeListActivity extends BaseActivity implements IBaseView {
    private static final int REQUEST_DETAIL_CODE = 1;
    /**
     * Extra key shared by newIntent and onCreate, so the type passed in is the one read back.
     */
    private static final String LIST_TYPE = "list_type";
    private WrapperRecyclerView recyclerView;
    private MinePostAdapter mAdapter;
    private MyLikesPresenter mPresenter;
    private MultipleStatusView statusView;
    private TextView tvNodata;
    private LoadingDialog dialog;
    private RecyclerViewSkeletonScreen skeletonScreen;
    /**
     * Branches test for 0 to pick the like list, so every other value loads the browse list, but
     * the toolbar title changes only when the value is 1.
     */
    private int listType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_promotions);
        // Defaults to 0 when the extra is absent, so an Intent built without newIntent opens the
        // like list.
        listType = getIntent().getIntExtra(LIST_TYPE, 0);
        // initView runs first so the adapter and skeleton exist before initData starts the first
        // request; the listeners only reach mPresenter once the user acts.
        initView();
        initData();
    }

    public static Intent newIntent(Context context, int data) {
        Intent intent = new Intent(context, MyLikeListActivity.class);
        intent.putExtra(LIST_TYPE, data);
        return intent;
    }

    @Override
    protected void onDestroy() {
        // The back event is recorded whenever the activity is destroyed, which includes
        // configuration changes as well as leaving the screen.
        String id = listType == 0 ? "clzg_favorites_back_click" : "clzg_browser_history_back_click";
        CountlyConstants.recordEvent(id, CountlyConstants.getBaseMap(), 1);
        // mPresenter is released and cleared here, so presenter calls made after this point would
        // hit null.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (listType == 1) {
            toolbar.setTitle("浏览历史");
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        recyclerView = findViewById(R.id.recycler_view);
        statusView = findViewById(R.id.status_view);
        // The layout holds a tab strip and a pager that this screen hides, leaving only the
        // recycler and status views.
        findViewById(R.id.tl_column).setVisibility(View.GONE);
        findViewById(R.id.vp_list).setVisibility(View.GONE);
        tvNodata = findViewById(R.id.tv_no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // An 8 dp gap is converted to pixels for the divider between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(DisplayUtils.dip2px(this, 8.0F)));
        // The adapter starts with no data; the skeleton bound below covers it until showData
        // arrives.
        recyclerView.setAdapter(mAdapter = new MinePostAdapter(MyLikeListActivity.this, null));
        tvNodata = findViewById(R.id.tv_no_data);
        // Later pages use the doing_id of the current last row as a cursor with mode 2. For
        // example, a last row with doing_id 57 gives getLikeList(57, 2), while the first page uses
        // (0, 0).
        recyclerView.setOnLoadingMoreListener(() -> {
            if (listType == 0) {
                int id = mAdapter.getItem(mAdapter.getItemCount() - 1).getDoing_id();
                mPresenter.getLikeList(id, 2);
            } else {
                int id = mAdapter.getItem(mAdapter.getItemCount() - 1).getDoing_id();
                mPresenter.getBrowseList(id, 2);
            }
        });
        // A tap opens the post by its own type, then logs the model's open_type_var under
        // "open_type" and its open_type_id under "open_type_var".
        recyclerView.setOnItemClickListener((adapter, position, itemView) -> {
            MainPostModel model = (MainPostModel) adapter.getItem(position);
            model.openActivityByType(MyLikeListActivity.this);
            Map<String, Object> eventMap = CountlyConstants.getDummyMap();
            eventMap.put("open_type", model.getOpen_type_var());
            eventMap.put("open_type_var", model.getOpen_type_id());
            String id = listType == 0 ? "clzg_favorites_item_click" : "clzg_browser_history_item_click";
            CountlyConstants.recordEvent(id, eventMap, 1);
        });

        // The retry action on the status view requests the first page again with (0, 0).
        statusView.setOnLoadClickListener(view -> {
            if (listType == 0) {
                mPresenter.getLikeList(0, 0);
            } else {
                mPresenter.getBrowseList(0, 0);
            }
        });
        // Shows 20 shimmering placeholder rows over the list until showData hides them.
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(mAdapter)
                .shimmer(true)
                .color(R.color.post_head_bg)
                .angle(20)
                .frozen(false)
                .duration(1000)
                .count(20)
                .load(R.layout.layout_post_list_item_skeleton)
                .show();
        mAdapter.setCommentClickListener(new MinePostViewHolder.OnCommentClickListener() {
            @Override
            public void OnComment(BaseRecyclerAdapter adapter, int position) {
                MainPostModel model = (MainPostModel) adapter.getItem(position);
                showEditComment(null, model.getId(), model);
            }

            @Override
            public void OnLike(BaseRecyclerAdapter adapter, int position) {
                MainPostModel model = (MainPostModel) adapter.getItem(position);
                // A has_like of 1 means the post is already liked, so the tap unlikes it; any
                // other value likes it. The row itself is not redrawn here.
                if (model.getHas_like() == 1) {
                    mPresenter.unLike(model.getId());
                } else {
                    mPresenter.like(model.getId());
                }
            }

            @Override
            public void OnShare(BaseRecyclerAdapter adapter, int position) {
                // Sharing only changes local state: a post with 4 shares becomes 5, has_share
                // becomes 1, and that row is redrawn. No request goes through the presenter.
                MainPostModel model = (MainPostModel) adapter.getItem(position);
                int s = model.getShares();
                model.setHas_share(1);
                model.setShares(s + 1);
                adapter.notifyItemChanged(position);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Throttle flag: while it is true, scroll callbacks record nothing.
            private boolean isUpload;

            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At most one slide event is recorded per 800 ms. A negative dy logs slide_down
                // and a positive dy logs slide_up, and the flag is set even when dy is 0.
                if (!isUpload) {
                    if (dy < 0) {
                        String id = listType == 0 ? "clzg_favorites_item_slide_down" : "clzg_browser_history_item_slide_down";
                        CountlyConstants.recordEvent(id, CountlyConstants.getBaseMap(), 1);
                    } else if (dy > 0) {
                        String id = listType == 0 ? "clzg_favorites_item_slide_up" : "clzg_browser_history_item_slide_up";
                        CountlyConstants.recordEvent(id, CountlyConstants.getBaseMap(), 1);
                    }
                    isUpload = true;

                    //限制距离上传间隔
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isUpload = false;
                        }
                    }, 800L);
                }
            }
        });
    }

    /**
     * The presenter receives this activity as its IBaseView, and the first request depends on
     * listType.
     */
    private void initData() {
        mPresenter = new MyLikesPresenter(this);
        if (listType == 0) {
            mPresenter.getLikeList(0, 0);
        } else {
            mPresenter.getBrowseList(0, 0);
        }
    }

    /**
     * Copies the row's reply, like and favorite counts, cover, subject and abstract into a
     * PostModel, so the comment sheet for postId can show them next to the comments.
     */
    @CheckLogin
    public void showEditComment(BaseCommentModel parentComent, long postId, MainPostModel main) {
        CommentListFragment edit = CommentListFragment.newInstance(postId, "t");
        PostModel model = new PostModel();
        model.setComment_num(main.getReplies());
        model.setIsLike(main.getHas_like());
        model.setZan_num(main.getLikes());
        model.setIs_collection(main.getHas_favorite());
        model.setCollection_num(main.getFavorites());
        model.setCover(main.getCover_img());
        model.setTitle(main.getSubject());
        model.setAbsract(main.getAbsract());
        edit.setData(model);
        edit.show(getSupportFragmentManager(), "dialog");
    }


    private void showMessage(String msg) {
        // The message shows only when the list is empty; if rows are present the status view is
        // hidden so it does not cover them.
        if (mAdapter.getItemCount() == 0) {
            statusView.showMessage(msg);
        } else {
            statusView.hide();
        }
    }

    @Override
    public void showProgress(boolean bool) {
        // True hides the status view; false ends the recycler's load-more state so a later scroll
        // can request the next page.
        if (bool) {
            statusView.hide();
            recyclerView.isLoadingMore();
        } else {
            recyclerView.setLoadingMore(false);
        }
    }

    public void showLoding(boolean bool) {

    }

    public void showData(List<MainPostModel> list) {
        // The placeholder rows are hidden once real data arrives, and the same click handler as in
        // initView is set again.
        skeletonScreen.hide();
        recyclerView.setOnItemClickListener((adapter, position, itemView) -> {
            MainPostModel model = (MainPostModel) adapter.getItem(position);
            model.openActivityByType(MyLikeListActivity.this);
            Map<String, Object> eventMap = CountlyConstants.getDummyMap();
            eventMap.put("open_type", model.getOpen_type_var());
            eventMap.put("open_type_var", model.getOpen_type_id());
            String id = listType == 0 ? "clzg_favorites_item_click" : "clzg_browser_history_item_click";
            CountlyConstants.recordEvent(id, eventMap, 1);
        });
        // A null list and an empty list both show the no-data text.
        if (list != null && list.size() != 0) {
            tvNodata.setVisibility(View.GONE);
        } else {
            tvNodata.setVisibility(View.VISIBLE);
        }
        // Replaces the whole adapter contents, so a retried first page does not stack onto older
        // rows.
        mAdapter.setData(list);
    }

    public void showMoreData(List<MainPostModel> list) {
        // Appends a later page after the current rows, so the next cursor is taken from the new
        // last item.
        mAdapter.addAll(list);
    }
}
