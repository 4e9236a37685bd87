/*
 * Binds comment models into rows that show a colored nickname followed by the comment text, plus
 * either a single picture or a one-column picture grid. Tapping pictures opens PicturesActivity,
 * and long-pressing the name posts the comment's member on the "MemberModel" LiveEventBus channel.
 * Each CommentViewHolder keeps the adapter reference set in onBind, and its click handlers use it
 * to look up the current item. The favor toggle goes through onClickFavor, which hands a
 * CommentFavorClosure to LoginAspect.checkLoginMethod. If the aspect proceeds, onClickFavorBody
 * flips the like state, updates the counters and notifies the OnCommentClickListener.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.CommentModel;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.ui.picture.PicturesActivity;
import cn.zenribex.clzg.utils.FileUtils;
import cn.zenribex.clzg.utils.Utils;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.model.MemberModel;

import com.jaren.lib.view.LikeView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 评论列表
 */

public class LiveInterCommentFullAdapter extends BaseRecyclerAdapter<CommentModel, LiveInterCommentFullAdapter.CommentViewHolder> {
    /**
     * May be null; onClickFavorBody calls onClickCommentFavor only when it is set. Holders reach
     * it through their adapter field.
     */
    private OnCommentClickListener mListener;

    public LiveInterCommentFullAdapter(Context context, List<? extends CommentModel> items) {
        super(context, items);
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentViewHolder(inflate(R.layout.item_post_detail_comment_live_full, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        // The holder binds itself and also records this adapter, which its click handlers need.
        holder.onBind(this, position);
    }

    /**
     * Views are found once in the constructor. The single-picture and name handlers read the item
     * through adapter and getAdapterPosition at click time, so a recycled holder acts on its
     * current comment.
     */
    public static class CommentViewHolder extends BaseViewHolder {
        TextView username;
        public WrapperRecyclerView rvPictures;
        RelativeLayout rlLike;
        TextView btnFavor;
        TextView tvReplayNum;
        TextView tvReply;

        /**
         * Set by onBind. Before the first bind it is null, and the single-picture click then does
         * nothing.
         */
        LiveInterCommentFullAdapter adapter;
        CommentPicturesAdapter itemAdapter;
        FrameLayout flBg;
        ImageView ivCommentPic;
        TextView textViewPicCount;
        LikeView likeView;

        CommentViewHolder(View itemView) {
            super(itemView);
            username = itemView.findViewById(R.id.username);
            rvPictures = itemView.findViewById(R.id.rv_pictures);
            rlLike = itemView.findViewById(R.id.rl_favor);
            btnFavor = itemView.findViewById(R.id.btn_favor);
            tvReplayNum = itemView.findViewById(R.id.tv_reply_num);
            tvReply = itemView.findViewById(R.id.tv_reply);
            flBg = itemView.findViewById(R.id.fl_bg);
            ivCommentPic = itemView.findViewById(R.id.iv_bg_t);
            textViewPicCount = itemView.findViewById(R.id.tv_bgcount);
            likeView = itemView.findViewById(R.id.lv_set);
            // Like, reply and favor-count controls start hidden; setLikeView makes btnFavor
            // visible again once it is given a positive count.
            likeView.setVisibility(View.GONE);
            tvReply.setVisibility(View.GONE);
            btnFavor.setVisibility(View.GONE);
            tvReplayNum.setVisibility(View.GONE);

            ivCommentPic.setOnLongClickListener(v -> {
                // Returning true marks the long press as handled after forwarding it as a click on
                // the whole row.
                itemView.performClick();//长按图片时触发条目点击
                return true;
            });
            ivCommentPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter == null) {
                        return;
                    }
                    CommentModel<?> post = adapter.getItem(getAdapterPosition());
                    if (post != null) {
                        ArrayList<MediaPreview> pics = new ArrayList<>();
                        // Each picture of the comment becomes an ImagePreview tagged with the
                        // comment's member, and the viewer opens at index 0.
                        for (String image : post.getPic_list()) {
                            ImagePreview pre = new ImagePreview(image, null);
                            pre.setAuthorModel(post.getMember());
                            pics.add(pre);
                        }
                        itemView.getContext().startActivity(PicturesActivity.newIntent(itemView.getContext(), pics, 0));
                    }
                }
            });
            rvPictures.setTouchEnable(false);
            rvPictures.setNestedScrollingEnabled(false);
            // Created with no data; onBind calls setData only for comments with more than one
            // picture, and the one-column grid stacks them vertically.
            itemAdapter = new CommentPicturesAdapter(getContext(), null);
            rvPictures.setLayoutManager(new GridLayoutManager(getContext(), 1));
            rvPictures.setAdapter(itemAdapter);
            rvPictures.setTouchEnable(false);
            username.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CommentModel commentModel = adapter.getItem(getAdapterPosition());
                    if (commentModel != null) {
                        LiveEventBus.get().with("MemberModel").postValue(commentModel.getMember());//长按用户名时发布该评论的成员
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            this.adapter = (LiveInterCommentFullAdapter) adapter;
            CommentModel dataItem = (CommentModel) adapter.getItem(position);
            MemberModel member = dataItem.getMember();
            // With no member only the content is shown, so a recycled row does not keep the
            // previous comment's text.
            if (member != null) {
                // The formatted nickname and the content are joined with two spaces, and only the
                // nickname part carries the color span.
                username.setText(TextUtils.concat(getUserNameComment(member.getMember_nickname()), "  ", dataItem.getContent()));
            } else {
                username.setText(dataItem.getContent());
            }

            dataItem.getLikes();
            ArrayList<MediaPreview> pics = new ArrayList<>();
            ArrayList<String> pic_list = dataItem.getPic_list();
            int picSize = ArrayUtil.size(pic_list);
            if (ArrayUtil.isEmpty(pic_list)) {
                flBg.setVisibility(View.GONE);
            } else {
                // Both picture views are set on every bind that has pictures, so a recycled row
                // hides whichever view the previous comment used.
                rvPictures.setVisibility(picSize > 1 ? View.VISIBLE : View.GONE);
                ivCommentPic.setVisibility(pic_list.size() == 1 ? View.VISIBLE : View.GONE);
                flBg.setVisibility(View.VISIBLE);
                if (picSize > 1) {//表示多图
                    for (String image : pic_list) {
                        ImagePreview pre = new ImagePreview(image, null);
                        pre.setAuthorModel(dataItem.getMember());
                        pics.add(pre);
                    }
                    // The grid gets the raw path strings while pics holds previews for the viewer;
                    // both follow pic_list order, so a tap at grid position p opens preview p.
                    itemAdapter.setData(pic_list);
                    // A new listener is set on each bind, capturing this bind's pics list.
                    rvPictures.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int position, int viewType) {
                            itemView.getContext().startActivity(PicturesActivity.newIntent(itemView.getContext(), pics, position));
                        }
                    });
                } else if (picSize == 1) {//只有一张图
                    ivCommentPic.setVisibility(View.VISIBLE);
                    // The lone path is turned into a URL by FileUtils.getImageUrl before loading,
                    // with a placeholder drawable.
                    Utils.loadImageSingle(FileUtils.getImageUrl(pic_list.get(0)), ivCommentPic,
                            R.drawable.ic_clzg_default_image,
                            8, getContext().getApplicationContext());
                } else {//无图
                    textViewPicCount.setVisibility(View.GONE);
                }
            }
        }

        // 先交给LoginAspect检查登录，再执行点赞逻辑
        @CheckLogin
        private void onClickFavor() {
            try {
                // Builds the runtime join point for this call from the static part created in the
                // static block, with this holder as both this and target.
                JoinPoint joinPoint = Factory.makeJP(onClickFavorJoinPoint, this, this);
                LoginAspect aspect = LoginAspect.aspectOf();
                // Order matters: CommentFavorClosure.run casts state[0] to the holder and state[1]
                // to the JoinPoint.
                Object[] state = {this, joinPoint};
                ProceedingJoinPoint proceedingJoinPoint = new CommentFavorClosure(state).linkClosureAndJoinPoint(69648);
                // The CheckLogin annotation is looked up reflectively only on the first call and
                // cached in the static field for later calls.
                Annotation annotation = checkLoginAnnotation;
                if (annotation == null) {
                    annotation = CommentViewHolder.class.getDeclaredMethod("onClickFavor").getAnnotation(CheckLogin.class);
                    checkLoginAnnotation = annotation;
                }
                // The aspect decides whether to proceed; proceeding runs the closure, which calls
                // onClickFavorBody.
                aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
            } catch (Throwable throwable) {
                // Any Throwable from the aspect, checked or not, is rethrown unchanged rather than
                // wrapped.
                throw rethrow(throwable);
            }
        }

        /**
         * Describes the execution join point of onClickFavor; set once per class in the static
         * block below.
         */
        private static final JoinPoint.StaticPart onClickFavorJoinPoint;

        static {
            Factory factory = new Factory("LiveInterCommentFullAdapter.java", CommentViewHolder.class);
            onClickFavorJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "onClickFavor", "cn.zenribex.clzg.adapter.LiveInterCommentFullAdapter$CommentViewHolder", "", "", "", "void"), 350);
        }

        /**
         * Toggles the like state of the holder's current item. A liked item with 5 likes becomes
         * unliked with 4, and an unliked item with 5 becomes liked with 6. It returns without
         * changes when the lookup gives null.
         */
        static final void onClickFavorBody(CommentViewHolder holder, JoinPoint thisJoinPoint) {
            int position = holder.getAdapterPosition();
            CommentModel item = holder.adapter.getItem(position);
            if (item == null) return;

            boolean isLike = item.isHas_liked();
            int likeCount = item.getLikes();

            if (isLike) {
                item.setHas_liked(false);
                // The pre-decrement stores the new count, and the same new value is displayed.
                item.setLikes(--likeCount);
                // setLikeView receives the old isLike and negates it to show the new state.
                holder.setLikeView(isLike, likeCount);
            } else {
                item.setLikes(++likeCount);
                item.setHas_liked(true);
                holder.setLikeView(isLike, likeCount);
            }

            // The listener is told after the model and views have changed, and it gets the
            // position read at the start.
            if (holder.adapter.mListener != null) {
                holder.adapter.mListener.onClickCommentFavor(position, item);
            }
        }

        /**
         * isLike is the state before the toggle; both the LikeView and btnFavor get its negation.
         * A count of 0 or less shows "0" without touching visibility, so a hidden btnFavor stays
         * hidden.
         */
        private void setLikeView(boolean isLike, int count) {
            likeView.setChecked(!isLike);
            btnFavor.setActivated(!isLike);
            if (count > 0) {
                btnFavor.setVisibility(View.VISIBLE);
                btnFavor.setText(String.valueOf(count));
            } else {
                btnFavor.setText("0");
            }
        }

        private CharSequence getUserNameComment(String name) {
            SpannableString sb = new SpannableString(StringUtils.formatNum((name)));
            // The whole formatted nickname is tinted with color_cert_c; SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps text added at either edge outside the span.
            sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_cert_c)), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sb;
        }

        /**
         * The unchecked cast to T lets any Throwable, checked ones included, leave without a
         * throws clause. The RuntimeException return type only lets callers write throw
         * rethrow(...).
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Shared by all holders; written on the first onClickFavor and reused after that.
         */
        private static Annotation checkLoginAnnotation;
    }

    /**
     * Within this adapter, only onClickCommentFavor is invoked.
     */
    public interface OnCommentClickListener {
        void onClickCommentFavor(int position, BaseCommentModel item);

        void onReplay(int position, BaseCommentModel item);

        void showMoreDialog(int position, BaseCommentModel item);

        void showCommentDetailActivity(int position, BaseCommentModel item);
    }
}
