// Stand-in for Skeleton's RecyclerViewSkeletonScreen (com.ethanhua.skeleton), which no registry
// serves: show() puts `count` rows of the given placeholder layout in the RecyclerView's place of its
// adapter, each with a shimmer band of the given colour, angle and duration; hide() puts back the
// adapter the list had (the one given to adapter() if it had none).
package com.ethanhua.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {
    private final RecyclerView mRecyclerView;
    private final RecyclerView.Adapter mActualAdapter;
    private final SkeletonAdapter mSkeletonAdapter;
    private final boolean mFrozen;
    private RecyclerView.Adapter mRestoreAdapter;
    /** Whether the placeholders show (a list may answer getAdapter() with its own wrapper, not the one set). */
    private boolean mShowing;

    private RecyclerViewSkeletonScreen(Builder builder) {
        mRecyclerView = builder.mRecyclerView;
        mActualAdapter = builder.mActualAdapter;
        mFrozen = builder.mFrozen;
        mSkeletonAdapter = new SkeletonAdapter(builder);
    }

    @Override
    public void show() {
        RecyclerView.Adapter current = mRecyclerView.getAdapter();
        if (mShowing) {
            return;
        }
        mShowing = true;
        // Unlike the library, whose hide() always sets back the adapter given to adapter(), this
        // keeps whatever adapter the list held when show() ran, and uses the adapter() one only
        // when the list had none.
        mRestoreAdapter = current != null ? current : mActualAdapter;
        mRecyclerView.swapAdapter(mSkeletonAdapter, true);
        mRecyclerView.getRecycledViewPool().clear(); // a swap keeps the pool: rows of one adapter must not reach the other
        if (mFrozen) {
            mRecyclerView.suppressLayout(true);
        }
    }

    @Override
    public void hide() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        mRecyclerView.suppressLayout(false);
        mRecyclerView.swapAdapter(mRestoreAdapter, true);
        mRecyclerView.getRecycledViewPool().clear();
    }

    public static class Builder {
        private final RecyclerView mRecyclerView;
        private RecyclerView.Adapter mActualAdapter;
        private boolean mShimmer = true;
        private int mColor;
        private int mAngle = 20;
        private boolean mFrozen = true;
        private int mDuration = 1000;
        private int mCount = 10;
        /**
         * Stays 0 unless load() is called, and inflating resource 0 throws; the library instead
         * falls back to its own default placeholder row layout.
         */
        private int mLayoutRes;

        public Builder(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
            mColor = Color.argb(0x66, 0xff, 0xff, 0xff);
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            mActualAdapter = adapter;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            mShimmer = shimmer;
            return this;
        }

        /** The shimmer colour, a colour resource id. */
        public Builder color(int colorRes) {
            mColor = ContextCompat.getColor(mRecyclerView.getContext(), colorRes);
            return this;
        }

        public Builder angle(int angle) {
            mAngle = angle;
            return this;
        }

        /** Whether the list is frozen (no layout, no scrolling) while the placeholders show. */
        public Builder frozen(boolean frozen) {
            mFrozen = frozen;
            return this;
        }

        public Builder duration(int duration) {
            mDuration = duration;
            return this;
        }

        public Builder count(int count) {
            mCount = count;
            return this;
        }

        public Builder load(int layoutRes) {
            mLayoutRes = layoutRes;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    private static class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Builder b;

        SkeletonAdapter(Builder builder) {
            b = builder;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(b.mLayoutRes, parent, false);
            View item = row;
            if (b.mShimmer) {
                ShimmerLayout shimmer = new ShimmerLayout(parent.getContext(), b.mColor, b.mAngle, b.mDuration);
                shimmer.setLayoutParams(row.getLayoutParams());
                shimmer.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        row.getLayoutParams() != null ? row.getLayoutParams().height : ViewGroup.LayoutParams.WRAP_CONTENT));
                item = shimmer;
            }
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return b.mCount;
        }
    }

    /** Draws its child, then a band of the shimmer colour sweeping across it at the given angle. */
    private static class ShimmerLayout extends FrameLayout {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mColor;
        private final int mAngle;
        private final ValueAnimator mAnimator;
        private float mProgress;

        ShimmerLayout(Context context, int color, int angle, int duration) {
            super(context);
            mColor = color;
            mAngle = angle;
            setWillNotDraw(false);
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.setDuration(duration);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.addUpdateListener(a -> {
                mProgress = (float) a.getAnimatedValue();
                invalidate();
            });
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            mAnimator.start();
        }

        @Override
        protected void onDetachedFromWindow() {
            mAnimator.cancel();
            super.onDetachedFromWindow();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            int w = getWidth();
            int h = getHeight();
            if (w == 0 || h == 0) {
                return;
            }
            float band = w / 3f;
            float x = -band + (w + 2 * band) * mProgress;
            int clear = mColor & 0x00ffffff;
            mPaint.setShader(new LinearGradient(x - band / 2, 0, x + band / 2, 0,
                    new int[]{clear, mColor, clear}, null, Shader.TileMode.CLAMP));
            canvas.save();
            canvas.rotate(mAngle, w / 2f, h / 2f);
            canvas.drawRect(-w, -h, 2 * w, 2 * h, mPaint);
            canvas.restore();
        }
    }
}
