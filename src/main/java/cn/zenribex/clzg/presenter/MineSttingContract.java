/*
 * Pairs the settings view and presenter interfaces: the presenter sends bind, unbind or push
 * requests, and the view receives bind results with a code or a push message.
 */
package cn.zenribex.clzg.presenter;

import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

public class MineSttingContract {
    public interface GetMineSettingView extends IBaseView {
        void bindSuccess(Object data, String msg);

        void bindFailed(String data, int code);

        void openPush(String msg);
    }


    public interface GetMineSetting extends IBasePresenter {
        void getBindData(int type, String authType, String authId, String nickName, String avatar, String oauthInfo);

        void goOpenGexPush(int value);
    }
}
