/*
 * Binds short messages to rows inflated from item_shrot_message. All field binding is done in
 * MessageListShrotViewHolder.onBind, which gets this adapter and the position and reads the item
 * itself.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.MessageListShrotViewHolder;
import cn.zenribex.clzg.model.SharotMessageModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * <pre>
 *     desc   : 短消息列表
 * </pre>
 */

public class MessageListShortAdapter extends BaseRecyclerAdapter<SharotMessageModel, MessageListShrotViewHolder> {
    public MessageListShortAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public MessageListShrotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageListShrotViewHolder(inflate(R.layout.item_shrot_message, parent));
    }

    @Override
    public void onBindViewHolder(MessageListShrotViewHolder holder, int position) {
        // Passing the adapter lets the holder fetch the item at this position and reach any other
        // adapter state it needs.
        holder.onBind(this,position);
    }
}
