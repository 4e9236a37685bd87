/*
 * Shows a member's profile page. onCreate reads the member id and binds the header views;
 * MinePagePresenter then loads the member and calls showMember, which fills the header and builds
 * the column tabs from the member's type. Follow and unfollow go through the same presenter. Their
 * results in showOFFFollow and showOFFUnFollow update the cached mMember and redraw the follow
 * button and fan count without a reload. mMember stays null until showMember runs, so every click
 * that needs it is ignored until then, and the cover dialog reports a new cover through onResult.
 */
package cn.zenribex.clzg.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.adapter.MinePageAdapter;
import cn.zenribex.clzg.adapter.RelatedOfficalAdapter;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.presenter.page.MinePageContract;
import cn.zenribex.clzg.presenter.page.MinePagePresenter;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.im.model.RelatedOffical;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * 用户主页：头部是封面、头像、昵称、签名、关注/粉丝/标签数和关注按钮，下面按用户类型分栏
 * （文章、直播、合集、政民互动、官方发布、动态）。自己的主页可以点封面更换。
 */
public class MinePageActivity extends BaseActivity implements MinePageContract.IMinePageView,
        View.OnClickListener, EditMineCoverDialog.OnEditCoverListener {

    /**
     * Intent extra key for the member id. The id alone decides whether this is the user's own
     * page, before any data arrives.
     */
    private static final String KEY_MEMBER_ID = "member_id";

    private MinePageContract.IMinePagePresenter mPresenter;
    private String mMemberId;
    /**
     * Set by showMember and then changed in place by the follow and cover callbacks; it is null
     * until the first load finishes.
     */
    private MemberModel mMember;
    private LoadingDialog mLoadingDialog;

    private ImageView ivHeaderBg;
    private ImageView ivAvatar;
    private ImageView ivLevel;
    private TextView tvNickname;
    private TextView tvAuthInfo;
    private TextView tvSign;
    private TextView tvFollowNum;
    private TextView tvFansNum;
    private TextView tvTagsNum;
    private TextView tvFollow;
    private View vDynamicDot;
    private RecyclerView rvRelatedOffical;
    private RelatedOfficalAdapter mOfficalAdapter;
    private TabLayout tlColumn;
    private ViewPager vpList;

    public static Intent newIntent(Context context, String memberId) {
        Intent intent = new Intent(context, MinePageActivity.class);
        intent.putExtra(KEY_MEMBER_ID, memberId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_page);
        mMemberId = getIntent().getStringExtra(KEY_MEMBER_ID);
        initView();
        // The views are bound before the presenter starts, because initMember leads to showMember,
        // which writes to them.
        mPresenter = new MinePagePresenter(this);
        mPresenter.initMember(mMemberId);
    }

    @Override
    protected void initView() {
        MToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        ivHeaderBg = findViewById(R.id.iv_header_bg);
        ivAvatar = findViewById(R.id.iv_user_head);
        ivLevel = findViewById(R.id.iv_level);
        tvNickname = findViewById(R.id.tv_nickname);
        tvAuthInfo = findViewById(R.id.tv_auth_info);
        tvSign = findViewById(R.id.tv_sign);
        tvFollowNum = findViewById(R.id.tv_follow_num);
        tvFansNum = findViewById(R.id.tv_fans_num);
        tvTagsNum = findViewById(R.id.tv_tags_num);
        tvFollow = findViewById(R.id.tv_follow);
        vDynamicDot = findViewById(R.id.v_dynamic_dot);
        rvRelatedOffical = findViewById(R.id.rv_related_offical);
        tlColumn = findViewById(R.id.tl_column);
        vpList = findViewById(R.id.vp_list);

        // Related official accounts scroll horizontally. The list starts empty and is shown or
        // hidden by initrelatedOffical.
        rvRelatedOffical.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvRelatedOffical.setAdapter(mOfficalAdapter = new RelatedOfficalAdapter(this, null));

        findViewById(R.id.ll_follow).setOnClickListener(this);
        findViewById(R.id.ll_fans).setOnClickListener(this);
        findViewById(R.id.ll_tags).setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        ivHeaderBg.setOnClickListener(this);
        // 自己的主页不显示关注按钮
        tvFollow.setVisibility(LoginStatusUtil.isMyself(mMemberId) ? View.GONE : View.VISIBLE);
        // The new-dynamics dot is shown at start only on the user's own page, and only when the
        // preference flag is set.
        showDynamic(LoginStatusUtil.isMyself(mMemberId) && ShareClzgPreferences.isNewDynamic());
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        // Any loading dialog is dismissed before the activity is destroyed, so no window stays
        // attached to it.
        showProgressDialog(false);
        // An analytics event is recorded on leaving, and its name depends on whether the page was
        // the user's own.
        CountlyConstants.recordEvent(LoginStatusUtil.isMyself(mMemberId) ? "clzg_mine_userhome_back_click" : "clzg_userhome_back_click",
                CountlyConstants.getBaseMap(), 1);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_follow) {
            // The follow list uses list type 0 and the fans list uses type 1, the same values
            // MineFansListActivity reads.
            if (mMember != null) startActivity(MineFansListActivity.newInstance(this, mMember, 0));
        } else if (id == R.id.ll_fans) {
            if (mMember != null) startActivity(MineFansListActivity.newInstance(this, mMember, 1));
        } else if (id == R.id.ll_tags) {
            if (mMember != null) startActivity(MineTagsListActivity.newInstance(this, mMember));
        } else if (id == R.id.tv_follow) {
            if (mMember == null) return;
            // 只有 isFollow 为 1 才算已关注，再点一次就是取消关注
            if (mMember.getIsFollow() == 1) {
                mPresenter.unFollowUser(mMember.getMember_id());
            } else {
                mPresenter.followUser(mMember.getMember_id());
            }
        } else if (id == R.id.iv_header_bg) {
            // The cover can be changed only on the user's own page; on other pages the tap does
            // nothing.
            if (LoginStatusUtil.isMyself(mMemberId)) {
                new EditMineCoverDialog().show(getSupportFragmentManager(), "cover");
            }
        }
    }

    @Override
    public void showMember(MemberModel model) {
        mMember = model;
        ImageLoader.loadImage(model.getUser_bg(), ivHeaderBg, R.drawable.pyq_head_bg);
        ImageLoader.loadAvatarImage(model.getAvatar(), ivAvatar);
        // A level icon of 0 is not a valid resource id, so the level image is hidden in that case.
        int levelIcon = model.getLevelIcon();
        if (levelIcon != 0) {
            ivLevel.setVisibility(View.VISIBLE);
            ivLevel.setImageResource(levelIcon);
        } else {
            ivLevel.setVisibility(View.GONE);
        }
        tvNickname.setText(model.getMember_nickname());
        tvAuthInfo.setText(model.getAuthInfo());
        tvAuthInfo.setVisibility(TextUtils.isEmpty(model.getAuthInfo()) ? View.GONE : View.VISIBLE);
        // A null or empty signature shows a fixed placeholder text.
        if (StringUtils.isNullOrEmpty(model.getSign())) {
            tvSign.setText("这人很懒，什么也没留下~");
        } else {
            tvSign.setText(model.getSign());
        }
        tvFollowNum.setText(String.valueOf(model.getFollow()));
        tvTagsNum.setText(String.valueOf(model.getTagNum()));
        // The fan count and follow button are drawn by initFollow so the follow callbacks can
        // redraw just them. The tabs are rebuilt on every showMember call.
        initFollow();
        initTabView();
    }

    private void initFollow() {
        if (mMember == null) return;
        tvFansNum.setText(String.valueOf(mMember.getBefollow()));
        // This uses the same rule as onClick: only 1 counts as followed.
        if (mMember.getIsFollow() == 1) {
            tvFollow.setText(R.string.btn_txt_is_follow);
            tvFollow.setBackgroundResource(R.drawable.shape_is_follow_bg);
        } else {
            tvFollow.setText(R.string.btn_txt_add_follow);
            tvFollow.setBackgroundResource(R.drawable.shape_add_follow_full_bg);
        }
    }

    @Override
    public void initTabView() {
        if (mMember == null) return;
        // A null identification type is passed as an empty string. MinePageAdapter picks the
        // columns from the type together with the has-live and has-gather flags.
        String userType = mMember.getIdentification_type() == null ? "" : mMember.getIdentification_type();
        MinePageAdapter adapter = new MinePageAdapter(getSupportFragmentManager(), mMember.getMember_id(),
                userType, mMember.getHas_live(), mMember.getHas_gather());
        vpList.setAdapter(adapter);
        // Every page is kept alive so switching tabs does not rebuild them; with 4 columns, for
        // example, the limit is 4.
        vpList.setOffscreenPageLimit(adapter.getCount());
        tlColumn.setupWithViewPager(vpList);
    }

    @Override
    public void initrelatedOffical(List<RelatedOffical> officals) {
        rvRelatedOffical.setVisibility(ArrayUtil.isEmpty(officals) ? View.GONE : View.VISIBLE);
        mOfficalAdapter.setData(officals);
    }

    @Override
    public void refreshPrompt() {
        // Unlike the check in initView, this reads only the stored preference flag.
        showDynamic();
    }

    @Override
    public void showPostList(List<PostModel> list) {
    }

    @Override
    public void showDynamic() {
        showDynamic(ShareClzgPreferences.isNewDynamic());
    }

    @Override
    public void showDynamic(boolean visiable) {
        vDynamicDot.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOFFFollow(boolean isFollow, String message) {
        // On success the cached member is changed locally: the flag is set to 1 and the fan count
        // rises by one, for example from 10 to 11. Then the button and count are redrawn.
        if (isFollow) {
            mMember.setIsFollow(1);
            mMember.setBefollow(mMember.getBefollow() + 1);
            initFollow();
        } else {
            ToastUtils.showErrorToast(this, message);
        }
    }

    @Override
    public void showOFFUnFollow(boolean isFollow, String message) {
        // This mirrors the follow case: the flag is set to 0 and the fan count drops by one.
        if (isFollow) {
            mMember.setIsFollow(0);
            mMember.setBefollow(mMember.getBefollow() - 1);
            initFollow();
        } else {
            ToastUtils.showErrorToast(this, message);
        }
    }

    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            // No dialog is shown once the activity is finishing, so no window is opened for a
            // screen that is going away.
            if (isFinishing()) return;
            // The dialog is created on first use and reused after that.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
            }
            mLoadingDialog.show();
        } else if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.showErrorToast(this, message);
    }

    /**
     * 封面更换成功后回传新地址
     */
    @Override
    public void onResult(String url) {
        // The cached member is updated too, so screens opened later with mMember, such as the fans
        // list, show the new cover.
        if (mMember != null) mMember.setUser_bg(url);
        ImageLoader.loadImage(url, ivHeaderBg, R.drawable.pyq_head_bg);
    }
}
