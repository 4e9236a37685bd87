/*
 * Lists report reasons and hands all binding of each row to PostReportViewHolder with the adapter
 * and position. It also holds one ReportTypeModel that callers set and read back through setModel
 * and getModel. Nothing in this class changes it.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.PostReportViewHolder;
import cn.zenribex.clzg.model.ReportTypeModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

public class PostReportAdapter extends BaseRecyclerAdapter<ReportTypeModel , PostReportViewHolder> {

    private ReportTypeModel model;

    public ReportTypeModel getModel() {
        return model;
    }

    public void setModel(ReportTypeModel model) {
        this.model = model;
    }

    public PostReportAdapter(Context context, List<? extends ReportTypeModel> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public PostReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PostReportViewHolder(inflate(R.layout.item_post_report_list,parent));
    }

    @Override
    public void onBindViewHolder(@NonNull PostReportViewHolder holder, int position) {
        // The holder gets the whole adapter, so it can reach getItem and the public getModel.
        holder.onBind(this, position);

    }
}
