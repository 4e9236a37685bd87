/*
 * Lists related articles as rows showing title and add date. Tapping a row passes that article's
 * id to Util.OpenMode along with the value 40.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.model.InfoRelatedInfo;
import cn.zenribex.mkm.ui.adapter.holder.InfoRelatedViewHolder;

import java.util.List;

/**
 * <pre>
 *     desc   :  相关文章适配器
 * </pre>
 */
public class InfoRelatedAdapter extends RecyclerView.Adapter<InfoRelatedViewHolder> {

    Context mContext;
    List<InfoRelatedInfo.DataBean.DataArrBean> items;
    private LayoutInflater mInflater;

    public InfoRelatedAdapter(Context context, List<InfoRelatedInfo.DataBean.DataArrBean> items) {
        this.mContext = context;
        this.items = items;
        this.mInflater = LayoutInflater.from(context);
    }

    public InfoRelatedInfo.DataBean.DataArrBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public InfoRelatedViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new InfoRelatedViewHolder(mInflater.inflate(R.layout.item_info_related, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final InfoRelatedViewHolder holder, final int position) {
        InfoRelatedInfo.DataBean.DataArrBean item = getItem(position);
        holder.tvTitle.setText(item.getArticle_title());
        holder.tvTime.setText(item.getArticle_add_date());
        // The listener captures the bound position and looks the item up again at click time, so
        // it reads whatever the list holds at that index when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.OpenMode(mContext, 40, getItem(position).getArticle_id() + "");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return items == null ? 0 : items.size();
    }
}
