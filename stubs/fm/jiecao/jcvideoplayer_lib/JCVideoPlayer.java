// Stand-in for the JieCao player (fm.jiecao.jcvideoplayer_lib): the served 5.5.4 AAR is built on the
// old support library (it casts the activity to android.support.v7.app.AppCompatActivity and fails
// with this app's androidx activities), so the player is the served JiaoZi player (cn.jzvd), its
// successor; backPress() and releaseAllVideos() are JiaoZi's.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

public class JCVideoPlayer extends JzvdStd {
    public JCVideoPlayer(Context context) {
        super(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
