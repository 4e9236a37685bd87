/*
 * Binds one NoticeModel row of a notice list: title, unread dot, time, a body text chosen by
 * show_type, author nickname and an optional cover. A click marks the notice read locally and
 * redraws the row. It then either opens NoticeDetailsActivity for open type "700", or reports the
 * notice as read through the list activity's presenter and opens a screen through OpenTypeUtil by
 * type id and value. The adapter must be a NoticeListAdapter and the context a NoticeListActiivty.
 */
package cn.zenribex.clzg.adapter.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.NoticeListAdapter;
import cn.zenribex.clzg.model.NoticeModel;
import cn.zenribex.clzg.ui.message.NoticeDetailsActivity;
import cn.zenribex.clzg.ui.message.NoticeListActiivty;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.HtmlUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;

/**
 * 通知消息 Item ViewHolder
 */
public class NoticeViewHolder extends BaseViewHolder {
    private TextView tvTitle;
    private TextView tvTime;
    private ImageView ivCov;
    private TextView tvName;
    private TextView tvContent;
    private ImageView ivRead;
    private int newNewsCount;//未读数量

    public NoticeViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        ivCov = itemView.findViewById(R.id.iv_pic);
        tvName = itemView.findViewById(R.id.tv_name);
        tvContent = itemView.findViewById(R.id.tv_content);
        ivRead = itemView.findViewById(R.id.iv_isread);
    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        super.onBind(adapter, position);
        final NoticeModel entity = (NoticeModel) adapter.getItem(position);
        newNewsCount = ((NoticeListAdapter)adapter).getNewsCount();

        tvTitle.setText(entity.getTitle());
        // A read_status of "1" hides the unread dot; any other value shows it.
        ivRead.setVisibility(entity.getRead_status().equals("1")?View.GONE:View.VISIBLE);

        //时间
        if (entity.getCreate_time_str() != null) {
            tvTime.setText(entity.getCreate_time_str());
        } else {
            if (!entity.getCreate_time().equals("0")) {
                tvTime.setText(TimeUtil.getTimeStrByLive(Long.parseLong(entity.getCreate_time())));
            } else {
                tvTime.setVisibility(View.GONE);
            }
        }
        //内容

        if (entity.getShow_type() != 1) {
            tvContent.setVisibility(View.VISIBLE);
            if (entity.getShow_type() == 3) {
                tvContent.setText(HtmlUtil.delHTMLTag(entity.getContent()));
            } else if (entity.getShow_type() == 2) {
                tvContent.setText(entity.getContent_new());
            } else {
                tvContent.setText(entity.getContent());
            }
        } else {
            tvContent.setVisibility(View.GONE);
        }

        tvName.setText(entity.getAuthor().getNickname());

        if (entity.getShow_type() == 3) {
            ivCov.setVisibility(View.VISIBLE);
            // For show_type 3, pic_list must hold at least one entry, since get(0) throws on an
            // empty list.
            ImageLoader.loadImage(entity.getPic_list().get(0), ivCov, R.drawable.ic_clzg_default_image);
        } else {
            ivCov.setVisibility(View.GONE);
        }

        // The lambda captures position from bind time, so notifyItemChanged targets the index the
        // row had when it was bound.
        itemView.setOnClickListener(v -> {
            // 统计 通知
            CountlyConstants.recordEvent("clzg_notice_inform_item_click", CountlyConstants.getBaseMap(), 1);

            // The read flag is set before the redraw so the rebind hides the dot.
            entity.setRead_status("1");
            adapter.notifyItemChanged(position);
            if (entity.getOpen_type_id().equals("700")) {
                Intent intent = NoticeDetailsActivity.newInstance(itemView.getContext(), entity.getNotify_id());
                itemView.getContext().startActivity(intent);
            } else {
                String open_type_id = entity.getOpen_type_id();

                String open_type_var = entity.getOpen_type_var();
                //拿到点击的消息id，去掉红点
                ((NoticeListActiivty) itemView.getContext()).getmPreesenter().setNoticeState(entity.getNotify_id());
                // open_type_id is parsed with parseInt, so a non-numeric id throws
                // NumberFormatException.
                OpenTypeUtil.openActivityByType((Activity) itemView.getContext(), open_type_var, Integer.parseInt(open_type_id), 0);
            }
        });
    }


}
