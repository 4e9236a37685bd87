/*
 * Binds a list row holding a horizontal strip of recommended users, taken from the row's
 * MainPostModel. One nested adapter per holder is created on the first bind and refilled on later
 * ones. It is then registered with the outer adapter, together with that adapter's click callback
 * and this row's position, so the outer adapter must be a MinePostAdapter. A replace button passes
 * the row position to the same callback, and horizontal scrolls are logged as analytics events at
 * most once per 800 ms.
 */
package cn.zenribex.clzg.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MinePostAdapter;
import cn.zenribex.clzg.adapter.ReCommendUserListAdapter;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.ReCommendUserModel;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.SingleClick;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.DisplayUtils;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.widget.WrapperRecyclerView;

import java.util.List;

public class ReCommedUserListViewHolder extends BaseViewHolder {


    private WrapperRecyclerView userListRv;
    private ReCommendUserListAdapter userListAdapter;
    private DividerItemDecoration decoration;
    /**
     * Set after a scroll event is logged and cleared 800 ms later, so a continuous swipe logs a
     * single event.
     */
    private boolean isUpload;

    public ReCommedUserListViewHolder(View itemView) {
        super(itemView);
        userListRv = itemView.findViewById(R.id.rv_list);
        tvReolace=itemView.findViewById(R.id.tv_replace);
    }
    private TextView tvReolace;

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        super.onBind(adapter, position);
        MainPostModel model = (MainPostModel) adapter.getItem(position);
        List<ReCommendUserModel> recommendUserModelList = model.getUserModelList();
        // Keeps one nested adapter per holder, so a rebind replaces the inner list's data instead
        // of building a new adapter.
        if (this.userListAdapter == null) {
            this.userListAdapter = new ReCommendUserListAdapter(itemView.getContext(), recommendUserModelList);
        } else {
            userListAdapter.setData(recommendUserModelList);
        }

        MinePostAdapter minePostAdapter=(MinePostAdapter) adapter;
        minePostAdapter.setReCommendUserListAdapter(userListAdapter);
        userListAdapter.setReCommendListOnclic(minePostAdapter.getReCommendListOnclic());
        userListAdapter.setUserListPosition(position);

        LinearLayoutManager mLayoutManage = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        userListRv.setLayoutManager(mLayoutManage);
        // RecyclerView keeps every decoration added to it, so without this guard each rebind would
        // add another 18 dp spacing on top of the last.
        if (decoration == null) {
            decoration = new DividerItemDecoration(DisplayUtils.dip2px(itemView.getContext(), 18));
            userListRv.addItemDecoration(decoration);
        }
        userListRv.setAdapter(userListAdapter);
        // Add and remove animations are each set to run for one second.
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        userListRv.setItemAnimator(itemAnimator);

        tvReolace.setOnClickListener(new View.OnClickListener() {



            @Override
            @SingleClick
            public void onClick(View v) {
                MinePostAdapter minePostAdapter=(MinePostAdapter) adapter;
                if(minePostAdapter.getReCommendListOnclic()!=null){
                    // Passes the position captured when the row was bound, not the holder's
                    // current adapter position.
                    minePostAdapter.getReCommendListOnclic().oclicRelace(position);
                }
            }
        });
        // Logs slide_left when sx is negative and slide_right when it is positive. A zero delta
        // logs nothing but still starts the 800 ms pause.
        userListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int sx, int sy) {
                super.onScrolled(recyclerView, sx, sy);
                if (!isUpload) {
                    if (sx < 0) {
                        CountlyConstants.recordEvent("clzg_forum_rec_user_slide_left", CountlyConstants.getBaseMap(), 1);
                    } else if (sx > 0) {
                        CountlyConstants.recordEvent("clzg_forum_rec_user_slide_right", CountlyConstants.getBaseMap(), 1);
                    }
                    isUpload = true;
                    // The reset is posted to the inner list, so it runs on the UI thread; scrolls
                    // inside that window are not logged.
                    userListRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isUpload = false;
                        }
                    }, 800);
                }

            }
        });
    }
}
