/*
 * Shows a bottom sheet where the user picks a package and a quantity before applying. onCreate
 * reads the PromotionModel from the arguments, and the content view is inflated once. initView
 * sets the quantity to 1 when seats can be signed, otherwise 0, and tries to select the first
 * package. Reduce, add and select all parse the quantity box, show the total as package price
 * times quantity, and keep quantity times package size within getCanSignedNum. onApply checks that
 * limit again, then passes the model, package, quantity and presenter to an ApplyNextFragment
 * shown over this hidden sheet. setPresenter should be called before apply, or a null presenter is
 * passed on.
 */
package cn.zenribex.clzg.ui.promotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PackageListAdapter;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.model.PromotionPackageModel;
import cn.zenribex.clzg.presenter.promotion.PromotionDetailContract;
import cn.zenribex.common.utils.DisplayUtils;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class PromotionsApplyFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Kept across onCreateView calls, so the list, buttons and typed quantity survive the view
     * being requested again.
     */
    private View mContentView;

    private WrapperRecyclerView recyclerView;
    private View btnReduce;
    private View btnAdd;
    private EditText etNumber;
    private PackageListAdapter mAdapter;
    private PromotionModel mPromotionModel;
    private TextView tvTotal;

    /**
     * Created on the first apply and updated through setData on later ones, so one instance is
     * reused.
     */
    private ApplyNextFragment mApplyNextFragment;
    private PromotionDetailContract.IPromotionDetailPresenter mPresenter;

    public static PromotionsApplyFragment newInstance(PromotionModel promotionModel) {

        Bundle args = new Bundle();
        args.putSerializable("data", promotionModel);
        PromotionsApplyFragment fragment = new PromotionsApplyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read without a null check, so the fragment has to be created through
        // newInstance.
        mPromotionModel = (PromotionModel) getArguments().getSerializable("data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_promotion_package_list, container, false);
            initView();
        } else {
            // A view that already has a parent cannot be added to a new one, so the cached view is
            // detached from its old container before it is returned.
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }


    private void initView() {
        recyclerView = mContentView.findViewById(R.id.recycler_view);
        btnReduce = mContentView.findViewById(R.id.btn_reduce);
        btnAdd = mContentView.findViewById(R.id.btn_add);
        etNumber = mContentView.findViewById(R.id.et_num);
        // Starts at 1 when any seat can be signed, otherwise 0.
        etNumber.setText(String.valueOf(mPromotionModel.getCanSignedNum() > 0 ? 1 : 0));
        tvTotal = mContentView.findViewById(R.id.tv_total);


        mContentView.findViewById(R.id.btn_close).setOnClickListener(this);
        mContentView.findViewById(R.id.btn_reduce).setOnClickListener(this);
        mContentView.findViewById(R.id.btn_add).setOnClickListener(this);
        mContentView.findViewById(R.id.btn_apply_next).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(DisplayUtils.dip2px(getContext(), 8)));
        mAdapter = new PackageListAdapter(getContext(), mPromotionModel == null ? null : mPromotionModel.getPackageList());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnItemClickListener((adapter, position, extra) -> onSelected(position));
        // onSelected(0) returns without selecting anything when the list is empty, or when the
        // first package's size times the starting quantity passes the limit.
        if (mAdapter.getSelectedPosition() == -1) {
            onSelected(0);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            dismissAllowingStateLoss();
        } else if (id == R.id.btn_reduce) {
            onReduce();
        } else if (id == R.id.btn_add) {
            onAdd();
        } else if (id == R.id.btn_apply_next) {
            onApply();
        }
    }

    private void onReduce() {
        PromotionPackageModel mPackage = mAdapter.getSelected();
        if (mPackage == null) {
            return;
        }

        String string = etNumber.getText().toString();
        // Text that is not a number or is out of int range reads as 0.
        int num = parseNum(string);
        // Never goes below 1 from a positive value: 1 stays 1, and 0 stays 0. Unreadable text is
        // rewritten as 0.
        if (num > 1) {
            num--;
        }
        etNumber.setText(String.valueOf(num));
        tvTotal.setText(getString(R.string.format_int_price, mAdapter.getSelected().getPackagePrice() * num));
    }

    private void onAdd() {
        PromotionPackageModel mPackage = mAdapter.getSelected();
        if (mPackage == null) {
            return;
        }

        String string = etNumber.getText().toString();
        int num = parseNum(string);
        // Blocks the increase when the next quantity times package size would pass the seat limit. For
        // example, with a size of 3, a quantity of 11 and a limit of 35, the quantity stays at 11.
        boolean isMax = (num + 1) * mPackage.getPackageNumber() > mPromotionModel.getCanSignedNum();
        if (isMax) {
            // When the limit is reached, a toast is shown and the quantity stays the same; the box
            // is still rewritten with the parsed number.
            ToastUtils.showToast(getContext(), R.string.toast_max_signed_num);
        }
        if (!isMax) {
            num++;
        }
        etNumber.setText(String.valueOf(num));
        tvTotal.setText(getString(R.string.format_int_price, mPackage.getPackagePrice() * num));
    }

    private void onApply() {
        PromotionPackageModel mPackage = mAdapter.getSelected();
        if (mPackage == null) {
            ToastUtils.showErrorToast(getContext(), "请选择套餐");
            return;
        }

        int num;
        String string = etNumber.getText().toString();
        num = parseNum(string);
        // A quantity of zero or less stops here without any message.
        if (num <= 0)
            return;
        // The product is computed as a long, so a huge typed quantity cannot wrap around int and
        // slip under the limit. For example, 2,000,000,000 times 2 would be negative as an int.
        if ((long) num * mPackage.getPackageNumber() > mPromotionModel.getCanSignedNum()) {
            ToastUtils.showToast(getContext(), R.string.toast_max_signed_num);
            return;
        }

        if (mApplyNextFragment == null) {
            mApplyNextFragment = ApplyNextFragment.newInstance(mPromotionModel, mAdapter.getSelected(), num);
        } else {
            mApplyNextFragment.setData(mPromotionModel, mAdapter.getSelected(), num);
        }
        mApplyNextFragment.setPresenter(mPresenter);
        // The hide of this sheet and the show of the next fragment commit in one back-stack
        // transaction, so going back reverses both and this sheet reappears.
        FragmentTransaction ft = getFragmentManager().beginTransaction().addToBackStack(null).hide(this);
        mApplyNextFragment.show(ft, "ApplyNextFragment");
    }

    private void onSelected(int position) {
        PromotionPackageModel packageModel = mAdapter.getItem(position);
        if (packageModel == null) {
            return;
        }
        String string = etNumber.getText().toString();
        int etNum = parseNum(string);

        // The new package is refused when the current quantity times its size passes the limit,
        // and the old selection stays. For example, with a quantity of 4, a size of 3 and a limit
        // of 10, 12 is over 10, so the package is not selected.
        if (packageModel.getPackageNumber() * etNum > mPromotionModel.getCanSignedNum()) {
            ToastUtils.showToast(getContext(), R.string.toast_max_signed_num);
            return;
        }
        tvTotal.setText(getString(R.string.format_int_price, packageModel.getPackagePrice() * etNum));
        mAdapter.setSelectedPosition(position);
    }

    /**
     * Null or empty text gives 0. A leading minus sign parses, so "-3" returns -3; onApply then
     * rejects it because it is not positive.
     */
    private int parseNum(String string) {
        try {
            return StringUtils.isNullOrEmpty(string) ? 0 : Integer.valueOf(string);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Only takes effect once initView has created the adapter; a list passed in earlier is
     * dropped.
     */
    public void setPackageList(List<PromotionPackageModel> list) {
        if (mAdapter != null) {
            mAdapter.setData(list);
        }
    }

    public void setPresenter(PromotionDetailContract.IPromotionDetailPresenter presenter) {
        mPresenter = presenter;
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * Returns without adding the fragment again while its dialog is already visible.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (isShowing()) {
            return;
        }
        super.show(manager, tag);
    }
}
