/*
 * Lists the tags followed by the member passed in the intent. When that list is empty, it shows
 * recommended tags instead. onCreate reads the member, builds the presenter and the views, then
 * asks for the first page. The presenter answers through showMineTagListView, which itself
 * requests recommendations when nothing came back. Further pages are keyed by the creation time of
 * the last loaded tag. A tap in either list opens that tag's detail page.
 */
package cn.zenribex.clzg.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MineTagAdapter;
import cn.zenribex.clzg.databinding.ActivityMineTagsListBinding;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.clzg.presenter.page.MineTagListContract;
import cn.zenribex.clzg.presenter.page.MineTagListPresenter;
import cn.zenribex.clzg.ui.forum.TagDetailsActivity;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;

import java.util.List;

/**
 * 用户关注的标签；自己的列表每行可删除（MineTagViewHolder 经 getPresenter().removeTag 取消关注），
 * 没有关注时显示推荐标签。
 */
public class MineTagsListActivity extends BaseActivity implements MineTagListContract.IMineTagListView {

    /**
     * The same extra key is written by newInstance and read back in onCreate.
     */
    private static final String KEY_MEMBER = "member";

    private ActivityMineTagsListBinding mBinding;
    private MineTagListPresenter mPresenter;
    private MineTagAdapter mAdapter;
    private MineTagAdapter mRecommendAdapter;
    /**
     * This member comes from the intent and drives the title, the header images and every request.
     * onCreate assumes it is present, so a missing extra throws at the first getMember_id call.
     */
    private MemberModel mMember;

    public static Intent newInstance(Context context, MemberModel member) {
        Intent intent = new Intent(context, MineTagsListActivity.class);
        intent.putExtra(KEY_MEMBER, member);
        return intent;
    }

    /**
     * Returns the contract type, so callers reach only the presenter's contract operations and not
     * the concrete class.
     */
    public MineTagListContract.IMineTagListPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_mine_tags_list);
        mMember = (MemberModel) getIntent().getSerializableExtra(KEY_MEMBER);
        mPresenter = new MineTagListPresenter(this);
        initView();
        // The first page is requested only after initView, so both adapters exist before any
        // result arrives.
        mPresenter.initMineTagData(mMember.getMember_id());
    }

    @Override
    protected void initView() {
        // The title reads "我" on the user's own profile and the member's nickname on anyone
        // else's.
        String who = LoginStatusUtil.isMyself(mMember.getMember_id()) ? "我" : mMember.getMember_nickname();
        mBinding.toolbar.setTitle(who + "的标签");
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ImageLoader.loadImage(mMember.getUser_bg(), mBinding.ivHeaderBg, R.drawable.pyq_head_bg);
        ImageLoader.loadAvatarImage(mMember.getAvatar(), mBinding.ivUserHead);

        mBinding.rvMineTag.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvMineTag.setAdapter(mAdapter = new MineTagAdapter(this, null, mMember.getMember_id()));
        mBinding.rvMineTag.setOnItemClickListener((adapter, position, viewType) -> openTag(mAdapter.getItem(position)));
        // 以最后一条的创建时间作为分页游标
        mBinding.rvMineTag.setOnLoadingMoreListener(() -> {
            // The last loaded tag gives the paging cursor, and a null item sends no request.
            TagModel last = mAdapter.getItem(mAdapter.getItemCount() - 1);
            if (last != null) {
                mPresenter.getMoreMineTag(mMember.getMember_id(), last.getCreateTime());
            }
        });

        mBinding.rvRecommendTag.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvRecommendTag.setAdapter(mRecommendAdapter = new MineTagAdapter(this, null, ""));
        mBinding.rvRecommendTag.setOnItemClickListener((adapter, position, viewType) -> openTag(mRecommendAdapter.getItem(position)));
    }

    private void openTag(TagModel tag) {
        if (tag != null) {
            startActivity(TagDetailsActivity.newIntent(this, tag));
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void showProgress(boolean show) {
        // Only hiding is handled: it stops the load-more footer of the followed-tags list.
        if (!show) {
            mBinding.rvMineTag.setLoadingMore(false);
        }
    }

    @Override
    public void showMineTagListView(List<TagModel> modelList) {
        mAdapter.setData(modelList);
        // One emptiness check drives everything below. It turns load-more off, and shows the empty
        // text and the recommendation list. Recommendations are requested only in this case, so a
        // member who follows tags never triggers that request.
        boolean empty = ArrayUtil.isEmpty(modelList);
        mBinding.rvMineTag.setLoadingMoreEnabled(!empty);
        mBinding.tvNoFollow.setVisibility(empty ? View.VISIBLE : View.GONE);
        mBinding.rvRecommendTag.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            mPresenter.initRecommendTagData();
        }
    }

    @Override
    public void showRecommendTagListView(List<TagModel> modelList) {
        mRecommendAdapter.setData(modelList);
    }

    @Override
    public void showMoreMineTags(List<TagModel> modelList) {
        mAdapter.addAll(modelList);
        // An empty page means no older tags remain, so load-more is switched off.
        mBinding.rvMineTag.setLoadingMoreEnabled(!ArrayUtil.isEmpty(modelList));
    }

    @Override
    public void showError(String data) {
        ToastUtils.showErrorToast(this, data);
    }
}
