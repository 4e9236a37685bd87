/*
 * Carries the user's rank string, a rank description string and a MemberModel, mapped from the
 * JSON keys my_rank, rank_string and user_info, and passed between components as a Parcelable.
 */
package cn.zenribex.clzg.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.zenribex.im.model.MemberModel;

import com.google.gson.annotations.SerializedName;

public class MineRank implements Parcelable {
	@SerializedName("my_rank")
	private String myRank;
	@SerializedName("rank_string")
	private String rankRemark;
	@SerializedName("user_info")
	private MemberModel userInfo;

	public String getMyRank() {
		return myRank;
	}

	public void setMyRank(String myRank) {
		this.myRank = myRank;
	}

	public String getRankRemark() {
		return rankRemark;
	}

	public void setRankRemark(String rankRemark) {
		this.rankRemark = rankRemark;
	}

	public MemberModel getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(MemberModel userInfo) {
		this.userInfo = userInfo;
	}

	public MineRank() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The member object goes through writeSerializable, so MemberModel must be Serializable. The
	 * Parcel constructor reads the two strings and then the object, in this same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.myRank);
		dest.writeString(this.rankRemark);
		dest.writeSerializable(this.userInfo);
	}

	protected MineRank(Parcel in) {
		this.myRank = in.readString();
		this.rankRemark = in.readString();
		// The cast relies on the parcel holding a MemberModel at this position. A null written
		// there comes back as null.
		this.userInfo = (MemberModel) in.readSerializable();
	}

	public static final Parcelable.Creator<MineRank> CREATOR = new Parcelable.Creator<MineRank>() {
		@Override
		public MineRank createFromParcel(Parcel source) {
			return new MineRank(source);
		}

		@Override
		public MineRank[] newArray(int size) {
			return new MineRank[size];
		}
	};
}
