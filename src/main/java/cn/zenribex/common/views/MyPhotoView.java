/*
 * A PhotoView that, while not zoomed, lets the user drag the image vertically to close the hosting
 * activity. dispatchTouchEvent records the down point, starts a drag once vertical movement
 * dominates, and passes each move to setupMoving. setupMoving translates and shrinks the image and
 * fades the parent's black background. On release, a long enough drag finishes the activity, while
 * a shorter one, or a cancel, animates the image back to the down point through setupReback. All
 * of these steps share the down coordinates in mDownX and mDownY, and the listener is told when
 * dragging starts and stops.
 */
package cn.zenribex.common.views;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewGroup;

import cn.zenribex.common.utils.ActivityUtil;

import com.github.chrisbanes.photoview.PhotoView;

public class MyPhotoView extends PhotoView {
   public static final int REBACK_DURATION = 300;
    private OnPhotoMoveListener mListener;
    /**
     * Once the drag test passes, isCanDrag stays true for the rest of the gesture. isMoving is
     * true only from a move until the next up or cancel, so animation frames after release do not
     * report moving.
     */
    private boolean isCanDrag = false, isMoving;
    private float mDownX;
    private float mDownY;
    /**
     * Minimum vertical travel in pixels before a drag can start, and before a release counts as a
     * drag.
     */
    private int MINY = 10;
    /**
     * Full display height in pixels, which scales both the shrinking and the dismiss threshold.
     */
    protected float screenHeight;
    protected VelocityTracker mVelocityTracker;
    public static final float MIN_SCALE_WEIGHT = 0.25F;
    public MyPhotoView(Context context) {
        this(context,null);
    }

    public MyPhotoView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public MyPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        screenHeight = context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 不处于放大状态下
        if (getScale() == 1.0f) {
            // Only touches at scale 1 are examined here. When zoomed, every event goes straight to
            // PhotoView, so its own panning still works.
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    onActionDown(ev);
                    addIntoVelocity(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    isMoving = true;
                    addIntoVelocity(ev);
                    // Raw screen coordinates are used because the view itself is translated during
                    // a drag, which would shift view-relative coordinates.
                    int mmoveX = (int) ev.getRawX();
                    int mmoveY = (int) ev.getRawY();
                    int witdh = (int) Math.abs(mmoveX - mDownX);
                    int height = (int) Math.abs(mmoveY - mDownY);
                    addIntoVelocity(ev);
                    // 纵向滑动距离大于横向距离，并且触点数＝1，则启动拖拽
                    if (height > MINY && height > witdh
                            && ev.getPointerCount() == 1) {
                        // A one-finger move 30 px down and 12 px across starts a drag; a move 8 px
                        // down does not, because it is under MINY.
                        isCanDrag = true;
                    }
                    if (isCanDrag) {
                        setupMoving(ev.getRawX(), ev.getRawY());
                        // While dragging, moves are consumed here and never reach PhotoView.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    isMoving = false;
                    if (null != mListener)
                        mListener.onMoving(false);
                    // The flag is read before it is cleared, so the test below still knows whether
                    // this gesture was a drag.
                    boolean wasDragging = isCanDrag;
                    isCanDrag = false;
                    float mUpX = ev.getRawX();
                    float mUpY = ev.getRawY();
                    if (wasDragging && Math.abs(mUpY - mDownY) > MINY) {
                        // Only ACTION_UP with travel beyond a quarter of the screen finishes the
                        // activity; on a 2000 px display that means more than 500 px. A cancel or
                        // a shorter drag animates back instead. Returning true keeps the release
                        // from PhotoView.
                        if (action == MotionEvent.ACTION_UP
                                && Math.abs(mUpY - mDownY) > screenHeight / 4) {
                            Activity actiivty = ActivityUtil.getActivity(getContext());
                            if (null != actiivty) {
                                actiivty.finish();
                                // Passing 0 and 0 removes the exit transition, so the shrunken
                                // image is the last frame shown.
                                actiivty.overridePendingTransition(0, 0);
                            }
                        } else {
                            setupReback(mUpX, mUpY);
                        }
                        return true;
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 按下时记录位置
     * @param event
     */
    private void onActionDown(MotionEvent event) {
        mDownX = event.getRawX();
        mDownY = event.getRawY();
    }

    private void setupScale(float scale) {
        // Keeps the scale between 0.25 and 1.
        float realScale = Math.min(Math.max(scale, MIN_SCALE_WEIGHT), 1f);
        setScaleX(realScale);
        setScaleY(realScale);
    }

    protected void setupBackground(float scale) {
        if (null != getParent()) {
            ViewGroup parent = (ViewGroup) getParent();
            parent.setBackgroundColor(convertPercentToBlackAlphaColor(scale));
        }
    }

    /**
     * Clamps percent to 0..1, turns it into an alpha byte and builds an ARGB hex string with black
     * RGB. For example, 0.5 gives 127, hex "7f" and the colour #7f000000; 0.02 gives 5, which is
     * padded to "05".
     */
    protected int convertPercentToBlackAlphaColor(float percent) {
        float realPercent = Math
                .min(1f, (Math.max(0f, percent)));
        String hex = Integer.toHexString((int) (realPercent * 255))
                .toLowerCase();
        String realHex = (hex.length() < 2 ? "0" : "") + hex;
        return Color.parseColor("#" + realHex + "000000");
    }

    /**
     * 滑动到终点位置初始化位置
     *
     * @param mUpX
     * @param mUpY
     */
    private void setupReback(final float mUpX, final float mUpY) {
        // Animates along the straight line from the release point back to the down point. It
        // drives y and derives x when y moved, drives x if only x moved, and runs nothing if
        // neither moved. With up (300, 1400) and down (200, 1000), the fraction at y = 1200 is
        // 0.5, so x = 250.
        if (mUpY != mDownY) {
            ValueAnimator va = ValueAnimator.ofFloat(mUpY, mDownY);
            va.setDuration(REBACK_DURATION);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float y = (float) animation.getAnimatedValue();
                    float x = ((y - mDownY) / (mUpY - mDownY))
                            * (mUpX - mDownX) + mDownX;
                    setupMoving(x, y);
                    // The last frame puts the image back at offset zero, after which the stored
                    // down point is reset to 0.
                    if (y == mDownY) {
                        mDownY = 0;
                        mDownX = 0;
                    }
                }
            });
            va.start();
        } else if (mUpX != mDownX) {
            ValueAnimator va = ValueAnimator.ofFloat(mUpX, mDownX);
            va.setDuration(REBACK_DURATION);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float x = (float) animation.getAnimatedValue();
                    float y = ((x - mDownX) / (mUpX - mDownX))
                            * (mUpY - mDownY) + mDownY;
                    setupMoving(x, y);
                    if (x == mDownX) {
                        mDownY = 0;
                        mDownX = 0;
                    }
                }
            });
            va.start();
        }
    }

    private void setupMoving(float curX, float curY) {
        float offsetX = curX - mDownX;
        float offsetY = curY - mDownY;
        float imgScale = 1.0f, bgScale = 1.0f;
        // Only downward drags shrink the image and fade the background; upward drags just
        // translate it. On a 2000 px screen, 500 px down gives an image scale of 0.75 and a
        // background alpha fraction of 1 - 500 / 1000 = 0.5.
        if (offsetY > 0) {
            imgScale = 1f - Math.abs(offsetY) / screenHeight;
            bgScale = 1f - Math.abs(offsetY) / (screenHeight / 2);
        }
        setTranslationX(offsetX);
        setTranslationY(offsetY);
        setupScale(imgScale);
        setupBackground(bgScale);
        if (isMoving && null != mListener) {
            mListener.onMoving(true);
        }
    }
    /**
     * Obtains the tracker on first use, then adds each event to it.
     */
    protected void addIntoVelocity(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    public void setOnPhotoViewListener(OnPhotoMoveListener l) {
        mListener = l;
    }

    public interface OnPhotoMoveListener {
        void onMoving(boolean isMove);

    }
}
