/*
 * Shows a member's points records. Each row carries the record name, the points formatted through
 * format_mine_points_item, and the formatted date. Views are looked up once per row in
 * PointsViewHolder and filled in onBindViewHolder.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.PointsModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.TimeUtil;

import java.util.List;

public class MinePointsAdapter extends BaseRecyclerAdapter<PointsModel,MinePointsAdapter.PointsViewHolder> {
    public MinePointsAdapter(Context context, List<? extends PointsModel> modelList) {
        super(context, modelList);
    }
    @Override
    public PointsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PointsViewHolder(inflate(R.layout.list_mine_points_item,parent));
    }

    @Override
    public void onBindViewHolder(PointsViewHolder holder, int position) {
        PointsModel model = getItem(position);
        holder.tvName.setText(model.getName());
        // getString with arguments formats the resource string, so the points value must suit the
        // placeholder type in format_mine_points_item.
        holder.tvPoints.setText(getContext().getString(R.string.format_mine_points_item,model.getPoints()));
        // TimeUtil.getTimeStr turns the model's date value into display text.
        holder.tvDate.setText(TimeUtil.getTimeStr(model.getDate()));
    }

    static class PointsViewHolder extends BaseViewHolder{

        TextView tvName,tvPoints,tvDate;
        View vLine;

        PointsViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPoints = itemView.findViewById(R.id.tv_points);
            tvDate = itemView.findViewById(R.id.tv_date);
            vLine = itemView.findViewById(R.id.v_line);
        }
    }
}
