/*
 * Hosts a comment composer overlay. It has a text field with @-mention spans, a horizontal strip
 * of attached images and an optional inline picture panel, and it is added on top of the
 * activity's content view. A caller wires it with setPresenter and setData (target id and optional
 * comment being replied to) and then calls show; onResume decides once per add whether to focus
 * the field and open the keyboard. Images arrive either from the picker activity through
 * onActivityResult or from the child SendMessagePicsFragment through selectPic. Each batch is
 * appended to imageList and handed to the presenter for upload, whose progress and end callbacks
 * update the matching entries. Submitting goes through LoginAspect before sendCommentBody checks
 * the uploads and calls the presenter, which answers through onSendSuccess or onSendError.
 */
package cn.zenribex.clzg.ui.forum;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import cn.zenribex.clzg.ui.picture.SendMessagePicsFragment;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.PermissionUtils;
import cn.zenribex.clzg.widget.MsgEditText;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.SoftInputUtils;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;

import com.blankj.utilcode.util.KeyboardUtils;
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

public class SendCommentFragment extends BaseFragment implements HalfFuncAdapter.DataRender<CommentImageViewHolder>, PostDetailContract.ISendCommentView,
        SendMessagePicsFragment.SelectOnlinePic {

    /**
     * The comment being replied to; null means a new top-level comment on mId. onSendSuccess
     * resets it to null.
     */
    private BaseCommentModel mCommentModel;
    private MsgEditText etComment;
    private ImageView chooseImage;
    private ImageView namingUser;
    private ImageView ivK;
    private View vDevideline;
    /**
     * First visible-frame height seen by mGlobalLayoutListener; 0 means no baseline has been taken
     * yet.
     */
    private int mWindowHeight = 0;
    /**
     * Last measured shrink of the visible window, used as the picture panel height. Example: a
     * baseline of 2000 and a later frame of 1200 gives 800.
     */
    private int kHeight = 0;
    /**
     * When true, neither onResume nor show opens the keyboard automatically, and onResume shows
     * ivK instead of hiding it.
     */
    private boolean isActivitMenu = false;
    private RecyclerView recyclerView;
    private HalfFuncAdapter<CommentImageViewHolder> adapter;
    /**
     * Target id passed as the first argument of every presenter sendComment call.
     */
    private long mId;
    private PostDetailContract.ISendCommentPresenter mPresenter;
    private static int ADD_IMAGE = 33;
    private LinearLayout mContentView;
    /**
     * Static join point for the execution of sendComment, built once in the static initializer and
     * combined with this instance on each send.
     */
    private static JoinPoint.StaticPart sendCommentJoinPoint;
    private LinearLayout llMenu;
    private ImageView ivEnlarge;
    private LinearLayout llEdBg;
    private LinearLayout llPicView;
    private static Annotation checkLoginAnnotation;

    private View vHideComment;
    private View btnSubmitComment;
    /**
     * Read from the "data" argument; only 0 enables the expand/collapse menu, and any other value
     * makes llMenu invisible.
     */
    private int mFlag;


    public void setActivitMenu(boolean isActivitMenu) {
        this.isActivitMenu = isActivitMenu;
    }

    /**
     * The int is boxed to an Integer by putSerializable, which Bundle.getInt in onCreate still
     * reads back.
     */
    public static SendCommentFragment newInstance(int falg) {
        Bundle args = new Bundle();
        args.putSerializable("data", falg);
        SendCommentFragment fragment = new SendCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mFlag = getArguments().getInt("data", 0);
        }
        // Registered on the activity's decor view rather than the fragment view, so it keeps
        // measuring across view reuse; onDestroy removes it. This requires the fragment to be
        // attached here.
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in mContentView and reused. On reuse it is first detached from
        // its old parent, because a View that still has a parent cannot be added to a new
        // container.
        if (null == mContentView) {
            mContentView = (LinearLayout) inflater.inflate(R.layout.fragment_send_comment, container, false);
            initView();
            registAtListener();
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
            registAtListener();
        }
        return mContentView;
    }

    private List<MemberModel> atList;
    private Observer<MemberModel> mAtObserver;

    private void registAtListener() {
        // The observer is kept in mAtObserver and removed in onDestroy, so at most one is active.
        // It is registered again when the kept view is reused. Each posted MemberModel both
        // appends to atList and inserts a span.
        if (mAtObserver != null) {
            return;
        }
        mAtObserver = new Observer<MemberModel>() {
                    @Override
                    public void onChanged(MemberModel memberModel) {
                        if (atList == null) {
                            atList = new ArrayList<>();
                        }
                        atList.add(memberModel);
                        etComment.addAtSpan("@" + memberModel.getMember_nickname() + " ", memberModel.getMember_id());
                        etComment.setSelection(etComment.getText().length());
                    }
                };
        LiveEventBus
                .get()
                .with("MemberModel", MemberModel.class)
                .observeForever(mAtObserver);

    }

    @Override
    public void onResume() {
        super.onResume();
        // isFirstStart is set only by show when the fragment is newly added, so the keyboard/ivK
        // decision runs once per add, while initData refreshes the hint on every resume.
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
        SoftInputUtils.hideSoftInput(getActivity());


    }

    private boolean isFirstStart = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // observeForever is not bound to the fragment's lifecycle, so the mention observer is
        // removed explicitly here and cleared so that a later onCreateView registers a fresh one.
        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        if (mAtObserver != null) {
            LiveEventBus.get().with("MemberModel", MemberModel.class).removeObserver(mAtObserver);
            mAtObserver = null;
        }

    }

    private boolean hideEnable = true;

    /**
     * Counts images still uploading as well as finished ones, so a picked image alone makes the
     * composer "editing".
     */
    public boolean isEditing() {
        return etComment.getText().length() > 0 || imageList.size() > 0;
    }

    private void initView() {
        // Created once per view and captured by the image button listener for both the grant check
        // and the request.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        etComment = mContentView.findViewById(R.id.et_comment);
        btnSubmitComment = mContentView.findViewById(R.id.btn_submit_comment);
        btnSubmitComment.setOnClickListener(v -> sendComment());
        chooseImage = mContentView.findViewById(R.id.btn_choose_image);
        namingUser = mContentView.findViewById(R.id.btn_choice_user);
        ivK = mContentView.findViewById(R.id.iv_k);
        vDevideline = mContentView.findViewById(R.id.view_devide_line);
        vHideComment = mContentView.findViewById(R.id.hide_comment);
        ivEnlarge = mContentView.findViewById(R.id.iv_enlarge);
        llEdBg = mContentView.findViewById(R.id.ll_ed_bg);
        llPicView = mContentView.findViewById(R.id.ll_picView);
        ivPics=mContentView.findViewById(R.id.btn_pics);
        llMenu = mContentView.findViewById(R.id.ll_menu);
        // The vHideComment visibility doubles as the mode flag. GONE means the editor is expanded,
        // so a click collapses it to wrap content with three lines; otherwise it expands.
        if (llMenu != null && mFlag == 0) {
            llMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vHideComment.getVisibility() == View.GONE) {

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        llEdBg.setLayoutParams(layoutParams);
                        etComment.setLayoutParams(layoutParams);
                        etComment.setMaxLines(3);
                        vHideComment.setVisibility(View.VISIBLE);
                        ivEnlarge.setImageDrawable(getResources().getDrawable(R.drawable.ic_send_message_open));
                    } else {
                        // A height of 0 with weight 1 lets the field fill the remaining space of
                        // its vertical parent, up to 20 lines.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
                        llEdBg.setLayoutParams(layoutParams);
                        etComment.setLayoutParams(layoutParams);
                        etComment.setMaxLines(20);
                        etComment.requestFocus();
                        vHideComment.setVisibility(View.GONE);
                        ivEnlarge.setImageDrawable(getResources().getDrawable(R.drawable.ic_send_message_close));
                        CountlyConstants.recordEvent("clzg_comment_full_click",CountlyConstants.getBaseMap(),1);
                    }

                }
            });
        } else {
            if (llMenu != null) {
                llMenu.setVisibility(View.INVISIBLE);

            }
        }
        // Applies flags that setShowImage or setShowAt may have stored before the view existed.
        chooseImage.setVisibility(isShowImage ? View.VISIBLE : View.GONE);
        namingUser.setVisibility(isShowAt ? View.VISIBLE : View.GONE);
        // Tapping the backdrop hides the keyboard, removes this fragment and hides the child
        // picture fragment if one is in the panel container.
        vHideComment.setOnClickListener(v -> {
            SoftInputUtils.hideSoftInput(getActivity());
            hide();
            FragmentManager fragmentManager = getChildFragmentManager();
            llPicView.setVisibility(View.VISIBLE);
            if (fragmentManager.findFragmentById(R.id.ll_picView)!=null){
                SendMessagePicsFragment messagePicsFragment=(SendMessagePicsFragment)fragmentManager.findFragmentById(R.id.ll_picView);
                fragmentManager.beginTransaction().hide(messagePicsFragment).commitAllowingStateLoss();
            }
        });
        chooseImage.setOnClickListener(v -> {
            CountlyConstants.recordEvent("clzg_comment_picture_click", CountlyConstants.getBaseMap(), 1);
            SoftInputUtils.hideSoftInput(getActivity());
            int imageSendLiimt = 5;
            int imageSize = imageList.size();
            // Any exception from reading or parsing the configured count is swallowed, leaving the
            // default of 5.
            try {
                imageSendLiimt=Integer.parseInt(ShareClzgPreferences.getUserConfig().getCommentPicNum());
            }catch (Exception e){}
            // With nine or more images already in imageList, the picker is not opened.
            if (imageSize >= 9 ) {
                ToastUtils.showErrorToast(getActivity(), "您已经选择了九张图片，请先删除部分图片");
                return;
            }
            // Only when all three permissions are already granted is the explanation dialog
            // skipped. Otherwise the dialog comes first, then the RxPermissions request, whose
            // single boolean is true only if every requested permission was granted.
            if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) || !rxPermissions.isGranted(Manifest.permission.CAMERA) || !rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                MessageDialog.show((AppCompatActivity) getActivity(), R.string.permisson_dialog_title_normal, R.string.permission_posting_collection, R.string.dialog_continue).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    // 已经获取权限
                                    startActivityForResult(ChoicePicturesActivity.newCommentIntent(getActivity()), PostContent.RST_ADD_IMAGE);
                                } else {
                                    // 未获取权限
                                    PermissionUtils.showPermissionDialog(getActivity(), R.string.permission_add_image_t, R.string.permission_add_image_c);
                                }
                            }
                        });
                        return false;
                    }
                });
            } else {
                // RST_ADD_IMAGE is handled in onActivityResult as the image picker result.
                startActivityForResult(ChoicePicturesActivity.newCommentIntent(getActivity()), PostContent.RST_ADD_IMAGE);
            }
        });
        namingUser.setOnClickListener(v -> {
            // REQUEST_CHOICE_USER is handled in onActivityResult as the mention picker result.
            startActivityForResult(ChoiceUserActivity.newIntent(getActivity(), null), PostContent.REQUEST_CHOICE_USER);
            CountlyConstants.recordEvent("clzg_comment_mention_click", CountlyConstants.getBaseMap(), 1);
        });
        // This fragment acts as the adapter's DataRender, so onCreateViewHolder, onBindViewHolder
        // and getItemCount below supply rows from imageList.
        adapter = new HalfFuncAdapter<>(this);
        recyclerView = mContentView.findViewById(R.id.recyclv_image_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        ivK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });

        if (ivPics != null){
            // Switches the window to SOFT_INPUT_ADJUST_NOTHING so that hiding the keyboard does
            // not resize the layout, then gives the panel kHeight so it takes the keyboard's
            // place. Example: kHeight 800 gives an 800px panel; before the keyboard was ever
            // measured, kHeight is 0.
            ivPics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSoftInputMethod(getActivity(),WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    hideInput();
                    llPicView.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, kHeight);
                    llPicView.setLayoutParams(layoutParams);
                    FragmentManager fragmentManager = getChildFragmentManager();
                    SendMessagePicsFragment messagePicsFragment = new SendMessagePicsFragment();
                    messagePicsFragment.setSelectOnlinePic(SendCommentFragment.this);
                    // A new SendMessagePicsFragment is built on every click but added only when
                    // the container is empty; an existing one is just shown again, keeping its own
                    // state.
                    if (fragmentManager.findFragmentById(R.id.ll_picView) != null) {
                        SendMessagePicsFragment messagePicFragment = (SendMessagePicsFragment) fragmentManager.findFragmentById(R.id.ll_picView);
                        fragmentManager.beginTransaction().show(messagePicFragment).commitAllowingStateLoss();
                    } else {
                        fragmentManager.beginTransaction().add(R.id.ll_picView, messagePicsFragment).commitAllowingStateLoss();
                    }
                    CountlyConstants.recordEvent("clzg_comment_face_click", CountlyConstants.getBaseMap(), 1);


                }
            });
        }
        etComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SHOW_FORCED asks for the keyboard even though the field may already be focused.
                showInput();
                if (llPicView != null){
                    llPicView.setVisibility(View.VISIBLE);
                }


            }
        });

        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves every editor action to the default handling.
                return false;
            }
        });
        addLayoutListener(mContentView, mContentView);
    }

    /**
     * Treats a hidden strip larger than a quarter of the root height as an open keyboard and
     * scrolls main so that the bottom of scroll lines up with the visible bottom. Example: root
     * 2000 and rect.bottom 1200 leave 800 hidden, more than 500. With scroll at y 1500 and height
     * 400, main scrolls by 1900 - 1200 = 700. Otherwise the scroll resets to 0.
     */
    public void addLayoutListener(final View main, final View scroll) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect rect = new Rect();
                main.getWindowVisibleDisplayFrame(rect);

                int mainInvisibleHeight = main.getRootView().getHeight() - rect.bottom;
                if (mainInvisibleHeight > main.getRootView().getHeight() / 4) {

                    int[] location = new int[2];
                    scroll.getLocationInWindow(location);

                    int scrollHeight = (location[1] + scroll.getHeight()) - rect.bottom;

                    main.scrollTo(0, scrollHeight);
                } else {
                    //keyboard probably just became hidden
                    main.scrollTo(0, 0);

                }
            }
        });
    }

    protected void showInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etComment, InputMethodManager.SHOW_FORCED);
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
    }

    private void initData() {
        updateCommentView();
    }

    /**
     * When replying, the hint names the nickname of the member being replied to; otherwise the
     * default hint is shown.
     */
    private void updateCommentView() {
        if (mCommentModel == null || mCommentModel.getMember() == null) {
            etComment.setHint("期待你的美评...");
        } else {
            MemberModel memberModel = mCommentModel.getMember();
            etComment.setHint(getString(R.string.format_comment_replay_hint, memberModel.getMember_nickname()));
        }
    }

    public void setHideEnable(boolean hideEnable) {
        this.hideEnable = hideEnable;

        if (vHideComment != null) {
        }
    }

    /**
     * Like setHideEnable, but it also hides the backdrop view when it has already been created.
     */
    public void setHideEnableWithoutBac(boolean hideEnable) {
        this.hideEnable = hideEnable;

        if (vHideComment != null) {
            vHideComment.setVisibility(View.GONE);
        }
    }


    @CheckLogin
    private void sendComment() {
        try {
            ProceedingJoinPoint joinPoint = new SendCommentClosure(new Object[]{this, Factory.makeJP(sendCommentJoinPoint, this, this)}).linkClosureAndJoinPoint(69648);
            Annotation annotation = checkLoginAnnotation;
            if (annotation == null) {
                annotation = SendCommentFragment.class.getDeclaredMethod("sendComment").getAnnotation(CheckLogin.class);
                checkLoginAnnotation = annotation;
            }
            LoginAspect.aspectOf().checkLoginMethod(joinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            // Whatever checkLoginMethod throws, checked or not, leaves unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at the call site, so a checked throwable can be thrown
        // without a throws clause. The return type only lets the caller write "throw".
        throw (T) throwable;
    }

    /**
     * Static and given the fragment explicitly, so every field access goes through
     * sendCommentFragment. The target of the call depends on the reply. With no reply target:
     * parent 0 and reply 0. For a top-level comment (parentId 0): parent is its id and reply is 0.
     * Otherwise: parent is its parentId and reply is its id. Example: replying to comment 42 whose
     * parent is 7 sends parent 7 and reply 42.
     */
    static final void sendCommentBody(SendCommentFragment sendCommentFragment, JoinPoint joinPoint) {
        CountlyConstants.recordEvent("clzg_comment_submit_click", CountlyConstants.getBaseMap(), 1);
        if (sendCommentFragment.atList == null) {
            sendCommentFragment.atList = new ArrayList<>();
        }
        String comment = sendCommentFragment.etComment.getCommentText();
        // Nothing is sent when the text is empty and there are neither images nor mentions.
        if (StringUtils.isNullOrEmpty(comment) && sendCommentFragment.imageList.size() == 0 && sendCommentFragment.atList.size() == 0) {
            return;
        }
        // Every attached image must have finished uploading; a single pending or failed one stops
        // the send with a toast.
        for (CommentImageModel imageModel : sendCommentFragment.imageList) {
            if (!imageModel.isUploaded()) {
                ToastUtils.showToast(sendCommentFragment.getContext(), R.string.toast_image_not_upload);
                return;
            }
        }
        String atUsersId = sendCommentFragment.etComment.getUserIdString();
        // The button stays disabled until the presenter reports back through onSendSuccess or
        // onSendError, which blocks double submits.
        sendCommentFragment.btnSubmitComment.setEnabled(false);
        if (sendCommentFragment.mPresenter != null) {
            if (sendCommentFragment.mCommentModel == null) {
                sendCommentFragment.mPresenter.sendComment(sendCommentFragment.mId, 0, sendCommentFragment.getImageUploadListString(), comment, 0, atUsersId);
            } else {
                if (sendCommentFragment.mCommentModel.getParentId() == 0) {
                    sendCommentFragment.mPresenter.sendComment(sendCommentFragment.mId, sendCommentFragment.mCommentModel.getId(), sendCommentFragment.getImageUploadListString(), comment, 0, atUsersId);
                } else {
                    sendCommentFragment.mPresenter.sendComment(sendCommentFragment.mId, sendCommentFragment.mCommentModel.getParentId(), sendCommentFragment.getImageUploadListString(), comment, sendCommentFragment.mCommentModel.getId(), atUsersId);
                }
            }
        }
        // Collapses the editor to the same three-line state that the menu toggle uses.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        sendCommentFragment.llEdBg.setLayoutParams(layoutParams);
        sendCommentFragment.etComment.setLayoutParams(layoutParams);
        sendCommentFragment.etComment.setMaxLines(3);
        sendCommentFragment.vHideComment.setVisibility(View.VISIBLE);
        sendCommentFragment.ivEnlarge.setImageDrawable(sendCommentFragment.getResources().getDrawable(R.drawable.ic_send_message_open));
    }

    public void onSendError() {
        btnSubmitComment.setEnabled(true);
    }

    /**
     * Clears everything the next comment must not inherit: the reply target, mentions, text and
     * images. It then hides the keyboard through two utilities and removes the fragment.
     */
    public void onSendSuccess() {
        mCommentModel = null;
        atList = null;
        etComment.setText(null);
        btnSubmitComment.setEnabled(true);
        imageList.clear();
        adapter.notifyDataSetChanged();
        SoftInputUtils.hideSoftInput(getActivity());
        KeyboardUtils.hideSoftInput(etComment);
        vDevideline.setVisibility(View.GONE);
        hide();
    }

    public void setPresenter(PostDetailContract.ISendCommentPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * When not resumed, the new reply target is shown by the next onResume through initData.
     */
    public void setData(long id, BaseCommentModel model) {
        this.mId = id;
        this.mCommentModel = model;
        if (isResumed()) {
            initData();
        }
    }

    /**
     * Posted to the view so that focus and the keyboard request run after the view is laid out; it
     * does nothing before onCreateView has run.
     */
    public void showKeyboard() {
        if (mContentView == null) {
            return;
        }
        mContentView.post(() -> {
            etComment.requestFocus();
            SoftInputUtils.showSoftInput(getActivity());
        });
    }

    /**
     * Removes the fragment rather than hiding it, so the next show takes the add path again and
     * reuses the kept view. commitAllowingStateLoss lets this run after the state has been saved.
     */
    public void hide() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (!hideEnable) {
        }
    }


    private ImageView ivPics;

    private boolean isShowImage = false;
    private boolean isShowAt = true;

    public void setShowImage(boolean showImage) {
        isShowImage = showImage;
        if (null != chooseImage) {
            this.chooseImage.setVisibility(isShowImage ? View.VISIBLE : View.GONE);
        }
    }

    public void setShowAt(boolean showAt) {
        isShowAt = showAt;
        if (null != namingUser) {
            this.namingUser.setVisibility(isShowAt ? View.VISIBLE : View.GONE);
        }
    }

    public void setShowLk(boolean isShowLk) {
        if (null != ivK) {
            ivK.setVisibility(isShowLk ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Stores the image flag before showing, so initView or a later onCreateView applies it to
     * chooseImage.
     */
    public void show(FragmentManager fragmentManager, boolean isShowImage) {
        this.isShowImage = isShowImage;
        show(fragmentManager);
    }

    public void show(FragmentManager fragmentManager) {
        // A null fragment manager means the fragment is not added. It is then added over
        // android.R.id.content under a fixed tag and marks isFirstStart for onResume; an added
        // fragment is only shown again.
        if (getFragmentManager() == null) {
            isFirstStart = true;
            fragmentManager.beginTransaction().add(android.R.id.content, this, "SendCommentFragment").commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().show(this).commitAllowingStateLoss();
            if (!isActivitMenu) {
                showKeyboard();
            }
        }
    }

    /**
     * The first callback records the baseline height. Each later callback whose height differs
     * stores the difference in kHeight, and kHeight keeps its last value once the heights match
     * again.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            /** 获取 Window 当前可见区域的尺寸 */
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int mCurrentHeight = r.height();
            if (mWindowHeight == 0) { // 初始高度为 0，需要把当前高度赋值给 mWindowHeight
                mWindowHeight = mCurrentHeight;
            } else {
                if (mWindowHeight != mCurrentHeight) { //  当前高度和原始高度不等，说明窗口高度发生过变化
                    kHeight = mWindowHeight - mCurrentHeight;

                }
            }

        }
    };

    /**
     * Does nothing for a finishing activity or when the mode is already set, so setAttributes is
     * called only on a real change.
     */
    public static void updateSoftInputMethod(Activity activity, int softInputMethod) {
        if (!activity.isFinishing()) {
            WindowManager.LayoutParams windowLayoutParams = activity.getWindow().getAttributes();
            if (windowLayoutParams.softInputMode != softInputMethod) {
                windowLayoutParams.softInputMode = softInputMethod;
                activity.getWindow().setAttributes(windowLayoutParams);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        showProgress(true);
        if (requestCode == PostContent.RST_ADD_IMAGE) {
            // Only the new batch is converted, appended and uploaded, so images already in the
            // strip are not sent to the presenter again.
            List<CommentImageModel> list = transferToCommodel(ChoicePicturesActivity.obtainResult(data));
            this.imageList.addAll(list);
            if (imageList.size() > 0) {
                vDevideline.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
                vDevideline.setVisibility(View.GONE);
            }
            mPresenter.uploadImage(getContext(), list);
            adapter.notifyDataSetChanged();
        } else if (requestCode == PostContent.REQUEST_CHOICE_USER) {
            if (data != null) {
                // The picker result replaces atList instead of extending it, and each member gets
                // an "@nickname " span carrying its id.
                atList = ChoiceUserActivity.getResult(data);
                for (int i = 0; i < atList.size(); i++) {
                    String s = "@" + atList.get(i).getMember_nickname() + " ";
                    String memberUid = atList.get(i).getMember_id();
                    this.etComment.addAtSpan(s, memberUid);
                }
                etComment.setSelection(etComment.getText().toString().length());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
        showProgress(false);

    }

    @Override
    public CommentImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentImageViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(CommentImageViewHolder holder, final int position) {
        holder.update(imageList.get(position));
        // Removing an image also tells the picture panel to unselect the same local path, keeping
        // both selections in step, then it refreshes the strip visibility.
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendMessagePicsFragment photoFragment= (SendMessagePicsFragment) getChildFragmentManager().findFragmentById(R.id.ll_picView);
                if (photoFragment!=null){
                    photoFragment.setExitSeleced(imageList.get(position).getLocalPath());
                }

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
     * Collects only uploaded paths, in imageList order. sendCommentBody has already checked that
     * every image is uploaded.
     */
    private List<String> getImageUploadListString() {
        List<String> list = new ArrayList<>();
        for (CommentImageModel imageModel : imageList) {
            if (imageModel.isUploaded()) {
                list.add(imageModel.getUploadPath());
            }
        }
        return list;
    }

    /**
     * Shared by the adapter, the upload callbacks and sendCommentBody; list order is display
     * order.
     */
    private List<CommentImageModel> imageList = new ArrayList<>();

    /**
     * A null or empty path list yields an empty list, so callers append and upload an empty batch.
     */
    private List<CommentImageModel> transferToCommodel(List<String> list) {
        List<CommentImageModel> result = new ArrayList<>();
        if (!ArrayUtil.isEmpty(list)) {
            for (String s : list) {
                result.add(new CommentImageModel(s));
            }
        }
        return result;
    }

    @Override
    public void uploadImageProgress(int progress, CommentImageModel imageModel) {
        // Entries are found by indexOf, so a model no longer in imageList (for example one removed
        // meanwhile) is ignored.
        int index = imageList.indexOf(imageModel);
        if (index >= 0) {
            // An image counts as not uploaded while in progress, and its tip shows the percentage,
            // e.g. 40 becomes "40%".
            imageList.get(index).setUploaded(false);
            imageList.get(index).setTips(progress + "%");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void uploadImageEnd(boolean success, String path, CommentImageModel imageModel) {
        int index = imageList.indexOf(imageModel);
        if (index >= 0) {
            // The success flag decides whether sendCommentBody accepts this image, and the tip is
            // replaced by the returned path.
            imageList.get(index).setUploaded(success);
            imageList.get(index).setTips(path);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showProgress(boolean show) {
    }

    @Override
    public void selectPic(List<CommentImageModel> list) {
        // Mirrors the picker branch of onActivityResult for images chosen in the inline panel:
        // append, update visibility, upload only this batch.
        imageList.addAll(list);
        if (imageList.size() > 0) {
            vDevideline.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            vDevideline.setVisibility(View.GONE);
        }
        mPresenter.uploadImage(getContext(), list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void exitSelectPic(CommentImageModel imageModel) {
        // Removes only the first entry whose local path matches, then stops.
        for (int i=0;i<imageList.size();i++){
            if (imageList.get(i).getLocalPath().equals(imageModel.getLocalPath())){
                imageList.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }

        }

    }

    static {
        // Builds the static join point once when the class loads, before any sendComment call can
        // need it.
        initJoinPoints();
    }

    /**
     * Describes the method-execution join point of sendComment in this class for the Factory used
     * by sendComment.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SendCommentFragment.java", SendCommentFragment.class);
        sendCommentJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "sendComment", "cn.zenribex.clzg.ui.forum.SendCommentFragment", "", "", "", "void"), 450);
    }
}
