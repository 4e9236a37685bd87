// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see IMStandIn).
package com.tencent.imsdk;

public class TIMFaceElem extends TIMElem {
    private byte[] data;
    /**
     * Unlike the SDK, there is no setIndex: index always stays 0.
     */
    private int index;

    public int getIndex() {
        return index;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Face;
    }
}
