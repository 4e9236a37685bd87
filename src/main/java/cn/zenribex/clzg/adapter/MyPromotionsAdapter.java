/*
 * Binds a list of promotion orders to rows that show the package name, the creation time, a status
 * badge, and the locale and cover of the order's activity. Each row is inflated from one layout.
 * onBindViewHolder reads the order through getItem and hands the badge to setStatusView. The
 * static getPrice helper builds a styled price label and does not touch the list.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.model.PromotionOrderModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;

import java.util.List;

public class MyPromotionsAdapter extends BaseRecyclerAdapter<PromotionOrderModel, MyPromotionsAdapter.PromotionsViewHolder> {

    public MyPromotionsAdapter(Context context, List<? extends PromotionOrderModel> list) {
        super(context, list);
    }

    @Override
    public PromotionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PromotionsViewHolder(inflate(R.layout.item_my_promotions, parent));
    }

    @Override
    public void onBindViewHolder(PromotionsViewHolder holder, int position) {
        PromotionOrderModel order = getItem(position);
        holder.tvTitle.setText(order.getPackageName());
        holder.tvDate.setText(order.getCreateTime());
        setStatusView(holder.tvStatus, order.getState(),order.getStatus());

        PromotionModel promotion = order.getActivity();
        // When the order has no activity, the city and the cover path are both set to null rather
        // than skipped, so a recycled row does not keep the previous order's city.
        holder.tvCity.setText(promotion == null ? null : promotion.getLocale());
        String img = promotion == null ? null : promotion.getCover();
        ImageLoader.loadImageThumbnail(img, holder.ivImage, R.drawable.ic_clzg_default_image, 5);
    }
    //state: 1 已支付 0 未支付；status 为 0 时显示已取消
    private void setStatusView(TextView tv, int state,int status) {
        // The status check runs after the switch, so status 0 overrides either payment state. For
        // example, an unpaid order with status 0 ends up showing 已取消 on the paid-state colour. Any
        // state other than 0 or 1 with a non-zero status sets nothing, so the view keeps whatever
        // an earlier binding left on it.
        switch (state) {
            case 0:
                tv.setText("未支付");
                tv.setBackgroundResource(R.color.order_status_unpaid);
                break;
            case 1:
                tv.setText("已支付");
                tv.setBackgroundResource(R.color.order_status_paid);
                break;
        }
        if (status == 0){
            tv.setText("已取消");
            tv.setBackgroundResource(R.color.order_status_paid);
        }
    }

    /**
     * Finds the row's views once when the holder is created, so each bind only assigns values.
     */
    static class PromotionsViewHolder extends BaseViewHolder {

        ImageView ivImage;
        TextView tvStatus,tvTitle, tvDate,tvCity;

        public PromotionsViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvCity = (TextView) itemView.findViewById(R.id.tv_city);
        }
    }

    /**
     * Parses the string with Double.valueOf, so a null or non-numeric value throws instead of
     * returning a label. Any value equal to zero, such as "0" or "0.00", yields 免费 in bold colour.
     * Any other value yields ￥ followed by the string exactly as given, so "12.50" becomes ￥12.50.
     */
    public static CharSequence getPrice(String prices) {
        Double price = Double.valueOf(prices);

        if(price == 0) {
            SpannableStringBuilder ssb = new SpannableStringBuilder("免费");
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#EB0B07")), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, ssb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ssb;
        }else {
            SpannableStringBuilder ssb = new SpannableStringBuilder("￥");
            ssb.append(prices);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#EB0B07")), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Bold and the 20dp absolute size start at index 1, so only the digits after the ￥
            // sign are enlarged and bolded, while the sign itself keeps just the colour.
            ssb.setSpan(new StyleSpan(Typeface.BOLD), 1, ssb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(20, true), 1,
                    ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ssb;
        }
    }

}
