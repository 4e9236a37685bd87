/*
 * Logs a user in to the external account system in two stages, then moves them on to the main
 * screen. The login button posts the typed credentials with a timestamp and an MD5 signature, and
 * the reply's "errcode" decides the outcome: a toast, or a CailongUserData filled from "data_arr".
 * That data drives a second request, whose data_code either yields a MemberModel or sends the user
 * to BindingPhoneActivity. A returned model is handed to MkmApplication.loginSuccess together with
 * this activity, which also serves as the TIMCallBack ending the flow. One loading dialog spans
 * both stages, and every failure path dismisses it.
 */
package cn.zenribex.mkm.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.config.http.MKMHttpParams;
import cn.zenribex.mkm.model.CailongUserData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 *彩龙用户登录
 */
public class CailongLoginActivity extends BaseActivity implements TIMCallBack {
    private EditText edUsername,edPassword;
    private TextView tvLogin;
    private ImageButton btBack;
    /**
     * Built once in onCreate and reused for every attempt; shown when the first request starts and
     * kept on screen through the second stage.
     */
    private  Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cailong_login);
        loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("登录中...");
        btBack = findViewById(R.id.ib_back);
        edUsername = findViewById(R.id.et_phone);
        edPassword = findViewById(R.id.et_password);
        tvLogin = findViewById(R.id.tv_login);
        init();
    }

    private void init() {
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  finish();
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String username =  edUsername.getText().toString();
                String password = edPassword.getText().toString();
                // The text is passed as typed, with no trimming, so a field holding only spaces
                // counts as filled in.
                setLogin(username,password);
            }
        });
    }

    private void setLogin(String username,String password) {
        // If either field is empty, only the toast below is shown and no request is sent.
        if (!(username.isEmpty()||password.isEmpty())){
            RequestParams params = new RequestParams(GlobalData.ClzgLoginUrl);
            params.addBodyParameter("member_pass",password);
            params.addBodyParameter("member_string",username);
            params.addBodyParameter("mod","logging");
            // The signature and the timestamp come from separate getTime() calls, so both are
            // derived from the current second.
            params.addBodyParameter("signature",getsignature());
            params.addBodyParameter("timestamp",getTime());
            loading.show();
            x.http().post(params, new Callback.CacheCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        String errcode = obj.optString("errcode");
                        // optString returns "" for a missing key, so a reply without "errcode"
                        // falls through to the generic failure branch.
                        if (errcode.equals("4006")){
                            loading.dismiss();
                            ToastUtils.showToast(getApplicationContext(),"密码错误");
                        }else if (errcode.equals("4008")){
                            loading.dismiss();
                            ToastUtils.showToast(getApplicationContext(),"账号不存在");
                        }else if (errcode.equals("0")){
                            CailongUserData cailongUserData = new CailongUserData();
                            JSONObject obj2 = obj.optJSONObject("data_arr");
                            cailongUserData.setAccess_token(obj2.optString("access_token"));
                            cailongUserData.setMember_id(obj2.optString("member_id"));
                            cailongUserData.setMember_nickname(obj2.optString("member_nickname"));
                            cailongUserData.setMember_username(obj2.optString("member_username"));
                            cailongUserData.setTimestamp(obj2.optString("timestamp"));
                            caiLongData(cailongUserData);
                        }else {
                            loading.dismiss();
                            ToastUtils.showToast(getApplicationContext(), "登录失败，请重试");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        loading.dismiss();
                        ToastUtils.showToast(getApplicationContext(), "登录失败，请重试");
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    loading.dismiss();
                    ex.printStackTrace();
                    ToastUtils.showToast(getApplicationContext(), "登录失败，请重试");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    loading.dismiss();
                    cex.printStackTrace();
                    ToastUtils.showToast(getApplicationContext(), "登录失败，请重试");
                }

                @Override
                public void onFinished() {

                }

                @Override
                public boolean onCache(String result) {
                    return false;
                }
            });

        }else {
            ToastUtils.showToast(getApplicationContext(), "账号或密码不能为空");
        }
    }

    /**
     * Hashes a fixed prefix joined to the seconds timestamp, so the signature changes every
     * second; at time 12345678 the digest input is the prefix followed by "12345678".
     */
    public String getsignature(){
        return MD5.md5("YOUR_SIGNATURE_SECRET"+getTime());

    }
    /**
     * Unix time in whole seconds, truncated; 1234567890999 ms gives "1234567890".
     */
    public String getTime(){
        return String.valueOf(System.currentTimeMillis()/1000);
    }

    /**
     * 登录成功后调用该接口
     */
    public void  caiLongData(final CailongUserData cailongUserData){
        // These keys select the server action and carry the first-stage token and identity; the
        // map is serialized to JSON for MKMHttpParams.
        final Map<String,String> map = new HashMap<>();
        map.put("m", "Api");
        map.put("c", "AuthLogin");
        map.put("a", "clzg_login_step_one");
        map.put("access_token",cailongUserData.getAccess_token());
        map.put("auth_id", cailongUserData.getMember_id());
        map.put("auth_type", "clzg_auth");
        map.put("member_username",cailongUserData.getMember_username());
        map.put("timestamp",cailongUserData.getTimestamp());
        MKMHttpParams params = new MKMHttpParams(new Gson().toJson(map));
        x.http().get(params,new Callback.CacheCallback<BaseJson<MemberModel>>() {
            // Set only when data_code is 1 and read in onFinished, so it is the single signal for
            // whether login continues.
            MemberModel memberModel;
            @Override
            public void onSuccess(BaseJson<MemberModel> result) {
                if (result.getData().getData_code() == 1){
                    memberModel = result.getData().getResult();
                    ShareClzgPreferences.getInstance().setAccessToken(cailongUserData.getAccess_token());
                }else if (result.getData().getData_code() == 11114){
                    Intent intent =new  Intent (CailongLoginActivity.this,BindingPhoneActivity.class);
                    intent.putExtra("auth_id",cailongUserData.getMember_id());
                    intent.putExtra("member_nickname",cailongUserData.getMember_username());
                    intent.putExtra("auth_type","clzg_auth");
                    startActivity(intent);
                    finish();
                }else {
                    loading.dismiss();
                    ToastUtils.showToast(getApplicationContext(), "登录失败，请重试");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                loading.dismiss();
                ToastUtils.showToast(getApplicationContext(), "登录失败，请重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                loading.dismiss();
                cex.printStackTrace();
                ToastUtils.showToast(getApplicationContext(), "登录失败，请重试");

            }

            @Override
            public void onFinished() {
                // Error, cancel and other data codes leave memberModel null, so loginSuccess is
                // never reached from those paths.
                if (memberModel!=null) {
                    // The activity is passed as the last argument; it implements TIMCallBack, and
                    // its onSuccess/onError below dismiss the dialog and finish the flow.
                    MkmApplication.loginSuccess(getApplicationContext(), memberModel, null,CailongLoginActivity.this);
                }

            }

            @Override
            public boolean onCache(BaseJson<MemberModel> result) {
                return false;
            }
        });

    }

    @Override
    public void onError(int i, String s) {
        loading.dismiss();
        ToastUtils.showToast(getApplicationContext(), "登录失败，请重试");
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast(getApplicationContext(), "登录成功");
        setCustomInfo();
        setResult(RESULT_OK);
        // Both login flags live in the im module's GlobalData, not in the mkm config class
        // imported above.
        cn.zenribex.im.config.GlobalData.isLogin= true;
        cn.zenribex.im.config.GlobalData.imIsLogin = true;
        loading.dismiss();
        // MainActivity is started and this screen finishes, so back does not return to the login
        // form.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void setCustomInfo() {
    }
}
