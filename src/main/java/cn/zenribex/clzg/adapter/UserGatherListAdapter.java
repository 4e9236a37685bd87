/*
 * Shows a user's collection of posts as rows with a cover image and a subject. Binding happens
 * directly in onBindViewHolder rather than in a holder onBind method. The holder only caches its
 * two child views, so each bind does no view lookups.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;

import java.util.List;

/**
 *
 * 用户主页合集
 */
public class UserGatherListAdapter extends BaseRecyclerAdapter<MainPostModel, UserGatherListAdapter.UserViewHolder> {
    private static String TAG = UserGatherListAdapter.class.getName();

    public UserGatherListAdapter(Context context, List<? extends MainPostModel> datas) {
        super(context, datas);
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserViewHolder(inflate(R.layout.item_user_gather_list, parent));
    }

    /**
     * Reads the typed MainPostModel at this position, so no cast is needed, unlike the raw-typed
     * adapters.
     */
    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        MainPostModel model = getItem(position);

        // Passes the cover URL, the target view, a drawable resource and the value 12 to
        // ImageLoader's thumbnail loader.
        ImageLoader.loadImageThumbnail(model.getCover_img(),holder.ivCover,R.drawable.ic_clzg_default_image,12);

        holder.tvTitle.setText(model.getSubject());
    }

    /**
     * Static, so the holder keeps no reference to the adapter. Its fields are package-private so
     * onBindViewHolder can set them directly.
     */
    static class UserViewHolder extends BaseViewHolder {
        ImageView ivCover;
        TextView tvTitle;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
