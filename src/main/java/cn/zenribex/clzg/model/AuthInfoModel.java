/*
 * Holds one user's identity and professional certification record. Gson reads it from JSON using
 * the snake_case keys in the annotations, and Android components pass it between each other as a
 * Parcelable. writeToParcel and the Parcel constructor copy the same eighteen fields in one fixed
 * order, so any field added or removed must be changed in both places together. The nested
 * AuthStatus and AuthType interfaces hold the integer codes that authStatus and authType carry.
 */
package cn.zenribex.clzg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AuthInfoModel implements Parcelable {
    /**
     * 用户ID
     */
    private int uid;
    /**
     * 真实姓名
     */
    private String realname;
    /**
     * 身份证号
     */
    @SerializedName(value = "id_number")
    private String idNumber;
    /**
     * 证件照
     */
    @SerializedName(value = "face_id_img")
    private String faceIdImg;
    /**
     * 身份证明照
     */
    @SerializedName(value = "id_img")
    private String idImg;
    /**
     * 职业分类ID
     */
    @SerializedName(value = "profession_id")
    private long professionId;
    /**
     * 工作单位
     */
    private String company;
    /**
     * 从业照
     */
    @SerializedName(value = "profession_img")
    private String professionImg;
    /**
     * 职位/擅长
     */
    private String position;
    /**
     * 其它补充
     */
    @SerializedName(value = "extra_info")
    private String extraInfo;
    /**
     * 创建时间
     */
    @SerializedName(value = "create_time")
    private int createTime;
    /**
     * 认证处理时间
     */
    @SerializedName(value = "auth_time")
    private int authTime;
    /**
     * 认证原因
     */
    @SerializedName(value = "auth_reason")
    private String authReason;
    /**
     * 后台处理管理员ID
     */
    @SerializedName(value = "auth_admin_id")
    private String authAdminId;
    /**
     * 职业名称
     */
    @SerializedName(value = "name")
    private String professionName;
    /**
     * 认证类型
     */
    @SerializedName(value = "auth_type")
    private int authType;
    /**
     * 认证状态
     */
    @SerializedName(value = "auth_status", alternate = {"is_identification"})
    private int authStatus;
    /**
     * 认证类型中文名
     */
    @SerializedName(value = "auth_type_str")
    private String authTypeStr;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getFaceIdImg() {
        return faceIdImg;
    }

    public void setFaceIdImg(String faceIdImg) {
        this.faceIdImg = faceIdImg;
    }

    public String getIdImg() {
        return idImg;
    }

    public void setIdImg(String idImg) {
        this.idImg = idImg;
    }

    /**
     * professionId is a long while uid and the time fields are ints, so the parcel code must use
     * writeLong and readLong for this one field.
     */
    public long getProfessionId() {
        return professionId;
    }

    public void setProfessionId(long professionId) {
        this.professionId = professionId;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getProfessionImg() {
        return professionImg;
    }

    public void setProfessionImg(String professionImg) {
        this.professionImg = professionImg;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getAuthTime() {
        return authTime;
    }

    public void setAuthTime(int authTime) {
        this.authTime = authTime;
    }

    public String getAuthReason() {
        return authReason;
    }

    public void setAuthReason(String authReason) {
        this.authReason = authReason;
    }

    public String getAuthAdminId() {
        return authAdminId;
    }

    public void setAuthAdminId(String authAdminId) {
        this.authAdminId = authAdminId;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    /**
     * Returns one of the AuthStatus codes when the server sends one. When neither auth_status nor
     * is_identification is present it returns 0, which is the same value as DEFAULT.
     */
    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getAuthTypeStr() {
        return authTypeStr;
    }

    public void setAuthTypeStr(String authTypeStr) {
        this.authTypeStr = authTypeStr;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    /**
     * Gson can build the object through this no-argument constructor before it fills in the
     * fields.
     */
    public AuthInfoModel() {
    }

    /**
     * Codes stored in authStatus: 0 means not applied, 1 means certified, 2 means awaiting review
     * and 4 means review failed. No constant has the value 3, so the codes are not contiguous.
     */
    public interface AuthStatus {
        /**
         * 未申请
         */
        public static final int DEFAULT = 0;
        /**
         * 已认证
         */
        public static final int SUCCESS = 1;
        /**
         * 未审核
         */
        public static final int WAIT = 2;
        /**
         * 审核失败
         */
        public static final int FAILED = 4;
    }

    /**
     * Codes stored in authType: 1 means personal, 2 means company and 4 means government employee.
     * Nothing in this class combines them as flags.
     */
    public interface AuthType {
        /**
         * 个人
         */
        public static final int PERSONAL = 1;
        /**
         * 企业
         */
        public static final int COMPANY = 2;
        /**
         * 政府公务员
         */
        public static final int GOVERNMENTS = 4;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores values by position only, with no field names. Each write here must therefore
     * match the read in the Parcel constructor at the same position and with the same type.
     * writeString accepts null and readString returns it as null, so missing strings round-trip
     * unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uid);
        dest.writeString(this.realname);
        dest.writeString(this.idNumber);
        dest.writeString(this.faceIdImg);
        dest.writeString(this.idImg);
        dest.writeLong(this.professionId);
        dest.writeString(this.company);
        dest.writeString(this.professionImg);
        dest.writeString(this.position);
        dest.writeString(this.extraInfo);
        dest.writeInt(this.createTime);
        dest.writeInt(this.authTime);
        dest.writeString(this.authReason);
        dest.writeString(this.authAdminId);
        dest.writeString(this.professionName);
        dest.writeInt(this.authType);
        dest.writeInt(this.authStatus);
        dest.writeString(this.authTypeStr);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Swapping two reads of the
     * same type silently swaps the values. Reading a long where an int was written misaligns every
     * later field.
     */
    protected AuthInfoModel(Parcel in) {
        this.uid = in.readInt();
        this.realname = in.readString();
        this.idNumber = in.readString();
        this.faceIdImg = in.readString();
        this.idImg = in.readString();
        this.professionId = in.readLong();
        this.company = in.readString();
        this.professionImg = in.readString();
        this.position = in.readString();
        this.extraInfo = in.readString();
        this.createTime = in.readInt();
        this.authTime = in.readInt();
        this.authReason = in.readString();
        this.authAdminId = in.readString();
        this.professionName = in.readString();
        this.authType = in.readInt();
        this.authStatus = in.readInt();
        this.authTypeStr = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances, for example when this model
     * is read from an Intent extra or from an enclosing Parcelable. newArray only allocates an
     * array whose slots are null.
     */
    public static final Creator<AuthInfoModel> CREATOR = new Creator<AuthInfoModel>() {
        @Override
        public AuthInfoModel createFromParcel(Parcel source) {
            return new AuthInfoModel(source);
        }

        @Override
        public AuthInfoModel[] newArray(int size) {
            return new AuthInfoModel[size];
        }
    };
}
