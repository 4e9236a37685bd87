/*
 * Shows online pictures as thumbnails, each with an optional badge and a selection overlay, and
 * lets the user preview or toggle them. Selection state lives on each OnlinePicData item, not in
 * the adapter. Tapping the overlay view flips the item's flag, redraws that row and reports the
 * full image URL with the new state through Onclicks. Tapping the thumbnail reports the full URL
 * for preview.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.OnlinePicModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;

import java.util.List;

public class SendMessagePicAdapter extends BaseRecyclerAdapter<OnlinePicModel.OnlinePicData, SendMessagePicAdapter.TagViewHolder> {

    /**
     * Must be set before any tap, because both click handlers call it without a null check.
     */
    private Onclicks onclicks;

    public void setOnclicks(Onclicks onclicks) {
        this.onclicks = onclicks;
    }

    public interface Onclicks{
        void picOnclic(String url);
        void picSelect(String url, boolean isSelected);
    }


    public SendMessagePicAdapter(Context context, List<? extends OnlinePicModel.OnlinePicData> list) {
        super(context, list);
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(inflate( R.layout.item_sendmessage_pic_selector, parent));
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        OnlinePicModel.OnlinePicData item = getItem(position);
        String img_thumb = item.getImg_thumb();
        String img_url = item.getImg_url();
        // The thumbnail URL is used for display, while both click handlers report img_url, the
        // full image.
        ImageLoader.loadImage(img_thumb, holder.picView);
        // A non-empty badge shows the label on a background parsed from bg_color. That value must
        // be a color string Color.parseColor accepts, such as #RRGGBB, or parsing throws. An empty
        // badge hides the label, so a recycled row does not keep an old one.
        if (!item.getBadge().isEmpty()){
            holder.tvHot.setVisibility(View.VISIBLE);
            holder.tvHot.setBackgroundColor(Color.parseColor(item.getBg_color()));
            holder.tvHot.setText(item.getBadge());
        }else {
            holder.tvHot.setVisibility(View.GONE);
        }
        // #33000000 is black at alpha 0x33, roughly 20 percent, drawn as a dim overlay on selected
        // pictures. #00000000 is fully transparent.
        if (item.isSelector()){
            holder.view.setBackgroundColor(Color.parseColor("#33000000"));
        }else {
            holder.view.setBackgroundColor(Color.parseColor("#00000000"));
        }
        holder.picView.setOnClickListener(view -> onclicks.picOnclic(img_url));
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: an unselected item that is tapped becomes selected. The row is then
                // rebound with the dim overlay, and picSelect receives its URL with true. A second
                // tap reverses all three steps.
                item.setSelector(!item.isSelector());
                notifyItemChanged(position);
                onclicks.picSelect(item.getImg_url(), item.isSelector());
            }
        });
    }

    static class TagViewHolder extends BaseViewHolder {
        ImageView picView;
        View view;
        TextView tvHot;
        public TagViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.iv);
            view = itemView.findViewById(R.id.view);
            tvHot = itemView.findViewById(R.id.tv_hot);
        }

    }
}
