/*
 * Shows centered toasts of two kinds: plain text toasts and an operation toast with a success or
 * failure icon above its text. Every plain-text overload ends in showToast(context, msg,
 * duration), and every operation overload ends in showOperationToast(context, msg, isSuccess).
 * Each kind keeps its last toast in its own static slot. A new call cancels the toast in its slot
 * before building and showing a new one, so rapid calls replace each other instead of queuing.
 * Small helpers read the display metrics of the context's resources.
 */
package cn.zenribex.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenribex.common.R;

public class ToastUtils {
	/**
	 * Last plain toast shown, shared by all callers; it is cancelled before the next plain toast
	 * so only one stays on screen.
	 */
	private static Toast mToast = null;

	/**
	 * Kept apart from mToast so that a plain toast and an operation toast never cancel each other.
	 */
	private static Toast mSuccessToast = null;

	public static void showToast(final Context context, final String msg) {
		showShortToast(context, msg);
	}

	public static void showShortToast(final Context context, final String msg) {
		showToast(context, msg, Toast.LENGTH_SHORT);
	}

	public static void showLongToast(final Context context, final String msg) {
		showToast(context, msg, Toast.LENGTH_LONG);
	}

	public static void showToast(final Context context, final int strId) {
		showShortToast(context, strId);
	}

	public static void showShortToast(final Context context, final int strId) {
		// getString runs before the null check in showToast, so context must be non-null for the
		// id overloads.
		showToast(context, context.getString(strId), Toast.LENGTH_SHORT);
	}

	public static void showLongToast(final Context context, final int strId) {
		showToast(context, context.getString(strId), Toast.LENGTH_LONG);
	}

	/**
	 * Returns null and shows nothing when context is null or msg is null or empty; otherwise
	 * returns the toast now held in mToast.
	 */
	public static Toast showToast(final Context context, final String msg,
			final int duration) {
		if (context == null) {
			return null;
		}
		if (TextUtils.isEmpty(msg)) {
			return null;
		}
		if (mToast != null) {
			mToast.cancel();
		}
		// The application context is used so the static field does not keep an Activity alive.
		mToast = Toast.makeText(context.getApplicationContext(), msg, duration);
		final View view = mToast.getView();
		// Since Android 11 (target 30+) a text toast has no view to restyle; it shows as the system draws it.
		if (view != null) {
		view.setBackgroundResource(R.drawable.bg_toast);
		final TextView textView = (TextView) view
				.findViewById(android.R.id.message);
		textView.setTextColor(context.getResources().getColor(R.color.white));
		}
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.show();

		return mToast;
	}

	public static Toast showSuccessToast(final Context context, final String msg) {
		return showOperationToast(context, msg, true);
	}

	public static Toast showErrorToast(final Context context, final String msg) {
		return showOperationToast(context, msg, false);
	}

	public static Toast showOperationToast(final Context context,
			final boolean isSuccess) {
		return showOperationToast(context, null, isSuccess);
	}

	/**
	 * A null or empty msg falls back to the default success or failure string, so it still shows.
	 * For example, showOperationToast(ctx, false) shows the fail icon with toast_operation_fail.
	 */
	public static Toast showOperationToast(final Context context,
			final String msg, final boolean isSuccess) {
		if (context == null) {
			return null;
		}
		if (mSuccessToast != null) {
			mSuccessToast.cancel();
		}
		final Context tmpContext = context.getApplicationContext();
		// No duration is set on this custom-view toast, so the Toast default applies.
		mSuccessToast = new Toast(tmpContext);
		final View view = LayoutInflater.from(tmpContext).inflate(
				R.layout.toast_operation, null);
		view.setBackgroundResource(R.drawable.bg_toast);
		final TextView textView = (TextView) view.findViewById(R.id.message);
		final ImageView imageView = (ImageView) view
				.findViewById(R.id.iv_operation_icon);
		if (isSuccess) {
			imageView.setImageResource(R.drawable.icon_operation_success);
			textView.setText(TextUtils.isEmpty(msg) ? tmpContext
					.getString(R.string.toast_operation_success) : msg);
		} else {
			imageView.setImageResource(R.drawable.icon_operation_fail);
			textView.setText(TextUtils.isEmpty(msg) ? tmpContext
					.getString(R.string.toast_operation_fail) : msg);
		}
		mSuccessToast.setView(view);
		mSuccessToast.setGravity(Gravity.CENTER, 0, 0);
		mSuccessToast.show();
		return mSuccessToast;
	}

	/**
	 * 根据手机的分辨率dip 转成为 px(像素)
	 */
	private static int dipToPixels(final Context context, final int dipValue) {
		// Scales by display density and truncates; for example, 10 dip at density 2.0 gives 20
		// pixels.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dipValue, context.getResources().getDisplayMetrics());
	}

	/**
	 * 获取屏幕宽度
	 */
	public static int getScreenWidthDip(final Context context) {
		final DisplayMetrics metrics = getDM(context);
		// Returns widthPixels, a pixel count, not a dip value.
		return metrics.widthPixels;
	}

	/**
	 * 获取屏幕高度
	 */
	public static int getScreenHeightDip(final Context context) {
		final DisplayMetrics metrics = getDM(context);
		return metrics.heightPixels;
	}

	private static DisplayMetrics getDM(final Context context) {
		final Resources resources = context.getResources();

		final DisplayMetrics dm = resources.getDisplayMetrics();
		return dm;
	}
}
