/*
 * Wraps an IM message whose first element is an image, either built here from a local file path or
 * taken from a received TIMMessage; save and the gallery scan read element 0, so the image must
 * sit there. getSummary adds a sender prefix in group chats, and save fetches the original-size
 * image into the app's external download folder. The static getThumb decodes a small EXIF-rotated
 * bitmap, and showThumb loads an image into a view scaled by 1.5. getLocalImageList opens a
 * scrolling gallery of the conversation's images at the tapped one, while navToImageview opens one
 * cached file, downloading it first.
 */
package cn.zenribex.mkm.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.im.model.Message;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.common.util.FileUtil;
import cn.zenribex.mkm.ui.ImageViewActivity;
import cn.zenribex.mkm.ui.ImageViewScrollActivity;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.conversation.ProgressInfo;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 图片消息。
 */
public class ImageMessage extends Message {
    private static final String TAG = "ImageMessage";

    /**
     * Per-instance guard for navToImageview: set before a download starts and cleared by either
     * callback, so calls during a download only show a toast instead of starting a second fetch.
     */
    private boolean isDownloading;

    /**
     * 参考TIMImageElem的level字段。不知道用什么就取1。
     * @param path 图片路径
     */
    public ImageMessage(String path){
        this(path ,false);
    }

    /**
     * 参考TIMImageElem的level字段。不知道用什么就取1。
     * @param path 图片路径
     * @param flag 为true时level取0，否则取1
     */
    public ImageMessage(String path, boolean flag){
        this.message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        elem.setLevel(flag ? 0 : 1 );
        // The image element becomes the message's sole element, index 0, which is where save()
        // looks for it.
        message.addElement(elem);
    }

    public ImageMessage(TIMMessage message){
        this.message = message;
    }

    @Override
    public String getSummary() {
        final StringBuilder result = new StringBuilder();
        // Only group conversations get a sender prefix; in any other conversation the summary is
        // just the image resource string.
        if(message.getConversation().getType() == TIMConversationType.Group){
            final TIMGroupMemberInfo timGroupMemberInfo = message.getSenderGroupMemberProfile();
            if (timGroupMemberInfo != null && !TextUtils.isEmpty(timGroupMemberInfo.getNameCard())) {
                // A name card such as "Team lead" yields "Team lead:" directly before the image
                // text, with no space between.
                result.append(timGroupMemberInfo.getNameCard() + ":");
            } else {
                // Without a name card, the sender's member record kept on this device names him
                // at once, so the name is in the summary returned; a sender not kept there gets none.
                MemberModel member = MemberData.getInstance().getMemberByUserName(message.getSender());
                if (timGroupMemberInfo != null && member != null) {
                    FriendShipModel user = new FriendShipModel();
                    user.setInfo(member);
                    result.append(user.getShowName() + ":");
                }
            }
        }
        result.append(MkmApplication.getInstance()
                .getApplicationContext().getString(R.string.summary_image));
        return result.toString();
    }

    @Override
    public void save() {
        // Assumes the first element is an image element; any other element type makes this cast
        // throw ClassCastException.
        TIMImageElem imageElem = ((TIMImageElem) message.getElement(0));

        for (TIMImage image : imageElem.getImageList()){
            // Only the Original variant is fetched; thumbnail and large variants in the list are
            // skipped.
            if (image.getType() == TIMImageType.Original){
                final String uuid = image.getUuid();
                // The file is named by the image uuid directly under the app-specific external
                // Download directory, so a given uuid maps to one path.
                String path = MkmApplication.getInstance().getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + uuid;
                image.getImage(path, new TIMValueCallBack<ProgressInfo>() {
                    @Override
                    public void onError(int code, String desc)
                    {//获取图片失败
                        //错误码code和错误描述desc，可用于定位请求失败原因
                    }
                    @Override
                    public void onSuccess(ProgressInfo result)
                    {
                    }
                },new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                    }
                    @Override
                    public void onSuccess() {//离线图片接收完成
                    }
                });
            }
        }

    }

    /**
     * Decodes filePath in two passes, a bounds-only pass for the source size and then a pixel
     * decode with a power-of-two inSampleSize, and afterwards rotates by the EXIF orientation tag;
     * returns null when the EXIF data cannot be read.
     */
    public static Bitmap getThumb(String filePath){
        int be = 1;
        int newWidth = 0;
        int newHeight = 0;
        int max = 198;
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 不去真的解析图片，只是获取图片的头部信息，包含宽高等；
        newOpts.inJustDecodeBounds = true;

        Bitmap thumbNail = BitmapFactory.decodeFile(filePath, newOpts);

        int srcWidth = newOpts.outWidth;//获取图片宽度
        int srcHeight = newOpts.outHeight; //获取图片高度
        // The longer side is fitted to max and the other is scaled in proportion, multiplying
        // before dividing to keep integer precision: 4000x3000 gives a 198x148 target, 3000x4000
        // gives 148x198, and a square source takes the else branch.
        if( srcWidth > srcHeight){
            newWidth = max;
            newHeight = max * srcHeight / srcWidth;
        } else {
            newWidth = srcWidth * max / srcHeight;//以图片高为标准
            newHeight = max;
        }
        // The sample rate doubles while half the subsampled size still exceeds the target on both
        // axes, so after any doubling both decoded sides stay above the target; for 4000x3000
        // against 198x148 it runs 1, 2, 4, 8, 16 and stops because 1500/16=93 is not above 148,
        // decoding roughly 250x187.
        if (srcHeight > newHeight || srcWidth > newWidth) {
            int heightRatio = srcHeight / 2;
            int widthRatio = srcWidth / 2;
            while (heightRatio / be > newHeight && widthRatio / be > newWidth) {
                be *= 2;
            }
        }
        Bitmap bitmap = null;
        try {
            //读取图片
            newOpts.inSampleSize = be;//采样率
            newOpts.inJustDecodeBounds = false;
            Matrix matrix = new Matrix();
            bitmap = BitmapFactory.decodeFile(filePath, newOpts);
            float degree = 0.0f;
            //读取图片属性：旋转的角度
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three rotation tags change the matrix; any other orientation value leaves
            // it as identity.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    matrix.postRotate(degree);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    matrix.postRotate(degree);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    matrix.postRotate(degree);
                    break;
            }
            // For a 90 or 270 degree tag, the result's width and height are swapped relative to
            // the decoded bitmap.
            bitmap =  Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),matrix,true);
        } catch (IOException e) {
            // An unreadable EXIF block discards the already decoded bitmap and returns null.
            return null;
        }
        return bitmap;
    }

    /**
     * Shows the image at the path FileUtil.getNewImagePath derives from filePath in ivThum, with
     * center crop and a corner radius of 8, and lets the view size itself to its content.
     */
    public void showThumb(final ImageView ivThum, String filePath){
        ivThum.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ivThum.setLayoutParams(param);
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setRadius(8)
                .setIgnoreGif(false)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        x.image().bind(ivThum, FileUtil.getNewImagePath(filePath), imageOptions, new Callback.CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable result) {
                // The loaded drawable is redrawn as a bitmap scaled by 1.5 on both axes from its
                // intrinsic size, so a 100x80 drawable is shown as a 150x120 bitmap.
                int width = result.getIntrinsicWidth();
                int height = result.getIntrinsicHeight();
                Bitmap oldBmp = FileUtil.drawableToBitmap(result);
                Matrix matrix = new Matrix();
                float scalWidth = 1.5f;
                float scalHeight = 1.5f;
                matrix.setScale(scalWidth, scalHeight);
                Bitmap newBmp = Bitmap.createBitmap(oldBmp, 0, 0, width, height, matrix, true);
                ivThum.setImageBitmap(newBmp);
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

    /**
     * Asks for 1000 local messages of this message's conversation. On success it opens
     * ImageViewScrollActivity with parallel thumbnail and original URL lists plus the position of
     * timImage among them; on failure it only logs and opens nothing.
     */
    public void getLocalImageList(TIMImage timImage, final Context context, final String from_member_id){
        final String imageId = timImage.getUuid();

        getMessage().getConversation().getLocalMessage(1000, null, new TIMValueCallBack<List<TIMMessage>>() {
            List<String> listImages;
            List<String> listLargeImages;
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "通过IM获取本地会话的消息列表失败，失败原因：" + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                listImages = new ArrayList<>();
                listLargeImages = new ArrayList<>();
                int idx = 0, i = 0;
                if (timMessages != null && !timMessages.isEmpty() && timMessages.size() > 0) {
                    idx = 0;
                    i = 0;
                    for (TIMMessage timMessage : timMessages) {
                        // Only each message's first element is checked, so a message whose image
                        // is not element 0 is left out of the gallery.
                        TIMElem elem = timMessage.getElement(0);

                        if (elem.getType() == TIMElemType.Image) {
                            TIMImageElem ele = (TIMImageElem) elem;

                            // Both lists are appended together for every image message with a
                            // non-empty image list, so index n in each list refers to the same
                            // message.
                            if(ele.getImageList().size() > 0) {
                                TIMImage timImageL = getThumbImage(ele.getImageList());
                                listImages.add(timImageL.getUrl());
                                listLargeImages.add(getOriginalImage(ele.getImageList()).getUrl());
                                // A match needs the clicked uuid minus its first two characters to
                                // contain the thumbnail uuid minus its first two characters; i
                                // counts only collected images, and a later match overwrites an
                                // earlier one.
                                if(imageId.substring(2).contains(timImageL.getUuid().substring(2))) {
                                    idx = i;
                                }
                                i++;
                            }

                        }
                    }
                }
                // The gallery opens even when nothing was collected, then with empty lists and idx
                // 0; idx also stays 0 when no uuid matched.
                Intent intent = new Intent(context, ImageViewScrollActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("imageList", (Serializable) listImages);
                bundle.putSerializable("imageLargeList", (Serializable) listLargeImages);
                intent.putExtra("from_member_id",from_member_id);
                intent.putExtra("idx", idx);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Starts no activity itself; that happens in getLocalImageList's success callback.
     */
    public void navToImageViewScroll(TIMImage timImage, final Context context, String from_id){
        getLocalImageList(timImage, context, from_id);
    }

    /**
     * Scans the whole list, so the last Thumb entry wins; with a null or empty list, or no Thumb
     * entry, a newly constructed TIMImage is returned rather than null.
     */
    public TIMImage getThumbImage(ArrayList<TIMImage> images) {
        TIMImage timImage = new TIMImage();
        if (images != null && images.size() > 0) {
            for (TIMImage image : images) {
                if (image.getType().equals(TIMImageType.Thumb)) {
                    timImage = image;
                }
            }
        }
        return timImage;
    }

    /**
     * Same scan as getThumbImage, keyed on the Original type, with the last match winning.
     */
    public TIMImage getOriginalImage(ArrayList<TIMImage> images) {
        TIMImage timImage = new TIMImage();
        if (images != null && images.size() > 0) {
            for (TIMImage image : images) {
                if (image.getType().equals(TIMImageType.Original)) {
                    timImage = image;
                }
            }
        }
        return timImage;
    }


    /**
     * Opens ImageViewActivity with the uuid as the file name when the cache already holds that
     * uuid, and otherwise downloads to FileUtil.getCacheFilePath first.
     */
    private void navToImageview(final TIMImage timImage, final Context context) {

        if( FileUtil.isCacheFileExist(timImage.getUuid())) {
            Intent intent = new Intent(context, ImageViewActivity.class);
            intent.putExtra("filename", timImage.getUuid());
            context.startActivity(intent);
        } else {
            // While this instance has a download pending, a further call only shows the
            // downloading toast.
            if( !isDownloading ) {
                ToastUtils.showToast(context.getApplicationContext(), MkmApplication.getInstance()
                .getApplicationContext().getString(R.string.imageDownloading));
                isDownloading = true;
                timImage.getImage(FileUtil.getCacheFilePath(timImage.getUuid()), new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e(TAG, "获取图片失败，错误码: " + code + " ，错误信息: " + desc);
                        ToastUtils.showToast(context.getApplicationContext(), MkmApplication.getInstance()
                                .getApplicationContext().getString(R.string.download_fail));
                        isDownloading = false;
                    }

                    @Override
                    public void onSuccess() {
                        // The flag is reset before navigating so a later call can download again,
                        // and the viewer receives the same uuid the cache check uses.
                        isDownloading = false;
                        Intent intent = new Intent(context, ImageViewActivity.class);
                        intent.putExtra("filename", timImage.getUuid());
                        context.startActivity(intent);
                    }
                });
            } else {
                ToastUtils.showToast(context.getApplicationContext(), MkmApplication.getInstance()
                .getApplicationContext().getString(R.string.downloading));
            }
        }

    }

}
