/*
 * Handles a tap on a post row by writing the clicked adapter, index and stick-top flag into
 * package-private fields of PostListFragment, which that fragment later reads to update the same
 * row. It then marks the post read, records an analytics event and opens the post.
 */
package cn.zenribex.clzg.ui.forum;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.adapter.MinePostAdapter;
import cn.zenribex.clzg.db.UserDaoHelper;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.MainReadPostIdModel;
import cn.zenribex.clzg.ui.picture.ScrollRecyclerVideoActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.SingleClick;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;

import java.util.Map;

class PostItemClickListener implements MinePostAdapter.OnItemClickListener {
    final PostListFragment fragment;

    PostItemClickListener(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SingleClick
    public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int postion, int viewType, View view) {
        // Only the first adapter is kept here, while the fragment's own onItemClick replaces it on
        // every click.
        if (fragment.mPostAdapter == null) {
            fragment.mPostAdapter = adapter;
        }
        final MainPostModel item = (MainPostModel) adapter.getItem(postion);
        // SELECT_INDEX is read by the "postmodel" observer; select_position and isSelectedTop are
        // read by result and praise handlers.
        fragment.SELECT_INDEX = postion;
        if (item != null) {
            MainReadPostIdModel mainReadPostIdModel = new MainReadPostIdModel();
            mainReadPostIdModel.setId(item.getId());
            // Stores the id in the read-post table, so the read state lasts beyond this list.
            UserDaoHelper.getReadPostMadelDao().insertWithoutSettingPk(mainReadPostIdModel);
            item.setRead(true);
            ((MainPostModel) adapter.getItem(postion)).setRead(true);
            adapter.notifyItemChanged(postion);
            fragment.select_position = postion;
            fragment.isSelectedTop = item.isStickTop();
            Map<String, Object> segmentation = CountlyConstants.getDummyMap();
            segmentation.put("open_type", item.getOpen_type_var());
            segmentation.put("open_type_var", item.getOpen_type_id());
            CountlyConstants.recordEvent("clzg_forum_item_click", segmentation, 1);
            // Tag 9 opens the scrolling video screen with the post id, and any other tag opens by
            // the post's own type.
            if (fragment.mTag.getTag_id() == 9) {
                fragment.startActivity(ScrollRecyclerVideoActivity.newIntent(fragment.getActivity(), item.getId(), 1));
            } else {
                item.openActivityByType(fragment.getActivity());
            }
        }
    }
}
