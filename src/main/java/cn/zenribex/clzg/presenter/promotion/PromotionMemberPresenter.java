/*
 * Supplies the member screen with a list built in memory rather than fetched. initMembers creates
 * ten FansModel entries, each wrapping a MemberModel, and passes them to the view within the same
 * call, so no request or progress state is involved.
 */
package cn.zenribex.clzg.presenter.promotion;

import cn.zenribex.clzg.model.FansModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.im.model.MemberModel;

import java.util.ArrayList;
import java.util.List;

public class PromotionMemberPresenter extends BasePresenter<PromotionMemberContract.IPromotionMemberView>
        implements PromotionMemberContract.IPromotionMemberPresenter {
    public PromotionMemberPresenter(PromotionMemberContract.IPromotionMemberView view) {
        super(view);
    }

    @Override
    public void initMembers(long id) {
        List<FansModel> fansModels = new ArrayList<>();
        // The loop index 0 to 9 is appended to the id and the nickname, so ids run from "940" to
        // "949". Every entry shares the same sign and avatar text.
        for (int i = 0; i < 10; i++) {
            FansModel fansModel = new FansModel();
            MemberModel memberModel = new MemberModel();
            memberModel.setMember_id("94" + i);
            memberModel.setMember_nickname("我是一个好人" + i);
            memberModel.setSign("诠释生命，谱写生活。坐标苏州，约片加微信：100000001");
            memberModel.setAvatar("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1511260139008&di=8c0a5b5f6414e03ef565750b0a67fbf9&imgtype=0&src=http%3A%2F%2Fdiy.qqjay.com%2Fu2%2F2014%2F1130%2F6272576897a2e42385ddbcf41435d938.jpg");
            fansModel.setMemberModel(memberModel);
            fansModels.add(fansModel);
        }
        view.showMembers(fansModels);
    }
}
