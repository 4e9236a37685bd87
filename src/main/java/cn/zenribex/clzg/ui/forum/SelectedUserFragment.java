/*
 * Lists the members passed in through newInstance and sends the adapter's current choice back to
 * the hosting ChoiceUserActivity after each tap and when the view is rebuilt from saved state. The
 * member list travels as a serializable argument under "choiceData" and is read once, in initView.
 * The binding is cached, so a repeated onCreateView reuses the inflated view and adapter.
 */
package cn.zenribex.clzg.ui.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.ChoiceUserAdapter;
import cn.zenribex.clzg.databinding.FragmentSelectedUserBinding;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.im.model.MemberModel;

import java.util.ArrayList;

//已选中用户
public class SelectedUserFragment extends BaseFragment {

  /**
   * Non-null means the view, the adapter and the listeners are already set up; onCreateView then
   * skips inflation.
   */
  private FragmentSelectedUserBinding mBinding;
  private ChoiceUserAdapter mAdapter;

  /**
   * The key must match the one initView reads; ArrayList is serializable, so the list fits in the
   * Bundle.
   */
  public static SelectedUserFragment newInstance(ArrayList<MemberModel> models) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("choiceData", models);
    SelectedUserFragment fragment = new SelectedUserFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    if (mBinding == null) {
      mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_selected_user, container, false);
      initView();
      //恢复状态时，把已选用户同步给Activity
      if (savedInstanceState != null) {
        ((ChoiceUserActivity) getActivity()).setChoiceData(mAdapter.getChoiceData());
      }
    }
    return mBinding.getRoot();
  }

  private void initView() {
    mBinding.tvTitle.setText("已选中用户");

    mBinding.rvChoiceUsers.setLayoutManager(new LinearLayoutManager(getContext()));
    mBinding.rvChoiceUsers.addItemDecoration(new DividerItemDecoration(2f));

    // Unchecked cast from the argument; the list read here goes to the adapter twice, as its rows
    // and as its starting choice.
    ArrayList<MemberModel> choiceData = (ArrayList<MemberModel>) getArguments().getSerializable("choiceData");
    mAdapter = new ChoiceUserAdapter(getContext(), choiceData);
    mAdapter.setChoiceData(choiceData);
    mBinding.rvChoiceUsers.setAdapter(mAdapter);

    //item点击事件
    mBinding.rvChoiceUsers.setOnItemClickListener((adapter, position, id) -> {
      // Each tap updates the adapter's choice first, then the whole choice list is sent again, so
      // the activity always holds the latest set.
      mAdapter.setSelectedPosition(position);
      ((ChoiceUserActivity) getActivity()).setChoiceData(mAdapter.getChoiceData());//更新用户列表
    });

    mBinding.btnClose.setOnClickListener(v -> getFragmentManager().popBackStack());
  }

}
