/*
 * Lets the user pick an area level by level. It starts at the level below the fid from the intent,
 * or below "0" when none is given. Tapping an area loads that area's children: if there are some,
 * the list is replaced with them and the tapped name is added to the running area name; if there
 * are none, the tapped area is saved as the user's area. On a save that succeeds, the full name is
 * written to the in-memory member and the local database, and it is returned as the activity
 * result.
 */
package cn.zenribex.mkm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.model.httpresult.BaseJson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 选择所在地区：从 fid 的下一级逐级选，选到没有下级的地区时保存
 */
public class EditArea extends BaseActivity {

    private ListView lvArea;
    private LoadingDialog loading;
    /**
     * Backing list for the adapter; it is cleared and refilled in place, so the adapter keeps the
     * same list instance.
     */
    private final List<AreaBean> areas = new ArrayList<>();
    private ArrayAdapter<AreaBean> adapter;

    /**
     * 已选的上级地区名，用于拼出完整地区
     */
    private String areaName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_area);
        lvArea = findViewById(R.id.lv_area);
        loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("请稍候...");
        adapter = new ArrayAdapter<>(this, R.layout.item_area, R.id.tv_area_name, areas);
        lvArea.setAdapter(adapter);
        // The position indexes the current level's list, which is replaced only after a load
        // succeeds, so a tap always matches what is on screen.
        lvArea.setOnItemClickListener((parent, view, position, id) -> selectArea(areas.get(position)));

        String fid = getIntent().getStringExtra("fid");
        areaName = getIntent().getStringExtra("area_name");
        // An empty or missing fid starts from "0". The leaf is null here, so an empty top level
        // only closes the loading dialog and saves nothing.
        loadAreas(TextUtils.isEmpty(fid) ? "0" : fid, null);
    }

    /**
     * 取 fid 的下一级；没有下级时把 leaf 存为用户地区
     */
    private void loadAreas(String fid, final AreaBean leaf) {
        loading.show();
        MemberData.getInstance().getAreaList(fid, new Callback.CommonCallback<BaseJson<List<AreaBean>>>() {
            // Per-request state: result is set only by onSuccess, and failed is set by error or
            // cancel, so a new request starts with a fresh result and flag.
            List<AreaBean> result;
            boolean failed;

            @Override
            public void onSuccess(BaseJson<List<AreaBean>> json) {
                if (json != null && json.getData() != null) {
                    result = json.getData().getResult();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                failed = true;
                ToastUtils.showToast(getApplicationContext(), getString(R.string.operate_fail));
            }

            @Override
            public void onCancelled(CancelledException cex) {
                failed = true;
            }

            @Override
            public void onFinished() {
                loading.dismiss();
                if (result != null && !result.isEmpty()) {
                    if (leaf != null) {
                        // The tapped name is added only when it has children. For example, with
                        // areaName "A", tapping "B" that has children gives "A B"; a leaf "C"
                        // tapped after that is added only in saveArea, giving "A B C".
                        areaName = TextUtils.isEmpty(areaName) ? leaf.name : areaName + " " + leaf.name;
                    }
                    areas.clear();
                    areas.addAll(result);
                    adapter.notifyDataSetChanged();
                    lvArea.setSelection(0);
                } else if (leaf != null && !failed) {
                    saveArea(leaf);
                }
            }
        });
    }

    private void selectArea(AreaBean area) {
        loadAreas(area.id, area);
    }

    private void saveArea(final AreaBean area) {
        // The full name is built before the request, so the callbacks use the name that was shown
        // when the leaf was picked.
        final String fullName = TextUtils.isEmpty(areaName) ? area.name : areaName + " " + area.name;
        loading.show();
        MemberData.getInstance().updateMemberArea(area.id, new Callback.CommonCallback<BaseJson<Object>>() {
            @Override
            public void onSuccess(BaseJson<Object> result) {
                // Here data code 1 means success, and only then are the member, the local database
                // and the result changed. Any other code shows the server's message and stays on
                // this screen.
                if (result != null && result.getData() != null && result.getData().getData_code() == 1) {
                    MemberModel.getInstance().setMember_area(fullName);
                    MemberData.getInstance().updateMemberDb("member_area", fullName);
                    Intent data = new Intent();
                    data.putExtra("area_name", fullName);
                    setResult(RESULT_OK, data);
                    finish();
                } else if (result != null && result.getData() != null) {
                    ToastUtils.showToast(getApplicationContext(), result.getData().getData_code_msg());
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
                loading.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog before the activity goes away keeps a dialog from still showing for a
        // request that ends after this point.
        loading.dismiss();
        super.onDestroy();
    }

    /**
     * 一个地区(AreaCode 表)
     */
    public static class AreaBean {
        String id;
        String name;

        @Override
        public String toString() {
            return name;
        }
    }
}
