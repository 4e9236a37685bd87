// Stand-in for ShareSDK (cn.sharesdk, not served by any registry): share to other apps. The other apps are
// not installed here, so every share ends in the listener's onError.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
