/*
 * Declares the conversation list contract. The presenter loads new and old message lists and
 * deletes a conversation by id with a row index. The view receives the new-list signal, the old
 * list, showBlackCount with a message list, errors, and deleteConversationOK with an index.
 */
package cn.zenribex.clzg.presenter.message;

import cn.zenribex.clzg.model.SharotMessageModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class MessageListContract {
    public interface MessageListView
            extends
            IBaseView {
        void showNewMessageListView();
        void showOldMessageListView(List<SharotMessageModel> entry);
        void showBlackCount(List<SharotMessageModel> entry);
        void showErrorView(String msg);
        void deleteConversationOK(int index);

    }

    public interface MessageListPresenter
            extends
            IBasePresenter {
        void getNewMessageList();

        void getOldMessageList();
        void deleteConversation(String conversationId,int index);


    }
}
