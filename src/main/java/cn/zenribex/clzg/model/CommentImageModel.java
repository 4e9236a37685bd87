/*
 * Tracks one image attached to a comment: its local file, the name it will be uploaded under, a
 * tips text and an uploaded flag. toUploadModel packages the upload name and local path for the
 * upload code, and equality rests on a random id made when the path constructor runs.
 */
package cn.zenribex.clzg.model;

import cn.zenribex.clzg.utils.FileUtils;
import cn.zenribex.oss.model.UploadModel;

import java.util.UUID;

public class CommentImageModel {

    String localPath;
    String uploadPath;
    String tips = "";
    boolean uploaded;
    private String uuid;

    public CommentImageModel() {
    }

    /**
     * Derives the upload name from the local path through FileUtils and gives each instance a
     * fresh random UUID, so two images built from the same path still differ under equals.
     */
    public CommentImageModel(String localPath) {
        this.localPath = localPath;
        uploadPath = FileUtils.getUploadFileName(localPath);
        uuid = UUID.randomUUID().toString();
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public UploadModel toUploadModel() {
        UploadModel model = new UploadModel(uploadPath, localPath);
        return model;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CommentImageModel) {
            return ((CommentImageModel) o).uuid.equals(uuid);
        } else {
            return false;
        }
    }
}
