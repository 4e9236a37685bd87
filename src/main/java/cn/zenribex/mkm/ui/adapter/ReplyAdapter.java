/*
 * Binds the replies under one circle comment into rows, each with an avatar, a verification badge
 * and one line of text built from clickable spans. Author and target display names come from the
 * friend cache first and fall back to the nicknames carried on the reply. setAuth decides the
 * badge from the friend cache, then the member cache, and otherwise a server fetch whose result is
 * cached and applied only if the badge view still carries that member id as its tag. Name taps go
 * to the listener's showFriend, content taps to replyFriend with the parent comment position and
 * the row position.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.common.utils.SetFaceTextUtils;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.common.widget.listener.CircleReplyListener;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.adapter.holder.ReplyViewHolder;

import java.util.Collections;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Built once in the constructor and shared by every row: circular, center-cropped avatars with
     * the default round head shown while loading and on failure.
     */
    private ImageOptions userHeadOptions;
    private CircleReplyListener circleReplyListener;
    private List<CircleModel.CommentBean> mItems;
    /**
     * Overwritten by each setAuth run, including runs that finish asynchronously, so it holds the
     * outcome for whichever member was resolved last rather than for any one row.
     */
    private boolean isRealName = false;
    private int parent_position;//回复所在的评论的位置

    /**
     * Every click handler calls this listener directly, so it must be set before any row can be
     * tapped.
     */
    public void setCircleReplyListener(CircleReplyListener circleReplyListener) {
        this.circleReplyListener = circleReplyListener;
    }

    /**
     * parent_position is passed unchanged to every replyFriend call so the listener can tell which
     * comment these replies belong to; the list is held by reference, not copied.
     */
    public ReplyAdapter(Context context, List<CircleModel.CommentBean> mItems, int parent_position) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mItems = mItems;
        this.parent_position = parent_position;
        userHeadOptions = new ImageOptions.Builder()
                .setFailureDrawable(mContext.getResources().getDrawable(R.drawable.default_user_head_circular))
                .setLoadingDrawable(mContext.getResources().getDrawable(R.drawable.default_user_head_circular))
                .setCrop(true).setCircular(true)
                .setParamsBuilder(new BaseImageParams())
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
    }

    @Override
    public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReplyViewHolder replyViewHolder = new ReplyViewHolder(mInflater.inflate(R.layout.item_reply, parent, false));
        return replyViewHolder;
    }

    @Override
    public void onBindViewHolder(final ReplyViewHolder holder, final int position) {
        final CircleModel.CommentBean item = mItems.get(position);
        //先从数据库中找有没有对应的朋友，data，如果没有，再回显示昵称，否则，就显示用户设置的备注
        FriendShipModel friendShipModel = FriendData.getInstance().getFriendById(item.getMember_id());
        // Declared final because the avatar click handler captures it.
        final String finalShow_name;
        if (friendShipModel != null) {
            finalShow_name = friendShipModel.getShowName();
        } else {
            finalShow_name = item.getMember_nickname();
        }
        // The target's name is resolved the same way from to_member_id, and it is only used for
        // rows whose comment type is not 0.
        String finalTo_Show_name;
        FriendShipModel to_fiendShipModel = FriendData.getInstance().getFriendById(item.getTo_member_id());
        if (to_fiendShipModel != null) {
            finalTo_Show_name = to_fiendShipModel.getShowName();
        } else {
            finalTo_Show_name = item.getTo_member_nickname();
        }
        x.image().bind(holder.ivReplyHead, item.getAvatar(), userHeadOptions);
        // Runs on every bind and retags the badge view, so a fetch started for an earlier row
        // shown in this recycled holder no longer updates it.
        setAuth(holder.ivAuth, item.getMember_id());
        holder.ivReplyHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Badge visibility is read when tapped, not when bound, so a badge that a late
                // server fetch switched on is passed as verified.
                circleReplyListener.showFriend(holder.ivAuth.getVisibility() == View.VISIBLE,
                        item.getMember_username(), item.getMember_id(),finalShow_name);
            }
        });
        //如果自己的备注，就显示，如果没有备注，就显示昵称
        String show_name;
        // A friend whose show name is empty falls back to the nickname on the reply; for example,
        // an empty remark with the nickname "Ann" yields "Ann".
        if (!TextUtils.isEmpty(finalShow_name)) {
            show_name = finalShow_name;
        } else {
            show_name = item.getMember_nickname();
        }

        //对于评论的情况
        holder.tvComment.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod is what lets ClickableSpan receive taps in a TextView. Type 0
        // produces the two-part line "name ：content", and any other type produces the three-part
        // line "name回复target : content".
        if (item.getComment_type() == 0) {
            holder.tvComment.setMovementMethod(LinkMovementMethod.getInstance());
            holder.tvComment.setText(addClickablePart(position, show_name, item.getC_cont()
                    , item.getMid(), item.getCid(),item.getMember_id(),item.getMember_username(), holder.ivAuth), TextView.BufferType.SPANNABLE);
        } else {
            holder.tvComment.setMovementMethod(LinkMovementMethod.getInstance());
            holder.tvComment.setText(addClickablePart(position, show_name, finalTo_Show_name, item.getC_cont()
                    , item.getMid(), item.getCid(),item.getMember_id(),item.getTo_member_id(),item.getMember_username(), holder.ivAuth), TextView.BufferType.SPANNABLE);
        }
    }


    //添加可以点击的内容
    private SpannableString addClickablePart(final int position, final String nickname, String str
            , final String mid, final String cid, final String member_id,final String member_username, final ImageView ivAuth) {
        try {
            // The check looks for a literal backslash followed by u. If unicode2String throws, str
            // is still the original text and unicode2String2 decodes it instead.
            if (str.contains("\\u")) {
                str = SetFaceTextUtils.unicode2String(str);
            }
        } catch (Exception e) {
            str = SetFaceTextUtils.unicode2String2(str);
            e.printStackTrace();
        }

        // The name span covers [0, name length) and the content span covers the rest, separator
        // included. For example, "Ann" and "hi" give "Ann ：hi" of length 7, with spans [0,3) and
        // [3,7). A null name gives a zero-length name span while the text starts with "null".
        String sb = nickname + " ：" + str;
        SpannableString ss = new SpannableString(sb);
        // The badge of this row is read when clicked, as the avatar click does.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                circleReplyListener.showFriend(ivAuth.getVisibility() == View.VISIBLE,member_username,member_id,nickname);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.circle_text_color));
                ds.setFakeBoldText(true);
                ds.setUnderlineText(false);
            }
        }, 0, nickname == null ? 0 : nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    // Exceptions thrown by replyFriend are printed and swallowed here, unlike in
                    // the three-part variant below.
                    circleReplyListener.replyFriend(parent_position,position, mid, cid,member_id,nickname);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLACK);
                ds.setUnderlineText(false);
            }
        }, nickname == null ? 0 : nickname.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    //添加点击的内容
    private SpannableString addClickablePart(final int position, final String nickname, final String to_nickname
            , String c_content, final String mid, final String cid,final String member_id, final String to_Member_id,final String member_username, final ImageView ivAuth) {
        try {
            if (c_content.contains("\\u")) {
                c_content = SetFaceTextUtils.unicode2String(c_content);
            }
        } catch (Exception e) {
            c_content = SetFaceTextUtils.unicode2String2(c_content);
            e.printStackTrace();
        }

        final String str = c_content;
        // "回复" is two characters, which is the +2 in the span offsets below. For example, "Ann",
        // "Bo" and "hi" give "Ann回复Bo : hi" (length 12), with the name span at [0,3), the target
        // span at [5,7) and the content span at [10,12).
        String sb = nickname + "回复" + to_nickname + " : " + c_content;
        SpannableString ss = new SpannableString(sb);
        // String.valueOf turns a null name into "null", the same four characters the concatenation
        // inserted, so the offsets stay aligned with sb.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                circleReplyListener.showFriend(ivAuth.getVisibility() == View.VISIBLE,member_username,member_id,nickname);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.circle_text_color));
                ds.setFakeBoldText(true);
                ds.setUnderlineText(false);
            }
        }, 0, String.valueOf(nickname).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The target's own username and badge, from the member cache the badges are read from.
                MemberModel toMember = MemberData.getInstance().getMemberById(to_Member_id);
                // The target counts as verified only when it is cached with status "1"; an
                // uncached target is passed with a null username.
                circleReplyListener.showFriend(toMember != null && "1".equals(toMember.getIdentification_status()),
                        toMember == null ? null : toMember.getMember_username(), to_Member_id, to_nickname);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.circle_zan));
                ds.setUnderlineText(false);
            }
        }, String.valueOf(nickname).length() + 2, String.valueOf(to_nickname).length() + String.valueOf(nickname).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // str holds the decoded content, so indexOf finds it exactly as it was written into sb,
        // and the span runs from there to the end.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                circleReplyListener.replyFriend(parent_position,position, mid, cid,member_id,nickname);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLACK);
                ds.setUnderlineText(false);
            }
        }, sb.indexOf(str), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    //设置认证图标
    private void setAuth(final ImageView ivAuth, final String member_id) {
        // The tag records which member this badge view was last bound for, and the async callback
        // compares against it before touching the view.
        ivAuth.setTag(member_id);
        FriendShipModel friendShipModel = FriendData.getInstance().getFriendById(member_id);
        if (friendShipModel != null) {//是否是朋友
            // Status "1" shows the badge; type "1" picks the personal icon and any other type
            // picks the company icon.
            if (friendShipModel.getInfo() != null && friendShipModel.getInfo().getIdentification_status().equals("1")) {
                ivAuth.setVisibility(View.VISIBLE);
                isRealName = true;
                if (friendShipModel.getInfo().getIdentification_type().equals("1")) {
                    ivAuth.setImageResource(R.drawable.ic_personal_is_auth);
                } else {
                    ivAuth.setImageResource(R.drawable.ic_commpany_is_auth);
                }
            } else {
                isRealName = false;
                ivAuth.setVisibility(View.GONE);
            }
        } else {//如果不是朋友，就从缓存中取，如果有则取，没有则从服务端取
            // Non-friends are looked up in the local member cache before going to the server.
            final MemberModel memberModel = MemberData.getInstance().getMemberById(member_id);
            if (memberModel != null) {
                if (memberModel.getIdentification_status() != null && memberModel.getIdentification_status().equals("1")) {
                    ivAuth.setVisibility(View.VISIBLE);
                    if (memberModel.getIdentification_type().equals("1")) {
                        isRealName = true;
                        ivAuth.setImageResource(R.drawable.ic_personal_is_auth);
                    } else {
                        ivAuth.setImageResource(R.drawable.ic_commpany_is_auth);
                    }
                } else {
                    isRealName = false;
                    ivAuth.setVisibility(View.GONE);
                }
            } else {
                //如果缓存中没有，就从服务端中取,并存储到数据库中
                ivAuth.setVisibility(View.GONE);
                // The badge stays hidden until the fetch completes and shows the member is
                // verified.
                MemberData.getInstance().getMemberById(member_id, new Callback.CommonCallback<BaseJson<MemberModel>>() {
                    // Carries the result from onSuccess to onFinished; on error or cancel it stays
                    // null and onFinished does nothing.
                    MemberModel memberModel;

                    @Override
                    public void onSuccess(BaseJson<MemberModel> result) {
                        memberModel = result.getData().getResult();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        if (memberModel != null) {
                            // The result is cached before the tag check, so later binds of this
                            // member hit the cache even when this view has moved on to another
                            // row.
                            MemberData.getInstance().saveMemberModel(Collections.singletonList(memberModel));
                            // A mismatched tag means the holder was rebound to another member
                            // while the request ran, so this result must not change its badge.
                            if (member_id == null || !member_id.equals(ivAuth.getTag())) {
                                return;
                            }
                            if (memberModel.getIdentification_status() != null && memberModel.getIdentification_status().equals("1")) {
                                ivAuth.setVisibility(View.VISIBLE);
                                if (memberModel.getIdentification_type().equals("1")) {
                                    isRealName = true;
                                    ivAuth.setImageResource(R.drawable.ic_personal_is_auth);
                                } else {
                                    ivAuth.setImageResource(R.drawable.ic_commpany_is_auth);
                                }
                            } else {
                                isRealName = false;
                                ivAuth.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mItems == null ? 0 : mItems.size();
    }
}
