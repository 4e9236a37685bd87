/*
 * Shows one user's profile card as a bottom sheet, with follow, mention, private message, report
 * and navigation actions. newInstance stores the uid in the arguments. onCreateDialog builds the
 * sheet and calls initView, which binds views, wires clicks and starts loadUserInfo; the response
 * is kept in memberModel and drawn by initUi. Follow taps go to FollowUserPresenter, whose
 * showFollow and showUnFollow callbacks update memberModel and the button and then tell
 * onFollowListener. The request handle lives in mDisposable, which loadUserInfo and dispose share
 * and which is cancelled on detach.
 */
package cn.zenribex.clzg.ui.live;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the follow view callbacks so that FollowUserPresenter, built with this fragment as
 * its view, can report results back here.
 */
public class LiveUserInfoFragment extends BottomSheetDialogFragment implements View.OnClickListener, FollowUserContract.IFollowUserView {
    private BottomSheetBehavior mBehavior;
    private View contextView;
    private ImageView ivUserHead;
    private TextView tvUserNickName;
    private TextView tvUserSign;
    private TextView tvFansNum;
    private TextView tvFollowNum;
    private TextView tvTagsNum;
    private TextView tvFollow;
    private TextView tvLocation;
    private NumImageView myIv;
    private LinearLayout llcontent;
    private FollowUserContract.IFollowUserPresenter mFollowUserPresenter;

    /**
     * The live id is not part of the arguments, so callers must set it apart from newInstance; it
     * is read only when the report screen is opened.
     */
    public void setmLiveId(String mLiveId) {
        this.mLiveId = mLiveId;
    }

    private String mLiveId;

    /**
     * Holds the single in-flight user info request; loadUserInfo replaces it and dispose cancels
     * it.
     */
    private Disposable mDisposable;

    /**
     * Cancels only a request that is still live; a null or already disposed handle is left alone,
     * so repeated calls do nothing extra.
     */
    private void dispose() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling on detach stops a late response from running initUi against the views of a
        // sheet that is no longer attached.
        dispose();
    }

    /**
     * Stays null until a non-null response arrives; the click handlers check it, so taps made
     * before loading finishes do nothing apart from dismissing for @ and private message.
     */
    private MemberModel memberModel;

    /**
     * The uid is stored under the key "data", which initView reads back; an empty or missing uid
     * means no request is made and no user info is filled in.
     */
    public static LiveUserInfoFragment newInstance(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("data", uid);
        LiveUserInfoFragment fragment = new LiveUserInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pan mode shifts the window instead of resizing it when a soft keyboard opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.CommentBottomSheetStyle);
        // The view is inflated with no parent and then set as the dialog content; only after that
        // is its parent the sheet container that BottomSheetBehavior.from needs, so this order
        // must hold.
        contextView = View.inflate(getContext(), R.layout.fragment_live_user_info, null);
        dialog.setContentView(contextView);
        mBehavior = BottomSheetBehavior.from((View) contextView.getParent());
        Display display = getActivity().getWindowManager()
                .getDefaultDisplay();
        // 折叠状态下显示半屏高度
        mBehavior.setPeekHeight((display.getHeight() / 2));
        // The presenter is created before initView so it exists by the time any click reaches
        // onClick.
        mFollowUserPresenter = new FollowUserPresenter(this);
        // Clearing the sheet container's default background leaves only the inflated layout's own
        // background visible.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //初始化控件
        initView();
        // Starting collapsed shows the sheet at the peek height set above, not fully expanded.
        mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * The same id is sent as both uid and mid. Any earlier request is cancelled first so only the
     * newest response fills the views; errors are ignored and leave the views as they were.
     */
    private void loadUserInfo(String uid) {
        dispose();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("mid", uid);
        mDisposable = HttpServiceFactory.getUserInfoService().getUserInfo(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MemberModel>() {
                    @Override
                    public void onResponse(@Nullable MemberModel model, String message) {
                        // A null model leaves memberModel unchanged, so if nothing had loaded
                        // before, the click handlers keep ignoring taps.
                        if (model == null) {
                            return;
                        }
                        memberModel = model;
                        initUi(memberModel);

                    }

                    @Override
                    public void onErrorResponse(@NotNull String message, boolean hasLogined, int code) {
                    }
                });
    }

    /**
     * The avatar is loaded only when identification_type is non-empty, because that string is
     * parsed as an int for the image loader.
     */
    private void initUi(MemberModel memberModel) {
        if (!TextUtils.isEmpty(memberModel.getIdentification_type())) {
            ImageLoader.loadAvatarImage(memberModel.getAvatar(), ivUserHead, memberModel.getAuthIcon(), Integer.parseInt(memberModel.getIdentification_type()));
        }
        tvUserNickName.setText(memberModel.getMember_nickname());
        if (StringUtils.isNullOrEmpty(memberModel.getSign())) {
            tvUserSign.setText("这人很懒，什么也没留下~");
        } else {
            tvUserSign.setText(memberModel.getSign());
        }
        // Concatenating with an empty string turns the counts into text; passing an int straight
        // to setText would be taken as a string resource id.
        tvFansNum.setText("" + memberModel.getBefollow());
        tvFollowNum.setText("" + memberModel.getFollow());
        tvTagsNum.setText("" + memberModel.getTagNum());
        // An empty area hides the whole location row, but the text is still set.
        llcontent.setVisibility(TextUtils.isEmpty(memberModel.getMember_area())?View.GONE:View.VISIBLE);
        tvLocation.setText(memberModel.getMember_area());
        myIv.setNum(memberModel.getLevel());
        // The level badge colour comes from the identification type, not from the level number.
        myIv.setColor(Utils.getLevelColor(getActivity(), memberModel.getIdentification_type()));
        myIv.setImageResource(memberModel.getLevelIcon());
        initFollow();
    }

    /**
     * Reads memberModel, so it may run only after a model has been stored; it is called after
     * loading and after each successful follow or unfollow. An isFollow of 1 shows the followed
     * state in dark grey, any other value shows the follow button in blue.
     */
    private void initFollow() {
        if (memberModel.getIsFollow() == 1) {
            tvFollow.setText(R.string.btn_txt_is_follow);
            tvFollow.setTextColor(Color.parseColor("#ff333333"));
        } else {
            tvFollow.setText("+关注");
            tvFollow.setTextColor(Color.parseColor("#ff3896f0"));
        }
        // The fans count is refreshed here as well because follow and unfollow change it.
        tvFansNum.setText("" + memberModel.getBefollow());
    }

    /**
     * Only views used again later are kept in fields; the @, private message, report and row views
     * are locals because they only need a click listener.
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
        llcontent = contextView.findViewById(R.id.ll_bottomtitle);
        tvLocation = contextView.findViewById(R.id.tv_location);
        LinearLayout llFans = contextView.findViewById(R.id.ll_fans);
        LinearLayout llFollow = contextView.findViewById(R.id.ll_follow);
        LinearLayout llTags = contextView.findViewById(R.id.ll_tags);
        ivUserHead.setOnClickListener(this);
        llFans.setOnClickListener(this);
        llFollow.setOnClickListener(this);
        llTags.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        tvAt.setOnClickListener(this);
        tvSendPrivite.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        // getArguments must not be null here, which holds when the fragment was made through
        // newInstance.
        String data = getArguments().getString("data");
        if (!TextUtils.isEmpty(data)) {
            loadUserInfo(data);
        }
        // initUi reads myIv, so this lookup must be done before the response of the request
        // started above is delivered.
        myIv = contextView.findViewById(R.id.iv_level);
    }

    /**
     * Receives @ and private message taps; when it is null those taps only dismiss the sheet.
     */
    OnLiveInfoClickListener listener;

    public OnLiveInfoClickListener getListener() {
        return listener;
    }

    public void setListener(OnLiveInfoClickListener listener) {
        this.listener = listener;
    }

    public String mCommentType;

    /**
     * Dispatches on view id. Follow picks follow or unfollow from the current isFollow, and counts
     * change only when the presenter reports back. @ and private message always dismiss, even
     * without a listener or model; the list, profile and report actions open a screen and keep the
     * sheet open.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_follow) {
            if (memberModel != null) {
                if (memberModel.getIsFollow() == 1) {
                    mFollowUserPresenter.unFollowUser(memberModel.getMember_id());
                } else {
                    mFollowUserPresenter.followUser(memberModel.getMember_id());
                }
            }
        } else if (id == R.id.tv_at) {
            if (listener != null && memberModel != null) {
                listener.onAtClick(memberModel.getMember_nickname(), memberModel.getMember_username());
            }
            dismiss();
        } else if (id == R.id.tv_send_privite) {
            if (listener != null && memberModel != null) {
                listener.onPriviteClick(memberModel.getMember_username());
            }
            dismiss();
        } else if (id == R.id.ll_fans) {
            if (memberModel != null) {
                startActivity(MineFansListActivity.newInstance(getActivity(), memberModel, 1));
            }
        } else if (id == R.id.ll_follow) {
            if (memberModel != null) {
                startActivity(MineFansListActivity.newInstance(getActivity(), memberModel, 0));
            }
        } else if (id == R.id.ll_tags) {
            if (memberModel != null) {
                startActivity(MineTagsListActivity.newInstance(getActivity(), memberModel));
            }
        } else if (id == R.id.iv_user_head) {
            if (memberModel != null) {
                startActivity(MinePageActivity.newIntent(getActivity(), memberModel.getMember_id()));
            }
        } else if (id == R.id.tv_report) {
            if (memberModel != null) {
                // The report targets the live id set through setmLiveId with type 4, not the
                // member id, yet it still waits for memberModel to be loaded.
                startActivity(PostReportActivity.newIntent(getActivity(), mLiveId, 4));
            }
        }
    }

    /**
     * Optional; told about each successful follow or unfollow so the caller can mirror the change.
     */
    onFollowListener onFollowListener;

    public void setOnFollowListener(onFollowListener onFollowListener) {
        this.onFollowListener = onFollowListener;
    }

    public interface onFollowListener {
        void follow();

        void unfollow();
    }

    /**
     * Callers receive the shown user's nickname and username and handle the mention or chat
     * themselves.
     */
    public interface OnLiveInfoClickListener {
        void onAtClick(String userNickName, String userName);

        void onPriviteClick(String userName);
    }

    /**
     * Progress callbacks from the presenter have no visible effect in this sheet.
     */
    @Override
    public void showProgress(boolean bool) {

    }

    @Override
    public void showFollow(boolean isSuccess, @Nullable String msg) {
        // Failures change nothing. On success the fans count rises by one, for example 10 becomes
        // 11, and the button switches to the followed state without reloading the user.
        if (isSuccess) {
            memberModel.setBefollow(memberModel.getBefollow() + 1);
            memberModel.setIsFollow(1);
            initFollow();
            if (onFollowListener != null) {
                onFollowListener.follow();
            }
        }
    }

    @Override
    public void showUnFollow(boolean isSuccess, @Nullable String msg) {
        if (isSuccess) {
            // Mirror of showFollow: 11 fans become 10 and isFollow is set to 0.
            memberModel.setBefollow(memberModel.getBefollow() - 1);
            memberModel.setIsFollow(0);
            initFollow();
            if (onFollowListener != null) {
                onFollowListener.unfollow();
            }
        }
    }

    @Override
    public void showProgressDialog(boolean isShow) {

    }
}
