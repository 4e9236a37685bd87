/*
 * Holds one collection's details as read from JSON through Gson, with each field bound to a
 * snake_case key by @SerializedName. Besides its scalar fields it carries nested lists of gathered
 * items, related collections and recommendations, plus the owning user. getMainPostModelList turns
 * the recommendation list into MainPostModel objects, copying a subset of their fields; every
 * other method only reads or writes a single field.
 */
package cn.zenribex.clzg.model;

import cn.zenribex.im.model.MemberModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an instance also serializes the nested lists and the user, so their
 * element types must be Serializable for it to succeed.
 */
public class CollectionDetails implements Serializable {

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
	 * Kept under the underscore name of its key, so its accessors are getShare_qr_url and
	 * setShare_qr_url rather than camel case.
	 */
	@SerializedName("share_qr_url")
	@Expose
	private String share_qr_url;



	@SerializedName("sns")
	@Expose
	private String sns;

	@SerializedName("gather")
	private List<Gather> gathers;

	public String getShare_qr_url() {
		return share_qr_url;
	}

	public void setShare_qr_url(String share_qr_url) {
		this.share_qr_url = share_qr_url;
	}

	@SerializedName("related")
	private List<RelatedCollection> relatedCollections;

	/**
	 * Source for getMainPostModelList; stays null when the JSON has no recommend key.
	 */
	@SerializedName("recommend")
	private List<CollectionDetails_Recommand> recommandList;

	public List<CollectionDetails_Recommand> getRecommandList() {
		return recommandList;
	}

	/**
	 * Builds a fresh list on every call, so changes to the result do not reach recommandList. Each
	 * entry maps title to subject and cover to cover_img, and copies sns and both open type
	 * values, with interest fixed at 1; ids, counts and the user are not carried over. For
	 * example, two recommendations give a two-item list in the same order.
	 */
	public List<MainPostModel> getMainPostModelList(){
		List<MainPostModel> mainPostModelList=new ArrayList<>();
		// A missing recommendation list yields an empty list rather than null, so callers can
		// iterate without a null check.
		if(recommandList==null) return mainPostModelList;
		for(CollectionDetails_Recommand recommand : recommandList){
			MainPostModel model=new MainPostModel();
			model.setSubject(recommand.getTitle());
			model.setCover_img(recommand.getCover());
			model.setSns(recommand.getSns());
			model.setOpen_type_id(recommand.getOpenTypeId());
			model.setOpen_type_var(recommand.getOpenTypeVar());
			model.setInterest(1);
			model.setSns(recommand.getSns());
			mainPostModelList.add(model);
		}
		return mainPostModelList;
	}

	public void setRecommandList(List<CollectionDetails_Recommand> recommandList) {
		this.recommandList = recommandList;
	}

	public String getSns() {
		return sns;
	}

	public void setSns(String sns) {
		this.sns = sns;
	}

	public List<Gather> getGathers() {
		return gathers;
	}

	public void setGathers(List<Gather> gathers) {
		this.gathers = gathers;
	}

	public List<RelatedCollection> getRelatedCollections() {
		return relatedCollections;
	}

	public void setRelatedCollections(List<RelatedCollection> relatedCollections) {
		this.relatedCollections = relatedCollections;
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
