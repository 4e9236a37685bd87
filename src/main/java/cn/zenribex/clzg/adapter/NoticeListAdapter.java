/*
 * Notice list adapter that inflates one row layout and hands all binding to
 * NoticeViewHolder.onBind. It also stores a count passed to the constructor, exposed by
 * getNewsCount and never changed here.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.NoticeViewHolder;
import cn.zenribex.clzg.model.NoticeModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 通知列表
 */

public class NoticeListAdapter extends BaseRecyclerAdapter<NoticeModel, NoticeViewHolder> {

    public int getNewsCount() {
        return newsCount;
    }

    private int newsCount;

    public NoticeListAdapter(Context context, List list,int newsCount) {
        super(context, list);
        this.newsCount = newsCount;
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoticeViewHolder(inflate(R.layout.item_notice_list, parent));
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        // Passing the adapter itself lets the holder read the item at this position and the stored
        // count.
        holder.onBind(this,position);
    }


}
