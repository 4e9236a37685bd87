/*
 * Screen-capture anchor screen built on the base anchor activity. It overrides the view setup and
 * the base's time and member-count hooks only to copy their values into two text views, and it
 * sends the close button to an exit confirmation instead of the base handler.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.anchor.screen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.anchor.TCBaseAnchorActivity;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.utils.TCUtils;

/**
 * 录屏直播：推流内容是手机屏幕，界面只有直播时长、在线人数和结束按钮
 */
public class TCScreenAnchorActivity extends TCBaseAnchorActivity {

    private TextView mBroadcastTime;

    private TextView mMemberCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The layout is set before the base setup and the lookups below, so they resolve against
        // this screen's views.
        setContentView(R.layout.activity_screen_anchor);
        super.initView();
        mBroadcastTime = findViewById(R.id.anchor_tv_broadcasting_time);
        mMemberCount = findViewById(R.id.anchor_tv_member_counts);
        // Shows 00:00:00 until the first time update arrives.
        mBroadcastTime.setText(TCUtils.formattedTime(0));
        updateMemberCount();
    }

    @Override
    protected void onBroadcasterTimeUpdate(long time) {
        super.onBroadcasterTimeUpdate(time);
        // time is in seconds, as formattedTime expects, so 65 shows as 00:01:05.
        mBroadcastTime.setText(TCUtils.formattedTime(time));
    }

    @Override
    protected void updateMemberCount() {
        super.updateMemberCount();
        mMemberCount.setText(getString(R.string.clzg_live_onnline_num, mCurrentMemberCount));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            showExitInfoDialog(getString(R.string.clzg_core_live_exit_confirm), false);
        } else {
            super.onClick(v);
        }
    }
}
