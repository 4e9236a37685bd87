/*
 * Shows the signed-in user's instant-message conversations in a list, newest first, and switches
 * between a login prompt, an IM-login prompt and that list depending on login state. A
 * ConversationPresenter fetches conversations and reports back through the ConversationView
 * methods here. initView rebuilds conversationList from the SDK's C2C and group conversations,
 * updateMessage moves or adds one conversation, and removeConversation drops entries by identify;
 * each of them ends in refresh, which sorts and redraws. conversationList is the one list shared
 * by the adapter and the click handlers, so a ListView position indexes it directly. The
 * visibility callbacks call RefreshView, while onResume and setUserVisibleHint request
 * conversations again through loadData.
 */
package cn.zenribex.mkm.ui.im;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.Message;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseLazyFragment;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.common.util.DelDialogUtil;
import cn.zenribex.mkm.common.util.PushUtil;
import cn.zenribex.mkm.common.util.StatUtils;
import cn.zenribex.mkm.common.widget.dialog.AddDialog;
import cn.zenribex.mkm.common.widget.listener.AddDialogListener;
import cn.zenribex.mkm.model.Conversation;
import cn.zenribex.mkm.model.FriendshipConversation;
import cn.zenribex.mkm.model.GroupManageConversation;
import cn.zenribex.mkm.model.MessageFactory;
import cn.zenribex.mkm.model.NomalConversation;
import cn.zenribex.mkm.ui.adapter.ConversationAdapter;
import cn.zenribex.mkm.ui.main.MainActivity;
import cn.zenribex.mkm.ui.manager.ConversationView;
import cn.zenribex.mkm.ui.presenter.ConversationPresenter;
import cn.zenribex.mkm.ui.presenter.FriendshipManagerPresenter;
import cn.zenribex.mkm.ui.presenter.GroupManagerPresenter;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ConversationFragment extends BaseLazyFragment implements ConversationView {

    /**
     * The view fields stay null until ButterKnife.bind runs in onCreateView, which is why the show
     * methods null-check each one before using it.
     */
    @BindView(R.id.lv_conversation)
    ListView lvConversation;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_login)
    View llLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_loading)
    View llLoading;
    @BindView(R.id.ll_login_im)
    View llLoginIM;
    @BindView(R.id.ll_lg_im_btn)
    Button logIm;

    /**
     * The root view is kept across onCreateView calls, so the layout, bindings, adapter and
     * presenter are set up only once per fragment instance, even when the view is requested again.
     */
    private View convertView;

    /**
     * This is the adapter's backing list. It is changed in place and never reassigned, because the
     * adapter holds this same reference. Because it is a LinkedList, get(i) in the click handlers
     * walks the list.
     */
    private List<Conversation> conversationList = new LinkedList<>();
    private FriendshipConversation friendshipConversation;
    private GroupManageConversation groupManageConversation;
    private ConversationAdapter adapter;

    /**
     * Holds the peers of the group conversations found by the last initView call; each call
     * replaces it with a new list.
     */
    private List<String> groupList;

    private ConversationPresenter presenter;
    private FriendshipManagerPresenter friendshipManagerPresenter;
    private GroupManagerPresenter groupManagerPresenter;

    /**
     * True between onResume and onPause. onResume uses it to load once per resume, and
     * setUserVisibleHint reloads only while it is set, that is, while the fragment is resumed.
     */
    private boolean isLoadData = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_conversation, container, false);
            ButterKnife.bind(this, convertView);
            bindView();
            // The presenter is created after the bindings and the adapter exist, so its callbacks
            // into initView or refresh find them ready.
            presenter = new ConversationPresenter(this);
            presenter.getConversation();//获取会话列表
        }
        return convertView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag keeps a resume from loading twice; onPause clears it so the next resume loads
        // again.
        if (!isLoadData) {
            isLoadData = true;
            loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isLoadData = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility change reloads only while the fragment is resumed; loadData still checks
        // visibility itself.
        if (isLoadData) {
            loadData();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The add button appears only for a logged-in user, and its title is also the key that
        // onOptionsItemSelected matches on.
        if (GlobalData.isLogin) {
            menu.add("更多").setIcon(ContextCompat.getDrawable(getContext(), R.drawable.icon_top_add)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is matched by its title because it was added without an id. The dialog opens
        // only if the IM connection is logged in as well.
        if ("更多".equals(item.getTitle())) {
            if (MkmApplication.getInstance().isImLogined()) {
                StatUtils.statButtonCLick(getContext(), "主界面-加号");
                AddDialog addDialog = new AddDialog();
                // The hosting activity must implement AddDialogListener, otherwise this cast
                // throws ClassCastException.
                addDialog.setAddDialogListener((AddDialogListener) getActivity());
                addDialog.show(getFragmentManager(), "add_dialog");
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
    }

    /**
     * Connects the adapter to conversationList and installs the tap and long-press handlers that
     * read entries by list position.
     */
    private void bindView() {
        adapter = new ConversationAdapter(getActivity(), R.layout.item_conversation, conversationList);
        lvConversation.setAdapter(adapter);
        lvConversation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the conversation and then clears its unread state: a friendship entry gets
                // its count reset to 0, and a normal conversation marks all of its messages read.
                Conversation cnv = conversationList.get(i);
                cnv.navToDetail(getActivity());
                boolean isManage = false;
                if (cnv instanceof GroupManageConversation) {
                    isManage = true;
                }
                if (cnv instanceof FriendshipConversation) {
                    ((FriendshipConversation) cnv).setUnreadCount(0);
                }
                if (cnv instanceof NomalConversation) {
                    cnv.readAllMessage();
                }
            }
        });
        lvConversation.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // The conversation is read when the long press happens, so a later re-sort or
                // reload of the list does not change which entry is deleted.
                final Conversation conversation = conversationList.get(position);
                DelDialogUtil delDialogUtil = new DelDialogUtil(getActivity(), new DelDialogUtil.MyOnclic() {
                    @Override
                    public void onClickTextView() {
                        if (conversation instanceof FriendshipConversation) {
                            friendshipConversation = null;
                        }
                        // The local entry is removed first, then the SDK deletes the conversation
                        // by its type and identify, and finally the adapter redraws.
                        conversationList.remove(conversation);
                        setUnReadNum();
                        TIMManager.getInstance().deleteConversation(conversation.type, conversation.getIdentify());
                        adapter.notifyDataSetChanged();
                    }
                });
                delDialogUtil.getDialog();
                // Returning true consumes the long press, so onItemClick does not also fire for
                // it.
                return true;
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The request runs only when the fragment is visible, resumed and has a presenter, and
        // only for a logged-in user; otherwise it is skipped, not queued.
        if (getUserVisibleHint() && isResumed()) {
            if (presenter != null && GlobalData.isLogin) {
                presenter.getConversation();//获取会话列表
            }
        }
    }

    @Override
    public void init() {
        // Asks the presenter again for the full conversation list.
        presenter.getConversation();
    }

    /**
     * 会话列表: 单聊和群聊
     */
    @Override
    public void initView(List<TIMConversation> list) {
        // Rebuilds the list from scratch. Only C2C and Group conversations become entries, and any
        // other type is dropped. For example, SDK items [C2C a, some other type x, Group g] give
        // entries a and g, and groupList holds g's peer.
        conversationList.clear();
        groupList = new ArrayList<>();
        for (TIMConversation item : list) {
            if (item.getType() == TIMConversationType.C2C || item.getType() == TIMConversationType.Group) {
                conversationList.add(new NomalConversation(item));
                if (item.getType() == TIMConversationType.Group) {
                    groupList.add(item.getPeer());
                }
            }
        }
        refresh();
    }

    /**
     * 新消息: 该会话移到最新, 没有就新建
     */
    @Override
    public void updateMessage(TIMMessage message) {
        // A null message only re-sorts and redraws the current list.
        if (message == null) {
            refresh();
            return;
        }
        // A fresh wrapper is built first. If an entry with the same type and identify already
        // exists, that entry replaces the wrapper and is taken out of the list, so it keeps its
        // state and is not added twice.
        NomalConversation conversation = new NomalConversation(message.getConversation());
        Iterator<Conversation> iterator = conversationList.iterator();
        while (iterator.hasNext()) {
            Conversation item = iterator.next();
            if (item instanceof NomalConversation && item.type == conversation.type
                    && item.getIdentify().equals(conversation.getIdentify())) {
                conversation = (NomalConversation) item;
                iterator.remove();
                break;
            }
        }
        // Only a message that MessageFactory turns into a Message updates the last message. For
        // any other message the entry is still moved and keeps its old last message.
        Message last = MessageFactory.getMessage(message);
        if (last != null) {
            conversation.setLastMessage(last);
        }
        // The entry is appended at the end; the sort in refresh then places it by last-message
        // time.
        conversationList.add(conversation);
        refresh();
    }

    @Override
    public void removeConversation(String identify) {
        Iterator<Conversation> iterator = conversationList.iterator();
        while (iterator.hasNext()) {
            // Removes every entry with that identify, whatever its type. identify must not be
            // null, because equals is called on it.
            if (identify.equals(iterator.next().getIdentify())) {
                iterator.remove();
            }
        }
        refresh();
    }

    /**
     * 按最后一条消息的时间排序, 新的在前
     */
    @Override
    public void refresh() {
        // Sorts descending by getLastMessageTime, so times 300, 100, 200 become 300, 200, 100.
        // Long.compare avoids the overflow that subtracting the times could cause.
        // Collections.sort is stable, so entries with equal times keep their previous order.
        Collections.sort(conversationList, (a, b) -> Long.compare(b.getLastMessageTime(), a.getLastMessageTime()));
        // The adapter is null if this runs before onCreateView.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        setUnReadNum();
    }

    @Override
    public List<Conversation> getConversationList() {
        // Returns the live list, not a copy, so changes made through it affect what the adapter
        // shows.
        return conversationList;
    }

    public void RefreshView() {
        // Picks which panel to show from the current login state.
        if (GlobalData.isLogin) {
            showContent();//显示会话内容

        } else {
            showLogin();//显示登陆界面
        }

    }

    /**
     * 显示会话内容
     */
    public void showContent() {
        // Hides the loading and login panels, then chooses between the list and the IM-login
        // prompt by whether the IM connection is logged in. The null checks let it run before the
        // views are bound.
        if (llLoading != null) {
            llLoading.setVisibility(View.GONE);
        }
        if (llLogin != null) {
            llLogin.setVisibility(View.GONE);
        }

        if (MkmApplication.getInstance().isImLogined()) {
            if (llLoginIM != null) {
                llLoginIM.setVisibility(View.GONE);
            }
            if (llContent != null) {
                llContent.setVisibility(View.VISIBLE);
                setUnReadNum();
                PushUtil.getInstance().reset();
            }
        } else {
            if (llLoginIM != null) {
                llLoginIM.setVisibility(View.VISIBLE);
            }
            if (llContent != null) {
                llContent.setVisibility(View.GONE);
            }

        }


    }

    public void setUnReadNum() {
        if (getActivity() instanceof MainActivity) {
        }
    }

    /**
     * 显示登录界面
     */
    public void showLogin() {
        // This sets the flag in cn.zenribex.mkm.config.GlobalData, not in the
        // cn.zenribex.im.config.GlobalData imported above.
        cn.zenribex.mkm.config.GlobalData.isFirstLoadConversationFragment = true;
        // Leaves only the login prompt visible; each view is null-checked, so this can also run
        // before binding.
        if (llLogin != null) {
            llLogin.setVisibility(View.VISIBLE);
        }

        if (llLoading != null) {
            llLoading.setVisibility(View.GONE);
        }

        if (llContent != null) {
            llContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFirstUserVisible() {
        // Both visibility callbacks re-pick the visible panel, so a login or logout made elsewhere
        // shows up when the user returns to this fragment.
        RefreshView();
    }

    @Override
    public void onUserVisible() {
        RefreshView();
    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }
}
