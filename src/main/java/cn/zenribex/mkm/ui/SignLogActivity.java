/*
 * Opens a web page in a WebView with JavaScript enabled, taking the address from the "weburl"
 * intent extra and showing a fixed title in the title bar.
 */
package cn.zenribex.mkm.ui;

import android.os.Bundle;
import android.webkit.WebView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

public class SignLogActivity extends BaseActivity {

    private WebView webView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("weburl");
        setContentView(R.layout.activity_signlog);

        TemplateTitleBar profileTitle = findViewById(R.id.chat_title);
        profileTitle.setTitleText("示例门户");

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Loads the address once in onCreate, exactly as it came in the extra.
        webView.loadUrl(url);
    }
}
