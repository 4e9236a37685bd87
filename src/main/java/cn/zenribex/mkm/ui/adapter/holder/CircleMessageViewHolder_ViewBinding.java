/*
 * Binds and clears the eight view fields of a CircleMessageViewHolder. The constructor looks up
 * each one in the source view by id. unbind sets them to null and can run only once.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class CircleMessageViewHolder_ViewBinding implements Unbinder {
  private CircleMessageViewHolder target;

  public CircleMessageViewHolder_ViewBinding(CircleMessageViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or its view has another class, and the
    // message names the field. A layout that drops or retypes one of these views therefore fails
    // when the binding is built.
    target.ivCircleMessageHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_circle_message_headimg, "field 'ivCircleMessageHeadimg'", ImageView.class);
    target.tvCircleMessageNickname = Utils.findRequiredViewAsType(source, R.id.tv_circle_message_nickname, "field 'tvCircleMessageNickname'", TextView.class);
    target.tvCircleMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_circle_message_content, "field 'tvCircleMessageContent'", TextView.class);
    target.tvCircleMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_circle_message_time, "field 'tvCircleMessageTime'", TextView.class);
    target.ivCircleMessageImg = Utils.findRequiredViewAsType(source, R.id.iv_circle_message_img, "field 'ivCircleMessageImg'", ImageView.class);
    // The description string repeats the field name iv_love and is used only in the error text.
    target.iv_love = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'iv_love'", ImageView.class);
    target.circleMessageItem = Utils.findRequiredViewAsType(source, R.id.ll_circle_message_item, "field 'circleMessageItem'", LinearLayout.class);
    target.circleMessageTxt = Utils.findRequiredViewAsType(source, R.id.tv_circle_message_txt, "field 'circleMessageTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleMessageViewHolder target = this.target;
    // A null target marks a spent binding, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null ends the holder's references to these views.
    target.ivCircleMessageHeadimg = null;
    target.tvCircleMessageNickname = null;
    target.tvCircleMessageContent = null;
    target.tvCircleMessageTime = null;
    target.ivCircleMessageImg = null;
    target.iv_love = null;
    target.circleMessageItem = null;
    target.circleMessageTxt = null;
  }
}
