/*
 * Shows a friend's album as a RecyclerView of photos, one item_friend_album cell per stored image
 * path.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.ui.adapter.holder.FriendAlbumViewHolder;

import java.util.List;

import org.xutils.x;

public class FriendAlbumAdapter extends RecyclerView.Adapter<FriendAlbumViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mItems;

    public FriendAlbumAdapter(Context context, List<String> items) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mItems = items;}

    /**
     * The int argument is the view type despite its name; it is ignored because all cells share
     * one layout.
     */
    @Override
    public FriendAlbumViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new FriendAlbumViewHolder(mInflater.inflate(R.layout.item_friend_album, parent, false));
    }

    @Override
    public void onBindViewHolder(FriendAlbumViewHolder holder, int position) {
        // Items hold paths relative to GlobalData.OOSImageBaseUrl; the two strings are
        // concatenated with no separator added, so the stored path must fit the base as written.
        String url = mItems.get(position);
        x.image().bind(holder.ivPhoto, GlobalData.OOSImageBaseUrl+url);
    }

    /**
     * 获取列表总个数
     */
    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mItems == null ? 0 : mItems.size();
    }
}
