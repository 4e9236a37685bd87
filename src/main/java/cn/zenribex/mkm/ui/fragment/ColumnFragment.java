package cn.zenribex.mkm.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.common.widget.refresh.MyPtrHandler;
import cn.zenribex.common.widget.refresh.MyPtrRefresher;
import cn.zenribex.mkm.model.InfoModel;
import cn.zenribex.mkm.model.LIST_STATUS_TYPE;
import cn.zenribex.mkm.ui.adapter.InfoAdapter;
import cn.zenribex.mkm.ui.manager.InfoManager;
import cn.zenribex.mkm.ui.presenter.InfoPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class ColumnFragment extends Fragment implements InfoManager {

    public ColumnFragment() {
        // Required empty public constructor
    }


    List<InfoModel.DataBean.DataArrBean> infoList;
    public Dialog loading;
    public PtrClassicFrameLayout mPtrframe;
    public InfoAdapter infoAdapter;
    public RecyclerView rvInfoList;
    private String TAG = this.getClass().getSimpleName();
    View view;
    private LinearLayoutManager layoutManager;
    private InfoPresenter presenter;
    private LIST_STATUS_TYPE list_status_type;
    private InfoManager manager;
    private String column_id = "";
    private boolean isLoadingMore = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_blank, container, false);
        bindView();
        column_id = getArguments().getString("column_id");
        this.presenter = new InfoPresenter(this);
        this.layoutManager = new LinearLayoutManager(getContext());
        this.rvInfoList.setLayoutManager(layoutManager);
        infoList = new ArrayList<>();
        if (column_id.equals("0")) {
            InfoModel.DataBean.DataArrBean weahter = new InfoModel.DataBean.DataArrBean();
            weahter.setIs_weather(1);
            weahter.setArticle_id(0);
            infoList.add(weahter);
        }
        infoAdapter = new InfoAdapter(getContext(), infoList, column_id);
        presenter.loadLocalData(column_id);

        presenter.getList(column_id);
        rvInfoList.setAdapter(infoAdapter);
        initRefreshUI();
        rvInfoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                if (lastVisibleItem >= totalItemCount - 2 && dy > 0) {
                    //加载更多
                    if (isLoadingMore) {
                        list_status_type = LIST_STATUS_TYPE.LoadMore;
                        isLoadingMore = false;
                        if (infoList != null && infoList.size() > 0)
                            presenter.loadMore(column_id, infoList.get(infoList.size() - 1).getArticle_update_time());
                    }
                }
            }
        });

        CountDownTimer mCountDownTimer = new CountDownTimer(3000,
                1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                refreshWeather();
            }
        };
        mCountDownTimer.start();
        return view;
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            loading.show();
        } else {
            loading.dismiss();
        }
    }

    public void bindView() {
        rvInfoList = (RecyclerView) view.findViewById(R.id.rv_info_list);
        mPtrframe = (PtrClassicFrameLayout) view.findViewById(R.id.m_ptrframe);
        loading = new LoadingDialog(getContext()).setMessage("获取中...");
    }

    @Override
    public void clickItem(String id) {
        Log.d(TAG, "详情");
    }

    @Override
    public void addItems(List<InfoModel.DataBean.DataArrBean> items) {
        if (items != null && items.size() > 0) {

            if (column_id.equals("0")) {
                //追加到第一个
                if (infoList != null && infoList.size() > 0 && infoList.get(0).getIs_weather() == 1) {
                    InfoModel.DataBean.DataArrBean weahter = infoList.get(0);
                    infoList.clear();
                    infoList.add(weahter);
                    infoList.addAll(1, items);
                } else {
                    infoList.clear();
                    infoList.addAll(0, items);
                }
            } else {
                infoList.clear();
                infoList.addAll(items);
            }
            infoAdapter.notifyDataSetChanged();
        }
        if (list_status_type == LIST_STATUS_TYPE.Refersh)
            mPtrframe.refreshComplete();
    }

    @Override
    public void onNetDisconnected() {
        ToastUtils.showToast(getActivity().getApplicationContext(), "网络已断开或请求异常");
    }

    @Override
    public void refreshWeather() {
        if (column_id.equals("0")) {
            if (infoList != null && infoList.size() > 0 && infoList.get(0).getIs_weather() == 1) {
                infoList.remove(0);
                infoAdapter.notifyDataSetChanged();
            }
            InfoModel.DataBean.DataArrBean weahter = new InfoModel.DataBean.DataArrBean();
            weahter.setIs_weather(1);
            weahter.setArticle_id(0);
            infoList.add(0, weahter);
            infoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshComplete() {
        mPtrframe.refreshComplete();
    }

    @Override
    public void loadMore(List<InfoModel.DataBean.DataArrBean> list) {
        if (list != null && list.size() > 0) {
            infoList.addAll(list);
            infoAdapter.notifyDataSetChanged();
        }
        if (list_status_type == LIST_STATUS_TYPE.Refersh) {
            mPtrframe.refreshComplete();
        }
        isLoadingMore = true;
    }

    public void initRefreshUI() {
        mPtrframe.setResistance(1.7f);
        mPtrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrframe.setDurationToClose(200);
        mPtrframe.setDurationToCloseHeader(1000);
        mPtrframe.setPullToRefresh(false);
        mPtrframe.setKeepHeaderWhenRefresh(true);
        list_status_type = LIST_STATUS_TYPE.Default;
        MyPtrRefresher header = new MyPtrRefresher(getContext());
        mPtrframe.setHeaderView(header);
        mPtrframe.addPtrUIHandler(new MyPtrHandler(getContext(), mPtrframe));

        mPtrframe.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                if (infoList != null && infoList.size() > 1) {
                    list_status_type = LIST_STATUS_TYPE.Refersh;
                    if (column_id.equals("0")) {
                        presenter.refershData(column_id, infoList.get(1).getArticle_update_time());
                    } else {
                        presenter.refershData(column_id, infoList.get(0).getArticle_update_time());
                    }

                } else {
                    presenter.getList(column_id);
                    list_status_type = LIST_STATUS_TYPE.Default;
                    mPtrframe.refreshComplete();
                }

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

}
