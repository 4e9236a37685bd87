/*
 * Shows one user's posts in a scrolling list that fetches further pages as the user reaches the
 * end. newInstance stores the user id in the arguments and onCreate reads it back. onCreateView
 * then builds the adapter and list and asks the presenter for the first page. Results come in
 * through showData, showMorePostList and showProgress, and the presenter receives this fragment
 * when it is constructed. Each later page request sends the id of the last post shown as the point
 * to continue from.
 */
package cn.zenribex.clzg.ui.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MinePostAdapter;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.presenter.page.AuthPresenter;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.model.MemberModel;

import java.util.List;

public class AuthFragment extends Fragment {

    /**
     * Bundle key that newInstance writes the user id under and onCreate reads it back from.
     */
    private static String USER_ID = "user_id";

    private WrapperRecyclerView recyclerView;

    private MinePostAdapter adapter;

    private String uid;

    private AuthPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_post, container, false);
        recyclerView = view.findViewById(R.id.rv_post_list);
        // Loading starts here rather than in onCreate because it needs recyclerView, which exists
        // only once the layout is inflated.
        getData();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so uid is already set when getData passes it to the delete
        // check and to the presenter.
        uid = (String) getArguments().get(USER_ID);
    }

    private void getData() {
        // The adapter starts with no data and is filled once showData receives the first page.
        adapter = new MinePostAdapter(getContext(), null);
        // Delete controls are turned on only when the shown user id matches the logged-in member's
        // id.
        adapter.setDeleteEnable(TextUtils.equals(uid, MemberModel.getInstance().getMember_id()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setDeleteEnable(TextUtils.equals(uid, MemberModel.getInstance().getMember_id()));
        recyclerView.setAdapter(adapter);

        presenter = new AuthPresenter(this, null);
        // Requests the first page for this user.
        presenter.getAuthData(uid);

        setViews();
    }

    private void setViews() {
        recyclerView.setOnItemClickListener((parent, position, id) -> {
            MainPostModel mainPostModel = adapter.getItem(position);
            if (mainPostModel == null) {
                return;
            }
            mainPostModel.openActivityByType(this);
        });

        recyclerView.setOnLoadingMoreListener(() -> {
            // Index of the last row. Its post id is the cursor for the next page, so with 20 rows
            // the id at index 19 is sent.
            int lastSize = adapter.getItemCount() - 1;
            MainPostModel postModel = adapter.getItem(lastSize);
            presenter.getMoreList(uid, postModel.getId());
        });
    }

    /**
     * Builds the fragment with the user id in its arguments, which onCreate expects to find.
     */
    public static AuthFragment newInstance(String uid) {
        Bundle args = new Bundle();
        args.putString(USER_ID, uid);
        AuthFragment fragment = new AuthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void showData(List<MainPostModel> list) {
        // Passes the first page to the adapter's setData, while later pages go through addAll.
        adapter.setData(list);
    }

    public void showMorePostList(List<MainPostModel> list) {
        adapter.addAll(list);
        // A page for which ArrayUtil.isEmpty holds turns loading-more off, so no further page is
        // requested.
        recyclerView.setLoadingMoreEnabled(!ArrayUtil.isEmpty(list));
    }

    /**
     * Only the inactive state has an effect. It clears the list's loading-more state so the next
     * scroll to the end can fetch again.
     */
    public void showProgress(boolean active) {
        if (!active) {
            recyclerView.setLoadingMore(false);
        }
    }

}
