package cn.zenribex.common.listener;

/**
 * 下拉刷新的触摸处理，WrapperRecyclerView 持有它的引用。
 */
public interface PullRefreshTouch {
}
