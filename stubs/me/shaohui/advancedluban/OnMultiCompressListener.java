// Stand-in for AdvancedLuban (me.shaohui.advancedluban), which no registry serves: the callback of a
// multi-file compression, called on the main thread with the compressed files in the given order.
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

public interface OnMultiCompressListener {
    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
