/*
 * Converts an HTML string to styled text and swaps every link span for a clickable span that opens
 * the URL inside the app through OpenTypeUtil. The TextView passed in only supplies the context
 * used to find the Activity when a link is tapped.
 */
package cn.zenribex.clzg.utils;

import android.app.Activity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import cn.zenribex.common.utils.ActivityUtil;

/**
 * 把 html 文字里的链接变成应用内打开（交给 OpenTypeUtil 按网页打开）
 */
public class TextViewOpenUrlUtils {

    /**
     * OpenTypeUtil 里网页的打开类型
     */
    private static final int OPEN_TYPE_WEB = 60;

    private final String mHtml;

    private final TextView mTextView;

    public TextViewOpenUrlUtils(String html, TextView textView) {
        mHtml = html;
        mTextView = textView;
    }

    public CharSequence getClickableHtml() {
        // Null HTML is treated as an empty string.
        Spanned spanned = Html.fromHtml(mHtml == null ? "" : mHtml);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        // Each URLSpan is removed and a ClickableSpan is put on the same range with the same
        // flags. The text keeps its link styling, but taps no longer go to the default URL
        // handler. Taps only reach the span if the TextView has a movement method such as
        // LinkMovementMethod.
        for (final URLSpan urlSpan : builder.getSpans(0, spanned.length(), URLSpan.class)) {
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            int flags = builder.getSpanFlags(urlSpan);
            builder.removeSpan(urlSpan);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Activity activity = ActivityUtil.getActivity(mTextView.getContext());
                    // If the view's context does not lead to an Activity, the tap does nothing.
                    if (activity != null) {
                        OpenTypeUtil.openActivityByType(activity, urlSpan.getURL(), OPEN_TYPE_WEB, 0);
                    }
                }
            }, start, end, flags);
        }
        return builder;
    }
}
