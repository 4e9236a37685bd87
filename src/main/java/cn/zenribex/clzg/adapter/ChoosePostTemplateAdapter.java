/*
 * Shows post templates as a thumbnail and a name, and marks one selected row through the view's
 * activated state, which the layout's drawables can style. mSelectedPosition starts at -1, so no
 * row is activated until setSelectedPosition is called.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.PostTemplateModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;

import java.util.List;

/**
 * @Describe 选择套用模板
 */

public class ChoosePostTemplateAdapter extends BaseRecyclerAdapter<PostTemplateModel, ChoosePostTemplateAdapter.VH> {

    private int mSelectedPosition = -1;

    public ChoosePostTemplateAdapter(Context context, List<PostTemplateModel> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VH(inflate(R.layout.clzg_list_choice_model_item,viewGroup));
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        vh.itemView.setActivated(mSelectedPosition == i);
        ImageLoader.loadImage(getData().get(i).getThumbnailImg(),vh.ivImage,R.drawable.ssdk_logo);
        vh.tvName.setText(getData().get(i).getName());
    }

    public void setSelectedPosition(int position){
        // The previous position is saved before it is overwritten so that both the new and the old
        // row are redrawn; choosing the same row again keeps it selected rather than clearing it.
        int last = mSelectedPosition;
        mSelectedPosition = position;
        notifyItemChanged(mSelectedPosition);
        notifyItemChanged(last);
    }

    static class VH extends BaseViewHolder{

        ImageView ivImage;

        TextView tvName;

        VH(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
