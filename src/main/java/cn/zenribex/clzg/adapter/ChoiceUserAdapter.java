/*
 * Shows members with avatar, nickname, optional signature and a check mark, and keeps a
 * multi-selection in mChoiceData matched by member ID. setChoiceData copies a given selection in,
 * setSelectedPosition toggles one row, and getChoiceData hands back the adapter's own list. When
 * the context is a PostShareUserActivity the check mark is hidden, so the rows act as a plain
 * member list there.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ui.forum.PostShareUserActivity;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.im.model.MemberModel;

import java.util.ArrayList;
import java.util.List;

public class ChoiceUserAdapter extends BaseRecyclerAdapter<MemberModel, ChoiceUserAdapter.VH> {

    private ArrayList<MemberModel> mChoiceData = new ArrayList<>();

    public ChoiceUserAdapter(Context context, List<? extends MemberModel> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VH(inflate(R.layout.item_choice_user, viewGroup));
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        MemberModel info = getItem(i);
        vh.tvNickname.setText(info.getMember_nickname());
        vh.tvSign.setText(info.getSign());
        // Rows with no signature collapse that line rather than show an empty one.
        vh.tvSign.setVisibility(StringUtils.isNullOrEmpty(info.getSign()) ? View.GONE : View.VISIBLE);
        // The check is hidden by an instanceof test on getContext, so it only disappears when that
        // context is a PostShareUserActivity.
        if (getContext() instanceof PostShareUserActivity) {
            vh.check.setVisibility(View.GONE);
        } else {
            vh.check.setChecked(indexOfChosen(info) >= 0);
        }
        ImageLoader.loadAvatarImage(info.getAvatar(), vh.ivAvatar, info.getAuthIcon());
    }

    public void setChoiceData(ArrayList<MemberModel> choiceData) {
        mChoiceData.clear();
        if (!ArrayUtil.isEmpty(choiceData)) {
            mChoiceData.addAll(choiceData);
        }
        notifyDataSetChanged();
    }

    public ArrayList<MemberModel> getChoiceData() {
        return mChoiceData;
    }

    public void setSelectedPosition(int position) {
        // A member not yet chosen is appended and a chosen one is removed from wherever it sits in
        // the list; only this row is redrawn.
        MemberModel info = getItem(position);
        int index = indexOfChosen(info);
        if (index < 0) {
            mChoiceData.add(info);
        } else {
            mChoiceData.remove(index);
        }
        notifyItemChanged(position);
    }

    private int indexOfChosen(MemberModel info) {
        String userId = info.getMember_id();
        // A member with a null or empty ID never matches, so it is never shown as checked.
        if (StringUtils.isNullOrEmpty(userId)) {
            return -1;
        }

        int count = mChoiceData.size();
        for (int i = 0; i < count; i++) {
            if (userId.equals(mChoiceData.get(i).getMember_id())) {
                return i;
            }
        }
        return -1;
    }

    static class VH extends BaseViewHolder {

        ImageView ivAvatar;
        TextView tvNickname;
        TextView tvSign;

        CheckedTextView check;

        public VH(View itemView) {
            super(itemView);

            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvNickname = itemView.findViewById(R.id.tv_nickname);
            tvSign = itemView.findViewById(R.id.tv_sign);
            check = itemView.findViewById(R.id.check);
        }
    }
}
