/*
 * Carries one article category as the server sends it, with Gson names mapping the JSON keys onto
 * fields. It can be passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order and types: id, name, sort,
 * openType, openTypeVar, showType. Adding a field means changing both.
 */
package cn.zenribex.mkm.article.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 文章分类(栏目)，article/cat_list 的一项；本地缓存在表 article_cat(ArticleCatModelDao)。
 */
public class ArticleCatModel implements Parcelable {
    /**
     * Gson reads cat_id into this long; if the key is missing, the field stays 0.
     */
    @SerializedName("cat_id")
    private long id;
    @SerializedName("cat_name")
    private String name;
    @SerializedName("sort")
    private int sort;
    /**
     * openType is read together with openTypeVar, which carries its argument;
     * MkmApplication.startOpenTypeProxy shows how such a pair becomes a started screen, for
     * example a numeric id parsed from the var.
     */
    @SerializedName("open_type")
    private int openType;
    @SerializedName("open_type_var")
    private String openTypeVar;
    @SerializedName("show_type")
    private int showType;

    public ArticleCatModel(long id, String name, int sort, int openType, String openTypeVar, int showType) {
        this.id = id;
        this.name = name;
        this.sort = sort;
        this.openType = openType;
        this.openTypeVar = openTypeVar;
        this.showType = showType;
    }

    public ArticleCatModel() {
    }

    /**
     * Reads exactly the order that writeToParcel writes; a mismatch would shift every later field
     * into the wrong slot.
     */
    protected ArticleCatModel(Parcel in) {
        id = in.readLong();
        name = in.readString();
        sort = in.readInt();
        openType = in.readInt();
        openTypeVar = in.readString();
        showType = in.readInt();
    }

    public static final Creator<ArticleCatModel> CREATOR = new Creator<ArticleCatModel>() {
        @Override
        public ArticleCatModel createFromParcel(Parcel in) {
            return new ArticleCatModel(in);
        }

        @Override
        public ArticleCatModel[] newArray(int size) {
            // The array's entries are null until the caller fills them.
            return new ArticleCatModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(sort);
        dest.writeInt(openType);
        dest.writeString(openTypeVar);
        dest.writeInt(showType);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getOpenTypeVar() {
        return openTypeVar;
    }

    public void setOpenTypeVar(String openTypeVar) {
        this.openTypeVar = openTypeVar;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
