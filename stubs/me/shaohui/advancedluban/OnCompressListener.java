// Stand-in for AdvancedLuban (me.shaohui.advancedluban), which no registry serves: the callback of a
// single-file compression, called on the main thread.
package me.shaohui.advancedluban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
