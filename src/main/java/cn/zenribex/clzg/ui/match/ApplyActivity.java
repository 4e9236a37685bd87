/*
 * A sign-up form for a match, asking for a name, a phone number filled in from the logged-in
 * member, and a school chosen in ActivitySelectSchool. The first tap on the school field fetches
 * the school list from the promotion service and caches it in mSchoolModel. The choice comes back
 * in onActivityResult as an ApplyCommitModel holding the city, area and school ids and the school
 * name, and it replaces mCommitModel. onSubmit checks the three fields, posts them with the
 * activity id, and on success opens ApplySuccessActivity and closes this form. Every request is
 * added to mDisposables, which onDestroy clears so that no callback runs after the screen is gone.
 */
package cn.zenribex.clzg.ui.match;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.ApplySchoolModel;
import cn.zenribex.clzg.model.ApplySuccessModel;
import cn.zenribex.clzg.model.preview.ApplyCommitModel;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.im.model.MemberModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 比赛报名表：姓名、手机号和学校（城市 → 区县 → 学校，由 ActivitySelectSchool 选择），提交后进入报名成功页。
 */
public class ApplyActivity extends BaseActivity {

    private static final String KEY_ID = "act_id";
    private static final String KEY_DATA = "data";
    /**
     * Request code that ties the school picker's result back to onActivityResult.
     */
    private static final int REQUEST_SCHOOL = 1;

    private long mActivityId;
    private EditText etName;
    private EditText etPhone;
    private TextView tvSchool;
    private TextView tvNotice;
    /**
     * Starts empty, so the school check in onSubmit fails until a choice comes back; the current
     * choice is passed into the picker each time it opens.
     */
    private ApplyCommitModel mCommitModel = new ApplyCommitModel();
    private ApplySchoolModel mSchoolModel;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public static Intent newInstance(Context context, long activityId, ApplySuccessModel data) {
        Intent intent = new Intent(context, ApplyActivity.class);
        intent.putExtra(KEY_ID, activityId);
        intent.putExtra(KEY_DATA, data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_apply_form);
        // A missing activity id falls back to 0, which is still sent to the server.
        mActivityId = getIntent().getLongExtra(KEY_ID, 0);
        initView();
        // Runs after initView, which finds tvNotice. A missing model or an empty notice leaves the
        // layout's own text in place.
        ApplySuccessModel data = (ApplySuccessModel) getIntent().getSerializableExtra(KEY_DATA);
        if (data != null && !TextUtils.isEmpty(data.getNotice())) {
            tvNotice.setText(data.getNotice());
        }
    }

    @Override
    protected void initView() {
        MToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        tvSchool = findViewById(R.id.tv_school);
        tvNotice = findViewById(R.id.tv_notice);
        MemberModel member = MemberModel.getInstance();
        // The phone number is filled in only when a member instance exists, and the user can still
        // edit it.
        if (member != null) {
            etPhone.setText(member.getMember_mobile());
        }
        tvSchool.setOnClickListener(v -> onClickSchool());
        findViewById(R.id.btn_submit).setOnClickListener(v -> onSubmit());
    }

    /**
     * 学校列表取一次后缓存
     */
    private void onClickSchool() {
        // With the list already cached the picker opens at once, without a request.
        if (mSchoolModel != null) {
            startActivityForResult(ActivitySelectSchool.newIntent(this, mSchoolModel, mCommitModel), REQUEST_SCHOOL);
            return;
        }
        showProgress(true);
        Map<String, Object> map = new HashMap<>();
        map.put("act_id", mActivityId);
        mDisposables.add(HttpServiceFactory.getPromotionService().getSchoolList(map)
                .compose(RxSchedulers.<ApplySchoolModel>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<ApplySchoolModel>() {
                    @Override
                    public void onResponse(ApplySchoolModel response, String message) {
                        showProgress(false);
                        // The list is cached only on success, so after an error the next tap asks
                        // again.
                        mSchoolModel = response;
                        startActivityForResult(ActivitySelectSchool.newIntent(ApplyActivity.this, mSchoolModel, mCommitModel), REQUEST_SCHOOL);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isNetworkError, int code) {
                        showProgress(false);
                        ToastUtils.showErrorToast(ApplyActivity.this, message);
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with a non-null model replaces the choice; a cancel keeps the previous
        // one.
        if (requestCode == REQUEST_SCHOOL && resultCode == Activity.RESULT_OK && data != null) {
            ApplyCommitModel model = (ApplyCommitModel) data.getSerializableExtra(SelectSchoolFragment.SCHOOL_DATA);
            if (model != null) {
                mCommitModel = model;
                tvSchool.setText(model.getSchool_name());
            }
        }
    }

    private void onSubmit() {
        // Input is trimmed, so a field holding only spaces, such as "  ", counts as empty and is
        // rejected.
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showErrorToast(this, "请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showErrorToast(this, "请填写手机号");
            return;
        }
        // Whether a school was chosen is judged by its name alone.
        if (TextUtils.isEmpty(mCommitModel.getSchool_name())) {
            ToastUtils.showErrorToast(this, "请选择学校");
            return;
        }
        showProgress(true);
        Map<String, Object> map = new HashMap<>();
        map.put("act_id", mActivityId);
        map.put("name", name);
        map.put("mobile", phone);
        map.put("city_id", mCommitModel.getCity_id());
        map.put("area_id", mCommitModel.getArea_id());
        map.put("school_id", mCommitModel.getSchool_id());
        map.put("school_name", mCommitModel.getSchool_name());
        mDisposables.add(HttpServiceFactory.getPromotionService().commitApplyData(map)
                .compose(RxSchedulers.<ApplySuccessModel>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<ApplySuccessModel>() {
                    @Override
                    public void onResponse(ApplySuccessModel response, String message) {
                        showProgress(false);
                        // The server's ApplySuccessModel goes to the success page, and finish
                        // removes the submitted form from the back stack.
                        startActivity(ApplySuccessActivity.newInstance(ApplyActivity.this, response));
                        finish();
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isNetworkError, int code) {
                        showProgress(false);
                        ToastUtils.showErrorToast(ApplyActivity.this, message);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Pending requests are disposed before the activity is torn down, so their callbacks never
        // touch a destroyed screen.
        mDisposables.clear();
        super.onDestroy();
    }
}
