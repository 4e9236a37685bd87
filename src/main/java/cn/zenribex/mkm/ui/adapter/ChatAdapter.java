/*
 * Renders a chat conversation in a RecyclerView, one row per Message, choosing a row layout from
 * the message class, the sending side and, for custom messages, the show_type of their payload.
 * getItemViewType maps each message to a CHAT_TYPE_TIEM ordinal. onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills it through the per-kind bind helpers and
 * setTimeText. Media is shown from a local cache keyed by uuid, or downloaded through Tencent IM
 * callbacks and shown when the download succeeds. Long presses and avatar gestures go to the
 * ChatMessageListener, and the delete dialog on custom-list rows removes entries from the caller's
 * own list.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.CustomMessage;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.im.model.Message;
import cn.zenribex.im.model.MessageData;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.common.util.DelDialogUtil;
import cn.zenribex.mkm.common.util.FileUtil;
import cn.zenribex.mkm.common.util.GroupNicknameShowUtils;
import cn.zenribex.mkm.common.util.LinkMovementMethod;
import cn.zenribex.mkm.common.util.MediaUtil;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.common.widget.listener.ChatMessageListener;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.CHAT_TYPE_TIEM;
import cn.zenribex.mkm.model.FileMessage;
import cn.zenribex.mkm.model.GroupTipMessage;
import cn.zenribex.mkm.model.ImageMessage;
import cn.zenribex.mkm.model.TextMessage;
import cn.zenribex.mkm.model.VideoMessage;
import cn.zenribex.mkm.model.VoiceMessage;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.ui.adapter.holder.BaseMessageSelfViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.BaseMessageViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CustomListViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.EmptyViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.MessageCardSelfViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.MessageCardViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.MessageFileSelfViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.MessageFileViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.MessageGroupTipViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.MessageImageSelfViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.MessageImageViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.MessageNoticeSelfViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.MessageNoticeViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.MessageTextSelfViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.MessageTextViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.MessageVideoSelfViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.MessageVideoViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.MessageVoiceSelfViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.MessageVoiceViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.MessageWebSelfViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.MessageWebViewHolder;
import cn.zenribex.mkm.ui.im.ChatActivity;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSnapshot;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.TIMVideoElem;
import com.tencent.imsdk.conversation.ProgressInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives long presses on messages and clicks and long presses on avatars. It is used without
     * a null check, so setChatMessageListener has to run before any of those gestures can happen.
     */
    private ChatMessageListener chatMessageListener;
    /**
     * This is the caller's list itself, not a copy: the delete action in onBindViewHolder removes
     * from it, and getShowTime reads neighbouring entries by index, so indexes here must match
     * adapter positions.
     */
    private List<Message> mItems;

    /**
     * Used for toasts, image loading and opening files and links. onBindOtherViewHolder casts it
     * to ChatActivity, so that binding path only works when the adapter was created with that
     * activity.
     */
    private Context mContext;
    private LayoutInflater mInflater;

    private ImageOptions userImageOptions;
    /**
     * Holds the result of the last getShowTime call. Every call overwrites it, so no state carries
     * over from one row to the next.
     */
    private boolean showTime = true;

    /**
     * Passed to GroupNicknameShowUtils to look up whether sender names are shown for this group.
     */
    private String groupId = "";

    /**
     * Keeps the list by reference and builds avatar ImageOptions that use the default head as both
     * the loading image and the failure image.
     */
    public ChatAdapter(Context context, List<Message> data, String groupId) {
        mContext = context;
        mItems = data;
        this.mInflater = LayoutInflater.from(context);
        this.groupId = groupId;
        userImageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setUseMemCache(true)
                .setFailureDrawableId(R.drawable.default_user_head)
                .setLoadingDrawableId(R.drawable.default_user_head)
                .build();
    }

    public void setChatMessageListener(ChatMessageListener chatMessageListener) {
        this.chatMessageListener = chatMessageListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns a CHAT_TYPE_TIEM ordinal, the same values onCreateViewHolder compares against,
        // so the two methods must change together. Group tips are checked first, then custom
        // messages, then the plain kinds split by side. A message that matches none of these gets
        // 99, and onCreateViewHolder turns that into an empty row. This includes a custom message
        // whose info list is null or empty, or whose single show_type lies outside 1 to 8. For
        // that reason 99 must never equal a real ordinal.
        Message message = getItem(position);

        if (message instanceof GroupTipMessage) {
            return CHAT_TYPE_TIEM.GroupTipItem.ordinal();
        } else if (message instanceof CustomMessage) {
            CustomMessage customMessage = (CustomMessage) message;

            // Only a non-empty info list gets a typed row. A single entry picks its row by
            // show_type, and two or more entries always become a CustomListItem, whatever their
            // types.
            if (customMessage != null && customMessage.getCustomData() != null && customMessage.getCustomData().getInfo() != null && customMessage.getCustomData().getInfo().size() > 0) {
                if (customMessage.getCustomData().getInfo().size() == 1) {
                    // Example: one entry with show_type 1 sent by the current user gives
                    // CardSelfItem. Show_type 5 gives CustomListItem whichever side sent it,
                    // because list rows have no self variant.
                    switch (customMessage.getCustomData().getInfo().get(0).getShow_type()) {
                        case 1: //名片
                            if (message.isSelf()) {
                                return CHAT_TYPE_TIEM.CardSelfItem.ordinal();
                            } else {
                                return CHAT_TYPE_TIEM.CardItem.ordinal();
                            }
                        case 2: //网页
                            if (message.isSelf()) {
                                return CHAT_TYPE_TIEM.WebSelfItem.ordinal();
                            } else {
                                return CHAT_TYPE_TIEM.WebItem.ordinal();
                            }
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            return CHAT_TYPE_TIEM.CustomListItem.ordinal();
                        case 8: //通知
                            if (message.isSelf()) {
                                return CHAT_TYPE_TIEM.NoticeSelfItem.ordinal();
                            } else {
                                return CHAT_TYPE_TIEM.NoticeItem.ordinal();
                            }
                    }
                } else {
                    return CHAT_TYPE_TIEM.CustomListItem.ordinal();
                }
            }
        } else {
            // Plain messages take their side from the underlying TIMMessage, not from
            // Message.isSelf as the custom branch does.
            if (message.getMessage().isSelf()) {
                if (message instanceof TextMessage) {
                    return CHAT_TYPE_TIEM.TextSelfItem.ordinal();
                } else if (message instanceof ImageMessage) {
                    return CHAT_TYPE_TIEM.ImageSelfItem.ordinal();
                } else if (message instanceof VideoMessage) {
                    return CHAT_TYPE_TIEM.VideoSelfItem.ordinal();
                } else if (message instanceof FileMessage) {
                    return CHAT_TYPE_TIEM.FileSelfItem.ordinal();
                } else if (message instanceof VoiceMessage) {
                    return CHAT_TYPE_TIEM.VoiceSelfItem.ordinal();
                }
            } else {
                if (message instanceof TextMessage) {
                    return CHAT_TYPE_TIEM.TextItem.ordinal();
                } else if (message instanceof ImageMessage) {
                    return CHAT_TYPE_TIEM.ImageItem.ordinal();
                } else if (message instanceof VideoMessage) {
                    return CHAT_TYPE_TIEM.VideoItem.ordinal();
                } else if (message instanceof FileMessage) {
                    return CHAT_TYPE_TIEM.FileItem.ordinal();
                } else if (message instanceof VoiceMessage) {
                    return CHAT_TYPE_TIEM.VoiceItem.ordinal();
                }
            }
        }
        return 99;
    }

    /**
     * Returns the message at position. If the lookup throws, for example on an out-of-range index,
     * it prints the trace and returns the first message instead. On an empty list that second
     * lookup throws as well.
     */
    public Message getItem(int position) {
        try {
            return mItems.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return mItems.get(0);
        }
    }

    /**
     * Inflates the layout for a view type and wraps it in the holder class that onBindViewHolder
     * later detects with instanceof. Each ordinal that getItemViewType can return has a branch
     * here, and any other value ends at the empty row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //群组提示
        if (viewType == CHAT_TYPE_TIEM.GroupTipItem.ordinal()) {
            View view = mInflater.inflate(R.layout.item_message_group_tip, parent, false);
            return new MessageGroupTipViewHolder(view);
        }
        //文本
        if (viewType == CHAT_TYPE_TIEM.TextSelfItem.ordinal()) {
            View view = mInflater.inflate(R.layout.item_message_text_self, parent, false);
            return new MessageTextSelfViewHolder(view);
        }
        if (viewType == CHAT_TYPE_TIEM.TextItem.ordinal()) {
            View view = mInflater.inflate(R.layout.item_message_text, parent, false);
            return new MessageTextViewHolder(view);
        }
        //图片
        if (viewType == CHAT_TYPE_TIEM.ImageSelfItem.ordinal()) {
            View view = mInflater.inflate(R.layout.item_message_image_self, parent, false);
            return new MessageImageSelfViewHolder(view);
        }
        if (viewType == CHAT_TYPE_TIEM.ImageItem.ordinal()) {
            View view = mInflater.inflate(R.layout.item_message_image, parent, false);
            return new MessageImageViewHolder(view);
        }
        //视频
        if (viewType == CHAT_TYPE_TIEM.VideoSelfItem.ordinal()) {
            View view = mInflater.inflate(R.layout.item_message_video_self, parent, false);
            return new MessageVideoSelfViewHolder(view);
        }
        if (viewType == CHAT_TYPE_TIEM.VideoItem.ordinal()) {
            View view = mInflater.inflate(R.layout.item_message_video, parent, false);
            return new MessageVideoViewHolder(view);
        }
        //语音
        if (viewType == CHAT_TYPE_TIEM.VoiceSelfItem.ordinal()) {
            View view = mInflater.inflate(R.layout.item_message_voice_self, parent, false);
            return new MessageVoiceSelfViewHolder(view);
        }
        if (viewType == CHAT_TYPE_TIEM.VoiceItem.ordinal()) {
            View view = mInflater.inflate(R.layout.item_message_voice, parent, false);
            return new MessageVoiceViewHolder(view);
        }
        //名片
        if (viewType == CHAT_TYPE_TIEM.CardSelfItem.ordinal()) {
            View view = mInflater.inflate(R.layout.item_message_card_self, parent, false);
            return new MessageCardSelfViewHolder(view);
        }
        if (viewType == CHAT_TYPE_TIEM.CardItem.ordinal()) {
            View view = mInflater.inflate(R.layout.item_message_card, parent, false);
            return new MessageCardViewHolder(view);
        }
        //Web
        if (viewType == CHAT_TYPE_TIEM.WebSelfItem.ordinal()) {
            View view = mInflater.inflate(R.layout.item_message_web_self, parent, false);
            return new MessageWebSelfViewHolder(view);
        }
        if (viewType == CHAT_TYPE_TIEM.WebItem.ordinal()) {
            View view = mInflater.inflate(R.layout.item_message_web, parent, false);
            return new MessageWebViewHolder(view);
        }
        //CustomListItem
        if (viewType == CHAT_TYPE_TIEM.CustomListItem.ordinal()) {
            View view = mInflater.inflate(R.layout.item_custom_message_list, parent, false);
            return new CustomListViewHolder(view);
        }
        //通知
        if (viewType == CHAT_TYPE_TIEM.NoticeSelfItem.ordinal()) {
            // Notice rows reuse the plain text layouts, so their holders expose the same message
            // and time views as text rows.
            View view = mInflater.inflate(R.layout.item_message_text_self, parent, false);
            return new MessageNoticeSelfViewHolder(view);
        }
        if (viewType == CHAT_TYPE_TIEM.NoticeItem.ordinal()) {
            View view = mInflater.inflate(R.layout.item_message_text, parent, false);
            return new MessageNoticeViewHolder(view);
        }
        //文件
        if (viewType == CHAT_TYPE_TIEM.FileSelfItem.ordinal()) {
            // File rows reuse the image layouts, and onBindFileMessage puts a folder icon into the
            // image view.
            View view = mInflater.inflate(R.layout.item_message_image_self, parent, false);
            return new MessageFileSelfViewHolder(view);
        }
        if (viewType == CHAT_TYPE_TIEM.FileItem.ordinal()) {
            View view = mInflater.inflate(R.layout.item_message_image, parent, false);
            return new MessageFileViewHolder(view);
        }

        // Catches 99 and any ordinal without a branch above, so those messages get a blank row.
        return new EmptyViewHolder(mInflater.inflate(R.layout.item_empty, parent, false));
    }

    /**
     * The checks below are separate ifs, not else-ifs, so a single holder can run more than one
     * block. The shared self or other block (avatar, long press, send status) runs before the
     * kind-specific block. Each kind block casts data to the message class that getItemViewType
     * tied to that holder, so the casts hold only while both methods stay in step.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Message data = getItem(position);
        //群组提示
        if (holder instanceof MessageGroupTipViewHolder) {
            MessageGroupTipViewHolder groupTipHolder = (MessageGroupTipViewHolder) holder;
            groupTipHolder.tvSysMessage.setText(data.getSummary());
            setTimeText(position, groupTipHolder.tvTime);
        }
        // Sets the avatar, the long-press handler and the sending or failed indicator for the
        // current user's messages.
        if (holder instanceof BaseMessageSelfViewHolder) {
            onBindSelfViewHolder((BaseMessageSelfViewHolder) holder, data, position);
        }
        // Loads the other party's avatar and, in group chats, the sender name.
        if (holder instanceof BaseMessageViewHolder) {
            onBindOtherViewHolder((BaseMessageViewHolder) holder, data, position);
        }
        if (holder instanceof MessageTextSelfViewHolder) {
            MessageTextSelfViewHolder textHolder = (MessageTextSelfViewHolder) holder;
            onBindTextMessage(textHolder.tvSlefMessage, (TextMessage) data);
            setTimeText(position, textHolder.tvTime);
            //右侧提示
            textHolder.rightDesc.setText(data.getDesc());
            // The description label is hidden when the description is null or empty, so a recycled
            // row does not show a label left over from an earlier message.
            textHolder.rightDesc.setVisibility(TextUtils.isEmpty(data.getDesc()) ? View.GONE : View.VISIBLE);
        }
        if (holder instanceof MessageTextViewHolder) {
            MessageTextViewHolder textHolder = (MessageTextViewHolder) holder;
            onBindTextMessage(textHolder.tvMessage, (TextMessage) data);
            setTimeText(position, textHolder.tvTime);
        }
        if (holder instanceof MessageImageSelfViewHolder) {
            MessageImageSelfViewHolder imageHolder = (MessageImageSelfViewHolder) holder;
            onBindImageMessage(imageHolder, position, imageHolder.ivSlefMessage, (ImageMessage) data);
            setTimeText(position, imageHolder.tvTime);
        }
        if (holder instanceof MessageImageViewHolder) {
            MessageImageViewHolder imageHolder = (MessageImageViewHolder) holder;
            onBindImageMessage(imageHolder, position, imageHolder.ivMessage, (ImageMessage) data);
            setTimeText(position, imageHolder.tvTime);
        }
        if (holder instanceof MessageFileSelfViewHolder) {
            MessageFileSelfViewHolder fileHolder = (MessageFileSelfViewHolder) holder;
            onBindFileMessage(fileHolder, position, fileHolder.ivSlefMessage, (FileMessage) data);
            setTimeText(position, fileHolder.tvTime);
        }
        if (holder instanceof MessageFileViewHolder) {
            MessageFileViewHolder fileHolder = (MessageFileViewHolder) holder;
            onBindFileMessage(fileHolder, position, fileHolder.ivMessage, (FileMessage) data);
            setTimeText(position, fileHolder.tvTime);
        }
        if (holder instanceof MessageVideoSelfViewHolder) {
            MessageVideoSelfViewHolder videoHolder = (MessageVideoSelfViewHolder) holder;
            // Video rows on both sides use the same bind helper. The side only decides which
            // layout was inflated.
            onBindVideoMessage(videoHolder.ivVideoThumb, videoHolder.ivPlayer, (VideoMessage) data);
            setTimeText(position, videoHolder.tvTime);
        }
        if (holder instanceof MessageVideoViewHolder) {
            MessageVideoViewHolder videoHolder = (MessageVideoViewHolder) holder;
            onBindVideoMessage(videoHolder.ivVideoThumb, videoHolder.ivPlayer, (VideoMessage) data);
            setTimeText(position, videoHolder.tvTime);
        }
        if (holder instanceof MessageVoiceSelfViewHolder) {
            MessageVoiceSelfViewHolder voiceHolder = (MessageVoiceSelfViewHolder) holder;
            onBindVoiceMessage(voiceHolder.ivIcon, voiceHolder.tvDuration, (VoiceMessage) data);
            setTimeText(position, voiceHolder.tvTime);
        }
        if (holder instanceof MessageVoiceViewHolder) {
            MessageVoiceViewHolder voiceHolder = (MessageVoiceViewHolder) holder;
            onBindVoiceMessage(voiceHolder.ivIcon, voiceHolder.tvDuration, (VoiceMessage) data);
            setTimeText(position, voiceHolder.tvTime);
        }
        if (holder instanceof MessageCardSelfViewHolder) {
            MessageCardSelfViewHolder cardHolder = (MessageCardSelfViewHolder) holder;
            // Card, web and notice rows read only the first info entry. getItemViewType gives
            // these types only when the list has exactly one entry.
            onBindCardMessage(cardHolder.ivHead, cardHolder.tvNickName, cardHolder.tvDesc, cardHolder.tvOtherName,
                    ((CustomMessage) data).getCustomData().getInfo().get(0));
            cardHolder.rightMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current user's own card opens with open_type and open_type_var2, with no
                    // fallback.
                    Util.OpenMode(mContext, ((CustomMessage) data).getCustomData().getInfo().get(0).getOpen_type(), ((CustomMessage) data).getCustomData().getInfo().get(0).getOpen_type_var2());
                }
            });
            setTimeText(position, cardHolder.tvTime);
        }
        if (holder instanceof MessageCardViewHolder) {
            MessageCardViewHolder cardHolder = (MessageCardViewHolder) holder;
            onBindCardMessage(cardHolder.ivHead, cardHolder.tvNickName, cardHolder.tvDesc, cardHolder.tvOtherName,
                    ((CustomMessage) data).getCustomData().getInfo().get(0));
            cardHolder.leftMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A received card prefers open_type_var2. When that is null, the call uses
                    // open_type_var with the extra argument 1 instead.
                    if (((CustomMessage) data).getCustomData().getInfo().get(0).getOpen_type_var2() != null) {
                        Util.OpenMode(mContext, ((CustomMessage) data).getCustomData().getInfo().get(0).getOpen_type(), ((CustomMessage) data).getCustomData().getInfo().get(0).getOpen_type_var2());
                    } else {
                        Util.OpenMode(mContext, ((CustomMessage) data).getCustomData().getInfo().get(0).getOpen_type(), ((CustomMessage) data).getCustomData().getInfo().get(0).getOpen_type_var(), 1);
                    }
                }
            });
            setTimeText(position, cardHolder.tvTime);
        }
        if (holder instanceof MessageWebSelfViewHolder) {
            MessageWebSelfViewHolder webHolder = (MessageWebSelfViewHolder) holder;
            onBindWebMessage(webHolder.ivLogo, webHolder.tvTitle, webHolder.tvDesc, webHolder.tvName, webHolder.llOther,
                    ((CustomMessage) data).getCustomData().getInfo().get(0));
            webHolder.rightMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("TAG", "MessageWebSelfViewHolder");
                    Log.e("TAG", ((CustomMessage) data).getCustomData().getInfo().get(0).getOpen_type() + "----" + ((CustomMessage) data).getCustomData().getInfo().get(0).getOpen_type_var());
                    // Web rows open with open_type and open_type_var on both sides, unlike card
                    // rows.
                    Util.OpenMode(mContext, ((CustomMessage) data).getCustomData().getInfo().get(0).getOpen_type(), ((CustomMessage) data).getCustomData().getInfo().get(0).getOpen_type_var());
                }
            });
            setTimeText(position, webHolder.tvTime);
        }
        if (holder instanceof MessageWebViewHolder) {
            MessageWebViewHolder webHolder = (MessageWebViewHolder) holder;
            onBindWebMessage(webHolder.ivLogo, webHolder.tvTitle, webHolder.tvDesc, webHolder.tvName, webHolder.llOther,
                    ((CustomMessage) data).getCustomData().getInfo().get(0));
            webHolder.leftMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("TAG", "MessageWebViewHolder");
                    Log.e("TAG", ((CustomMessage) data).getCustomData().getInfo().get(0).getOpen_type() + "----" + ((CustomMessage) data).getCustomData().getInfo().get(0).getOpen_type_var());
                    Util.OpenMode(mContext, ((CustomMessage) data).getCustomData().getInfo().get(0).getOpen_type(), ((CustomMessage) data).getCustomData().getInfo().get(0).getOpen_type_var());
                }
            });
            setTimeText(position, webHolder.tvTime);
        }
        if (holder instanceof MessageNoticeSelfViewHolder) {
            MessageNoticeSelfViewHolder noticeSelfHolder = (MessageNoticeSelfViewHolder) holder;
            // Notice rows show only the c_title of their single entry.
            noticeSelfHolder.tvSlefMessage.setText(((CustomMessage) data).getCustomData().getInfo().get(0).getC_title());
            setTimeText(position, noticeSelfHolder.tvTime);
        }
        if (holder instanceof MessageNoticeViewHolder) {
            MessageNoticeViewHolder noticeHolder = (MessageNoticeViewHolder) holder;
            noticeHolder.tvMessage.setText(((CustomMessage) data).getCustomData().getInfo().get(0).getC_title());
            setTimeText(position, noticeHolder.tvTime);
        }
        // Each bind builds a new CustomChatAdapter over this message's info list, so the nested
        // list always matches the message currently bound to the row.
        if (holder instanceof CustomListViewHolder) {
            List<MessageData> list = ((CustomMessage) data).getCustomData().getInfo();
            CustomListViewHolder customListHolder = (CustomListViewHolder) holder;
            CustomChatAdapter customChatAdapter = new CustomChatAdapter(mContext, list);
            customListHolder.rv_custom.setAdapter(customChatAdapter);
            setTimeText(position, customListHolder.tvTime);

            // The delete action runs later, when the dialog is confirmed, and uses the position
            // captured at bind time. The size check prevents a removal past the end if the list
            // has shrunk since then. The action deletes the underlying TIMMessage first, then the
            // list entry, and then tells the RecyclerView which position was removed.
            DelDialogUtil myDiaog = new DelDialogUtil(mContext, new DelDialogUtil.MyOnclic() {
                @Override
                public void onClickTextView() {
                    if (position < mItems.size()) {
                        mItems.get(position).getMessage().remove();
                        mItems.remove(position);
                        ChatAdapter.this.notifyItemRemoved(position);
                    }
                }
            });
            // The long-press handler is replaced on every bind, so it always refers to this bind's
            // dialog and position.
            customListHolder.itemView.setOnLongClickListener(new MyLongOnclick(myDiaog));
        }
    }

    /**
     * Shows the delete dialog on long press. onLongClick returns false, so the long press is
     * reported as not consumed.
     */
    class MyLongOnclick implements View.OnLongClickListener {
        private DelDialogUtil myDialog;

        public MyLongOnclick(DelDialogUtil myDialog) {
            this.myDialog = myDialog;
        }

        @Override
        public boolean onLongClick(View v) {
            myDialog.getDialog();
            return false;
        }
    }

    /**
     * Builds the display text from every element of the message through TextMessage.getString. It
     * then replaces each URLSpan found in the text with a TextMessage.BroadcastUrlSpan over the
     * same range, so taps on a link go through that span. LinkMovementMethod is set so the spans
     * receive taps at all.
     */
    public void onBindTextMessage(TextView textView, TextMessage textMessage) {
        List<TIMElem> elems = new ArrayList<>();
        boolean isText = false;
        for (int i = 0; i < textMessage.getMessage().getElementCount(); ++i) {
            elems.add(textMessage.getMessage().getElement(i));
            if (textMessage.getMessage().getElement(i).getType() == TIMElemType.Text) {
                isText = true;
            }
        }

        SpannableStringBuilder spannable = TextMessage.getString(elems, mContext);
        // When no element is of type Text, for example a message made only of faces, a single
        // space is inserted in front of the built text.
        if (!isText) {
            spannable.insert(0, " ");
        }

        textView.setText(spannable);
        // The text is read back from the TextView after setText, and the URL spans are rewritten
        // only when that text is a Spannable. Otherwise the view keeps the text as it was first
        // set.
        CharSequence charSequence = textView.getText();
        if (charSequence instanceof Spannable) {
            int end = charSequence.length();
            Spannable sp = (Spannable) textView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(charSequence);
            for (URLSpan url : urls) {
                TextMessage.BroadcastUrlSpan myURLSpan = new TextMessage.BroadcastUrlSpan(url.getURL(), mContext);
                // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted later at a span's end joins the
                // link, while text inserted at its start does not.
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            textView.setText(style);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // Returns true, which marks the long press on the text as handled without doing
            // anything else.
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });
        }
    }

    /**
     * Shows a folder icon, opens the file through FileMessage.openFile on tap, and forwards long
     * presses to the listener with the bind-time position.
     */
    public void onBindFileMessage(final RecyclerView.ViewHolder holder, final int pos, final ImageView ivMessage, final FileMessage imageData) {
        ivMessage.setImageResource(R.drawable.icon_folder);
        ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageData.openFile(mContext);
            }
        });

        ivMessage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //转发消息不支持表情（group），分享链接（customshare），视频，语音的长按事件
                if ((Object) imageData instanceof TextMessage) {
                    // This branch runs only when the message is also a TextMessage. In that case a
                    // first element of type Face shows a toast and consumes the press. Every other
                    // message goes straight to the listener, and a message with no elements would
                    // fail at get(0).
                    TIMMessage msg = imageData.getMessage();
                    List<TIMElem> elems = new ArrayList<>();
                    for (int i = 0; i < msg.getElementCount(); ++i) {
                        elems.add(msg.getElement(i));
                    }
                    TIMElem msgContent = elems.get(0);
                    if (msgContent.getType() == TIMElemType.Face) {
                        ToastUtils.showToast(mContext, "暂不支持表情、带链接、视频、语音的长按事件");
                        return true;
                    }
                }

                // getItem(pos) reads the list at press time, so it returns whichever message sits
                // at the bind-time position when the press happens.
                chatMessageListener.onLongClickMessage(holder, getItem(pos), pos);
                return true;
            }
        });
    }

    /**
     * Expects element 0 to be a TIMImageElem. While the message is sending, the thumbnail is
     * decoded from the local file path. After a successful send, the Thumb entry of the image list
     * is shown from cache or downloaded first. A failed send leaves the image view untouched.
     */
    public void onBindImageMessage(final RecyclerView.ViewHolder holder, final int pos, final ImageView ivMessage, final ImageMessage imageData) {
        TIMImageElem elem = (TIMImageElem) (imageData.getMessage().getElement(0));
        switch (imageData.getMessage().status()) {
            case Sending:
                ivMessage.setImageBitmap(ImageMessage.getThumb(elem.getPath()));
                break;
            case SendSucc:
                for (TIMImage image : elem.getImageList()) {
                    if (image.getType() == TIMImageType.Thumb) {
                        final String uuid = image.getUuid();
                        // The uuid names both the cache file that is checked and the download
                        // target. A thumbnail downloaded once is therefore shown from cache on
                        // later binds. Download errors are ignored and leave the view as it was.
                        if (FileUtil.isCacheFileExist(uuid)) {
                            imageData.showThumb(ivMessage, uuid);
                        } else {
                            image.getImage(FileUtil.getNewImagePath(uuid), new TIMCallBack() {
                                @Override
                                public void onError(int i, String s) {

                                }

                                @Override
                                public void onSuccess() {
                                    imageData.showThumb(ivMessage, uuid);
                                }
                            });
                        }
                    }
                    // Click and long press are attached only for the Thumb entry. The click passes
                    // that entry and the sender to the image viewer.
                    if (image.getType() == TIMImageType.Thumb) {
                        ivMessage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                imageData.navToImageViewScroll(image, mContext, imageData.getMessage().getSender());
                            }
                        });
                        ivMessage.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                //转发消息不支持表情（group），分享链接（customshare），视频，语音的长按事件
                                if ((Object) imageData instanceof TextMessage) {
                                    TIMMessage msg = imageData.getMessage();
                                    List<TIMElem> elems = new ArrayList<>();
                                    for (int i = 0; i < msg.getElementCount(); ++i) {
                                        elems.add(msg.getElement(i));
                                    }
                                    TIMElem msgContent = elems.get(0);
                                    if (msgContent.getType() == TIMElemType.Face) {
                                        ToastUtils.showToast(mContext, "暂不支持表情、带链接、视频、语音的长按事件");
                                        return true;
                                    }
                                }

                                chatMessageListener.onLongClickMessage(holder, getItem(pos), pos);
                                return true;
                            }
                        });
                    }
                }
                break;
            case SendFail:
                break;
        }
    }

    /**
     * Returns early when element 0 is not a TIMVideoElem, leaving the views as an earlier bind
     * left them. Otherwise the snapshot and the video are cached under their own uuids. The
     * snapshot is shown from cache or after its download, and the player becomes clickable once
     * the video file exists locally.
     */
    public void onBindVideoMessage(final ImageView ivVideoThumb, final ImageView ivPlayer, final VideoMessage videoMessage) {
        if (!(videoMessage.getMessage().getElement(0) instanceof TIMVideoElem)) {
            return;
        }
        TIMVideoElem videoElem = (TIMVideoElem) (videoMessage.getMessage().getElement(0));
        switch (videoMessage.getMessage().status()) {
            case Sending:
                // While the message is sending, the snapshot comes from the local snapshot path
                // rather than from the cache.
                ivVideoThumb.setImageBitmap(BitmapFactory.decodeFile(videoElem.getSnapshotPath(), new BitmapFactory.Options()));
                break;
            case SendSucc:
                // The video's uuid serves as its cache file name, separate from the snapshot's
                // uuid.
                final String fileName = videoElem.getVideoInfo().getUuid();
                final TIMSnapshot snapshot = videoElem.getSnapshotInfo();
                if (FileUtil.isCacheFileExist(snapshot.getUuid())) {
                    ivVideoThumb.setImageBitmap(BitmapFactory.decodeFile(FileUtil.getCacheFilePath(snapshot.getUuid()), new BitmapFactory.Options()));
                } else {
                    snapshot.getImage(FileUtil.getCacheFilePath(snapshot.getUuid()), new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onSuccess() {
                            ivVideoThumb.setImageBitmap(BitmapFactory.decodeFile(FileUtil.getCacheFilePath(snapshot.getUuid()),
                                    new BitmapFactory.Options()));
                        }
                    });
                }
                // Clears any click handler left from an earlier message on this recycled view. The
                // player then does nothing until this message's video is known to be on disk.
                ivPlayer.setOnClickListener(null);
                if (FileUtil.isCacheFileExist(fileName)) {
                    // 播放
                    ivPlayer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            videoMessage.showVideo(FileUtil.getCacheFilePath(fileName), mContext);
                        }
                    });
                } else {
                    // The whole video is downloaded during binding, not on tap. The play handler
                    // is attached only after that download succeeds, so a failed download leaves
                    // the player without a handler.
                    videoElem.getVideoInfo().getVideo(FileUtil.getCacheFilePath(fileName), new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onSuccess() {
                            //播放
                            ivPlayer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    videoMessage.showVideo(FileUtil.getCacheFilePath(fileName), mContext);
                                }
                            });
                        }
                    });

                }

                break;
            case SendFail:
                break;
        }

    }

    /**
     * Requires the icon's background to be an AnimationDrawable, otherwise the cast fails. The
     * duration label is the sound element's duration followed by a mark. The icon is sized to 14
     * by 18 dp converted to pixels, for example 42 by 54 pixels at a display density of 3.
     */
    private void onBindVoiceMessage(ImageView ivIcon, TextView tvTime, final VoiceMessage voiceMessage) {
        final AnimationDrawable frameAnimatio = (AnimationDrawable) ivIcon.getBackground();

        tvTime.setText(String.valueOf(((TIMSoundElem) (voiceMessage.getMessage().getElement(0))).getDuration()) + "’");
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, mContext.getResources().getDisplayMetrics());
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, mContext.getResources().getDisplayMetrics());
        ivIcon.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        // Each tap downloads the sound into a new temporary audio file, then plays it through the
        // shared MediaUtil instance and starts the icon animation.
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TIMSoundElem elem = (TIMSoundElem) (voiceMessage.getMessage().getElement(0));
                final File tempAudio = FileUtil.getTempFile(FileUtil.FileType.AUDIO);
                elem.getSoundToFile(tempAudio.getPath(), new TIMValueCallBack<ProgressInfo>() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess(ProgressInfo progressInfo) {
                        // Opening or playing the temporary file can throw IOException, which is
                        // caught with no action. In that case nothing plays and the animation does
                        // not start.
                        try {
                            FileInputStream fis = new FileInputStream(tempAudio);
                            MediaUtil.getInstance().play(fis);
                            frameAnimatio.start();
                            // The stop listener is registered on the shared MediaUtil after
                            // playback starts. On stop it halts the animation and selects frame 0,
                            // so the icon returns to its resting image.
                            MediaUtil.getInstance().setEventListener(new MediaUtil.EventListener() {
                                @Override
                                public void onStop() {
                                    frameAnimatio.stop();

                                    frameAnimatio.selectDrawable(0);
                                }
                            });
                        } catch (IOException e) {
                        }
                    }
                }, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }
        });

    }

    /**
     * A card without a logo shows the default head.
     */
    public void onBindCardMessage(ImageView ivHead, TextView tvNickName, TextView tvDesc, TextView tvOtherNickName, MessageData data) {
        // Options are built on each call, with the default head as both the loading and the
        // failure drawable and with center-crop scaling.
        ImageOptions options = new ImageOptions.Builder()
                .setParamsBuilder(new BaseImageParams())
                .setFailureDrawable(mContext.getResources().getDrawable(R.drawable.default_user_head))
                .setLoadingDrawable(mContext.getResources().getDrawable(R.drawable.default_user_head))
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();

        // The other-name line shows c_other's t_title only when c_other is non-null and c_title is
        // non-empty. In every other case it shows a fixed label.
        tvOtherNickName.setText(data.getC_other() != null && !TextUtils.isEmpty(data.getC_title()) ? data.getC_other().getT_title() : "个人名片");
        tvNickName.setText(data.getC_title());
        // c_dep must be non-null here, because unlike onBindWebMessage this method has no null
        // check.
        tvDesc.setText(data.getC_dep().toString());
        // Absolute URLs are used as they are, and a missing logo shows the default head. Any other
        // value is treated as a path relative to GlobalData.OOSImageBaseUrl. The "http" prefix also
        // matches https.
        if (data.getC_logo() == null || data.getC_logo().startsWith("http")) {
            x.image().bind(ivHead, data.getC_logo(), options);
        } else {
            x.image().bind(ivHead, GlobalData.OOSImageBaseUrl + data.getC_logo(), options);
        }
    }

    /**
     * The title is always set, and the description only when c_dep is non-null. The logo follows
     * the same absolute-or-relative rule as onBindCardMessage, except that a null or empty logo
     * hides the image view instead of loading anything.
     */
    public void onBindWebMessage(ImageView ivLogo, TextView tvTitle, TextView tvDesc, TextView tvOtherNickName, LinearLayout llOther, MessageData data) {
        ImageOptions options = new ImageOptions.Builder()
                .setCrop(true)
                .setParamsBuilder(new BaseImageParams())
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();

        tvTitle.setText(data.getC_title());

        if (data.getC_dep() != null) {
            tvDesc.setText(data.getC_dep().toString());
        }

        if (!TextUtils.isEmpty(data.getC_logo())) {
            if (data.getC_logo().startsWith("http")) {
                x.image().bind(ivLogo, data.getC_logo(), options);
            } else {
                x.image().bind(ivLogo, GlobalData.OOSImageBaseUrl + data.getC_logo(), options);
            }
        } else {
            ivLogo.setVisibility(View.GONE);
        }

        // The other-name block is always made visible, and its text is set only when c_other has a
        // non-empty t_title.
        llOther.setVisibility(View.VISIBLE);
        if (data.getC_other() != null && !TextUtils.isEmpty(data.getC_other().getT_title())) {
            tvOtherNickName.setText(data.getC_other().getT_title());
        }
    }

    /**
     * Binds the current user's side. The avatar comes from MemberModel, long press and avatar
     * click go to the listener with the bind-time position, and the sending and failed indicators
     * follow the TIMMessage status.
     */
    public void onBindSelfViewHolder(final BaseMessageSelfViewHolder viewHolder, final Message data, final int position) {
        //设置头像
        Log.e("自己头像", MemberModel.getInstance().getAvatar());
        // getAvatar must return non-null, because contains is called on it. An avatar URL that has
        // both the old image host and the old resize parameter is rewritten to the new host and
        // style. The result is stored back into MemberModel, so later binds find it already
        // converted. A URL with only one of the two markers is used unchanged.
        String url = MemberModel.getInstance().getAvatar();
        // 旧图片地址换成新地址
        if (url.contains("http://images.origin.example") && url.contains("image/resize,h_100")) {
            url = url.replace("http://images.origin.example", "https://images.cdn.example").replace("image/resize,h_100", "style/avatar_100");
            MemberModel.getInstance().setAvatar(url);
        }
        ImageLoader.loadAvatarImage(url, viewHolder.rightAvatar, MemberModel.getMemberModel().getAuthIcon(), MemberModel.getInstance().getUser_type());
        //设置消息为长按显示
        viewHolder.rightMessage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //转发消息不支持表情（group），分享链接（customshare），视频，语音的长按事件
                if (data instanceof TextMessage) {
                    // Applies the same face rule as onBindFileMessage: a TextMessage whose first
                    // element is a face shows a toast and consumes the press, and everything else
                    // goes to the listener.
                    TIMMessage msg = data.getMessage();
                    List<TIMElem> elems = new ArrayList<>();
                    for (int i = 0; i < msg.getElementCount(); ++i) {
                        elems.add(msg.getElement(i));
                    }
                    TIMElem msgContent = elems.get(0);
                    if (msgContent.getType() == TIMElemType.Face) {
                        ToastUtils.showToast(mContext, "暂不支持表情、带链接、视频、语音的长按事件");
                        return true;
                    }
                }

                chatMessageListener.onLongClickMessage(viewHolder, data, position);
                return true;
            }
        });

        // 点击头像
        viewHolder.rightAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatMessageListener.onClickUserHead(viewHolder, data, position);
            }
        });

        // At most one indicator is visible for each status: the spinner while sending, the error
        // mark on failure, and neither on success. A status not listed leaves both indicators as
        // they were.
        switch (data.getMessage().status()) {
            case Sending:
                viewHolder.sendError.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.VISIBLE);
                break;
            case SendSucc:
                viewHolder.sendError.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.GONE);
                break;
            case SendFail:
                viewHolder.sendError.setVisibility(View.VISIBLE);
                viewHolder.sending.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Binds the other party's side. The avatar loads once the sender's profile request returns,
     * the sender name is fetched only for group conversations, and long press, avatar click and
     * avatar long press go to the listener with the bind-time position.
     */
    public void onBindOtherViewHolder(final BaseMessageViewHolder viewHolder, final Message data, final int position) {
        List<String> ids = new ArrayList<>();
        ids.add(data.getMessage().getSender());

        // A one-element array lets the anonymous callback store the looked-up member, because
        // locals captured by the callback must be effectively final.
        final MemberModel[] memberModel = new MemberModel[1];

        TIMFriendshipManager.getInstance().getUsersProfile(ids, false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                // A non-null profile list is read at index 0 without a size check. A null list
                // falls back to the locally stored member with the sender's user name.
                if (timUserProfiles != null) {
                    memberModel[0] = new MemberModel(timUserProfiles.get(0));
                } else {
                    memberModel[0] = MemberData.getInstance().getMemberByUserName(data.getMessage().getSender());
                }

                // The avatar URL and the verified flag both come from ChatActivity, not from the
                // fetched profile, so both branches below load the same image.
                String userAvatar = ((ChatActivity) mContext).getUserProfile();
                int isV = ((ChatActivity) mContext).getIsV();

                if (memberModel[0] != null && !TextUtils.isEmpty(memberModel[0].getAvatar())) {
                    FriendData friendData = FriendData.getInstance();

                    FriendShipModel model = friendData.getFriendByUserName(memberModel[0].getMember_username());
                    ImageLoader.loadAvatarImage(userAvatar, viewHolder.leftAvatar, isV);
                } else {
                    ImageLoader.loadAvatarImage(userAvatar, viewHolder.leftAvatar, isV);
                }
            }
        });

        // Sender names are fetched only for group conversations. One-to-one rows hide the name
        // label outright.
        if (data.getMessage().getConversation().getType() == TIMConversationType.Group) {
            data.getMessage().getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(TIMUserProfile timUserProfile) {
                    String sendName = timUserProfile.getNickName();
                    // The sender's group name card, when non-empty, replaces the profile nickname
                    // as the displayed name.
                    String name = data.getMessage().getSenderGroupMemberProfile().getNameCard();
                    if (!TextUtils.isEmpty(name)) {
                        sendName = name;
                    }

                    GroupNicknameShowUtils groupNicknameShowUtils = new GroupNicknameShowUtils(mContext, groupId);
                    // Whether names are shown is a per-group setting, read through
                    // GroupNicknameShowUtils with this adapter's groupId and checked again on
                    // every bind.
                    boolean nickNameShow = groupNicknameShowUtils.getNickNameShow();

                    if (nickNameShow) {
                        viewHolder.sender.setVisibility(View.VISIBLE);
                        FriendShipModel model = null;
                        if (model != null && model.getRemark() != null && !model.getRemark().isEmpty()) {
                            viewHolder.sender.setText(model.getRemark());
                        } else {
                            viewHolder.sender.setText(sendName);
                        }

                    } else {
                        viewHolder.sender.setVisibility(View.GONE);
                    }
                }
            });


        } else {
            viewHolder.sender.setVisibility(View.GONE);
        }


        //设置消息为长按显示
        viewHolder.leftMessage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //转发消息不支持表情（group），分享链接（customshare），视频，语音的长按事件
                if (data instanceof TextMessage) {
                    TIMMessage msg = data.getMessage();
                    List<TIMElem> elems = new ArrayList<>();
                    for (int i = 0; i < msg.getElementCount(); ++i) {
                        elems.add(msg.getElement(i));
                    }
                    TIMElem msgContent = elems.get(0);
                    if (msgContent.getType() == TIMElemType.Face) {
                        ToastUtils.showToast(mContext, "暂不支持表情、带链接、视频、语音的长按事件");
                        return true;
                    }
                }

                chatMessageListener.onLongClickMessage(viewHolder, data, position);
                return true;
            }
        });

        viewHolder.leftAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatMessageListener.onClickUserHead(viewHolder, data, position);
            }
        });

        // A long press on the avatar is forwarded separately from a long press on the message, and
        // is consumed.
        viewHolder.leftAvatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                chatMessageListener.onLongCLickHead(viewHolder, data, position);

                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mItems != null ? mItems.size() : 0;
    }

    private boolean getShowTime(int position) {
        if (position == 0) {
            showTime = true;
        } else {
            // Row 0 always shows a time. Any other row shows one only when its timestamp exceeds
            // the previous row's by more than 300. For example, 1000 then 1301 gives a gap of 301
            // and shows the time, while 1000 then 1300 gives exactly 300 and hides it.
            showTime = mItems.get(position).getMessage().timestamp() - mItems.get(position - 1).getMessage().timestamp() > 300;
        }

        return showTime;
    }

    /**
     * The label is made VISIBLE on every bind, then hidden again with GONE or INVISIBLE when
     * the gap to the previous message is too short.
     */
    private void setTimeText(int pos, TextView tvTime) {
        tvTime.setVisibility(View.VISIBLE);
        if (tvTime.getVisibility() == View.VISIBLE) {
            if (getShowTime(pos)) {
                tvTime.setText(TimeUtil.getChatTimeStr(mItems.get(pos).getMessage().timestamp()));
            } else {
                if (getItemViewType(pos) == CHAT_TYPE_TIEM.TitleImageItem.ordinal()) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 0, 0);
                    tvTime.setLayoutParams(params);
                    tvTime.setVisibility(View.INVISIBLE);
                } else {
                    tvTime.setVisibility(View.GONE);
                }
            }
        }
    }

}
