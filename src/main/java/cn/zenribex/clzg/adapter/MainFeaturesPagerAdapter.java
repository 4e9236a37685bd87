/*
 * Splits a flat list of MainPostModel items into pages of ten, where each page is a five-column
 * WrapperRecyclerView grid backed by a PostListHeaderAdapter. getItemCount reports pages rather
 * than items, and onBindViewHolder hands each page's grid its slice of the data. Tapping an entry
 * opens it through openActivityByType and records a click event through CountlyConstants with the
 * entry's open type fields.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ActivityUtil;
import cn.zenribex.common.widget.WrapperRecyclerView;

import java.util.List;
import java.util.Map;

public class MainFeaturesPagerAdapter extends BaseRecyclerAdapter<MainPostModel, MainFeaturesPagerAdapter.VH> {
    private static final int PAGE_ROW = 2;
    private static final int PAGE_COLUMN = 5;
    /**
     * Items per page: 2 rows times 5 columns gives 10.
     */
    private int mPageCount = PAGE_ROW * PAGE_COLUMN;

    public MainFeaturesPagerAdapter(Context context, List<? extends MainPostModel> items) {
        super(context, items);
    }

    @Override
    public int getItemCount() {
        // The number of pages needed for all items, rounded up: 23 items give ceil(2.3) = 3 pages,
        // and 0 items give 0.
        return (int) Math.ceil(super.getItemCount() / (float) mPageCount);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final WrapperRecyclerView recyclerView = new WrapperRecyclerView(parent.getContext());
        recyclerView.setNestedScrollingEnabled(false);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutManager(new GridLayoutManager(parent.getContext(), PAGE_COLUMN));//每页列数
        recyclerView.setLayoutParams(params);
        recyclerView.setAdapter(new PostListHeaderAdapter(parent.getContext(), null));
        recyclerView.setOnItemClickListener((adapter, position, viewType1) -> {
            // The item comes from the inner page adapter, so position counts within the page, not
            // the whole list.
            MainPostModel dataItem = (MainPostModel) adapter.getItem(position);
            dataItem.openActivityByType(ActivityUtil.getActivity(parent.getContext()));
            Map<String ,Object> stringObjectMap= CountlyConstants.getDummyMap();
            stringObjectMap.put("open_type",dataItem.getOpen_type_var());
            stringObjectMap.put("open_type_var",dataItem.getOpen_type_id());
            CountlyConstants.recordEvent("clzg_forum_rec_item_click",stringObjectMap,1);
        });
        return new VH(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // For page 2 of 23 items, startIndex is 20 and endIndex 30 is clamped to 23, so the page
        // shows items 20 to 22.
        int startIndex = position * mPageCount;
        int endIndex = startIndex + mPageCount;
        int dataSize = super.getItemCount();
        // getWrapperAdapter unwraps the PostListHeaderAdapter installed in onCreateViewHolder.
        PostListHeaderAdapter adapter = (PostListHeaderAdapter) holder.recyclerView.getAdapter().getWrapperAdapter();
        // The slice is a subList view over the list that getData returns.
        adapter.setData(getData().subList(startIndex, endIndex > dataSize ? dataSize : endIndex));
    }

    /**
     * Its item view is the page grid itself, cast once in the constructor.
     */
    static class VH extends BaseViewHolder {
        WrapperRecyclerView recyclerView;

        public VH(View itemView) {
            super(itemView);
            recyclerView = (WrapperRecyclerView) itemView;
        }
    }
}
