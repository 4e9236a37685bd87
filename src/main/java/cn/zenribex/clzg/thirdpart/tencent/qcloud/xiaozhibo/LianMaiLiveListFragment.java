/*
 * Bottom sheet that lists audience users, each row able to invite that user to link-mic. Callers
 * build it with newInstance and then call setMlvbLiveRoom and setUserCount. These must come before
 * the view is created, because onCreateView copies both values, together with the user list, into
 * a new LiveLianMaiListAdapter. Calls made later do not reach an adapter that already exists.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.thirdpart.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoom;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.msg.TCSimpleUserInfo;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.main.videolist.ui.LiveLianMaiListAdapter;
import cn.zenribex.clzg.widget.BaseFullBottomSheetFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖屏直播时从底部弹出的观众列表，可邀请观众连麦
 */
public class LianMaiLiveListFragment extends BaseFullBottomSheetFragment {

    /**
     * Starts empty, so a fragment created without newInstance shows an empty list.
     */
    private List<TCSimpleUserInfo> mUsers = new ArrayList<>();

    private MLVBLiveRoom mMlvbLiveRoom;

    private int mUserCount;

    public static LianMaiLiveListFragment newInstance(List<TCSimpleUserInfo> users) {
        LianMaiLiveListFragment fragment = new LianMaiLiveListFragment();
        // Keeps the caller's list reference rather than a copy.
        fragment.mUsers = users;
        return fragment;
    }

    public void setMlvbLiveRoom(MLVBLiveRoom mlvbLiveRoom) {
        mMlvbLiveRoom = mlvbLiveRoom;
    }

    /**
     * 当前连麦人数
     */
    public void setUserCount(int userCount) {
        mUserCount = userCount;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lianmai_live_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_lianmai_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is made each time the view is created, seeded from the current field
        // values and given this fragment as host.
        LiveLianMaiListAdapter adapter = new LiveLianMaiListAdapter(getContext(), mUsers);
        adapter.setMlvbLiveRoom(mMlvbLiveRoom, this);
        adapter.setUserCount(mUserCount);
        recyclerView.setAdapter(adapter);
        return view;
    }
}
