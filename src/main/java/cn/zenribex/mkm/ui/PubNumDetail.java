/*
 * Shows a public account's profile and lets the user follow or unfollow it, or open a one-to-one
 * chat with it. The account is looked up in the local member cache first and fetched remotely only
 * on a miss. Both paths end in showPubNum, which fills the views and reads the follow state from
 * FriendData. follow() sends a follow or a cancel request depending on isFollowed. Only a success
 * code flips that flag, and the change is then mirrored into FriendData so the label and the local
 * friendship record stay in step.
 */
package cn.zenribex.mkm.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.model.datasources.PubNumData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.im.ChatActivity;

import com.tencent.imsdk.TIMConversationType;

import org.xutils.common.Callback;

/**
 * 公众号资料：介绍、关注/取消关注、进入公众号会话
 */
public class PubNumDetail extends BaseActivity {

    /**
     * Extra keys read back in onCreate; the chat account travels under "identify".
     */
    private static final String KEY_USERNAME = "identify";
    private static final String KEY_TYPE = "type";

    private TextView tvFollow;
    private MemberModel pubNum;
    private String username;
    /**
     * Decides both which request follow() sends and which label tvFollow shows; it changes only
     * after the server confirms.
     */
    private boolean isFollowed;

    /**
     * username 为公众号的聊天账号；type 为打开来源
     */
    public static void newInstance(Context context, String username, int type) {
        Intent intent = new Intent(context, PubNumDetail.class);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_USERNAME, username);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pub_num_detail);
        tvFollow = findViewById(R.id.tv_follow);
        username = getIntent().getStringExtra(KEY_USERNAME);

        // Synchronous cache lookup; null means the account is not cached, so the remote load below
        // runs instead.
        pubNum = MemberData.getInstance().getMemberByUserName(username);
        if (pubNum != null) {
            showPubNum();
        } else {
            loadPubNum();
        }
        // pubNum is read when the button is clicked, not now, so a profile that loads later
        // supplies the nickname; until then the username is used as the chat title.
        findViewById(R.id.tv_chat).setOnClickListener(v -> ChatActivity.navToChat(this, username,
                pubNum == null ? username : pubNum.getMember_nickname(), TIMConversationType.C2C));
        tvFollow.setOnClickListener(v -> follow());
    }

    private void loadPubNum() {
        MemberData.getInstance().getMemberByUserName(username, new Callback.CommonCallback<BaseJson<MemberModel>>() {
            @Override
            public void onSuccess(BaseJson<MemberModel> result) {
                // If any level of the response is missing, pubNum stays null, the views stay empty
                // and follow() does nothing.
                if (result != null && result.getData() != null && result.getData().getResult() != null) {
                    pubNum = result.getData().getResult();
                    showPubNum();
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
            }
        });
    }

    private void showPubNum() {
        ImageLoader.loadAvatarImage(pubNum.getAvatar(), (ImageView) findViewById(R.id.iv_head));
        ((TextView) findViewById(R.id.tv_name)).setText(pubNum.getMember_nickname());
        ((TextView) findViewById(R.id.tv_introduction)).setText(pubNum.getSign());
        // The follow state comes from the local friendship store, not from the server response.
        isFollowed = FriendData.getInstance().isFrined(pubNum.getMember_id());
        tvFollow.setText(isFollowed ? R.string.pub_num_unfollow : R.string.pub_num_follow);
    }

    private void follow() {
        // Without a loaded profile there is no member id to send.
        if (pubNum == null) {
            return;
        }
        Callback.CommonCallback<BaseJson> callback = new Callback.CommonCallback<BaseJson>() {
            @Override
            public void onSuccess(BaseJson result) {
                // data_code 1 means success. Flipping here rather than on click means a failed
                // request leaves both the label and the local store unchanged.
                if (result != null && result.getData() != null && result.getData().getData_code() == 1) {
                    isFollowed = !isFollowed;
                    if (isFollowed) {
                        FriendData.getInstance().saveFriendShip(pubNum.getMember_id());
                    } else {
                        FriendData.getInstance().delFriendShip(pubNum.getMember_id());
                    }
                    tvFollow.setText(isFollowed ? R.string.pub_num_unfollow : R.string.pub_num_follow);
                } else if (result != null && result.getData() != null) {
                    // A non-1 code shows the server's message; a null result or null data shows
                    // nothing at all.
                    ToastUtils.showToast(getApplicationContext(), result.getData().getData_code_msg());
                }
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
        };
        // The current state picks the direction: already followed sends a cancel, otherwise a
        // follow.
        if (isFollowed) {
            PubNumData.getInstance().cancelFollowPubNum(pubNum.getMember_id(), callback);
        } else {
            PubNumData.getInstance().followPubNum(pubNum.getMember_id(), callback);
        }
    }
}
