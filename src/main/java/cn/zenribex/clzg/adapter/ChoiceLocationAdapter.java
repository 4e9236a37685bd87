/*
 * Lists points of interest from a Baidu reverse geocode result and lets one of them be picked.
 * setLocationData loads the POIs and keeps the result's address component, which then prefixes
 * each row's text and supplies the province for getSelected. Selection is held two ways: as
 * mSelectedPosition, and as mLatLng, the coordinates of the picked point.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;

import cn.zenribex.clzg.R;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.List;

public class ChoiceLocationAdapter extends BaseRecyclerAdapter<PoiInfo, ChoiceLocationAdapter.VH> {

    /**
     * Coordinates of the chosen point, or null when nothing is chosen; rows are checked by
     * comparing their location against it.
     */
    private LatLng mLatLng;
    /**
     * 选中项的位置
     */
    private int mSelectedPosition = -1;
    private ReverseGeoCodeResult.AddressComponent mAddressComponent;

    public ChoiceLocationAdapter(Context context, List<? extends PoiInfo> data) {
        super(context, data);
    }

    /**
     * Toggles selection and returns the new position. Example: with 2 selected,
     * setSelectedPosition(5) redraws rows 2 and 5, takes row 5's coordinates and returns 5;
     * calling it again with 5 clears the selection and returns -1.
     */
    public int setSelectedPosition(int position) {
        if (mSelectedPosition != position) {
            if (mSelectedPosition >= 0) {
                notifyItemChanged(mSelectedPosition);
            }
            mSelectedPosition = position;
            notifyItemChanged(mSelectedPosition);

            PoiInfo info = getItem(mSelectedPosition);
            if (info != null) {
                mLatLng = info.location;
            }
        } else {
            mSelectedPosition = -1;
            notifyItemChanged(position);
            mLatLng = null;
        }
        return mSelectedPosition;
    }

    /**
     * Returns null when nothing is selected or the stored position is past the end of the list.
     * The province from the geocode result is written into the returned PoiInfo itself.
     */
    public PoiInfo getSelected() {
        if (mSelectedPosition < 0 || mSelectedPosition >= getItemCount()) {
            return null;
        }

        PoiInfo poiInfo = getItem(mSelectedPosition);
        if (poiInfo != null) {
            if (mAddressComponent != null) {
                poiInfo.setProvince(mAddressComponent.province);
            }
        }
        return poiInfo;
    }

    public void setLocationData(ReverseGeoCodeResult data) {
        // The index is reset because old positions mean nothing in the new list; mLatLng is kept,
        // so a point with the same coordinates is checked again when bound.
        mSelectedPosition = -1;
        if (data != null) {
            mAddressComponent = data.getAddressDetail();
            setData(data.getPoiList());
        } else {
            setData(null);
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(inflate(R.layout.item_choice_location, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        PoiInfo info = getItem(position);
        // With a geocode result the row reads province, city and district from that result plus
        // the POI name; without one it uses the POI's own city, address and name.
        if (mAddressComponent != null) {
            holder.tvAddress.setText(concatAddress(mAddressComponent.province,
                    mAddressComponent.city,
                    mAddressComponent.district,
                    info.name));
        } else {
            holder.tvAddress.setText(concatAddress(info.city, info.address, info.name));
        }

        // Binding a checked row records its position, which is how a point preselected by
        // setSelected(lat, lng) gets a position once its row is drawn.
        boolean isChecked = isChecked(info.location);
        holder.tvAddress.setChecked(isChecked);
        if (isChecked) {
            mSelectedPosition = position;
        }
    }

    /**
     * Joins the non-empty parts with "•" between them, skipping null and empty ones: ("A", "",
     * "B") gives "A•B".
     */
    private StringBuilder concatAddress(String... strings) {
        StringBuilder strBuilder = new StringBuilder();
        for (String str : strings) {
            if (!TextUtils.isEmpty(str)) {
                if (strBuilder.length() > 0) {
                    strBuilder.append("•");
                }
                strBuilder.append(str);
            }
        }
        return strBuilder;
    }

    private boolean isChecked(LatLng latLng) {
        // Exact double comparison, so only a point with identical coordinates counts as checked.
        return mLatLng != null && latLng.latitude == mLatLng.latitude && latLng.longitude == mLatLng.longitude;
    }

    public void setSelected(double latitude, double longitude) {
        mLatLng = new LatLng(latitude, longitude);
    }

    static class VH extends BaseViewHolder {

        CheckedTextView tvAddress;

        VH(View itemView) {
            super(itemView);

            tvAddress = itemView.findViewById(R.id.tv_address);
        }
    }

}
