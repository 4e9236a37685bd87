/*
 * Lists the user's post drafts kept in ShareClzgPreferences, starting from a list passed in
 * through the fragment arguments. After the view is built, two LiveEventBus observers tied to this
 * fragment's lifecycle reload the list from storage when the value 1 arrives. Tapping a draft
 * reopens it in a posting editor chosen by its open_type_id. Deleting a draft after confirmation
 * removes it from the adapter at once. After a short delay the same index is removed from storage,
 * and a refresh event then reloads the list.
 */
package cn.zenribex.clzg.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.adapter.DraftListAdapter;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.ui.forum.PostingActivity;
import cn.zenribex.clzg.ui.forum.PostingPicActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.dialog.AlertDialogFragment;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.widget.WrapperRecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.Serializable;
import java.util.List;

/**
 * <p>Title: MineDraftFragment</p>
 *
 */
public class MineDraftFragment extends BaseFragment {

    private static String DRAFT_DATA = "draft_data";
    private WrapperRecyclerView rvPostList;    //列表
    private DraftListAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private View convertView;
    private List<PostModel> dataList;

    public MineDraftFragment() {
    }

    public static MineDraftFragment newInstance(List<PostModel> draftList) {
        MineDraftFragment fragment = new MineDraftFragment();
        Bundle bundle = new Bundle();
        // The cast requires the list to implement Serializable; any other list type throws
        // ClassCastException here. A null list is stored as null.
        bundle.putSerializable(DRAFT_DATA, (Serializable) draftList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast back to the list stored by newInstance. dataList stays null when
            // there are no arguments.
            dataList = (List<PostModel>) getArguments().get(DRAFT_DATA);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initData, because the observers registered in initData write
        // into mAdapter. A reused view is detached from its old parent before it is returned
        // again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_mine_post, container, false);
            initView();
            initData();
        } else {
            ViewGroup viewGroup = (ViewGroup) convertView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(convertView);
            }
        }
        return convertView;
    }

    private void initData() {
        LiveEventBus
                .get()
                .with("onRefresh", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        // Only the value 1 triggers a reload. The list is replaced only when
                        // storage holds at least one draft, so an empty store leaves the drafts
                        // already shown on screen.
                        if (integer == 1) {
                            List<PostModel> baseMap = ShareClzgPreferences.getDraftList();
                            if (!ArrayUtil.isEmpty(baseMap)) {
                                dataList = ShareClzgPreferences.getDraftList();
                                mAdapter.setData(dataList);
                            }
                        }
                    }
                });
        // Fired by the delete handler below after the stored drafts are rewritten, and when a
        // draft is stored or deleted, so the list reloads from storage, an emptied one too.
        LiveEventBus
                .get()
                .with("onMineDraftListRefresh", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        if (integer == 1) {
                            List<PostModel> baseMap = ShareClzgPreferences.getDraftList();
                            if (baseMap != null) {
                                dataList = ShareClzgPreferences.getDraftList();
                                mAdapter.setData(dataList);
                            }
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // The adapter starts with the drafts from the arguments, which may be null; later reloads
        // replace its data from storage.
        mAdapter = new DraftListAdapter(getContext(), dataList);
        rvPostList = (WrapperRecyclerView) convertView.findViewById(R.id.rv_post_list);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        rvPostList.setLayoutManager(mLinearLayoutManager);

        rvPostList.setAdapter(mAdapter);
        rvPostList.addItemDecoration(new DividerItemDecoration(1F));


        mAdapter.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int position, int viewType) {
                // The draft is taken from the adapter's current data at the clicked position. A
                // draft with a null open_type_id, or an id other than "400", "411" or "412", opens
                // nothing. "411" and "412" open the same picture editor with the flag 0 or 1.
                PostModel postModel = (PostModel) mAdapter.getData().get(position);
                if (null != postModel && postModel.getOpen_type_id() != null) {
                    if (postModel.getOpen_type_id().equals("400")) {
                        getContext().startActivity(PostingActivity.newInstance(getContext(), postModel));

                    } else if (postModel.getOpen_type_id().equals("411")) {
                        getContext().startActivity(PostingPicActivity.newInstance(getContext(), postModel, 0));
                    } else if (postModel.getOpen_type_id().equals("412")) {
                        getContext().startActivity(PostingPicActivity.newInstance(getContext(), postModel, 1));

                    }
                }
            }
        });
        // The same open_type_id dispatch is also registered on the recycler view's own item click
        // listener.
        rvPostList.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int position, int viewType) {
                PostModel postModel = (PostModel) mAdapter.getData().get(position);
                if (null != postModel && postModel.getOpen_type_id() != null) {
                    if (postModel.getOpen_type_id().equals("400")) {
                        getContext().startActivity(PostingActivity.newInstance(getContext(), postModel));

                    } else if (postModel.getOpen_type_id().equals("411")) {
                        getContext().startActivity(PostingPicActivity.newInstance(getContext(), postModel, 0));
                    } else if (postModel.getOpen_type_id().equals("412")) {
                        getContext().startActivity(PostingPicActivity.newInstance(getContext(), postModel, 1));

                    }
                }
            }
        });
        bindDeleteListener();
    }

    public void bindDeleteListener() {
        mAdapter.setOnChildViewClickListener((adapter, position) -> {
            // The analytics event is recorded when delete is tapped, before the user confirms or
            // cancels.
            CountlyConstants.recordEvent("clzg_mine_item_delete_click", CountlyConstants.getBaseMap(), 1);
                new AlertDialogFragment.Builder(getContext())
                        .setMessage("确定删除该草稿？")
                        .setNegativeButtonListener(R.string.cancel, null)
                        .setPositiveButtonListener(R.string.delete, (dialog, which) -> {
                            // The row is removed from the adapter at once so the removal animates.
                            // Storage is changed only after the 500 ms delay below.
                            mAdapter.remove(position);
                            mAdapter.notifyItemRemoved(position);
                            convertView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    List<PostModel> draftList = ShareClzgPreferences.getDraftList();
                                    // Assumes the adapter and the stored list are in the same
                                    // order, so the adapter position indexes the stored draft. For
                                    // example, with 3 stored drafts, deleting position 1 leaves 2
                                    // rows on screen; 500 ms later storage is rewritten with 2
                                    // drafts, and 100 ms after that the refresh event reloads the
                                    // adapter from storage. If storage already holds no more than
                                    // position drafts, nothing is written and no event is posted.
                                    if (position < draftList.size()) {
                                        draftList.remove(position);
                                        ShareClzgPreferences.setDraftData(draftList);
                                        LiveEventBus
                                                .get()
                                                .with("onMineDraftListRefresh", Integer.class)
                                                .postValueDelay(1, 100);
                                    }
                                }
                            }, 500);

                        })
                        .show(getChildFragmentManager());
        });
    }
}
