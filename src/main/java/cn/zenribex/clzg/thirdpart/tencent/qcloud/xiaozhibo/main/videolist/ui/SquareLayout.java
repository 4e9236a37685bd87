/*
 * Measures a RelativeLayout against its width constraint on both axes, so its height ends up equal
 * to its width.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.main.videolist.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose height matches its width.
 */
public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes an exact 300px width yield a 300px
        // height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
