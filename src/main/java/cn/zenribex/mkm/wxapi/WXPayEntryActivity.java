/*
 * Receives WeChat payment results and sends each one as a local broadcast carrying its error code.
 * It then shows a toast for success, failure or cancel and closes itself. A success also sets the
 * show-bill preference.
 */
package cn.zenribex.mkm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.common.utils.ToastUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wx_pay_result);
        // Registers with the app id; handleIntent then delivers the payment result to onResp.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode + " " + resp.errStr);
        //-2用户取消
        int errCode = resp.errCode;
        // The broadcast goes out before any branching, so local receivers get every result,
        // cancellations included.
        Intent intent = new Intent("cn.zenribex.mkm.pay.action.PAYMENT");
        intent.putExtra("errCode", errCode);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        // 0 means success and sets the show-bill preference; -1 is reported as failure; any other
        // code, such as -2, is treated as a cancel.
        if (errCode == 0) {
            ToastUtils.showToast(getApplicationContext(), "支付成功");
            ShareClzgPreferences.setShowBill(true);

            finish();
        } else if (errCode == -1) {
            ToastUtils.showToast(getApplicationContext(), "支付失败");
            finish();
        } else {
            ToastUtils.showToast(getApplicationContext(), "取消支付");
            finish();
        }

    }
}
