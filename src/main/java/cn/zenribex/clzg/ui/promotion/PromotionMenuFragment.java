/*
 * Shows a slide-in menu panel built from a PromotionModel's menu list. showMenu checks that the
 * list has entries, then creates the fragment with the model in its arguments and adds it to a
 * container synchronously. onCreate reads the model back, and onCreateView inflates the binding
 * once, so initView fills a vertical RecyclerView with the menu entries. Tapping the shadow or the
 * close bar hides the fragment with the same slide animations, leaving it attached to the manager.
 */
package cn.zenribex.clzg.ui.promotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PromotionMenuAdapter;
import cn.zenribex.clzg.databinding.FgPromotionMenuBinding;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.common.fragment.BaseFragment;

public class PromotionMenuFragment extends BaseFragment {
    /**
     * Kept across view recreations, so the layout is inflated and wired only once per fragment
     * instance.
     */
    private FgPromotionMenuBinding mBinding;
    private PromotionMenuAdapter mAdapter;
    private PromotionModel mPromotionModel;


    /**
     * The model is stored under "data", the key that onCreate reads back.
     */
    public static PromotionMenuFragment newInstance(PromotionModel promotion) {
        Bundle args = new Bundle();
        args.putSerializable("data", promotion);
        PromotionMenuFragment fragment = new PromotionMenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public PromotionMenuFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPromotionModel = (PromotionModel) getArguments().getSerializable("data");
        }
    }

    /**
     * Nothing is written to outState, and super is not called; the model comes from the arguments
     * in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A second onCreateView call returns the existing root without running initView again.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fg_promotion_menu, container, false);
            initView();
        }
        return mBinding.getRoot();
    }

    private void initView() {
        // This needs a non-null model with a non-null context; showMenu checks both before
        // creating the fragment. getContext here is the model's own method, not the fragment's.
        mAdapter = new PromotionMenuAdapter(getActivity(), mPromotionModel.getContext().getMenuList());
        mBinding.promotionMenuList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBinding.promotionMenuList.setAdapter(mAdapter);
        mBinding.promotionMenuShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMyself();
            }
        });
        mBinding.promotionMenuBarClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMyself();
            }
        });
    }

    private void hideMyself() {
        // The fragment is hidden, not removed. Each showMenu call adds a new instance, so hidden
        // ones stay in the manager.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out)
                .hide(PromotionMenuFragment.this)
                .commit();
    }

    public static boolean showMenu(FragmentManager fm, int containerId, PromotionModel promotionModel) {
        // Returns false without touching the manager when the model's context or menu list is
        // null, or when the list is empty.
        if (promotionModel.getContext() == null || promotionModel.getContext().getMenuList() == null || promotionModel.getContext().getMenuList().size() <= 0) {
            return false;
        }
        PromotionMenuFragment fragment = PromotionMenuFragment.newInstance(promotionModel);
        // commitNow applies the add synchronously, so the fragment is already in the container
        // when true is returned.
        fm.beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out)
                .add(containerId, fragment)
                .commitNow();
        return true;
    }

}
