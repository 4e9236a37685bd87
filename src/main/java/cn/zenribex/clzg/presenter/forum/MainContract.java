/*
 * Pairs the presenter and view interfaces of the main tab screen: the presenter loads tabs and
 * handles sign-in, and the view receives tab lists, sign-in results and messages.
 */
package cn.zenribex.clzg.presenter.forum;

import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.common.IBaseView;

import java.util.ArrayList;
import java.util.List;

public class MainContract {
    public interface IMainPresenter {
        void initData(boolean refresh, int tabType, String mark);

        /**
         * 签到
         */
        void signIn();

        /**
         * Asks the server whether the user has signed; the answer arrives through
         * IMainView.setSignEnable.
         */
        void isUserSigned();
    }

    public interface IMainView extends IBaseView {
        /**
         * 初始化tab选中项
         *
         * @param list
         */
        void initTabView(ArrayList<TagModel> list);

        void showSignInToast(String message, int points);

        void showMessage(boolean success, String message);

        void setSignEnable(boolean enable);

        /**
         * Receives tabs read from the local cache before the network response arrives.
         */
        void initCacheTabView(List<TagModel> list);
    }
}
