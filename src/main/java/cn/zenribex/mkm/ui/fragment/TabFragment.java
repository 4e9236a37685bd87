/*
 * This is a base for tab pages that keep both a page-level scroll view and the enclosing one.
 * mParentScrollView stays null until setParentScrollView is called, so subclasses must cope with
 * that before then.
 */
package cn.zenribex.mkm.ui.fragment;

import androidx.fragment.app.Fragment;

import cn.zenribex.mkm.common.widget.MyScrollview;
import cn.zenribex.mkm.model.MyInnerScrollView;

/**
 * 个人空间/附近页里的标签页：页内的滚动列表与外层的滚动视图联动
 */
public class TabFragment extends Fragment {

    /**
     * 页内可滚动的部分，由子类在 onCreateView 中取得
     */
    protected MyInnerScrollView mInnerScrollView;

    /**
     * 外层滚动视图，由所在的 Activity 在创建页面时给出
     */
    protected MyScrollview mParentScrollView;

    public void setParentScrollView(MyScrollview parentScrollView) {
        this.mParentScrollView = parentScrollView;
    }
}
