/*
 * Shows a list of enterprise live entries, loading page 1 once in onCreate. The list field is
 * shared with EnterpriseLiveAdapter, so rows appear by filling that list and calling
 * notifyDataSetChanged. Opening an item is left to the adapter. A failed request shows a toast and
 * leaves the list empty.
 */
package cn.zenribex.mkm.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.model.EnterpriseLiveModel;
import cn.zenribex.mkm.model.datasources.EnterpriseLiveData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.adapter.EnterpriseLiveAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 企业直播列表(发现 → 直播)：第一页的直播，点开一项打开它的外部链接
 */
public class EnterpriseLiveActivity extends BaseActivity {

    /**
     * This same instance is handed to the adapter, so it must be changed in place, never replaced.
     */
    private final List<EnterpriseLiveModel> lives = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_live);
        RecyclerView rvLive = findViewById(R.id.rv_live);
        rvLive.setLayoutManager(new LinearLayoutManager(this));
        final EnterpriseLiveAdapter adapter = new EnterpriseLiveAdapter(this, lives);
        rvLive.setAdapter(adapter);
        // The page number is fixed at 1, and no later pages are requested.
        EnterpriseLiveData.getInstance().getLives(1, new Callback.CommonCallback<BaseJson<List<EnterpriseLiveModel>>>() {
            @Override
            public void onSuccess(BaseJson<List<EnterpriseLiveModel>> result) {
                // A null result, data or result list leaves the list unchanged and shows no
                // message.
                if (result != null && result.getData() != null && result.getData().getResult() != null) {
                    lives.addAll(result.getData().getResult());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast(getApplicationContext(), getString(R.string.operate_fail));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
