/*
 * Shows a live comment feed for one promotion in a pull-to-refresh list, filled from the
 * promotion's own comment list, from pages fetched by LiveInterPresenter and from socket events
 * delivered on LiveEventBus. newInstance puts the promotion into the arguments bundle and sets the
 * class-wide click listener, and onCreate reads the promotion back. onCreateView inflates the view
 * once and runs initView before initData, because the bus observers use the adapter, list and
 * layout manager that initView creates. Pulling down fetches comments older than the first item,
 * which showList puts at the top. The four bus observers are registered forever and removed in
 * onDestroy.
 */
package cn.zenribex.clzg.ui.promotion;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.LiveInterCommentAdapter;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.CommentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.model.SocketMSG;
import cn.zenribex.clzg.presenter.forum.LiveInterPresenter;
import cn.zenribex.clzg.presenter.livechat.LiverInterContract;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.clzg.utils.WebSocket.HandleSocketMsg;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.model.MemberModel;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Collections;
import java.util.List;

public class LiveInterFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LiverInterContract.ILiverInterView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private PromotionModel mPromotionModel;


    /**
     * Returns the static field, so every instance of this fragment sees the same listener.
     */
    public LiveInterCommentAdapter.OnCommentClickListener getmListener() {
        return mListeners;
    }

    /**
     * Writes the class-wide field rather than an instance field, so the value reaches every
     * instance; newInstance overwrites it again.
     */
    public void setmListener(LiveInterCommentAdapter.OnCommentClickListener mListeners) {
        LiveInterFragment.mListeners = mListeners;
    }

    /**
     * initView passes this to the adapter only when the view is first built, so a value set later
     * does not reach an adapter that already exists.
     */
    private static LiveInterCommentAdapter.OnCommentClickListener mListeners;

    public LiveInterCommentAdapter getmAdapter() {
        return mAdapter;
    }

    public void setmAdapter(LiveInterCommentAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    private String mParam1;
    private String mParam2;
    /**
     * Created in initData; onRefresh asks it for older comments, and it answers through showList,
     * showMoreList, showError and the progress methods.
     */
    public LiveInterPresenter mPresenter;

    /**
     * Cached across view recreation, so inflation, adapter setup and observer registration happen
     * once per fragment instance.
     */
    private View mContentView;

    private WrapperRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    private LoadingDialog mProgressDialog;

    private LiveInterCommentAdapter mAdapter;

    private LinearLayoutManager linearLayoutManager;
    private TextView btnNewMessage;
    private Bundle mSavedInstanceState;
    private int viewCounts=5;
    /**
     * Kept in fields so onDestroy can unregister the same observer instances that initData
     * registered.
     */
    private Observer<SocketMSG> mPublishObserver, mLocalObserver, mDeleteObserver, mUpdateObserver;

    public LiveInterFragment() {

    }

    /**
     * Only the promotion is saved in the arguments bundle; the listener goes into the static field
     * and is not restored from the bundle.
     */
    public static LiveInterFragment newInstance(PromotionModel model, LiveInterCommentAdapter.OnCommentClickListener mListener) {
        LiveInterFragment fragment = new LiveInterFragment();
        Bundle args = new Bundle();

        args.putSerializable("data",model);
        fragment.setArguments(args);
        mListeners=mListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        if (getArguments() != null) {
            // initView dereferences mPromotionModel without a null check, so the arguments must
            // carry a PromotionModel under "data".
            mPromotionModel = (PromotionModel) getArguments().getSerializable("data");
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString("test","test");
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        // Later calls reuse the cached view but first detach it from its old parent, since a view
        // can have only one parent and adding it to the new container would otherwise throw.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_live_inter, container, false);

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
        // Passes this fragment as the presenter's view, so results come back through the
        // ILiverInterView methods below.
        mPresenter = new LiveInterPresenter(this, "a");



        // PUBLISH events judge ownership only from the first comment in the message, and take the
        // reply-matching path only when that comment is the user's own.
        LiveEventBus
                .get()
                .with(HandleSocketMsg.PUBLISH, SocketMSG.class)
                .observeForever(mPublishObserver = new Observer<SocketMSG>() {
                    @Override
                    public void onChanged(@Nullable SocketMSG msg) {
                        final List<CommentModel> commentModel = msg.getCommentModel();
                        if (ArrayUtil.isEmpty(commentModel)) {
                            return;
                        }
                        boolean ismyself = LoginStatusUtil.isMyself(commentModel.get(0).getMember().getMember_id());
                        CommentModel model = commentModel.get(0);
                        //判断是否是自己的消息
                        if (ismyself) {
                            //是自己
                            //判断是否是回复消息
                            if (model.getParentId() != 0) {
                                //回复消息
                                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                                    CommentModel item = mAdapter.getItem(i);

                                    // Only top-level adapter items are compared, so a reply whose
                                    // parent is not currently in the list is dropped.
                                    if (item.getId() == model.getParentId()) {

                                        // The reply goes to the head of its parent's reply list,
                                        // and the count is raised to at least one: a parent at 0
                                        // becomes 1, while one at 3 stays 3.
                                        item.getReplayList().add(0, model);
                                        if (item.getCommentCount() < 1) {
                                            item.setCommentCount(1);
                                        }
                                        mAdapter.setData(i, item);
                                        break;
                                    }
                                }

                            } else {
                                // The user's own top-level comments, like everyone else's, are
                                // appended to the end of the feed.
                                mAdapter.addAll(commentModel);

                            }
                        } else {
                            //不是自己
                            mAdapter.addAll(commentModel);

                        }


                        // Deferred 50 ms past the next animation frame so the list has laid out
                        // the new rows before positions and child counts are read.
                        recyclerView.postOnAnimationDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ismyself) {
                                    recyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                                } else {

                                    // Shows the button when the unseen tail is longer than one
                                    // screen of laid-out rows: with 40 items, last visible 20 and
                                    // 8 children, 40 − 20 = 20 > 8 shows the button; with last
                                    // visible 35, 5 ≤ 8 scrolls down instead.
                                    if (mAdapter.getItemCount()- linearLayoutManager.findLastVisibleItemPosition()>linearLayoutManager.getChildCount()) {
                                        btnNewMessage.setVisibility(View.VISIBLE);
                                    } else {
                                        recyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                                    }

                                }

                            }
                        }, 50);
                    }
                });
        // LOCAL events always append, with no reply matching, then scroll or show the button by
        // the same rule as PUBLISH.
        LiveEventBus
                .get()
                .with(HandleSocketMsg.LOCAL, SocketMSG.class)
                .observeForever(mLocalObserver = new Observer<SocketMSG>() {
                    @Override
                    public void onChanged(@Nullable SocketMSG msg) {
                        final List<CommentModel> commentModel = msg.getCommentModel();
                        if (ArrayUtil.isEmpty(commentModel)) {
                            return;
                        }
                        mAdapter.addAll(commentModel);

                        boolean ismyself = LoginStatusUtil.isMyself(commentModel.get(0).getMember().getMember_id());

                        recyclerView.postOnAnimationDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ismyself) {
                                    recyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                                } else {
                                    if (mAdapter.getItemCount()- linearLayoutManager.findLastVisibleItemPosition()>linearLayoutManager.getChildCount()) {
                                        btnNewMessage.setVisibility(View.VISIBLE);
                                    } else {
                                        recyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                                    }

                                }
                            }
                        }, 50);

                    }
                });

        // Removes every list entry whose id matches a deleted comment, notifying each removal at
        // the index it had at that moment.
        LiveEventBus
                .get()
                .with(HandleSocketMsg.DELETE, SocketMSG.class)
                .observeForever(mDeleteObserver = new Observer<SocketMSG>() {
                    @Override
                    public void onChanged(@Nullable SocketMSG msg) {
                        List<CommentModel> data = mAdapter.getData();
                        for (CommentModel model : msg.getCommentModel()) {
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getId() == model.getId()) {
                                    data.remove(i);
                                    mAdapter.notifyItemRemoved(i);
                                }
                            }
                        }


                    }
                });
        // A matching comment is replaced only when its reply user's member id equals the logged-in
        // member's id; comments for other users keep their old content.
        LiveEventBus
                .get()
                .with(HandleSocketMsg.UPDATE, SocketMSG.class)
                .observeForever(mUpdateObserver = new Observer<SocketMSG>() {
                    @Override
                    public void onChanged(@Nullable SocketMSG msg) {
                        List<CommentModel> data = mAdapter.getData();
                        for (CommentModel model : msg.getCommentModel()) {
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getId() == model.getId()) {
                                    //只刷新自己的
                                    if (model.getReplyUser().getMember_id().equals(MemberModel.getInstance().getMember_id())) {
                                        // Collections.replaceAll swaps every element equal to the
                                        // old item, then only position i is notified.
                                        Collections.replaceAll(data, data.get(i), model);
                                        mAdapter.notifyItemChanged(i);
                                    }
                                }
                            }
                        }


                    }
                });

    }

    /**
     * The adapter starts empty and then receives the promotion's comment list, plus a PostModel
     * built from its cover, title and open-type fields.
     */
    private void initView() {
        recyclerView = mContentView.findViewById(R.id.recycler_view);
        refreshLayout = mContentView.findViewById(R.id.refresh_layout);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        mAdapter = new LiveInterCommentAdapter(getActivity(), null);
        mAdapter.setOnCommentClickListener(mListeners);
        recyclerView.setLayoutManager(linearLayoutManager);


        recyclerView.setAdapter(mAdapter);
        recyclerView.setHasFixedSize(true);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLoadingMore(false);

        mAdapter.setData(mPromotionModel.getCommentList());
        PostModel model = new PostModel();
        model.setCover(mPromotionModel.getCover());
        model.setTitle(mPromotionModel.getTitle());
        // The numeric open type id is turned into a String by concatenation, because PostModel
        // takes it as text.
        model.setOpen_type_id(mPromotionModel.getOpenTypeId()+"");
        model.setOpen_type_var(mPromotionModel.getOpenTypeVar());
        mAdapter.setModel(model);

        // Starts the feed at the newest comment, the last entry of the initial list.
        if (mPromotionModel.getCommentList()!=null){
            recyclerView.smoothScrollToPosition(mPromotionModel.getCommentList().size()-1);
        }

        btnNewMessage = mContentView.findViewById(R.id.btn_newmessageg);
        // The button both scrolls to the bottom and hides itself, but only when there is at least
        // one item.
        btnNewMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mAdapter.getItemCount() > 0) {
                    recyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                    btnNewMessage.setVisibility(View.GONE);
                }
            }
        });

        // Hides the new-message button once the last laid-out child is the adapter's final item
        // and its bottom meets the list's bottom edge inside the padding, meaning the user has
        // reached the end.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                View contentView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                if (contentView != null) {
                    int totalheight = contentView.getBottom();
                    int exceptheight = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                    int cuurentPostion = recyclerView.getLayoutManager().getPosition(contentView);
                    if (totalheight == exceptheight && cuurentPostion == recyclerView.getLayoutManager().getItemCount() - 1) {
                        btnNewMessage.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }
        });
        // The keep-screen-on flag is set on the host activity's window, so it applies to the whole
        // activity, not only this fragment.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        recyclerView.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int position, int id) {
            }
        });
    }

    /**
     * With no items there is no oldest id to page from, so the spinner is just stopped; otherwise
     * the id of item 0 marks where the older page ends.
     */
    @Override
    public void onRefresh() {
        if (mAdapter.getItemCount() < 1) {
            showProgress(false);
        } else {
            mPresenter.getList(mPromotionModel.getId(), mAdapter.getItem(0).getId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Only the PUBLISH observer is checked because initData assigns all four together.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPublishObserver != null) {
            LiveEventBus.get().with(HandleSocketMsg.PUBLISH, SocketMSG.class).removeObserver(mPublishObserver);
            LiveEventBus.get().with(HandleSocketMsg.LOCAL, SocketMSG.class).removeObserver(mLocalObserver);
            LiveEventBus.get().with(HandleSocketMsg.DELETE, SocketMSG.class).removeObserver(mDeleteObserver);
            LiveEventBus.get().with(HandleSocketMsg.UPDATE, SocketMSG.class).removeObserver(mUpdateObserver);
        }
    }

    /**
     * Older comments are inserted at position 0 and, while the list is idle, the view jumps near
     * where the old top now sits: a page of 10 goes to position 8, a page of 2 or fewer to
     * position 0.
     */
    @Override
    public void showList(List list) {
        if (list != null) {
            mAdapter.addAll(0, list);
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {

                if (list.size() > 2) {
                    recyclerView.scrollToPosition(list.size() - 2);
                } else {
                    recyclerView.scrollToPosition(0);

                }
            }
        }
    }

    /**
     * Appends the page and jumps to the bottom only while the list is idle; a page that arrives
     * during a scroll is not added.
     */
    @Override
    public void showMoreList(List list) {
        if (list != null) {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                mAdapter.addAll(list);

                recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        }
    }


    @Override
    public void showError(String errorMsg) {

        ToastUtils.showToast(getActivity(), errorMsg);

    }

    /**
     * The dialog is created on first show and reused afterwards; hiding one that was never created
     * does nothing.
     */
    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            if (mProgressDialog == null)
                mProgressDialog = new LoadingDialog(getActivity());
            mProgressDialog.show();
        } else {
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
        }
    }

    /**
     * Drives the pull-to-refresh spinner directly from the flag.
     */
    @Override
    public void showProgress(boolean show) {

        if (show) {
            refreshLayout.setRefreshing(true);
        } else {
            refreshLayout.setRefreshing(false);
        }

    }

    /**
     * Logs the comment as JSON, appends it, refreshes the last row and jumps to the end; before
     * initView has built the adapter the comment is ignored.
     */
    public void addCommetData(CommentModel data) {
        Log.e("TAG", new Gson().toJson(data));
        if (mAdapter != null) {
            recyclerView.setVisibility(View.VISIBLE);
            mAdapter.add(data);

            mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);

            recyclerView.scrollToPosition(mAdapter.getItemCount() -1);

        }
    }

    @Override
    public void uploadImageProgress(int progress, CommentImageModel imageModel) {

    }

    @Override
    public void uploadImageEnd(boolean success, String msg, CommentImageModel imageModel) {

    }
}
