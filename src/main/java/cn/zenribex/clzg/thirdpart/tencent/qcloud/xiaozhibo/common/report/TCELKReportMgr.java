/*
 * Eager singleton whose report call only writes one info-level log line under its tag; nothing is
 * sent elsewhere.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.report;

import android.util.Log;

import java.util.Map;

/**
 * 直播操作的上报（写日志）：事件、用户、耗时、说明、附加信息
 */
public class TCELKReportMgr {

    private static final String TAG = "TCELKReportMgr";

    private static final TCELKReportMgr INSTANCE = new TCELKReportMgr();

    public static TCELKReportMgr getInstance() {
        return INSTANCE;
    }

    public void reportELK(String type, String userId, long timeCost, String msg, Map<String, String> params) {
        // A null params map is left out; otherwise the map's own toString text is appended, such
        // as {a=1}.
        Log.i(TAG, "type=" + type + " userId=" + userId + " cost=" + timeCost + " msg=" + msg + (params == null ? "" : " " + params));
    }
}
