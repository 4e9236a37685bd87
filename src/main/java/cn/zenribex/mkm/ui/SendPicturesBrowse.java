/*
 * Full-screen pager for browsing a list of image paths passed in by the launching intent, opening
 * at a given index, with a row of small dot buttons under it that follows the scrolling page. The
 * field pageindex is the shared state: onPageSelected keeps it on the page shown, and the result
 * button, save and collect all read it. A tap closes the screen, and the title bar's text button
 * closes it while returning the current index. A long press opens an action dialog whose send,
 * save and collect handlers load the image through xUtils and pass it to sharing, to
 * saveImageToGallery or to a collect request.
 */
package cn.zenribex.mkm.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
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
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.common.widget.HackyViewPager;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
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

public class SendPicturesBrowse extends BaseActivity {
    @BindView(R.id.pagertitle)
    PagerTitleStrip pagertitle;
    @BindView(R.id.vp_imgages)
    HackyViewPager vpImgages;
    @BindView(R.id.ll_pager_num)
    LinearLayout llPagerNum;
    @BindView(R.id.ttb_pictures_browse)
    TemplateTitleBar ttbPicturesBrowse;

    /**
     * Paths from the "img_path_list" extra; the adapter, the dot row and the save and collect
     * actions all read it, so the caller must supply it or onCreate fails on size().
     */
    List<String> img_path_list;
    int type = 0;
    PictureAdapter adapter;

    String from_member_id = "";//发朋友圈id  收藏用

    /**
     * Dot currently drawn as selected; onPageScrolled redraws it as normal before it highlights
     * the next one.
     */
    private Button mPreSelectedBt;
    private int pageindex = 0;//当前默认选择第几个图片
    /**
     * Set by saveImageToGallery only after the JPEG is fully written; the save callback reads it
     * right after that call to decide whether to show the success toast.
     */
    private boolean mImageSaved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_pictures_browse);
        ButterKnife.bind(this);
        img_path_list = getIntent().getStringArrayListExtra("img_path_list");
        type = getIntent().getIntExtra("type", 0);
        from_member_id = getIntent().getStringExtra("from_member_id");
        // A missing "index" extra means the first image; the value is used as both page and dot
        // position without a range check.
        pageindex = getIntent().getIntExtra("index", 0);
        adapter = new PictureAdapter(this, img_path_list);
        vpImgages.setAdapter(adapter);
        // Returns the index of the page on screen to the caller as "del_position" with RESULT_OK,
        // set before finish so onActivityResult receives it.
        ttbPicturesBrowse.setTextButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("del_position", pageindex);
                setResult(RESULT_OK, intent);
                finish();
            }
        });


        adapter.setPicturesListener(new PicturesListener() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadFinish() {

            }

            @Override
            public void onLoadFail() {

            }

            @Override
            public void onClickPictures() {
                finish();
            }

            // The send action uses the pressed picture's own file_url, while save and collect use
            // img_path_list.get(pageindex), the page that onPageSelected last recorded.
            @Override
            public void onLongClickPictures(final String file_url) {
                final ImageOperationDialog imageOperationDialog = new ImageOperationDialog();
                imageOperationDialog.setImageOperationListener(new ImageOperationListener() {
                    @Override
                    public void onClickSendFrined() {
                        imageOperationDialog.dismiss();
                        // Resolves file_url to a local cached file; all of the work happens in
                        // onCache, so sharing goes ahead only when xUtils hands back a cached
                        // copy, and onSuccess does nothing.
                        x.image().loadFile(file_url, new ImageOptions.Builder().build(), new Callback.CacheCallback<File>() {
                            @Override
                            public boolean onCache(File result) {
                                SelectFriendesDialog selectFriendesDialog = new SelectFriendesDialog();
                                ShareMessageData shareMessageData = new ShareMessageData();
                                shareMessageData.setType(2);
                                // The cached file is copied into the account directory under its
                                // own name, and the copied path, not the cache path, becomes the
                                // message URL; if the file is gone, no share dialog appears.
                                if (result.exists()) {
                                    String filepath = GlobalData.ACCOUNT_DIR;
                                    GotoShare.Copy(result, filepath + result.getName());
                                    shareMessageData.setUrl(filepath + result.getName());
                                    selectFriendesDialog.setShareMessage(shareMessageData);
                                    selectFriendesDialog.show(getFragmentManager(), "share");
                                }
                                // Returning false tells xUtils not to treat the cached copy as
                                // final, so it may go on loading and call onSuccess, which is
                                // empty here.
                                return false;
                            }

                            @Override
                            public void onSuccess(File result) {

                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                System.out.println("获取图片地址" + ex);
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                System.out.println("获取图片地址 onCancelled" + cex);
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
                    }

                    @Override
                    public void onClickSaveImg() {
                        ImageOptions cookieOptions = new ImageOptions.Builder().setParamsBuilder(new BaseImageParams()).build();

                        // Loads the current page's image with parameters built by BaseImageParams;
                        // the result is cast to BitmapDrawable, so any other Drawable type would
                        // throw in onSuccess.
                        x.image().loadDrawable(img_path_list.get(pageindex), cookieOptions, new Callback.CommonCallback<Drawable>() {
                            @Override
                            public void onSuccess(Drawable result) {
                                if(result!=null){
                                    BitmapDrawable bitmapDrawable = (BitmapDrawable) result;
                                    saveImageToGallery(bitmapDrawable.getBitmap());
                                    if (mImageSaved) {
                                        ToastUtils.showToast(getApplicationContext(), "保存成功");
                                    }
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
                        // The dialog closes as soon as the load starts, not when it ends; writing
                        // the file and showing the toast happen later in onSuccess.
                        imageOperationDialog.dismiss();

                    }

                    @Override
                    public void onClickCollection() {
                        // Sends from_member_id with the current page's path; only success gives
                        // feedback, and errors or cancellations pass silently.
                        CircleData.getInstance().collectImg(from_member_id, img_path_list.get(pageindex), new Callback.CommonCallback<BaseJson<String>>() {
                            @Override
                            public void onSuccess(BaseJson<String> result) {
                                ToastUtils.showToast(getApplicationContext(), "收藏成功");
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
                imageOperationDialog.show(getSupportFragmentManager(), "image_browse");
            }
        });

        // One 5dp square button per image with 2px side margins; the one at pageindex gets
        // R.drawable.origin and the rest origin_normal. Example: four images and index 2 highlight
        // the third dot. When the loop ends, mPreSelectedBt points at the last button it created.
        for (int i = 0; i < img_path_list.size(); i++) {
            Button bt = new Button(this);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(Util.dip2px(this, 5f), Util.dip2px(this, 5f));
            mParams.setMargins(2, 0, 2, 0);
            bt.setLayoutParams(mParams);
            mPreSelectedBt = bt;
            if (i == pageindex) {
                bt.setBackgroundResource(R.drawable.origin);
            } else {
                bt.setBackgroundResource(R.drawable.origin_normal);
            }
            llPagerNum.addView(bt);
        }

        vpImgages.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // onPageScrolled fires over and over during a drag, with i as the leftmost visible
                // page, so the highlight stays on the page being left until the next one settles;
                // each time, the size is set back to 5dp.
                if (mPreSelectedBt != null) {
                    LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) mPreSelectedBt.getLayoutParams();
                    mParams.width = Util.dip2px(SendPicturesBrowse.this, 5f);
                    mParams.height = Util.dip2px(SendPicturesBrowse.this, 5f);
                    mPreSelectedBt.setLayoutParams(mParams);
                    mPreSelectedBt.setBackgroundResource(R.drawable.origin_normal);
                }
                // getChildAt(i) relies on the dots being added one per image in list order, so
                // child i matches page i.
                Button bt2 = (Button) llPagerNum.getChildAt(i);
                LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) bt2.getLayoutParams();
                mParams.width = Util.dip2px(SendPicturesBrowse.this, 5f);
                mParams.height = Util.dip2px(SendPicturesBrowse.this, 5f);
                bt2.setLayoutParams(mParams);
                bt2.setBackgroundResource(R.drawable.origin);
                mPreSelectedBt = bt2;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                // After onCreate this is the only place that changes pageindex; the result button,
                // save and collect read it.
                pageindex = i;
            }
        });
        // Jumps to the requested start page once the dots and listener are in place.
        vpImgages.setCurrentItem(pageindex);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named after the current time in milliseconds into
     * MKM_Images under the external storage root, then registers it with the media store and the
     * media scanner. mkdir creates only that single directory level.
     */
    public void saveImageToGallery(Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "MKM_Images");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // Cleared first so that a failed write leaves it false, which makes this method return
        // early and makes the caller skip the toast.
        mImageSaved = false;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            mImageSaved = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!mImageSaved) {
            return;
        }

        // 其次把文件插入到系统图库
        try {
            // Runs only when the write above succeeded.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            // A failed insert is only logged; the scan broadcast below still runs for the written
            // file.
            e.printStackTrace();
        }
        // 最后通知图库更新
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));
    }

}
