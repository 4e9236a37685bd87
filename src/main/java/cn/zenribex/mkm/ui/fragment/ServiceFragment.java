/*
 * Shows service entries as a banner header above a list, each filled at once from a local cache
 * and then refreshed from the server. initData reads the cached banner and list entries from
 * ServiceData, then sends one network request per type. Each result is saved back to the cache,
 * and the view is rebuilt only when nothing was cached or the entry count changed. A failed
 * request sets needReload, so initData runs again the next time the fragment becomes visible.
 * RefreshView swaps the list for a login and register prompt when GlobalData says no user is
 * logged in.
 */
package cn.zenribex.mkm.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.zenribex.im.config.GlobalData;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.base.BaseLazyFragment;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.util.StatUtils;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.model.ServiceModel;
import cn.zenribex.mkm.model.datasources.ServiceData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.Login;
import cn.zenribex.mkm.ui.Register;
import cn.zenribex.mkm.ui.adapter.ServiceInfoListViewAdapter;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ServiceFragment extends BaseLazyFragment implements OnItemClickListener, ViewPager.OnPageChangeListener {
    private List<String> networkImages;
    private View view;
    private String []images = new String[]{};
    private List<ServiceModel> serviceModels;

    private ServiceInfoListViewAdapter listViewAdapter;

    private ListView lvService;
    private LinearLayout ll_login;
    /**
     * Service type codes, used both as server request parameters and, as strings, as cache keys: 1
     * for list entries and 2 for banner entries.
     */
    private  int ServiceTypeList = 1;
    private  int ServiceTypeBanner = 2;
    private List<ServiceModel> banners;
    private ConvenientBanner headerBanner;

    TextView tvLogin;
    TextView tvRegister;
    /**
     * Set when a request fails or returns nothing; cleared when the banner or list is rebuilt.
     */
    private boolean needReload = false;

    private Dialog loading;

    private ImageOptions imageOptions;
    /**
     * bindView must run first because initData and initBanner use lvService and imageOptions. The
     * adapter must exist before initData because both initBanner and initServiceList attach it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view  = inflater.inflate(R.layout.fragment_service, container, false);
        bindView();
        serviceModels = new ArrayList<>();
        listViewAdapter = new ServiceInfoListViewAdapter(getContext(),serviceModels);
        initData();
        return view;
    }

    /**
     * Returns early until bindView has found both views; the login state is read on each call.
     */
    public void RefreshView(){
        if(ll_login == null || lvService == null)
            return;
        if(GlobalData.isLogin){
            ll_login.setVisibility(View.GONE);
            lvService.setVisibility(View.VISIBLE);
        }else {
            ll_login.setVisibility(View.VISIBLE);
            lvService.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFirstUserVisible() {
        RefreshView();
        // Reloads only after a failed or empty load has set needReload.
        if(needReload){
            initData();
        }

    }

    @Override
    public void onUserVisible() {
        RefreshView();
        if(needReload){
            initData();
        }
    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    public void initData(){

        // Cached banners are shown at once and kept in banners, which the click handler in
        // initBanner reads by position.
        List<ServiceModel> list = ServiceData.getInstance().getServices( "" +ServiceTypeBanner);

        banners = list;
        if(list != null && list.size() >0){
            initBanner(list);
        }
        ServiceData.getInstance().getServices(ServiceTypeBanner,new Callback.CommonCallback<BaseJson<List<ServiceModel>>>() {
            List<ServiceModel> list;
            @Override
            public void onSuccess(BaseJson<List<ServiceModel>> result) {
                list = result.getData().getResult();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                needReload = true;
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Any non-null result, even an empty one, is saved to the cache; only a null
                // (onSuccess never ran or no result came back) marks a reload.
                if(list != null && list.size() >=0 ) {
                    ServiceData.getInstance().saveOrUpdateData("" +ServiceTypeBanner,list);
                    // The banner is rebuilt only when nothing was cached or the counts differ; for
                    // example, 3 cached and 3 fetched keeps the cached banner even if its images
                    // changed.
                    if(  banners == null ||  banners.size() == 0 || banners.size() != list.size() ) {
                        banners = list;
                        initBanner(list);
                    }
                }else{
                    needReload = true;
                }

            }
        });


        // Declared final so the anonymous callback below can compare against the cached list.
        final  List<ServiceModel>   list2 = ServiceData.getInstance().getServices("" +ServiceTypeList);
        if(list2 != null && list2.size() >0){
            initServiceList(list2);
        }
        ServiceData.getInstance().getServices(ServiceTypeList, new Callback.CommonCallback<BaseJson<List<ServiceModel>>>() {
            List<ServiceModel> list;
            @Override
            public void onSuccess(BaseJson<List<ServiceModel>> result) {
                list = result.getData().getResult();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                needReload = true;
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if(list != null && list.size() >=0 ){

                    ServiceData.getInstance().saveOrUpdateData("" +ServiceTypeList,list);
                    // Same rule as the banner: a fetched list of the same length as the cached one
                    // is saved but not shown until the next load.
                    if( list2 == null || list2.size() == 0 || list2.size() != list.size() ){
                        initServiceList(list);
                    }
                }else{
                    needReload = true;
                }
            }
        });


    }

    /**
     * Builds a new looping ConvenientBanner from the entries' logo URLs and installs it as the
     * list's header, replacing any earlier one.
     */
    private void initBanner(List<ServiceModel> list) {

        images = new String[list.size()];
        for (int i = 0; i <list.size() ; i++) {
            // Each image URL is the configured image base URL followed by the entry's logo path.
            images[i] = cn.zenribex.mkm.config.GlobalData.OOSImageBaseUrl + list.get(i).getLogo();
        }
        ConvenientBanner banner = new ConvenientBanner(getContext());
        // A fixed height of 160 dp converted to pixels; AbsListView params are used because the
        // banner becomes a ListView header.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Util.dip2px(getContext(),160));
        banner.setLayoutParams(params);
        //设置自动翻页
        banner.setCanLoop(true);
        //监听点击事件
        banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click reads banners, the list the banner was built from; open_type must
                // parse as an integer or parseInt throws.
                if(banners != null && banners.size()>0){
                    StatUtils.statAdOpen(getActivity(), Integer.parseInt(banners.get(position).getOpen_type()), banners.get(position).getOpen_type_var(), StatUtils.AdPosition.SERVICE_TOP);
                    Util.OpenMode(getContext(),Integer.parseInt(banners.get(position).getOpen_type()),banners.get(position).getOpen_type_var()  );
                }

            }
        });
        networkImages = Arrays.asList(images);
        banner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, networkImages)
                //自定义指示器图片
                .setPageIndicator(new int[]{R.drawable.ic_indicator, R.drawable.ic_indicator_selected});
        // Pages advance every 3000 ms.
        banner.startTurning(3000);



        // A rebuilt banner replaces the header that was added before it.
        if(headerBanner != null){
            headerBanner.stopTurning();
            lvService.removeHeaderView(headerBanner);
        }
        lvService.addHeaderView(banner);
        headerBanner = banner;
        needReload = false;
        // The adapter is set after the header is added, which also gives the list an adapter even
        // if initServiceList has not run yet.
        lvService.setAdapter(listViewAdapter);
    }

    /**
     * Replaces the list contents with the given entries plus one empty ServiceModel at the end, so
     * 5 entries give 6 rows; the adapter is attached here if the banner has not done so.
     */
    public void initServiceList(List<ServiceModel> list) {

        serviceModels.clear();
        serviceModels.addAll(list);
        ServiceModel obj = new ServiceModel();
        serviceModels.add(obj);
        if(lvService.getAdapter() == null){
            lvService.setAdapter(listViewAdapter);
        }
        listViewAdapter.notifyDataSetChanged();
        needReload = false;
    }

    /**
     * One holder per banner page: createView makes an ImageView stretched with FIT_XY, and
     * UpdateUI loads the page's URL into it with the shared imageOptions.
     */
    public class NetworkImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            x.image().bind(imageView, data, imageOptions);
        }
    }

    /**
     * Left empty; banner clicks are handled by the listener set in initBanner.
     */
    @Override
    public void onItemClick(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    /**
     * Looks up the views from the inflated layout and wires the login and register buttons, which
     * start their screens for a result with request codes 1 and 2. It also builds the imageOptions
     * used by the banner pages.
     */
    private void bindView(){
        lvService = (ListView) view.findViewById(R.id.lv_service);
        ll_login = (LinearLayout)view.findViewById(R.id.ll_login);
        tvLogin  = (TextView)view.findViewById(R.id.tv_login);
        tvRegister = (TextView)view.findViewById(R.id.tv_register);

        loading = new LoadingDialog(getContext())
                .setMessage("请稍等..")
                .setDialogCancelable(false);

        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatUtils.statButtonCLick(getActivity(), "登录");
                Intent intent = new Intent(getActivity(), Login.class);
                startActivityForResult(intent, 1);
            }
        });
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatUtils.statButtonCLick(getActivity(), "注册");
                Intent intent = new Intent(getActivity(), Register.class);
                startActivityForResult(intent, 2);
            }
        });

        imageOptions = new ImageOptions.Builder()
                .setUseMemCache(true) //是否使用内存缓存
                .setCrop(true) //指示ImageView是否支持crop，如果是，crop以后，显示中心部分
                .setParamsBuilder(new BaseImageParams()) //传递参数构造
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)// 占位符图片（加载过程中和加载失败）显示方式，参考ImageView的scaleType属性
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)    //真实图片显示方式，参考ImageView的scaleType属性
                .build();

    }
}
