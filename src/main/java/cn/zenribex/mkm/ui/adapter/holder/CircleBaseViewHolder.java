/*
 * Shared holder for a feed item with avatar, text, time, link, upload state and like and reply
 * lists. ButterKnife fills the annotated fields from the item view, and then the constructor gives
 * the reply and like lists their layout managers. CircleGridViewHolder and CircleRoutineViewHolder
 * extend it with one extra view each.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class CircleBaseViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_user_head)
    public ImageView ivUserHead;//用户头像
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;//昵称
    @BindView(R.id.tv_content)
    public TextView tvContent;//内容
    @BindView(R.id.tv_release_time)
    public TextView tvReleaseTime;//发布时间
    @BindView(R.id.rv_love)
    public RecyclerView rvLove;//点赞列表
    @BindView(R.id.rv_reply)
    public RecyclerView rvReply;//回复列表
    @BindView(R.id.ll_love)
    public LinearLayout llLove;//点赞图标
    @BindView(R.id.v_line_love)
    public View vLineLove;//点赞回复分割线
    @BindView(R.id.v_line_reply)
    public View vLineReply;//回复点赞分割线
    @BindView(R.id.iv_love)
    public ImageView ivLove;//点赞按钮
    @BindView(R.id.ll_web)
    public LinearLayout llWeb;//链接
    @BindView(R.id.iv_web_logo)
    public ImageView ivWebLogo;//链接ICO
    @BindView(R.id.tv_web_title)
    public TextView tvWebTitle;//链接标题
    @BindView(R.id.iv_reply)
    public ImageView ivReply;//回复按钮
    @BindView(R.id.fl_circle_fail)
    public FrameLayout flCircleFail; //失败、重试
    @BindView(R.id.ll_retries)
    public LinearLayout llRetries;//重试
    @BindView(R.id.pb_upload)
    public ProgressBar pbUpload;//上载
    @BindView(R.id.tv_del)
    public TextView tvDel;//删除
    @BindView(R.id.iv_auth)
    public ImageView ivAuth; //认证图标
    @BindView(R.id.rl_reply)
    public RelativeLayout rlReply;//回复所在父布局
    @BindView(R.id.tv_user_address)
    public TextView tvUserAddress;//用户地址

    public CircleBaseViewHolder(View itemView) {
        super(itemView);
        // Binding has to come first. rvReply and rvLove stay null until it runs, so the
        // setLayoutManager calls below would throw without it.
        ButterKnife.bind(this,itemView);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(itemView.getContext());
        // Replies stack in a single vertical column.
        rvReply.setLayoutManager(linearLayoutManager);

        // Likes flow into a vertical staggered grid of 8 spans. With equal item sizes, 20 likers
        // fill rows of 8, 8 and 4.
        StaggeredGridLayoutManager staggeredLayoutManager=new StaggeredGridLayoutManager(8, StaggeredGridLayoutManager.VERTICAL);
        rvLove.setLayoutManager(staggeredLayoutManager);
    }
}
