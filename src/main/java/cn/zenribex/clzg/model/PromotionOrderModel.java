/*
 * Carries one activity order. Gson fills it from JSON through the SerializedName keys, and it
 * moves between screens as a Parcelable. writeToParcel and the Parcel constructor must write and
 * read the same fields in the same order. The nested activity goes through Java serialization, the
 * package as a nested Parcelable, and the raw pay_data JSON as its text. Setters let callers fill
 * in contact details, count, state and status on an order. PayDataBean gives named getters for the
 * keys of a pay_data object.
 */
package cn.zenribex.clzg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 活动订单。state 为订单状态，status 为支付状态; 支付、报名的结果页以 Parcelable 交回 ("data")
 */
public class PromotionOrderModel implements Parcelable {
    private long id;
    @SerializedName("activity_id")
    private int activityId;
    /**
     * The activity travels through writeSerializable, so PromotionModel must stay Serializable or
     * writing the parcel fails at runtime.
     */
    private PromotionModel activity;
    private String subject;
    private String name;
    private String phone;
    private int num;
    private int amount;//单价
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("package")
    private PromotionPackageModel packageInfo;
    @SerializedName("pay_type")
    private String payType;
    @SerializedName("pay_date")
    private long payDate;
    @SerializedName("create_time")
    private String createTime;
    private int state;
    private int status;
    private String invoice_org;
    /**
     * Kept as a raw JsonElement rather than a typed object, so whatever JSON shape pay_data has is
     * kept as it came.
     */
    @SerializedName("pay_data")
    private JsonElement payData;

    public long getId() {
        return id;
    }

    public int getActivityId() {
        return activityId;
    }

    /**
     * Activity and package have setters so an order can be given these objects after it is built.
     */
    public void setActivity(PromotionModel activity) {
        this.activity = activity;
    }

    public PromotionModel getActivity() {
        return activity;
    }

    public String getSubject() {
        return subject;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public int getAmount() {
        return amount;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageInfo(PromotionPackageModel packageInfo) {
        this.packageInfo = packageInfo;
    }

    public PromotionPackageModel getPackageInfo() {
        return packageInfo;
    }

    public String getPayType() {
        return payType;
    }

    public long getPayDate() {
        return payDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInvoice_org() {
        return invoice_org;
    }

    public void setInvoice_org(String invoice_org) {
        this.invoice_org = invoice_org;
    }

    public JsonElement getPayData() {
        return payData;
    }

    public PromotionOrderModel() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so swapping state and status on one side would silently exchange the two ints.
     */
    protected PromotionOrderModel(Parcel in) {
        id = in.readLong();
        activityId = in.readInt();
        activity = (PromotionModel) in.readSerializable();
        subject = in.readString();
        name = in.readString();
        phone = in.readString();
        num = in.readInt();
        amount = in.readInt();
        packageName = in.readString();
        // The class loader lets the parcel find PromotionPackageModel's creator when it rebuilds
        // the nested package.
        packageInfo = in.readParcelable(PromotionPackageModel.class.getClassLoader());
        payType = in.readString();
        payDate = in.readLong();
        createTime = in.readString();
        state = in.readInt();
        status = in.readInt();
        invoice_org = in.readString();
        // pay_data crosses the parcel as JSON text. Null is written and read back as null.
        // Anything else is parsed again into a new JsonElement, so an object such as {"a":1} comes
        // back with the same content but as a new instance.
        String pay = in.readString();
        payData = pay == null ? null : new JsonParser().parse(pay);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(activityId);
        dest.writeSerializable(activity);
        dest.writeString(subject);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeInt(num);
        dest.writeInt(amount);
        dest.writeString(packageName);
        dest.writeParcelable(packageInfo, flags);
        dest.writeString(payType);
        dest.writeLong(payDate);
        dest.writeString(createTime);
        dest.writeInt(state);
        dest.writeInt(status);
        dest.writeString(invoice_org);
        dest.writeString(payData == null ? null : payData.toString());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild orders, and arrays of them, from a Parcel.
     */
    public static final Creator<PromotionOrderModel> CREATOR = new Creator<PromotionOrderModel>() {
        @Override
        public PromotionOrderModel createFromParcel(Parcel in) {
            return new PromotionOrderModel(in);
        }

        @Override
        public PromotionOrderModel[] newArray(int size) {
            return new PromotionOrderModel[size];
        }
    };

    /**
     * 微信支付参数
     */
    public static class PayDataBean implements Serializable {
        private static final long serialVersionUID = 1L;
        @SerializedName("appid")
        private String appId;
        @SerializedName("partnerid")
        private String partnerId;
        @SerializedName("prepayid")
        private String prepayId;
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
