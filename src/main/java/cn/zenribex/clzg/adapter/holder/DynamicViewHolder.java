/*
 * Renders one activity-feed row. The constructor wires the avatar so a tap opens a member page.
 * onBind picks the avatar and background by whether the entry is the member's own, then fills the
 * text from getMessage. getMessage joins styled pieces in an order chosen by doing_type and is_me:
 * a bold subject label, an actor label that is bold or a tappable UserClick, a PostClick title in
 * 《》 and a bold message. It then splices mentioned nicknames into the tail of the text as more
 * UserClick spans. onBind must run before the avatar is tapped, because the click handler reads
 * the adapter that onBind stores.
 */
package cn.zenribex.clzg.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.DynamicModel;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.widget.CustomLinkMovementMethod;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.AppUtils;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.im.model.MemberModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A holder is reused across positions, so the row it shows is looked up on each click and not
 * captured when the holder is built.
 */
public class DynamicViewHolder extends BaseViewHolder {
    View convertView;
    ImageView ivUserHead;
    TextView tvDynamic;
    TextView tvTime;
    /**
     * Assigned on every onBind and read by the avatar click listener; it is null until the first
     * bind.
     */
    private BaseRecyclerAdapter adapter;

    public DynamicViewHolder(View convertView) {
        super(convertView);
        this.convertView = convertView;
        ivUserHead = convertView.findViewById(R.id.iv_user_head);
        tvDynamic = convertView.findViewById(R.id.tv_dynamic);
        tvTime = convertView.findViewById(R.id.tv_time);
        // The listener is registered once, here. It finds the current row through
        // getAdapterPosition() at tap time, so it still opens the right page after the holder is
        // rebound to another position.
        ivUserHead.setOnClickListener(v -> {
            DynamicModel model = (DynamicModel) adapter.getItem(getAdapterPosition());
            // With is_me 1 the target is the entry's uid, turned into the String form newIntent
            // takes. Otherwise it is the member id of to_userInfo, the other party of the
            // interaction.
            if (model.getIs_me() == 1) {//个人的动态点击 他人头像
                getContext().startActivity(MinePageActivity.newIntent(getContext(), String.valueOf(model.getUid())));
            } else {
                getContext().startActivity(MinePageActivity.newIntent(getContext(), model.getTo_userInfo().getMember_id()));
            }
        });
    }


    /**
     * memberModel is the member whose feed is shown. It supplies the avatar for own entries and is
     * passed to getMessage to choose the wording labels. Both branches set a background color,
     * because a recycled view would otherwise keep the color of the row it showed before.
     */
    public void onBind(BaseRecyclerAdapter adapter, int position, MemberModel memberModel) {
        this.adapter = adapter;
        DynamicModel model = (DynamicModel) adapter.getItem(position);
        if (model.getIs_me() == 1) {
            //个人的动态，设置背景颜色
            ImageLoader.loadAvatarImage(memberModel.getAvatar(), ivUserHead, memberModel.getAuthIcon(), Integer.parseInt(memberModel.getIdentification_type()));
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            //两者互动
            MemberModel memberModel1 = model.getTo_userInfo();
            // Interaction entries show the other party from to_userInfo, using the overload
            // without an identification type.
            ImageLoader.loadAvatarImage(memberModel1.getAvatar(), ivUserHead, memberModel1.getAuthIcon());
            convertView.setBackgroundColor(adapter.getContext().getResources().getColor(R.color.mine_dynamic_item_bg));
        }

        // The movement method is set on the TextView so that taps on the UserClick and PostClick
        // spans in the built text reach their onClick.
        tvDynamic.setMovementMethod(CustomLinkMovementMethod.getInstance());
        tvDynamic.setText(getMessage(model, memberModel));
        tvTime.setText(TimeUtil.getTimeStr(model.getUpdate_time()));


    }


    /**
     * 获取动态内容
     *
     * @param model1  模型
     * @param member1 会员
     *
     * @return {@link CharSequence}
     */
    public CharSequence getMessage(DynamicModel model1, MemberModel member1) {

        // reply2 is the empty fallback appended where a message is missing, so the ": " separator
        // is always followed by a valid CharSequence.
        CharSequence reply2 = "";
        // A null model yields an empty string and nothing else is built.
        if (model1 == null) return "";
        //谁的头像
        String from = "";
        String to = "";
        // Two labels are picked here. to names the feed's subject: "你" when member1 is the
        // MemberModel.getInstance() member, otherwise "TA". from names to_userInfo: "自己" when it
        // is the same member as the subject, "你" when it is the getInstance member on someone
        // else's feed, and otherwise that member's nickname. Example: member1 is user B and
        // to_userInfo is a third user C, so from is C's nickname and to is "TA".
        if (!MemberModel.getInstance().equals(member1)) {
            //别人的头像
            if (MemberModel.getInstance().equals(model1.getTo_userInfo())) {
                from = "你";
            } else if (!model1.getTo_userInfo().equals(member1)) {
                from = model1.getTo_userInfo().getMember_nickname();
            } else {
                from = "自己";
            }
            to = "TA";
        } else {
            if (MemberModel.getInstance().equals(model1.getTo_userInfo())) {
                from = "自己";
            } else {
                from = model1.getTo_userInfo().getMember_nickname();
            }
            to = "你";
        }
        // The subject label is always bold and never clickable.
        SpannableString toSS = new SpannableString(to);
        toSS.setSpan(new StyleSpan(Typeface.BOLD), 0, toSS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString fromSS = new SpannableString(StringUtils.nullToEmpty(from));
        // Only a nickname gets a UserClick that opens to_userInfo's page; the two self labels are
        // just bold.
        if ("自己".equals(from) || "你".equals(from)) {
            fromSS.setSpan(new StyleSpan(Typeface.BOLD), 0, fromSS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            fromSS.setSpan(new UserClick(getContext(), model1.getTo_userInfo()), 0, fromSS.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        SpannableString ssStr = null;


        DynamicModel.DoinfoBean doinfoBean = model1.getDoinfo();
        DynamicModel.ThreadBean threadBean = doinfoBean.getThread();
        //文章内容
        if (threadBean != null) {
            // The title is wrapped in 《》 and the PostClick span runs from 1 to length minus 1, so
            // only the title itself is tappable. Example: subject "AB" gives "《AB》" of length 4,
            // with the span over indexes 1 to 3.
            String subject = "《" + doinfoBean.getThread().getSubject() + "》";
            ssStr = new SpannableString(subject);
            // Tapping the title passes doinfo's openTypeId and openTypeVar to PostClick.
            ssStr.setSpan(new PostClick(getContext(), doinfoBean.getOpenTypeId(), doinfoBean.getOpenTypeVar()), 1, ssStr.length() - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        SpannableString message = null;
        // The reply or comment text, bold over its whole length. It stays null when doinfo has no
        // message, and the cases below then append reply2 instead.
        if (!TextUtils.isEmpty(doinfoBean.getMessage())) {
            //回复
            message = new SpannableString(doinfoBean.getMessage());
            message.setSpan(new StyleSpan(Typeface.BOLD), 0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        SpannableString zcnr = null;
        // zcnr is built for a registration entry (type 8), whose case appends it; it does not
        // depend on doinfo's message.
        if (model1.getDoing_type() == 8) {
            //会员
            zcnr = new SpannableString(" 注册成为彩龙用户 ");//种类8
            zcnr.setSpan(new ForegroundColorSpan(Color.parseColor("#1F4978")), 0, zcnr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体颜色
        }

        // Starts empty and each case appends to it. A doing_type with no case leaves it empty,
        // apart from any mentions inserted afterwards.
        SpannableStringBuilder reply = new SpannableStringBuilder("");
        //@人列表
        List<MemberModel> mentionList = model1.getDoinfo().getMention();
        //用户点击list
        List<UserClick> userClickList = new ArrayList<>();
        // One UserClick per mention, in the same order as mentionList. Index i in the later insert
        // loop therefore pairs each span with its own nickname.
        if (!ArrayUtil.isEmpty(mentionList)) {
            for (MemberModel tempModel : mentionList) {
                userClickList.add(new UserClick(getContext(), tempModel));
            }
        }

        // In most cases is_me picks the order: with 1 the subject label to leads, otherwise the
        // actor label from leads. Each case appends the title or message only where its wording
        // uses them.
        switch (model1.getDoing_type()) {
            case 0://发布文章
                reply.append(toSS);
                reply.append(" 发布了文章 ");
                reply.append(ssStr);

                // Cases 0 and 1 return here, before the mention step at the end, so mentions are
                // never inserted into these two kinds of entry.
                return reply;
            case 1://评论文章
                if (model1.getIs_me() == 1) {
                    //自己的主页
                    reply.append(toSS);
                    reply.append(" 评论了 ");
                    reply.append(fromSS);
                    reply.append(" 的文章 ");
                    reply.append(ssStr);
                    reply.append(": ");
                    reply.append(message == null ? reply2 : message);
                } else {
                    //别人的主页
                    reply.append(fromSS);
                    reply.append(" 评论了 ");
                    reply.append(toSS);
                    reply.append(" 的文章 ");
                    reply.append(ssStr);
                    reply.append(": ");
                    reply.append(message == null ? reply2 : message);
                }
                return reply;
            case 2://回复评论
                /**
                 * 首先判断to_userInfo是否为自己
                 *    1、登录用户的
                 *      A.自己回复别人
                 *      B.自己回复自己
                 *    2、其他用户的
                 *      A.其他用户回复自己
                 *      B.其他用户回复其他用户
                 */
                if (model1.getTo_userInfo().equals(member1)) {
                    // Whether to_userInfo equals member1 picks the outer branch, but inside both
                    // branches the wording is chosen only by is_me.
                    if (model1.getIs_me() == 1) {
                        //登录用户的
                        reply.append(toSS);
                        reply.append(" 在 ");
                        reply.append(ssStr);
                        reply.append(" 中回复了 ");
                        reply.append(fromSS);
                        reply.append(": ");
                        reply.append(message == null ? reply2 : message);

                    } else {
                        reply.append(fromSS);
                        reply.append(" 在 ");
                        reply.append(ssStr);
                        reply.append(" 中回复了 ");
                        reply.append(toSS);
                        reply.append(": ");
                        reply.append(message == null ? reply2 : message);
                    }
                } else {
                    if (model1.getIs_me() == 1) {
                        //登录用户的
                        reply.append(toSS);
                        reply.append("在");
                        reply.append(ssStr);
                        reply.append(" 中回复了 ");
                        reply.append(fromSS);
                        reply.append(": ");
                        reply.append(message == null ? reply2 : message);

                    } else {
                        reply.append(fromSS);
                        reply.append(" 在 ");
                        reply.append(ssStr);
                        reply.append(" 中回复了 ");
                        reply.append(toSS);
                        reply.append(": ");
                        reply.append(message == null ? reply2 : message);
                    }
                }
                break;
            case 3://点赞文章
                if (model1.getIs_me() == 1) {
                    reply.append(toSS);
                    reply.append(" 赞了 ");
                    reply.append(fromSS);
                    reply.append(" 的文章 ");
                    reply.append(ssStr);
                } else {
                    reply.append(fromSS);
                    reply.append(" 赞了 ");
                    reply.append(toSS);
                    reply.append(" 的文章 ");
                    reply.append(ssStr);
                }
                break;
            case 4://关注会员
                if (model1.getIs_me() == 1) {
                    reply.append(toSS);
                    reply.append(" 关注了 ");
                    reply.append(fromSS);
                } else {
                    reply.append(fromSS);
                    reply.append(" 关注了 ");
                    reply.append(toSS);
                }
                break;
            case 5://分享文章
                if (model1.getIs_me() == 1) {
                    reply.append(toSS);
                    reply.append(" 分享了 ");
                    reply.append(fromSS);
                    reply.append(" 的文章 ");
                    reply.append(ssStr);
                } else {
                    reply.append(fromSS);
                    reply.append(" 分享了 ");
                    reply.append(toSS);
                    reply.append(" 的文章 ");
                    reply.append(ssStr);
                }
                break;
            case 6://收藏文章
                if (model1.getIs_me() == 1) {
                    reply.append(toSS);
                    reply.append(" 收藏了 ");
                    reply.append(fromSS);
                    reply.append(" 的文章 ");
                    reply.append(ssStr);
                } else {
                    reply.append(fromSS);
                    reply.append(" 收藏了 ");
                    reply.append(toSS);
                    reply.append(" 的文章 ");
                    reply.append(ssStr);
                }
                break;
            case 7://打赏
                if (model1.getIs_me() == 1) {
                    reply.append(toSS);
                    reply.append(" 打赏了 ");
                    reply.append(fromSS);
                    reply.append(" 的文章 ");
                    reply.append(ssStr);
                    reply.append(": ");
                    reply.append(message == null ? reply2 : message);
                } else {
                    reply.append(fromSS);
                    reply.append(" 打赏了 ");
                    reply.append(toSS);
                    reply.append(" 的文章 ");
                    reply.append(ssStr);
                    reply.append(": ");
                    reply.append(message == null ? reply2 : message);
                }
                break;
            // Registration entries use only the bold subject label, followed by the colored zcnr
            // text built above.
            case 8://注册成为彩龙用户
                reply.append(toSS);
                reply.append(zcnr);
                break;
            case 9://收藏活动
                if (model1.getIs_me() == 1) {
                    reply.append(toSS);
                    reply.append(" 收藏了活动 ");
                    reply.append(ssStr);
                } else {
                    reply.append(fromSS);
                    reply.append(" 收藏了活动 ");
                    reply.append(ssStr);
                }
                break;
            case 10://同分享文章
                if (model1.getIs_me() == 1) {
                    reply.append(toSS);
                    reply.append(" 分享了 ");
                    reply.append(fromSS);
                    reply.append(" 的文章 ");
                    reply.append(ssStr);
                } else {
                    reply.append(fromSS);
                    reply.append(" 分享了 ");
                    reply.append(toSS);
                    reply.append(" 的文章 ");
                    reply.append(ssStr);
                }
                break;
            case 11://评论了活动
                if (model1.getIs_me() == 1) {
                    reply.append(toSS);
                    reply.append(" 评论了活动 ");
                    reply.append(ssStr);
                    reply.append(": ");
                    reply.append(message == null ? reply2 : message);
                } else {
                    reply.append(fromSS);
                    reply.append(" 评论了活动 ");
                    reply.append(ssStr);
                    reply.append(": ");
                    reply.append(message == null ? reply2 : message);
                }
                break;
            case 12://回复了评论
                if (model1.getIs_me() == 1) {
                    reply.append(toSS);
                    reply.append(" 回复了 ");
                    reply.append(fromSS);
                    reply.append(" 的评论 ");
                    reply.append(ssStr);
                    reply.append(": ");
                    reply.append(message == null ? reply2 : message);
                } else {
                    reply.append(fromSS);
                    reply.append(" 评论了 ");
                    reply.append(toSS);
                    reply.append(" 的评论 ");
                    reply.append(ssStr);
                    reply.append(": ");
                    reply.append(message == null ? reply2 : message);
                }
                break;
            case 13://报名活动
                if (model1.getIs_me() == 1) {
                    reply.append(toSS);
                    reply.append(" 报名了活动 ");
                    reply.append(ssStr);
                } else {
                    reply.append(fromSS);
                    reply.append(" 报名了活动 ");
                    reply.append(ssStr);
                }
                break;
            case 14://支付活动
                if (model1.getIs_me() == 1) {
                    reply.append(toSS);
                    reply.append(" 支付了活动 ");
                    reply.append(ssStr);
                } else {
                    reply.append(fromSS);
                    reply.append(" 支付了活动 ");
                    reply.append(ssStr);
                }
                break;
            // Cancelled sign-ups always lead with the subject label, whatever is_me is.
            case 15://取消活动报名
                reply.append(toSS);
                reply.append(" 取消报名活动 ");
                reply.append(ssStr);
                break;
        }
        //@人列表不为空则插入被@用户的昵称
        if (!ArrayUtil.isEmpty(userClickList)) {
            // Reached for every doing_type except 0 and 1. Indexing mentionList by i relies on
            // both lists having the same size, which holds because userClickList was filled from
            // mentionList.
            for (int i = 0; i < userClickList.size(); i++) {
                UserClick userClick = userClickList.get(i);
                // The nickname text comes from mentionList, and the click target is the UserClick
                // made for the same member.
                SpannableString ss = new SpannableString(mentionList.get(i).getMember_nickname());
                ss.setSpan(userClick, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Each mention nickname goes in at a position counted back from the end of reply,
                // using the length of message. Worked example: reply is 40 chars and message is
                // 10. For i = 0 the insert point is 40 - 9 = 31. Once that nickname is in, reply
                // has grown, so for i = 1 the offset from the end shrinks by 2 more: 9 - 2 = 7.
                // The mentioned nicknames are therefore expected to lie inside the message text.
                // A missing message counts as empty, and a mention whose place would lie past the
                // end of reply (more mentions than the message has room for) goes at its end.
                reply.insert(reply.length() - Math.max(0, (message == null ? 0 : message.length()) - 1 - (i * 2)), ss);
            }

        }
        // onBind passes the result straight to setText, and the spans keep their click handlers in
        // the TextView.
        return reply;
    }

    /**
     * Span for a member's nickname. Tapping it opens that member's page, and the text is drawn in
     * the nickname color with no underline.
     */
    public static class UserClick extends ClickableSpan {

        private MemberModel memberModel;
        private Context context;

        public UserClick(Context context, MemberModel memberModel) {
            this.context = context;
            this.memberModel = memberModel;
        }

        @Override
        public void onClick(View widget) {
            // A null member makes the tap do nothing instead of starting an activity.
            if (memberModel != null) {
                context.startActivity(MinePageActivity.newIntent(context, memberModel.getMember_id()));
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the link color and an underline. The two calls after it override both,
            // so they must come after it.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(context.getResources().getColor(R.color.mine_dynamic_member_nickname_color));
        }
    }

    /**
     * Span over an article or activity title. Tapping hands openTypeId and openTypeVar to
     * AppUtils.startOpenTypeProxy, and it is drawn the same way as UserClick.
     */
    public static class PostClick extends ClickableSpan {
        private Context context;
        private int openTypeId;
        private String openTypeVar;

        public PostClick(Context context, int openTypeId, String openTypeVar) {
            this.context = context;
            this.openTypeId = openTypeId;
            this.openTypeVar = openTypeVar;

        }

        @Override
        public void onClick(View widget) {
            // The span holds only the context and the two open-type values, so its target is fixed
            // when getMessage builds the text.
            AppUtils.startOpenTypeProxy(context, openTypeId, openTypeVar);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            // Uses the same color resource as UserClick, so titles and nicknames share one look.
            ds.setColor(context.getResources().getColor(R.color.mine_dynamic_member_nickname_color));
        }
    }
}
