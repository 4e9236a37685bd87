/*
 * Shows the server's account-cancellation notice for one phone number and, after a second
 * confirmation, submits the cancellation and signs the user out. A caller builds the launch intent
 * with newIntent, and initView reads the same three extras back, creates the presenter and asks it
 * for the notice text. The presenter answers through the CancelView callbacks.
 * showUnregisterMessage fills the page and stores the model the OK button needs. After submission,
 * showMessage runs the logout that ends on the login screen.
 */
package cn.zenribex.mkm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.zenribex.clzg.model.UnregisterFinishText;
import cn.zenribex.clzg.model.UnregisterTextModel;
import cn.zenribex.clzg.presenter.CancelContract;
import cn.zenribex.clzg.presenter.CancelPresenter;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.Utils;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.im.business.LoginBusiness;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.common.util.LoadingDialog;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.smtt.sdk.WebView;

public class ActivityCancelConfirm extends BaseActivity implements CancelContract.CancelView{

    /**
     * Extra keys shared by newIntent and initView; the literal strings must stay identical on both
     * sides or the values read back as null.
     */
    private static final String FIRMTEXT = "FIRMTEXT";
    private static final String NUMCODE = "NUMCODE";
    private static final String PHONENUM = "PHONENUME";
    private TextView tvClose, tvOk, tvTitle;
    private WebView tvContext;
    private ImageButton ivBack;
    private String firmText, unmCode, phoneNum;
    private CancelPresenter presenter;
    private LoadingDialog dialog;
    /**
     * Notice model from the server; it stays null until showUnregisterMessage runs.
     */
    private UnregisterTextModel message;

    public static Intent newIntent(Context context, String phoneNum, String firmText, String unmCode) {
        Intent intent = new Intent(context, ActivityCancelConfirm.class);
        intent.putExtra(FIRMTEXT, firmText);
        intent.putExtra(NUMCODE, unmCode);
        intent.putExtra(PHONENUM, phoneNum);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account_confirm);
        initView();
    }

    @Override
    protected void initView() {
        tvOk = findViewById(R.id.tv_ok);
        tvClose = findViewById(R.id.tv_close);
        ivBack = findViewById(R.id.ib_back);
        tvTitle = findViewById(R.id.tv_title);
        tvContext = findViewById(R.id.tv_cancel);
        firmText = getIntent().getStringExtra(FIRMTEXT);
        unmCode = getIntent().getStringExtra(NUMCODE);
        phoneNum = getIntent().getStringExtra(PHONENUM);
        presenter = new CancelPresenter(this);
        setViews();
        // The listeners are wired before this request, so close and back already work while the
        // notice is still loading.
        presenter.getUnregisterMessage(phoneNum,unmCode);
    }

    private void setViews() {
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountlyConstants.recordEvent("clzg_cancellation_cancel_click",CountlyConstants.getBaseMap(),1);
                finish();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountlyConstants.recordEvent("clzg_cancellation_confirm_click",CountlyConstants.getBaseMap(),1);
                // Passes whatever message holds now; until the server text has arrived the tap
                // does nothing.
                if (message == null) {
                    return;
                }
                showOkDialog(message);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showMessage(UnregisterFinishText message) {
        logout(message);

    }

    @Override
    public void showUnregisterMessage(UnregisterTextModel message) {
        this.message = message;
        // The content goes through Utils.getNewContent and is then loaded as UTF-8 HTML with no
        // base URL.
        tvContext.loadDataWithBaseURL(null, Utils.getNewContent(message.getContent()), "text/html", "UTF-8", null);
        // Button labels are taken by position: the first entry labels OK and the second labels
        // close, so the model needs at least two entries.
        tvOk.setText(message.getButton().get(0).getText());
        tvClose.setText(message.getButton().get(1).getText());
    }

    @Override
    public void showProgress(boolean show) {
        // The loading dialog is created on first use and then reused for every later show or hide.
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        if (show) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    private void showOkDialog(UnregisterTextModel message) {
        MessageDialog.show(this, message.getConfirm_title(),message.getConfirm_contetn(), "确定", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        CountlyConstants.recordEvent("clzg_cancellation_important_confirm_click",CountlyConstants.getBaseMap(),1);
                        // Submits with the same phone number and code that were used to fetch the
                        // notice; the result comes back through showMessage.
                        presenter.numSubmit(phoneNum,firmText,unmCode);
                        return false;
                    }
                });
    }


    private void logout(final UnregisterFinishText message) {
        // Both callbacks do the same work, so the local session is cleared and the login screen
        // opened whether the IM logout succeeds or fails.
        LoginBusiness.logoutIM(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                MkmApplication.logout(ActivityCancelConfirm.this,true);
                startActivity(Login.newIntent(ActivityCancelConfirm.this,message));
                // The result is set before finish so the activity that launched this one receives
                // RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onSuccess() {
                MkmApplication.logout(ActivityCancelConfirm.this,true);
                startActivity(Login.newIntent(ActivityCancelConfirm.this,message));
                setResult(RESULT_OK);
                finish();
            }
        });



    }
}
