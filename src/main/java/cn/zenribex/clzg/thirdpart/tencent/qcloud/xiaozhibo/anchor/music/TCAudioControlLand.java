/*
 * Same music controls as TCAudioControl, but set to vertical after the parent has set horizontal,
 * so the two buttons stack.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.anchor.music;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 横屏直播的背景音乐控件（同竖屏，竖向排列）
 */
public class TCAudioControlLand extends TCAudioControl {

    public TCAudioControlLand(Context context) {
        this(context, null);
    }

    public TCAudioControlLand(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
