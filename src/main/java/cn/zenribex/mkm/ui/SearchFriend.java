/*
 * Hub for adding contacts: its rows open search, the user's QR code page, the scanner, phone
 * contacts and the public account list. When logged in, it looks up the current member to show the
 * nickname and to pass the member to the QR screen. A scan starts CaptureActivity with request
 * code 80. onActivityResult hands the returned "result" string to QRcodeHandle. That method sends
 * wjkm links to friend, stranger or group screens, or to the add-group web page, and opens any
 * other text in WebBrowser.
 */
package cn.zenribex.mkm.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.util.StatUtils;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.model.FriendshipInfo;
import cn.zenribex.mkm.model.GroupInfo;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.ui.im.friend.FriendActivity;
import cn.zenribex.mkm.ui.im.friend.StrangerActivity;
import cn.zenribex.mkm.ui.im.group.GroupDetail;

public class SearchFriend extends BaseActivity {

    @BindView(R.id.titleBar)
    TemplateTitleBar titleBar;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_myinfo)
    LinearLayout llMyInfo;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.ll_phone_contact)
    LinearLayout llPhoneContact;
    @BindView(R.id.ll_add_pub_num)
    LinearLayout llAddPubNum;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    public Dialog loading;
    /**
     * Set only when logged in and found in MemberData, so it may be null when passed to Mine2QR as
     * "user_info".
     */
    private MemberModel memberModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_friend);
        ButterKnife.bind(this);


        loading = new LoadingDialog(this);

        if (GlobalData.isLogin) {
            memberModel = MemberData.getInstance().getMemberById(MemberModel.getInstance().getMember_id());
            if (memberModel != null){
                tvNickname.setText("我的账号 : " + memberModel.getMember_nickname());
            }
        }

    }


    /**
     * tv_nickname is bound here but has no case, so its clicks reach the default branch and do
     * nothing.
     */
    @OnClick({R.id.ll_search, R.id.ll_myinfo, R.id.ll_code, R.id.ll_phone_contact, R.id.ll_add_pub_num, R.id.tv_nickname})
    public void onClick(View view) {
        switch (view.getId()) {
            // 搜索
            case R.id.ll_search:
                StatUtils.statButtonCLick(SearchFriend.this,"搜索");
                Intent i_search = new Intent(this, SearchFriendActivity.class);
                startActivity(i_search);
                break;
            // 我的二维码
            case R.id.ll_myinfo:
                StatUtils.statButtonCLick(SearchFriend.this,"我的二维码");
                Intent it = new Intent(this, Mine2QR.class);
                it.putExtra("user_info", memberModel);
                startActivity(it);
                break;
            // 扫一扫
            case R.id.ll_code:
                StatUtils.statButtonCLick(SearchFriend.this,"扫一扫");
                Intent i = new Intent(this, CaptureActivity.class);
                // Request code 80 is the one onActivityResult matches to read the scan result.
                startActivityForResult(i,80);
                break;
            case R.id.ll_phone_contact:
                StatUtils.statButtonCLick(SearchFriend.this,"手机联系人");
                startActivity(new Intent(this, PhoneContactActivity.class));
                break;
            case R.id.ll_add_pub_num:
                StatUtils.statButtonCLick(SearchFriend.this,"公众号");
                startActivity(new Intent(this, PubNumList.class));
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results with any other request code or a non-OK result skip QR handling but are still
        // passed to super.
        if(resultCode==RESULT_OK&&requestCode==80){
            String qrcodeUrl = intent.getExtras().getString("result");
            QRcodeHandle(qrcodeUrl);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }






    private void QRcodeHandle(String url){
        // A null or empty scan result is ignored.
        if(TextUtils.isEmpty(url)) return;
        if(url.startsWith("wjkm")){
            Uri uri=Uri.parse(url);
            if("wjkm".equals(uri.getScheme())){
                String  type= uri.getQueryParameter("type");
                String  option=uri.getQueryParameter("option");
                String member_username = uri.getQueryParameter("member_username");
                if("member".equals(type)&&"open".equals(option)){
                    if(FriendshipInfo.getInstance().isFriend(member_username))
                        FriendActivity.newInstance(this,member_username);
                    else
                        StrangerActivity.newInstance(this,member_username);
                }else if("group".equals(type)&&"open".equals(option)) {
                    String value = uri.getQueryParameter("value");
                    // The "value" parameter is the group id: a member opens GroupDetail with it as
                    // "identify", otherwise the add-group web page opens.
                    if (GroupInfo.getInstance().isInGroup(value)) {
                        Intent it = new Intent(this, GroupDetail.class);
                        it.putExtra("identify", value);
                        startActivity(it);
                    } else {
                        openAddGroupWeb(value);
                    }
                }
            }
        }else{
            // Any scanned text without the wjkm prefix is treated as a URL and opened in the
            // in-app browser.
            Intent it=new Intent(this,WebBrowser.class);
            it.putExtra("url",url);
            startActivity(it);
        }
    }


    /**
     * Uses AddGroupUrl from the mkm config GlobalData, not the imported IM GlobalData, and passes
     * web_type 1 with the group id as "value".
     */
    public void openAddGroupWeb(String groupid) {
        Intent it = new Intent(this,WebBrowser.class);
        it.putExtra("url", cn.zenribex.mkm.config.GlobalData.AddGroupUrl);
        it.putExtra("web_type",1);
        it.putExtra("value",groupid);
        startActivity(it);
    }



}
