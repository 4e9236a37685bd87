/*
 * Shows one applicant row, with avatar, nickname, signature and approve button, and forwards taps
 * to an ApplyUsrAdapter.OnApplyClickListener. Click listeners are attached once in the
 * constructor, but the adapter and listener they use are stored only by the three-argument onBind.
 * That onBind must therefore run before any tap is handled. Each tap looks up the item by the
 * holder's current adapter position, so it acts on the row as it is placed at tap time. The button
 * reports apply; the nickname and avatar both report clickuser.
 */
package cn.zenribex.clzg.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.ApplyUsrAdapter;
import cn.zenribex.clzg.model.ApplyUsr;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.StringUtils;

public class ApplyUsrViewHolder extends BaseViewHolder {


    /**
     * Replaced on every bind; the click lambdas read it when tapped, not when the listeners are
     * created.
     */
    private BaseRecyclerAdapter<ApplyUsr, ApplyUsrViewHolder> adapter;

    /**
     * May be null, and then every tap is ignored after the item lookup.
     */
    ApplyUsrAdapter.OnApplyClickListener onApplyClickListener;


    ImageView ivUserHead;

    TextView tvUserNickName;

    TextView tvUserSign;

    TextView tvFollow;

    public ApplyUsrViewHolder(@NonNull View itemView) {
        super(itemView);

        ivUserHead = itemView.findViewById(R.id.iv_user_head);

        tvUserNickName = itemView.findViewById(R.id.tv_user_nickname);


        tvUserSign = itemView.findViewById(R.id.tv_user_sign);

        tvFollow = itemView.findViewById(R.id.tv_follow);


        // Resolves the position and item at tap time; a null item ends the tap before the listener
        // is called.
        tvFollow.setOnClickListener(v -> {
            int position = getAdapterPosition();
            ApplyUsr item = adapter.getItem(position);
            if (item == null) return;
            if (onApplyClickListener != null) {
                onApplyClickListener.apply(adapter, position, item);
            }
        });

        // The nickname and avatar listeners run the same lookup and both call clickuser, so
        // tapping either behaves the same.
        tvUserNickName.setOnClickListener(v -> {
            int position = getAdapterPosition();
            ApplyUsr item = adapter.getItem(position);
            if (item == null) return;
            if (onApplyClickListener != null) {
                onApplyClickListener.clickuser(adapter, position, item);
            }
        });

        ivUserHead.setOnClickListener(v -> {
            int position = getAdapterPosition();
            ApplyUsr item = adapter.getItem(position);
            if (item == null) return;
            if (onApplyClickListener != null) {
                onApplyClickListener.clickuser(adapter, position, item);
            }
        });

    }

    /**
     * The raw adapter parameter is stored in the typed field and its item is cast to ApplyUsr, so
     * the list must hold only ApplyUsr items.
     */
    public void onBind(BaseRecyclerAdapter adapter, int position, ApplyUsrAdapter.OnApplyClickListener onApplyClickListener) {
        super.onBind(adapter, position);
        this.adapter = adapter;
        this.onApplyClickListener = onApplyClickListener;

        ApplyUsr item = (ApplyUsr) adapter.getItem(position);

        // Status 1 shows the approved label in black on the follow background; any other status
        // shows the approve action in white on the add background.
        if (item.getStatus() == 1) {
            tvFollow.setText("已通过");
            tvFollow.setTextColor(Color.BLACK);
            tvFollow.setBackgroundResource(R.drawable.shape_is_follow_bg);
        } else {
            tvFollow.setText("通过");
            tvFollow.setTextColor(Color.WHITE);
            tvFollow.setBackgroundResource(R.drawable.shape_add_follow_bg);
        }

        // With no member model the nickname, signature and avatar are not set, so those views keep
        // what an earlier bind left in them.
        if (item.getMemberModel() != null) {
            tvUserNickName.setText(item.getMemberModel().getMember_nickname());

            // A null or empty signature is replaced by a fixed placeholder text.
            if (StringUtils.isNullOrEmpty(item.getMemberModel().getSign())) {
                tvUserSign.setText("这人很懒，什么也没留下~");
            } else {
                tvUserSign.setText(item.getMemberModel().getSign());
            }

            // The identification type arrives as a string and is parsed to an int. A non-numeric
            // value makes Integer.parseInt throw NumberFormatException during bind.
            ImageLoader.loadAvatarImage(item.getMemberModel().getAvatar(), ivUserHead, item.getMemberModel().getAuthIcon(), Integer.parseInt(item.getMemberModel().getIdentification_type()));
        }

    }
}
