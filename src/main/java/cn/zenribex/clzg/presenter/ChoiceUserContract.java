/*
 * Declares the user picker's presenter and view. The presenter loads, pages and searches users by
 * nickname, and the view shows the first page, appends more pages, or shows an error message.
 */
package cn.zenribex.clzg.presenter;

import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.im.model.MemberModel;

import java.util.ArrayList;

public class ChoiceUserContract {

    public interface IChoiceUserPresenter extends IBasePresenter {
        void getUserList();

        void getUserMoreList(String lastId);

        void search(String searchText);
    }

    public interface IChoiceUserView extends IBaseView {
        void showUserList(ArrayList<MemberModel> data);

        void showUserMoreList(ArrayList<MemberModel> data);

        void showError(String message);
    }
}
