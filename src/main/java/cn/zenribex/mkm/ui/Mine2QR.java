/*
 * Shows a member's QR code together with nickname, area and avatar, and lets the user save the
 * shown image to the gallery. onCreate takes the member from the "user_info" extra, falls back to
 * the MemberModel singleton, fills the header and starts the QR request. The request callback
 * builds the image URL from the returned path and loads it into iv2code in onFinished. Saving
 * reads the bitmap currently in iv2code, so it only succeeds once that image has loaded.
 */
package cn.zenribex.mkm.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.common.widget.dialog.MineQRDialog;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.model.httpresult.BaseJson;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 我的二维码：别人扫码即可加我为好友；右上角可保存到相册
 */
public class Mine2QR extends BaseActivity {

    /**
     * Filled asynchronously by show2QR; saveToGallery reads whatever drawable it holds at that
     * moment.
     */
    private ImageView iv2code;
    private Dialog loading;
    private MemberModel memberModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_2qr);
        TemplateTitleBar titleTemplate = findViewById(R.id.title_template);
        ImageView ivHead = findViewById(R.id.iv_user_head);
        TextView tvNickname = findViewById(R.id.tv_nickname);
        TextView tvArea = findViewById(R.id.tv_area);
        iv2code = findViewById(R.id.iv_2code);
        // Not cancelable, so the user cannot close it while the request runs; onFinished and
        // onDestroy dismiss it.
        loading = new LoadingDialog(this).setDialogCancelable(false);

        // The extra must hold a serialized MemberModel; without it the singleton's member is shown
        // and used for the QR request.
        memberModel = (MemberModel) getIntent().getSerializableExtra("user_info");
        if (memberModel == null) {
            memberModel = MemberModel.getInstance();
        }
        tvNickname.setText(memberModel.getMember_nickname());
        tvArea.setText(memberModel.getMember_area());
        ImageLoader.loadAvatarImage(memberModel.getAvatar(), ivHead);

        // The title bar's more button opens the option dialog; saving dismisses the dialog after
        // the save attempt, and cancel only dismisses it.
        titleTemplate.setMoreListener(v -> {
            final MineQRDialog qrDialog = new MineQRDialog();
            qrDialog.setOptionListener(new MineQRDialog.OptionListener() {
                @Override
                public void saveToPhone() {
                    saveToGallery();
                    qrDialog.dismiss();
                }

                @Override
                public void cancel() {
                    qrDialog.dismiss();
                }
            });
            qrDialog.show(getFragmentManager(), "mine_qr_dialog");
        });
        show2QR();
    }

    private void show2QR() {
        loading.show();
        MemberData.getInstance().getUser2QR(memberModel.getMember_id(), new Callback.CommonCallback<BaseJson<String>>() {
            // qrUrl lives in this callback object, so every show2QR call starts with null;
            // onSuccess may set it and onFinished reads it, relying on xUtils calling onFinished
            // last.
            String qrUrl;

            @Override
            public void onSuccess(BaseJson<String> result) {
                if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().getResult())) {
                    // For a result of "a/b.png" the URL becomes OOSImageBaseUrl + "/a/b.png"; a
                    // null or empty result leaves qrUrl null.
                    qrUrl = GlobalData.OOSImageBaseUrl + "/" + result.getData().getResult();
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
                // The dialog closes on every outcome before the result is shown.
                loading.dismiss();
                if (qrUrl != null) {
                    x.image().bind(iv2code, qrUrl);
                } else {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.mine_qr_failed));
                }
            }
        });
    }

    /**
     * 把显示的二维码存入相册
     */
    private void saveToGallery() {
        Drawable drawable = iv2code.getDrawable();
        // Before the image loads, or when it holds a non-bitmap drawable, saving reports failure
        // instead of casting.
        if (!(drawable instanceof BitmapDrawable)) {
            ToastUtils.showToast(getApplicationContext(), "保存失败");
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // insertImage returns the new item's URI as a string, or null when the insert fails; the
        // title is "qr_" plus the member id, with no description.
        String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,
                "qr_" + memberModel.getMember_id(), null);
        ToastUtils.showToast(getApplicationContext(), url != null ? "保存成功" : "保存失败");
    }

    @Override
    protected void onDestroy() {
        // Dismissing here avoids leaving the dialog's window attached to a destroyed activity if
        // the request is still pending.
        loading.dismiss();
        super.onDestroy();
    }
}
