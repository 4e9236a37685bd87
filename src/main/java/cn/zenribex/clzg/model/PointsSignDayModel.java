/*
 * One day in the sign-in list: a date string and a byte flag read from is_signin, parcelled as the
 * string followed by the byte.
 */
package cn.zenribex.clzg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PointsSignDayModel implements Parcelable {

	private String date;

	@SerializedName("is_signin")
	private byte isSignIn;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public byte getIsSignIn() {
		return isSignIn;
	}

	public void setIsSignIn(byte isSignIn) {
		this.isSignIn = isSignIn;
	}

	/**
	 * Only the value 1 means signed in. Any other byte, including 0, returns false.
	 */
	public boolean isSignIn() {
		return isSignIn == 1;
	}

	public PointsSignDayModel() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The Parcel constructor reads the date and then the flag, in this same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.date);
		dest.writeByte(this.isSignIn);
	}

	protected PointsSignDayModel(Parcel in) {
		this.date = in.readString();
		this.isSignIn = in.readByte();
	}

	public static final Parcelable.Creator<PointsSignDayModel> CREATOR = new Parcelable.Creator<PointsSignDayModel>() {
		@Override
		public PointsSignDayModel createFromParcel(Parcel source) {
			return new PointsSignDayModel(source);
		}

		@Override
		public PointsSignDayModel[] newArray(int size) {
			return new PointsSignDayModel[size];
		}
	};
}
