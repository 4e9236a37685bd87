/*
 * Draws a recording countdown panel: a ruler of per-second labels across the top, a wave band with
 * a moving cursor, a large remaining-time text, a caption, and a start/stop icon that toggles on
 * touch. Sizes and the two full-view bitmaps are computed once by a pre-draw listener after the
 * view becomes visible with a non-zero size. Starting schedules a Timer task that copies the
 * samples from getRecList, draws bars and the cursor into mWaveBitmap, copies that into mBitmap
 * under mLock, and posts a message whose handler calls invalidate. onDraw composites mBitmap under
 * the same lock, and each start or stop is reported through AudioWavePlayListener.
 */
package cn.zenribex.mkm.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import cn.zenribex.mkm.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义声波控件
 */
public class AudioWaveView extends View {
    /**
     * Guards mBitmap, which the timer thread clears and redraws while onDraw paints it on the UI
     * thread; both sides hold this lock.
     */
    protected final Object mLock = new Object();
    /**
     * Always refers to bitmap_play or bitmap_stop, not to a separate image, so the isRecycled
     * checks in onDetachedFromWindow stop the shared object from being recycled twice.
     */
    private Bitmap bitmap_current;
    private Bitmap bitmap_play;
    private Bitmap bitmap_stop;
    /**
     * Scratch layer that the timer task redraws from blank on every tick; the finished frame is
     * copied into mBitmap, so onDraw never shows a half-drawn layer.
     */
    private Bitmap mWaveBitmap;
    private int top_timeX;
    private int top_timeY;
    private int count_down_x;
    private int count_down_y;
    private int prompt_x;
    private int prompt_y;
    private int bitmap_currentX;
    private int bitmap_currentY;
    /**
     * Half the play icon's width, used as the tap margin in onTouchEvent even while the stop icon
     * is shown.
     */
    private int bitmap_current_center;
    private Canvas mWaveCanVans = new Canvas();
    private Bitmap mBitmap;
    private Canvas mCanVans = new Canvas();
    private Canvas mDividingCanVans = new Canvas();
    private int mContentHeight;
    /**
     * Vertical centre of the wave band: half the band height below the ruler.
     */
    private int mWaveBaseLine;
    /**
     * Divisor for sample amplitude; resolveToWaveData only ever raises it, so after one loud
     * sample later bars stay shrunk for the life of the view.
     */
    private int mScale = 1;// 缩放比例
    /**
     * One dp in pixels, set in init; the spacing between successive sample bars.
     */
    private int mOffset;//X轴单位格偏移量
    private int mOffsetDividing;//分割点X轴偏移
    /**
     * Radius of the circles at both ends of the cursor line.
     */
    private int pointSize = 15;
    /**
     * Sample buffer returned live by getRecList; the timer task copies it while holding this
     * list's monitor, and stopView empties it.
     */
    private ArrayList<Short> mRecDataList = new ArrayList<>();
    private int mHeightSpecSize;
    private Context mContext;
    private Paint mPaint;// 画笔
    /**
     * Text of the ruler: one label per second from 0:00 up to time_count minutes, each followed by
     * an ideographic space and a bar, built once in init.
     */
    private StringBuilder sb_time;
    //倒计时监测
    private int time_count;
    private Paint mTopTimePaint;
    private Paint mCountDownTimePaint;
    private String time_count_str;
    private int top_time_size;
    private Paint mBackGroundPaint;
    private Paint mPlayPaint;
    String prompt = "倒计时";
    private Timer timer = null;

    private TimerTask mTimerTask;

    /** 当前是否是录音状态*/
    private boolean is_start = false;

    /** 播放状态监听*/
    private AudioWavePlayListener audioWavePlayListener;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, so what 0
     * posted from the timer thread turns into invalidate on that thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 刷新view 重新绘制
                    invalidate();
                    break;
            }
        }
    };
    /**
     * Actual width read in the pre-draw pass, not a measure spec.
     */
    private int mWidthSpecSize;
    /**
     * Ruler text height plus one pixel; the top edge of the wave band.
     */
    private int mTopTimeHeight;

    public int getTime_count() {
        return time_count;
    }

    /**
     * Only stores the minutes; the ruler, the cursor step and the layout keep the old value, and
     * the new one shows only in the countdown reset by stopView and in timer tasks created later.
     */
    public void setTime_count(int time_count) {
        this.time_count = time_count;
    }

    public void setAudioWavePlayListener(AudioWavePlayListener audioWavePlayListener) {
        this.audioWavePlayListener = audioWavePlayListener;
    }

    public AudioWaveView(Context context) {
        super(context);
        // Reads back its own field, so time_count stays 0 here, and without attributes
        // top_time_size also stays 0: the ruler is just the 0:00 label and the countdown starts at
        // zero.
        time_count = getTime_count();
        init(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Creates paints, builds the ruler string and loads the icons; everything that depends on size
     * waits for the pre-draw listener. In edit mode it returns right after creating sb_time,
     * leaving paints and bitmaps null.
     */
    public void init(Context mContext, AttributeSet attrs) {
        this.mContext = mContext;
        sb_time = new StringBuilder();
        if (isInEditMode()) return;
        if (attrs != null) {
            TypedArray mTypeArray = getContext().obtainStyledAttributes(attrs, R.styleable.AudioWaveView);
            // Attributes are read by position in the styleable array: index 0 is minutes (default
            // 2), index 1 is ruler text size (default 40).
            time_count = mTypeArray.getInt(0, 2);
            top_time_size = mTypeArray.getInt(1, 40);
            // 回收
            mTypeArray.recycle();
        }
        mPaint = new Paint();
        mTopTimePaint = new Paint();
        mBackGroundPaint = new Paint();
        mCountDownTimePaint = new Paint();
        mPlayPaint = new Paint();
        mPlayPaint.setColor(Color.WHITE);
        mPaint.setColor(Color.WHITE);
        mTopTimePaint.setColor(Color.WHITE);
        mTopTimePaint.setTextSize(top_time_size);
        mBackGroundPaint.setColor(Color.WHITE);
        mBackGroundPaint.setTextSize(60);
        mCountDownTimePaint.setColor(Color.WHITE);
        mCountDownTimePaint.setTextSize(90);
        // The pattern prints a literal 00 followed by the minutes and seconds of the instant, e.g.
        // 2 minutes is 120000 ms and gives 00:02:00 where the time zone offset is whole hours.
        time_count_str = formatter.format(time_count * 60 * 1000);
        Log.e("time_count_str1", time_count_str);
        // Inclusive bound, so time_count 2 yields 121 labels, 0:00 through 2:00.
        for (int i = 0; i <= time_count * 60 * 1000; i = i + 1000) {
            String time_count_str2 = getTimeFromInt(i);
            sb_time.append(time_count_str2 + "　|");
        }

        bitmap_play = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_ol_begin);
        bitmap_stop = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_ol_end);
        bitmap_current = bitmap_play;
        bitmap_current_center = bitmap_current.getWidth() / 2;
        // Rounded by dip2px, so on a density 2.75 screen this is 3 px.
        mOffset = dip2px(mContext, 1);


    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Layout work runs only while mWaveBitmap is null, i.e. on first display or after
        // onDetachedFromWindow nulled it.
        if (visibility == View.VISIBLE && mWaveBitmap == null) {
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (getWidth() > 0 && getHeight() > 0) {
                        // onDetachedFromWindow recycles the icons, so on reattach they are decoded
                        // again and the current one is picked from is_start.
                        if (bitmap_play.isRecycled()) {
                            bitmap_play = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_ol_begin);
                            bitmap_stop = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_ol_end);
                            bitmap_current = is_start ? bitmap_stop : bitmap_play;
                        }
                        mWidthSpecSize = getWidth();
                        mHeightSpecSize = getHeight();
                        mContentHeight = mHeightSpecSize / 3;
                        Rect rect = new Rect();
                        // Measures the whole ruler string; its width feeds the cursor step below.
                        mTopTimePaint.getTextBounds(sb_time.toString(), 0, sb_time.length(), rect);
                        Paint.FontMetricsInt fontMetricsInt = mTopTimePaint.getFontMetricsInt();

                        // Pixels moved per 100 ms tick: the ruler width per second, divided by the
                        // 10 ticks in a second. For example, a 6050 px ruler over 120 s gives 50
                        // px per second, so 5 px per tick. Integer division truncates, so the
                        // cursor slowly falls behind the labels. A time_count of 0 leaves the
                        // cursor still.
                        mOffsetDividing = time_count > 0 ? rect.width() / (time_count * 60) / 10 : 0;
                        mTopTimeHeight = rect.height() + 1;
                        top_timeX = 0;
                        // Baseline that centres the text in its bounds: top is negative, so with
                        // height 30, top -38 and bottom 10 this gives (30 + 38 - 10) / 2 = 29.
                        top_timeY = (rect.height() - fontMetricsInt.top - fontMetricsInt.bottom) / 2;
                        mWaveBaseLine = mContentHeight / 2 + mTopTimeHeight;
                        Rect countRect = new Rect();
                        mCountDownTimePaint.getTextBounds(time_count_str, 0, time_count_str.length(), countRect);
                        Paint.FontMetricsInt countFm = mCountDownTimePaint.getFontMetricsInt();
                        // Places the countdown text below the bottom edge of the wave band, offset
                        // by half its height and its font metrics.
                        count_down_y = mContentHeight + mTopTimeHeight + countRect.height() / 2 - countFm.top - countFm.bottom;
                        count_down_x = mWidthSpecSize / 2 - countRect.width() / 2;


                        Rect rect2 = new Rect();
                        mBackGroundPaint.getTextBounds(prompt, 0, prompt.length(), rect2);
                        Paint.FontMetricsInt promptFm = mBackGroundPaint.getFontMetricsInt();
                        // Caption goes 10 px below the countdown, centred horizontally on the next
                        // line.
                        prompt_y = count_down_y + rect2.height() / 2 - promptFm.top - promptFm.bottom + 10;
                        prompt_x = mWidthSpecSize / 2 - rect2.width() / 2;
                        // Icon is centred horizontally and placed just under the caption.
                        bitmap_currentX = mWidthSpecSize / 2 - bitmap_current.getWidth() / 2;
                        bitmap_currentY = prompt_y + bitmap_current.getHeight() / 2 - rect2.height() / 2;
                        // Both layers cover the whole view; they are recycled and nulled on
                        // detach.
                        mWaveBitmap = Bitmap.createBitmap(mWidthSpecSize, mHeightSpecSize, Bitmap.Config.ARGB_8888);
                        mWaveCanVans.setBitmap(mWaveBitmap);
                        mBitmap = Bitmap.createBitmap(mWidthSpecSize, mHeightSpecSize, Bitmap.Config.ARGB_8888);
                        mCanVans.setBitmap(mBitmap);
                        // The listener is removed only after a pass with a non-zero size, so the
                        // bitmaps are created once per attachment. Returning true lets this frame draw.
                        getViewTreeObserver().removeOnPreDrawListener(this);

                    }
                    return true;
                }
            });
        }
    }

    /**
     * Only ACTION_DOWN is tested. With icon width w and c = w / 2, the hit box spans x from X - c
     * to X + w and y from Y - c to Y + w, so an 80 px icon at X 500 accepts x between 460 and 580.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {//检测点击的范围
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (x > bitmap_currentX - bitmap_current_center && x < bitmap_currentX + bitmap_current_center * 2
                    && y < bitmap_currentY + bitmap_current_center * 2 && y > bitmap_currentY - bitmap_current_center) {
                if (is_start) {
                    setChecked(false);
                } else {
                    setChecked(true);
                }
            }
        }
        // Returns View's default result; the toggle needs only the down event.
        return super.onTouchEvent(event);
    }

    /**
     * Stops a running recording first, so the timer is cancelled before the bitmaps it draws into
     * are recycled; nulling the layers makes the next visible pass rebuild them.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (is_start) {
            setChecked(false);
        }

        if (bitmap_current != null && !bitmap_current.isRecycled()) {
            bitmap_current.recycle();
        }

        if (bitmap_play != null && !bitmap_play.isRecycled()) {
            bitmap_play.recycle();
        }

        if (bitmap_stop != null && !bitmap_stop.isRecycled()) {
            bitmap_stop.recycle();
        }


        if (mWaveBitmap != null && !mWaveBitmap.isRecycled()) {
            mWaveBitmap.recycle();
        }
        mWaveBitmap = null;

        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        mBitmap = null;

    }

    /**
     * 传入false 和 true 控制 view 的start开始 和 stop停止
     *
     * @param tu
     */
    public void setChecked(boolean tu) {
        // Swaps the icon after starting or stopping and posts the redraw through the handler
        // rather than calling invalidate directly.
        is_start = tu;
        if (tu) {
            startView();
            bitmap_current = bitmap_stop;
        } else {
            stopView();
            bitmap_current = bitmap_play;
        }

        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }


    /**
     * 开始播放绘制相关
     */
    public void startView() {
        // 清除上面的绘制痕迹
        mWaveCanVans.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // Resets the ruler to its unscrolled position.
        top_timeX = 0;
        timer = new Timer();
        // A new task each start, so the cursor position, countdown and scroll flag begin fresh.
        mTimerTask = new timerTask();
        // First tick after 1 s, then every 100 ms; each tick takes 100 ms off the countdown.
        timer.schedule(mTimerTask, 1000, 100);
        if (audioWavePlayListener != null) {
            audioWavePlayListener.onClickPlay(true);
        }
    }

    /**
     * 停止播放相关
     */
    public void stopView() {
        // Emptied here, so the next start draws no old samples.
        mRecDataList.clear();
        // 复位底部中间时间文本
        if (timer != null) {
            timer.cancel();
            timer = null;

            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }

        }
        // Restores the full countdown text for the next start.
        time_count_str = formatter.format(time_count * 60 * 1000);

        if (audioWavePlayListener != null) {
            audioWavePlayListener.onClickPlay(false);
        }
    }

    /**
     * 解析数据，计算缩放比例
     *
     * @param buffer
     */
    private void resolveToWaveData(ArrayList<Short> buffer) {
        // Starts at 0, so a buffer of only negative or null samples leaves the scale unchanged.
        short tmp = 0;
        for (int i = 0; i < buffer.size(); i++) {
            Short temp = buffer.get(i);
            if (temp != null) {
                if (temp > tmp) {
                    tmp = temp;
                }
            }
        }
        // E.g. peak 3000 over baseline 120 gives 25, which replaces mScale only if larger.
        int s = tmp / mWaveBaseLine;
        if (s > mScale) {
            mScale = (s == 0) ? 1 : s;
        }
    }

	/*
     * 设置画布部分
	 */

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Same lock the timer task holds while rewriting mBitmap.
        synchronized (mLock) {
            //绘制上下  中间 横线
            canvas.drawLine(0, mTopTimeHeight, mWidthSpecSize, mTopTimeHeight, mBackGroundPaint);
            // Band centre line; the other two lines mark the band's top and bottom edges.
            canvas.drawLine(0, mWaveBaseLine, mWidthSpecSize, mWaveBaseLine, mBackGroundPaint);
            canvas.drawLine(0, mContentHeight + mTopTimeHeight, mWidthSpecSize, mContentHeight + mTopTimeHeight, mBackGroundPaint);
            //绘制顶部时间

            canvas.drawText(sb_time.toString(), top_timeX, top_timeY, mTopTimePaint);

            //绘制中部倒计时
            Log.e("time_count_str", time_count_str);
            // Updated by the timer task every tick and reset by stopView.
            canvas.drawText(time_count_str, count_down_x, count_down_y, mCountDownTimePaint);
            //绘制底部文字说明
            canvas.drawText(prompt, prompt_x, prompt_y, mBackGroundPaint);
            //绘制底部按钮
            canvas.drawBitmap(bitmap_current, bitmap_currentX, bitmap_currentY, mBackGroundPaint);

            //绘制波形

            canvas.drawBitmap(mBitmap, 0, 0, mPaint);

        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Minutes and zero-padded seconds, e.g. 65000 ms gives second 65, min 1, sec 5, so 1:05; zero
     * or negative input gives 0:00.
     */
    public static String getTimeFromInt(int msc) {
        if (msc <= 0) {
            return "0:00";
        }
        StringBuilder builder = new StringBuilder();
        int second = msc / 1000;
        int min = second / 60;
        int sec = second % 60;
        builder.append(String.valueOf(min));
        builder.append(":");
        String sc;
        if (sec >= 10) {
            sc = String.valueOf(sec);
        } else {
            sc = "0" + String.valueOf(sec);
        }
        builder.append(sc);
        return builder.toString();
    }
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest: 1 dp at density 2.75 is 3.25, so 3.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Returns the live list, not a copy; samples added to it appear on the next tick.
     */
    public ArrayList<Short> getRecList() {
        return mRecDataList;
    }

    /**
     * 获取录音缓冲数据
     */
    class timerTask extends TimerTask {

        /** 时间游标偏移*/
        int dividing_x = 0;

        /**
         * Read when the task is created, so the countdown uses the current time_count.
         */
        long time_count_m = time_count * 60 * 1000;
        boolean time_is_begin_scroll = false;

        @Override
        public void run() {
            Log.e("AudioWaveView", "开始获取数据");
            ArrayList<Short> buffer = new ArrayList<>();
            synchronized (mRecDataList) {
                if (mRecDataList.size() != 0) {
                    // Shallow copy taken under the list's monitor, so drawing works on a stable
                    // snapshot.
                    buffer = (ArrayList) mRecDataList.clone();// 保存
                }
            }// 读取缓冲区数据

            // Scale is updated before any bar is drawn, so this tick already uses it.
            resolveToWaveData(buffer);

            if (mWaveCanVans == null) {
                return;
            }

            if (mDividingCanVans == null) {
                return;
            }

            // Each tick redraws the whole layer from blank.
            mWaveCanVans.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            mDividingCanVans.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            int offset = 0;
            short max;
            short min;
            int size = buffer.size();
            // Bar i sits at i * mOffset but is clamped to the cursor: with spacing 3 and cursor at
            // 10, samples 0 to 3 land at 0, 3, 6, 9 and the rest pile up at 10.
            for (int i = 0; i < size; i++) {
                Short temp = buffer.get(i);
                Log.e("AudioWaveView", "获取到数据" + temp);
                if (temp != null) {
                    // Bars extend amplitude / mScale each way from the baseline: sample 2400,
                    // scale 20, baseline 150 gives 30 and 270.
                    max = (short) (mWaveBaseLine - temp / mScale);
                    min = (short) (temp / mScale + mWaveBaseLine);
                    Log.e("线条长度 max", max + "");
                    Log.e("线条长度 min", min + "");
                    int dividing_x2 = dividing_x < offset ? dividing_x : offset;

                    mWaveCanVans.drawLine(dividing_x2, mWaveBaseLine, dividing_x2, max, mPaint);
                    mWaveCanVans.drawLine(dividing_x2, min, dividing_x2, mWaveBaseLine, mPaint);
                }
                // X轴偏移量
                offset += mOffset;
            }
            // 分割点X轴偏移量
            dividing_x += mOffsetDividing;

            // Once the cursor reaches mid-width it stays there and the ruler starts scrolling left
            // by the same step instead.
            if (dividing_x > mWidthSpecSize / 2) {//超过一半后固定在中间，顶部时间开始滚动
                dividing_x = mWidthSpecSize / 2;
                time_is_begin_scroll = true;
            }
            //绘制分割点
            mWaveCanVans.drawCircle(dividing_x, mTopTimeHeight, pointSize, mPlayPaint);
            mWaveCanVans.drawLine(dividing_x, mTopTimeHeight + pointSize / 2, dividing_x, mContentHeight + pointSize / 2, mPlayPaint);
            mWaveCanVans.drawCircle(dividing_x, mTopTimeHeight + mContentHeight, pointSize, mPlayPaint);
            //倒计时
            if (time_count_m > 0) time_count_m -= 100;
            time_count_str = formatter.format(time_count_m);
            Log.e("time_count_str2", time_count_str);

            //绘制时间 滚动效果
            if (time_is_begin_scroll) {
                // Ruler moves left by one cursor step per tick, so labels pass under the fixed
                // cursor.
                top_timeX -= mOffsetDividing;
            }

            synchronized (mLock) {
                // Publishes the finished layer to mBitmap under the lock so onDraw sees a complete
                // frame.
                mCanVans.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                mCanVans.drawBitmap(mWaveBitmap, 0, 0, mPaint);
            }

            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
        }
    }

    /**
     * Instance initializers run before any constructor body, so this is ready when init uses it
     * despite being declared near the end.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("00:mm:ss");


    /**
     * 播放状态监听
     */
    public interface AudioWavePlayListener {
        /**
         * 点击播放状态
         *
         * @param severCheck 是否开始录音
         */
        void onClickPlay(boolean severCheck);
    }
}
