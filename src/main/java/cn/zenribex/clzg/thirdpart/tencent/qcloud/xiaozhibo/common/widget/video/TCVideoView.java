/*
 * Wraps one co-host slot: the video view, its loading overlay and a kick button. The constructor
 * hides the video and the button, setUsed shows or hides the video and resets the loading state
 * when the slot is freed, and the kick button reports the slot's current userID.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.widget.video;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 一个连麦者的画面：画面、加载中的遮罩、踢出按钮
 */
public class TCVideoView {

    /**
     * 踢出连麦者
     */
    public interface OnRoomViewListener {
        void onKickUser(String userId);
    }

    public final TXCloudVideoView videoView;

    private final FrameLayout mLoadingBackground;

    private final Button mKickButton;

    public String userID;

    public boolean isUsed;

    public TCVideoView(TXCloudVideoView view, Button button, FrameLayout loadingBkg, final OnRoomViewListener l) {
        this.videoView = view;
        this.videoView.setVisibility(View.GONE);
        this.mLoadingBackground = loadingBkg;
        this.mKickButton = button;
        this.mKickButton.setVisibility(View.INVISIBLE);
        this.mKickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (l != null) {
                    // userID is read at click time, so it is whatever the manager last assigned,
                    // possibly null.
                    l.onKickUser(userID);
                }
            }
        });
    }

    public void startLoading() {
        // INVISIBLE keeps the button's space while loading; stopLoading(false) uses GONE instead.
        mKickButton.setVisibility(View.INVISIBLE);
        mLoadingBackground.setVisibility(View.VISIBLE);
    }

    /**
     * @param showKickoutBtn 是否显示踢出按钮
     */
    public void stopLoading(boolean showKickoutBtn) {
        mKickButton.setVisibility(showKickoutBtn ? View.VISIBLE : View.GONE);
        mLoadingBackground.setVisibility(View.GONE);
    }

    public void setUsed(boolean used) {
        videoView.setVisibility(used ? View.VISIBLE : View.GONE);
        if (!used) {
            // Freeing a slot also hides its overlay and kick button.
            stopLoading(false);
        }
        this.isUsed = used;
    }
}
