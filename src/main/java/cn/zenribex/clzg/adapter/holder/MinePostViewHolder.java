/*
 * Binds one post row in a RecyclerView list and wires its click actions. `create` picks a layout
 * by view type, the constructor looks up the views and gives the label and picture strips empty
 * adapters, and `onBind` fills them from a `MainPostModel` and installs click listeners for
 * delete, share, comment and like. Callers should set the item click listener, the listeners and
 * the activity before binding or clicking, because `onBind` installs the item click only when a
 * listener is already set, and the share dialog is shown through the activity. The adapter
 * captured in `onBind` is shared state that every callback checks before reporting to a listener.
 */
package cn.zenribex.clzg.adapter.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MinePostAdapter;
import cn.zenribex.clzg.adapter.PostPicturesAdapter;
import cn.zenribex.clzg.adapter.PromotionsLabelAdapter;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.presenter.forum.PraisePresenter;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.widget.LikeViewOpt;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.adapter.WrapperRecyclerViewAdapter;
import cn.zenribex.common.aop.CheckFastClick;
import cn.zenribex.common.dialog.ClosePostItemDialog;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.config.GlobalData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.x;

import top.androidman.SuperButton;

/**
 * A single holder class serves several view types; `getItemViewType()` and the model's `show_type`
 * decide how the row looks.
 */
public class MinePostViewHolder extends BaseViewHolder {

    public TextView tvLabel;
    public TextView tvTitle;
    public WrapperRecyclerView rvPictures;
    public TextView tvAuthor;
    public TextView tvSns;
    public TextView tvDate;
    /**
     * Both label strips receive the same label list in `onBind`.
     */
    public WrapperRecyclerView rvLabel;
    public WrapperRecyclerView rvLabel1;
    public TextView tvStatus;

    /**
     * When this listener and `mAdapter` are both set, a delete click goes to it instead of opening
     * the confirmation dialog.
     */
    private OnChildViewClickListener mListener;
    public ImageView ivDelete;
    /**
     * When true, the delete icons show regardless of the post's interest value; it only takes
     * effect at the next `onBind`.
     */
    private boolean isDeleteEnable;
    /**
     * Captured on each bind so the click listeners can look up indexes and report to listeners
     * with the current adapter.
     */
    BaseRecyclerAdapter mAdapter;
    private MinePostAdapter.OnItemClickListener onItemClickListener;

    /**
     * `showShareDialog` shows its dialog through this activity's fragment manager, so it must be
     * set before a share click.
     */
    private FragmentActivity mActivity;
    private ImageView ivTag;

    public void setOnItemClickListener(MinePostAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setmActivity(FragmentActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Both layouts chosen by `create` must contain every id looked up here. `tvAuthor` and
     * `tvAuthors` are bound to the same view id. The strip adapters start with null data and are
     * filled in `onBind`.
     */
    public MinePostViewHolder(View view) {
        super(view);
        this.tvTitle = (TextView) view.findViewById(R.id.tv_title);
        this.rvPictures = (WrapperRecyclerView) view.findViewById(R.id.rv_pictures);
        this.tvAuthor = (TextView) view.findViewById(R.id.tv_authorscz);
        this.tvSns = (TextView) view.findViewById(R.id.tv_sns);
        this.tvDate = (TextView) view.findViewById(R.id.tv_date);
        this.rvLabel = (WrapperRecyclerView) view.findViewById(R.id.rv_label);
        this.rvLabel1 = (WrapperRecyclerView) view.findViewById(R.id.rv_label1);
        this.tvStatus = (TextView) view.findViewById(R.id.tv_status);
        this.ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
        ivTag = (ImageView) view.findViewById(R.id.iv_tag);

        rvLabel.setNestedScrollingEnabled(false);
        rvPictures.setTouchEnable(false);
        rvLabel.addItemDecoration(new DividerItemDecoration(12, false));
        rvLabel.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvLabel.setAdapter(new PromotionsLabelAdapter(getContext(), null));
        rvLabel1.setNestedScrollingEnabled(false);
        rvLabel1.addItemDecoration(new DividerItemDecoration(12, false));
        rvLabel1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvLabel1.setAdapter(new PromotionsLabelAdapter(getContext(), null));
        rvPictures.setNestedScrollingEnabled(false);
        // The grid starts at three columns; `setPicture` changes the span per post.
        rvPictures.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvPictures.setAdapter(new PostPicturesAdapter(getContext(), null));
        rvPictures.setTouchEnable(false);
        // `onBind` shows either this summary block or the action-button block, depending on the
        // post's `showBtn` value.
        layoutSummary = view.findViewById(R.id.layout_summary);

        layoutCSZ = view.findViewById(R.id.layout_scz);
        btnZan = (SuperButton) view.findViewById(R.id.btn_zan);
        btnShare = (SuperButton) view.findViewById(R.id.btn_share);
        btnComment = (SuperButton) view.findViewById(R.id.btn_comment);
        ivSCZDelete = (ImageView) view.findViewById(R.id.iv_scz_delete);
        llLike = (LinearLayout) view.findViewById(R.id.ll_zan);
        likeView = (LikeViewOpt) view.findViewById(R.id.lv_set);
        tvAuthors = (TextView) view.findViewById(R.id.tv_authorscz);
        tvLikenum = (TextView) view.findViewById(R.id.tv_like_num);

    }


    /**
     * Only stores the flag; rows already bound keep their delete icon state until they are bound
     * again.
     */
    public void setDeleteEnable(boolean deleteEnable) {
        if (isDeleteEnable != deleteEnable) {
            this.isDeleteEnable = deleteEnable;
        }
    }


    /**
     * Fills the row for the item at `position` and replaces the click listeners on its children,
     * so a reused holder never keeps a previous item's actions.
     */
    @Override
    public void onBind(final BaseRecyclerAdapter adapter, final int position) {
        super.onBind(adapter, position);

        // The item click is installed only if a listener was set before this bind.
        if (onItemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(adapter, position, getItemViewType(), itemView);
                }
            });
        }
        mAdapter = adapter;

        final MainPostModel item = (MainPostModel) adapter.getItem(position);
        // Shown only when deletion is enabled or interest is 0, and `showBtn` is not 1. For
        // example, `isDeleteEnable` false, interest 0 and `showBtn` 1 hides this icon, while
        // `ivSCZDelete` below is shown.
        ivDelete.setVisibility(isDeleteEnable || item.getInterest() == 0 ? item.getShowBtn() != 1 ? View.VISIBLE : View.GONE : View.GONE);
        ivSCZDelete.setVisibility(isDeleteEnable || item.getInterest() == 0 ? View.VISIBLE : View.GONE);

        tvAuthor.setVisibility(View.GONE);
        tvTitle.setText(item.getSubject());
        tvSns.setText(item.getSns());

        // The marker image is loaded with xUtils only when a URL is present; otherwise the tag
        // view is hidden.
        ivTag.setVisibility(TextUtils.isEmpty(item.getMarkerImg()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.getMarkerImg())) {
            x.image().bind(ivTag, item.getMarkerImg());
        }


        // The visibility of the label strip follows the item count after the new labels are set.
        WrapperRecyclerViewAdapter adapter1 = rvLabel.getAdapter();
        adapter1.setData(item.getLabels());
        rvLabel.setVisibility(adapter1.getItemCount() == 0 ? View.GONE : View.VISIBLE);

        rvLabel1.getAdapter().setData(item.getLabels());
        rvLabel1.setVisibility(adapter1.getItemCount() == 0 ? View.GONE : View.VISIBLE);

        this.setPicture(rvPictures, item.getShow_type(), item.getPic_list(), item.getPic_nums(), item.getHasVideo(), item.getHasAudio(), item.getOfficialReply());
        // View type 103 is the right-image layout; there the sns text is cut to one line with an
        // ellipsis.
        if (getItemViewType() == 103) {
            tvSns.setMaxEms(12);
            tvSns.setMaxLines(1);
            tvSns.setEllipsize(TextUtils.TruncateAt.END);
        }
        tvStatus.setText(item.getStatusText());
        // `Color.parseColor` throws on a malformed string. The empty catch then leaves whatever
        // color the reused view last had.
        try {
            tvStatus.setTextColor(StringUtils.isNullOrEmpty(item.getStatusTextColor())
                    ? ContextCompat.getColor(getContext(), android.R.color.black) :
                    Color.parseColor(item.getStatusTextColor()));
        } catch (Exception ignore) {
        }
        // Read posts get a grey title and unread posts a black one.
        if (item.isRead()) {
            tvTitle.setTextColor(Color.parseColor("#b0b0b0"));
        } else {
            tvTitle.setTextColor(Color.parseColor("#000000"));
        }

        // Captured by every click listener below and sent with each analytics event.
        final Map segmentation = CountlyConstants.getDummyMap();
        segmentation.put("open_type", item.getOpen_type_var());
        segmentation.put("open_type_var", item.getOpen_type_id());
        // If a delete listener and adapter are set, the holder defers to it with the item's current
        // index in the adapter; otherwise it asks for confirmation and removes the item at its
        // current index.
        ivDelete.setOnClickListener(view -> {
            CountlyConstants.recordEvent("clzg_list_hate", segmentation, 1);
            if (mListener != null && mAdapter != null) {
                mListener.onDeleteClick(mAdapter, mAdapter.indexOf(item));
            } else {
                ClosePostItemDialog dialog = new ClosePostItemDialog(getContext());
                dialog.show(() -> {
                    // The index is looked up at confirm time because the item's position may have
                    // moved since this bind.
                    int index = adapter.indexOf(item);
                    adapter.remove(index);
                    adapter.notifyItemChanged(index);
                    // After removal, the post's open type values are passed to `setMask` on a new
                    // `PraisePresenter` built with null.
                    new PraisePresenter(null).setMask(item.getOpen_type_var(), item.getOpen_type_id());
                });
            }
        });
        // Same behaviour as `ivDelete`, for the delete icon inside the action-button block.
        ivSCZDelete.setOnClickListener(view -> {
            CountlyConstants.recordEvent("clzg_list_hate", segmentation, 1);
            if (mListener != null && mAdapter != null) {
                mListener.onDeleteClick(mAdapter, mAdapter.indexOf(item));
            } else {
                ClosePostItemDialog dialog = new ClosePostItemDialog(getContext());
                dialog.show(() -> {
                    int index = adapter.indexOf(item);
                    adapter.remove(index);
                    adapter.notifyItemChanged(index);
                    new PraisePresenter(null).setMask(item.getOpen_type_var(), item.getOpen_type_id());
                });
            }
        });


        // When `showBtn` is 1, the row shows the share, comment and like bar instead of the
        // summary block.
        if (item.getShowBtn() == 1) {
            layoutCSZ.setVisibility(View.VISIBLE);
            layoutSummary.setVisibility(View.GONE);
            // Without a delete icon, the comment button is aligned to the parent's right edge.
            if (!(isDeleteEnable || item.getInterest() == 0)) {
                RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) btnComment.getLayoutParams();
                rllp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                btnComment.setLayoutParams(rllp);
            }
            btnShare.setDrawableLeft(getContext().getResources().getDrawable(R.drawable.ic_clzg_pl_share));
            btnComment.setDrawableLeft(getContext().getResources().getDrawable(R.drawable.ic_clzg_pl_comment));
            // Restores the like state without animation, so rebinding does not replay it.
            this.likeView.setCheckedWithoutAnimator(item.getHas_like() == 1 ? true : false);

            tvAuthor.setText("阅读 " + item.getViews());
            // Counts of zero show as empty text rather than "0".
            btnShare.setText(item.getShares() == 0 ? "" : item.getShares() + "");
            btnComment.setText(item.getReplies() == 0 ? "" : item.getReplies() + "");
            tvLikenum.setText(item.getLikes() == 0 ? "" : item.getLikes() + "");
        } else {
            layoutCSZ.setVisibility(View.GONE);
            layoutSummary.setVisibility(View.VISIBLE);


        }
        btnShare.
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CountlyConstants.recordEvent("clzg_list_share", segmentation, 1);
                        showShareDialog(item, position);
                    }
                });
        btnComment.
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CountlyConstants.recordEvent("clzg_list_comment", segmentation, 1);
                        // Reports the position captured at bind time, not the current adapter
                        // position.
                        if (commentClickListener != null && mAdapter != null) {
                            commentClickListener.OnComment(mAdapter, position);
                        }
                    }
                });

        // Reports the like, then flips the like state in the model and updates the views in place
        // without rebinding. For example, 5 likes with `has_like` 1 become 4 likes with `has_like`
        // 0, the heart unchecked and grey text; 1 like undone shows empty text.
        llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountlyConstants.recordEvent("clzg_list_like", segmentation, 1);
                if (commentClickListener != null && mAdapter != null) {
                    commentClickListener.OnLike(mAdapter, position);
                }
                int like = item.getLikes();
                if (item.getHas_like() == 1) {
                    item.setLikes(like - 1);
                    item.setHas_like(0);
                    likeView.setChecked(false);
                } else {
                    item.setLikes(like + 1);
                    item.setHas_like(1);
                    likeView.setChecked(true);
                }
                tvLikenum.setText(item.getLikes() == 0 ? "" :
                        item.getLikes() + "");
                tvLikenum.setTextColor(item.getHas_like() == 1 ? MinePostViewHolder.this.getContext().getResources().getColor(R.color.liked_pl_btn_color) : MinePostViewHolder.this.getContext().getResources().getColor(R.color.text_gray3));
            }
        });

        // Unlike `llLike`, this reports `getAdapterPosition()` and then refreshes the row through
        // `notifyItemChanged(position)`, so the new count is drawn by `onBind`.
        btnZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentClickListener != null && mAdapter != null) {
                    commentClickListener.OnLike(mAdapter, getAdapterPosition());
                }
                int like = item.getLikes();
                if (item.getHas_like() == 1) {
                    item.setLikes(like - 1);
                    item.setHas_like(0);
                } else {
                    item.setLikes(like + 1);
                    item.setHas_like(1);
                }
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Views of the action-button block, looked up in the constructor.
     */
    private View layoutSummary;
    private View layoutCSZ;
    private SuperButton btnZan, btnShare, btnComment;
    private ImageView ivSCZDelete;
    private TextView tvAuthors;
    private LinearLayout llLike;
    private LikeViewOpt likeView;
    private TextView tvLikenum;

    ///分享
    @CheckFastClick
    private void showShareDialog(MainPostModel model, int position) {
        if (model.getStatus() == 4) {
            ToastUtils.showErrorToast((getContext()), "草稿不能分享哦");
            return;
        }
        ClzgShareDialog.ShareModel shareModel = new ClzgShareDialog.ShareModel();
        shareModel.setImageUrl(model.getCover_img());
        shareModel.setText(model.getAbsract());
        shareModel.setTitle(model.getSubject());
        shareModel.setUrl(String.format(GlobalData.URL_SHARE_ARTICLE, model.getId()));
        if (model.getOpen_type_id() == 411 || model.getOpen_type_id() == 412) {
            shareModel.setOpen_type(model.getOpen_type_id());
            shareModel.setOpen_type_var(Integer.parseInt(model.getOpen_type_var()));
        }
        ClzgShareDialog dialog = ClzgShareDialog.newInstance(shareModel);
        ArrayList<MediaPreview> listPreview = new ArrayList<>();
        ImagePreview imagePreview = new ImagePreview();
        imagePreview.setAuthorModel(model.getAuthor());
        if (!TextUtils.isEmpty(model.getCover_img())) {
            imagePreview.setPath(model.getCover_img());
        } else if (!ArrayUtil.isEmpty(model.getPic_list())) {
            imagePreview.setPath(model.getPic_list().get(0));
        } else if (!TextUtils.isEmpty(model.getVideoUrl())) {

        }

        imagePreview.setRemark(model.getAbsract());
        imagePreview.setOpenVar(model.getOpen_type_var());
        imagePreview.setOpenId("" + model.getOpen_type_id());
        imagePreview.setTitle(model.getSubject());
        listPreview.add(imagePreview);
        dialog.setData(listPreview, 0, 0);
        dialog.setOnShareClickListener(new ClzgShareDialog.OnShareClickListener() {
            @Override
            public void onClickRefresh() {

            }

            @Override
            public void onShareComplete() {
                // Reports the share only once the dialog signals completion, using the bind-time
                // position.
                if (commentClickListener != null && mAdapter != null) {
                    commentClickListener.OnShare(mAdapter, position);
                }
            }
        });
        dialog.showNow(mActivity.getSupportFragmentManager(), null);
    }

    /**
     * Routes delete clicks to this listener instead of the built-in confirmation dialog.
     */
    public void setOnChildViewClickListener(OnChildViewClickListener listener) {
        this.mListener = listener;
    }

    public void setCommentClickListener(OnCommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    OnCommentClickListener commentClickListener;

    /**
     * Callbacks receive the adapter captured in `onBind` and an item position.
     */
    public interface OnCommentClickListener {
        void OnComment(BaseRecyclerAdapter adapter, int itemPosition);

        void OnLike(BaseRecyclerAdapter adapter, int itemPosition);

        void OnShare(BaseRecyclerAdapter adapter, int itemPosition);
    }

    public interface OnChildViewClickListener {
        void onDeleteClick(BaseRecyclerAdapter adapter, int itemPosition);
    }

    /**
     * Sets the grid span and picture count from `show_type`. Types 101 and 103 use one column and
     * one picture, and a list of exactly two loses its second entry; for example, [a, b] becomes
     * [a], while [a, b, c] is kept. Type 102 sets the count to 0 and hides the grid. Types 104 and
     * 105 use three columns and `pic_nums` pictures. Any other type uses one column and keeps the
     * previous picture count.
     */
    private void setPicture(WrapperRecyclerView recyclerView, int show_type, List<String> pic_list,
                            int pic_nums, boolean hasVideo, boolean hasAudio, String officialReply) {

        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        PostPicturesAdapter adapter = (PostPicturesAdapter) recyclerView.getAdapter().getWrapperAdapter();
        int spanCount;
        switch (show_type) {
            case 101:
                spanCount = 1;
                adapter.setPictureCount(1);
                // 一张大图
                if (!ArrayUtil.isEmpty(pic_list) && pic_list.size() == 2) {
                    pic_list.remove(1);
                }
                break;
            case 102:
                spanCount = 1;
                adapter.setPictureCount(0);

                break;
            case 103:
                spanCount = 1;
                adapter.setPictureCount(1);
                // 一张大图
                if (!ArrayUtil.isEmpty(pic_list) && pic_list.size() == 2) {
                    pic_list.remove(1);
                }
                break;
            case 104:
            case 105:
                // 三张图
                spanCount = 3;
                adapter.setPictureCount(pic_nums);
                break;
            default:
                spanCount = 1;
        }
        // The span is only reset when it differs, so rows that keep the same layout are not
        // re-laid out for it.
        if (spanCount != layoutManager.getSpanCount()) {
            layoutManager.setSpanCount(spanCount);
        }
        adapter.setVideo(hasVideo);
        adapter.setAudio(hasAudio);
        adapter.setShowType(show_type);
        adapter.setData(pic_list);
        adapter.setOfficialReply(officialReply);
        // Other types hide the grid when the adapter has no items; type 102 always hides it.
        if (show_type != 102) {
            recyclerView.setVisibility(adapter.getItemCount() <= 0 ? View.GONE : View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Types 104 and 105 use the bottom-image layout plus an extra decoration on the picture grid.
     * Type 103 uses the right-image layout, and any other type uses the bottom-image layout
     * without that decoration. The delete flag is applied before the first bind.
     */
    public static MinePostViewHolder create(final BaseRecyclerAdapter adapter, ViewGroup parent, final int viewType, boolean isDeleteEnable) {
        MinePostViewHolder viewHolder;
        switch (viewType) {
            case 104: // 3张图
            case 105:
                viewHolder = new MinePostViewHolder(adapter.inflate(R.layout.clzg_list_activity_post_bottom_image_item, parent));
                DividerItemDecoration itemDecoration = new DividerItemDecoration(12, false);
                viewHolder.rvPictures.addItemDecoration(itemDecoration);
                break;
            case 103:// 一张图
                viewHolder = new MinePostViewHolder(adapter.inflate(R.layout.clzg_list_activity_post_right_image_item, parent));
                break;
            default:
                viewHolder = new MinePostViewHolder(adapter.inflate(R.layout.clzg_list_activity_post_bottom_image_item, parent));
                break;
        }
        viewHolder.setDeleteEnable(isDeleteEnable);

        return viewHolder;
    }
}
