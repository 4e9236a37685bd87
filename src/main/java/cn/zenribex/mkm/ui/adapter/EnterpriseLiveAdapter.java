/*
 * Lists enterprise live entries in a RecyclerView with a single cell layout, showing each entry's
 * title and cover image and opening its external link on tap.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.model.EnterpriseLiveModel;
import cn.zenribex.mkm.ui.adapter.holder.EnterpriseLiveViewHolder;

import java.util.List;

import org.xutils.x;

public class EnterpriseLiveAdapter extends RecyclerView.Adapter<EnterpriseLiveViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<EnterpriseLiveModel> mItems;

    public EnterpriseLiveAdapter(Context context, List<EnterpriseLiveModel> items) {
        mContext = context;
        mItems=items;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public EnterpriseLiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored and every cell uses
        // item_enterprise_live.
        return new EnterpriseLiveViewHolder(mInflater.inflate(R.layout.item_enterprise_live, parent, false));

    }

        /**
         * 数据的绑定显示
         */
    @Override
    public void onBindViewHolder(EnterpriseLiveViewHolder holder, final int position) {

        final EnterpriseLiveModel item = mItems.get(position);

        holder.tv_live_title.setText(item.getTitle());
        // The cover is bound through xUtils with no custom ImageOptions.
        x.image().bind(holder.iv_cover_image,item.getCover());

        //列表点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.OpenMode(mContext, 60,item.getExternal_link());
            }
        });

    }



    /**
     * 获取列表总个数
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mItems != null ? mItems.size():0;
    }




    
}
