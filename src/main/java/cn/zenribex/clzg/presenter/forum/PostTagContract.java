/*
 * Declares the tag editing screen's interfaces. The presenter loads recommended and used tags,
 * adds a tag from text and binds the chosen tags to a post. The view fills the editor, shows tag
 * lists and moves single tags between the editor and the list.
 */
package cn.zenribex.clzg.presenter.forum;

import cn.zenribex.clzg.model.PostTagResult;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class PostTagContract {

    public interface IPostTagsView extends IBaseView {

        void initTagEditor(List<TagModel> list);

        void showTagList(PostTagResult result);

        void showProgressDialog(boolean isshow);

        void showBindTagPost();

        void removeEditorTag(TagModel tagModel);

        void addNewTag(TagModel tagModel);

        void removeListTag(TagModel tagModel);
    }

    public interface IPostTagPresenter extends IBasePresenter {

        void initRecommendTagsData();

        void initUsedTagsData(String keyword);

        /**
         * Binds the given list of tags to the post identified by pid.
         */
        void bindTagPost(long pid, List<TagModel> tagIds);

        void addTag(String cooment);

    }
}
