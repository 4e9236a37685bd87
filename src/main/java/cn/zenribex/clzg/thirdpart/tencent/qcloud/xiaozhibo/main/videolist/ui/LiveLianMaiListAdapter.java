/*
 * Renders each TCSimpleUserInfo as a row with avatar, nickname and a remark, and lets the host
 * invite that user to co-anchor through MLVBLiveRoom. The host supplies the room and the container
 * to close through one of the setMlvbLiveRoom overloads, and keeps setUserCount current. On a
 * click the row flips its isLianmai flag, checks record permission and a limit of three users,
 * then sends the invitation and answers it with responseInvteAnchor when the callee accepts or
 * rejects. The remark is filled in asynchronously with the user's self-signature from the IM
 * profile service.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.main.videolist.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.thirdpart.tencent.liteav.demo.lvb.liveroom.IMLVBLiveRoomListener;
import cn.zenribex.clzg.thirdpart.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoom;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.LianMaiLiveListFragment;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.PopupLinkMicLiveList;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.msg.TCSimpleUserInfo;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.utils.TCUtils;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class LiveLianMaiListAdapter extends BaseRecyclerAdapter<TCSimpleUserInfo, BaseViewHolder> {

     /**
      * Dereferenced without a null check in the click handler, so one of the setMlvbLiveRoom
      * overloads must run before any row is clicked.
      */
     private MLVBLiveRoom mlvbLiveRoom;
     /**
      * Current number of linked users; a click is refused once this reaches 3.
      */
     private int userCount;
     /**
      * Non-null selects the fragment branch of the click handler, which dismisses this fragment on
      * every outcome.
      */
     private LianMaiLiveListFragment lianMaiLiveListFragment;
     /**
      * Non-null selects the popup branch of the click handler.
      */
     private PopupLinkMicLiveList popupLinkMicLiveList;

      public void setUserCount (int userCount) {
          this.userCount = userCount;
      }
     /**
      * Binds the room together with a fragment host.
      */
     public void setMlvbLiveRoom(MLVBLiveRoom mlvbLiveRoom,LianMaiLiveListFragment lianMaiLiveListFragment) {
         this.mlvbLiveRoom = mlvbLiveRoom;
         this.lianMaiLiveListFragment = lianMaiLiveListFragment;
     }

    /**
     * Binds the room together with a popup host.
     */
    public void setMlvbLiveRoom(MLVBLiveRoom mlvbLiveRoom,PopupLinkMicLiveList ppm) {
        this.mlvbLiveRoom = mlvbLiveRoom;
        this.popupLinkMicLiveList = ppm;
    }

    public LiveLianMaiListAdapter(Context context, List<? extends TCSimpleUserInfo> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LianmaiViewHolder(inflate(R.layout.item_lianmai_live, parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The holder reads its own item back from the adapter by position, so binding logic lives
        // entirely in the holder.
        holder.onBind(this, position);
    }

    /**
     * Caches the row's views once at creation so rebinding a recycled row skips the view lookups.
     */
    private class LianmaiViewHolder extends BaseViewHolder {

        private ImageView ivHead;
        private TextView tvName;
        private Button btLianmai;
        private Button btStop;
        private TextView tvRemarks;

        public LianmaiViewHolder(View itemView) {
            super(itemView);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvRemarks = (TextView) itemView.findViewById(R.id.tv_remark);
            btLianmai = (Button) itemView.findViewById(R.id.bt_lianmai);
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, final int position) {
            super.onBind(adapter, position);

            // The raw adapter type returns Object, hence the cast to the list's element type.
            final TCSimpleUserInfo data = (TCSimpleUserInfo) adapter.getItem(position);

            ImageLoader.loadAvatarImage(data.avatar,ivHead);
            tvName.setText(data.nickname);

            btLianmai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag flips and the row redraws before the permission and limit checks,
                    // so it stays flipped when a check returns early.
                    data.isLianmai = !data.isLianmai;
                    // Uses the position captured at bind time, not the holder's current adapter
                    // position.
                    notifyItemChanged(position);

                    if (lianMaiLiveListFragment != null) {
                        // Permission is checked against the fragment's activity.
                        boolean bPermission = TCUtils.checkRecordPermission(lianMaiLiveListFragment.getActivity());
                        if (!bPermission)
                        {
                            Toast.makeText(getContext(),"请先打开摄像头与麦克风权限", Toast.LENGTH_LONG).show();
                            lianMaiLiveListFragment.dismiss();
                            return;
                        }
                        // With userCount 2 the invite proceeds; at 3 or more a toast is shown and
                        // the fragment closes.
                        if (userCount >= 3) {
                            Toast.makeText(getContext(), "连麦人数超过最大限制",Toast.LENGTH_LONG).show();
                            lianMaiLiveListFragment.dismiss();
                            return;
                        }

                        mlvbLiveRoom.invitetJoinAnchor(data, new IMLVBLiveRoomListener.invteJoinAnchorCallback() {
                            @Override
                            public void onAccept() {
                                // On acceptance the reply is positive with an empty message.
                                mlvbLiveRoom.responseInvteAnchor(data.userid, true, "");
                                lianMaiLiveListFragment.dismiss();
                            }

                            @Override
                            public void onReject(String reason) {
                                // On rejection a negative reply is sent with a fixed message text.
                                mlvbLiveRoom.responseInvteAnchor(data.userid, false, "用户拒绝了您的连麦请求");
                                lianMaiLiveListFragment.dismiss();
                            }

                            @Override
                            public void onTimeOut() {
                                lianMaiLiveListFragment.dismiss();
                            }

                            @Override
                            public void onError(int errorCode, String errorInfo) {
                                lianMaiLiveListFragment.dismiss();
                            }
                        });
                        // The fragment closes right after the invite is sent, without waiting for
                        // a callback; the callbacks dismiss it again.
                        lianMaiLiveListFragment.dismiss();
                    }

                    if (popupLinkMicLiveList != null) {
                        // The context is cast to Activity here, so this adapter must be built with
                        // an Activity context for the popup branch.
                        boolean bPermission = TCUtils.checkRecordPermission((Activity) getContext());
                        if (!bPermission)
                        {
                            Toast.makeText(getContext(),"请先打开摄像头与麦克风权限", Toast.LENGTH_LONG).show();
                            popupLinkMicLiveList.dismiss();
                            return;
                        }
                        if (userCount >= 3) {
                            Toast.makeText(getContext(), "连麦人数超过最大限制",Toast.LENGTH_LONG).show();
                            popupLinkMicLiveList.dismiss();
                            return;
                        }

                        // Unlike the fragment branch, the popup stays open until one of these
                        // callbacks dismisses it.
                        mlvbLiveRoom.invitetJoinAnchor(data, new IMLVBLiveRoomListener.invteJoinAnchorCallback() {

                            @Override
                            public void onAccept() {
                                mlvbLiveRoom.responseInvteAnchor(data.userid, true, "");
                                popupLinkMicLiveList.dismiss();
                            }

                            @Override
                            public void onReject(String reason) {
                                mlvbLiveRoom.responseInvteAnchor(data.userid, false, "用户拒绝了您的连麦请求");
                                popupLinkMicLiveList.dismiss();
                            }

                            @Override
                            public void onTimeOut() {
                                popupLinkMicLiveList.dismiss();
                            }

                            @Override
                            public void onError(int errorCode, String errorInfo) {
                                popupLinkMicLiveList.dismiss();
                            }
                        });
                    }
                }
            });



            // The profile lookup takes a list, so the single user id is wrapped in one.
            List<String> list = new ArrayList<String>();
            list.add(data.userid);
            if (data != null) {
                // The reply arrives asynchronously; failures are ignored, leaving whatever text
                // the remark view already showed.
                TIMFriendshipManager.getInstance().getUsersProfile(list, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {

                        // An empty or null result leaves the remark unchanged; otherwise the first
                        // profile's signature is shown.
                        if(timUserProfiles != null && timUserProfiles.size() >0 ){

                            if(timUserProfiles.get(0) != null)  {
                                     String signature = timUserProfiles.get(0).getSelfSignature();
                                     tvRemarks.setText(signature);
                            }
                        }
                    }
                });
            }

        }
    }

}
