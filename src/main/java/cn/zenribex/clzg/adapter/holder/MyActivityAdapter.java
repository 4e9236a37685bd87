/*
 * RecyclerView adapter for ActivityModel.ListBean entries, each inflated from item_my_promotions.
 * onBindViewHolder fills the title, author nickname, time text, city and cover thumbnail, and
 * greys the title when the time text reads "已结束" (ended). setStatusView then colours the
 * payment-status label. The static getPrice formats a price string as styled red text and does not
 * depend on adapter state.
 */
package cn.zenribex.clzg.adapter.holder;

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

import androidx.core.content.ContextCompat;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.ActivityModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;

import java.util.List;

public class MyActivityAdapter extends BaseRecyclerAdapter<ActivityModel.ListBean, MyActivityAdapter.PromotionsViewHolder> {

    public MyActivityAdapter(Context context, List<? extends ActivityModel.ListBean> items) {
        super(context, items);
    }

    @Override
    public PromotionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PromotionsViewHolder(inflate(R.layout.item_my_promotions, parent));
    }

    @Override
    public void onBindViewHolder(PromotionsViewHolder holder, int position) {
        ActivityModel.ListBean entity = getItem(position);
        holder.tvTitle.setText(entity.getSubject());
        holder.tvName.setText(entity.getAuthor().getNickname());
        holder.tvDate.setText(entity.getActivity_time());
        if (entity != null) {
            // The status label is updated only when a pay status string exists; with null, the
            // label is left as it was.
            if (entity.getPay_status_str() != null) {
                setStatusView(holder.tvStatus, entity.getPay_status_str(), entity.getActivity_time());
            }
        }
        // The activity time field doubles as a status. The literal "已结束" (ended) marks a finished
        // event and greys the title, while any other text leaves it black.
        if (entity.getActivity_time().equals("已结束")) {
            holder.tvTitle.setTextColor(ContextCompat.getColor(holder.tvTitle.getContext(), R.color.list_time_color));
        } else {
            holder.tvTitle.setTextColor(Color.parseColor("#000000"));
        }
        holder.tvCity.setText(entity.getLocale());
        ImageLoader.loadImageThumbnail(entity.getCover_img(), holder.ivImage, R.drawable.ic_clzg_default_image, 5);
    }

    /**
     * For an ended event, the label gets grey text on a gray4 background whatever the pay status.
     * Otherwise "未支付" (unpaid) and "已支付" (paid) each pick their own background, and any other
     * string keeps the previous background. Text colour is set only in the ended branch.
     */
    private void setStatusView(TextView tvStatus, String pay_status, String eventTime) {
        tvStatus.setText(pay_status);
        if (eventTime.equals("已结束")) {
            tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), R.color.list_time_color));
            tvStatus.setBackgroundResource(R.color.background_gray4);
        } else {
            if (pay_status.equals("未支付")) {
                tvStatus.setBackgroundResource(R.color.order_status_unpaid);
            } else if (pay_status.equals("已支付")) {
                tvStatus.setBackgroundResource(R.color.order_status_paid);
            }
        }
    }

    /**
     * Holds the six views of a row, looked up once when the row is inflated.
     */
    static class PromotionsViewHolder extends BaseViewHolder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvDate;
        TextView tvCity;
        TextView tvName;
        TextView tvStatus;

        public PromotionsViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvCity = itemView.findViewById(R.id.tv_city);
            tvName = itemView.findViewById(R.id.tv_nick_name);
        }
    }

    /**
     * The price is parsed with Double.valueOf, so a non-numeric string throws
     * NumberFormatException. For example, "0" or "0.00" equals zero and yields a bold red "免费"
     * (free), while "99" yields "￥99", all in red.
     */
    public static CharSequence getPrice(String price) {
        if (Double.valueOf(price) == 0) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder("免费");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#EB0B07"));
            stringBuilder.setSpan(colorSpan, 0, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            stringBuilder.setSpan(styleSpan, 0, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return stringBuilder;
        } else {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder("￥");
            stringBuilder.append(price);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#EB0B07"));
            stringBuilder.setSpan(colorSpan, 0, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            // The bold and size spans start at index 1, which skips the "￥" at index 0. For
            // "￥12.5" (length 5), they cover indices 1 to 5, so only the digits are bold and
            // large.
            stringBuilder.setSpan(styleSpan, 1, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second argument, true, makes 20 a size in dp rather than in pixels.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
            stringBuilder.setSpan(sizeSpan, 1, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return stringBuilder;
        }
    }

}
