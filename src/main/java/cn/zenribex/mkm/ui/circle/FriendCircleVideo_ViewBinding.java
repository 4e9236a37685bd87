/*
 * Binds the views of the FriendCircleVideo screen onto its fields and routes taps on the video
 * thumbnail to target.onClick(). The click goes through ButterKnife's DebouncingOnClickListener,
 * which drops repeated taps that arrive too close together. The thumbnail view is kept in its own
 * field so unbind() can remove the listener as well as clear the target's fields.
 */
package cn.zenribex.mkm.ui.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

public class FriendCircleVideo_ViewBinding implements Unbinder {
  private FriendCircleVideo target;

  /**
   * Held only so unbind() can detach the click listener; the target's field is nulled separately.
   */
  private View ivVideoThumbView;

  public FriendCircleVideo_ViewBinding(FriendCircleVideo target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendCircleVideo_ViewBinding(final FriendCircleVideo target, View source) {
    this.target = target;

    target.ttbCircle = Utils.findRequiredViewAsType(source, R.id.ttb_circle, "field 'ttbCircle'", TemplateTitleBar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // The view is found once and then cast, so the field and the click handler refer to the same
    // view.
    View view = Utils.findRequiredView(source, R.id.iv_video_thumb, "field 'ivVideoThumb' and method 'onClick'");
    target.ivVideoThumb = Utils.castView(view, R.id.iv_video_thumb, "field 'ivVideoThumb'", ImageView.class);
    ivVideoThumbView = view;
    // The anonymous listener holds the target, so it must be removed in unbind().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.llUserAddress = Utils.findRequiredViewAsType(source, R.id.ll_user_address, "field 'llUserAddress'", LinearLayout.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.ivUserAddress = Utils.findRequiredViewAsType(source, R.id.iv_user_address, "field 'ivUserAddress'", ImageView.class);
  }

  @Override
  public void unbind() {
    FriendCircleVideo target = this.target;
    // A second unbind() throws here, before the listener code below is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttbCircle = null;
    target.etTitle = null;
    target.ivVideoThumb = null;
    target.llUserAddress = null;
    target.tvUserAddress = null;
    target.ivUserAddress = null;

    // Removing the listener drops the listener's reference to the activity.
    ivVideoThumbView.setOnClickListener(null);
    ivVideoThumbView = null;
  }
}
