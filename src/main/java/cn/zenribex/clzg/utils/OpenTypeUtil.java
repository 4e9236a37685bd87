/*
 * Turns an integer type code plus a string id into either a screen launch or a presenter call,
 * with one switch for a Fragment caller and one for an Activity caller. Each case parses id where
 * needed, builds an Intent through the target screen's factory method and starts it from the
 * caller. Codes 521, 522, 523 and 540 instead ask IsApplyPresenter for data, passing the code
 * itself as a long. Unmatched codes go to AppUtils.startOpenTypeProxy. The two switches mirror
 * each other except for 501, 804 and 888.
 */
package cn.zenribex.clzg.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.zenribex.clzg.model.ActivityModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.presenter.promotion.IsApplyPresenter;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.anchor.prepare.StartLiveSettingActivity;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.anchor.prepare.TCAnchorPrepareActivity;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.audience.ScrollPagerVideoActivity;
import cn.zenribex.clzg.ui.collection.CollectionDetailActivity;
import cn.zenribex.clzg.ui.collection.SelectCollectionsListActivity;
import cn.zenribex.clzg.ui.forum.PostDetailActivity;
import cn.zenribex.clzg.ui.forum.PostingActivity;
import cn.zenribex.clzg.ui.forum.PostingPicActivity;
import cn.zenribex.clzg.ui.governments.GovernmentHotCommentActivity;
import cn.zenribex.clzg.ui.governments.GovernmentReplytActivity;
import cn.zenribex.clzg.ui.governments.GovernmentsActivity;
import cn.zenribex.clzg.ui.match.MatchApplyActivity;
import cn.zenribex.clzg.ui.message.NoticeDetailsActivity;
import cn.zenribex.clzg.ui.offical.RelatedOfficalAccountActivity;
import cn.zenribex.clzg.ui.picture.CardCaiLongActivity;
import cn.zenribex.clzg.ui.picture.ScrollRecyclerActivity;
import cn.zenribex.clzg.ui.picture.ScrollRecyclerVideoActivity;
import cn.zenribex.clzg.ui.promotion.PromotionManageActivity;
import cn.zenribex.clzg.ui.promotion.ticket.CheckTicketActivity;
import cn.zenribex.clzg.ui.promotion.ticket.TicketListActivity;
import cn.zenribex.common.utils.AppUtils;

public class OpenTypeUtil {
    /**
     * This is the Fragment entry point. A new IsApplyPresenter is built on every call, even when
     * the chosen case never uses it. id must parse as an int for 502 and 504, and as a long for
     * 400, 411, 412, 521–523, 540, 800, 809 and 930; otherwise NumberFormatException is thrown.
     * Cases 61, 804, 809 and 900 pass getActivity(), while the rest pass getContext().
     */
    public static void openActivityByType(Fragment context, String id, int type, int accountId) {
        IsApplyPresenter isApplyPresenter=new IsApplyPresenter(context.getContext(),null);
        switch (type) {
            case 504:
                // Only 502 and 504 use Integer.parseInt, so an id beyond int range throws here
                // even though the same id works for the long-parsed codes.
                context.startActivity(TicketListActivity.newIntent(context.getContext(), Integer.parseInt(id),0));
                break;
            case 502:
                context.startActivity(CheckTicketActivity.newIntent(context.getContext(), Integer.parseInt(id)));
                break;
            case 540:
                // No screen is opened here; what follows depends on IsApplyPresenter.getData,
                // which receives the parsed id and the code 540.
                isApplyPresenter.getData(Long.parseLong(id), 540L);
                break;
            case 61:
                context.startActivity(CardCaiLongActivity.newIntent(context.getActivity(),id));
                break;
            case 800:
                // Here accountId is used only by codes 800 and 803; the Activity overload also
                // uses it for 501.
                context.startActivity(PostingActivity.newInstance(context.getContext(), Long.parseLong(id),accountId));
                break;
            case 412:
                // Both scroll screens receive id as a long and a fixed 0 as their last argument.
                context.startActivity(ScrollRecyclerVideoActivity.newIntent(context.getContext(), Long.parseLong(id),0));
                break;
            case 411:
                context.startActivity(ScrollRecyclerActivity.newIntent(context.getContext(), Long.parseLong(id),0));
                break;
            case 400:
                // This is the only case started for a result, with request code 1, so the
                // fragment's onActivityResult receives what PostDetailActivity returns.
                context.startActivityForResult(PostDetailActivity.newIntent(context.getContext(), Long.parseLong(id)), 1);
                break;
            case 700:
                context.startActivity(NoticeDetailsActivity.newInstance(context.getContext(), id));
                break;
            case 900:
                context.startActivity(ScrollPagerVideoActivity.newIntent(context.getActivity(), id));
                break;
            case 530:
                // The type code itself is forwarded as a string, so the target receives "530"
                // alongside id.
                context.startActivity(MatchApplyActivity.newInstance(context.getContext(), String.valueOf(type), id));
                break;
            case 801:
                context.startActivity(new Intent(context.getContext(), RelatedOfficalAccountActivity.class));
                break;
            case 803:
                // id is ignored here; a null PostModel and accountId are passed instead.
                context.startActivity(PostingPicActivity.newInstance(context.getContext(), (PostModel) null, accountId));
                break;
            case 930:
                context.startActivity(CollectionDetailActivity.newIntent(context.getContext(),Long.parseLong(id)));
                break;
            case 804:
                context.startActivity(TCAnchorPrepareActivity.newIntent(context.getActivity(), id));
                break;
            case 809:
                context.startActivity(SelectCollectionsListActivity.newIntent(context.getActivity(), Long.parseLong(id)));
                break;
            // The Activity overload opens PromotionManageActivity for 501, but here both 501 and
            // 531 end the call with no action.
            case 501:
            case 531:
                // handled elsewhere for fragments
                break;
            case 521:
                isApplyPresenter.getData(Long.parseLong(id), 521L);
                break;
            case 522:
                isApplyPresenter.getData(Long.parseLong(id), 522L);
                break;
            case 523:
                isApplyPresenter.getData(Long.parseLong(id), 523L);
                break;
            case 850:
                context.startActivity(new Intent(context.getContext(),GovernmentHotCommentActivity.class));
                break;
            case 852:
                context.startActivity(new Intent(context.getContext(),GovernmentsActivity.class));
                break;
            case 851:
                context.startActivity(new Intent(context.getContext(),GovernmentReplytActivity.class));
                break;
            default:
                // Fragment.getContext() returns null while the fragment is not attached, and in
                // that case the proxy call is skipped and nothing happens.
                if(context.getContext()!=null){
                    AppUtils.startOpenTypeProxy(context .getContext(), type, id);
                }
                break;
        }

    }

    /**
     * This is the Activity entry point. The Activity itself serves as the Context for every Intent
     * and as the starter, so no getContext()/getActivity() distinction applies.
     */
    public static void openActivityByType(Activity context, String id, int type, int accountId) {
        IsApplyPresenter isApplyPresenter=new IsApplyPresenter(context,null);
        switch (type) {
            case 504:
                context.startActivity(TicketListActivity.newIntent(context, Integer.parseInt(id),0));
                break;
            case 502:
                context.startActivity(CheckTicketActivity.newIntent(context, Integer.parseInt(id)));
                break;
            case 540:
                isApplyPresenter.getData(Long.parseLong(id), 540L);
                break;
            case 61:
                context.startActivity(CardCaiLongActivity.newIntent(context,id));
                break;
            case 800:
                context.startActivity(PostingActivity.newInstance(context, Long.parseLong(id),accountId));
                break;
            case 412:
                context.startActivity(ScrollRecyclerVideoActivity.newIntent(context, Long.parseLong(id),0));
                break;
            case 411:
                context.startActivity(ScrollRecyclerActivity.newIntent(context, Long.parseLong(id),0));
                break;
            case 400:
                context.startActivityForResult(PostDetailActivity.newIntent(context, Long.parseLong(id)), 1);
                break;
            case 700:
                context.startActivity(NoticeDetailsActivity.newInstance(context, id));
                break;
            case 900:
                context.startActivity(ScrollPagerVideoActivity.newIntent(context, id));
                break;
            case 530:
                context.startActivity(MatchApplyActivity.newInstance(context, String.valueOf(type),id));
                break;
            // 531 is accepted and ignored, so it never reaches the default proxy.
            case 531:
                break;
            case 801:
                context.startActivity(new Intent(context, RelatedOfficalAccountActivity.class));
                break;
            case 803:
                context.startActivity(PostingPicActivity.newInstance(context, (PostModel) null, accountId));
                break;
            case 804:
                // For 804 this overload opens StartLiveSettingActivity, whereas the Fragment
                // overload opens TCAnchorPrepareActivity.
                context.startActivity(StartLiveSettingActivity.newIntent(context, id));
                break;
            case 888:
                // Only this overload handles 888; a Fragment caller passing 888 falls through to
                // startOpenTypeProxy instead.
                AppUtils.startMainActivity(context);
                break;
            case 809:
                context.startActivity(SelectCollectionsListActivity.newIntent(context, Long.parseLong(id)));
                break;
            case 930:
                context.startActivity(CollectionDetailActivity.newIntent(context,Long.parseLong(id)));
                break;
            case 501:
                // A bare ListBean is built whose only set field is an id taken from accountId; the
                // string id is not used.
                ActivityModel.ListBean listBean = new ActivityModel.ListBean();
                listBean.setId(accountId);
                context.startActivity(PromotionManageActivity.newInstance(context, listBean));
                break;
            case 521:
                isApplyPresenter.getData(Long.parseLong(id), 521L);
                break;
            case 522:
                isApplyPresenter.getData(Long.parseLong(id), 522L);
                break;
            case 523:
                isApplyPresenter.getData(Long.parseLong(id), 523L);
                break;
            case 850:
                context.startActivity(new Intent(context,GovernmentHotCommentActivity.class));
                break;
            case 852:
                context.startActivity(new Intent(context,GovernmentsActivity.class));
                break;
            case 851:
                context.startActivity(new Intent(context,GovernmentReplytActivity.class));
                break;
            default:
                // Unmatched codes go straight to the proxy, without the null-context check made in
                // the Fragment overload.
                AppUtils.startOpenTypeProxy(context, type, id);
                break;
        }

    }
}
