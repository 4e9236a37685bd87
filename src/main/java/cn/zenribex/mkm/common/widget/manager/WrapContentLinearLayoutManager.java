/*
 * Runs the normal linear layout pass but catches index errors thrown by it, so a list whose data
 * changes out of step with its notifications keeps running.
 */
package cn.zenribex.mkm.common.widget.manager;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 聊天列表：数据变动与刷新不同步时 RecyclerView 会抛 IndexOutOfBoundsException，这里记下后忽略
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught: that layout pass is abandoned after logging,
        // and any other exception still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WrapContentLinearLayout", "onLayoutChildren:" + e);
        }
    }
}
