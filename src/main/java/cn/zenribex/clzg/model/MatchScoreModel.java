/*
 * Holds one score entry linked to an activity id, an apply id and a period, filled from the JSON
 * keys given in the @SerializedName annotations and passed between Android components as a
 * Parcelable. writeToParcel and the protected Parcel constructor form a matched pair that must
 * agree on field order and types. CREATOR rebuilds instances through that constructor.
 */
package cn.zenribex.clzg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MatchScoreModel implements Parcelable {

	private long id;
	@SerializedName("activity_id")
	private long activityId;
	@SerializedName("apply_id")
	private long applyId;

	@SerializedName("create_time")
	private int createTime;
	@SerializedName("peroid_id")
	private int periodId;
	@SerializedName("name")
	private String periodName;
	private float score;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getPeriodId() {
		return periodId;
	}

	public void setPeriodId(int periodId) {
		this.periodId = periodId;
	}

	public String getPeriodName() {
		return periodName;
	}

	public void setPeriodName(String periodName) {
		this.periodName = periodName;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public long getActivityId() {
		return activityId;
	}

	public void setActivityId(long activityId) {
		this.activityId = activityId;
	}

	public long getApplyId() {
		return applyId;
	}

	public void setApplyId(long applyId) {
		this.applyId = applyId;
	}

	public int getCreateTime() {
		return createTime;
	}

	public void setCreateTime(int createTime) {
		this.createTime = createTime;
	}

	public MatchScoreModel() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes three longs, two ints, a string and a float. The Parcel constructor reads them back
	 * in exactly this sequence. Adding or reordering a field here needs the same change there, or
	 * every later value is read from the wrong bytes.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeLong(this.activityId);
		dest.writeLong(this.applyId);
		dest.writeInt(this.createTime);
		dest.writeInt(this.periodId);
		dest.writeString(this.periodName);
		dest.writeFloat(this.score);
	}

	protected MatchScoreModel(Parcel in) {
		this.id = in.readLong();
		this.activityId = in.readLong();
		this.applyId = in.readLong();
		this.createTime = in.readInt();
		this.periodId = in.readInt();
		// readString returns null when a null name was written, so a missing period name survives
		// the round trip as null.
		this.periodName = in.readString();
		this.score = in.readFloat();
	}

	/**
	 * Android finds this static field by name when unparcelling. newArray lets it build typed
	 * arrays of this class.
	 */
	public static final Parcelable.Creator<MatchScoreModel> CREATOR = new Parcelable.Creator<MatchScoreModel>() {
		@Override
		public MatchScoreModel createFromParcel(Parcel source) {
			return new MatchScoreModel(source);
		}

		@Override
		public MatchScoreModel[] newArray(int size) {
			return new MatchScoreModel[size];
		}
	};
}
