/*
 * Shows who sent an incoming friend request and lets the user accept it, refuse it or file a
 * complaint. A caller starts it through newInstance with the sender's IM identifier and the
 * request message. onCreate binds the views, creates an empty photo list shared with the adapter,
 * and asks FriendInfoPresenter for the member; the answer comes back through showMemberInfo, which
 * fills in the profile and the photo strip. Accept and refuse go through
 * FriendshipManagerPresenter, with the lazily created dialog from showProgress shown during each
 * request. On success the activity returns RESULT_OK with the identifier and an OPER extra of
 * ACCEPT or REFUSE, which FriendShipListActivity uses to update its list.
 */
package cn.zenribex.mkm.ui.im.friend;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.ui.WebBrowser;
import cn.zenribex.mkm.ui.adapter.FriendAlbumAdapter;
import cn.zenribex.mkm.ui.circle.AlbumActivity;
import cn.zenribex.mkm.ui.manager.FriendInfoManager;
import cn.zenribex.mkm.ui.presenter.FriendInfoPresenter;
import cn.zenribex.mkm.ui.presenter.FriendshipManagerPresenter;

import com.rohit.recycleritemclicksupport.RecyclerItemClickSupport;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class FriendShipActivity extends BaseActivity implements FriendInfoManager, View.OnClickListener {

    /**
     * These are the intent extra keys. IM_ID is also the key for the identifier in the result
     * intent that FriendShipListActivity reads.
     */
    public static final String IM_ID = "identify";
    public static final String WORD = "word";

    /* IOC 注解 */
    @BindView(R.id.profile_title)
    TemplateTitleBar profileTitle;
    @BindView(R.id.iv_friend_head)
    ImageView ivFriendHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_photos)
    LinearLayout llPhotos;
    /**
     * Holds img_list by reference, so showMemberCircle refills that same list and notifies the
     * adapter rather than building a new adapter.
     */
    FriendAlbumAdapter adapter;
    private Dialog loading;
    /*成员相册图片列表*/
    private List<String> img_list;

    /**
     * Null until showMemberInfo runs; both photo click handlers read its id and nickname.
     */
    private MemberModel memberModel;
    private FriendInfoPresenter presenter;
    /*申请添加好友的诉由*/
    private String remark;
    private String identify;

    /**
     * When started from the request list, the activity is launched for a result with request code
     * 120, the code that FriendShipListActivity.onActivityResult checks. From any other context it
     * is a plain start, and no one receives its result.
     */
    public static void newInstance(Context context, String identify, String word) {
        Intent intent = new Intent(context, FriendShipActivity.class);
        intent.putExtra(IM_ID, identify);
        intent.putExtra(WORD, word);
        if (context instanceof FriendShipListActivity) {
            FriendShipListActivity friendShipListActivity = (FriendShipListActivity) context;
            friendShipListActivity.startActivityForResult(intent, 120);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendship_handle);
        // Binding must follow setContentView, because the binding searches the decor view of the
        // inflated layout.
        ButterKnife.bind(this);

        identify = getIntent().getStringExtra(IM_ID);
        remark = getIntent().getStringExtra(WORD);

        // The list must exist before initView, which hands this same instance to the adapter.
        img_list = new ArrayList<>();
        initView();
        presenter = new FriendInfoPresenter(this);
        // The member is looked up by the IM identifier from the intent, and the answer arrives
        // later through showMemberInfo or showFriendInfo.
        presenter.getMemberInfo(identify);
    }

    private void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvPhotos.setLayoutManager(linearLayoutManager);
        adapter = new FriendAlbumAdapter(this, img_list);
        rvPhotos.setAdapter(adapter);
        // Tapping any thumbnail, whatever its position, opens the member's whole album with type
        // 2. This is the same screen that the strip's container opens below.
        RecyclerItemClickSupport.addTo(rvPhotos).setOnItemClickListener(new RecyclerItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                Intent intent = new Intent(FriendShipActivity.this, AlbumActivity.class);
                intent.putExtra("member_id", memberModel.getMember_id());
                intent.putExtra("member_name", memberModel.getMember_nickname());
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });

        llPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FriendShipActivity.this, AlbumActivity.class);
                intent.putExtra("member_id", memberModel.getMember_id());
                intent.putExtra("member_name", memberModel.getMember_nickname());
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.tv_add, R.id.tv_refuse, R.id.tv_complaint})
    @Override
    public void onClick(View v) {
        // All three buttons are routed here by the binding, and the switch picks the action by
        // view id.
        switch (v.getId()) {
            case R.id.tv_add:
                // The dialog is not cancelable, so it stays up until one of the callbacks hides
                // it.
                showProgress(true);
                FriendshipManagerPresenter.acceptFriendRequest(this.identify, new TIMValueCallBack<TIMFriendResult>() {
                    @Override
                    public void onError(int i, String s) {
                        showProgress(false);
                        ToastUtils.showToast(getApplicationContext(), getString(R.string.operate_fail));
                    }

                    @Override
                    public void onSuccess(TIMFriendResult timFriendResult) {
                        showProgress(false);
                        ToastUtils.showToast(getApplicationContext(), "已成功添加");
                        Intent intent = new Intent();
                        // The result carries the identifier and OPER=ACCEPT. The list screen keeps
                        // an accepted entry and only redraws.
                        intent.putExtra(IM_ID, identify);
                        intent.putExtra("OPER","ACCEPT");
                        FriendShipActivity.this.setResult(RESULT_OK, intent);
                        FriendShipActivity.this.finish();
                    }
                });
                break;
            case R.id.tv_refuse:
                showProgress(true);
                FriendshipManagerPresenter.refuseFriendRequest(identify, new TIMValueCallBack<TIMFriendResult>() {
                    @Override
                    public void onError(int i, String s) {
                        ToastUtils.showToast(getApplicationContext(), getString(R.string.operate_fail));
                        // loading is already set here, because showProgress(true) created it just
                        // before the request.
                        loading.dismiss();
                    }

                    @Override
                    public void onSuccess(TIMFriendResult timFriendResult) {
                        loading.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra(IM_ID, identify);
                        // OPER=REFUSE makes the list screen drop the entry whose username equals
                        // this identifier.
                        intent.putExtra("OPER","REFUSE");
                        FriendShipActivity.this.setResult(RESULT_OK, intent);
                        FriendShipActivity.this.finish();
                        ToastUtils.showToast(getApplicationContext(), "已拒绝");
                    }
                });
                break;
            case R.id.tv_complaint:
                // Opens the complaint page in the in-app browser with web type 2, passing the
                // sender's identifier as value. No dialog or result is involved.
                Intent intent = new Intent(this, WebBrowser.class);
                intent.putExtra("web_type", 2);
                intent.putExtra("url", GlobalData.ComplaintUrl);
                intent.putExtra("value", identify);
                this.startActivity(intent);
                break;
        }
    }

    @Override
    public void showFriendInfo(FriendShipModel result) {
        // Only the member part of the friendship model is used.
        showMemberInfo(result.getInfo());
    }

    @Override
    public void showMemberInfo(MemberModel memberModel) {
        this.memberModel = memberModel;
        tvNickname.setText(memberModel.getMember_nickname());
        tvSignature.setText(this.memberModel.getSign());
        tvArea.setText(this.memberModel.getMember_area());
        // The remark shown is the request message taken from the intent, not a field of the
        // member.
        tvRemark.setText(remark);
        // The default head image is shown both while the avatar loads and if loading fails, and
        // both it and the avatar are center-cropped.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setFailureDrawableId(R.drawable.default_user_head)
                .setLoadingDrawableId(R.drawable.default_user_head)
                .setCrop(true)
                .setParamsBuilder(new BaseImageParams())
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        x.image().bind(ivFriendHead, this.memberModel.getAvatar(), imageOptions);

        // With a null or empty photo list, showMemberCircle is not called, so the strip keeps
        // whatever visibility the layout gives it.
        if (this.memberModel.getImg_list() != null && this.memberModel.getImg_list().size() > 0) {
            showMemberCircle(this.memberModel.getImg_list());
        }
    }

    @Override
    public void showMemberCircle(List<String> images) {
        // Replaces the adapter's contents in place. For example, three URLs make the strip visible
        // with three thumbnails, while null or empty hides the strip entirely.
        if (images != null && images.size() > 0) {
            llPhotos.setVisibility(View.VISIBLE);
            img_list.clear();
            img_list.addAll(images);
            adapter.notifyDataSetChanged();
        } else {
            llPhotos.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress(boolean show) {
        // The dialog is created on first use and reused afterwards.
        if (loading == null) {
            loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("请稍候...");
        }
        if(show){
            if(!loading.isShowing()){
                loading.show();
            }
        }else{
            // Dismissing a dialog that is not showing does nothing, so hiding is safe to call in
            // either state.
            loading.dismiss();
        }
    }
}
