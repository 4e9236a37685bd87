/*
 * Shows either a tag name in a selection list or a plain search keyword. With selection enabled,
 * each tap toggles the tag's selected flag and restyles the label to match. It then hands the tag
 * to the listener stored by the last bind that had selection enabled.
 */
package cn.zenribex.clzg.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PostTagAdapter;
import cn.zenribex.clzg.model.SearchKeyModel;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

public class PostTagSearchViewHolder extends BaseViewHolder {
    /**
     * Stored only by binds with selection enabled; selected skips the callback while it is null.
     */
    PostTagAdapter.OnItemSelectedListener onItemSelectedListener;
    TextView tvTag;

    public PostTagSearchViewHolder(View itemView) {
        super(itemView);
        tvTag = itemView.findViewById(R.id.tv_tag);
    }


    public void onBind(BaseRecyclerAdapter adapter, int position, PostTagAdapter.OnItemSelectedListener onItemSelectedListener, boolean isSelected) {

        TagModel model = (TagModel) adapter.getItem(position);

        tvTag.setText(model.getTag_name());
        // With selection off only the text is set here; no click handler or selection style is
        // applied.
        if (isSelected) {
            this.onItemSelectedListener = onItemSelectedListener;
            //可点击选中
            tvTag.setOnClickListener(v -> selected(model));
            if (model.isSelected()) {
                tvTag.setTextColor(adapter.getContext().getResources().getColor(R.color.default_tag_text_color));
            } else {
                tvTag.setTextColor(Color.BLACK);
            }
            tvTag.setBackgroundResource(model.isSelected() ? R.drawable.shape_post_tag_selected_bg : R.drawable.shape_post_tag_bg);
        }


    }

    /**
     * Used for keyword rows: it shows the keyword text and adds no selection behaviour.
     */
    public void onBindSearchKey(BaseRecyclerAdapter adapter, int position) {
        super.onBind(adapter, position);
        SearchKeyModel model = (SearchKeyModel) adapter.getItem(position);
        tvTag.setText(model.getKeyword());

    }

    /**
     * Toggles rather than sets, so a second tap on a selected tag unselects it. The listener gets
     * the model after its flag has changed and can read the new state from it.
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
