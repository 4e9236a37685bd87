/*
 * Binds one audio card of a post detail list and drives an audio player shared through
 * PostDetailAdapter. The first row also fills the post header: title, publish time, read count,
 * badge and marker image. Then every row renders its HTML text and sets up the player. A tap on
 * the start button only changes the item's player tag and the adapter's bookkeeping, then asks the
 * adapter to rebind the row; the rebind reaches setPlayer, which acts on the tag (-1 stopped, 0
 * playing, 1 paused). The adapter holds the playing row index, the pause flag, this row's player
 * views and the rotation animator.
 */
package cn.zenribex.clzg.adapter.holder;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.adapter.PostDetailAdapter;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.utils.FileTools;
import cn.zenribex.clzg.widget.URLImageParser;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.AppUtils;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;

import com.tencent.smtt.sdk.WebViewClient;

public class PostDetailMusicHolder extends BaseViewHolder {

    private PostModel model;
    private TextView tvTitle;
    private TextView tvData;
    private TextView tvReads;
    private ImageView ivHot;
    private LinearLayout llTop;
    private PostDetailAdapter myAdapter;
    private ImageView ivBgPlayer, ivPlayerPress;
    private TextView tvPlayerTime;
    private ImageView ivPlayerStart;
    private SeekBar playerPb;
    private ImageView ivMarker;
    private TextView wvContext;
    /**
     * Rotation of the cover image while audio plays; it is rebuilt on each bind in the playing
     * state.
     */
    private ObjectAnimator mAnimator;
    private boolean isPlayer = false;
    /**
     * Holder-side pause flag mirrored into the adapter with setPs: true after a tap pauses, so the
     * next play tap resumes instead of loading the URL again.
     */
    private boolean isPs = false;

    public PostDetailMusicHolder(View view) {
        super(view);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvData = (TextView) view.findViewById(R.id.tv_time);
        tvReads = (TextView) view.findViewById(R.id.tv_read_num);
        ivHot = (ImageView) view.findViewById(R.id.iv_hot);
        llTop = (LinearLayout) view.findViewById(R.id.ll_top);

        ivBgPlayer = (ImageView) view.findViewById(R.id.iv_music_bg);
        ivPlayerPress = (ImageView) view.findViewById(R.id.iv_music_press);
        tvPlayerTime = (TextView) view.findViewById(R.id.tv_player_time);
        ivPlayerStart = (ImageView) view.findViewById(R.id.iv_music_start);
        playerPb = (SeekBar) view.findViewById(R.id.progressBarLarge);
        ivMarker = (ImageView) view.findViewById(R.id.iv_marker);
        wvContext = view.findViewById(R.id.wb_context);
    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, final int position) {
        super.onBind(adapter, position);
        myAdapter = (PostDetailAdapter) adapter;
        final PostContentModel item = (PostContentModel) adapter.getItem(position);
        model = myAdapter.getModel();

        // The cover loads for every row, with icon_clzg as the placeholder, before any header or
        // player work.
        ImageLoader.loadImageThumbnail(item.getVideoCover(), ivBgPlayer,
                R.drawable.icon_clzg, 360);
        // Only the first row carries the post header; other rows hide it explicitly because a
        // recycled view may still show it.
        if (position == 0) {
            llTop.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getCardTitle());
            tvData.setText(TimeUtil.getTimeStr(model.getPub_time()));
            tvReads.setText(model.getRead_num() + "阅读");
            // Hot takes precedence over good when both flags are 1; neither hides the badge.
            if (model.getIsHot() == 1) {
                ivHot.setVisibility(View.VISIBLE);
                ivHot.setImageResource(R.drawable.ic_post_hot);
            } else if (model.getIsGood() == 1) {
                ivHot.setVisibility(View.VISIBLE);
                ivHot.setImageResource(R.drawable.ic_post_new);
            } else {
                ivHot.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(model.getMarker_img())) {
                ivMarker.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(model.getMarker_img(),ivMarker);
            }else {
                ivMarker.setVisibility(View.GONE);
            }
        } else {
            tvTitle.setVisibility(View.GONE);
            llTop.setVisibility(View.GONE);
        }

        // Both visibility and text depend on the content text, so an empty card hides the view
        // rather than keeping a recycled row's text.
        wvContext.setVisibility(TextUtils.isEmpty(item.getContentText()) ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(item.getContentText())) {
            // URLImageParser supplies images for img tags into this TextView, and
            // LinkMovementMethod makes the span's links tappable.
            URLImageParser p = new URLImageParser(wvContext);
            Spanned htmlSpan = Html.fromHtml(item.getContentText(), p, null);
            wvContext.setText(htmlSpan);
            wvContext.setMovementMethod(LinkMovementMethod.getInstance());
        }


        ivPlayerStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPlayerCount is the row that last owned the player, -1 for none. If it is
                // another row, that row's tag goes to -1 and it is rebound, so it shows stopped
                // before this row plays.
                int audioPosition = myAdapter.getPlayerCount();
                if (audioPosition != -1) {
                    if (position != audioPosition) {
                        PostContentModel contentModel = myAdapter.getData().get(audioPosition);
                        contentModel.setPlayerTag(-1);
                        myAdapter.notifyItemChanged(audioPosition);//停止之前的播放

                    }
                }
                // Tag cycle per tap: -1 to 0 clears both pause flags so setPlayer loads the source
                // fresh; 0 to 1 sets them so the rebind pauses; 1 to 0 leaves them set, which
                // sends setPlayer down the resume branch.
                int playerTag = item.getPlayerTag();
                if (playerTag == -1) {
                    item.setPlayerTag(0);
                    isPs = false;
                    myAdapter.setPs(false);
                } else if (playerTag == 0) {
                    item.setPlayerTag(1);
                    isPs = true;
                    myAdapter.setPs(true);
                    isPlayer = false;
                } else {
                    item.setPlayerTag(0);
                }
                // This row becomes the adapter's player row, and notifyItemChanged rebinds it so
                // setPlayer runs with the new tag.
                myAdapter.setPlayerCount(position);
                myAdapter.notifyItemChanged(position);
            }
        });

        playerPb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking applies only while this row plays. Progress is treated as a percentage:
                // progress 25 with a duration of 200000 gives seekTo(50000).
                if (item.getPlayerTag() == 0) {
                    int progress = seekBar.getProgress();
                    int mProgress = (int) (progress / 100.0 * myAdapter.getPlayer().getDuration());
                    myAdapter.getPlayer().seekTo(mProgress);
                }
            }
        });
        // Runs on every bind, so the rebind after a tap is what actually starts, pauses or stops
        // audio.
        setPlayer(item, position);
    }

    private void setPlayer(PostContentModel item, int position) {
        switch (item.getPlayerTag()) {
            case 0:
                // The adapter keeps this row's icon, time label and seek bar, so playback updates
                // reach whichever row is playing.
                myAdapter.setIvStart(ivPlayerPress);
                myAdapter.setTvPlayerTime(tvPlayerTime);
                myAdapter.setPlayerPb(playerPb);
                initAnimator();
                // Fresh start. An empty audio URL falls back to a local path saved in preferences
                // under the audio id, used only if that file exists.
                if (!isPs && !myAdapter.isPs()) {
                    if (TextUtils.isEmpty(item.getAudiourl())) {
                        String playerPath = ShareClzgPreferences.getInstance().getString(item.getAudioid(), "");
                        if (FileTools.isExists(playerPath)) {
                            item.setAudiourl(playerPath);
                        }
                    }
                    if (!myAdapter.setUrl(item.getAudiourl())) {
                        // Not loaded: the block shows stopped, and the next tap loads it again.
                        item.setPlayerTag(-1);
                        ivPlayerPress.setImageResource(R.drawable.ic_player_start);
                        break;
                    }
                    myAdapter.startPlay(position);
                    ivPlayerPress.setImageResource(R.drawable.ic_player_stop);
                } else {
                    // Resume after a pause: play restarts without setUrl, and both pause flags are
                    // cleared so the next fresh start loads the source again.
                    myAdapter.startPlay(position);
                    isPs = false;
                    myAdapter.setPs(false);
                }
                mAnimator.start();
                isPlayer = true;
                break;
            case 1:
                // Paused: the seek bar is set from the adapter's getPsProgress value, since this
                // row may be a freshly bound view.
                myAdapter.playPause();
                ivPlayerPress.setImageResource(R.drawable.ic_player_start);
                if (mAnimator != null && mAnimator.isRunning()) {
                    mAnimator.pause();
                }
                isPlayer = false;
                playerPb.setProgress(myAdapter.getPsProgress());
                break;
            // Tag -1 or any other value: shows the start icon and stops the rotation; the player
            // itself is not called here.
            default:
                ivPlayerPress.setImageResource(R.drawable.ic_player_start);
                isPlayer = false;
                if (mAnimator != null && mAnimator.isRunning()) {
                    mAnimator.pause();
                }
        }
    }


    private void initAnimator() {
        // A running previous animator is paused before it is replaced so the old one stops turning
        // the cover.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.pause();
            mAnimator = null;
        }
        // Spins the cover from 0 to 360 degrees at a constant speed; the adapter receives the same
        // instance.
        mAnimator = ObjectAnimator.ofFloat(ivBgPlayer, "rotation", 0.0f, 360.0f);
        mAnimator.setDuration(5000);//设置动画时间
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);//动画无限循环
        mAnimator.setRepeatMode(ValueAnimator.RESTART);//设置动画循环方式
        mAnimator.setInterpolator(new LinearInterpolator());
        myAdapter.setmAnimator(mAnimator);
    }



    /**
     * Links with http or https open through AppUtils.startOpenTypeProxy, other schemes load in the
     * same view, and returning true means the web view never navigates by itself.
     */
    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                    AppUtils.startOpenTypeProxy(view.getContext(),url);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        };
    }
}
