package cn.zenribex.clzg.widget.pagerlib.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 以 View 为页面的 PagerAdapter：子类只需给出第 position 页的 View
 */
public abstract class AbsPagerAdapter<T> extends PagerAdapter {

    protected List<T> data;

    public AbsPagerAdapter(List<T> data) {
        this.data = data;
    }

    /**
     * 第 position 页的 View
     */
    public abstract View getView(ViewGroup container, int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
