/*
 * Binds the recommendation block of a ScrollRecycleAdapter list: a two-column grid of recommended
 * posts, a review button and a refresh icon. The grid's adapter is created once in the constructor
 * with no data, and each bind fills it with the outer adapter's recommended posts. Both buttons
 * forward to the outer adapter's review-click listener. Tapping a recommendation records an
 * analytics event, opens that post and finishes the current Activity.
 */
package cn.zenribex.clzg.adapter.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PostPicsRecommendAdapter;
import cn.zenribex.clzg.adapter.ScrollRecycleAdapter;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.widget.RecycleGridDivider;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.widget.WrapperRecyclerView;

import java.util.List;
import java.util.Map;

import top.androidman.SuperButton;

public class PostPicsRecommendViewHolder extends BaseViewHolder {
    List<MainPostModel> mainPostModels;
    SuperButton btnReview;
    WrapperRecyclerView recyclerView;
    TextView tvTips;
    ScrollRecycleAdapter adapter;
    ImageView ivRefresh;
    public PostPicsRecommendViewHolder(View itemView, ScrollRecycleAdapter adapter) {
        super(itemView);
        this.adapter=adapter;
        btnReview = (SuperButton) itemView.findViewById(R.id.btn_review);
        recyclerView = (WrapperRecyclerView) itemView.findViewById(R.id.recycler_view);
        // Touch and nested scrolling are turned off so the grid acts as a fixed part of the outer
        // list; the inner adapter gets the type the outer adapter had when this holder was
        // constructed.
        recyclerView.setTouchEnable(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(new PostPicsRecommendAdapter(getContext(), null,adapter.getType()));
        recyclerView.setTouchEnable(false);
        recyclerView.addItemDecoration(new RecycleGridDivider());
        tvTips = itemView.findViewById(R.id.tv_tips);

        ivRefresh = itemView.findViewById(R.id.iv_refresh);

    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        super.onBind(adapter, position);
        // The field is replaced by the adapter binding this row, so the listeners and the type
        // check below use it instead of the one given to the constructor.
        this.adapter=(ScrollRecycleAdapter) adapter;
        recyclerView.getAdapter().setData(this.adapter.getRecommendPostModels());
        btnReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is fetched at click time, so the outer adapter must have its
                // review-click listener set by then.
                PostPicsRecommendViewHolder.this.adapter.getOnReviewClickListener().Onclick();
            }
        });
        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PostPicsRecommendViewHolder.this.adapter.getOnReviewClickListener().OnRefresh();
            }
        });
        // type 1 = video recommendations
        if(this.adapter.getType()==1){
            // Only type 1 sets the tip text; any other type keeps whatever text the view already
            // holds.
            tvTips.setText("视频浏览结束，推荐视频");
        }
        // The grid's item click listener is replaced on each bind.
        recyclerView.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int position, int id) {
                MainPostModel mainPostModel= (MainPostModel) adapter.getItem(position);
                Map<String, Object> map= CountlyConstants.getDummyMap();
                map.put("article_id",mainPostModel.getOpen_type_id());
                CountlyConstants.recordEvent("clzg_album_rec_item_click",map,1);
                // Opening the post and then finishing the host Activity replaces the current
                // screen with the recommended one; the holder's context must be an Activity for
                // both casts.
                mainPostModel.openActivityByType((Activity) PostPicsRecommendViewHolder.this.getContext());
                ((Activity) PostPicsRecommendViewHolder.this.getContext()).finish();
            }
        });
    }

}
