package cn.zenribex.clzg.ui.match;

import android.text.TextUtils;
import android.view.View;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.model.BottomMenuMode;
import cn.zenribex.clzg.ui.forum.PostingActivity;
import cn.zenribex.clzg.ui.promotion.ticket.BindPhoneActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.clzg.widget.BottomMenuDialog;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for one bottom menu position; index 0 means the send action, and any other index N
 * uses dataList entry N minus one.
 */
class ActivityBottomMenuFragment$1 implements android.view.View.OnClickListener {
   private static Annotation ajc$anno$0;
   private static JoinPoint.StaticPart ajc$tjp_0;
   final int index;
   final ActivityBottomMenuFragment outer;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("ActivityBottomMenuFragment.java", ActivityBottomMenuFragment$1.class);
      ajc$tjp_0 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "cn.zenribex.clzg.ui.match.ActivityBottomMenuFragment$1",
            "android.view.View", "view", "", "void"), 120);
   }

   ActivityBottomMenuFragment$1(ActivityBottomMenuFragment fragment, int index) {
      this.outer = fragment;
      this.index = index;
   }

   static final void onClick_aroundBody0(ActivityBottomMenuFragment$1 listener, View view, JoinPoint point) {
      if(listener.index == 0) {
         listener.outer.onclicks.setSend();
         return;
      }
      // Throws if the clicked position has no matching dataList entry.
      List ziMenuModels = listener.outer.dataList.get(listener.index - 1).getZiMenuModels();
      // An entry with sub-menu items opens a popup and skips tracking and navigation.
      if(ziMenuModels != null && ziMenuModels.size() > 0) {
         BottomMenuDialog dialog = new BottomMenuDialog(listener.outer.getActivity(), view, listener.outer.mPromotionModel, listener.outer.dataList.get(listener.index - 1).getZiMenuModels(), listener.outer.mPresenter);
         dialog.show();
         return;
      }
      BottomMenuMode mode = listener.outer.dataList.get(listener.index - 1);
      // The click is recorded with the open type before any navigation happens.
      Map<String, Object> segments = CountlyConstants.getDummyMap();
      segments.put("open_type", mode.getOpenTypeVar());
      segments.put("open_type_var", mode.getOpenTypeId());
      CountlyConstants.recordEvent("clzg_activity_menu_click", segments, 1);
      ActivityBottomMenuFragment fragment = listener.outer;
      if(mode.getOpenTypeId() == 520) {
         fragment.setPay();
      } else if(mode.getOpenTypeId() == 503) {//电子票
         // Any stored ticket number is cleared before the phone-binding screen opens.
         if(!TextUtils.isEmpty(ShareClzgPreferences.getTicketNum())) {
            ShareClzgPreferences.setTicketNum("");
         }
         // Throws NumberFormatException if the promotion's open type var is not an integer; the
         // last argument 0 marks the electronic ticket, and 1 below marks the paper ticket.
         fragment.startActivity(BindPhoneActivity.newIntent(fragment.getActivity(), fragment.mPromotionModel.getCover(), Integer.parseInt(fragment.mPromotionModel.getOpenTypeVar()), 0));
      } else if(mode.getOpenTypeId() == 505) {//手写纸票
         if(!TextUtils.isEmpty(ShareClzgPreferences.getTicketNum())) {
            ShareClzgPreferences.setTicketNum("");
         }
         fragment.startActivity(BindPhoneActivity.newIntent(fragment.getActivity(), fragment.mPromotionModel.getCover(), Integer.parseInt(fragment.mPromotionModel.getOpenTypeVar()), 1));
      } else if(mode.getOpenTypeId() == 501) {//后台管理
         // Back-office management first checks permission through the presenter.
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
         // The same flag constant is passed as in the fragment's own setPay wrapper.
         ProceedingJoinPoint proceedingPoint = new ActivityBottomMenuFragment$1$AjcClosure1(state).linkClosureAndJoinPoint(69648);
         Annotation annotation = ajc$anno$0;
         // The annotation is looked up by reflection once and then cached in a static field.
         if(annotation == null) {
            annotation = ActivityBottomMenuFragment$1.class.getDeclaredMethod("onClick", View.class)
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
}
