/*
 * Builds a tabbed news screen: a ViewPager with a SmartTabLayout strip whose pages are
 * ColumnFragment instances, one fixed first tab plus one per stored column. onCreateView draws the
 * tabs at once from the locally stored columns. It then requests the column list from
 * InfoColumnData, saves it, and rebuilds the tabs when the fetched count differs from the pager's
 * child count. A button opens InfoColumnDialog to jump between tabs. The first time the fragment
 * becomes visible, it requests weather for the coordinates in GlobalData and stores it.
 */
package cn.zenribex.mkm.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseLazyFragment;
import cn.zenribex.mkm.common.helper.JSONHelper;
import cn.zenribex.mkm.common.widget.dialog.InfoColumnDialog;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.loc.LocationHelper;
import cn.zenribex.mkm.model.InfoCatModel;
import cn.zenribex.mkm.model.InfoWeatherModel;
import cn.zenribex.mkm.model.datasources.InfoColumnData;
import cn.zenribex.mkm.model.datasources.InfoData;

import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

import org.xutils.common.Callback;

public class InfoFragment extends BaseLazyFragment {
    
    private final String TAG = getClass().getSimpleName();
    ViewPager viewPager;
    SmartTabLayout viewPagerTab;
    FragmentPagerItems pagerItems;
    /**
     * Holds the tab entries; initiTabBar only appends to it, so a fresh
     * FragmentPagerItems.with(...) is needed before each rebuild or the old tabs would appear
     * twice.
     */
    FragmentPagerItems.Creator creator;
    FragmentPagerItemAdapter adapter;
    ImageView moreColumn;
    View view;
  
    private LocationHelper locationHelper;
    /**
     * Counts tab builds; initiTabBar increments it and puts it in the upper 32 bits of every page
     * id, so each build gets ids no earlier build used.
     */
    private int tabBarBuilds;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_info, container, false);
        //初始化控件
        bindView();
        initLocation();
        
        // Created before getColumns because getColumns calls initiTabBar right away, which adds to
        // this creator.
        creator = FragmentPagerItems.with(getContext());
        getColumns();
 
        bindClickEvent();
        return view;
    }
    
    private void initLocation() {
        
        locationHelper = LocationHelper.getInstance();
        // The callback ignores the coordinates and stops the shared LocationHelper after the first
        // fix.
        locationHelper.setCallBack(new LocationHelper.LocationCallBack() {
            @Override
            public void callBack(double lat, double lng) {
                locationHelper.stop();
            }
        });
        locationHelper.start();
    }
    
    public void bindView() {
        moreColumn = view.findViewById(R.id.iv_more_column);
        viewPager = view.findViewById(R.id.viewpager);
        viewPagerTab = view.findViewById(R.id.viewpagertab);
 
    }
    
    public void getColumns() {
       
        // Shows tabs from the stored columns at once, so the screen has tabs before the network
        // reply arrives.
        initiTabBar();
        InfoColumnData.getInstance().getColumns(new Callback.CommonCallback<String>() {
            List<InfoCatModel.DataBean.DataArrBean> list;
            
            @Override
            public void onSuccess(String s) {
                // Parsing only stores the list; onFinished runs after success, error or cancel,
                // and on failure list stays null, so the cached tabs remain.
                InfoCatModel infoCatModel = JSONHelper.getObject(s, InfoCatModel.class);
                list = infoCatModel.getData().getData_arr();
            }
            
            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
            }
            
            @Override
            public void onCancelled(CancelledException e) {
                e.printStackTrace();
            }
            
            @Override
            public void onFinished() {
                
                if (list != null && list.size() > 0) {
                    Log.d(TAG, new Gson().toJson(list));
                    InfoColumnData.getInstance().saveOrUpdateColumn(list);
                    // Compares the pager's child view count with the fetched column count. A new
                    // creator is made first because initiTabBar appends, and the rebuild reads the
                    // columns just saved by saveOrUpdateColumn.
                    if (viewPager.getChildCount() != list.size()) {
                        creator = FragmentPagerItems.with(getContext());
                        initiTabBar();
                    }
                    
                }
            }
        });
    }
    
    public void initiTabBar() {
        Bundle bundle = new Bundle();
        // The first tab always carries column_id "0"; each stored column carries its cat_id as a
        // string.
        bundle.putString("column_id", "" + 0);
        creator.add("推荐", ColumnFragment.class, bundle);
        List<InfoCatModel.DataBean.DataArrBean> infoColumnModels = InfoColumnData.getInstance().getColumns();
        if (infoColumnModels != null && infoColumnModels.size() > 0) {
            for (InfoCatModel.DataBean.DataArrBean dataBean : infoColumnModels) {
                Bundle bd = new Bundle();
                bd.putString("column_id", dataBean.getCat_id() + "");
                creator.add(dataBean.getCat_name(), ColumnFragment.class, bd);
            }
        }
        pagerItems = creator.create();
        // The cast to long comes before the shift, because in Java an int shifted by 32 is
        // unchanged. For example, the first build gives ids 4294967296, 4294967297, … and the
        // second gives 8589934592, 8589934593, … FragmentPagerAdapter keys its fragments by item
        // id, so a rebuilt pager makes new fragments instead of reusing pages from the previous
        // set.
        final long pageIdBase = (long) (++tabBarBuilds) << 32;
        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pagerItems) {
            @Override
            public long getItemId(int position) {
                return pageIdBase + position;
            }
        };
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);
    }
    
    public void bindClickEvent() {
        moreColumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InfoColumnDialog dialog = new InfoColumnDialog();
                dialog.setListener(new InfoColumnDialog.ColumnListener() {
                    @Override
                    public void onClick(int position) {
                        viewPager.setCurrentItem(position);
                    }
                });
                // The dialog opens on the current tab; choosing a column moves the pager to that
                // position.
                dialog.setCurrentItem(viewPager.getCurrentItem());
                dialog.show(getActivity().getFragmentManager(), "dialog_info_column");
            }
        });
    }
    
    public void getWeather() {
        // The empty first argument is sent as is, with longitude before latitude. Errors and
        // cancels are ignored, which leaves weather null, so nothing is saved.
        InfoData.getInstance().getWeather("", GlobalData.UserLocation.mLongitude + "", GlobalData.UserLocation.mLatitude + "", new Callback.CommonCallback<String>() {
            
            InfoWeatherModel.DataBean.DataArrBean weather;
            
            @Override
            public void onSuccess(String s) {
                InfoWeatherModel infoWeatherModel = JSONHelper.getObject(s, InfoWeatherModel.class);
                weather = infoWeatherModel.getData().getData_arr();
            }
            
            @Override
            public void onError(Throwable throwable, boolean b) {
                
            }
            
            @Override
            public void onCancelled(CancelledException e) {
                
            }
            
            @Override
            public void onFinished() {
                if (weather != null) {
                    InfoData.getInstance().saveWeather(weather);
                }
            }
        });
    }
    
    @Override
    public void onFirstUserInvisible() {
        
    }
    
    @Override
    public void onUserVisible() {
        
    }
    
    @Override
    public void onUserInvisible() {
        
    }
    
    @Override
    public void onFirstUserVisible() {
        // Weather is requested only on the first time the tab is shown; the other visibility hooks
        // do nothing.
        getWeather();
    }
}
