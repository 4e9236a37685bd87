/*
 * Pairs the view and presenter interfaces for match scores. The presenter loads a first or a
 * further page, and the view receives each page as a MatchScoreModel list or an error message.
 */
package cn.zenribex.clzg.presenter.promotion;

import cn.zenribex.clzg.model.MatchScoreModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class MatchScoreContract {
    public interface IMatchScoreView extends IBaseView {
        void showError(String msg);
        void showScoreView(List<MatchScoreModel> result);

        void showScoreMoreView(List<MatchScoreModel> result);
    }

    public interface IMatchScorePresenter extends IBasePresenter {
        void getScoreList(long promotionId, long period);

        void getScoreMoreList(long promotionId, long period, long id);
    }
}
