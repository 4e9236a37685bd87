/*
 * Shows blocked contacts in a RecyclerView, one row per SharotMessageModel with name, last
 * message, avatar and a remove button. Each bind decodes the stored message text, fills the row,
 * disables the row itself and wires the remove button. A tap on that button asks the Tencent IM
 * friendship manager to drop the user from the blacklist. Only after that succeeds does the row
 * become clickable, and a row tap then opens a chat with that user.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.SharotMessageModel;
import cn.zenribex.clzg.utils.SendMessageUtils;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.SetFaceTextUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.List;

public class BlackListAdapter extends BaseRecyclerAdapter {

    public BlackListAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so every row is inflated from item_remove_blacklist.
        return new BlackListViewHoler(inflate(R.layout.item_remove_blacklist, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BlackListViewHoler) holder).onBind(this, position);
    }

    class BlackListViewHoler extends BaseViewHolder {

        private TextView tvNickName;
        private TextView tvLastMessage;
        private ImageView faceView;
        TextView tvRemove;

        public BlackListViewHoler(View itemView) {
            super(itemView);
            tvNickName =  itemView.findViewById(R.id.name);
            tvLastMessage =  itemView.findViewById(R.id.last_message);
            tvRemove= itemView.findViewById(R.id.tv_remove);
            faceView = (ImageView) itemView.findViewById(R.id.avatar);
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            super.onBind(adapter, position);
            // Each bind resets the row to disabled with the remove button visible, so a recycled
            // holder that was unlocked by an earlier removal starts over.
            itemView.setEnabled(false);
            tvRemove.setVisibility(View.VISIBLE);
            SharotMessageModel model = (SharotMessageModel) adapter.getItem(position);
            String msg=model.getMessage();
            // Only text holding a literal backslash-u sequence goes through unicode2String; if
            // that throws, unicode2String2 decodes the raw message instead, and otherwise msg
            // keeps the raw text.
            try {
                if (model.getMessage().contains("\\u")) {
                    msg = SetFaceTextUtils.unicode2String(model.getMessage());
                }
            } catch (Exception e) {
                msg = SetFaceTextUtils.unicode2String2(model.getMessage());
                e.printStackTrace();
            }
            tvLastMessage.setText(msg);
            tvNickName.setText(model.getUserName());
            ImageLoader.loadAvatarImage(model.getFaceUrl(),
                    faceView,
                    MemberModel.getAuthIcon(model.getIdentification_status(),model.getIdentification_type()));
            // The listener is set again on every bind because it captures this bind's position.
            setOnclick(position);
        }

        private void setOnclick(int position) {
            tvRemove.setOnClickListener(v -> {
                List<String> temp = new ArrayList<>();
                // The user id is read from the item at the captured position at tap time and sent
                // as a one-element list, as deleteBlackList expects.
                temp.add(((SharotMessageModel) BlackListAdapter.this.getItem(position)).getUserId());
                TIMFriendshipManager.getInstance().deleteBlackList(temp, new TIMValueCallBack<List<TIMFriendResult>>() {
                    // Failures are ignored: no toast is shown, and the row stays disabled with the
                    // remove button showing.
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess(List<TIMFriendResult> timFriendResults) {
                        ToastUtils.showToast(getContext(), "移除黑名单成功!");
                        // INVISIBLE, not GONE, keeps the row layout from shifting. The change
                        // lives on the recycled holder, so it is lost when onBind resets the
                        // holder on rebind.
                        tvRemove.setVisibility(View.INVISIBLE);
                        itemView.setEnabled(true);
                        // The chat is opened with the profile's identifier, which is not the
                        // getUserId value used for the removal.
                        itemView.setOnClickListener(v -> {
                            SharotMessageModel model = (SharotMessageModel) BlackListAdapter.this.getItem(position);
                            SendMessageUtils.startChatActivity(getContext(), model.getProfile().getIdentifier(), model.getUserName(), model.getFaceUrl(),MemberModel.getAuthIcon(model.getIdentification_status(),model.getIdentification_type()));
                        });
                    }
                });
            });
        }
    }

}
