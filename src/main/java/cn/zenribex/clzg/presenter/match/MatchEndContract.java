/*
 * Declares the match-end screen's view, which shows a MatchScoreModels result or an error, and its
 * presenter, which loads that result by id.
 */
package cn.zenribex.clzg.presenter.match;

import cn.zenribex.clzg.model.MatchScoreModels;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

public class MatchEndContract {
    public interface IMatchEnd extends IBaseView {
        void showError(String s);
        /**
         * 显示分数
         */
        void showScore(MatchScoreModels data);

    }

    public interface IMatchEndPresenter extends IBasePresenter {
        void getData(String id);
    }
}
