/*
 * Shows one tag. A header added as the list's header view holds the cover, the name, the follower
 * and post counts, a row of followers and a follow button; below it come the tag's posts, with the
 * stuck-to-top posts first. The tag id taken from the Intent drives every presenter call:
 * getTagDetail on start, on refresh, on a status-view retry and from the share dialog,
 * getMorePostList at the end of the list, and favorite or unFavorite from the follow button.
 * showTagDetail stores the result in mDetail, which then controls sharing, the full-page loader
 * and the error placeholder.
 */
package cn.zenribex.clzg.ui.forum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.TagDetailsAdapter;
import cn.zenribex.clzg.adapter.TagUsersAdapter;
import cn.zenribex.clzg.databinding.ActivityTagDetailsBinding;
import cn.zenribex.clzg.databinding.LayoutTagDetailsHeaderBinding;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.TagDetailModel;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.clzg.presenter.forum.TagDetailsContract;
import cn.zenribex.clzg.presenter.forum.TagDetailsPresenter;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签详情：标签封面、关注人数和帖子数、关注的人，下面是标签下的帖子（置顶的在前），可关注标签、分享标签。
 */
public class TagDetailsActivity extends BaseActivity implements TagDetailsContract.ITagDetailsView {

    /**
     * Extras written by the two newIntent overloads.
     */
    private static final String KEY_TAG_ID = "tag_id";
    private static final String KEY_TAG_NAME = "tag_name";

    private ActivityTagDetailsBinding mBinding;
    private LayoutTagDetailsHeaderBinding mHeaderBinding;
    private TagDetailsContract.ITagDetailsPresenter mPresenter;
    private TagDetailsAdapter mAdapter;
    private TagUsersAdapter mUsersAdapter;
    private long mTagId;
    private TagDetailModel mDetail;
    /**
     * Current follow state, which decides which presenter call the follow button makes; it is
     * changed only through setFavorite.
     */
    private boolean isFavorite;

    /**
     * Sends the name as well as the id, so the title appears before the detail has loaded.
     */
    public static Intent newIntent(Context context, TagModel tag) {
        Intent intent = new Intent(context, TagDetailsActivity.class);
        intent.putExtra(KEY_TAG_ID, tag.getTag_id());
        intent.putExtra(KEY_TAG_NAME, tag.getTag_name());
        return intent;
    }

    /**
     * Sends only the id; the title stays empty until showTagDetail sets it.
     */
    public static Intent newIntent(Activity context, long tagId) {
        Intent intent = new Intent(context, TagDetailsActivity.class);
        intent.putExtra(KEY_TAG_ID, tagId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_tag_details);
        // A missing id falls back to 0, which is still passed to getTagDetail.
        mTagId = getIntent().getLongExtra(KEY_TAG_ID, 0);
        mPresenter = new TagDetailsPresenter(this);
        initView();
        mPresenter.getTagDetail(mTagId);
        CountlyConstants.recordView("clzg_tag_detail_stay", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released and set to null, so a second call does nothing.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    protected void initView() {
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            String name = getIntent().getStringExtra(KEY_TAG_NAME);
            // The title becomes "#" plus the name, or stays empty when the Intent held only an id.
            getSupportActionBar().setTitle(name == null ? "" : "#" + name);
        }
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.addItemDecoration(new DividerItemDecoration(1));
        mAdapter = new TagDetailsAdapter(this, null);
        mBinding.recyclerView.setAdapter(mAdapter);

        // The header is inflated against the list without attaching it, then handed to
        // addHeaderView below; showTagDetail later fills its views through mHeaderBinding.
        mHeaderBinding = LayoutTagDetailsHeaderBinding.inflate(getLayoutInflater(), mBinding.recyclerView, false);
        mHeaderBinding.rvMembers.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mUsersAdapter = new TagUsersAdapter(this, null);
        mHeaderBinding.rvMembers.setAdapter(mUsersAdapter);
        // Tapping a follower opens that member's page; null items are skipped.
        mHeaderBinding.rvMembers.setOnItemClickListener((adapter, position, viewType) -> {
            MemberModel member = (MemberModel) adapter.getItem(position);
            if (member != null) {
                startActivity(MinePageActivity.newIntent(this, member.getMember_id()));
            }
        });
        mHeaderBinding.btnFollow.setOnClickListener(v -> {
            // Which call is made depends on isFavorite at the moment of the click; the button
            // changes only after the presenter confirms through showFavorite or showUnFavorite.
            if (isFavorite) {
                mPresenter.unFavorite(mTagId);
            } else {
                mPresenter.favorite(mTagId);
            }
        });
        mBinding.recyclerView.addHeaderView(mHeaderBinding.getRoot());

        mBinding.recyclerView.setOnItemClickListener((adapter, position, viewType) -> {
            MainPostModel item = (MainPostModel) adapter.getItem(position);
            if (item != null) {
                item.openActivityByType(this);
            }
        });
        mBinding.recyclerView.setOnLoadingMoreListener(() -> {
            // The id of the last post in the adapter is the paging key. Stuck posts always come
            // first, so a stuck post in last place means no normal posts are loaded; for example,
            // 2 stuck posts and 0 threads stop paging. In that case, or when there is no last
            // item, the loading flag is cleared without a request.
            MainPostModel last = mAdapter.getItem(mAdapter.getItemCount() - 1);
            if (last == null || last.isStickTop()) {
                mBinding.recyclerView.setLoadingMore(false);
                return;
            }
            // Results arrive in showMorePostList and are appended.
            mPresenter.getMorePostList(mTagId, last.getId(), 2);
        });
        // Refresh reloads the whole detail, header and posts together, not just the posts.
        mBinding.refreshLayout.setOnRefreshListener(() -> mPresenter.getTagDetail(mTagId));
        mBinding.statusView.setOnLoadClickListener(v -> mPresenter.getTagDetail(mTagId));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            showShareDialog();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showShareDialog() {
        // Sharing needs the name, the counts and the cover from mDetail, so it is refused until
        // the first load has succeeded.
        if (mDetail == null) {
            ToastUtils.showToast(this, "未加载完不能分享");
            return;
        }
        ClzgShareDialog.ShareModel shareModel = new ClzgShareDialog.ShareModel();
        shareModel.setTitle("#" + mDetail.getName());
        shareModel.setText(getString(R.string.clzg_a_format_tag_num, mDetail.getMemberNum(), mDetail.getThreadNum()));
        shareModel.setImageUrl(mDetail.getCover());
        // The share link is built by formatting the tag id into GlobalData.URL_SHARE_TAG.
        shareModel.setUrl(String.format(GlobalData.URL_SHARE_TAG, mTagId));
        ClzgShareDialog dialog = ClzgShareDialog.newInstance(shareModel);
        dialog.setOnShareClickListener(new ClzgShareDialog.OnShareClickListener() {
            @Override
            public void onClickRefresh() {
                mPresenter.getTagDetail(mTagId);
            }

            @Override
            public void onShareComplete() {
                mPresenter.reportShareTag(mTagId);
            }
        });
        dialog.show(getSupportFragmentManager(), "share");
    }

    @Override
    public void showTagDetail(TagDetailModel detailModel) {
        // The model is stored first; once it is set, showProgress no longer shows the full-page
        // loader and showError no longer shows the placeholder.
        mDetail = detailModel;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("#" + detailModel.getName());
        }
        mHeaderBinding.tvTagName.setText("#" + detailModel.getName());
        mHeaderBinding.tvTagNum.setText(getString(R.string.clzg_a_format_tag_num, detailModel.getMemberNum(), detailModel.getThreadNum()));
        ImageLoader.loadImage(detailModel.getCover(), mHeaderBinding.ivCover, R.drawable.ic_clzg_a_tag_cover);
        mUsersAdapter.setData(detailModel.getMembers());
        // The follower row is hidden when the member list is null or empty.
        mHeaderBinding.rvMembers.setVisibility(ArrayUtil.isEmpty(detailModel.getMembers()) ? View.GONE : View.VISIBLE);
        setFavorite(detailModel.getHasFavorate());

        // Stuck posts go first, then the threads, and either list may be null or empty. For
        // example, 1 stuck post and 3 threads give 4 rows, with the stuck post at index 0 and
        // paging continuing after the last thread.
        List<MainPostModel> posts = new ArrayList<>();
        if (!ArrayUtil.isEmpty(detailModel.getStickTopList())) {
            posts.addAll(detailModel.getStickTopList());
        }
        if (!ArrayUtil.isEmpty(detailModel.getThreads())) {
            posts.addAll(detailModel.getThreads());
        }
        mAdapter.setData(posts);
        if (posts.isEmpty()) {
            mBinding.statusView.showMessage(R.string.clzg_a_no_tag_post);
        } else {
            mBinding.statusView.hide();
        }
    }

    private void setFavorite(boolean favorite) {
        isFavorite = favorite;
        // The text and the activated state come from one flag, so they always match.
        mHeaderBinding.btnFollow.setText(favorite ? R.string.btn_txt_is_follow : R.string.btn_txt_add_follow);
        mHeaderBinding.btnFollow.setActivated(favorite);
    }

    @Override
    public void showFavorite() {
        setFavorite(true);
        // Only following shows a toast; unfollowing just updates the button.
        ToastUtils.showToast(this, "关注成功！");
    }

    @Override
    public void showUnFavorite() {
        setFavorite(false);
    }

    @Override
    public void showError(String msg) {
        // The placeholder appears only before any detail has arrived and while the list is empty;
        // otherwise the loaded content stays and only the toast is shown.
        if (ArrayUtil.isAdapterEmpty(mAdapter) && mDetail == null) {
            mBinding.statusView.showMessage(msg);
        }
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showMorePostList(List<MainPostModel> mainPostModels) {
        mAdapter.addAll(mainPostModels);
    }

    @Override
    public void showProgressDialog(boolean isShow) {
        // Calls BaseActivity's showProgress directly, bypassing this class's override, which
        // drives the in-page indicators.
        super.showProgress(isShow);
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // The full-page loader appears only before the first detail arrives; after that the
            // refresh spinner is the only indicator.
            if (mDetail == null) {
                mBinding.statusView.showLoading(true);
            }
        } else {
            // Ending clears all three indicators, because it may end a refresh, a load-more or the
            // first load.
            mBinding.refreshLayout.setRefreshing(false);
            mBinding.recyclerView.setLoadingMore(false);
            mBinding.statusView.showLoading(false);
        }
    }
}
