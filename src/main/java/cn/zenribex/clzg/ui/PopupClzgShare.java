/*
 * Shows a bottom popup of share actions for one ShareClzgPreferences-independent ShareModel:
 * third-party platforms through ShareSDK, in-app friends, copy link, open in browser, refresh,
 * report and card making. Each click goes through onClick, which routes to a helper and then
 * dismisses the popup. Platform results come back through mPlatformActionListener, and the
 * optional OnShareClickListener is told about completed shares and refresh clicks. The host must
 * forward its activity results to onActivityResult for in-app sends to happen. The static
 * outSideTouch, link and blur flags are shared by every instance and are read on each
 * showPopupWindow.
 */
package cn.zenribex.clzg.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.databinding.DataBindingUtil;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.databinding.PopupClzgShareBinding;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.ui.forum.PostReportActivity;
import cn.zenribex.clzg.ui.forum.PostShareUserActivity;
import cn.zenribex.clzg.ui.picture.CardActivity;
import cn.zenribex.clzg.ui.picture.CardGuanduActivity;
import cn.zenribex.clzg.utils.FileTools;
import cn.zenribex.clzg.utils.GetImageCaceUtil;
import cn.zenribex.clzg.utils.SendMessageUtils;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.FriendShipModel;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopupClzgShare extends BasePopupWindow implements View.OnClickListener {
    /**
     * Request codes matched in onActivityResult; the host must use these same values when it
     * starts the matching screens for a result.
     */
    public static final int REQUEST_SEND_CIRCLE_CODE = 0x101;
    public static final int REQUEST_SELECT_FRIEND_CODE = 0x102;
    ValueAnimator valueAnimator;
    //分享内容model
    private ClzgShareDialog.ShareModel mShareModel;
    private PopupClzgShareBinding mBinding;
    private ArrayList<MediaPreview> data;
    private int id_2;
    private int position;

    public void setmShareModel(ClzgShareDialog.ShareModel mShareModel) {
        this.mShareModel = mShareModel;
    }

    /**
     * The list must be non-empty because element 0 has its remark cleared. position is later used
     * as an index into this list when a card is made, so it must be within range.
     */
    public void setData(ArrayList<MediaPreview> data, int position, int id) {
        this.data = data;
        data.get(0).setRemark("");
        this.position = position;
        id_2 = id;
    }

    /**
     * Static, so changing it affects every later popup, not only this one.
     */
    public static boolean outSideTouch = false;

    public static boolean link = false;

    public static boolean blur = false;
    //分享侦听
    private ClzgShareDialog.OnShareClickListener mShareListener;

    /**
     * The share model can be replaced later with setmShareModel; every action reads it at click
     * time, so it must be non-null by then.
     */
    public PopupClzgShare(Context context, ClzgShareDialog.ShareModel mShareModel) {
        super(context);
        this.mShareModel = mShareModel;
        setBackgroundColor(Color.TRANSPARENT);
    }


    @Override
    public View onCreateContentView() {
        // The binding is kept across calls. On reuse its root is detached from any old parent
        // first, because a view that already has a parent cannot be added again.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(getContext().getLayoutInflater(), R.layout.popup_clzg_share, null, false);
        } else {
            ViewGroup p = (ViewGroup) mBinding.getRoot().getParent();
            if (p != null) {
                p.removeView(mBinding.getRoot());
            }
        }
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.llInfoShareToFriend.setOnClickListener(this);
        mBinding.llInfoShareToWechatCircle.setOnClickListener(this);
        mBinding.llInfoShareToWechatFriend.setOnClickListener(this);
        mBinding.llInfoShareCopyLink.setOnClickListener(this);
        mBinding.llInfoShareOpenInBrsower.setOnClickListener(this);
        mBinding.llInfoShareRefresh.setOnClickListener(this);
        mBinding.llInfoShareMkmQq.setOnClickListener(this);
        mBinding.llInfoShareMkmWeibo.setOnClickListener(this);
        mBinding.tvCancel.setOnClickListener(this);
        mBinding.llInfoMakeCard.setOnClickListener(this);
        mBinding.llInfoShareJubao.setOnClickListener(this);
        // The refresh entry is shown only when a share listener exists, since onClickRefresh has
        // nothing else to notify.
        mBinding.llInfoShareRefresh.setVisibility(mShareListener == null ? View.GONE : View.VISIBLE);
    }


    @Override
    public void showPopupWindow(View anchor) {
        setBlurBackgroundEnable(blur);
        // Touches outside pass through without closing the popup when outSideTouch is set.
        // Otherwise an outside touch closes it and is not passed on.
        if (outSideTouch) {
            setOutSideTouchable(true);
            setOutSideDismiss(false);
        } else {
            setOutSideDismiss(true);
            setOutSideTouchable(false);
        }
        linkTo(link ? anchor : null);
        super.showPopupWindow(anchor);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in horizontally from one own width to the right (fromX 1 to 0) over 350 ms; the
        // dismiss animation is the exact reverse.
        Animation mShowAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        mShowAnimation.setInterpolator(new DecelerateInterpolator());
        mShowAnimation.setDuration(350);
        return mShowAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation mShowAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        mShowAnimation.setInterpolator(new DecelerateInterpolator());
        mShowAnimation.setDuration(350);
        return mShowAnimation;
    }

    private DialogInterface.OnDismissListener onDismissListener;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with non-null data does anything; cancelled or empty results are ignored
        // silently.
        if (resultCode == Activity.RESULT_OK) { //传递的结果正确执行以下内容
            switch (requestCode) {
                case REQUEST_SEND_CIRCLE_CODE: {
                    if (data != null) {
                        ToastUtils.showToast(getContext(), "发送成功");
                        dismiss();
                    }
                }
                break;
                case REQUEST_SELECT_FRIEND_CODE://选择好友
                    if (data != null) {
                        List<FriendShipModel> selectedData = (List<FriendShipModel>) data.getSerializableExtra("selectedData");
                        // With no member, the title, image, text and URL are sent as content,
                        // either to the selected friends or, if none were picked, to the returned
                        // groupId.
                        if (mShareModel.getMember() == null) {
                            if (!ArrayUtil.isEmpty(selectedData)) {
                                SendMessageUtils.sendMessage(selectedData, mShareModel.getTitle(), mShareModel.getImageUrl(), mShareModel.getText(), mShareModel.getUrl());
                            } else {
                                SendMessageUtils.sendMessage(data.getStringExtra("groupId"), mShareModel.getTitle(), mShareModel.getImageUrl(), mShareModel.getText(), mShareModel.getUrl());
                            }
                        } else {
                            if (!ArrayUtil.isEmpty(selectedData)) {
                                for (FriendShipModel model : selectedData) {
                                    // With a member, one message per selected friend is sent, with
                                    // the URL formatted into GlobalData.URL_SHARE_USER. The group
                                    // branch passes the raw URL instead.
                                    SendMessageUtils.sendMessage(model, mShareModel.getMember(), String.format(GlobalData.URL_SHARE_USER, mShareModel.getUrl()));
                                }
                            } else {
                                SendMessageUtils.sendMessage(data.getStringExtra("groupId"), mShareModel.getMember(), mShareModel.getUrl());
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Branches are tested by view id in order; ids not listed here only reach the final
        // dismiss.
        if (v.getId() == R.id.ll_info_share_to_friend) {
            onClickShareToMkmFriend();
        } else if (v.getId() == R.id.ll_info_share_to_wechat_circle) {
            share(WechatMoments.NAME);
        } else if (v.getId() == R.id.ll_info_share_to_wechat_friend) {
            share(Wechat.NAME);
        } else if (v.getId() == R.id.ll_info_share_copy_link) {
            onClickCopyLink();
            dismiss();
        } else if (v.getId() == R.id.ll_info_share_open_in_brsower) {
            onClickOpenInBrowser();
            dismiss();
        } else if (v.getId() == R.id.ll_info_share_refresh) {
            onClickRefresh();
            dismiss();
        } else if (v.getId() == R.id.ll_info_share_mkm_qq) {
            share(QQ.NAME);
        } else if (v.getId() == R.id.ll_info_share_mkm_weibo) {
            share(SinaWeibo.NAME);
        } else if (v.getId() == R.id.ll_info_make_card) {
            // Card type 0 allows a missing preview list; any other type needs the picture of
            // data.get(position), so without setData no card screen opens.
            if (ShareClzgPreferences.getCardType() == 0) {
                if (data != null)
                    getContext().startActivity(CardActivity.newIntent(getContext(), (ImagePreview) data.get(position)));
                else getContext().startActivity(CardActivity.newIntent(getContext(), null));
            } else if (data != null) {
                getContext().startActivity(CardGuanduActivity.newIntent(getContext(), (ImagePreview) data.get(position)));
            }
            dismiss();
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.ll_info_share_jubao) {
            // A report screen opens only when a report id exists; otherwise an error toast is
            // shown.
            if (!StringUtils.isNullOrEmpty(mShareModel.getJubaoId())) {
                getContext().startActivity(PostReportActivity.newIntent(getContext(), mShareModel.getJubaoId(), mShareModel.getJubaoType()));
            } else {
                ToastUtils.showErrorToast(getContext(), "不可举报的类型");
                dismiss();
            }
        }
        // Every click ends here, so the popup closes even after branches that already called
        // dismiss.
        dismiss();
    }

    //第三方分享
    private void share(String target) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // Always shares as a web page, with the model URL as both title link and target URL.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(mShareModel.getTitle());
        sp.setText(mShareModel.getText());
        // Image choice. An empty URL uses the launcher icon saved to a file. Otherwise an http(s)
        // URL is passed as a remote image, and a local path is added from the image cache or, if
        // the image is not cached, from the launcher icon, so some image path is always set.
        if (TextUtils.isEmpty(mShareModel.getImageUrl())) {
            sp.setImagePath(FileTools.saveDrawable(getContext(), R.drawable.ic_launcher_app));
        } else {
            if (mShareModel.getImageUrl().startsWith("http")) {
                sp.setImageUrl(mShareModel.getImageUrl());
            }
            if (new GetImageCaceUtil(getContext()).getCace(mShareModel.getImageUrl()) != null) {
                sp.setImagePath(new GetImageCaceUtil(getContext()).getCace(mShareModel.getImageUrl()));
            } else {
                sp.setImagePath(FileTools.saveDrawable(getContext(), R.drawable.ic_launcher_app));
            }
        }
        sp.setTitleUrl(mShareModel.getUrl());
        sp.setUrl(mShareModel.getUrl());
        // The result arrives later through mPlatformActionListener, which also closes the popup on
        // every outcome.
        Platform platform = ShareSDK.getPlatform(target);
        platform.setPlatformActionListener(mPlatformActionListener);
        platform.share(sp);  // 执行分享
    }

    /**
     * Only a completed share notifies the external listener; an error shows a failure toast and a
     * cancel just closes.
     */
    private PlatformActionListener mPlatformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            if (mShareListener != null) {
                mShareListener.onShareComplete();
            }
            ToastUtils.showShortToast(getContext(), "分享完成");
            dismiss();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtils.showShortToast(getContext(), "分享失败");
            dismiss();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            dismiss();
        }
    };

    /*分享到MKM好友*/
    @CheckLogin
    private void onClickShareToMkmFriend() {
        getContext().startActivity(PostShareUserActivity.newInstance(getContext(), mShareModel));
    }

    /*复制链接*/
    private void onClickCopyLink() {
        // The clipboard service can be null, in which case nothing is copied but the success toast
        // still shows.
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            try {
                // Tries to store the link as a raw URI. If that throws, for example when the URL
                // is null, it falls back to plain text.
                ClipData clip = ClipData.newRawUri(null, Uri.parse(mShareModel.getUrl()));
                clipboard.setPrimaryClip(clip);
            } catch (Exception e) {
                clipboard.setPrimaryClip(ClipData.newPlainText(null, mShareModel.getUrl()));
            }
        }
        ToastUtils.showToast(getContext(), "链接已经复制到剪贴板!");
    }

    /*使用浏览器打开*/
    private void onClickOpenInBrowser() {
        // An empty or null URL makes this a no-op. Any other string is handed to ACTION_VIEW as
        // is, and no check is made that an activity can handle it.
        if (!TextUtils.isEmpty(mShareModel.getUrl())) {
            Uri uri = Uri.parse(mShareModel.getUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(intent);
        }
    }

    /*刷新页面*/
    private void onClickRefresh() {
        if (mShareListener != null) {
            mShareListener.onClickRefresh();
        }
    }

    public void setOnShareClickListener(ClzgShareDialog.OnShareClickListener mShareListener) {
        // If the content view already exists, the refresh entry is updated here at once. Otherwise
        // initView applies the same rule when the view is first created.
        if (mBinding != null) {
            mBinding.llInfoShareRefresh.setVisibility(mShareListener == null ? View.GONE : View.VISIBLE);
        }
        this.mShareListener = mShareListener;
    }
}
