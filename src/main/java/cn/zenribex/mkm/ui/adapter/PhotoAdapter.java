/*
 * Shows a list of image entries in a RecyclerView, one per row, loading each into the holder's
 * ivPhoto through xUtils with no extra image options.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.ui.adapter.holder.PhotoViewHolder;

import java.util.List;

import org.xutils.x;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<CircleModel.ImgsBean> mItems;

    public PhotoAdapter(Context context, List<CircleModel.ImgsBean> items) {                  //构造函数
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mItems = items;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder(mInflater.inflate(R.layout.item_photo,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        // The URL is GlobalData.OOSImageBaseUrl with the item's file_url appended directly, with
        // no separator added here. A file_url of "/a.jpg" requests the base followed by "/a.jpg".
        x.image().bind(holder.ivPhoto,GlobalData.OOSImageBaseUrl + mItems.get(position).getFile_url());
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows.
        return mItems == null ? 0:mItems.size();
    }

}
