/*
 * Lists MatchScoreModels.ScoreBean entries, each bound by a ScoreDetailsViewHolder inflated from
 * item_look_score. It also stores a MediaPlayer set from outside; holders receive this adapter in
 * onBind and can reach the player through getPlayer.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.ScoreDetailsViewHolder;
import cn.zenribex.clzg.model.MatchScoreModels;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

public class LookScoreAdapter extends BaseRecyclerAdapter<MatchScoreModels.ScoreBean, BaseViewHolder> {
    public MediaPlayer getPlayer() {
        return player;
    }

    public void setPlayer(MediaPlayer player) {
        this.player = player;
    }

    /**
     * Null until setPlayer is called; this adapter never starts, stops or releases it.
     */
    private MediaPlayer player;

    public LookScoreAdapter(Context context, List<? extends MatchScoreModels.ScoreBean> items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScoreDetailsViewHolder(inflate(R.layout.item_look_score, parent));

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(this, position);
    }
}
