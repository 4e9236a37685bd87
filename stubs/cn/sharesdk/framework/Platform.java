// Stand-in for ShareSDK (cn.sharesdk, not served by any registry): share to other apps. The other apps are
// not installed here, so every share ends in the listener's onError.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

/** A share target (another app). */
public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** The platform's app is not installed: the listener gets onError on the main thread. */
    public void share(ShareParams params) {
        // params is never read here; ShareSDK itself hands the content to the target app, while
        // this stub only reports onError.
        final PlatformActionListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                l.onError(this, ACTION_SHARE, new IllegalStateException(name + " client is not installed")));
    }

    /** What to share. */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String imagePath;
        private String imageUrl;
        private String titleUrl;
        private String url;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
