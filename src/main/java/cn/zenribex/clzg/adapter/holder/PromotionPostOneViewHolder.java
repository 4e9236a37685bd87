/*
 * Binds one post from a RecyclerView adapter into a promotion-style list row. The row shows a
 * cover thumbnail, a title with an optional pinned icon and a horizontal label list, plus a
 * read/share/comment/like bar when the post's show-button flag is 1. The constructor looks up the
 * views and sets up the label list once. onBind fills the views for each item and attaches click
 * handlers that record analytics events, forward to the comment listener and change the bound
 * MainPostModel in place. The share button goes through showShareDialog, which hands an AspectJ
 * join point to FastClickAspect. Its closure calls showShareDialogImpl, which needs setmActivity
 * to have been called first.
 */
package cn.zenribex.clzg.adapter.holder;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PostAdapter;
import cn.zenribex.clzg.adapter.PromotionsLabelAdapter;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.ui.forum.PostDetailActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.ImageCenterSpan;
import cn.zenribex.clzg.widget.LikeViewOpt;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.adapter.WrapperRecyclerViewAdapter;
import cn.zenribex.common.aop.CheckFastClick;
import cn.zenribex.common.aop.FastClickAspect;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.config.GlobalData;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import top.androidman.SuperButton;

/**
 * 活动样式的日志
 */
public class PromotionPostOneViewHolder extends BaseViewHolder {
    /**
     * Cached CheckFastClick annotation of showShareDialog; it is looked up by reflection on the
     * first share tap and reused on later taps.
     */
    private static Annotation showShareDialogAnnotation;
    /**
     * Static join point for the execution of showShareDialog(MainPostModel, int); it is built once
     * in the static block below and passed to Factory.makeJP on every share tap.
     */
    private static JoinPoint.StaticPart showShareDialogJoinPoint;

    // AspectJ 织入的 showShareDialog 连接点
    static {
        Factory factory = new Factory("PromotionPostOneViewHolder.java", PromotionPostOneViewHolder.class);
        showShareDialogJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showShareDialog",
                        "cn.zenribex.clzg.adapter.holder.PromotionPostOneViewHolder", "cn.zenribex.clzg.model.MainPostModel:int",
                        "postModel:position", "", "void"), 299);
    }

    /**
     * Receives comment, like and share callbacks with the adapter and a position; every handler
     * checks it for null, so leaving it unset only turns forwarding off.
     */
    MinePostViewHolder.OnCommentClickListener commentClickListener;
    /**
     * Host activity whose support fragment manager shows the share dialog; showShareDialogImpl
     * uses it without a null check.
     */
    private FragmentActivity mActivity;

    public void setCommentClickListener(MinePostViewHolder.OnCommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    public void setmActivity(FragmentActivity activity) {
        this.mActivity = activity;
    }

    ImageView ivCover;
    TextView tvNickname;
    TextView tvDate;
    TextView tvTitle;
    TextView tvContent;
    TextView tvReadNum;
    TextView tvCommentNum;
    TextView tvFavorNum;
    View ivVideo;
    View ivAudio;
    private View layoutCSZ;
    private SuperButton btnZan;
    private SuperButton btnShare;
    private SuperButton btnComment;
    private LinearLayout llLike;
    private LikeViewOpt likeView;
    private TextView tvAuthor;
    private TextView tvLikenum;
    /**
     * Horizontal label list; its adapter is created once in the constructor with null data and
     * refilled on every bind.
     */
    public WrapperRecyclerView rvLabel1;

    public PromotionPostOneViewHolder(View view) {
        super(view);

        ivCover = view.findViewById(R.id.iv_cover);
        tvNickname = view.findViewById(R.id.tv_nickname);
        tvDate = view.findViewById(R.id.tv_date);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        tvReadNum = view.findViewById(R.id.tv_read_num);
        tvCommentNum = view.findViewById(R.id.tv_comment_num);
        tvFavorNum = view.findViewById(R.id.tv_favor_num);
        ivVideo = view.findViewById(R.id.iv_video);
        ivAudio = view.findViewById(R.id.iv_audio);
        layoutCSZ = view.findViewById(R.id.layout_scz);
        btnZan = view.findViewById(R.id.btn_zan);
        btnShare = view.findViewById(R.id.btn_share);
        btnComment = view.findViewById(R.id.btn_comment);
        llLike = view.findViewById(R.id.ll_zan);
        likeView = view.findViewById(R.id.lv_set);
        tvAuthor = view.findViewById(R.id.tv_authorscz);
        tvLikenum = view.findViewById(R.id.tv_like_num);
        rvLabel1 = view.findViewById(R.id.rv_label1);
        //关闭嵌套滚动
        rvLabel1.setNestedScrollingEnabled(false);
        rvLabel1.addItemDecoration(new DividerItemDecoration(12, false));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLabel1.setLayoutManager(layoutManager);
        // onBind fetches this same adapter through getAdapter() and only swaps its data, so it
        // must be installed before any bind.
        rvLabel1.setAdapter(new PromotionsLabelAdapter(getContext(), null));

        // Resolves the item from getAdapterPosition at tap time, so it follows the row after
        // moves; taps do nothing until onBind has stored mAdapter.
        tvCommentNum.setOnClickListener(v -> {
            if (mAdapter != null) {
                MainPostModel item = (MainPostModel) mAdapter.getItem(getAdapterPosition());
                getContext().startActivity(PostDetailActivity.newIntentNew(getContext(), item.getId(), true));
            }
        });
        // Forwards the favor-count tap with the current adapter position, but only when a
        // PostAdapter listener has been set.
        tvFavorNum.setOnClickListener(v -> {
            if (onClickListener != null)
                onClickListener.onClick(v, getAdapterPosition());
        });
    }
    /**
     * Adapter from the latest onBind; the constructor's click handlers and the share callback use
     * it to resolve items and report events.
     */
    BaseRecyclerAdapter mAdapter;

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        // Stored first so the handlers created in the constructor and the share dialog callback
        // can reach the adapter.
        this.mAdapter = adapter;
        final MainPostModel item = (MainPostModel) adapter.getItem(position);
        tvNickname.setText(item.getSns());
        // Content text is hidden on every bind but keeps its layout space, because it is set to
        // INVISIBLE rather than GONE.
        tvContent.setVisibility(View.INVISIBLE);

        ivVideo.setVisibility(item.getHasVideo() ? View.VISIBLE : View.GONE);
        ivAudio.setVisibility(item.getHasAudio() ? View.VISIBLE : View.GONE);

        item.getAuthor();

        // Cover choice: when cover_img is empty, the first pic_list entry is shown, and with no
        // pictures either the cover is hidden. When cover_img is set, the 4x3 variant from
        // getConver_img4X3 is loaded rather than cover_img itself. E.g. empty cover_img and
        // pic_list [a, b] loads a.
        if (TextUtils.isEmpty(item.getCover_img())) {
            if (!ArrayUtil.isEmpty(item.getPic_list())) {
                ivCover.setVisibility(View.VISIBLE);
                ImageLoader.loadImageThumbnail(item.getPic_list().get(0), ivCover,
                        R.drawable.ic_clzg_default_image, 12);
            } else {
                ivCover.setVisibility(View.GONE);
            }
        } else {
            ivCover.setVisibility(View.VISIBLE);
            ImageLoader.loadImageThumbnail(item.getConver_img4X3(), ivCover,
                    R.drawable.ic_clzg_default_image, 12);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // For pinned posts, the whole post_top string (0 to length) is covered by an
        // ImageCenterSpan of ic_post_stick_top and followed by a space. The title then reads icon,
        // space, subject, and a null subject leaves only the icon.
        if (item.isStickTop()) {
            SpannableString span = new SpannableString(getContext().getString(R.string.post_top));
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_post_stick_top);
            ImageCenterSpan imageSpan = new ImageCenterSpan(drawable);
            span.setSpan(imageSpan, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(span).append(" ");
        }
        builder.append(item.getSubject() == null ? "" : item.getSubject());
        tvTitle.setText(builder);

        // Label data is replaced on each bind and the list is hidden when the adapter reports zero
        // items, so a recycled row never keeps the previous post's labels.
        WrapperRecyclerViewAdapter labelAdapter = rvLabel1.getAdapter();
        labelAdapter.setData(item.getLabels());
        rvLabel1.setVisibility(labelAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        // Segmentation map shared by the three analytics events below; it is filled once per bind
        // and captured by the click handlers.
        final Map segmentation = CountlyConstants.getDummyMap();
        segmentation.put("open_type", item.getOpen_type_var());
        segmentation.put("open_type_var", item.getOpen_type_id());
        // Flag 1 hides the nickname and shows the bar, with the comment button aligned to the
        // parent's right. Any other value shows the nickname and hides the bar, leaving the bar's
        // texts from an earlier bind as they were.
        if (item.getShowBtn() == 1) {
            tvNickname.setVisibility(View.GONE);
            layoutCSZ.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnComment.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            btnComment.setLayoutParams(params);
            btnShare.setDrawableLeft(getContext().getResources().getDrawable(R.drawable.ic_clzg_pl_share));
            btnComment.setDrawableLeft(getContext().getResources().getDrawable(R.drawable.ic_clzg_pl_comment));

            // Restores the like state from the model without animation, since this is a bind and
            // not a user tap.
            likeView.setCheckedWithoutAnimator(item.getHas_like() == 1);
            tvAuthor.setText("阅读 " + item.getViews());

            // Zero counts show as empty text rather than 0; e.g. 0 shares gives an empty label and
            // 7 shares gives 7.
            btnShare.setText(item.getShares() == 0 ? "" : item.getShares() + "");
            btnComment.setText(item.getReplies() == 0 ? "" : item.getReplies() + "");
            tvLikenum.setText(item.getLikes() == 0 ? "" : item.getLikes() + "");

        } else {
            tvNickname.setVisibility(View.VISIBLE);
            layoutCSZ.setVisibility(View.GONE);

        }

        // Listeners are replaced on each bind and capture this bind's item and position.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share event is recorded before the dialog flow starts, so it is logged even
                // when showShareDialogImpl refuses a draft.
                CountlyConstants.recordEvent("clzg_list_share", segmentation, 1);
                showShareDialog(item, position);
            }
        });

        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CountlyConstants.recordEvent("clzg_list_comment", segmentation, 1);
                if (commentClickListener != null && mAdapter != null) {
                    commentClickListener.OnComment(mAdapter, position);

                }
            }
        });
        // Like toggle on the bar: it notifies the listener, flips has_like, adjusts likes locally
        // and updates only the like views without a rebind. E.g. likes 5 and has_like 0 becomes
        // likes 6 and has_like 1, showing 6 in the liked color; a second tap returns to 5 in gray.
        llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CountlyConstants.recordEvent("clzg_list_like", segmentation, 1);
                if (commentClickListener != null && mAdapter != null) {
                    commentClickListener.OnLike(mAdapter, position);
                }
                int likenum = item.getLikes();
                if (item.getHas_like()==1) {
                    item.setLikes(likenum-1);
                    item.setHas_like(0);
                    likeView.setChecked(false);

                } else {
                    item.setLikes(likenum+1);
                    item.setHas_like(1);
                    likeView.setChecked(true);
                }
                tvLikenum.setText(item.getLikes() == 0 ? "" : item.getLikes() + "");
                tvLikenum.setTextColor(item.getHas_like()==1?getContext().getResources().getColor(R.color.liked_pl_btn_color):getContext().getResources().getColor(R.color.text_gray3));
            }
        });
        // Second like path: it does the same local toggle, but records no analytics event. It then
        // redraws the row through notifyItemChanged, so onBind recomputes every view from the
        // changed item.
        btnZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commentClickListener != null && mAdapter != null) {
                    commentClickListener.OnLike(mAdapter, getAdapterPosition());

                }
                int likenum = item.getLikes();
                if (item.getHas_like()== 1) {
                    item.setLikes(likenum-1);
                    item.setHas_like(0);

                } else {
                    item.setLikes(likenum+1);
                    item.setHas_like(1);
                }

                adapter.notifyItemChanged(position);

            }
        });


    }

    /**
     * Listener for taps on the favor count; while it is null, those taps are ignored.
     */
    private PostAdapter.OnClickListener onClickListener;

    public void setOnClickListener(PostAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * Share entry point. It packs this holder, the model, the boxed position and a new join point
     * into a ShareDialogClosure. It hands that closure, with the method's CheckFastClick
     * annotation, to FastClickAspect.checkFastClickMethod; the dialog itself is built in
     * showShareDialogImpl when the closure runs.
     */
    @CheckFastClick
    private void showShareDialog(MainPostModel model, int position) {
        try {
            FastClickAspect aspect = FastClickAspect.aspectOf();
            ProceedingJoinPoint point = new ShareDialogClosure(new Object[]{
                    this, model, Conversions.intObject(position), Factory.makeJP(showShareDialogJoinPoint, this, this, model, Conversions.intObject(position))
            }).linkClosureAndJoinPoint(69648);
            Annotation annotation = showShareDialogAnnotation;
            Annotation annotation2 = annotation;
            // The reflective lookup runs only while the cache is empty; later taps reuse the
            // stored annotation.
            if (annotation == null) {
                annotation2 = PromotionPostOneViewHolder.class.getDeclaredMethod("showShareDialog", new Class[]{MainPostModel.class, Integer.TYPE}).getAnnotation(CheckFastClick.class);
                showShareDialogAnnotation = annotation2;
            }
            aspect.checkFastClickMethod(point, (CheckFastClick) annotation2);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    /**
     * 分享站内链接
     *
     * @param model
     */
    static final void showShareDialogImpl(PromotionPostOneViewHolder holder, MainPostModel model, int position, JoinPoint point) {
        // Status 4 stops here with an error toast, so no share model or dialog is built.
        if (model.getStatus() == 4) {
            ToastUtils.showErrorToast(holder.getContext(), "草稿不能分享哦");
            return;
        }
        // The share model takes its cover image, abstract and subject from the post; its URL is
        // GlobalData.URL_SHARE_ARTICLE formatted with the post id.
        ClzgShareDialog.ShareModel shareModel = new ClzgShareDialog.ShareModel();
        shareModel.setImageUrl(model.getCover_img());
        shareModel.setText(model.getAbsract());
        shareModel.setTitle(model.getSubject());

        shareModel.setUrl(String.format(GlobalData.URL_SHARE_ARTICLE, model.getId()));
        // The open-type fields are copied only for ids 411 and 412. open_type_var must then parse
        // as an int, or Integer.parseInt throws, and showShareDialog's catch rethrows the
        // exception.
        if (model.getOpen_type_id() == 411 || model.getOpen_type_id() == 412) {
            shareModel.setOpen_type(model.getOpen_type_id());
            shareModel.setOpen_type_var(Integer.parseInt(model.getOpen_type_var()));
        }
        ClzgShareDialog dialog = ClzgShareDialog.newInstance(shareModel);

        // One-element preview list whose image path is cover_img when set, otherwise the first
        // pic_list entry, otherwise left unset.
        ArrayList<MediaPreview> list = new ArrayList<>();
        ImagePreview preview = new ImagePreview();
        preview.setAuthorModel(model.getAuthor());
        if (!TextUtils.isEmpty(model.getCover_img()))
            preview.setPath(model.getCover_img());
        else if (!ArrayUtil.isEmpty(model.getPic_list())) {
            preview.setPath(model.getPic_list().get(0));
        } else {
            TextUtils.isEmpty(model.getVideoUrl());
        }
        preview.setRemark(model.getAbsract());
        preview.setOpenVar(model.getOpen_type_var());
        preview.setOpenId(model.getOpen_type_id() + "");
        preview.setTitle(model.getSubject());

        list.add(preview);
        dialog.setData(list, 0, 0);
        dialog.setOnShareClickListener(new ClzgShareDialog.OnShareClickListener() {
            @Override
            public void onClickRefresh() {
            }

            @Override
            public void onShareComplete() {
                // After a completed share, the listener gets the position captured when the row
                // was bound.
                if (holder.commentClickListener != null && holder.mAdapter != null) {
                    holder.commentClickListener.OnShare(holder.mAdapter, position);
                }
            }
        });
        // Shows the dialog at once through the activity given to setmActivity; a holder without
        // one fails here.
        dialog.showNow(holder.mActivity.getSupportFragmentManager(), null);
    }

    /**
     * Throws the given Throwable as the generic unchecked T, so checked exceptions pass without a
     * throws clause. The RuntimeException return type is never produced; it only lets callers
     * write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * AroundClosure whose state array holds the holder, the model, the boxed position and the join
     * point in that order, matching the array built in showShareDialog.
     */
    public static class ShareDialogClosure extends AroundClosure {
        public ShareDialogClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            // Reads the stored state instead of the args parameter and unboxes the position with
            // Conversions.intValue.
            Object[] state = this.state;
            PromotionPostOneViewHolder.showShareDialogImpl((PromotionPostOneViewHolder) state[0], (MainPostModel) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
            return null;
        }
    }
}
