/*
 * Draws a countdown recorder panel, stacked from top to bottom: a scrolling ruler of seconds, a
 * waveform band with a moving divider, the remaining time, a prompt and a play/stop button.
 * Tapping the button calls setChecked, which starts or stops a CountDownTimer. Each 100 ms tick
 * calls drawWave, which copies the samples in the list from getRecList, draws them into
 * mWaveBitmap, copies that into mBitmap under mLock and posts an invalidate through handler.
 * onDraw paints the guide lines, texts and button, then lays mBitmap over them. Both bitmaps exist
 * only after a measure with a positive size, and are recycled on detach.
 */
package cn.zenribex.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.zenribex.common.R;
import cn.zenribex.common.utils.DisplayUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

/**
 * 波形
 */
public class AudioWaveView extends View {
    /***bitmap**/
    private Bitmap mBitmap;
    /**
     * bitmap_current points at either bitmap_play or bitmap_stop, and the bounds it gets in onDraw
     * are the tap target checked in dispatchTouchEvent.
     */
    private Drawable bitmap_play,bitmap_stop,bitmap_current;
    /***bitmap end**/
    /***坐标****/
    private int mTopTimeHeight,count_down_x,count_down_y,prompt_y,prompt_x,top_timeX,top_timeY,mWaveBaseLine,mWidthSpecSize,mHeightSpecSize;
    private int bitmap_currentX,bitmap_currentY;
    /**
     * mOffset is the horizontal step between samples (1 dp), mContentHeight the height of the
     * waveform band (120 dp), mButtonSize the side of the button (70 dp) and pointSize the radius
     * in pixels of the circles at the ends of the divider.
     */
    private int mOffset,mContentHeight,mButtonSize,pointSize=15;
    /**
     * Countdown length in milliseconds; it stays 0 when no attributes are given and setTime_count
     * is not called.
     */
    private int time_count;
    private int top_time_size;
    private int mOffsetDividing,bitmap_current_center;
    /**坐标 end**/
    /***Paint****/
    private Paint mPaint,mTopTimePaint,mBackGroundPaint,mCountDownTimePaint,mPlayPaint;
    /**Paint end**/
    /***canvans***/
    private Canvas mWaveCanVans = new Canvas();
    /**
     * mWaveCanVans and mCanVans are bound to mWaveBitmap and mBitmap in initBitmap.
     */
    private Canvas mCanVans = new Canvas();
    private Canvas mDividingCanVans = new Canvas();
    /***Canvas end**/
    /**
     * 波形结果（image）
     */
    private Bitmap mWaveBitmap;
    /**
     * Guards mBitmap between the copy at the end of drawWave and its use in onDraw.
     */
    protected final Object mLock = new Object();
    /**
     * 缩放倍数
     */
    private int mScale = 1;
    /**
     * Live sample list handed out by getRecList; drawWave copies it while holding its monitor, and
     * stopView clears it.
     */
    private final ArrayList<Short> mRecDataList = new ArrayList<>();
    private Context mContext;
    private boolean isAttachedToWindow;
    private boolean isClickPlay=false;
    private String time_count_str;
    String prompt="倒计时";
    /**
     * Unquoted 0 characters are literal in SimpleDateFormat, so this prints a fixed 00 hour field
     * followed by the minutes and seconds of the value, e.g. 120000 ms gives 00:02:00.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("00:mm:ss");
    {
        // Formatting in UTC makes a millisecond count read as an elapsed duration, with no shift
        // by the device's local offset.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    /**
     * Ruler text built once in init: one m:ss label per second from 0 to time_count, each followed
     * by an ideographic space and a bar.
     */
    private StringBuilder sb_time;
    private boolean is_start = false;
    private AudioWavePlayListener audioWavePlayListener;

    public boolean isIs_start() {
        return is_start;
    }

    public int getTime_count() {
        return time_count;
    }

    /**
     * Takes minutes and stores milliseconds, e.g. 2 becomes 120000; it does not rebuild sb_time or
     * time_count_str, which init derives from the value at construction.
     */
    public void setTime_count(int time_count) {
        this.time_count = time_count*60*1000;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch ( event.getAction() ){
            case MotionEvent.ACTION_DOWN:
                // These bounds come from the last onDraw; the hit test excludes the edges.
                Rect r = bitmap_current.getBounds();
                isClickPlay=(x>r.left && x<r.right && y<r.bottom && y>r.top);
                break;
            case MotionEvent.ACTION_UP:
                // The toggle fires only if the press started on the button; where the finger is
                // released is not checked.
                if(isClickPlay) {
                    if(is_start){
                        setChecked(false);
                    }else{
                        setChecked(true);
                    }
                    if (audioWavePlayListener != null) {
                        // The listener gets the state after the toggle, true when the countdown
                        // has just started.
                        audioWavePlayListener.onClickPlay(is_start);
                    }
                }
                break;
        }
        // 点击到按钮时由本view消费该事件，返回true
        if (isClickPlay || super.dispatchTouchEvent(event)) {
            return true;
        }
        return false;
    }

    public void setAudioWavePlayListener(AudioWavePlayListener audioWavePlayListener) {
        this.audioWavePlayListener = audioWavePlayListener;
    }

    public interface AudioWavePlayListener {
        void onClickPlay(boolean is_start);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }



    public AudioWaveView(Context context) {
        super(context);
        // time_count still holds its default 0 here, so it stays 0 and init builds a ruler with
        // the single label 0:00.
        time_count=getTime_count();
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

    public void init(Context context, AttributeSet attrs){
        mContext = context;
        sb_time=new StringBuilder("");
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AudioWaveView);
            // The attribute is in minutes with a default of 2, and it is converted before the
            // ruler and countdown text below are built from it.
            setTime_count(typedArray.getInt(R.styleable.AudioWaveView_time_count, 2));
            // Without attributes top_time_size stays 0, so the ruler paint gets text size 0.
            top_time_size = typedArray.getDimensionPixelSize(R.styleable.AudioWaveView_top_time_size, DisplayUtils.dip2px(context, 18));
            typedArray.recycle();
        }
        mPaint = new Paint();
        mTopTimePaint=new Paint();
        mBackGroundPaint=new Paint();
        mCountDownTimePaint=new Paint();
        mPlayPaint=new Paint();
        mPlayPaint.setColor(Color.WHITE);
        mPaint.setColor(Color.WHITE);
        mTopTimePaint.setColor(Color.WHITE);
        mTopTimePaint.setTextSize(top_time_size);
        mBackGroundPaint.setColor(Color.WHITE);
        mBackGroundPaint.setTextSize(DisplayUtils.sp2px(context, 20));
        mCountDownTimePaint.setColor(Color.WHITE);
        mCountDownTimePaint.setTextSize(DisplayUtils.sp2px(context, 30));
        // The first countdown text shows the full duration.
        time_count_str=formatter.format(time_count);
        Log.e("time_count_str1",time_count_str);
        // The loop includes time_count itself: 120000 ms gives 121 labels, 0:00 through 2:00.
        for (int i=0;i<=time_count;i+=1000){
            String s = getTimeFromInt(i);
            sb_time.append(s+"　|");
        }
        mButtonSize= DisplayUtils.dip2px(getContext(),70);
        bitmap_play = ContextCompat.getDrawable(context,R.drawable.icon_ol_begin);
        bitmap_stop = ContextCompat.getDrawable(context,R.drawable.icon_ol_end);
        bitmap_play.setBounds(0,0,mButtonSize,mButtonSize);
        bitmap_stop.setBounds(0,0,mButtonSize,mButtonSize);
        // The view starts stopped, showing the play icon.
        bitmap_current=bitmap_play;
        bitmap_current_center = mButtonSize/2;
        mOffset= dip2px(mContext, 1);
        mContentHeight= DisplayUtils.dip2px(getContext(),120);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttachedToWindow = false;
        // isAttachedToWindow is cleared first, so stopView skips drawWave, which would otherwise
        // draw into the bitmaps recycled below.
        stopView();
        if (mWaveBitmap != null && !mWaveBitmap.isRecycled()) {
            mWaveBitmap.recycle();
        }
        mWaveBitmap = null;
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        mBitmap = null;
    }
    int dividing_x = 0;
    boolean time_is_begin_scroll = false;
    CountDownTimer countDownTimer;
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttachedToWindow = true;
        // Creates the bitmaps if a measure has already given a size; otherwise onMeasure does it.
        initBitmap();
    }
    public void setChecked(boolean is_start){
        this.is_start=is_start;
        if(is_start){
            // stopView already switches to the play icon; startView does not, so the stop icon is
            // set on this branch.
            startView();
            bitmap_current=bitmap_stop;
        }else{
            stopView();
            bitmap_current=bitmap_play;
        }
        // Invalidates through handler, so the redraw runs on the handler's looper thread.
        handler.sendEmptyMessage(0);
    }
    public void startView(){
        is_start=true;
        // Clears the old waveform pixels and rewinds the ruler before the first tick.
        mWaveCanVans.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        top_timeX=0;
        if(countDownTimer==null) {
            // The timer is built once, with the duration at the first start; later starts cancel
            // and restart that same timer, so a changed time_count has no effect on it. Each 100
            // ms tick redraws with the remaining milliseconds.
            countDownTimer = new CountDownTimer(time_count, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    drawWave(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                            // When the countdown runs out, the view resets and the listener is
                            // told is_start, which stopView has just set to false.
                            stopView();
                    if (audioWavePlayListener != null) {
                        audioWavePlayListener.onClickPlay(is_start);
                    }
                }
            };
        }else{
            countDownTimer.cancel();
        }
        countDownTimer.start();
    }
    public void stopView(){
        is_start=false;
        bitmap_current=bitmap_play;
        // Recorded samples are dropped, so the next start begins with an empty waveform.
        mRecDataList.clear();
        if(countDownTimer!=null) {
            countDownTimer.cancel();
        }
        time_count_str=formatter.format(time_count);
        if(isAttachedToWindow){
            top_timeX=0;
            mWaveCanVans.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // Resets the divider position and the scrolling, then redraws once with is_start
            // false, which draws no samples or divider but refreshes mBitmap.
            init();
            drawWave(time_count);
        }
        if(is_start) {
            setChecked(false);
        }
    }

    /**
     * 计算缩放倍数
     *
     * @param audioDataList AudioData数据列表
     */
    private synchronized void resolveToWaveData(ArrayList<Short> audioDataList) {
        // 获取缩放值
        short max_dB = 0;
        // Only positive values can exceed the starting 0, so the scale follows the largest upward
        // sample; null entries are skipped.
        for (int i = 0; i < audioDataList.size(); i++) {
            Short audioData = audioDataList.get(i);
            if (audioData == null) {
                continue;
            }
            if (audioData > max_dB) {
                max_dB = audioData;
            }
        }
        // Example: a baseline at 200 px and a peak of 3000 give 15, so later amplitudes are
        // divided by 15 and reach at most 200 px from the baseline; since mScale starts at 1 and
        // changes only when tempScale is larger, a result of zero never replaces it.
        int tempScale = max_dB / mWaveBaseLine;
        if (tempScale > mScale) {
            mScale = tempScale == 0 ? 1 : tempScale;
        }
    }

    /**
     * Puts the divider back at the left edge and stops the ruler from scrolling.
     */
    private void init(){
        dividing_x = 0;
        time_is_begin_scroll = false;
    }
    /**
     * 绘制波形
     */
    private void drawWave(long millisUntilFinished) {
        Log.e("AudioWaveView","开始获取数据");
        // 收录
        ArrayList<Short> listData = new ArrayList<>();
        // Copies under the list's monitor, so drawing works on a stable copy while samples may
        // still be added.
        synchronized (mRecDataList) {
            if (mRecDataList.size() != 0) {
                listData = new ArrayList<>(mRecDataList);
            }
        }

        // 计算缩放比
        resolveToWaveData(listData);

        if (mWaveCanVans == null || mDividingCanVans == null) {
            return;
        }
        // 清空画布
        mWaveCanVans.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        mDividingCanVans.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        int totalW = 0;
        // Each sample, null or not, moves the position on by one mOffset step; a null entry leaves
        // a gap.
        for (Short audioData : listData) {
            Log.e("AudioWaveView","获取到数据"+audioData);
            if (audioData == null) {
                totalW += mOffset;
                continue;
            }

            // 按缩放倍数缩小振幅，避免超出绘制区域
            short max = (short) (mWaveBaseLine - audioData / mScale);
            short min = (short) (audioData / mScale + mWaveBaseLine);
            Log.e("线条长度 max",max+"");
            Log.e("线条长度 min",min+"");

            // Samples past the divider are all drawn at the divider's x, so the visible waveform
            // never runs beyond it.
            int drawW = totalW < dividing_x ? totalW : dividing_x;
            // 收录时绘制波形
            if (is_start) {
                mWaveCanVans.drawLine(drawW, mWaveBaseLine, drawW, max, mPaint);
                mWaveCanVans.drawLine(drawW, min, drawW, mWaveBaseLine, mPaint);
            }
            totalW += mOffset;
        }

        // The divider moves one step per tick until it reaches half the width; from then on the
        // ruler scrolls left instead.
        dividing_x += mOffsetDividing;
        if (dividing_x > mWidthSpecSize/2){
            dividing_x=mWidthSpecSize/2;
            time_is_begin_scroll=true;
        }
        // 匹配分隔线
        if(is_start) {
            // The divider is a circle on the ruler's bottom line, a vertical line through the band
            // and a circle on the band's bottom line.
            mWaveCanVans.drawCircle(dividing_x, mTopTimeHeight, pointSize, mPlayPaint);//cx,cy,半径
            mWaveCanVans.drawLine(dividing_x, mTopTimeHeight + pointSize / 2, dividing_x, mContentHeight + pointSize / 2, mPlayPaint);
            mWaveCanVans.drawCircle(dividing_x, mTopTimeHeight + mContentHeight, pointSize, mPlayPaint);
        }
        // The countdown text shows the remaining time from the tick, or the full duration when
        // called from stopView.
        time_count_str = formatter.format(millisUntilFinished);
        Log.e("time_count_str2",time_count_str);
        if (time_is_begin_scroll){
            // The ruler moves left by the step the divider would have taken, keeping the time
            // under the divider in step with the countdown.
            top_timeX -= mOffsetDividing;
        }

        synchronized (mLock) {
            // mBitmap is replaced by the finished wave layer under mLock, so onDraw never sees a
            // half-copied frame.
            mCanVans.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            mCanVans.drawBitmap(mWaveBitmap, 0, 0, mPaint);
        }

        handler.sendEmptyMessage(0);
    }
    /**
     * Bound to the looper of the thread that builds the view; every message only invalidates.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            invalidate();
            return true;
        }
    });
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //顶部时间格式背景
        synchronized (mLock){
            // Three guide lines: the ruler's bottom, the waveform baseline and the band's bottom.
            canvas.drawLine(0, mTopTimeHeight, mWidthSpecSize, mTopTimeHeight, mBackGroundPaint);
            canvas.drawLine(0, mWaveBaseLine, mWidthSpecSize, mWaveBaseLine, mBackGroundPaint);
            canvas.drawLine(0, mTopTimeHeight+mContentHeight, mWidthSpecSize, mTopTimeHeight+mContentHeight, mBackGroundPaint);
            // top_timeX goes negative once scrolling starts, shifting the whole ruler string left.
            canvas.drawText(sb_time.toString(), top_timeX,top_timeY,mTopTimePaint);
            Log.e("time_count_str",time_count_str);
            canvas.drawText(time_count_str, count_down_x,count_down_y,mCountDownTimePaint);
            canvas.drawText(prompt, prompt_x,prompt_y,mBackGroundPaint);
            // These bounds are what dispatchTouchEvent hit-tests on the next press.
            bitmap_current.setBounds(bitmap_currentX,bitmap_currentY,bitmap_currentX+mButtonSize,bitmap_currentY+mButtonSize);
            bitmap_current.draw(canvas);
            // The wave layer is drawn last, over the guides and texts.
            canvas.drawBitmap(mBitmap, 0, 0, mPaint);
        }
    }
    private Rect mTopTimeRect = new Rect();
    private Rect mCountDownTimeRect = new Rect();
    private Rect mBackGroundRect = new Rect();
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the spec; height ignores heightMeasureSpec and is the sum of the stacked
        // sections below.
        mWidthSpecSize = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        //初始化顶部时间尺

        mTopTimePaint.getTextBounds(sb_time.toString(), 0, sb_time.length(), mTopTimeRect);
        Paint.FontMetricsInt fontMetricsTopTime = mTopTimePaint.getFontMetricsInt();
        // Pixels per 100 ms tick, so the ruler moves one label per second. Example: a ruler 12100
        // px wide over 120 s gives 12100 / 120 / 10 = 10 with integer division; durations under
        // one second give 0, and then nothing moves.
        mOffsetDividing = time_count >= 1000 ? mTopTimeRect.width()/((time_count/1000))/10 : 0;
        mTopTimeHeight = mTopTimeRect.height()+1;
        top_timeX=0;
        // Centres the text baseline in a band of the ruler's height, using the font's top
        // (negative) and bottom metrics.
        top_timeY= (mTopTimeRect.height()-fontMetricsTopTime.top-fontMetricsTopTime.bottom)/2;

        //中间的波形
        mWaveBaseLine = mTopTimeHeight + mContentHeight / 2;
        //初始化倒计时

        mCountDownTimePaint.getTextBounds(time_count_str, 0, time_count_str.length(), mCountDownTimeRect);
        Paint.FontMetricsInt fontMetricsInt = mCountDownTimePaint.getFontMetricsInt();
        // The countdown sits just under the waveform band, centred horizontally.
        count_down_y=(mTopTimeHeight+mContentHeight+mCountDownTimeRect.height()/2-fontMetricsInt.top-fontMetricsInt.bottom);
        count_down_x=mWidthSpecSize/2-mCountDownTimeRect.width()/2;

        //初始化倒计时提示
        mBackGroundPaint.getTextBounds(prompt, 0, prompt.length(), mBackGroundRect);
        Paint.FontMetricsInt fontMetricsPrompt = mBackGroundPaint.getFontMetricsInt();
        // The prompt goes below the countdown with an extra 10 px gap.
        prompt_y=count_down_y+mBackGroundRect.height()/2-fontMetricsPrompt.top-fontMetricsPrompt.bottom+10;
        prompt_x=mWidthSpecSize/2-mBackGroundRect.width()/2;

        //初始化启动按钮
        bitmap_currentX= mWidthSpecSize/2-mButtonSize/2;
        bitmap_currentY=prompt_y+mButtonSize/2-mBackGroundRect.height()/2;
        // The total height ends at the button's bottom edge.
        mHeightSpecSize=bitmap_currentY+mButtonSize;

        setMeasuredDimension(mWidthSpecSize, mHeightSpecSize);
        initBitmap();
    }

    private void initBitmap() {
        if (mWidthSpecSize > 0 && mHeightSpecSize > 0) {
            // Created only while null, so a later change of size keeps the first dimensions until
            // detach recycles the bitmaps and sets them to null.
            if (mWaveBitmap == null) {
                mWaveBitmap = Bitmap.createBitmap(mWidthSpecSize, mHeightSpecSize, Bitmap.Config.ARGB_8888);
                mWaveCanVans.setBitmap(mWaveBitmap);
            }

            if (mBitmap == null) {
                mBitmap = Bitmap.createBitmap(mWidthSpecSize, mHeightSpecSize, Bitmap.Config.ARGB_8888);
                mCanVans.setBitmap(mBitmap);
            }
        }
    }
    /**
     * 整型毫秒数转0:00时间类型
     * @param i 时间，毫秒
     * @return 形如 m:ss 的字符串
     */
    public static String getTimeFromInt(int i) {
        // Zero and negative values both give 0:00.
        if (i <= 0) {
            return "0:00";
        }
        // Example: 75000 ms gives 75 s, m = 1, s = 15, so the result is 1:15; 5000 gives 0:05, and
        // minutes are never padded.
        i = i / 1000;
        int m = i / 60;
        int s = i % 60;

        String sMinute = "";
        String sSecond = "";

        sMinute = String.valueOf(m);

        if (s >= 10) {
            sSecond = String.valueOf(s);
        } else {
            sSecond = "0" + String.valueOf(s);
        }

        return sMinute + ":" + sSecond;
    }
    private int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel; e.g. 1 dp at density 2.75 gives 3.
        return (int) (dpValue * scale + 0.5f);
    }
    public ArrayList<Short> getRecList(){
        // Returns the live list, not a copy; samples added to it are what drawWave draws on the
        // next tick.
        return mRecDataList;
    }
}
