// Stand-in for the JieCao player's JCVideoPlayerStandard (fm.jiecao.jcvideoplayer_lib), built on the
// served JiaoZi player (see JCVideoPlayer): JieCao's setUp(url, screen, title) and startFullscreen
// hand on to JiaoZi's setUp and startFullscreenDirectly; thumbImageView is JiaoZi's poster image.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.Jzvd;

public class JCVideoPlayerStandard extends JCVideoPlayer {
    /** JieCao's screen kinds: 0 normal, 1 in a list, 2 full screen, 3 tiny. */
    private static final int SCREEN_WINDOW_FULLSCREEN = 2;
    private static final int SCREEN_WINDOW_TINY = 3;

    public ImageView thumbImageView;

    public JCVideoPlayerStandard(Context context) {
        super(context);
        thumbImageView = posterImageView;
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = posterImageView;
    }

    /** objects[0], if given, is the title. */
    public void setUp(String url, int screen, Object... objects) {
        String title = objects.length > 0 && objects[0] != null ? objects[0].toString() : "";
        // JieCao's list kind (1), and any other unlisted value, is set up as JiaoZi's normal
        // screen, not as a list screen.
        int jzScreen = screen == SCREEN_WINDOW_FULLSCREEN ? Jzvd.SCREEN_FULLSCREEN
                : screen == SCREEN_WINDOW_TINY ? Jzvd.SCREEN_TINY : Jzvd.SCREEN_NORMAL;
        setUp(url, title, jzScreen);
    }

    public static void startFullscreen(Context context, Class _class, String url, Object... objects) {
        String title = objects.length > 0 && objects[0] != null ? objects[0].toString() : "";
        Jzvd.startFullscreenDirectly(context, _class, url, title);
    }
}
