/*
 * Shows one friend's profile: remark or nickname, mobile number, area, signature, avatar and a
 * strip of album photos. From there the user can chat, edit the remark, open profile settings,
 * dial the number or delete the friend. newInstance starts the screen with the friend's identify
 * as an extra, and onCreate passes that identify to FriendInfoPresenter; the view callbacks
 * showFriendInfo, showMemberInfo and showMemberCircle then fill the screen. Until showMemberInfo
 * has stored memberModel, the click handlers only show a toast. Deletion goes through
 * FriendshipManagerPresenter, and onDelFriend hands the identify back to the caller with OPER set
 * to DEL before finishing.
 */
package cn.zenribex.mkm.ui.im.friend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.common.widget.dialog.ConfirmDialog;
import cn.zenribex.mkm.common.widget.dialog.ConfirmDialogListener;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.ui.EditRemark;
import cn.zenribex.mkm.ui.PicturesBrowse;
import cn.zenribex.mkm.ui.adapter.FriendAlbumAdapter;
import cn.zenribex.mkm.ui.circle.AlbumActivity;
import cn.zenribex.mkm.ui.im.ChatActivity;
import cn.zenribex.mkm.ui.im.ContactActivity;
import cn.zenribex.mkm.ui.manager.FriendInfoManager;
import cn.zenribex.mkm.ui.manager.FriendshipManageView;
import cn.zenribex.mkm.ui.presenter.FriendInfoPresenter;
import cn.zenribex.mkm.ui.presenter.FriendshipManagerPresenter;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.friendship.TIMFriendStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 显示个人通讯录信息界面
 */

public class FriendActivity extends BaseActivity implements FriendInfoManager,FriendshipManageView{

    @BindView(R.id.ll_remark)
    LinearLayout llRemark;

    @BindView(R.id.ll_photos)
    LinearLayout ll_photos;

    @BindView(R.id.iv_friend_head)
    ImageView ivFriendHead;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_moble)
    TextView tvMoble;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.profile_title)
    TemplateTitleBar profileTitle;
    @BindView(R.id.ll_clzg)
    LinearLayout llClzg;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;

    private Dialog loading;
    /**
     * This extra key carries the friend's identify, both in the incoming intent and in the result
     * sent back after deletion.
     */
    public static final String IM_ID = "identify";
    private String identify;
    private FriendInfoPresenter friendInfoPresenter;
    private FriendshipManagerPresenter friendshipManagerPresenter;
    /**
     * Set by showFriendInfo; the remark flow reads its remark and writes it back in
     * onActivityResult.
     */
    private FriendShipModel friendShipModel;
    /**
     * Stays null until showMemberInfo runs, and both onClick and the title-bar listener refuse to
     * act while it is null.
     */
    private MemberModel memberModel;


    /**
     * The adapter's backing list; showMemberCircle replaces its contents in place, so the adapter
     * keeps the same reference.
     */
    private List<String> img_list;
    private FriendAlbumAdapter adapter;

    /**
     * 从任何界面跳转到个人通讯录信息界面
     */
    public static void newInstance(Context context, String identify) {
        Intent intent = new Intent(context, FriendActivity.class);
        // A context that is not an activity, such as an application context, needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(IM_ID, identify);
        // The four listed activities start this screen for a result, with code 120 for
        // FriendShipListActivity and 6 for the others, so they receive the deletion result from
        // onDelFriend. Any other context just starts it.
        if (context instanceof FriendShipListActivity) {
            ((FriendShipListActivity) context).startActivityForResult(intent, 120);
        } else if (context instanceof ChatActivity) {
            ((ChatActivity) context).startActivityForResult(intent, 6);
        } else if (context instanceof AlbumActivity) {
            ((AlbumActivity) context).startActivityForResult(intent, 6);
        } else if (context instanceof ContactActivity){
            ((ContactActivity) context).startActivityForResult(intent, 6);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_detail);
        ButterKnife.bind(this);
        // getStringExtra returns null if the extra is missing, and the value is passed to the
        // presenter as it is.
        identify = getIntent().getStringExtra(IM_ID);

        img_list = new ArrayList<>();

        // The adapter and RecyclerView are set up before the info request is sent, so
        // showMemberCircle finds them ready.
        initView();
        friendInfoPresenter = new FriendInfoPresenter(this);
        friendInfoPresenter.getFriendInfo(identify);
        friendshipManagerPresenter = new FriendshipManagerPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // friendshipManagerPresenter is stopped before the activity itself is torn down.
        friendshipManagerPresenter.stop();
        super.onDestroy();
    }

    @OnClick({R.id.iv_friend_head,R.id.ll_remark, R.id.tv_chat, R.id.tv_del, R.id.tv_moble,R.id.ll_clzg})
    public void onClick(View view) {
        // Every action needs the loaded member, so nothing runs before showMemberInfo; the toast
        // asks the user to go back and come in again.
        if (memberModel == null) {
            ToastUtils.showToast(getApplicationContext(),"好友信息获取失败，请返回重新进入再试");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_friend_head:
                Intent intent0 = new Intent(this, PicturesBrowse.class);
                // The viewer gets a one-item list holding only the avatar, opened at index 0.
                ArrayList<String> _list = new ArrayList<>(Collections.singletonList(memberModel.getAvatar()));
                intent0.putExtra("img_path_list", _list);
                intent0.putExtra("type", 0);
                intent0.putExtra("index", 0);
                intent0.putExtra("from_member_id",memberModel.getMember_id());
                startActivity(intent0);
                break;
            case R.id.ll_clzg:
                startActivity(MinePageActivity.newIntent(this,memberModel.getMember_id()));
                break;

            case R.id.ll_remark:
                Intent intent = new Intent(this, EditRemark.class);
                intent.putExtra("friend_member_id",memberModel.getMember_id());
                intent.putExtra("member_usrename",memberModel.getMember_username());
                // The remark screen returns under request code 36, which onActivityResult handles.
                intent.putExtra("remark",friendShipModel.getRemark());
                startActivityForResult(intent,36);
                break;
            case R.id.tv_del:
                final ConfirmDialog confirmDialog = new ConfirmDialog();
                Bundle bundle = new Bundle();
                bundle.putString("content","确定删除好友？");
                confirmDialog.setArguments(bundle);
                confirmDialog.setDelDialogListener(new ConfirmDialogListener() {
                    @Override
                    public void onConfrimDialog() {
                        // loading is created lazily in showProgress, so it is null here if
                        // showProgress was never called. onDelFriend closes it.
                        loading.show();
                        // Deletion runs in order: the friendship is removed from FriendData, then
                        // the SDK deletes the C2C conversation together with its local messages,
                        // then the presenter deletes the friendship. The presenter's onDelFriend
                        // callback closes this screen.
                        FriendData.getInstance().delFriendShip(memberModel.getMember_id());
                        TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.C2C,memberModel.getMember_username());
                        friendshipManagerPresenter.delFriend(memberModel.getMember_username());
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onCancelDialog() {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show(getSupportFragmentManager(), "edit_email_dialog");

                break;
            case R.id.tv_chat:
                // Opens a C2C chat using the friend's username as identify, and finishes this
                // screen so that going back from the chat does not return here.
                Intent intent1 = new Intent(this,ChatActivity.class);
                intent1.putExtra("identify",memberModel.getMember_username());
                intent1.putExtra("type", TIMConversationType.C2C);
                startActivity(intent1);
                finish();
                break;
            case R.id.tv_moble:
                // Dials only if a number is shown. ACTION_DIAL opens the dialer with the number
                // filled in and does not place the call.
                if (!TextUtils.isEmpty(tvMoble.getText())) {
                    Intent _intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvMoble.getText()));
                    _intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(_intent);
                }
                break;
        }
    }




    private void initView() {
        adapter = new FriendAlbumAdapter(this, img_list);
        // The album photos scroll horizontally in a single row.
        rvPhotos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPhotos.setAdapter(adapter);

        profileTitle.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FriendActivity.this,ProfileSetting.class);
                // This can run before memberModel loads, so it needs its own guard like onClick.
                if (memberModel == null) {
                    ToastUtils.showToast(getApplicationContext(),"好友信息获取失败，请返回重新进入再试");
                    return;
                }
                intent.putExtra("identify",memberModel.getMember_username());
                // Profile settings use the same request code 36 as the remark screen, so a remark
                // returned by either one goes through the same branch in onActivityResult.
                startActivityForResult(intent,36);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for code 36 that carries data is handled. A non-empty remark is shown
        // and stored, with the nickname line visible; an empty one clears the stored remark, shows
        // getShowName instead and hides the nickname line.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 36) {
                if (data != null){
                    if (!TextUtils.isEmpty(data.getStringExtra("remark"))){
                        tvRemark.setText(data.getStringExtra("remark"));
                        tvNickname.setVisibility(View.VISIBLE);
                        friendShipModel.setRemark(data.getStringExtra("remark"));
                    }else {
                        friendShipModel.setRemark("");
                        tvRemark.setText(friendShipModel.getShowName());
                        tvNickname.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onAddFriend(TIMFriendStatus status) {

    }

    @Override
    public void onDelFriend(TIMFriendStatus status) {
        // Returns RESULT_OK with identify and OPER set to DEL, so a caller that started this
        // screen for a result can drop the friend from its own list.
        loading.dismiss();
        Intent intent = new Intent();
        intent.putExtra(IM_ID, identify);
        intent.putExtra("OPER", "DEL");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onChangeGroup(TIMFriendStatus status, String s) {

    }

    @Override
    public void showFriendInfo(FriendShipModel model) {
        friendShipModel = model;
        // With no remark, the header shows the nickname and the separate nickname line is hidden.
        // With a remark, the header shows the remark and the nickname line stays visible.
        if (TextUtils.isEmpty(friendShipModel.getRemark())) {
            tvNickname.setVisibility(View.GONE);
            tvRemark.setText(friendShipModel.getInfo().getMember_nickname());
        }else {
            tvNickname.setVisibility(View.VISIBLE);
            tvRemark.setText(friendShipModel.getRemark());
        }
        // showMemberInfo stores memberModel, and that is what enables the click handlers.
        showMemberInfo(friendShipModel.getInfo());
    }

    @Override
    public void showMemberInfo(MemberModel memberModel) {
        this.memberModel = memberModel;
        // The nickname line carries its own label prefix, so it reads differently from the header,
        // which shows the bare name.
        tvNickname.setText("昵称:"+this.memberModel.getMember_nickname());
        tvMoble.setText(this.memberModel.getMember_mobile());

        tvArea.setText(this.memberModel.getMember_area());
        tvSignature.setText(this.memberModel.getSign());

        // The avatar loads through xUtils, with the default head drawable used both while loading
        // and on failure, center-cropped.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setFailureDrawableId(R.drawable.default_user_head)
                .setLoadingDrawableId(R.drawable.default_user_head)
                .setCrop(true)
                .setParamsBuilder(new BaseImageParams())
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        x.image().bind(ivFriendHead, this.memberModel.getAvatar(), imageOptions);
    }

    @Override
    public void showMemberCircle(List<String> pics) {
        // A null or empty list hides the photo section. Otherwise the pictures replace the
        // contents of img_list and the adapter redraws.
        if (pics != null && pics.size() > 0){
            ll_photos.setVisibility(View.VISIBLE);
            img_list.clear();
            img_list.addAll(pics);
            adapter.notifyDataSetChanged();
        }else {
            ll_photos.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress(boolean bShow) {
        // The dialog is created once, on first use, and the user cannot cancel it; show is skipped
        // if the dialog is already showing.
        if(loading == null){
            loading = new LoadingDialog(FriendActivity.this)
                    .setDialogCancelable(false)
                    .setMessage("请稍候...");
        }
        if(bShow){
            if(!loading.isShowing()){
                loading.show();
            }
        }else {
            loading.dismiss();
        }
    }
}
