/*
 * Full-screen pager for the images listed in the "img_path_list" extra, opening at the "index"
 * extra, with a row of small dot buttons that marks the current page. PictureAdapter reports loads
 * and gestures through PicturesListener: load events drive the shared loading dialog, a tap closes
 * the activity, and a long press opens ImageOperationDialog. That dialog offers three actions:
 * send the image to a friend, save it to the gallery, or collect it through CircleData. pageindex,
 * kept current by onPageSelected, tells the save and collect actions which path to use, while the
 * send action uses the URL passed in with the long press.
 */
package cn.zenribex.mkm.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.common.util.GotoShare;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.util.StatusBarUtil;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.common.widget.HackyViewPager;
import cn.zenribex.mkm.common.widget.dialog.ImageOperationDialog;
import cn.zenribex.mkm.common.widget.dialog.SelectFriendesDialog;
import cn.zenribex.mkm.common.widget.listener.ImageOperationListener;
import cn.zenribex.mkm.common.widget.listener.PicturesListener;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.ShareMessageData;
import cn.zenribex.mkm.model.datasources.CircleData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.adapter.PictureAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class PicturesBrowse extends BaseActivity {
    @BindView(R.id.pagertitle)
    PagerTitleStrip pagertitle;
    @BindView(R.id.vp_imgages)
    HackyViewPager vpImgages;
    @BindView(R.id.ll_pager_num)
    LinearLayout   llPagerNum;
    /**
     * One cancelable dialog shared by image loading and all three actions.
     */
    Dialog loading;
    PictureAdapter adapter;
    List<String> img_path_list;
    int type = 0;
    /**
     * Member id passed to CircleData.collectImg together with the image path.
     */
    String from_member_id = "";
    /**
     * Position in img_path_list of the page on screen; it starts at the "index" extra (default 0)
     * and is updated by onPageSelected.
     */
    private int     pageindex = 0;
    /**
     * The dot currently drawn as selected; onPageScrolled sets it back to the normal drawable
     * before marking the next dot.
     */
    private Button  mPreSelectedBt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(PicturesBrowse.this, 0xff000000, false);
        setContentView(R.layout.activity_pictures_browse);
        ButterKnife.bind(this);
        loading = new LoadingDialog(PicturesBrowse.this).setDialogCancelable(true).setMessage("请稍候...");
        // The adapter and the dot loop below both use this list.
        img_path_list = getIntent().getStringArrayListExtra("img_path_list");
        type = getIntent().getIntExtra("type", 0);
        from_member_id = getIntent().getStringExtra("from_member_id");
        pageindex = getIntent().getIntExtra("index", 0);
        adapter = new PictureAdapter(PicturesBrowse.this, img_path_list);
        vpImgages.setAdapter(adapter);
        // Size limits for the image being sent; GlobalData.ImageMaxHeight is formatted with the
        // width and then the height.
        final int img_width = GlobalData.metricsConfig.CIRCLE_SINGER_HT_IMAGE_MAX_WIDTH;
        final int img_height = GlobalData.metricsConfig.CIRCLE_SINGER_ST_IMAGE_MAX_HEIGHT;
        adapter.setPicturesListener(new PicturesListener() {
            @Override
            public void onLoadStart() {
                loading.show();
            }
            @Override
            public void onLoadFinish() {
                loading.dismiss();
            }
            @Override
            public void onLoadFail() {
                ToastUtils.showToast(getApplicationContext(), "大图加载失败");
                loading.dismiss();
            }
            @Override
            public void onLongClickPictures(final String file_url) {
                final ImageOperationDialog imageOperationDialog = new ImageOperationDialog();
                imageOperationDialog.setImageOperationListener(new ImageOperationListener() {
                    @Override
                    public void onClickSendFrined() {
                        imageOperationDialog.dismiss();
                        String loadUrl = file_url;
                        // Size parameters are appended only to a non-empty URL that does not
                        // already contain "x-oss-process", so a URL that already has processing
                        // parameters does not get a second set.
                        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.contains("x-oss-process")) {
                            loadUrl = loadUrl + String.format(GlobalData.ImageMaxHeight, img_width, img_height);
                        }
                        loading.show();
                        // With a CacheCallback, onCache gets a cached file first, and returning
                        // true accepts it without a download.
                        x.image().loadFile(loadUrl, new ImageOptions.Builder().build(), new Callback.CacheCallback<File>() {
                            @Override
                            public boolean onCache(File file) {
                                SelectFriendesDialog selectFriendesDialog = new SelectFriendesDialog();
                                ShareMessageData shareMessageData = new ShareMessageData();
                                shareMessageData.setType(2);
                                // An existing file is copied into GlobalData.ACCOUNT_DIR under its
                                // own name, and the copy's path is shared as a type-2 message
                                // through SelectFriendesDialog.
                                if (file.exists()) {
                                    String file_path = GlobalData.ACCOUNT_DIR;
                                    GotoShare.Copy(file, file_path + file.getName());
                                    String url = file_path + file.getName();
                                    shareMessageData.setUrl(url);
                                    selectFriendesDialog.setShareMessage(shareMessageData);
                                    selectFriendesDialog.show(getFragmentManager(), "share");
                                }
                                loading.dismiss();
                                // Returning false for a missing file lets the loader go on to
                                // download it.
                                return file.exists();
                            }
                            @Override
                            public void onSuccess(File file) {
                                // Null when onCache above trusted the cached file.
                                if (file != null) {
                                    Log.i("wewwe?", file.getName());
                                    // Sends the downloaded file through the same copy-and-share
                                    // steps as a cached one.
                                    onCache(file);
                                }
                            }
                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                System.out.println("获取图片地址2222" + ex);
                            }
                            @Override
                            public void onCancelled(Callback.CancelledException cex) {
                                System.out.println("获取图片地址 onCancelled" + cex);
                            }
                            @Override
                            public void onFinished() {
                                // Closes the dialog after every outcome, including error and
                                // cancel.
                                loading.dismiss();
                            }
                        });
                    }
                    @Override
                    public void onClickSaveImg() {
                        ImageOptions imageOptions = new ImageOptions.Builder().setParamsBuilder(new BaseImageParams()).build();
                        // Saves the current page's image, not the long-pressed URL.
                        x.image().loadDrawable(img_path_list.get(pageindex), imageOptions, new Callback.CommonCallback<Drawable>() {
                            @Override
                            public void onSuccess(Drawable result) {
                                if (result != null) {
                                    // The Bitmap comes from the BitmapDrawable; saveImageToGallery
                                    // shows and dismisses the loading dialog itself.
                                    BitmapDrawable bitmapDrawable = (BitmapDrawable) result;
                                    Bitmap bitmap = bitmapDrawable.getBitmap();
                                    saveImageToGallery(bitmap);
                                }
                            }
                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                loading.dismiss();
                            }
                            @Override
                            public void onCancelled(Callback.CancelledException cex) {
                            }
                            @Override
                            public void onFinished() {
                            }
                        });
                        // The operation dialog closes right away, before the image load returns.
                        imageOperationDialog.dismiss();
                    }
                    @Override
                    public void onClickCollection() {
                        loading.show();
                        // Collects the current page's image under from_member_id; onFinished
                        // closes both dialogs whatever the result.
                        CircleData.getInstance().collectImg(from_member_id, img_path_list.get(pageindex), new Callback.CommonCallback<BaseJson<String>>() {
                            @Override
                            public void onSuccess(BaseJson<String> result) {
                                ToastUtils.showToast(getApplicationContext(), "收藏成功");
                            }
                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                ToastUtils.showToast(getApplicationContext(), "收藏失败");
                            }
                            @Override
                            public void onCancelled(Callback.CancelledException cex) {
                            }
                            @Override
                            public void onFinished() {
                                loading.dismiss();
                                imageOperationDialog.dismiss();
                            }
                        });
                    }
                });
                // Shown with the support fragment manager, while the share dialog above uses
                // getFragmentManager.
                imageOperationDialog.show(getSupportFragmentManager(), "image_browse");
            }
            @Override
            public void onClickPictures() {
                finish();
            }
        });
        // Adds one 5dp dot per image with 2px side margins, and gives the dot at the starting
        // index the origin drawable. After the loop, mPreSelectedBt points to the last dot.
        for (int i = 0; i < img_path_list.size(); i++) {
            Button button = new Button(this);
            LinearLayout.LayoutParams imageparams = new LinearLayout.LayoutParams(Util.dip2px(this, 5), Util.dip2px(this, 5));
            imageparams.setMargins(2, 0, 2, 0);
            button.setLayoutParams(imageparams);
            mPreSelectedBt = button;
            if (i == pageindex) button.setBackgroundResource(R.drawable.origin);
            else button.setBackgroundResource(R.drawable.origin_normal);
            llPagerNum.addView(button);
        }
        vpImgages.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                if (mPreSelectedBt != null) {
                    LinearLayout.LayoutParams imageparams = (LinearLayout.LayoutParams) mPreSelectedBt.getLayoutParams();
                    imageparams.width = Util.dip2px(PicturesBrowse.this, 5);
                    imageparams.height = Util.dip2px(PicturesBrowse.this, 5);
                    mPreSelectedBt.setLayoutParams(imageparams);
                    mPreSelectedBt.setBackgroundResource(R.drawable.origin_normal);
                }
                Button b = (Button) llPagerNum.getChildAt(i);
                LinearLayout.LayoutParams imageparams = (LinearLayout.LayoutParams) b.getLayoutParams();
                imageparams.width = Util.dip2px(PicturesBrowse.this, 5);
                imageparams.height = Util.dip2px(PicturesBrowse.this, 5);
                b.setLayoutParams(imageparams);
                b.setBackgroundResource(R.drawable.origin);
                mPreSelectedBt = b;
            }
            @Override
            public void onPageSelected(int i) {
                // Keeps pageindex current for the save and collect actions.
                pageindex = i;
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        vpImgages.setCurrentItem(pageindex);
    }
    /**
     * Writes the bitmap as a JPEG at quality 100 into MKM_Images under external storage, named by
     * a millisecond timestamp plus ".jpg", then adds it to MediaStore and asks the media scanner
     * to index it.
     */
    public void saveImageToGallery(Bitmap bmp) {
        loading.show();
        File appDir = new File(Environment.getExternalStorageDirectory(), "MKM_Images");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            loading.dismiss();
            ToastUtils.showToast(getApplicationContext(), "保存失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            loading.dismiss();
            ToastUtils.showToast(getApplicationContext(), "保存失败");
            return;
        }
        try {
            // insertImage adds a copy to the system gallery; if it fails, the error is only
            // logged, and the scan broadcast and success toast still run.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath()));
        sendBroadcast(intent);
        loading.dismiss();
        ToastUtils.showToast(getApplicationContext(), "保存成功");
    }
}
