package cn.zenribex.clzg.data;

/**
 * 网络类型
 */
public interface SensorsNetworkType {

    /**
     * Values match MkmDataAPI.NetworkType bit for bit, so masks built from either agree.
     */
    int TYPE_NONE = 0;
    //2g
    int TYPE_2G = 1;
    //3g
    int TYPE_3G = 1 << 1;
    //4g
    int TYPE_4G = 1 << 2;
    //wifi
    int TYPE_WIFI = 1 << 3;
    //5g
    int TYPE_5G = 1 << 4;
    int TYPE_ALL = 0xFF;
}
