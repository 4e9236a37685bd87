/*
 * Describes one payment order from a bill list, holding its trade number, amount, statuses,
 * timestamps, payment details, an ExtraDataBean with an open type and value, and a PayAppBean with
 * a logo. Gson fills every field from its snake_case JSON key. The whole object, including both
 * nested beans, can be written to and rebuilt from a Parcel. The writes in writeToParcel and the
 * reads in the Parcel constructor run through the same seventeen fields in the same order. The two
 * nested beans are written with writeParcelable and read back through their own class loaders.
 * BillListResult depends on CREATOR to rebuild each list element.
 */
package cn.zenribex.clzg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Fields do not share one type for similar data. amount is a float and addTime a long, while
 * updateTime, createTime and all the status fields are strings. A missing JSON key leaves a
 * numeric field at 0 and an object or string field null.
 */
public class BillModel implements Parcelable {
    @SerializedName(value = "out_trade_no")
    private String outTradeNo;
    private float amount;
    @SerializedName(value = "member_id")
    private String memberId;
    @SerializedName(value = "order_status")
    private String orderStatus;
    @SerializedName(value = "pay_status")
    private String payStatus;
    @SerializedName(value = "add_time")
    private long addTime;
    @SerializedName(value = "update_time")
    private String updateTime;
    private String body;
    private String subject;
    @SerializedName(value = "wj_pay_appid")
    private String wjPayAppid;
    @SerializedName(value = "pay_type")
    private String payType;
    @SerializedName(value = "pay_data")
    private String payData;
    private String id;
    @SerializedName(value = "extra_data")
    private ExtraDataBean extraData;
    @SerializedName(value = "pay_app")
    private PayAppBean payApp;
    @SerializedName(value = "create_time")
    private String createTime;
    @SerializedName(value = "pay_for")
    private String payFor;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getWjPayAppid() {
        return wjPayAppid;
    }

    public void setWjPayAppid(String wjPayAppid) {
        this.wjPayAppid = wjPayAppid;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayData() {
        return payData;
    }

    public void setPayData(String payData) {
        this.payData = payData;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ExtraDataBean getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraDataBean extraData) {
        this.extraData = extraData;
    }

    public PayAppBean getPayApp() {
        return payApp;
    }

    public void setPayApp(PayAppBean payApp) {
        this.payApp = payApp;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayFor() {
        return payFor;
    }

    public void setPayFor(String payFor) {
        this.payFor = payFor;
    }

    public BillModel() {
    }

    /**
     * Carries an open type and its value for the order. Gson accepts either naming for each key:
     * open_type or open_type_id, and open_type_value or open_type_var. Responses that use either
     * convention therefore land in the same fields.
     */
    public static class ExtraDataBean implements Parcelable {
        @SerializedName(value = "open_type", alternate = {"open_type_id"})
        private int openType;
        @SerializedName(value = "open_type_value", alternate = {"open_type_var"})
        private String openTypeValue;

        public int getOpenType() {
            return openType;
        }

        public void setOpenType(int openType) {
            this.openType = openType;
        }

        public String getOpenTypeValue() {
            return openTypeValue;
        }

        public void setOpenTypeValue(String openTypeValue) {
            this.openTypeValue = openTypeValue;
        }

        public ExtraDataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the int first and then the string; the Parcel constructor below must read
            // them in that same order.
            dest.writeInt(this.openType);
            dest.writeString(this.openTypeValue);
        }

        protected ExtraDataBean(Parcel in) {
            this.openType = in.readInt();
            this.openTypeValue = in.readString();
        }

        public static final Parcelable.Creator<ExtraDataBean> CREATOR = new Parcelable.Creator<ExtraDataBean>() {
            @Override
            public ExtraDataBean createFromParcel(Parcel source) {
                return new ExtraDataBean(source);
            }

            @Override
            public ExtraDataBean[] newArray(int size) {
                return new ExtraDataBean[size];
            }
        };
    }

    /**
     * Holds only the logo of the payment app. A null logo round-trips through the parcel as null.
     */
    public static class PayAppBean implements Parcelable {
        private String logo;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public PayAppBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.logo);
        }

        protected PayAppBean(Parcel in) {
            this.logo = in.readString();
        }

        public static final Parcelable.Creator<PayAppBean> CREATOR = new Parcelable.Creator<PayAppBean>() {
            @Override
            public PayAppBean createFromParcel(Parcel source) {
                return new PayAppBean(source);
            }

            @Override
            public PayAppBean[] newArray(int size) {
                return new PayAppBean[size];
            }
        };
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write must pair, at the same position, with a read of the same type in the Parcel
     * constructor. amount uses writeFloat and addTime uses writeLong. Reading either with the
     * wrong width would shift every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.outTradeNo);
        dest.writeFloat(this.amount);
        dest.writeString(this.memberId);
        dest.writeString(this.orderStatus);
        dest.writeString(this.payStatus);
        dest.writeLong(this.addTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.body);
        dest.writeString(this.subject);
        dest.writeString(this.wjPayAppid);
        dest.writeString(this.payType);
        dest.writeString(this.payData);
        dest.writeString(this.id);
        // Both nested beans are written with writeParcelable, which records their class names. A
        // null extraData or payApp is therefore read back as null rather than as an empty bean.
        dest.writeParcelable(this.extraData, flags);
        dest.writeParcelable(this.payApp, flags);
        dest.writeString(this.createTime);
        dest.writeString(this.payFor);
    }

    /**
     * Mirrors writeToParcel field by field. The nested beans are read with their own class loaders
     * so readParcelable can resolve the class names stored for them.
     */
    protected BillModel(Parcel in) {
        this.outTradeNo = in.readString();
        this.amount = in.readFloat();
        this.memberId = in.readString();
        this.orderStatus = in.readString();
        this.payStatus = in.readString();
        this.addTime = in.readLong();
        this.updateTime = in.readString();
        this.body = in.readString();
        this.subject = in.readString();
        this.wjPayAppid = in.readString();
        this.payType = in.readString();
        this.payData = in.readString();
        this.id = in.readString();
        this.extraData = in.readParcelable(ExtraDataBean.class.getClassLoader());
        this.payApp = in.readParcelable(PayAppBean.class.getClassLoader());
        this.createTime = in.readString();
        this.payFor = in.readString();
    }

    /**
     * BillListResult uses this creator through createTypedArrayList to rebuild each list element,
     * so it must keep the name CREATOR and stay static.
     */
    public static final Parcelable.Creator<BillModel> CREATOR = new Parcelable.Creator<BillModel>() {
        @Override
        public BillModel createFromParcel(Parcel source) {
            return new BillModel(source);
        }

        @Override
        public BillModel[] newArray(int size) {
            return new BillModel[size];
        }
    };
}
