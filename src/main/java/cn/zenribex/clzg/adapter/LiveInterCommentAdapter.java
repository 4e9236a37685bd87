/*
 * Binds the comment rows of a post's comment list. Each row shows the commenter's avatar, name,
 * date, floor number, content with mentions, a like control, nested replies and zero, one or
 * several pictures. The adapter holds the PostModel and an OnCommentClickListener.
 * CommentViewHolder wires most click handlers once in its constructor, then refreshes content and
 * per-item listeners in onBind, where it also records its owning adapter. Taps on the like views
 * go through onClickFavor, which hands a join point to LoginAspect; when that proceeds,
 * ClickFavorClosure.run calls doClickFavor, which flips the like state locally, redraws the row
 * and then tells the listener.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.CommentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.ui.picture.PicturesActivity;
import cn.zenribex.clzg.utils.AddAtUtils;
import cn.zenribex.clzg.utils.FileUtils;
import cn.zenribex.clzg.utils.Utils;
import cn.zenribex.clzg.widget.CustomLinkMovementMethod;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.model.MemberModel;

import com.jaren.lib.view.LikeView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class LiveInterCommentAdapter extends BaseRecyclerAdapter<CommentModel, LiveInterCommentAdapter.CommentViewHolder> {

    public PostModel getModel() {
        return model;
    }

    public void setModel(PostModel model) {
        this.model = model;
    }

    /**
     * Post shared by every row. onBind writes each row's commenter into it and passes it to the
     * reply adapter, so setModel must be called before the first row binds.
     */
    private PostModel model;

    public LiveInterCommentAdapter(Context context, List<? extends CommentModel> data) {
        super(context, data);
    }

    /**
     * May be null; each use below checks for null before calling it.
     */
    private OnCommentClickListener mListener;

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        mListener = listener;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(inflate(R.layout.item_post_detail_comment, parent));
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        holder.onBind(this, position);
    }

    public static class CommentViewHolder extends BaseViewHolder {
        /**
         * Caches the CheckLogin annotation of onClickFavor after the first reflective lookup,
         * shared by all holders.
         */
        private static Annotation onClickFavorAnnotation;
        /**
         * Static join point describing onClickFavor, built once by preClinit when the class
         * initializes.
         */
        private static JoinPoint.StaticPart onClickFavorJoinPoint;
        ImageView avatar;
        TextView username;
        TextView tvCommentDate;
        TextView tvCommentContent;
        TextView btnFavor;
        ImageView ivMore;
        public WrapperRecyclerView recyclerView;
        public WrapperRecyclerView rvPictures;
        TextView tvReplayNum;
        LikeView likeView;
        LikeView commentView;
        RelativeLayout rlLike;
        FrameLayout flBg;
        ImageView ivCommentPic;
        TextView textViewPicCount;
        /**
         * Null until the first onBind, so the constructor's listeners depend on a bind having
         * happened before the user taps.
         */
        LiveInterCommentAdapter adapter;
        TextView tvIsAuthor;
        TextView tvIsLouzhu;
        TextView tvFloor;

        static {
            preClinit();
        }

        CommentViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            username = itemView.findViewById(R.id.username);
            tvCommentDate = itemView.findViewById(R.id.tv_comment_date);
            tvCommentContent = itemView.findViewById(R.id.tv_comment_content);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            rvPictures = itemView.findViewById(R.id.rv_pictures);
            rlLike = itemView.findViewById(R.id.rl_favor);
            btnFavor = itemView.findViewById(R.id.btn_favor);
            tvReplayNum = itemView.findViewById(R.id.tv_reply_num);
            flBg = itemView.findViewById(R.id.fl_bg);
            ivCommentPic = itemView.findViewById(R.id.iv_bg_t);
            textViewPicCount = itemView.findViewById(R.id.tv_bgcount);
            // The reply list starts with null data; onBind fills it for each item through
            // getWrapperAdapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            recyclerView.setAdapter(new CommentReplayAdapter(itemView.getContext(), null));
            likeView = itemView.findViewById(R.id.lv_set);
            commentView = itemView.findViewById(R.id.iv_comment);
            ivMore = itemView.findViewById(R.id.iv_more);
            tvIsAuthor = itemView.findViewById(R.id.tv_author);
            tvIsLouzhu = itemView.findViewById(R.id.tv_louzhu);
            tvFloor = itemView.findViewById(R.id.tv_floor);
            // Both start hidden; onBind shows btnFavor only when the like count is positive.
            btnFavor.setVisibility(View.GONE);
            tvReplayNum.setVisibility(View.GONE);

            // Opens the commenter's profile only when the comment carries a member.
            avatar.setOnClickListener(v -> {
                CommentModel item = adapter.getItem(getAdapterPosition());
                if (item.getMember() != null) {
                    v.getContext().startActivity(MinePageActivity.newIntent(v.getContext(), item.getMember().getMember_id()));
                }
            });

            rlLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickFavor();
                }
            });
            tvReplayNum.setOnClickListener((v) -> {
                //查看所有评论
                if (adapter.mListener != null) {
                    CommentModel item = adapter.getItem(getAdapterPosition());
                    adapter.mListener.showCommentDetailActivity(getAdapterPosition(), item);
                }
            });

            // Forwards a tap on the reply list as a long click on tvReplayNum; no long-click
            // listener is set on it here.
            recyclerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvReplayNum.performLongClick();
                }
            });
            itemView.setOnClickListener((v) -> {
                if (adapter.mListener != null) {
                    CommentModel item = adapter.getItem(getAdapterPosition());
                    if (adapter.mListener != null) {
                        adapter.mListener.showMoreDialog(getAdapterPosition(), item);
                    }
                }
            });

            // Builds a preview for every picture URL and opens the viewer at index 0. This view is
            // shown only for single-picture comments.
            ivCommentPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter == null) return;
                    CommentModel item = adapter.getItem(getAdapterPosition());
                    if (item != null) {
                        ArrayList<MediaPreview> list = new ArrayList<>();
                        for (String url : (ArrayList<String>) item.getPic_list()) {
                            ImagePreview imagePreview = new ImagePreview(url, null);
                            imagePreview.setAuthorModel(item.getMember());
                            list.add(imagePreview);
                        }
                        itemView.getContext().startActivity(PicturesActivity.newIntent(itemView.getContext(), list, 0));
                    }
                }
            });
            rvPictures.setTouchEnable(false);
            rvPictures.setNestedScrollingEnabled(false);
            // Three-column grid of thumbnails, used when a comment has more than one picture.
            rvPictures.setLayoutManager(new GridLayoutManager(getContext(),3));
            rvPictures.setAdapter(new CommentPicturesAdapter(getContext(),null));
            rvPictures.setTouchEnable(false);

            //添加at用户信息
            username.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    CommentModel item = adapter.getItem(getAdapterPosition());
                    if (item != null) {
                        LiveEventBus.get().with("MemberModel").postValue(item.getMember());
                    }
                    // Returning false leaves the long click unconsumed, unlike the avatar handler
                    // below, which returns true.
                    return false;
                }
            });

            //添加at用户信息
            avatar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    CommentModel item = adapter.getItem(getAdapterPosition());
                    if (item != null) {
                        LiveEventBus.get().with("MemberModel").postValue(item.getMember());
                    }
                    return true;
                }
            });

            likeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickFavor();
                }
            });
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            // Records the owning adapter so the listeners created in the constructor can reach the
            // items and the listener.
            this.adapter = (LiveInterCommentAdapter) adapter;
            CommentModel item = (CommentModel) adapter.getItem(position);
            MemberModel member = item.getMember();
            if (member != null) {
                // A non-numeric identification type makes parseInt throw NumberFormatException
                // during binding.
                Utils.loadAvatarImage(member.getAvatar(), avatar,member.getAuthIcon(), Integer.parseInt(member.getIdentification_type()),getContext().getApplicationContext());
                username.setText(member.getMember_nickname());
            }
            int likeCount = item.getLikes();
            tvIsAuthor.setVisibility(item.getIs_author() == 1 ? View.VISIBLE : View.GONE);
            tvIsLouzhu.setVisibility(View.GONE);
            btnFavor.setActivated(item.isHas_liked());
            tvFloor.setVisibility(item.getFloor() > 0 ? View.VISIBLE : View.GONE);
            // For example, floor 5 shows "#5"; floor 0 or below hides the label.
            if(item.getFloor() > 0){
                tvFloor.setText("#"+item.getFloor());
            }
            if (likeCount > 0) {
                btnFavor.setVisibility(View.VISIBLE);
                btnFavor.setText(String.valueOf(likeCount));
            } else {
                btnFavor.setVisibility(View.GONE);
            }
            // Sets the state without animation, so recycled rows don't replay the like animation.
            likeView.setCheckedWithoutAnimator(item.isHas_liked());


            tvCommentContent.setText(item.getContent());

            // Re-renders the content with mention spans after the plain setText above.
            AddAtUtils.AddAt(getContext(), item.getMention(), tvCommentContent, item.getContent(), null);

            // The date string is parsed as a long; a non-numeric value throws
            // NumberFormatException.
            tvCommentDate.setText(TimeUtil.getTimeStr(Long.valueOf(item.getDate())));
            CommentReplayAdapter replayAdapter = (CommentReplayAdapter) recyclerView.getAdapter().getWrapperAdapter();
            replayAdapter.setData(item.getReplayList());
            // Stores this row's commenter into the shared post before passing it on, so the reply
            // adapter sees the member of the row bound last.
            this.adapter.model.setMemberModel(item.getMember());
            replayAdapter.setModel(this.adapter.model);
            // The reply list is shown only when the comment count is above zero, whatever the
            // reply data holds.
            recyclerView.setVisibility(item.getCommentCount() > 0 ? View.VISIBLE : View.GONE);
            tvCommentContent.setMovementMethod(CustomLinkMovementMethod.getInstance());
            // Hides the content only when the text is empty and there are no mentions.
            tvCommentContent.setVisibility(TextUtils.isEmpty(item.getContent()) && ArrayUtil.isEmpty(item.getMention()) ? View.GONE : View.VISIBLE);

            ArrayList<MediaPreview> data = new ArrayList<>();
            ArrayList<String> pictureList = item.getPic_list();
            int size = ArrayUtil.size(pictureList);
            // Zero pictures hide the whole picture frame. One picture shows ivCommentPic. More
            // than one shows the grid and builds previews for the viewer.
            if (ArrayUtil.isEmpty(pictureList)) {
                flBg.setVisibility(View.GONE);
            } else {
                rvPictures.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
                ivCommentPic.setVisibility(pictureList.size() == 1 ? View.VISIBLE : View.GONE);
                flBg.setVisibility(View.VISIBLE);
                if (size > 1) {
                    for (String url : pictureList) {
                        ImagePreview imagePreview = new ImagePreview(url, null);
                        imagePreview.setAuthorModel(item.getMember());
                        data.add(imagePreview);
                    }
                    CommentPicturesAdapter pictureAdapter = (CommentPicturesAdapter) rvPictures.getAdapter().getWrapperAdapter();
                    pictureAdapter.setData(pictureList);
                    pictureAdapter.notifyDataSetChanged();
                    // The grid position maps directly to the index in data, so the viewer opens at
                    // the tapped picture.
                    rvPictures.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int position, int itemViewType) {
                            itemView.getContext().startActivity(PicturesActivity.newIntent(itemView.getContext(), data, position));
                        }
                    });
                } else if (size == 1) {
                    ivCommentPic.setVisibility(View.VISIBLE);
                    Utils.loadImageSingle(FileUtils.getImageUrl(pictureList.get(0)), ivCommentPic, R.drawable.ic_clzg_default_image, 8,getContext().getApplicationContext());
                } else {
                    textViewPicCount.setVisibility(View.GONE);
                }
            }
            // Replaces the constructor's item listener, so after binding a row tap opens the
            // comment detail instead of the more dialog.
            itemView.setOnClickListener(v -> {
                LiveInterCommentAdapter commentAdapter = (LiveInterCommentAdapter) adapter;
                if (commentAdapter.mListener != null) {
                    commentAdapter.mListener.showCommentDetailActivity(getAdapterPosition(), item);
                }
            });
            commentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((LiveInterCommentAdapter) adapter).mListener != null) {
                        ((LiveInterCommentAdapter) adapter).mListener.onReplay(getAdapterPosition(), item);
                    }
                }
            });
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((LiveInterCommentAdapter) adapter).mListener != null) {
                        ((LiveInterCommentAdapter) adapter).mListener.showMoreDialog(getAdapterPosition(), item);
                    }
                }
            });
        }


        // Runs the favor toggle through the login check aspect
        @CheckLogin
        private void onClickFavor() {
            try {
                // Builds the runtime join point from the static part made in preClinit, with this
                // holder as both the target and the this object.
                JoinPoint joinPoint = Factory.makeJP(onClickFavorJoinPoint, this, this);
                LoginAspect aspect = LoginAspect.aspectOf();
                // The closure's state array holds this holder and the join point, in the order
                // ClickFavorClosure.run reads them.
                ProceedingJoinPoint proceedingJoinPoint = new ClickFavorClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
                Annotation annotation = onClickFavorAnnotation;
                if (annotation == null) {
                    // Looked up by reflection on the first call only; later calls reuse the static
                    // cache.
                    annotation = CommentViewHolder.class.getDeclaredMethod("onClickFavor").getAnnotation(CheckLogin.class);
                    onClickFavorAnnotation = annotation;
                }
                // The favor toggle runs only if checkLoginMethod proceeds the join point, which
                // invokes the closure.
                aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
            } catch (Throwable throwable) {
                // Rethrows whatever the aspect throws unchanged, checked exceptions included,
                // without wrapping.
                throw rethrow(throwable);
            }
        }

        /**
         * Toggles the like of the item at the holder's current position. It returns quietly when
         * the adapter has no item there.
         */
        static final void doClickFavor(CommentViewHolder holder, JoinPoint joinPoint) {
            int position = holder.getAdapterPosition();
            CommentModel item = holder.adapter.getItem(position);
            if (item == null) {
                return;
            } else {
                boolean hasLiked = item.isHas_liked();
                int likes = item.getLikes();
                // Example: liked with 3 likes becomes not liked with 2, and btnFavor shows "2";
                // not liked with 0 becomes liked with 1.
                if (hasLiked) {
                    item.setHas_liked(false);
                    likes = likes - 1;
                    item.setLikes(likes);
                    holder.setLikeView(false, likes);
                } else {
                    likes = likes + 1;
                    item.setLikes(likes);
                    item.setHas_liked(true);
                    holder.setLikeView(true, likes);
                }

                // Triggers a rebind, which reapplies the updated model to this row after
                // setLikeView has already changed the views.
                holder.adapter.notifyItemChanged(position);
                // The listener is told only after the local state has changed, so the row shows
                // the new state before any outside handling.
                if (holder.adapter.mListener != null) {
                    holder.adapter.mListener.onClickCommentFavor(position, item);
                }

            }
        }

        /**
         * Mirrors onBind's like display: checks the like view, activates the count and shows the
         * count only when likes is above zero, for example 0 hides it.
         */
        private void setLikeView(boolean isLike, int likes) {
            likeView.setChecked(isLike);
            btnFavor.setActivated(isLike);
            if (likes > 0) {
                btnFavor.setVisibility(View.VISIBLE);
                btnFavor.setText(String.valueOf(likes));
            } else {
                btnFavor.setVisibility(View.GONE);
            }
        }

        /**
         * Runs from the static initializer, so onClickFavorJoinPoint exists before any
         * onClickFavor call uses it.
         */
        private static void preClinit() {
            Factory factory = new Factory("LiveInterCommentAdapter.java", CommentViewHolder.class);
            onClickFavorJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onClickFavor", "cn.zenribex.clzg.adapter.LiveInterCommentAdapter$CommentViewHolder", "", "", "", "void"), 387);
        }

        /**
         * Casts to the erased type parameter, so the throwable propagates as is; the
         * RuntimeException return type lets callers write "throw rethrow(...)".
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Carries the holder and join point from onClickFavor to doClickFavor when the aspect
         * proceeds.
         */
        public static class ClickFavorClosure extends AroundClosure {
            public ClickFavorClosure(Object[] state) {
                super(state);
            }

            public Object run(Object[] args) {
                Object[] state = this.state;
                LiveInterCommentAdapter.CommentViewHolder.doClickFavor((LiveInterCommentAdapter.CommentViewHolder) state[0], (JoinPoint) state[1]);
                return null;
            }
        }
    }

    /**
     * Implemented by the hosting screen; each callback receives the adapter position and the
     * comment it concerns.
     */
    public interface OnCommentClickListener {
        void showCommentDetailActivity(int position, BaseCommentModel item);

        void onReplay(int position, BaseCommentModel item);

        void showMoreDialog(int position, BaseCommentModel item);


        /**
         * 点赞
         *
         * @param position 位置
         * @param model    评论
         */
        void onClickCommentFavor(int position, BaseCommentModel model);
    }

}
