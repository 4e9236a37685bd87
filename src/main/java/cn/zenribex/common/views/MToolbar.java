/*
 * Replaces the Toolbar's built-in title with a text view inflated from a layout, so that setTitle,
 * getTitle and setTitleTextColor all act on that view. The view is created on first use and kept
 * in mTitleView for later calls.
 */
package cn.zenribex.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import cn.zenribex.common.R;

/**
 * 标题
 */

public class MToolbar extends Toolbar {
    private AppCompatTextView mTitleView;
    /**
     * Holds the last text passed to setTitle. getTitle returns it, so it stays null until setTitle
     * has run.
     */
    private CharSequence mTitleText;

    public MToolbar(Context context) {
        super(context);
    }

    public MToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void setTitle(CharSequence title) {
        ensureTitleView();
        if (mTitleView != null) {
            mTitleView.setText(title);
            mTitleText = title;
        }
    }

    @Override
    public CharSequence getTitle() {
        return mTitleText;
    }

    @Override
    public void setTitleTextColor(int color) {
        ensureTitleView();
        if (mTitleView != null) {
            mTitleView.setTextColor(color);
        }
    }

    private void ensureTitleView() {
        if (mTitleView == null) {
            // Inflating with attachToRoot true adds the layout to this toolbar and returns the
            // toolbar, so the title view is then found by id among its children. The view is
            // cached, so this inflation happens only once.
            mTitleView = (AppCompatTextView) LayoutInflater.from(getContext()).inflate(R.layout.abc_toolbar_title, this, true).findViewById(R.id.toolbar_title);
        }
    }
}
