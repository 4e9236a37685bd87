/*
 * Holds pixel sizes that are all derived from the screen width and computed once in the
 * constructor; the height is only stored. Most are fixed fractions of the width. The grid width
 * subtracts 120dp converted through DisplayUtils, so BaseApplication's context must already be
 * available when this is built.
 */
package cn.zenribex.common.config;

import cn.zenribex.common.BaseApplication;
import cn.zenribex.common.utils.DisplayUtils;

/**
 * 按屏幕宽度计算的各类尺寸
 */
public class MetricsConfig {

    public int screenWidth;
    public int screenHeight;
    // CIRCLE_HEAD_HEIGHT "朋友圈-头部背景图高度"
    public int CIRCLE_HEAD_HEIGHT;
    // CIRCLE_SCROLL_THUMB_WIDTH "朋友圈-抖音视频-小图 横向滑动 宽度"
    public int CIRCLE_SCROLL_THUMB_WIDTH;
    // CIRCLE_SCROLL_HEIGHT "朋友圈-抖音视频-小图 横向滑动 高度"
    public int CIRCLE_SCROLL_HEIGHT;
    // IMAGE_NORMAL_HEIGHT "图片-正常高度-发布图片高度"
    public int IMAGE_NORMAL_HEIGHT;
    // CIRCLE_GRID_WIDTH "朋友圈-GridView宽度"
    public int CIRCLE_GRID_WIDTH;
    public int ALBUM_IMG_WIDTH;
    // CIRCLE_SINGER_HT_IMAGE_MAX_WIDTH "朋友圈-横向长图宽度"
    public int CIRCLE_SINGER_HT_IMAGE_MAX_WIDTH;
    // CIRCLE_SINGER_ST_IMAGE_MAX_HEIGHT "朋友圈-竖向长图高度"
    public int CIRCLE_SINGER_ST_IMAGE_MAX_HEIGHT;
    // CIRCLE_VIDEO_MAX_HEIGHT "朋友圈-随手拍视频最大高度"
    public int CIRCLE_VIDEO_MAX_HEIGHT;

    public MetricsConfig(int sw, int sh) {
        screenWidth = sw;
        screenHeight = sh;
        // For example, a width of 1080 gives 720.
        CIRCLE_HEAD_HEIGHT = new Float((double) screenWidth / 1.5).intValue();
        // Integer division runs before the conversion to float: 1080 / 16 = 67, then 67 * 9 = 603
        // rather than 607.5.
        IMAGE_NORMAL_HEIGHT = new Float(screenWidth / 16 * 9).intValue();
        final int circle_width_new = screenWidth - DisplayUtils.dip2px(BaseApplication.getContext(), 120);
        CIRCLE_GRID_WIDTH = new Float(circle_width_new).intValue();
        // Integer division, so widths 1080 and 1081 both give 216.
        ALBUM_IMG_WIDTH = new Float(screenWidth / 5).intValue();
        CIRCLE_SINGER_HT_IMAGE_MAX_WIDTH = new Float((float) (0.6 * screenWidth)).intValue();
        CIRCLE_SINGER_ST_IMAGE_MAX_HEIGHT = new Float((float) (0.4 * screenWidth)).intValue();
        CIRCLE_VIDEO_MAX_HEIGHT = new Float((float) (0.75 * screenWidth)).intValue();
        CIRCLE_SCROLL_THUMB_WIDTH = new Float((float) (0.24 * screenWidth)).intValue();
        // For example, 1080 * 0.562 = 606.96, which truncates to 606.
        CIRCLE_SCROLL_HEIGHT = new Float(screenWidth * 0.562).intValue();
    }
}
