/*
 * Shows one hot search suggestion as a tappable tag; a tap opens the screen given by its open type
 * and id, then records a click statistic.
 */
package cn.zenribex.clzg.adapter.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.SearchHotModel;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.Map;

public class PostTagHotViewHolder extends BaseViewHolder {

    TextView tvTag;

    public PostTagHotViewHolder(View itemView) {
        super(itemView);
        tvTag = itemView.findViewById(R.id.tv_tag);
    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        SearchHotModel model = (SearchHotModel) adapter.getItem(position);

        // These padding values are in pixels.
        tvTag.setPadding(10, 5, 10, 5);
        tvTag.setText(model.getTitle());

        tvTag.setOnClickListener(v -> selected(model));
    }

    public void selected(SearchHotModel model) {
        // The holder's context must be an Activity, and the open type id must be a decimal integer
        // string, because parseInt throws otherwise.
        OpenTypeUtil.openActivityByType((Activity) getContext(), model.getOpen_type_var(), Integer.parseInt(model.getOpen_type_id()), 0);
        //统计


        Map<String, Object> dummy = CountlyConstants.getDummyMap();
        dummy.put("open_type", model.getOpen_type_var());
        dummy.put("open_type_var", model.getOpen_type_id());

        // The click is counted once under the search recommendation event, using the base
        // attribute map.
        CountlyConstants.recordEvent("clzg_search_rec_item_click", CountlyConstants.getBaseMap(), 1);
    }
}
