/*
 * Shows the result of a payment order and lets the user pick a region and then an address from
 * lists loaded from the server. onCreate reads the order number from the launching Intent. When it
 * is present, onCreate starts two requests at once: initData fills the result labels and the ispay
 * flag, and initAreaData loads areaList and preselects its first region and address. Both requests
 * share one loading dialog, so whichever finishes first dismisses it. Clicks arrive at
 * onViewClicked, which routes the submit button by ispay and opens SingleSelectDialog pickers
 * built from one-entry maps of id to name.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.helper.JSONHelper;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.OlMatchOfflinePayArea;
import cn.zenribex.mkm.model.datasources.OlMatchData;
import cn.zenribex.mkm.model.httpresult.BaseJson4OlMatch;
import cn.zenribex.mkm.ui.orallanguage.dialog.SingleSelectDialog;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class PayResultActivity extends AppCompatActivity {

    @BindView(R.id.imageView13)
    ImageView imageView13;
    @BindView(R.id.tv_pay_result_tip)
    TextView tvPayResultTip;
    @BindView(R.id.ttb_welcome)
    OLTemplateTitleBar ttbWelcome;
    @BindView(R.id.tv_group_key)
    TextView tvGroupKey;
    @BindView(R.id.tv_group_value)
    TextView tvGroupValue;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_no_key)
    TextView tvNoKey;
    @BindView(R.id.tv_no_value)
    TextView tvNoValue;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_pay_result_message)
    TextView tvPayResultMessage;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_date_key)
    TextView tvDateKey;
    @BindView(R.id.tv_date_value)
    TextView tvDateValue;
    @BindView(R.id.tv_address_key)
    TextView tvAddressKey;
    @BindView(R.id.tv_address_value)
    TextView tvAddressValue;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.textView50)
    TextView textView50;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.btb_submit)
    Button btbSubmit;

    /**
     * Shared progress dialog that cannot be cancelled; initData and initAreaData each show it and
     * dismiss it in their callbacks.
     */
    Dialog loading;
    /**
     * Payment flag copied from the result JSON. It stays empty until initData succeeds, and
     * onViewClicked treats empty, "0" and "1" differently.
     */
    String ispay = "";

    @BindView(R.id.et_select_area)
    EditText etSelectArea;
    @BindView(R.id.ib_select_area)
    ImageButton ibSelectArea;
    @BindView(R.id.ll_select_area)
    LinearLayout llSelectArea;
    @BindView(R.id.et_select_school)
    EditText etSelectSchool;
    @BindView(R.id.ib_select_school)
    ImageButton ibSelectSchool;
    @BindView(R.id.ll_select_school)
    LinearLayout llSelectSchool;

    /**
     * Id of the chosen region, set by initDefaultData to the first entry or by the region picker.
     * While it is empty the address picker refuses to open.
     */
    String selectedAreaId = "";
    /**
     * Id of the first address of the default region; only initDefaultData assigns it, while the
     * address picker writes just the displayed text.
     */
    String selectedAddresId = "";

    /**
     * Regions parsed from the offline-pay area response; null until the onSuccess callback in
     * initAreaData runs.
     */
    List<OlMatchOfflinePayArea> areaList;
    @BindView(R.id.ll_area_address)
    LinearLayout llAreaAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        // Created before either request starts, because both network callbacks show and dismiss
        // it.
        loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("请稍候...");
        String order_num = getIntent().getStringExtra("order_num");
        // Without an order number no request is made, so the labels keep their layout text,
        // areaList stays null and ispay stays empty.
        if (!TextUtils.isEmpty(order_num)) {
            initData(order_num);
            initAreaData();
        } else {
            ToastUtils.showToast(getApplicationContext(), "订单不存在");
        }
    }

    /**
     * Requests the payment result for order_num under the global competition id, then turns
     * data_arr back into JSON with Gson so fields can be read by key.
     */
    private void initData(String order_num) {
        loading.show();
        OlMatchData.getInstance().getMatchPayResult(GlobalData.OL_MATCH_COMPETETION_ID, order_num, new Callback.CommonCallback<BaseJson4OlMatch>() {
            // Holds the parsed result between callbacks: onSuccess fills it, and onFinished, which
            // xUtils calls after success or error, applies it to the views.
            JSONObject json;

            @Override
            public void onSuccess(BaseJson4OlMatch result) {
                try {
                    // The Gson round trip turns whatever object data_arr holds into a JSONObject;
                    // a payload that is not an object throws JSONException and leaves json null.
                    json = new JSONObject(new Gson().toJson(result.getData().getData_arr()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                loading.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                loading.dismiss();
                // No result was parsed (request failed or bad payload)
                if (json == null) {
                    return;
                }
                // getString throws on the first missing key, so every field after it, ispay
                // included, is left unset.
                try {
                    Log.e("JSSON", json.getString("address"));
                    tvPayResultTip.setText(json.getString("msg"));
                    tvPayResultMessage.setText(json.getString("tip"));
                    tvGroupKey.setText(json.getString("grouptitle"));
                    tvGroupValue.setText(json.getString("groupname"));
                    tvNoKey.setText(json.getString("numbertitle"));
                    tvNoValue.setText(json.getString("number"));
                    // The address label is fixed text rather than a server field.
                    tvAddressKey.setText("地址");
                    tvAddressValue.setText(json.getString("address"));
                    tvDateKey.setText(json.getString("timetip"));
                    tvDateValue.setText(json.getString("time"));
                    ispay = json.getString("ispay");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * One click handler for all eight listed ids. The three views of each picker row share a case,
     * so tapping the text, the icon or the row does the same thing.
     */
    @OnClick({R.id.tv_no_key, R.id.btb_submit, R.id.et_select_area, R.id.ib_select_area, R.id.ll_select_area, R.id.et_select_school, R.id.ib_select_school, R.id.ll_select_school})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btb_submit:
                // Empty ispay means the result never loaded; "0" closes this screen; "1" opens
                // QualificationActivity with the current link id and a "from" marker; any other
                // value does nothing.
                if (TextUtils.isEmpty(ispay)) {
                    ToastUtils.showToast(getApplicationContext(), "未获取到支付结果，请重试");
                } else if (ispay.equals("0")) {
                    finish();
                } else if (ispay.equals("1")) {
                    Intent intent1 = new Intent(PayResultActivity.this, QualificationActivity.class);
                    intent1.putExtra("link_id", GlobalData.current_link_id);
                    intent1.putExtra("from", "pay_result");
                    startActivity(intent1);
                }
                break;
            case R.id.et_select_area:
            case R.id.ib_select_area:
            case R.id.ll_select_area:
                SingleSelectDialog singleSelectDialog = new SingleSelectDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", "请选择区域");
                // Each option is a one-entry map from area id to area name, the form
                // SingleSelectDialog receives under "list"; a null areaList gives an empty picker.
                List<Map<String, Object>> options = new ArrayList<>();
                if (areaList != null) {
                    for (int i = 0; i < areaList.size(); i++) {
                        Map<String, Object> map = new HashMap<>();
                        map.put(areaList.get(i).getArea_id(), areaList.get(i).getArea());
                        options.add(map);
                    }
                }
                bundle.putSerializable("list", (Serializable) options);
                singleSelectDialog.setArguments(bundle);
                singleSelectDialog.setListener(new SingleSelectDialog.SingleSelectListener() {
                    @Override
                    public void onShown() {

                    }

                    @Override
                    public void onClickAddSchool(String title) {

                    }

                    @Override
                    public void onClickItem(Map<String, Object> item) {
                        // The picked map has one entry, so its first key and first value are the
                        // id and the name. Choosing a region opens the address picker at once and
                        // resets the address text to a prompt.
                        selectedAreaId = Util.getMapFirstKey(item);
                        etSelectArea.setText(Util.getMapFirstValue(item));
                        selectAddress(getAddressByAreaId(Util.getMapFirstKey(item)));
                        etSelectSchool.setText("请选择地址");
                        singleSelectDialog.dismiss();
                    }
                });
                singleSelectDialog.show(getFragmentManager(), "offlinepay_select_area_dialog");
                break;
            case R.id.et_select_school:
            case R.id.ib_select_school:
            case R.id.ll_select_school:
                // Address options depend on the region, so this picker opens only after
                // selectedAreaId is set.
                if (TextUtils.isEmpty(selectedAreaId)) {
                    ToastUtils.showToast(getApplicationContext(), "请先选择地区");
                } else {
                    selectAddress(getAddressByAreaId(selectedAreaId));
                }
                break;
        }
    }

    /**
     * Linear search comparing ids with equals. It returns the address list of the first matching
     * region, or null when no region has that id, and selectAddress treats null as an empty list.
     */
    public List<OlMatchOfflinePayArea.AddressBean> getAddressByAreaId(String area_id) {
        for (OlMatchOfflinePayArea one : areaList) {
            if (area_id.equals(one.getArea_id())) {
                return one.getAddress();
            }
        }
        return null;
    }

    /**
     * Loads the regions for the global competition id. onFinished runs after success or error; it
     * dismisses the shared dialog and preselects defaults only when at least one region arrived.
     */
    public void initAreaData() {
        loading.show();
        OlMatchData.getInstance().getMatchOfflinePayArea(GlobalData.OL_MATCH_COMPETETION_ID, new Callback.CommonCallback<BaseJson4OlMatch>() {
            @Override
            public void onSuccess(BaseJson4OlMatch result) {
                // Re-serialises data_arr with Gson and hands the JSON to JSONHelper.getList to
                // build typed region objects.
                areaList = JSONHelper.getList(new Gson().toJson(result.getData().getData_arr()), OlMatchOfflinePayArea.class);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                ToastUtils.showToast(getApplicationContext(), "数据加载出错，请稍候重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                loading.dismiss();
                if (areaList != null && !areaList.isEmpty()) {
                    initDefaultData();
                }
            }
        });
    }

    /**
     * Preselects index 0 of areaList and, if that region has addresses, its first address; callers
     * must make sure areaList is not empty, as initAreaData does. Example: regions [A with
     * addresses x and y, B] show A and x, with selectedAreaId set to A's id and selectedAddresId
     * set to x's id.
     */
    public void initDefaultData() {
        OlMatchOfflinePayArea one = areaList.get(0);
        etSelectArea.setText(one.getArea());
        selectedAreaId = one.getArea_id();

        if (one.getAddress() != null && !one.getAddress().isEmpty()) {
            OlMatchOfflinePayArea.AddressBean addressBean = one.getAddress().get(0);
            etSelectSchool.setText(addressBean.getAddress());
            selectedAddresId = addressBean.getId();
        }
    }

    /**
     * Opens the address picker for lst, built from one-entry maps of address id to address text; a
     * null lst gives an empty picker.
     */
    public void selectAddress(List<OlMatchOfflinePayArea.AddressBean> lst) {
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", "请选择地址");

        List<Map<String, Object>> options = new ArrayList<>();
        if (lst != null) {
            for (int i = 0; i < lst.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put(lst.get(i).getId(), lst.get(i).getAddress());
                options.add(map);
            }
        }

        bundle.putSerializable("list", (Serializable) options);
        singleSelectDialog.setArguments(bundle);
        singleSelectDialog.setListener(new SingleSelectDialog.SingleSelectListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onClickAddSchool(String title) {

            }

            @Override
            public void onClickItem(Map<String, Object> item) {
                // Only the chosen text is shown in etSelectSchool; no id field is updated here.
                singleSelectDialog.dismiss();
                etSelectSchool.setText(Util.getMapFirstValue(item));
            }
        });
        singleSelectDialog.show(getFragmentManager(), "offlinepay_select_address_dialog");
    }
}
