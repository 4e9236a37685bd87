/*
 * Binds one post from a list adapter into a card that shows the post's title, cover image, view
 * count and like count. The cover's height is picked from the adapter position, so neighbouring
 * cards get different heights. Tapping the card goes to the item listener. Tapping the more icon
 * goes through FastClickAspect, which may then call showShareDialog_aroundBody0 by way of
 * ShowShareDialogClosure to open a share dialog. That dialog needs mActivity to be set first, and
 * when sharing completes it reports back through commentClickListener using the adapter stored at
 * bind time.
 */
package cn.zenribex.clzg.adapter.holder;

import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MinePostAdapter;
import cn.zenribex.clzg.adapter.PostPicturesAdapter;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.aop.CheckFastClick;
import cn.zenribex.common.aop.FastClickAspect;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.config.GlobalData;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class MinePostVideoViewHolder extends BaseViewHolder {

    public ConstraintLayout constraintLayout;
    public TextView tvTitle, tvStatus;
    private TextView tvZan, tvViews;
    public WrapperRecyclerView rvPictures;
    public ImageView ivDelete;
    private ImageView ivMore, ivPic;//more
    /**
     * Set once through create; onBind only reads it, to decide whether to call getInterest.
     */
    private boolean isDeleteEnable;
    /**
     * Saved on each bind so the share-complete callback can pass the same adapter to
     * commentClickListener.
     */
    BaseRecyclerAdapter mAdapter;
    private MinePostViewHolder.OnChildViewClickListener mListener;
    MinePostViewHolder.OnCommentClickListener commentClickListener;

    private static MediaMetadataRetriever retriever;
    private MinePostAdapter.OnItemClickListener onItemClickListener;

    /**
     * Must be set before the more icon is tapped, because the share dialog is shown through this
     * activity's fragment manager.
     */
    private FragmentActivity mActivity;
    public void setmActivity(FragmentActivity activity) {
        this.mActivity = activity;
    }

    /**
     * 设置item点击组监听器
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(MinePostAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MinePostVideoViewHolder(View itemView) {
        super(itemView);
        constraintLayout = itemView.findViewById(R.id.content);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvViews = itemView.findViewById(R.id.tv_views);
        tvZan = itemView.findViewById(R.id.tv_zan);
        ivDelete = itemView.findViewById(R.id.iv_delete);
        ivMore = itemView.findViewById(R.id.iv_more);
        ivPic=itemView.findViewById(R.id.iv_picture);
        rvPictures = itemView.findViewById(R.id.rv_pictures);
        rvPictures.setNestedScrollingEnabled(false);
        rvPictures.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvPictures.setAdapter(new PostPicturesAdapter(getContext(), null));
        rvPictures.setTouchEnable(false);
    }

    /**
     * Returns early when the value is unchanged; otherwise it only stores the flag.
     */
    public void setDeleteEnable(boolean isDelele) {
        if (isDeleteEnable == isDelele) {
            return;
        }
        isDeleteEnable = isDelele;
    }

    @Override
    public void onBind(final BaseRecyclerAdapter adapter, final int position) {
        super.onBind(adapter, position);
        //设置item点击
        if (onItemClickListener != null)
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(adapter, position, getItemViewType(), itemView);
                }
            });
        // Stored so a later share callback can report against this adapter.
        mAdapter = adapter;
        final MainPostModel item = (MainPostModel) adapter.getItem(position);
        tvTitle.setText(item.getSubject());
        ViewGroup.LayoutParams layoutParams = ivPic.getLayoutParams();
        // Cycles through five heights by adapter position; for example, position 7 gives 7 % 5 =
        // 2, which sets 700. NO_POSITION (-1) gives -1 and falls to the 300 default.
        switch (getAdapterPosition()%5){
            case 0:
                layoutParams.height=500;
                break;
            case 1:
                layoutParams.height=600;
                break;
            case 2:
                layoutParams.height=700;
                break;
            case 3:
                layoutParams.height=450;
                break;
            case 4:
                layoutParams.height=660;
                break;
            default:
                layoutParams.height=300;
                break;
        }
        ivPic.setLayoutParams(layoutParams);
        // Image source falls back in order: cover image, then video preview image, then the video
        // URL itself.
        if (!StringUtils.isNullOrEmpty(item.getCover_img())) {
            ImageLoader.loadImage(item.getCover_img(), ivPic);
        }else {
            if (!StringUtils.isNullOrEmpty(item.getVideoPreviewImg())){
                ImageLoader.loadImage(item.getVideoPreviewImg(), ivPic);
            }else {
                ImageLoader.loadImage(item.getVideoUrl(), ivPic);
            }
        }

        if (!isDeleteEnable) {
            item.getInterest();
        }
        // Rebound on every bind so the dialog uses the current item and position, not those of a
        // recycled earlier item.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog(item, position);
            }
        });
        tvViews.setText(item.getViews() + " 观看");
        tvZan.setText(item.getLikes() + " 赞");
    }

    // Routes the call through FastClickAspect, which runs showShareDialog_aroundBody0 when the click is allowed
    @CheckFastClick
    private void showShareDialog(final MainPostModel model, final int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(showShareDialogJoinPoint, this, this, model, Conversions.intObject(position));
            FastClickAspect aspect = FastClickAspect.aspectOf();
            // Order is fixed: holder, model, boxed position, join point.
            // ShowShareDialogClosure.run reads them back by these indexes.
            Object[] state = {this, model, Conversions.intObject(position), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ShowShareDialogClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = checkFastClickAnnotation;
            // The annotation is found by reflection on the first call only and cached in a static
            // field for later calls.
            if (annotation == null) {
                annotation = MinePostVideoViewHolder.class
                        .getDeclaredMethod("showShareDialog", MainPostModel.class, int.class)
                        .getAnnotation(CheckFastClick.class);
                checkFastClickAnnotation = annotation;
            }
            aspect.checkFastClickMethod(proceedingJoinPoint, (CheckFastClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows checked and unchecked throwables alike without wrapping them, so the caller
            // sees the original exception.
            throw sneakyThrow(throwable);
        }
    }
    /**
     * Set once from the static initializer, before any instance can call showShareDialog.
     */
    private static JoinPoint.StaticPart showShareDialogJoinPoint;
    private static Annotation checkFastClickAnnotation;

    /**
     * Describes showShareDialog (private modifier, declaring class, one model and one int
     * parameter, void return) for the join points built in showShareDialog.
     */
    private static void initJoinPoints() {

        Factory factory = new Factory("MinePostVideoViewHolder.java", MinePostVideoViewHolder.class);
        showShareDialogJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("2",
                        "showShareDialog",
                        "cn.zenribex.clzg.adapter.holder.MinePostVideoViewHolder",
                        "cn.zenribex.clzg.model.MainPostModel:int",
                        "postModel:position",
                        "",
                        "void"),
                202);

    }

    /**
     * Runs only when the aspect proceeds. It fills a share model and a one-entry preview list from
     * the post, then shows the dialog straight away.
     */
    static final void showShareDialog_aroundBody0
            (MinePostVideoViewHolder holder, MainPostModel model, int position, JoinPoint joinPoint) {
                // A status of 4 stops here with an error toast, and no dialog is shown.
                if (model.getStatus()==4){
                    ToastUtils.showErrorToast(holder.getContext(),"草稿不能分享哦");
                    return;
                }
                final ClzgShareDialog.ShareModel shareModel = new ClzgShareDialog.ShareModel();
                shareModel.setImageUrl(model.getCover_img());
                shareModel.setText(model.getAbsract());
                shareModel.setTitle(model.getSubject());
                // The share link comes from formatting the post id into the GlobalData
                // share-article pattern.
                shareModel.setUrl(String.format(GlobalData.URL_SHARE_ARTICLE,model.getId()));
                ClzgShareDialog dialog = ClzgShareDialog.newInstance(shareModel);
                ArrayList<MediaPreview> data = new ArrayList<>();
                ImagePreview imgPreview = new ImagePreview();
                imgPreview.setAuthorModel(model.getAuthor());
                imgPreview.setPath(model.getCover_img());
                imgPreview.setRemark(model.getAbsract());
                imgPreview.setOpenVar(model.getOpen_type_var());
                imgPreview.setOpenId(model.getOpen_type_id()+"");
                imgPreview.setTitle(model.getSubject());
                data.add(imgPreview);
                // The list holds exactly one preview, built from the same post as the share model.
                dialog.setData(data,0,0);
                dialog.setOnShareClickListener(new ClzgShareDialog.OnShareClickListener() {
                    @Override
                    public void onClickRefresh() {

                    }

                    @Override
                    public void onShareComplete() {
                        // Reports a finished share using the position captured when the dialog
                        // opened, and only if both the listener and the adapter are present.
                        if (holder.commentClickListener != null && holder.mAdapter != null) {
                            holder.commentClickListener.OnShare(holder.mAdapter, position);
                        }
                    }
                });
                // showNow commits the dialog synchronously. It needs mActivity to be non-null at
                // this point.
                dialog.showNow(holder.mActivity.getSupportFragmentManager(),null);

    }

    static {
        // Join points must be built before any showShareDialog call, so this runs when the class
        // is first loaded.
        initJoinPoints();
        retriever = new MediaMetadataRetriever();

    }


    public void setOnChildViewClickListener(MinePostViewHolder.OnChildViewClickListener listener) {
        mListener = listener;
    }

    public void setCommentClickListener(MinePostViewHolder.OnCommentClickListener listener) {
        commentClickListener = listener;
    }


    /**
     * The casts only hold for a view set up like rvPictures in the constructor, with a
     * GridLayoutManager and a PostPicturesAdapter.
     */
    private void setPicture(WrapperRecyclerView picture, int showType, List<String> data, int count, boolean isVideo, boolean isAudio,String officialReply) {
        GridLayoutManager picLayoutManager = (GridLayoutManager) picture.getLayoutManager();
        PostPicturesAdapter picAdapter = (PostPicturesAdapter) picture.getAdapter().getWrapperAdapter();
        int spanCount = 1;
        switch (showType) {
            case 101:   // 单张横图
            case 103:   // 单张长图
                picAdapter.setPictureCount(1);
                // This removal changes the caller's list itself, not a copy.
                if (!ArrayUtil.isEmpty(data) && data.size() == 2) {//视频封面为上 视频链接为下 防止服务器返回2张
                    data.remove(1);
                }
                break;
            case 102:   // 无图
                picAdapter.setPictureCount(0);
                break;
            case 104:   // 多图
            case 105:   // 视频
                spanCount = 3;
                picAdapter.setPictureCount(count);
                break;
        }
        // Span count is 3 only for types 104 and 105; any other showType, including unknown ones,
        // ends with 1. An unknown type also leaves the picture count unchanged.
        if (spanCount != picLayoutManager.getSpanCount()) {
            //noinspection ConstantConditions
            picLayoutManager.setSpanCount(spanCount);
        }
        picAdapter.setVideo(isVideo);
        picAdapter.setAudio(isAudio);
        picAdapter.setShowType(showType);
        picAdapter.setData(data);
        picAdapter.setOfficialReply(officialReply);
        // Type 102 always hides the grid. Other types hide it only when the adapter reports zero
        // items.
        if (showType != 102) {
            picture.setVisibility(picAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        } else {
            picture.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the video item layout and sets the delete flag, which onBind later reads.
     */
    public static MinePostVideoViewHolder create(BaseRecyclerAdapter adapter, ViewGroup parent, int viewType, boolean isDeleteEnable) {
        MinePostVideoViewHolder holder = new MinePostVideoViewHolder(adapter.inflate(R.layout.clzg_list_activity_post_video_item, parent));
        holder.setDeleteEnable(isDeleteEnable);
        return holder;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased, so the
        // original throwable is thrown as it is.
        throw (T) thrown;
    }
}
