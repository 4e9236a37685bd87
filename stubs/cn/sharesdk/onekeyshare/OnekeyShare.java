// Stand-in for ShareSDK (cn.sharesdk, not served by any registry): share to other apps. The other apps are
// not installed here, so every share ends in the listener's onError.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

/** The one-key share UI: shares the content to the platform set and toasts the outcome. */
public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    /**
     * site, siteUrl and disableSSO are stored but never read here.
     */
    private String site;
    private String siteUrl;
    private boolean disableSSO;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void show(Context context) {
        final Context app = context.getApplicationContext();
        Platform p = ShareSDK.getPlatform(platform);
        // With no platform set, ShareSDK's OnekeyShare opens its panel for picking one; here that
        // case, and any unknown name, only toasts the failure.
        if (p == null) {
            Toast.makeText(app, "分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        p.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                Toast.makeText(app, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Toast.makeText(app, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Toast.makeText(app, "取消分享", Toast.LENGTH_SHORT).show();
            }
        });
        p.share(params);
    }
}
