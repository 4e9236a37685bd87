/*
 * Callbacks for one-tap login: the network state, the number-fetch result, and completion. The
 * first two only log by default and may be overridden; completion must be written by every
 * subclass.
 */
package cn.zenribex.mkm.onelogin;

import android.util.Log;

/**
 * 一键登录的结果回调：网络状态、取号结果(号码、accesscode、process_id)、登录完成
 */
public abstract class OneLoginResult {

    private static final String TAG = "OneLoginResult";

    /**
     * 当前网络状态(取号需要移动数据网络)
     */
    public void onResult(int netWorkState) {
        Log.i(TAG, "netWorkState:" + netWorkState);
    }

    /**
     * 取号成功
     */
    public void onReuslt(String number, String accesscode, String process_id) {
        Log.i(TAG, "number:" + number + " process_id:" + process_id);
    }

    /**
     * 一键登录完成
     */
    public abstract void onResult();
}
