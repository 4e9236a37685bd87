/*
 * Holds the detail of one tag as read by Gson through the annotated keys: its counts, favourite
 * flag, cover, members, pinned posts and posts. Fields are filled by the setters or by Gson.
 * writeToParcel and the Parcel constructor pass only id, name, member count, post count and
 * favourite flag, in one fixed order. A copy rebuilt from a parcel therefore has null lists and a
 * null cover.
 */
package cn.zenribex.clzg.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.zenribex.im.model.MemberModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TagDetailModel implements Parcelable {
	@SerializedName(value = "tag_id")
	private int id;

	@SerializedName(value = "tag_name")
	private String name;

	@SerializedName(value = "member_num")
	private int memberNum;

	@SerializedName(value = "thread_num")
	private int threadNum;

	/**
	 * Kept as the raw int from JSON; getHasFavorate turns it into a boolean for callers.
	 */
	@SerializedName(value = "has_favorate")
	private int hasFavorate;

	private List<MemberModel> members;//圈子成员

	@SerializedName(value = "tag_logo")
	private String cover;//圈子封面图(作为标签logo)

	@SerializedName(value = "top_area")
	private List<MainPostModel> stickTopList;//置顶帖list

	private List<MainPostModel> threads;//圈内帖子list

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		// Null and empty names both come back as "", so callers can use the result without a null
		// check.
		if (TextUtils.isEmpty(name)){
			return "";
		}
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getMemberNum() {
		return memberNum;
	}

	public void setMemberNum(int memberNum) {
		this.memberNum = memberNum;
	}

	public int getThreadNum() {
		return threadNum;
	}

	public void setThreadNum(int threadNum) {
		this.threadNum = threadNum;
	}

	public boolean getHasFavorate() {
		// Any nonzero value counts as favourited: 1 or 2 give true, and only 0 gives false.
		return hasFavorate != 0;
	}

	public void setHasFavorate(int hasFavorate) {
		this.hasFavorate = hasFavorate;
	}

	public List<MemberModel> getMembers() {
		return members;
	}

	public void setMembers(List<MemberModel> members) {
		this.members = members;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public List<MainPostModel> getThreads() {
		return threads;
	}

	public List<MainPostModel> getStickTopList() {
		return stickTopList;
	}

	public void setStickTopList(List<MainPostModel> stickTopList) {
		this.stickTopList = stickTopList;
	}

	public void setThreads(List<MainPostModel> threads) {
		this.threads = threads;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.name);
		dest.writeInt(this.memberNum);
		dest.writeInt(this.threadNum);
		dest.writeInt(this.hasFavorate);
	}

	public TagDetailModel() {
	}

	protected TagDetailModel(Parcel in) {
		this.id = in.readInt();
		this.name = in.readString();
		this.memberNum = in.readInt();
		this.threadNum = in.readInt();
		this.hasFavorate = in.readInt();
	}

	public static final Creator<TagDetailModel> CREATOR = new Creator<TagDetailModel>() {
		@Override
		public TagDetailModel createFromParcel(Parcel source) {
			return new TagDetailModel(source);
		}

		@Override
		public TagDetailModel[] newArray(int size) {
			return new TagDetailModel[size];
		}
	};
}
