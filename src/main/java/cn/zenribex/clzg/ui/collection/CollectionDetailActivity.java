package cn.zenribex.clzg.ui.collection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.CollectionDetailListAdapter;
import cn.zenribex.clzg.adapter.PostDetailRecommendAdapter;
import cn.zenribex.clzg.databinding.ActivityCollectionDetailsBinding;
import cn.zenribex.clzg.model.CollectionDetailRealese;
import cn.zenribex.clzg.model.CollectionDetails;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.RedPackageModel;
import cn.zenribex.clzg.model.RelatedCollection;
import cn.zenribex.clzg.model.WeatherModels;
import cn.zenribex.clzg.presenter.collection.CollectionDetailContract;
import cn.zenribex.clzg.presenter.collection.CollectionDetailPresenter;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.ui.forum.PostReportActivity;
import cn.zenribex.clzg.ui.forum.RedPackageDialog;
import cn.zenribex.clzg.ui.main.HotDialog;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.clzg.utils.Utils;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.dialog.AlertDialogFragment;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

/**
 * 合集详情：封面、标题、作者和篇数，合集里的文章（可正序/倒序、加载更多），作者的其它推荐，分享、点赞、收藏；
 * 作者可以往合集里发新帖、编辑或删除合集，其他人可以举报。
 */
public class CollectionDetailActivity extends BaseActivity implements CollectionDetailContract.ICollectionDetailView {

    private static final String KEY_ID = "id";
    private static final int REQUEST_EDIT = 0x51;

    private ActivityCollectionDetailsBinding mBinding;
    private CollectionDetailPresenter mPresenter;
    private CollectionDetailListAdapter mAdapter;
    private PostDetailRecommendAdapter mRecommendAdapter;
    private CollectionDetailsMoreWindow mMoreWindow;
    private WeatherModels mWeather;
    private CollectionDetails mDetails;
    private long mId;
    /**
     * 文章顺序：0 正序，1 倒序
     */
    private int mOrder;

    public static Intent newIntent(Context context, long collectionId) {
        Intent intent = new Intent(context, CollectionDetailActivity.class);
        intent.putExtra(KEY_ID, collectionId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_collection_details);
        mId = getIntent().getLongExtra(KEY_ID, 0);
        mPresenter = new CollectionDetailPresenter(this);
        initView();
        mPresenter.getDetail(mId);
        mPresenter.getRelease(mId);
        mPresenter.getWeathers();
        // 合集里的帖子被删掉时刷新
        LiveEventBus.get().with("key_delete_gather_post", Long.class).observe(this, id -> mPresenter.getDetail(mId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    protected void initView() {
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setNestedScrollingEnabled(false);
        mBinding.recyclerView.addItemDecoration(new DividerItemDecoration(1));
        mAdapter = new CollectionDetailListAdapter(this, null);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setOnItemClickListener((adapter, position, viewType) -> {
            RelatedCollection item = mAdapter.getItem(position);
            if (item != null && item.getOpenTypeId() != null) {
                OpenTypeUtil.openActivityByType(this, item.getOpenTypeVar(), item.getOpenTypeId(), 0);
            }
        });
        mBinding.rvRecommendPost.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvRecommendPost.setNestedScrollingEnabled(false);
        mRecommendAdapter = new PostDetailRecommendAdapter(this, null);
        mBinding.rvRecommendPost.setAdapter(mRecommendAdapter);
        mBinding.rvRecommendPost.setOnItemClickListener((adapter, position, viewType) -> {
            MainPostModel item = mRecommendAdapter.getItem(position);
            if (item != null) {
                item.openActivityByType(this);
            }
        });
        mBinding.tvGetMore.setOnClickListener(v -> {
            RelatedCollection last = mAdapter.getItem(mAdapter.getItemCount() - 1);
            if (last != null) {
                mPresenter.getMoreRelatedList(last.getId(), mId, mOrder);
            }
        });
        View.OnClickListener sort = v -> {
            mOrder = mOrder == 0 ? 1 : 0;
            mBinding.tvSort.setText(mOrder == 0 ? R.string.clzg_a_sort_asc : R.string.clzg_a_sort_desc);
            mPresenter.getRelatedList(0, mId, mOrder);
        };
        mBinding.tvSort.setOnClickListener(sort);
        mBinding.ivSort.setOnClickListener(sort);
        View.OnClickListener user = v -> {
            if (mDetails != null && mDetails.getMemberModel() != null) {
                startActivity(MinePageActivity.newIntent(this, mDetails.getMemberModel().getMember_id()));
            }
        };
        mBinding.vAuthor.avatar.setOnClickListener(user);
        mBinding.avatar.setOnClickListener(user);
        mBinding.vShare.tvCommentTitle.setText(R.string.clzg_a_collection_share_tip);
        mBinding.vShare.btnHotComment.setText(R.string.clzg_a_share);
        mBinding.vShare.btnHotComment.setOnClickListener(v -> showShareDialog());
        mBinding.btnSendPost.setOnClickListener(v -> showPostMenu());
        mBinding.ivMore.setOnClickListener(v -> showShareDialog());
        mBinding.vAppbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // 封面收起后在标题栏显示作者
            boolean collapsed = -verticalOffset >= appBarLayout.getTotalScrollRange() && appBarLayout.getTotalScrollRange() > 0;
            mBinding.vUser.setVisibility(collapsed ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * 作者往合集里发新帖：弹出发帖菜单，发出的帖子加入本合集
     */
    private void showPostMenu() {
        if (mDetails == null) {
            return;
        }
        if (mMoreWindow == null) {
            mMoreWindow = new CollectionDetailsMoreWindow(this, mWeather);
            mMoreWindow.init(mBinding.container);
        }
        MainPostModel collection = new MainPostModel();
        collection.setId(mId);
        collection.setSubject(mDetails.getTitle());
        mMoreWindow.setMainPostModel(collection);
        mMoreWindow.setWeatherModels(mWeather);
        mMoreWindow.showMoreWindow(mBinding.btnSendPost);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_clzg_a_collection_detail, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean isMe = mDetails != null && LoginStatusUtil.isMyself(mDetails.getMemberModel());
        menu.findItem(R.id.menu_collection_edit).setVisible(isMe);
        menu.findItem(R.id.menu_collection_delete).setVisible(isMe);
        menu.findItem(R.id.menu_collection_report).setVisible(mDetails != null && !isMe);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_collection_share) {
            showShareDialog();
        } else if (id == R.id.menu_collection_like || id == R.id.menu_collection_favorite) {
            // 点赞、收藏：再点一次取消
            item.setChecked(!item.isChecked());
            if (id == R.id.menu_collection_like && item.isChecked()) {
                mPresenter.like(mId);
            } else if (id == R.id.menu_collection_like) {
                mPresenter.unLike(mId);
            } else if (item.isChecked()) {
                mPresenter.favorite(mId);
            } else {
                mPresenter.unFavorite(mId);
            }
        } else if (id == R.id.menu_collection_edit) {
            startActivityForResult(EditCollectionActivity.newIntent(this, mId), REQUEST_EDIT);
        } else if (id == R.id.menu_collection_delete) {
            new AlertDialogFragment.Builder(this)
                    .setMessage(getString(R.string.clzg_a_collection_delete_ask))
                    .setTag("del_collection")
                    .setNegativeButtonListener(R.string.btn_forget_it, null)
                    .setPositiveButtonListener(R.string.btn_dialog_ok, (dialog, which) -> mPresenter.delete(mId))
                    .show(getSupportFragmentManager());
        } else if (id == R.id.menu_collection_report) {
            startActivity(PostReportActivity.newIntent(this, String.valueOf(mId), 5));
        } else if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            mPresenter.getDetail(mId);
        }
    }

    private void showShareDialog() {
        if (mDetails == null) {
            ToastUtils.showToast(this, "未加载完不能分享");
            return;
        }
        ClzgShareDialog.ShareModel shareModel = new ClzgShareDialog.ShareModel();
        shareModel.setTitle(mDetails.getTitle());
        shareModel.setText(mDetails.getSns());
        shareModel.setImageUrl(mDetails.getCover());
        shareModel.setUrl(mDetails.getShare_qr_url());
        shareModel.setJubaoId(String.valueOf(mId));
        shareModel.setJubaoType(5);
        ClzgShareDialog dialog = ClzgShareDialog.newInstance(shareModel);
        dialog.setOnShareClickListener(new ClzgShareDialog.OnShareClickListener() {
            @Override
            public void onClickRefresh() {
                mPresenter.getDetail(mId);
            }

            @Override
            public void onShareComplete() {
                mPresenter.share(mId);
            }
        });
        dialog.show(getSupportFragmentManager(), "share");
    }

    @Override
    public void showDetailView(CollectionDetails data, int threadTimes) {
        if (data == null) {
            return;
        }
        mDetails = data;
        mBinding.tvTitle.setText(data.getTitle());
        mBinding.title.setText(data.getTitle());
        mBinding.tvPostTitle.setText(data.getTitle());
        mBinding.tvSns.setText(data.getSns());
        mBinding.tvSns.setVisibility(TextUtils.isEmpty(data.getSns()) ? View.GONE : View.VISIBLE);
        int num = data.getItemNum() == null ? 0 : data.getItemNum();
        mBinding.sbCollectionNum.setText(getString(R.string.clzg_a_format_collection_num, num));
        ImageLoader.loadImage(data.getCover(), mBinding.ivBg, R.drawable.ic_clzg_a_tag_cover);
        ImageLoader.loadImage(data.getCover(), mBinding.ivHeaderBg, R.drawable.ic_clzg_a_tag_cover);

        MemberModel member = data.getMemberModel();
        if (member != null) {
            ImageLoader.loadAvatarImage(member.getAvatar(), mBinding.vAuthor.avatar, member.getAuthIcon());
            ImageLoader.loadAvatarImage(member.getAvatar(), mBinding.avatar, member.getAuthIcon());
            mBinding.vAuthor.username.setText(member.getMember_nickname());
            mBinding.username.setText(member.getMember_nickname());
            mBinding.vAuthor.tvRemark.setText(member.getAuthInfo());
            mBinding.vAuthor.ivLevel.setNum(member.getLevel());
            mBinding.vAuthor.ivLevel.setColor(Utils.getLevelColor(this, member.getIdentification_type()));
            mBinding.vAuthor.ivLevel.setImageResource(member.getLevelIcon());
            mBinding.ivLevel.setImageResource(member.getLevelIcon());
            mBinding.vAuthor.btnAddAttention.setVisibility(View.GONE);
        }
        boolean isMe = LoginStatusUtil.isMyself(member);
        mBinding.btnSendPost.setVisibility(isMe ? View.VISIBLE : View.GONE);

        mAdapter.setData(data.getRelatedCollections());
        boolean empty = ArrayUtil.isEmpty(data.getRelatedCollections());
        mBinding.tvNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        mBinding.tvGetMore.setVisibility(!empty && mAdapter.getItemCount() < num ? View.VISIBLE : View.GONE);
        mRecommendAdapter.setData(data.getMainPostModelList());
        mBinding.rvRecommendPost.setVisibility(ArrayUtil.isEmpty(data.getMainPostModelList()) ? View.GONE : View.VISIBLE);
        invalidateOptionsMenu();
    }

    @Override
    public void showRelatedList(List<RelatedCollection> data) {
        mAdapter.setData(data);
        mBinding.tvNoData.setVisibility(ArrayUtil.isEmpty(data) ? View.VISIBLE : View.GONE);
        int num = mDetails == null || mDetails.getItemNum() == null ? 0 : mDetails.getItemNum();
        mBinding.tvGetMore.setVisibility(!ArrayUtil.isEmpty(data) && mAdapter.getItemCount() < num ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMoreRelatedList(List<RelatedCollection> data) {
        mAdapter.addAll(data);
        if (ArrayUtil.isEmpty(data)) {
            mBinding.tvGetMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(boolean state, String text) {
        if (state) {
            ToastUtils.showSuccessToast(this, text);
        } else {
            ToastUtils.showErrorToast(this, text);
        }
    }

    @Override
    public void showCommentFailed(boolean isShowAlter, String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void setConmmentFailde(String error, String type) {
        ToastUtils.showErrorToast(this, error);
    }

    @Override
    public void showProgressDialog(boolean show) {
        super.showProgress(show);
    }

    @Override
    public void showScrollToComment() {
        mBinding.vAppbar.setExpanded(false);
    }

    @Override
    public void showRelease(CollectionDetailRealese data) {
        mBinding.viewPs.getRoot().setVisibility(data == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setConmment(String type, RedPackageModel model) {
        if (model != null && model.getShow_style() == 1) {
            RedPackageDialog dialog = new RedPackageDialog();
            dialog.setData(model);
            dialog.show(getSupportFragmentManager(), "red");
        } else if (model != null && model.getShow_style() == 2) {
            HotDialog dialog = new HotDialog();
            dialog.setRedPackageModel(model);
            dialog.show(getSupportFragmentManager(), "pic");
        }
    }

    @Override
    public void showDelete(boolean state, String msg) {
        if (state) {
            deleteResult();
        } else {
            ToastUtils.showErrorToast(this, msg);
        }
    }

    @Override
    public void showDetailError(String message) {
        ToastUtils.showToast(this, message);
        if (mDetails == null) {
            mBinding.tvNoData.setVisibility(View.VISIBLE);
            mBinding.tvNoData.setText(message);
        }
    }

    @Override
    public void showWeathr(WeatherModels data) {
        mWeather = data;
        if (mMoreWindow != null) {
            mMoreWindow.setWeatherModels(data);
        }
    }

    @Override
    public void deleteResult() {
        ToastUtils.showShortToast(this, "删除成功");
        setResult(RESULT_OK);
        finish();
    }
}
