/*
 * Binds a post-detail row that shows a card for another post referenced by the current block. The
 * first row also fills the post header from the adapter's shared PostModel. Every row shows the
 * reference's subject, author nickname, time and avatar with an authentication badge, and tapping
 * the row opens the referenced content and records a click event.
 */
package cn.zenribex.clzg.adapter.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PostDetailAdapter;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.im.model.MemberModel;

import java.util.Map;

public class PostDetailRelationHolder extends BaseViewHolder {
    private TextView tvTitle, tvData, tvReads;
    private ImageView ivHot, relationCover;
    private LinearLayout llTop;
    private TextView relationTitle, relationUserName, relationUrl, relationTime;
    /**
     * Both myAdapter and model are replaced on every bind.
     */
    private PostDetailAdapter myAdapter;
    private PostModel model;
    private ImageView relationHead;
    private ImageView ivMarker;

    public PostDetailRelationHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvData = (TextView) itemView.findViewById(R.id.tv_time);
        tvReads = (TextView) itemView.findViewById(R.id.tv_read_num);
        ivHot = (ImageView) itemView.findViewById(R.id.iv_hot);
        llTop =  itemView.findViewById(R.id.ll_top);

        relationTitle = itemView.findViewById(R.id.tv_relation_title);
        relationUserName = itemView.findViewById(R.id.tv_user_name);
        relationTime = itemView.findViewById(R.id.tv_relation_time);
        relationHead = itemView.findViewById(R.id.iv_head);
        ivMarker = itemView.findViewById(R.id.iv_marker);
    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        super.onBind(adapter, position);
        myAdapter = (PostDetailAdapter) adapter;
        PostContentModel mPostContentModel = (PostContentModel) adapter.getItem(position);
        model = ((PostDetailAdapter) adapter).getModel();
        // The header shows only at position 0, with visibility set in both branches because
        // recycled holders keep their old state; hot wins over good when both flags are 1.
        if (position == 0) {
            llTop.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(mPostContentModel.getCardTitle());
            String time = TimeUtil.getTimeStr(model.getPub_time());
            tvData.setText(time);
            tvReads.setText(model.getRead_num() + "阅读");

            if (model.getIsHot() == 1) {
                ivHot.setVisibility(View.VISIBLE);
                ivHot.setImageResource(R.drawable.ic_post_hot);
            } else if (model.getIsGood() == 1) {
                ivHot.setVisibility(View.VISIBLE);
                ivHot.setImageResource(R.drawable.ic_post_new);
            } else {
                ivHot.setVisibility(View.GONE);
            }
        } else {
            tvTitle.setVisibility(View.GONE);
            llTop.setVisibility(View.GONE);
        }

        // getReference() and its author are dereferenced without checks, so this holder needs
        // blocks that carry a reference with an author.
        relationTitle.setText(mPostContentModel.getReference().getSubject());
        relationUserName.setText(mPostContentModel.getReference().getAuthor().getNickname());
        relationTime.setText(TimeUtil.getTimeStr(mPostContentModel.getReference().getPub_time_str()));
        // The badge icon is chosen from the author's identification flag and auth type, both
        // turned into strings for MemberModel.getAuthIcon.
        ImageLoader.loadAvatarImage(mPostContentModel.getReference().getAuthor().getAvatar(), relationHead, MemberModel.getAuthIcon(mPostContentModel.getReference().getAuthor().getIs_identification() + "", mPostContentModel.getReference().getAuthor().getAuth_type() + ""));

        // Each bind replaces the previous listener with one that captures this bind's block, so a
        // tap acts on the row currently shown.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item view's context must be an Activity, or this cast throws
                // ClassCastException; the target comes from the reference's open type var and id,
                // with 0 as the last argument.
                OpenTypeUtil.openActivityByType((Activity) itemView.getContext(), mPostContentModel.getReference().getOpen_type_var(), mPostContentModel.getReference().getOpen_type_id(), 0);
                Map<String, Object> map = CountlyConstants.getDummyMap();
                map.put("link", mPostContentModel.getReference().getLink());
                CountlyConstants.recordEvent("clzg_article_section_click", CountlyConstants.getBaseMap(), 1);
            }
        });
    }
}
