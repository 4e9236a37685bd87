/*
 * Binds one TagModel row of a tag list. It shows the tag name with a " # " prefix and fills the
 * follow and article counts from string resources. A close button is shown only when the adapter's
 * id equals the logged-in member's id. Clicks on that button go to MineTagViewHolderClickListener,
 * which receives this holder, the bound item and the adapter so it can remove the row later.
 */
package cn.zenribex.clzg.adapter.holder;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MineTagAdapter;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.im.model.MemberModel;

public class MineTagViewHolder extends BaseViewHolder {
    TextView tvTagName;
    TextView tvFollowNum;
    TextView tvArticleNum;
    ImageButton ibClose;

    public MineTagViewHolder(View itemView) {
        super(itemView);
        tvTagName = itemView.findViewById(R.id.tv_tag_name);
        tvFollowNum = itemView.findViewById(R.id.tv_follow_num);
        tvArticleNum = itemView.findViewById(R.id.tv_article_num);
        ibClose = itemView.findViewById(R.id.ib_close);
    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        super.onBind(adapter, position);

        // The cast assumes every item this adapter holds is a TagModel; any other item type throws
        // ClassCastException.
        TagModel entity = (TagModel) adapter.getItem(position);
        Resources resources = adapter.getContext().getResources();
        tvTagName.setText(" # " + entity.getTag_name());
        tvFollowNum.setText(resources.getString(R.string.mine_tag_follow_num, entity.getFollow_num()));
        tvArticleNum.setText(resources.getString(R.string.mine_tag_article_num, entity.getArticle_num()));

        // Only the list's owner can delete tags. A button hidden with GONE takes no clicks, even
        // though the listener below is still attached.
        if (((MineTagAdapter)adapter).getId().equals(MemberModel.getInstance().getMember_id())) {
            ibClose.setVisibility(View.VISIBLE);
        } else {
            ibClose.setVisibility(View.GONE);
        }

        // A new listener is made on every bind and captures the current entity, so a recycled
        // holder's button acts on the item it now shows.
        ibClose.setOnClickListener(new MineTagViewHolderClickListener(this, entity, adapter));
    }
}
