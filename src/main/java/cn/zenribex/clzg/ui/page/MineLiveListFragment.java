/*
 * Shows a member's live posts as a tab inside the profile page, and falls back to the current
 * user's posts when no member id is given. The presenter is created in onCreate. The view is built
 * once and kept in convertView, so it survives view recreation. initView starts the first load,
 * after which the presenter answers through showPostList, showRefreshData and showMorePostList.
 * The fragment also listens to the hosting activity's app bar, so that fully expanding the header
 * scrolls the list back to the top, and only the owner's list allows deleting entries.
 */
package cn.zenribex.clzg.ui.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MinePostAdapter;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.presenter.page.MineLiveListPresenter;
import cn.zenribex.clzg.presenter.page.MinePostListContract;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.dialog.AlertDialogFragment;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.model.MemberModel;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

/**
 * 用户主页的直播列表；不传用户时显示当前登录用户的直播。自己的直播可以删除。
 */
public class MineLiveListFragment extends BaseFragment implements MinePostListContract.IMinePostListView,
        AppBarLayout.OnOffsetChangedListener {

    /**
     * Argument key for the member id. An empty or missing value falls back to the signed-in member
     * in onCreate.
     */
    private static final String MEMBER_ID = "member_id";

    private MinePostListContract.IMineLiveListPresenter presenter;
    private View convertView;
    private WrapperRecyclerView rvPostList;
    private LinearLayoutManager mLinearLayoutManager;
    private MinePostAdapter adapter;
    private AppBarLayout vAppbar;
    private String memberId;

    /**
     * With no member given, onCreate falls back to the signed-in member's lives.
     */
    public static MineLiveListFragment newInstance() {
        return newInstance(null);
    }

    public static MineLiveListFragment newInstance(String memberId) {
        MineLiveListFragment fragment = new MineLiveListFragment();
        Bundle args = new Bundle();
        args.putString(MEMBER_ID, memberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            memberId = getArguments().getString(MEMBER_ID);
        }
        // TextUtils.isEmpty covers both null and an empty string, so either one falls back to the
        // current member.
        if (TextUtils.isEmpty(memberId)) {
            memberId = MemberModel.getInstance().getMember_id();
        }
        presenter = new MineLiveListPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so later calls detach it from its old parent before
        // returning it; adding a view that still has a parent throws IllegalStateException.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_mine_live_list, container, false);
            initView();
        } else {
            ViewGroup parent = (ViewGroup) convertView.getParent();
            if (parent != null) {
                parent.removeView(convertView);
            }
        }
        return convertView;
    }

    private void initView() {
        // The app bar belongs to the hosting activity. If the host layout has no v_appbar, vAppbar
        // stays null and the offset listener is never added.
        vAppbar = getActivity().findViewById(R.id.v_appbar);
        convertView.findViewById(R.id.rv_fake).setVisibility(View.GONE);
        rvPostList = convertView.findViewById(R.id.rv_post_list);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        rvPostList.setLayoutManager(mLinearLayoutManager);
        adapter = new MinePostAdapter(getContext(), null);
        // Deleting is enabled only when the member shown here is the signed-in member.
        adapter.setDeleteEnable(TextUtils.equals(memberId, MemberModel.getInstance().getMember_id()));
        rvPostList.setAdapter(adapter);
        adapter.setItemClickListener(new MinePostAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int pos, int type, View view) {
                // Null items are ignored; otherwise the post model itself starts the screen for
                // its type.
                MainPostModel postModel = (MainPostModel) adapter.getItem(pos);
                if (postModel != null) {
                    postModel.openActivityByType(getActivity());
                }
            }
        });
        // The child-view click asks for confirmation first. Only after the user confirms is the
        // post removed from the adapter and its id sent to the presenter for deletion.
        adapter.setOnChildViewClickListener((adapter, pos) -> new AlertDialogFragment.Builder(getContext())
                .setMessage("确定删除该直播？")
                .setNegativeButtonListener(R.string.cancel, null)
                .setPositiveButtonListener(R.string.delete, (dialog, which) -> {
                    MainPostModel model = (MainPostModel) adapter.remove(pos);
                    adapter.notifyItemChanged(pos);
                    if (model != null) {
                        presenter.deletePost(model.getId());
                    }
                })
                .show(getChildFragmentManager()));
        // 以最后一条的 id 作为分页游标
        rvPostList.setOnLoadingMoreListener(() -> {
            // With no last item there is no cursor, so nothing is requested.
            MainPostModel last = adapter.getItem(adapter.getItemCount() - 1);
            if (last != null) {
                presenter.getMoreList(memberId, last.getId());
            }
        });
        // The first load starts here, after the adapter and listeners are in place, so the first
        // response has views to fill.
        presenter.refresh(memberId, 0);
    }

    @Override
    public void onResume() {
        // The offset listener is added in onResume and removed in onPause, so only a resumed
        // fragment reacts to the app bar and no listener is left behind after pausing.
        super.onResume();
        if (vAppbar != null) {
            vAppbar.addOnOffsetChangedListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (vAppbar != null) {
            vAppbar.removeOnOffsetChangedListener(this);
        }
    }

    @Override
    public void onDetach() {
        // The presenter is released on detach, not when the view is torn down, because the cached
        // view is reused across view recreation.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDetach();
    }

    @Override
    public void showProgress(boolean loading) {
        // rvPostList can still be null if a response arrives before the view was built.
        if (!loading && rvPostList != null) {
            rvPostList.setLoadingMore(false);
        }
    }

    @Override
    public void showPostList(List<MainPostModel> data) {
        adapter.setData(data);
        // Paging is turned on after every full load, including an empty one.
        rvPostList.setLoadingMoreEnabled(true);
    }

    @Override
    public void showRefreshData(List<MainPostModel> data) {
        // This is measured before inserting. If the first row was visible, or the list was empty
        // (which gives -1), the list scrolls to the top so the new head items are seen; otherwise
        // the user's position is kept.
        boolean needScroll = (mLinearLayoutManager.findFirstVisibleItemPosition() <= 0);
        if (!ArrayUtil.isEmpty(data)) {
            adapter.addAll(0, data);
            rvPostList.setLoadingMoreEnabled(true);
        }
        if (needScroll) {
            rvPostList.scrollToPosition(0);
        }
    }

    @Override
    public void showMorePostList(List<MainPostModel> data) {
        adapter.addAll(data);
        // An empty page ends paging.
        rvPostList.setLoadingMoreEnabled(!ArrayUtil.isEmpty(data));
    }

    @Override
    public void showError(String message) {
        ToastUtils.showErrorToast(getContext(), message);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the app bar is fully expanded, so the list is put back to its first
        // item to line up with the header.
        if (verticalOffset == 0 && rvPostList != null) {
            rvPostList.scrollToPosition(0);
        }
    }
}
