/*
 * Shows the promotions chosen so far, passed in as a serializable list, with a close button.
 * Tapping a row calls setSelectedPosition on the adapter and then pushes the adapter's choice data
 * to the host. This cast requires the host to be ChoicePromotionActivity. The close button pops
 * the fragment manager's back stack.
 */
package cn.zenribex.clzg.ui.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.ChoicePromotionAdapter;
import cn.zenribex.clzg.databinding.FragmentSelectedUserBinding;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.DividerItemDecoration;

import java.util.ArrayList;

/**
 * 选择后的活动显示页面
 */

public class SelectedPromotionFragment extends BaseFragment {

    private FragmentSelectedUserBinding mBinding;
    private ChoicePromotionAdapter mAdapter;

    public static SelectedPromotionFragment newInstance(ArrayList<PromotionModel> choiceData) {
        Bundle bundle = new Bundle();
        // Stored under the same key that initView reads back.
        bundle.putSerializable("choiceData", choiceData);
        SelectedPromotionFragment fragment = new SelectedPromotionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding is built once per instance. When the fragment is restored from saved state,
        // the host activity is handed the adapter's choice data again so the two agree.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_selected_user, container, false);
            initView();
            if (savedInstanceState != null) {
                ((ChoicePromotionActivity) getActivity()).setChoiceData(mAdapter.getChoiceData());
            }
        }
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.tvTitle.setText("已选中活动");
        mBinding.rvChoiceUsers.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvChoiceUsers.addItemDecoration(new DividerItemDecoration(2));
        // Raw ArrayList cast. The same list is given to the adapter both as its rows and as its
        // choice data.
        ArrayList choiceData = (ArrayList) getArguments().getSerializable("choiceData");
        mAdapter = new ChoicePromotionAdapter(getContext(), choiceData);
        mAdapter.setChoiceData(choiceData);
        mBinding.rvChoiceUsers.setAdapter(mAdapter);
        mBinding.rvChoiceUsers.setOnItemClickListener((adapter, position, viewType) -> {
            mAdapter.setSelectedPosition(position);
            ((ChoicePromotionActivity) getActivity()).setChoiceData(mAdapter.getChoiceData());
        });

        mBinding.btnClose.setOnClickListener(v -> {
            getFragmentManager().popBackStack();
        });
    }

}
