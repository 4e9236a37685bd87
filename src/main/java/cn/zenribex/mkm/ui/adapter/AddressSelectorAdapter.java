/*
 * Feeds a list of address strings to an AdapterView, drawing each one from item_address and
 * keeping a holder in each view's tag. The first row is set apart from the others. It shows its
 * radio button and blue text, while every other row hides the button and uses black text.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.zenribex.mkm.R;

import java.util.List;

public class AddressSelectorAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports zero.
     */
    private List<String> items;
    private Context mContent;

    public AddressSelectorAdapter(Context context, List<String> items) {
        this.mContent = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String mAddress = getItem(position);
        AddressViewHolder holder;
        // New rows inflate item_address and store their holder in the tag; recycled rows read it
        // back, so the layout must contain both tv_address and rb_no_address.
        if (convertView == null) {

            holder = new AddressViewHolder();
            convertView = LayoutInflater.from(mContent).inflate(R.layout.item_address, null);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.rb_no_address);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        holder.tvAddress.setText(mAddress);
        // Both branches set visibility and colour, because a recycled view may still carry the
        // other branch's state; for example, row 0 reused at row 3 must hide its button again.
        if (position == 0) {
            holder.radioButton.setVisibility(View.VISIBLE);
            holder.tvAddress.setTextColor(mContent.getResources().getColor(R.color.text_blue1));
        } else {
            holder.radioButton.setVisibility(View.GONE);
            holder.tvAddress.setTextColor(mContent.getResources().getColor(R.color.black));
        }
        return convertView;
    }


    @Override
    public int getViewTypeCount() {
        return 1;
    }


    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class AddressViewHolder {
        public TextView tvAddress;
        public RadioButton radioButton;
    }

}
