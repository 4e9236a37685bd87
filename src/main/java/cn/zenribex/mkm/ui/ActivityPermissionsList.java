/*
 * Lists six runtime permissions, each with a description and whether the app currently holds it,
 * and opens the system app-details screen when a row is tapped. Three parallel arrays supply the
 * permission, title and explanation at the same index. showData turns them into ItemData rows in
 * that order and hands the list to ItemAdapter, whose holder draws each row. onResume re-reads
 * every grant so the rows follow changes made in system settings, relying on row i still matching
 * permissions[i].
 */
package cn.zenribex.mkm.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.databinding.ActivityPermissionsListBinding;

import com.luck.picture.lib.permissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class ActivityPermissionsList extends BaseActivity {

    private static String TAG = "MineSetting";
    private ActivityPermissionsListBinding mBinding;
    private List<ItemData> dataList = new ArrayList<>();
    /**
     * permissions, names and explains must keep the same length and order; showData indexes names
     * and explains by position in permissions, so a shorter array throws and a reordered one
     * mislabels rows.
     */
    private String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_PHONE_STATE};
    private String[] names = new String[]{"开启地理位置定位", "允许彩龙社区访问读卡权限", "允许彩龙社区访问存储权限", "允许彩龙社区访问相机","允许彩龙社区访问麦克风", "允许彩龙社区访问手机信息"};
    private String[] explains = new String[]{"发帖添加地理位置时使用","APP将在直播、录音、上传图片和视频时使用读取功能","APP将在制作明信片和更新时使用存储功能",
            "APP将在发文、直播、录制视频时使用相机功能","APP将在直播、录制音视频时使用麦克风功能","一键登录需要获取手机号及IMSI信息"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_permissions_list);
        initView();
        // Relaunch from the splash screen when restored from saved state
        if(savedInstanceState != null) {
            Intent intent = new Intent(this, SplashActivity.class);
            // NEW_TASK together with CLEAR_TASK makes the splash screen the root of a fresh task
            // instead of stacking it on top of this one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event is recorded on every destroy, including one caused by a configuration change,
        // not only when the user leaves.
        CountlyConstants.recordEvent("clzg_application_permission_back_click", CountlyConstants.getBaseMap(),1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is empty only before showData has run; after that it holds one row per
        // permission, and the loop uses the row index to pick the permission.
        if (dataList.size()>0) {
            RxPermissions rxPermissions = new RxPermissions(this);
            for (int i = 0; i < dataList.size(); i++) {
                // Only rows whose state changed are updated and redrawn; for example, granting the
                // camera in settings and returning flips row 3 from off to on and refreshes just
                // that row.
                if (dataList.get(i).isOpen() != rxPermissions.isGranted(permissions[i])) {
                    dataList.get(i).setOpen(rxPermissions.isGranted(permissions[i]));
                    mBinding.rvList.getAdapter().notifyItemChanged(i);
                }
            }
        }
    }

    private void showData() {
        RxPermissions rxPermissions = new RxPermissions(this);
        for (int i = 0; i < permissions.length; i++) {
            ItemData itemData = new ItemData();
            itemData.setName(names[i]);
            itemData.setExplain(explains[i]);
            // Each row starts from the grant state at creation time; later changes are picked up
            // in onResume.
            itemData.setOpen(rxPermissions.isGranted(permissions[i]));
            dataList.add(itemData);
        }
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        mBinding.rvList.setAdapter(new ItemAdapter(this,dataList));
    }

    private void setViews() {
        showData();
        // Every row opens the same settings screen for this package; position and dataPosition are
        // not used.
        mBinding.rvList.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> parent, int position, int dataPosition) {
                CountlyConstants.recordEvent("clzg_application_permission_item_click", CountlyConstants.getBaseMap(),1);
                Intent appIntent = new Intent();
                appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The two conditions cover every SDK value, so exactly one branch sets up the
                // intent; API 9 and later use the app-details action with a package URI.
                if (Build.VERSION.SDK_INT >= 9) {
                    appIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    appIntent.setData(Uri.fromParts("package", getApplication().getPackageName(),null));
                } else if (Build.VERSION.SDK_INT <= 8) {
                    appIntent.setAction(Intent.ACTION_VIEW);
                    appIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                    appIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
                startActivity(appIntent);
            }
        });
    }

    private class ItemAdapter extends BaseRecyclerAdapter<ItemData, ItemHViewHolder> {
        /**
         * The list is passed as a raw List, so its element type is not checked here; the holder
         * reads rows back by casting to ItemData.
         */
        public ItemAdapter(Context context, List dataList) {
            super(context, dataList);
        }

        @Override
        public ItemHViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHViewHolder(inflate(R.layout.item_permissions_list, parent));
        }

        @Override
        public void onBindViewHolder(ItemHViewHolder holder, int position) {
            holder.onBind(this, position);
        }
    }

    private class ItemHViewHolder extends BaseViewHolder {

        private TextView tvName, tvExplain, tvOpen;

        public ItemHViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvExplain = itemView.findViewById(R.id.tv_explain);
            tvOpen = itemView.findViewById(R.id.tv_open);
        }


        @Override
        public void onBind(BaseRecyclerAdapter recyclerAdapter, int position) {
            super.onBind(recyclerAdapter, position);
            // The row is fetched from the adapter's data by position and cast, so the adapter must
            // hold only ItemData objects.
            ItemData message = (ItemData) recyclerAdapter.getData().get(position);
            tvName.setText(message.getName());
            tvExplain.setText(message.getExplain());
            // The label is chosen from the isOpen field directly: true shows the enabled text,
            // false the disabled text.
            tvOpen.setText(message.isOpen?"已开启":"已关闭");
        }
    }

    /**
     * Row model whose name and explain default to empty strings and isOpen to false until showData
     * sets them.
     */
    private class ItemData {

        private String name = "";
        private boolean isOpen = false;
        private String explain = "";

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }
    }

}
