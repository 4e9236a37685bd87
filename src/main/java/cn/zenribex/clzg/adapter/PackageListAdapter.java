/*
 * Single-selection list of promotion packages that shows each title and price and marks the chosen
 * row through the item view's activated state. mSelectedPosition is the only selection state.
 * setSelectedPosition refreshes the old and the new rows, and getSelected turns the position into
 * the model.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.PromotionPackageModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

public class PackageListAdapter extends BaseRecyclerAdapter<PromotionPackageModel, PackageListAdapter.PackagesViewHolder> {

    /**
     * -1 means nothing is selected, and getSelected then returns null.
     */
    private int mSelectedPosition = -1;

    public PackageListAdapter(Context context, List<? extends PromotionPackageModel> list) {
        super(context, list);
    }

    public void setSelectedPosition(int position) {
        // Selecting the position that is already selected skips this step, so that row is
        // refreshed only once.
        if(mSelectedPosition != position)
            notifyItemChanged(mSelectedPosition);
        mSelectedPosition = position;
        notifyItemChanged(position);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public PromotionPackageModel getSelected() {
        return mSelectedPosition == -1 ? null : getItem(mSelectedPosition);
    }

    @Override
    public PackagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackagesViewHolder(inflate(R.layout.item_promotions_package, parent));
    }

    @Override
    public void onBindViewHolder(PackagesViewHolder holder, int position) {
        PromotionPackageModel pp = getItem(position);
        holder.tvName.setText(pp.getPackageTitle());
        // The price is shown as the plain String.valueOf of the value, with no currency sign or
        // rounding.
        holder.tvPrice.setText(String.valueOf(pp.getPackagePrice()));

        // Set on every bind, whether selected or not, so a recycled view never keeps another row's
        // activated look.
        holder.itemView.setActivated(position == mSelectedPosition);
    }

    static class PackagesViewHolder extends BaseViewHolder {

        TextView tvName,tvPrice;

        public PackagesViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }

}
