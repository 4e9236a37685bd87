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

import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.common.widget.manager.FullyGridLayoutManager;
import cn.zenribex.mkm.model.GroupProfile;
import cn.zenribex.mkm.ui.adapter.GroupMemberAdapter;
import cn.zenribex.mkm.ui.presenter.GroupDetailPresenter;

import com.tencent.imsdk.TIMGroupReceiveMessageOpt;

import java.util.ArrayList;
import java.util.Map;

/**
 * Group detail screen for the group given in the "identify" extra. onCreate only binds views and
 * reads the id.
 */
public class GroupDetail extends BaseActivity {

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

    /**
     * Request codes kept distinct so that each result can be matched to the screen that produced
     * it.
     */
    private final int REQ_CHANGE_NAME = 100;
    private final int REQ_CHANGE_INTRO = 200;
    private final int REQ_NICKNAME = 300;
    private FullyGridLayoutManager layoutManager;
    private GroupProfile groupProfile;
    private Map<String, TIMGroupReceiveMessageOpt> messageOptContent;
    /**
     * Index and count fields start at zero for each activity instance.
     */
    private int addIndex = 0;
    private int addCount = 0;
    private int delIndex = 0;
    private int delCount = 0;
    /**
     * Starts empty rather than null, so string operations on it do not fail before it is set.
     */
    private String nameCard="";
    private boolean isGroupOwner;
    String group_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        ButterKnife.bind(this);
        // The dialog is only created here and is not shown in onCreate.
        loadingDialog = new LoadingDialog(this).setMessage("获取群成员中");
        Intent intent = getIntent();
        // The group id comes from the "identify" extra and is null if the caller did not supply
        // it.
        group_id = intent.getStringExtra("identify");
    }
}
