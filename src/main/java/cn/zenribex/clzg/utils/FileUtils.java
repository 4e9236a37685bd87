/*
 * Builds object names for uploads to OSS, each ending in a random 32-character hex name (a UUID
 * with dashes removed) plus the lowercased extension of the local file. It also turns stored
 * relative paths into image URLs through FileUtil. No state is kept between calls.
 */
package cn.zenribex.clzg.utils;

import android.text.TextUtils;

import cn.zenribex.im.model.MemberModel;
import cn.zenribex.oss.utils.FileUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 上传文件的名称与图片地址
 */
public class FileUtils {

    /**
     * 上传到 OSS 的文件名：upload/年/月日/随机名.扩展名
     */
    public static String getUploadFileName(String localPath) {
        // The pattern puts the year in one folder and the month plus day in the next.
        String date = new SimpleDateFormat("yyyy/MMdd", Locale.CHINA).format(new Date());
        return "upload/" + date + "/" + UUID.randomUUID().toString().replace("-", "") + getExtension(localPath);
    }

    /**
     * 个人主页封面的上传文件名：upload/cover/用户id/随机名.扩展名
     */
    public static String getUploadMineCoverPath(String localPath) {
        String memberId = MemberModel.getInstance().getMember_id();
        // With no logged-in member, the folder falls back to "0".
        return "upload/cover/" + (TextUtils.isEmpty(memberId) ? "0" : memberId) + "/"
                + UUID.randomUUID().toString().replace("-", "") + getExtension(localPath);
    }

    /**
     * 上传后的相对路径补全为图片地址；完整地址与本地路径原样返回
     */
    public static String getImageUrl(String path) {
        return FileUtil.createImagePath(path);
    }

    private static String getExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // A dot only counts when it follows the last slash: "/a.b/c" gives "", and "/x/IMG.JPG"
        // gives ".jpg".
        return dot > slash ? path.substring(dot).toLowerCase(Locale.ROOT) : "";
    }
}
