/*
 * Shows the user agreement or the privacy policy as HTML fetched from the server. The intent's
 * "type" chooses the title: 2 means privacy, and any other value means the user agreement. The
 * same value is sent unchanged as the request's type parameter. The request's Disposable is kept
 * so onDestroy can cancel it.
 */
package cn.zenribex.mkm.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.AgreeMentModel;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 用户协议(1) / 隐私政策(2)：文字由服务端 get_text 给出
 */
public class AgreeActivity extends BaseActivity {

    private static final String KEY_TYPE = "type";

    private MToolbar toolbar;
    private WebView wvAgree;
    private Disposable mDisposable;

    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, AgreeActivity.class);
        intent.putExtra(KEY_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree);
        toolbar = findViewById(R.id.toolbar);
        wvAgree = findViewById(R.id.wv_agree);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());

        // When the extra is missing, type defaults to 1, the user agreement.
        int type = getIntent().getIntExtra(KEY_TYPE, 1);
        // The local title is shown until the response arrives, and stays if the server sends no
        // title.
        toolbar.setTitle(getString(type == 2 ? R.string.agree_privacy : R.string.agree_user));
        loadText(type);
    }

    private void loadText(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // The subscription is stored in mDisposable so it can be disposed when the page is
        // destroyed.
        mDisposable = HttpServiceFactory.getApiService().getAgreement(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<AgreeMentModel>() {
                    @Override
                    public void onResponse(AgreeMentModel response, String message) {
                        if (response == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(response.getTitle())) {
                            // The server title replaces the local one only when it is non-empty.
                            toolbar.setTitle(response.getTitle());
                        }
                        // The content is loaded as UTF-8 HTML with a null base URL, so relative
                        // links in it have no base to resolve against.
                        wvAgree.loadDataWithBaseURL(null, response.getContent(), "text/html", "utf-8", null);
                    }

                    @Override
                    public void onErrorResponse(String errorMsg, boolean isNetworkError, int code) {
                        // The page stays open with an empty web view; only the error message is
                        // shown.
                        ToastUtils.showToast(getApplicationContext(), errorMsg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps a late response from touching views of a destroyed activity.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
