/*
 * Loads one news article by id and shows its title, a "source  date" line and its HTML body. The
 * id arrives as an int extra and is sent as text. The reply is a raw JSON string parsed by
 * JSONHelper into InfoDetailModel. If any level of the parsed model is missing, the views stay
 * empty; a request error shows a toast.
 */
package cn.zenribex.mkm.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.helper.JSONHelper;
import cn.zenribex.mkm.model.InfoDetailModel;
import cn.zenribex.mkm.model.datasources.InfoData;

import org.xutils.common.Callback;

/**
 * 资讯详情("article_id")：标题、来源与正文
 */
public class InfoDetailActivity extends BaseActivity {

    private TextView tvTitle;
    private TextView tvSource;
    private WebView wvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_detail);
        tvTitle = findViewById(R.id.tv_title);
        tvSource = findViewById(R.id.tv_source);
        wvContent = findViewById(R.id.wv_content);
        // A missing extra becomes "0", which is still sent as a request.
        loadDetail(String.valueOf(getIntent().getIntExtra("article_id", 0)));
    }

    private void loadDetail(String articleId) {
        InfoData.getInstance().getDetail(articleId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                InfoDetailModel model = JSONHelper.getObject(result, InfoDetailModel.class);
                if (model != null && model.getData() != null && model.getData().getData_arr() != null) {
                    InfoDetailModel.DataBean.DataArrBean article = model.getData().getData_arr();
                    tvTitle.setText(article.getArticle_title());
                    // Source and date are joined by two spaces.
                    tvSource.setText(article.getArticle_source() + "  " + article.getArticle_add_date());
                    // The body is loaded as HTML in UTF-8 with a null base URL, so relative links
                    // in the content have no base to resolve against.
                    wvContent.loadDataWithBaseURL(null, article.getArticle_content(), "text/html", "utf-8", null);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast(getApplicationContext(), "网络已断开或请求异常");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
