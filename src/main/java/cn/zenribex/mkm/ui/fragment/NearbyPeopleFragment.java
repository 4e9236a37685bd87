/*
 * Shows people near the device's location in a RecyclerView, and loads more of them as the user
 * scrolls an inner scroll view. Creating the view checks the location permissions and, once they
 * are held, starts LocationHelper. Its callback passes the coordinates to initData, which replaces
 * the list with data from CircleData. Reaching the bottom of the inner scroll view calls
 * loadMoreData with the current row count, which appends the next page using the same stored
 * coordinates. The isLoadingMore flag stops scroll events from starting a new page while one is in
 * flight, and tapping a row opens a friend or stranger screen.
 */
package cn.zenribex.mkm.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.widget.RecycleViewDivider;
import cn.zenribex.mkm.common.widget.listener.RecyclerOnItemClickListener;
import cn.zenribex.mkm.loc.LocationHelper;
import cn.zenribex.mkm.model.FriendshipInfo;
import cn.zenribex.mkm.model.LIST_STATUS_TYPE;
import cn.zenribex.mkm.model.MyInnerScrollView;
import cn.zenribex.mkm.model.NearModel;
import cn.zenribex.mkm.model.datasources.CircleData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.NearbyActivity;
import cn.zenribex.mkm.ui.adapter.NearbyAdapter;
import cn.zenribex.mkm.ui.im.friend.FriendActivity;
import cn.zenribex.mkm.ui.im.friend.StrangerActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class NearbyPeopleFragment extends TabFragment {
    private View convertView;
    private final String TAG = "NearbyPeopleFragment";
    @BindView(R.id.rv_nearby)
    RecyclerView rvNearby;
    private Context mContext;

    private List<NearModel> nearList;
    private NearbyActivity contenxActivity;

    private NearbyAdapter nearbyAdapter;

    private LIST_STATUS_TYPE list_status_type;
    /**
     * True while a bottom-of-scroll load may start; it is cleared while loadMoreData runs and set
     * back when that request finishes.
     */
    private boolean isLoadingMore = true;

    Dialog loading;

    private LocationHelper locationHelper;   //定位

    /**
     * Coordinates of the last location fix, kept by initData so that loadMoreData pages against
     * the same location.
     */
    double lat;
    double lng;

    private LinearLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        convertView = inflater.inflate(R.layout.activity_nearby, container, false);
        // Binding must come before init, which uses rvNearby through bindView.
        ButterKnife.bind(this, convertView);
        init();
        return convertView;
    }


    private void init(){
        loading = new LoadingDialog(getActivity())
                .setMessage("正在获取附近的人...");

        // mInnerScrollView and mParentScrollView are inherited fields; the parent is linked only
        // when one has been set on this fragment.
        mInnerScrollView = convertView.findViewById(R.id.id_inner_scrollview);
        mInnerScrollView.setFocusable(false);
        if (mParentScrollView != null){
            mInnerScrollView.setParentScrollView(mParentScrollView);
        }

        mInnerScrollView.setScrollViewListener(new MyInnerScrollView.ScrollViewListener() {
            //自定义ScrollView滚动事件的监听
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) { }

            @Override
            public void onScrollChanged(int x, int y, boolean scrollClampedX, boolean scrollClampedY) {
                //scrollClampedY 到达顶部或底部 scrollClampedY=true
                if (isLoadingMore){
                    // The flag is cleared before the check so a burst of clamped scroll events
                    // starts at most one load; in the bottom branch it is set back to true when
                    // that load finishes.
                    isLoadingMore = false;
                    // Only a clamped scroll with y > 0 counts as the bottom; a clamped event at y
                    // of 0 (the top) falls to the else branch and re-arms the flag.
                    if (y > 0 && scrollClampedY){
                        //滑动到底就进行自动加载更多
                        list_status_type = LIST_STATUS_TYPE.LoadMore;
                        isLoadingMore = false;

                        // The current row count is passed as the offset, so 20 rows shown request
                        // people from position 20 on; an empty list requests nothing.
                        if (nearList != null && nearList.size() > 0){
                           loadMoreData(nearList.size());
                        }

                    }else {
                        isLoadingMore = true;
                    }
                }
            }
        });
         bindView();
    }

    /**
     * 绑定显示界面
     */
    private void bindView() {

        // The adapter is given this same list object, so initData and loadMoreData change rows by
        // mutating nearList and then notifying the adapter.
        nearList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(mContext);
        rvNearby.setLayoutManager(layoutManager);
        rvNearby.setNestedScrollingEnabled(false);
        //添加分割线
        rvNearby.addItemDecoration(
                new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.list_divider)));

        nearbyAdapter = new NearbyAdapter(mContext, nearList);
        //给Adapter设置消息监听对象
        nearbyAdapter.setRecyclerOnItemClickListener(new RecyclerOnItemClickListener() {
            @Override
            public void OnItemClick(RecyclerView.ViewHolder holder, Object object, int position) {
               NearModel model = (NearModel)object;
                // Rows are routed by whether FriendshipInfo lists the row's member username as a
                // friend.
                if (FriendshipInfo.getInstance().isFriend( model.getUser().getMember_username())){
                    FriendActivity.newInstance(mContext, model.getUser().getMember_username());
                }else {
                    StrangerActivity.newInstance(mContext, model.getUser().getMember_username());
                }
            }
        });

        rvNearby.setAdapter(nearbyAdapter);

        rvNearby.getParent().requestDisallowInterceptTouchEvent(false);
        List<String> reqPerm = new ArrayList<>();
        // Runtime permission checks apply from Android 6.0 (API 23); older versions grant
        // permissions at install and go straight to locating.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(
                    getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                reqPerm.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (ActivityCompat.checkSelfPermission(
                    getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                reqPerm.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            // 有未授予的定位权限时请求授权
            if (reqPerm.size() > 0) {
                // Request code 1001 is the one onRequestPermissionsResult handles, and locating
                // then starts from there instead of here.
                requestPermissions(reqPerm.toArray(new String[reqPerm.size()]), 1001);
            } else {
                //权限已全部授予，直接定位
                initLocation();
            }
        } else {
            initLocation();
        }

    }

    /**
     * Shows the loading dialog, then registers a callback on the shared LocationHelper instance
     * before starting it, so the first fix reaches initData; the dialog is dismissed when that
     * request finishes.
     */
    private void initLocation() {
        loading.show();
        locationHelper = LocationHelper.getInstance();
        locationHelper.setCallBack(new LocationHelper.LocationCallBack() {
            @Override
            public void callBack(double lat, double lng) {
                //获取定位信息
                LocationHelper.getInstance().stopAndWait();
                //执行定位成功后的数据加载代码
                initData(lat, lng);

            }
        });
        //启动后台等待获取定位
        locationHelper.start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // locationHelper is only set once initLocation has run, so it is null if locating never
        // started.
        if (locationHelper != null) {
            locationHelper.stop();
        }

    }

    /**
     * Stores the coordinates and fetches the first page of nearby members. The result is held in
     * onSuccess and applied in onFinished, which xUtils calls after success or error, so a failed
     * request leaves the current rows untouched.
     */
    public void initData(double lat, double lng) {
        Log.e("附近","==========================");
        this.lat = lat;
        this.lng = lng;

        CircleData.getInstance().getNearMember( lat, lng,new org.xutils.common.Callback.CommonCallback<BaseJson<List<NearModel>>>() {
            List<NearModel> nearModels;

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
              loading.dismiss();
            }

            @Override
            public void onFinished() {

                if (nearModels != null) {
                    // The first page replaces any rows already shown rather than adding to them.
                    nearList.clear();
                    nearList.addAll(nearModels);
                    nearbyAdapter.notifyDataSetChanged();
                }
                loading.dismiss();
            }

            @Override
            public void onSuccess(BaseJson<List<NearModel>>  result) {
                nearModels = result.getData().getResult();
            }
        });
    }

    /**
     * Fetches the next page for the stored coordinates, starting at offset size; isLoadingMore is
     * restored in onFinished on success and error alike.
     */
    public void  loadMoreData(int size){
        Log.d(TAG,"获取更多的人，当前有人："+ size+ "个");
        loading.show();
        CircleData.getInstance().loadMoreNearMember(lat, lng,size ,new org.xutils.common.Callback.CommonCallback<BaseJson<List<NearModel>>>() {

            List<NearModel> nearModels;
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

                if (nearModels != null) {
                    // Later pages are appended after the rows already shown.
                    nearList.addAll(nearModels);
                    nearbyAdapter.notifyDataSetChanged();
                }
                loading.dismiss();
                isLoadingMore = true;
            }

            @Override
            public void onSuccess(BaseJson<List<NearModel>> result) {

                nearModels = result.getData().getResult();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001:
                // Only the first result is checked. Coarse is added to the request before fine, so
                // when both were asked for, granting coarse alone starts locating.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意权限申请
                    initLocation();//调取定位方法
                } else {
                    //拒绝授权做一些提示処理
                    ToastUtils.showToast(getActivity(), "请开启定位权限才能使用此功能");
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

        }
    }


}
