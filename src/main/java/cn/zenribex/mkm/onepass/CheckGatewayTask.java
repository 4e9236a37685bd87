/*
 * Posts the one-tap login token fields as JSON to the endpoint given as the first execute
 * argument. The response body is read on a background thread. On the main thread the waiting
 * dialog is closed and the body is judged: only status 200 with result "0" counts as a pass, and
 * anything else, including a network failure, shows a failure toast.
 */
package cn.zenribex.mkm.onepass;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.config.GlobalData;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 本机号码一键登录：把 SDK 取到的 token(process_id、accesscode、phone)提交到运营商网关校验，
 * 结果回到主线程后关闭等待框，校验未通过时提示
 */
public class CheckGatewayTask extends AsyncTask<String, Void, String> {

    private static final String TAG = "CheckGatewayTask";

    private Context context;
    private JSONObject tokenJson;
    private ProgressDialog progressDialog;

    public CheckGatewayTask(Context context, JSONObject tokenJson, ProgressDialog progressDialog) {
        // Only the application context is kept, so the task does not hold a reference to the
        // Activity while it runs; it is used just for the toast.
        this.context = context.getApplicationContext();
        this.tokenJson = tokenJson;
        this.progressDialog = progressDialog;
    }

    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            // Only urls[0] is used; calling execute with no argument throws here, which the catch
            // below turns into a null result.
            connection = (HttpURLConnection) new URL(GlobalData.url(urls[0])).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            JSONObject body = new JSONObject();
            // optString gives "" for a missing key, so absent token fields are sent as empty
            // strings rather than failing.
            body.put("process_id", tokenJson.optString("process_id"));
            body.put("accesscode", tokenJson.optString("accesscode"));
            body.put("phone", tokenJson.optString("phone"));
            // The body must be written and closed before getInputStream is called, because that
            // call sends the request and waits for the response.
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            // For an HTTP error status, getInputStream throws, so error bodies are never read and
            // the result becomes null.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            return sb.toString();
        } catch (Exception e) {
            Log.e(TAG, "checkgateway error:" + e);
            // null tells onPostExecute that no body arrived; it is treated as a failed check.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // The dialog is closed first, so it goes away whether or not the check passes.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Log.i(TAG, "checkgateway result:" + result);
        boolean pass = false;
        if (result != null) {
            try {
                JSONObject json = new JSONObject(result);
                // Both parts must hold: {"status":200,"result":"0"} passes, while
                // {"status":200,"result":0} also passes because optString converts the number, and
                // a missing status reads as 0 and fails.
                pass = json.optInt("status") == 200 && "0".equals(json.optString("result"));
            } catch (JSONException e) {
                Log.e(TAG, "checkgateway result error:" + e);
            }
        }
        if (!pass) {
            ToastUtils.showToast(context, "本机号码校验失败");
        }
    }
}
