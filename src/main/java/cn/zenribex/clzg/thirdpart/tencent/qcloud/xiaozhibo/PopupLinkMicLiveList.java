/*
 * Side popup version of the audience link-mic list, used in landscape. The constructor builds the
 * adapter, inflates the layout and wires the RecyclerView to it, and onCreateContentView hands
 * back that prepared view. setDataList later feeds a new user list and link-mic count into the
 * same adapter instead of rebuilding the popup.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.thirdpart.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoom;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.msg.TCSimpleUserInfo;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.main.videolist.ui.LiveLianMaiListAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 横屏直播时从侧边弹出的观众列表，可邀请观众连麦
 */
public class PopupLinkMicLiveList extends BasePopupWindow {

    private final LiveLianMaiListAdapter mAdapter;

    private final View mContentView;

    public PopupLinkMicLiveList(Context context, List<TCSimpleUserInfo> users, int userCount, MLVBLiveRoom liveRoom) {
        super(context);
        mAdapter = new LiveLianMaiListAdapter(context, users);
        mAdapter.setMlvbLiveRoom(liveRoom, this);
        mAdapter.setUserCount(userCount);
        // The list is wired up here in the constructor, so the view returned by
        // onCreateContentView is already complete.
        mContentView = createPopupById(R.layout.fragment_lianmai_live_list);
        RecyclerView recyclerView = mContentView.findViewById(R.id.rv_lianmai_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public View onCreateContentView() {
        return mContentView;
    }

    /**
     * 换成新的观众列表和连麦人数
     */
    public void setDataList(List<TCSimpleUserInfo> users, int userCount) {
        // The count is set before the new list is handed over.
        mAdapter.setUserCount(userCount);
        mAdapter.setData(users);
    }
}
