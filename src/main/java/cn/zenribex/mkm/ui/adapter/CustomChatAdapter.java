/*
 * Lays out a feed of MessageData cards in a RecyclerView, choosing one of several card layouts
 * from each item's show_type. getItemViewType turns show_type into a CHAT_TYPE_TIEM ordinal,
 * onCreateViewHolder inflates the layout matching that ordinal, and onBindViewHolder fills the
 * holder by its class. It also makes the whole card open the item's target through Util.OpenMode.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.im.model.MessageData;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.model.CHAT_TYPE_TIEM;
import cn.zenribex.mkm.ui.adapter.holder.CustomBigImgViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CustomImgViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CustomLeftImgViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CustomRightImgViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CustomSummaryViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.EmptyViewHolder;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class CustomChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private LayoutInflater mInflater;
    private List<MessageData> mItems;

    public CustomChatAdapter(Context context, List<MessageData> items) {
        mContext = context;
        mItems=items;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each ordinal maps to one holder class and layout: TitleImageItem gets
        // CustomBigImgViewHolder with item_message_big_img, while BigImageItem gets
        // CustomImgViewHolder with item_message_img.
        if(viewType == CHAT_TYPE_TIEM.SummaryItem.ordinal()) {
            return new CustomSummaryViewHolder(mInflater.inflate(R.layout.item_message_summary, parent, false));
        } else if(viewType == CHAT_TYPE_TIEM.TitleImageItem.ordinal()) {
            return new CustomBigImgViewHolder(mInflater.inflate(R.layout.item_message_big_img, parent, false));
        }else if(viewType == CHAT_TYPE_TIEM.LeftImageItem.ordinal()) {
            return new CustomLeftImgViewHolder(mInflater.inflate(R.layout.item_message_left_img, parent, false));
        } else if(viewType == CHAT_TYPE_TIEM.RightImageItem.ordinal()) {
            return new CustomRightImgViewHolder(mInflater.inflate(R.layout.item_message_right_img, parent, false));
        }else if(viewType == CHAT_TYPE_TIEM.BigImageItem.ordinal()) {
            return new CustomImgViewHolder(mInflater.inflate(R.layout.item_message_img, parent, false));
        }else{
            return new EmptyViewHolder(mInflater.inflate(R.layout.item_empty, parent, false));
        }
    }

    /**
     * 数据的绑定显示
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {

        final MessageData item = mItems.get(position);
        // A new listener is set on every bind, so a recycled card always opens the item now at
        // this position, using that item's open_type and open_type_var.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.OpenMode(mContext,item.getOpen_type(),item.getOpen_type_var());
            }
        });

        // The holder checks are independent ifs; each holder belongs to one class, so at most one
        // of the blocks below runs.
        if(holder instanceof CustomSummaryViewHolder) {
            final CustomSummaryViewHolder viewHolder = ((CustomSummaryViewHolder) holder);

            viewHolder.tvSummaryTitle.setText(item.getC_title());
            // The time field is cleared on each bind so a recycled summary card never keeps stale
            // text; the description is left-aligned and comes from c_dep's toString.
            viewHolder.tvSummaryTime.setText("");
            viewHolder.tvSummary.setGravity(Gravity.LEFT);
            viewHolder.tvSummary.setText(item.getC_dep().toString());
            x.image().bind(viewHolder.ivSummaryImg,item.getC_logo());

        }

        // Only this card passes options (centre crop); the other image cards bind c_logo without
        // custom options.
        if(holder instanceof CustomBigImgViewHolder) {
            final CustomBigImgViewHolder viewHolder = ((CustomBigImgViewHolder) holder);

            ImageOptions options = new ImageOptions.Builder()
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .build();

            x.image().bind(viewHolder.ivBigImg,item.getC_logo(), options);
            viewHolder.tvBigTitle.setText(item.getC_title());
        }

        if(holder instanceof CustomLeftImgViewHolder) {
            final CustomLeftImgViewHolder viewHolder = ((CustomLeftImgViewHolder) holder);

            x.image().bind(viewHolder.ivLeftImg,item.getC_logo());
            viewHolder.tvLeftTitle.setText(item.getC_title());
        }

        if(holder instanceof CustomRightImgViewHolder) {
            final CustomRightImgViewHolder viewHolder = ((CustomRightImgViewHolder) holder);

            x.image().bind(viewHolder.ivRightImg,item.getC_logo());
            viewHolder.tvRightTitle.setText(item.getC_title());
        }

        if(holder instanceof CustomImgViewHolder) {
            final CustomImgViewHolder viewHolder = ((CustomImgViewHolder) holder);

            x.image().bind(viewHolder.ivImg,item.getC_logo());

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Mapping: 3 is summary, 4 title image, 5 right image, 6 left image and 7 big image; any
        // other value, such as 0 or 8, falls out of the switch and is shown as a summary card.
        int show_type = mItems.get(position).getShow_type();
        switch (show_type){
            case 3: return CHAT_TYPE_TIEM.SummaryItem.ordinal();
            case 4: return CHAT_TYPE_TIEM.TitleImageItem.ordinal();
            case 5: return CHAT_TYPE_TIEM.RightImageItem.ordinal();
            case 6: return CHAT_TYPE_TIEM.LeftImageItem.ordinal();
            case 7: return CHAT_TYPE_TIEM.BigImageItem.ordinal();
        }
        return CHAT_TYPE_TIEM.SummaryItem.ordinal();
    }

    /**
     * 获取列表总个数
     */
    @Override
    public int getItemCount() {
        // A null list reports zero rows, so getItemViewType and onBindViewHolder are never called
        // against it.
        return mItems == null ? 0 : mItems.size();
    }

}
