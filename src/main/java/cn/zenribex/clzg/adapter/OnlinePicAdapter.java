/*
 * Shows picture thumbnails, each with an optional badge and a checkbox. Tapping a picture reports
 * its full-size URL through picOnclic. Toggling the checkbox writes the flag back to the item and
 * reports the URL and the new state through picSelect. Both callbacks go to the Onclicks given to
 * setOnclicks, which must be set before the user interacts with the list.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.OnlinePicModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;

import java.util.List;

/**
 * 可勾选的图片列表
 */

public class OnlinePicAdapter extends BaseRecyclerAdapter<OnlinePicModel.OnlinePicData, OnlinePicAdapter.TagViewHolder> {

    private Onclicks onclicks;
    public void setOnclicks(Onclicks onclicks) {
        this.onclicks = onclicks;
    }

    public OnlinePicAdapter(Context context, List<? extends OnlinePicModel.OnlinePicData> list) {
        super(context, list);
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(inflate(R.layout.item_online_pic_selector, parent));
    }

    @Override
    public void onBindViewHolder(final TagViewHolder holder, final int position) {
        OnlinePicModel.OnlinePicData op = getItem(position);
        String img_thumb = op.getImg_thumb();
        String img_url = op.getImg_url();
        ImageLoader.loadImage(img_thumb,holder.picView);
        // getBadge must not return null here. A non-empty badge also needs a colour string that
        // Color.parseColor accepts, such as "#FF5500", or parsing throws IllegalArgumentException.
        if (!op.getBadge().isEmpty()){
            holder.tvHot.setVisibility(View.VISIBLE);
            holder.tvHot.setBackgroundColor(Color.parseColor(op.getBg_color()));
            holder.tvHot.setText(op.getBadge());
        }else {
            holder.tvHot.setVisibility(View.GONE);
        }
        // Checked state is set before the listener is attached below, so a recycled holder's old
        // listener is cleared first to keep it from writing to the old position.
        holder.cb.setOnCheckedChangeListener(null);
        // No listener is attached at this point, so restoring the checked state during bind does
        // not fire picSelect.
        if (op.isSelector()){
            holder.cb.setChecked(true);
        }else {
            holder.cb.setChecked(false);
        }

        // img_url is captured when the row is bound, so a tap reports the URL of the item from
        // that binding.
        holder.picView.setOnClickListener(v -> {
            onclicks.picOnclic(img_url);
        });

        // The size check covers a list that has shrunk since binding. The item is read again
        // instead of reusing op, so the flag lands on whatever item currently sits at that index.
        holder.cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (position < getData().size()) {
                OnlinePicModel.OnlinePicData op1 = getItem(position);
                op1.setSelector(isChecked);
                onclicks.picSelect(op1.getImg_url(),isChecked);
            }
        });

    }

    static class TagViewHolder extends BaseViewHolder {
        ImageView picView;
        CheckBox cb;
        TextView tvHot;

        public TagViewHolder(View itemView) {
            super(itemView);
            picView = (ImageView) itemView.findViewById(R.id.iv);
            cb = (CheckBox) itemView.findViewById(R.id.cb_pic);
            tvHot = (TextView) itemView.findViewById(R.id.tv_hot);
        }
    }

    public interface Onclicks {
        void picSelect(String id,boolean select);
        void picOnclic(String id);
    }
}
