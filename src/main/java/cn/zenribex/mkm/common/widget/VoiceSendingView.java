/*
 * Recording overlay that inflates its layout and runs the microphone image's frame animation. The
 * constructor installs the animation as the image background, showRecording starts it and release
 * stops it.
 */
package cn.zenribex.mkm.common.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zenribex.mkm.R;

/**
 * 按住说话时屏幕中间的录音提示(话筒 + 音量动画)
 */
public class VoiceSendingView extends RelativeLayout {

    private AnimationDrawable frameAnimation;

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mkm_core_voice_sending, this);
        ImageView img = (ImageView) findViewById(R.id.iv_voice_microphone);
        img.setBackgroundResource(R.drawable.mkm_core_voice_animation);
        // The cast needs the drawable resource to be an animation-list; its frames play only
        // between showRecording and release.
        frameAnimation = (AnimationDrawable) img.getBackground();
    }

    /**
     * 开始播放录音动画
     */
    public void showRecording() {
        frameAnimation.start();
    }

    /**
     * 停止动画
     */
    public void release() {
        frameAnimation.stop();
    }
}
