/*
 * Declares the view and presenter interfaces of the online picture screen: the presenter fetches
 * picture pages and card data, and the view shows the first and further pages of each.
 */
package cn.zenribex.clzg.presenter.forum;

import cn.zenribex.clzg.model.OnlineCardDataModel;
import cn.zenribex.clzg.model.OnlinePicModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class OnlinePicContract {
    public interface OnlinePicView extends IBaseView{
        void showData(OnlinePicModel data);
        void showMoreData(OnlinePicModel data);
        void showOnlineCard(List<OnlineCardDataModel> data);
        void showOnlineCardMore(List<OnlineCardDataModel> data);
    }
    public interface OnlinePicPresenter extends IBasePresenter{
        void getData(String tabid,long thread,long page,long pageSize);
        void getCardData();
    }
}
