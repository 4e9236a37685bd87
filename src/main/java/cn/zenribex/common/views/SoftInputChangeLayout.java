/*
 * Tells a listener when the soft keyboard opens or closes by comparing the window's visible frame
 * with the screen height. Each onMeasure posts a check to run later. The listener is called only
 * when the result differs from the last value stored in isKeyboardHide.
 */
package cn.zenribex.common.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 监听键盘开关
 */
public class SoftInputChangeLayout extends ConstraintLayout {
    private static final String TAG = "SoftInputChangeLayout";
    //键盘高度
    private static final int SOFT_KEYBOARD_HEIGHT = 100;
    //键盘开关状态监听
    private OnSoftInputChangeListener mListener;

    public SoftInputChangeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public SoftInputChangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public SoftInputChangeLayout(Context context) {
        super(context);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Holds the last reported result, true meaning shown; it starts false, so the first check
     * reports only if the keyboard is already up.
     */
    private boolean isKeyboardHide = false;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Posted so the check runs after the current layout pass, when the visible frame reflects
        // any resize.
        post(new Runnable() {
            @Override
            public void run() {
                boolean shown = isKeyboardShown();
                if(isKeyboardHide!=shown){
                    isKeyboardHide = shown;
                    if(isKeyboardHide){
                        if(mListener!=null)
                            mListener.onSoftInputChange(true);
                        Log.e(TAG,"软键盘显示");
                    }else{
                        if(mListener!=null)
                            mListener.onSoftInputChange(false);
                        Log.e(TAG,"软键盘隐藏");
                    }
                }
            }
        });
    }

    private boolean isKeyboardShown(){
        Rect r = new Rect();
        //获取当前界面可视部分
        getWindowVisibleDisplayFrame(r);

        DisplayMetrics dm = getResources().getDisplayMetrics();

        //获取屏幕的高度
        int screenHeight = dm.heightPixels;
        // Example: screen 2000 px, visible bottom 1200 gives 800; at density 3 the limit is 300,
        // so the keyboard counts as shown.
        int keyHeight = screenHeight - r.bottom;
        Log.e(TAG,"isKeyboardShown getBottom() "+getBottom()+" r.bottom "+r.bottom);
        //高度差大于100dp便可以视为软键盘被打开了
        return keyHeight > SOFT_KEYBOARD_HEIGHT*dm.density;
    }



    public interface OnSoftInputChangeListener{
        public void onSoftInputChange(boolean isOpen);
    }

    public void setOnSoftInputChangeListener(OnSoftInputChangeListener onSoftInputChangeListener){
        this.mListener = onSoftInputChangeListener;
    }
}
