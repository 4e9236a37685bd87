/*
 * Wraps a bill list response. Gson turns the JSON user object into a BillInfo summary and the list
 * array into BillModel entries, and the whole result can travel through a Parcel. The outer parcel
 * methods hand off to BillInfo's own parcel methods and to BillModel.CREATOR for each list
 * element. The read side must therefore use the same types in the same order as the write side.
 */
package cn.zenribex.clzg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillListResult implements Parcelable {
    @SerializedName(value = "user")
    private BillInfo billInfo;
    private List<BillModel> list;

    public BillInfo getBillInfo() {
        return billInfo;
    }

    public void setBillInfo(BillInfo billInfo) {
        this.billInfo = billInfo;
    }

    public List<BillModel> getList() {
        return list;
    }

    public void setList(List<BillModel> list) {
        this.list = list;
    }

    public BillListResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name along with the data, which is why the read side
        // needs a ClassLoader that can find BillInfo. A null billInfo is read back as null.
        dest.writeParcelable(this.billInfo, flags);
        // writeTypedList writes the element count and then each element, without class names. A
        // null list is written as a count of -1, and createTypedArrayList turns that back into
        // null rather than an empty list.
        dest.writeTypedList(this.list);
    }

    protected BillListResult(Parcel in) {
        this.billInfo = in.readParcelable(BillInfo.class.getClassLoader());
        this.list = in.createTypedArrayList(BillModel.CREATOR);
    }

    public static final Parcelable.Creator<BillListResult> CREATOR = new Parcelable.Creator<BillListResult>() {
        @Override
        public BillListResult createFromParcel(Parcel source) {
            return new BillListResult(source);
        }

        @Override
        public BillListResult[] newArray(int size) {
            return new BillListResult[size];
        }
    };

    /**
     * Summary values from the user object. Both are kept as the strings the server sent, so a
     * caller must parse them before doing any arithmetic.
     */
    public static class BillInfo implements Parcelable {
        @SerializedName(value = "joined_activity_num")
        private String activityNum;
        @SerializedName(value = "paid_amount")
        private String paidAmount;

        public String getActivityNum() {
            return activityNum;
        }

        public void setActivityNum(String activityNum) {
            this.activityNum = activityNum;
        }

        public String getPaidAmount() {
            return paidAmount;
        }

        public void setPaidAmount(String paidAmount) {
            this.paidAmount = paidAmount;
        }

        public BillInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.activityNum);
            dest.writeString(this.paidAmount);
        }

        protected BillInfo(Parcel in) {
            this.activityNum = in.readString();
            this.paidAmount = in.readString();
        }

        public static final Parcelable.Creator<BillInfo> CREATOR = new Parcelable.Creator<BillInfo>() {
            @Override
            public BillInfo createFromParcel(Parcel source) {
                return new BillInfo(source);
            }

            @Override
            public BillInfo[] newArray(int size) {
                return new BillInfo[size];
            }
        };
    }


}
