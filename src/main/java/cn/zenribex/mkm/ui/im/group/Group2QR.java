/*
 * Shows the QR image of the group whose id arrives in the "group_id" extra, and lets the user save
 * that image to external storage and the gallery. onCreate builds the image options used for both
 * display and saving, and wires the title bar's more button to a MineQRDialog. It then calls
 * show2QR, which asks GroupData for the QR path and sets qr_url when the request finishes. The
 * save option reloads qr_url, converts the drawable to a bitmap and passes it to
 * saveImageToGallery, and qr_url holds an empty string until show2QR gets a path.
 */
package cn.zenribex.mkm.ui.im.group;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.common.util.FileUtil;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.common.widget.dialog.MineQRDialog;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.datasources.GroupData;
import cn.zenribex.mkm.model.httpresult.BaseJson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class Group2QR extends BaseActivity {

    @BindView(R.id.title_template)
    TemplateTitleBar titleTemplate;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_note)
    TextView tvGroupNote;
    @BindView(R.id.iv_2code)
    ImageView iv2code;

    /**
     * This is a non-cancelable progress dialog. It is shared by the QR fetch and the save flow,
     * and each path ends by dismissing it.
     */
    Dialog loading;

    String group_id;
    /**
     * It is written only in show2QR's onFinished when a path came back, and the save action reads
     * it.
     */
    String qr_url = "";
    /**
     * One options object serves both the on-screen image and the saved copy, so both use the same
     * crop, scale and cache settings.
     */
    ImageOptions qrImageOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_2qr);
        ButterKnife.bind(this);
        // Being non-cancelable, the dialog can't be dismissed by the user while a request runs.
        loading = new LoadingDialog(this).setDialogCancelable(false);
        group_id = getIntent().getStringExtra("group_id");
        qrImageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setUseMemCache(true)
                .setFadeIn(true)
                .setParamsBuilder(new BaseImageParams())
                .setForceLoadingDrawable(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        titleTemplate.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MineQRDialog qrDialog = new MineQRDialog();
                qrDialog.setOptionListener(new MineQRDialog.OptionListener() {
                    @Override
                    public void saveToPhone() {
                        loading.show();
                        // This reuses qrImageOptions, so the memory-cache setting that applies to
                        // the on-screen image also applies here.
                        x.image().loadDrawable(qr_url, qrImageOptions, new Callback.CommonCallback<Drawable>() {
                            @Override
                            public void onSuccess(Drawable result) {
                                Bitmap bit = FileUtil.drawableToBitmap(result);
                                // The loading dialog stays up during the file write, and
                                // onFinished then closes it along with the choice dialog.
                                saveImageToGallery(bit);
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                ToastUtils.showToast(getApplicationContext(), "保存失败");
                                loading.dismiss();
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                loading.dismiss();
                            }

                            // onFinished runs after onError too, so it only dismisses the dialogs.
                            @Override
                            public void onFinished() {
                                loading.dismiss();
                                qrDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void cancel() {
                        qrDialog.dismiss();
                    }
                });
                // show receives the fragment manager returned by the activity's
                // getFragmentManager.
                qrDialog.show(getFragmentManager(), "g_qr_dialog");
            }
        });

        // The QR request starts only after the listener is wired, and it opens the loading dialog
        // right away.
        show2QR();
    }

    private void show2QR() {
        loading.show();
        GroupData.getInstance().getGroup2QR(group_id, new Callback.CommonCallback<BaseJson<String>>() {
            // The result is kept local to this request, and qr_url is assigned only in onFinished,
            // so a failed or cancelled request leaves qr_url as it was.
            String _qr_url = "";
            @Override
            public void onSuccess(BaseJson<String> result) {
                // The returned path is joined to the image base URL with a slash. For example, a
                // result of "qr/1.png" gives OOSImageBaseUrl + "/qr/1.png".
                _qr_url = GlobalData.OOSImageBaseUrl + "/" + result.getData().getResult();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast(getApplicationContext(), "群资料获取失败");
                loading.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // _qr_url is non-empty only when onSuccess ran, so this branch separates a
                // successful request from an error or a cancellation.
                if (!TextUtils.isEmpty(_qr_url)) {
                    qr_url = _qr_url;
                    // This binds the full URL into iv2code using the shared options.
                    x.image().bind(iv2code, qr_url, qrImageOptions);
                }else{
                    ToastUtils.showToast(getApplicationContext(), "群二维码获取失败，请退出当前页面重新进入");
                }
                loading.dismiss();
            }
        });
    }

    /**
     * 保存图片至相册并通知相册更新
     */
    public void saveImageToGallery(Bitmap bitmap) {
        // 保存图片至指定路径
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MKM_Images";
        // Images go to an MKM_Images folder at the root of external storage, and mkdir creates
        // only that last folder.
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // A millisecond timestamp gives each save its own file name.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showToast(getApplicationContext(), "保存失败");
            // If the file cannot be opened, the save ends before the gallery steps run.
            return;
        } catch (IOException e) {
            // Other write errors are only logged, and the gallery steps below still run.
            e.printStackTrace();
        }

        // 通知相册更新
        try {
            // insertImage adds the written file to the MediaStore image collection, using fileName
            // as its title.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The scan broadcast asks the media scanner to index the file at its own path as well.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));
        ToastUtils.showToast(getApplicationContext(), "保存成功");
    }
}
