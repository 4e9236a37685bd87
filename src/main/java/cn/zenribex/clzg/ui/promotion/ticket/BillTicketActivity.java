/*
 * Lets the user request an invoice for an order, showing HTML content supplied by the caller above
 * a company-name field. newIntent packs the order id, HTML and a prefilled company name, which
 * initView reads back and applies. Both buttons send the request through GetTicketBillPersenter,
 * and showData receives the answer, closing the screen with the company name as the result when it
 * succeeds.
 */
package cn.zenribex.clzg.ui.promotion.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.CheckTicketModel;
import cn.zenribex.clzg.presenter.ticket.GetTicketBillPersenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.AppUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MToolbar;

/**
 * 开发票
 */
public class BillTicketActivity extends BaseActivity implements IBaseView {
   private WebView wbInfoDetail;
   /**
    * Extra keys shared by newIntent and initView; both sides must use the same strings.
    */
   private static String ORDER_ID = "order_id";
   private static String WEB_DATA = "web_data";
   private static String CMOPANY_NAME = "cmopany_name";
   private String webData;
   private int orderId;
   private TextView tvNoNeedBill;
   private Button btCommit;
   private LoadingDialog dialog;
   private EditText etcompanyNam;
   private GetTicketBillPersenter persenter;
   private MToolbar toolbar;
   private String compayName;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_bill_ticket);
      initView();
   }

   /**
    * Callers should start this for a result, since a successful request returns RESULT_OK with a
    * "company_name" extra.
    */
   public static Intent newIntent(Context context, int id, String webData ,
                                  String companyName) {
      Intent intent = new Intent(context, BillTicketActivity.class);
      intent.putExtra(ORDER_ID, id);
      intent.putExtra(WEB_DATA, webData);
      intent.putExtra(CMOPANY_NAME, companyName);
      return intent;
   }

   @Override
   protected void initView() {
      toolbar = (MToolbar) findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);
      if (getSupportActionBar() != null) {
         getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      }
      etcompanyNam = (EditText) findViewById(R.id.et_bill_name);
      tvNoNeedBill = (TextView) findViewById(R.id.tv_no_need);
      btCommit = (Button) findViewById(R.id.bt_ok);
      orderId = getIntent().getIntExtra(ORDER_ID, 0);
      webData = getIntent().getStringExtra(WEB_DATA);
      compayName = getIntent().getStringExtra(CMOPANY_NAME);
      // A missing extra becomes an empty string so the field never receives null.
      if(compayName ==null){
         compayName ="";
      }
      etcompanyNam.setText(compayName);
      wbInfoDetail = (WebView) findViewById(R.id.wb_info_detail);
      wbInfoDetail.setWebViewClient(getWebViewClient());
      // Presenter is created before setViews installs the click handlers that call it.
      persenter = new GetTicketBillPersenter(this);
      setWebView(webData);
      setViews();
   }

   private void setViews() {
      tvNoNeedBill.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Choosing no invoice clears the field, so a success result then carries an empty
            // company name.
            etcompanyNam.setText("");
            persenter.getBill(orderId, "");
         }
      });
      btCommit.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // An empty name is rejected with a toast and no request; the no-invoice path is the
            // only one that sends an empty name.
            if(!TextUtils.isEmpty(etcompanyNam.getText().toString()))
            persenter.getBill(orderId, etcompanyNam.getText().toString());
            else ToastUtils.showLongToast(BillTicketActivity.this,"开票单位不能为空");
         }
      });
   }

   public void showData(CheckTicketModel checkTicketModel) {

      // The server message is shown whatever the outcome; only error code 0 closes the screen.
      ToastUtils.showLongToast(this, checkTicketModel.getMessage());
      if(checkTicketModel.getError() ==0) {
         setResult(RESULT_OK, new Intent().putExtra("company_name", etcompanyNam.getText().toString()));
         finish();
      }
   }

   @Override
   public void showProgress(boolean active) {
      // The loading dialog is created on first use and then reused for every later show or
      // dismiss.
      if (dialog == null) {
         dialog = new LoadingDialog(this);
      }
      if(active) {
         dialog.show();
      }else {
         dialog.dismiss();
      }
   }


   private void setWebView(String data) {
      WebSettings webSettings = wbInfoDetail.getSettings();
      webSettings.setAppCacheEnabled(true);
      webSettings.setJavaScriptEnabled(true);
      webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
      webSettings.setDomStorageEnabled(true);
      webSettings.setBlockNetworkImage(false);
      webSettings.setUseWideViewPort(false);
      webSettings.setLoadWithOverviewMode(true);
      webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
      // Cache limit of 8388608 bytes, that is 8 × 1024 × 1024, or 8 MiB.
      webSettings.setAppCacheMaxSize(8388608L);
      webSettings.setAllowFileAccess(true);
      webSettings.setDefaultTextEncodingName("UTF-8");
      // A null base URL and the given string are loaded as UTF-8 HTML rather than fetched from a
      // URL.
      wbInfoDetail.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
   }
   public WebViewClient getWebViewClient() {
      return new WebViewClient() {

         public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
            // Http and https links go to AppUtils.startOpenTypeProxy; any other scheme is loaded
            // in the same view, and true is returned in both cases.
            if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
               AppUtils.startOpenTypeProxy(view.getContext(), url);
            } else {
               view.loadUrl(url);
            }
            return true;
         }
      };
   }
}
