/*
 * Shows a large image in a picture viewer and routes touches through a GestureDetector. Single and
 * double taps are reported to a MyClickCallBack, and when zoom is enabled a double tap toggles
 * between 1x and 2x around the tap point. displayImage loads through Glide and reports failure or
 * success to the same callback. The Zoomer holds the zoom and read-mode flags; read mode is
 * reapplied whenever the drawable or the view size changes, since both enter the scale
 * calculation.
 */
package cn.zenribex.clzg.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 图片浏览里的大图：单击、双击通过 MyClickCallBack 回调；阅读模式（getZoomer().setReadMode(true)）下长图按宽度铺满、从顶部显示
 */
public class SampleImagView extends AppCompatImageView {

    /**
     * Set in a field initializer, yet applyReadMode still checks it for null: the superclass
     * constructor can call the overridden setImageDrawable before this field is assigned.
     */
    private final Zoomer mZoomer = new Zoomer();

    private VideosJzvdStd.MyClickCallBack mMyClickCallBack;

    private final GestureDetector mGestureDetector;

    public SampleImagView(Context context) {
        this(context, null);
    }

    public SampleImagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SampleImagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector receive the rest of the gesture and
                // recognize taps.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mMyClickCallBack != null) {
                    mMyClickCallBack.oneClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mZoomer.zoomEnabled) {
                    // A zoomed view returns to 1x and any other view goes to 2x; this scales the
                    // whole view through scaleX/scaleY, not the image matrix.
                    float scale = getScaleX() > 1f ? 1f : 2f;
                    setPivotX(e.getX());
                    setPivotY(e.getY());
                    setScaleX(scale);
                    setScaleY(scale);
                }
                if (mMyClickCallBack != null) {
                    mMyClickCallBack.doubleClick();
                }
                return true;
            }
        });
    }

    public void setMyClickCallBack(VideosJzvdStd.MyClickCallBack myClickCallBack) {
        mMyClickCallBack = myClickCallBack;
    }

    /**
     * 是否可以双指缩放；不可缩放时双击也不放大
     */
    public void setZoomEnabled(boolean zoomEnabled) {
        mZoomer.zoomEnabled = zoomEnabled;
    }

    public Zoomer getZoomer() {
        return mZoomer;
    }

    /**
     * 加载网络或本地图片，失败时回调 showError，成功时回调 goneError
     */
    public void displayImage(String uri) {
        Glide.with(getContext()).load(uri).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (mMyClickCallBack != null) {
                    mMyClickCallBack.showError();
                }
                // Returning false lets Glide still apply its normal error or resource handling to
                // the view.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (mMyClickCallBack != null) {
                    mMyClickCallBack.goneError();
                }
                return false;
            }
        }).into(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector does not consume fall through to the standard ImageView handling.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        applyReadMode();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyReadMode();
    }

    private void applyReadMode() {
        Drawable drawable = getDrawable();
        // Does nothing until read mode is on, a drawable exists and the view has a width, so a
        // call made before layout waits for onSizeChanged.
        if (mZoomer == null || !mZoomer.readMode || drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        // Scales the image to fill the view width; a 1080px-wide view and a 540x3000 image give
        // scale 2, and the scaled 6000px height exceeds the view, so the matrix path is used.
        float scale = (float) getWidth() / drawable.getIntrinsicWidth();
        // 只有比屏幕还长的图才按宽度铺满，其余照常居中
        if (drawable.getIntrinsicHeight() * scale <= getHeight()) {
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        // A plain scale matrix with no translation puts the image's top-left at the view's
        // top-left, so a long image starts from its top.
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }

    /**
     * 缩放设置
     */
    public class Zoomer {
        private boolean readMode;

        private boolean zoomEnabled;

        public void setReadMode(boolean readMode) {
            this.readMode = readMode;
            // Turning read mode off restores fit-center here, because applyReadMode returns early
            // when the mode is off.
            if (!readMode) {
                setScaleType(ScaleType.FIT_CENTER);
            }
            applyReadMode();
        }
    }
}
