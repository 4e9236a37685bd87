// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: shows the pages of a
// guide one after another over the activity, each dimming the screen except its highlighted views
// and showing its layout; a tap goes to the next page, and after the last the guide goes away. A
// guide with a label is shown at most setShowCounts times (counted in SharedPreferences).
package com.app.hubert.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {
    private static final String PREFS = "NewbieGuide";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity mActivity;
        private final List<GuidePage> mPages = new ArrayList<>();
        private String mLabel;
        private int mShowCounts = 1;

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setLabel(String label) {
            mLabel = label;
            return this;
        }

        public Builder setShowCounts(int showCounts) {
            mShowCounts = showCounts;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            mPages.add(page);
            return this;
        }

        /**
         * This show() returns nothing, while the library's show() returns a Controller for showing
         * or removing the guide.
         */
        public void show() {
            if (mPages.isEmpty()) {
                return;
            }
            if (mLabel != null) {
                SharedPreferences prefs = mActivity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                int shown = prefs.getInt(mLabel, 0);
                if (shown >= mShowCounts) {
                    return;
                }
                prefs.edit().putInt(mLabel, shown + 1).apply();
            }
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            GuideLayout guide = new GuideLayout(mActivity, mPages);
            content.addView(guide, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private static class GuideLayout extends FrameLayout {
        private final List<GuidePage> mPages;
        private final Paint mDimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private int mIndex = -1;

        GuideLayout(Context context, List<GuidePage> pages) {
            super(context);
            mPages = pages;
            mDimPaint.setColor(0xb2000000);
            setWillNotDraw(false);
            setClickable(true);
            setOnClickListener(v -> nextPage());
            nextPage();
        }

        private void nextPage() {
            mIndex++;
            removeAllViews();
            if (mIndex >= mPages.size()) {
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(this);
                }
                return;
            }
            int layoutRes = mPages.get(mIndex).getLayoutRes();
            if (layoutRes != 0) {
                LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mIndex < 0 || mIndex >= mPages.size()) {
                return;
            }
            int[] self = new int[2];
            getLocationInWindow(self);
            mPath.reset();
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            int[] loc = new int[2];
            for (View view : mPages.get(mIndex).getHighLights()) {
                view.getLocationInWindow(loc);
                float left = loc[0] - self[0];
                float top = loc[1] - self[1];
                mPath.addRect(left, top, left + view.getWidth(), top + view.getHeight(), Path.Direction.CW);
            }
            canvas.drawPath(mPath, mDimPaint);
        }
    }
}
