/*
 * A ListView adapter for ServiceModel entries. Every position but the last is a card with title,
 * description, logo and a button. The last position shows a fixed tip layout with no data bound.
 * Views are reused through the holder stored in the view tag. Tapping the card or its button
 * records a stat under the title, and the card tap opens the service through Util.OpenMode.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.util.StatUtils;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.ServiceModel;

import java.util.List;

import org.xutils.x;

import uk.co.senab.photoview.PhotoView;

public class ServiceInfoListViewAdapter extends BaseAdapter {

    private Context context;

    /**
     * getCount and getItemViewType read this field at call time, so they always reflect the list
     * it currently points to.
     */
    public List<ServiceModel> mItems;

    /**
     * Must equal the number of values getItemViewType returns (0 and 1), because ListView recycles
     * views per type.
     */
    int VIEW_TYPE_COUNT = 2;//总共有n类(0~n-1)的ListView条目

    public ServiceInfoListViewAdapter(Context context, List<ServiceModel> mItems) {
        this.context = context;
        this.mItems = mItems;
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ServiceModel getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceInfoViewHolder holder;
        final ServiceModel item = getItem(position);
        // ListView passes back only a convertView of the same type, so in case 0 the tag is always
        // a ServiceInfoViewHolder.
        int type = getItemViewType(position);


        switch (type) {
            case 0: {
                if (convertView == null) {
                    // Inflated with a null parent, so the layout's root layout parameters are not
                    // applied.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_service_info_new, null);
                    holder = new ServiceInfoViewHolder();
                    holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
                    holder.pv_img = (PhotoView) convertView.findViewById(R.id.pv_img);
                    holder.tv_btn = (TextView) convertView.findViewById(R.id.tv_btn);
                    convertView.setTag(holder);
                } else
                    holder = (ServiceInfoViewHolder) convertView.getTag();
                holder.tv_title.setText(item.getTitle());
                holder.tv_desc.setText(item.getServer_des());
                // The logo field is appended to GlobalData.OOSImageBaseUrl to form the full image
                // address.
                x.image().bind(holder.pv_img, GlobalData.OOSImageBaseUrl + item.getLogo());

                // A final copy is needed because the anonymous listener below cannot capture the
                // reassigned parameter.
                final View finalConvertView = convertView;
                holder.tv_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatUtils.statButtonCLick(context, item.getTitle());
                        // Forwards to the card's own click listener, so one button tap records the
                        // stat twice: once here and once in the card listener.
                        finalConvertView.callOnClick();
                    }
                });

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatUtils.statButtonCLick(context, item.getTitle());
                        // The open type must be a numeric string; otherwise Integer.parseInt
                        // throws NumberFormatException inside the click handler.
                        Util.OpenMode(context, Integer.parseInt(item.getOpen_type()), item.getOpen_type_var());
                    }
                });


            }
            break;
            case 1:
                // The tip row binds no data, so a recycled tip view is returned as is.
                if ((convertView == null)) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_service_info_more_tip, null);

                }
                break;
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // The last index is the tip; for a one-item list, position 0 equals size - 1, so the only
        // item is shown as the tip.
        if (position == mItems.size() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Caches the four card views in the tag so reused rows skip findViewById.
     */
    public class ServiceInfoViewHolder {
        public TextView tv_title, tv_desc, tv_btn;
        public PhotoView pv_img;
    }
}
