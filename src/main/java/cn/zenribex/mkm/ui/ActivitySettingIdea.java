/*
 * Feedback screen: it loads a grid of feedback types through AppIdeaPresenter, lets the user pick
 * one, write text and attach up to nine images, then submits all three through the presenter.
 * Images picked in the gallery come back in onActivityResult, are appended to imageList and
 * uploaded at once through a BaseCommentPresenter, whose progress and end callbacks update the
 * matching entries in place. imageList is the one source for the horizontal image strip, because
 * this activity itself renders the strip as the HalfFuncAdapter's DataRender. On submit the
 * images' upload paths are joined by commas, and the presenter's reply goes to getPostReport,
 * which closes the screen, or to getPostReportError.
 */
package cn.zenribex.mkm.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.adapter.AppideaAdapter;
import cn.zenribex.clzg.adapter.HalfFuncAdapter;
import cn.zenribex.clzg.adapter.holder.CommentImageViewHolder;
import cn.zenribex.clzg.model.AppIdeaModel;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.presenter.BaseCommentPresenter;
import cn.zenribex.clzg.presenter.forum.AppIdeaContract;
import cn.zenribex.clzg.presenter.forum.AppIdeaPresenter;
import cn.zenribex.clzg.presenter.forum.PostDetailContract;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.PermissionUtils;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DisplayUtils;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.mkm.R;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 反馈意见
 */

public class ActivitySettingIdea extends BaseActivity
        implements AppIdeaContract.IPostReport, HalfFuncAdapter.DataRender<CommentImageViewHolder>, PostDetailContract.ISendCommentView {

    private AppIdeaPresenter mPresenter;
    private WrapperRecyclerView reportTypeList;
    /**
     * Read from the "reportPostID" extra in initView; TYPE is read the same way from "reportType"
     * and stays 0 when that extra is absent.
     */
    private String ID;
    private EditText etReportText;
    private TextView tvReportDetail;
    private TextView tvOk;
    private int TYPE = 0;
    private ImageView chooseImage;
    /**
     * Grid adapter of feedback types; the submit handler reads a null from its getModel() as no
     * type chosen yet.
     */
    private AppideaAdapter mAdapter;
    private LoadingDialog mLoadingDialog;
    RxPermissions rxPermissions;

    /**
     * 图片
     */
    private RecyclerView recyclerView;
    private HalfFuncAdapter<CommentImageViewHolder> adapter;
    /**
     * Attached images in display order; the image strip (through getItemCount and
     * onBindViewHolder) and the comma-joined submit string both read it, and upload callbacks find
     * entries in it by equality.
     */
    private List<CommentImageModel> imageList = new ArrayList<>();
    /**
     * Request code handed to the picker in startGalleryActivity and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_GALLERY_CODE = 0x102;

    /**
     * Created on the first picker result and reused afterwards; only its uploadImage is called, so
     * its sendComment is left empty.
     */
    private BaseCommentPresenter mPresenters;
    /**
     * Builds the launch intent; the two extra keys must match the ones initView reads back,
     * "reportPostID" and "reportType".
     */
    public static Intent newIntent(Context context, String reportPostId, int type) {
        Intent intent = new Intent(context, ActivitySettingIdea.class);
        intent.putExtra("reportPostID", reportPostId);
        intent.putExtra("reportType", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_idea);
        // The presenter must exist before initView runs, because initView asks it for the feedback
        // types straight away.
        mPresenter = new AppIdeaPresenter(this);
        initView();
        // Assigned after initView, which is enough because only the image button's click handler
        // reads it, and that runs after onCreate returns.
        rxPermissions = new RxPermissions(this);
    }

    @Override
    protected void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mAdapter = new AppideaAdapter(this, null);
        ID = getIntent().getStringExtra("reportPostID");
        TYPE = getIntent().getIntExtra("reportType", 0);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        chooseImage = (ImageView) findViewById(R.id.btn_choose_image);
        tvReportDetail = (TextView) findViewById(R.id.tv_report_detail);
        etReportText = (EditText) findViewById(R.id.et_report_detail);
        reportTypeList = (WrapperRecyclerView) findViewById(R.id.rv_report_type);
        // Three feedback types per row, spaced 8 dp apart after conversion to pixels.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        reportTypeList.setLayoutManager(layoutManager);
        reportTypeList.addItemDecoration(new DividerItemDecoration(DisplayUtils.dip2px(this, 8.0F)));
        reportTypeList.setHasFixedSize(true);
        reportTypeList.setAdapter(mAdapter);
        // The loaded types arrive in showList, which fills mAdapter.
        mPresenter.getReportType("1", "10", "1");
        // Submit checks, in order, that a type is chosen and that the text is non-empty, and stops
        // with a toast at the first check that fails.
        tvOk.setOnClickListener(v -> {
            if (mAdapter.getModel() == null) {
                ToastUtils.showShortToast(ActivitySettingIdea.this, "你还没有选择意见类型");
            } else if (TextUtils.isEmpty(etReportText.getText())) {
                ToastUtils.showShortToast(ActivitySettingIdea.this, "你还没有填写反馈内容");
            } else {
                CountlyConstants.recordEvent("clzg_suggestion_submit_click", CountlyConstants.getDummyMap(), 1);
                // Joins upload paths with commas and no trailing comma: paths a, b, c give
                // "a,b,c", a single path gives just that path, and no images give an empty string.
                String imgs = "";
                if (imageList.size() > 0) {
                    for (int i = 0; i < imageList.size(); i++) {
                        if (i < imageList.size() - 1) {
                            imgs = imgs + imageList.get(i).getUploadPath() + ",";
                        } else {
                            imgs = imgs + imageList.get(i).getUploadPath();
                        }
                    }
                }
                // The reply comes back through getPostReport on success or through
                // getPostReportError.
                mPresenter.postReport(mAdapter.getModel().getId(), etReportText.getText().toString(),imgs);
            }
        });
        etReportText.addTextChangedListener(new TextWatcher() {
            int mCount = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the length only below 140: at 139 characters it reads
                // "139/140", while from 140 on each edit shows a toast and the counter keeps its
                // last value. This listener does not shorten the text.
                mCount = etReportText.getText().toString().length();
                if (mCount < 140) {
                    tvReportDetail.setText(mCount + "/140");
                } else {
                    ToastUtils.showShortToast(ActivitySettingIdea.this, "不能超过140长度");
                }
            }
        });
        chooseImage.setOnClickListener(v -> {
            CountlyConstants.recordEvent("clzg_suggestion_picture_click", CountlyConstants.getDummyMap(), 1);
            int size = imageList.size();
            int m = 5;
            try {
                m = Integer.parseInt(ShareClzgPreferences.getUserConfig().getCommentPicNum());
            } catch (Exception e) {
            }
            // A fixed limit of nine images is checked here; startGalleryActivity offers only the
            // remaining slots.
            if (size >= 9) {
                ToastUtils.showErrorToast(this, "您已经选择了九张图片，请先删除部分图片");
                return;
            }
            // The picker opens at once only when all three permissions are already held; otherwise
            // an explanation dialog comes first, and its OK button requests them.
            if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && rxPermissions.isGranted(Manifest.permission.CAMERA)
                    && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                startGalleryActivity();

            } else {
                MessageDialog.show(this,
                        R.string.permisson_dialog_title_normal,
                        R.string.permission_posting_collection,
                        R.string.dialog_continue).
                        setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(final BaseDialog baseDialog, View v) {
                                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE).
                                        subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean aBoolean) throws Exception {
                                                // RxPermissions emits true here only when all three
                                                // requested permissions were granted; any refusal
                                                // shows the permission hint dialog instead.
                                                if (aBoolean) {
                                                    startGalleryActivity();
                                                } else {
                                                    PermissionUtils.showPermissionDialog(ActivitySettingIdea.this, R.string.permission_add_image_t, R.string.permission_add_image_c);
                                                }
                                            }
                                        });

                                return false;
                            }
                        });
            }
        });
        // The activity is the adapter's DataRender, so the strip's rows come from imageList
        // through getItemCount, onCreateViewHolder and onBindViewHolder below.
        adapter = new HalfFuncAdapter(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclv_image_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recorded on every destroy, including the one that follows finish() after a successful
        // submit.
        CountlyConstants.recordEvent("clzg_suggestion_back_click", CountlyConstants.getBaseMap(), 1);
    }

    @Override
    public void showProgress(boolean showProgress) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getApplicationContext());
        }
    }

    @Override
    public void showList(List<AppIdeaModel> modelList) {
        // Callback for getReportType; replaces the grid adapter's data with the loaded types.
        mAdapter.setData(modelList);
    }


    @Override
    public void getPostReport(String message) {
        ToastUtils.showLongToast(this, message);
        // Closes the screen after a successful submit, so the entered text and images are dropped.
        finish();
    }

    @Override
    public void getPostReportError(String error) {
        ToastUtils.showToast(this, error);
    }

    @Override
    public CommentImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentImageViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(CommentImageViewHolder viewHolder, int position) {
        viewHolder.update(imageList.get(position));
        // position is captured at bind time and the close handler removes that index;
        // notifyDataSetChanged then rebinds every row, so each handler gets its new index.
        // Removing the last image hides the strip.
        viewHolder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageList.remove(position);
                adapter.notifyDataSetChanged();
                if (imageList.size()>0){
                    recyclerView.setVisibility(View.VISIBLE);
                }else {
                    recyclerView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Wraps each path in a CommentImageModel, keeping input order; returns an empty list when
     * ArrayUtil.isEmpty reports the input empty.
     */
    private List<CommentImageModel> transferToCommodel(List<String> list) {
        List<CommentImageModel> imageModels = new ArrayList<>();
        if (!ArrayUtil.isEmpty(list)) {
            for (String s : list) {
                imageModels.add(new CommentImageModel(s));
            }
        }
        return imageModels;
    }

    @Override
    public int getItemCount() {
        // Row count for the image strip, taken straight from imageList.
        return imageList.size();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        showProgress(true);
        final int REQUEST_CODE = 74;
        // Each selected LocalMedia's path becomes a model appended after the images already
        // attached; for example, two attached plus three picked gives five rows.
        if (requestCode == REQUEST_GALLERY_CODE) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<CommentImageModel> list = new ArrayList<>();

            for (int i = 0; i < selectList.size(); i++) {
                list.add(new CommentImageModel(selectList.get(i).getPath()));
            }
            imageList.addAll(list);
            if (imageList.size()>0){
                recyclerView.setVisibility(View.VISIBLE);
            }else {
                recyclerView.setVisibility(View.GONE);
            }

            if (mPresenters == null) {
                mPresenters = new BaseCommentPresenter(this) {
                    @Override
                    public void sendComment(long postId, long replyCommentId, List<String> imageList,
                                            String content, long replyCid, String replyName) {
                    }
                };
            }
            // Only the newly picked models are uploaded, so images attached earlier are not sent
            // again; progress and completion come back through uploadImageProgress and
            // uploadImageEnd.
            mPresenters.uploadImage(this, list);
            adapter.notifyDataSetChanged();
        } else if (requestCode != REQUEST_CODE) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        showProgress(false);
    }

    /**
     * Opens the picker for up to nine images in total, counting those already attached. The result is delivered to onActivityResult under
     * REQUEST_GALLERY_CODE.
     */
    final void startGalleryActivity() {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.AppTheme_Selector_Picture)//主题样式配置
                .maxSelectNum(9 - imageList.size())// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5F)// 列表图片缩放比例
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩 true or false
                .hideBottomControls(false)// 是否显示 uCrop 工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(false)//同步true或异步false 压缩 默认同步
                .enablePreviewAudio(false) // 是否可播放音频
                .previewVideo(false)// 是否可预览视频
                .forResult(REQUEST_GALLERY_CODE);//结果回调onActivityResult code
    }

    @Override
    public void uploadImageProgress(int progress, CommentImageModel model) {
        // indexOf matches by equals, so the callback's model must equal an entry of imageList. If
        // that image was removed in the meantime, the index is -1 and the update is dropped.
        // Progress 40 sets the tip to "40%" and marks the image not uploaded.
        int position = imageList.indexOf(model);
        if (position >= 0) {
            imageList.get(position).setUploaded(false);
            imageList.get(position).setTips(progress + "%");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void uploadImageEnd(boolean isSuccess, String errmsg, CommentImageModel model) {
        int position = imageList.indexOf(model);
        if (position >= 0) {
            // Sets the uploaded flag from isSuccess and replaces the progress tip with errmsg, on
            // success and on failure alike.
            imageList.get(position).setUploaded(isSuccess);
            imageList.get(position).setTips(errmsg);
            adapter.notifyDataSetChanged();
        }
    }

}
