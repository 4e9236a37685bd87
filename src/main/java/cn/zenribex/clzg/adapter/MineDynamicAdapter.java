/*
 * Binds DynamicModel items to rows inflated from item_dynamic. All field binding is delegated to
 * DynamicViewHolder.onBind, which also gets the member set through setMember.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.DynamicViewHolder;
import cn.zenribex.clzg.model.DynamicModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.im.model.MemberModel;

import java.util.List;

public class MineDynamicAdapter extends BaseRecyclerAdapter<DynamicModel, DynamicViewHolder> {

    private MemberModel memberModel;

    public MineDynamicAdapter(Context context, List<? extends DynamicModel> modelList) {
        super(context, modelList);
    }

    /**
     * There is no notify call here, so only rows bound after this call see the new member.
     */
    public void setMember(MemberModel memberModel) {
        this.memberModel = memberModel;
    }

    @Override
    public DynamicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DynamicViewHolder(inflate(R.layout.item_dynamic, parent));
    }

    @Override
    public void onBindViewHolder(DynamicViewHolder holder, int position) {
        // memberModel stays null until setMember is called, and it is passed to the holder as is.
        holder.onBind(this, position, memberModel);
    }
}
