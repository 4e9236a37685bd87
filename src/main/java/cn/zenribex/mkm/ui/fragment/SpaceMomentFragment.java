/*
 * Shows one member's moments as a vertical list inside an inner scroll view that is linked to the
 * host's parent scroll view, and pages more in as that scroll view reports scrolling. It is the
 * view side of SpaceMomentPresenter. It creates the presenter with member_id, and results come
 * back through showFriendCircle and refreshCircle. list_status_type is set before each request and
 * decides whether a result replaces, prepends to or appends to dataList. setMember_id must be
 * called before onCreateView, and bindView must run before any result arrives, because bindView
 * creates dataList and the adapter.
 */
package cn.zenribex.mkm.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.zenribex.im.model.SystemMessageModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.model.LIST_STATUS_TYPE;
import cn.zenribex.mkm.model.MyInnerScrollView;
import cn.zenribex.mkm.ui.PersonalSpaceActivity;
import cn.zenribex.mkm.ui.adapter.SpaceMomentAdapter;
import cn.zenribex.mkm.ui.circle.CircleDetail;
import cn.zenribex.mkm.ui.manager.FriendCircleManager;
import cn.zenribex.mkm.ui.presenter.SpaceMomentPresenter;

import com.rohit.recycleritemclicksupport.RecyclerItemClickSupport;

import java.util.ArrayList;
import java.util.List;

public class SpaceMomentFragment extends TabFragment implements FriendCircleManager {
    private final String TAG = "SpaceMomentFragment";
    /**
     * Gate for paging: it is cleared when a load-more request is sent and set again only when a
     * non-empty page arrives. So at most one load-more is pending, and an empty page stops further
     * paging.
     */
    private boolean isLoadingMore = true;
    private LinearLayoutManager layoutManager;

    private PersonalSpaceActivity contenxActivity;

    private Context mContext;
    //下拉刷新 类型 0.默认 1.下拉刷新 2.加载更多
    private LIST_STATUS_TYPE list_status_type;

    private Dialog loading;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 100;

    private RecyclerView rvCircle;
    private SpaceMomentAdapter adapter;
    private String member_id;
    private String head_path;
    /**
     * The list handed to the adapter; it stays null until bindView runs, and each change to it is
     * followed by notifyDataSetChanged.
     */
    private List<CircleModel> dataList;
    SpaceMomentPresenter spaceMomentPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        View view = inflater.inflate(R.layout.fragment_space_moment, container, false);
        ButterKnife.bind(this, view);

        loading = new LoadingDialog(getContext());

        rvCircle = (RecyclerView) view.findViewById(R.id.rv_circle);
        // Focus and nested scrolling are turned off so the RecyclerView does not scroll by itself;
        // mInnerScrollView does the scrolling and drives paging.
        rvCircle.setFocusable(false);
        rvCircle.setNestedScrollingEnabled(false);

        mInnerScrollView = (MyInnerScrollView) view.findViewById(R.id.id_inner_scrollview);
        // The parent scroll view comes from TabFragment and is linked only if it has already been
        // set.
        if (mParentScrollView != null) {
            mInnerScrollView.setParentScrollView(mParentScrollView);
        }

        contenxActivity = (PersonalSpaceActivity) getActivity();

        mInnerScrollView.setScrollViewListener(new MyInnerScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onScrollChanged(int l, int t, boolean isFirstTime, boolean isSecondTime) {
                // Paging fires only for a positive offset with isSecondTime set and while the gate
                // is open. The last item's mid is the cursor: with three items loaded, the third
                // item's mid is sent. With a null or empty list nothing is sent, but the gate
                // still closes.
                if (isLoadingMore && t > 0 && isSecondTime) {
                    list_status_type = LIST_STATUS_TYPE.LoadMore;
                    isLoadingMore = false;
                    if (dataList != null && dataList.size() > 0) {
                        spaceMomentPresenter.loadMoreData(dataList.get(dataList.size() - 1).getMid());
                    }
                }
            }
        });

        spaceMomentPresenter = new SpaceMomentPresenter(this, member_id);
        initRefreshUI();


        RecyclerItemClickSupport.addTo(rvCircle)
                .setOnItemClickListener(new RecyclerItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        // The tapped position is looked up in dataList; the detail screen receives
                        // that moment's member_id, and its mid as circle_id.
                        CircleModel cModel = dataList.get(position);
                        Intent intent = new Intent(mContext, CircleDetail.class);
                        intent.putExtra("member_id", cModel.getMember_id());
                        intent.putExtra("circle_id", cModel.getMid());
                        mContext.startActivity(intent);
                    }
                });
        return view;
    }


    public void initRefreshUI() {
        list_status_type = LIST_STATUS_TYPE.Default;
    }

    @Override
    public void bindView() {
        dataList = new ArrayList<>();

        // The adapter is built with head_path as it stands now, so setHead_path must be called
        // before bindView for the value to reach the adapter.
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvCircle.setLayoutManager(layoutManager);

        adapter = new SpaceMomentAdapter(mContext, dataList, getHead_path());
        rvCircle.setAdapter(adapter);
    }

    @Override
    public void showFriendCircle(List<CircleModel> list) {
        // An empty page changes nothing and leaves the paging gate closed. Refersh puts new items
        // in front ([a,b] plus [x] gives [x,a,b]), LoadMore appends ([a,b] plus [c] gives
        // [a,b,c]), and any other state replaces the whole list.
        if (list.size() > 0) {
            if (list_status_type == LIST_STATUS_TYPE.Refersh) {
                dataList.addAll(0, list);
            } else if (list_status_type == LIST_STATUS_TYPE.LoadMore) {
                dataList.addAll(list);
            } else {
                dataList.clear();
                dataList.addAll(list);
            }
            isLoadingMore = true;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            loading.show();
        } else {
            loading.dismiss();
        }
    }

    @Override
    public void refreshCircle(CircleModel circle) {
        // Replaces the moment that has the same mid, keeping its place; a mid that is not in the
        // list is ignored.
        int position = getPositionByMid(circle.getMid());
        if (position < 0) {
            return;
        }
        dataList.set(position, circle);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void delCircle(String mid) {

    }

    @Override
    public void refreshReply(int position, CircleModel circle) {
    }

    @Override
    public void delCircle(int position) {
    }

    @Override
    public void addCircle(CircleModel circle) {
    }

    @Override
    public void refreshSendCircle(CircleModel circle) {

    }

    @Override
    public void showMessage(SystemMessageModel message) {

    }

    /**
     * Linear scan that returns the first index whose mid equals the given one, or -1 when the list
     * is null, empty or has no match.
     */
    public int getPositionByMid(String mid) {
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getMid().equals(mid)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void addReply(CircleModel.CommentBean circleCommentBean) {

    }

    @Override
    public void addReply(int position, CircleModel.CommentBean circleCommentBean) {

    }

    @Override
    public void delReply(int gPosition, int cPosition) {

    }

    @Override
    public void addZan(CircleModel.ZanBean zan) {

    }

    @Override
    public void delZan(int circlePos, CircleModel.ZanBean zanBean) {

    }

    @Override
    public void collectResult(String result) {

    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String mid) {
        this.member_id = mid;
    }

    public String getHead_path() {
        return head_path;
    }

    public void setHead_path(String head_path) {
        this.head_path = head_path;
    }
}
