/*
 * Shows the management screen for one promotion activity. newInstance packs a serialized ListBean
 * into an Intent, and onCreate reads it back before initView binds the views. initView then asks a
 * ManagePromotionPresenter, built with this activity as its view, to load data by the bean's id.
 * The contract callback initData stores the returned ManagePromotion and fills the cover, counts,
 * title and tip labels. Click handlers named in the layout then open sub-screens keyed by the
 * promotion's activity id, and each does nothing until that object is loaded. The share click is
 * routed through FastClickAspect by wrapping the call in a ClickShareClosure.
 */
package cn.zenribex.clzg.ui.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.model.ActivityModel;
import cn.zenribex.clzg.model.ManagePromotion;
import cn.zenribex.clzg.presenter.ManagePromotionContract;
import cn.zenribex.clzg.presenter.ManagePromotionPresenter;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.ui.picture.ActivityCardShareActivity;
import cn.zenribex.clzg.ui.promotion.ticket.CheckTicketActivity;
import cn.zenribex.clzg.ui.promotion.ticket.TicketListManageActivity;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.clzg.widget.IconTitleLayout;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.aop.CheckFastClick;
import cn.zenribex.common.aop.FastClickAspect;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MToolbar;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class PromotionManageActivity extends BaseActivity implements ManagePromotionContract.IManagePromotionView {

    // Join point data for the fast-click aspect woven around onClickShare
    private static Annotation ajc$anno$0;
    /**
     * Set once by ajc$preClinit when the class loads; the annotation field above is looked up on
     * the first share click and then reused.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Null until the initData callback arrives; every click handler tests it before reading from
     * it.
     */
    private ManagePromotion promotion;
    /**
     * Read from the launching Intent; only its id is used here, to ask the presenter for the full
     * promotion.
     */
    private ActivityModel.ListBean listBean;
    private MToolbar toolbar;
    private ManagePromotionContract.IManagePromotionPresenter presenter;
    /**
     * The same key must be used by newInstance to write the extra and by onCreate to read it.
     */
    private static String KEY_ACTIVITT_MODEL = "KEY_ACTIVITT_MODEL";
    private TextView tvBrowNum;
    private TextView tvZan;
    private TextView tvComment;
    private TextView tvSharenum;
    private TextView tvTitle;
    private TextView tvRemainDays;
    /**
     * Created lazily by showProgressDialog and then reused for every later show or dismiss.
     */
    private LoadingDialog mProgressDialog;
    private ImageView ivHeader;
    private ClzgShareDialog mShareDialog;
    private IconTitleLayout itlUsr;
    private IconTitleLayout itlPostArticle;
    private IconTitleLayout itlComment;
    private IconTitleLayout itlPost;
    private IconTitleLayout itlCheck;
    private IconTitleLayout itlChecked;
    private IconTitleLayout itlNoCheck;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static description of onClickShare's execution join point once, so each share
     * click only has to create a JoinPoint from it.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("PromotionManageActivity.java", PromotionManageActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onClickShare", "cn.zenribex.clzg.ui.promotion.PromotionManageActivity", "",
                        "", "", "void"), 184);
    }

    /**
     * The bean is read back with getSerializableExtra and cast in onCreate, so it has to travel as
     * a Serializable extra under KEY_ACTIVITT_MODEL.
     */
    public static Intent newInstance(Context context, ActivityModel.ListBean bean) {
        Intent intent = new Intent(context, PromotionManageActivity.class);
        intent.putExtra(KEY_ACTIVITT_MODEL, bean);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_manage);
        if (getIntent() != null) {
            listBean = (ActivityModel.ListBean) getIntent().getSerializableExtra(KEY_ACTIVITT_MODEL);
        }
        // initView must run after listBean is read, because it passes listBean.getId() to the
        // presenter.
        initView();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        // The toolbar must be installed as the support action bar first; otherwise
        // getSupportActionBar has nothing to return for the title and up button.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("活动管理");
        }
        ivHeader = findViewById(R.id.iv_header_bg);

        tvBrowNum = findViewById(R.id.tv_browse_num);
        tvZan = findViewById(R.id.tv_zan_num);
        tvComment = findViewById(R.id.tv_comment_num);
        tvSharenum = findViewById(R.id.tv_share_num);
        tvTitle = findViewById(R.id.tv_activity_title);

        itlUsr = findViewById(R.id.itl_user);
        itlPostArticle = findViewById(R.id.itl_post_article);
        itlComment = findViewById(R.id.itl_commentmanage);
        itlPost = findViewById(R.id.itl_post);
        itlCheck = findViewById(R.id.itl_check);
        itlChecked = findViewById(R.id.itl_check_de);
        itlNoCheck = findViewById(R.id.itl_no_check);
        tvRemainDays = findViewById(R.id.tv_remain_days);
        TextView tvDetail = findViewById(R.id.tv_post);
        tvDetail.setText("活动详情 >");

        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // promotion is null until initData runs, so a tap before the load finishes does
                // nothing.
                if (promotion == null) {
                    return;
                }
                // The target screen is chosen by the promotion's open type and open id.
                OpenTypeUtil.openActivityByType(PromotionManageActivity.this, promotion.getOpenTypeVar(), promotion.getOpenTypeId(), 0);
            }
        });


        // The presenter receives this activity as its view; results come back through
        // initData(ManagePromotion), and failures come back through showError.
        presenter = new ManagePromotionPresenter(this);
        presenter.initData(listBean.getId());


    }

    @Override
    public void initData(ManagePromotion promotion) {

        // Stored before any view is filled, so the click handlers become active as soon as the
        // data has arrived.
        this.promotion = promotion;
        ImageLoader.loadImage(promotion.getCover(), ivHeader);
        // Each counter is a large black number span, then a newline, then a plain label;
        // TextUtils.concat keeps the spans. For example, a show count of "120" shows as a big
        // black 120 with 浏览 on the line below.
        tvBrowNum.setText(TextUtils.concat(getTextNumber(promotion.getShowNum(), R.color.cp_black), "\n" + "浏览"));
        tvZan.setText(TextUtils.concat(getTextNumber(promotion.getLikeNum(), R.color.cp_black), "\n" + "赞"));
        tvComment.setText(TextUtils.concat(getTextNumber(promotion.getCommentNums(), R.color.cp_black), "\n" + "评论"));
        tvSharenum.setText(TextUtils.concat(getTextNumber(promotion.getShareNum(), R.color.cp_black), "\n" + "分享"));
        tvTitle.setText(promotion.getTitle());
        tvRemainDays.setText(promotion.getRemainDays());

        // Only the sign-up and thread counts get a coloured tip; the other rows get fixed text, or
        // an empty string to clear the tip.
        itlUsr.setTips(this.promotion.getSignNums(), R.color.order_status_paid);
        itlPostArticle.setTips(this.promotion.getThreadNum(), R.color.order_status_paid);
        itlComment.setTips("去管理");
        itlPost.setTips("可分享");
        itlCheck.setTips("");
        // Appending "" turns the verified and not-verified counts into strings for the
        // single-argument setTips.
        itlChecked.setTips(promotion.getVerify_num() + "");
        itlNoCheck.setTips(promotion.getNot_verify_num() + "");


    }

    @Override
    public void showProgress(boolean show) {
    }

    @Override
    public void showError(String msg, int code) {
        // Only the message is shown; the error code is not used.
        ToastUtils.showToast(this, msg);
    }

    /**
     * Builds a ProceedingJoinPoint around the method and passes it, with the method's
     * CheckFastClick annotation, to FastClickAspect. The aspect decides whether to proceed; if it
     * does, ClickShareClosure.run calls onClickShare_aroundBody0.
     */
    @CheckFastClick
    private void onClickShare() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            FastClickAspect aspect = FastClickAspect.aspectOf();
            // The closure state keeps the activity in slot 0 and the join point in slot 1;
            // ClickShareClosure.run reads them back at those positions.
            Object[] closureState = {this, point};
            ProceedingJoinPoint proceedingPoint = new ClickShareClosure(closureState).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // Found by reflection on the first call only and cached in the static field, so later
            // clicks skip the lookup.
            if (annotation == null) {
                annotation = PromotionManageActivity.class.getDeclaredMethod("onClickShare")
                        .getAnnotation(CheckFastClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.checkFastClickMethod(proceedingPoint, (CheckFastClick) annotation);
        } catch (Throwable thrown) {
            // rethrow lets any Throwable from the aspect, checked or not, leave this method
            // unchanged even though the method declares no throws clause.
            throw rethrow(thrown);
        }
    }

    // Body of onClickShare, run by the aspect when the click is let through
    static final void onClickShare_aroundBody0(PromotionManageActivity activity, JoinPoint point) {
    }

    /**
     * Handlers named in the layout XML; each one does nothing until promotion is loaded.
     */
    public void applyuser(View view) {
        if (promotion == null) {
            return;
        }
        startActivity(ApplyUsrManageActivity.newIntent(this, promotion.getActivityId()));
    }

    public void mangepost(View view) {
        if (promotion == null) {
            return;
        }
        startActivity(PostsManageActivity.newIntent(this, promotion.getActivityId()));
    }

    public void mangecomment(View view) {
        if (promotion == null) {
            return;
        }
        startActivity(ManageCommentsActivity.newIntent(this, promotion.getActivityId()));
    }

    public void check(View view) {
        if (promotion == null) {
            return;
        }
        // Any ticket number left in preferences is cleared before the check screen opens.
        if (!TextUtils.isEmpty(ShareClzgPreferences.getTicketNum())) {
            ShareClzgPreferences.setTicketNum("");
        }
        startActivity(CheckTicketActivity.newIntent(this, promotion.getActivityId()));
    }

    public void post(View view) {
        // Like the other handlers, post checks promotion for null.
        if (promotion != null) {
            startActivity(ActivityCardShareActivity.newIntent(this, promotion.getCover(), promotion.getShareQrUrl()));
        }
    }

    public void checked(View view) {
        if (promotion == null) {
            return;
        }
        // Opens the same list screen as nocheck; only the third argument differs, 1 here versus 0
        // there.
        startActivity(TicketListManageActivity.newIntent(this, promotion.getActivityId(), 1));
    }

    public void nocheck(View view) {
        if (promotion == null) {
            return;
        }
        startActivity(TicketListManageActivity.newIntent(this, promotion.getActivityId(), 0));
    }

    /**
     * Both spans cover the whole string from 0 to its length, so the colour and the pixel size set
     * from R.dimen.text_max_large_size apply to every character.
     */
    private CharSequence getTextNumber(String text, int color) {
        SpannableString spanString = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, color));
        spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_max_large_size)), 0,
                spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Repeated true calls reuse one dialog and skip show while it is already visible, so dialogs
     * never stack. A false call before any dialog exists does nothing.
     */
    @Override
    public void showProgressDialog(boolean isshow) {
        if (isshow) {
            if (null == mProgressDialog) {
                mProgressDialog = new LoadingDialog(this);
                mProgressDialog.setMessage("请稍候...");
            }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } else {
            if (null != mProgressDialog) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * The unchecked cast to T lets the compiler treat the Throwable as unchecked, so it is thrown
     * as-is; the RuntimeException return type only lets callers write throw rethrow(...), and
     * nothing is ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * run ignores its args parameter and takes the activity and join point from the state array
     * filled in onClickShare.
     */
    public static class ClickShareClosure extends AroundClosure {
        public ClickShareClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            PromotionManageActivity.onClickShare_aroundBody0((PromotionManageActivity) state[0], (JoinPoint) state[1]);
            return null;
        }
    }
}
