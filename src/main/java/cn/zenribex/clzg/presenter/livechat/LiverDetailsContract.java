/*
 * Pairs the live-detail view and presenter: the presenter loads details and recommendations and
 * follows an uploader, and results come back through showDetail, ShowRecommend, showFollow and
 * showError.
 */
package cn.zenribex.clzg.presenter.livechat;

import cn.zenribex.clzg.model.LiveDetails;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class LiverDetailsContract {
    public interface ILiverDetailsView extends IBaseView {
        void showDetail(LiveDetails data);
        void showDetail(List<LiveDetails> list, int index);

        void ShowRecommend(List<LiveDetails> list, int type);

        void showError(String msg);
        void showProgressDialog(boolean isShow);
        void showFollow(boolean result, String msg);
    }
    public interface ILiverDetailsPresenter extends IBasePresenter {
        void getDetails(long liveId, String token);
        void getRecommend(long liveId, int type, String token);
        void followUser(String uid);
    }
}
