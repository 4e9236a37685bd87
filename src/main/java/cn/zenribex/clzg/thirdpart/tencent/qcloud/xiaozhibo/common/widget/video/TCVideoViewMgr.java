/*
 * Builds one slot for each complete set of video, kick button and loading views found in the
 * activity, then hands slots out by user id and takes them back. The assign and recycle methods
 * are synchronized on the manager, so they do not interleave.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.widget.video;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;

import cn.zenribex.clzg.R;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播界面上最多 3 个连麦者画面（布局里的 video_player1..3）的分配与回收
 */
public class TCVideoViewMgr {

    private final List<TCVideoView> mVideoViews = new ArrayList<>();

    public TCVideoViewMgr(Activity context, TCVideoView.OnRoomViewListener l) {
        int[] players = {R.id.video_player1, R.id.video_player2, R.id.video_player3};
        int[] kickButtons = {R.id.btn_kick_out1, R.id.btn_kick_out2, R.id.btn_kick_out3};
        int[] loadings = {R.id.loading_background1, R.id.loading_background2, R.id.loading_background3};
        for (int i = 0; i < players.length; i++) {
            TXCloudVideoView view = context.findViewById(players[i]);
            Button button = context.findViewById(kickButtons[i]);
            FrameLayout loading = context.findViewById(loadings[i]);
            // A slot missing any of its three views is skipped, so the list may hold fewer than
            // three.
            if (view != null && button != null && loading != null) {
                mVideoViews.add(new TCVideoView(view, button, loading, l));
            }
        }
    }

    /**
     * 给 id 分配一个画面（已分配过则返回原来的）；没有空闲画面时返回 null
     */
    public synchronized TCVideoView applyVideoView(String id) {
        if (id == null) {
            return null;
        }
        // Checked first so that repeat requests for the same id get the same slot rather than a
        // second one.
        for (TCVideoView item : mVideoViews) {
            if (item.isUsed && id.equals(item.userID)) {
                return item;
            }
        }
        for (TCVideoView item : mVideoViews) {
            if (!item.isUsed) {
                // Marks the first free slot as used and tags it; with all slots taken the caller
                // gets null.
                item.setUsed(true);
                item.userID = id;
                return item;
            }
        }
        return null;
    }

    public synchronized void recycleVideoView(String id) {
        for (TCVideoView item : mVideoViews) {
            // Frees every slot tagged with this id; a null id frees none.
            if (item.userID != null && item.userID.equals(id)) {
                item.userID = null;
                item.setUsed(false);
            }
        }
    }

    public synchronized void recycleVideoView() {
        for (TCVideoView item : mVideoViews) {
            item.userID = null;
            item.setUsed(false);
        }
    }

    public void showLog(boolean show) {
        for (TCVideoView item : mVideoViews) {
            if (item.isUsed) {
                item.videoView.showLog(show);
            }
        }
    }
}
