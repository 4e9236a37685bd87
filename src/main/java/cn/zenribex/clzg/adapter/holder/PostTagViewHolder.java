/*
 * Shows a tag with an optional badge image in a selection list, or a plain search keyword in the
 * same layout. The badge is bound whenever the model has one, whether or not selection is on. With
 * selection enabled, a tap flips the tag's selected flag, restyles the label and passes the tag to
 * the listener.
 */
package cn.zenribex.clzg.adapter.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PostTagAdapter;
import cn.zenribex.clzg.model.SearchKeyModel;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;

public class PostTagViewHolder extends BaseViewHolder {
    /**
     * Stored only by binds with selection enabled, so taps report nothing to a listener until one
     * of those binds has run.
     */
    PostTagAdapter.OnItemSelectedListener onItemSelectedListener;
    TextView tvTag;
    ImageView ivTag;

    public PostTagViewHolder(View itemView) {
        super(itemView);
        tvTag = itemView.findViewById(R.id.tv_tag);
        ivTag = itemView.findViewById(R.id.iv_tag);
    }


    public void onBind(BaseRecyclerAdapter adapter, int position, PostTagAdapter.OnItemSelectedListener onItemSelectedListener, boolean isSelected) {

        TagModel model = (TagModel) adapter.getItem(position);

        tvTag.setText(model.getTag_name());
        // The badge is made visible when present and hidden when absent.
        if (!TextUtils.isEmpty(model.getBadge())) {
            ivTag.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(model.getBadge(), ivTag);
        } else {
            ivTag.setVisibility(View.GONE);
        }
        // Without selection only the name and badge are bound; no click handler or selection style
        // is set.
        if (isSelected) {
            this.onItemSelectedListener = onItemSelectedListener;
            //可点击选中
            tvTag.setOnClickListener(v -> selected(model));
            // Selected tags get the default tag text color on the selected background; unselected
            // ones get black text on the normal background.
            if (model.isSelected()) {
                tvTag.setTextColor(adapter.getContext().getResources().getColor(R.color.default_tag_text_color));
            } else {
                tvTag.setTextColor(Color.BLACK);
            }
            tvTag.setBackgroundResource(model.isSelected() ? R.drawable.shape_post_tag_selected_bg : R.drawable.shape_post_tag_bg);
        }


    }

    /**
     * Keyword rows reuse the tag layout and set just the text; the badge view is not touched here.
     */
    public void onBindSearchKey(BaseRecyclerAdapter adapter, int position) {
        super.onBind(adapter, position);
        SearchKeyModel model = (SearchKeyModel) adapter.getItem(position);
        tvTag.setText(model.getKeyword());

    }

    /**
     * Example: tapping an unselected tag makes it selected with the highlight style; tapping it
     * again returns it to black on the normal background. The listener always sees the flag after
     * the change.
     */
    public void selected(TagModel model) {

        if (model.isSelected()) {
            model.setSelected(false);
            tvTag.setTextColor(Color.BLACK);
            tvTag.setBackgroundResource(R.drawable.shape_post_tag_bg);

        } else {
            model.setSelected(true);
            tvTag.setTextColor(tvTag.getContext().getResources().getColor(R.color.default_tag_text_color));
            tvTag.setBackgroundResource(R.drawable.shape_post_tag_selected_bg);

        }
        //点击事件
        if (onItemSelectedListener != null) {
            onItemSelectedListener.selected(model);
        }
    }

}
