/*
 * Shows one level of region children passed in through the intent and lets the user walk down the
 * tree without opening new screens. Picking an entry that has children appends its name to the
 * address stored in preferences and swaps the list to those children. Picking a leaf saves a
 * record with the full address and the leaf's coordinates and returns the leaf's name as "data".
 * An entry with neither latitude nor longitude skips this: its id is posted on the "Category"
 * channel and returned as "laction".
 */
package cn.zenribex.clzg.ui.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.adapter.ShowLocationAdapter;
import cn.zenribex.clzg.model.LactionDataModel;
import cn.zenribex.clzg.model.LocationDataModel;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.JsonUtil;
import cn.zenribex.common.widget.WrapperRecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class GetLacationListActivity extends BaseActivity  implements ShowLocationAdapter.selectCity {

    private TextView anchor_tv_location;
    private WrapperRecyclerView listView;
    private ShowLocationAdapter myAdapter;
    private List<LocationDataModel> dataList;
    /**
     * Intent extra key shared by newIntent and initView.
     */
    private static String LOCATION_DATA = "location_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_location_list);
        initView();
    }
    public static Intent newIntent(Context context, List<LocationDataModel> list) {
        Intent intent = new Intent(context, GetLacationListActivity.class);
        // The list is cast to ArrayList, so callers must pass an ArrayList of these Parcelable
        // models.
        intent.putParcelableArrayListExtra(LOCATION_DATA, (ArrayList<? extends Parcelable>) list);
        return intent;
    }
    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        anchor_tv_location = (TextView) findViewById(R.id.anchor_tv_location);
        listView = (WrapperRecyclerView) findViewById(R.id.wv_locations);

        dataList = getIntent().getParcelableArrayListExtra(LOCATION_DATA);

        // The list read back from the intent is handed to the adapter directly, so it shows at
        // once.
        myAdapter = new ShowLocationAdapter(this, (ArrayList<LocationDataModel>) dataList, this);
        listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        listView.setAdapter(myAdapter);

    }

    public void showData(List<LocationDataModel> dataList) {
        myAdapter.setData(dataList);
    }

    @Override
    public void select(LocationDataModel dataModel) {
        // An entry is treated as a category only when both latitude and longitude are empty. Its
        // id goes to the "Category" channel and to the "laction" extra, and the screen closes.
        if (TextUtils.isEmpty(dataModel.getLatitude()) && TextUtils.isEmpty(dataModel.getLongitude())) {
            LiveEventBus.get().with("Category").postValue(dataModel.getId());
            Intent intent = new Intent();
            intent.putExtra("laction", dataModel.getId());
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        if (dataModel.getChild() != null && dataModel.getChild().size() > 0) {
            // Reads the record saved by the previous step, so preferences must already hold one.
            // Names are joined with no separator: a stored "A" plus a picked "B" becomes "AB".
            LactionDataModel dataModel1 = JsonUtil.json2Bean(ShareClzgPreferences.getZiXunLaction(), LactionDataModel.class);
            dataModel1.setAddress(dataModel1.getAddress() + dataModel.getName());
            ShareClzgPreferences.setZiXunLaction(JsonUtil.bean2Json(dataModel1));
            // The list is replaced in place, so back leaves this screen instead of going up one
            // level.
            myAdapter.setData(dataModel.getChild());
        } else {
            LactionDataModel dataModel1 = new LactionDataModel();
            // Builds a fresh record from the accumulated address plus the leaf's coordinates and
            // id, overwriting the saved one. Only the leaf's name is returned to the caller.
            dataModel1.setAddress(JsonUtil.json2Bean(ShareClzgPreferences.getZiXunLaction(), LactionDataModel.class).getAddress() + dataModel.getName());
            dataModel1.setLatitude(dataModel.getLatitude());
            dataModel1.setLongitude(dataModel.getLongitude());
            dataModel1.setAddressId(dataModel.getId());
            ShareClzgPreferences.setZiXunLaction(JsonUtil.bean2Json(dataModel1));
            Intent intent = new Intent();
            intent.putExtra("data", dataModel.getName());
            setResult(RESULT_OK, intent);
            finish();
        }

    }
}
