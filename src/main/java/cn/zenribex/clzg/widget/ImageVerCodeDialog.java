/*
 * Builds and shows a modal image-captcha prompt: it loads a code image, collects the user's typed
 * answer, and reports either that answer or a cancellation through OnClickListener. The listener
 * must be non-null because all three callbacks use it.
 */
package cn.zenribex.clzg.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.config.GlobalData;
import cn.zenribex.common.utils.ImageLoader;

public class ImageVerCodeDialog {
    public static void showDialog(Context context, final OnClickListener listener){
        final View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_number_code,null,false);
        ImageView imageView =rootView.findViewById(R.id.ic_image);
        // The image address is built by GlobalData.url and fetched through ImageLoader's
        // non-caching loader.
        ImageLoader.loadNotCacheImage(GlobalData.url("https://api.verify.example/v3/login/code"),imageView);
        final EditText editText=rootView.findViewById(R.id.ic_code);
        final AlertDialog dialog=new AlertDialog.Builder(context)
                .setTitle("图片验证码")
                .setView(rootView)
                .setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // A back press or outside tap reports the same onClickCancel as the cancel
                        // button, so callers can handle both paths in one place.
                        dialog.dismiss();
                        listener.onClickCancel();
                    }
                })
                .create();
        rootView.findViewById(R.id.ic_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClickCancel();
            }
        });
        rootView.findViewById(R.id.ic_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK does not dismiss the dialog; it passes the raw text, which may be empty, to
                // onClickOk.
                listener.onClickOk(editText.getText().toString());
            }
        });
        dialog.show();
    }
    public interface OnClickListener{
        void onClickCancel();
        void onClickOk(String code);
    }
}
