/*
 * Shows a vertical RecyclerView with two fixed service categories, a default and a third-party
 * one, drawn by ServiceAllAdapter; nothing is loaded from outside.
 */
package cn.zenribex.mkm.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.ui.adapter.ServiceAllAdapter;

import java.util.ArrayList;
import java.util.List;

public class ServiceAll extends BaseActivity {
    @BindView(R.id.rv_service_type)
    RecyclerView rvServiceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_all);
        ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvServiceType.setLayoutManager(linearLayoutManager);
        // The list order is the row order, and these two labels are all the data the adapter gets.
        List<String> list=new ArrayList<>();
        list.add("默认服务");
        list.add("第三方服务");
        ServiceAllAdapter serviceAllAdapter=new ServiceAllAdapter(this,list);
        rvServiceType.setAdapter(serviceAllAdapter);

    }
}
