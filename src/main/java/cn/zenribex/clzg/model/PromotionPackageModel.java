/*
 * Holds a package record tied to an activity id. Gson fills it from snake_case JSON keys, and it
 * can travel between Android components either as a Parcel or through Java serialization.
 * writeToParcel and the protected Parcel constructor work as a pair: the constructor must read
 * fields in exactly the order they were written. CREATOR is what the platform calls to rebuild
 * instances, so a new field has to be appended at the same position in both methods.
 */
package cn.zenribex.clzg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromotionPackageModel implements Parcelable, Serializable {

    /**
     * This value must stay the same for instances serialized earlier to deserialize; changing it
     * makes reading them fail with an InvalidClassException.
     */
    private static final long serialVersionUID = 5636675806629857459L;
    @SerializedName("activity_id")
    private int activityId;
    @SerializedName("create_time")
    private String createTime;
    private int id;
    @SerializedName("package_detail")
    private String packageDetail;
    @SerializedName("package_number")
    private int packageNumber;
    @SerializedName("package_price")
    private float packagePrice;
    @SerializedName("package_remark")
    private String packageRemark;
    @SerializedName("package_title")
    private String packageTitle;
    private int status;
    @SerializedName("update_time")
    private String updateTime;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPackageDetail() {
        return packageDetail;
    }

    public void setPackageDetail(String packageDetail) {
        this.packageDetail = packageDetail;
    }

    public float getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(float packagePrice) {
        this.packagePrice = packagePrice;
    }

    public String getPackageRemark() {
        return packageRemark;
    }

    public void setPackageRemark(String packageRemark) {
        this.packageRemark = packageRemark;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public void setPackageTitle(String packageTitle) {
        this.packageTitle = packageTitle;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(int packageNumber) {
        this.packageNumber = packageNumber;
    }

    /**
     * Public no-argument constructor for code that builds an instance and then fills it through
     * the setters.
     */
    public PromotionPackageModel() {
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the CONTENTS_FILE_DESCRIPTOR flag is
     * not needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor mirrors. packageNumber goes
     * last even though it is declared earlier, so reordering either side alone would shift every
     * later read onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.activityId);
        dest.writeString(this.createTime);
        dest.writeInt(this.id);
        dest.writeString(this.packageDetail);
        dest.writeFloat(this.packagePrice);
        dest.writeString(this.packageRemark);
        dest.writeString(this.packageTitle);
        dest.writeInt(this.status);
        dest.writeString(this.updateTime);
        dest.writeInt(this.packageNumber);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; a null string written there
     * comes back as null here.
     */
    protected PromotionPackageModel(Parcel in) {
        this.activityId = in.readInt();
        this.createTime = in.readString();
        this.id = in.readInt();
        this.packageDetail = in.readString();
        this.packagePrice = in.readFloat();
        this.packageRemark = in.readString();
        this.packageTitle = in.readString();
        this.status = in.readInt();
        this.updateTime = in.readString();
        this.packageNumber = in.readInt();
    }

    /**
     * The platform looks up a public static final field with exactly this name when unparceling.
     * newArray lets it allocate typed arrays of this class.
     */
    public static final Parcelable.Creator<PromotionPackageModel> CREATOR = new Parcelable.Creator<PromotionPackageModel>() {
        @Override
        public PromotionPackageModel createFromParcel(Parcel source) {
            return new PromotionPackageModel(source);
        }

        @Override
        public PromotionPackageModel[] newArray(int size) {
            return new PromotionPackageModel[size];
        }
    };
}
