/*
 * Builds styled text for a TextView in which mentioned users, and in one variant tags, become
 * tappable segments that open a member page or the tag details screen. Each method appends plain
 * text first. It then appends one SpannableString per list entry, with a ClickableSpan and a
 * ForegroundColorSpan over the same range. It finishes by setting the text and a
 * LinkMovementMethod, without which the clickable spans would not receive taps. The first variant
 * can also splice mentions into the nickname at positions marked by a fixed separator token.
 */
package cn.zenribex.clzg.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.AtUserModel;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.clzg.ui.forum.TagDetailsActivity;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.im.model.MemberModel;

import java.util.List;

public class AddAtUtils
{
    /**
     * content_s is appended first; nickname is either plain text or a string cut by the separator
     * token, and list entries are paired with the cut pieces by index.
     */
    public static void AddAt(final Context context, final List<AtUserModel> list, TextView textView,String nickname,CharSequence content_s)
    {

        // content ends up as the nickname with separators removed; it is the trailing text when
        // there are no users and the prefix of every mention when no separator was found.
        String content=nickname;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        TextPaint paint = textView.getPaint();
        // Clears underlining on the view's own paint; each span also clears it again in
        // updateDrawState.
        paint.setUnderlineText(false);
        // s stays empty unless a separator is found, and its length selects the splicing branch
        // below.
        String[] s={};
        if(content_s!=null)
        {
            spannableStringBuilder.append(content_s);
        }
        if(nickname!=null) {
            if (nickname.contains("~~>_$*!@%%__")) {
                // The separator is swapped for a plain placeholder before splitting, because split
                // takes a regex and the token holds regex characters; limit -1 keeps trailing
                // empty pieces, so k placeholders give k+1 pieces.
                nickname=nickname.replace("~~>_$*!@%%__","atderen");
                 s = nickname.split("atderen", -1);
                 content=nickname.replace("atderen","");
            }

            if(list==null||list.size()<1)
            {

                spannableStringBuilder.append(content+" ");
            }
        }
        if(list!=null&&list.size()>=1)
        {
            for(int i=0;i<list.size();i++) {
                final AtUserModel model = list.get(i);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // A mention whose pivot is null still looks like a link but does nothing
                        // when tapped.
                        if (model.getPivot()!=null){

                            context.startActivity(MinePageActivity.newIntent(context,model.getPivot().getMember_id()));
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                };
                if (s.length>0) {
                    // With one more piece than users, the last user also gets the final piece
                    // after it, outside the span; e.g. pieces "hi ", " and ", "!" with users A and
                    // B give "hi @A " then " and @B !", with spans over "@A " and "@B " only.
                    if ((s.length > list.size()) && (i == list.size()-1) ){
                        SpannableString spannableString = new SpannableString(s[i]+"@" + model.getNickname() + " "+s[i+1]);
                        spannableString.setSpan(clickableSpan, s[i].length(),spannableString.length()-s[i+1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#507DAF")), s[i].length(),spannableString.length()-s[i+1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(spannableString);
                    } else {
                        // Otherwise piece i comes before the mention, and the span starts just
                        // after it.
                        SpannableString spannableString = new SpannableString(s[i]+"@" + model.getNickname() + " ");
                        spannableString.setSpan(clickableSpan, s[i].length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#507DAF")), s[i].length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(spannableString);
                    }
                }else{
                    // Without a separator, content is repeated before each mention and the span
                    // covers only the "@nickname " part.
                    SpannableString spannableString = new SpannableString(content + "@" + model.getNickname() + " ");
                    spannableString.setSpan(clickableSpan, content.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#507DAF")), content.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(spannableString);
                    }
                }
                // Both branches set the same text and movement method; with no users the text is
                // content_s followed by content and a space.
                textView.setText(spannableStringBuilder);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }else {
                textView.setText(spannableStringBuilder);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }





    public static void AddAt(final Context context, final List<MemberModel> list, final List<TagModel> aList, TextView textView, String nickname, CharSequence content_s, int mode)
    {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        textView.setShadowLayer(3, 0, 1, R.color.cp_white);
        textView.getPaint().setUnderlineText(false);
        if(content_s!=null)
        {
            spannableStringBuilder.append(content_s);
        }
        if(nickname!=null)
        {
            spannableStringBuilder.append(nickname+" ");
        }
        // When there are no members the movement method is set here. It is also set at the end of
        // this method, so member and tag spans are clickable.
        if(list==null||list.size()<1)
        {
            textView.setText(spannableStringBuilder);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if(!ArrayUtil.isEmpty(list))
        {
            for(int i=0;i<list.size();i++) {
                final MemberModel model = list.get(i);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (model!=null){
                            context.startActivity(MinePageActivity.newIntent(context,model.getMember_id()));
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                };
                // Each mention is built as a standalone string, so its spans run from 0 to its
                // full length before it is appended.
                SpannableString spannableString = new SpannableString("@" + model.getMember_nickname() + " ");
                spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9EEBFF")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);
            }
        }

        if(!ArrayUtil.isEmpty(aList))
        {
            for(int i=0;i<aList.size();i++) {
                final TagModel model = aList.get(i);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // Only mode 1 records the tag click event, and it does so before the tag
                        // details screen opens.
                        if(mode==1){
                            CountlyConstants.recordEvent("clzg_video_tag_click", CountlyConstants.getBaseMap(), 1);
                        }
                        if (model!=null){
                            context.startActivity(TagDetailsActivity.newIntent(context,model));
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                };
                SpannableString spannableString = new SpannableString("#" + model.getTag_name() + " ");
                spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9EEBFF")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);
            }
        }
        // The movement method is set here so member and tag spans react to taps.
        textView.setText(spannableStringBuilder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /***************默认黑色点击可以进个人信息页的文字设置
     ****************/
    public static void AddAt(final Context context, final List<MemberModel> list,TextView textView)
    {
        // Unlike the other variants there is no prefix text, so the result holds only the
        // mentions.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        textView.setShadowLayer(3, 0, 1, R.color.cp_white);
        textView.getPaint().setUnderlineText(false);

        if(!ArrayUtil.isEmpty(list))
        {
            for(int i=0;i<list.size();i++) {
                final MemberModel model = list.get(i);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (model!=null){
                            context.startActivity(MinePageActivity.newIntent(context,model.getMember_id()));
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                };
                SpannableString spannableString = new SpannableString("@" + model.getMember_nickname() + " ");
                spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Same mention layout as the previous method, with the fixed color #000000
                // instead.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);
            }
        }

        // With an empty list this sets empty text, replacing whatever the view showed before.
        textView.setText(spannableStringBuilder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
