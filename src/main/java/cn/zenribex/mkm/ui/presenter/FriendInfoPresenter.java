/*
 * The friend's locally stored record is shown before any server data arrives. Both lookups turn
 * the progress indicator on before the request and off in onFinished, so it is cleared after
 * success, error or cancel.
 */
package cn.zenribex.mkm.ui.presenter;

import cn.zenribex.im.model.FriendModel;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.manager.FriendInfoManager;

import org.xutils.common.Callback;

/**
 * 好友资料页逻辑: 先显示本地存的好友, 再取服务端的资料(UserRelation, get_friendinfo_byfid)和朋友圈封面
 */
public class FriendInfoPresenter {

    private FriendInfoManager view;

    public FriendInfoPresenter(FriendInfoManager view) {
        this.view = view;
    }

    /**
     * 按好友的用户名取资料; 本地没有这个好友时不取
     */
    public void getFriendInfo(String userName) {
        // The local record supplies the friend_id used for the server request, so an unknown user
        // name never reaches the server.
        FriendShipModel friend = FriendData.getInstance().getFriendByUserName(userName);
        if (friend == null) {
            return;
        }
        view.showFriendInfo(friend);
        view.showProgress(true);
        FriendData.getInstance().getFriend(friend.getFriend_id(), new Callback.CommonCallback<BaseJson<FriendModel>>() {
            @Override
            public void onSuccess(BaseJson<FriendModel> result) {
                // The view is only updated when every level of the response is present. A partial
                // response leaves the local record on screen.
                if (result != null && result.getData() != null && result.getData().getResult() != null) {
                    FriendModel model = result.getData().getResult();
                    if (model.getUser_info() != null) {
                        view.showMemberInfo(model.getUser_info());
                    }
                    // Called even when user_info is missing, so the view must handle whatever
                    // img_list holds.
                    view.showMemberCircle(model.getImg_list());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                view.showProgress(false);
            }
        });
    }

    /**
     * 按用户名取(不是好友的)用户资料，如好友申请人
     */
    public void getMemberInfo(String userName) {
        view.showProgress(true);
        // This path does not look anything up locally first. The view gets only the server result,
        // and only when it is complete.
        MemberData.getInstance().getMemberByUserName(userName, new Callback.CommonCallback<BaseJson<MemberModel>>() {
            @Override
            public void onSuccess(BaseJson<MemberModel> result) {
                if (result != null && result.getData() != null && result.getData().getResult() != null) {
                    view.showMemberInfo(result.getData().getResult());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                view.showProgress(false);
            }
        });
    }
}
