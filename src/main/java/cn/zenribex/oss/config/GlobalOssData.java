package cn.zenribex.oss.config;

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
    //Bucket
    public static String Bucket = "YOUR_BUCKET_NAME";
    //Endpoint
    public static String Endpoint = "https://oss-cn-shenzhen.aliyuncs.com";
    //OSS文件上传回调地址
    public static String OssUploadCallbackAddress = "http://upload.example/oss_upload_file.php";

}
