/*
 * Lets the user pick one of three payment methods and, for the two online ones, asks the server
 * for payment parameters and hands them to the Alipay or WeChat SDK. A click on the confirm button
 * calls invokePay. Its callback stores the parsed response in onSuccess and acts on it in
 * onFinished, after the loading dialog is dismissed. Alipay results come back from a worker thread
 * through mHandler, while WeChat results arrive as a local broadcast caught by mBroadcastReceiver.
 * Both success paths end in goPaySuccess, which opens the result screen and closes this one. The
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.OLBaseActivity;
import cn.zenribex.mkm.common.helper.JSONHelper;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.OlMatchPayCallback;
import cn.zenribex.mkm.model.datasources.OlMatchData;
import cn.zenribex.mkm.model.httpresult.BaseJson4OlMatch;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.AuthResult;
import com.alipay.sdk.pay.demo.PayResult;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * * @Description: 支付类型
 */
public class PayTypeActivity extends OLBaseActivity
{

    /**
     * Views filled in by ButterKnife.bind in onCreate; they are null before that call and again
     * after the binding's unbind runs.
     */
    @BindView(R.id.ttb_welcome) OLTemplateTitleBar ttbWelcome;
    @BindView(R.id.guideline6) Guideline guideline6;
    @BindView(R.id.imageView15) ImageView imageView15;
    @BindView(R.id.textView38) TextView textView38;
    @BindView(R.id.textView39) TextView textView39;
    @BindView(R.id.checkBox3) CheckBox checkBox3;
    @BindView(R.id.constraintLayout2) ConstraintLayout constraintLayout2;
    @BindView(R.id.guideline7) Guideline guideline7;
    @BindView(R.id.imageView16) ImageView imageView16;
    @BindView(R.id.textView40) TextView textView40;
    @BindView(R.id.textView41) TextView textView41;
    @BindView(R.id.checkBox4) CheckBox checkBox4;
    @BindView(R.id.constraintLayout3) ConstraintLayout constraintLayout3;
    @BindView(R.id.guideline8) Guideline guideline8;
    @BindView(R.id.imageView17) ImageView imageView17;
    @BindView(R.id.textView42) TextView textView42;
    @BindView(R.id.textView43) TextView textView43;
    @BindView(R.id.checkBox5) CheckBox checkBox5;
    @BindView(R.id.constraintLayout4) ConstraintLayout constraintLayout4;
    @BindView(R.id.button9) Button button9;
    /**
     * Most recently created instance, assigned in onCreate and reachable statically from other
     * classes.
     */
    public static PayTypeActivity instance;
    // 初始赋值线下支付
    public int pay_type = GlobalData.OL_PAY_TYPE_OFFLINE;
    /**
     * Order number handed to the result screen. Only the Alipay worker thread assigns it, so on
     * the WeChat path it keeps its previous value, which is empty by default.
     */
    private String order_num = "";
    /**
     * Modal progress dialog the user cannot cancel; shown just before invokePay and dismissed in
     * onFinished.
     */
    Dialog loading;
    /**
     * WeChat API handle, created anew on each WeChat payment attempt.
     */
    private IWXAPI api;
    /**
     * Record sent to invokePay, read from the launching intent's record_id extra; it becomes null
     * if the extra is absent.
     */
    private String record_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Views are bound and the dialog is built before anything uses them. The default method
        // then switches from offline to WeChat, so pressing button9 without choosing an option
        // pays by WeChat.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type);
        ButterKnife.bind(this);
        loading =
                new LoadingDialog(this).setDialogCancelable(false).setMessage("请稍候...");
        pay_type = GlobalData.OL_PAY_TYPE_WECHAT;
        record_id = getIntent().getStringExtra("record_id");
        instance = this;
        // The receiver listens for the payment action string on the app's local broadcast bus
        // only.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.zenribex.mkm.pay.action.PAYMENT");
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unregisters the receiver added in onCreate; without this the destroyed activity would
        // keep receiving payment broadcasts.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Makes the three option rows act as a radio group. A click on either a checkbox or its
     * surrounding row lands on the same case, which checks that box, clears the other two and
     * records the matching pay_type. button9 confirms the current choice.
     */
    @OnClick({
            R.id.checkBox3,
            R.id.checkBox4,
            R.id.checkBox5,
            R.id.button9,
            R.id.constraintLayout2,
            R.id.constraintLayout3,
            R.id.constraintLayout4
    })
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
        case R.id.checkBox3:
        case R.id.constraintLayout2:
            checkBox3.setChecked(true);
            checkBox4.setChecked(false);
            checkBox5.setChecked(false);
            pay_type = GlobalData.OL_PAY_TYPE_ALIPAY;
            break;
        case R.id.checkBox4:
        case R.id.constraintLayout3:
            checkBox3.setChecked(false);
            checkBox4.setChecked(true);
            checkBox5.setChecked(false);
            pay_type = GlobalData.OL_PAY_TYPE_WECHAT;
            break;
        case R.id.checkBox5:
        case R.id.constraintLayout4:
            checkBox3.setChecked(false);
            checkBox4.setChecked(false);
            checkBox5.setChecked(true);
            pay_type = GlobalData.OL_PAY_TYPE_OFFLINE;
            break;
        case R.id.button9:
            // Offline payment needs no server call, and this activity stays open beneath the
            // offline screen.
            if (pay_type == GlobalData.OL_PAY_TYPE_OFFLINE)
            {
                // 线下支付
                startActivity(new Intent(PayTypeActivity.this, OfflinePayActivity.class));
            }
            else
            {
                // The dialog blocks further input until onFinished dismisses it, whatever the
                // request's outcome.
                loading.show();
                // Requests payment parameters for this record and method. The callback keeps the
                // parsed result in its own fields because onFinished, not onSuccess, starts the
                // SDK call.
                OlMatchData.getInstance().invokePay(record_id,
                        pay_type,
                        GlobalData.OL_MATCH_COMPETETION_ID,
                        1,
                        new Callback.CommonCallback<BaseJson4OlMatch<OlMatchPayCallback>>()
                        {
                            // Set only by onSuccess when data_code is 0. If it stays null,
                            // onFinished does nothing beyond closing the dialog.
                            private OlMatchPayCallback callback;
                            // Same payload as callback, but as a raw JSONObject, which is needed
                            // to read the nested wx_package string and order_num for WeChat.
                            private JSONObject json;

                            @Override
                            public void onSuccess(BaseJson4OlMatch<OlMatchPayCallback> tBaseJson2)
                            {
                                // A data_code of 0 means the server produced payment data. Any
                                // other code shows the server's message and leaves callback null.
                                if (tBaseJson2.getData().getData_code() == 0)
                                {
                                    // The payload is turned back into JSON with Gson and parsed
                                    // twice: once into the typed model for the Alipay fields and
                                    // the is_pay flag, and once into a JSONObject for the WeChat
                                    // fields.
                                    callback = JSONHelper.getObject(
                                            new Gson().toJson(tBaseJson2.getData()
                                                    .getData_arr()),
                                            OlMatchPayCallback.class);
                                    try
                                    {
                                        json = new JSONObject(new Gson().toJson(tBaseJson2
                                                .getData()
                                                .getData_arr()));
                                    }
                                    catch (JSONException e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                                else
                                {
                                    ToastUtils.showToast(getApplicationContext(),
                                            tBaseJson2.getData().getData_code_msg());
                                }
                            }

                            @Override
                            public void onError(Throwable throwable, boolean b)
                            {
                                // A failed request only reports the error; onFinished still runs
                                // afterwards and finds callback null.
                                throwable.printStackTrace();
                                ToastUtils.showToast(getApplicationContext(),
                                        throwable.getLocalizedMessage());
                            }

                            @Override
                            public void onCancelled(Callback.CancelledException e)
                            {

                            }

                            // Runs after success, error or cancellation. pay_type is read at this
                            // point, so the method acted on is whichever is selected when the
                            // response arrives. An is_pay of 0 starts payment, 1 warns of an
                            // earlier payment, and any other value does nothing.
                            @Override
                            public void onFinished()
                            {
                                loading.dismiss();
                                if (callback != null)
                                {
                                    if (callback.getIs_pay() == 0)
                                    {
                                        // 支付宝支付
                                        if (pay_type == GlobalData.OL_PAY_TYPE_ALIPAY)
                                        {
                                            // 需要异步支付
                                            Runnable payRunnable = new Runnable()
                                            {

                                                @Override
                                                public void run()
                                                {
                                                    // PayTask.payV2 blocks until the Alipay flow ends,
                                                    // so it runs on a new thread. Its result map is
                                                    // posted to mHandler and handled on the main thread.
                                                    PayTask alipay =
                                                            new PayTask(PayTypeActivity.this);
                                                    Map<String, String> result =
                                                            alipay.payV2(callback.getAli_package(),
                                                                    true);
                                                    // Set before the message is sent, so goPaySuccess
                                                    // can read it when the handler runs.
                                                    order_num = callback.getOrder_num();
                                                    Message msg = new Message();
                                                    msg.what = SDK_PAY_FLAG;
                                                    msg.obj = result;
                                                    mHandler.sendMessage(msg);
                                                }
                                            };
                                            new Thread(payRunnable).start();
                                        }
                                        // 微信支付
                                        if (pay_type == GlobalData.OL_PAY_TYPE_WECHAT)
                                        {
                                            // The app id is registered with the SDK before the
                                            // support check and sendReq.
                                            api = WXAPIFactory.createWXAPI(PayTypeActivity.this,
                                                    null);
                                            api.registerApp(GlobalData.WECHAT_APPID);
                                            // 最低支持微信支付的 SDK 版本
                                            boolean isPaySupported = api.getWXAppSupportAPI()
                                                    >= 570425345;
                                            // A request is built only when the installed WeChat
                                            // reports an API level at or above the threshold;
                                            // otherwise the user is told payment is unsupported.
                                            if (isPaySupported)
                                            {
                                                PayReq req = new PayReq();
                                                try
                                                {
                                                    // wx_package is itself a JSON string, so it is
                                                    // parsed a second time. Every field read below must
                                                    // be present, or getString throws and no request is
                                                    // sent.
                                                    JSONObject obj =
                                                            new JSONObject(json.getString("wx_package"));
                                                    req.appId = obj.getString("appid");
                                                    req.partnerId = obj.getString("partnerid");
                                                    req.prepayId = obj.getString("prepayid");
                                                    // A fixed literal, not read from the server
                                                    // response.
                                                    req.packageValue = "Sign=WXPay";
                                                    req.nonceStr = obj.getString("noncestr");
                                                    req.timeStamp = "" + obj.getString("timestamp");
                                                    req.sign = obj.getString("sign");
                                                    // Stored in GlobalData rather than in order_num, and
                                                    // before sendReq, so it is already set when any
                                                    // response arrives.
                                                    GlobalData.WXPAY_order_num =
                                                            json.getString("order_num");
                                                    api.sendReq(req);
                                                }
                                                catch (JSONException e)
                                                {
                                                    e.printStackTrace();
                                                }
                                            }
                                            else
                                            {
                                                ToastUtils.showToast(getApplicationContext(),
                                                        "抱歉您的手机不支持微信支付~");
                                            }
                                        }
                                    }
                                    else if (callback.getIs_pay() == 1)
                                    {
                                        ToastUtils.showToast(getApplicationContext(),
                                                "你已支付过，请勿重复支付");
                                    }
                                }
                            }
                        });
            }
            break;
        default:
            break;
        }
    }

    /**
     * Handles payment results broadcast locally under the PAYMENT action. errCode defaults to -2
     * when the extra is missing, so only an explicit 0 counts as success. Any other value closes
     * this activity without a message.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            if ("cn.zenribex.mkm.pay.action.PAYMENT".equals(intent.getAction()))
            {
                int open_code = intent.getIntExtra("errCode", -2);
                if (open_code != 0)
                {
                    finish();
                }
                else
                {
                    goPaySuccess();
                }
            }
        }
    };
/**
 * * 页面跳转--支付成功页面
 */
    private void goPaySuccess()
    {
        // Opens the result screen with order_num, passing an empty string in place of null. It
        // then finishes, so back navigation skips this screen.
        Intent successIt = new Intent(PayTypeActivity.this, PayResultActivity.class);
        successIt.putExtra("order_num", TextUtils.isEmpty(order_num) ? "" : order_num);
        startActivity(successIt);
        finish();
    }

    /**
     * Message codes for mHandler: SDK_PAY_FLAG carries the payV2 result map, and SDK_AUTH_FLAG
     * carries an authorization result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Created on the main thread during construction, so handleMessage runs there and may show
     * toasts and start activities.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
            case SDK_PAY_FLAG:
            {
                // The unchecked cast relies on the sender putting a Map<String, String> in obj, as
                // the Alipay runnable does.
                @SuppressWarnings("unchecked") PayResult payResult = new PayResult((Map<String,
                        String>) msg.obj);
                /**
                 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                payResult.getResult();// 同步返回需要验证的信息
                // Only the status string decides the outcome; the value returned by getResult is
                // discarded.
                String resultStatus = payResult.getResultStatus();
                Log.e("resultStatus", resultStatus);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000"))
                {
                    // 支付成功跳转到支付成功页面
                    goPaySuccess();
                }
                else
                {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    ToastUtils.showToast(getApplicationContext(), "支付失败");
                }
                break;
            }
            case SDK_AUTH_FLAG:
            {
                @SuppressWarnings("unchecked") AuthResult authResult = new AuthResult((Map<String,
                        String>) msg.obj, true);
                // Success needs both the 9000 status and a 200 result code; the toast shows the
                // auth code in either case.
                String resultStatus = authResult.getResultStatus();
                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(),
                        "200"))
                {
                    ToastUtils.showToast(getApplicationContext(),
                            "授权成功\n"
                                    + String.format("authCode:%s", authResult.getAuthCode()));
                }
                else
                {
                    // 其他状态值则为授权失败
                    ToastUtils.showToast(getApplicationContext(),
                            "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                }
                break;
            }
            default:
                break;
            }
        }
    };
}
