/*
 * Binds a post detail row that gates content behind logging in or commenting. The first row also
 * shows the post header: title, publish time, read count, badge and marker image. Every row then
 * uses the login state and the item's needLogin and needComment flags to choose whether a gate
 * image shows and what a tap on it does. Logged-out users get a login-checked prompt. Logged-in
 * users who have not yet commented on another user's post get a prompt that opens the activity's
 * comment editor.
 */
package cn.zenribex.clzg.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PostDetailAdapter;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.ui.forum.PostDetailActivity;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.clzg.utils.SingleClick;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;

public class PostDetailNeedLoginHolder extends BaseViewHolder {

    private PostModel model;
    private TextView tvTitle;
    private TextView tvData;
    private TextView tvReads;
    private ImageView ivHot;
    private LinearLayout llTop;
    /**
     * Package-private; the comment click listener reads it after bind to reach the activity.
     */
    PostDetailAdapter myAdapter;
    private ImageView ivNeedLoggin;
    private ImageView ivMarker;

    public PostDetailNeedLoginHolder(View view) {
        super(view);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvData = (TextView) view.findViewById(R.id.tv_time);
        tvReads = (TextView) view.findViewById(R.id.tv_read_num);
        ivHot = (ImageView) view.findViewById(R.id.iv_hot);
        llTop = (LinearLayout) view.findViewById(R.id.ll_top);
        ivNeedLoggin = (ImageView) view.findViewById(R.id.iv_need_login);
        ivMarker = (ImageView) view.findViewById(R.id.iv_marker);
    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, final int position) {
        super.onBind(adapter, position);
        myAdapter = (PostDetailAdapter) adapter;
        PostContentModel item = (PostContentModel) adapter.getItem(position);
        model = myAdapter.getModel();

        // Only the first row shows the header; the else branch hides it for recycled views.
        if (position == 0) {
            llTop.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getCardTitle());
            tvData.setText(TimeUtil.getTimeStr(model.getPub_time()));
            tvReads.setText(model.getRead_num() + "阅读");
            // Hot wins over good when both are 1; neither hides the badge.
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
                ImageLoader.loadImage(model.getMarker_img(), ivMarker);
            } else {
                ivMarker.setVisibility(View.GONE);
            }
        } else {
            tvTitle.setVisibility(View.GONE);
            llTop.setVisibility(View.GONE);
        }
        // Because && binds tighter than ||, this reads: logged out, and the item needs either
        // login or a comment. When both flags are 1 the login image is chosen.
        if (!LoginStatusUtil.isLogin() && item.getNeedLogin()==1 || !LoginStatusUtil.isLogin() && item.getNeedComment() == 1) {
            if (item.getNeedLogin()==1) {
                ivNeedLoggin.setVisibility(View.VISIBLE);
                ivNeedLoggin.setImageResource(R.drawable.icon_post_detail_needlogin);
            } else if (item.getNeedComment() == 1) {
                ivNeedLoggin.setVisibility(View.VISIBLE);
                ivNeedLoggin.setImageResource(R.drawable.icon_post_detail_needcooment);
            }
            // Setting the listener on each bind replaces whatever an earlier bind of this recycled
            // view attached.
            setOnclicLogin(ivNeedLoggin);
        } else if (LoginStatusUtil.isLogin() && item.getNeedComment() == 1 && !myAdapter.isMe()&&!myAdapter.isComment()) {
            ivNeedLoggin.setVisibility(View.VISIBLE);
            ivNeedLoggin.setImageResource(R.drawable.icon_post_detail_needcooment);
            setOnclicComment(ivNeedLoggin);
        } else {
            ivNeedLoggin.setVisibility(View.GONE);
        }
    }

    private void setOnclicLogin(ImageView ivNeedLogin) {
        ivNeedLogin.setOnClickListener(new View.OnClickListener() {
            @CheckLogin
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void setOnclicComment(ImageView ivNeedLogin) {
        ivNeedLogin.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                ((PostDetailActivity)myAdapter.getContext()).showEditComment(null);
            }
        });
    }
}
