/*
 * Plain data holder for a collect record: ids of the owning and source members, the collected
 * item's type, value, title, image and time, and the source member's profile. Every value is a
 * String except the profile, and there are no @SerializedName annotations, so Gson, where it is
 * used, matches JSON keys to these field names exactly, underscores included.
 */
package cn.zenribex.clzg.model;

import cn.zenribex.im.model.MemberModel;

/**
 * Not Serializable, unlike the collection detail models, so it cannot go into a Java-serialized
 * payload as is.
 */
public class CollectionModel {
	private String id;
	private String member_id;
	private String from_member_id;
	private String collect_type;
	private String collect_value;
	private String collect_type_id;
	/**
	 * Stored as a String like every other scalar field here; the class neither parses nor checks
	 * its content.
	 */
	private String binary_value;
	private String collect_title;
	private String collect_img;
	private String collect_time;
	private MemberModel from_user_info;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getMember_id() {
		return member_id;
	}
	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}
	public String getFrom_member_id() {
		return from_member_id;
	}
	public void setFrom_member_id(String from_member_id) {
		this.from_member_id = from_member_id;
	}
	public String getCollect_type() {
		return collect_type;
	}
	public void setCollect_type(String collect_type) {
		this.collect_type = collect_type;
	}
	public String getCollect_value() {
		return collect_value;
	}
	public void setCollect_value(String collect_value) {
		this.collect_value = collect_value;
	}
	public String getCollect_type_id() {
		return collect_type_id;
	}
	public void setCollect_type_id(String collect_type_id) {
		this.collect_type_id = collect_type_id;
	}
	public String getBinary_value() {
		return binary_value;
	}
	public void setBinary_value(String binary_value) {
		this.binary_value = binary_value;
	}
	public String getCollect_title() {
		return collect_title;
	}
	public void setCollect_title(String collect_title) {
		this.collect_title = collect_title;
	}
	public String getCollect_img() {
		return collect_img;
	}
	public void setCollect_img(String collect_img) {
		this.collect_img = collect_img;
	}
	public String getCollect_time() {
		return collect_time;
	}
	public void setCollect_time(String collect_time) {
		this.collect_time = collect_time;
	}
	public MemberModel getFrom_user_info() {
		return from_user_info;
	}
	public void setFrom_user_info(MemberModel from_user_info) {
		this.from_user_info = from_user_info;
	}
	
	
}
