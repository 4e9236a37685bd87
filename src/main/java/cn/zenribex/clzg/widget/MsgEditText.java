/*
 * A comment input that stores each inserted mention as a colored AtSpan carrying a user id. Both
 * export methods sort the spans by start offset, so the markers from getCommentText and the ids
 * from getUserIdString come out in the same order, and the n-th marker pairs with the n-th id.
 * Text typed or deleted around a span moves it along with the editable.
 */
package cn.zenribex.clzg.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Arrays;
import java.util.Comparator;

/**
 * 评论输入框，可以插入 @用户。
 * getCommentText 返回的文字里每个 @用户 换成占位符 "~~>_$*!@%%__"（显示时 AddAtUtils 按顺序换回），
 * getUserIdString 返回按出现顺序、以逗号分隔的被 @ 用户 id。
 */
public class MsgEditText extends AppCompatEditText {

    /**
     * 评论内容里 @用户 的占位符
     */
    public static final String AT_MARKER = "~~>_$*!@%%__";

    public MsgEditText(Context context) {
        super(context);
    }

    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 在光标处插入 "@昵称 "
     *
     * @param text 显示的文字
     * @param uid  被 @ 用户的 id
     */
    public void addAtSpan(String text, String uid) {
        SpannableString span = new SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE keeps characters typed right before or after the mention out of the
        // span, so they are not swallowed into the marker.
        span.setSpan(new AtSpan(uid), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable editable = getText();
        if (editable == null) {
            setText(span);
            return;
        }
        // A negative selection start, as when there is no cursor, inserts at the beginning.
        int start = Math.max(getSelectionStart(), 0);
        editable.insert(start, span);
    }

    public String getCommentText() {
        Editable editable = getText();
        if (editable == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int last = 0;
        for (AtSpan span : sortedSpans(editable)) {
            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);
            // Copies the plain text since the previous span, then one marker in place of the
            // mention; for "hi @Ann ok" with the span on "@Ann", the result is "hi " + marker + "
            // ok".
            builder.append(editable, last, start).append(AT_MARKER);
            last = end;
        }
        builder.append(editable, last, editable.length());
        return builder.toString();
    }

    public String getUserIdString() {
        Editable editable = getText();
        if (editable == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (AtSpan span : sortedSpans(editable)) {
            // The comma goes only between ids, so one mention gives "u1" and none gives "".
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(span.uid);
        }
        return builder.toString();
    }

    private static AtSpan[] sortedSpans(final Editable editable) {
        // Sorted by start offset so the export order follows reading order.
        AtSpan[] spans = editable.getSpans(0, editable.length(), AtSpan.class);
        Arrays.sort(spans, new Comparator<AtSpan>() {
            @Override
            public int compare(AtSpan a, AtSpan b) {
                return editable.getSpanStart(a) - editable.getSpanStart(b);
            }
        });
        return spans;
    }

    /**
     * 一个 @用户
     */
    private static class AtSpan extends ForegroundColorSpan {
        final String uid;

        AtSpan(String uid) {
            super(Color.parseColor("#507DAF"));
            this.uid = uid;
        }
    }
}
