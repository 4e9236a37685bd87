/*
 * Links PicturesBrowse's title strip, image pager and dot container to their views by id and sets
 * those three fields to null on unbind. Given only the activity, it searches the window's decor
 * view. A second unbind throws IllegalStateException, because target is cleared on the first call.
 */
package cn.zenribex.mkm.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerTitleStrip;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.HackyViewPager;

public class PicturesBrowse_ViewBinding implements Unbinder {
  private PicturesBrowse target;

  public PicturesBrowse_ViewBinding(PicturesBrowse target) {
    this(target, target.getWindow().getDecorView());
  }

  public PicturesBrowse_ViewBinding(PicturesBrowse target, View source) {
    this.target = target;

    target.pagertitle = Utils.findRequiredViewAsType(source, R.id.pagertitle, "field 'pagertitle'", PagerTitleStrip.class);
    target.vpImgages = Utils.findRequiredViewAsType(source, R.id.vp_imgages, "field 'vpImgages'", HackyViewPager.class);
    target.llPagerNum = Utils.findRequiredViewAsType(source, R.id.ll_pager_num, "field 'llPagerNum'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PicturesBrowse target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagertitle = null;
    target.vpImgages = null;
    target.llPagerNum = null;
  }
}
