/*
 * Shows a sign-up record received in the "model" intent extra, then either sends it back to the
 * edit form or submits it as a competition application. Submitting builds a parameter map from the
 * record and asks for confirmation. On confirm it shows a blocking loading dialog and calls apply.
 * If the server's data_code is 0, a second request loads the saved application info and stores it
 * locally. It then marks the match as registered and opens the result screen with the server's
 * success tip. The shared state is the model field, the loading dialog and each callback's own
 * result field.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.OLBaseActivity;
import cn.zenribex.mkm.common.helper.JSONHelper;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;
import cn.zenribex.mkm.common.widget.dialog.ConfirmDialog;
import cn.zenribex.mkm.common.widget.dialog.ConfirmDialogListener;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.OlApplyInfo;
import cn.zenribex.mkm.model.OlApplyResult;
import cn.zenribex.mkm.model.OlSignUpModel;
import cn.zenribex.mkm.model.datasources.OlMatchData;
import cn.zenribex.mkm.model.httpresult.BaseJson4OlMatch;

import com.google.gson.Gson;

import org.xutils.common.Callback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class SignUpDetailActivity extends OLBaseActivity {

    @BindView(R.id.ttb_welcome)
    OLTemplateTitleBar ttbWelcome;
    @BindView(R.id.textView11)
    TextView textView11;
    @BindView(R.id.guideline3)
    Guideline guideline3;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.textView10)
    TextView textView10;
    @BindView(R.id.textView13)
    TextView textView13;
    @BindView(R.id.textView14)
    TextView textView14;
    @BindView(R.id.textView15)
    TextView textView15;
    @BindView(R.id.textView16)
    TextView textView16;
    @BindView(R.id.textView17)
    TextView textView17;
    @BindView(R.id.textView18)
    TextView textView18;
    @BindView(R.id.textView19)
    TextView textView19;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.textView20)
    TextView textView20;
    @BindView(R.id.guideline5)
    Guideline guideline5;
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * The record on screen and the one submitted. onCreate never leaves it null, and edit() hands
     * it back to the form.
     */
    OlSignUpModel model;

    /**
     * Cannot be cancelled, so the user can't act while a request runs. It is dismissed in onError,
     * in onFinished and in the catch block, so it may be dismissed more than once.
     */
    Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_detail);
        ButterKnife.bind(this);
        loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("请稍候...");
        // The key "model" matches the one edit() uses, so the form and this screen pass the same
        // object back and forth.
        OlSignUpModel m = (OlSignUpModel) getIntent().getSerializableExtra("model");
        model = m;
        if (m != null) {
            textView8.setText(m.getName());
            textView10.setText(m.getBirthday());
            // A sex value of "0" shows as male; any other value shows as female.
            textView13.setText(m.getSex().equals("0") ? "男" : "女");
            textView15.setText(m.getCompetition_group());
            textView17.setText(m.getGuide_teacher());
            textView19.setText(m.getSchool_name());
        } else {
            // An empty record keeps submitApply() and edit() from dereferencing null when no extra
            // was passed.
            model = new OlSignUpModel();
        }
        // The title bar's back button goes to the form with the current record rather than just
        // closing this screen.
        ttbWelcome.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit();
            }
        });
    }

    public void submit_click(View view) {
        submitApply();
    }

    /**
     * The parameters are built before confirmation, so cancelling the dialog sends nothing. The
     * request itself runs only inside onConfrimDialog.
     */
    private void submitApply() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Map<String, Object> params = new HashMap<>();
        params.put("name", model.getName());

        try {
            // Parses "yyyy-MM-dd" in the device's default time zone and converts milliseconds to
            // Unix seconds. For example, "2010-01-01" at UTC+8 gives 1262275200. If parsing throws
            // ParseException, the "birthday" key is simply left out.
            params.put("birthday", format.parse(model.getBirthday()).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        params.put("sex", model.getSex());
        params.put("competition_id", model.getCompetition_id());
        params.put("school_id", model.getSchool_id());
        params.put("school_name", model.getSchool_name());
        params.put("guide_teacher", model.getGuide_teacher());
        params.put("competition_group_id", model.getCompetition_group_id());
        params.put("area_id", model.getArea_id());
        Log.e("请求数据：", new Gson().toJson(params));
        final ConfirmDialog confirmDialog = new ConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", "提交报名后信息不可修改，确定提交吗？");
        confirmDialog.setArguments(bundle);
        // show() commits a fragment transaction, so the listener set on the next line is in place
        // before the user can tap a button.
        confirmDialog.show(getSupportFragmentManager(), "ol_match_apply_confirm_dialog");
        confirmDialog.setDelDialogListener(new ConfirmDialogListener() {
            @Override
            public void onConfrimDialog() {
                confirmDialog.dismiss();

                try {
                    loading.show();
                    OlMatchData.getInstance().apply(params, new Callback.CommonCallback<BaseJson4OlMatch<OlApplyResult>>() {
                        // Holds the success response so onFinished can act on it. The library
                        // calls onFinished after onSuccess, onError or onCancelled.
                        BaseJson4OlMatch<OlApplyResult> result;

                        @Override
                        public void onSuccess(BaseJson4OlMatch<OlApplyResult> ormations) {
                            result = ormations;
                            Log.e("报名返回", new Gson().toJson(result));
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {

                            ex.printStackTrace();
                            // Dismissed here as well as in onFinished, before the toast, so the
                            // error message isn't hidden behind the dialog.
                            loading.dismiss();
                            ToastUtils.showToast(getApplicationContext(),"报名出错，请重试");
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {
                            loading.dismiss();
                            // onError has already reported the failure
                            if (result == null) {
                                return;
                            }
                            // A data_code of 0 means the application was accepted. Any other code
                            // shows the server's own message, and the user stays on this screen.
                            if(result.getData().getData_code() == 0){
                                // The follow-up fetch stores the application info locally before
                                // the result screen opens.
                                OlMatchData.getInstance().getApplyInfo(GlobalData.OL_MATCH_COMPETETION_ID, new Callback.CommonCallback<BaseJson4OlMatch<OlApplyInfo>>() {
                                    OlApplyInfo simpleModel;
                                    @Override
                                    public void onSuccess(BaseJson4OlMatch<OlApplyInfo> ormations) {
                                        // data_arr is serialized back to JSON and then read into a
                                        // typed OlApplyInfo.
                                        String data = new Gson().toJson(ormations.getData().getData_arr());
                                        simpleModel = JSONHelper.getObject(data, OlApplyInfo.class);
                                        OlMatchData.getInstance().saveApplyInfo(simpleModel);
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {

                                        ex.printStackTrace();
                                    }

                                    @Override
                                    public void onCancelled(CancelledException cex) {

                                    }

                                    @Override
                                    public void onFinished() {
                                        // Null here means onSuccess did not complete, either
                                        // because the request failed or the conversion gave
                                        // nothing, so no registration state is changed.
                                        if(simpleModel == null)
                                            ToastUtils.showToast(getApplicationContext(),"报名数据加载失败");
                                        else{
                                            OlMatchData.getInstance().updateMatchIsRegister();
                                            // Makes the welcome screen reload so it reflects the
                                            // new registration.
                                            GlobalData.OL_NEED_RELOAD_WELCOME = true;
                                            Intent intent = new Intent(SignUpDetailActivity.this, SignUpResultActivity.class);
                                            // The success tip comes from the first (apply)
                                            // response, which is still held in the outer
                                            // callback's result field.
                                            OlApplyResult tip = JSONHelper.getObject(new Gson().toJson(result.getData().getData_arr()), OlApplyResult.class);
                                            intent.putExtra("tip_msg",tip.getApply_success_tips());
                                            startActivity(intent);
                                            // Finishing keeps back navigation from returning to an
                                            // already submitted record.
                                            finish();
                                        }
                                    }
                                });
                            }else{
                                ToastUtils.showToast(getApplicationContext(),result.getData().getData_code_msg());
                            }
                        }
                    });
                } catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.showToast(getApplicationContext(),"报名请求错误，请稍候重试");
                    loading.dismiss();
                }

            }

            @Override
            public void onCancelDialog() {
                confirmDialog.dismiss();
            }
        });
    }

    public void edit_click(View view) {
        edit();
    }

    /**
     * Opens the form with the current record and finishes this screen, so moving between form and
     * detail does not stack activities.
     */
    public void edit() {
        Intent intent = new Intent(SignUpDetailActivity.this, SignUpFormActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
