/*
 * Title bar that inflates its layout into itself and keeps the title text and back button; back
 * finishes the host screen until setBackListener replaces that handler.
 */
package cn.zenribex.mkm.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenribex.mkm.R;

/**
 * 英语口语大赛各界面的标题栏：返回 + 标题；返回默认关闭当前界面
 */
public class OLTemplateTitleBar extends RelativeLayout {

    private TextView tvTitle;
    private ImageButton ibBack;

    /**
     * Only the XML constructor exists, and the default back handler casts getContext() to
     * Activity, so the bar must be inflated with an Activity context.
     */
    public OLTemplateTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mkm_core_ol_title_bar, this);
        tvTitle = (TextView) findViewById(R.id.tv_ol_title);
        ibBack = (ImageButton) findViewById(R.id.ib_ol_back);
        ibBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    /**
     * A view holds one click listener, so this drops the finish-on-back default.
     */
    public void setBackListener(OnClickListener onClickListener) {
        ibBack.setOnClickListener(onClickListener);
    }
}
