/*
 * Lets the user pick an area and then an address for offline payment, and shows that address's
 * payment details. onCreate binds the views and starts initAreaData, which fetches the area list
 * for the configured competition. When that load finishes with a non-empty list, initDefaultData
 * preselects the first area and its first address. Choosing an area in a single-select dialog
 * records selectedAreaId and immediately opens a second dialog with that area's addresses.
 * Choosing an address calls initAddressData, whose response fills the detail text views and
 * reveals the school info panel. Both dialogs receive their choices as a list of one-entry maps
 * from id to display text.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.OLBaseActivity;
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

public class OfflinePayActivity extends OLBaseActivity {

    @BindView(R.id.ttb_welcome)
    OLTemplateTitleBar ttbWelcome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_mark_score_result)
    LinearLayout llMarkScoreResult;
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
    @BindView(R.id.ll_school_info)
    LinearLayout llSchoolInfo;
    @BindView(R.id.tv_mobile_key)
    TextView tvMobileKey;
    @BindView(R.id.tv_mobile_value)
    TextView tvMobileValue;
    @BindView(R.id.tv_pay_time_key)
    TextView tvPayTimeKey;
    @BindView(R.id.tv_pay_time_value)
    TextView tvPayTimeValue;
    @BindView(R.id.tv_pay_info)
    TextView tvPayInfo;
    @BindView(R.id.tv_match_time)
    TextView tvMatchTime;
    @BindView(R.id.tv_match_address)
    TextView tvMatchAddress;
    @BindView(R.id.tv_remak)
    TextView tvRemak;
    /**
     * Null until the area request succeeds; it is replaced on each load and read by the area
     * dialog, getAddressByAreaId and initDefaultData.
     */
    List<OlMatchOfflinePayArea> areaList;
    /**
     * Non-cancelable progress dialog, shown only while the area list loads.
     */
    Dialog loading;

    /**
     * Empty means no area is chosen yet; the address click path refuses to open its dialog while
     * this is empty.
     */
    String selectedAreaId="";
    String selectedAddresId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_pay);
        ButterKnife.bind(this);
        loading = new LoadingDialog(this)
                .setDialogCancelable(false)
                .setMessage("请稍候...");
        // Started after binding so the request callbacks can write to the bound views.
        initAreaData();
    }

    /**
     * All listed ids share one handler. The area ids build and show the area dialog, and the
     * school ids reopen the address dialog for the current area.
     */
    @OnClick({R.id.et_select_area, R.id.ib_select_area, R.id.ll_select_area,
            R.id.et_select_school, R.id.ib_select_school, R.id.ll_select_school, R.id.ll_school_info})
    public void onViewClicked(View view) {
        final SingleSelectDialog singleSelectDialog;
        switch (view.getId()) {
            case R.id.et_select_area:
            case R.id.ib_select_area:
            case R.id.ll_select_area:
                singleSelectDialog = new SingleSelectDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", "请选择区域");
                // Each area becomes its own one-entry map, so one dialog item can carry both id
                // and label. For example, areas ("3", X) and ("5", Y) give [{"3"=X}, {"5"=Y}], and
                // before any data arrives the list is empty.
                List<Map<String, Object>> list = new ArrayList<>();
                if (areaList != null) {
                    for (int i = 0; i < areaList.size(); i++) {
                        Map<String, Object> item = new HashMap<>();
                        item.put(areaList.get(i).getArea_id(), areaList.get(i).getArea());
                        list.add(item);
                    }
                }
                // The cast is needed because Bundle stores Serializable values, and the ArrayList
                // of HashMaps satisfies it.
                bundle.putSerializable("list", (Serializable) list);
                singleSelectDialog.setArguments(bundle);
                singleSelectDialog.setListener(new SingleSelectDialog.SingleSelectListener() {
                    @Override
                    public void onClickItem(Map<String, Object> item) {
                        // Picking an area records its id and opens the address dialog for it right
                        // away. It also hides the previous address's details and resets the
                        // address field to its prompt text, so no details from another area stay
                        // on screen.
                        selectedAreaId = Util.getMapFirstKey(item);
                        etSelectArea.setText(Util.getMapFirstValue(item));
                        selectAddress(getAddressByAreaId(Util.getMapFirstKey(item)));
                        llSchoolInfo.setVisibility(View.GONE);
                        etSelectSchool.setText("请选择地址");
                        singleSelectDialog.dismiss();
                    }

                    @Override
                    public void onClickAddSchool(String schoolName) {

                    }

                    @Override
                    public void onShown() {

                    }
                });
                singleSelectDialog.show(getFragmentManager(), "offlinepay_select_area_dialog");
                break;
            case R.id.et_select_school:
            case R.id.ib_select_school:
            case R.id.ll_select_school:
                // Guards the lookup below, which needs an area id to match against.
                if (TextUtils.isEmpty(selectedAreaId)) {
                    ToastUtils.showToast(getApplicationContext(),"请先选择地区");
                    return;
                }
                selectAddress(getAddressByAreaId(selectedAreaId));
                break;
        }
    }

    /**
     * Linear scan that returns the address list of the first area whose id equals areaId, or null
     * when none matches. areaId must be non-null, and areaList must already be loaded because it
     * is iterated directly.
     */
    public List<OlMatchOfflinePayArea.AddressBean> getAddressByAreaId(String areaId) {
        for (OlMatchOfflinePayArea area : areaList) {
            if (areaId.equals(area.getArea_id()))
                return area.getAddress();
        }
        return null;
    }

    /**
     * Builds the address dialog the same way as the area dialog, with one id-to-address map per
     * entry; a null list shows an empty dialog.
     */
    public void selectAddress(List<OlMatchOfflinePayArea.AddressBean> addressList) {
        final SingleSelectDialog singleSelectDialog=new SingleSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", "请选择地址");
        List<Map<String, Object>> list = new ArrayList<>();
        if (addressList != null) {
            for (int i = 0; i < addressList.size(); i++) {
                Map<String, Object> item = new HashMap<>();
                item.put(addressList.get(i).getId(),addressList.get(i).getAddress());
                list.add(item);
            }
        }
        bundle.putSerializable("list", (Serializable) list);

        singleSelectDialog.setArguments(bundle);
        singleSelectDialog.setListener(new SingleSelectDialog.SingleSelectListener() {
            @Override
            public void onClickItem(Map<String, Object> item) {
                // Choosing an address dismisses the dialog, requests that address's details and
                // shows its label without waiting for the response.
                singleSelectDialog.dismiss();
                initAddressData(Util.getMapFirstKey(item));
                etSelectSchool.setText(Util.getMapFirstValue(item));
            }

            @Override
            public void onClickAddSchool(String schoolName) {

            }

            @Override
            public void onShown() {

            }
        });
        singleSelectDialog.show(getFragmentManager(),"offlinepay_select_address_dialog");
    }

    public void showSchoolInfo(boolean isShow) {
        llSchoolInfo.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取区域相关信息
     */
    public void initAreaData(){
        // The dialog is dismissed in onFinished rather than onSuccess, so it also closes on the
        // error path.
        loading.show();
        OlMatchData.getInstance()
                .getMatchOfflinePayArea(GlobalData.OL_MATCH_COMPETETION_ID, new Callback.CommonCallback<BaseJson4OlMatch>() {
                    @Override
                    public void onSuccess(BaseJson4OlMatch result) {
                       // data_arr is serialized back to JSON with Gson and then parsed into typed
                       // area objects by JSONHelper.
                       String jsonStr=new Gson().toJson(result.getData().getData_arr());
                        areaList = JSONHelper.getList(jsonStr,OlMatchOfflinePayArea.class);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ex.printStackTrace();
                        ToastUtils.showToast(getApplicationContext(),"数据加载出错，请稍候重试");
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        loading.dismiss();
                        // Defaults are applied only when the load produced at least one area,
                        // since initDefaultData reads index 0.
                        if (null!=areaList && !areaList.isEmpty())
                            initDefaultData();
                    }
                });
    }

    /**
     * Preselects the first area and, if it has addresses, its first address, and loads that
     * address's details; requires a non-empty areaList.
     */
    public void initDefaultData(){
        OlMatchOfflinePayArea area=areaList.get(0);
        etSelectArea.setText(area.getArea());
        selectedAreaId=area.getArea_id();
        if (null!=area.getAddress()&&!area.getAddress().isEmpty()) {
            OlMatchOfflinePayArea.AddressBean addr=area.getAddress().get(0);
            initAddressData(addr.getId());
            etSelectSchool.setText(addr.getAddress());
            selectedAddresId=addr.getId();
        }
    }

    /**
     * 获取地址详情
     */
    public void initAddressData(String addressId) {
        OlMatchData.getInstance()
                .getMatchOfflinePayAddress(addressId, new Callback.CommonCallback<BaseJson4OlMatch>() {
                    // Holds the parsed response between onSuccess and onFinished. It stays null if
                    // the request failed or the payload did not parse as a JSON object, and
                    // onFinished then shows an error toast.
                    JSONObject json;
                    @Override
                    public void onSuccess(BaseJson4OlMatch result) {
                        String jsonStr= new Gson().toJson(result.getData().getData_arr());
                        try {
                            json=new JSONObject(jsonStr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ex.printStackTrace();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        if (null!=json) {
                            try {
                                // Each getString throws if its key is absent, which aborts the
                                // remaining setters and skips showSchoolInfo, so the panel's
                                // visibility stays as it was.
                                tvMatchAddress.setText(json.getString("address"));
                                tvMatchTime.setText(json.getString("tip"));
                                tvMobileKey.setText(json.getString("mobile_str"));
                                tvMobileValue.setText(json.getString("mobile"));
                                tvPayInfo.setText(json.getString("info"));
                                tvPayTimeKey.setText(json.getString("pay_time"));
                                tvPayTimeValue.setText(json.getString("work_time"));
                                tvRemak.setText("注：复赛需凭借参赛证入场参赛");
                                showSchoolInfo(true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else{
                            ToastUtils.showToast(getApplicationContext(),"数据错误");
                        }
                    }
                });
    }
}
