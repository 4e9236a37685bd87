/*
 * Shows score records as rows. Each row gets the score as text and as a progress fill, a formatted
 * creation time, the period name, and a background drawable picked by period id. Row views are
 * looked up once in VH, so onBindViewHolder only copies model values into cached fields.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.MatchScoreModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;

import java.util.List;

public class MatchScoreAdapter extends BaseRecyclerAdapter<MatchScoreModel, MatchScoreAdapter.VH> {

    public MatchScoreAdapter(Context context, List<? extends MatchScoreModel> modelList) {
        super(context, modelList);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(inflate(R.layout.clzg_list_contest_score_item, parent));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        MatchScoreModel item = getItem(position);
        holder.tvScore.setText(String.valueOf(item.getScore()));
        // The score is truncated to int for the progress bar, so 87.9 fills to 87. The bar's
        // maximum comes from the layout, not from this code.
        holder.progressScore.setProgress((int)item.getScore());
        holder.tvDate.setText(TimeUtil.getTimeStr(item.getCreateTime()));
        holder.tvPeriod.setText(item.getPeriodName());
        // period 1: exercise, 2: match, 3: finals
        switch (item.getPeriodId()){
            case 1:
                // ImageLoader is handed a drawable resource id rather than a URL, so the avatar
                // loader draws the period-specific shape into the background view.
                ImageLoader.loadAvatarImage(R.drawable.clzg_match_score_exercise_shape, holder.ivBackground);
                break;
            case 2:
                ImageLoader.loadAvatarImage(R.drawable.clzg_match_score_match_shape, holder.ivBackground);
                break;
            case 3:
                ImageLoader.loadAvatarImage(R.drawable.clzg_match_score_finals_shape, holder.ivBackground);
                break;
        }
    }

    /**
     * Caches the row's child views by id so that binding does not repeat findViewById on every
     * scroll.
     */
    static class VH extends BaseViewHolder {

        ImageView ivBackground;
        TextView tvScore, tvDate, tvPeriod;
        ProgressBar progressScore;

        public VH(View view) {
            super(view);
            ivBackground = view.findViewById(R.id.iv_background);
            tvScore = view.findViewById(R.id.tv_score);
            progressScore = view.findViewById(R.id.progress_score);
            tvDate = view.findViewById(R.id.tv_date);
            tvPeriod = view.findViewById(R.id.tv_period);
        }
    }
}
