/*
 * An ImageView that keeps the width given by its parent and sets its height from the drawable's
 * aspect ratio; without a drawable it measures like a plain ImageView.
 */
package cn.zenribex.mkm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() != null) {

            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int drawableWidth = getDrawable().getIntrinsicWidth();
            // For example, a width of 1000 and a 400×300 drawable give ceil(1000 * 300 / 400) =
            // 750. A drawable with no intrinsic width (0 or less) falls back to the size in the
            // height spec.
            int heightSize = drawableWidth > 0 ? (int) Math.ceil((float) widthSize * getDrawable().getIntrinsicHeight() / drawableWidth) : MeasureSpec.getSize(heightMeasureSpec);

            setMeasuredDimension(widthSize, heightSize);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
