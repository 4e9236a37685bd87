// Stand-in for ShareSDK (cn.sharesdk, not served by any registry): share to other apps. The other apps are
// not installed here, so every share ends in the listener's onError.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
