/*
 * Lists sign-in days. Each row shows the day's date in a CheckedTextView that is checked when the
 * day has been signed in, with a status view shown only in that case.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.PointsSignDayModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

public class PointsSignDaysAdapter extends BaseRecyclerAdapter<PointsSignDayModel, PointsSignDaysAdapter.WeekViewHolder> {

    public PointsSignDaysAdapter(Context context, List<? extends PointsSignDayModel> list) {
        super(context, list);
    }
    @Override
    public WeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WeekViewHolder(inflate(R.layout.list_points_sign_in_week, parent));
    }

    @Override
    public void onBindViewHolder(WeekViewHolder holder, int position) {
        PointsSignDayModel p = getItem(position);
        holder.ctvWeek.setText(p.getDate());
        holder.ctvWeek.setChecked(p.isSignIn());
        // INVISIBLE rather than GONE keeps the status view's space, so every row has the same
        // layout whether signed in or not. Both the checked state and the visibility are set on
        // each bind, so recycled rows never carry over another day's state.
        holder.ivStatus.setVisibility(p.isSignIn() ? View.VISIBLE : View.INVISIBLE);
    }

    static class WeekViewHolder extends BaseViewHolder {

        CheckedTextView ctvWeek;
        View ivStatus;

        public WeekViewHolder(View itemView) {
            super(itemView);
            ctvWeek = (CheckedTextView) itemView.findViewById(R.id.ctv_week);
            ivStatus = itemView.findViewById(R.id.iv_status);
        }
    }

}
