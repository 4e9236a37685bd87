/*
 * Binds one row of a score history. The row shows the date, the audio length in whole seconds, the
 * score with one decimal place and a play button for the recording; tapping the row shows the
 * question text in a dialog. All rows share the single MediaPlayer kept by LookScoreAdapter. Each
 * ScoreBean's playing flag sets the button icon, so starting one row clears another row's flag and
 * redraws the whole list.
 */
package cn.zenribex.clzg.adapter.holder;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.LookScoreAdapter;
import cn.zenribex.clzg.model.MatchScoreModels.ScoreBean;
import cn.zenribex.clzg.ui.match.LookScoreQuestionDialog;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

public class ScoreDetailsViewHolder extends BaseViewHolder {

    private ImageView ivStart;
    /**
     * The shared player is fetched from the adapter on each bind; this holder does not own it.
     */
    private MediaPlayer player;
    private TextView tvTime;
    private TextView tvLength;
    private TextView tvScore;

    public ScoreDetailsViewHolder(View itemView) {
        super(itemView);
        ivStart = itemView.findViewById(R.id.iv_start);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvLength = itemView.findViewById(R.id.tv_length);
        tvScore = itemView.findViewById(R.id.tv_score);

    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, final int position) {
        player = ((LookScoreAdapter) adapter).getPlayer();
        final ScoreBean scoreBean = (ScoreBean) adapter.getItem(position);
        tvTime.setText(scoreBean.getCompetition_datetime());
        // The duration string is parsed and then truncated, so 12.9 shows as 12 seconds. A
        // non-numeric string throws NumberFormatException during the bind.
        Double y = Double.parseDouble(scoreBean.getAudio().getDuration());
        tvLength.setText(y.intValue() + "秒");
        // Keeps exactly one decimal place, so 87.26 shows as 87.3 and 5 shows as 5.0.
        DecimalFormat df = new DecimalFormat("######0.0");
        tvScore.setText(df.format(scoreBean.getScore()) + "");
        if (scoreBean.isPalying()) {
            ivStart.setImageResource(R.drawable.ic_score_start);
        } else {
            ivStart.setImageResource(R.drawable.ic_score_ps);
        }


        // Each bind replaces the player's single completion listener. When playback ends, every
        // row is marked not playing and the list redraws.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                for (ScoreBean bean : (List<ScoreBean>) adapter.getData()) {
                    bean.setPalying(false);
                }
                adapter.notifyDataSetChanged();
            }
        });


        ivStart.setOnClickListener(view -> {
            // Clears the flag on at most one other row, stopping at the first one found playing.
            for (int i = 0; i < adapter.getData().size(); i++) {
                ScoreBean bean = (ScoreBean) adapter.getItem(i);
                if (i != position && bean.isPalying()) {
                    bean.setPalying(false);
                    break;
                }
            }
            // The new flag value picks the branch below: true resets the player and loads this
            // row's audio, false stops and resets it.
            scoreBean.setPalying(!scoreBean.isPalying());
            adapter.notifyDataSetChanged();
            if (scoreBean.isPalying()) {
                try {
                    if (player.isPlaying()) {
                        player.stop();
                    }
                    player.reset();
                    player.setDataSource(scoreBean.getAudio().getAudio_url());
                    // prepareAsync() loads the source without blocking the UI thread and playback
                    // starts once it is ready; an IOException is only logged, and the row stays
                    // marked as playing.
                    player.setOnPreparedListener(mp -> mp.start());
                    player.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                scoreBean.setPalying(false);
                // Still preparing, the player is not playing and stop() would throw; reset()
                // cancels the load.
                if (player.isPlaying()) {
                    player.stop();
                }
                player.reset();
            }
        });
        // Casts the row's context to BaseActivity to get the fragment manager the dialog is shown
        // with.
        itemView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                LookScoreQuestionDialog lookScoreQuestionDialog = new LookScoreQuestionDialog();
                lookScoreQuestionDialog.setStrQuestion(scoreBean.getQuestion().getSubject());
                lookScoreQuestionDialog.show(((BaseActivity) itemView.getContext()).getSupportFragmentManager(), "questions");
            }
        });
    }

}
