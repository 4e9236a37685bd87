// Stand-in for EtsyBlur's BlurringView (com.ms_square.etsyblur), which no registry serves: draws a
// blurred, lightly whitened copy of the view given to blurredView (drawn small, box-blurred and
// scaled back up), as the frosted background of what lies over it.
package com.ms_square.etsyblur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class BlurringView extends View {
    /**
     * The down-scale factor, blur radius and overlay colour are fixed here, and the layout's
     * attributes go only to View, whereas the library's BlurringView lets them be set from XML
     * attributes or its blur config.
     */
    private static final int DOWNSAMPLE = 8;
    private static final int RADIUS = 2;
    private static final int OVERLAY = 0x99ffffff;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect mDst = new Rect();
    private View mBlurredView;
    private Bitmap mBitmap;
    private boolean mDrawing;

    public BlurringView(Context context) {
        this(context, null);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void blurredView(View blurredView) {
        mBlurredView = blurredView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBlurredView != null && !mDrawing && mBlurredView.getWidth() > 0 && mBlurredView.getHeight() > 0) {
            int w = Math.max(1, mBlurredView.getWidth() / DOWNSAMPLE);
            int h = Math.max(1, mBlurredView.getHeight() / DOWNSAMPLE);
            if (mBitmap == null || mBitmap.getWidth() != w || mBitmap.getHeight() != h) {
                mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            mBitmap.eraseColor(0);
            Canvas small = new Canvas(mBitmap);
            small.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
            mDrawing = true;
            try {
                mBlurredView.draw(small);
            } finally {
                mDrawing = false;
            }
            boxBlur(mBitmap);
            int[] self = new int[2];
            int[] other = new int[2];
            getLocationInWindow(self);
            mBlurredView.getLocationInWindow(other);
            int dx = other[0] - self[0];
            int dy = other[1] - self[1];
            mDst.set(dx, dy, dx + mBlurredView.getWidth(), dy + mBlurredView.getHeight());
            canvas.drawBitmap(mBitmap, null, mDst, mPaint);
        }
        canvas.drawColor(OVERLAY);
    }

    private static void boxBlur(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] src = new int[w * h];
        int[] dst = new int[w * h];
        bitmap.getPixels(src, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int yy = Math.max(0, y - RADIUS); yy <= Math.min(h - 1, y + RADIUS); yy++) {
                    for (int xx = Math.max(0, x - RADIUS); xx <= Math.min(w - 1, x + RADIUS); xx++) {
                        int c = src[yy * w + xx];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                dst[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        bitmap.setPixels(dst, 0, w, 0, 0, w, h);
    }
}
