/*
 * Pairs an OSS object key with the local path of the file to upload under it; both are set once in
 * the constructor and only read afterwards.
 */
package cn.zenribex.oss.model;

/**
 * 一个待上传到 OSS 的文件：OSS 上的对象名与本地文件路径
 */
public class UploadModel {

    private String objectKey;
    private String uploadFilePath;

    public UploadModel(String objectKey, String uploadFilePath) {
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }
}
