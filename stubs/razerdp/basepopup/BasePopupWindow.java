// Stand-in for BasePopup 2.x (razerdp.basepopup: onCreateContentView, createPopupById), whose served
// 3.x lacks that API: a PopupWindow over the activity. The content (made once, on first show) sits on
// a full-window background of the given colour; a tap on the background dismisses it when
// setOutSideDismiss(true), and with setOutSideTouchable(true) the window covers only the content so
// touches around it reach the screen behind. With setPopupGravity the content is placed on that side
// of the anchor (or of the view given to linkTo, and follows that view while shown); otherwise it
// goes where its layout_gravity says (centre by default). The show and dismiss animations of the
// subclass run on the content.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {
    private static final int NO_GRAVITY = -1;

    private final Activity mContext;
    private final FrameLayout mRoot;
    private final PopupWindow mPopupWindow;
    private View mContentView;
    private int mWidth;
    private int mHeight;
    private int mPopupGravity = NO_GRAVITY;
    private boolean mOutSideDismiss = true;
    private boolean mOutSideTouchable;
    private int mBackgroundColor = 0x99000000;
    private View mAnchorView;
    private View mLinkView;
    private boolean mDismissing;
    private int mX;
    private int mY;
    private final ViewTreeObserver.OnGlobalLayoutListener mFollowLink = this::place;

    public BasePopupWindow(Context context) {
        this(context, 0, 0);
    }

    public BasePopupWindow(Context context, int width, int height) {
        mContext = activityOf(context);
        mWidth = width;
        mHeight = height;
        mRoot = new FrameLayout(mContext);
        mRoot.setOnTouchListener(this::onBackgroundTouch);
        mPopupWindow = new PopupWindow(mRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setOnDismissListener(this);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("a popup needs an activity context");
        }
        return (Activity) context;
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Inflates a layout for the content (its layout params are those of the popup's content). */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, mRoot, false);
    }

    public Activity getContext() {
        return mContext;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    /** Not drawn: none of the app's popups turns it on. */
    public void setBlurBackgroundEnable(boolean blur) {
    }

    public void setOutSideDismiss(boolean outSideDismiss) {
        mOutSideDismiss = outSideDismiss;
    }

    public void setOutSideTouchable(boolean outSideTouchable) {
        mOutSideTouchable = outSideTouchable;
    }

    public void setPopupGravity(int popupGravity) {
        mPopupGravity = popupGravity;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public void linkTo(View anchorView) {
        mLinkView = anchorView;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void showPopupWindow(View anchorView) {
        if (mContentView == null) {
            mContentView = onCreateContentView();
        }
        if (mPopupWindow.isShowing() || mContext.isFinishing()) {
            return;
        }
        mAnchorView = anchorView;
        if (mContentView.getParent() != mRoot) {
            if (mContentView.getParent() != null) {
                ((ViewGroup) mContentView.getParent()).removeView(mContentView);
            }
            mRoot.addView(mContentView);
        }
        mRoot.setBackgroundColor(mOutSideTouchable ? Color.TRANSPARENT : mBackgroundColor);
        mPopupWindow.setFocusable(!mOutSideTouchable);
        mPopupWindow.setOutsideTouchable(false);
        View decor = mContext.getWindow().getDecorView();
        place();
        mPopupWindow.showAtLocation(decor, Gravity.TOP | Gravity.START, mOutSideTouchable ? mX : 0, mOutSideTouchable ? mY : 0);
        if (mLinkView != null) {
            mLinkView.getViewTreeObserver().addOnGlobalLayoutListener(mFollowLink);
        }
        Animation show = onCreateShowAnimation();
        if (show != null) {
            mContentView.startAnimation(show);
        }
    }

    public void dismiss() {
        if (!mPopupWindow.isShowing() || mDismissing) {
            return;
        }
        Animation hide = onCreateDismissAnimation();
        if (hide == null) {
            mPopupWindow.dismiss();
            return;
        }
        mDismissing = true;
        hide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRoot.post(() -> {
                    mDismissing = false;
                    mPopupWindow.dismiss();
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mContentView.startAnimation(hide);
    }

    @Override
    public void onDismiss() {
        if (mLinkView != null) {
            mLinkView.getViewTreeObserver().removeOnGlobalLayoutListener(mFollowLink);
        }
    }

    private boolean onBackgroundTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mOutSideDismiss && mContentView != null) {
            Rect content = new Rect();
            mContentView.getHitRect(content);
            if (!content.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        return true;
    }

    /** Sizes the content and puts it in place, on the background or as the whole window. */
    private void place() {
        View decor = mContext.getWindow().getDecorView();
        int winW = decor.getWidth();
        int winH = decor.getHeight();
        ViewGroup.LayoutParams given = mContentView.getLayoutParams();
        int w = mWidth != 0 ? mWidth : given != null ? given.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        int h = mHeight != 0 ? mHeight : given != null ? given.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        mContentView.measure(spec(w, winW), spec(h, winH));
        int cw = mContentView.getMeasuredWidth();
        int ch = mContentView.getMeasuredHeight();
        View anchor = mLinkView != null ? mLinkView : mAnchorView;
        int x;
        int y;
        if (anchor != null && mPopupGravity != NO_GRAVITY) {
            int[] loc = new int[2];
            anchor.getLocationInWindow(loc);
            int g = Gravity.getAbsoluteGravity(mPopupGravity, decor.getLayoutDirection());
            int hg = g & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vg = g & Gravity.VERTICAL_GRAVITY_MASK;
            x = hg == Gravity.LEFT ? loc[0] - cw : hg == Gravity.RIGHT ? loc[0] + anchor.getWidth()
                    : loc[0] + (anchor.getWidth() - cw) / 2;
            y = vg == Gravity.TOP ? loc[1] - ch : vg == Gravity.BOTTOM ? loc[1] + anchor.getHeight()
                    : vg == Gravity.CENTER_VERTICAL || hg == Gravity.CENTER_HORIZONTAL || hg == 0
                    ? loc[1] + (anchor.getHeight() - ch) / 2 : loc[1];
        } else {
            int gravity = given instanceof FrameLayout.LayoutParams && ((FrameLayout.LayoutParams) given).gravity != -1
                    ? ((FrameLayout.LayoutParams) given).gravity : Gravity.CENTER;
            Rect out = new Rect();
            Gravity.apply(gravity, cw, ch, new Rect(0, 0, winW, winH), out, decor.getLayoutDirection());
            x = out.left;
            y = out.top;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w == ViewGroup.LayoutParams.MATCH_PARENT ? w : cw,
                h == ViewGroup.LayoutParams.MATCH_PARENT ? h : ch, Gravity.TOP | Gravity.START);
        if (!mOutSideTouchable) {
            lp.leftMargin = w == ViewGroup.LayoutParams.MATCH_PARENT ? 0 : x;
            lp.topMargin = h == ViewGroup.LayoutParams.MATCH_PARENT ? 0 : y;
        }
        if (!(given instanceof FrameLayout.LayoutParams) || given.width != lp.width || given.height != lp.height
                || ((FrameLayout.LayoutParams) given).leftMargin != lp.leftMargin
                || ((FrameLayout.LayoutParams) given).topMargin != lp.topMargin
                || ((FrameLayout.LayoutParams) given).gravity != lp.gravity) {
            mContentView.setLayoutParams(lp);
        }
        mX = x;
        mY = y;
        if (mOutSideTouchable) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.update(x, y, cw, ch);
            } else {
                mPopupWindow.setWidth(cw);
                mPopupWindow.setHeight(ch);
            }
        } else if (!mPopupWindow.isShowing()) {
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private static int spec(int size, int available) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(Math.max(0, available), View.MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(Math.max(0, available), View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }
}
