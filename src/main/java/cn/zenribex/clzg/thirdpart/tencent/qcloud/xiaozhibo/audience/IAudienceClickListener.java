package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.audience;

/**
 * Module:   IAudienceClickListener
 * <p>
 * Function: 观看端点击事件监听（点击头像）
 * <p>
 */
public interface IAudienceClickListener {
    /**
     * Called with the id of the user whose avatar was tapped on the audience side.
     */
    void onUserHeadClick(String userid);
}
