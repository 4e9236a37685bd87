/*
 * Computes circle image size caps from the window width; both caps use the width, so 1080 gives
 * 648 and 432.
 */
package cn.zenribex.im.config;

import android.content.Context;

public class MetricsConfig {

    public int CIRCLE_SINGER_HT_IMAGE_MAX_WIDTH;
    public int CIRCLE_SINGER_ST_IMAGE_MAX_HEIGHT;

    public MetricsConfig(Context context, int windowsWidth, int windowsHeight) {
        //  圈子中图片的最大宽度
        CIRCLE_SINGER_HT_IMAGE_MAX_WIDTH = new Float(windowsWidth * 0.60).intValue();
        CIRCLE_SINGER_ST_IMAGE_MAX_HEIGHT = new Float(windowsWidth * 0.40).intValue();
    }

}
