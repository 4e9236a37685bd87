// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see IMStandIn).
package com.tencent.imsdk;

import java.util.ArrayList;

/** An image: the path it is sent from; once sent, the images (original, large, thumb) the receiver downloads. */
public class TIMImageElem extends TIMElem {
    private String path;
    private int level;
    private ArrayList<TIMImage> imageList = new ArrayList<>();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** 0: send the original, 1: send compressed (kept with the element; this IM keeps the file as it is). */
    public void setLevel(int level) {
        this.level = level;
    }

    public ArrayList<TIMImage> getImageList() {
        return imageList;
    }

    /** Called when the message is sent: the file at path becomes the three stored images. */
    void upload(String id) {
        if (path == null || !imageList.isEmpty()) return;
        imageList.add(new TIMImage(TIMImageType.Original, "0_" + id, path));
        imageList.add(new TIMImage(TIMImageType.Large, "2_" + id, path));
        imageList.add(new TIMImage(TIMImageType.Thumb, "1_" + id, path));
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
