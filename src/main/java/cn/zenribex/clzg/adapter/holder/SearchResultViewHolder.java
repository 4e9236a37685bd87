/*
 * Binds one section of a search results list: a title, a trailing image button and a nested
 * WrapperRecyclerView whose layout manager, divider and adapter are chosen by comparing the
 * section title with string resources. onBind stores the outer adapter and both listeners in
 * fields, and the item click handler registered in the constructor reads them later. At click time
 * it rereads the section title at the holder's current position to decide how to cast and route
 * the tapped nested item. Keyword taps go to the search listener, while tag, post, user and
 * activity taps open their own screens directly.
 */
package cn.zenribex.clzg.adapter.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MineFansAdapter;
import cn.zenribex.clzg.adapter.SearchActivityAdapter;
import cn.zenribex.clzg.adapter.SearchAdapter;
import cn.zenribex.clzg.adapter.SearchKeyAdapter;
import cn.zenribex.clzg.adapter.SearchKeyHotAdapter;
import cn.zenribex.clzg.adapter.SearchPostAdapter;
import cn.zenribex.clzg.adapter.SearchTagAdapter;
import cn.zenribex.clzg.adapter.SearchUserAdapter;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.model.SearchHotModel;
import cn.zenribex.clzg.model.SearchKeyModel;
import cn.zenribex.clzg.model.SearchResultModel;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.clzg.ui.forum.TagDetailsActivity;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.ui.promotion.PromotionsDetailActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.DisplayUtils;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.model.MemberModel;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchResultViewHolder extends BaseViewHolder {
    TextView tvTitle;
    ImageButton ibMore;
    WrapperRecyclerView rvResult;
    BaseRecyclerAdapter adapter;
    /**
     * The decoration the last bind added to rvResult, kept so the next bind can remove it before
     * adding another; sections without a divider leave the old reference in place.
     */
    private RecyclerView.ItemDecoration divider;
    /**
     * Replaced on every bind and read only when a click happens, so handlers always reach the
     * listener of the most recent bind.
     */
    SearchAdapter.OnSearchItemClickListener onSearchItemClickListener;
    MineFansAdapter.OnFansFollowClickListener onFansFollowClickListener;
    LinearLayout llHotData;
    TextView tvHotOne;
    TextView tvHotTwo;
    TextView tvHotThree;

    public SearchResultViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        ibMore = itemView.findViewById(R.id.ib_more);
        rvResult = itemView.findViewById(R.id.rv_result);
        llHotData = itemView.findViewById(R.id.ll_hotdata);
        tvHotOne = itemView.findViewById(R.id.tv_hot_one);
        tvHotTwo = itemView.findViewById(R.id.tv_hot_two);
        tvHotThree = itemView.findViewById(R.id.tv_hot_three);
        // Registered once per holder, so it must work for whatever section the holder is bound to
        // later; position indexes the nested adapter, not the outer list.
        rvResult.setOnItemClickListener((itemAdapter, position, extra) -> {
            // Until a bind supplies a search listener, every nested tap is ignored, including tag,
            // post, user and activity taps that do not use the listener.
            if (onSearchItemClickListener == null) {
                return;
            }
            // The title comes from the outer adapter at the current position rather than from a
            // value captured at bind, so a recycled holder routes by the section it shows now.
            String title = ((SearchResultModel) adapter.getItem(getAdapterPosition())).getTitle();
            if (getContext().getString(R.string.subtitle_hot_search).equals(title) ||
                    getContext().getString(R.string.subtitle_lately_search).equals(title)) {
                SearchKeyModel searchKeyModel = (SearchKeyModel) itemAdapter.getItem(position);
                onSearchItemClickListener.onSearchKeyClick(searchKeyModel.getKeyword());
                // The event name depends on which of the two keyword titles matched: hot taps and
                // recent taps are counted separately.
                CountlyConstants.recordEvent(getContext().getString(R.string.subtitle_hot_search).equals(title)?"clzg_search_hot_click":"clzg_search_rec_click",
                        CountlyConstants.getBaseMap(), 1);
                return;
            }
            if (getContext().getString(R.string.subtitle_tag_search).equals(title)) {
                getContext().startActivity(TagDetailsActivity.newIntent(getContext(), (TagModel) itemAdapter.getItem(position)));
                return;
            }
            if (title.equals(getContext().getString(R.string.subtitle_post_search))) {
                MainPostModel mainPostModel = (MainPostModel) itemAdapter.getItem(position);
                // The post model chooses the screen to open itself and needs an Activity, so the
                // holder's context must be one.
                mainPostModel.openActivityByType((Activity) getContext());
                return;
            }
            if (getContext().getString(R.string.subtitle_user_search).equals(title)) {
                MemberModel model = (MemberModel) itemAdapter.getItem(position);
                getContext().startActivity(MinePageActivity.newIntent(getContext(), model.getMember_id()));
                return;
            }
            if (title.equals(getContext().getString(R.string.subtitle_activity_search))) {
                PromotionModel promotionModel = (PromotionModel) itemAdapter.getItem(position);
                getContext().startActivity(PromotionsDetailActivity.newIntent(getContext(), promotionModel.getId()));
            }
        });
    }

    /**
     * The recent and hot sections share one if/else-if chain, while the tag, post, user and
     * activity sections each have a separate title test below it.
     */
    public void onBind(BaseRecyclerAdapter adapter, int position,
                       SearchAdapter.OnSearchItemClickListener onSearchItemClickListener,
                       MineFansAdapter.OnFansFollowClickListener onFansFollowClickListener) {
        super.onBind(adapter, position);
        this.adapter = adapter;
        final SearchResultModel model = (SearchResultModel) adapter.getItem(position);
        this.onSearchItemClickListener = onSearchItemClickListener;
        this.onFansFollowClickListener = onFansFollowClickListener;
        String title = model.getTitle();
        tvTitle.setText(model.getTitle());
        // The three quick hot keywords appear only when the hot section is the first row and has
        // three of them; other rows hide them so recycled holders do not keep them visible.
        if (position == 0) {
            // More than two means at least three keywords, which setHotOnclick indexes directly.
            if (getContext().getString(R.string.subtitle_hot_search).equals(title) && model.getResultList().size() > 2) {
                llHotData.setVisibility(View.VISIBLE);
                setHotOnclick(model);
            } else {
                llHotData.setVisibility(View.GONE);
            }
        } else {
            llHotData.setVisibility(View.GONE);
        }
        // The hot refresh and recent delete buttons both call onRefresh with the section title,
        // and only the delete also records an event; every other section's button asks for more
        // results instead.
        if (getContext().getString(R.string.subtitle_hot_search).equals(title)) {
            ibMore.setImageResource(R.drawable.ic_search_refresh);
            ibMore.setOnClickListener(view -> this.onSearchItemClickListener.onRefresh(model.getTitle()));
        } else if (getContext().getString(R.string.subtitle_lately_search).equals(title)) {
            ibMore.setImageResource(R.drawable.ic_search_delete);
            ibMore.setOnClickListener(view -> {
                this.onSearchItemClickListener.onRefresh(model.getTitle());
                CountlyConstants.recordEvent("clzg_search_recent_delete_click", CountlyConstants.getBaseMap(), 1);
            });
        } else {
            ibMore.setImageResource(R.drawable.icon_right_more);
            ibMore.setOnClickListener(view -> this.onSearchItemClickListener.onClickMoreClick(model.getTitle()));
        }
        // Without this removal a recycled holder would add one more divider on every bind and the
        // lines would stack.
        rvResult.removeItemDecoration(divider);
        // A holder that an empty recent list hid is shown again for the section bound now.
        itemView.setVisibility(View.VISIBLE);
        if (getContext().getString(R.string.subtitle_lately_search).equals(title)) {
            List<SearchKeyModel> data = model.getResultList();
            // A null or empty recent list hides the whole row instead of showing an empty grid.
            if (data == null || data.size() < 1) {
                itemView.setVisibility(View.GONE);
            } else {
                // A copy is reversed, so the model's own list keeps its order and every bind shows
                // the newest keyword first.
                data = new ArrayList<>(data);
                // Nine keywords fill three rows of the three-column grid set below; for 5 keywords
                // the list is only reversed, giving the order 5, 4, 3, 2, 1.
                if (data.size() > 9) {
                    // For 12 keywords, after reversing, indices 11 down to 9 are removed, leaving 9.
                    Collections.reverse(data);
                    // keep only the 9 most recent keywords
                    for (int j = data.size() - 1; j > 8; j--) {
                        data.remove(j);
                    }
                } else {
                    Collections.reverse(data);
                }
            }
            SearchKeyAdapter searchKeyAdapter = new SearchKeyAdapter(getContext(), data);
            rvResult.setLayoutManager(new GridLayoutManager(getContext(), 3));
            divider = new DividerItemDecoration(DisplayUtils.dip2px(getContext(), 1), ContextCompat.getColor(getContext(), R.color.post_list_divider));
            rvResult.addItemDecoration(divider);
            rvResult.setAdapter(searchKeyAdapter);
        } else if (getContext().getString(R.string.subtitle_hot_search).equals(title)) {
            // The hot grid takes its data from the hot list of the outer adapter's first row, not
            // from the model at this position.
            List<SearchHotModel> hot = ((SearchResultModel) adapter.getItem(0)).getHotList();
            rvResult.setLayoutManager(new GridLayoutManager(getContext(), 2));
            divider = new DividerItemDecoration(DisplayUtils.dip2px(getContext(), 1), ContextCompat.getColor(getContext(), R.color.post_list_divider));
            rvResult.addItemDecoration(divider);
            SearchKeyHotAdapter keyHotAdapter = new SearchKeyHotAdapter(getContext(), hot);
            rvResult.setAdapter(keyHotAdapter);
        }
        if (getContext().getString(R.string.subtitle_tag_search).equals(title)) {
            List data = model.getResultList();
            rvResult.setLayoutManager(new FlexboxLayoutManager(getContext()));
            // Fixed size and disabled nested scrolling let the inner list sit inside the outer
            // list, which handles the scrolling.
            rvResult.setHasFixedSize(true);
            rvResult.setNestedScrollingEnabled(false);
            SearchTagAdapter searchTagAdapter = new SearchTagAdapter(getContext(), data);
            rvResult.setAdapter(searchTagAdapter);
        }
        if (title.equals(getContext().getString(R.string.subtitle_post_search))) {
            List postModels = model.getResultList();
            SearchPostAdapter searchPostAdapter = new SearchPostAdapter(getContext(), postModels);
            rvResult.setLayoutManager(new LinearLayoutManager(getContext()));
            rvResult.setHasFixedSize(true);
            rvResult.setNestedScrollingEnabled(false);
            // Posts are separated by an 8 dp divider, keyword grids by 1 dp, and users and
            // activities use the decoration's default constructor.
            divider = new DividerItemDecoration(DisplayUtils.dip2px(getContext(), 8), ContextCompat.getColor(getContext(), R.color.post_list_divider));
            rvResult.addItemDecoration(divider);
            rvResult.setAdapter(searchPostAdapter);
        }
        if (getContext().getString(R.string.subtitle_user_search).equals(title)) {
            List memberModels = model.getResultList();
            SearchUserAdapter searchUserAdapter = new SearchUserAdapter(getContext(), memberModels);
            rvResult.setLayoutManager(new LinearLayoutManager(getContext()));
            rvResult.setHasFixedSize(true);
            rvResult.setNestedScrollingEnabled(false);
            divider = new DividerItemDecoration(getContext());
            rvResult.addItemDecoration(divider);
            rvResult.setAdapter(searchUserAdapter);
            // Follow buttons in user rows are wired only when the caller supplied a follow
            // listener.
            if (onFansFollowClickListener != null) {
                searchUserAdapter.setOnFansFollowClickListener(onFansFollowClickListener);
            }
        }
        if (title.equals(getContext().getString(R.string.subtitle_activity_search))) {
            List<PromotionModel> promotionModels = model.getResultList();
            SearchActivityAdapter searchPostAdapter = new SearchActivityAdapter(getContext(), promotionModels);
            rvResult.setLayoutManager(new LinearLayoutManager(getContext()));
            rvResult.setHasFixedSize(true);
            rvResult.setNestedScrollingEnabled(false);
            divider = new DividerItemDecoration(getContext());
            rvResult.addItemDecoration(divider);
            rvResult.setAdapter(searchPostAdapter);
        }
    }

    /**
     * Requires at least three hot keywords, which onBind checks before calling it. The clicks use
     * the listener field at click time.
     */
    private void setHotOnclick(final SearchResultModel model) {
        // The three lambdas capture this list and read the keyword when tapped, so all three use
        // the list from the model of the latest bind.
        List<SearchKeyModel>  list =  model.getResultList();
        tvHotOne.setText(list.get(0).getKeyword());
        tvHotTwo.setText(list.get(1).getKeyword());
        tvHotThree.setText(list.get(2).getKeyword());
        tvHotOne.setOnClickListener(view -> onSearchItemClickListener.onSearchKeyClick(list.get(0).getKeyword()));
        tvHotTwo.setOnClickListener(view -> onSearchItemClickListener.onSearchKeyClick(list.get(1).getKeyword()));
        tvHotThree.setOnClickListener(view -> onSearchItemClickListener.onSearchKeyClick(list.get(2).getKeyword()));
    }

}
