/*
 * Binds one post moderation row with two toggle-style buttons, approve and pin, each styled from
 * the post's state. The constructor sends the approve click to the listener's apply and the pin
 * click to its settop, using the adapter and listener that the most recent onBind stored and the
 * position read at click time.
 */
package cn.zenribex.clzg.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.ManagePostListAdapter;
import cn.zenribex.clzg.model.ManagePost;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

public class ManagePostViewHolder extends BaseViewHolder {


    TextView tvTitle;

    TextView tvTime;

    TextView tvAuthor;

    TextView tvFollow;

    TextView tvTop;
    private BaseRecyclerAdapter<ManagePost,ManagePostViewHolder> adapter;
    ManagePostListAdapter.OnApplyClickListener onApplyClickListener;


    public ManagePostViewHolder(View itemView) {

        super(itemView);

        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvAuthor = itemView.findViewById(R.id.tv_author);
        tvFollow = itemView.findViewById(R.id.tv_follow);
        tvTop = itemView.findViewById(R.id.tv_top);

        // The position is read at click time, so a row that has moved since binding still reports
        // its current index.
        tvFollow.setOnClickListener(v -> {
            ManagePost item = adapter.getItem(getAdapterPosition());
            if (onApplyClickListener != null) {
                onApplyClickListener.apply(adapter,getAdapterPosition(),item);
            }
        });
        tvTop.setOnClickListener(v -> {
            ManagePost item = adapter.getItem(getAdapterPosition());
            if (onApplyClickListener != null) {
                onApplyClickListener.settop(adapter,getAdapterPosition(),item);
            }
        });
    }

    /**
     * The owning adapter must call this overload rather than the base onBind, or the adapter and
     * listener fields stay unset for the click handlers.
     */
    public void onBind(BaseRecyclerAdapter adapter, int position, ManagePostListAdapter.OnApplyClickListener onApplyClickListener) {
        super.onBind(adapter, position);
        this.adapter = adapter;
        this.onApplyClickListener = onApplyClickListener;

        // There is no null check: a null item throws on the next line.
        ManagePost item = (ManagePost) adapter.getItem(position);

        tvTitle.setText(item.getSubject());
        tvTime.setText(item.getPubTimeStr());
        tvAuthor.setText(item.getMemberModel().getMember_nickname());
        // Bind status 1 shows the approved style; any other value shows the active approve button.
        if(item.getBindStatus() == 1){
            tvFollow.setText("已通过");
            tvFollow.setTextColor(Color.BLACK);
            tvFollow.setBackgroundResource(R.drawable.shape_is_follow_bg);
        }else{
            tvFollow.setText("通过");
            tvFollow.setTextColor(Color.WHITE);
            tvFollow.setBackgroundResource(R.drawable.shape_add_follow_bg);
        }
        // Any positive top time counts as pinned and offers to unpin; 0 or a negative value offers
        // to pin.
        if(item.getTopTime() >0){
            tvTop.setText("取消置顶");
            tvTop.setTextColor(Color.BLACK);
            tvTop.setBackgroundResource(R.drawable.shape_is_follow_bg);
        }else {
            tvTop.setText("置顶");
            tvTop.setTextColor(Color.WHITE);
            tvTop.setBackgroundResource(R.drawable.shape_add_follow_bg);
        }
    }
}
