package cn.zenribex.clzg.widget.musicnote;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zenribex.clzg.R;

import java.util.Random;

/**
 * 视频页右下角的唱片：播放时唱片转动，并不断飘出音符（沿贝塞尔曲线向上飘、渐隐）
 */
public class MusicalNoteLayout extends RelativeLayout {

    private static final int NOTE_INTERVAL = 800;

    private final Random mRandom = new Random();

    private final ImageView mDisc;

    private ObjectAnimator mRotate;

    private boolean mStart;

    private final Runnable mAddNote = new Runnable() {
        @Override
        public void run() {
            if (!mStart) {
                return;
            }
            addNote();
            postDelayed(this, NOTE_INTERVAL);
        }
    };

    public MusicalNoteLayout(Context context) {
        this(context, null);
    }

    public MusicalNoteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicalNoteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDisc = new ImageView(context);
        mDisc.setImageResource(R.drawable.ic_clzg_core_music_disc);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(mDisc, lp);
    }

    public boolean isStart() {
        return mStart;
    }

    /**
     * 开始转动
     *
     * @param showNote 是否飘出音符
     */
    public void start(boolean showNote) {
        mStart = true;
        if (mRotate == null) {
            mRotate = ObjectAnimator.ofFloat(mDisc, "rotation", 0f, 360f);
            mRotate.setDuration(4000);
            mRotate.setRepeatCount(ValueAnimator.INFINITE);
            mRotate.setInterpolator(new LinearInterpolator());
        }
        if (!mRotate.isStarted()) {
            mRotate.start();
        } else {
            mRotate.resume();
        }
        removeCallbacks(mAddNote);
        if (showNote) {
            post(mAddNote);
        }
    }

    public void stop() {
        mStart = false;
        removeCallbacks(mAddNote);
        if (mRotate != null) {
            mRotate.pause();
        }
    }

    private void addNote() {
        final ImageView note = new ImageView(getContext());
        note.setImageResource(R.drawable.ic_clzg_core_music_note);
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(note, lp);
        int width = getWidth();
        int height = getHeight();
        PointF start = new PointF(width - mDisc.getWidth() / 2f, height - mDisc.getHeight() / 2f);
        PointF end = new PointF(mRandom.nextInt(Math.max(width / 2, 1)), 0);
        PointF control1 = new PointF(mRandom.nextInt(Math.max(width, 1)), height * 2 / 3f);
        PointF control2 = new PointF(mRandom.nextInt(Math.max(width, 1)), height / 3f);
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(control1, control2), start, end);
        animator.setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                note.setX(point.x);
                note.setY(point.y);
                note.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(note);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
