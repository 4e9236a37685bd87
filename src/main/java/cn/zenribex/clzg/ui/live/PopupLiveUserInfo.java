/*
 * Shows a popup card for one member in a live room, with a follow button and shortcuts to that
 * member's pages. setData, or the constructor that takes a size, starts loadUserInfo. loadUserInfo
 * fetches the member through the user-info service and, on a non-null reply, stores it in
 * memberModel and fills the views through initUi. Clicks read memberModel to call the follow
 * presenter, to notify the host listener or to open other activities. The presenter answers
 * through showFollow and showUnFollow, which adjust the fan count locally and redraw the button.
 * The pending request is cancelled before each new load and on dismiss.
 */
package cn.zenribex.clzg.ui.live;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.presenter.FollowUserContract;
import cn.zenribex.clzg.presenter.FollowUserPresenter;
import cn.zenribex.clzg.ui.forum.PostReportActivity;
import cn.zenribex.clzg.ui.page.MineFansListActivity;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.ui.page.MineTagsListActivity;
import cn.zenribex.clzg.utils.Utils;
import cn.zenribex.clzg.widget.NumImageView;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.im.model.MemberModel;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

public class PopupLiveUserInfo extends BasePopupWindow implements View.OnClickListener, FollowUserContract.IFollowUserView  {
    /**
     * Built at field initialisation with this popup as its view, so the presenter's results come
     * back to showFollow and showUnFollow.
     */
    private FollowUserContract.IFollowUserPresenter mFollowUserPresenter = new FollowUserPresenter(this);
    private ImageView ivUserHead;
    private TextView tvFollowNum;
    private TextView tvFansNum;
    private TextView tvTagsNum;
    private TextView tvUserNickName;
    private TextView tvUserSign;
    private TextView tvLocation;
    private TextView tvFollow;
    private LinearLayout llcontent;

    /**
     * Member id, set by setData or by the three-argument constructor.
     */
    private String memid;

    private View contextView;
    /**
     * Last member loaded. It is null until the first non-null reply and again after an error, so
     * every click branch that needs it checks it first.
     */
    private MemberModel memberModel;
    /**
     * The request in flight, kept so dispose can cancel it.
     */
    private Disposable mDisposable;
    public String mCommentType;
    private String mLiveId;
    private NumImageView myIv;

    private TextView test;
    ValueAnimator valueAnimator;

    public void setOnFollowListener(LiveUserInfoFragment.onFollowListener onFollowListener) {
        this.onFollowListener = onFollowListener;
    }

    LiveUserInfoFragment.onFollowListener onFollowListener;

    public void setListener(LiveUserInfoFragment.OnLiveInfoClickListener listener) {
        this.listener = listener;
    }

    LiveUserInfoFragment.OnLiveInfoClickListener listener;

    /**
     * Static flags, so they are shared by every instance. showPopupWindow reads them on each show,
     * and changing them affects all popups shown afterwards.
     */
    public static boolean blur = false;
    public static boolean link = false;
    public static boolean outSideTouch = false;

    /**
     * The fetch starts only for a non-empty id. With an empty or null id the card keeps whatever
     * it showed before.
     */
    public void setData(String memid, String mLiveId) {
        this.memid = memid;
        this.mLiveId = mLiveId;
        if (!TextUtils.isEmpty(memid)) {
            loadUserInfo(memid);
        }
    }

    public PopupLiveUserInfo(Context context) {
        super(context);
        // Colour int 0 is fully transparent ARGB, so no backdrop is drawn behind the card.
        setBackgroundColor(0);
    }

    public PopupLiveUserInfo(Context context, String memid, String mLiveId) {
        super(context);
        setBackgroundColor(0);
        this.memid = memid;
        this.mLiveId = mLiveId;

    }

    /**
     * Starts loading at once from the id that is passed in.
     */
    public PopupLiveUserInfo(Context context, String memid, String mLiveId, int w, int h) {
        super(context, w, h);
        setBackgroundColor(0);
        if (!TextUtils.isEmpty(memid)) {
            loadUserInfo(memid);
        }
        this.mLiveId = mLiveId;
    }


    @Override
    public View onCreateContentView() {
        // contextView is cached, so the layout is inflated and initView binds listeners only once,
        // even if this method is called again.
        if (contextView == null) {
            contextView = createPopupById(R.layout.popup_live_user_info);
            initView();
        }

        return contextView;
    }

    @Override
    public void showPopupWindow(View anchorView) {
        // Applies the static flags before delegating. With outSideTouch set, touches outside the
        // card pass through and do not close it; otherwise a tap outside dismisses it.
        setBlurBackgroundEnable(blur);
        if (outSideTouch) {
            setOutSideTouchable(true);
            setOutSideDismiss(false);
        } else {
            setOutSideDismiss(true);
            setOutSideTouchable(false);
        }

        View linkView = null;
        // linkTo receives the anchor only when link is set; otherwise it receives null.
        if (link) {
            linkView = anchorView;
        }

        linkTo(linkView);

        // Called last, so the settings above apply to this showing.
        super.showPopupWindow(anchorView);
    }

    /**
     * Binds the views that initUi fills and sends every clickable view to onClick. The at, message
     * and report buttons and the three count rows are only needed for their clicks, so they stay
     * local.
     */
    private void initView() {
        ivUserHead = contextView.findViewById(R.id.iv_user_head);
        tvUserNickName = contextView.findViewById(R.id.tv_nickname);
        tvUserSign = contextView.findViewById(R.id.tv_sign);
        tvFansNum = contextView.findViewById(R.id.tv_fans_num);
        tvFollowNum = contextView.findViewById(R.id.tv_follow_num);
        tvTagsNum = contextView.findViewById(R.id.tv_tags_num);
        tvFollow = contextView.findViewById(R.id.tv_follow);
        TextView tvAt = contextView.findViewById(R.id.tv_at);
        TextView tvSendPrivite = contextView.findViewById(R.id.tv_send_privite);
        TextView tvReport = contextView.findViewById(R.id.tv_report);
        LinearLayout llFans = contextView.findViewById(R.id.ll_fans);
        LinearLayout llFollow = contextView.findViewById(R.id.ll_follow);
        LinearLayout llTags = contextView.findViewById(R.id.ll_tags);

        llcontent = contextView.findViewById(R.id.ll_bottomtitle);
        tvLocation = contextView.findViewById(R.id.tv_location);

        ivUserHead.setOnClickListener(this);
        llFans.setOnClickListener(this);
        llFollow.setOnClickListener(this);
        llTags.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        tvAt.setOnClickListener(this);
        tvSendPrivite.setOnClickListener(this);
        tvReport.setOnClickListener(this);

        myIv = contextView.findViewById(R.id.iv_level);

    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // Cancels the fetch, so a late reply does not update a card that is no longer shown.
        dispose();
    }

    private void dispose() {
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    private void loadUserInfo(String uid) {
        // Cancels any earlier request first, so a slower older reply cannot overwrite a newer
        // member.
        dispose();

        HashMap<String, Object> params = new HashMap<>();
        // The same id is sent under both keys.
        params.put("uid", uid);
        params.put("mid", uid);
        mDisposable = HttpServiceFactory.getUserInfoService().getUserInfo(
                params)
                .compose(RxSchedulers.<MemberModel>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MemberModel>() {
                    @Override
                    public void onErrorResponse(String message, boolean isNetError, int errorCode) {
                        // Only memberModel is cleared. The texts already on screen stay, and the
                        // click branches that need a member do nothing.
                        memberModel = null;
                    }

                    // memberModel is only replaced when the reply holds data. On a null reply the
                    // previous member's data stays in place; on an error memberModel is cleared.
                    @Override
                    public void onResponse(MemberModel result, String message) {
                        if (result == null) {
                            return;
                        }

                        memberModel = result;
                        initUi(result);
                    }
                });
    }

    private void initUi(MemberModel memberModel) {
        // The avatar loads only when an identification type is present. The type is parsed as an
        // int, so it must be numeric text.
        if (!TextUtils.isEmpty(memberModel.getIdentification_type()))
            ImageLoader.loadAvatarImage(memberModel.getAvatar(), ivUserHead,memberModel.getAuthIcon(),Integer.parseInt(memberModel.getIdentification_type()));
        // With no nickname the previous text stays in place.
        if (!StringUtils.isNullOrEmpty(memberModel.getMember_nickname())) {
            tvUserNickName.setText(memberModel.getMember_nickname());
        }
        // An empty or null sign shows a fixed placeholder text instead.
        if (StringUtils.isNullOrEmpty(memberModel.getSign())) {
            tvUserSign.setText("这人很懒，什么也没留下~");
        } else {
            tvUserSign.setText(memberModel.getSign());
        }
        // The area row is hidden when the area is empty, but its text is still set.
        if (TextUtils.isEmpty(memberModel.getMember_area())) {
            llcontent.setVisibility(View.GONE);
        } else {
            llcontent.setVisibility(View.VISIBLE);
        }
        tvLocation.setText(memberModel.getMember_area());

        // Concatenating with an empty string turns each count into a String before setText.
        tvFansNum.setText(memberModel.getBefollow() + "");
        tvFollowNum.setText(memberModel.getFollow() + "");
        tvTagsNum.setText(memberModel.getTagNum() + "");
        // The level badge takes its number from the level, its colour from the identification type
        // and its image from the level icon.
        myIv.setNum(memberModel.getLevel());

        myIv.setColor(Utils.getLevelColor(getContext(), memberModel.getIdentification_type()));
        myIv.setImageResource(memberModel.getLevelIcon());
        initFollow();
    }

    /**
     * Requires memberModel to be non-null. isFollow 1 means the member is already followed; any
     * other value shows the follow prompt. The fan count is refreshed here too, because following
     * or unfollowing changes it.
     */
    private void initFollow() {
        if (memberModel.getIsFollow() == 1) {
            tvFollow.setText(R.string.btn_txt_is_follow);
            tvFollow.setTextColor(Color.parseColor("#ff333333"));
        } else {
            tvFollow.setText("+关注");
            tvFollow.setTextColor(Color.parseColor("#ff3896f0"));
        }
        tvFansNum.setText(memberModel.getBefollow() + "");
    }

    @Override
    public void onClick(View v) {
        // One handler serves every view registered in initView, told apart by view id.
        switch (v.getId()) {
            case R.id.tv_follow:
                // user info may not have loaded yet
                if (memberModel == null) {
                    break;
                }
                // Toggles based on the current state. The result arrives later in showFollow or
                // showUnFollow, which is where the button changes.
                if (memberModel.getIsFollow() == 1) {
                    mFollowUserPresenter.unFollowUser(memberModel.getMember_id());
                } else {
                    mFollowUserPresenter.followUser(memberModel.getMember_id());
                }
                break;
            // The at and message buttons dismiss the card even when no listener is set or no
            // member is loaded.
            case R.id.tv_at:
                if (listener != null && memberModel != null) {
                    listener.onAtClick(memberModel.getMember_nickname(), memberModel.getMember_username());
                }
                dismiss();
                break;
            case R.id.tv_send_privite:
                if (listener != null && memberModel != null) {
                    listener.onPriviteClick(memberModel.getMember_username());
                }
                dismiss();
                break;
            // The fans row and the follow row open the same list activity and differ only in the
            // mode argument: 1 here, 0 for the follow row. These rows dismiss only when a member
            // is loaded.
            case R.id.ll_fans:
                if (memberModel != null) {
                    getContext().startActivity(MineFansListActivity.newInstance(getContext(), memberModel, 1));
                    dismiss();
                }

                break;
            case R.id.ll_follow:
                if (memberModel != null) {
                    getContext().startActivity(MineFansListActivity.newInstance(getContext(), memberModel, 0));
                    dismiss();
                }
                break;
            case R.id.ll_tags:
                if (memberModel != null) {
                    getContext().startActivity(MineTagsListActivity.newInstance(getContext(), memberModel));
                    dismiss();
                }
                break;

            // The card is dismissed before the member check, so a tap on the avatar always closes
            // it.
            case R.id.iv_user_head:
                dismiss();
                if (memberModel != null) {
                    getContext().startActivity(MinePageActivity.newIntent(getContext(), memberModel.getMember_id()));
                }
                break;
            case R.id.tv_report:
                if (memberModel != null) {
                    // The report carries the live id, not the member id.
                    getContext().startActivity(PostReportActivity.newIntent(getContext(), mLiveId, 4));
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the card in from one full parent width to the right (x from 1.0 to 0 of the
        // parent) over 350 ms, slowing toward the end. The vertical position is unchanged.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        ta.setInterpolator(new DecelerateInterpolator());
        ta.setDuration(350);
        return ta;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // The reverse of the show animation: the card slides out to the right by one parent width.
        TranslateAnimation tar = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        tar.setInterpolator(new DecelerateInterpolator());
        tar.setDuration(350);
        return tar;
    }

    @Override
    public void showFollow(boolean success, String msg) {
        // On success the count is adjusted locally instead of reloading. For example, 10 fans
        // becomes 11 and isFollow becomes 1, then the button is redrawn and the host is told. A
        // failed call changes nothing.
        if (success) {
            memberModel.setBefollow(memberModel.getBefollow() + 1);
            memberModel.setIsFollow(1);
            initFollow();
            if (onFollowListener != null) {
                onFollowListener.follow();
            }
        }
    }

    @Override
    public void showUnFollow(boolean success, String msg) {
        if (success) {
            // The mirror of showFollow: for example, 11 fans becomes 10 and isFollow becomes 0
            // before the host is notified.
            memberModel.setBefollow(memberModel.getBefollow() - 1);
            memberModel.setIsFollow(0);
            initFollow();
            if (onFollowListener != null) {
                onFollowListener.unfollow();
            }
        }
    }

    /**
     * The progress callbacks from the presenter contract are accepted and ignored.
     */
    @Override
    public void showProgress(boolean shown) {

    }

    @Override
    public void showProgressDialog(boolean shown) {

    }

}
