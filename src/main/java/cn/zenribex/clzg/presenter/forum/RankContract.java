/*
 * Contract between the ranking screen and its presenter: the presenter loads a ranked list for a
 * type and period, and the view shows the list, the user's own rank, or an error.
 */
package cn.zenribex.clzg.presenter.forum;

import cn.zenribex.clzg.model.MineRank;
import cn.zenribex.clzg.model.RankModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class RankContract {
    public interface IRankListView extends IBaseView {
        void showRankList(List<RankModel> list);

        void showMineRank(MineRank mineRank);

        void showError(String msg);
    }

    public interface IRankPresenter extends IBasePresenter {
        /**
         * The two ints are passed to the server unchanged.
         */
        void getRankList(int type, int period);
    }
}
