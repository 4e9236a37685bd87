/*
 * Read-only post template filled from JSON by Gson: a numeric id, a display name and a thumbnail
 * image string, and Serializable so it can be passed between components.
 */
package cn.zenribex.clzg.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 发帖模板
 */
public class PostTemplateModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private long id;
    private String name;
    @SerializedName("thumbnail_img")
    private String thumbnailImg;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }
}
