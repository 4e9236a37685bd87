/*
 * Shows nearby posts in a nested-scroll tab and pages through them as the user reaches the bottom.
 * initData stores the coordinates and requests the first page, putting locally stored unsent posts
 * on top. The scroll listener then asks for the next page through loadMoreAsyncTask, using the
 * last post's mid. Both replies go through showFriendCircle, which merges by list_status_type and
 * reopens load-more. The fragment serves as the FriendCircleManager for a
 * NearbyFriendCirclePresenter, and bindView must create dataList and the adapter before any reply
 * or scroll arrives.
 */
package cn.zenribex.mkm.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.SystemMessageModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.model.LIST_STATUS_TYPE;
import cn.zenribex.mkm.model.MyInnerScrollView;
import cn.zenribex.mkm.model.datasources.CircleData;
import cn.zenribex.mkm.model.datasources.SystemData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.NearbyActivity;
import cn.zenribex.mkm.ui.adapter.SpaceMomentAdapter;
import cn.zenribex.mkm.ui.manager.FriendCircleManager;
import cn.zenribex.mkm.ui.presenter.NearbyFriendCirclePresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class NearbyFriendCircleFragment extends TabFragment implements FriendCircleManager {

    private final String TAG = "SpaceMomentFragment";
    private final int REQUEST_CODE_ASK_PERMISSIONS = 100;
    private RecyclerView rvCircle;
    private NearbyActivity contenxActivity;
    private Context mContext;
    private Dialog loading;
    private String member_id;
    /**
     * Passed to SpaceMomentAdapter when bindView runs, so setHead_path must come before bindView
     * to take effect.
     */
    private String head_path;
    /**
     * Starts true and is cleared while a load-more runs; a non-empty result in showFriendCircle
     * or a failed request sets it true again, so an empty page blocks further load-more.
     */
    private boolean isLoadingMore = true;
    private LinearLayoutManager layoutManager;
    private List<CircleModel> dataList;
    /**
     * Chooses how showFriendCircle merges a page: Refersh prepends, LoadMore appends, anything
     * else replaces. initRefreshUI sets it to Default, and it becomes LoadMore when a load-more
     * starts.
     */
    private LIST_STATUS_TYPE list_status_type;
    private SpaceMomentAdapter adapter;
    NearbyFriendCirclePresenter nearbyFriendCirclePresenter;

    /**
     * Saved by initData so loadMoreData pages the same location.
     */
    double lat, lng;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        View view = inflater.inflate(R.layout.fragment_space_moment, container, false);
        ButterKnife.bind(this, view);
        loading = new LoadingDialog(getContext());
        rvCircle = (RecyclerView) view.findViewById(R.id.rv_circle);

        mInnerScrollView = (MyInnerScrollView) view.findViewById(R.id.id_inner_scrollview);
        if (mParentScrollView != null) {
            mInnerScrollView.setParentScrollView(mParentScrollView);
        }

        nearbyFriendCirclePresenter = new NearbyFriendCirclePresenter(this);

        contenxActivity = (NearbyActivity) getActivity();
        mInnerScrollView.setScrollViewListener(new MyInnerScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int l, int t, boolean right, boolean bottom) {
                // Allows one load-more at a time: the flag is cleared before the request, and t >
                // 0 requires the view to have been scrolled.
                if (isLoadingMore && t > 0 && bottom) {
                    list_status_type = LIST_STATUS_TYPE.LoadMore;
                    isLoadingMore = false;
                    // The last loaded post's mid is the paging cursor sent to the server.
                    new loadMoreAsyncTask().execute(dataList.get(dataList.size() - 1).getMid());
                }
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

            }
        });

        initRefreshUI();

        return view;
    }

    public void initData(double lat, double lng) {

        this.lat = lat;
        this.lng = lng;

        // Refreshes the stored count for the "pyq" key before each request.
        GlobalData.Friend_Circle_Message_Num = SystemData.getInstance().getSystemCount("pyq");
        CircleData.getInstance().getNearbyFriendCircle(lat + "", lng + "", new Callback.CommonCallback<BaseJson<List<CircleModel>>>() {

            List<CircleModel> circleModels;

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
            }

            @Override
            public void onFinished() {

                // Only a non-empty page is shown; on error or cancel circleModels stays null and
                // the list is left as it was.
                if (circleModels != null && circleModels.size() > 0) {
                    List<CircleModel> obj = CircleData.getInstance().getFriendCircleByFailure();
                    // 发送失败的朋友圈显示到列表(顶部)
                    if (obj != null && obj.size() > 0) {
                        // Unsent posts not already in the page (matched by equals through indexOf)
                        // are each inserted at index 0. So stored failures [A, B] give B, A, then
                        // the server's posts.
                        for (CircleModel circleModel : obj) {
                            if (circleModels.indexOf(circleModel) == -1)
                                circleModels.add(0, circleModel);
                        }
                    }
                    showFriendCircle(circleModels);
                }
            }

            @Override
            public void onSuccess(BaseJson<List<CircleModel>> result) {
                circleModels = result.getData().getResult();
            }
        });

    }

    public void loadMoreData(String lastMid) {

        GlobalData.Friend_Circle_Message_Num = SystemData.getInstance().getSystemCount("pyq");
        // Uses the lat and lng stored by the last initData call.
        CircleData.getInstance().loadMoreNearbyFriendCircle(lat, lng, lastMid, new Callback.CommonCallback<BaseJson<List<CircleModel>>>() {

            List<CircleModel> circleModels;

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // Reopens load-more so the next scroll to the bottom retries the same cursor.
                isLoadingMore = true;
            }

            @Override
            public void onFinished() {

                if (circleModels != null && circleModels.size() > 0) {
                    showFriendCircle(circleModels);
                    ToastUtils.showToast(mContext.getApplicationContext(), "获取完成");
                }
            }

            @Override
            public void onSuccess(BaseJson<List<CircleModel>> result) {
                circleModels = result.getData().getResult();

            }
        });

    }

    public void initRefreshUI() {
        list_status_type = LIST_STATUS_TYPE.Default;
    }

    @Override
    public void bindView() {
        // The adapter wraps dataList itself, so changing dataList and calling notifyDataSetChanged
        // updates the screen.
        dataList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(mContext);
        rvCircle.setLayoutManager(layoutManager);
        adapter = new SpaceMomentAdapter(mContext, dataList, getHead_path());
        rvCircle.setAdapter(adapter);
    }

    @Override
    public void showFriendCircle(List<CircleModel> models) {
        // Example: with 10 posts shown and 5 arriving, Refersh gives the new 5 then the old 10,
        // LoadMore gives the old 10 then the new 5, and Default gives just the new 5.
        if (models.size() > 0) {
            if (list_status_type == LIST_STATUS_TYPE.Refersh) {
                dataList.addAll(0, models);
            } else if (list_status_type == list_status_type.LoadMore) {
                dataList.addAll(models);
            } else {
                dataList.clear();
                dataList.addAll(models);
            }
            adapter.notifyDataSetChanged();
            isLoadingMore = true;
        }
    }

    @Override
    public void refreshCircle(CircleModel model) {
        int position = getPositionByMid(model.getMid());
        // The matching post is replaced in place; a miss (-1) changes nothing.
        if (position < 0)
            return;

        dataList.set(position, model);
        adapter.notifyDataSetChanged();
    }

    /**
     * This and the following empty presenter callbacks leave the list unchanged when called.
     */
    @Override
    public void addCircle(CircleModel model) {

    }

    @Override
    public void addReply(int position, CircleModel.CommentBean model) {

    }

    @Override
    public void addReply(CircleModel.CommentBean model) {

    }

    @Override
    public void addZan(CircleModel.ZanBean model) {

    }

    @Override
    public void refreshSendCircle(CircleModel model) {

    }

    @Override
    public void collectResult(String str) {

    }

    @Override
    public void delCircle(String str) {

    }

    @Override
    public void delCircle(int position) {

    }

    @Override
    public void refreshReply(int position, CircleModel model) {

    }

    @Override
    public void showLoading(boolean isLoading) {
        // Toggles the LoadingDialog created in onCreateView.
        if (isLoading)
            loading.show();
        else
            loading.dismiss();
    }

    @Override
    public void delReply(int position, int replyPosition) {

    }

    @Override
    public void delZan(int position, CircleModel.ZanBean model) {

    }

    @Override
    public void showMessage(SystemMessageModel model) {

    }

    /**
     * Linear scan for the first post whose mid equals the argument; it returns -1 when dataList is
     * null, empty or has no match.
     */
    public int getPositionByMid(String mid) {
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getMid().equals(mid))
                    return i;
            }
        }
        return -1;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getHead_path() {
        return head_path;
    }

    public void setHead_path(String head_path) {
        this.head_path = head_path;
    }

    /**
     * Calls loadMoreData off the UI thread, but that method only starts an asynchronous request,
     * so the page arrives through its callback. The task's own result is always null.
     */
    class loadMoreAsyncTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            // Shows a progress toast on the UI thread before the background step.
            ToastUtils.showToast(mContext.getApplicationContext(), "获取中...");
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Passes null when the task was started without a cursor.
            loadMoreData(params.length > 0 ? params[0] : null);
            return null;
        }
    }
}
