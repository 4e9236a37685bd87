/*
 * Bottom-sheet share menu that reads a ShareModel from its arguments and turns each tapped item
 * into an action. The actions are a ShareSDK web-page share to WeChat, Moments, QQ or Weibo,
 * opening PostShareUserActivity, copying or opening the link, a refresh or live-wallpaper
 * callback, a report screen, or a card screen. A successful platform share or a matching local
 * broadcast notifies OnShareClickListener.onShareComplete and closes the sheet. Report, both card
 * screens and the friend share are marked @CheckLogin and reach their bodies through LoginAspect
 * and the closure classes. Hosts create it with newInstance, then may call setData, the listener
 * setters and setOnDismissListener before show.
 */
package cn.zenribex.clzg.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.databinding.DialogClzgShareBinding;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.ui.forum.PostReportActivity;
import cn.zenribex.clzg.ui.forum.PostShareUserActivity;
import cn.zenribex.clzg.ui.picture.CardActivity;
import cn.zenribex.clzg.ui.picture.CardGuanduActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.FileTools;
import cn.zenribex.clzg.utils.GetImageCaceUtil;
import cn.zenribex.clzg.utils.SendMessageUtils;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.MemberModel;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ClzgShareDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Request codes matched in onActivityResult; a result with either code is acted on only when
     * it is RESULT_OK.
     */
    private static final int REQUEST_SEND_CIRCLE_CODE = 0X101;
    private static final int REQUEST_SELECT_FRIEND_CODE = 0X102;
    private static Annotation ajc$anno$0;
    private static Annotation ajc$anno$1;
    private static Annotation ajc$anno$2;
    private static Annotation ajc$anno$3;
    /**
     * Join point descriptions for the four wrapped methods, filled once by ajc$preClinit from the
     * static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private DialogClzgShareBinding mBinding;
    /**
     * Receives the ShareSDK outcome of share(). Every outcome uses dismissAllowingStateLoss,
     * because the callback can arrive after the host has saved its state while the user was in the
     * other app, and plain dismiss() would then throw IllegalStateException.
     */
    private PlatformActionListener mPlatformActionListener = new PlatformActionListener() {
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            // Only success notifies the host; error and cancel just close the sheet.
            if (mShareListener != null)
                mShareListener.onShareComplete();


            ToastUtils.showShortToast(getContext(), "分享完成");
            dismissAllowingStateLoss();
        }

        public void onError(Platform platform, int action, Throwable throwable) {
            ToastUtils.showShortToast(getContext(), "分享失败");
            dismissAllowingStateLoss();
        }

        public void onCancel(Platform platform, int action) {
            dismissAllowingStateLoss();
        }
    };
    /**
     * Set by setData; while it is null, the card item can only open the card screen without an
     * image.
     */
    private ArrayList<MediaPreview> data;
    /**
     * Index into data of the image used for a card; it must be in range and point at an
     * ImagePreview.
     */
    private int position;
    private int id_2;
    /**
     * Second completion path, for shares reported by local broadcast instead of
     * mPlatformActionListener. It is registered in onCreate and unregistered in onDestroy, so it
     * only hears broadcasts within that span.
     */
    private BroadcastReceiver mShareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("cn.zenribex.mkm.pay.action.SHARE".equals(intent.getAction())) {
                if (mShareListener != null)
                    mShareListener.onShareComplete();
                dismissAllowingStateLoss();
            }
        }
    };
    /**
     * Called from onDismiss before the fragment's own dismiss handling.
     */
    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * Read from the arguments in onCreate; the share, copy, open, report and friend-share paths
     * all read it.
     */
    private ShareModel mShareModel;

    /**
     * When non-null, it makes the refresh item visible and receives completion and refresh calls.
     */
    private OnShareClickListener mShareListener;

    private OnLiveClickListener onLiveClickListener;

    /**
     * Keeps the caller's list itself, so clearing the remark below also changes the caller's first
     * item. When ArrayUtil.isEmpty reports the list empty, it is stored unchanged.
     */
    public void setData(ArrayList<MediaPreview> medias, int position, int id) {
        data = medias;
        if(!ArrayUtil.isEmpty(data)) {
            medias.get(0).setRemark("");
        }
        this.position = position;
        this.id_2 = id;
    }

    /**
     * Stores the model under the "data" key that onCreate reads back; a dialog created another way
     * has no arguments, and onCreate would throw.
     */
    public static ClzgShareDialog newInstance(ShareModel shareModel) {
        Bundle args = new Bundle();
        args.putSerializable("data",shareModel);
        ClzgShareDialog fragment = new ClzgShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareModel = (ShareModel) getArguments().getSerializable("data");
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.zenribex.mkm.pay.action.SHARE");
        // Paired with the unregister in onDestroy; both look up the manager from getContext().
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mShareReceiver, filter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        // The binding outlives view destruction, so a later onCreateView reuses it. Its root must
        // first be detached from its old parent, because Android throws IllegalStateException when
        // a view that already has a parent is added again.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_clzg_share, container,
                false);
        } else {
            ViewGroup parent = (ViewGroup) mBinding.getRoot().getParent();
            if (parent != null) {
                parent.removeView(mBinding.getRoot());
            }
        }
        // Runs on every view creation, so click targets and visibility follow the current listener
        // fields.
        initView();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mShareReceiver);
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The host's listener runs before the DialogFragment base handling.
        if (onDismissListener != null)
            onDismissListener.onDismiss(dialog);

        super.onDismiss(dialog);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Returns true only when the dialog is visible while the fragment is added, so the show
     * guards below only block in that state.
     */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing() && isAdded();
    }

    /**
     * Replaces the dialog content with a freshly inflated layout and sizes it to 80% of the screen
     * height; for example, a 2000 px screen gives int(2000 * 0.8) = 1600 px. getDialog() is used
     * directly, so this must run after the dialog exists.
     */
    public void setHeight() {
        View view = View.inflate(getActivity(), R.layout.dialog_clzg_share, null);
        getDialog().setContentView(view);
        // Clearing the bottom sheet container's background lets the layout's own background show
        // through.
        getDialog().getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        View parent = (View) view.getParent();
        BottomSheetBehavior.from(parent);
        // Layout params exist only once setContentView has attached the view, which is why the
        // height is set after that call.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        DisplayMetrics metric = getResources().getDisplayMetrics();
        params.height = (int) (metric.heightPixels * 0.8);
        view.setLayoutParams(params);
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
        // When hidden here, refresh keeps its space (INVISIBLE) while live wallpaper is removed
        // (GONE); the setters below use GONE for both.
        mBinding.llInfoShareRefresh.setVisibility(mShareListener == null ? View.INVISIBLE : View.VISIBLE);
        mBinding.llInfoLiveWallper.setVisibility(onLiveClickListener == null ? View.GONE : View.VISIBLE);
        mBinding.llInfoLiveWallper.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the sheet is left as it is.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_SEND_CIRCLE_CODE:
                // Only a result that carries an Intent counts as sent; the sheet is then
                // dismissed.
                if (data != null) {
                    ToastUtils.showToast(getContext(), "发送成功");
                    dismiss();
                }
                break;
            case REQUEST_SELECT_FRIEND_CODE:
                if (data != null) {
                    // Recipients are either the chosen friends or, when that list is empty, the
                    // group named by the "groupId" extra.
                    List<FriendShipModel> selectList = (List<FriendShipModel>) data.getSerializableExtra("selectedData");
                    // Without a member, the share card (title, image, text, URL) is sent. With a
                    // member, the member is sent instead: each friend gets the URL formatted into
                    // GlobalData.URL_SHARE_USER, while a group gets the raw URL.
                    if (mShareModel.getMember() == null) {
                        if (!ArrayUtil.isEmpty(selectList))
                            SendMessageUtils.sendMessage(selectList, mShareModel.getTitle(),
                                    mShareModel.getImageUrl(), mShareModel.getText(), mShareModel.getUrl());
                        else
                            SendMessageUtils.sendMessage(data.getStringExtra("groupId"), mShareModel.getTitle(),
                                    mShareModel.getImageUrl(), mShareModel.getText(), mShareModel.getUrl());
                    } else {
                        if (!ArrayUtil.isEmpty(selectList)) {
                            for (FriendShipModel f : selectList) {
                                SendMessageUtils.sendMessage(f,
                                        mShareModel.getMember(), String.format(GlobalData.URL_SHARE_USER,
                                                mShareModel.getUrl()));
                            }
                        } else
                            SendMessageUtils.sendMessage(data.getStringExtra("groupId"),
                                    mShareModel.getMember(), mShareModel.getUrl());
                    }
                }
                // Runs for every OK result with this code, even without an Intent. The fragment is
                // hidden, not dismissed, and commitAllowingStateLoss avoids the exception a plain
                // commit raises after the host has saved its state.
                getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Platform share items leave the sheet open until mPlatformActionListener closes it. Copy,
        // open, refresh, card and cancel dismiss at once, and report dismisses only when the model
        // cannot be reported.
        int id = v.getId();
        if (id == R.id.ll_info_share_to_friend) {
            onClickShareToMkmFriend();
        } else if (id == R.id.ll_info_share_to_wechat_circle) {
            share(WechatMoments.NAME);
        } else if (id == R.id.ll_info_share_to_wechat_friend) {
            share(Wechat.NAME);
        } else if (id == R.id.ll_info_share_copy_link) {
            // Each counted action records one event with the base map before it acts.
            CountlyConstants.recordEvent("clzg_share_copy_click", CountlyConstants.getBaseMap(), 1);
            onClickCopyLink();
            dismiss();

        } else if (id == R.id.ll_info_share_open_in_brsower) {
            CountlyConstants.recordEvent("clzg_share_open_click", CountlyConstants.getBaseMap(), 1);
            onClickOpenInBrowser();
            dismiss();

        } else if (id == R.id.ll_info_share_refresh) {
            CountlyConstants.recordEvent("clzg_share_refresh_click", CountlyConstants.getBaseMap(), 1);
            onClickRefresh();
            dismiss();

        } else if (id == R.id.ll_info_share_mkm_qq) {
            share(QQ.NAME);
        } else if (id == R.id.ll_info_share_mkm_weibo) {
            share(SinaWeibo.NAME);
        } else if (id == R.id.ll_info_make_card) {
            CountlyConstants.recordEvent("clzg_share_poster_click", CountlyConstants.getBaseMap(), 1);
            // Card type 0 opens CardActivity, with the selected image when data was set. Any other
            // type needs the picture of data.get(position), so without setData no card screen opens.
            if (ShareClzgPreferences.getCardType() == 0) {
                if (data != null) {
                    goToCardHaveData();
                } else {
                    goToCardNoData();
                }
            } else if (data != null) {
                startActivity(CardGuanduActivity.newIntent(getActivity(), (ImagePreview) data.get(position)));
            }
            dismiss();
        } else if (id == R.id.tv_cancel) {
            CountlyConstants.recordEvent("clzg_share_cancel_click", CountlyConstants.getBaseMap(), 1);
            dismiss();

        } else if (id == R.id.ll_info_share_jubao) {
            goToJuBao();

        } else if (id == R.id.ll_info_live_wallper) {
            if (onLiveClickListener != null)
                onLiveClickListener.onClickLiveWallper();
        }
    }

    // Woven by AspectJ: the body runs through LoginAspect, which checks the login state first
    @CheckLogin
    private void goToJuBao() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            LoginAspect aspect = LoginAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // The closure holds this dialog and the join point; when the aspect proceeds, its run
            // calls goToJuBao_aroundBody0, which holds the real body.
            ProceedingJoinPoint proceedingJoinPoint = new GoToJuBaoClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = ClzgShareDialog.class.getDeclaredMethod("goToJuBao").getAnnotation(CheckLogin.class);
                ajc$anno$0 = annotation;
            }
            aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            // Passes on whatever the aspect or the body threw, checked exceptions included,
            // unchanged.
            throw rethrow(throwable);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Returns -1 instead of a back-stack id when the dialog is already showing, so no second
        // transaction is committed.
        if (isShowing()) return -1;
        int result = super.show(transaction, tag);
        return result;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips while isShowing() is true; otherwise super.show runs.
        if (isShowing())
            return;
        super.show(manager, tag);
        // Counted only after a show that got past the guard.
        CountlyConstants.recordEvent("clzg_share_click", CountlyConstants.getBaseMap(), 1);
    }

    /**
     * Real body of goToJuBao; it is static so the closure can call it with the dialog passed in.
     * If StringUtils.isNullOrEmpty reports jubaoId empty, an error toast shows and the sheet
     * closes. Otherwise the report screen opens and the sheet stays open.
     */
    static final void goToJuBao_aroundBody0(ClzgShareDialog clzgShareDialog, JoinPoint joinPoint) {
        CountlyConstants.recordEvent("clzg_share_report_click", CountlyConstants.getBaseMap(), 1);
        if (!StringUtils.isNullOrEmpty(clzgShareDialog.mShareModel.jubaoId))
            clzgShareDialog.getContext().startActivity(PostReportActivity.newIntent(clzgShareDialog.getContext(), clzgShareDialog.mShareModel.getJubaoId(), clzgShareDialog.mShareModel.getJubaoType()));
        else {
            ToastUtils.showErrorToast(clzgShareDialog.getContext(), "不可举报的类型");
            clzgShareDialog.dismiss();
        }
    }

    /**
     * Wrapped the same way as goToJuBao; its body, goToCardNoData_aroundBody2, opens CardActivity
     * with no image.
     */
    @CheckLogin
    private void goToCardNoData() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            LoginAspect aspect = LoginAspect.aspectOf();
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new GoToCardNoDataClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = ClzgShareDialog.class.getDeclaredMethod("goToCardNoData").getAnnotation(CheckLogin.class);
                ajc$anno$1 = annotation;
            }
            aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void goToCardNoData_aroundBody2(ClzgShareDialog clzgShareDialog, JoinPoint joinPoint) {
        clzgShareDialog.startActivity(CardActivity.newIntent(clzgShareDialog.getActivity(), null));
    }

    /**
     * Wrapped the same way; goToCardHaveData_aroundBody4 opens CardActivity with
     * data.get(position), which must be an ImagePreview at a valid index, or the lookup or cast
     * throws.
     */
    @CheckLogin
    private void goToCardHaveData() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
            LoginAspect aspect = LoginAspect.aspectOf();
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new GoToCardHaveDataClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$2;
            if (annotation == null) {
                annotation = ClzgShareDialog.class.getDeclaredMethod("goToCardHaveData").getAnnotation(CheckLogin.class);
                ajc$anno$2 = annotation;
            }
            aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void goToCardHaveData_aroundBody4(ClzgShareDialog clzgShareDialog, JoinPoint joinPoint) {
        clzgShareDialog.startActivity(CardActivity.newIntent(clzgShareDialog.getActivity(), (ImagePreview) clzgShareDialog.data.get(clzgShareDialog.position)));
    }


    private void share(String platName) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(mShareModel.getTitle());
        shareParams.setText(mShareModel.getText());
        if (TextUtils.isEmpty(mShareModel.getImageUrl())) {
            // 设置默认的分享图片
            shareParams.setImagePath(FileTools.saveDrawable(getActivity(), R.drawable.ic_launcher_app));
        } else {
            if (mShareModel.getImageUrl().startsWith("http")) {
                shareParams.setImageUrl(mShareModel.getImageUrl());
            }
            if (new GetImageCaceUtil(getActivity()).getCace(mShareModel.getImageUrl()) != null) {
                shareParams.setImagePath(new GetImageCaceUtil(getActivity()).getCace(mShareModel.getImageUrl()));
            } else {
                // 设置默认的分享图片
                shareParams.setImagePath(FileTools.saveDrawable(getActivity(), R.drawable.ic_launcher_app));
            }

        }
        // The same link serves as both the title link and the page link.
        shareParams.setTitleUrl(mShareModel.getUrl());
        shareParams.setUrl(mShareModel.getUrl());

        Platform platform = ShareSDK.getPlatform(platName);
        platform.setPlatformActionListener(mPlatformActionListener);
        platform.share(shareParams);
    }

    /**
     * Wrapped the same way as goToJuBao; onClickShareToMkmFriend_aroundBody6 opens
     * PostShareUserActivity with the model, started from the host activity.
     */
    @CheckLogin
    private void onClickShareToMkmFriend() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this);
            LoginAspect aspect = LoginAspect.aspectOf();
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new OnClickShareToMkmFriendClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$3;
            if (annotation == null) {
                annotation = ClzgShareDialog.class.getDeclaredMethod("onClickShareToMkmFriend")
                        .getAnnotation(CheckLogin.class);
                ajc$anno$3 = annotation;
            }
            aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickShareToMkmFriend_aroundBody6(ClzgShareDialog clzgShareDialog, JoinPoint joinPoint) {
        clzgShareDialog.getActivity().startActivity(PostShareUserActivity.newInstance(clzgShareDialog.getActivity(), clzgShareDialog.mShareModel));
    }


    /**
     * Tries to store the link as a URI clip and falls back to plain text if that throws; for
     * example, Uri.parse on a null URL raises NullPointerException. The toast shows even when no
     * clipboard service is returned.
     */
    private void onClickCopyLink() {
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            try {
                clipboardManager.setPrimaryClip(ClipData.newRawUri(null, Uri.parse(mShareModel.getUrl())));
            } catch (Exception e) {
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, mShareModel.getUrl()));
            }
        }
        ToastUtils.showToast(getContext(), "链接已经复制到剪贴板!");

    }

    private void onClickOpenInBrowser() {
        // TextUtils.isEmpty treats both null and "" as empty, so either does nothing.
        if (!TextUtils.isEmpty(mShareModel.getUrl())) {
            Uri webView = Uri.parse(mShareModel.getUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, webView);
            startActivity(intent);
        }
    }

    private void onClickRefresh() {
        if (mShareListener != null) {
            mShareListener.onClickRefresh();
        }
    }

    /**
     * If the view already exists, it updates at once: refresh follows the listener and live
     * wallpaper is hidden. Before that, only the field changes, and initView applies it.
     */
    public void setOnShareClickListener(OnShareClickListener shareClickListener) {
        if (mBinding != null) {
            mBinding.llInfoShareRefresh.setVisibility(shareClickListener == null ? View.GONE : View.VISIBLE);
            mBinding.llInfoLiveWallper.setVisibility(View.GONE);
        }
        mShareListener = shareClickListener;
    }

    /**
     * With a view present, live wallpaper is shown and refresh hidden regardless of the argument,
     * so when both setters run, the later one decides visibility.
     */
    public void setOnLiveClickListener(OnLiveClickListener onLiveClickListener) {
        if (mBinding != null) {
            mBinding.llInfoShareRefresh.setVisibility(View.GONE);
            mBinding.llInfoLiveWallper.setVisibility(View.VISIBLE);
        }
        this.onLiveClickListener = onLiveClickListener;
    }

    static  {
        // Fills the join point descriptions before any wrapped method can run.
        ajc$preClinit();
    }

    private static  void ajc$preClinit() {
        Factory factory = new Factory("ClzgShareDialog.java", ClzgShareDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "goToJuBao", "cn.zenribex.clzg.ui.ClzgShareDialog", "", "", "", "void"), 296);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "goToCardNoData", "cn.zenribex.clzg.ui.ClzgShareDialog", "", "", "", "void"), 308);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "goToCardHaveData", "cn.zenribex.clzg.ui.ClzgShareDialog", "", "", "", "void"), 313);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onClickShareToMkmFriend", "cn.zenribex.clzg.ui.ClzgShareDialog", "", "", "", "void"), 381);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // Casting to the type parameter lets checked throwables through without a throws clause,
        // and the return type lets callers write throw rethrow(t).
        throw (T) th;
    }

    /**
     * If it is set when the view is built, the live wallpaper item is shown, and clicking that
     * item calls it.
     */
    public interface OnLiveClickListener {

        void onClickLiveWallper();
    }

    /**
     * onShareComplete follows a successful platform share or the share broadcast; onClickRefresh
     * follows the refresh item.
     */
    public interface OnShareClickListener {

        void onShareComplete();

        void onClickRefresh();

    }

    /**
     * Share payload kept as a Serializable in the dialog arguments and passed to
     * PostShareUserActivity. Title, image URL, URL and member may be null, while text starts out
     * empty.
     */
    public static class ShareModel implements Serializable {

        /**
         * Keeps the serialized form matching this class as long as its fields stay compatible.
         */
        private static final long serialVersionUID = 8735294122106412942L;
        private String title;
        private String text = "";
        private String imageUrl;
        private String url;
        private MemberModel member;

        private int liveid;
        private int jubaoType;
        /**
         * Read directly as a field by goToJuBao_aroundBody0, and through getJubaoId for the report
         * screen.
         */
        private String jubaoId;
        private int open_type;
        private int open_type_var;
        public int getOpen_type_var() {
            return open_type_var;
        }
        public void setOpen_type_var(int var) {
            this.open_type_var = var;
        }
        public int getOpen_type() {
            return open_type;
        }
        public void setOpen_type(int open_type) {
            this.open_type = open_type;
        }
        public int getJubaoType() {
            return jubaoType;
        }

        public void setJubaoType(int jubaoType) {
            this.jubaoType = jubaoType;
        }

        public String getJubaoId() {
            return jubaoId;
        }

        public void setJubaoId(String jubaoId) {
            this.jubaoId = jubaoId;
        }

        public int getLiveid() {
            return liveid;
        }

        public void setLiveid(int liveid) {
            this.liveid = liveid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            // Never returns null, even after setText(null), so ShareSDK and sendMessage always
            // receive a string.
            return text == null ? "" : text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public MemberModel getMember() {
            return member;
        }

        public void setMember(MemberModel member) {
            this.member = member;
        }
    }

}
