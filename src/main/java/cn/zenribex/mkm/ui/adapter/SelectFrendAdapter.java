/*
 * Lists friends for multi-selection, with a letter header above the first friend of each initial.
 * Selections are kept in sparseArray keyed by row position. firstSparseArray holds the preselected
 * entries, which are shown checked and cannot be toggled by tapping. The caller seeds both arrays
 * through setChecked and reads the result back through getSelectedItems or getSelectedItemIds,
 * both in ascending position order. Section numbers are the character code of each friend's first
 * letter.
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

import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.ui.adapter.holder.SelectFriendViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class SelectFrendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {

    private Context context;
    private LayoutInflater mInflater;
    private List<FriendShipModel> mItems;//item内容

    //保存已经选中的项
    private SparseArray<FriendShipModel> sparseArray;
    //普通的SparseArray,保存初始选中的列表
    private SparseArray<FriendShipModel> firstSparseArray;

    public SelectFrendAdapter(Context context, List<FriendShipModel> mItems) {
        this.context = context;
        this.mItems = mItems;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Keys are adapter positions, so they must match indexes in mItems; each value is the same
        // object held in the list.
        sparseArray = new SparseArray<>();
        // Values are the same objects stored in sparseArray. This matters because
        // SparseArray.indexOfValue compares with == rather than equals.
        firstSparseArray = new SparseArray<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelectFriendViewHolder selectFriendViewHolder = new SelectFriendViewHolder(mInflater.inflate(R.layout.item_friend_select, parent, false));
        return selectFriendViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SelectFriendViewHolder) {
            final SelectFriendViewHolder viewHolder = (SelectFriendViewHolder) holder;
            final FriendShipModel item = mItems.get(position);
            viewHolder.tvUsername.setText(item.getShowName());
            // Avatars are decoded at 50dp square and stretched with FIT_XY.
            ImageOptions userHeadOptions = new ImageOptions.Builder()
                    .setParamsBuilder(new BaseImageParams())
                    .setFailureDrawableId(R.drawable.default_user_head)
                    .setLoadingDrawableId(R.drawable.default_user_head)
                    .setSize(Util.dip2px(context, 50), Util.dip2px(context, 50))
                    .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                    .setImageScaleType(ImageView.ScaleType.FIT_XY)
                    .build();
            x.image().bind(viewHolder.ivIcon, item.getInfo().getAvatar(), userHeadOptions);
            //set First Letter
            int section = getSectionForPosition(position);
            // A header is shown only on the first row with this initial. For example, initials A,
            // A, B give section 65 at position 1, whose first A is at position 0, so only
            // positions 0 and 2 show a header. The list should be sorted by initial to get one
            // header per group.
            if (position == getPositionForSection(section)) {
                viewHolder.tvFirstletter.setVisibility(View.VISIBLE);
                viewHolder.tvFirstletter.setText(item.getInfo().getFirstLetter());
            } else {
                viewHolder.tvFirstletter.setVisibility(View.GONE);
            }
            // For an unselected row, sparseArray.get returns null, which matches no stored value,
            // so the row toggles. A preselected row's value is found in firstSparseArray, so the
            // tap is ignored.
            viewHolder.llFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //if the item is not in the first List can update the ui and sparseArray
                    if (firstSparseArray.indexOfValue(sparseArray.get(position)) == -1) {
                        // not selected yet
                        if (sparseArray.indexOfValue(item) == -1) {
                            viewHolder.setChecked(true, false);
                            sparseArray.put(position, item);
                        } else {
                            viewHolder.setChecked(false, false);
                            sparseArray.remove(position);
                        }
                    }
                }
            });

            //restore the checked state of this item
            if (sparseArray.get(position) != null) {
                viewHolder.setChecked(true, firstSparseArray.indexOfValue(sparseArray.get(position)) != -1);
                // This must follow setOnClickListener, which makes the view clickable again. That
                // order leaves preselected rows unclickable and all others clickable.
                viewHolder.llFriend.setClickable(firstSparseArray.indexOfValue(sparseArray.get(position)) == -1);
            } else {
                viewHolder.setChecked(false, firstSparseArray.indexOfValue(sparseArray.get(position)) != -1);
            }
        }

    }


    /**
     * isFirst also records the item as preselected. Unchecking removes the item only from
     * sparseArray, leaving any preselected entry in place.
     */
    public void setChecked(boolean checkedState, int position, FriendShipModel item, boolean isFirst) {
        if (checkedState) {
            if (isFirst) firstSparseArray.put(position, item);
            sparseArray.put(position, item);
        } else {
            sparseArray.remove(position);
        }
    }

    /**
     * Iterates sparseArray by index, which runs in ascending key order, so usernames come back in
     * list order.
     */
    public List<String> getSelectedItemIds() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < sparseArray.size(); i++) {
            FriendShipModel model = sparseArray.valueAt(i);
            list.add(model.getInfo().getMember_username());
        }
        return list;
    }

    public List<FriendShipModel> getSelectedItems() {
        List<FriendShipModel> list = new ArrayList<>();
        for (int i = 0; i < sparseArray.size(); i++) {
            FriendShipModel model = sparseArray.valueAt(i);
            list.add(model);
        }
        return list;
    }


    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Object[] getSections() {
        // No section labels are exposed; only the position-to-section mapping is used.
        return new Object[0];
    }


    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        // A linear scan for the first item whose initial's character code equals sectionIndex,
        // returning -1 when none matches. Every item needs a non-empty first letter, since
        // charAt(0) is read.
        for (int i = 0; i < mItems.size(); i++) {
            String sortStr = mItems.get(i).getInfo().getFirstLetter();
            char firstChar = sortStr.charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 根据列表的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // For example, an initial "B" gives 66.
        return mItems.get(position).getInfo().getFirstLetter().charAt(0);
    }
}
