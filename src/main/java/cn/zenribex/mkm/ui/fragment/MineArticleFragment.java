/*
 * Shows the article list for one member inside a nested-scroll tab. onCreateView links the inner
 * scroll view to the parent one and posts a news_lst request carrying the member id. It then binds
 * an ArticleAdapter over the list field; the reply replaces that list's contents in place and
 * refreshes the adapter. setMember_id must be called before the view is created, since the request
 * is built there.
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

public class MineArticleFragment extends TabFragment {

    private final String TAG = "MineArticleFragment";

    private PersonalSpaceActivity contenxActivity;

    private LinearLayoutManager layoutManager;

    private String member_id;

    public ArticleAdapter adapter;

    private List<ArticleModel> list = new ArrayList<>();

    NewsFragmentMyRecycleView rvNews;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        rvNews = (NewsFragmentMyRecycleView) view.findViewById(R.id.rv_news);

        // mInnerScrollView and mParentScrollView come from TabFragment; the link is made only if a
        // parent was set before the view was created.
        mInnerScrollView = (MyInnerScrollView) view
                .findViewById(R.id.id_inner_scrollview);
        if (mParentScrollView != null) {
            mInnerScrollView.setParentScrollView(mParentScrollView);
        }

        initData();

        contenxActivity = (PersonalSpaceActivity) getActivity();
        // The RecyclerView does not scroll vertically itself; that scrolling is left to the
        // enclosing scroll views.
        layoutManager = new LinearLayoutManager(contenxActivity) {
            @Override
            public boolean canScrollVertically() {
                // 禁止竖直方向滑动
                return false;
            }
        };
        adapter = new ArticleAdapter(getContext(), list);
        rvNews.setLayoutManager(layoutManager);
        rvNews.setAdapter(adapter);

        return view;
    }

    private void initData() {

        // The m, c and a keys select the server action; the whole map is sent as one JSON string
        // inside MKMHttpParams.
        Map<String, Object> param= new HashMap<>();
        param.put("m", "Api");
        param.put("c", "UserSpace");
        param.put("a", "news_lst");
        // The request uses the member_id field set through setMember_id.
        param.put("member_id", member_id);

        Gson gson = new Gson();
        MKMHttpParams params = new MKMHttpParams(gson.toJson(param));

        x.http().post(params, new Callback.CommonCallback<BaseJson<List<ArticleModel>>>() {
            List<ArticleModel> _list;

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
            }
            @Override
            public void onFinished() {

                // The list is filled in place because the adapter holds this same list object.
                // Only null is checked, so an empty result clears the shown articles, while an
                // error or cancel leaves _list null and keeps them.
                if (_list != null) {
                    list.clear();
                    list.addAll(_list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSuccess(BaseJson<List<ArticleModel>> result) {
                _list = result.getData().getResult();

            }
        });
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_id() {
        return member_id;
    }
}
