/*
 * Keeps group data for the logged-in member in two places. Three methods post a Gson-encoded
 * parameter map through the xUtils HTTP client and pass the reply to the caller's callback. The
 * rest read and write GroupMemberModel rows through the inherited dbManager. Local reads join each
 * row to a MemberModel looked up by member_username through MemberData, and saving a member row
 * also hands any attached MemberModel to MemberData, so the two tables are filled and read
 * together. Database errors are caught and printed, so callers get null or no effect rather than
 * an exception.
 */
package cn.zenribex.mkm.model.datasources;

import cn.zenribex.im.model.GroupMemberModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.base.BaseData;
import cn.zenribex.mkm.config.http.MKMHttpParams;
import cn.zenribex.mkm.model.httpresult.BaseJson;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class GroupData extends BaseData {
	/**
	 * Shared instance, created on the first getInstance call and returned on every later call.
	 */
	static GroupData groupData;
	public static String GROUP_SETTING_MEMBER_NICKNAME = "group_member_nickname";
	public static String GROUP_SETTING_IS_DISPLAY_NICKNAME = "group_is_display_nickname";
	public static String GROUP_SETTING_MSG_NOTICE = "group_msg_notice";
	public static String GROUP_SETTING_MSG_IS_TOP = "group_msg_is_top";
	public static String GROUP_SETTING_MSG_IS_SAVE = "group_msg_is_save";
	
	public static GroupData getInstance(){
		if (groupData == null){
			groupData = new GroupData();
		}
		return groupData;
	}
	/**
	 * 获取用户的群组信息
	 * @param callback
	 */
	public void getGroups(Callback.CommonCallback callback) {
		Map<String, String> params = new HashMap<>();
		// Each MKMHttpParams request in this class sends the same m entry plus c and a entries
		// that differ per call, next to its own data fields.
		params.put("m", "Api");
		params.put("c", "Imgroup");
		params.put("a", "api_get_grouplist_by_mid");
		// member_id is read from the MemberModel singleton at call time, not stored in this class.
		params.put("member_id", MemberModel.getInstance().getMember_id());
		// The whole map becomes one JSON string handed to MKMHttpParams; x.http().post runs the
		// request asynchronously and reports the outcome only through callback.
		MKMHttpParams httpParams = new MKMHttpParams(new Gson().toJson(params));
		x.http().post(httpParams, callback);
	}
	/**
	 * 修改群设置
	 * @param group_id groupId
	 * @param param
	 * @param value
	 * @param callback
	 */
	public void editGroupSetting(String group_id, String param, String value, Callback.CommonCallback<BaseJson> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("m", "Api");
		params.put("c", "UserSettingGroup");
		params.put("a", "user_setting_group");
		params.put("member_id", MemberModel.getInstance().getMember_id());//用户id
		params.put("gid", group_id);
		// param is a key chosen by the caller, so one call changes one setting. If param equals
		// member_id, gid, m, c or a, put replaces that earlier entry.
		params.put(param,value);
		MKMHttpParams httpParams = new MKMHttpParams(new Gson().toJson(params));
		x.http().post(httpParams, callback);
	}

	/**
	 * 本地删除群成员
	 */
	public void delGroupMemberById(String toMember, String toGroup) {
		try {
			// Removes every row that matches both member_id and group_id; when no row matches,
			// nothing changes.
			dbManager.delete(GroupMemberModel.class,
					WhereBuilder.b("member_id", "=", toMember).and("group_id", "=", toGroup));
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 存群成员信息到本地
	 * @param groupMemberModels
	 */
	public void saveGroupMembers(List<GroupMemberModel> groupMemberModels) {
		try {
			System.out.println("保存的数据："+new Gson().toJson(groupMemberModels));
			// Null or empty input does nothing besides the printout above.
			if (groupMemberModels != null && groupMemberModels.size() > 0){
				for (GroupMemberModel model : groupMemberModels){
					// An existing row is matched by group_id plus member_username, not by
					// member_id. On a match only name_card is copied onto the stored row, so other
					// fields of the incoming model are not written; an unmatched pair is inserted
					// as given.
					GroupMemberModel groupMemberModel = dbManager.selector(GroupMemberModel.class)
							.where("group_id", "=", model.getGroup_id())
							.and("member_username", "=", model.getMember_username())
							.findFirst();
					if (groupMemberModel != null){
						groupMemberModel.setName_card(model.getName_card());
						dbManager.saveOrUpdate(groupMemberModel);
						List<GroupMemberModel> groupMemberModelList = dbManager.selector(GroupMemberModel.class)
								.findAll();
						System.out.println("八村后的数据："+new Gson().toJson(groupMemberModelList));
					} else {
						dbManager.save(model);
						List<GroupMemberModel> groupMemberModelList = dbManager.selector(GroupMemberModel.class)
								.findAll();
						System.out.println("八村后的数据："+new Gson().toJson(groupMemberModelList));
					}
					// The attached MemberModel, if any, is stored through MemberData as a
					// one-element list, which lets getGroupMembers and getGroupMember join it back
					// later by username.
					if (model.getMemberModel() != null){
						MemberData.getInstance().saveMemberModel(Collections.singletonList(model.getMemberModel()));
					}
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 存群成员信息到本地
	 * @param groupMemberModels
	 */
	public void saveGroupMembers(List<GroupMemberModel> groupMemberModels,String group_id) {
		// Replaces the group's whole member set: all rows for group_id are deleted, then the list
		// is inserted, so members missing from the list vanish locally. Unlike the one-argument
		// overload, nested MemberModel objects are not passed to MemberData. If the save throws
		// after the delete, the group is left with no rows.
		try {
			//删除当前群组下所有用户
			dbManager.delete(GroupMemberModel.class,
					WhereBuilder.b("group_id", "=", group_id));
			//将本群的所有用户都保存
			dbManager.save(groupMemberModels);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从本地获取群成员列表
	 * @return
	 */
	public List<GroupMemberModel> getGroupMembers(String group_id) {
		try {
			List<GroupMemberModel> memberModels = new ArrayList<>();
			List<GroupMemberModel> groupMemberModels = dbManager.selector(GroupMemberModel.class)
					.where("group_id", "=", group_id)
					.findAll();
			System.out.println("group_id:"+group_id+","+new Gson().toJson(groupMemberModels));
			// null means the group has no rows or the query failed. Rows whose username has no
			// local MemberModel are dropped, so rows that exist but never join give an empty list
			// instead of null.
			if (groupMemberModels != null && groupMemberModels.size() > 0){
				for (GroupMemberModel model : groupMemberModels){
					MemberModel memberModel = MemberData.getInstance().getMemberByUserName(model.getMember_username());
					if (memberModel != null){
						model.setMemberModel(memberModel);
						memberModels.add(model);
					}
				}
				return memberModels;
			}else {
				return null;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取群成员信息
	 * @param group_id
	 * @param member_username
	 * @return
	 */
	public GroupMemberModel getGroupMember(String group_id,String member_username){
		try {
			GroupMemberModel model = dbManager.selector(GroupMemberModel.class)
					.where("group_id","=",group_id)
					.and("member_username","=",member_username)
					.findFirst();
			if (model != null){
				MemberModel memberModel = MemberData.getInstance().getMemberByUserName(member_username);
				// A row without a matching MemberModel is reported as null, the same as a missing
				// row, so callers cannot tell the two cases apart.
				if (memberModel != null){
					model.setMemberModel(memberModel);
				}else {
					return null;
				}
				return model;
			}else {
				return null;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void updateGroupMyNickname(String gid, String oldNickname,String newNickname){
		try {
			// The row is found by the current user's member_username within the group.
			GroupMemberModel groupMemberModel = dbManager.selector(GroupMemberModel.class)
					.where("group_id", "=", gid)
					.and("member_username", "=", MemberModel.getInstance().getMember_username()).findFirst();
			// When the current member has no row in this group, nothing is written. The change is
			// local only; no request is sent.
			if (groupMemberModel != null){
				groupMemberModel.setName_card(newNickname);
				dbManager.saveOrUpdate(groupMemberModel);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Posts the group id under g_groupid_im to get the group's QR code data; unlike the other
	 * requests in this class it sends no member_id.
	 */
	public void getGroup2QR(String groupId, Callback.CommonCallback callback) {
		Map<String, String> params = new HashMap<>();
		params.put("m", "Api");
		params.put("c", "CreateQr");
		params.put("a", "api_get_qrcode_by_im_gid");
		params.put("g_groupid_im", groupId);
		MKMHttpParams httpParams = new MKMHttpParams(new Gson().toJson(params));
		x.http().post(httpParams, callback);
	}
}
