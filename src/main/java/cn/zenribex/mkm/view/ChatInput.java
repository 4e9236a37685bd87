/*
 * A custom RelativeLayout that works as the chat compose bar. It offers text entry with a send
 * button, a hold-to-talk voice panel, an emoji grid, a "more" panel for photos and images, and a
 * row of public-account menu buttons. The single inputMode field acts as a small state machine:
 * updateView first undoes the current mode in leavingCurrentState and then shows the new one.
 * Typing, sending, voice and picture actions are forwarded to the ChatManager given through
 * setChatView. Menu submissions carry the lat/lng that a LocationHelper, started in checkGps,
 * writes into this view.
 */
package cn.zenribex.mkm.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.PermissionUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.common.widget.dialog.ConfirmDialog;
import cn.zenribex.mkm.common.widget.dialog.ConfirmDialogListener;
import cn.zenribex.mkm.loc.LocationHelper;
import cn.zenribex.mkm.model.PubNumMenuModel;
import cn.zenribex.mkm.model.datasources.PubNumData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.adapter.PubNumMenuAdapter;
import cn.zenribex.mkm.ui.im.ChatActivity;
import cn.zenribex.mkm.ui.manager.ChatManager;
import cn.zenribex.mkm.ui.manager.PublicMessage;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.luck.picture.lib.permissions.RxPermissions;
import com.rohit.recycleritemclicksupport.RecyclerItemClickSupport;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Every bound button is routed to the single onClick below, which branches on the clicked view id.
 */
public class ChatInput extends RelativeLayout implements View.OnClickListener {
  @BindView(R.id.btnEmoticon)
  public ImageButton btnEmoticon;
  @BindView(R.id.btn_photo)
  public LinearLayout btnPhoto;
  @BindView(R.id.btn_image)
  public LinearLayout btnImage;
  @BindView(R.id.btn_add)
  public ImageButton btnAdd;
  @BindView(R.id.btn_keyboard)
  public ImageButton btnKeyboard;
  @BindView(R.id.btn_keyboard_r)
  public ImageButton btnKeyboard_r;
  @BindView(R.id.voice_panel)
  public TextView voicePanel;
  @BindView(R.id.ll_text_panel)
  public LinearLayout llTextPanel;
  @BindView(R.id.input)
  public EditText input;
  @BindView(R.id.emoticonPanel)
  public LinearLayout emoticonPanel;
  @BindView(R.id.morePanel)
  public LinearLayout morePanel;
  @BindView(R.id.tv_send)
  public TextView tvSend;
  @BindView(R.id.btn_menu)
  public ImageButton btnMenu;

  /**
   * True while the input holds at least one character; setSendBtn reads it to show either tvSend
   * or btnAdd.
   */
  public boolean isSendVisible;
  /**
   * Set on ACTION_DOWN and cleared on ACTION_UP of the voice panel, then read by updateVoiceView.
   */
  public boolean isHoldVoiceBtn;
  /**
   * Guards prepareEmoticon so the emoji grid is built only once, on the first switch to EMOTICON.
   */
  public boolean isEmoticonReady;
  @BindView(R.id.ll_panel)
  public LinearLayout llPanel;
  @BindView(R.id.ll_menu)
  public LinearLayout llMenu;
  private ChatManager chatView;
  /**
   * Starts as NONE, so the first updateView to any real mode passes the equality check, and
   * leavingCurrentState has nothing to hide for NONE.
   */
  private InputMode inputMode = InputMode.NONE;
  private LocationHelper locationHelper;
  private Dialog loading;
  /**
   * A value of 0 means no location callback has arrived yet, and the menu click handler tests lat
   * == 0 for exactly that case.
   */
  private double lat = 0.00;
  private double lng = 0.00;
  private PublicMessage messages;
  private RxPermissions rxPermissions;
  /**
   * 0x64 is 100 decimal; every permission helper below passes this same request code.
   */
  private final int REQUEST_CODE_ASK_PERMISSIONS = 0x64;
  Context _context;
  /**
   * The hosting context must be a ChatActivity; it is cast to ChatActivity, AppCompatActivity and
   * Activity across this class, so another context type fails with ClassCastException.
   */
  public ChatInput(Context context, AttributeSet attrs) {
    super(context, attrs);
    _context = context;
    // Inflating with this as the root attaches the chat_input children to this layout, and
    // ButterKnife then binds the fields. initView must run after this because it uses the bound
    // views.
    ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.chat_input, this));
    loading = new LoadingDialog(context).setMessage("获取中...").setDialogCancelable(false);
    initView();
    rxPermissions = new RxPermissions((AppCompatActivity) context);
  }

  public void initView() {

    btnAdd.setOnClickListener(this);
    tvSend.setOnClickListener(this);
    btnEmoticon.setOnClickListener(this);
    btnMenu.setOnClickListener(this);
    btnImage.setOnClickListener(this);
    btnPhoto.setOnClickListener(this);
    setSendBtn();
    btnKeyboard.setOnClickListener(this);
    btnKeyboard_r.setOnClickListener(this);
    // The listener returns true for every event so the panel keeps receiving the gesture up to
    // ACTION_UP; only DOWN and UP change the hold state.
    voicePanel.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
          case MotionEvent.ACTION_DOWN:
            isHoldVoiceBtn = true;
            updateVoiceView();
            break;
          case MotionEvent.ACTION_UP:
            isHoldVoiceBtn = false;
            updateVoiceView();
            break;
        }
        return true;
      }
    });
    input.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Any non-empty text shows the send button. chatView.sending is called on every change
        // that leaves text behind, so typing "ab" calls it twice; setChatView must therefore run
        // before the user can type.
        isSendVisible = charSequence != null && charSequence.length() > 0;
        setSendBtn();
        if (isSendVisible) {
          chatView.sending();
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });

    // Tapping into the field switches to TEXT, which hides whichever panel was open; if the mode
    // is already TEXT, updateView returns at once.
    input.setOnFocusChangeListener(new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          updateView(InputMode.TEXT);
        }
      }
    });

    // Recomputes the flag from whatever text the field holds after inflation.
    isSendVisible = input.getText().length() == 0 ? false : true;
    // For chats opened as a public account, the bar starts flipped through updateInputView, which
    // swaps llPanel and llMenu based on llPanel's current visibility.
    if (((ChatActivity) getContext()).isCometoPublic()) {
      updateInputView();
    }
  }

  /**
   * With true, btnMenu is shown and clicked programmatically, which runs onClick and so
   * updateInputView, and then location is checked. With false, the menu row and its button are
   * hidden and the plain input panel is shown.
   */
  public void setMenuVisible(boolean flag){
    if(flag){
      btnMenu.setVisibility(VISIBLE);
      btnMenu.callOnClick();
      checkGps();
    }else{
      llMenu.setVisibility(GONE);
      btnKeyboard.setVisibility(GONE);
      btnMenu.setVisibility(GONE);
      llPanel.setVisibility(VISIBLE);
    }
  }

  /**
   * If GPS is off, a confirm dialog offers to open the system location settings, and lat/lng stay
   * unchanged. Otherwise a LocationHelper is started whose callback overwrites lat and lng on this
   * view.
   */
  private void checkGps(){
    if(!Util.isOPenGps(_context)){
      try {

        final ConfirmDialog confirmDialog = new ConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", "没有开启定位功能,部分功能将使用异常，是否开启定位？");
        confirmDialog.setArguments(bundle);
        // Any exception thrown while building or showing the dialog is printed and swallowed, so
        // no location is requested in that case.
        confirmDialog.show(((ChatActivity) getContext()).getSupportFragmentManager(),"location_dialog");
        confirmDialog.setDelDialogListener(new ConfirmDialogListener() {
          @Override
          public void onConfrimDialog() {

            Intent intent=new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            _context.startActivity(intent);
            confirmDialog.dismiss();
          }

          @Override
          public void onCancelDialog() {
            confirmDialog.dismiss();
          }
        });

      }catch (Exception e){
        e.printStackTrace();
      }
    }else{
      locationHelper = LocationHelper.getInstance(3000);
      locationHelper.setCallBack(new LocationHelper.LocationCallBack() {
        @Override
        public void callBack(double lat, double lng) {
          ChatInput.this.lat = lat;
          ChatInput.this.lng = lng;
        }
      });
      locationHelper.start();
    }

  }

  /**
   * A null or empty list leaves the existing menu views untouched. Otherwise the row is rebuilt:
   * each top-level entry gets a 1dp divider and a cell with weight 1, so the cells share the width
   * equally.
   */
  public void initMenu(List<PubNumMenuModel> menuModels){
    if(menuModels!=null && menuModels.size()>0){
      llMenu.removeAllViews();
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1);
      llMenu.setLayoutParams(params);
      for (final PubNumMenuModel model : menuModels) {
        final List<PubNumMenuModel> child = model.getM_sub();
        View ege = new View(getContext());
        ege.setBackgroundColor(getContext().getResources().getColor(R.color.list_divider));
        ege.setLayoutParams(new LinearLayout.LayoutParams(Util.dip2px(getContext(),1), LinearLayout.LayoutParams.MATCH_PARENT));
        llMenu.addView(ege);
        LinearLayout line = new LinearLayout(getContext());
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1);
        line.setLayoutParams(params);
        line.setGravity(Gravity.CENTER);
        line.setBackgroundResource(R.drawable.publicmessage);

        // Entries with sub-items get a 13dp arrow icon, with a 2dp right margin, placed before the
        // name.
        if(child != null && child.size()>0){
          ImageButton imageButton = new ImageButton(getContext());
          imageButton.setBackground(getResources().getDrawable(R.drawable.ic_pubnum_menu_more));
          LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(Util.dip2px(getContext(),13), Util.dip2px(getContext(),13));
          params2.setMargins(0,0,Util.dip2px(getContext(),2),0);
          imageButton.setLayoutParams(params2);
          line.addView(imageButton);
        }

        TextView text = new TextView(getContext());
        text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        text.setText(model.getM_name());
        text.setGravity(Gravity.CENTER);
        text.setTextColor(getResources().getColor(R.color.black));
        text.setTextSize(16);
        line.addView(text);
        llMenu.addView(line);
        line.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            // Click dispatch order: sub-items open the popup, open type "60" goes to
            // Util.OpenMode, and anything else is submitted to the server with the current
            // location.
            if(child!=null  && child.size()>0){
              showMenu(model.getMp_member_id(),child,v);
            }else if("60".equals(model.getM_opentype())){
              Util.OpenMode(_context,60,model.getM_opentype_var());
            }else{
              // Before the first location callback lat is still 0, so the submit is refused and
              // checkGps runs again, either re-prompting or restarting the helper.
              if(lat==0){
                checkGps();
                ToastUtils.showToast(_context.getApplicationContext(),"没有获取到位置，请稍候重试...");
              }else{
                loading.show();
                PubNumData.getInstance().submitPubNumMenu(model.getMp_member_id(), model, lat, lng, new Callback.CommonCallback<BaseJson<String>>() {
                  @Override
                  public void onSuccess(BaseJson<String> stringBaseJson) {
                    // A successful submit refreshes the conversation through messages, so
                    // setMessage must have been called first.
                    messages.getMessage();

                  }

                  @Override
                  public void onError(Throwable throwable, boolean b) {
                    ToastUtils.showToast(_context.getApplicationContext(),"获取失败");
                  }

                  @Override
                  public void onCancelled(CancelledException e) {
                    ToastUtils.showToast(_context.getApplicationContext(),"已取消");
                  }

                  @Override
                  public void onFinished() {
                    // onFinished runs after success, error or cancel, so the loading dialog is
                    // dismissed in every outcome.
                    loading.dismiss();
                  }
                });
              }
            }
          }
        });
      }
    }
  }


  /**
   * Shows the sub-items of one menu cell in a focusable popup as wide as that cell. Item clicks
   * use the same open-type rule as top-level cells but submit without the lat == 0 check, and
   * success needs no further action.
   */
  private void showMenu(final String puid, final List<PubNumMenuModel> pubNumMenuModels, View  v){
    final int[] location = new int[2];
    v.getLocationOnScreen(location);
    View menuView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pub_num_menu, null);
    RecyclerView rv_pub_num_menu = menuView.findViewById(R.id.rv_pub_num_menu);
    rv_pub_num_menu.setLayoutManager(new LinearLayoutManager(getContext()));


    PubNumMenuAdapter pubNumMenuAdapter = new PubNumMenuAdapter(getContext(),pubNumMenuModels);
    rv_pub_num_menu.setAdapter(pubNumMenuAdapter);

    final PopupWindow  mPopupWindow = new PopupWindow (menuView, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
    RecyclerItemClickSupport.addTo(rv_pub_num_menu).setOnItemClickListener(new RecyclerItemClickSupport.OnItemClickListener() {
      @Override
      public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // The popup is dismissed before dispatching, so it is already closed when a page opens or
        // loading shows.
        mPopupWindow.dismiss();
        if("60".equals(pubNumMenuModels.get(position).getM_opentype())){
            Util.OpenMode(_context,60,pubNumMenuModels.get(position).getM_opentype_var());
        }else{
          loading.show();
          PubNumData.getInstance().submitPubNumMenu(puid, pubNumMenuModels.get(position), lat, lng, new Callback.CommonCallback<BaseJson<String>>() {
            @Override
            public void onSuccess(BaseJson<String> stringBaseJson) {

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
              ToastUtils.showToast(_context.getApplicationContext(),"获取失败");
            }

            @Override
            public void onCancelled(CancelledException e) {
              ToastUtils.showToast(_context.getApplicationContext(),"已取消");
            }

            @Override
            public void onFinished() {
              loading.dismiss();
            }
          });
        }

      }
    });

    mPopupWindow.setTouchable(true);
    mPopupWindow.setOutsideTouchable(true);

//窗口的背景，这里使用一个透明色的背景，不然无法通过点击外部取消弹窗
    mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

    // Measuring with 0 (UNSPECIFIED) gives the content's natural size before the popup is shown.
    // The height is then used to place the popup above the cell: with the cell top at y=1800 and a
    // height of 400, y becomes 1800 - 400 + 35 = 1435.
    menuView.measure(0,0);
    int width = menuView.getMeasuredWidth();
    int height = menuView.getMeasuredHeight();

    //在控件上方显示
    mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1]-height+35);

  }

  /**
   * Requesting the current mode does nothing, so callers that toggle must pick the target
   * explicitly. VIDEO and NONE have no case, so switching to them only closes the current state.
   * For example, MORE to TEXT hides morePanel, then focuses the input, shows the keyboard and
   * scrolls the chat to the end.
   */
  public void updateView(InputMode inputMode) {
    if (inputMode == this.inputMode) {
      return;
    }
    leavingCurrentState();

    // The new mode is stored before the switch on purpose. requestFocus below fires the focus
    // listener, which calls updateView(TEXT) again, and that call must hit the early return.
    this.inputMode = inputMode;

    switch (inputMode) {
      case TEXT:
        // If focus is refused, neither the keyboard nor the scroll happens, although the mode is
        // already TEXT.
        if (input.requestFocus()) {
          InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
          chatView.scrollToLast();
        }
        break;

      case EMOTICON:
        if (!isEmoticonReady) {
          prepareEmoticon();
        }
        emoticonPanel.setVisibility(VISIBLE);
        break;

      case MORE:
        morePanel.setVisibility(VISIBLE);
        break;

      case VOICE:
        voicePanel.setVisibility(VISIBLE);
        llTextPanel.setVisibility(GONE);
        btnKeyboard.setVisibility(VISIBLE);
        btnKeyboard_r.setVisibility(GONE);
        btnEmoticon.setVisibility(VISIBLE);
        break;
    }
  }

  /**
   * Runs while inputMode still holds the old mode and undoes only what that mode showed.
   */
  private void leavingCurrentState() {
    switch (inputMode) {
      case TEXT:
        View view = ((Activity) getContext()).getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
            Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the window token of the activity's currently focused
        // view. Clearing focus afterwards fires the focus listener with hasFocus false, which does
        // nothing.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        input.clearFocus();
        break;

      case EMOTICON:
        emoticonPanel.setVisibility(GONE);
        break;

      case MORE:
        morePanel.setVisibility(GONE);
        break;
      case VOICE:
        voicePanel.setVisibility(GONE);
        llTextPanel.setVisibility(VISIBLE);
        btnKeyboard.setVisibility(GONE);
        break;
    }
  }

  /**
   * Adds a further watcher alongside the internal one, which keeps driving the send button.
   */
  public void setTextTextWatcher(TextWatcher watcher) {
    input.addTextChangedListener(watcher);
  }

  /**
   * When llPanel is hidden, it is shown with the menu icon on btnMenu and llMenu is hidden; when
   * llPanel is visible, the reverse happens. Each call therefore flips between the two rows.
   */
  private void updateInputView(){
    final boolean isHasKeyBorad = llPanel.getVisibility()!=VISIBLE;
    btnMenu.setImageResource(isHasKeyBorad?R.drawable.ic_chat_pub_menu:R.drawable.ic_chat_pub_keybord);
    llPanel.setVisibility(isHasKeyBorad?VISIBLE:GONE);
    llMenu.setVisibility(isHasKeyBorad?GONE:VISIBLE);
  }


  /**
   * Pressing starts recording through chatView and releasing ends it, while the panel text and
   * background switch between the pressed and normal looks.
   */
  private void updateVoiceView() {
    if (isHoldVoiceBtn) {
      voicePanel.setText(getResources().getString(R.string.chat_release_send));
      voicePanel.setBackgroundResource(R.drawable.btn_voice_pressed);

      chatView.startSendVoice();
    } else {
      voicePanel.setText(getResources().getString(R.string.chat_press_talk));
      voicePanel.setBackgroundResource(R.drawable.btn_voice_normal);

      chatView.endSendVoice();
    }
  }

  public void setChatView(ChatManager chat) {
    this.chatView = chat;
  }

  /**
   * Exactly one of btnAdd and tvSend is visible at any time.
   */
  public void setSendBtn(){
    if(isSendVisible){
      btnAdd.setVisibility(GONE);
      tvSend.setVisibility(VISIBLE);
    }else{
      btnAdd.setVisibility(VISIBLE);
      tvSend.setVisibility(GONE);
    }
  }

  private void prepareEmoticon() {
    if (emoticonPanel == null) return;
    final String[] emojiFilters = getResources().getStringArray
        (R.array.emoji_filter);

    for (int row = 0; row < 4; row++) {
      LinearLayout layout = new LinearLayout(getContext());
      // Each row gets a weight of 0.5, and each image below gets a weight of 1, so the cells
      // spread evenly across the row.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
      layout.setLayoutParams(params);

      for (int col = 0; col < 8; col++) {
        try {
          final int index = row * 8 + col;
          AssetManager assetManager = getContext().getAssets();
          InputStream is = assetManager.open(String.format("emoji/" + emojiFilters[index] + "@2x.png"
              , index));
          Bitmap bitmap = BitmapFactory.decodeStream(is);
          Matrix matrix = new Matrix();
          int width = bitmap.getWidth();
          int height = bitmap.getHeight();
          // Each bitmap is scaled by 1.5 on both axes, so a 64x64 asset becomes 96x96.
          float scaleWidth = 1.5f;
          float scaleHeight = 1.5f;
          matrix.postScale(scaleWidth, scaleHeight); //長寬放大縮小的比例
          bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
          ImageView imageView = new ImageView(getContext());
          imageView.setImageBitmap(bitmap);
          params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
          imageView.setLayoutParams(params);
          layout.addView(imageView);

          imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
              // Tapping an emoji appends its filter-array entry, the same name used in the asset
              // path, to the input at the end.
              input.append(emojiFilters[index]);
            }
          });
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

      emoticonPanel.addView(layout);
    }

    // Set only after all rows have been added.
    isEmoticonReady = true;
  }


  @Override
  public void onClick(View v) {

    // The ids below are tested with separate ifs, and each id matches at most one branch.
    final Activity activity = (Activity) getContext();

    int i = v.getId();
    if (i == R.id.btn_menu) {
      updateInputView();
    }

    if (i == R.id.tv_send) {
      // An analytics event is recorded before the text is handed to chatView for sending.
      CountlyConstants.recordEvent("clzg_sms_send_click", CountlyConstants.getBaseMap(), 1);
      chatView.sendText();
    }

    if (i == R.id.btn_add) {
      // Toggles between the more panel and text input.
      updateView(inputMode == InputMode.MORE ? InputMode.TEXT : InputMode.MORE);
    }

    // When both storage and camera are already granted, the photo flow starts at once. Otherwise
    // an explanation dialog comes first, and its OK button requests both permissions.
    // RxPermissions reports true only when every requested permission is granted; on a denial, a
    // dialog pointing to the permission settings is shown.
    if (i == R.id.btn_photo && activity != null) {
      if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && rxPermissions.isGranted(Manifest.permission.CAMERA)) {
        chatView.sendPhoto();

      }else{
        MessageDialog.show((AppCompatActivity) activity, R.string.permisson_dialog_title_normal, R.string.permission_posting_collection , R.string.dialog_continue).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
          @Override
          public boolean onClick(BaseDialog baseDialog, View v) {
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
              @Override
              public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                  chatView.sendPhoto();
                } else {

                  PermissionUtils.showPermissionDialog(activity,R.string.permission_add_image_t,R.string.permission_add_image_c);

                }
              }
            });
            return false;
          }
        });
      }
    }

    // Follows the same permission flow as the photo button but ends in chatView.sendImage.
    if (i == R.id.btn_image && activity != null) {
      if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && rxPermissions.isGranted(Manifest.permission.CAMERA)) {
        chatView.sendImage();

      }else{
        MessageDialog.show((AppCompatActivity) activity, R.string.permisson_dialog_title_normal, R.string.permission_posting_collection , R.string.dialog_continue).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
          @Override
          public boolean onClick(BaseDialog baseDialog, View v) {
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
              @Override
              public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                  chatView.sendImage();
                } else {

                  PermissionUtils.showPermissionDialog(activity,R.string.permission_add_image_t,R.string.permission_add_image_c);

                }
              }
            });
            return false;
          }
        });
      }
    }

    // requestAudio returns false while it is still asking for the permission, so the user has to
    // tap again after granting to enter VOICE.
    if (i == R.id.btn_voice && activity != null) {
      if (requestAudio(activity)) {
        updateView(InputMode.VOICE);
      }
    }

    // Both keyboard buttons bring back the emoji button and return to text input.
    if (i == R.id.btn_keyboard) {
      btnKeyboard.setVisibility(GONE);
      btnEmoticon.setVisibility(VISIBLE);
      updateView(InputMode.TEXT);
    }

    if (i == R.id.btn_keyboard_r) {
      btnKeyboard.setVisibility(GONE);
      btnKeyboard_r.setVisibility(GONE);
      btnEmoticon.setVisibility(VISIBLE);
      updateView(InputMode.TEXT);
    }

    // The emoji button hides itself and shows btnKeyboard_r as the way back, then toggles between
    // EMOTICON and TEXT.
    if (i == R.id.btnEmoticon) {
      btnEmoticon.setVisibility(GONE);
      btnKeyboard.setVisibility(GONE);
      btnKeyboard_r.setVisibility(VISIBLE);
      updateView(inputMode == InputMode.EMOTICON ? InputMode.TEXT : InputMode.EMOTICON);
    }


  }


  /**
   * On API 23 and later, every missing permission among camera, storage and audio is requested in
   * one call, and false is returned. True is returned only when nothing is missing, or always on
   * older systems.
   */
  private boolean requestVideo(Activity activity) {
    if (afterM()) {
      List<String> permissions = new ArrayList<>();
      if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) permissions.add(Manifest.permission.CAMERA);
      if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
      if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) permissions.add(Manifest.permission.RECORD_AUDIO);

      if (permissions.size() != 0) {
        activity.requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_CODE_ASK_PERMISSIONS);
        return false;
      }

      if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);
        return false;
      }
    }
    return true;
  }

  /**
   * Any exception while checking or requesting the permission is printed and counted as not
   * granted.
   */
  private boolean requestCamera(Activity activity) {
    try {
      if (afterM() && activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);
        return false;
      }
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }

    return true;

  }

  /**
   * Returns true when audio recording is already allowed. Otherwise it starts the system request
   * and returns false.
   */
  private boolean requestAudio(Activity activity) {
      if (afterM() && activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
      activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE_ASK_PERMISSIONS);
      return false;
    }

    return true;
  }

  /**
   * Works like requestAudio, but for external storage writes.
   */
  private boolean requestStorage(Activity activity) {
    if (afterM() && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
      return false;
    }
    return true;
  }

  /**
   * Runtime permissions exist from API 23 (M). Below that, permissions are granted at install
   * time, so each helper returns true.
   */
  private boolean afterM() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
  }

  public Editable getText() {
    return input.getText();
  }

  /**
   * The cursor is moved to the end of the new text, so text must not be null.
   */
  public void setText(String text) {
    input.setText(text);
    input.setSelection(text.length());
  }

  /**
   * Goes through updateView, so setting the current mode again does nothing.
   */
  public void setInputMode(InputMode mode) {
    updateView(mode);
  }

  public void setMessage(PublicMessage msg){
    messages = msg;
  }

  /**
   * VIDEO and NONE have no panel of their own in updateView.
   */
  public enum InputMode {
    TEXT, VOICE, EMOTICON, MORE, VIDEO, NONE
  }
}
