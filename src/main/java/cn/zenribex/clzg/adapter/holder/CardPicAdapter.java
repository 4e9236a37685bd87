/*
 * Shows two rows of the same picture in a RecyclerView: row 0 portrait and row 1 landscape. Using
 * the position as the view type gives each row its own layout. On bind, the holder takes the
 * CardTypeModel at index onclicType and loads its portrait or landscape tag image. Changes made
 * through setOnclicType or setPicPaths only appear once the caller triggers a rebind. Tapping a
 * picture calls SetPic.makeCard with 9 by 16 or 16 by 9.
 */
package cn.zenribex.clzg.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.CardTypeModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;

import java.util.List;

public class CardPicAdapter extends BaseRecyclerAdapter {

    /**
     * Shared by both rows; the setter does not notify the adapter.
     */
    private String picPaths;
    private SetPic setPic;

    /**
     * Index into datas used by every bind. It starts at 0 and must stay within 0 to datas.size()
     * minus 1.
     */
    private int onclicType;

    /**
     * The same list passed to super, kept with its element type so the holder can read
     * CardTypeModel without a cast.
     */
    private List<CardTypeModel> datas;

    public void setPicPaths(String picPaths) {
        this.picPaths = picPaths;
    }

    public List<CardTypeModel> getDatas() {
        return datas;
    }

    public int getOnclicType() {
        return onclicType;
    }

    public void setOnclicType(int onclicType) {
        this.onclicType = onclicType;
    }

    public CardPicAdapter(Context context, List<CardTypeModel> datas, String picPaths, SetPic setPic) {
        super(context, datas);
        this.picPaths = picPaths;
        this.setPic = setPic;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType equals the position (see getItemViewType), so 0 inflates the portrait layout
        // and 1 the landscape one.
        if (viewType == 0) {
            return new CardPicViewHolder(inflate(R.layout.item_card_guandu, parent));
        } else {
            return new CardPicViewHolder(inflate(R.layout.item_card_guandu_h, parent));

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CardPicViewHolder) holder).onBind(this, position);
    }

    @Override
    public int getItemCount() {
        // Fixed at two rows no matter how many card types datas holds.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives each row its own view type, so the recycler never reuses a portrait holder for the
        // landscape row.
        return position;
    }


    class CardPicViewHolder extends BaseViewHolder {

        private ImageView ivPic, ivBg;

        public CardPicViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);

            // Bound to iv_tag, so the card-type image loaded into ivBg goes to the tag overlay
            // view.
            ivBg = itemView.findViewById(R.id.iv_tag);
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            super.onBind(adapter, position);

            CardPicAdapter cardPicAdapter = (CardPicAdapter) adapter;

            int type = cardPicAdapter.getOnclicType();

            // For example, an onclicType of 2 selects the third type; if datas has fewer than
            // three items, get throws IndexOutOfBoundsException.
            CardTypeModel cardTypeModel = cardPicAdapter.getDatas().get(type);


            if (position == 0) {
                ImageLoader.loadImage(cardTypeModel.getList().getPortrait(), ivBg);

            } else {
                ImageLoader.loadImage(cardTypeModel.getList().getLand(), ivBg);


            }

            ImageLoader.loadImage(picPaths, ivPic);

            // The listener is replaced on every bind so it captures the row's current position.
            setOnclicCard(itemView, position);

        }


        private void setOnclicCard(View views, int position) {

            ImageView ivPic = views.findViewById(R.id.iv_pic);

            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // first item is portrait (9:16), second is landscape (16:9)
                    setPic.makeCard(position == 0 ? 9 : 16, position == 0 ? 16 : 9, ivPic);

                }
            });

        }


    }


    /**
     * Same shape as the pager adapter's SetPic, but a separate type, so an implementation must
     * implement each one it is used with.
     */
    public interface SetPic {

        void makeCard(int width, int hight, ImageView ivCard);
    }

}
