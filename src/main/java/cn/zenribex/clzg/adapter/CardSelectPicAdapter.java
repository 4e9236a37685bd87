/*
 * Shows card templates, each with a thumbnail, an optional badge and a selection overlay. Tapping
 * the thumbnail reports the full portrait URL for preview. Tapping the overlay toggles the item,
 * reports the new state and clears the item selected before. As a result, taps leave at most one
 * template selected, and selectCount tracks the position tapped last.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.OnlineCardDataModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;

import java.util.List;

public class CardSelectPicAdapter extends BaseRecyclerAdapter<OnlineCardDataModel.TemplatesBean, CardSelectPicAdapter.TagViewHolder> {
    private Onclicks onclicks;
    /**
     * Stays -1 until the first tap.
     */
    private int selectCount=-1;

    public CardSelectPicAdapter(Context context, List<? extends OnlineCardDataModel.TemplatesBean> data) {
        super(context, data);
    }

    public void setOnclicks(Onclicks onclicks){
        this.onclicks=onclicks;
    }

    public interface Onclicks{
        void picSelect(String url,boolean isSelect);
        void picOnclic(String url);
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(inflate(R.layout.item_card_pic_selector, parent));
    }

    @Override
    public void onBindViewHolder(final TagViewHolder holder, int position) {
        OnlineCardDataModel.TemplatesBean model = getItem(position);
        String smallPic = model.getPortrait_thumb();
        String bigPic=model.getPortrait();
        ImageLoader.loadImage(smallPic,holder.picView);
        // The badge is shown only when its text is non-empty, and then bg_color must be a colour
        // string that Color.parseColor accepts, or it throws IllegalArgumentException.
        if (model.getBadge()!=null&&!model.getBadge().isEmpty()){
            holder.tvHot.setVisibility(View.VISIBLE);
            holder.tvHot.setBackgroundColor(Color.parseColor(model.getBg_color()));
            holder.tvHot.setText(model.getBadge());
        }else {
            holder.tvHot.setVisibility(View.GONE);
        }
        if (model.isSelector()){
            // A selected item is dimmed with black at alpha 0x66, which is 102/255, about 40%; an
            // unselected item is fully transparent.
            holder.view.setBackgroundColor(Color.parseColor("#66000000"));
            holder.ivSelect.setVisibility(View.VISIBLE);
        }else {
            holder.view.setBackgroundColor(Color.parseColor("#00000000"));
            holder.ivSelect.setVisibility(View.GONE);
        }
        // Listeners must be set through setOnclicks before any tap, because onclicks is called
        // without a null check.
        holder.picView.setOnClickListener(view -> onclicks.picOnclic(bigPic));
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the same item again deselects it and reports false, while selectCount
                // stays on that position.
                model.setSelector(!model.isSelector());
                notifyItemChanged(position);
                onclicks.picSelect(model.getPortrait(),model.isSelector());
                // clear the previously selected item
                if (selectCount!=-1&&selectCount!=position){
                    // The bounds check skips the clear when the data has shrunk below the stored
                    // position since the last tap.
                    if (selectCount<getData().size()){
                        getData().get(selectCount).setSelector(false);
                        notifyItemChanged(selectCount);
                    }
                }
                selectCount=position;
            }
        });
    }

    static class TagViewHolder extends BaseViewHolder {
        ImageView picView,ivSelect;
        TextView tvHot;
        View view;
        public TagViewHolder(View view) {
            super(view);
            picView= view.findViewById(R.id.iv);
            this.view=view.findViewById(R.id.view);
            tvHot=view.findViewById(R.id.tv_hot);
            ivSelect=view.findViewById(R.id.iv_select);
        }


    }
}
