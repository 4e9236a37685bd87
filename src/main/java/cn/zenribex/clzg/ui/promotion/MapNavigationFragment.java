/*
 * Lets the user pick an installed map app and starts driving or walking directions there to a
 * fixed destination. On first view creation it loads the installed map packages on an IO thread
 * and delivers them on the main thread to setAdapter. setAdapter finishes when no map app is
 * installed, navigates at once when there is exactly one, and otherwise lists them. Tapping a row
 * navigates with that app. Baidu Maps gets the stored BD-09 coordinates as they are, while Amap
 * and Tencent Maps first get them converted to GCJ-02. Dismissing the sheet finishes the host
 * activity, so closing the chooser leaves the whole screen.
 */
package cn.zenribex.clzg.ui.promotion;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.LatLngAddress;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.AppUtils;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MapNavigationFragment extends BottomSheetDialogFragment implements
        WrapperRecyclerView.OnItemClickListener {

    private static final String KEY_LOCATION = "location";

    private Disposable mDisposable;

    private LatLngAddress      mLocation;
    private View               mContentView;
    private WrapperRecyclerView       mRecyclerView;
    private NavigationDialogAdapter mAdapter;

    public static MapNavigationFragment show(FragmentManager fragmentManager, LatLngAddress location) {
        MapNavigationFragment fragment = new MapNavigationFragment();
        Bundle                args     = new Bundle();
        args.putParcelable(KEY_LOCATION, location);
        fragment.setArguments(args);
        // The fragment is shown inside the factory, so callers must not show it again.
        fragment.show(fragmentManager, MapNavigationFragment.class.getSimpleName());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // mLocation is read by every navigation method, so it has to be set before the package
            // list loads.
            mLocation = getArguments().getParcelable(KEY_LOCATION);
        } else {
            // if no location
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is cached, so if the view is created again the same view is returned
        // and the package list is not loaded a second time.
        if (mContentView == null) {
            mContentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_map_navigation,
                                                                     null);
            initView();
            initData();
        }
        return mContentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops a package scan still running from calling setAdapter after the
        // fragment is destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() != null) {
            // Finishing the host activity on dismiss means closing the sheet also closes the
            // otherwise empty activity.
            getActivity().finish();
        }
    }

    private void initView() {
        mRecyclerView = mContentView.findViewById(R.id.recycler_view);
        mRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(1.0f));
        mRecyclerView.setOnItemClickListener(this);
    }

    private void initData() {
        // The adapter starts with no data and is filled later by setAdapter once the package scan
        // returns.
        mAdapter = new NavigationDialogAdapter(getContext(), null);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        loadData();
    }

    public void setAdapter(ArrayList<PackageInfo> data) {
        // An empty result shows a toast and finishes, one app skips the list and navigates
        // directly, and two or more apps fill the list for the user to choose.
        if (data == null || data.isEmpty()) {
            ToastUtils.showShortToast(getContext(), "当前没有安装地图应用");
            getActivity().finish();
        } else if (data.size() == 1) {
            navigation(data.get(0).packageName);
        } else {
            mAdapter.setData(data);
        }
    }

    private void loadData() {
        // The application context is used as the input because the scan runs on an IO thread and
        // may outlive the fragment; the result comes back on the main thread to touch the views.
        mDisposable = Observable.just(getContext().getApplicationContext())
                .subscribeOn(Schedulers.io())
                .map(AppUtils::getMapPackageInfoList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setAdapter);
    }

    private LatLngAddress bd09llToGcj02(double latitude, double longitude) {
        BDLocation bdLocation = new BDLocation();
        bdLocation.setLatitude(latitude);
        bdLocation.setLongitude(longitude);
        // The conversion is done by the Baidu location SDK using its bd09ll-to-GCJ-02 coordinate
        // type.
        BDLocation location = LocationClient.getBDLocationInCoorType(bdLocation, "bd09ll2gcj");
        return new LatLngAddress(location.getLatitude(), location.getLongitude());
    }

    private void navigation(String packageName) {
        // Only these three package names start navigation; any other package does nothing here,
        // but the activity is still finished below.
        if ("com.baidu.BaiduMap".equals(packageName)) {
            startBaiduMapNavigation();
        } else if ("com.autonavi.minimap".equals(packageName)) {
            startAmapNavigation();
        } else if ("com.tencent.map".equals(packageName)) {
            startQQMapNavigation();
        }
        getActivity().finish();
    }

    private void startBaiduMapNavigation() {
        Intent intent = new Intent();
        // The coordinates are sent unconverted and coord_type=bd09ll tells Baidu Maps which
        // coordinate system they use.
        intent.setData(Uri.parse("baidumap://map/direction?destination=name:" +
                                         mLocation.getAddress() + "|latlng:" +
                                         mLocation.getLatitude() + "," +
                                         mLocation.getLongitude() +
                                         "&mode=driving&coord_type=bd09ll&src=" +
                                         getContext().getPackageName()));
        startActivity(intent);
    }

    private void startAmapNavigation() {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        // Amap expects GCJ-02, so the stored Baidu coordinates are converted first.
        LatLngAddress latLngAddress = bd09llToGcj02(mLocation.getLatitude(),
                                                    mLocation.getLongitude());
        intent.setData(Uri.parse("amapuri://route/plan/?dname=" +
                                         mLocation.getAddress() + "&dlat=" +
                                         latLngAddress.getLatitude() + "&dlon=" +
                                         latLngAddress.getLongitude() + "&t=0&pkg=" +
                                         getContext().getPackageName()));
        startActivity(intent);
    }

    private void startQQMapNavigation() {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        LatLngAddress latLngAddress = bd09llToGcj02(mLocation.getLatitude(),
                                                    mLocation.getLongitude());
        // Tencent Maps gets a walking route from the user's current location to the converted
        // GCJ-02 point, with the address as the destination name.
        intent.setData(Uri.parse("qqmap://map/routeplan?type=walk&fromcoord" +
                                         "=CurrentLocation&to=" + mLocation.getAddress() +
                                         "&tocoord=" + latLngAddress.getLatitude() + "," +
                                         latLngAddress.getLongitude()));
        startActivity(intent);
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter,
                            int position,
                            int layoutId) {
        // The adapter holds PackageInfo items, so the clicked item is cast back to read its
        // package name.
        PackageInfo packageInfo = (PackageInfo) adapter.getItem(position);
        navigation(packageInfo.packageName);
    }


    private static class VH extends BaseViewHolder {

        TextView  name;
        ImageView icon;

        VH(View itemView) {
            super(itemView);
            name =  itemView.findViewById(R.id.tv_name);
            icon =  itemView.findViewById(R.id.icon);
        }
    }

    private static class NavigationDialogAdapter extends BaseRecyclerAdapter<PackageInfo, VH> {

        /**
         * The package manager is cached once so each bind can load the app icon and label without
         * looking it up again.
         */
        private PackageManager pm;

        NavigationDialogAdapter(Context context,
                                      List<? extends PackageInfo> data) {
            super(context, data);
            pm = context.getPackageManager();
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inflate(R.layout.item_map_navigation, parent);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            PackageInfo info = getItem(position);

            // Icon and label come from the installed app's ApplicationInfo, so the list shows the
            // map apps by their real names and icons.
            holder.icon.setImageDrawable(info.applicationInfo.loadIcon(pm));
            holder.name.setText(info.applicationInfo.loadLabel(pm));
        }
    }
}
