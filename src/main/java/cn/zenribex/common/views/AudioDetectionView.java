/*
 * Draws a square progress ring made of tick arcs, with a grey background band, a white inner disk
 * and a center icon that switches between a normal and a selected bitmap. The constructor reads
 * the styled attributes once and derives the tick count. onMeasure sets the size, center, ring
 * rectangle and icon offset that onDraw and onTouchEvent rely on, so drawing depends on measuring
 * having run. setProgress and setChecked store their state and request a redraw from any thread. A
 * tap inside the icon circle, while unchecked and with a listener set, checks the view and
 * notifies the listener.
 */
package cn.zenribex.common.views;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.zenribex.common.R;

public class AudioDetectionView extends View {
	/**
	 * Side of the square view: the smaller of the measured width and height.
	 */
	private int mCircleWidth;
	/**
	 * Gap in degrees between ticks; init widens it so the ticks and gaps fill exactly 360 degrees.
	 */
	private float mTickSplitAngle;
	private float mNormalTickSize;
	private float mCurrentTickSize;
	private float mBlockAngle;
	private int mTotalTickCount;
	/**
	 * Progress as a percent; onDraw turns it into a count of colored ticks.
	 */
	private int mCurrentProgressPercent;
	private int mGradientStartColor;
	private int mGradientEndColor;

	private int mTickNormalColor;

	private Paint mPaint;
	private Paint mBackGroudPaint;
	private Paint mInnerRingPaint;

	private ArgbEvaluator mArgbEvaluator;

	private Object lock = new Object();
	/**
	 * Thread that built the view, used as the UI thread when choosing invalidate or
	 * postInvalidate.
	 */
	private Thread uiThread;

	private final int TICK_SPLIT_DEFAULT_ANGLE = 8;
	private final int TICK_BLOCK_DEFAULT_ANGLE = 8;
	private final float NORMAL_TICK_DEFAULT_SIZE = 40;
	private final float CURRENT_TICK_DEFAULT_SIZE = 40;
	private final int GRADIENT_START_DEFAULT_COLOR = 0xff00ff00;
	private final int GRADIENT_END_DEFAULT_COLOR = 0xffff0000;
	private final int TICK_NORMAL_DEFAULT_COLOR = Color.rgb(190, 190, 190);
	private final int TICK_SELECT_DEFAULT_COLOR = Color.rgb(255, 153, 0);

	private RectF mRect;

	/**
	 * Stroke width in pixels of the background band, and also the inset of the tick rectangle and
	 * inner disk from the edge.
	 */
	private int bordWidth = 56;

	private int center;
	/**
	 * Offset that centers the icon; onTouchEvent also uses it as the tap radius.
	 */
	private int bimap_center;

	private Bitmap bitmap_selected;
	private Bitmap bitmap_audio_normal;
	private Bitmap bitmap_audio_selected;

	private boolean is_check = false;
	private AudioDetectionListener audioDetectionListener;

	public AudioDetectionView(final Context context) {
		this(context, null);
	}

	public AudioDetectionView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AudioDetectionView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);

		final TypedArray attributes = context.obtainStyledAttributes(attrs,
				R.styleable.AudioDetectionView, defStyle, 0);
		init(context, attributes);
	}

	private void init(final Context context, final TypedArray array) {
		// getDimension converts an attribute given in dp or sp to pixels, and that number is then
		// used as degrees; the defaults are used unscaled.
		mTickSplitAngle = array.getDimension(
				R.styleable.AudioDetectionView_tick_split_angle,
				TICK_SPLIT_DEFAULT_ANGLE);
		mNormalTickSize = array.getDimension(
				R.styleable.AudioDetectionView_normal_tick_size,
				NORMAL_TICK_DEFAULT_SIZE);

		mCurrentTickSize = array.getDimension(
				R.styleable.AudioDetectionView_current_tick_size,
				CURRENT_TICK_DEFAULT_SIZE);

		mBlockAngle = array.getDimension(
				R.styleable.AudioDetectionView_tick_block_angle,
				TICK_BLOCK_DEFAULT_ANGLE);
		mGradientStartColor = array.getColor(
				R.styleable.AudioDetectionView_gradient_start_color,
				GRADIENT_START_DEFAULT_COLOR);

		mGradientEndColor = array.getColor(
				R.styleable.AudioDetectionView_gradient_start_color,
				GRADIENT_END_DEFAULT_COLOR);

		mTickNormalColor = array.getColor(
				R.styleable.AudioDetectionView_tick_normal_color,
				TICK_NORMAL_DEFAULT_COLOR);

		array.recycle();

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);

		mBackGroudPaint = new Paint();
		mBackGroudPaint.setAntiAlias(true);
		mBackGroudPaint.setStyle(Paint.Style.STROKE);
		mBackGroudPaint.setColor(Color.rgb(233, 233, 233));
		mBackGroudPaint.setStrokeWidth(bordWidth);

		// With the defaults, 8 + 8 = 16 degrees per tick, and 360 / 16 = 22.5 truncates to 22
		// ticks.
		mTotalTickCount = (int) (360 / (mTickSplitAngle + mBlockAngle));
		// spread the leftover angle evenly over the gaps between ticks
		mTickSplitAngle += ((360.000f % mTotalTickCount) / mTotalTickCount);

		mInnerRingPaint = new Paint();
		mInnerRingPaint.setAntiAlias(true);
		mInnerRingPaint.setStyle(Paint.Style.FILL);
		mInnerRingPaint.setColor(Color.rgb(255, 255, 255));
		uiThread = Thread.currentThread();

		bitmap_audio_normal = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.icon_ol_audio_normal);
		bitmap_audio_selected = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.icon_ol_audio_selected);

		bitmap_selected = bitmap_audio_normal;
		is_check = false;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Decodes again any bitmap that onDetachedFromWindow recycled, so the view can be
		// reattached.
		if (null == bitmap_audio_normal || bitmap_audio_normal.isRecycled()) {
			bitmap_audio_normal = BitmapFactory.decodeResource(
					getResources(), R.drawable.icon_ol_audio_normal);
		}
		if (null == bitmap_audio_selected || bitmap_audio_selected.isRecycled()) {
			bitmap_audio_selected = BitmapFactory.decodeResource(
					getResources(), R.drawable.icon_ol_audio_selected);
		}
		// Reselects the icon because bitmap_selected may still point at a recycled bitmap.
		bitmap_selected = is_check ? bitmap_audio_selected : bitmap_audio_normal;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (null != bitmap_audio_normal && !bitmap_audio_normal.isRecycled()) {
			bitmap_audio_normal.recycle();
		}
		if (null != bitmap_audio_selected && !bitmap_audio_selected.isRecycled()) {
			bitmap_audio_selected.recycle();
		}
		if (null != bitmap_selected && !bitmap_selected.isRecycled()) {
			bitmap_selected.recycle();
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		final int widthSize = measureHanlder(widthMeasureSpec);
		final int heightSize = measureHanlder(heightMeasureSpec);

		// For example, width 600 and height 400 give a 400 × 400 view.
		mCircleWidth = widthSize < heightSize ? widthSize : heightSize;

		setMeasuredDimension(mCircleWidth, mCircleWidth);
		center = mCircleWidth / 2;
		// Needs bitmap_selected to be non-null; a 400 view with a 100 pixel icon gives an offset
		// of 150.
		bimap_center = (mCircleWidth - bitmap_selected.getWidth()) / 2;
		// With center 200 and border 56, the rectangle spans 56 to 344, so the ticks are stroked
		// at radius 144. The background band, at radius 172 with width 56, covers 144 to 200, and
		// the white disk of radius 144 hides the inner half of each tick.
		mRect = new RectF(center - (center - bordWidth), center
				- (center - bordWidth), center - bordWidth + center, center
				+ (center - bordWidth));

		mArgbEvaluator = new ArgbEvaluator();
	}

	private int measureHanlder(final int measureSpec) {
		final int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		// AT_MOST takes the offered size; UNSPECIFIED gives 0.
		if (specMode != MeasureSpec.EXACTLY) {
			if (specMode == MeasureSpec.AT_MOST) {
				specSize = Math.max(0, specSize);
			} else {
				specSize = 0;
			}
		}
		return specSize;
	}

	@Override
	protected void onDraw(final Canvas canvas) {

		// For example, 50 percent of 22 ticks gives 11: ticks 0 to 9 use the selected color at
		// normal size, and tick 10 uses the current-tick size. At 0 percent the index -1 matches
		// no tick, so every tick stays grey.
		final int tickPercentCount = (int) (mCurrentProgressPercent / 100.00f * mTotalTickCount);

		canvas.drawCircle(mCircleWidth / 2, mCircleWidth / 2, mCircleWidth / 2
				- bordWidth / 2, mBackGroudPaint);

		for (int i = 0; i < mTotalTickCount; i++) {

			if (i == tickPercentCount - 1) {
				mPaint.setStrokeWidth(mCurrentTickSize);
				mPaint.setColor(TICK_SELECT_DEFAULT_COLOR);
			} else if (i < tickPercentCount) {
				mPaint.setStrokeWidth(mNormalTickSize);
				mPaint.setColor(TICK_SELECT_DEFAULT_COLOR);
			} else {
				mPaint.setStrokeWidth(mNormalTickSize);
				mPaint.setColor(mTickNormalColor);
			}
			// Angles start at 3 o'clock and the sweep runs clockwise.
			final float startAngle = i * ((mBlockAngle) + mTickSplitAngle);
			canvas.drawArc(mRect, startAngle, mBlockAngle, false, mPaint);
		}
		canvas.drawCircle(mCircleWidth / 2, mCircleWidth / 2, mCircleWidth / 2
				- bordWidth, mInnerRingPaint);
		canvas.drawBitmap(bitmap_selected, bimap_center, bimap_center, mPaint);
	}

	public void setProgress(final int progressPercent) {
		mCurrentProgressPercent = progressPercent;
		// invalidate is only allowed on the UI thread, while postInvalidate schedules the redraw
		// from other threads.
		synchronized (lock) {
			if (Thread.currentThread() != uiThread) {
				postInvalidate();
			} else {
				invalidate();
			}
		}
	}

	public void setChecked(final boolean check) {
		this.is_check = check;
		if (is_check) {
			bitmap_selected = bitmap_audio_selected;
		} else {
			bitmap_selected = bitmap_audio_normal;
		}
		synchronized (lock) {
			if (Thread.currentThread() != uiThread) {
				postInvalidate();
			} else {
				invalidate();
			}
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		final float currentX = event.getX() - center;
		final float currentY = event.getY() - center;
		final float d = currentX * currentX + currentY * currentY;
		// Squared distances are compared to skip a square root. A tap acts only while unchecked
		// and when a listener is set; later taps do nothing until setChecked(false) is called.
		if (d < bimap_center * bimap_center && !is_check) {
			if (null != audioDetectionListener) {
				setChecked(true);
				audioDetectionListener.onClickAudio(is_check);
			}
		}
		// The event still goes through View's default handling, and its result is returned.
		return super.onTouchEvent(event);
	}

	public void setOnAudioDetectionListener(
			final AudioDetectionListener audioDetectionListener) {
		this.audioDetectionListener = audioDetectionListener;
	}

	public interface AudioDetectionListener {
		public void onClickAudio(boolean check);
	}
}
