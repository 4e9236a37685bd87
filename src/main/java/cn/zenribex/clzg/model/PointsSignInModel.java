/*
 * Wraps the PointsModel that arrives under credit_score and parcels it as a nested Parcelable.
 */
package cn.zenribex.clzg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PointsSignInModel implements Parcelable {

	@SerializedName("credit_score")
	private PointsModel creditScore;

	public PointsModel getCreditScore() {
		return creditScore;
	}

	public void setCreditScore(PointsModel creditScore) {
		this.creditScore = creditScore;
	}

	public PointsSignInModel() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable records the class name before the data, which lets readParcelable pick
		// the right creator. A null value is written and read back as null.
		dest.writeParcelable(this.creditScore, flags);
	}

	protected PointsSignInModel(Parcel in) {
		// The PointsModel class loader is passed so that the nested class can be found during
		// unparcelling.
		this.creditScore = in.readParcelable(PointsModel.class.getClassLoader());
	}

	public static final Parcelable.Creator<PointsSignInModel> CREATOR = new Parcelable.Creator<PointsSignInModel>() {
		@Override
		public PointsSignInModel createFromParcel(Parcel source) {
			return new PointsSignInModel(source);
		}

		@Override
		public PointsSignInModel[] newArray(int size) {
			return new PointsSignInModel[size];
		}
	};
}
