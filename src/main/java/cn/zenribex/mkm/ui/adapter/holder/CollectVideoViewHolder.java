/*
 * Collection item holder for a video entry, holding a JCVideoPlayerStandard player and its
 * wrapping LinearLayout alongside the shared header and delete button.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class CollectVideoViewHolder extends CollectBaseViewHolder {
    @BindView(R.id.js_video)
    public JCVideoPlayerStandard jsVideo;
    @BindView(R.id.ll_video)
    public LinearLayout llVideo;

    public CollectVideoViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
