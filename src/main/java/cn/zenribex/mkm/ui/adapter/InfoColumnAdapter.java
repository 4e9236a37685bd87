/*
 * Supplies the category cells of an AdapterView and highlights the cell whose position equals
 * currentItem with the selected shape and white text. getView inflates a new cell on each call and
 * wires its tap to the InfoColumnDialog.ColumnListener. That listener must be set through
 * setListener before any cell is tapped.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.dialog.InfoColumnDialog;
import cn.zenribex.mkm.model.InfoCatModel;

import java.util.List;

public class InfoColumnAdapter extends BaseAdapter {
    Context mContext;
    List<InfoCatModel.DataBean.DataArrBean> items;
    private LayoutInflater mInflater;

    /**
     * Fixed at construction; taps do not change it.
     */
    private int currentItem;
    InfoColumnDialog.ColumnListener listener;

    public InfoColumnAdapter(Context mContext, List<InfoCatModel.DataBean.DataArrBean> items, int currentItem) {
        this.mContext = mContext;
        this.items = items;
        this.currentItem = currentItem;

        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View v = mInflater.inflate(R.layout.item_info_column, viewGroup, false);
        final TextView tvInfoColumn = (TextView) v.findViewById(R.id.tv_info_column);
        tvInfoColumn.setText(((InfoCatModel.DataBean.DataArrBean) getItem(position)).getCat_name());
        // Example: with currentItem 2, the third cell gets the selected shape and white text, and
        // all other cells get the plain shape and black text.
        if (position == currentItem) {
            tvInfoColumn.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectangle_info_column_selected));
            tvInfoColumn.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tvInfoColumn.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectangle_info_column));
            tvInfoColumn.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        tvInfoColumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told first, then only the tapped cell's background turns
                // selected; its text colour and the other cells keep their styles until getView
                // runs again.
                listener.onClick(position);

                tvInfoColumn.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectangle_info_column_selected));
            }
        });
        return v;
    }

    public void setListener(InfoColumnDialog.ColumnListener listener) {
        this.listener = listener;
    }
}
