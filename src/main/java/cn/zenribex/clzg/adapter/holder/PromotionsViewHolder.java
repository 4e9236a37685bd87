/*
 * Binds an event-style post row: title, address, formatted start time, read count, status text and
 * its color, a horizontal label list and a 4x3 cover thumbnail. The constructor sets up the label
 * list once with a PromotionsLabelAdapter holding no data. onBind replaces that adapter's data for
 * each item.
 */
package cn.zenribex.clzg.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PromotionsLabelAdapter;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.common.widget.WrapperRecyclerView;

/**
 * 活动样式的日志
 */
public class PromotionsViewHolder extends BaseViewHolder {

    ImageView ivImage;
    TextView tvTitle;
    TextView tvDate;
    TextView tvCity;
    WrapperRecyclerView rvLabel;
    TextView tvStatus;
    TextView tvReadNum;

    public PromotionsViewHolder(View view) {
        super(view);

        ivImage = view.findViewById(R.id.iv_image);
        tvTitle = view.findViewById(R.id.tv_title);
        tvDate = view.findViewById(R.id.tv_date);
        tvCity = view.findViewById(R.id.tv_city);
        rvLabel = view.findViewById(R.id.rv_label);
        tvStatus = view.findViewById(R.id.tv_status);
        tvReadNum = view.findViewById(R.id.tv_read_num);

        rvLabel.addItemDecoration(new DividerItemDecoration(12, false));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLabel.setLayoutManager(layoutManager);
        rvLabel.setAdapter(new PromotionsLabelAdapter(getContext(), null));
    }

    @Override
    public void onBind(BaseRecyclerAdapter mAdapter, int position) {
        super.onBind(mAdapter, position);
        final MainPostModel item = (MainPostModel) mAdapter.getItem(position);
        // A null item returns early, leaving the views with whatever the previous bind set.
        if (item == null) {
            return;
        }
        tvTitle.setText(item.getSubject());
        tvCity.setText(item.getAddress());
        tvDate.setText(TimeUtil.getTimeStr(item.getStart_time()));
        // The view count is formatted into the clzg_format_activity_read_num string resource.
        tvReadNum.setText(getContext().getString(R.string.clzg_format_activity_read_num, item.getViews()));
        tvStatus.setText(item.getStatusText());
        // A null or empty color string falls back to black. A string that Color.parseColor rejects
        // throws IllegalArgumentException, which is swallowed, so the status text keeps its
        // previous color.
        try {
            tvStatus.setTextColor(StringUtils.isNullOrEmpty(item.getStatusTextColor()) ? ContextCompat.getColor(getContext(), android.R.color.black) : Color.parseColor(item.getStatusTextColor()));
        } catch (Exception e) {
        }
        rvLabel.getAdapter().setData(item.getLabels());
        // The label list is hidden when the adapter holds no items after setData, so a recycled
        // row shows no stale labels.
        rvLabel.setVisibility(rvLabel.getAdapter().getItemCount() == 0 ? View.GONE : View.VISIBLE);
        ImageLoader.loadImageThumbnail(item.getConver_img4X3(), ivImage,
                R.drawable.ic_clzg_default_image, 12);
    }
}
