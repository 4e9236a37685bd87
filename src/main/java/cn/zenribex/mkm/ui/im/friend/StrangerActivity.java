/*
 * Shows the profile of a user who is not yet a friend (avatar, nickname, area, signature) and lets
 * the viewer send a friend request with an editable verification message. On creation it reads the
 * target id from the intent, shows any locally held copy of that member at once, then asks
 * MemberData for a fresh copy and redraws when the request finishes. The add button passes the id
 * and the current message text to FriendshipManagerPresenter, which answers through the
 * FriendshipManageView callbacks; onAddFriend shows a toast and closes the page. onDestroy
 * dismisses the loading dialog and stops the presenter.
 */
package cn.zenribex.mkm.ui.im.friend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.manager.FriendshipManageView;
import cn.zenribex.mkm.ui.presenter.FriendshipManagerPresenter;

import com.tencent.imsdk.friendship.TIMFriendStatus;

import org.xutils.common.Callback;

/**
 * 陌生人(不是好友)的资料页：头像、昵称、地区、签名，可填验证信息加为好友
 */
public class StrangerActivity extends BaseActivity implements FriendshipManageView {

    /**
     * Intent extra key: newInstance writes the target id under it and onCreate reads it back.
     */
    public static final String IM_ID = "identify";

    private ImageView ivFriendHead;
    private TextView tvNickname;
    private TextView tvArea;
    private TextView tvSignature;
    private EditText etVerify;
    private Dialog loading;

    private String identify;
    private FriendshipManagerPresenter presenter;

    /**
     * 从任何界面打开陌生人资料页，identify 为对方的用户名(聊天账号)
     */
    public static void newInstance(Context context, String identify) {
        Intent intent = new Intent(context, StrangerActivity.class);
        // A context that is not an Activity (an application or service context) has no task to
        // launch into, so Android requires FLAG_ACTIVITY_NEW_TASK; from an Activity the page joins
        // that activity's task.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(IM_ID, identify);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stranger);
        ivFriendHead = findViewById(R.id.iv_friend_head);
        tvNickname = findViewById(R.id.tv_nickname);
        tvArea = findViewById(R.id.tv_area);
        tvSignature = findViewById(R.id.tv_signature);
        etVerify = findViewById(R.id.et_verify);
        loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("请稍候...");

        identify = getIntent().getStringExtra(IM_ID);
        presenter = new FriendshipManagerPresenter(this);
        // Pre-fills the message using the signed-in user's own nickname, taken from the
        // MemberModel singleton; the user may edit it before tapping add.
        etVerify.setText(getString(R.string.stranger_verify_default, MemberModel.getInstance().getMember_nickname()));
        // The message is read when the button is tapped, not when it is bound, so edits made after
        // onCreate are the ones sent.
        findViewById(R.id.tv_add).setOnClickListener(v ->
                presenter.addFriend(identify, "", "", etVerify.getText().toString()));

        // This lookup returns at once, so a known member is drawn immediately; loadMember below
        // then overwrites it with the server's copy.
        MemberModel local = MemberData.getInstance().getMemberByUserName(identify);
        if (local != null) {
            showMember(local);
        }
        loadMember();
    }

    private void loadMember() {
        MemberData.getInstance().getMemberByUserName(identify, new Callback.CommonCallback<BaseJson<MemberModel>>() {
            // Carries the result from onSuccess to onFinished; it stays null on error, on cancel,
            // or when the response has no data.
            MemberModel member;

            @Override
            public void onSuccess(BaseJson<MemberModel> result) {
                if (result != null && result.getData() != null) {
                    member = result.getData().getResult();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // The id is used as the nickname only when nothing has been drawn yet, so a failed
                // refresh never wipes a profile already shown from the local copy.
                if (member != null) {
                    showMember(member);
                } else if (TextUtils.isEmpty(tvNickname.getText())) {
                    tvNickname.setText(identify);
                }
            }
        });
    }

    private void showMember(MemberModel member) {
        tvNickname.setText(member.getMember_nickname());
        tvArea.setText(member.getMember_area());
        tvSignature.setText(member.getSign());
        ImageLoader.loadAvatarImage(member.getAvatar(), ivFriendHead);
    }

    /**
     * 加好友的结果
     */
    @Override
    public void onAddFriend(TIMFriendStatus status) {
        ToastUtils.showToast(getApplicationContext(), getString(R.string.stranger_request_sent));
        finish();
    }

    @Override
    public void onDelFriend(TIMFriendStatus status) {
    }

    @Override
    public void onChangeGroup(TIMFriendStatus status, String group) {
    }

    @Override
    protected void onDestroy() {
        loading.dismiss();
        presenter.stop();
        super.onDestroy();
    }
}
