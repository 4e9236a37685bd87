/*
 * Runs the chat screen for one-to-one (C2C) and group conversations and wires the view to
 * ChatPresenter. It takes the conversation id, type and title from intent extras or a URI, marks
 * the conversation read, and builds a RecyclerView over messageList, a list it shares with
 * ChatAdapter. The presenter loads history, sends messages and calls back through the ChatManager
 * methods (showMessage, initMember, initGroup, initPubNum, the send results); the ChatInput panel
 * calls the send* methods. Between typing and sendText, groupMemberModels collects @-mentions.
 * init must finish before any presenter callback, because it creates the views, the adapter and
 * the presenter, and it starts the presenter last.
 */
package cn.zenribex.mkm.ui.im;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.ui.picture.ChoicePicturesActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.GetImageCaceUtil;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.common.utils.SetFaceTextUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.AppSwipeRefreshLayout;
import cn.zenribex.im.listener.SelectFriendesListener;
import cn.zenribex.im.model.CustomMessage;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.GroupMemberModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.im.model.Message;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.FileUtil;
import cn.zenribex.mkm.common.util.MediaUtil;
import cn.zenribex.mkm.common.util.RecorderUtil;
import cn.zenribex.mkm.common.util.StatUtils;
import cn.zenribex.mkm.common.util.SystemVersion;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.common.widget.VoiceSendingView;
import cn.zenribex.mkm.common.widget.dialog.ChatMenuDialog;
import cn.zenribex.mkm.common.widget.dialog.MessageOptionDialog;
import cn.zenribex.mkm.common.widget.dialog.SelectFriendesDialog;
import cn.zenribex.mkm.common.widget.dialog.SelectGroupMembersDialog;
import cn.zenribex.mkm.common.widget.listener.ChatMessageListener;
import cn.zenribex.mkm.common.widget.listener.MessageOptionListener;
import cn.zenribex.mkm.common.widget.listener.SelectGroupMembersListener;
import cn.zenribex.mkm.common.widget.manager.WrapContentLinearLayoutManager;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.event.RefreshEvent;
import cn.zenribex.mkm.loc.LocationHelper;
import cn.zenribex.mkm.model.FileMessage;
import cn.zenribex.mkm.model.GroupInfo;
import cn.zenribex.mkm.model.GroupProfile;
import cn.zenribex.mkm.model.ImageMessage;
import cn.zenribex.mkm.model.LIST_STATUS_TYPE;
import cn.zenribex.mkm.model.MessageFactory;
import cn.zenribex.mkm.model.PubNumMenuModel;
import cn.zenribex.mkm.model.TextMessage;
import cn.zenribex.mkm.model.VideoMessage;
import cn.zenribex.mkm.model.VoiceMessage;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.ui.ImagePreviewActivity;
import cn.zenribex.mkm.ui.adapter.ChatAdapter;
import cn.zenribex.mkm.ui.adapter.holder.MessageImageSelfViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.MessageImageViewHolder;
import cn.zenribex.mkm.ui.im.group.GroupDetail;
import cn.zenribex.mkm.ui.manager.ChatManager;
import cn.zenribex.mkm.ui.manager.PublicMessage;
import cn.zenribex.mkm.ui.presenter.ChatPresenter;
import cn.zenribex.mkm.view.ChatInput;

import com.google.gson.Gson;
import com.luck.picture.lib.permissions.RxPermissions;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ChatManager, so ChatPresenter drives all list and title updates through this activity
 * and the input panel drives sending through it.
 */
public class ChatActivity extends BaseActivity implements ChatManager {
    private static String TAG = "ChatActivity";
    /**
     * Activity-result request codes, matched in onActivityResult; the picture picker uses the
     * literal 66 instead.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int FILE_CODE = 300;
    private static final int IMAGE_STORE = 200;
    private static final int IMAGE_PREVIEW = 400;
    /**
     * Used only as a permission request code, which is delivered to onRequestPermissionsResult
     * rather than onActivityResult, so it does not collide with
     * CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private static final int BAIDU_ACCESS_FINE_LOCATION = 100;
    /**
     * Stays true until the first fling on the list; while true, each batch loaded by
     * showMessage(List) scrolls to its newest row.
     */
    boolean isFirstShowChatActivity = true;
    WrapContentLinearLayoutManager layoutManager;
    TemplateTitleBar title;
    private Menu aMenu;
    private TextWatcher mChatTextWatcher;
    private ChatInput input;
    /**
     * The same list instance is given to ChatAdapter, so every add or remove here has to be paired
     * with the matching adapter notify call; the oldest message sits at index 0.
     */
    private List<Message> messageList = new ArrayList<>();
    private ChatAdapter adapter;
    private RecyclerView rv_char;
    private VoiceSendingView voiceSendingView;
    /**
     * Peer user name in a C2C chat, group id in a group chat; it is the key for the presenter, the
     * conversation lookups and the saved chat user id.
     */
    private String identify;
    private String userFace;
    /**
     * Parsed from the "isv" URI query parameter in init and exposed through getIsV.
     */
    private int isV;
    private TIMConversationType type;
    private ChatPresenter presenter;
    /**
     * Default makes showMessage(List) replace the whole list; Refersh makes it prepend an older
     * page.
     */
    private LIST_STATUS_TYPE list_status_type;
    private AppSwipeRefreshLayout mPtrframe;
    private RelativeLayout relativeLayout;


    /**
     * userFace is only assigned from the "user" URI query parameter, so for extra-based launches
     * it keeps its previous value, null at first.
     */
    public String getUserProfile() {
        return userFace;
    }

    public int getIsV() {
        return isV;
    }

    /**
     * 单聊界面
     *
     * @param context 项目上下文
     */
    public static void navToChat(Context context, String identify, String title, TIMConversationType type) {
        // Passes the values that init reads back; the enum type travels as a Serializable extra.
        Intent intent = new Intent(context, ChatActivity.class);
        //传递好友信息
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private String titleStr;
    private Runnable resetTitle = new Runnable() {
        @Override
        public void run() {
            TemplateTitleBar title = (TemplateTitleBar) findViewById(R.id.chat_title);
            title.setTitleText(titleStr);
        }
    };
    /**
     * One recorder per screen: started by startSendVoice and stopped and measured by endSendVoice.
     */
    private RecorderUtil recorder = new RecorderUtil();
    private Handler handler = new Handler();
    private String titleText;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                identify = uri.getQueryParameter("identify");
                titleText = uri.getQueryParameter("title");
                type = TIMConversationType.C2C;
                if (!TextUtils.isEmpty(identify)) {
                    init();
                } else {
                    //错误的群
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        init();
    }

    /**
     * Reads the extras first, then lets the URI query parameters override them and force the type
     * to C2C. It marks the chat read, builds views, adapter and listeners, and calls
     * presenter.start() at the very end.
     */
    private void init() {
        list_status_type = LIST_STATUS_TYPE.Default;
        identify = getIntent().getStringExtra("identify");
        titleText = getIntent().getStringExtra("title");
        type = (TIMConversationType) getIntent().getSerializableExtra("type");
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                identify = uri.getQueryParameter("identify");
                titleText = uri.getQueryParameter("title");
                userFace = uri.getQueryParameter("user");
                type = TIMConversationType.C2C;
                // A missing or non-numeric "isv" query parameter leaves isV at 0.
                try {
                    isV = Integer.parseInt(uri.getQueryParameter("isv"));
                } catch (NumberFormatException e) {
                    isV = 0;
                }
            }
        }
        // Records the open chat's id in preferences; onDestroy writes an empty string back.
        ShareClzgPreferences.setChatUserId(identify);
        //设置最后一条消息已读
        TIMConversation conversation = TIMManager.getInstance().getConversation(type, identify);
        if (conversation != null) {
            conversation.setReadMessage(null, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }

        // Also marks C2C messages for identify as read through the V2 API, whatever the
        // conversation type; its result is ignored as well.
        V2TIMManager
                .getMessageManager()
                .markC2CMessageAsRead(
                        identify,
                        new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(int code, String desc) {
                            }
                        }
                );

        relativeLayout = (RelativeLayout) findViewById(R.id.root);
        title = (TemplateTitleBar) findViewById(R.id.chat_title);
        input = (ChatInput) findViewById(R.id.input_panel);
        mPtrframe = findViewById(R.id.m_ptrframe);

        // The presenter is created before the adapter and listeners, but it is only started at the
        // end of init, so its callbacks always find them ready.
        presenter = new ChatPresenter(this, identify, type);
        input.setChatView(this);
        // Each init starts with an empty mention list.
        groupMemberModels = new ArrayList<>();
        adapter = new ChatAdapter(this, messageList, identify);
        input.setMessage(new PublicMessage() {
            // Called from the input panel; scrolls to the last adapter row, if there is one.
            @Override
            public void getMessage() {
                // Called from the input panel; scrolls to the last adapter row, if there is one.
                if (adapter.getItemCount() > 0) rv_char.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        });
        adapter.setChatMessageListener(new ChatMessageListener() {
            @Override
            public void onLongClickMessage(RecyclerView.ViewHolder holder, final Message item, final int position) {
                // 显示消息长按对话框
                CountlyConstants.recordEvent("clzg_sms_long_click", CountlyConstants.getBaseMap(), 1);
                final MessageOptionDialog optionDialog = new MessageOptionDialog();
                optionDialog.setMessageOptionListener(new MessageOptionListener() {
                    @Override
                    public void messageCopy() {
                        CountlyConstants.recordEvent("clzg_sms_copy_click", CountlyConstants.getBaseMap(), 1);
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        if (item instanceof TextMessage) {
                            TIMMessage tmessage = item.getMessage();
                            List<TIMElem> data = new ArrayList<>();
                            for (int j = 0; j < tmessage.getElementCount(); j++) {
                                data.add(tmessage.getElement(j));
                            }
                            cm.setText(TextMessage.getString(data, ChatActivity.this).toString());
                        }
                        optionDialog.dismiss();
                    }

                    @Override
                    public void messageForward() {
                        final SelectFriendesDialog selectFriendesDialog = new SelectFriendesDialog();
                        Bundle bundle = new Bundle();
                        List list = new ArrayList();
                        bundle.putSerializable("select_friendes", (Serializable) list);
                        bundle.putBoolean("is_select_group", false);
                        selectFriendesDialog.setArguments(bundle);
                        selectFriendesDialog.setOnSelectFriendesListener(new SelectFriendesListener() {
                            @Override
                            public void onSelectFriendesListener(List<FriendShipModel> mCheckedFriendes) {
                                if (mCheckedFriendes != null && mCheckedFriendes.size() > 0) {
                                    for (FriendShipModel fm : mCheckedFriendes) {
                                        copyMsg(item, fm.getInfo().getMember_username());
                                    }
                                }
                            }

                            @Override
                            public void onSelectGroupListener(String group_id, String group_name) {

                            }
                        });
                        selectFriendesDialog.show(getFragmentManager(), "selectFriendes");
                        optionDialog.dismiss();
                    }

                    @Override
                    public void collect() {
                        CountlyConstants.recordEvent("clzg_sms_else_click", CountlyConstants.getBaseMap(), 1);
                        if (item instanceof TextMessage) {
                            TIMMessage tmessage = item.getMessage();
                            List<TIMElem> data = new ArrayList<>();
                            for (int j = 0; j < tmessage.getElementCount(); j++) {
                                data.add(tmessage.getElement(j));
                            }
                            String contentText = TextMessage.getString(data, ChatActivity.this).toString();
                            if (!TextUtils.isEmpty(contentText) && SetFaceTextUtils.containsEmoji(contentText)) {
                                contentText = SetFaceTextUtils.string2Unicode(contentText);
                            }
                            presenter.collectText(senderMemberId(item), contentText);
                        } else if (item instanceof ImageMessage) {
                            TIMImageElem elem = (TIMImageElem) item.getMessage().getElement(0);
                            List<TIMImage> pics = elem.getImageList();
                            presenter.collectImg(senderMemberId(item), pics.get(0).getUrl());
                        }
                        optionDialog.dismiss();
                    }

                    @Override
                    public void del() {
                        CountlyConstants.recordEvent("clzg_sms_delete_click", CountlyConstants.getBaseMap(), 1);
                        messageList.remove(position);
                        item.getMessage().remove();
                        adapter.notifyItemRemoved(position);
                        if (position != messageList.size()) {
                            adapter.notifyItemRangeChanged(messageList.size(), 1);
                        }
                        optionDialog.dismiss();
                    }
                });
                // Both image holders pass show_copy_button=false to the dialog, since copying
                // handles text only.
                if (holder instanceof MessageImageViewHolder || holder instanceof MessageImageSelfViewHolder) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("show_copy_button", false);
                    optionDialog.setArguments(bundle);
                }
                optionDialog.show(getSupportFragmentManager(), "chat_message_option");
            }

            @Override
            public void onClickUserHead(RecyclerView.ViewHolder holder, Message item, int position) {
                String member_id;
                if (item.getMessage().isSelf()) {
                    member_id = MemberModel.getInstance().getMember_id();
                } else {
                    member_id = identify;
                }
                startActivity(MinePageActivity.newIntent(ChatActivity.this, member_id));
            }

            @Override
            public void onLongCLickHead(RecyclerView.ViewHolder holder, Message item, int position) {
                if (type == TIMConversationType.Group) {
                    CountlyConstants.recordEvent("clzg_sms_paste_click", CountlyConstants.getBaseMap(), 1);
                    String chatContent = input.getText().toString();
                    StringBuilder sb = new StringBuilder(chatContent);
                    GroupMemberModel groupMemberModel;
                    FriendShipModel friendShipModel = FriendData.getInstance().getFriendByUserName(item.getSender());
                    if (friendShipModel != null) {
                        groupMemberModel = new GroupMemberModel(friendShipModel, identify);
                        if (!chatContent.contains("@" + groupMemberModel.getShowName())) {
                            groupMemberModels.add(groupMemberModel);
                            sb.append("@" + groupMemberModel.getShowName()).append(String.format("%c", 31));
                            input.setText(sb.toString());
                        }
                    } else {
                        MemberModel memberModel = MemberData.getInstance().getMemberByUserName(item.getSender());
                        if (memberModel != null) {
                            groupMemberModel = new GroupMemberModel(memberModel, identify);
                            if (!chatContent.contains("@" + memberModel.getMember_nickname())) {
                                groupMemberModels.add(groupMemberModel);
                                sb.append("@" + memberModel.getMember_nickname()).append(String.format("%c", 31));
                                input.setText(sb.toString());
                            }
                        }
                    }
                }
            }
        });
        // The WrapContentLinearLayoutManager lists rows top to bottom, matching messageList's
        // oldest-first order.
        rv_char = (RecyclerView) findViewById(R.id.rv_char);
        layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_char.setLayoutManager(layoutManager);
        rv_char.setAdapter(adapter);
        // Example: on a 1920-pixel-high display, keyHeight is 640, so only a layout change of more
        // than 640 pixels is treated as the keyboard opening or closing.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3

        // A touch-down on the list closes any open input panel; returning false lets the list
        // still scroll and receive clicks.
        rv_char.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    input.setInputMode(ChatInput.InputMode.NONE);
                }
                return false;
            }
        });

        // After the first fling, later history pages no longer jump the list to their newest row.
        rv_char.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                isFirstShowChatActivity = false;
                return false;
            }
        });

        // Switches to Refersh so the result is prepended, and uses the oldest loaded message as
        // the paging anchor, or null when the list is empty.
        mPtrframe.setOnRefreshListener(() -> {
            list_status_type = LIST_STATUS_TYPE.Refersh;
            presenter.getMessage(messageList.size() > 0 ? messageList.get(0).getMessage() : null);
        });
        voiceSendingView = (VoiceSendingView) findViewById(R.id.voice_sending);
        // The static reference stays set until onDestroy clears it.
        instance = this;
        // Started last because its callbacks touch the views, the adapter and messageList set up
        // above.
        presenter.start();

        //监听窗口大小变化
        relativeLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Zero bottoms belong to a first layout and are skipped. Example: oldBottom 1800
                // and bottom 1000 shrink the root by 800 > 640, which counts as the keyboard
                // opening.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                    // 软键盘弹起时滚动到最后一条
                    rv_char.scrollToPosition(messageList.size() - 1);
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                    // 软键盘关闭时不做处理
                }
            }
        });

    }

    //软件盘弹起后所占高度阀值
    private int keyHeight = 0;
    private int screenHeight = 0;

    /**
     * Compared against identify in isCometoPublic.
     */
    private String PUBNUMID = "kmhome_5880219bd1f98";
    private boolean isShowMenu = false;

    @Override
    protected void onStop() {
        super.onStop();
        if (LocationHelper.getInstance() != null) {
            LocationHelper.getInstance().stop();
        }
        if (input.getText().length() > 0 && !input.getText().toString().equals("@")) {
            TextMessage message = new TextMessage(input.getText());
            presenter.saveDraft(message.getMessage());
        } else {
            presenter.saveDraft(null);
        }
        RefreshEvent.getInstance().onRefresh();
        presenter.readMessages();
        MediaUtil.getInstance().stop();
        input.setInputMode(ChatInput.InputMode.NONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        presenter.stop();
        LocationHelper.getInstance(3000).stop();
        ShareClzgPreferences.setChatUserId("");
    }

    /**
     * Set by initMember; initPubNum reads it for its statistics call, so it must be set before a
     * non-empty menu list arrives.
     */
    private MemberModel memberModel;

    /**
     * 消息发送者的 member_id(收藏的来源)
     */
    private String senderMemberId(Message item) {
        MemberModel sender = item.getMessage().isSelf() ? MemberModel.getInstance() : MemberData.getInstance().getMemberByUserName(item.getSender());
        return sender == null ? "" : sender.getMember_id();
    }

    @Override
    public void initMember(MemberModel memberModel) {
        this.memberModel = memberModel;
        title.setMoreVisible(true);
        title.setGroupVisible(false);
        title.setUserVisible(false);
        title.setMoreListener(v -> {
            CountlyConstants.recordEvent("clzg_sms_more_click", CountlyConstants.getBaseMap(), 1);
            ChatMenuDialog menuDialog = new ChatMenuDialog(this, identify);
            menuDialog.show();
            if (LoginStatusUtil.isMyself(this.memberModel)) {
                menuDialog.setmemId(this.memberModel.getMember_id());
            } else {
                menuDialog.setmemId(identify);
            }
        });

    }

    private List<PubNumMenuModel> pubNumMenuModels;

    @Override
    public void initPubNum(List<PubNumMenuModel> pubNumMenuModels) {
        this.pubNumMenuModels = pubNumMenuModels;
        if (pubNumMenuModels != null && pubNumMenuModels.size() > 0) {
            StatUtils.statQyhOpen(this, memberModel.getMember_id(), memberModel.getMember_nickname());//记录企业号打开次数
            // Location permission is requested with BAIDU_ACCESS_FINE_LOCATION,
            // so the result arrives in onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, BAIDU_ACCESS_FINE_LOCATION);
            }
            input.setMenuVisible(true);
            input.initMenu(this.pubNumMenuModels);
        } else {
            input.setMenuVisible(false);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == BAIDU_ACCESS_FINE_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                input.setMenuVisible(true);
                input.initMenu(this.pubNumMenuModels);
            } else {
                input.setMenuVisible(true);
                input.initMenu(this.pubNumMenuModels);
                ToastUtils.showToast(getApplicationContext(), "请开启定位权限在使用此功能!");
            }
        }
    }

    @Override
    public void initGroup(GroupProfile groupProfile) {
        title.setGroupVisible(true);
        title.setUserVisible(false);
        title.setGroupListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动群资料界面
                Intent intent = new Intent(ChatActivity.this, GroupDetail.class);
                intent.putExtra("identify", identify);
                startActivity(intent);
            }
        });

        if (!TextUtils.isEmpty(titleText)) {
            title.setTitleText(titleText);
        } else {
            GroupProfile _groupProfile = GroupInfo.getInstance().getGroupProfile("Private", identify);
            Log.e("群信息", new Gson().toJson(_groupProfile));
            if (_groupProfile != null)
                title.setTitleText(_groupProfile.getName() + "(" + _groupProfile.getGroupMemberNum() + ") ");
            else if (!TextUtils.isEmpty(titleText))
                title.setTitleText(titleText);
        }

        if (mChatTextWatcher == null) {
            mChatTextWatcher = new TextWatcher() {

                // Snapshot of the text before each change, used below to detect the deletion of a
                // mention terminator.
                String beforeText;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    beforeText = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    input.isSendVisible = (s != null && s.length() > 0);
                    input.setSendBtn();
                    if (input.isSendVisible) {
                        sending();
                        String text = s.toString();
                        if (count == 1 && text.lastIndexOf("@") == s.length() - 1) {
                            //显示选择群成员对话框
                            final SelectGroupMembersDialog selectGroupMembersDialog = new SelectGroupMembersDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("group_id", identify);
                            selectGroupMembersDialog.setArguments(bundle);
                            selectGroupMembersDialog.setSelectGroupMembersListener(new SelectGroupMembersListener() {
                                @Override
                                public void onSelectGroupMembersListener(List<GroupMemberModel> groupMemberModelList) {
                                    // Selected names are appended after the text that already ends
                                    // in "@". The first name reuses that "@", each later one gets
                                    // its own, and every name is followed by the character with
                                    // code 31. Example: "hi @" with A and B gives "hi @A", that
                                    // character, "@B", that character. A member already in
                                    // groupMemberModels (by equals) is not added twice.
                                    if (groupMemberModelList != null && groupMemberModelList.size() > 0) {
                                        StringBuilder sb = new StringBuilder(text);
                                        for (int i = 0; i < groupMemberModelList.size(); i++) {
                                            if (groupMemberModels.indexOf(groupMemberModelList.get(i)) == -1) {
                                                groupMemberModels.add(groupMemberModelList.get(i));
                                            }
                                            if (i > 0)
                                                sb.append("@");
                                            sb.append(groupMemberModelList.get(i).getShowName());


                                            sb.append(String.format("%c", 31));
                                        }

                                        input.setText(sb.toString());
                                    }
                                }
                            });
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);


                            selectGroupMembersDialog.show(getFragmentManager(), "del_dialog");
                        }

                        // 删除@成员结尾的分隔符时，整段删除该@成员
                        if (before == 1 && !TextUtils.isEmpty(beforeText) && beforeText.lastIndexOf(String.format("%c", 31)) == beforeText.length() - 1) {
                            String substring = text.substring(0, text.lastIndexOf("@"));
                            input.setText(substring);
                            beforeText = substring;
                        }

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };

            input.setTextTextWatcher(mChatTextWatcher);

        }
    }

    @Override
    public void setTitle(String title) {
        this.title.setTitleText(title);
    }

    @Override
    public void showMessage(TIMMessage message) {
        if (message == null) {
            adapter.notifyItemRangeChanged(messageList.size() - 1, 1);
        } else {
            Message mMessage = MessageFactory.getMessage(message);
            if (mMessage != null) {
                if (messageList.size() == 0) {
                    mMessage.setHasTime(null);
                } else {
                    mMessage.setHasTime(messageList.get(messageList.size() - 1).getMessage());
                }
                messageList.add(mMessage);
                adapter.notifyItemRangeInserted(messageList.size() - 1, 1);
                rv_char.scrollToPosition(messageList.size() - 1);

                if (message.isSelf()) {
                    rv_char.scrollToPosition(messageList.size() - 1);
                }
            }
        }
    }

    private List<GroupMemberModel> groupMemberModels;

    @Override
    public void showMessage(List<TIMMessage> message) {
        mPtrframe.setRefreshing(false);
        if (list_status_type == LIST_STATUS_TYPE.Default) {
            messageList.clear();
        }
        int start = 0;
        for (int i = 0; i < message.size(); i++) {
            Message mMessage = MessageFactory.getMessage(message.get(i));
            if (mMessage == null || message.get(i).status() == TIMMessageStatus.HasDeleted) {
                continue;
            }
            start++;
            if (i != message.size() - 1) {
                mMessage.setHasTime(message.get(i + 1));
                messageList.add(0, mMessage);
            } else {
                messageList.add(0, mMessage);
            }
        }
        if (list_status_type == LIST_STATUS_TYPE.Default) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemRangeInserted(0, start);
        }

        if (isFirstShowChatActivity) {
            rv_char.scrollToPosition(start - 1);
        }
    }

    @Override
    public void clearAllMessage() {
        messageList.clear();
    }

    @Override
    public void onSendMessageSuccess(TIMMessage message) {
        showMessage(message);
    }

    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {
        long msgId = message.getMsgUniqueId();
        for (Message msg : messageList) {
            if (msg.getMessage().getMsgUniqueId() == msgId
                    && code == 80001) {
                msg.setDesc(getString(R.string.chat_content_bad));
                ToastUtils.showToast(ChatActivity.this, getString(R.string.chat_content_bad));
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void sendImage() {
        // 打开图/相册
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    startActivityForResult(
                            ChoicePicturesActivity.newIntent(ChatActivity.this),
                            66
                    );
                } else {
                    ToastUtils.showToast(ChatActivity.this, "请允许相机和文件选权限才能使用");
                }
            }
        });
    }

    private String photoPath;

    @Override
    public void sendPhoto() {
        try {
            // 打开照相机
            Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (photoIntent.resolveActivity(getPackageManager()) != null) {
                File imgFile = new File(GlobalData.ACCOUNT_DIR);
                if (!imgFile.exists()) imgFile.mkdir();
                photoPath = GlobalData.ACCOUNT_DIR + "/" + FileUtil.getPhotoFileName();
                File photoFile = new File(photoPath);
                if (!photoFile.exists()) photoFile.createNewFile();
                photoIntent.addCategory(Intent.CATEGORY_DEFAULT);
                if (SystemVersion.getSDKVersionNumber() < 24) {
                    photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                } else {
                    photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(ChatActivity.this,
                            "cn.zenribex.mkm.provider", photoFile));
                }
                startActivityForResult(photoIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendText() {
        Message message;
        String str = input.getText().toString();
        // If any group member was mentioned, the text goes out as a CustomMessage carrying those
        // members; otherwise as a plain TextMessage. The mention list starts empty again after
        // each send.
        if (groupMemberModels != null && groupMemberModels.size() > 0) {
            message = new CustomMessage(str, groupMemberModels);
        } else {
            message = new TextMessage(input.getText());
        }
        presenter.sendMessage(message.getMessage());
        groupMemberModels = new ArrayList<>();
        // Clearing the input also runs the text watcher, which hides the send button again.
        input.setText("");
    }

    @Override
    public void sendFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, FILE_CODE);
    }

    @Override
    public void startSendVoice() {
        voiceSendingView.setVisibility(View.VISIBLE);
        voiceSendingView.showRecording();
        //进入录音状态
        recorder.startRecording();
    }

    @Override
    public void cancelSendVoice() {
    }

    @Override
    public void endSendVoice() {
        voiceSendingView.release();
        voiceSendingView.setVisibility(View.GONE);
        //结束录音
        recorder.stopRecording();
        if (recorder.getTimeInterval() < 1) {
            ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.chat_audio_too_short));
        } else {
            Message message = new VoiceMessage(recorder.getTimeInterval(), recorder.getFilePath());
            presenter.sendMessage(message.getMessage());
        }
    }

    @Override
    public void sendVideo(String fileName) {
        Message message = new VideoMessage(fileName);
        presenter.sendMessage(message.getMessage());
    }

    @Override
    public void sending() {
        if (type == TIMConversationType.C2C) {
            // 发送正在输入状态
            CustomMessage message = new CustomMessage(CustomMessage.Type.TYPING);
            presenter.sendOnlineMessage(message.getMessage());

        }
    }

    @Override
    public void showDraft(TIMMessageDraft draft) {
        input.getText().append(TextMessage.getString(draft.getElems(), this));
    }

    @Override
    public void scrollToLast() {
    }

    @Override
    public void collectResult(String result) {
        ToastUtils.showToast(getApplicationContext(), result);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        Message message = messageList.get(info.position);
        menu.add(0, 1, 0, getString(R.string.chat_del));
        if (message.isSendFail()) {
            menu.add(0, 2, 0, getString(R.string.chat_resend));
        }
        if (message instanceof ImageMessage || message instanceof FileMessage) {
            menu.add(0, 3, 0, getString(R.string.chat_save));
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        Message message = messageList.get(info.position);
        switch (item.getItemId()) {
            case 1:
                //删除
                message.remove();
                messageList.remove(info.position);
                adapter.notifyItemRemoved(info.position);
                break;
            case 2:
                //重发
                messageList.remove(message);
                presenter.sendMessage(message.getMessage());
                break;
            case 3:
                //保存
                message.save();
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && photoPath != null) {
                ArrayList<String> list = new ArrayList<>();
                list.add(photoPath);
                showImagePreview(list);
            }
        } else if (requestCode == 66) {//图片选择
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<String> list = ChoicePicturesActivity.obtainResult(data);
                for (String str : list) {
                    if (URLUtil.isHttpsUrl(str) || URLUtil.isHttpUrl(str)) {
                        str = new GetImageCaceUtil(this).getCace(str);
                    }
                    File imgFile = new File(str);
                    if (imgFile != null && imgFile.exists() && imgFile.length() > 0) {
                        if (imgFile.length() > 10 * 1024 * 1024) {// 上传图片应该小于10M
                            ToastUtils.showToast(getApplicationContext(), getString(R.string.chat_file_too_large));
                        } else {
                            Message message = new ImageMessage(str, true);
                            // 自动发送
                            presenter.sendMessage(message.getMessage());
                        }
                    } else {
                        ToastUtils.showToast(getApplicationContext(), getString(R.string.chat_file_not_exist));
                    }
                }
            }
        } else if (requestCode == FILE_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                sendFile(FileUtil.getFilePath(this, data.getData()));
            }
        } else if (requestCode == IMAGE_PREVIEW) {
            if (resultCode == Activity.RESULT_OK) {
                boolean isOri = data.getBooleanExtra("isOri", false);
                ArrayList<String> list = data.getStringArrayListExtra("path");
                for (String path : list) {
                    File imgFile = new File(path);
                    if (imgFile != null && imgFile.exists() && imgFile.length() > 0) {
                        if (imgFile.length() > 10 * 1024 * 1024) {// 上传图片应该小于10M
                            ToastUtils.showToast(getApplicationContext(), getString(R.string.chat_file_too_large));
                        } else {
                            Message message = new ImageMessage(path, isOri);
                            presenter.sendMessage(message.getMessage());
                        }
                    } else {
                        ToastUtils.showToast(getApplicationContext(), getString(R.string.chat_file_not_exist));
                    }
                }
            }
        }
    }

    /**
     * The preview screen returns the chosen paths and the isOri flag under request code
     * IMAGE_PREVIEW.
     */
    private void showImagePreview(ArrayList<String> list) {
        if (list == null) {
            return;
        }
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("path", list);
        startActivityForResult(intent, IMAGE_PREVIEW);
    }

    /**
     * A path that FileUtil could not resolve (null) is dropped silently; otherwise the same 10 MiB
     * limit as for images applies.
     */
    private void sendFile(String filePath) {
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        if (file.exists()) {
            //10m
            if (file.length() > 10 * 1024 * 1024) {
                ToastUtils.showToast(getApplicationContext(), getString(R.string.chat_file_too_large));
            } else {
                Message message = new FileMessage(filePath);
                presenter.sendMessage(message.getMessage());
            }
        } else {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.chat_file_not_exist));
        }

    }

    /**
     * Copies the content into a new message and sends it straight to mToUser's C2C conversation,
     * bypassing the presenter, so it is not added to this screen's list. Errors are ignored;
     * success shows a toast.
     */
    private void copyMsg(Message message, String mToUser) {
        //转发消息
        final TIMMessage timMessage = new TIMMessage();
        timMessage.copyFrom(message.getMessage());
        //发送消息
        TIMConversation conversation = TIMManager.getInstance().
                getConversation(TIMConversationType.C2C, mToUser);
        conversation.sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                ToastUtils.showToast(getApplicationContext(), "发送成功");
            }
        });
    }

    /**
     * True only when the chat peer is PUBNUMID.
     */
    public boolean isCometoPublic() {
        return identify != null && identify.equals(PUBNUMID);
    }

    public ChatInput getInput() {
        return input;
    }

    /**
     * Points at the live chat screen from init until onDestroy, and is null otherwise.
     */
    public static ChatActivity instance;

    @Override
    protected void onResume() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }
}
