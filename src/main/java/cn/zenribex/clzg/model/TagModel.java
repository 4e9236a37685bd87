/*
 * Describes a tag that may come from several JSON shapes, with its counts, creator, type, jump
 * target, hot and official flags, logo, badge and summary. Gson alternate names let this one class
 * read the id and name from keys such as "id", "tab_id" or "cate_id", while Gson writes them back
 * under the value names. equals and hashCode look only at the tag name, so two tags with the same
 * name are treated as the same, whatever their ids.
 */
package cn.zenribex.clzg.model;

import cn.zenribex.common.model.SelectBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TagModel extends SelectBean implements Serializable {

	/**
	 * Fixes the stream version for Java serialization, so changing fields does not by itself
	 * change it.
	 */
	private static final long serialVersionUID = 713083695539866352L;

	/**
	 * Filled from whichever of the four keys the JSON holds; if none is present, the field stays
	 * 0.
	 */
	@SerializedName(alternate = {"id", "tab_id", "cate_id"}, value = "tag_id")
	private long tag_id;//标签id

	@SerializedName(alternate = {"subject", "tab_name", "name"}, value = "tag_name")
	private String tag_name;//tag名称

	private int follow_num;//关注数

	@SerializedName(alternate = {"article_num"}, value = "thread_num")
	private int article_num;//帖子数

	private String uid;//标签创建者id

	@SerializedName("create_time")
	private long createTime;//标签创建时间

	private int show_type_id;//标签1,标签,2系列,3专题

	private int open_type_id;//引导跳转类型

	private String open_type_var;//引导跳转类型内容

	@SerializedName("is_hot")
	private int isHot;//是否是热门标签

	@SerializedName("is_official")
	private int isOfficial;//是否是官方标签

	@SerializedName("tag_logo")
	private String tagLogo;//标签logo

	private String badge;//官方认证信息

	@SerializedName("sub_title")
	private String summary;//标签描述

	public TagModel(){}

	/**
	 * Sets only the name and leaves the id at 0; such a tag still equals any other tag with the
	 * same name.
	 */
	public TagModel(String tagName) {
		tag_name = tagName;
	}

	public TagModel(long tag_id, String tag_name) {
		this.tag_id = tag_id;
		this.tag_name = tag_name;
	}

	public TagModel(String tag_name, long tag_id, int follow_num, int article_num, String uid, int show_type_id, int open_type_id, String open_type_var, String tagLogo) {
		this.tag_name = tag_name;
		this.tag_id = tag_id;
		this.follow_num = follow_num;
		this.article_num = article_num;
		this.uid = uid;
		this.show_type_id = show_type_id;
		this.open_type_id = open_type_id;
		this.open_type_var = open_type_var;
		this.tagLogo = tagLogo;
	}

	public long getTag_id() {
		return tag_id;
	}

	public void setTag_id(long tag_id) {
		this.tag_id = tag_id;
	}

	public String getTag_name() {
		return tag_name;
	}

	public void setTag_name(String tag_name) {
		this.tag_name = tag_name;
	}

	public int getFollow_num() {
		return follow_num;
	}

	public void setFollow_num(int follow_num) {
		this.follow_num = follow_num;
	}

	public int getArticle_num() {
		return article_num;
	}

	public void setArticle_num(int article_num) {
		this.article_num = article_num;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getShow_type_id() {
		return show_type_id;
	}

	public void setShow_type_id(int show_type_id) {
		this.show_type_id = show_type_id;
	}

	public int getOpen_type_id() {
		return open_type_id;
	}

	public void setOpen_type_id(int open_type_id) {
		this.open_type_id = open_type_id;
	}

	public String getOpen_type_var() {
		return open_type_var;
	}

	public void setOpen_type_var(String open_type_var) {
		this.open_type_var = open_type_var;
	}

	public int getIsHot() {
		return isHot;
	}

	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}

	public int getIsOfficial() {
		return isOfficial;
	}

	public void setIsOfficial(int isOfficial) {
		this.isOfficial = isOfficial;
	}

	public String getBadge() {
		return badge;
	}

	public void setBadge(String badge) {
		this.badge = badge;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getTagLogo() {
		return tagLogo;
	}

	public void setTagLogo(String tagLogo) {
		this.tagLogo = tagLogo;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
		// TagModel.
		if (o == null || getClass() != o.getClass()) return false;

		TagModel tagsBean = (TagModel) o;

		// Only tag_name decides equality: two null names are equal, and tags 5 "art" and 9 "art"
		// are equal even though their ids differ.
		return tag_name != null ? tag_name.equals(tagsBean.tag_name) : tagsBean.tag_name == null;
	}

	@Override
	public int hashCode() {
		// Built from the same single field as equals, so equal tags give equal hashes; a null name
		// hashes to 0.
		return tag_name != null ? tag_name.hashCode() : 0;
	}
}
