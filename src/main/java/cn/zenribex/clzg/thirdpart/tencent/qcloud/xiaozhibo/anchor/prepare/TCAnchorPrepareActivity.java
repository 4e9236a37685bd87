/*
 * Reuses StartLiveSettingActivity's intent with all its extras but retargets it with setClass, so
 * the same settings screen opens under this subclass.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.anchor.prepare;

import android.content.Context;
import android.content.Intent;

/**
 * 开播前的设置页（标题、封面、定位、横竖屏、关联内容），与 StartLiveSettingActivity 相同
 */
public class TCAnchorPrepareActivity extends StartLiveSettingActivity {

    public static Intent newIntent(Context context, String cardData) {
        Intent intent = StartLiveSettingActivity.newIntent(context, cardData);
        intent.setClass(context, TCAnchorPrepareActivity.class);
        return intent;
    }
}
