/*
 * Lists all tags in rows that show '#' plus the tag name, a post-count summary from a formatted
 * string resource and an optional trailing icon. onBindViewHolder chooses the icon by a fixed
 * priority: hot first, then official, otherwise none.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

/**
 * Description: <TagAllListAdapter><br>
 */
public class TagAllListAdapter extends BaseRecyclerAdapter<TagModel, TagAllListAdapter.VH> {
    public TagAllListAdapter(Context context, List<? extends TagModel> list) {
        super(context, list);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(inflate(R.layout.item_tag_all, parent));
    }

    @Override
    public void onBindViewHolder(VH vh, int position) {
        TagModel tag = getItem(position);
        // A tag named travel shows as #travel.
        vh.tvName.setText(TextUtils.concat("#",tag.getTag_name()));
        // article_num is substituted into format_rank_tag_post_num, so the surrounding wording
        // comes from the resource.
        vh.tvSummary.setText(getContext().getString(R.string.format_rank_tag_post_num, tag.getArticle_num()));
        // Only the value 1 counts. isHot is checked before isOfficial, so a tag with both set to 1
        // shows only the hot icon.
        if (tag.getIsHot()==1) {
            //热门标签
            vh.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_tag_all_host, 0);
        }else {
            if (tag.getIsOfficial()==1) {
                //官方标签
                vh.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ic_tag_all_official, 0);
            }else {
                // Clearing all drawables is needed because holders are recycled. Without it, a
                // plain tag could keep the icon left by a hot or official tag bound earlier.
                vh.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        0, 0);
            }
        }
    }

    static class VH extends BaseViewHolder {
        TextView tvName, tvSummary;

        public VH(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSummary = itemView.findViewById(R.id.tv_summary);
        }
    }
}
