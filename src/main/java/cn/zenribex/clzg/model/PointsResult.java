/*
 * Bundles a user, a list of credit log entries, a list of sign-in days and today's sign-in flag,
 * mapped from JSON and passed as a Parcelable. The two lists are written with writeTypedList and
 * rebuilt through the element types' CREATOR fields. The user goes through Java serialization
 * instead.
 */
package cn.zenribex.clzg.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.zenribex.im.model.MemberModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PointsResult implements Parcelable {

	private MemberModel user;

	@SerializedName("credit_log_list")
	private ArrayList<PointsModel> points;

	@SerializedName("sign_list")
	private ArrayList<PointsSignDayModel> signList;

	/**
	 * Stored as a raw byte. isSignedToady treats only 1 as signed, so 0, 2 or any other value
	 * counts as not signed.
	 */
	@SerializedName("is_signed_today")
	private byte isSignedToady;

	public MemberModel getUser() {
		return user;
	}

	public void setUser(MemberModel user) {
		this.user = user;
	}

	public ArrayList<PointsModel> getPoints() {
		return points;
	}

	public void setPoints(ArrayList<PointsModel> points) {
		this.points = points;
	}

	public ArrayList<PointsSignDayModel> getSignList() {
		return signList;
	}

	public void setSignList(ArrayList<PointsSignDayModel> signList) {
		this.signList = signList;
	}

	public byte getIsSignedToady() {
		return isSignedToady;
	}

	public void setIsSignedToady(byte isSignedToady) {
		this.isSignedToady = isSignedToady;
	}

	public boolean isSignedToady() {
		return isSignedToady == 1;
	}

	public PointsResult() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order is user, log list, sign list, then flag. The Parcel constructor must read in this
	 * same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(this.user);
		dest.writeTypedList(this.points);
		dest.writeTypedList(this.signList);
		dest.writeByte(this.isSignedToady);
	}

	protected PointsResult(Parcel in) {
		this.user = (MemberModel) in.readSerializable();
		// createTypedArrayList returns null when a null list was written, so a missing list stays
		// null after the round trip instead of becoming empty.
		this.points = in.createTypedArrayList(PointsModel.CREATOR);
		this.signList = in.createTypedArrayList(PointsSignDayModel.CREATOR);
		this.isSignedToady = in.readByte();
	}

	public static final Parcelable.Creator<PointsResult> CREATOR = new Parcelable.Creator<PointsResult>() {
		@Override
		public PointsResult createFromParcel(Parcel source) {
			return new PointsResult(source);
		}

		@Override
		public PointsResult[] newArray(int size) {
			return new PointsResult[size];
		}
	};
}
