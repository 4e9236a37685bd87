/*
 * Runs the anchor's camera live-stream screen in either a portrait or a landscape layout, chosen
 * by the "is_landscape" intent extra and later switched with gotoFullscreen/gotoNormalScreen, all
 * driven by mRotaion. The base activity's mLiveRoom does the actual pushing; this subclass adds
 * the local preview, beauty defaults, background-music controls, flash, log overlay, audience
 * avatars and the member-count label. Linked-in anchors are tracked in mPusherList and paired with
 * remote video views from mPlayerVideoViewList, so onAnchorEnter and onDoAnchorExit must keep the
 * two in step. Join requests are queued through mMainHandler so that only one confirmation dialog
 * is open at a time.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.anchor;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.zenribex.clzg.R;
import cn.zenribex.clzg.config.GlobalData;
import cn.zenribex.clzg.model.LiveDetails;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.thirdpart.tencent.liteav.demo.lvb.liveroom.IMLVBLiveRoomListener;
import cn.zenribex.clzg.thirdpart.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.AnchorInfo;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.LianMaiLiveListFragment;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.PopupLinkMicLiveList;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.anchor.music.TCAudioControl;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.anchor.music.TCAudioControlLand;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.audience.IAudienceClickListener;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.msg.TCSimpleUserInfo;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.report.TCELKReportMgr;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.utils.TCUtils;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.widget.TCUserAvatarListAdapter;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.widget.beauty.LiveRoomBeautyKit;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.widget.video.TCVideoView;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.widget.video.TCVideoViewMgr;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.login.TCUserMgr;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.ui.live.LivePostListFragment;
import cn.zenribex.clzg.ui.live.PopupLivePostList;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.common.utils.ToastUtils;

import com.tencent.liteav.demo.beauty.BeautyPanel;
import com.tencent.liteav.demo.beauty.BeautyParams;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 视频推流界面。
 * <p>
 * 手机摄像头推流、分享直播链接、直播间消息列表
 */
public class TCCameraAnchorActivity extends TCBaseAnchorActivity
{
    private static final String TAG = TCCameraAnchorActivity.class.getSimpleName();

    /**
     * Tracks the torch state. It is flipped only after enableTorch reports success, so it always
     * matches the state last applied.
     */
    private boolean mFlashOn   = false;
    private boolean mShowLog   = false;    // 是否显示log日志

    /**
     * Lends out one remote video view per linked userID and takes it back on exit. It is set to
     * null in onDestroy.
     */
    private TCVideoViewMgr      mPlayerVideoViewList;   // 小主播画面的View链表管理器
    private ImageView           mRecordBall;            // 红色按钮
    private TXCloudVideoView    mTXCloudVideoView;      // 本地预览的View
    private ImageView           mHeadIcon;              // head icon
    public TextView            mMemberCount;
    private TextView            mBroadcastTime;         // 直播时间
    private Button              mFlashView;             // 闪光灯
    private TCUserAvatarListAdapter mAvatarListAdapter; // list 适配器。
    private RecyclerView        mUserAvatarList;        // 头像列表的控件
    private TCAudioControl      mAudioCtrl;             // 背景音
    private TCAudioControlLand      mAudioCtrlland;             // 背景音（横屏）
    private LinearLayout        mAudioPluginLayout;     // 背景音插件
    private BeautyPanel         mBeautyControl;
    /**
     * Anchors currently linked in, matched case-insensitively by userID with no duplicates. Its
     * size enforces the limit of three in onRequestJoinAnchor and is passed to the list popups.
     */
    private List<AnchorInfo>    mPusherList;
    /**
     * True while a join-request dialog is open. It is read and written only in runnables and
     * dialog callbacks on the main thread.
     */
    private boolean             mPendingRequest;
    /**
     * Repeating alpha animation on the record ball. It stays null until onCreateRoomSuccess.
     */
    private ObjectAnimator      mObjAnim;
    private RelativeLayout rlLianmai;
    private LinearLayout llComment;
    private ImageView ivRotation,ivBack;
    /**
     * 1 means the landscape layout and 0 means portrait. Every branch that touches mAudioCtrlland
     * checks it, because that control is looked up only in the landscape layout.
     */
    private int mRotaion=0;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Placed before super.onCreate so the beauty theme is in force before any view is
        // inflated.
        setTheme(R.style.BeautyTheme);
        super.onCreate(savedInstanceState);
        TCELKReportMgr.getInstance().reportELK("camera_push", TCUserMgr.getInstance().getUserId(), 0, "摄像头推流", null);
        mPusherList = new ArrayList<>();
        // Wraps the base class's mLiveRoom so the beauty panel drives the pusher's beauty
        // settings. It relies on mBeautyControl having already been found in initView by this
        // point.
        LiveRoomBeautyKit beautyKit = new LiveRoomBeautyKit(mLiveRoom);
        mBeautyControl.setProxy(beautyKit);
        // Makes the status and navigation bars transparent so the camera preview can draw behind
        // them.
        transparencyBar(this);
    }


    @Override
    protected void initView()
    {
        // A missing extra defaults to 0, which gives the portrait layout.
        mRotaion= getIntent().getIntExtra("is_landscape",0);
        if(mRotaion==1){
            setContentView(R.layout.activity_camera_anchor_lanscape);
            // The landscape layout also locks the screen orientation so that it matches the
            // layout's design.
            JZUtils.setRequestedOrientation(TCCameraAnchorActivity.this, Jzvd.FULLSCREEN_ORIENTATION);
        }else if(mRotaion==0){
            setContentView(R.layout.activity_camera_anchor);
        }
        // Called only after setContentView, so any view lookups in the base class find views from
        // the chosen layout.
        super.initView();
        mTXCloudVideoView = findViewById(R.id.anchor_video_view);
        mTXCloudVideoView.setLogMargin(10, 10, 45, 55);
        mUserAvatarList = findViewById(R.id.anchor_rv_avatar);
        // The adapter is given the current user's ID. The click listener below opens the list UI
        // for one tapped audience member.
        mAvatarListAdapter = new TCUserAvatarListAdapter(this, TCUserMgr.getInstance().getUserId(),
                new IAudienceClickListener() {
                    @Override
                    public void onUserHeadClick(String userId) {
                        // Builds a list of at most one entry: the first avatar whose userid equals
                        // the tapped ID, tagged with the "group_id" extra. If nothing matches, the
                        // list is empty.
                        List<TCSimpleUserInfo> list=new ArrayList<>();
                        for (TCSimpleUserInfo tcSimpleUserInfo : mAvatarListAdapter.getmUserAvatarList()) {
                            if(userId.equals(tcSimpleUserInfo.userid)){
                                tcSimpleUserInfo.setQunId(getIntent().getStringExtra("group_id"));
                                list.add(tcSimpleUserInfo);
                                break;
                            }
                        }
                        if(mRotaion==1){
                            // The landscape popup is created once and reused. Because its
                            // constructor runs only the first time, setDataList refreshes its data
                            // on every tap.
                            if (popupLinkMicLiveList==null) {
                                popupLinkMicLiveList=new PopupLinkMicLiveList(TCCameraAnchorActivity.this,list, mPusherList.size(), mLiveRoom);
                                popupLinkMicLiveList.setPopupGravity(Gravity.LEFT);
                                popupLinkMicLiveList.setHeight(GlobalData.HEADSCREEN_WIDTH);
                            }
                            popupLinkMicLiveList.setDataList(list, mPusherList.size());
                            popupLinkMicLiveList.linkTo(findViewById(R.id.view_fake));
                            popupLinkMicLiveList.showPopupWindow(findViewById(R.id.view_fake));
                            // Lets the window extend beyond the screen bounds while the popup
                            // shows. The check avoids touching a window that is finishing or
                            // absent.
                            if (!isFinishing()&&getWindow()!=null){
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                            }
                            delayedHide(100);
                        }else {
                            // Portrait mode builds a new fragment on every tap, passing the room
                            // and the current linked-anchor count.
                            LianMaiLiveListFragment lianMaiLiveListFragment = LianMaiLiveListFragment.newInstance(list);
                            lianMaiLiveListFragment.setMlvbLiveRoom(mLiveRoom);
                            lianMaiLiveListFragment.setUserCount(mPusherList.size());
                            lianMaiLiveListFragment.show(getSupportFragmentManager(), "lianmailist");
                        }
                    }
                }
                );
        mUserAvatarList.setAdapter(mAvatarListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Avatars scroll in a single horizontal row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mUserAvatarList.setLayoutManager(layoutManager);
        mFlashView = (Button) findViewById(R.id.anchor_btn_flash);
        mBroadcastTime = (TextView) findViewById(R.id.anchor_tv_broadcasting_time);
        mBroadcastTime.setText(String.format(Locale.US, "%s", "00:00:00"));
        mRecordBall = (ImageView) findViewById(R.id.anchor_iv_record_ball);
        // The record ball starts hidden; startRecordAnimation only changes its alpha and never its
        // visibility.
        mRecordBall.setVisibility(View.GONE);
        mHeadIcon = findViewById(R.id.anchor_iv_head_icon);
        showHeadIcon(mHeadIcon, mAvatarPicUrl);
        mMemberCount = (TextView) findViewById(R.id.anchor_tv_member_counts);
        // Initial text from the base class's total count. updateMemberCount and the join/quit
        // handlers later replace it with other formats.
        mMemberCount.setText("在线人数" + mTotalMemberCount);
        mAudioCtrl = (TCAudioControl) findViewById(R.id.anchor_audio_control);
        if(mRotaion==1){
            // Exists only in the landscape layout. In portrait this stays null, and the landscape
            // checks elsewhere keep code from using it.
            mAudioCtrlland = (TCAudioControlLand) findViewById(R.id.anchor_audio_control_land);

        }
        mAudioPluginLayout = (LinearLayout) findViewById(R.id.anchor_ll_audio_plugin);
        mBeautyControl = (BeautyPanel) findViewById(R.id.beauty_panel);
        rlLianmai=findViewById(R.id.layout_live_pusher_info);
        rlLianmai.setOnClickListener(this);
        // The kick callback first removes the user from mPusherList and recycles its view via
        // onAnchorExit. It then always asks the room to kick the user, even when no matching entry
        // was found.
        mPlayerVideoViewList = new TCVideoViewMgr(this, new TCVideoView.OnRoomViewListener() {
            @Override
            public void onKickUser(String userId) {
                if (userId != null) {
                    for (AnchorInfo pusherInfo : mPusherList) {
                        if (userId.equalsIgnoreCase(pusherInfo.userID)) {
                            // 下麦
                            onAnchorExit(pusherInfo);
                            break;
                        }
                    }
                    // 连麦观众被踢
                    mLiveRoom.kickoutJoinAnchor(userId);
                }
            }
        });
        llComment=findViewById(R.id.ll_comment);
        ivRotation=findViewById(R.id.iv_rotaion);
        ivRotation.setOnClickListener(this);
        ivBack=findViewById(R.id.iv_back);
        // The back arrow, visible only in fullscreen, returns to portrait.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoNormalScreen();
            }
        });
    }

    /**
     * Switches to landscape in place without reloading the layout, so mAudioCtrlland stays as
     * initView found it. It widens the comment area to 280 dp and hides the message list.
     */
    public void gotoFullscreen() {
        mRotaion=1;
        JZUtils.hideStatusBar(this);
        JZUtils.setRequestedOrientation(this, Jzvd.FULLSCREEN_ORIENTATION);
        JZUtils.hideSystemUI(this);
        ViewGroup.LayoutParams layoutParams = llComment.getLayoutParams();
        layoutParams.width= TCUtils.dp2pxConvertInt(this,280);
        llComment.setLayoutParams(layoutParams);
        ivRotation.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        mLvMessage.setVisibility(View.GONE);
    }

    /**
     * Restores portrait orientation and the message list, and narrows the comment area back to 120
     * dp. The landscape popups are not touched here.
     */
    public void gotoNormalScreen() {
        Log.i(TAG, "quit Fullscreen");
        mRotaion=0;
        JZUtils.setRequestedOrientation(this, Jzvd.NORMAL_ORIENTATION);
        ivRotation.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.GONE);
        mLvMessage.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = llComment.getLayoutParams();
        layoutParams.width=TCUtils.dp2pxConvertInt(this,120);
        llComment.setLayoutParams(layoutParams);
    }

    @Override
    protected void updateMemberCount() {
        super.updateMemberCount();
        // Uses the string resource with the current count, unlike the plain-concatenation text set
        // by the join and quit handlers.
        mMemberCount.setText(getString(R.string.clzg_live_onnline_num,mCurrentMemberCount));
    }

    private void showHeadIcon(ImageView view, String url) {
        ImageLoader.loadAvatarImage(url, view);
    }

    @Override
    protected void onDestroy()
    {
        // After the base teardown, stops the animation and releases all remote views. Removing all
        // handler callbacks also cancels pending join-request runnables, including the 10-second
        // dialog auto-dismiss.
        super.onDestroy();
        stopRecordAnimation();
        mPlayerVideoViewList.recycleVideoView();
        // Set to null after recycling, so no further remote views can be handed out from this
        // activity.
        mPlayerVideoViewList = null;
        if (null != mMainHandler) {
            mMainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void startPublish()
    {
        mAudioCtrl.setPusher(mLiveRoom);
        if(mRotaion==1) mAudioCtrlland.setPusher(mLiveRoom);
        mTXCloudVideoView.setVisibility(View.VISIBLE);
        mLiveRoom.startLocalPreview(true, mTXCloudVideoView,mRotaion);

        BeautyParams params = new BeautyParams();
        mLiveRoom.getBeautyManager().setBeautyStyle(params.mBeautyStyle);
        mLiveRoom.getBeautyManager().setBeautyLevel(params.mBeautyLevel);
        mLiveRoom.getBeautyManager().setWhitenessLevel(params.mWhiteLevel);
        mLiveRoom.getBeautyManager().setRuddyLevel(params.mRuddyLevel);
        mLiveRoom.getBeautyManager().setFaceSlimLevel(params.mFaceSlimLevel);
        mLiveRoom.getBeautyManager().setEyeScaleLevel(params.mBigEyeLevel);

        // Without record permission, the base publish step is skipped. onRequestPermissionsResult
        // calls startPublish again for request code 100 once every permission is granted.
        if (TCUtils.checkRecordPermission(this)) {
            super.startPublish();
        }
    }

    @Override
    protected void stopPublish() {
        // After the base stop, releases both music controls and sets them to null. From then on,
        // dispatchTouchEvent and onActivityResult skip them through their null checks.
        super.stopPublish();
        if (mAudioCtrl != null) {
            mAudioCtrl.unInit();
            mAudioCtrl.setPusher(null);
            mAudioCtrl = null;
        }
        if (mAudioCtrlland != null) {
            mAudioCtrlland.unInit();
            mAudioCtrlland.setPusher(null);
            mAudioCtrlland = null;
        }
    }

    @Override
    protected void onCreateRoomSuccess() {
        super.onCreateRoomSuccess();
        // The record ball starts pulsing only once the room exists.
        startRecordAnimation();
    }

    @Override
    public void onAnchorEnter(final AnchorInfo pusherInfo)
    {
        // Ignores null input and returns early when no free video view is available for the user.
        // In that case the anchor is not added to mPusherList either.
        if (null == pusherInfo || null == pusherInfo.userID) return;

        final TCVideoView videoView = mPlayerVideoViewList.applyVideoView(pusherInfo.userID);
        if (videoView == null) return;

        // Adds the anchor only if no entry with the same userID, ignoring case, is already
        // present. For example, "Ab" entering while "ab" is listed leaves the list unchanged.
        if (mPusherList != null) {
            boolean pusherExitFlag = false;
            for (AnchorInfo info : mPusherList) {
                if (pusherInfo.userID.equalsIgnoreCase(info.userID)) {
                    pusherExitFlag = true;
                    break;
                }
            }
            if (!pusherExitFlag) {
                mPusherList.add(pusherInfo);
            }
        }
        videoView.startLoading();
        // onBegin clears the loading state as a success. onError clears it as a failure and runs
        // the exit path, which drops the anchor from mPusherList and returns its view.
        mLiveRoom.startRemoteView(pusherInfo, videoView.videoView, new IMLVBLiveRoomListener.PlayCallback() {
            @Override
            public void onBegin() {
                videoView.stopLoading(true);
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                videoView.stopLoading(false);
                onDoAnchorExit(pusherInfo);
            }

            @Override
            public void onEvent(int event, Bundle param) {
            }

        });
    }

    @Override
    public void onAnchorExit(AnchorInfo pusherInfo) {
        onDoAnchorExit(pusherInfo);
    }

    /**
     * Removes the first entry whose userID matches ignoring case, then notifies the base class and
     * recycles the view. When no entry matches, the same two calls still run, so the base class
     * and view manager are cleaned up either way.
     */
    private void onDoAnchorExit(AnchorInfo pusherInfo){
        if (mPusherList != null) {
            Iterator<AnchorInfo> iterator = mPusherList.iterator();
            while (iterator.hasNext()) {
                AnchorInfo info = iterator.next();
                if (pusherInfo.userID.equalsIgnoreCase(info.userID)) {
                    iterator.remove();
                    super.onAnchorExit(pusherInfo);
                    mPlayerVideoViewList.recycleVideoView(pusherInfo.userID);
                    return;
                }
            }
        }
        super.onAnchorExit(pusherInfo);
        mPlayerVideoViewList.recycleVideoView(pusherInfo.userID);
    }

    @Override
    public void onRequestJoinAnchor(final AnchorInfo pusherInfo, String reason) {
        // The dialog is only built here. Deciding whether to show it is deferred to the main
        // thread below, where mPendingRequest and mPusherList are read.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle("提示")
                .setMessage(pusherInfo.userName + "向您发起连麦请求")
                .setPositiveButton("接受", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mLiveRoom.responseJoinAnchor(pusherInfo.userID, true, "");
                        dialog.dismiss();
                        mPendingRequest = false;
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mLiveRoom.responseJoinAnchor(pusherInfo.userID, false, "主播拒绝了您的连麦请求");
                        dialog.dismiss();
                        mPendingRequest = false;
                    }
                });
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Requests are handled in order. A second request while one dialog is open is
                // rejected with a busy message, and with three or more linked anchors any request
                // is rejected outright.
                if (mPendingRequest) {
                    mLiveRoom.responseJoinAnchor(pusherInfo.userID, false, "请稍后，主播正在处理其它人的连麦请求");
                } else {
                    if (mPusherList.size() >= 3) {
                        mLiveRoom.responseJoinAnchor(pusherInfo.userID, false, "主播端连麦人数超过最大限制");
                    } else {
                        final AlertDialog alertDialog = builder.create();
                        // Overrides the builder's cancelable setting, so the dialog can only be
                        // closed by a button or the timeout.
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                        mPendingRequest = true;
                        // After 10 000 ms the dialog closes on its own and clears the pending
                        // flag. No accept or reject response is sent in that case.
                        mMainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                alertDialog.dismiss();
                                mPendingRequest = false;
                            }
                        }, 10 * 1000);
                    }
                }
            }
        });
    }

    // 隐藏点击区域，点击到非点击区域，需要隐藏操作区域
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch above the top edge of an open music panel hides it. The event is still passed
        // on, so the touch also reaches whatever lies underneath.
        if (mAudioCtrl != null && (mAudioCtrl.getVisibility() != View.GONE) && (ev.getRawY() < (mAudioCtrl.getTop()))) {
            mAudioCtrl.setVisibility(View.GONE);
        }
        if(mRotaion==1){
            if (mAudioCtrlland != null && (mAudioCtrlland.getVisibility() != View.GONE) && (ev.getRawY() < (mAudioCtrlland.getTop()))) {
                mAudioCtrlland.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 将选中的背景音乐交给当前方向的音频控件处理
     * @param requestCode 1 表示选择音乐
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data == null) {
                Log.e(TAG, "null data");
                return;
            }
            // The chosen URI goes to the control for the current orientation. A missing control is
            // only logged.
            if (mRotaion==1) {
                Uri uri = data.getData();
                if (mAudioCtrlland != null) mAudioCtrlland.processActivityResult(uri);
                else {
                    Log.e(TAG, "NULL Pointer! Get Music Failed");
                }
            }else {
                Uri uri = data.getData();
                if (mAudioCtrl != null) mAudioCtrl.processActivityResult(uri);
                else {
                    Log.e(TAG, "NULL Pointer! Get Music Failed");
                }
            }
        }
    }

    private void startRecordAnimation() {
        // Alpha goes 1 to 0 to 1 every 1000 ms and repeats until cancelled.
        mObjAnim = ObjectAnimator.ofFloat(mRecordBall, "alpha", 1f, 0f, 1f);
        mObjAnim.setDuration(1000);
        mObjAnim.setRepeatCount(ValueAnimator.INFINITE);
        mObjAnim.start();
    }

    private void stopRecordAnimation() {
        // Guarded because room creation may never have succeeded, leaving mObjAnim null.
        if (mObjAnim != null) {
            mObjAnim.cancel();
        }
    }

    @Override
    protected void onBroadcasterTimeUpdate(long time) {
        super.onBroadcasterTimeUpdate(time);
        // Skips updating the label while the swipe controller is moving.
        if (!mTCSwipeAnimationController.isMoving()) {
            mBroadcastTime.setText(TCUtils.formattedTime(time));
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.switch_cam)
        {
            if (mLiveRoom != null) {
                mLiveRoom.switchCamera();
            }
        }
        else if (id == R.id.anchor_btn_flash)
        {
            // A null room or a failed enableTorch shows a toast and leaves mFlashOn and the icon
            // unchanged.
            if (mLiveRoom == null || !mLiveRoom.enableTorch(!mFlashOn)) {
                Toast.makeText(getApplicationContext(), "打开闪光灯失败", Toast.LENGTH_SHORT).show();
                return;
            }
            mFlashOn = !mFlashOn;
            mFlashView.setBackgroundDrawable(mFlashOn ? getResources().getDrawable(R.drawable.flash_on) : getResources().getDrawable(R.drawable.flash_off));
        }
        else if (id == R.id.beauty_btn)
        {
            // Toggles the beauty panel. In landscape it also hides the music panel so the two do
            // not overlap.
            if (mBeautyControl.isShown()) {
                mBeautyControl.setVisibility(View.GONE);
            }else{
                mBeautyControl.setVisibility( View.VISIBLE);
            }
            if(mRotaion==1) if(mAudioCtrlland!=null) mAudioCtrlland.setVisibility(View.GONE);
        }
        else if (id == R.id.btn_close)
        {
            // Closing asks for confirmation instead of stopping the stream at once.
            showExitInfoDialog("当前正在直播，是否退出直播？",false);
        }
        else if (id == R.id.btn_audio_ctrl)
        {
            if(mRotaion==1){
                if(mAudioCtrlland!=null){
                    mAudioCtrlland.setVisibility(mAudioCtrlland.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    if (mBeautyControl.isShown()) {
                        mBeautyControl.setVisibility(View.GONE);
                    }
                }
            }else {
                if (null != mAudioCtrl) {
                    mAudioCtrl.setVisibility(mAudioCtrl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            }
        }
        else if (id == R.id.btn_audio_effect)
        {
            // Landscape with a control present toggles mAudioCtrlland; every other case toggles
            // the portrait control.
            if(mRotaion==1 && mAudioCtrlland!=null){
                mAudioCtrlland.setVisibility(mAudioCtrlland.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }else {
                mAudioCtrl.setVisibility(mAudioCtrl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        }
        else if (id == R.id.btn_audio_close)
        {
            // Stops background music and hides both the plugin strip and the music panel for the
            // active orientation.
            if(mRotaion==1 && mAudioCtrlland!=null){
                mAudioCtrlland.stopBGM();
                mAudioPluginLayout.setVisibility(View.GONE);
                mAudioCtrlland.setVisibility(View.GONE);
            }else {
                mAudioCtrl.stopBGM();
                mAudioPluginLayout.setVisibility(View.GONE);
                mAudioCtrl.setVisibility(View.GONE);
            }
        }
        else if (id == R.id.btn_log)
        {
            showLog();
        }else if(id==R.id.btn_share){
            shareLive();
        }else if(id==R.id.btn_activity){
            showActivityList();
        }else if(id ==R.id.layout_live_pusher_info){
            showLianmaiList();
        }else if(id==R.id.iv_rotaion){
            // Toggles by the current mRotaion value: 0 goes fullscreen and any other value goes
            // back to portrait.
            if(mRotaion == 0) gotoFullscreen();
            else gotoNormalScreen();
        }
        else
        {
            // Any other view ID is handled by the base activity.
            super.onClick(v);
        }
    }

    private void showLianmaiList() {
        // Unlike the avatar tap, this takes every avatar in the adapter and sets the "group_id"
        // extra on the adapter's own items. An empty adapter shows a toast instead.
        List<TCSimpleUserInfo> list=new ArrayList<>();
        for (TCSimpleUserInfo tcSimpleUserInfo : mAvatarListAdapter.getmUserAvatarList()) {
            tcSimpleUserInfo.setQunId(this.getIntent().getStringExtra("group_id"));
            list.add(tcSimpleUserInfo);
        }
        if (list.size()>0) {

            if(mRotaion==1){
                if (popupLinkMicLiveList==null) {
                    popupLinkMicLiveList=new PopupLinkMicLiveList(this,list, mPusherList.size(), mLiveRoom);
                    popupLinkMicLiveList.setPopupGravity(Gravity.LEFT);
                    popupLinkMicLiveList.setHeight(GlobalData.HEADSCREEN_WIDTH);
                }
                popupLinkMicLiveList.setDataList(list, mPusherList.size());
                popupLinkMicLiveList.linkTo(findViewById(R.id.view_fake));
                popupLinkMicLiveList.showPopupWindow(findViewById(R.id.view_fake));
            }else {
                LianMaiLiveListFragment lianMaiLiveListFragment = LianMaiLiveListFragment.newInstance(list);
                lianMaiLiveListFragment.setUserCount(mPusherList.size());
                lianMaiLiveListFragment.setMlvbLiveRoom(mLiveRoom);
                lianMaiLiveListFragment.show(getSupportFragmentManager(), "lianmailist");
            }
        }else {
            ToastUtils.showLongToast(this, "暂无观众");
        }
    }

    /**
     * Created on first use and reused, so later calls show the activities from the first call.
     */
    private PopupLivePostList popupLivePostList;
    private PopupLinkMicLiveList popupLinkMicLiveList;
    private void showActivityList() {
        LiveDetails liveDetails=new LiveDetails();
        // Reads the serializable "activity_list" extra into a LiveDetails just to check for
        // emptiness and pass the list on.
        liveDetails.setRelatedOpens((List) getIntent().getSerializableExtra(   "activity_list"));
        if (ArrayUtil.isEmpty(liveDetails.getRelatedOpens())) {
            ToastUtils.showToast(this,"暂无相关活动");
        }else {
            if(mRotaion==1){
                if (popupLivePostList==null) {
                     popupLivePostList=new PopupLivePostList(this,liveDetails.getRelatedOpens());
                     popupLivePostList.setPopupGravity(Gravity.LEFT);
                     popupLivePostList.setHeight(GlobalData.HEADSCREEN_WIDTH);
                }
                popupLivePostList.linkTo(findViewById(R.id.view_fake));
                popupLivePostList.showPopupWindow(findViewById(R.id.view_fake));
            }else {
                // The portrait fragment is also created once and then shown again on later taps.
                if (livePostListFragment == null) {
                    livePostListFragment = LivePostListFragment.newInstance(liveDetails.getRelatedOpens());
                }
                livePostListFragment.show(getSupportFragmentManager(), "dialog");
            }
        }
    }
    private LivePostListFragment livePostListFragment;

    @Override
    protected void showErrorAndQuit(int errorCode, String errorMsg) {
        // Stops the animation before the base class reports the error and quits.
        stopRecordAnimation();
        super.showErrorAndQuit(errorCode, errorMsg);
    }

    private void showLog() {
        // Toggles the log overlay on the local preview, the button icon and every remote video
        // view together.
        mShowLog = !mShowLog;

        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.showLog(mShowLog);
        }

        ImageView showLogBtn = (ImageView) findViewById(R.id.btn_log);

        if (showLogBtn != null) {
            if (mShowLog) {
                showLogBtn.setBackgroundResource(R.drawable.icon_log_on);
            } else {
                showLogBtn.setBackgroundResource(R.drawable.icon_log_off);
            }
        }

        mPlayerVideoViewList.showLog(mShowLog);
    }

    @Override
    protected void handleMemberJoinMsg(TCSimpleUserInfo userInfo) {
        // The base join handling runs only when addItem returns true. The count label is refreshed
        // either way.
        if (mAvatarListAdapter.addItem(userInfo)) {
            super.handleMemberJoinMsg(userInfo);
        }
        mMemberCount.setText("在线人数:"+getTextNumber((int) mCurrentMemberCount));
    }

    /**
     * Formats the count with StringUtils.formatNum and replaces every 万 in the result with "w".
     */
    private String getTextNumber(int count){
         String s=StringUtils.formatNum(String.valueOf(count));
         if (s.contains("万")) {
             s=s.replace("万","w");
         }
         return s;
    }

    @Override
    protected void handleMemberQuitMsg(TCSimpleUserInfo userInfo) {
        // The avatar is removed before the base handler updates the count. The count is then
        // clamped at zero so the label never shows a negative number.
        mAvatarListAdapter.removeItem(userInfo.userid);
        super.handleMemberQuitMsg(userInfo);
        if (mCurrentMemberCount < 0) mCurrentMemberCount = 0;
        mMemberCount.setText("在线人数:"+mCurrentMemberCount);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled. Any denied permission stops with an error, while an
        // empty grantResults array passes the loop and restarts publishing.
        if (requestCode == 100) {
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    showErrorAndQuit(-1314, "获取权限失败");
                    return;
                }
            }
            startPublish();
        }
    }

    /**
     * On API 21 and later, clears the translucent flags and lays content out under both bars,
     * which are drawn transparent. On API 19 and 20 only the status bar is made translucent, and
     * older versions are left as they are.
     */
    public static void transparencyBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
            //虚拟键盘也透明
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19表示4.4
            //设置透明
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void shareLive(){
        // Fills the share model from intent extras and shows the dialog with showNow, which
        // commits the fragment before returning.
        ClzgShareDialog.ShareModel shareModel=new ClzgShareDialog.ShareModel();
        shareModel.setImageUrl(getIntent().getStringExtra("cover_pic"));
        shareModel.setTitle(getIntent().getStringExtra("cover_pic"));
        shareModel.setUrl(getIntent().getStringExtra("push_url"));
        ClzgShareDialog clzgShareDialog=ClzgShareDialog.newInstance(shareModel);
        List<ImagePreview> list=new ArrayList<>();
        ImagePreview imagePreview1=new ImagePreview();
        imagePreview1.setTitle(getIntent().getStringExtra("cover_pic"));
        list.add(imagePreview1);
        clzgShareDialog.showNow(getSupportFragmentManager(),"share");
    }
}
