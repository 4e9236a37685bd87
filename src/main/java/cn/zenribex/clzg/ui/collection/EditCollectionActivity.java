/*
 * Edits an existing collection: it loads the collection's details by the id passed in the Intent,
 * shows the title, cover, public/private switch and the list of related items, and saves the
 * edited values back through the presenter. The presenter calls back into this activity through
 * showDetail, uploadImageEnd, showSuccess, showProgress and showEditError. A new cover comes back
 * from EditCoverActivity, is uploaded, and the returned URL is kept in cover_url. Related items
 * can be reordered by dragging, deleted through the presenter, or replaced through
 * ChoiceArticleActivity. Publishing needs a non-empty title and cover_url, numbers the items in
 * their on-screen order and sends all fields in one map.
 */
package cn.zenribex.clzg.ui.collection;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PostingCollectionListAdapter;
import cn.zenribex.clzg.databinding.ActivityEditCollectionBinding;
import cn.zenribex.clzg.model.CollectionDetails;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.RelatedCollection;
import cn.zenribex.clzg.presenter.collection.EditCollectionPresenter;
import cn.zenribex.clzg.presenter.collection.PostCollectionContract;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.utils.TCUtils;
import cn.zenribex.clzg.ui.forum.EditCoverActivity;
import cn.zenribex.clzg.utils.PermissionUtils;
import cn.zenribex.clzg.utils.SingleClick;
import cn.zenribex.clzg.widget.CustomDecoration;
import cn.zenribex.clzg.widget.GeneralDialogUtils;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DividerItemDecoration;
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
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for both the post and edit collection contracts, as the drag callback for the
 * list's ItemTouchHelper, and as the item listener of the related-items adapter.
 */
public class EditCollectionActivity extends BaseActivity implements View.OnClickListener, PostCollectionContract.IPostCollectionView, CallbackItemTouch, PostingCollectionListAdapter.OnCollectionItemListener, PostCollectionContract.IEditCollectionView {

    private ActivityEditCollectionBinding mBinding;

    /**
     * cover_path is the local path of the last cropped cover and is reopened in the cover editor
     * by takePhoto; cover_url is the remote cover URL, set by showDetail or by an upload, and
     * publishCollection refuses to save while it is empty.
     */
    private String cover_path = "", cover_url = "";
    private boolean mUploadingCover = false;

    private static final String TAG = EditCollectionActivity.class.getName();

    private static final int CROP_CHOOSE = 10;
    private static final String CARD_DATA = "card_data";
    private LoadingDialog mProgressDialog;
    private ItemTouchHelper touchHelper;
    private PostingCollectionListAdapter relationAdapter;
    private ArrayList<RelatedCollection> dataList;
    private MyItemTouchHelperCallback callback;
    /**
     * Holds the row being dragged so the highlight set when a drag starts can be cleared again
     * when the drag goes idle.
     */
    PostingCollectionListAdapter.UserViewHolder itemholder;
    private PostCollectionContract.IEditCollectionPresenter presenter;
    /**
     * Request codes for startActivityForResult; onActivityResult sends both to cropPhoto, and the
     * import screen uses the literal 85.
     */
    private static final int CAPTURE_IMAGE_CAMERA = 100;
    private static final int IMAGE_STORE = 200;
    RxPermissions rxPermissions;
    /**
     * Read from the "data" extra in initData and used for both getDetail and editCollection.
     */
    private long collectionId;
    private CollectionDetails mCollectionDetails;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 3 acts on its result, calling takePhoto when the first permission in
        // the result was granted.
        switch (requestCode) {
            case 1:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                }
                break;
            case 2:
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                break;
            case 3:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                }
                break;
            default:
        }
    }

    /**
     * The id goes in as a long extra and initData reads it back with getSerializableExtra and a
     * cast to long, so this screen must be started with an Intent that carries the extra, as built
     * here.
     */
    public static Intent newIntent(Context context, long collectionId) {

        Intent intent = new Intent(context, EditCollectionActivity.class);
        intent.putExtra("data", collectionId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_collection);
        // getDetail runs before initView creates relationAdapter, and showDetail writes into that
        // adapter, so the detail reply has to arrive after onCreate has finished.
        initData();
        initView();
    }

    private void initData() {
        presenter = new EditCollectionPresenter(this, this);
        collectionId = (long) getIntent().getSerializableExtra("data");
        presenter.getDetail(collectionId);
    }

    @Override
    protected void initView() {
        rxPermissions = new RxPermissions(this);
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The status bar is made translucent on the next line and the content draws under it, so
        // the toolbar is pushed down by the status bar height.
        mBinding.toolbar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        StateAppBar.translucentStatusBar(this, true);
        mBinding.anchorBtnCancel.setOnClickListener(this);
        mBinding.anchorPicTips.setOnClickListener(this);
        mBinding.anchorBtnStatus.setOnClickListener(this);
        mBinding.anchorBtnTips.setOnClickListener(this);
        mBinding.sbImport.setOnClickListener(this);
        mBinding.anchorBtnPublish.setOnClickListener(this);
        mBinding.ivBack.setOnClickListener(this);
        DividerItemDecoration dividerItem = new DividerItemDecoration(2.0f, getResources().getColor(R.color.colorGray_startlive_bg));
        dividerItem.showLastDivider(true);
        // The divider inset is 20 dp converted to pixels and rounded: at density 3.0 this is 60.5,
        // which truncates to 60 px.
        mBinding.rvRelationList.addItemDecoration(new CustomDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.divider_collection_details, (int) (getResources().getDisplayMetrics().density * 20 + 0.5f)));
        mBinding.rvRelationList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        dataList = new ArrayList<>();
        // The adapter starts empty; showDetail and the import result later fill it through
        // setData.
        relationAdapter = new PostingCollectionListAdapter(this, dataList);
        mBinding.rvRelationList.setAdapter(relationAdapter);
        // The callback reports drags back to this activity through itemTouchOnMove and
        // itemTouchOnMoveState; canMove switches dragging on or off later.
        callback = new MyItemTouchHelperCallback(this);
        callback.setCanMove(true);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mBinding.rvRelationList);
        relationAdapter.setOnPostContentListener(this);
    }

    /**
     * Shows a two-page guide that highlights the first row, at most once under the label
     * "grid_view_guide". It waits 1000 ms so the first row has been laid out, and it does nothing
     * when the list is empty.
     */
    private void initUserGuide() {
        if (!ArrayUtil.isAdapterEmpty(relationAdapter)) {
            mBinding.rvRelationList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NewbieGuide.with(EditCollectionActivity.this).setLabel("grid_view_guide").setShowCounts(1)
                            .addGuidePage(
                                    GuidePage.newInstance()
                                            .addHighLight(mBinding.rvRelationList.getLayoutManager().findViewByPosition(0))
                                            .setLayoutRes(R.layout.view_posting_collection_guide6)
                            )
                            .addGuidePage(
                                    GuidePage.newInstance()
                                            .addHighLight(mBinding.rvRelationList.getLayoutManager().findViewByPosition(0))
                                            .setLayoutRes(R.layout.view_posting_collection_guide7)
                            )
                            .show();
                }
            }, 1000);
        }
    }


    @Override
    @SingleClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.anchor_btn_cancel:
                finish();
                break;
            case R.id.anchor_pic_tips:
                // If any of the three permissions is missing, an explanation dialog is shown first
                // and the request runs only after its OK button. takePhoto runs when every
                // permission is granted; otherwise a dialog explaining the permissions is shown.
                if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) || !rxPermissions.isGranted(Manifest.permission.CAMERA) || !rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    MessageDialog.show(this, R.string.permisson_dialog_title_normal, R.string.permission_posting_collection, R.string.dialog_continue).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        takePhoto();
                                    } else {
                                        PermissionUtils.showPermissionDialog(EditCollectionActivity.this, R.string.permission_add_image_t, R.string.permission_add_image_c);
                                    }
                                }
                            });
                            return false;
                        }
                    });
                } else {
                    takePhoto();
                }
                break;
            case R.id.anchor_btn_status:
                // The labels are chosen from the value before the toggle: if the switch was
                // checked it becomes unchecked and the private label shows. Checked means status 1
                // in publishCollection and showDetail.
                boolean checked = mBinding.anchorBtnStatus.getChecked();
                mBinding.anchorBtnStatus.setChecked(!checked, true);
                mBinding.tvPrivate.setVisibility(checked ? View.VISIBLE : View.GONE);
                mBinding.tvOpen.setVisibility(checked ? View.GONE : View.VISIBLE);
                break;
            case R.id.anchor_btn_tips:
                GeneralDialogUtils.showCollectionTipDialog(this);
                break;
            case R.id.sb_import:
                // The current list is passed to the chooser, and its result under request 85
                // replaces the whole adapter list.
                Intent intent = ChoiceArticleActivity.newIntent(this, relationAdapter.getData());
                startActivityForResult(intent, 85);
                break;
            case R.id.anchor_btn_publish:
                publishCollection();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Checks the trimmed title first and cover_url second, showing a toast for the first one
     * missing. Each item's sort is then set from 1 in adapter order, so drag order is what gets
     * saved: three rows become 1, 2, 3. The title is sent untrimmed, related items go as one JSON
     * array, and status is 1 when the switch is checked.
     */
    private void publishCollection() {
        if (TextUtils.isEmpty(mBinding.anchorTvTitle.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "请输入合集标题", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(cover_url)) {
            Toast.makeText(getApplicationContext(), "请选择合集封面", Toast.LENGTH_SHORT).show();
        } else {
            List<RelatedCollection> relationList = relationAdapter.getData();
            if (!ArrayUtil.isEmpty(relationList)) {
                int index = 0;
                for (RelatedCollection collection : relationList) {
                    collection.setSort(++index);
                }
            }
            int status = mBinding.anchorBtnStatus.getChecked() ? 1 : 0;
            Map<String, Object> map = new HashMap<>(0);
            map.put("title", mBinding.anchorTvTitle.getText().toString());
            map.put("cover", cover_url);
            map.put("related", new Gson().toJson(relationList));
            map.put("status", status);
            presenter.editCollection(this.collectionId, map);
        }
    }

    /**
     * Opens the cover editor on the current cover: an existing file at cover_path becomes a file
     * Uri, any other non-empty value is parsed as a Uri string, and an empty path passes null.
     */
    void takePhoto() {
        Uri coverUri = null;
        if (!TextUtils.isEmpty(cover_path)) {
            File file = new File(cover_path);
            if (file.exists()) {
                coverUri = Uri.fromFile(file);
            } else {
                coverUri = Uri.parse(cover_path);
            }
        }
        Intent intent = EditCoverActivity.newIntent(this, coverUri);
        startActivityForResult(intent, CAPTURE_IMAGE_CAMERA);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled editor or chooser leaves the cover and list
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAPTURE_IMAGE_CAMERA:
                    cropPhoto(data);
                    break;
                case IMAGE_STORE:
                    // The path is resolved only to check it is non-null and to log it; the crop
                    // result itself is still read from the Intent by cropPhoto.
                    String path = TCUtils.getPath(EditCollectionActivity.this, data.getData());
                    if (path != null) {
                        Log.d(TAG, "cropPhoto->path:" + path);
                        File file = new File(path);
                        cropPhoto(data);
                    }
                    break;
                case 85:
                    ArrayList<RelatedCollection> articles = ChoiceArticleActivity.getResult(data);
                    relationAdapter.setData(articles);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Takes the edited image Uri from the editor's result, stores its path, shows it in the cover
     * view and starts the upload. uploadImageEnd then stores the remote URL that publishing needs.
     */
    public void cropPhoto(Intent data) {
        Uri outputUri = EditCoverActivity.getResult(data);
        if (outputUri != null) {
            cover_path = outputUri.getPath();
        }
        mBinding.anchorBtnCover.setVisibility(View.VISIBLE);
        ImageLoader.loadNotCacheImage(outputUri, mBinding.anchorBtnCover);
        // 上传封面
        presenter.uploadImage(cover_path);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void uploadImageProgress(int percent, CommentImageModel data) {

    }

    /**
     * Stores the URL reported by the upload as cover_url, replacing the one loaded by showDetail,
     * so the next publish sends the new cover.
     */
    @Override
    public void uploadImageEnd(boolean isSuccess, String url) {
        cover_url = url;
        mUploadingCover = true;
    }

    /**
     * Posts 1 on "onMinePostRefresh" after 300 ms so listeners can refresh. It then opens the
     * saved collection by its gather id and finishes, so Back does not return to the editor.
     */
    @Override
    public void showSuccess(CollectionDetails collectionDetails, String msg) {
        LiveEventBus.get().with("onMinePostRefresh", Integer.class).postValueDelay(1, 300);
        startActivity(CollectionDetailActivity.newIntent(this, collectionDetails.getGatherId()));
        finish();
    }

    /**
     * The loading dialog is created on first use and reused for later calls; hiding before it
     * exists does nothing.
     */
    @Override
    public void showProgress(boolean isShow) {
        if (isShow) {
            if (null == mProgressDialog) {
                mProgressDialog = new LoadingDialog(this);
                mProgressDialog.setMessage("请稍候...");
            }
            mProgressDialog.show();
        } else {
            if (null != mProgressDialog) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * The adapter moves the item at once, and a rebind of every row is posted 400 ms later.
     */
    @Override
    public void itemTouchOnMove(int oldPosition, int newPosition) {
        relationAdapter.move(oldPosition, newPosition);
        getWindow().getDecorView().postDelayed(() -> {
            relationAdapter.notifyDataSetChanged();
        }, 400);
    }

    @Override
    public void itemTouchOnMoveState(int position, int state) {
        // 2 and 0 match ItemTouchHelper's drag and idle action states. The row is tinted when a
        // drag starts and set back to white 800 ms after it goes idle; the delayed task reads
        // itemholder when it runs.
        if (state == 2) {
            itemholder = (PostingCollectionListAdapter.UserViewHolder) mBinding.rvRelationList.findViewHolderForAdapterPosition(position);
            if (itemholder != null) {
                itemholder.constraintLayout.setBackgroundColor(getResources().getColor(R.color.colorText_hint));
            }
        } else if (state == 0) {
            if (itemholder != null) {
                getWindow().getDecorView().postDelayed(() -> {
                    itemholder.constraintLayout.setBackgroundColor(getResources().getColor(R.color.cp_white));
                }, 800);
            }

        }
    }

    /**
     * Lets the adapter start a drag directly on a row through the shared ItemTouchHelper.
     */
    @Override
    public void startMove(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    @Override
    public void canMove(boolean enablepulllistener) {
        callback.setCanMove(enablepulllistener);
    }

    /**
     * The row is removed by position through the presenter.
     */
    @Override
    public void deleteItem(int position) {
        presenter.delRelation(position);
    }

    @Override
    public void showDetail(CollectionDetails collectionDetails) {
        // A null detail is ignored. A null status leaves the switch and labels as they are; status
        // 1 checks the switch and shows the open label. cover_url is taken from the detail, so the
        // collection can be saved without picking a new cover.
        if (collectionDetails != null) {
            mCollectionDetails = collectionDetails;
            mBinding.anchorTvTitle.setText(mCollectionDetails.getTitle());
            ImageLoader.loadImage(mCollectionDetails.getCover(), mBinding.anchorBtnCover);
            if (mCollectionDetails.getStatus() != null) {
                boolean isOn = mCollectionDetails.getStatus() == 1 ? true : false;
                mBinding.anchorBtnStatus.setChecked(isOn, false);
                mBinding.tvPrivate.setVisibility(isOn ? View.GONE : View.VISIBLE);
                mBinding.tvOpen.setVisibility(isOn ? View.VISIBLE : View.GONE);
            }
            relationAdapter.setData(mCollectionDetails.getRelatedCollections());
            cover_url = mCollectionDetails.getCover();
        }
    }

    @Override
    public void showEditError(int code) {
        // The error code is not used; every failure shows the same retry toast.
        ToastUtils.showErrorToast(this, "编辑合集出错，请重试");
    }
}
