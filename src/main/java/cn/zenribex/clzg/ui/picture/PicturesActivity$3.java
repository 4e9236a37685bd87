package cn.zenribex.clzg.ui.picture;

import android.view.View;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.model.preview.VideoPreview;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Share button listener. Its body runs only after LoginAspect's login check lets it go ahead.
 */
class PicturesActivity$3
  implements View.OnClickListener
{
  private static Annotation ajc$anno$0;
  private static JoinPoint.StaticPart ajc$tjp_0;
  final PicturesActivity activity;

  static
  {
    ajc$preClinit();
  }

  private static void ajc$preClinit()
  {
    Factory factory;
    ajc$tjp_0 = (factory = new Factory("PicturesActivity.java", PicturesActivity$3.class))
      .makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "cn.zenribex.clzg.ui.picture.PicturesActivity$3",
          "android.view.View", "view", "", "void"), 187);
  }

  PicturesActivity$3(PicturesActivity activity)
  {
    this.activity = activity;
  }

  static final void onClick_aroundBody0(PicturesActivity$3 listener, View view, JoinPoint joinPoint)
  {
    CountlyConstants.recordEvent("clzg_article_make_card", CountlyConstants.getBaseMap(), 1);
    MediaPreview itemData = listener.activity.mAdapter.getItemData(listener.activity.viewPager.getCurrentItem());
    if (itemData instanceof ImagePreview)
    {
      // Card type 0 opens CardActivity with the remark cleared, and any other value opens
      // CardGuanduActivity. Either way this screen then finishes.
      if (ShareClzgPreferences.getCardType() == 0)
      {
        itemData.setRemark("");
        PicturesActivity activity = listener.activity;
        activity.startActivity(CardActivity.newIntent(activity.getApplicationContext(), (ImagePreview) itemData));
      }
      else
      {
        PicturesActivity activity = listener.activity;
        activity.startActivity(CardGuanduActivity.newIntent(activity.getApplicationContext(),
          (ImagePreview) itemData));
      }
      listener.activity.finish();
    }
    else if (itemData instanceof VideoPreview)
    {
      ClzgShareDialog.newInstance(((VideoPreview) itemData).getShare())
        .showNow(listener.activity.getSupportFragmentManager(), null);
    }
  }

  // Routes the click through the login check before running the body above
  @Override
  @CheckLogin
  public void onClick(View view)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      LoginAspect aspect = LoginAspect.aspectOf();
      Object[] args = {this, view, joinPoint};
      ProceedingJoinPoint proceedingJoinPoint = new PicturesActivity$3$AjcClosure1(args).linkClosureAndJoinPoint(69648);
      Annotation annotation = ajc$anno$0;
      // The annotation lookup uses reflection, so its result is cached in a static field and
      // looked up only once.
      if (annotation == null)
      {
        annotation = PicturesActivity$3.class.getDeclaredMethod("onClick", View.class)
          .getAnnotation(CheckLogin.class);
        ajc$anno$0 = annotation;
      }
      aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  /**
   * Generic trick that rethrows any Throwable, checked or not, without wrapping it, so the caller
   * sees the original exception.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
