/*
 * Base screen for a broadcasting anchor. onCreate reads the launch extras, becomes the shared
 * MLVBLiveRoom's listener, lets initView find whatever views the layout supplies, and calls
 * startPublish. When room creation succeeds, a one-second tick starts on the main handler and the
 * live status is reported through LiveNetPresenter. mPublishing makes stopPublish run once, so the
 * exit dialog, the error path and onDestroy can all call it while the room is left and the end
 * status is sent only once. Room events update member counts and the message list, and empty hook
 * methods are left for subclasses.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.anchor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.thirdpart.tencent.liteav.demo.lvb.liveroom.IMLVBLiveRoomListener;
import cn.zenribex.clzg.thirdpart.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoom;
import cn.zenribex.clzg.thirdpart.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.AnchorInfo;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.anchor.prepare.presenter.LiveNetPresenter;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.msg.TCSimpleUserInfo;
import cn.zenribex.common.IBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播推流页的基类：读开播参数（live_id、room_title、cover_pic、user_headpic、group_id、online_num 等），
 * 创建直播间并开始推流，计时，观众进出计数，房间消息列表，出错或结束时退出房间。
 */
public class TCBaseAnchorActivity extends AppCompatActivity implements IMLVBLiveRoomListener, View.OnClickListener, IBaseView {

    /**
     * 直播状态：直播中
     */
    private static final int LIVE_STATUS_LIVING = 1;

    /**
     * 直播状态：已结束
     */
    private static final int LIVE_STATUS_END = 3;

    /**
     * The process-wide instance; this activity is its listener from onCreate until onDestroy.
     */
    protected MLVBLiveRoom mLiveRoom;

    protected final Handler mMainHandler = new Handler(Looper.getMainLooper());

    protected ListView mLvMessage;

    protected final SwipeAnimationController mTCSwipeAnimationController = new SwipeAnimationController();

    protected String mAvatarPicUrl;

    protected String mCoverPicUrl;

    protected String mTitle;

    protected String mRoomID;

    protected int mLiveId;

    /**
     * Counts every join since launch, starting from online_num. Example: online_num 5, then two
     * joins and one quit, leaves total 7 and current 6.
     */
    protected long mTotalMemberCount;

    /**
     * Goes down on each quit but never below zero.
     */
    protected long mCurrentMemberCount;

    /**
     * Advanced once per tick of mBroadcastTimer and passed to onBroadcasterTimeUpdate.
     */
    protected long mSecond;

    private final List<String> mMessages = new ArrayList<>();

    private ArrayAdapter<String> mMessageAdapter;

    private LiveNetPresenter mLiveNetPresenter;

    private ProgressDialog mProgressDialog;

    /**
     * True from startPublish until the first stopPublish, which it lets run only once.
     */
    private boolean mPublishing;

    /**
     * Re-posts itself every 1000 ms until stopPublish removes it; the first run, one second after
     * room creation succeeds, reports 1.
     */
    private final Runnable mBroadcastTimer = new Runnable() {
        @Override
        public void run() {
            mSecond++;
            onBroadcasterTimeUpdate(mSecond);
            mMainHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing int extra defaults to 0 and a missing string stays null; a null group_id is
        // passed to createRoom unchanged.
        mLiveId = getIntent().getIntExtra("live_id", 0);
        mTitle = getIntent().getStringExtra("room_title");
        mCoverPicUrl = getIntent().getStringExtra("cover_pic");
        mAvatarPicUrl = getIntent().getStringExtra("user_headpic");
        mRoomID = getIntent().getStringExtra("group_id");
        mTotalMemberCount = getIntent().getIntExtra("online_num", 0);
        mCurrentMemberCount = mTotalMemberCount;
        mLiveNetPresenter = new LiveNetPresenter(this);
        // sharedInstance keeps only the application context, so passing the activity here does not
        // tie the singleton to it.
        mLiveRoom = MLVBLiveRoom.sharedInstance(this);
        mLiveRoom.setListener(this);
        initView();
        // Runs last so that views and listener are in place before createRoom, whose callback here
        // arrives synchronously.
        startPublish();
    }

    /**
     * 子类先 setContentView 再调用
     */
    protected void initView() {
        mLvMessage = findViewById(R.id.im_msg_listview);
        if (mLvMessage != null) {
            mMessageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mMessages);
            mLvMessage.setAdapter(mMessageAdapter);
        }
        // Every lookup is null-checked, so layouts without the message list or some of these
        // buttons still work; clicks go to onClick, which is empty here for subclasses to
        // override.
        for (int id : new int[]{R.id.btn_close, R.id.switch_cam, R.id.anchor_btn_flash, R.id.beauty_btn, R.id.btn_audio_ctrl,
                R.id.btn_audio_effect, R.id.btn_audio_close, R.id.btn_log, R.id.btn_share, R.id.btn_activity}) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    /**
     * 开始推流：创建直播间
     */
    protected void startPublish() {
        // Set before createRoom so that an error reported from inside it still passes
        // stopPublish's guard and gets cleaned up.
        mPublishing = true;
        mLiveRoom.createRoom(mRoomID, mTitle, new CreateRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                showErrorAndQuit(errCode, errInfo);
            }

            @Override
            public void onSuccess(String roomID) {
                onCreateRoomSuccess();
            }
        });
    }

    /**
     * 结束推流：退出直播间，告诉服务器直播已结束
     */
    protected void stopPublish() {
        if (!mPublishing) {
            return;
        }
        mPublishing = false;
        // The tick is removed before leaving the room, so onBroadcasterTimeUpdate is not called
        // again.
        mMainHandler.removeCallbacks(mBroadcastTimer);
        mLiveRoom.exitRoom(null);
        // LIVE_STATUS_END (3) is reported whenever startPublish ran, even if room creation never
        // succeeded.
        mLiveNetPresenter.setLiveStatus(mLiveId, LIVE_STATUS_END);
    }

    /**
     * 直播间创建成功：开始计时，告诉服务器直播开始
     */
    protected void onCreateRoomSuccess() {
        // LIVE_STATUS_LIVING (1) is reported only after the room exists.
        mLiveNetPresenter.setLiveStatus(mLiveId, LIVE_STATUS_LIVING);
        // Removing before posting keeps a single timer chain even if success is reported more than
        // once.
        mMainHandler.removeCallbacks(mBroadcastTimer);
        mMainHandler.postDelayed(mBroadcastTimer, 1000);
    }

    /**
     * 已直播的秒数
     */
    protected void onBroadcasterTimeUpdate(long second) {
    }

    protected void updateMemberCount() {
    }

    protected void handleMemberJoinMsg(TCSimpleUserInfo userInfo) {
        // Both counters rise together; subclasses redraw in updateMemberCount.
        mTotalMemberCount++;
        mCurrentMemberCount++;
        updateMemberCount();
    }

    protected void handleMemberQuitMsg(TCSimpleUserInfo userInfo) {
        // Example: with current at 0, a quit leaves it at 0 while the total is unaffected.
        if (mCurrentMemberCount > 0) {
            mCurrentMemberCount--;
        }
        updateMemberCount();
    }

    /**
     * 出错时提示后退出直播
     */
    protected void showErrorAndQuit(int errorCode, String errorMsg) {
        // stopPublish runs first, so the room is left even when the activity is already finishing
        // and no dialog is shown.
        stopPublish();
        if (isFinishing()) {
            return;
        }
        // Not cancelable: the only way out is OK, which finishes the activity.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.clzg_core_live_error)
                .setMessage(errorMsg)
                .setPositiveButton(R.string.btn_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }

    /**
     * 确认是否结束直播
     */
    protected void showExitInfoDialog(String msg, final boolean isError) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle(R.string.clzg_core_live_tip)
                .setMessage(msg)
                .setPositiveButton(R.string.btn_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        stopPublish();
                        finish();
                    }
                });
        // On error only OK is offered; a normal exit also gets a cancel button that keeps the
        // broadcast going.
        if (!isError) {
            builder.setNegativeButton(R.string.cancel, null);
        }
        builder.show();
    }

    /**
     * 延迟 delayMillis 后隐藏状态栏和导航栏
     */
    protected void delayedHide(int delayMillis) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable can fire after the user has left, so it does nothing once the
                // activity is finishing.
                if (isFinishing()) {
                    return;
                }
                // Immersive sticky fullscreen: the status and navigation bars hide and come back
                // only briefly on a swipe, and the layout flags keep content from resizing when
                // they do.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }, delayMillis);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // Back never closes directly: it asks for confirmation, and only OK stops publishing and
        // finishes.
        showExitInfoDialog(getString(R.string.clzg_core_live_exit_confirm), false);
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // One dialog is made lazily and reused for every show and hide request.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this);
            }
            // Not shown while finishing, so no dialog is attached to a window that is closing.
            if (!isFinishing()) {
                mProgressDialog.show();
            }
        } else if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Covers paths that finish without the exit dialog; mPublishing makes this do nothing if
        // publishing has already stopped.
        stopPublish();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Clears the singleton's listener so it no longer calls into this destroyed activity.
        mLiveRoom.setListener(null);
        mLiveNetPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        showErrorAndQuit(errCode, errMsg);
    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {
    }

    @Override
    public void onAudienceEnter(String userId, String userName, String userAvatar) {
        handleMemberJoinMsg(new TCSimpleUserInfo(userId, userName, userAvatar));
    }

    @Override
    public void onAudienceExit(String userId) {
        // Only the ID is known on exit, so name and avatar are null.
        handleMemberQuitMsg(new TCSimpleUserInfo(userId, null, null));
    }

    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {
        // Each entry is name, a full-width colon, then the message; a null userName appears as the
        // text "null".
        mMessages.add(userName + "：" + message);
        if (mMessageAdapter != null) {
            mMessageAdapter.notifyDataSetChanged();
            // mMessageAdapter is set only when mLvMessage was found, so this scroll to the newest
            // entry never hits a null list view.
            mLvMessage.setSelection(mMessages.size() - 1);
        }
    }

    /**
     * 滑动隐藏界面元素的状态
     */
    protected static class SwipeAnimationController {
        private boolean mMoving;

        public boolean isMoving() {
            return mMoving;
        }

        public void setMoving(boolean moving) {
            mMoving = moving;
        }
    }
}
