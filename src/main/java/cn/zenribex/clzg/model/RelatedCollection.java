/*
 * Holds a related-collection item parsed by Gson, where alternate names let id arrive as "tid" and
 * title as "subject", and adds a checked flag for selection. openActivityByType turns the record
 * into a navigation call. It uses openTypeVar, falling back to the id when openTypeVar is empty,
 * and passes that with openTypeId to OpenTypeUtil. @Expose matters only when Gson is built to
 * exclude fields without it, and then isChecked is neither read nor written.
 */
package cn.zenribex.clzg.model;

import android.app.Activity;
import android.text.TextUtils;

import cn.zenribex.clzg.utils.OpenTypeUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 相关专辑
 */

public class RelatedCollection implements Serializable {

    /**
     * Gson accepts either "id" or "tid" here; if both keys appear, the one processed last wins.
     */
    @SerializedName(value = "id", alternate = {"tid"})
    @Expose
    private Integer id;
    @SerializedName(value = "title", alternate = {"subject"})
    @Expose
    private String title;
    @SerializedName("sort")
    @Expose
    private int sort;
    @SerializedName("sns")
    @Expose
    private String sns;
    @SerializedName("cover")
    @Expose
    private String cover;
    @SerializedName("open_type_id")
    @Expose
    private Integer openTypeId;
    @SerializedName("open_type_var")
    @Expose
    private String openTypeVar;
    @SerializedName("gather_id")
    @Expose
    private Integer gatherId;
    /**
     * Boxed Integer fields stay null when their key is missing, unlike the int sort, which
     * defaults to 0.
     */
    @SerializedName("create_time")
    @Expose
    private Integer createTime;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("uid")
    @Expose
    private Integer uid;

    private boolean isChecked;


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getSns() {
        return sns;
    }

    public void setSns(String sns) {
        this.sns = sns;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getGatherId() {
        return gatherId;
    }

    public void setGatherId(Integer gatherId) {
        this.gatherId = gatherId;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public Integer getOpenTypeId() {
        return openTypeId;
    }

    public void setOpenTypeId(Integer openTypeId) {
        this.openTypeId = openTypeId;
    }

    public String getOpenTypeVar() {
        return openTypeVar;
    }

    public void setOpenTypeVar(String openTypeVar) {
        this.openTypeVar = openTypeVar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Integer createTime) {
        this.createTime = createTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


    /**
     * 根据类型跳转
     *
     * @param activity 当前activity
     */
    public void openActivityByType(Activity activity) {
        // String.valueOf on a null Integer yields the text "null", so a missing id becomes that
        // string rather than an exception.
        String id = String.valueOf(this.id);
        // Example: openTypeVar "" with id 42 gives var "42"; openTypeVar "abc" gives "abc"
        // whatever the id.
        String var = !TextUtils.isEmpty(openTypeVar) ? openTypeVar : id;
        // This unboxes openTypeId into Integer.valueOf(int), so a record whose open_type_id was
        // absent throws NullPointerException here.
        int type = Integer.valueOf(this.openTypeId);
        OpenTypeUtil.openActivityByType(activity, var, type, 0);
    }
}
