/*
 * Renders the content blocks of one post in a RecyclerView, picking a holder per block from login
 * state, comment requirements, audio and referenced posts, and drives one shared MediaPlayer for
 * audio blocks. A nonzero error code from the constructor collapses the list to a single error
 * row. Holders call back into the adapter through onBind to register their seek bar, play icon,
 * time label and animator, then use setUrl, startPlay, playerStop and playPause, with setUrl first
 * so the player exists and is prepared. playerCount records the playing block so stopping can
 * clear its tag and refresh that row, while a handler updates progress once a second during
 * playback.
 */
package cn.zenribex.clzg.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.PostDetailErrorHolder;
import cn.zenribex.clzg.adapter.holder.PostDetailMusicHolder;
import cn.zenribex.clzg.adapter.holder.PostDetailNeedLoginHolder;
import cn.zenribex.clzg.adapter.holder.PostDetailPicsHolder;
import cn.zenribex.clzg.adapter.holder.PostDetailRelationHolder;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PostDetailAdapter extends BaseRecyclerAdapter<PostContentModel,BaseViewHolder> {
    private MediaPlayer player;
    /**
     * Positions recorded through setVideoPostion; duplicates are skipped.
     */
    private ArrayList<Integer> videoPostions=new ArrayList<>();
    private boolean isMe;
    private PostModel model;
    private boolean isComment;
    /**
     * Last playback progress as a percent from 0 to 100, written by the timer handler.
     */
    private int psProgress=0;
    /**
     * Zero means normal content; any other value is returned as the view type of the one error
     * row.
     */
    private int ERROR_CODE=0;
    private static final int NEED_LOGIN=-0x03;
    private static final int NEEN_COMMENT=-0x02;
    private static final int NOT_HAVE_VOICE=-0x01;
    private static final int HAVE_VOICE=0x00;
    private static final int RELATION_POST=0x01;
    private ObjectAnimator mAnimator;
    private SeekBar playerPb;
    private Handler handler;
    private Runnable timeR;
    private ImageView ivStart;
    private TextView tvPlayerTime;
    /**
     * Adapter position of the block whose audio is playing, or -1 when none is.
     */
    private  int playerCount=-0x01;
    private LoadEnd loadEnd;
    /**
     * Gates the once-a-second timer loop; clearing it ends the loop at its next tick.
     */
    private boolean isPaly=false;
    private boolean isPs=false;

    public PostModel getModel(){
        return model;
    }
    public ArrayList getVideoPostion(){
        return videoPostions;
    }

    /**
     * An empty list takes the first position directly; otherwise isHave filters out repeats.
     */
    public void setVideoPostion(int position) {
        if (videoPostions.size()<1){
            videoPostions.add(position);
        }else {
            if (!isHave(videoPostions,position)){
                videoPostions.add(position);
            }
        }
    }


    public PostDetailAdapter(Context context, List<PostContentModel> list, PostModel model,int ERROR_CODE) {
        super(context,list);
        this.model=model;
        // Both flags are computed once here and are not refreshed if login or comment state
        // changes later.
        isMe= LoginStatusUtil.isMyself(model.getMemberModel());
        isComment=model.getIsComment()==1;
        this.ERROR_CODE=ERROR_CODE;
    }

    public boolean isMe() {
        return isMe;
    }
    public boolean isComment(){
        return isComment;
    }

    public int getERROR_CODE() {
        return ERROR_CODE;
    }

    public int getPsProgress() {
        return psProgress;
    }

    public ObjectAnimator getmAnimator() {
        return mAnimator;
    }
    public MediaPlayer getPlayer() {
        return player;
    }

    public SeekBar getPlayerPb() {
        return playerPb;
    }

    public void setPlayerPb(SeekBar playerPb) {
        this.playerPb = playerPb;
    }

    public ImageView getIvStart() {
        return ivStart;
    }

    public void setIvStart(ImageView ivStart) {
        this.ivStart = ivStart;
    }

    public TextView getTvPlayerTime() {
        return tvPlayerTime;
    }

    public void setTvPlayerTime(TextView tvPlayerTime) {
        this.tvPlayerTime = tvPlayerTime;
    }

    public void setLoadEnd(LoadEnd loadEnd) {
        this.loadEnd = loadEnd;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    public void setPlayerCount(int playerCount) {
        this.playerCount = playerCount;
    }

    public void setPlayer(MediaPlayer player) {
        this.player = player;
    }

    public boolean isPs() {
        return isPs;
    }

    public void setPs(boolean ps) {
        isPs = ps;
    }

    @Override
    public int getItemCount() {

        // A single row hosts the error holder whatever the size of the data list.
        if (ERROR_CODE!=0x00){
            return 0x01;
        }else {
            return super.getItemCount();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The error check comes before viewType so an error always yields the error holder.
        if (ERROR_CODE!=0x00){
            return new PostDetailErrorHolder(inflate(R.layout.item_post_detail_error,parent));

        } else if (viewType==NEED_LOGIN||viewType==NEEN_COMMENT){
            return new PostDetailNeedLoginHolder(inflate(R.layout.item_need_login,parent));
        }else if (viewType==NOT_HAVE_VOICE){
            return new PostDetailPicsHolder(inflate(R.layout.item_post_detail,parent));

        }else if (viewType==HAVE_VOICE){
            return new PostDetailMusicHolder(inflate(R.layout.item_post_music_player,parent));
        }

        // Every remaining type, in practice RELATION_POST, gets the relation holder.
        return new PostDetailRelationHolder(inflate( R.layout.item_relation_post_detail,parent));
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {

        // Drops the poster bitmap so a reused row does not briefly show the previous image.
        if (holder instanceof PostDetailPicsHolder){
            ((PostDetailPicsHolder) holder).image.posterImageView.setImageBitmap(null);
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemViewType(int position) {
        if (ERROR_CODE!=0x00){
            return ERROR_CODE;
        }else if (ERROR_CODE==0x00){
            PostContentModel model=getItem(position);
            // Gates are checked before content. Logged out with needLogin 1 gives NEED_LOGIN;
            // logged out with needLogin 0 and needComment 1 gives NEEN_COMMENT; logged in,
            // needComment 1, not the author and not yet commented also gives NEEN_COMMENT.
            if (!LoginStatusUtil.isLogin()&&model.getNeedLogin()==1){
                return NEED_LOGIN;
            }else if (LoginStatusUtil.isLogin()&&model.getNeedComment()==1&&!isMe&&!isComment||!LoginStatusUtil.isLogin()&&
                    model.getNeedComment()==1||!LoginStatusUtil.isLogin()&&model.getNeedComment()==1&&model.getNeedLogin()==1){
                return NEEN_COMMENT;
            }else {
                // Audio wins over a reference, so a block with both shows the music player.
                if (!TextUtils.isEmpty(model.getAudioid())) {
                    return HAVE_VOICE;
                }else {
                    if (model.getReference()!=null){
                        return RELATION_POST;
                    }else {
                        return NOT_HAVE_VOICE;
                    }
                }
            }
        }

        return 0x00;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int i) {
        holder.onBind(this,i);
        // Fires each time position 4, the fifth row, is bound, not only the first time.
        if (loadEnd!=null&&i==4){
            loadEnd.endPost(i);
        }
    }

    public void setmAnimator(ObjectAnimator mAnimator) {
        this.mAnimator = mAnimator;
    }
    /**
     * Needs player and mAnimator already set; clearing isPaly also halts the progress loop.
     */
    public void playerStop() {
        isPaly = false;
        player.pause();
        mAnimator.pause();
        if (getPlayerCount()!=-1){
            // Tag -1 marks the block as not playing, and the change notification makes its holder
            // redraw in the stopped state.
            getData().get(getPlayerCount()).setPlayerTag(-1);
            notifyItemChanged(getPlayerCount());
        }

    }

    public void startPlay(int postion){
        player.start();
        isPaly = true;
        setPlayerCount(postion);
            // A new listener replaces the old one on each call and captures this position. On
            // completion the player is reset, so setUrl must run again before the next start.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    getItem(postion).setPlayerTag(-1);
                    isPaly = false;
                    PostDetailAdapter.this.player.reset();
                    getPlayerPb().setProgress(100);
                    getmAnimator().pause();
                    getIvStart().setImageResource(R.drawable.ic_player_start);
                }
            });
            // The handler and runnable are built once and reused by later plays.
            if (handler==null){
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == -1) {
                            // Shows remaining time and updates the progress bar in percent
                            setTime(tvPlayerTime,player.getDuration() - (int) msg.obj) ;
                            // With position 30000 ms of 120000 ms, i is 0.25 and progress 25, and
                            // setTime gets the 90000 ms left and shows "1:30".
                            double i = (double) ((int) msg.obj) / player.getDuration();
                            psProgress = (int) (i * 100);
                            playerPb.setProgress(psProgress);
                        }
                    }
                };
            }
            if (timeR==null){
                timeR = new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        // The runnable reschedules itself only while playing, so the loop stops on
                        // its own after isPaly goes false.
                        if (isPaly&&player!=null) {
                            msg.obj = player.getCurrentPosition();
                            msg.what = -1;
                            handler.sendMessage(msg);
                            handler.postDelayed(() -> run(), 1000);
                        }
                    }
                };
            }
            // The first tick runs one second after playback starts.
            handler.postDelayed(timeR,1000);
    }
    /**
     * Unlike playerStop, this leaves the animator, playerCount and item tags untouched and does
     * nothing when no player exists.
     */
    public void playPause() {
        isPaly = false;
        if (player!=null){
            if (player.isPlaying()) {
                player.pause();
            }
        }

    }
    /**
     * One MediaPlayer is created lazily and reused; reset clears whatever source it held before.
     */
    public boolean setUrl(String url){
        if (player==null){
            player=new MediaPlayer();
        }
        player.reset();
        try {
            player.setDataSource(url);
            // Prepares synchronously on the calling thread; a source that cannot be loaded
            // returns false, so the caller does not start the unprepared player.
            player.prepare();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
    public void setScrolling(boolean scrolling){

    }
    /**
     * Milliseconds are truncated to whole seconds. 9500 ms gives "00:09", 45000 ms gives "00:45",
     * and 130000 ms gives 2 minutes 10 seconds, shown as "2:10".
     */
    public void setTime( final TextView tvSystem, final int millis){
        tvSystem.setVisibility(View.VISIBLE);
        int time=millis/1000;
        String text;
        if(time<60){
            if ((time)<10){
                text="00:0"+time;
            }else {
                text="00:"+time;

            }
        }else {
            int minute=time/60;
            int second=time%60;
            text=minute+":"+second;
        }
        tvSystem.setText(text);

    }
    /**
     * Linear scan; each stored Integer is unboxed before comparing with the int.
     */
    private boolean isHave(ArrayList<Integer> videoPostions,int postion){
        boolean isHave=false;
        for (int i=0;i<videoPostions.size();i++){
            if (videoPostions.get(i)==postion){
                isHave=true;
                break;
            }
        }
        return isHave;
    }
    /**
     * Lets the owner react once the row at position 4 has been bound.
     */
    public interface LoadEnd{
        void endPost(int position);
    }
}
