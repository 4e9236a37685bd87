/*
 * Builds a row of menu buttons for a promotion from the host's model and sends each tap to a
 * dialog, a screen or a presenter call. setModel must run before the view is created, because
 * onCreateView reads the menu list it stores. initView adds a separator and a button for each menu
 * entry, and setViews then attaches a MenuClickListener to the send view and to the first three
 * buttons. Each tap and each setPay call goes through LoginAspect.checkLoginMethod with a closure;
 * the matching aroundBody0 method runs only if the aspect proceeds. The "back office" entry
 * creates a ManagePromotionPresenter, whose answer arrives through the view callbacks below.
 */
package cn.zenribex.clzg.ui.match;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.model.ActivityModel;
import cn.zenribex.clzg.model.BottomMenuMode;
import cn.zenribex.clzg.model.ManagePromotion;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.presenter.ManagePromotionContract;
import cn.zenribex.clzg.presenter.ManagePromotionPresenter;
import cn.zenribex.clzg.presenter.promotion.PromotionDetailContract;
import cn.zenribex.clzg.ui.forum.PostingActivity;
import cn.zenribex.clzg.ui.promotion.PromotionManageActivity;
import cn.zenribex.clzg.ui.promotion.PromotionsApplyFragment;
import cn.zenribex.clzg.ui.promotion.ticket.BindPhoneActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.clzg.widget.BottomMenuDialog;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ToastUtils;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class ActivityBottomMenuFragment extends BaseFragment implements ManagePromotionContract.IManagePromotionView {
    /**
     * Holds the CheckLogin annotation of setPay after the first reflective lookup, so later calls
     * skip getDeclaredMethod.
     */
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Menu entries taken from the model in setModel; a button's index k (1 to 3) reads entry k -
     * 1.
     */
    List<BottomMenuMode> dataList;
    private LinearLayout llBg;
    /**
     * Host callback that runs only for the send view at child index 0.
     */
    BottomOnclicks onclicks;
    PromotionModel mPromotionModel;
    PromotionDetailContract.IPromotionDetailPresenter mPresenter;
    /**
     * Created on the first successful setPay and reused afterwards, so it keeps the PromotionModel
     * it was first built with.
     */
    private PromotionsApplyFragment mApplyFragment;

    private String id_2;
    private ManagePromotionContract.IManagePromotionPresenter presenter;

    static {
        ajc$preClinit();
    }

    /**
     * Runs from the static initializer, so ajc$tjp_0 describes setPay as a method-execution join
     * point before any call to setPay can use it.
     */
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
     * Stores references only and builds no views; if it runs after onCreateView, the already-built
     * row stays empty.
     */
    public void setModel(PromotionModel model, PromotionDetailContract.IPromotionDetailPresenter mPresenter, BottomOnclicks onclicks) {
        dataList = model.getContext().getMenuList();
        id_2 = model.getId() + "";
        this.onclicks = onclicks;
        this.mPromotionModel = model;
        this.mPresenter = mPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View mView = inflater.inflate(R.layout.fragment_activity_bottom_menu, container, false);
        // Looked up before initView because initView appends to this layout and setViews reads its
        // children by index.
        llBg = mView.findViewById(R.id.ll_bgs);
        initView(mView);
        return mView;
    }

    private void initView(View mView) {
        // With a null or empty list, initView returns before setViews, so the send view gets no
        // click listener either.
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
            // Zero width with weight 1 shares the row equally, so three entries each take a third
            // of the space left after the fixed children.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            children.setLayoutParams(params);
            TextView tvText = (TextView) children.findViewById(R.id.tv_bottom_text);
            ImageView ivTu = children.findViewById(R.id.iv_have_menu);
            tvText.setText(model.getText());
            // INVISIBLE keeps the arrow's space, so labels line up whether or not an entry has a
            // sub-menu.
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

    /**
     * The listener keeps the fragment and the index, not the view; the view is passed to onClick
     * when it is tapped.
     */
    private void onclicViews(final View view, final int i) {
        view.setOnClickListener(new MenuClickListener(this, i));
    }

    // 权限 activity
    final void CheckPermission() {
        // Builds a fresh presenter on each tap and asks for the promotion's management data by id.
        presenter = new ManagePromotionPresenter(this);
        presenter.initData(mPromotionModel.getId());
    }

    @Override
    public void initData(ManagePromotion managePromotion) {
        // A null result opens nothing; otherwise the management screen gets a ListBean that
        // carries only the promotion id.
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
        // Code 0 is ignored; any other code shows the message as a toast.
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
            // The state array order {fragment, join point} must match the indexes that
            // SetPayClosure.run reads back.
            ProceedingJoinPoint proceedingPoint = new SetPayClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = ActivityBottomMenuFragment.class.getDeclaredMethod("setPay")
                        .getAnnotation(CheckLogin.class);
                ajc$anno$0 = annotation;
            }
            // Login checking is left to the aspect, which receives the closure and decides whether
            // setPay_aroundBody0 runs.
            aspect.checkLoginMethod(proceedingPoint, (CheckLogin) annotation);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Opens the apply sheet only while getCanSignedNum() is above zero; at zero or below it shows
     * a long toast instead.
     */
    static final void setPay_aroundBody0(ActivityBottomMenuFragment fragment, JoinPoint point)
    {
        if (fragment.mPromotionModel.getCanSignedNum() > 0) {
            if (fragment.mApplyFragment == null) {
                fragment.mApplyFragment = PromotionsApplyFragment.newInstance(fragment.mPromotionModel);
            }
            // The presenter is set again on every call, so a reused sheet uses the presenter from
            // the latest setModel.
            fragment.mApplyFragment.setPresenter(fragment.mPresenter);
            fragment.mApplyFragment.show(fragment.getFragmentManager(), PromotionsApplyFragment.class.getSimpleName());
        } else {
            ToastUtils.showLongToast(fragment.getActivity(), "报名人数超过活动总人数上限");
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so a checked Throwable from the aspect
     * passes through unwrapped; the RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static class MenuClickListener implements android.view.View.OnClickListener {
        private static Annotation ajc$anno$0;
        private static JoinPoint.StaticPart ajc$tjp_0;
        /**
         * 0 means the send view; 1 to 3 select dataList entries 0 to 2.
         */
        final int index;
        final ActivityBottomMenuFragment outer;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("ActivityBottomMenuFragment.java", MenuClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "cn.zenribex.clzg.ui.match.ActivityBottomMenuFragment$MenuClickListener",
                    "android.view.View", "view", "", "void"), 120);
        }

        MenuClickListener(ActivityBottomMenuFragment fragment, int index) {
            this.outer = fragment;
            this.index = index;
        }

        /**
         * Order of checks: send view first, then a non-empty sub-menu opens a BottomMenuDialog
         * anchored to the tapped view, and otherwise an analytics event is recorded before the
         * open type chooses the action.
         */
        static final void onClick_aroundBody0(MenuClickListener listener, View view, JoinPoint point) {
            if(listener.index == 0) {
                listener.outer.onclicks.setSend();
                return;
            }
            List ziMenuModels = listener.outer.dataList.get(listener.index - 1).getZiMenuModels();
            if(ziMenuModels != null && ziMenuModels.size() > 0) {
                BottomMenuDialog dialog = new BottomMenuDialog(listener.outer.getActivity(), view, listener.outer.mPromotionModel, listener.outer.dataList.get(listener.index - 1).getZiMenuModels(), listener.outer.mPresenter);
                dialog.show();
                return;
            }
            BottomMenuMode mode = listener.outer.dataList.get(listener.index - 1);
            // Records one clzg_activity_menu_click event, with the entry's open-type values as
            // segments, for every leaf entry before it is handled.
            Map<String, Object> segments = CountlyConstants.getDummyMap();
            segments.put("open_type", mode.getOpenTypeVar());
            segments.put("open_type_var", mode.getOpenTypeId());
            CountlyConstants.recordEvent("clzg_activity_menu_click", segments, 1);
            ActivityBottomMenuFragment fragment = listener.outer;
            // Open type 520 goes through setPay, so it passes the login aspect a second time.
            if(mode.getOpenTypeId() == 520) {
                fragment.setPay();
            } else if(mode.getOpenTypeId() == 503) {//电子票
                // Clears any stored ticket number before the bind-phone screen opens, so a
                // previous ticket does not carry over.
                if(!TextUtils.isEmpty(ShareClzgPreferences.getTicketNum())) {
                    ShareClzgPreferences.setTicketNum("");
                }
                // Integer.parseInt throws NumberFormatException if the promotion's openTypeVar is
                // not an integer; the last argument, 0 here and 1 for type 505, is the only
                // difference between the two ticket branches.
                fragment.startActivity(BindPhoneActivity.newIntent(fragment.getActivity(), fragment.mPromotionModel.getCover(), Integer.parseInt(fragment.mPromotionModel.getOpenTypeVar()), 0));
            } else if(mode.getOpenTypeId() == 505) {//手写纸票
                if(!TextUtils.isEmpty(ShareClzgPreferences.getTicketNum())) {
                    ShareClzgPreferences.setTicketNum("");
                }
                fragment.startActivity(BindPhoneActivity.newIntent(fragment.getActivity(), fragment.mPromotionModel.getCover(), Integer.parseInt(fragment.mPromotionModel.getOpenTypeVar()), 1));
            } else if(mode.getOpenTypeId() == 501) {//后台管理
                // Opens nothing directly; the management screen opens only from initData after the
                // presenter answers.
                fragment.CheckPermission();
            } else if(mode.getOpenTypeId() == 800) {//发帖
                fragment.getActivity().startActivity(PostingActivity.newInstance(fragment.getActivity(), fragment.mPromotionModel.getId(), mode.getId(), fragment.mPromotionModel.getCover(), fragment.mPromotionModel.getTitle()));
            } else {
                //正常跳转
                OpenTypeUtil.openActivityByType(fragment.getParentFragment(), mode.getOpenTypeVar(), mode.getOpenTypeId(), mode.getId());
            }
        }

        // Woven entry point: the login aspect decides whether onClick_aroundBody0 runs
        @Override
        @CheckLogin
        public void onClick(View view) {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
                LoginAspect aspect = LoginAspect.aspectOf();
                Object[] state = {this, view, point};
                // The state array order {listener, view, join point} must match the indexes read
                // in ClickClosure.run.
                ProceedingJoinPoint proceedingPoint = new ClickClosure(state).linkClosureAndJoinPoint(69648);
                Annotation annotation = ajc$anno$0;
                if(annotation == null) {
                    annotation = MenuClickListener.class.getDeclaredMethod("onClick", View.class)
                            .getAnnotation(CheckLogin.class);
                    ajc$anno$0 = annotation;
                }
                aspect.checkLoginMethod(proceedingPoint, (CheckLogin) annotation);
            } catch (Throwable thrown) {
                throw rethrow$(thrown);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public static class ClickClosure extends AroundClosure {
            public ClickClosure(Object[] state) {
                super(state);
            }

            @Override
            public Object run(Object[] args) {
                // Ignores args and calls the body with the values captured when the closure was
                // built.
                Object[] state = this.state;
                MenuClickListener listener = (MenuClickListener)state[0];
                View view = (View)state[1];
                JoinPoint point = (JoinPoint)state[2];
                MenuClickListener.onClick_aroundBody0(listener, view, point);
                return null;
            }
        }
    }

    public static class SetPayClosure extends AroundClosure {
        public SetPayClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            // Like ClickClosure.run, it takes the fragment and the join point from the captured
            // state rather than from args.
            Object[] state = this.state;
            ActivityBottomMenuFragment fragment = (ActivityBottomMenuFragment)state[0];
            JoinPoint point = (JoinPoint)state[1];
            ActivityBottomMenuFragment.setPay_aroundBody0(fragment, point);
            return null;
        }
    }
}
