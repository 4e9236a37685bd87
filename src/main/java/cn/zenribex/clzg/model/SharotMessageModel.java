/*
 * Builds a display summary from a Tencent IM user profile and a message. The constructor copies
 * the name, avatar, id and timestamp from the profile and message, turns the message into preview
 * text with getMessage, and reads the identity tags with setIdent. On every call, getFaceUrl
 * rewrites the stored avatar into a full image URL through getAvatar, using the GlobalData base
 * URL and size parameters. The profile must not be null; a null message gives an empty preview and
 * a null time.
 */
package cn.zenribex.clzg.model;

import android.text.TextUtils;
import android.util.Log;

import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.CustomMessage;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;

import java.io.Serializable;
import java.nio.charset.Charset;

public class SharotMessageModel implements Serializable {

    private TIMUserProfile profile;
    private String message;
    private String faceUrl;
    private String userName;
    private String time;
    private String userId;
    private int unreadNum;

    private String identification_type;
    private String identification_status;

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public String getIdentification_type() {
        return identification_type;
    }

    public String getIdentification_status() {
        return identification_status;
    }

    public TIMUserProfile getProfile() {
        return profile;
    }

    public String getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }

    public String getUserName() {
        return userName;
    }

    public String getTime() {
        return time;
    }

    public String getFaceUrl() {
        // The converted URL is stored back into faceUrl. A result starting with "http" then passes
        // through unchanged, so repeated calls do not prefix it twice.
        faceUrl = getAvatar(faceUrl);
        return faceUrl;
    }

    /**
     * Every field except message is read from profile, so profile must be non-null; message may be
     * null.
     */
    public SharotMessageModel(TIMUserProfile profile, TIMMessage message) {
        this.profile = profile;
        this.message = getMessage(message);
        this.faceUrl = profile.getFaceUrl();
        this.userName = profile.getNickName();
        if (message != null) {
            // Concatenating with "" turns the timestamp into decimal text; time stays null when
            // there is no message.
            this.time = "" + message.timestamp();
        }
        this.userId = profile.getIdentifier();
        setIdent(profile);


    }

    /**
     * 获取消息显示
     *
     * @return 消息对应的字符串描述
     */
    private String getMessage(TIMMessage last) {
        StringBuilder message = new StringBuilder();
        if (last == null) {
            return "";
        }
        // Text and face elements are appended in order. The first image, sound, custom or video
        // element ends the loop and replaces everything collected so far; for example, text "hi"
        // followed by an image gives "[图片]".
        for (int i = 0; i < last.getElementCount(); ++i) {
            Log.i("type", last.getElement(i).getType().toString());
            TIMElem elem = last.getElement(i);

            switch (elem.getType()) {
                case Face:
                    TIMFaceElem faceElem = (TIMFaceElem) elem;
                    byte[] value = faceElem.getData();
                    // Face data is decoded as UTF-8, and a face element without data adds nothing.
                    if (value != null) {
                        message.append(new String(value, Charset.forName("UTF-8")));
                    }
                    break;
                case Text:
                    message.append(((TIMTextElem) elem).getText());
                    break;
                case Image:
                    message = new StringBuilder("[图片]");
                    return message.toString();
                case Sound:
                    message = new StringBuilder("[语音]");
                    return message.toString();
                case Custom:
                    CustomMessage customMessage = new CustomMessage(last);
                    // Reads element 0 rather than element i, so this cast requires the message's
                    // first element to be a TIMCustomElem.
                    TIMCustomElem customElem = (TIMCustomElem) last.getElement(0);
                    // A non-empty description becomes the label, e.g. "card" gives "[card]".
                    // Otherwise the first c_title in the custom data's info list is returned, and
                    // with no info the preview is empty.
                    if (!customElem.getDesc().isEmpty()) {
                        message = new StringBuilder("[" + customElem.getDesc() + "]");
                    } else {
                        if (!ArrayUtil.isEmpty(customMessage.getCustomData().getInfo())) {
                            return customMessage.getCustomData().getInfo().get(0).getC_title();
                        } else {
                            message = new StringBuilder();
                        }

                    }
                    return message.toString();
                case Video:
                    message = new StringBuilder("[小视频]");
                    return message.toString();
                // Element types not listed add nothing to the preview.
                default:
                    break;
            }


        }
        return message.toString();
    }

    /**
     * avatar must not be null, because startsWith runs before the emptiness check.
     */
    private String getAvatar(String avatar) {

        if (avatar.startsWith("http")) return avatar;

        int width = GlobalData.metricsConfig.CIRCLE_SINGER_HT_IMAGE_MAX_WIDTH;
        int height = GlobalData.metricsConfig.CIRCLE_SINGER_ST_IMAGE_MAX_HEIGHT;
        // The size parameters are formatted from the GlobalData template with the configured
        // maximum width and height, and are appended after the path.
        String params = String.format(GlobalData.ImageMaxHeight, Integer.valueOf(width), Integer.valueOf(height));
        if (!TextUtils.isEmpty(avatar)) {
            // Every non-empty path not starting with "/upload/" gets the base URL prefixed, since
            // the last test already covers "upload/" and "Uploads/". For example, "upload/a.jpg"
            // becomes base + "upload/a.jpg" + params, while "/upload/a.jpg" is returned as is.
            if (avatar.startsWith("upload/") || avatar.startsWith("Uploads/") || !avatar.startsWith("/upload/")) {
                return GlobalData.OOSImageBaseUrl + avatar + params;
            }
        }
        return avatar;

    }

    /**
     * Custom profile entries arrive as bytes and are decoded with the platform default charset. A
     * missing IdentT entry sets type to "0", a missing IdentS leaves status null, and with no
     * custom info map both stay null.
     */
    private void setIdent(TIMUserProfile profile) {
        if (profile.getCustomInfo() != null) {
            byte[] identS = profile.getCustomInfo().get("Tag_Profile_Custom_IdentS");
            if (identS != null) {
                identification_status = new String(identS);
            }
            byte[] identT = profile.getCustomInfo().get("Tag_Profile_Custom_IdentT");
            if (identT != null) {
                identification_type = new String(identT);
            } else {
                identification_type = "0";
            }
        }
    }
}
