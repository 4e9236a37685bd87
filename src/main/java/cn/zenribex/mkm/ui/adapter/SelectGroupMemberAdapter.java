/*
 * Shows group members in a RecyclerView and lets the user tick them on and off. A letter header
 * appears above the first member of each first-letter group. Checked state lives in one
 * SparseArray keyed by adapter position. Row clicks and setChecked write to it, onBindViewHolder
 * reads it to restore each row's tick, and getSelectedItems and getSelectedItemIds read it out.
 * Section numbers for SectionIndexer are the char codes of each member's first letter.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.im.model.GroupMemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.ui.adapter.holder.SelectFriendViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class SelectGroupMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        SectionIndexer {
	private Context mContext;
    private LayoutInflater mInflater;
    private List<GroupMemberModel> mItems;
    /**
     * Selected members keyed by their position in mItems, where an absent key means unchecked;
     * because keys are positions, the selection follows slots in the list rather than the member
     * objects if the list changes.
     */
    private SparseArray<GroupMemberModel> sparseArray;

    public SelectGroupMemberAdapter(Context context, List<GroupMemberModel> items) {
        this.mContext = context;
        this.mItems = items;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        sparseArray = new SparseArray<GroupMemberModel>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectFriendViewHolder(
                mInflater.inflate(R.layout.item_friend_select, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof SelectFriendViewHolder) {
            final SelectFriendViewHolder viewHolder = (SelectFriendViewHolder) holder;
            // Copied into a final local so the click listener below can use it as the SparseArray
            // key.
            final int position = i;
            final GroupMemberModel item = mItems.get(position);
            viewHolder.tvUsername.setText(item.getShowName());
            // 绑定图片
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setParamsBuilder(new BaseImageParams())
                    .setFailureDrawableId(R.drawable.default_user_head)
                    .setLoadingDrawableId(R.drawable.default_user_head)
                    .setSize(Util.dip2px(mContext, 50.0F), Util.dip2px(mContext, 50.0F))
                    .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY).setImageScaleType(ImageView.ScaleType.FIT_XY)
                    .build();

            x.image().bind(viewHolder.ivIcon, item.getMemberModel().getAvatar(), imageOptions);


            // Header rule: with first letters A, A, B, position 1 has section 65,
            // getPositionForSection(65) returns 0, so the letter is hidden; position 2 gets 66,
            // which first appears at 2, so the letter is shown.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                // 显示字母
                viewHolder.tvFirstletter.setVisibility(View.VISIBLE);
                viewHolder.tvFirstletter.setText(item.getMemberModel().getFirstLetter());
            } else {
                viewHolder.tvFirstletter.setVisibility(View.GONE);
            }

            viewHolder.llFriend.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// SparseArray.indexOfValue compares by reference, so this finds the exact
					// model object bound to this row, and a second click on the same row unchecks
					// it.
					if(sparseArray.indexOfValue(item) == -1)
					{
						viewHolder.setChecked(true, false);
						sparseArray.put(position, item);
					}
					else
					{
						viewHolder.setChecked(false, false);
						sparseArray.remove(position);
					}
				}
			});

            // Holders are recycled, so both branches are needed; without the else a reused holder
            // would keep the tick of the row it showed before.
            if(sparseArray.get(position) != null)
            {
                viewHolder.setChecked(true, false);
            }
            else
            {
                viewHolder.setChecked(false, false);
            }
        }
    }

	/**
	 * Updates only the selection map and touches no view, so a row already on screen shows the
	 * change only after it is rebound.
	 */
	public void setChecked(boolean isChecked, int position,GroupMemberModel obj)
	{
		if(isChecked)
		{
			sparseArray.put(position, obj);
		}
		else
		{
			sparseArray.remove(position);
		}
	}
	
	/**
	 * SparseArray iterates keys in ascending order, so ids come back in list order; e.g. positions
	 * 5 and 2 selected give the id at 2 first.
	 */
	public List<String> getSelectedItemIds()
	{
	    List<String> list = new ArrayList<String>();
	    
	    for(int i = 0; i < sparseArray.size(); i++)
	    {
	        String selectedId = sparseArray.valueAt(i).getMemberModel().getMember_id();
	        list.add(selectedId);
	    }
	    
	    return list;
	}
	
	/**
	 * Returns the selected models in ascending position order, in a new list that callers can
	 * change without touching the selection.
	 */
	public List<GroupMemberModel> getSelectedItems()
	{
	    List<GroupMemberModel> list = new ArrayList<GroupMemberModel>();
	    
	    for(int i = 0; i < sparseArray.size(); i++)
	    {
	        GroupMemberModel model = sparseArray.valueAt(i);
	        list.add(model);
	    }
	    
	    return list;
	}
	
	
	@Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }


	@Override
    public int getSectionForPosition(int position) {
        // Uses the char code of the first character as the section number, e.g. "B" gives 66; an
        // empty first-letter string throws StringIndexOutOfBoundsException.
        return mItems.get(position).getMemberModel().getFirstLetter().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan that returns the first index whose first letter matches, or -1 when no
        // member has that letter.
        for (int i = 0; i < mItems.size(); i++) {
            String sortStr = mItems.get(i).getMemberModel().getFirstLetter();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * No section objects are exposed; sections are reachable only through the two position methods
     * above.
     */
    @Override
    public Object[] getSections() {
        return new Object[0];
    }
}
