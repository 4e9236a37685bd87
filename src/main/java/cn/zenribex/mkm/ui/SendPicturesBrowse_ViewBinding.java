/*
 * ButterKnife binding for SendPicturesBrowse: the constructor finds each annotated view by id
 * under a root view and assigns it to the activity's field, and unbind clears those fields. It
 * must run after setContentView, because a lookup throws if an id is missing or has the wrong
 * type.
 */
package cn.zenribex.mkm.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerTitleStrip;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.HackyViewPager;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

public class SendPicturesBrowse_ViewBinding implements Unbinder {
  private SendPicturesBrowse target;

  /**
   * With no explicit root, the activity's decor view is searched, which holds the whole content
   * set by setContentView.
   */
  public SendPicturesBrowse_ViewBinding(SendPicturesBrowse target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendPicturesBrowse_ViewBinding(SendPicturesBrowse target, View source) {
    this.target = target;

    target.pagertitle = Utils.findRequiredViewAsType(source, R.id.pagertitle, "field 'pagertitle'", PagerTitleStrip.class);
    target.vpImgages = Utils.findRequiredViewAsType(source, R.id.vp_imgages, "field 'vpImgages'", HackyViewPager.class);
    target.llPagerNum = Utils.findRequiredViewAsType(source, R.id.ll_pager_num, "field 'llPagerNum'", LinearLayout.class);
    target.ttbPicturesBrowse = Utils.findRequiredViewAsType(source, R.id.ttb_pictures_browse, "field 'ttbPicturesBrowse'", TemplateTitleBar.class);
  }

  @Override
  public void unbind() {
    SendPicturesBrowse target = this.target;
    // Because target is set to null on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagertitle = null;
    target.vpImgages = null;
    target.llPagerNum = null;
    target.ttbPicturesBrowse = null;
  }
}
