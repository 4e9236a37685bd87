/*
 * Shows up to ten round member avatars in a RecyclerView and opens a member page when one is
 * tapped. The constructor builds one set of image options that every bind reuses: circular crop,
 * with the default head shown while loading or on failure. onCreateViewHolder inflates the row,
 * and its holder fills iv_head through its view binding. onBindViewHolder then loads the avatar
 * and sets the row click. A tap checks FriendData to choose between the friend page and the
 * stranger page.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.model.OlPracticeResult;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.ui.im.friend.FriendActivity;
import cn.zenribex.mkm.ui.im.friend.StrangerActivity;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class OlHeadAdapter extends RecyclerView.Adapter<OlHeadAdapter.HeadViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<OlPracticeResult.UcenterBean> mItems;
    private ImageOptions userHeadOptions;

    public OlHeadAdapter(Context context, List<OlPracticeResult.UcenterBean> items) {                  //构造函数
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mItems = items;
        // Built once here rather than on each bind, so every row shares this options object.
        userHeadOptions = new ImageOptions.Builder()
                .setFailureDrawable(mContext.getResources().getDrawable(R.drawable.default_user_head_circular))
                .setLoadingDrawable(mContext.getResources().getDrawable(R.drawable.default_user_head_circular))
                .setCrop(true)
                .setCircular(true)
                .setParamsBuilder(new BaseImageParams())
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
    }

    @NonNull
    @Override
    public HeadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HeadViewHolder(mInflater.inflate(R.layout.item_ol_head,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull HeadViewHolder holder, final int position) {
        x.image().bind(holder.iv_head,mItems.get(position).getAvatar(),userHeadOptions);
        // The listener reads mItems at click time, using the position captured during this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Friends open FriendActivity with extra friend_member_id; anyone else opens
                // StrangerActivity with extra member_id. Both carry the same member id.
                if (FriendData.getInstance().isFrined(mItems.get(position).getMemberid())) {
                    Intent intent = new Intent(mContext, FriendActivity.class);
                    intent.putExtra("friend_member_id", mItems.get(position).getMemberid());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, StrangerActivity.class);
                    intent.putExtra("member_id", mItems.get(position).getMemberid());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0; otherwise the count is capped at ten, so 15 items show 10 and 4
        // items show 4.
        return mItems == null ? 0:mItems.size()>10?10:mItems.size();
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        public ImageView iv_head;

        public HeadViewHolder(View itemView) {
            super(itemView);
            // Fills iv_head through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
