/*
 * Fills a group's profile screen with the group name, notice, the viewer's name card and a member
 * grid, and offers two setting toggles. onCreate wires the views and listeners, then asks
 * GroupDetailPresenter for the group info and the member list. Those results come back through the
 * GroupDetailManager and GroupMemberManager methods at the end, which fill the views and close the
 * loading dialog. Tapping a member opens a friend or stranger page, the QR row opens Group2QR with
 * the same group id, and each toggle change is sent to the server through editGroupSetting.
 */
package cn.zenribex.mkm.ui.im.group;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.GroupMemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.common.widget.listener.GroupMemberListener;
import cn.zenribex.mkm.common.widget.manager.FullyGridLayoutManager;
import cn.zenribex.mkm.model.FriendshipInfo;
import cn.zenribex.mkm.model.GroupProfile;
import cn.zenribex.mkm.model.datasources.GroupData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.adapter.GroupMemberAdapter;
import cn.zenribex.mkm.ui.im.friend.FriendActivity;
import cn.zenribex.mkm.ui.im.friend.StrangerActivity;
import cn.zenribex.mkm.ui.manager.GroupDetailManager;
import cn.zenribex.mkm.ui.manager.GroupMemberManager;
import cn.zenribex.mkm.ui.presenter.GroupDetailPresenter;

import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * 群资料页("identify" 为群 ID)：群名、公告、成员(来自 IM)，群二维码，消息免打扰与显示群昵称的设置
 */
public class GroupDetail extends BaseActivity implements GroupDetailManager, GroupMemberManager {

    private static String TAG = "GroupDetail";

    @BindView(R.id.title_template)
    TemplateTitleBar titleTemplate;
    @BindView(R.id.rv_group_user)
    RecyclerView rvGroupUser;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.ll_group_name)
    LinearLayout llGroupName;
    @BindView(R.id.ll_group_code)
    LinearLayout llGroupCode;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.ll_group_notice)
    LinearLayout llGroupNotice;
    @BindView(R.id.tb_message_disturb)
    ToggleButton tbMessageDisturb;
    @BindView(R.id.tv_group_nickname)
    TextView tvGroupNickname;
    @BindView(R.id.ll_group_nickname)
    LinearLayout llGroupNickname;
    @BindView(R.id.tb_show_nickname)
    ToggleButton tbShowNickname;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.ll_clear_message)
    LinearLayout llClearMessage;
    @BindView(R.id.tv_show_member_all)
    TextView tvShowMemberAll;

    private GroupMemberAdapter adapter;
    private GroupDetailPresenter groupDetailPresenter;
    private Dialog loadingDialog;

    private ArrayList<FriendShipModel> selectFriendList;

    private final int REQ_CHANGE_NAME = 100;
    private final int REQ_CHANGE_INTRO = 200;
    private final int REQ_NICKNAME = 300;
    private FullyGridLayoutManager layoutManager;
    private GroupProfile groupProfile;
    private Map<String, TIMGroupReceiveMessageOpt> messageOptContent;
    private int addIndex = 0;
    private int addCount = 0;
    private int delIndex = 0;
    private int delCount = 0;
    private String nameCard="";
    private boolean isGroupOwner;
    String group_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        ButterKnife.bind(this);
        // This dialog is shown before the two requests and is closed by showGroupMember or by
        // showError.
        loadingDialog = new LoadingDialog(this).setMessage("获取群成员中");
        Intent intent = getIntent();
        // The group id arrives under "identify", and the same value is passed to Group2QR as
        // "group_id".
        group_id = intent.getStringExtra("identify");

        // The member grid has five columns per row.
        layoutManager = new FullyGridLayoutManager(this, 5);
        rvGroupUser.setLayoutManager(layoutManager);
        // The adapter starts with an empty list, and showGroupMember later replaces its data.
        adapter = new GroupMemberAdapter(this, new ArrayList<GroupMemberModel>());
        adapter.setGroupMemberListener(new GroupMemberListener() {
            @Override
            public void onClickAddTag() {
            }

            @Override
            public void onClickDelTag() {
            }

            @Override
            public void onShowFrined(int position) {
                // The username is read from the adapter item at the tapped position.
                // FriendActivity opens if FriendshipInfo lists that user as a friend, and
                // StrangerActivity opens otherwise.
                String user = adapter.getItem(position).getMember_username();
                if (FriendshipInfo.getInstance().isFriend(user)) {
                    FriendActivity.newInstance(GroupDetail.this, user);
                } else {
                    StrangerActivity.newInstance(GroupDetail.this, user);
                }
            }
        });
        rvGroupUser.setAdapter(adapter);
        llGroupCode.setOnClickListener(v -> startActivity(new Intent(this, Group2QR.class).putExtra("group_id", group_id)));
        // These listeners fire on every checked change, including changes made in code, and each
        // change sends the new state to the server.
        tbMessageDisturb.setOnCheckedChangeListener((v, isChecked) -> editGroupSetting(GroupData.GROUP_SETTING_MSG_NOTICE, isChecked));
        tbShowNickname.setOnCheckedChangeListener((v, isChecked) -> editGroupSetting(GroupData.GROUP_SETTING_IS_DISPLAY_NICKNAME, isChecked));

        groupDetailPresenter = new GroupDetailPresenter(this);
        loadingDialog.show();
        // Both requests are issued back to back, and their answers arrive through the manager
        // methods below.
        groupDetailPresenter.getGroupInfo(group_id);
        groupDetailPresenter.getGroupMembers(group_id, this);
    }

    /**
     * 把一项群设置(开为 "1"，关为 "0")存到服务端
     */
    private void editGroupSetting(String setting, boolean on) {
        // For example, turning tbShowNickname on sends GROUP_SETTING_IS_DISPLAY_NICKNAME with "1".
        // Only a failure shows a toast, and either way the toggle keeps the state the user chose.
        GroupData.getInstance().editGroupSetting(group_id, setting, on ? "1" : "0", new Callback.CommonCallback<BaseJson>() {
            @Override
            public void onSuccess(BaseJson result) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast(getApplicationContext(), getString(R.string.operate_fail));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void showGroupInfo(GroupProfile groupInfo) {
        groupProfile = groupInfo;
        tvGroupName.setText(groupInfo.getName());
        tvNotice.setText(groupInfo.getDescription());
        // Owner status is true only when the IM login user equals the group's owner id, and the
        // adapter receives it.
        isGroupOwner = TIMManager.getInstance().getLoginUser().equals(groupInfo.getGroupOwner());
        adapter.setIsGroupOwner(isGroupOwner);
    }

    @Override
    public void showError(String msg) {
        // This closes the loading dialog and shows a toast with fixed text rather than msg.
        loadingDialog.dismiss();
        ToastUtils.showToast(getApplicationContext(), "群资料获取失败");
    }

    @Override
    public void showSelfMember(GroupMemberModel selfMember) {
        // getShowName supplies the name card, which is kept in nameCard and shown in the nickname
        // row.
        nameCard = selfMember.getShowName();
        tvGroupNickname.setText(nameCard);
    }

    @Override
    public void showGroupMember(List<GroupMemberModel> members) {
        // The arrival of the member list ends the loading state started in onCreate.
        loadingDialog.dismiss();
        adapter.setData(members);
    }
}
