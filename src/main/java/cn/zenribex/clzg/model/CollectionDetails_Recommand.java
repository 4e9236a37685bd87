/*
 * One entry of the recommend list in CollectionDetails, mirroring that class's scalar fields under
 * the same JSON keys. CollectionDetails.getMainPostModelList reads its title, cover, sns and open
 * type values to build post models; everything else is plain field access. It is Serializable so
 * it can travel inside a serialized CollectionDetails.
 */
package cn.zenribex.clzg.model;

import cn.zenribex.im.model.MemberModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CollectionDetails_Recommand implements Serializable {

	@SerializedName("gather_id")
	@Expose
	private Integer gatherId;
	@SerializedName("uid")
	@Expose
	private Integer uid;
	@SerializedName("title")
	@Expose
	private String title;
	@SerializedName("cover")
	@Expose
	private String cover;
	/**
	 * openTypeId and openTypeVar are passed on unchanged to the post model's open type fields by
	 * getMainPostModelList.
	 */
	@SerializedName("open_type_id")
	@Expose
	private Integer openTypeId;
	@SerializedName("open_type_var")
	@Expose
	private String openTypeVar;
	@SerializedName("create_time")
	@Expose
	private Integer createTime;
	@SerializedName("item_num")
	@Expose
	private Integer itemNum;
	@SerializedName("views")
	@Expose
	private Integer views;
	@SerializedName("status")
	@Expose
	private Integer status;


	/**
	 * Copied to the post model's sns by getMainPostModelList.
	 */
	@SerializedName("sns")
	@Expose
	private String sns;


	public String getSns() {
		return sns;
	}

	public void setSns(String sns) {
		this.sns = sns;
	}

	@SerializedName("user")
	private MemberModel memberModel;

	public MemberModel getMemberModel() {
		return memberModel;
	}

	public void setMemberModel(MemberModel memberModel) {
		this.memberModel = memberModel;
	}

	public Integer getGatherId() {
		return gatherId;
	}

	public void setGatherId(Integer gatherId) {
		this.gatherId = gatherId;
	}

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public Integer getOpenTypeId() {
		return openTypeId;
	}

	public void setOpenTypeId(Integer openTypeId) {
		this.openTypeId = openTypeId;
	}

	public String getOpenTypeVar() {
		return openTypeVar;
	}

	public void setOpenTypeVar(String openTypeVar) {
		this.openTypeVar = openTypeVar;
	}

	public Integer getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Integer createTime) {
		this.createTime = createTime;
	}

	public Integer getItemNum() {
		return itemNum;
	}

	public void setItemNum(Integer itemNum) {
		this.itemNum = itemNum;
	}

	public Integer getViews() {
		return views;
	}

	public void setViews(Integer views) {
		this.views = views;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

}
