package cn.zenribex.clzg.ui.match;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.ActivityModel;
import cn.zenribex.clzg.model.BottomMenuMode;
import cn.zenribex.clzg.model.ManagePromotion;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.presenter.ManagePromotionContract;
import cn.zenribex.clzg.presenter.ManagePromotionPresenter;
import cn.zenribex.clzg.presenter.promotion.PromotionDetailContract;
import cn.zenribex.clzg.ui.promotion.PromotionManageActivity;
import cn.zenribex.clzg.ui.promotion.PromotionsApplyFragment;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ToastUtils;

import java.lang.annotation.Annotation;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Bottom menu bar for a promotion; each entry of dataList becomes one equally weighted button, and
 * clicks go through the login aspect before running.
 */
public class ActivityBottomMenuFragment extends BaseFragment implements ManagePromotionContract.IManagePromotionView {
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;
    List<BottomMenuMode> dataList;
    private LinearLayout llBg;
    BottomOnclicks onclicks;
    PromotionModel mPromotionModel;
    PromotionDetailContract.IPromotionDetailPresenter mPresenter;
    private PromotionsApplyFragment mApplyFragment;

    private String id_2;
    private ManagePromotionContract.IManagePromotionPresenter presenter;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ActivityBottomMenuFragment.java", ActivityBottomMenuFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "setPay", "cn.zenribex.clzg.ui.match.ActivityBottomMenuFragment", "", "", "",
                "void"), 214);
    }

    public interface BottomOnclicks
    {
      void   setSend();
    }

    /**
     * Must be called before the view is created, since initView reads dataList only once; model
     * and its getContext() must be non-null or this throws.
     */
    public void setModel(PromotionModel model, PromotionDetailContract.IPromotionDetailPresenter mPresenter, BottomOnclicks onclicks) {
        dataList = model.getContext().getMenuList();
        // Concatenating with an empty string turns the id into text, so a null id becomes "null".
        id_2 = model.getId() + "";
        this.onclicks = onclicks;
        this.mPromotionModel = model;
        this.mPresenter = mPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View mView = inflater.inflate(R.layout.fragment_activity_bottom_menu, container, false);
        llBg = mView.findViewById(R.id.ll_bgs);
        initView(mView);
        return mView;
    }

    private void initView(View mView) {
        // With no menu entries the bar stays empty and no click listeners are attached.
        if (dataList == null || dataList.size() < 1) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            BottomMenuMode model = dataList.get(i);
            // Each item adds a separator then a button after the layout's send view (child 0), so
            // buttons sit at even child indexes: with three items the children are send, line,
            // button, line, button, line, button.
            View children = View.inflate(mView.getContext(), R.layout.bottom_activity_menu_text, null);
            View viewLine = View.inflate(mView.getContext(), R.layout.bottom_activity_menu_text_line, null);
            // Zero width with weight 1 splits the bar evenly, so three buttons each take a third.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            children.setLayoutParams(params);
            TextView tvText = (TextView) children.findViewById(R.id.tv_bottom_text);
            ImageView ivTu = children.findViewById(R.id.iv_have_menu);
            tvText.setText(model.getText());
            // INVISIBLE rather than GONE keeps the same space for the sub-menu marker on every
            // button.
            ivTu.setVisibility(model.getHasZiMenu() == 1 ? View.VISIBLE : View.INVISIBLE);

            llBg.addView(viewLine);
            llBg.addView(children);
        }
        setViews();
    }

    private void setViews() {
        // Only children 0, 2, 4 and 6 get listeners, so at most three items are clickable and any
        // later item gets no click handler.
        for (int j = 0; j < llBg.getChildCount(); j++) {
            final View view = llBg.getChildAt(j);
            // Child 0 is the layout's send view; its index 0 goes to onclicks.setSend. Index 1 and
            // up map to dataList entry index minus one.
            if (j == 0) {
                onclicViews(view, 0);
            } else if (j == 2) {
                onclicViews(view, 1);
            } else if (j == 4) {
                onclicViews(view, 2);
            } else if (j == 6) {
                onclicViews(view, 3);
            }
        }
    }

    private void onclicViews(final View view, final int i) {
        view.setOnClickListener(new ActivityBottomMenuFragment$1(this, i));
    }

    // 权限 activity
    final void CheckPermission() {
        // A new presenter is built on every call; the answer comes back through initData.
        presenter = new ManagePromotionPresenter(this);
        presenter.initData(mPromotionModel.getId());
    }

    @Override
    public void initData(ManagePromotion managePromotion) {
        // A null result means no access, so nothing is opened.
        if (managePromotion == null) {
            return;
        } else {
            ActivityModel.ListBean bean = new ActivityModel.ListBean();
            bean.setId(mPromotionModel.getId());
            Intent intent = PromotionManageActivity.newInstance(getActivity(), bean);
            startActivity(intent);
        }
    }

    @Override
    public void showError(String errorMsg, int errorCode) {
        // Error code 0 is silent; any other code shows the message as a toast.
        if (errorCode == 0) {
        } else
            ToastUtils.showToast(getActivity(), errorMsg);
    }

    @Override
    public void showProgress(boolean active) {}

    @Override
    public void showProgressDialog(boolean active) {}

    // Woven entry point: the login aspect decides whether setPay_aroundBody0 runs
    @CheckLogin
    final void setPay()
    {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            LoginAspect aspect = LoginAspect.aspectOf();
            Object[] state = {this, point};
            ProceedingJoinPoint proceedingPoint = new ActivityBottomMenuFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = ActivityBottomMenuFragment.class.getDeclaredMethod("setPay")
                        .getAnnotation(CheckLogin.class);
                ajc$anno$0 = annotation;
            }
            aspect.checkLoginMethod(proceedingPoint, (CheckLogin) annotation);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Runs only when the login aspect lets setPay proceed. A zero or negative sign-up count shows
     * the quota toast instead of the dialog.
     */
    static final void setPay_aroundBody0(ActivityBottomMenuFragment fragment, JoinPoint point)
    {
        if (fragment.mPromotionModel.getCanSignedNum() > 0) {
            // The apply dialog is created once and reused, but the presenter is set again on each
            // show.
            if (fragment.mApplyFragment == null) {
                fragment.mApplyFragment = PromotionsApplyFragment.newInstance(fragment.mPromotionModel);
            }
            fragment.mApplyFragment.setPresenter(fragment.mPresenter);
            fragment.mApplyFragment.show(fragment.getFragmentManager(), PromotionsApplyFragment.class.getSimpleName());
        } else {
            ToastUtils.showLongToast(fragment.getActivity(), "报名人数超过活动总人数上限");
        }
    }

    /**
     * Rethrows any Throwable, including checked ones, without wrapping, by using an unchecked
     * generic cast.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
