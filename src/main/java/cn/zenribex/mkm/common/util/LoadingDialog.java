/*
 * Shows a loading popup with the loadingDialog style: a centered window of wrapped width and
 * 150-pixel height over a 0.5 dimmed background. setMessage and setDialogCancelable return the
 * dialog so calls can be chained.
 */
package cn.zenribex.mkm.common.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.zenribex.mkm.R;

public class LoadingDialog extends Dialog {

    private TextView tv_text;

    public LoadingDialog(Context context) {
        super(context, R.style.loadingDialog);
        View view = View.inflate(context, R.layout.dialog_util_layout, null);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // This lookup runs before setContentView, so setMessage repeats it while tv_text is still
        // null.
        tv_text = (TextView) findViewById(R.id.tv_text);

        // Outside touches cancel by default; setDialogCancelable changes only this setting, not
        // the back key.
        setCanceledOnTouchOutside(true);
        setContentView(view);

        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.WRAP_CONTENT; //宽度自适应
        p.height = 150; //高度150像素
        p.dimAmount = 0.5f; // 背景透明度
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(p); //设置生效
    }

    public LoadingDialog setMessage(String msg) {
        if (tv_text == null) {
            tv_text = (TextView) findViewById(R.id.tv_text);
        }
        tv_text.setText(msg);
        return this;
    }

    public LoadingDialog setDialogCancelable(boolean b) {
        setCanceledOnTouchOutside(b);
        return this;
    }


}
