/*
 * Shows one circle post, using the publisher and post ids from the intent extras. onCreate shows a
 * blocking loading dialog and asks CirclePresenter to load the post. showCircle, a CircleManager
 * callback, then dismisses the dialog, fills the header views, picks one media block and refills
 * the like and comment lists. The CircleManager callbacks addReply, addZan, delReply, removeReply
 * and delZan edit those same lists, and each ends in refreshZanAndReply, which re-derives section
 * visibility and the like icon before notifying both adapters. Taps on comments and names come
 * back through DetailReplyListener.
 */
package cn.zenribex.mkm.ui.circle;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.common.widget.dialog.ConfirmDialog;
import cn.zenribex.mkm.common.widget.dialog.DelDialog;
import cn.zenribex.mkm.common.widget.dialog.ReplyDialog;
import cn.zenribex.mkm.common.widget.listener.CircleReplyListener;
import cn.zenribex.mkm.common.widget.dialog.ConfirmDialogListener;
import cn.zenribex.mkm.common.widget.listener.DelDialogListener;
import cn.zenribex.mkm.common.widget.listener.ReplyResultListener;
import cn.zenribex.mkm.event.FriendCircleEvent;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.model.datasources.CircleData;
import cn.zenribex.mkm.ui.WebBrowser;
import cn.zenribex.mkm.ui.adapter.CircleGirdImgAdapter;
import cn.zenribex.mkm.ui.adapter.CircleScrollImgAdapter;
import cn.zenribex.mkm.ui.adapter.LoveAdapter;
import cn.zenribex.mkm.ui.adapter.ReplyAdapter;
import cn.zenribex.mkm.ui.adapter.holder.CircleHeadViewHolder;
import cn.zenribex.mkm.ui.manager.CircleManager;
import cn.zenribex.mkm.ui.presenter.CirclePresenter;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.x;

/**
 * 一条朋友圈的详情("member_id" 发布人, "circle_id" 动态)：内容、图片/视频/网页、点赞与评论；
 * 可点赞、评论、回复、删除自己的评论与动态
 */
public class CircleDetail extends BaseActivity implements CircleManager {

    @BindView(R.id.titleBar)
    TemplateTitleBar titleBar;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_release_time)
    TextView tvReleaseTime;
    @BindView(R.id.rv_circle_img)
    RecyclerView rvCircleImg;
    @BindView(R.id.iv_big_img)
    ImageView ivBigImg;
    @BindView(R.id.rv_circle_scroll)
    RecyclerView rvCircleScroll;
    @BindView(R.id.ll_scroll_img)
    LinearLayout llScrollImg;
    @BindView(R.id.js_video)
    JCVideoPlayerStandard jsVideo;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_web_logo)
    ImageView ivWebLogo;
    @BindView(R.id.tv_web_title)
    TextView tvWebTitle;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;
    @BindView(R.id.iv_love)
    ImageView ivLove;
    @BindView(R.id.iv_reply)
    ImageView ivReply;
    @BindView(R.id.v_line_love)
    View vLineLove;
    @BindView(R.id.rv_love)
    RecyclerView rvLove;
    @BindView(R.id.rv_reply)
    RecyclerView rvReply;
    @BindView(R.id.ll_circle_detail)
    LinearLayout llCircleDetail;
    @BindView(R.id.ll_list_line)
    LinearLayout llListLine;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.tv_del)
    TextView tvDel;

    private CirclePresenter presenter;
    private CircleModel circle;
    /**
     * These lists are kept final and are cleared or refilled in place, because the two adapters
     * were built with these list objects.
     */
    private final List<CircleModel.ZanBean> zans = new ArrayList<>();
    private final List<CircleModel.CommentBean> comments = new ArrayList<>();
    private LoveAdapter loveAdapter;
    private ReplyAdapter replyAdapter;
    /**
     * The dialog is not cancelable, so the screen stays blocked until showCircle or onDestroy
     * dismisses it.
     */
    private Dialog loading;
    private String memberId;
    private String circleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        ButterKnife.bind(this);
        loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("加载中...");
        memberId = getIntent().getStringExtra("member_id");
        circleId = getIntent().getStringExtra("circle_id");
        presenter = new CirclePresenter(this);
        // The dialog is shown before init, so a quick answer from the presenter finds it open to
        // dismiss.
        loading.show();
        // init 的两个参数依次为发布人与动态 id
        presenter.init(memberId, circleId);
    }

    @Override
    public void initView() {
        // Hidden until showCircle has data to fill it.
        llCircleDetail.setVisibility(View.GONE);
        // Likers are shown as avatars, eight per row.
        rvLove.setLayoutManager(new GridLayoutManager(this, 8));
        loveAdapter = new LoveAdapter(this, zans, true);
        rvLove.setAdapter(loveAdapter);
        rvReply.setLayoutManager(new LinearLayoutManager(this));
        replyAdapter = new ReplyAdapter(this, comments, 0);
        replyAdapter.setCircleReplyListener(new DetailReplyListener());
        rvReply.setAdapter(replyAdapter);
        ivLove.setOnClickListener(v -> {
            // Taps before showCircle are ignored because circle is still null. The call passes
            // whether the current member already appears among the likers.
            if (circle != null) {
                presenter.submitZan(circle.getMid(), circle.getMember_id(), isZanned());
            }
        });
        ivReply.setOnClickListener(v -> showReplyDialog(null, null));
        tvDel.setOnClickListener(v -> delCircle());
    }

    @Override
    public void showCircle(CircleModel circleModel) {
        loading.dismiss();
        circle = circleModel;
        llCircleDetail.setVisibility(View.VISIBLE);
        tvNickname.setText(circle.getMember_nickname());
        x.image().bind(ivUserHead, circle.getAvatar());
        tvContent.setText(circle.getM_cont());
        tvContent.setVisibility(TextUtils.isEmpty(circle.getM_cont()) ? View.GONE : View.VISIBLE);
        // add_time must hold a number, because Long.parseLong throws on null or non-numeric text.
        tvReleaseTime.setText(TimeUtil.getChatTimeStr(Long.parseLong(circle.getAdd_time())));
        tvUserAddress.setText(circle.getM_area());
        tvUserAddress.setVisibility(TextUtils.isEmpty(circle.getM_area()) ? View.GONE : View.VISIBLE);
        // The delete button shows only for the publisher, and the current member id must be
        // non-null here since equals is called on it.
        tvDel.setVisibility(MemberModel.getInstance().getMember_id().equals(circle.getMember_id()) ? View.VISIBLE : View.GONE);
        showMedia();

        // A missing like or comment array leaves the matching list empty.
        zans.clear();
        if (circle.getZan() != null) zans.addAll(circle.getZan());
        comments.clear();
        if (circle.getComment() != null) comments.addAll(circle.getComment());
        refreshZanAndReply();
    }

    /**
     * 图片(一张大图、九宫格、横向滚动)、视频、网页
     */
    private void showMedia() {
        // All five media containers are hidden first, so only the chosen one is visible.
        rvCircleImg.setVisibility(View.GONE);
        ivBigImg.setVisibility(View.GONE);
        llScrollImg.setVisibility(View.GONE);
        llVideo.setVisibility(View.GONE);
        llWeb.setVisibility(View.GONE);
        int showType = circle.getM_show_type_new();
        List<CircleModel.ImgsBean> imgs = circle.getImgs();
        // Branches are tried in order: video, web link, one image, several images, and either the
        // new show type or the older m_show_type can select a branch. Example: new type 330 with 3
        // images shows only the link card.
        if (showType == 320 || circle.getM_show_type() == 3 || circle.getM_show_type() == 20) {
            llVideo.setVisibility(View.VISIBLE);
            // 0：不全屏，在页面里播放
            jsVideo.setUp(circle.getM_video(), 0, "");
            x.image().bind(ivImg, circle.getM_video_img());
        } else if (showType == 330 || circle.getM_show_type() == 4) {
            final CircleModel.UrlBean url = circle.getUrl();
            // If the link data is missing, no media block is shown at all.
            if (url != null) {
                llWeb.setVisibility(View.VISIBLE);
                tvWebTitle.setText(url.getUrl_title());
                x.image().bind(ivWebLogo, url.getUrl_logo());
                llWeb.setOnClickListener(v -> {
                    Intent intent = new Intent(this, WebBrowser.class);
                    intent.putExtra("url", url.getUrl_href());
                    startActivity(intent);
                });
            }
        } else if (imgs != null && imgs.size() == 1) {
            ivBigImg.setVisibility(View.VISIBLE);
            x.image().bind(ivBigImg, imgs.get(0).getFile_url());
        } else if (imgs != null && imgs.size() > 1) {
            // Example: 4 images with show type 312 scroll sideways, while the same 4 with another
            // type fill a 3-column grid of two rows.
            if (showType == 312 || circle.getM_show_type() == 2 || circle.getM_show_type() == 12) {
                llScrollImg.setVisibility(View.VISIBLE);
                rvCircleScroll.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                rvCircleScroll.setAdapter(new CircleScrollImgAdapter(this, imgs));
            } else {
                rvCircleImg.setVisibility(View.VISIBLE);
                rvCircleImg.setLayoutManager(new GridLayoutManager(this, 3));
                rvCircleImg.setAdapter(new CircleGirdImgAdapter(this, imgs));
            }
        }
    }

    private void refreshZanAndReply() {
        // Example: 2 likes and 0 comments show the like grid and the outer block but hide the
        // divider and the comment list. With neither, the whole block is hidden.
        rvLove.setVisibility(zans.isEmpty() ? View.GONE : View.VISIBLE);
        rvReply.setVisibility(comments.isEmpty() ? View.GONE : View.VISIBLE);
        vLineLove.setVisibility(!zans.isEmpty() && !comments.isEmpty() ? View.VISIBLE : View.GONE);
        llListLine.setVisibility(zans.isEmpty() && comments.isEmpty() ? View.GONE : View.VISIBLE);
        ivLove.setSelected(isZanned());
        loveAdapter.notifyDataSetChanged();
        replyAdapter.notifyDataSetChanged();
    }

    /**
     * True when the current member's id appears among the likers, and a null current id always
     * gives false.
     */
    private boolean isZanned() {
        String me = MemberModel.getInstance().getMember_id();
        for (CircleModel.ZanBean zan : zans) {
            if (me != null && me.equals(zan.getMember_id())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 评论动态，或回复 toComment 这条评论
     */
    private void showReplyDialog(String commentId, String nickname) {
        // Ignored until the post has loaded.
        if (circle == null) {
            return;
        }
        ReplyDialog replyDialog = new ReplyDialog();
        Bundle args = new Bundle();
        args.putString("mid", circle.getMid());
        // The reply goes to the publisher by default. When a comment id is given, that comment's
        // author from comments takes its place, and if the comment is not in the list the
        // publisher stays.
        args.putString("to_member_id", circle.getMember_id());
        if (commentId != null) {
            for (CircleModel.CommentBean c : comments) {
                if (commentId.equals(c.getCid())) {
                    args.putString("to_member_id", c.getMember_id());
                    break;
                }
            }
            args.putString("cid", commentId);
            args.putString("nickname", nickname);
        }
        replyDialog.setArguments(args);
        replyDialog.setReplyResultListener(new ReplyResultListener() {
            @Override
            public void reply(CircleModel.CommentBean commentBean) {
                // 列表立即显示这条评论：带上自己与被回复人的名字
                commentBean.setMember_nickname(MemberModel.getInstance().getMember_nickname());
                commentBean.setMember_username(MemberModel.getInstance().getMember_username());
                // nickname is null for a comment on the post itself.
                commentBean.setTo_member_nickname(nickname);
                presenter.reply(commentBean);
            }
        });
        replyDialog.show(getSupportFragmentManager(), "reply_dialog");
    }

    private void delCircle() {
        final ConfirmDialog confirmDialog = new ConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", "确定删除该条朋友圈？");
        confirmDialog.setArguments(bundle);
        confirmDialog.setDelDialogListener(new ConfirmDialogListener() {
            @Override
            public void onConfrimDialog() {
                confirmDialog.dismiss();
                // The local data is removed and the event sent before the result is set and the
                // activity finishes, so the caller receives the mid with RESULT_OK.
                CircleData.getInstance().delCircle(circle.getMid());
                // 朋友圈列表按 "mid" 移除这条动态；从消息列表打开时，它按 "mid" 移除这条动态的消息
                FriendCircleEvent.getInstance().onDel(Collections.singletonMap("mid", circle.getMid()));
                setResult(RESULT_OK, new Intent().putExtra("mid", circle.getMid()));
                finish();
            }

            @Override
            public void onCancelDialog() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show(getSupportFragmentManager(), "circle_del_dialog");
    }

    /**
     * 点自己的评论可删除，点别人的评论可回复（评论以 cid 标识，与朋友圈列表相同）
     */
    public void onClickComment(final int position) {
        // position indexes comments, the list given to replyAdapter, and ownership is decided by
        // comparing the current member id with the comment's author.
        final CircleModel.CommentBean comment = comments.get(position);
        if (MemberModel.getInstance().getMember_id().equals(comment.getMember_id())) {
            final DelDialog delDialog = new DelDialog();
            delDialog.setDelDialogListener(new DelDialogListener() {
                @Override
                public void OnClickDelListener() {
                    // The comment id and its index go to the presenter, and delReply later ignores
                    // an index outside the list.
                    presenter.delReply(comment.getCid(), position);
                    delDialog.dismiss();
                }
            });
            delDialog.show(getSupportFragmentManager(), "del_dialog");
        } else {
            showReplyDialog(comment.getCid(), comment.getMember_nickname());
        }
    }

    @Override
    public void collectResult(String result) {
    }

    /**
     * 评论列表里的点击：点评论回复或删除，点名字看他的相册
     */
    private class DetailReplyListener implements CircleReplyListener {
        @Override
        public void replyFriend(int position, int replyPosition, String circleId, String commentId, String memberId, String nickname) {
            // replyPosition, not position, indexes comments. The other ids go unused, because
            // onClickComment reads them from the comment itself.
            onClickComment(replyPosition);
        }

        @Override
        public void replyCircle(int position, String circleId, String memberId) {
            // The arguments are ignored, and the reply targets the loaded post.
            showReplyDialog(null, null);
        }

        @Override
        public void zanCircle(int position, String circleId, String memberId, boolean isZan) {
            // Forwards the adapter's own values, unlike the like button, which works out isZanned
            // itself.
            presenter.submitZan(circleId, memberId, isZan);
        }

        @Override
        public void showSelectPhoto(CircleHeadViewHolder holder) {
        }

        @Override
        public void showFriend(boolean isIdentified, String username, String memberId, String nickname) {
            Intent intent = new Intent(CircleDetail.this, AlbumActivity.class);
            intent.putExtra("member_id", memberId);
            intent.putExtra("member_name", nickname);
            // type is 0 when opening the current member's own album and 1 for anyone else.
            intent.putExtra("type", MemberModel.getInstance().getMember_id().equals(memberId) ? 0 : 1);
            startActivity(intent);
        }

        @Override
        public void delCircle(int position, String circleId) {
            // Goes through the same confirmation dialog as the delete button.
            CircleDetail.this.delCircle();
        }

        @Override
        public void clickMessage(String mid, String memberId) {
        }

        @Override
        public void retryCircle(int position, CircleModel model) {
        }

        @Override
        public void collectText(String memberId, String text) {
            presenter.collectText(text, memberId);
        }

        @Override
        public void collectImg(String memberId, String url) {
            presenter.collectImg(url, memberId);
        }

        @Override
        public void collectVideo(String memberId, String thumb, String url) {
            presenter.collectVideo(url, thumb, memberId);
        }

        @Override
        public void collectVoice(String memberId, String url) {
            presenter.collectVoice(url, memberId);
        }

        @Override
        public void collectURL(String memberId, String thumb, String title, String url) {
            presenter.collectURL(url, title, thumb, memberId);
        }
    }

    @Override
    public void addReply(CircleModel.CommentBean commentBean) {
        comments.add(commentBean);
        refreshZanAndReply();
    }

    @Override
    public void addZan(CircleModel.ZanBean zanBean) {
        zans.add(zanBean);
        refreshZanAndReply();
    }

    @Override
    public void delReply(int position) {
        // An out-of-range position leaves the list untouched.
        if (position >= 0 && position < comments.size()) {
            comments.remove(position);
            refreshZanAndReply();
        }
    }

    @Override
    public void removeReply(CircleModel.CommentBean commentBean) {
        // List.remove(Object) drops the first element equal to commentBean, and nothing changes
        // when none matches.
        comments.remove(commentBean);
        refreshZanAndReply();
    }

    @Override
    public void delZan(CircleModel.ZanBean zanBean) {
        // Walks backwards so that removing an element does not shift the ones still to check.
        // Every like with the same member id is removed, and a null id removes none.
        for (int i = zans.size() - 1; i >= 0; i--) {
            if (zanBean.getMember_id() != null && zanBean.getMember_id().equals(zans.get(i).getMember_id())) {
                zans.remove(i);
            }
        }
        refreshZanAndReply();
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the screen goes to the background.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, so the dialog window is not left attached to a
        // destroyed activity.
        loading.dismiss();
        super.onDestroy();
    }
}
