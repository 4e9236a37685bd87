/*
 * Binds a list of AppIdeaModel items to rows inflated from the report-list item layout, leaving
 * all per-row binding to AppIdeaViewHolder.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.AppIdeaViewHolder;
import cn.zenribex.clzg.model.AppIdeaModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

public class AppideaAdapter extends BaseRecyclerAdapter<AppIdeaModel, AppIdeaViewHolder> {

    public AppIdeaModel getModel() {
        return model;
    }

    public void setModel(AppIdeaModel model) {
        this.model = model;
    }

    /**
     * Extra model held alongside the list; the adapter itself never reads it, only exposes it
     * through the getter and setter.
     */
    private AppIdeaModel model;
    public AppideaAdapter(Context context, List<? extends AppIdeaModel> data) {
        super(context, data);
    }

    @Override
    public AppIdeaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppIdeaViewHolder(inflate(R.layout.item_post_report_list, parent));
    }

    @Override
    public void onBindViewHolder(AppIdeaViewHolder holder, int position) {holder.onBind(this,position);
    }


}
