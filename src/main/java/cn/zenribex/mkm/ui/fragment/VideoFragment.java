/*
 * Shows a member's video articles in a list that cannot scroll by itself, placed inside an inner
 * scroll view linked to the parent scroll view. onCreateView starts one POST request with
 * member_id and then builds the adapter over the shared list. The request's onFinished callback
 * refills that list and refreshes the adapter. setMember_id must be called before onCreateView,
 * because the request reads member_id at that point.
 */
package cn.zenribex.mkm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.config.http.MKMHttpParams;
import cn.zenribex.mkm.model.ArticleModel;
import cn.zenribex.mkm.model.MyInnerScrollView;
import cn.zenribex.mkm.model.NewsFragmentMyRecycleView;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.PersonalSpaceActivity;
import cn.zenribex.mkm.ui.adapter.ArticleAdapter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.x;

public class VideoFragment extends TabFragment {
    private final String TAG = "VideoFragment";
    private LinearLayoutManager layoutManager;
    NewsFragmentMyRecycleView rvNews;
    public ArticleAdapter adapter;
    private PersonalSpaceActivity contenxActivity;
    private String member_id;

    private List<ArticleModel> list = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        rvNews = (NewsFragmentMyRecycleView) view.findViewById(R.id.rv_news);
        mInnerScrollView = (MyInnerScrollView) view.findViewById(R.id.id_inner_scrollview);
        // The parent scroll view is inherited from TabFragment and linked only when it is already
        // set.
        if(mParentScrollView!=null)mInnerScrollView.setParentScrollView(mParentScrollView);

        initData();

        contenxActivity = (PersonalSpaceActivity) getActivity();
        // Vertical scrolling is turned off in the layout manager, so the inner scroll view handles
        // the gesture instead of the list.
        layoutManager = new LinearLayoutManager(contenxActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        adapter = new ArticleAdapter(getContext(), list);
        rvNews.setLayoutManager(layoutManager);
        rvNews.setAdapter(adapter);

        return view;
    }

    private void initData() {
        // The request parameters, including member_id, are put into a plain map, converted to JSON
        // with Gson and wrapped in MKMHttpParams for the POST.
        Map params = new HashMap();
        params.put("m", "Api");
        params.put("c", "UserSpace");
        params.put("a", "video_lst");
        params.put("member_id", member_id);
        //转成json数据格式
        String paramsJson = new Gson().toJson(params);
        MKMHttpParams mhp = new MKMHttpParams(paramsJson);
        x.http().post(mhp, new Callback.CommonCallback<BaseJson<List<ArticleModel>>>() {
            // Holds the page from onSuccess until onFinished, which runs last whether the request
            // succeeded, failed or was cancelled.
            List<ArticleModel> _list;
            @Override
            public void onSuccess(BaseJson<List<ArticleModel>> result) {
                _list = result.getData().getResult();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {}

            @Override
            public void onCancelled(Callback.CancelledException cex) {}

            @Override
            public void onFinished() {
                // The list is cleared even when nothing came back, so a failed load shows an empty
                // list rather than old items. The adapter must already exist by the time this
                // runs.
                list.clear();
                // _list stays null when the request failed or was cancelled
                if (_list != null) {
                    list.addAll(_list);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }
    public String getMember_id(){
        return  member_id;
    }
}
