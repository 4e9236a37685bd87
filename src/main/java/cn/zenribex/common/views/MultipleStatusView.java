/*
 * A vertical container that shows either a progress bar or a message with an optional reload
 * button, and hides itself when neither is showing. Every constructor runs initView, which
 * inflates one layout and looks up all three child views. showMessage, hideMessage and showLoading
 * then set child visibility and the container's own visibility based on what the other children
 * currently show.
 */
package cn.zenribex.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zenribex.common.R;

/**
 * 多状态切换View
 */

public class MultipleStatusView extends LinearLayout {
    private TextView tvMsg;
    private ProgressBar progressBar;
    private Button btnLoad;

    private OnClickListener mLoadClickListener;

    public MultipleStatusView(Context context) {
        super(context);
        initView();
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        //初始隐藏
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_progress_toast, this, true);

        progressBar = (ProgressBar) findViewById(R.id.progress_view);
        tvMsg = (TextView) findViewById(R.id.tv_response_message);
        btnLoad = (Button) findViewById(R.id.btn_reload);
    }

    public void showMessage(int message) {
        showMessage(getResources().getString(message));
    }

    /**
     * Showing a message also hides the progress bar. The reload button appears only if a click
     * listener was set before this call.
     */
    public void showMessage(CharSequence message) {
        tvMsg.setText(message);
        tvMsg.setVisibility(VISIBLE);
        if (mLoadClickListener != null) {
            btnLoad.setVisibility(VISIBLE);
        }
        progressBar.setVisibility(GONE);

        setVisibility(VISIBLE);
    }

    /**
     * Hides the whole container only when the progress bar is already gone, so a load in progress
     * stays visible.
     */
    public void hideMessage() {
        tvMsg.setText(null);
        tvMsg.setVisibility(GONE);
        btnLoad.setVisibility(GONE);
        if (progressBar.getVisibility() == GONE) {
            setVisibility(GONE);
        }
    }

    /**
     * If a message is visible, starting or stopping loading hides the message and button but
     * leaves the container's own visibility as it is. Otherwise the container follows the progress
     * bar, so showLoading(false) with no message makes it gone.
     */
    public void showLoading(boolean show) {
        int visibility = show ? VISIBLE : GONE;
        progressBar.setVisibility(visibility);
        if (tvMsg.getVisibility() == VISIBLE) {
            tvMsg.setVisibility(GONE);
            btnLoad.setVisibility(GONE);
        } else {
            setVisibility(visibility);
        }
    }

    /**
     * The listener is kept so that later showMessage calls know to show the button.
     */
    public void setOnLoadClickListener(OnClickListener onClickListener) {
        mLoadClickListener = onClickListener;
        btnLoad.setOnClickListener(onClickListener);
    }

    public void hide(){
        setVisibility(GONE);
    }
}
