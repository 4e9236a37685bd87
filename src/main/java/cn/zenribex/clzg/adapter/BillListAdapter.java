/*
 * Shows bill entries as rows with subject, creation time, amount, optional pay-for text and a type
 * image. Each bind reads the BillModel at the position and fills the views of an OrderViewHolder,
 * whose view references are looked up once when the row is created.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.BillModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.StringUtils;

import java.util.List;

public class BillListAdapter extends BaseRecyclerAdapter<BillModel, BillListAdapter.OrderViewHolder> {
    private static final String FORMAT_DATE = "yyyy-MM-dd HH:mm:dd";

    public BillListAdapter(Context context, List<? extends BillModel> data) {
        super(context, data);
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(inflate(R.layout.item_clzg_bill_list, parent));
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        BillModel item = getItem(position);
        holder.tvTitle.setText(item.getSubject());
        holder.tvDate.setText(item.getCreateTime());
        // The amount is negated before formatting, so a stored amount of 50 is passed to the
        // format string as -50.
        holder.tvAmount.setText(getContext().getString(R.string.format_total, -item.getAmount()));
        // Only items with extra data get the promotion icon set here; other rows keep whatever the
        // image view already shows.
        if (item.getExtraData()!=null){
            holder.ivImage.setImageResource(R.drawable.ic_bill_type_promotion);
        }
        holder.tvPayFor.setText(item.getPayFor());
        // The pay-for line is hidden when its text is null or empty.
        holder.tvPayFor.setVisibility(StringUtils.isNullOrEmpty(item.getPayFor())?View.GONE:View.VISIBLE);
    }


    static class OrderViewHolder extends BaseViewHolder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvDate;
        TextView tvAmount;
        TextView tvPayFor;
        public OrderViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvPayFor = itemView.findViewById(R.id.tv_pay_for);
        }
    }
}
