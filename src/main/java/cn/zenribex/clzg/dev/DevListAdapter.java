/*
 * Binds MainPostModel items into the dev_item card layout that DevActivity's swipe stack uses.
 * Each card gets one image, taken from the first available of the post's cover, its first picture
 * or its video URL, along with its sns text and subject. MyViewHolder keeps references to the like
 * and dislike icons so the activity's swipe listener can set their alpha directly. The other
 * setters only store listeners, a flag or a companion adapter on this instance.
 */
package cn.zenribex.clzg.dev;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.ReCommendUserListAdapter;
import cn.zenribex.clzg.adapter.holder.MinePostViewHolder;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ImageLoader;

import java.util.List;

public class DevListAdapter extends BaseRecyclerAdapter<MainPostModel, BaseViewHolder> {
    private RecyclerView.RecycledViewPool mViewPool = new RecyclerView.RecycledViewPool();
    private FragmentActivity mActivity;
    private boolean isDeleteEnable;

    private MinePostViewHolder.OnCommentClickListener commentClickListener;
    private ReCommendUserListAdapter reCommendUserListAdapter;
    public ReCommendUserListAdapter getReCommendUserListAdapter() {
        return reCommendUserListAdapter;
    }

    public void setReCommendUserListAdapter(ReCommendUserListAdapter reCommendUserListAdapter) {
        this.reCommendUserListAdapter = reCommendUserListAdapter;
    }
    public DevListAdapter(Context context, List<? extends MainPostModel> list,int mode) {
        super(context, list);
        // Because of this cast, the context must be a FragmentActivity such as DevActivity; any
        // other Context throws ClassCastException.
        this.mActivity = (FragmentActivity) context;

    }
    public DevListAdapter(Context context, List<? extends MainPostModel> list) {
        super(context, list);
        this.mActivity = (FragmentActivity) context;
    }

    /**
     * Rebinds all rows only when the flag actually changes, so calling again with the same value
     * triggers no refresh.
     */
    public void setDeleteEnable(boolean deleteEnable) {
        if (this.isDeleteEnable != deleteEnable) {
            this.isDeleteEnable = deleteEnable;
            notifyDataSetChanged();
        }
    }

    public void setCommentClickListener(MinePostViewHolder.OnCommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses the same layout, and the holder is always a MyViewHolder, which the
        // cast in onBindViewHolder depends on.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dev_item, parent, false);
        return new MyViewHolder(itemView);
    }

    private MinePostViewHolder.OnChildViewClickListener mListener;

    public void setOnChildViewClickListener(MinePostViewHolder.OnChildViewClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Runs the base holder's own binding first, then fills in the card fields below.
        holder.onBind(this, position);
        MainPostModel data = getItem(position);
        MyViewHolder viewHolder = (MyViewHolder) holder;
        ImageView avatarImageView=viewHolder.avatarImageView;
        // The image comes from cover_img if it is not empty, otherwise the first entry of
        // pic_list, otherwise videoUrl. For a post with no cover and pictures [a, b], picture a is
        // loaded. When all three are empty, nothing is loaded.
        if(!TextUtils.isEmpty(data.getCover_img())){
            ImageLoader.loadImage(data.getCover_img(), avatarImageView);
        }else if(!ArrayUtil.isEmpty(data.getPic_list())){
            ImageLoader.loadImage(data.getPic_list().get(0), avatarImageView);
        }else if(!TextUtils.isEmpty(data.getVideoUrl())){
            ImageLoader.loadImage(data.getVideoUrl(), avatarImageView);
        }
        viewHolder.tvName.setText(data.getSns());
        viewHolder.tvTitle.setText(data.getSubject());

    }



    /**
     * Holder for one card. DevActivity's swipe listener uses likeImageView and dislikeImageView
     * directly, raising their alpha while a card is dragged and setting it back to 0 after the
     * card leaves.
     */
    class MyViewHolder extends BaseViewHolder {
        TextView tvTitle;
        TextView tvName;
        ImageView avatarImageView;
        ImageView likeImageView;
        ImageView dislikeImageView;

        MyViewHolder(View itemView) {
            super(itemView);
            avatarImageView = itemView.findViewById(R.id.iv_avatar);
            likeImageView = itemView.findViewById(R.id.iv_like);
            dislikeImageView = itemView.findViewById(R.id.iv_dislike);
            tvTitle=itemView.findViewById(R.id.tv_title);
            tvName=itemView.findViewById(R.id.tv_name);
        }
    }
}
