/*
 * Holds one row of a selectable friend list, with a first-letter text, icon, name, check image and
 * row layout, and sets the check image from two flags.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class SelectFriendViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_firstletter)
    public TextView tvFirstletter;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.tv_username)
    public TextView tvUsername;
    @BindView(R.id.iv_check)
    public ImageView ivCheck;
    @BindView(R.id.ll_friend)
    public LinearLayout llFriend;

    public SelectFriendViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * (true, false) shows checkbox_pressed, (true, true) sets checkbox_pressed and then replaces
     * it with checkbox_pressed_enble, and (false, either) shows checkbox_normal, so isEnable
     * matters only when isChecked is true.
     */
    public void setChecked(boolean isChecked, boolean isEnable) {
        if (isChecked) {
            ivCheck.setImageResource(R.drawable.checkbox_pressed);
            if (isEnable) {
                ivCheck.setImageResource(R.drawable.checkbox_pressed_enble);
            }
        }else{
            ivCheck.setImageResource(R.drawable.checkbox_normal);
        }
    }
}
