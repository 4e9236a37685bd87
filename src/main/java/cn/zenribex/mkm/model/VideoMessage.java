/*
 * Wraps an IM-SDK message whose first element is a video element, either one received from the SDK
 * or one built here from a local video file for sending. The building constructor makes a
 * thumbnail frame, stores it as a file, and records the frame's size and the file's duration on
 * the element. showVideo hands a downloaded file to the system player, and getSummary gives the
 * localized text shown in conversation lists.
 */
package cn.zenribex.mkm.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import cn.zenribex.im.model.Message;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.common.util.FileUtil;
import cn.zenribex.mkm.common.util.MediaUtil;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSnapshot;
import com.tencent.imsdk.TIMVideo;
import com.tencent.imsdk.TIMVideoElem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 小视频消息：第一个元素是 TIMVideoElem
 */
public class VideoMessage extends Message {

    /**
     * Wraps an existing SDK message as it is; nothing is read from it or checked here.
     */
    public VideoMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * 由本地视频文件构造一条待发送的消息：截一帧做封面(PNG)，时长取自文件
     */
    public VideoMessage(String videoPath) {
        message = new TIMMessage();
        TIMVideoElem elem = new TIMVideoElem();
        elem.setVideoPath(videoPath);
        // The thumbnail can be null, for example when the frame cannot be read; the message is
        // still built, but with no snapshot path and no size.
        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        TIMSnapshot snapshot = new TIMSnapshot();
        snapshot.setType("PNG");
        if (thumb != null) {
            // The timestamp in the name keeps thumbnails taken in different seconds from sharing a
            // file name.
            elem.setSnapshotPath(FileUtil.createFile(thumb, "VIDEO_THUMB_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date())));
            snapshot.setHeight(thumb.getHeight());
            snapshot.setWidth(thumb.getWidth());
        }
        TIMVideo video = new TIMVideo();
        video.setType("MP4");
        // The duration comes from the shared MediaUtil instance and is stored as the file reports
        // it.
        video.setDuaration(MediaUtil.getInstance().getDuration(videoPath));
        elem.setSnapshot(snapshot);
        elem.setVideo(video);
        message.addElement(elem);
    }

    /**
     * 用系统播放器播放已下载的视频
     */
    public void showVideo(String path, Context context) {
        // The file must sit under a path that the FileProvider with this authority exposes, or
        // getUriForFile throws before any player opens.
        Uri uri = FileProvider.getUriForFile(context, "cn.zenribex.mkm.provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        // The read grant lets the outside player open the content URI; NEW_TASK is needed when the
        // context passed in is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public String getSummary() {
        return MkmApplication.getInstance().getApplicationContext().getString(R.string.summary_video);
    }

    @Override
    public void save() {

    }
}
