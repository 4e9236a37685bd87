/*
 * Wraps a list of DynamicModel with a MemberModel: the JSON key list fills dataList and clientInfo
 * fills memberModel. The fields are package-private, so classes in this package can reach them
 * without the accessors.
 */
package cn.zenribex.clzg.model;

import cn.zenribex.im.model.MemberModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicListModel {
    @SerializedName("list")
    List<DynamicModel> dataList;
    @SerializedName("clientInfo")
    MemberModel memberModel;

    public List<DynamicModel> getDataList() {
        return dataList;
    }

    public void setDataList(List<DynamicModel> dataList) {
        this.dataList = dataList;
    }

    public MemberModel getMemberModel() {
        return memberModel;
    }

    public void setMemberModel(MemberModel memberModel) {
        this.memberModel = memberModel;
    }
}
