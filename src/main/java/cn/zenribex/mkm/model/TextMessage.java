/*
 * Wraps a Tencent IM TIMMessage made of text and face elements, built from an edit field, a draft,
 * a plain string or an existing message. getString turns a list of elements back into styled text.
 * On first use it loads every emoji named in R.array.emoji_filter from assets into a shared static
 * LruCache, then replaces bracketed tokens and face elements with ImageSpans. getSummary flattens
 * the same elements to plain text, prefixed with the sender's name in group chats.
 * BroadcastUrlSpan is a clickable link span that either shows a phone dialog or opens an in-app
 * browser.
 */
package cn.zenribex.mkm.model;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.LruCache;
import android.view.View;

import cn.zenribex.common.utils.SetFaceTextUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.im.model.Message;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.util.ScreenUtil;
import cn.zenribex.mkm.common.widget.dialog.PhoneDialog;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.ui.WebBrowser;
import cn.zenribex.mkm.ui.im.ChatActivity;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextMessage extends Message {
    final String TAG = "TextMessage";
    /**
     * Shared by all instances and both static readers. With the default size counting, this
     * LruCache keeps up to 1024 entries, keyed by the emoji_filter string and filled only by
     * loadAssetBitmap.
     */
    private static LruCache<String, Bitmap> drawableCache = new LruCache<>(1024);

    /**
     * 构造函数
     */
    public TextMessage(Editable editable) {
        // Splits the edited text into elements in text order. Each run of plain text becomes a
        // TIMTextElem, and each ImageSpan becomes a TIMFaceElem carrying the UTF-8 bytes of the
        // characters it covers. For "ab[X]c" with a span on 2..5 this gives Text "ab", Face "[X]",
        // Text "c". Text with no spans gives one Text element, and empty text gives none.
        message = new TIMMessage();
        int start = 0;
        ImageSpan[] imageSpans = editable.getSpans(0, editable.length(), ImageSpan.class);
        final Editable spanText = editable;
        // getSpans does not guarantee text order, so the spans are sorted by start position;
        // otherwise a later span could be handled first and text would be duplicated or lost.
        Arrays.sort(imageSpans, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan a, ImageSpan b) {
                return spanText.getSpanStart(a) - spanText.getSpanStart(b);
            }
        });
        for (ImageSpan span : imageSpans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                // Skipped when the text starts with a span or two spans touch, so no empty text
                // element is added.
                if (start < spanStart) {
                    TIMTextElem e = new TIMTextElem();
                    e.setText(editable.subSequence(start, spanStart).toString());
                    message.addElement(e);
                }

                TIMFaceElem e = new TIMFaceElem();
                e.setData(editable.subSequence(spanStart, spanEnd).toString().getBytes(Charset.forName("UTF-8")));
                message.addElement(e);
                start = spanEnd;
        }
        // Adds whatever text follows the last span, or the whole text when there were no spans.
        if (start < editable.length()) {
            TIMTextElem e = new TIMTextElem();
            e.setText(editable.subSequence(start, editable.length()).toString());
            message.addElement(e);
        }
    }

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * Copies the draft's elements, in order, into a fresh message.
     */
    public TextMessage(TIMMessageDraft draft) {
        message = new TIMMessage();
        for (TIMElem timMessageDraftElem :draft.getElems()){
            message.addElement(timMessageDraftElem);
        }
    }

    /**
     * Makes a single text element whatever the text contains; bracketed tokens stay plain text
     * here and only become images when getString displays them.
     */
    public TextMessage(String text) {
        message = new TIMMessage();
        TIMTextElem e = new TIMTextElem();
        e.setText(text);
        message.addElement(e);
    }

    @Override
    public void save() {

    }

    /**
     * Counts the characters of the decimal form, so a leading minus sign counts too: 7 gives 1, 12
     * gives 2, -3 gives 2.
     */
    private static int getNumLength(int num) {
        return String.valueOf(num).length();
    }

    /**
     * Null until the first getString call, which fills it and the drawable cache once per process.
     */
    static String[] emojiFilters;

    /**
     * Appends each element to one builder in order, taking span offsets from the builder's length
     * before each append. Only Face and Text elements contribute; other types are skipped.
     */
    public static SpannableStringBuilder getString(List<TIMElem> messagelist, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (emojiFilters == null) {
            emojiFilters = context.getResources().getStringArray(R.array.emoji_filter);
            for (int i = 0; i < emojiFilters.length; i++) {
                // The returned Emoji is ignored; the call is made to cache each bitmap under its
                // filter string, which the bracket lookup below depends on.
                loadAssetBitmap(emojiFilters[i], "emoji/" + emojiFilters[i] + "@2x.png", context);
            }
        }
        for (int i = 0; i < messagelist.size(); i++) {
            switch (messagelist.get(i).getType()) {
                case Face:
                    TIMFaceElem e = (TIMFaceElem) messagelist.get(i);
                    int start = builder.length();
                    try {
                        String data = new String(e.getData());
                        AssetManager am = context.getAssets();

                        if (!data.contains("@2x")) {
                            data += "@2x";
                        }
                        InputStream inputStream = am.open("emoji/" + data + ".png");

                        if (inputStream == null) {
                            break;
                        }

                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        Matrix matrix = new Matrix();
                        int w = bitmap.getWidth();
                        int h = bitmap.getHeight();
                        matrix.setScale(1.0f, 1.0f);

                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
                        ImageSpan span = new ImageSpan(context, bitmap, ImageSpan.ALIGN_BOTTOM);
                        // The face is shown over its index written as digits. Index 12 appends
                        // "12" and the span covers start..start+2, so the text under the image is
                        // the number, not the face data.
                        builder.append(String.valueOf(e.getIndex()));
                        builder.setSpan(span, start, start + getNumLength(e.getIndex()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        inputStream.close();


                    } catch (IOException ex) {
                    }
                    break;
                case Text:
                    TIMTextElem elem = (TIMTextElem) messagelist.get(i);
                    String text = elem.getText();

                    // Text with at least one token naming a cached emoji is kept as written and
                    // gets image spans; any other text goes through unicode conversion instead.
                    if (isFaceMessage(elem.getText(), context)) {
                        text = String.valueOf(elem.getText());
                        int offset = builder.length();
                        builder.append(text);
                        // Tokens are non-empty runs without whitespace inside square brackets,
                        // matched lazily: "hi [a][b]" finds "[a]" then "[b]", while "[a b]" finds
                        // nothing. The cache key is the whole match, brackets included, and a
                        // token with no cached bitmap stays plain text.
                        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
                        Matcher matcher = pattern.matcher(text);
                        while (matcher.find()) {
                            String key = matcher.group();
                            Bitmap bitmap = drawableCache.get(key);
                            if (bitmap != null) {
                                ImageSpan span = new ImageSpan(context, bitmap);
                                // Matcher positions are relative to this element's text, so offset
                                // shifts them to where that text sits in the builder.
                                builder.setSpan(span, offset + matcher.start(), offset + matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        }
                    } else {

                        try {
                            // Only text containing a literal backslash-u sequence is converted; if
                            // unicode2String throws, unicode2String2 is used instead.
                            if (text.contains("\\u")) {
                                text = SetFaceTextUtils.unicode2String(text);
                            }
                        } catch (Exception ex){
                            text = SetFaceTextUtils.unicode2String2(text);

                            ex.printStackTrace();
                        }


                        builder.append(text);
                    }
                    break;
            }
        }
        return builder;
    }


    /**
     * 返回摘要
     */
    @Override
    public String getSummary() {
        // Builds an optional sender prefix ending in a colon, for group conversations only. It
        // then appends each Text element's text and each Face element's data decoded as UTF-8, in
        // element order; other element types add nothing. With name card N and elements Text "hi",
        // Face "[X]", the result is "N:hi[X]".
        final StringBuilder result = new StringBuilder();
        if (message.getConversation().getType() == TIMConversationType.Group) {
            final TIMGroupMemberInfo timGroupMemberInfo = message.getSenderGroupMemberProfile();
            // A non-empty name card from the SDK is used first; otherwise locally stored member
            // and friend data decide the prefix.
            if (timGroupMemberInfo != null && !TextUtils.isEmpty(timGroupMemberInfo.getNameCard())) {
                result.append(timGroupMemberInfo.getNameCard() + ":");
            } else {
                // Without a name card, the sender's own member record kept on this device gives
                // the prefix at once, so it is in the summary returned; a sender not kept there
                // gets none.
                MemberModel model = MemberData.getInstance().getMemberByUserName(message.getSender());
                if (timGroupMemberInfo != null && model != null) {
                    // Looks up the friend by the member record's username rather than by the raw
                    // sender string.
                    FriendShipModel friendShipModel = FriendData.getInstance().getFriendByUserName(model.getMember_username());
                    if (friendShipModel != null && friendShipModel.getRemark() != null && !friendShipModel.getRemark().isEmpty()) {//对方已经是自己的好友 && 已设置备注
                        result.append(friendShipModel.getShowName() + ":");
                    } else {//对方是陌生人 或者 是已是自己的好友且没有设置备注名
                        result.append(model.getMember_nickname() + ":");
                    }
                }
            }
        }
        for (int i = 0; i < message.getElementCount(); ++i) {
            switch (message.getElement(i).getType()) {
                case Text:
                    TIMTextElem e = (TIMTextElem) message.getElement(i);
                    result.append(e.getText());
                    break;
                case Face:
                    TIMFaceElem faceElem = (TIMFaceElem) message.getElement(i);
                    byte[] data = faceElem.getData();
                    if (data != null) {
                        // Faces built by the Editable constructor hold their span text as UTF-8,
                        // so the summary shows that text, such as a bracketed token, in place of
                        // an image.
                        result.append(new String(data, Charset.forName("UTF-8")));
                    }
                    break;
            }
        }
        return result.toString();
    }


    /**
     * 是否是表情消息
     */
    private static boolean isFaceMessage(String text, Context context) {
        // True when at least one bracketed token, brackets included, is a key in the drawable
        // cache, so the answer depends on getString having loaded the emoji first. Text with no
        // tokens, or only unknown ones, gives false.
        boolean isFace = false;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            String key = matcher.group();
            Bitmap bitmap = drawableCache.get(key);
            if (bitmap != null) {
                isFace = true;
                ImageSpan span = new ImageSpan(context, bitmap);
                builder.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        }
        return isFace;
    }

    /**
     * 加载input流bitmap
     *
     * @param unicode 表情标识
     * @param src     资源路径
     * @param context
     * @return 表情
     */
    private static Emoji loadAssetBitmap(String unicode, String src, Context context) {
        InputStream inputStream = null;
        Bitmap bitmap = null;
        int emojiSize = ScreenUtil.getPxByDp(32);

        try {
            Emoji emoji = new Emoji();
            BitmapFactory.Options options = null;
            Resources r = context.getResources();
            options = new BitmapFactory.Options();
            // The asset is treated as drawn for 480 dpi and scaled to the screen density: a
            // 96-pixel image decodes at 64 pixels on a 320 dpi screen and stays 96 on a 480 dpi
            // screen.
            options.inDensity = 480;
            options.inScreenDensity = r.getDisplayMetrics().densityDpi;
            options.inTargetDensity = r.getDisplayMetrics().densityDpi;
            context.getAssets().list("");
            inputStream = context.getAssets().open(src);
            try {
                bitmap = BitmapFactory.decodeStream(inputStream, new Rect(0, 0, emojiSize, emojiSize), options);
            } catch (Exception e) {
                e.printStackTrace();
                // A decode exception returns null; the finally block still closes the stream.
                return null;
            }
            // decodeStream returns null for data it cannot decode; in that case the cache is left
            // untouched and an Emoji with neither icon nor filter set is returned.
            if (bitmap != null) {
                drawableCache.put(unicode, bitmap);
                emoji.setIcon(bitmap);
                emoji.setFilter(unicode);
            }
            return emoji;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Click target for a link inside message text, holding the link string and the context used to
     * act on it.
     */
    public static class BroadcastUrlSpan extends ClickableSpan {

        private String mUrl;
        private Context mContext;

        public BroadcastUrlSpan(String url, Context context) {
            mUrl = url;
            mContext = context;
        }

        @Override
        public void onClick(View view) {
            // A tel: link shows PhoneDialog with the whole link string, but only when the context
            // is a ChatActivity, whose fragment manager hosts the dialog; from any other context a
            // tel: click does nothing.
            if (mUrl.startsWith("tel:")) {
                if (mContext instanceof ChatActivity) {
                    PhoneDialog.newInstance(mUrl).show(((ChatActivity) mContext).getSupportFragmentManager(), "phone");
                }
            } else {

                // Every other link, whatever its scheme, opens WebBrowser with the link passed as
                // the "url" extra.
                Intent intent = new Intent(mContext, WebBrowser.class);
                intent.putExtra("url",mUrl);
                mContext.startActivity(intent);

            }
        }

        /**
         * Not part of ClickableSpan, so it runs only when called directly. It logs, then shows a
         * toast saying long press is not supported for emoji, links, video or voice, and does
         * nothing with the link.
         */
        public void onLongClick(View view) {
            Log.d("长按事件", "此处有问题 TextMessage BroadcastUrlSpan");
            ToastUtils.showToast(mContext.getApplicationContext(), "暂不支持表情、带链接、视频、语音的长按事件");
        }
    }
}
