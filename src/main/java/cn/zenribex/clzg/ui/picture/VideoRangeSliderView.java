/*
 * Draws a range bar over a video strip with two draggable handles, iv_left and iv_right, inflated
 * from layout_video_range_slider. A ViewDragHelper moves the handles horizontally only and keeps
 * them in order, with at least mLineSize pixels between them. onDraw paints red bars between the
 * centres of the two handles. Touch events pass through onInterceptTouchEvent and onTouchEvent to
 * the helper. The isTouchDrag flag is set when a handle is captured and cleared on release; it
 * decides whether an event is consumed and hides the vertical marker while a handle is dragged.
 */
package cn.zenribex.clzg.ui.picture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.customview.widget.ViewDragHelper;

import cn.zenribex.clzg.R;

/**
 * @PackgetName:VideoRangeSliderView
 * @Description:视频长度
 */
public class VideoRangeSliderView extends  ConstraintLayout {
    private Paint mPaint;
    private ImageView ivLeft;
    private ImageView ivRight;
    private ViewDragHelper mViewDragHelper;
    /**
     * Thickness in pixels of the drawn bars, and also the least gap kept between the handles.
     */
    private int mLineSize = 12;
    private boolean isTouchDrag = false;
    private long mDuration = 15*1000*1000;
    private boolean isInterceptTouch = false;
    public VideoRangeSliderView(Context context) {
        super(context);
        initView();
    }

    public VideoRangeSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoRangeSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_range_slider,this,true);
        ivLeft = findViewById(R.id.iv_left);
        ivRight = findViewById(R.id.iv_right);
        mViewDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only the two handles can be dragged. Capturing one sets isTouchDrag and redraws,
                // so the marker line disappears.
                boolean capturedView = child == ivLeft || child == ivRight;
                if (capturedView) {
                    isTouchDrag = true;
                    invalidate();
                }
                return capturedView;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                if (child == ivLeft) {
                    int leftMax = getPaddingLeft();
                    // This reduces to ivRight.getLeft() minus the handle width, the right padding
                    // and mLineSize. With ivRight at 500, a 40 px handle, no padding and mLineSize
                    // 12, the left handle stops at 448, which leaves a 12 px gap.
                    int rightMax = getWidth() - child.getWidth()
                            - (getWidth() - ivRight.getLeft())
                            - getPaddingRight() - mLineSize;
                    left = Math.max(left, leftMax);
                    return Math.min(left, rightMax);
                } else if (child == ivRight) {
                    // The right handle may not start before the left handle's right edge plus the
                    // right padding and mLineSize. It also may not pass the right edge, less the
                    // right padding.
                    int leftMax = ivLeft.getLeft() + ivLeft.getWidth() + getPaddingRight()
                            + mLineSize;
                    int rightMax = getWidth() - child.getWidth() - getPaddingRight();
                    left = Math.max(left, leftMax);
                    return Math.min(left, rightMax);
                } else {
                    return child.getLeft();
                }

            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                // Returning the current top keeps the handles from moving vertically.
                return child.getTop();
            }


        });
        mPaint = new Paint();
        mPaint.setColor(Color.RED);
        // A ViewGroup skips onDraw by default, so this call is needed for the bars to appear.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getMeasuredHeight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // Bars run from the centre of one handle to the centre of the other, so they follow a
        // handle as it moves whenever the view redraws.
        int leftLineLeft = ivLeft.getLeft() + ivLeft.getMeasuredWidth()/2;
        int rightLineRight = ivRight.getLeft() + ivRight.getMeasuredWidth()/2;
        int yLeftLine = height - mLineSize - paddingBottom;
        //top line
        canvas.drawRect(leftLineLeft, paddingTop, rightLineRight, paddingTop + mLineSize, mPaint);
        //bottom line
        canvas.drawRect(leftLineLeft, yLeftLine, rightLineRight, yLeftLine + mLineSize, mPaint);
        // The vertical marker at the left handle is drawn only while no handle is held.
        if(!isTouchDrag) {
            canvas.drawRect(leftLineLeft, paddingTop + mLineSize, leftLineLeft + mLineSize, height - paddingBottom - mLineSize, mPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once the helper starts a drag, this returns true, so the rest of the gesture comes to
        // onTouchEvent instead of the children.
        isInterceptTouch = mViewDragHelper.shouldInterceptTouchEvent(ev);
        return isInterceptTouch;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mViewDragHelper.processTouchEvent(event);
        switch (event.getAction()){
            case MotionEvent.ACTION_MOVE:
                // Redraws on every move of a held handle so the bars track it.
                if(isTouchDrag){
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if(isTouchDrag){
                    isTouchDrag = false;
                    invalidate();
                }
                break;
        }
        // When no handle is held, the event goes to the ConstraintLayout handling and false is
        // returned, so this view does not consume a gesture that does not start on a handle.
        if(!isTouchDrag){
            super.onTouchEvent(event);
            return false;
        }
        return isTouchDrag;
    }

}
