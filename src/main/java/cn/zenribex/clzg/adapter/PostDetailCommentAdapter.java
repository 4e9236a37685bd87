/*
 * Binds a post's top-level comments into RecyclerView rows, each showing the author, content with
 * mentions, date, like state, reply count, an inline reply list and the comment's pictures. The
 * adapter holds the post, the click listener and a static mode; each CommentViewHolder reaches
 * them through its adapter field, which onBind sets, so row clicks depend on the row having been
 * bound first. Most taps go to OnCommentClickListener, the profile page or the picture viewer. A
 * like tap passes through LoginAspect.checkLoginMethod, which decides whether ClickFavorClosure
 * runs onClickFavor_aroundBody0 to flip the like locally and then notify the listener.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.graphics.Color;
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
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.FileUtils;
import cn.zenribex.clzg.widget.CustomLinkMovementMethod;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.model.MemberModel;

import com.jaren.lib.view.LikeView;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class PostDetailCommentAdapter extends BaseRecyclerAdapter<CommentModel, PostDetailCommentAdapter.CommentViewHolder> {
    private PostModel model;
    private OnCommentClickListener mListener;
    /**
     * Static, so the last setMode call applies to every adapter instance and every bound row.
     * onClickFavor_aroundBody0 reads it: 1 records the video like event, and other values record
     * the article event with mod "a" for 0, "t" for 2 and null for anything else.
     */
    private static int mode;//1视频模式

    /**
     * Writes the shared static field, so it also changes how like clicks are reported on rows of
     * other adapters that are already bound.
     */
    public void setMode(int mode){

        PostDetailCommentAdapter.mode = mode;
    }

    /**
     * Read on each bind by the reply adapter and by the picture previews, so rows already on
     * screen keep the previous post until they are bound again.
     */
    public void setModel(PostModel model){
        this.model = model;
    }

    public PostDetailCommentAdapter(Context context, List<? extends CommentModel> dataList) {
        super(context, dataList);
    }

    /**
     * May be null; the handlers that check it simply skip their call when no listener is set.
     */
    public void setOnCommentClickListener(OnCommentClickListener listener){
        mListener = listener;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder constructor builds the reply list and all click handlers once, and later
        // binds reuse them.
        return new CommentViewHolder(inflate(R.layout.item_post_detail_comment, parent));
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        // Delegates to the holder, which keeps this adapter so its handlers can look up items, the
        // listener and the post.
        holder.onBind(this, position);
    }

    /**
     * Caches its child views and wires every click handler in the constructor, then fills the
     * views on each bind. Handlers read the current row through getAdapterPosition at click time,
     * not through a position saved at bind time.
     */
    public static class CommentViewHolder extends BaseViewHolder {
        /**
         * Annotation cache shared by all holders, filled on the first like click by the reflective
         * lookup in onClickFavor.
         */
        private static Annotation ajc$anno$0;
        private static JoinPoint.StaticPart ajc$tjp_0;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            // Builds the static join point for onClickFavor once, when the class loads; every like
            // click reuses it.
            Factory factory = new Factory("PostDetailCommentAdapter.java", CommentViewHolder.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("2", "onClickFavor",
                            "cn.zenribex.clzg.adapter.PostDetailCommentAdapter$CommentViewHolder", "", "", "", "void"), 398);
        }

        ImageView avatar;
        TextView username;
        TextView tvCommentContent;
        RelativeLayout rlLike;
        TextView btnFavor;
        TextView tvCommentDate;
        TextView tvReplayNum;
        public WrapperRecyclerView recyclerView;
        public WrapperRecyclerView rvPictures;
        FrameLayout flBg;
        ImageView ivCommentPic;
        TextView textViewPicCount;
        LikeView likeView;
        TextView tvIsAuthor;
        TextView tvIsLouzhu;
        TextView tvFloor;
        ImageView ivMore;
        LikeView ivComment;

        /**
         * Null until the first onBind; the click handlers dereference it, and only the
         * single-picture click checks it first.
         */
        PostDetailCommentAdapter adapter;

        CommentViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            username = (TextView) itemView.findViewById(R.id.username);
            tvCommentDate = (TextView) itemView.findViewById(R.id.tv_comment_date);
            tvCommentContent = (TextView) itemView.findViewById(R.id.tv_comment_content);
            recyclerView = (WrapperRecyclerView) itemView.findViewById(R.id.recycler_view);
            rvPictures = (WrapperRecyclerView) itemView.findViewById(R.id.rv_pictures);
            rlLike = (RelativeLayout) itemView.findViewById(R.id.rl_favor);
            btnFavor = (TextView) itemView.findViewById(R.id.btn_favor);
            tvReplayNum = (TextView) itemView.findViewById(R.id.tv_reply_num);
            flBg = (FrameLayout) itemView.findViewById(R.id.fl_bg);
            ivCommentPic = (ImageView) itemView.findViewById(R.id.iv_bg_t);
            textViewPicCount = (TextView) itemView.findViewById(R.id.tv_bgcount);

            // The reply list gets a vertical linear layout and an empty CommentReplayAdapter;
            // onBind later supplies its data, listener and post.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            recyclerView.setAdapter(new CommentReplayAdapter(itemView.getContext(), null));
            // The cast works because getWrapperAdapter hands back the CommentReplayAdapter set on
            // the line above.
            CommentReplayAdapter replayAdapter = (CommentReplayAdapter) recyclerView.getAdapter().getWrapperAdapter();
            if (adapter != null && adapter.model != null){
                replayAdapter.setModel(adapter.model);
            }

            likeView = (LikeView) itemView.findViewById(R.id.lv_set);
            tvIsAuthor = (TextView) itemView.findViewById(R.id.tv_author);
            tvIsLouzhu = (TextView) itemView.findViewById(R.id.tv_louzhu);
            tvFloor = (TextView) itemView.findViewById(R.id.tv_floor);
            ivMore = (ImageView) itemView.findViewById(R.id.iv_more);
            ivComment = (LikeView) itemView.findViewById(R.id.iv_comment);

            avatar.setOnClickListener(v -> {
                // Opens the author's profile by member id, and only when the comment has a member
                // attached.
                CommentModel commentModel = adapter.getItem(getAdapterPosition());
                if (commentModel.getMember() != null){
                    v.getContext().startActivity(MinePageActivity.newIntent(v.getContext(), commentModel.getMember().getMember_id()));
                }
            });

            ivComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CommentModel commentModel = adapter.getItem(getAdapterPosition());
                    adapter.mListener.onReplay(getAdapterPosition(), commentModel);
                }
            });

            rlLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickFavor();
                }
            });

            // The reply count, the reply list and the row itself all open the same detail screen
            // through showCommentDetailActivity.
            tvReplayNum.setOnClickListener( v-> {
                if (adapter.mListener != null) {
                    CommentModel commentModel = adapter.getItem(getAdapterPosition());
                    adapter.mListener.showCommentDetailActivity(getAdapterPosition(), commentModel);
                }
            });

            recyclerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.mListener != null) {
                        CommentModel commentModel = adapter.getItem(getAdapterPosition());
                        adapter.mListener.showCommentDetailActivity(getAdapterPosition(), commentModel);
                    }
                }
            });

            itemView.setOnClickListener(v -> {
                if (adapter.mListener != null) {
                    CommentModel commentModel = adapter.getItem(getAdapterPosition());
                    adapter.mListener.showCommentDetailActivity(getAdapterPosition(), commentModel);
                }
            });

            // The overflow icon lets the listener show its menu for this comment and position.
            ivMore.setOnClickListener(v -> {
                if (adapter.mListener != null) {
                    CommentModel commentModel = adapter.getItem(getAdapterPosition());
                    adapter.mListener.showMoreDialog(getAdapterPosition(), commentModel);
                }
            });

            // A long press on the row or on the single picture acts as a tap, which opens the
            // detail screen through the row's click handler. Returning true consumes the press.
            itemView.setOnLongClickListener(v -> {
                itemView.performClick();
                return true;
            });

            ivCommentPic.setOnLongClickListener(v -> {
                itemView.performClick();
                return true;
            });

            ivCommentPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter == null) {
                        return;
                    }
                    // Uses the full-size pic_list, falling back to the thumbnails, and always opens
                    // the preview at index 0.
                    CommentModel model = adapter.getItem(getAdapterPosition());
                    if (model != null){
                        List<String> list = ArrayUtil.isEmpty(model.getPic_list()) ? model.getThumb_pic_list() : model.getPic_list();
                        ArrayList<MediaPreview> previews = new ArrayList<>();
                        for (String url: list){
                            ImagePreview preview = new ImagePreview(url, null);
                            preview.setAuthorModel(model.getMember());
                            previews.add(preview);
                        }
                        itemView.getContext().startActivity(PicturesActivity.newIntent(itemView.getContext(), previews, 0));
                    }
                }
            });

            // Both the heart and the surrounding like area lead to the same login-checked like
            // toggle.
            likeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickFavor();
                }
            });
        }

        // 经 LoginAspect 登录校验后再执行 onClickFavor_aroundBody0
        @CheckLogin
        private void onClickFavor() {
            // Builds the join point and a closure that holds this holder, then lets LoginAspect
            // run it. Any Throwable, checked ones included, is rethrown unchanged through
            // rethrow$.
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
                LoginAspect aspect = LoginAspect.aspectOf();
                Object[] state = {this, joinPoint};
                // The closure carries {holder, joinPoint} in that order, and ClickFavorClosure.run reads
                // them by those indexes.
                ProceedingJoinPoint proceedingJoinPoint = new ClickFavorClosure(state)
                        .linkClosureAndJoinPoint(69648);
                // The CheckLogin annotation is found by reflection on the first call only and
                // stored in the static cache.
                Annotation annotation = ajc$anno$0;
                if (annotation == null) {
                    annotation = CommentViewHolder.class.getDeclaredMethod("onClickFavor")
                            .getAnnotation(CheckLogin.class);
                    ajc$anno$0 = annotation;
                }
                // Whether the like body runs depends on checkLoginMethod, which receives the join
                // point with the closure linked and the CheckLogin annotation.
                aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        }

        /**
         * Reads the position at run time; if the adapter returns no item there, the method records
         * nothing and changes nothing.
         */
        static final void onClickFavor_aroundBody0(CommentViewHolder holder, JoinPoint joinPoint) {
            final int position = holder.getAdapterPosition();

            CommentModel model = holder.adapter.getItem(position);
            if (model == null){
                return;
            }

            if (mode == 1) {
                CountlyConstants.recordEvent("clzg_video_comment_like_click", CountlyConstants.getBaseMap(), 1);

            } else {
                // The article event carries the comment id as "cid" and the mode label as "mod";
                // for example, mode 2 sends mod "t".
                Map<String, Object> map = CountlyConstants.getDummyMap();
                map.put("cid", model.getId());
                String mod = null;
                if (mode == 0){
                    mod = "a";
                } else if (mode == 2) {
                     mod = "t";
                }
                map.put("mod", mod);
                CountlyConstants.recordEvent("clzg_article_comment_like_click", map, 1);
            }

            // Toggles the like locally. Liked with 5 likes becomes unliked with 4, and
            // setLikeView(false, 4) runs. Unliked with 0 likes becomes liked with 1, which makes
            // the count visible. The model is updated before the listener call, so the listener
            // receives the new state.
            boolean favor = model.isHas_liked();
            int likes = model.getLikes();
            if (favor) {
                model.setHas_liked(false);
                likes = likes - 1;
                model.setLikes(likes);
                holder.setLikeView(false, likes);
            } else {
                likes = likes + 1;
                model.setLikes(likes);
                model.setHas_liked(true);
                holder.setLikeView(true, likes);
            }
            if (holder.adapter.mListener != null) {
                holder.adapter.mListener.onClickCommentFavor(position, model);
            }
        }

        /**
         * Unlike onBind, this uses the animated setChecked because it runs in response to a tap. A
         * count of zero or less hides the number.
         */
        private void setLikeView(boolean isLike, int likes){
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
         * The unchecked generic cast lets any Throwable leave a method that declares no checked
         * exceptions. The RuntimeException return type only lets callers write "throw
         * rethrow$(...)"; the method never returns normally.
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            // Stored on every bind because the click handlers from the constructor read the
            // adapter, its listener and its post through this field.
            this.adapter = (PostDetailCommentAdapter) adapter;
            CommentModel model = (CommentModel) adapter.getItem(position);
            MemberModel memberModel = model.getMember();
            if (memberModel != null) {
                // identification_type must be a decimal integer string, otherwise parseInt throws
                // NumberFormatException during the bind.
                ImageLoader.loadAvatarImage(memberModel.getAvatar(), avatar, memberModel.getAuthIcon(),
                        Integer.parseInt(memberModel.getIdentification_type()));
                username.setText(memberModel.getMember_nickname());
            }
            int likes = model.getLikes();
            btnFavor.setActivated(model.isHas_liked());
            if (likes > 0) {
                btnFavor.setVisibility(View.VISIBLE);
                btnFavor.setText(String.valueOf(likes));
            } else {
                btnFavor.setVisibility(View.GONE);
            }

            // Uses the non-animated setter so recycled rows don't replay the like animation when
            // they scroll into view.
            likeView.setCheckedWithoutAnimator(model.isHas_liked());
            if (model.getCommentCount() > 0){
                tvReplayNum.setVisibility(View.VISIBLE);
                tvReplayNum.setText(model.getCommentCount() + "");
            } else {
                tvReplayNum.setVisibility(View.GONE);
            }

            // The author badge shows only when is_author is 1, and the other badge is always
            // hidden. A floor of 3 shows as "#3", and a floor of 0 or less hides it.
            tvIsAuthor.setVisibility(model.getIs_author() == 1 ? View.VISIBLE : View.GONE);
            tvIsLouzhu.setVisibility(View.GONE);
            tvFloor.setVisibility(model.getFloor() > 0 ? View.VISIBLE : View.GONE);
            if (model.getFloor() > 0){

                tvFloor.setText("#" + model.getFloor());
            }

            // Status 1 uses the darker grey for the content, and every other status uses the
            // lighter one.
            if (model.getStatus() == 1){
                tvCommentContent.setTextColor(Color.parseColor("#666666"));

            } else {
                tvCommentContent.setTextColor(Color.parseColor("#999999"));

            }

            // Renders the content with its mentions into the text view; the movement method set
            // later makes those spans respond to taps.
            AddAtUtils.AddAt(getContext(), model.getMention(), tvCommentContent, model.getContent(),null);
            // Hidden only when content is empty and mention is absent or an empty list.
            tvCommentContent.setVisibility(
                    TextUtils.isEmpty(model.getContent()) &&
                    (model.getMention() == null || model.getMention().size() < 1)
                    ? View.GONE : View.VISIBLE);

            // The date string must parse as a long, otherwise Long.valueOf throws a
            // NumberFormatException.
            tvCommentDate.setText(TimeUtil.getTimeStr(Long.valueOf(model.getDate()).longValue()));

            // Each bind gives the shared reply adapter the current listener, replies and post. The
            // list is shown only when the comment count is positive, whatever the reply list
            // holds.
            CommentReplayAdapter replayAdapter = (CommentReplayAdapter) recyclerView.getAdapter().getWrapperAdapter();
            replayAdapter.setOnCommentClickListener(this.adapter.mListener);
            replayAdapter.setData(model.getReplayList());
            replayAdapter.setModel(((PostDetailCommentAdapter) adapter).model);
            recyclerView.setVisibility(model.getCommentCount() > 0 ? View.VISIBLE : View.GONE);
            tvCommentContent.setMovementMethod(CustomLinkMovementMethod.getInstance());

            final ArrayList<MediaPreview> data = new ArrayList<>();

            // Takes the full-size list if it has items, otherwise the thumbnails, otherwise null;
            // size is then 0 for null.
            List<String> pictures = ArrayUtil.isEmpty(model.getPic_list())?null:model.getPic_list();
            if (pictures == null){
                pictures = ArrayUtil.isEmpty(model.getThumb_pic_list())?null:model.getThumb_pic_list();
            }

            int size = pictures != null && pictures.size() >0 ?pictures.size():0;

            if (ArrayUtil.isEmpty(pictures)) {
               flBg.setVisibility(View.GONE);

            }
            else {
                flBg.setVisibility(View.VISIBLE);

                // With 1 picture, the grid is hidden and ivCommentPic shows it. With 2 pictures,
                // the grid has 2 columns. With 3 or more, for example 5, it has 3 columns.
                rvPictures.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
                rvPictures.setTouchEnable(false);
                rvPictures.setNestedScrollingEnabled(false);

                if (size < 3){
                    rvPictures.setLayoutManager(new GridLayoutManager(getContext(), 2));

                } else {

                    rvPictures.setLayoutManager(new GridLayoutManager(getContext(), 3));
                }

                // A new CommentPicturesAdapter is created on every bind, so no grid data carries
                // over from a recycled row.
                rvPictures.setAdapter(new CommentPicturesAdapter(getContext(), null));
                CommentPicturesAdapter picturesAdapter = (CommentPicturesAdapter) rvPictures.getAdapter().getWrapperAdapter();
                rvPictures.setTouchEnable(false);

                ivCommentPic.setVisibility(pictures.size() == 1? View.VISIBLE : View.GONE);

                // The previews come from the chosen list (full size when available), while the
                // grid shows thumbnails when present. Tapping grid item i opens preview i, so the
                // two lists are expected to match in order and length. When a post is set, its
                // open fields and title are added, and its member replaces the comment author.
                if (size > 1){
                    for (String url: pictures){
                        ImagePreview preview = new ImagePreview(url, null);
                        preview.setAuthorModel(model.getMember());

                        if (((PostDetailCommentAdapter) adapter).model != null){

                            preview.setOpenId(((PostDetailCommentAdapter) adapter).model.getOpen_type_id());
                            preview.setOpenVar(((PostDetailCommentAdapter) adapter).model.getOpen_type_var());
                            preview.setAuthorModel(((PostDetailCommentAdapter) adapter).model.getMemberModel());
                            preview.setTitle(((PostDetailCommentAdapter) adapter).model.getTitle());

                        }
                        data.add(preview);

                    }
                    List<String> thumbPictures = ArrayUtil.isEmpty(model.getThumb_pic_list())?null:model.getThumb_pic_list();
                    if (thumbPictures != null){
                        picturesAdapter.setData(thumbPictures);
                    }
                    else {
                        if (!ArrayUtil.isEmpty(model.getPic_list())){
                            picturesAdapter.setData(model.getPic_list());
                        }
                    }
                    picturesAdapter.notifyDataSetChanged();

                    // Replaced on each bind; the listener captures this bind's previews, so taps
                    // always use the current comment's pictures.
                    rvPictures.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int position, int subPosition) {
                            itemView.getContext().startActivity(PicturesActivity.newIntent(itemView.getContext(), data, position));
                        }
                    });

                } else {
                    // A single picture goes straight into ivCommentPic through
                    // FileUtils.getImageUrl; tapping it builds its own previews in the
                    // constructor's click handler.
                    if (size == 1){
                        ivCommentPic.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(FileUtils.getImageUrl(pictures.get(0)), ivCommentPic, 360, 800);
                    }
                    else {

                        textViewPicCount.setVisibility(View.GONE);
                    }

                }
            }
        }

        /**
         * Holds the state array built in onClickFavor. run ignores its args, calls the like body
         * with the stored holder and join point, and returns null because that body is void.
         */
        public static class ClickFavorClosure extends AroundClosure {
            public ClickFavorClosure(Object[] args) {
                super(args);
            }

            @Override
            public Object run(Object[] args) {
                Object[] state = this.state;
                PostDetailCommentAdapter.CommentViewHolder.onClickFavor_aroundBody0((PostDetailCommentAdapter.CommentViewHolder) state[0], (JoinPoint) state[1]);
                return null;
            }
        }
    }

    /**
     * Positions are adapter positions read at click time. The parameters are typed as
     * BaseCommentModel, while the handlers here always pass a CommentModel.
     */
    public interface OnCommentClickListener {

        void onReplay(int position, BaseCommentModel model);

        void showMoreDialog(int position, BaseCommentModel model);

        void showCommentDetailActivity(int position, BaseCommentModel model);

        /**
         * Called after the like flag and count in the model have already been toggled and shown,
         * so the model arrives in its new state.
         */
        void onClickCommentFavor(int position, BaseCommentModel commentModel);
    }
}
