/*
 * Wraps a Tencent IM TIMMessage whose first element is a file. It is built either around a
 * received message or from a local path. Built from a path, it creates a new message holding one
 * TIMFileElem named after the path's last segment. openFile looks for a file of that name in the
 * app's external Downloads directory and, if it exists, asks the system to view it.
 */
package cn.zenribex.mkm.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import cn.zenribex.im.model.Message;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.common.util.FileUtil;

import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMMessage;

import java.io.File;

public class FileMessage extends Message{

    public FileMessage(TIMMessage message){
        this.message = message;
    }

    public FileMessage(String path){
        message = new TIMMessage();
        TIMFileElem fileElem = new TIMFileElem();
        fileElem.setPath(path);
        // Takes the text after the last '/': "/data/x/report.pdf" gives "report.pdf"; with no
        // slash, lastIndexOf returns -1 and the whole path is used.
        fileElem.setFileName(path.substring(path.lastIndexOf("/") + 1));
        message.addElement(fileElem);
    }

    @Override
    public void save() {
        // Returns early on null; a non-null message is also left untouched, so nothing is stored
        // by this method.
        if (message == null) return;

    }

    @Override
    public String getSummary() {
        return "";
    }

    /**
     * Opens the downloaded copy only; element 0 is cast to TIMFileElem, so a message whose first
     * element is another type throws ClassCastException. If the file is absent, the method returns
     * without doing anything.
     */
    public void openFile(Context context){
        if (message == null) return;
        TIMFileElem e = (TIMFileElem) message.getElement(0);

        File file = new File(MkmApplication.getInstance().getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                + "/" + e.getFileName());
        if(file.exists()) {

            Intent intent = new Intent();
            // Needed because the passed Context may not be an Activity, and starting an activity
            // from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //设置intent的动作为打开文件
            intent.setAction(Intent.ACTION_VIEW);
            String type = FileUtil.getMIMEType(file);

            //判断7.0
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //如果在Android7.0以上,使用FileProvider获取Uri
                    uri = FileProvider.getUriForFile(context, "cn.zenribex.mkm.provider", file);
            }else {
                //否则使用Uri.fromFile(file)方法获取Uri
                uri = Uri.fromFile(file);
            }
            //设置intent的data和Type属性
            intent.setDataAndType(uri, type);
            //跳转
            context.startActivity(intent);
        }
    }
}
