/*
 * Shows the privacy settings screen: switches for friend-request confirmation, search by phone
 * number and search by user name, plus an entry to the blacklist. The two search switches are
 * stored as member fields on the server through MemberData. The confirmation switch reads and
 * writes the allow type of the user's own profile in the Tencent IM SDK. The blacklist entry
 * fetches the IM blacklist and opens another module's blacklist screen, passing the list as a JSON
 * string.
 */
package cn.zenribex.mkm.ui;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

import org.xutils.common.Callback;

import cn.zenribex.clzg.model.SharotMessageModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.model.SettingModel;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.model.httpresult.BaseJson;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendAllowType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;

import java.util.ArrayList;
import java.util.List;

public class SettingPrivacy extends BaseActivity {
    @BindView(R.id.profile_title)
    TemplateTitleBar profileTitle;
    @BindView(R.id.tb_verification)
    ToggleButton tbVerification;
    @BindView(R.id.tb_phone_search)
    ToggleButton tbPhoneSearch;
    @BindView(R.id.tb_username_search)
    ToggleButton tbUsernameSearch;
    @BindView(R.id.tv_black_list)
    TextView tvBlackList;


    /**
     * Read from the intent extras under "setting". When it is null, the search switches keep their
     * inflated state and the IM profile is never queried, since that query sits inside the same
     * check.
     */
    SettingModel settingModel;

    /**
     * Fills the search switches from the passed settings and the verification switch from the
     * user's own profile. The search switches send changes to the server, the verification switch
     * to the IM profile.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_privacy);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        settingModel = (SettingModel) bundle.getSerializable("setting");


        if (settingModel != null) {
            // "1" means on. These values are set before the listeners are attached, so this fill
            // sends no update.
            tbPhoneSearch.setChecked(settingModel.getIs_search_by_tel().equals("1"));
            tbUsernameSearch.setChecked(settingModel.getIs_search_by_name().equals("1"));


            TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {//获取自己的资料
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(TIMUserProfile timUserProfile) {
                    // Only the exact need-confirm allow type string turns the switch on; any other
                    // allow type turns it off, and an error leaves it unchanged.
                    tbVerification.setChecked("AllowType_Type_NeedConfirm".equals(timUserProfile.getAllowType()));
                }

            });

        }

        tbVerification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // On: a friend request needs my confirmation; off: anyone may add me.
                HashMap<String, Object> profileMap = new HashMap<>();
                profileMap.put(TIMUserProfile.TIM_PROFILE_TYPE_KEY_ALLOWTYPE, b ? TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM : TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY);
                // The outcome of the profile change is not reported; on failure the switch still
                // shows the new position.
                TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }
        });

        // Sends "1" or "0" for is_search_by_tel right away, with no loading dialog or message, and
        // no callback resets the switch if the request fails.
        tbPhoneSearch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                MemberData.getInstance().updateMember("is_search_by_tel", b ? "1" : "0", new Callback.CommonCallback<BaseJson<MemberModel>>() {
                    @Override
                    public void onSuccess(BaseJson<MemberModel> result) {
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
        });
        // Same as the phone search switch, but for the is_search_by_name field.
        tbUsernameSearch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                MemberData.getInstance().updateMember("is_search_by_name", b ? "1" : "0", new Callback.CommonCallback<BaseJson<MemberModel>>() {
                    @Override
                    public void onSuccess(BaseJson<MemberModel> result) {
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
        });
        // 通讯录黑名单：IM 的黑名单交给消息页的黑名单页显示
        tvBlackList.setOnClickListener(v -> TIMFriendshipManager.getInstance().getBlackList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(List<TIMFriend> friends) {
                // Each blocked friend's IM profile becomes a SharotMessageModel with a null second
                // argument. An empty blacklist still opens the screen, with an empty JSON array.
                List<SharotMessageModel> list = new ArrayList<>();
                for (TIMFriend friend : friends) list.add(new SharotMessageModel(friend.getTimUserProfile(), null));
                // Gson turns the whole list into one string; newInstance takes this activity and
                // that string and returns the Intent that is started. When getBlackList fails,
                // nothing opens.
                startActivity(cn.zenribex.clzg.ui.message.BlackListActivity.newInstance(SettingPrivacy.this, new Gson().toJson(list)));
            }
        }));
    }
}
