/*
 * Binds one row of a ranking list. It shows either a medal image or a number for the rank, then
 * fills the row in one of three layouts picked by a type code passed in on each bind. The adapter
 * supplies a RankModel for each position. The views are looked up once in the constructor; each
 * bind only changes their visibility, text and compound drawables, so every layout must set every
 * view a recycled row may still carry from an earlier bind.
 */
package cn.zenribex.clzg.adapter.holder;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.RankModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.HtmlUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.StringUtils;

public class RankViewHolder extends BaseViewHolder {

    ImageView ivRank;
    ImageView ivAvatar;
    TextView tvRank;

    TextView tvSubject;
    TextView tvLikeNum;
    TextView tvReadNum;
    TextView tvPostNum;

    /**
     * Holds the type code from the latest onBind call. It starts at 1 and is overwritten on every
     * bind.
     */
    private int rank_type = 1;

    public RankViewHolder(View itemView) {
        super(itemView);
        ivRank = itemView.findViewById(R.id.iv_rank);
        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        tvRank = itemView.findViewById(R.id.tv_rank);
        tvSubject = itemView.findViewById(R.id.tv_subject);
        tvLikeNum = itemView.findViewById(R.id.tv_like_num);
        tvReadNum = itemView.findViewById(R.id.tv_read_num);
        tvPostNum = itemView.findViewById(R.id.tv_post_num);
    }

    /**
     * This does not override the two-argument onBind, so the adapter must call this form to pass
     * rank_type. Type 1 shows like and view counts with the cleaned subject, type 2 shows avatar,
     * nickname and rank string, and type 3 shows the tag name and rank string. Any other code
     * leaves those views as the previous bind left them.
     */
    public void onBind(BaseRecyclerAdapter adapter, int position, int rank_type) {
        super.onBind(adapter, position);
        this.rank_type = rank_type;
        final RankModel item = (RankModel) adapter.getItem(position);
        // Each of the first three positions takes the rank_icon entry at the same index, so
        // position 1 takes the second entry. The champion icon is the fallback when an entry has
        // no resource. Later positions show the 1-based rank as text, so position 5 shows 6.
        if (position == 0 || position == 1 || position == 2) {
            ivRank.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.GONE);

            TypedArray arry = getContext().getResources().obtainTypedArray(R.array.rank_icon);
            ivRank.setImageResource(arry.getResourceId(position, R.drawable.icon_champion));
            // A TypedArray must be recycled once read and cannot be used after this call.
            arry.recycle();
        } else {
            ivRank.setVisibility(View.GONE);
            tvRank.setVisibility(View.VISIBLE);
            tvRank.setText(String.valueOf(position + 1));
        }
        switch (rank_type) {
            case 1: {

                ivAvatar.setVisibility(View.GONE);
                tvReadNum.setVisibility(View.VISIBLE);
                tvLikeNum.setVisibility(View.VISIBLE);
                tvPostNum.setVisibility(View.GONE);
                Drawable rankBottomDrawable = getContext().getResources().getDrawable(R.drawable.icon_rank_like);
                // setCompoundDrawables draws nothing without bounds. The like icon is scaled to
                // 70% of its minimum size, so a 40x40 icon becomes 28x28, while the read icon
                // below keeps its full size.
                rankBottomDrawable.setBounds(0, 0, (int) (rankBottomDrawable.getMinimumWidth() * 0.7), (int) (rankBottomDrawable.getMinimumHeight() * 0.7));
                tvLikeNum.setCompoundDrawables(rankBottomDrawable, null, null, null);
                tvLikeNum.setText(String.valueOf(item.getLike_num()));

                rankBottomDrawable = getContext().getResources().getDrawable(R.drawable.icon_rank_read);
                rankBottomDrawable.setBounds(0, 0, rankBottomDrawable.getMinimumWidth(), rankBottomDrawable.getMinimumHeight());
                tvReadNum.setCompoundDrawables(rankBottomDrawable, null, null, null);
                tvReadNum.setText(String.valueOf(item.getView_num()));
                String subject = HtmlUtil.delHTMLTag(item.getSubject());
                subject = HtmlUtil.stripHtml(subject);
                tvSubject.setText(subject);
            }
            break;
            case 2: {
                ivAvatar.setVisibility(View.VISIBLE);
                tvPostNum.setVisibility(View.VISIBLE);
                tvReadNum.setVisibility(View.GONE);
                tvLikeNum.setVisibility(View.GONE);

                tvSubject.setText(item.getNickname());
                ImageLoader.loadAvatarImage(item.getAvatar(), ivAvatar, item.getAuthIcon());

                // Clears the icons a row recycled from a type 1 bind may still carry, even though
                // these views are hidden here.
                tvReadNum.setCompoundDrawables(null, null, null, null);
                tvLikeNum.setCompoundDrawables(null, null, null, null);
                tvPostNum.setText(item.getRank_string());
            }
            break;
            case 3: {
                ivAvatar.setVisibility(View.GONE);
                tvPostNum.setVisibility(View.VISIBLE);
                tvReadNum.setVisibility(View.GONE);
                tvLikeNum.setVisibility(View.GONE);

                tvReadNum.setCompoundDrawables(null, null, null, null);
                tvLikeNum.setCompoundDrawables(null, null, null, null);
                tvSubject.setText(TextUtils.concat(" # ", StringUtils.nullToEmpty(item.getTag_name())));
                tvPostNum.setText(item.getRank_string());
            }
            break;
        }


    }


}
