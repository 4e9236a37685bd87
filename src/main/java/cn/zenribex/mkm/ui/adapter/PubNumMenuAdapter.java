/*
 * Lists public account menu names in a RecyclerView, drawing a divider line under every row except
 * the last.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.model.PubNumMenuModel;
import cn.zenribex.mkm.ui.adapter.holder.PubNumMenuViewHolder;

import java.util.List;

public class PubNumMenuAdapter extends RecyclerView.Adapter<PubNumMenuViewHolder> {

    private Context mContext;
    private List<PubNumMenuModel> mItems;
    private LayoutInflater inflater;

    public PubNumMenuAdapter(Context context, List<PubNumMenuModel> items) {                  //构造函数
        mContext = context;
        mItems = items;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public PubNumMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PubNumMenuViewHolder holder = new PubNumMenuViewHolder(inflater.inflate(R.layout.item_pubnum_menu,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PubNumMenuViewHolder holder, final int position) {
        final PubNumMenuModel item = mItems.get(position);
        holder.tvMenu.setText(item.getM_name());
        // Visibility is set both ways because holders are recycled: with 3 items, rows 0 and 1
        // show the line and row 2 hides it. Without the else branch, a holder that was bound as
        // the last row would keep its line hidden when reused for another row.
        if(position == getItemCount()-1){
            holder.line.setVisibility(View.GONE);
        }else{
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows.
        return mItems == null ? 0:mItems.size();
    }
}
