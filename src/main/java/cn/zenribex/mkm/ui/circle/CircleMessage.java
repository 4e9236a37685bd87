/*
 * Shows the circle messages for the status given in the Intent, loading the first page in initData
 * and appending further pages from loadMore as the user scrolls near the end, with the last item's
 * id as the cursor. Both requests keep the server list in their callback's own field during
 * onSuccess and apply it in onFinished, which also closes the loading dialog. The isLoadingMore
 * flag lets only one page request run at a time. A child screen returning request code 200 with a
 * mid removes the matching message through getPositionByMid.
 */
package cn.zenribex.mkm.ui.circle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.model.CircleMessageModel;
import cn.zenribex.mkm.model.datasources.CircleData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.adapter.CircleMessageAdapter;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class CircleMessage extends BaseActivity {

    @BindView(R.id.titleBar)
    TemplateTitleBar titleBar;

    @BindView(R.id.rv_message_list)
    RecyclerView rvMessageList;

    /**
     * Backing list shared with the adapter; it is cleared or appended to in place rather than
     * replaced, so the adapter keeps working on the same instance.
     */
    List<CircleMessageModel> circleMessageList;

    CircleMessageAdapter circleMessageAdapter;

    /**
     * Filter sent with every page request; onCreate overwrites this default with the Intent extra,
     * which is null when the extra is absent.
     */
    String status = "0";

    Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_message_list);

        ButterKnife.bind(this);

        loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("请稍候...");

        circleMessageList = new ArrayList<>();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvMessageList.setLayoutManager(layoutManager);
        circleMessageAdapter = new CircleMessageAdapter(this, circleMessageList);
        rvMessageList.setAdapter(circleMessageAdapter);

        status = getIntent().getStringExtra("status");
        initData();

        rvMessageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Fires only while scrolling down once the last visible row is within the final
                // two, e.g. with 20 rows once position 18 is shown; isLoadingMore is cleared first
                // so later scroll events start no second request until loadMore's onFinished sets
                // it back.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 2 && dy > 0) {//是否滚动到底部
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        if (circleMessageList != null && circleMessageList.size() > 0) {
                            // The id of the last loaded message is the cursor for the next page.
                            loadMore(circleMessageList.get(circleMessageList.size() - 1).getId());
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            // Only request code 200 returning RESULT_OK with a non-empty mid removes a row, and
            // only when a message with that mid is still in the list.
            if (requestCode == 200){
                if (data != null){
                    String mid = data.getStringExtra("mid");
                    if (!TextUtils.isEmpty(mid)){
                        int position = getPositionByMid(mid);
                        if (position >= 0) {
                            circleMessageList.remove(position);
                            circleMessageAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    private void initData() {
        loading.show();

        // The empty cursor asks for the first page, and onFinished replaces the whole list with
        // it; after an error circleMessages stays null, so the list shown is left as it was.
        CircleData.getInstance().getCircleMessage(status, "", new Callback.CommonCallback<BaseJson<List<CircleMessageModel>>>() {
            List<CircleMessageModel> circleMessages;
            @Override
            public void onSuccess(BaseJson<List<CircleMessageModel>> result) {
                circleMessages = result.getData().getResult();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                loading.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                loading.dismiss();
                if (circleMessages != null){
                    circleMessageList.clear();
                    circleMessageList.addAll(circleMessages);
                    circleMessageAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Paging gate: true when another page may be requested, false while one is in flight.
     */
    private boolean isLoadingMore = true;

    private void loadMore(String max_id) {

        loading.show();
        CircleData.getInstance().getCircleMessage(status, max_id, new Callback.CommonCallback<BaseJson<List<CircleMessageModel>>>() {
            List<CircleMessageModel> circleMessages;
            @Override
            public void onSuccess(BaseJson<List<CircleMessageModel>> result) {
                circleMessages = result.getData().getResult();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                loading.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                loading.dismiss();
                if (circleMessages != null){
                    circleMessageList.addAll(circleMessages);
                    circleMessageAdapter.notifyDataSetChanged();
                }
                // Set back in onFinished, which xUtils calls after success and after error alike,
                // so a failed page can be requested again by scrolling.
                isLoadingMore = true;
            }
        });
    }

    /**
     * Linear scan returning the index of the first message whose msginfo mid equals mid, or -1
     * when none matches or the list is empty.
     */
    public int getPositionByMid(String mid){
        if (circleMessageList != null && circleMessageList.size() > 0) {
            for (int i = 0; i < circleMessageList.size(); i++) {
                if (circleMessageList.get(i).getMsginfo().getMid().equals(mid)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
