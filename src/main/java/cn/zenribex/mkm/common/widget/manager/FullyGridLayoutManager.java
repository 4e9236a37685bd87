/*
 * A grid that never scrolls vertically and lets RecyclerView measure its children, so its height
 * grows to fit every row.
 */
package cn.zenribex.mkm.common.widget.manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 嵌在可滚动列表里的网格：不自己滚动，按全部内容撑开高度
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
