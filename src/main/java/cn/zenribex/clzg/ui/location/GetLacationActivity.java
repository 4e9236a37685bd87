/*
 * Lets the user choose a location, either from the device's current fix or from a region tree
 * loaded by GetLocationPresenter. On create it asks the presenter for the regions, which showData
 * puts into the adapter, and it asks TCLocationHelper for a fix. Tapping the default row saves the
 * fix in preferences and returns it as JSON. Picking a region that has children saves that region
 * in preferences and opens GetLacationListActivity on the children; its "data" result is passed
 * back up. Both paths post to the "location" LiveEventBus channel and finish with RESULT_OK and a
 * "laction" extra, holding JSON on the default path and a name on the region path.
 */
package cn.zenribex.clzg.ui.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.adapter.ShowLocationAdapter;
import cn.zenribex.clzg.model.LactionDataModel;
import cn.zenribex.clzg.model.LocationDataModel;
import cn.zenribex.clzg.presenter.forum.GetLocationPresenter;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.anchor.prepare.TCLocationHelper;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.JsonUtil;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class GetLacationActivity extends BaseActivity implements TCLocationHelper.OnLocationListener, IBaseView, ShowLocationAdapter.selectCity {

    private TextView anchor_tv_location;
    private WrapperRecyclerView listView;
    private GetLocationPresenter presenter;
    private LoadingDialog dialog;

    private ShowLocationAdapter myAdapter;
    private LinearLayout llDefault;
    /**
     * The first successful device fix; null until one arrives, which the default row checks.
     */
    private LactionDataModel dataModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_location);
        initView();
        initLocationData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released and nulled when the screen is destroyed.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    private void initLocationData() {
        // A fix is requested only when permission is already granted; otherwise nothing happens
        // and the label keeps its layout text. If getMyLocation returns false, the failure text is
        // shown at once.
        if (TCLocationHelper.checkLocationPermission(this)) {
            boolean ret = TCLocationHelper.getMyLocation(this, this);
            if (!ret) {
                anchor_tv_location.setText(getString(R.string.text_live_lbs_fail));
            }
        }

    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        anchor_tv_location = (TextView) findViewById(R.id.anchor_tv_location);
        llDefault = (LinearLayout) findViewById(R.id.ll_default);
        listView = (WrapperRecyclerView) findViewById(R.id.wv_locations);

        // The adapter starts with no data and is filled later by showData.
        myAdapter = new ShowLocationAdapter(this, null, this);
        listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        listView.setAdapter(myAdapter);

        // Created after the adapter, so the data that getData produces has an adapter to go into.
        presenter = new GetLocationPresenter(this);
        presenter.getData();


        llDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a fix, only a toast is shown and the screen stays open. With one, the
                // same JSON is saved to preferences and returned, and only the address is posted
                // to the "location" channel.
                if (dataModel != null) {
                    ShareClzgPreferences.setZiXunLaction(JsonUtil.bean2Json(dataModel));
                    Intent intent = new Intent();
                    intent.putExtra("laction", JsonUtil.bean2Json(dataModel));
                    LiveEventBus.get().with("location").postValue(dataModel.getAddress());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showToast(GetLacationActivity.this, "定位失败");
                }
            }
        });

    }

    @Override
    public void onLocationChanged(int code, double latitude, double longitude, String address) {
        // Code 0 means success; any other code shows the failure text.
        if (code == 0) {
            anchor_tv_location.setText(address);
            // Only the first successful fix is kept, so later callbacks update the label but not
            // the saved coordinates. A region chosen in select does not replace this fix.
            if (dataModel == null) {
                dataModel = new LactionDataModel();
                dataModel.setAddress(address);
                dataModel.setLatitude(latitude + "");
                dataModel.setLongitude(longitude + "");
            }

        } else {
            anchor_tv_location.setText(getString(R.string.text_live_lbs_fail));
        }
    }

    @Override
    public void showProgress(boolean show) {
        // The loading dialog is created on first use and then reused.
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        if (show) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Replaces the adapter's list with the regions passed in.
     */
    public void showData(List<LocationDataModel> dataList) {
        myAdapter.setData(dataList);
    }

    @Override
    public void select(LocationDataModel dataModel) {
        LactionDataModel region = new LactionDataModel();
        // Only regions with children react to a tap. The region is saved first, and the list
        // screen appends the name of each deeper pick to its address.
        if (dataModel.getChild().size() > 0) {

            region.setLongitude(dataModel.getLongitude());
            region.setAddress(dataModel.getName());
            region.setLatitude(dataModel.getLatitude());
            region.setAddressId(dataModel.getId());
            ShareClzgPreferences.setZiXunLaction(JsonUtil.bean2Json(region));
            startActivityForResult(GetLacationListActivity.newIntent(GetLacationActivity.this, dataModel.getChild()), 4101);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned intent that carries "data" is forwarded, whatever the request or result
        // code. The value is a region name, and it is both posted and returned as "laction".
        if (null != data && data.getStringExtra("data") != null) {
            LiveEventBus.get().with("location").postValue(data.getStringExtra("data"));

            Intent intent = new Intent();
            intent.putExtra("laction", data.getStringExtra("data"));
            setResult(RESULT_OK, intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
