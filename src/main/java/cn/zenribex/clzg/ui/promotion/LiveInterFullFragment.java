/*
 * Shows a promotion's comments in a RecyclerView and keeps the list in step with socket messages
 * delivered through LiveEventBus. The PromotionModel given to newInstance seeds the adapter. The
 * first onCreateView inflates the layout and runs initView before initData, because the observers
 * that initData registers use mAdapter, recyclerView and linearLayoutManager. Three
 * forever-observers add, remove or replace comments for PUBLISH, DELETE and UPDATE events, and
 * onDestroy removes them. Pull-to-refresh asks LiveInterPresenter for a page keyed by the first
 * item's id. showList puts the result at the top of the list and showMoreList puts it at the
 * bottom.
 */
package cn.zenribex.clzg.ui.promotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.LiveInterCommentFullAdapter;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.CommentModel;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.model.SocketMSG;
import cn.zenribex.clzg.presenter.forum.LiveInterPresenter;
import cn.zenribex.clzg.presenter.livechat.LiverInterContract;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.clzg.utils.WebSocket.HandleSocketMsg;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.model.MemberModel;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Collections;
import java.util.List;

public class LiveInterFullFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LiverInterContract.ILiverInterView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private WrapperRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private LiveInterCommentFullAdapter mAdapter;
    private View mContentView;
    private LoadingDialog mProgressDialog;

    private LinearLayoutManager linearLayoutManager;

    private Bundle mSavedInstanceState;

    public LiveInterPresenter mPresenter;

    private PromotionModel mPromotionModel;

    /**
     * btnNewMessage is shown when a comment from someone else arrives while the user is scrolled
     * away from the bottom, and hidden again when tapped.
     */
    private TextView btnNewMessage;//新消息
    /**
     * The observers are kept in fields so that onDestroy can remove the same instances;
     * observeForever is not tied to a lifecycle, so they would otherwise outlive the fragment.
     */
    private Observer<SocketMSG> publishObserver;
    private Observer<SocketMSG> deleteObserver;
    private Observer<SocketMSG> updateObserver;
    private int viewCounts = 5;


    public WrapperRecyclerView getRecyclerView() {
        return recyclerView;
    }


    /**
     * The model is stored as a Serializable under "data", and onCreate reads it back under the
     * same key, so PromotionModel must be serializable.
     */
    public static LiveInterFullFragment newInstance(PromotionModel promotionModel) {
        Bundle args = new Bundle();
        args.putSerializable("data", promotionModel);
        LiveInterFullFragment fragment = new LiveInterFullFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        if (getArguments() != null) {
            // Without arguments mPromotionModel stays null; newInstance is the path that sets it.
            mPromotionModel = (PromotionModel) getArguments().getSerializable("data");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("test", "test");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Each null check covers a fragment that is destroyed before initData registered that
        // observer.
        if (publishObserver != null) {
            LiveEventBus.get().with(HandleSocketMsg.PUBLISH, SocketMSG.class).removeObserver(publishObserver);
        }
        if (deleteObserver != null) {
            LiveEventBus.get().with(HandleSocketMsg.DELETE, SocketMSG.class).removeObserver(deleteObserver);
        }
        if (updateObserver != null) {
            LiveEventBus.get().with(HandleSocketMsg.UPDATE, SocketMSG.class).removeObserver(updateObserver);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated and wired only once and then reused. On later calls it is detached
        // from its old parent first, because a View can have only one parent and adding it to a
        // new container would otherwise throw.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_live_inter, container, false);

            // initView must come first, because the observers created in initData read the
            // adapter, list and layout manager that it creates.
            initView();
            initData();


        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    private void initData() {
        mPresenter = new LiveInterPresenter(this, "a");

        // Appends the incoming comments, then uses the first new comment's author to decide the
        // scrolling. This reads get(0), so the message is expected to carry at least one comment.
        LiveEventBus.get().with(HandleSocketMsg.PUBLISH, SocketMSG.class).observeForever(publishObserver = new Observer<SocketMSG>() {
            @Override
            public void onChanged(SocketMSG socketMSG) {
                mAdapter.addAll(socketMSG.getCommentModel());
                boolean ismyself = LoginStatusUtil.isMyself(socketMSG.getCommentModel().get(0).getMember().getMember_id());
                // The 50 ms delay gives the RecyclerView time to lay out the new items, so the
                // visible positions read below reflect them.
                recyclerView.postOnAnimationDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The user's own comments always scroll the list to the bottom, whatever
                        // part of the list is visible.
                        if (ismyself) {
                            recyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                            return;
                        }
                        //获取可视区域的条目数
                        if ((mAdapter.getItemCount() - linearLayoutManager.findLastVisibleItemPosition()) > linearLayoutManager.getChildCount()) {
                            //新消息
                            btnNewMessage.setVisibility(View.VISIBLE);
                        } else {
                            // Reached when the gap between the item count and the last visible
                            // position is at most the number of laid-out children. For example,
                            // with 30 items, last visible position 25 and 8 children, the gap is 5
                            // and 5 ≤ 8, so the list scrolls down. With last visible position 20
                            // the gap is 10 and 10 > 8, so the new-message button is shown
                            // instead.
                            recyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                        }
                    }
                }, 50);
            }
        });

        // Removes every adapter item whose id matches a deleted comment and notifies the adapter
        // of each position removed, editing the adapter's own list in place.
        LiveEventBus.get().with(HandleSocketMsg.DELETE, SocketMSG.class).observeForever(deleteObserver = new Observer<SocketMSG>() {
            @Override
            public void onChanged(SocketMSG socketMSG) {
                List<CommentModel> datas = mAdapter.getData();
                for (CommentModel commentModel : socketMSG.getCommentModel()) {
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).getId() == commentModel.getId()) {
                            datas.remove(i);
                            mAdapter.notifyItemRemoved(i);
                        }
                    }
                }
            }
        });
        // Replaces a comment only when its id matches and the incoming comment's reply user is the
        // logged-in member. Collections.replaceAll swaps every element equal to the old one, and
        // only position i is notified.
        LiveEventBus.get().with(HandleSocketMsg.UPDATE, SocketMSG.class).observeForever(updateObserver = new Observer<SocketMSG>() {
            @Override
            public void onChanged(SocketMSG socketMSG) {
                List<CommentModel> datas = mAdapter.getData();
                for (CommentModel commentModel : socketMSG.getCommentModel()) {
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).getId() == commentModel.getId() && commentModel.getReplyUser().getMember_id().equals(MemberModel.getInstance().getMember_id())) {
                            Collections.replaceAll(datas, datas.get(i), commentModel);
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        });

    }

    private void initView() {
        recyclerView = (WrapperRecyclerView) mContentView.findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) mContentView.findViewById(R.id.refresh_layout);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; setData below fills it from the promotion's comment
        // list.
        mAdapter = new LiveInterCommentFullAdapter(getActivity(), null);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setHasFixedSize(true);
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setLoadingMore(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(1.0F, getResources().getColor(R.color.alivc_transparent)));


        // A null comment list is passed through as is, and the initial scroll to the last comment
        // happens only when the list exists.
        mAdapter.setData(mPromotionModel.getCommentList());
        if (mPromotionModel.getCommentList() != null) {
            recyclerView.smoothScrollToPosition(mPromotionModel.getCommentList().size() - 1);
        }

        btnNewMessage = (TextView) mContentView.findViewById(R.id.btn_newmessageg);
        btnNewMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard avoids scrolling to position -1 when the list is empty.
                if (mAdapter.getItemCount() > 0) {
                    recyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                    btnNewMessage.setVisibility(View.GONE);
                }
            }
        });
        // The keep-screen-on flag is set on the whole host window, not just this fragment's view.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        recyclerView.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int position, int value) {
            }
        });
    }

    @Override
    public void onRefresh() {
        // With no items there is no first id to page from, so this only stops the refresh spinner.
        if (mAdapter.getItemCount() < 1) {
            showProgress(false);
            return;
        }
        // The first item's id anchors the request, and the result comes back through showList.
        mPresenter.getList(mPromotionModel.getId(), mAdapter.getItem(0).getId());
    }

    @Override
    public void showList(List list) {
        // Jumps to the bottom, then puts the new page in front. If the list is idle, it scrolls
        // near the join between the new and old items: 10 new items give position 8, and 2 or
        // fewer give position 0.
        recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        if (list != null) {
            mAdapter.addAll(0, list);

            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            if (list.size() > 2) {
                recyclerView.scrollToPosition(list.size() - 2);
            } else {
                recyclerView.scrollToPosition(0);
            }
        }
    }


    @Override
    public void showMoreList(List list) {
        // An empty or null page hides the list only when nothing has been loaded yet.
        if (list == null || list.size() < 1) {
            if (mAdapter.getItemCount() < 1) {
                recyclerView.setVisibility(View.GONE);
            }
            return;
        }
        // 滚动时不刷新
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        // Appends the page and jumps to its last item.
        mAdapter.addAll(list);
        recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
    }


    @Override
    public void showError(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }


    @Override
    public void showProgressDialog(boolean visible) {
        // The dialog is created on the first show and reused afterwards.
        if (visible) {
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(getActivity());
            }
            mProgressDialog.show();
        } else if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showProgress(boolean visible) {
        if (visible) {
            // Drives the SwipeRefreshLayout spinner, which onRefresh also stops when there is
            // nothing to page from.
            refreshLayout.setRefreshing(true);
        } else {
            refreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void uploadImageProgress(int progress, CommentImageModel model) {

    }

    @Override
    public void uploadImageEnd(boolean success, String msg, CommentImageModel model) {

    }

    /**
     * Adds a single comment from outside the fragment. It does nothing before initView has created
     * the adapter, and it makes the list visible again in case showMoreList hid it.
     */
    public void addCommetData(CommentModel model) {
        if (mAdapter != null) {
            recyclerView.setVisibility(View.VISIBLE);
            mAdapter.add(model);
            mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
            recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }


}
