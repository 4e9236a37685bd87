// Stand-in for PictureSelector 2.x (com.luck.picture.lib), whose served versions lack the API the
// code calls: one picked file, with the path of its compressed copy when compression was asked for.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * The library's LocalMedia is Parcelable, has setters and carries more fields such as the mime
 * type; this one is Serializable and holds only the two paths it was built with.
 */
public class LocalMedia implements Serializable {
    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
