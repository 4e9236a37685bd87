package cn.zenribex.oss.config;

import cn.zenribex.clzg.config.GlobalData;

/**
 * 本模块OSS图片配置
 */

public class GlobalOssData {
    //图片头像路径
    public static String OOSImageBaseUrl = "http://images.example/";
    //阿里云KEY
    public static String KEY = "YOUR_OSS_KEY";
    //高度100
    public static String ImageMaxHeight = "?x-oss-process=image/resize,h_100";
    //阿里云4x3图片样式处理
    public static String clzg4x3 = "?x-oss-process=style/clzg_4x3";
    //Bucket(设置 mkm.oss.bucket 有值时用它)
    public static String Bucket = System.getProperty("mkm.oss.bucket", "YOUR_BUCKET_NAME");
    //Endpoint(经地址设置 GlobalData.url 取得)
    public static String Endpoint = GlobalData.url("https://oss-cn-shenzhen.aliyuncs.com");
    //OSS文件上传回调地址
    public static String OssUploadCallbackAddress = "http://upload.example/oss_upload_file.php";

}
