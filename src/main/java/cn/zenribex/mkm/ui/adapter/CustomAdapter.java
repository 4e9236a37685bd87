/*
 * Shows a RecyclerView list of CustomItem entries in which the first entry is drawn as a header
 * with item_message_head and every later entry as a regular item_custom cell. getItemViewType tags
 * position 0 with the HeaderItem ordinal, onCreateViewHolder inflates by that ordinal, and
 * onBindViewHolder fills title and picture according to the holder's class.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.model.CustomExt;
import cn.zenribex.mkm.model.ITEM_TYPE;
import cn.zenribex.mkm.ui.adapter.holder.CustomHeadViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CustomViewHolder;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<CustomExt.CustomItem> mItems;

    public CustomAdapter(Context context, List<CustomExt.CustomItem> items) {
        mContext = context;
        mItems=items;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Compares against enum ordinals because getItemViewType returns ordinal values; any type
        // other than HeaderItem gets the regular cell.
        if(viewType == ITEM_TYPE.HeaderItem.ordinal()) {
            return new CustomHeadViewHolder(mInflater.inflate(R.layout.item_message_head, parent, false));
        } else {
            return new CustomViewHolder(mInflater.inflate(R.layout.item_custom, parent, false));
        }
    }

    /**
     * 数据的绑定显示
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {

        final CustomExt.CustomItem item = mItems.get(position);
        // Both branches set the title and load picurl via xUtils with GIFs not ignored; the header
        // stretches its image with FIT_XY, while regular cells centre-crop.
        if(holder instanceof CustomHeadViewHolder) {
            final CustomHeadViewHolder viewHolder = ((CustomHeadViewHolder) holder);

            ImageOptions options = new ImageOptions.Builder()
                    .setParamsBuilder(new BaseImageParams())
                    .setIgnoreGif(false)
                    .setImageScaleType(ImageView.ScaleType.FIT_XY)
                    .build();

            viewHolder.tv_title.setText(item.getTitle());
            x.image().bind(viewHolder.iv_icon, item.getPicurl(), options);

        } else {
            final CustomViewHolder viewHolder = ((CustomViewHolder) holder);


            ImageOptions options = new ImageOptions.Builder()
                    .setParamsBuilder(new BaseImageParams())
                    .setIgnoreGif(false)
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .build();

            viewHolder.tv_title.setText(item.getTitle());
            x.image().bind(viewHolder.iv_icon, item.getPicurl(), options);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header is data item 0 itself, not an extra row, so the row count equals the list
        // size.
        if(position == 0) return ITEM_TYPE.HeaderItem.ordinal();
        else return ITEM_TYPE.RoutineItem.ordinal();
    }

    /**
     * 获取列表总个数
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for an item.
        return mItems != null ? mItems.size():0;
    }

}
