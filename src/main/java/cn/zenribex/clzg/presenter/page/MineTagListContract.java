/*
 * Declares the tag page's view and presenter. The presenter loads a user's tags, recommended tags
 * and further pages by createTime, and removes tags. The view receives each list or an error
 * message.
 */
package cn.zenribex.clzg.presenter.page;

import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class MineTagListContract {
    public interface IMineTagListView extends IBaseView {
        void showMineTagListView(List<TagModel> modelList);
        void showRecommendTagListView(List<TagModel> modelList);
        void showMoreMineTags(List<TagModel> modelList);
        void showError(String data);
    }
    public interface IMineTagListPresenter {
        void initMineTagData(String memberId);
        void initRecommendTagData();
        void removeTag(long tag_id);
        void getMoreMineTag(String memberId,long createTime);
    }
}
