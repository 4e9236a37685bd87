/*
 * Turns one ShareMessageData into a Tencent IM message and sends it. gotoShare uses the data's
 * integer type to pick the element in one switch: text, image, video or a web card. It then sends
 * the message to a group or one-to-one conversation named by id. The result arrives only through
 * the callback given to the constructor. Each call builds and sends a fresh message, so calling
 * gotoShare twice sends the share twice.
 */
package cn.zenribex.mkm.common.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import cn.zenribex.im.model.CustomData;
import cn.zenribex.im.model.MessageData;
import cn.zenribex.mkm.model.ShareMessageData;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSnapshot;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.TIMVideo;
import com.tencent.imsdk.TIMVideoElem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShareData {
    private ShareMessageData data;
    private TIMValueCallBack<TIMMessage> messageTIMValueCallBack;
    private String id;
    private boolean isGroup;
    /**
     * These constants are compared against data.getType(). A type with no matching case adds no
     * element before the send below.
     */
    private final int TEXTMESSAGE = 1; //文本
    private final int PICMESSAGE = 2; //图片
    private final int VIDEOMESSAGE = 3; //视频
    private final int WEBMESSAGE = 4; //网页
    private final int VOICEMESSAGE = 5; //语音

    public ShareData(ShareMessageData data, String id, boolean isGroup, TIMValueCallBack<TIMMessage> messageTIMValueCallBack) {
        this.data = data;
        this.id = id;
        this.isGroup = isGroup;
        this.messageTIMValueCallBack = messageTIMValueCallBack;
    }

    public void gotoShare() {
        TIMMessage message = new TIMMessage();
        switch (data.getType()) {
            case TEXTMESSAGE:
                TIMTextElem timTextElem = new TIMTextElem();
                // For text shares, the url field carries the message text itself.
                timTextElem.setText(data.getUrl());
                message.addElement(timTextElem);
                break;
            case PICMESSAGE:
                TIMImageElem timImageElem = new TIMImageElem();
                // The url is used as the local file path of the image.
                timImageElem.setPath(data.getUrl());
                timImageElem.setLevel(0);
                message.addElement(timImageElem);
                break;
            case VIDEOMESSAGE:
                TIMVideoElem timVideoElem = new TIMVideoElem();
                // The same path is also the source for the thumbnail and the duration below.
                timVideoElem.setVideoPath(data.getUrl());
                // The thumbnail is written to a file named by the current time to the second, so
                // two shares in the same second get the same name. If ThumbnailUtils returns
                // null, no thumbnail file is written and the snapshot size is left unset.
                Bitmap bitmap1 = ThumbnailUtils.createVideoThumbnail(data.getUrl(), MediaStore.Images.Thumbnails.MINI_KIND);
                String path = bitmap1 != null ? FileUtil.createFile(bitmap1, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())) : null;
                timVideoElem.setSnapshotPath(path);
                TIMSnapshot timSnapshot = new TIMSnapshot();
                timSnapshot.setType("PNG");
                if (bitmap1 != null) {
                    timSnapshot.setHeight(bitmap1.getHeight());
                    timSnapshot.setWidth(bitmap1.getWidth());
                }
                TIMVideo timVideo = new TIMVideo();
                timVideo.setType("MP4");
                // The duration comes from reading the same file through MediaUtil.
                timVideo.setDuaration(MediaUtil.getInstance().getDuration(data.getUrl()));
                timVideoElem.setSnapshot(timSnapshot);
                timVideoElem.setVideo(timVideo);
                message.addElement(timVideoElem);
                break;
            case WEBMESSAGE:
                TIMCustomElem timCustomElem = new TIMCustomElem();
                CustomData customData = new CustomData();
                customData.setType("message");
                customData.setOption("web");
                MessageData messageData = new MessageData();
                // The card title is taken from the url field, while weburl fills both the link and
                // the open_type_var target.
                messageData.setC_title(data.getUrl());
                messageData.setC_logo(data.getWebpicurl());
                messageData.setC_url(data.getWeburl());
                messageData.setShow_type(2);
                messageData.setOpen_type(60);
                messageData.setOpen_type_var(data.getWeburl());
                messageData.setC_other(new MessageData.COtherBean());
                List<MessageData> messageDataList = new ArrayList<>();
                messageDataList.add(messageData);
                customData.setInfo(messageDataList);
                // The card is serialized with Gson and encoded with the platform default charset,
                // since getBytes is called without one.
                String jsonData = new Gson().toJson(customData);
                timCustomElem.setData(jsonData.getBytes());
                message.addElement(timCustomElem);
                break;
        }

        // isGroup decides whether id is treated as a group id or as the peer of a C2C
        // conversation. Both branches pass the same callback, which receives either the sent
        // message or an error.
        if (isGroup) {
            TIMManager.getInstance().getConversation(TIMConversationType.Group, id).sendMessage(message, messageTIMValueCallBack);
        } else {
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, id).sendMessage(message, messageTIMValueCallBack);
        }

    }
}
