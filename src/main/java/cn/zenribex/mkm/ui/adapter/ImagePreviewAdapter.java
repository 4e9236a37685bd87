/*
 * Pages through a fixed list of ready-made views, using each view itself as the page key.
 * instantiateItem adds the view at that position to the container, destroyItem removes the same
 * view, and isViewFromObject compares by identity.
 */
package cn.zenribex.mkm.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 图片预览适配器
 *
 */
public class ImagePreviewAdapter extends PagerAdapter {

    /**
     * Pager position i shows mListViews.get(i); a view can only be added while it has no other
     * parent.
     */
    private List<View> mListViews;

    public ImagePreviewAdapter(List<View> mListViews) {
        this.mListViews = mListViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mListViews.get(position));// 删除页卡
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {  // 这个方法用来实例化页卡
        container.addView(mListViews.get(position), 0);// 添加页卡
        return mListViews.get(position);
    }

    @Override
    public int getCount() {
        return mListViews.size();// 返回页卡的数量
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
