/*
 * Shows a mixed post list where each item's show_type becomes the RecyclerView view type. Type 106
 * gets a recommended-user row. Other types get a holder from MinePostViewHolder.create, which
 * receives the activity, the click and comment listeners, and a shared RecycledViewPool for its
 * picture list. With tagid 9, holders come from MinePostVideoViewHolder.create instead, again
 * except type 106. Listeners are copied into holders when the holders are created.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.MinePostVideoViewHolder;
import cn.zenribex.clzg.adapter.holder.MinePostViewHolder;
import cn.zenribex.clzg.adapter.holder.ReCommedUserListViewHolder;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

public class MinePostAdapter extends BaseRecyclerAdapter<MainPostModel, BaseViewHolder> {
    public FragmentActivity mActivity;

    /**
     * A single pool shared by the nested picture RecyclerViews of all post rows, so picture item
     * views can be reused across rows rather than inflated per row.
     */
    private RecyclerView.RecycledViewPool mViewPool = new RecyclerView.RecycledViewPool();
    private boolean isDeleteEnable;//是否显示删除按钮
    public MinePostViewHolder.OnCommentClickListener commentClickListener;
    private MinePostViewHolder.OnChildViewClickListener mListener;
    private ReCommendListOnclic reCommendListOnclic;
    private ReCommendUserListAdapter reCommendUserListAdapter;//数据适配器

    OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public MinePostAdapter.ReCommendListOnclic getReCommendListOnclic() {
        return reCommendListOnclic;
    }

    public ReCommendUserListAdapter getReCommendUserListAdapter() {
        return reCommendUserListAdapter;
    }

    public void setReCommendUserListAdapter(ReCommendUserListAdapter reCommendUserListAdapter) {
        this.reCommendUserListAdapter = reCommendUserListAdapter;
    }

    public void setReCommendListOnclic(ReCommendListOnclic reCommendListOnclic) {
        this.reCommendListOnclic = reCommendListOnclic;
    }

    public MinePostAdapter(Context context, List<? extends MainPostModel> modelList) {
        super(context, modelList);
        // The context must be a FragmentActivity, or this cast throws ClassCastException at
        // construction.
        mActivity = (FragmentActivity) context;
    }
    private int mTagid;

    public MinePostAdapter(Context context, List<? extends MainPostModel> modelList, int tagid) {
        super(context, modelList);
        mActivity = (FragmentActivity) context;
        mTagid=tagid;
    }

    /**
     * notifyDataSetChanged runs only when the value actually changes, so setting the same value
     * again does not redraw the list. The flag reaches holders through the create calls in
     * onCreateViewHolder.
     */
    public void setDeleteEnable(boolean deleteEnable) {
        if (isDeleteEnable != deleteEnable) {
            isDeleteEnable = deleteEnable;
            notifyDataSetChanged();
        }
    }

    public void setCommentClickListener(MinePostViewHolder.OnCommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    public void setOnChildViewClickListener(MinePostViewHolder.OnChildViewClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The value is used unchanged as the view type, so 106 selects the recommended-user layout
        // in onCreateViewHolder.
        return getItem(position).getShow_type();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        if (viewType == 106) {
            viewHolder= new ReCommedUserListViewHolder(inflate(R.layout.list_post_list_recommend_user_list, parent));
        }else {
            // The activity, listeners and pool are copied into each holder at creation, so a
            // listener set later reaches only holders created after it.
            viewHolder = MinePostViewHolder.create(this, parent, viewType, isDeleteEnable);
            ((MinePostViewHolder) viewHolder).setmActivity(mActivity);
            ((MinePostViewHolder) viewHolder).setOnChildViewClickListener(mListener);
            ((MinePostViewHolder) viewHolder).setOnItemClickListener(itemClickListener);
            ((MinePostViewHolder) viewHolder).setCommentClickListener(commentClickListener);
            ((MinePostViewHolder) viewHolder).rvPictures.setRecycledViewPool(mViewPool);
        }
        // Example: with tagid 9 and viewType 3, the post holder built above is replaced by a video
        // holder. With viewType 106, a video holder is built and then replaced by a freshly
        // inflated recommended-user holder.
        if (mTagid==9){
            viewHolder =MinePostVideoViewHolder.create(this, parent, viewType, isDeleteEnable);
            ((MinePostVideoViewHolder) viewHolder).setmActivity(mActivity);
            ((MinePostVideoViewHolder) viewHolder).setOnChildViewClickListener(mListener);
            ((MinePostVideoViewHolder) viewHolder).setCommentClickListener(commentClickListener);
            ((MinePostVideoViewHolder) viewHolder).setOnItemClickListener(itemClickListener);
            ((MinePostVideoViewHolder) viewHolder).rvPictures.setRecycledViewPool(mViewPool);
            if (viewType == 106) {
                viewHolder= new ReCommedUserListViewHolder(inflate(R.layout.list_post_list_recommend_user_list, parent));
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Each holder type binds itself from the adapter and the position through
        // BaseViewHolder.onBind.
        holder.onBind(this, position);
    }

    /**
     * Callbacks for the recommended-user row. One takes a position, the other a position plus a
     * follow value.
     */
    public interface ReCommendListOnclic {
        public void oclicRelace(int pos);
        public void oclicFollow(int pos,int follow);
    }
    /**
     * Passed to post and video holders, which report the adapter, the position, a type code and
     * the clicked view.
     */
    public interface OnItemClickListener{
        void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter,
                         int position, int type, View v);
    }

}
