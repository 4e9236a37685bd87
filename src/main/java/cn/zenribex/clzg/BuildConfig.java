package cn.zenribex.clzg;

/**
 * 自动生成的编译动态配置文件
 *
 */
@SuppressWarnings("all")

public final class BuildConfig {
 public static final boolean DEBUG = false;
 @Deprecated
 public static final String APPLICATION_ID = "cn.zenribex.clzg";
 public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 6200;
  public static final String VERSION_NAME = "4.9.0";

  public static final String LIBRARY_PACKAGE_NAME = "cn.zenribex.clzg";



  public static final String HTTP_BASE_URL = "http://wj.api.cityportal.example";


  public static final String HTTP_URL =  "https://api.newsapp.example/v3/";

  public static final String SOCKET_URL =  "ws://203.0.113.10:8282";

  public static final String H5_BASE = "https://m.newsapp.example/";


}
