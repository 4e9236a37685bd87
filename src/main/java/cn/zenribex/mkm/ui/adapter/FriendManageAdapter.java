/*
 * Lists friend requests in a RecyclerView, with one fixed title row at adapter position 0 and one
 * request row for each later position. Request rows read from mItems at position minus one. The
 * shown name is the remark from the FriendData friendship record found by the requester's
 * username, or the requester's nickname when there is no such remark. Tapping a request row opens
 * FriendShipActivity with that username and the request's add wording.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.model.FriendFuture;
import cn.zenribex.mkm.model.ITEM_TYPE;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.ui.adapter.holder.FriendManagerViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.TitleViewHolder;
import cn.zenribex.mkm.ui.im.friend.FriendShipActivity;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class FriendManageAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Backing list for the request rows; when it is null, getItemCount reports 1 and only the
     * title row is shown.
     */
    private List<FriendFuture> mItems;

    public FriendManageAdapter(Context context, List<FriendFuture> items) {
        mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        mItems = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type values are the ITEM_TYPE ordinals returned by getItemViewType, so position
        // 0 gets the title layout and every other position gets the request layout.
        if (viewType == ITEM_TYPE.HeaderItem.ordinal()) {
            return new TitleViewHolder(mInflater.inflate(R.layout.item_title, parent,
                    false));
        } else {
            return new FriendManagerViewHolder(mInflater.inflate(R.layout.item_friend_manager, parent,false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) //head的holder类型
        {
            TitleViewHolder mHolder = (TitleViewHolder) holder;
            mHolder.tvListTitle.setText("新的朋友");
        }
        if (holder instanceof FriendManagerViewHolder) {
            // Shifted by one because the title row takes position 0; for example, adapter position
            // 3 reads mItems index 2.
            FriendFuture item = mItems.get(position -1);
            FriendShipModel friendShipModel = FriendData.getInstance().getFriendByUserName(item.getMemberModel().getMember_username());
            String tv_title;
            // The remark is used only when a friendship record exists and its remark is non-null
            // and non-empty; a requester with no record falls back to the nickname.
            if(friendShipModel!=null&&friendShipModel.getRemark()!=null&&!friendShipModel.getRemark().isEmpty())
                tv_title = friendShipModel.getRemark();
            else
                tv_title = item.getMemberModel().getMember_nickname();

            FriendManagerViewHolder mManagerHolder = (FriendManagerViewHolder) holder;
            mManagerHolder.tvName.setText(tv_title);

            // The default head image is shown both while the avatar loads and when loading fails,
            // and both the placeholder and the image are center-cropped.
            final ImageOptions imageOptions = new ImageOptions.Builder()
                    .setFailureDrawableId(R.drawable.default_user_head)
                    .setLoadingDrawableId(R.drawable.default_user_head)
                    .setCrop(true)
                    .setParamsBuilder(new BaseImageParams())
                    .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .build();
            x.image().bind(mManagerHolder.ivAvatar, item.getMemberModel().getAvatar(), imageOptions);

            Resources color = mContext.getResources();
            // The status color and background are set on every bind, so a recycled holder always
            // ends up with the same gray-on-white style.
            mManagerHolder.tvStatus.setTextColor(color.getColor(R.color.text_gray1));
            mManagerHolder.tvStatus.setBackgroundColor(Color.WHITE);
            // 点申请进入处理页
            mManagerHolder.itemView.setOnClickListener(v -> FriendShipActivity.newInstance(mContext,
                    item.getMemberModel().getMember_username(), item.getAddWording()));

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the title row; every other position is a request row.
        if (position == 0)
            return ITEM_TYPE.HeaderItem.ordinal();
        return ITEM_TYPE.RoutineItem.ordinal();
    }


    @Override
    public int getItemCount() {
        // The extra 1 counts the title row.
        return mItems != null ? mItems.size() + 1 : 1;
    }

}
