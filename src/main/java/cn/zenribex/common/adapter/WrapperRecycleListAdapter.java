/*
 * Lets code that holds a wrapping adapter reach the BaseRecyclerAdapter it wraps.
 */
package cn.zenribex.common.adapter;

/**
 * 包装了另一个适配器（加头部、尾部）的适配器，getWrapperAdapter() 取得被包装的适配器。
 */
public interface WrapperRecycleListAdapter {

    BaseRecyclerAdapter getWrapperAdapter();
}
