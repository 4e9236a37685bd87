/*
 * Shows bottom-menu entries as text rows, and a tap on a row passes the entry's open-type id and
 * variable to AppUtils.startOpenTypeProxy to open its destination.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.BottomMenuMode;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.AppUtils;

import java.util.List;

public class PromotionMenuAdapter extends BaseRecyclerAdapter<BottomMenuMode, PromotionMenuAdapter.MenuViewHolder> {

    public PromotionMenuAdapter(Context context, List<? extends BottomMenuMode> users) {
        super(context, users);
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(inflate(R.layout.item_promotion_menu_list, parent));
    }

    @Override
    public void onBindViewHolder(MenuViewHolder viewHolder, int position) {
        final BottomMenuMode item = getItem(position);
        viewHolder.tvTitle.setText(item.getText());

        // A new listener is set on every bind and holds this bind's item, so a recycled row opens
        // the entry it shows now and not an earlier one.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AppUtils.startOpenTypeProxy(getContext(), item.getOpenTypeId(), item.getOpenTypeVar());
            }
        });

    }


    /**
     * Holds only the menu text view from item_promotion_menu_list.
     */
    static class MenuViewHolder extends BaseViewHolder {

        TextView tvTitle;

        public MenuViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.it_menu_txt);

        }
    }

}
