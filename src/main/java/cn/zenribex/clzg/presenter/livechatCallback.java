/*
 * Callback that reports whether voice playback has started or stopped.
 */
package cn.zenribex.clzg.presenter;

public interface livechatCallback {

    //当语音播放或者停止
    void playStatus(boolean isPlaying);
}
