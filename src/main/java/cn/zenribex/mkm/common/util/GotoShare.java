/*
 * Shares content with friends by filling a ShareMessageData and showing a SelectFriendesDialog
 * over the fragment manager of the collect dialog that opened the share. Text shares send the raw
 * url as type 1. Pictures are loaded through the xUtils image cache, copied into
 * GlobalData.ACCOUNT_DIR and sent as type 2. Videos are looked up in the app's playcache folder
 * under the MD5 of the url, downloaded there when absent, and sent as type 3 with the local path.
 * Links send the title, image url and url as type 4.
 */
package cn.zenribex.mkm.common.util;

import android.content.Context;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.common.widget.dialog.CollectDialog;
import cn.zenribex.mkm.common.widget.dialog.CollectaddCopyDialog;
import cn.zenribex.mkm.common.widget.dialog.SelectFriendesDialog;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.ShareMessageData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.xutils.common.Callback;
import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class GotoShare {

    /**
     * The two- and three-argument constructors each set only one of these two dialogs; onShaerText
     * copes with either, while the picture, video and link paths call dialog directly and so need
     * an instance built with a CollectDialog.
     */
    private CollectaddCopyDialog dialogs;
    private CollectDialog dialog;
    private String url;
    private Context context;
    private String img_url;
    private String title;

    /**
     * The only constructor that sets img_url and title, which onShareUrl reads.
     */
    public GotoShare(Context context, String url, String img_url, String title, CollectDialog dialog) {
        this.url = url;
        this.dialog = dialog;
        this.img_url = img_url;
        this.title = title;
        this.context = context;
    }

    public GotoShare(Context context, String url, CollectDialog dialog) {
        this.url = url;
        this.dialog = dialog;
        this.context = context;
    }

    public GotoShare(Context context, String url, CollectaddCopyDialog dialogs) {
        this.url = url;
        this.dialogs = dialogs;
        this.context = context;
    }

    /**
     * 分享文字
     */
    public void onShaerText() {
        // Both dialogs are dismissed before the picker opens, so a null in either one is skipped
        // rather than dereferenced.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (dialogs != null) {
            dialogs.dismiss();
        }
        SelectFriendesDialog robot_friendes = new SelectFriendesDialog();
        ShareMessageData ShareMessage = new ShareMessageData();
        ShareMessage.setType(1);
        ShareMessage.setUrl(url);
        robot_friendes.setShareMessage(ShareMessage);
        // The picker is hosted by dialog's fragment manager when present, otherwise by dialogs';
        // if both are null nothing is shown.
        if (dialog != null) {
            robot_friendes.show(dialog.getFragmentManager(), "share");
        } else {
            if (dialogs != null) {

                robot_friendes.show(dialogs.getFragmentManager(), "share");
            }
        }
    }

    /**
     * 分享图片
     */
    public void onShaerPic() {
        // Type 2 share: the image is fetched through the xUtils image cache and the picker opens
        // from onCache, or from onSuccess when the image had to be downloaded.
        dialog.dismiss();
        x.image().loadFile(url,
                new ImageOptions.Builder().build(),
                new Callback.CacheCallback<File>() {

                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                        System.out.println("获取图片地址" + arg0);
                    }

                    @Override
                    public void onCancelled(CancelledException arg0) {
                        System.out.println("获取图片地址 onCancelled" + arg0);
                    }

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(File arg0) {
                        // A null file is not shared, so the picker only opens once a real file
                        // exists.
                        if (arg0 != null) {
                            onCache(arg0);
                        }
                    }

                    // Returning true tells xUtils the cached file was accepted, so no network
                    // reload follows; onSuccess shares a freshly downloaded file the same way.
                    @Override
                    public boolean onCache(File file) {
                        SelectFriendesDialog robot_friendes = new SelectFriendesDialog();
                        ShareMessageData ShareMessage = new ShareMessageData();
                        ShareMessage.setType(2);

                        // The destination is ACCOUNT_DIR joined directly to the cached file name
                        // with no separator added, so ACCOUNT_DIR must already end with one; the
                        // share url is set to that path even if Copy fails.
                        final String path = GlobalData.ACCOUNT_DIR;
                        Copy(file, path + file.getName());
                        ShareMessage.setUrl(path + file.getName());
                        robot_friendes.setShareMessage(ShareMessage);
                        robot_friendes.show(dialog.getFragmentManager(), "share");
                        return true;

                    }
                });

    }

    /**
     * 分享视频
     */
    public void onShaerVideo() {

        //playcache文件夹路径
        String playcache = context.getFilesDir() + "/" + "playcache" + "/";
        //拿到网页视频地址
        final String finalUrl = url;
        //把地址MD5加密
        final String name = MD5.md5(finalUrl);
        // The cache file name is the MD5 of the video url, so the same url maps to the same file
        // every time.
        File file_playCache = new File(playcache);
        //判断文件夹是否存在
        if (file_playCache.exists()) {
            //如果存在把文件夹里的文件列出来
            File[] files = file_playCache.listFiles();
            // A missing or empty listing goes straight to download, since the loop below would
            // never reach its download branch.
            if (files == null || files.length == 0) {
                //文件夹是空的，下载
                gotoDld(finalUrl);
                return;
            }
            // A match anywhere shares and returns; a download starts only when the last entry is
            // checked and does not match. Example: files [a, b] with name b shares at i=1, while
            // name c downloads at i=1.
            for (int i = 0; i < files.length; i++) {
                //判断MD5地址是否存在，存在直接分享，否则重新下载
                if (files[i].getName().equals(name)) {
                    dialog.dismiss();
                    gotoShareVideo(playcache + name);
                    return;
                } else if ((i == files.length - 1) && !files[i].getName().equals(name)) {
                    //遍历文件夹结束还找不到文件，开始下载
                    gotoDld(finalUrl);
                }
            }
        } else {
            //文件夹都木有，下载
            gotoDld(finalUrl);

        }


    }

    /**
     * 分享连接
     */
    public void onShareUrl() {
        // Type 4 puts the title into the url field, the image url into webpicurl and the page url
        // into weburl.
        dialog.dismiss();
        SelectFriendesDialog robot_friendes = new SelectFriendesDialog();
        ShareMessageData ShareMessage = new ShareMessageData();
        ShareMessage.setType(4);
        ShareMessage.setUrl(title);
        ShareMessage.setWebpicurl(img_url);
        ShareMessage.setWeburl(url);
        robot_friendes.setShareMessage(ShareMessage);
        robot_friendes.show(dialog.getFragmentManager(), "share");
    }

    /**
     * Streams the source into newPath in 1444-byte chunks; a missing source does nothing, and any
     * exception is printed and swallowed, so the caller carries on either way.
     */
    public static void Copy(File oldPath, String newPath) {
        try {
            int byteSum = 0;
            int byteRead = 0;
            if (oldPath.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                while ((byteRead = inStream.read(buffer)) != -1) {
                    // byteSum is only printed as a running total and never returned.
                    byteSum += byteRead; //字节数 文件大小
                    System.out.println(byteSum);
                    fs.write(buffer, 0, byteRead);
                }
                inStream.close();
                fs.close();
            }
        } catch (Exception e) {
            System.out.println("error  ");
            e.printStackTrace();

        }

    }

    /**
     * Downloads the video into playcache and renames the result to the MD5 of the url, which is
     * the name onShaerVideo searches for on the next share.
     */
    private void gotoDld(final String finalUrl) {
        ToastUtils.showToast(context, "正在下载");

        //拿到playcache路径
        final String cachePath = context.getFilesDir() + "/" + "playcache" + "/";

        //把地址MD5加密
        final String videoFilename = MD5.md5(finalUrl);
        //下载
        RequestParams params = new RequestParams(finalUrl);
        //设置文件路径
        params.setSaveFilePath(cachePath);
        // Only onSuccess acts: it dismisses the collect dialog and shares the renamed file, while
        // errors and cancellation end silently with no toast.
        x.http().get(params, new Callback.CacheCallback<File>() {
            @Override
            public void onSuccess(File file) {
                //下载完成 关闭dialog
                dialog.dismiss();
                //修改文件名字
                File newFile = new File(cachePath + "/" + videoFilename);
                // The share goes on using newFile's path after this rename.
                file.renameTo(newFile);
                //分享这个视频
                gotoShareVideo(newFile.getPath());
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(File file) {
                // Returning false tells xUtils not to accept a cached response for this request.
                return false;
            }
        });
    }

    /**
     * Type 3 marks a video share whose url is the local file path; like the other paths, it needs
     * dialog for its fragment manager.
     */
    private void gotoShareVideo(String newPath) {
        SelectFriendesDialog robot_friendes = new SelectFriendesDialog();
        ShareMessageData ShareMessage = new ShareMessageData();
        ShareMessage.setType(3);
        ShareMessage.setUrl(newPath);
        robot_friendes.setShareMessage(ShareMessage);
        robot_friendes.show(dialog.getFragmentManager(), "share");
    }
}
