/*
 * Binds one comment moderation row: the message text, the time, the author's nickname, an approve
 * button styled by the comment's status, and an image link that opens the attached pictures in a
 * viewer. onBind stores the adapter and the apply listener, because the approve click handler set
 * up in the constructor reads them when the button is clicked.
 */
package cn.zenribex.clzg.adapter.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.ManageCommentsListAdapter;
import cn.zenribex.clzg.model.ManageComments;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.ui.picture.PicturesActivity;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.ArrayList;

public class ManageCommentsViewHolder extends BaseViewHolder {


    TextView tvTitle;

    TextView tvTime;

    TextView tvAuthor;

    TextView tvFollow;

    TextView tvImg;
    private BaseRecyclerAdapter<ManageComments, ManageCommentsViewHolder> adapter;
    ManageCommentsListAdapter.OnApplyClickListener onApplyClickListener;


    public ManageCommentsViewHolder(View itemView) {

        super(itemView);

        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvAuthor = itemView.findViewById(R.id.tv_author);
        tvFollow = itemView.findViewById(R.id.tv_follow);
        tvImg = itemView.findViewById(R.id.tv_img);

        tvFollow.setOnClickListener(v -> {
            ManageComments item = adapter.getItem(getAdapterPosition());
            if (item != null) {
                if (onApplyClickListener != null) {
                    onApplyClickListener.apply(adapter,getAdapterPosition(),item);
                }
            }
        });
        // This handler reads the adapter position when clicked and uses the adapter and listener
        // from the latest onBind, so the row must be bound before it can be clicked.
        tvFollow.setOnClickListener(v -> {
            ManageComments item = adapter.getItem(getAdapterPosition());
            if (onApplyClickListener != null) {
                onApplyClickListener.apply(adapter,getAdapterPosition(),item);
            }
        });


    }

    /**
     * This is not an override: the owning adapter must call this overload so that the listener
     * field is set.
     */
    public void onBind(BaseRecyclerAdapter adapter, int position, ManageCommentsListAdapter.OnApplyClickListener onApplyClickListener) {
        super.onBind(adapter, position);
        this.adapter = adapter;
        this.onApplyClickListener = onApplyClickListener;

        ManageComments item = (ManageComments) adapter.getItem(position);
        if(item != null){
            // An empty or null message hides the title line rather than showing a blank one.
            if(!TextUtils.isEmpty(item.getMessage())){
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(item.getMessage());
            }else {
                tvTitle.setVisibility(View.GONE);
            }
            tvTime.setText(item.getCreateTimeStr());
            // Assumes every comment carries a member model; a null one throws here.
            tvAuthor.setText(item.getMemberModel().getMember_nickname());
            // Status 1 shows the approved style, and every other status value shows the active
            // approve button.
            if(item.getStatus() == 1){
                tvFollow.setText("已通过");
                tvFollow.setTextColor(Color.BLACK);
                tvFollow.setBackgroundResource(R.drawable.shape_is_follow_bg);
            }else{
                tvFollow.setText("通过");
                tvFollow.setTextColor(Color.WHITE);
                tvFollow.setBackgroundResource(R.drawable.shape_add_follow_bg);
            }
            tvImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapter == null) {
                        return;
                    }
                    if (item == null || item.getPicList() == null) {
                        return;
                    }

                    // Each URL becomes an ImagePreview tagged with the comment's author, and the
                    // viewer opens at the first picture.
                    ArrayList<MediaPreview> mp = new ArrayList<>();
                    for (String url : item.getPicList()) {
                        ImagePreview ip = new ImagePreview(url,null);
                        ip.setAuthorModel(item.getMemberModel());
                        mp.add(ip);
                    }

                    // 查看大图
                    itemView.getContext().startActivity(PicturesActivity.newIntent(
                            itemView.getContext(), mp, 0));
                }
            });
            // Hidden only when the pic list is null; an empty list keeps the entry visible and
            // would open the viewer with no pictures.
            tvImg.setVisibility(item.getPicList() == null?View.GONE:View.VISIBLE);

        }
    }
}
