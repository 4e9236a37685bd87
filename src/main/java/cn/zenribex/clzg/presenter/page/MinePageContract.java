/*
 * Declares the contract for the current user's own page. The presenter loads prompts, dynamics,
 * posts, member data and follow state, and the view displays each of them, along with progress,
 * errors and the related official accounts.
 */
package cn.zenribex.clzg.presenter.page;

import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.im.model.RelatedOffical;

import java.util.List;

/**
 * 更多(我的)相关
 */
public class MinePageContract {

    public interface IMinePageView extends IBaseView {
        void refreshPrompt();

        void initTabView();

        void showPostList(List<PostModel> list);

        void showMember(MemberModel model);

        void showError(String message);

        /**
         * showDynamic comes in two overloads; the second takes an explicit visibility flag.
         */
        void showDynamic();

        void showDynamic(boolean visiable);

        /**
         * Follow and unfollow results are reported separately, each with the flag and the server
         * message.
         */
        void showOFFFollow(boolean isFollow, String message);
        void showOFFUnFollow(boolean isFollow, String message);

        void showProgressDialog(boolean show);

        void initrelatedOffical(List<RelatedOffical> officals);

    }

    public interface IMinePagePresenter extends IBasePresenter {

        void initPrompt();
        void initMineDynamic();
        void initMinePostList(String uid);
        void initMember(String uid);

        /**
         * Each follow action is reported back through showOFFFollow or showOFFUnFollow.
         */
        void followUser(String uid);
        void unFollowUser(String uid);
    }
}
