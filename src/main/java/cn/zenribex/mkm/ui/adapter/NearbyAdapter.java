/*
 * Lists nearby users with nickname, distance, signature and avatar, and forwards row taps to a
 * RecyclerOnItemClickListener set from outside. The distance text is built by Util.getRange from
 * the item's juli value.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.common.widget.listener.RecyclerOnItemClickListener;
import cn.zenribex.mkm.model.NearModel;
import cn.zenribex.mkm.ui.adapter.holder.NearbyViewHolder;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class NearbyAdapter extends RecyclerView.Adapter<NearbyViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<NearModel> mItems;
    /**
     * Must be set before any row is tapped, since the click handler calls it without a null check.
     */
    private RecyclerOnItemClickListener recyclerOnItemClickListener;

    public void setRecyclerOnItemClickListener(RecyclerOnItemClickListener recyclerOnItemClickListener) {
        this.recyclerOnItemClickListener = recyclerOnItemClickListener;
    }

    public NearbyAdapter(Context context, List<NearModel> nearModels) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mItems = nearModels;
    }

    @Override
    public NearbyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new NearbyViewHolder(mInflater.inflate(R.layout.item_nearby, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final NearbyViewHolder holder, final int position) {
        final NearModel item = mItems.get(position);
        // A null entry is skipped, so that row gets no text, image or click listener.
        if (item != null) {
            holder.tvNickname.setText(item.getUser().getMember_nickname());
            holder.tvDistance.setText(Util.getRange(item.getJuli()));
            // An empty or null signature hides the view; the else branch makes it visible again,
            // since a recycled row may have had it hidden.
            if (TextUtils.isEmpty(item.getUser().getSign())) {
                holder.tvSignature.setVisibility(View.GONE);
            } else {
                holder.tvSignature.setVisibility(View.VISIBLE);
                holder.tvSignature.setText(item.getUser().getSign());
            }
            //加载用户头像
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setSize(Util.dip2px(mContext, 45), Util.dip2px(mContext, 45))
                    .setCrop(true)
                    .setParamsBuilder(new BaseImageParams())
                    .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setFailureDrawableId(R.drawable.default_user_head)
                    .setLoadingDrawableId(R.drawable.default_user_head).build();
            // The options are built anew on every bind: a 45 dp square, center-cropped, with the
            // default head image shown while loading and on failure.
            x.image().bind(holder.ivUserHead, item.getUser().getAvatar(), imageOptions);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the holder, the captured item and the position the row was bound at.
                    recyclerOnItemClickListener.OnItemClick(holder, item, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return mItems == null ? 0 : mItems.size();
    }

}
