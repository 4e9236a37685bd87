/*
 * Shows articles near a location inside a nested-scroll tab. onCreateView only builds the views
 * and an empty ArticleAdapter. The caller must then call initData with coordinates, which posts a
 * get_near_newsmsg_lst request and copies a non-empty reply into the adapter's list. The member id
 * sent comes from MemberModel, not from the member_id field kept by the setter.
 */
package cn.zenribex.mkm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.config.http.MKMHttpParams;
import cn.zenribex.mkm.model.ArticleModel;
import cn.zenribex.mkm.model.MyInnerScrollView;
import cn.zenribex.mkm.model.NewsFragmentMyRecycleView;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.NearbyActivity;
import cn.zenribex.mkm.ui.adapter.ArticleAdapter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.x;

public class NearbyArticleFragment extends TabFragment {

    private final String TAG = "NearbyArticleFragment";

    private NearbyActivity contenxActivity;

    private LinearLayoutManager layoutManager;

    private String member_id;

    public ArticleAdapter adapter;

    private List<ArticleModel> list = new ArrayList<>();

    NewsFragmentMyRecycleView rvNews;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        rvNews = (NewsFragmentMyRecycleView) view.findViewById(R.id.rv_news);

        mInnerScrollView = (MyInnerScrollView) view
                .findViewById(R.id.id_inner_scrollview);
        // Linking happens only if TabFragment already holds a parent scroll view when the view is
        // created.
        if (mParentScrollView != null) {
            mInnerScrollView.setParentScrollView(mParentScrollView);
        }

        contenxActivity = (NearbyActivity) getActivity();
        // Vertical scrolling is switched off so the enclosing scroll views handle it.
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

    /**
     * Must run after onCreateView, because onFinished uses the adapter created there.
     */
    public void initData(double lat, double lng) {

        Map<String, Object> param= new HashMap<>();
        param.put("m", "Api");
        param.put("c", "PyqMsg");
        param.put("a", "get_near_newsmsg_lst");
        param.put("member_id", MemberModel.getInstance().getMember_id());
        // Coordinates go in as doubles, so Gson writes them as JSON numbers rather than strings.
        param.put("m_lng", lng);
        param.put("m_lat", lat);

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

                // An empty, failed or cancelled reply keeps the articles already shown. Only a
                // non-empty one replaces them, in place, since the adapter holds this list.
                if (_list != null && _list.size()>0) {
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
