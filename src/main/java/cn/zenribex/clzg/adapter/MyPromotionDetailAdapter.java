/*
 * Shows promotion package orders. Each row has the name, the amount through format_total, the
 * quantity, the amount times the quantity through format_label_total, the raw creation time
 * string, and a colored status label. setStatusView sets the label from the payment state first,
 * then lets status 0 override it as cancelled.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.PromotionOrderModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

public class MyPromotionDetailAdapter extends BaseRecyclerAdapter<PromotionOrderModel, MyPromotionDetailAdapter.VH> {

    public MyPromotionDetailAdapter(Context context, List<? extends PromotionOrderModel> modelList) {
        super(context, modelList);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(inflate(R.layout.item_my_promotion_package, parent));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        PromotionOrderModel item = getItem(position);
        holder.tvPackageName.setText(item.getName());
        holder.tvUnitPrice.setText(
                getContext().getString(R.string.format_total, item.getAmount()));
        holder.tvNumber.setText(getContext().getString(R.string.format_number, item.getNum()));
        holder.tvTotal.setText(
                getContext().getString(R.string.format_label_total, item.getAmount() * item.getNum()));
        // The creation time is shown exactly as the model returns it, with no TimeUtil formatting.
        holder.tvDate.setText(item.getCreateTime());
        // getState feeds the payment switch and getStatus the cancellation check.
        setStatusView(holder.tvStatus, item.getState(), item.getStatus());
    }

    private void setStatusView(TextView textView, int paySatus, int status) {
        // 0：未支付 1：已支付
        switch (paySatus) {
            case 0:
                textView.setText("未支付");
                textView.setTextColor(
                        ContextCompat.getColor(textView.getContext(), R.color.font_color_red));
                break;
            case 1:
                textView.setText("已支付");
                textView.setTextColor(
                        ContextCompat.getColor(textView.getContext(), R.color.font_color_green));
                break;
            default:
                break;
        }
        // Runs after the payment switch, so a cancelled order shows 已取消 in gray whether paid or
        // not. For example, paySatus 1 with status 0 shows 已取消.
        if (status == 0) {
            textView.setText("已取消");
            textView.setTextColor(
                    ContextCompat.getColor(textView.getContext(), R.color.font_color_gray));
        }
    }

    /**
     * Caches a row's six TextViews once per holder.
     */
    static class VH extends BaseViewHolder {

        TextView tvPackageName, tvUnitPrice, tvNumber, tvTotal, tvDate, tvStatus;

        public VH(View view) {
            super(view);
            tvPackageName = view.findViewById(R.id.tv_package_name);
            tvUnitPrice = view.findViewById(R.id.tv_unit_price);
            tvNumber = view.findViewById(R.id.tv_number);
            tvTotal = view.findViewById(R.id.tv_total);
            tvDate = view.findViewById(R.id.tv_date);
            tvStatus = view.findViewById(R.id.tv_status);
        }
    }
}
