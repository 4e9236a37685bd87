/*
 * Full-screen friend picker used either to send a share message to chosen friends or to hand the
 * choice back to a caller. Friends are fetched from the TIM friendship service, saved through
 * FriendData, read back, and reshaped by DataUtils.refacingFriendData into friendList, which the
 * adapter shows. Typing filters that list with a local search. After every refresh, the
 * preselected friends from the arguments are checked again. The title button either sends the
 * share message set through setShareMessage and opens a chat, or passes the selection to the
 * SelectFriendesListener. The group button opens GroupSelect, which either takes the share message
 * along or returns a group under request code 91.
 */
package cn.zenribex.mkm.common.widget.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.clzg.ui.forum.PostDetailActivity;
import cn.zenribex.clzg.ui.promotion.PromotionsDetailActivity;
import cn.zenribex.im.listener.SelectFriendesListener;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.util.DataUtils;
import cn.zenribex.mkm.common.util.ShareData;
import cn.zenribex.mkm.common.widget.LetterIndex;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.ShareMessageData;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.ui.ImageViewScrollActivity;
import cn.zenribex.mkm.ui.InfoDetailActivity;
import cn.zenribex.mkm.ui.PicturesBrowse;
import cn.zenribex.mkm.ui.PubNumDetail;
import cn.zenribex.mkm.ui.WebBrowser;
import cn.zenribex.mkm.ui.adapter.SelectFrendAdapter;
import cn.zenribex.mkm.ui.circle.FriendesCircle;
import cn.zenribex.mkm.ui.im.ChatActivity;
import cn.zenribex.mkm.ui.im.friend.ProfileSetting;
import cn.zenribex.mkm.ui.im.group.GroupDetail;
import cn.zenribex.mkm.ui.im.group.GroupSelect;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the framework android.app.DialogFragment, so getActivity, startActivityForResult and
 * onActivityResult here are the framework versions.
 */
public class SelectFriendesDialog extends DialogFragment {
    @BindView(R.id.titleBar)
    TemplateTitleBar titleBar;
    @BindView(R.id.et_searchkey)
    EditText etSearchkey;
    @BindView(R.id.ib_search_clear)
    ImageView ibSearchClear;
    @BindView(R.id.rv_friends)
    RecyclerView rvFriends;
    @BindView(R.id.li_friends)
    LetterIndex liFriends;
    @BindView(R.id.tv_select_group)
    TextView tvSelectGroup;


    /**
     * The adapter is built over this same friendList instance, so the list is always changed in
     * place with clear and addAll, never replaced.
     */
    SelectFrendAdapter adapter;
    LinearLayoutManager layoutManager;
    List<FriendShipModel> friendList;
    FriendShipModel friendModel;
    /**
     * Passed to adapter.setChecked for every preselected friend, together with the checked state.
     */
    boolean is_enble = false;
    SelectFriendesListener selectFriendesListener;
    /**
     * Friends to show as already checked; setSelectFriendes walks this list after each load or
     * search.
     */
    List<FriendShipModel> selectFriendList;
    // 分享信息
    private ShareMessageData messageDataData;
    /**
     * Decides whether the group-select button is visible.
     */
    boolean is_select_group = false;
    private DialogInterface.OnDismissListener mOnDismissListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the framework builds the dialog, to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.FullScreen_Dialog_Transparent);
        // Without arguments the dialog starts with no preselection, shows the group button, and
        // passes is_enble as false.
        if (getArguments() != null) {
            selectFriendList = (List<FriendShipModel>) getArguments().get("select_friendes");
            is_select_group = getArguments().getBoolean("is_select_group", false);
            is_enble = getArguments().getBoolean("is_enble", false);
        } else {
            selectFriendList = new ArrayList<>();
            is_select_group = true;
            is_enble = false;
        }
    }

    public void setOnSelectFriendesListener(SelectFriendesListener selectFriendesListener) {
        this.selectFriendesListener = selectFriendesListener;
    }


    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_friendes_select, container);
        ButterKnife.bind(this, view);
        bindView();
        // The title button label depends on the host activity. Hosts that share content get a send
        // label, GroupDetail gets a confirm label, and any other host keeps the layout's own text.
        if (getActivity() instanceof WebBrowser
                || getActivity() instanceof ProfileSetting
                || getActivity() instanceof PubNumDetail
                || getActivity() instanceof FriendesCircle
                || getActivity() instanceof ChatActivity
                || getActivity() instanceof FriendesCircle
                || getActivity() instanceof ChatActivity
                || getActivity() instanceof PicturesBrowse
                || getActivity() instanceof ImageViewScrollActivity
                || getActivity() instanceof InfoDetailActivity
                || getActivity() instanceof PostDetailActivity
                || getActivity() instanceof PromotionsDetailActivity) {
            titleBar.setTextButtonText("发送");
        } else if (getActivity() instanceof GroupDetail) {
            titleBar.setTextButtonText("确定");
        }
        titleBar.setTextButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Share path: each selected friend gets a ShareData send to their member username.
                // A successful send sets GlobalData.isFirstLoadConversationFragment. Sends run
                // asynchronously, so the chat may open before any callback returns.
                if (getShareMessage() != null) {
                    for (int i = 0; i < adapter.getSelectedItems().size(); i++) {

                        new ShareData(getShareMessage(), adapter.getSelectedItems().get(i).getInfo().getMember_username(), false, new TIMValueCallBack<TIMMessage>() {
                            @Override
                            public void onError(int i, String s) {
                            }

                            @Override
                            public void onSuccess(TIMMessage timMessage) {
                                GlobalData.isFirstLoadConversationFragment = true;
                            }
                        }).gotoShare();
                        // When i equals the selected-id count minus one, a C2C chat opens with
                        // that friend and the dialog closes. For example, with three friends
                        // selected, three sends start and the chat opens for the one at index 2.
                        if (i == adapter.getSelectedItemIds().size() - 1) {

                            ChatActivity.navToChat(getActivity(), adapter.getSelectedItems().get(i).getInfo().getMember_username(), adapter.getSelectedItems().get(i).getShowName(), TIMConversationType.C2C);
                            dismiss();
                        }
                    }
                } else {
                    // Without a share message the selection goes back to the caller, if a listener
                    // is set.
                    if (selectFriendesListener != null) {
                        selectFriendesListener.onSelectFriendesListener(adapter.getSelectedItems());
                    }
                    dismiss();

                }

            }
        });
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    private void submitSearchKey(String searchKey) {
        // The list is emptied before the search. A search with no matches leaves the list empty,
        // and setSelectFriendes then re-applies the checks and refreshes the adapter.
        friendList.clear();
        List<FriendShipModel> list = FriendData.getInstance().searchFriendByLike(searchKey);
        if (list.size() > 0) {
            friendList.addAll(DataUtils.refacingFriendData(list));
        }

        setSelectFriendes();
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound views, and before any search,
     * because it creates friendList and the adapter. It ends by loading the full list.
     */
    private void bindView() {
        rvFriends.setHasFixedSize(true);
        rvFriends.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new LinearLayoutManager(getActivity());
        rvFriends.setLayoutManager(layoutManager);
        liFriends.setOnLetterClickedListener(new LetterIndex.OnLetterClickedListener() {
            @Override
            public void onLetterClicked(String letter) {
                // Only the first character of the clicked letter is used to find the adapter's
                // section start, and the list scrolls there.
                int position = adapter.getPositionForSection(letter.charAt(0));
                rvFriends.scrollToPosition(position);
            }
        });
        friendList = new ArrayList<>();
        adapter = new SelectFrendAdapter(getActivity(), friendList);
        rvFriends.setAdapter(adapter);
        etSearchkey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                String searchKey = etSearchkey.getText().toString();
                if (searchKey.length() == 0) {
                    initData();
                } else {
                    submitSearchKey(searchKey);
                }
            }
        });

        etSearchkey.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-up of Enter is handled, so one press searches once. Empty text is
                // consumed without a search, and other keys fall through with false.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            String searchKey = etSearchkey.getText().toString();
                            if (searchKey.equals("")) {
                                return true;
                            } else {
                                submitSearchKey(searchKey);
                                return true;
                            }
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        tvSelectGroup.setVisibility(is_select_group ? View.VISIBLE : View.GONE);

        initData();
    }


    /**
     * Replaces the contents of the shared list in place, refreshes the adapter, then re-applies
     * the preselection.
     */
    private void showFriendes(List<FriendShipModel> friendList) {
        this.friendList.clear();
        this.friendList.addAll(friendList);
        adapter.notifyDataSetChanged();
        setSelectFriendes();
    }

    public void initData() {

        FriendData.getInstance().getFriendes();

        // On success, each TIMFriend profile becomes a FriendShipModel, the set is saved through
        // FriendData, read back, reshaped, and shown. On error nothing changes, so the list keeps
        // its previous contents.
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                Log.e("好友列表", timFriends.size() + "???");
                List<FriendShipModel> myFriendList = new ArrayList<>();
                for (TIMFriend timFriend : timFriends) {
                    myFriendList.add(new FriendShipModel(timFriend.getTimUserProfile()));
                }
                FriendData.getInstance().saveFriendShip(myFriendList);
                List<FriendShipModel> list = FriendData.getInstance().getFriendes();
                if (list != null) {
                    showFriendes(DataUtils.refacingFriendData(list));
                }

            }
        });

    }

    /**
     * Positions come from indexOf, which depends on FriendShipModel equality. A preselected friend
     * missing from the current list, for example one filtered out by a search, yields -1, which is
     * passed to setChecked as it is.
     */
    private void setSelectFriendes() {
        for (FriendShipModel model : selectFriendList) {
            int position = friendList.indexOf(model);
            adapter.setChecked(true, position, model, is_enble);
        }

        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ib_search_clear, R.id.tv_select_group})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_search_clear:
                // Setting empty text triggers the text watcher, which reloads the full friend
                // list.
                etSearchkey.setText("");
                break;
            case R.id.tv_select_group:
                Intent intent = new Intent(getActivity(), GroupSelect.class);
                intent.putExtra("friend_model", friendModel);
                // With a share message, GroupSelect receives it, and this dialog closes right
                // away. Without one, the dialog stays open and waits for a group under request
                // code 91.
                if (getShareMessage() != null) {

                    System.out.println("今天===");
                    intent.putExtra(GlobalData.ShareData, getShareMessage());
                    startActivity(intent);
                    dismiss();
                } else {
                    startActivityForResult(intent, 91);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the result is RESULT_OK for request 91 and carries data. The group id and
        // name then go to the listener and the dialog closes; any other result leaves it open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 91) {
                System.out.println("回到。。。。。。。。。。。。。。。。。。。。。。。。。。。。2222");
                if (data != null) {
                    System.out.println("回到。。。。。。。。。。。。。。。。。。。。。。。。。。。。3333");
                    if (selectFriendesListener != null) {
                        selectFriendesListener.onSelectGroupListener(data.getStringExtra("group_id"), data.getStringExtra("group_name"));
                    }
                    dismiss();
                }
            }
        }
    }

    /**
     * A non-null share message, set through setShareMessage before the dialog is shown, sends the
     * title button down the share path and makes the group button forward the message.
     */
    public ShareMessageData getShareMessage() {
        return messageDataData;
    }

    public void setShareMessage(ShareMessageData message) {
        messageDataData = message;
    }
}
