/*
 * Fills one row of a list of comment, mention and like notifications. The constructor looks up the
 * child views and attaches click handlers. Those handlers read the row's item through the adapter
 * that onBind stores, so they depend on onBind having run first. onBind uses the item's doing_type
 * to choose which parts to show: comment text, pictures, like button or mention text. It then
 * fills the thread preview, the author's avatar, name and time. Tapping a picture opens a
 * full-screen viewer, and tapping the comment area opens the host activity's comment fragment to
 * write a reply.
 */
package cn.zenribex.clzg.adapter.holder;

import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.CommentZanListAdapter;
import cn.zenribex.clzg.model.AtUserModel;
import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.CommentZanModel;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.ui.forum.SendCommentFragment;
import cn.zenribex.clzg.ui.message.CommentNewsListActiivty;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.ui.picture.PicturesActivity;
import cn.zenribex.clzg.utils.AddAtUtils;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.im.model.MemberModel;

import java.util.ArrayList;
import java.util.List;

public class CommentZanItemViewHolder extends BaseViewHolder {

    private CommentZanListAdapter adapter;
    /**
     * Codes compared with getDoing_type(): 1 and 2 show the comment text and pictures, 3 and 16
     * show the like button, and 30 shows mention text.
     */
    private int DOINGTYPECOMMENT = 1;
    private int DOINGTYPEH = 2;
    private int DOINGTYPEZ = 3;
    private int DONGTYPECOMMENTZ = 16;
    private int ATTYPE = 30;
    private ImageView ivUserHead;
    private TextView tvUserName;
    private TextView tvTime;
    private TextView tvComment;
    private ImageView ivBg;
    private TextView tvComments;
    private LinearLayout llUser;
    private LinearLayout llComment;
    private FrameLayout llBg;
    private AppCompatImageButton btZan;
    private ImageView ivCommentPic;
    private TextView tvPicsNum;

    public CommentZanItemViewHolder(View itemView) {
        super(itemView);
        ivUserHead = itemView.findViewById(R.id.iv_user_head);
        tvUserName = itemView.findViewById(R.id.tv_user_name);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvComment = itemView.findViewById(R.id.tv_comment);
        ivBg = itemView.findViewById(R.id.iv_bg);
        tvComments = itemView.findViewById(R.id.tv_bg);
        llUser = itemView.findViewById(R.id.ll_userhead);
        llComment = itemView.findViewById(R.id.ll_comment);
        llBg = itemView.findViewById(R.id.ll_bg);
        btZan = itemView.findViewById(R.id.ib_zan);
        ivCommentPic = itemView.findViewById(R.id.iv_comment_pic);
        tvPicsNum = itemView.findViewById(R.id.tv_pics_num);
        // The item is looked up by getAdapterPosition() when the tap happens. MinePageActivity
        // opens for the item's user id only if the item is non-null and the current MemberModel
        // instance is not equal to that uid.
        llUser.setOnClickListener(view -> {
            CommentZanModel item = adapter.getItem(getAdapterPosition());
            if (item != null && !(MemberModel.getInstance().equals(item.getUser().getUid()))) {
                getContext().startActivity(MinePageActivity.newIntent(getContext(), item.getUser().getUid()));
            }
        });
        // Whether this tap does anything is set in onBind: llComment is clickable only for types
        // 1, 2 and 30.
        llComment.setOnClickListener(view -> setTvComment(adapter.getItem(getAdapterPosition())));
    }


    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        super.onBind(adapter, position);
        // Kept so the listeners set in the constructor can fetch the current item.
        this.adapter = (CommentZanListAdapter) adapter;
        CommentZanModel item = (CommentZanModel) adapter.getItem(position);
        if (item == null) {
            return;
        }
        //判断是回复or提及
        if (item.getDoing_type() == DOINGTYPECOMMENT || item.getDoing_type() == DOINGTYPEH) {
            //没有留言
            if (item.getComment().getMessage().isEmpty()) {
                tvComment.setVisibility(View.GONE);
            } else {
                tvComment.setVisibility(View.VISIBLE);
            }
            btZan.setVisibility(View.GONE);

            // With no mentions the message is shown as plain text; otherwise AddAtUtils formats it
            // with the mentioned users.
            if (item.getComment().getMention() == null || (item.getComment().getMention().size() < 1)) {
                tvComment.setText(item.getComment().getMessage());
            } else {
                AddAtUtils.AddAt(getContext(), item.getComment().getMention(), tvComment, item.getComment().getMessage(), null);
            }
            List<String> pic_list = item.getComment().getPic_list();
            // The condition comes down to a non-null, non-empty list. With one URL only the first
            // thumbnail shows. With three, the first thumbnail shows and the count label reads
            // "3张".
            if (pic_list != null && (pic_list == null || pic_list.size() >= 1)) {
                if (pic_list != null && pic_list.size() == 1) {
                    tvPicsNum.setVisibility(View.GONE);
                    ivCommentPic.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageThumbnail(item.getComment().getPic_list().get(0), ivCommentPic, R.drawable.ic_clzg_default_image, 5);
                } else {
                    ivCommentPic.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageThumbnail(item.getComment().getPic_list().get(0), ivCommentPic, R.drawable.ic_clzg_default_image, 5);
                    tvPicsNum.setVisibility(View.VISIBLE);
                    tvPicsNum.setText(item.getComment().getPic_list().size() + "张");
                }
            } else {
                ivCommentPic.setVisibility(View.GONE);
                tvPicsNum.setVisibility(View.GONE);
            }
        } else if (item.getDoing_type() == DOINGTYPEZ || item.getDoing_type() == DONGTYPECOMMENTZ) {
            tvComment.setVisibility(View.GONE);
            btZan.setVisibility(View.VISIBLE);
            ivCommentPic.setVisibility(View.GONE);
            tvPicsNum.setVisibility(View.GONE);
        } else if (item.getDoing_type() == ATTYPE) {
            tvComment.setVisibility(View.VISIBLE);
            btZan.setVisibility(View.GONE);
            ivCommentPic.setVisibility(View.GONE);
            tvPicsNum.setVisibility(View.GONE);
            // For a mention, the message is used when there is one. An empty message falls back to
            // a phrase built from the thread subject, still formatted with the comment's mention
            // list.
            if (item.getComment() != null && !item.getComment().getMessage().isEmpty()) {
                AddAtUtils.AddAt(getContext(), item.getComment().getMention(), tvComment, item.getComment().getMessage(), null);
            } else {
                if (item.getComment() != null && item.getComment().getMessage().isEmpty()) {
                    String text = "在文章《" + item.getThread().getSubject() + "》中";
                    AddAtUtils.AddAt(getContext(), item.getComment().getMention(), tvComment, text, null);
                } else if (item.getComment() == null) {
                    String text = "在文章《" + item.getThread().getSubject() + "》中";
                    List<AtUserModel> listAtUserModel = new ArrayList<AtUserModel>();
                    AtUserModel atUserModel = new AtUserModel();
                    atUserModel.setNickname(MemberModel.getInstance().getMember_nickname());
                    listAtUserModel.add(atUserModel);
                    AddAtUtils.AddAt(getContext(), listAtUserModel, tvComment, text, null);
                }
            }
        }


        // Types 1, 3 and 30 prefer the thread cover image and fall back to the subject text. All
        // other types prefer the subject and fall back to the cover image, which is loaded even if
        // empty.
        if (item.getDoing_type() == DOINGTYPECOMMENT || item.getDoing_type() == DOINGTYPEZ || item.getDoing_type() == ATTYPE) {
            if (item.getThread().getCover_img() != null && !item.getThread().getCover_img().isEmpty()) {
                tvComments.setVisibility(View.GONE);
                ivBg.setVisibility(View.VISIBLE);
                ImageLoader.loadImageThumbnail(item.getThread().getCover_img(), ivBg, R.drawable.ic_clzg_default_image, 5);
            } else {
                tvComments.setVisibility(View.VISIBLE);
                ivBg.setVisibility(View.GONE);
                tvComments.setText(item.getThread().getSubject());
            }
        } else {
            if (item.getThread().getSubject() != null && !item.getThread().getSubject().isEmpty()) {
                tvComments.setVisibility(View.VISIBLE);
                ivBg.setVisibility(View.GONE);
                tvComments.setText(item.getThread().getSubject());
            } else {
                tvComments.setVisibility(View.GONE);
                ivBg.setVisibility(View.VISIBLE);
                ImageLoader.loadImageThumbnail(item.getThread().getCover_img(), ivBg, R.drawable.ic_clzg_default_image, 5);
            }


        }
        if (ivCommentPic.getVisibility() == View.VISIBLE) {
            // One preview is built for each picture URL, each carrying the item's user as author.
            // The viewer opens at index 0. The cast needs getPic_list() to return an ArrayList.
            ivCommentPic.setOnClickListener(view -> {
                if (item.getComment() != null) {
                    ArrayUtil.isEmpty(item.getComment().getPic_list());
                }
                ArrayList<String> pic_lists = (ArrayList<String>) item.getComment().getPic_list();
                ArrayList<MediaPreview> list = new ArrayList<>();
                for (String url : pic_lists) {
                    ImagePreview preview = new ImagePreview(url, null);
                    MemberModel authorModel = new MemberModel();
                    authorModel.setMember_nickname(item.getUser().getNickname());
                    authorModel.setAvatar(item.getUser().getAvatar());
                    authorModel.setIdentification_info(item.getUser().getIs_identification());
                    authorModel.setIdentification_type(item.getUser().getAuth_type());
                    preview.setAuthorModel(authorModel);
                    list.add(preview);
                }
                itemView.getContext().startActivity(PicturesActivity.newIntent(itemView.getContext(), list, 0));
            });
        }
        if (item != null && item.getUser() != null && item.getUser().getAvatar() != null) {
            // The placeholder passed is the auth badge chosen from the user's identification flag
            // and auth type.
            ImageLoader.loadAvatarImage(item.getUser().getAvatar(), ivUserHead, MemberModel.getAuthIcon(item.getUser().getIs_identification(), item.getUser().getAuth_type()));

        }
        if (item != null && item.getUser() != null && item.getUser().getNickname() != null) {
            // The nickname is escaped before it is wrapped in the font tag, so characters like <
            // or & in a name show literally in the link colour.
            tvUserName.setText(Html.fromHtml("<font color='#1c4776'>" + Html.escapeHtml(item.getUser().getNickname()) + "</font>"));
        }
        // Types that can be answered get "  回复" after the time and a clickable comment area; other
        // types get only the time.
        if (item.getDoing_type() == DOINGTYPECOMMENT || item.getDoing_type() == DOINGTYPEH || item.getDoing_type() == ATTYPE) {
            tvTime.setText(TimeUtil.getTimeStr(item.getCreate_time()) + "  回复");
            llComment.setClickable(true);
        } else {
            tvTime.setText(TimeUtil.getTimeStr(item.getCreate_time()));
            llComment.setClickable(false);
        }
    }

    /**
     * The cast requires the row to be hosted by CommentNewsListActiivty. The fragment is shown
     * before its data is set. The presenter is set last, even when the item has no comment.
     */
    private void setTvComment(CommentZanModel commentModel) {
        CommentNewsListActiivty activity = (CommentNewsListActiivty) itemView.getContext();
        SendCommentFragment mCommentFragment = activity.getmCommentFragment();
        mCommentFragment.show(activity.getSupportFragmentManager());
        CommentZanModel.Comment comment = commentModel.getComment();
        if (comment != null) {
            // The anonymous parent model parses the string cid as its id, so a non-numeric cid
            // throws NumberFormatException. It uses pid as the parent, and setId is ignored.
            BaseCommentModel commentParentModel = new BaseCommentModel() {
                @Override
                public long getId() {
                    return Long.parseLong(comment.getCid());
                }

                @Override
                public long getParentId() {
                    return comment.getPid();
                }

                @Override
                public void setId(long id) {

                }
            };
            // Only the nickname is copied into the reply target member.
            MemberModel member = new MemberModel();
            member.setMember_nickname(commentModel.getUser().getNickname());
            commentParentModel.setMember(member);
            mCommentFragment.setData(Long.valueOf(comment.getTid()), commentParentModel);
        }
        mCommentFragment.setPresenter(activity.getmPresenter());
    }
}
