/*
 * Runs a bottom-sheet comment composer for a post: text with @-mentions, picked images and an
 * optional reply target set through setData. The first show() adds the fragment to
 * android.R.id.content and later calls only show it again, while hide() only hides it, so fields
 * can outlive one use. sendComment passes through LoginAspect via SendCommentClosure, which calls
 * sendCommentBody back; that method checks the uploads and hands the comment to the presenter.
 * Results come back through onSendSuccess, onSendError and the upload progress callbacks. Mentions
 * come from the ChoiceUserActivity result and from the LiveEventBus "MemberModel" channel.
 */
package cn.zenribex.clzg.ui.forum;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.adapter.HalfFuncAdapter;
import cn.zenribex.clzg.adapter.holder.CommentImageViewHolder;
import cn.zenribex.clzg.config.GlobalData.PostContent;
import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.presenter.forum.PostDetailContract;
import cn.zenribex.clzg.ui.picture.ChoicePicturesActivity;
import cn.zenribex.clzg.utils.PermissionUtils;
import cn.zenribex.clzg.widget.MsgEditText;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.SoftInputUtils;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SendPostCommentFragment extends BottomSheetDialogFragment implements HalfFuncAdapter.DataRender<CommentImageViewHolder>,
      PostDetailContract.ISendCommentView {
  private static Annotation sendCommentAnnotation;
  /**
   * Built once in the static block; each sendComment call wraps it in a new join point.
   */
  private static JoinPoint.StaticPart sendCommentStaticPart;
  private MsgEditText etComment;
  private View btnSubmitComment;
  private PostDetailContract.ISendCommentPresenter mPresenter;
  private BaseCommentModel mCommentModel;
  private ImageView chooseImage;
  private ImageView namingUser, ivK;
  private View vDevideline;
  private long mId;
  private BottomSheetBehavior mBehavior;
  private View mContentView;
  /**
   * When true, the first resume shows ivK instead of raising the keyboard, and later show() calls
   * skip showKeyboard.
   */
  private boolean isActivitMenu = false;//默认唤起软键盘
  private RecyclerView recyclerView;
  private List<CommentImageModel> imageList = new ArrayList<>();
  private HalfFuncAdapter<CommentImageViewHolder> adapter;
  private static int ADD_IMAGE = 0x21;
  private boolean isShowImage = false;
  private boolean isShowAt = true;
  private int mFlag;
  /**
   * Members mentioned so far; null until the first mention or send, replaced as a whole by a
   * picker result and cleared by onSendSuccess.
   */
  private List<MemberModel> atList;
  private Observer<MemberModel> atObserver;
  private View vHideComment;

  /**
   * Set by show() only when the fragment is first added; the next onResume reads it and clears it.
   */
  private boolean isFirstStart = false;
  /**
   * When false, hide() does nothing and initView leaves the placeholder background in place.
   */
  private boolean hideEnable = true;

  static {
    // sendComment 的登录检查切点
    Factory factory = new Factory("SendPostCommentFragment.java", SendPostCommentFragment.class);
    // Describes the void sendComment method with no parameters, so the aspect sees that method as
    // the point it wraps.
    sendCommentStaticPart = factory.makeSJP("method-execution",
          factory.makeMethodSig("2", "sendComment", "cn.zenribex.clzg.ui.forum.SendPostCommentFragment", "", "",
                "", "void"), 349);
  }

  public void setActivitMenu(boolean activitMenu) {
    isActivitMenu = activitMenu;
  }

  /**
   * The flag is stored as an Integer under "data".
   */
  public static SendPostCommentFragment newInstance(int flag) {
    Bundle args = new Bundle();
    args.putSerializable("data", flag);
    SendPostCommentFragment fragment = new SendPostCommentFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onStart() {
    super.onStart();
    // mBehavior is set in onCreateDialog, which the dialog fragment runs before onStart, so each
    // start opens the sheet fully.
    mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    setStyle(STYLE_NORMAL, R.style.send_message_dialog);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);

  }

  /**
   * Builds the sheet by hand instead of using onCreateView; the behavior is taken from the
   * content's parent, which only exists after setContentView.
   */
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final BottomSheetDialog dialog = new BottomSheetDialog(getContext(),
          R.style.send_message_dialog);
    mContentView = View.inflate(getContext(), R.layout.fragment_send_post_comment, null);
    dialog.setContentView(mContentView);
    dialog.setCanceledOnTouchOutside(true);
    mBehavior = BottomSheetBehavior.from((View) mContentView.getParent());
    WindowManager wm = getActivity().getWindowManager();
    int height = wm.getDefaultDisplay().getHeight();
    // The collapsed height is half the display height, e.g. a 1920 px screen gives a 960 px peek.
    mBehavior.setPeekHeight(height / 2);
    // initView runs before registAtListener so etComment exists by the time the observer receives
    // a member.
    initView();
    // The observer is registered with observeForever and removed again in onDestroyView.
    registAtListener();
    return dialog;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // A dismiss that is no send (a touch outside the sheet, or onSendError) keeps the text, images
    // and reply target for the next show; only onSendSuccess clears them.
    SoftInputUtils.hideSoftInput(getActivity());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The forever observer references this fragment; removing it stops bus events from reaching
    // the old view.
    if (atObserver != null) {
      LiveEventBus.get().with("MemberModel", MemberModel.class).removeObserver(atObserver);
      atObserver = null;
    }
  }

  /**
   * Any earlier observer is dropped first, so a recreated dialog never has two observers inserting
   * each mention twice.
   */
  private void registAtListener() {
    if (atObserver != null) {
      LiveEventBus.get().with("MemberModel", MemberModel.class).removeObserver(atObserver);
    }
    atObserver = new Observer<MemberModel>() {
            @Override
            public void onChanged(MemberModel memberModel) {
              // Each bus event appends one member, inserts its "@nickname " span tagged with the
              // member id, and moves the cursor to the end of the text.
              if (atList == null)
                atList = new ArrayList<>();
              atList.add(memberModel);
              etComment.addAtSpan("@" + memberModel.getMember_nickname() + " ", memberModel.getMember_id());
              etComment.setSelection(etComment.getText().toString().length());
            }
          };
    LiveEventBus.get()
          .with("MemberModel", MemberModel.class)
          .observeForever(atObserver);

  }

  @Override
  public void onResume() {
    super.onResume();
    // Only the resume after the first add chooses between the keyboard and ivK; every resume
    // refreshes the hint through initData.
    if (isFirstStart) {
      isFirstStart = false;
      if (!isActivitMenu) {
        ivK.setVisibility(View.GONE);
        showKeyboard();
      } else {
        ivK.setVisibility(View.VISIBLE);
      }
    }
    initData();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    SoftInputUtils.hideSoftInput(getActivity());//退出
  }

  /**
   * Mentions count only through the text they insert; etComment exists only after onCreateDialog
   * has run.
   */
  public boolean isEditing() {
    return etComment.getText().length() > 0 || imageList.size() > 0;
  }

  private void initView() {
    RxPermissions permissions = new RxPermissions(getActivity());
    // The text typed before a dismiss goes on in the field of the new sheet.
    CharSequence draft = etComment == null ? null : etComment.getText();
    etComment = (MsgEditText) mContentView.findViewById(R.id.et_comment);
    etComment.setText(draft);
    btnSubmitComment = mContentView.findViewById(R.id.btn_submit_comment);
    btnSubmitComment.setOnClickListener(v -> sendComment());
    chooseImage = (ImageView) mContentView.findViewById(R.id.btn_choose_image);
    namingUser = (ImageView) mContentView.findViewById(R.id.btn_choice_user);
    ivK = (ImageView) mContentView.findViewById(R.id.iv_k);
    vDevideline = mContentView.findViewById(R.id.view_devide_line);
    vHideComment = mContentView.findViewById(R.id.hide_comment);
    // With hiding enabled the bottom placeholder is drawn without a background; setHideEnable does
    // the same once the view exists.
    if (hideEnable) {
      vHideComment.setBackground(null);
    }

    chooseImage.setVisibility(isShowImage ? View.VISIBLE : View.GONE);
    namingUser.setVisibility(isShowAt ? View.VISIBLE : View.GONE);

    vHideComment.setOnClickListener(v -> {
      SoftInputUtils.hideSoftInput(getActivity());
      hide();
    });

    chooseImage.setOnClickListener(v -> {
      SoftInputUtils.hideSoftInput(getActivity());
      // num starts at 5 and stays 5 if the configured count is missing or not a number.
      int size = imageList.size();
      int num = 5;

      try {
        num = Integer.parseInt(ShareClzgPreferences.getUserConfig().getCommentPicNum());
      } catch (Exception e) {
      }

      // The cap is a fixed 9: with 9 images already picked the picker does not open.
      if (size >= 9) {
        ToastUtils.showErrorToast(getActivity(), "您已经选择了九张图片，请先删除部分图片");
        return;
      }

      // With all three permissions granted the picker opens at once; otherwise an explanation
      // dialog appears and only its OK button starts the request.
      if (permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && permissions.isGranted(Manifest.permission.CAMERA) &&
            permissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
        // RST_ADD_IMAGE is the image picker result, handled in onActivityResult.
        startActivityForResult(ChoicePicturesActivity.newCommentIntent(getActivity()), PostContent.RST_ADD_IMAGE);
      } else {
        MessageDialog.show((AppCompatActivity) getActivity(), R.string.permisson_dialog_title_normal, R.string.permission_posting_collection, R.string.dialog_continue).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
          @Override
          public boolean onClick(BaseDialog baseDialog, View v) {
            permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                  Manifest.permission.READ_EXTERNAL_STORAGE)
                  .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                      // RxPermissions emits true only when every requested permission is granted;
                      // any denial shows the add-image permission dialog instead.
                      if (aBoolean) {
                        startActivityForResult(ChoicePicturesActivity.newCommentIntent(getActivity()), PostContent.RST_ADD_IMAGE);
                      } else {
                        PermissionUtils.showPermissionDialog(getActivity(), R.string.permission_add_image_t,
                              R.string.permission_add_image_c);
                      }
                    }
                  });
            return false;
          }
        });
      }
    });
    namingUser.setOnClickListener(v -> {
      // REQUEST_CHOICE_USER is the user picker result, handled in onActivityResult.
      startActivityForResult(ChoiceUserActivity.newIntent(getActivity(), null), PostContent.REQUEST_CHOICE_USER);
    });
    // The adapter gets its rows and count from imageList through this fragment's DataRender
    // methods.
    adapter = new HalfFuncAdapter<>(this);
    recyclerView = (RecyclerView) mContentView.findViewById(R.id.recyclv_image_list);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    recyclerView.setAdapter(adapter);
    ivK.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hide();
      }
    });
    // mContentView is already set here, so the posted focus and soft-input request goes through.
    showKeyboard();
  }

  private void initData() {
    updateCommentView();
  }

  /**
   * The hint names the member being replied to when the reply target has one; otherwise the
   * default prompt is shown.
   */
  private void updateCommentView() {
    if (mCommentModel != null && mCommentModel.getMember() != null) {
      MemberModel member = mCommentModel.getMember();
      etComment.setHint(getString(R.string.format_comment_replay_hint, member.getMember_nickname()));
    } else {
      etComment.setHint("期待你的美评...");
    }
  }

  /**
   * 底部占位背景
   *
   * @param hideEnable
   */
  public void setHideEnable(boolean hideEnable) {
    // Only clears the background when enabling; passing false after the view exists leaves the
    // current background as it is.
    this.hideEnable = hideEnable;
    if (vHideComment != null) {
      if (hideEnable) {
        vHideComment.setBackground(null);
      }
    }
  }

  /**
   * 隐藏底部占位视图
   *
   * @param hideEnable
   */
  public void setHideEnableWithoutBac(boolean hideEnable) {
    // Once the view exists the placeholder is set to GONE whatever value is passed; the flag only
    // changes whether hide() acts.
    this.hideEnable = hideEnable;
    if (vHideComment != null) {
      vHideComment.setVisibility(View.GONE);
    }
  }

  /**
   * 发送评论
   */
  @CheckLogin
  private void sendComment() {
    //登录验证
    try {
      // Builds the join point the aspect receives, with this fragment as both the executing object
      // and the target.
      JoinPoint joinPoint = Factory.makeJP(sendCommentStaticPart, this, this);
      LoginAspect aspect = LoginAspect.aspectOf();
      // state[0] lets SendCommentClosure pick this class's branch and call sendCommentBody;
      // state[1] carries the join point.
      Object[] state = {this, joinPoint};
      ProceedingJoinPoint proceedingJoinPoint = new SendCommentClosure(state).linkClosureAndJoinPoint(69648);
      Annotation annotation = sendCommentAnnotation;
      if (annotation == null) {
        annotation = SendPostCommentFragment.class.getDeclaredMethod("sendComment").getAnnotation(CheckLogin.class);
        sendCommentAnnotation = annotation;
      }
      // The aspect decides whether to proceed; when it does, sendCommentBody runs inside this
      // call.
      aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
    } catch (Throwable throwable) {
      // rethrow never returns, so any Throwable, checked or not, leaves this method unchanged.
      throw rethrow(throwable);
    }
  }

  void sendCommentBody() {
    if (atList == null)
      atList = new ArrayList<>();
    String content = etComment.getCommentText();
    // Nothing is sent when text, images and mentions are all empty; a mention picked with no text
    // still sends.
    if (StringUtils.isNullOrEmpty(content) && imageList.size() == 0 && atList.size() == 0) return;
    // An image still uploading or whose upload failed blocks the whole send with a toast.
    for (CommentImageModel commodel : imageList) { //检查是否所有的图片上传完成，未完成发送提示
      if (!commodel.isUploaded()) {
        ToastUtils.showToast(getContext(), R.string.toast_image_not_upload);
        return;
      }
    }

    String atString = etComment.getUserIdString();
    // The button stays disabled until onSendSuccess or onSendError re-enables it, so a second tap
    // cannot send twice.
    btnSubmitComment.setEnabled(false);
    if (mPresenter != null) {
      // Argument order: post id, parent comment id (0 for a top-level comment), uploaded paths,
      // text, replied sub-comment id (0 if none), mention ids; replying to sub-comment 42 under
      // comment 7 sends 7 and 42.
      if (mCommentModel == null) {//自己直接评论
        mPresenter.sendComment(mId, 0l, getImageUploadListString(), content, 0l, atString);
      } else {//回复某人
        if (mCommentModel.getParentId() == 0) {//回复main评论
          mPresenter.sendComment(mId, mCommentModel.getId(), getImageUploadListString(), content, 0l, atString);
        } else {//回复sub子评论
          mPresenter.sendComment(mId, mCommentModel.getParentId(), getImageUploadListString(), content, mCommentModel.getId(), atString);
        }
      }
    }
  }

  /**
   * Re-enables the button and closes the dialog without clearing any field.
   */
  public void onSendError() {
    btnSubmitComment.setEnabled(true);
    dismiss();
  }

  /**
   * Clears the reply target, mentions, text and images so the next show starts empty, then hides
   * the fragment and dismisses the dialog.
   */
  public void onSendSuccess() {
    mCommentModel = null;
    atList = null;

    etComment.setText(null);
    btnSubmitComment.setEnabled(true);
    imageList.clear();
    adapter.notifyDataSetChanged();
    SoftInputUtils.hideSoftInput(getActivity());
    vDevideline.setVisibility(View.GONE);
    hide();
    dismiss();
  }

  public void setPresenter(PostDetailContract.ISendCommentPresenter presenter) {
    mPresenter = presenter;
  }

  /**
   * May be called before the view exists; the hint is then set by initData on the next resume.
   */
  public void setData(long id, BaseCommentModel commentModel) {
    mId = id;
    mCommentModel = commentModel;

    // 回复不同的人，需要更新UI hint
    if (isResumed()) {
      initData();
    }
  }

  public void showKeyboard() {
    // Before onCreateDialog there is no view to focus; the post runs focus and soft input after
    // the current UI work.
    if (mContentView == null) return;
    mContentView.post(() -> {
      etComment.requestFocus();
      SoftInputUtils.showSoftInput(getActivity());
    });
  }

  public void hide() {
    if (!hideEnable)
      return;
    FragmentManager manager = getFragmentManager();
    if (manager != null) {
      // Allows hiding even after state has been saved, at the price that the change may not
      // survive a restore.
      manager.beginTransaction().hide(this).commitAllowingStateLoss();
    }
  }


  public void setShowImage(boolean showImage) {
    isShowImage = showImage;
    if (chooseImage != null) {
      chooseImage.setVisibility(isShowImage ? View.VISIBLE : View.GONE);
    }
  }

  public void setShowAt(boolean showAt) {
    isShowAt = showAt;
    if (namingUser != null) {
      namingUser.setVisibility(isShowAt ? View.VISIBLE : View.GONE);
    }
  }

  public void setShowLk(boolean showAt) {
    if (ivK != null) {
      ivK.setVisibility(showAt ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * @param manager
   * @param isShowImage 是否显示选择图片按钮
   */
  public void show(FragmentManager manager, boolean isShowImage) {
    this.isShowImage = isShowImage;
    show(manager);
  }


  /**
   * @param manager
   */
  public void show(FragmentManager manager) {
    // A null fragment manager means this fragment is not added yet: the first call adds it and
    // sets isFirstStart, later calls only show it again.
    if (getFragmentManager() == null) {
      isFirstStart = true;
      manager.beginTransaction().add(android.R.id.content, this, "SendCommentFragment").commitAllowingStateLoss();
    } else {
      manager.beginTransaction().show(this).commitAllowingStateLoss();
      if (!isActivitMenu)
        showKeyboard();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    showProgress(true);
    if (requestCode == PostContent.RST_ADD_IMAGE) { //处理添加图片结果
      // New paths become new models appended to imageList, and only these new ones are uploaded: 2
      // shown plus 3 picked gives 5 rows and 3 uploads.
      List<CommentImageModel> listInfo = transferToCommodel(ChoicePicturesActivity.obtainResult(data));
      imageList.addAll(listInfo);
      if (imageList.size() > 0) {
        vDevideline.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
      } else {
        recyclerView.setVisibility(View.GONE);
        vDevideline.setVisibility(View.GONE);
      }
      mPresenter.uploadImage(getContext(), listInfo);
      adapter.notifyDataSetChanged();
    } else if (requestCode == PostContent.REQUEST_CHOICE_USER) {
      if (data != null) {
        // The picker result replaces atList, and each member gets its own span before the cursor
        // moves to the end.
        atList = ChoiceUserActivity.getResult(data);
        //选择@绘制
        for (int i = 0; i < atList.size(); i++) {
          String s = "@" + atList.get(i).getMember_nickname() + " ";
          String id = atList.get(i).getMember_id();
          etComment.addAtSpan(s, id);
        }
        etComment.setSelection(etComment.getText().toString().length());
      }
    } else {
      // Requests that are not picker results go to the default handling.
      super.onActivityResult(requestCode, resultCode, data);
    }
    showProgress(false);
  }

  @Override
  public void showProgress(boolean show) {

  }

  @Override
  public CommentImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new CommentImageViewHolder(parent.getContext());
  }

  @Override
  public void onBindViewHolder(CommentImageViewHolder holder, int position) {
    holder.update(imageList.get(position));
    holder.close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Removes by the position bound into this listener; notifyDataSetChanged then rebinds
        // every row, so each close button gets its current position.
        imageList.remove(position);
        adapter.notifyDataSetChanged();
        if (imageList.size() > 0) {
          recyclerView.setVisibility(View.VISIBLE);
          vDevideline.setVisibility(View.VISIBLE);
        } else {
          recyclerView.setVisibility(View.GONE);
          vDevideline.setVisibility(View.GONE);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return imageList.size();
  }

  /**
   * Only images marked uploaded contribute their upload path; sendCommentBody refuses to send
   * while any image is not uploaded.
   */
  private List<String> getImageUploadListString() {//获取图片上传列表
    List<String> listUrl = new ArrayList<>();
    for (CommentImageModel imageModel : imageList) {
      if (imageModel.isUploaded())
        listUrl.add(imageModel.getUploadPath());
    }

    return listUrl;
  }

  private List<CommentImageModel> transferToCommodel(List<String> listData) {//transfer path to commodel
    List<CommentImageModel> listCom = new ArrayList<>();
    // Null or empty input yields an empty list, so addAll and uploadImage receive no items.
    if (!ArrayUtil.isEmpty(listData)) {
      for (String data : listData) {
        listCom.add(new CommentImageModel(data));
      }
    }
    return listCom;
  }

  @Override
  public void uploadImageProgress(int progress, CommentImageModel model) {
    // indexOf compares with equals; a model removed in the meantime gives -1 and the update is
    // ignored.
    int pos = imageList.indexOf(model);
    if (pos >= 0) {
      // An image in progress counts as not uploaded, so a send during upload is blocked; the tip
      // shows e.g. "45%".
      imageList.get(pos).setUploaded(false);
      imageList.get(pos).setTips(progress + "%");
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void uploadImageEnd(boolean isOk, String responseInfo, CommentImageModel model) {
    int pos = imageList.indexOf(model);
    if (pos >= 0) {
      // A failed upload stays not uploaded and keeps blocking sends until the image is removed or
      // a later callback marks it uploaded.
      imageList.get(pos).setUploaded(isOk);
      imageList.get(pos).setTips(responseInfo);
      adapter.notifyDataSetChanged();
    }
  }

  // 不声明地重新抛出受检异常
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
