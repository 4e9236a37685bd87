package cn.zenribex.clzg.widget.pagerlib.recycler;

/**
 * PagerLayoutManager 的翻页回调
 */
public interface OnPagerListener {

    /**
     * 第一页显示出来
     */
    void onInitComplete();

    /**
     * 页面离开屏幕
     *
     * @param isNext   是否是往下一页翻时离开的
     * @param position 离开的页
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 翻到了 position 页
     *
     * @param isBottom 是否是最后一页
     */
    void onPageSelected(int position, boolean isBottom);

    /**
     * 拖动状态变化（RecyclerView 的 SCROLL_STATE_*）
     */
    void onViewDrag(int state);
}
