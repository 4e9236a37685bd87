/*
 * Lets the user pick one address from the "addressList" extra, plus an added first option to hide
 * the location, and returns the choice to the caller with RESULT_OK. The extra must be present,
 * because addAll on a null list throws NullPointerException.
 */
package cn.zenribex.mkm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.ui.adapter.AddressSelectorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表
 */
public class AddressSelectorActivity extends BaseActivity {

    private List<String> list;
    private ListView lvAddress;
    private AddressSelectorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_selector);
        list = new ArrayList<String>();
        // The extra's entries are copied, so the entry added below never goes into the intent's
        // own list, which a recreated screen reads again.
        list.addAll((List<String>) getIntent().getSerializableExtra("addressList"));
        // Inserting at index 0 shifts every address down by one: "pos" 0 is the hide-location
        // option and "pos" n is entry n-1 of the extra.
        list.add(0,"不显示位置");
        lvAddress = (ListView) findViewById(R.id.lv_address);
        adapter = new AddressSelectorAdapter(this, list);
        lvAddress.setAdapter(adapter);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Returns both the chosen text and its index in the shifted list, then closes the
                // screen.
                intent.putExtra("address", list.get(position));
                intent.putExtra("pos", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
