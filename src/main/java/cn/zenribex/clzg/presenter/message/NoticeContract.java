/*
 * Defines the notice list screen's contract: the view shows a first page or a further page of
 * notices, and the presenter loads pages by id, limit and type and can mark one notice by id.
 */
package cn.zenribex.clzg.presenter.message;

import cn.zenribex.clzg.model.NoticeModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class NoticeContract {
    public interface INoticeView extends IBaseView {
        public void showNoticeList(List<NoticeModel> list);

        public void showMoreNoticeData(List<NoticeModel> list);
    }

    public interface INoticePresenter extends IBasePresenter {
        void getNoticeData(int id, int limit, int type);

        void getMoreNoticeData(int id, int limit, int type);

        void setNoticeState(String id);
    }
}
