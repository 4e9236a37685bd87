/*
 * Shows the comments of one article in a RecyclerView and lets the user favor or unfavor each
 * comment and delete their own. Each bind fills a row from its DataArrBean and then attaches click
 * handlers. Those handlers call InfoData or InfoCommentData over the network, and their callbacks
 * update the row, the bean and the shared items list. A successful favor is also reported to the
 * InfoDetailManager passed in, and the shared loading dialog covers each favor request until its
 * onFinished runs. The constructor needs an InfoDetailActivity as context, because that activity's
 * fragment manager hosts the delete confirmation.
 */
package cn.zenribex.mkm.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.helper.JSONHelper;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.mkm.common.widget.dialog.ConfirmDialog;
import cn.zenribex.mkm.common.widget.dialog.ConfirmDialogListener;
import cn.zenribex.mkm.model.InfoCommentModel;
import cn.zenribex.mkm.model.InfoFavorResult;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.model.datasources.InfoCommentData;
import cn.zenribex.mkm.model.datasources.InfoData;
import cn.zenribex.mkm.ui.InfoDetailActivity;
import cn.zenribex.mkm.ui.Login;
import cn.zenribex.mkm.ui.adapter.holder.InfoCommentViewHolder;
import cn.zenribex.mkm.ui.manager.InfoDetailManager;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;

public class InfoCommentAdapter extends RecyclerView.Adapter<InfoCommentViewHolder> {
    private final String TAG = this.getClass().getSimpleName();
    Context mContext;
    /**
     * Held by reference rather than copied, so a deleted comment is also removed from the caller's
     * list.
     */
    List<InfoCommentModel.DataBean.DataArrBean> items;
    private LayoutInflater mInflater;
    /**
     * Shared progress dialog shown while a favor request runs; onFinished dismisses it whatever
     * the outcome.
     */
    Dialog loading;
    private String article_id;
    /**
     * Told the comment id after each successful favor so the article's favor avatars can be
     * refreshed.
     */
    private InfoDetailManager manager;
    private FragmentManager fragmentManager;

    public InfoCommentAdapter(Context context, List<InfoCommentModel.DataBean.DataArrBean> items, String article_id, Dialog loading, InfoDetailManager manager) {
        this.mContext = context;
        this.items = items;
        this.loading = loading;
        this.article_id = article_id;
        this.mInflater = LayoutInflater.from(context);
        this.manager = manager;
        // The cast throws ClassCastException unless the adapter is built with an
        // InfoDetailActivity; its fragment manager is kept for showing the delete dialog.
        fragmentManager = ((InfoDetailActivity) context).getSupportFragmentManager();
    }

    public InfoCommentModel.DataBean.DataArrBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public InfoCommentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new InfoCommentViewHolder(mInflater.inflate(R.layout.item_info_comment, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final InfoCommentViewHolder holder, final int position) {

        // Captured as final so the click handlers and network callbacks below update this
        // comment's bean.
        final InfoCommentModel.DataBean.DataArrBean item = getItem(position);
        holder.tvCommentContent.setText(item.getComment_content());
        holder.tvCommentTime.setText(TimeUtil.getTimeStr(item.getComment_timestamp()));
        // The friend lookup takes the member id as a string; a friend's display name wins over the
        // nickname sent with the comment.
        FriendShipModel friendShipModel = FriendData.getInstance().getFriendById(item.getMember_info().getMember_id() + "");
        holder.tvCommentUsername.setText(friendShipModel != null ? friendShipModel.getShowName() : item.getMember_info().getMember_nickname());
        x.image().bind(holder.ivCommentUserHead, item.getMember_info().getMember_avatar());
        holder.tvCommentFavorNum.setText(item.getComment_favor_num() + "");

        int isFavor = item.getIs_favor();
        // Only 1 counts as favored; any other value draws the grey icon and a black count.
        if (isFavor == 1) {
            holder.ivCommentFavor.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_favor_1));
            holder.tvCommentFavorNum.setTextColor(mContext.getResources().getColor(R.color.btn_red));
        } else {
            holder.ivCommentFavor.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_favor_0));
            holder.tvCommentFavorNum.setTextColor(mContext.getResources().getColor(R.color.black_web));
        }
        holder.tvCommentFavorNum.setText(item.getComment_favor_num() + "");

        //点赞
        holder.llCommentFavor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read when the row is clicked, not when it is bound.
                if (GlobalData.isLogin) {
                    loading.show();
                    // The same call toggles the favor, and the is_favor value in the response says
                    // whether the comment is now favored (1) or not (0).
                    InfoData.getInstance().favorOrCancel(item.getComment_id() + "", new Callback.CommonCallback<String>() {
                        InfoFavorResult.DataBean.DataArrBean favorResult;

                        @Override
                        public void onSuccess(String infoFavors) {
                            // Parsing happens only in onSuccess, while onFinished runs after both
                            // success and error, so a failed request leaves favorResult null and
                            // ends in the retry toast.
                            InfoFavorResult result = JSONHelper.getObject(infoFavors, InfoFavorResult.class);
                            favorResult = result.getData().getData_arr();
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {

                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {
                            // The count is read back from the TextView rather than from the item,
                            // so it builds on any earlier toggles in this row. For example, a
                            // shown "5" becomes "6" on favor and "4" on unfavor. The item is
                            // updated too, so rebinding the row shows the new state.
                            if (favorResult != null) {
                                // Falls back to 0 when the TextView has no text.
                                int favorNum = 0;
                                if (holder.tvCommentFavorNum.getText() != null) {
                                    favorNum = Integer.parseInt(holder.tvCommentFavorNum.getText().toString());
                                }
                                // On 1 the comment is now favored: the icon and count turn red,
                                // the count goes up by one, the bean is updated and the manager is
                                // given the comment id.
                                if (favorResult.getIs_favor() == 1) { //点赞成功
                                    holder.ivCommentFavor.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_favor_1));
                                    holder.tvCommentFavorNum.setText((favorNum + 1) + "");
                                    item.setIs_favor(1);
                                    item.setComment_favor_num(favorNum + 1);
                                    holder.tvCommentFavorNum.setTextColor(mContext.getResources().getColor(R.color.btn_red));

                                    //更新评论列表点赞头像
                                    manager.onFavorComment(item.getComment_id() + "");

                                } else if (favorResult.getIs_favor() == 0) { //取消点赞
                                    // On 0 the favor was removed and the count drops by one; any
                                    // other is_favor value changes nothing and shows the "favor
                                    // failed, please retry" toast.
                                    holder.ivCommentFavor.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_favor_0));
                                    holder.tvCommentFavorNum.setText((favorNum - 1) + "");
                                    item.setIs_favor(0);
                                    item.setComment_favor_num(favorNum - 1);
                                    holder.tvCommentFavorNum.setTextColor(mContext.getResources().getColor(R.color.black_web));
                                    holder.tvCommentFavorNum.setTextColor(mContext.getResources().getColor(R.color.black_web));
                                } else {
                                    ToastUtils.showToast(mContext.getApplicationContext(), "点赞失败，请重试");
                                }
                            } else {
                                ToastUtils.showToast(mContext.getApplicationContext(), "点赞失败，请重试");
                            }
                            // Reached on every path of onFinished, including both failure toasts,
                            // so the loading dialog never stays up.
                            loading.dismiss();
                        }
                    });
                } else {
                    // Without login no request is sent; the user sees a toast and is taken to the
                    // Login screen.
                    ToastUtils.showToast(mContext.getApplicationContext(), "请登录后进行操作");
                    Intent intent = new Intent(mContext, Login.class);
                    mContext.startActivity(intent);
                }
            }
        });

        //删除
        //是否显示自己评论的删除
        if (MemberModel.getInstance().getMember_id().equals("" + item.getMember_info().getMember_id())) {
            // Delete is offered only on the current member's own comments; the comment's numeric
            // member id is turned into a string by concatenation before comparing.
            holder.tvCommentDel.setVisibility(View.VISIBLE);

            ///删除评论
            holder.tvCommentDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除
                    final ConfirmDialog confirmDialog = new ConfirmDialog();
                    // The confirmation question goes to ConfirmDialog as its "content" argument,
                    // and the dialog is shown through the fragment manager taken in the
                    // constructor.
                    Bundle bundle = new Bundle();
                    bundle.putString("content", "确定删除吗？");
                    confirmDialog.setArguments(bundle);
                    confirmDialog.show(fragmentManager, "info_comment_del_dialog");
                    // Both branches of this listener dismiss the dialog.
                    confirmDialog.setDelDialogListener(new ConfirmDialogListener() {
                        @Override
                        public void onConfrimDialog() {
                            // The dialog is dismissed right after the request starts, without
                            // waiting for the result.
                            InfoCommentData.getInstance().deleteComment(item.getComment_id() + "", new Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    // Removes the item by object rather than by position, and
                                    // notifyDataSetChanged redraws every row because the positions
                                    // after it shift.
                                    items.remove(item);
                                    InfoCommentAdapter.this.notifyDataSetChanged();
                                    ToastUtils.showToast(mContext.getApplicationContext(), "删除成功");
                                }

                                @Override
                                public void onError(Throwable throwable, boolean b) {
                                    // On error the list is left unchanged.
                                    ToastUtils.showToast(mContext.getApplicationContext(), "删除失败");
                                    confirmDialog.dismiss();
                                }

                                @Override
                                public void onCancelled(CancelledException e) {

                                }

                                @Override
                                public void onFinished() {

                                }
                            });
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void onCancelDialog() {
                            confirmDialog.dismiss();
                        }
                    });
                }
            });

        } else {
            // Rows are recycled, so the delete button must be hidden explicitly on other members'
            // comments; otherwise a reused row would keep it visible.
            holder.tvCommentDel.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return items == null ? 0 : items.size();
    }
}
