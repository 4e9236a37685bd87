/*
 * Handler callback for Alipay payment results. It wraps the message's map in a PayResult and sends
 * it, by status code, to one of three abstract handlers.
 */
package cn.zenribex.mkm.pay.alipay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果回调：消息 obj 为 PayTask.payV2 的返回值。
 * resultStatus 9000 为支付成功；8000(处理中)、6004(结果未知)需要再到服务器确认；其他为失败
 */
public abstract class AliPayCallback implements Handler.Callback {

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        // msg.obj must be a Map<String, String>, or the cast fails when the map is used. A null
        // obj gives a PayResult with all fields null, which goes to alipayFailed.
        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
        String resultStatus = payResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            alipaySuccess(payResult);
        } else if (TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "6004")) {
            alipayConfirm(payResult);
        } else {
            alipayFailed(payResult);
        }
        // Returning true marks the message as handled, so the Handler's own handleMessage is not
        // called as well.
        return true;
    }

    /**
     * 支付失败或取消
     */
    protected abstract void alipayFailed(PayResult payResult);

    /**
     * 结果待确认
     */
    protected abstract void alipayConfirm(PayResult payResult);

    /**
     * 支付成功
     */
    protected abstract void alipaySuccess(PayResult payResult);
}
