/*
 * Wires a ChatInput's fifteen view fields to child views found by id, using Butterknife's
 * Utils.findRequiredViewAsType, which throws if a view is missing or has another type. Binding
 * happens entirely in the constructor. unbind nulls the target and every field; after that the
 * binding cannot be used, and a second unbind throws.
 */
package cn.zenribex.mkm.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class ChatInput_ViewBinding implements Unbinder {
  private ChatInput target;

  public ChatInput_ViewBinding(ChatInput target) {
    // The ChatInput itself serves as the view whose children are searched.
    this(target, target);
  }

  public ChatInput_ViewBinding(ChatInput target, View source) {
    this.target = target;

    // The quoted field name goes into the error message if this id is missing or has the wrong
    // type.
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageButton.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.btnKeyboard = Utils.findRequiredViewAsType(source, R.id.btn_keyboard, "field 'btnKeyboard'", ImageButton.class);
    target.btnKeyboard_r = Utils.findRequiredViewAsType(source, R.id.btn_keyboard_r, "field 'btnKeyboard_r'", ImageButton.class);
    target.voicePanel = Utils.findRequiredViewAsType(source, R.id.voice_panel, "field 'voicePanel'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.llTextPanel = Utils.findRequiredViewAsType(source, R.id.ll_text_panel, "field 'llTextPanel'", LinearLayout.class);
    target.btnEmoticon = Utils.findRequiredViewAsType(source, R.id.btnEmoticon, "field 'btnEmoticon'", ImageButton.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", ImageButton.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.llPanel = Utils.findRequiredViewAsType(source, R.id.ll_panel, "field 'llPanel'", LinearLayout.class);
    target.btnImage = Utils.findRequiredViewAsType(source, R.id.btn_image, "field 'btnImage'", LinearLayout.class);
    target.btnPhoto = Utils.findRequiredViewAsType(source, R.id.btn_photo, "field 'btnPhoto'", LinearLayout.class);
    target.morePanel = Utils.findRequiredViewAsType(source, R.id.morePanel, "field 'morePanel'", LinearLayout.class);
    target.emoticonPanel = Utils.findRequiredViewAsType(source, R.id.emoticonPanel, "field 'emoticonPanel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatInput target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of doing
    // nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above catches any later call.
    this.target = null;

    // Nulling each field drops the ChatInput's references to the bound views, so they can be
    // released.
    target.btnMenu = null;
    target.llMenu = null;
    target.btnKeyboard = null;
    target.btnKeyboard_r = null;
    target.voicePanel = null;
    target.input = null;
    target.llTextPanel = null;
    target.btnEmoticon = null;
    target.btnAdd = null;
    target.tvSend = null;
    target.llPanel = null;
    target.btnImage = null;
    target.btnPhoto = null;
    target.morePanel = null;
    target.emoticonPanel = null;
  }
}
