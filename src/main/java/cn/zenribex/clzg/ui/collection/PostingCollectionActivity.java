/*
 * Screen for creating a collection: the user sets a cover, enters a title of at most 50
 * characters, toggles the public status and imports related articles into a reorderable list. For
 * the cover, takePhoto opens EditCoverActivity, and onActivityResult hands its result to
 * cropPhoto, which previews the image and asks the presenter to upload it. uploadImageEnd then
 * stores the server URL that publishCollection requires. Publishing sends the title, cover URL,
 * the related list as JSON and the status to the presenter, and showSuccess either returns a
 * result or opens the detail page, depending on the launch mode. Drag reordering runs through
 * ItemTouchHelper and the CallbackItemTouch methods.
 */
package cn.zenribex.clzg.ui.collection;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PostingCollectionListAdapter;
import cn.zenribex.clzg.databinding.ActivityPostCollectionBinding;
import cn.zenribex.clzg.model.CollectionDetails;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.RelatedCollection;
import cn.zenribex.clzg.presenter.collection.PostCollectionContract;
import cn.zenribex.clzg.presenter.collection.PostCollectionPresenter;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.utils.TCUtils;
import cn.zenribex.clzg.ui.forum.EditCoverActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.SingleClick;
import cn.zenribex.clzg.widget.CustomDecoration;
import cn.zenribex.clzg.widget.GeneralDialogUtils;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.MyItemTouchHelperCallback;
import cn.zenribex.common.widget.interfaces.CallbackItemTouch;
import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.blankj.utilcode.util.BarUtils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialog.v3.MessageDialog;
import com.luck.picture.lib.permissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 发起合集
 * **/
public class PostingCollectionActivity extends BaseActivity implements
        View.OnClickListener,
        PostCollectionContract.IPostCollectionView,
        CallbackItemTouch,
        PostingCollectionListAdapter.OnCollectionItemListener {


    private static final String TAG = PostingCollectionActivity.class.getName();
    private static final int CROP_CHOOSE = 10;
    /**
     * Request code for EditCoverActivity; a successful result is passed to cropPhoto.
     */
    private static final int CAPTURE_IMAGE_CAMERA = 100;
    private static final String CARD_DATA = "card_data";
    /**
     * Request code treated in onActivityResult as a picked image whose data Uri must resolve to a
     * file path before cropPhoto runs.
     */
    private static final int IMAGE_STORE = 200;

    private LoadingDialog mProgressDialog;
    private PostCollectionContract.IPostCollectionPresenter presenter;
    /**
     * Launch mode read from the "data" extra, defaulting to 0. showSuccess returns a result to the
     * caller for 0, opens the collection detail page for 1, and finishes for neither of them for
     * any other value.
     */
    private int mode;
    private ActivityPostCollectionBinding mBinding;
    private ArrayList<RelatedCollection> dataList;
    private PostingCollectionListAdapter relationAdapter;

    /**
     * Package-private so that PermissionRequestClickListener can request permissions through it;
     * it is created at the end of initView, so it is null before then.
     */
    RxPermissions rxPermissions;

    /**
     * Local path of the most recent cropped cover. takePhoto reopens the editor with it, and
     * cropPhoto uploads it.
     */
    private String cover_path = "";
    /**
     * Server URL of the uploaded cover, set only by uploadImageEnd; publishCollection refuses to
     * publish while it is empty, so publishing needs a finished upload.
     */
    private String cover_url = "";
    private boolean mUploadingCover = false;
    private MyItemTouchHelperCallback callback;
    private ItemTouchHelper touchHelper;
    private int maxTitleLength = 50;

    /**
     * The int becomes the mode field; 0 and 1 are the values that showSuccess acts on.
     */
    public static Intent newIntent(Context context, int data) {
        Intent intent = new Intent(context, PostingCollectionActivity.class);
        intent.putExtra("data", data);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_post_collection);
        initData();
        initView();
    }

    private void initData() {
        // Missing extra falls back to 0, the return-a-result mode.
        mode = getIntent().getIntExtra("data", 0);
        presenter = new PostCollectionPresenter(this, this);
    }


    @Override
    protected void initView() {
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The toolbar is padded by the status bar height because the next line makes the status
        // bar translucent, and otherwise the toolbar content would draw underneath it.
        mBinding.toolbar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        StateAppBar.translucentStatusBar(this, true);
        mBinding.anchorBtnCancel.setOnClickListener(this);
        mBinding.anchorPicTips.setOnClickListener(this);
        mBinding.anchorBtnStatus.setOnClickListener(this);
        mBinding.anchorBtnTips.setOnClickListener(this);
        mBinding.sbImport.setOnClickListener(this);
        mBinding.anchorBtnPublish.setOnClickListener(this);
        // Starts checked, and publishCollection sends a checked switch as status 1.
        mBinding.anchorBtnStatus.setChecked(true, false);
        mBinding.ivBack.setOnClickListener(this);
        mBinding.llAddPic.setOnClickListener(this);
        mBinding.sbImportArticle.setOnClickListener(this);
        mBinding.anchorPicTips.setOnClickListener(this);

        // Converts a 20dp divider size to pixels with rounding, for example density 3.0 gives
        // 60.5, which truncates to 60.
        mBinding.rvRelationList.addItemDecoration(new CustomDecoration(this, 1,
                R.drawable.divider_collection_details, (int) (this.getResources().getDisplayMetrics().density * 20 + 0.5f)));
        mBinding.rvRelationList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        dataList = new ArrayList<>();
        relationAdapter = new PostingCollectionListAdapter(this, dataList);
        mBinding.rvRelationList.setAdapter(relationAdapter);

        // Moving is enabled here, and the adapter can later switch it through canMove.
        callback = new MyItemTouchHelperCallback(this);
        callback.setCanMove(true);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mBinding.rvRelationList);
        // Lets the adapter call back into startMove, canMove and deleteItem.
        relationAdapter.setOnPostContentListener(this);

        mBinding.anchorTvTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clips input beyond the limit instead of rejecting it, for example a pasted
                // 53-character title loses its last 3 characters. The delete fires this watcher
                // again, but the length is then exactly 50, so it does not repeat.
                if (editable.length() > maxTitleLength) {
                    editable.delete(maxTitleLength, editable.length());
                    ToastUtils.showShortToast(PostingCollectionActivity.this, "标题只允许" + maxTitleLength + "个字");
                }
            }
        });

        rxPermissions = new RxPermissions(this);
    }

    /**
     * Shows five highlight pages in order: cover, title, status row, import button and publish
     * button. The label plus a show count of 1 makes the guide appear once.
     */
    public void initUserGuide() {
        NewbieGuide.with(this).setLabel("guide1").setShowCounts(1)//设置引导页的名字和引导页显示次数。
                .addGuidePage(GuidePage.newInstance().addHighLight(mBinding.anchorBtnCover).setLayoutRes(R.layout.view_posting_collection_guide1))
                .addGuidePage(GuidePage.newInstance().addHighLight(mBinding.anchorTvTitle).setLayoutRes(R.layout.view_posting_collection_guide2))
                .addGuidePage(GuidePage.newInstance().addHighLight(mBinding.rlStatus).setLayoutRes(R.layout.view_posting_collection_guide3))
                .addGuidePage(GuidePage.newInstance().addHighLight(mBinding.sbImport).setLayoutRes(R.layout.view_posting_collection_guide4))
                .addGuidePage(GuidePage.newInstance().addHighLight(mBinding.anchorBtnPublish).setLayoutRes(R.layout.view_posting_collection_guide5))
                .show();//直到执行show()方法，引导页才开始显示。
    }

    @SingleClick
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.anchor_btn_cancel:
                //取消
                finish();
                break;

            case R.id.ll_add_pic:
            case R.id.anchor_pic_tips:
                // The editor opens directly only when all three permissions are already held;
                // otherwise an explanation dialog comes first, and its OK button starts the
                // request chain that ends in PermissionResultConsumer.
                if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        rxPermissions.isGranted(Manifest.permission.CAMERA) &&
                        rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    takePhoto();
                } else {
                    MessageDialog.show(this, R.string.permisson_dialog_title_normal, R.string.permission_posting_collection, R.string.dialog_continue)
                            .setOnOkButtonClickListener(new PermissionRequestClickListener(this));
                }

                break;

            case R.id.anchor_btn_status:
                // The switch state is read before it is toggled, so the label visibilities follow
                // the new state. For example, checked true becomes false and shows tvPrivate while
                // hiding tvOpen.
                boolean checked = mBinding.anchorBtnStatus.getChecked();
                mBinding.anchorBtnStatus.setChecked(!checked, true);
                mBinding.tvPrivate.setVisibility(checked?View.VISIBLE:View.GONE);
                mBinding.tvOpen.setVisibility(checked?View.GONE:View.VISIBLE);
                break;

            case R.id.anchor_btn_tips:
                CountlyConstants.recordEvent("clzg_gather_add_help_click", CountlyConstants.getBaseMap(), 1);
                GeneralDialogUtils.showCollectionTipDialog(this);
                break;

            case R.id.sb_import:
            case R.id.sb_import_article:
                // The current list is passed so the picker can start from the existing selection;
                // the picked list comes back under request code 85.
                Intent intent = ChoiceArticleActivity.newIntent(this, relationAdapter.getData());
                startActivityForResult(new Intent(intent), 85);
                break;

            case R.id.anchor_btn_publish:
                CountlyConstants.recordEvent("clzg_gather_add_submit_click", CountlyConstants.getBaseMap(), 1);
                publishCollection();
                break;

            case R.id.iv_back:
                CountlyConstants.recordEvent("clzg_gather_add_back_click", CountlyConstants.getBaseMap(), 1);
                finish();
                break;
        }
    }

    private void publishCollection() {
        // The trimmed text is used only for the emptiness check, so a whitespace-only title is
        // rejected.
        String title = mBinding.anchorTvTitle.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            Toast.makeText(getApplicationContext(), "请输入合集标题", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(cover_url)) {
            Toast.makeText(getApplicationContext(), "请选择合集封面", Toast.LENGTH_SHORT).show();
            return;
        }

        // Checked maps to 1 and unchecked maps to 0.
        int status = mBinding.anchorBtnStatus.getChecked() ? 1 : 0;

        Map<String, Object> param = new HashMap<>(0);
        param.put("title", mBinding.anchorTvTitle.getText().toString());
        param.put("cover", cover_url);
        // The related articles are sent in their current adapter order, which reflects any drag
        // reordering.
        param.put("related", new Gson().toJson(relationAdapter.getData()));
        param.put("status", status);
        presenter.publishCollection(param);
    }

    final void takePhoto() {
        Uri uri = null;
        // If the stored cover is an existing file it is passed as a file Uri, otherwise the string
        // is parsed as a Uri. An empty path passes null, so the editor opens with no image.
        if (!TextUtils.isEmpty(cover_path)) {
            File file = new File(cover_path);
            if (file.exists()) {
                uri = Uri.fromFile(file);
            } else {
                uri = Uri.parse(cover_path);
            }
        }

        // The result comes back to onActivityResult under CAPTURE_IMAGE_CAMERA.
        startActivityForResult(EditCoverActivity.newIntent(this, uri), CAPTURE_IMAGE_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                break;
            case 2:
                for (int results : grantResults) {
                    if (PackageManager.PERMISSION_GRANTED != results) {
                        return;
                    }
                }
                break;
            case 3:
                // Only the first grant result is checked for this request code; on a grant the
                // editor opens.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                }
                break;
        }
    }

    public void cropPhoto(Intent data) {
        // When no Uri is returned, cover_path keeps its earlier value, and that value is what gets
        // uploaded below.
        Uri cropImageUri = EditCoverActivity.getResult(data);
        if (cropImageUri != null) {
            cover_path = cropImageUri.getPath();
        }
        mBinding.anchorBtnCover.setVisibility(View.VISIBLE);
        ImageLoader.loadNotCacheImage(cropImageUri,mBinding.anchorBtnCover);
        // The upload runs in the presenter, which reports back through uploadImageEnd.
        presenter.uploadImage(cover_path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled picker or editor, leaves the screen
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 85:
                // Replaces the whole list with the picker's selection rather than appending to it.
                ArrayList<RelatedCollection> result = ChoiceArticleActivity.getResult(data);
                relationAdapter.setData(result);
                // An empty list shows the large import button, and a non-empty list shows the
                // smaller import-article button instead.
                mBinding.sbImport.setVisibility(ArrayUtil.isAdapterEmpty(relationAdapter) ? View.VISIBLE : View.GONE);
                mBinding.sbImportArticle.setVisibility(ArrayUtil.isAdapterEmpty(relationAdapter) ? View.GONE : View.VISIBLE);
                break;

            case IMAGE_STORE:
                String path = TCUtils.getPath(this, data.getData());
                if (path != null) {// 有些时候path是空,等你书写完log可以看看
                    Log.d(TAG, "cropPhoto->path:" + path);
                    File file = new File(path);
                    cropPhoto(data);
                    mBinding.anchorPicTips.setVisibility(View.VISIBLE);
                }
                break;

            case CAPTURE_IMAGE_CAMERA:
                // Reveals the cover tip view, whose click reopens the editor, after a cover has
                // been set.
                cropPhoto(data);
                mBinding.anchorPicTips.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void uploadImageEnd(boolean isSuccess, String imageurl) {
        // The URL is stored whatever isSuccess says.
        cover_url = imageurl;
        mUploadingCover = true;

        // UI changes are posted to the main thread, so this callback can arrive from any thread.
        // Hiding llAddPic removes the empty-cover placeholder.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(false);
                mBinding.llAddPic.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void uploadImageProgress(int current, CommentImageModel model) {

    }

    @Override
    public void showSuccess(CollectionDetails data, String message) {
        // Re-enables the publish button, since showProgress disables it while a request runs.
        mBinding.anchorBtnPublish.setEnabled(true);
        // In mode 0 the caller receives a MainPostModel built from the created collection under
        // the "data" extra.
        if (mode == 0) {
            MainPostModel data1 = new MainPostModel();
            data1.setOpen_type_id(data.getOpenTypeId());

            data1.setOpen_type_var(data.getOpenTypeVar());
            data1.setSubject(data.getTitle());
            data1.setId(data.getGatherId());
            Intent intent = new Intent();
            intent.putExtra("data", data1);

            setResult(RESULT_OK, intent);
            finish();

        } else if (mode == 1) {
            startActivity(CollectionDetailActivity.newIntent(this, data.getGatherId()));
            finish();
        }
        // Both refresh events are posted in every mode; the post-list refresh is delayed by 300
        // ms.
        LiveEventBus.get().with("onGatherRefresh", Integer.class).postValue(1);
        LiveEventBus.get().with("onMinePostRefresh", Integer.class).postValueDelay(1, 300);
    }


    @Override
    public void showProgress(boolean isShow) {
        if (isShow) {
            // The dialog is created lazily on the first show and reused afterwards, so hiding it
            // before any show does nothing.
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(this);
                mProgressDialog.setMessage("请稍候...");
            }
            mProgressDialog.show();

        } else {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
        // Keeps the publish button disabled while the progress dialog is shown, which blocks
        // repeated submissions.
        mBinding.anchorBtnPublish.setEnabled(!isShow);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Holder being dragged, kept between the drag and idle callbacks so its highlight can be
     * cleared later.
     */
    PostingCollectionListAdapter.UserViewHolder itemholder;

    @Override
    public void itemTouchOnMove(int oldPosition, int newPosition) {
        //直接调用adapter的刷新接口，详见adapter的move方法
        relationAdapter.move(oldPosition, newPosition);
        // The adapter move updates the data order at once, and a full refresh 400 ms later redraws
        // the rows after the drag animation.
        getWindow().getDecorView().postDelayed(() -> relationAdapter.notifyDataSetChanged(), 400);

    }

    @Override
    public void itemTouchOnMoveState(int position, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) { //拖拽
            // The holder can be null if the row is not laid out, in which case no highlight is
            // applied.
            itemholder = (PostingCollectionListAdapter.UserViewHolder) mBinding.rvRelationList.findViewHolderForAdapterPosition(position);

            if (itemholder != null) {
                itemholder.constraintLayout.setBackgroundColor(getResources().getColor(R.color.colorText_hint));
            }

        } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && itemholder != null) {
            // On idle the remembered row is reset to white after 800 ms; without a prior drag
            // holder nothing happens.
            getWindow().getDecorView().postDelayed(() -> itemholder.constraintLayout.setBackgroundColor(getResources().getColor(R.color.cp_white)), 800);

        }
    }

    @Override
    public void startMove(RecyclerView.ViewHolder holder) {
        // Lets the adapter start a drag from its own touch handle instead of a long press.
        touchHelper.startDrag(holder);
    }

    @Override
    public void deleteItem(int pos) {

    }

    @Override
    public void canMove(boolean canMove) {
        // The adapter toggles whether the touch callback allows moving rows.
        callback.setCanMove(canMove);
    }
}
