/*
 * Receives a list of SDK group detail records to display.
 */
package cn.zenribex.mkm.ui.manager;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.List;

/**
 * 群信息接口
 */
public interface GroupInfoView {
    void showGroupInfo(List<TIMGroupDetailInfo> list);
}
