/*
 * Lets an anchor set up a live stream before going live: a title, a cover image, camera or screen
 * capture, portrait or landscape, an optional location, and a list of linked promotions and posts.
 * Each picker is started with its own request code, and onActivityResult folds its result into the
 * cover path or the relation list. The publish button checks the inputs in a fixed order and then
 * hands them to StartLivePresenter. The presenter reports back through showProgress and
 * showStartData, and showStartData opens the camera or screen streaming activity and closes this
 * one. Permission prompts go through RxPermissions, a MessageDialog explanation, or
 * ActivityCompat, whose results come back in onRequestPermissionsResult.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.anchor.prepare;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.LiveRelationAdapter;
import cn.zenribex.clzg.config.GlobalData.PostContent;
import cn.zenribex.clzg.model.LiveDetails;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.model.SetLiveRelationListModel;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.anchor.TCCameraAnchorActivity;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.anchor.prepare.presenter.StartLivePresenter;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.anchor.screen.TCScreenAnchorActivity;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.audience.TCCustomSwitch;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.net.TCHTTPMgr;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.utils.TCUtils;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.login.TCUserMgr;
import cn.zenribex.clzg.ui.forum.ChoicePromotionActivity;
import cn.zenribex.clzg.ui.forum.EditCoverActivity;
import cn.zenribex.clzg.ui.forum.RelationPostActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.PermissionUtils;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.widget.WrapperRecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 主播设置界面。
 * <ol>
 * <li> 选择录制方式：相机或录屏；
 * <li> 设置直播标题；
 * <li> 设置直播封面；
 * <li> 设置直播的位置信息（根据LBS获取）。
 * </ol>
 */
public class StartLiveSettingActivity extends AppCompatActivity implements View.OnClickListener, TCLocationHelper.OnLocationListener, RadioGroup.OnCheckedChangeListener, IBaseView {
    private static final String TAG = StartLiveSettingActivity.class.getSimpleName();
    /**
     * Created in setViews with this activity as its view. It receives the start request built in
     * onClick and calls back showProgress and showStartData.
     */
    private StartLivePresenter presenter;
    /**
     * Extra key that newIntent uses to store the card data string.
     */
    private static final String CARD_DATA = "card_data";
    private EditText mTvTitle;
    private TextView tvInputActivity;
    private TextView tvInputPost;
    private WrapperRecyclerView relationList;
    /**
     * Backing list handed to LiveRelationAdapter in initPhotoDialog. Rows are only ever appended
     * in the shown code.
     */
    private ArrayList<SetLiveRelationListModel> dataList;
    private TCCustomSwitch mSwitchLocate;
    private ImageView mIvCover;
    private TextView mTvPicTip;
    private RadioGroup mRGRecordType;
    private RadioGroup mRGRecordOrentation;
    /**
     * Capture mode: 991 means camera and 992 means screen recording. Publishing sends 1 or 2 for
     * these, and startPublish uses the same value to pick the anchor activity.
     */
    private int mRecordType = 991;
    private TextView mTvReturn, mTvPublish;
    private TextView mTvLocation;
    private Uri mSourceFileUri;
    private Uri mCropFileUri;
    private Dialog mPicChsDialog;
    private boolean mUploadingCover = false;  // 是否正在上传封面
    /**
     * Request codes used by the pickers. The same value comes back to onActivityResult, and
     * CAPTURE_IMAGE_CAMERA is also the code takePhoto uses for the cover editor.
     */
    private static final int IMAGE_STORE = 200; // 得到图片
    private static final int CAPTURE_IMAGE_CAMERA = 100; // 调用照相机返回图片文件
    private static final int CROP_CHOOSE = 10;
    private LoadingDialog dialog;
    private LiveRelationAdapter relationAdapter;
    /**
     * Set from checkPublishPermission in onCreate. It becomes true later only when a request with
     * code 2 comes back with every permission granted. getPicFrom refuses to run while it is
     * false.
     */
    private boolean mPermission = false;
    /**
     * 0 for portrait (the int default) and 1 for landscape, set by the orientation radio group.
     */
    private int isLandScape;
    /**
     * The last selection returned by ChoicePromotionActivity, passed back to it when the picker is
     * opened again.
     */
    private ArrayList<PromotionModel> mChoicePromotions;
    private RxPermissions rxPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startlive_setting);
        mTvTitle = (EditText) findViewById(R.id.anchor_tv_title);
        mTvReturn = (TextView) findViewById(R.id.anchor_btn_cancel);
        mTvPicTip = (TextView) findViewById(R.id.anchor_pic_tips);
        mTvPublish = (TextView) findViewById(R.id.anchor_btn_publish);
        mIvCover = (ImageView) findViewById(R.id.anchor_btn_cover);
        mTvLocation = (TextView) findViewById(R.id.anchor_tv_location);
        mSwitchLocate = (TCCustomSwitch) findViewById(R.id.anchor_btn_location);
        mRGRecordType = (RadioGroup) findViewById(R.id.anchor_rg_record_type);
        mRGRecordOrentation = (RadioGroup) findViewById(R.id.anchor_rg_record_orentation);
        tvInputPost = findViewById(R.id.tv_input_post);
        tvInputActivity = findViewById(R.id.tv_input_activity);
        relationList = findViewById(R.id.rv_relation_list);
        mIvCover.setOnClickListener(this);
        mTvReturn.setOnClickListener(this);
        mTvPublish.setOnClickListener(this);
        mSwitchLocate.setOnClickListener(this);
        mRGRecordType.setOnCheckedChangeListener(this);
        mRGRecordOrentation.setOnCheckedChangeListener(this);
        // Runs before the views are set up. If storage, phone-state or audio permission is
        // missing, it shows the explanation dialog right away.
        mPermission = checkPublishPermission();
        mChoicePromotions = new ArrayList<>();
        setViews();
        // Besides the picture dialog, this also wires the relation RecyclerView and its adapter.
        // It must therefore run before any picker result can add rows.
        initPhotoDialog();
        // Called after initPhotoDialog so that a saved cover URL can replace the default image and
        // hide the tip.
        initCover();
        // Used only by the click handlers, so creating it last is enough.
        rxPermission = new RxPermissions(this);

    }

    /**
     * just do some views init
     */
    private void setViews() {
        // Creates the presenter before any click handler can call startLive.
        presenter = new StartLivePresenter(this);
        tvInputPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountlyConstants.recordEvent("clzg_live_add_article", CountlyConstants.getBaseMap(), 1);
                Intent intent = new Intent(StartLiveSettingActivity.this, RelationPostActivity.class);
                intent.putExtra("type", 1);
                // Type 1 is passed to the post picker. The chosen post returns as "relation_data"
                // under REQUEST_RELATION_POST.
                startActivityForResult(intent, PostContent.REQUEST_RELATION_POST);
            }
        });
        tvInputActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountlyConstants.recordEvent("clzg_live_add_activity", CountlyConstants.getBaseMap(), 1);
                // Opens the promotion picker with the current selection. The new selection is
                // merged into the relation list in onActivityResult.
                startActivityForResult(ChoicePromotionActivity.newIntent(StartLiveSettingActivity.this, mChoicePromotions, 1), PostContent.REQUEST_CHOICE_PROMOTION);
            }
        });


    }

    private void initCover() {
        // A cover saved for the user is reused as a remote URL, so publishing can succeed without
        // picking a new picture.
        String coverUrl = TCUserMgr.getInstance().getCoverPic();
        if (!TextUtils.isEmpty(coverUrl)) {
            // A non-empty cover_path is what lets the publish check pass. takePhoto later treats a
            // value that is not an existing file as a URI to parse.
            cover_path = coverUrl;
            Glide.with(this).load(coverUrl).into(mIvCover);
            mTvPicTip.setVisibility(View.GONE);
        } else {
            mIvCover.setImageResource(R.drawable.publish_background);
        }
    }

    public static Intent newIntent(Context context, String cardData) {
        Intent intent = new Intent(context, StartLiveSettingActivity.class);
        intent.putExtra(CARD_DATA, cardData);
        return intent;
    }

    private void initPhotoDialog() {
        // Bottom sheet for choosing the cover from the camera or the gallery. Its width is
        // stretched to the full display width.
        mPicChsDialog = new Dialog(this, R.style.floag_dialog);
        mPicChsDialog.setContentView(R.layout.dialog_pic_choose);

        Display d = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高

        Window window = mPicChsDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        lp.width = d.getWidth(); //设置宽度
        mPicChsDialog.getWindow().setAttributes(lp);
        TextView chos_camera = (TextView) mPicChsDialog.findViewById(R.id.chos_camera);
        TextView pic_lib = (TextView) mPicChsDialog.findViewById(R.id.pic_lib);
        TextView btn_cancel = (TextView) mPicChsDialog.findViewById(R.id.anchor_btn_cancel);

        chos_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断活动是否授权
                getPicFrom(CAPTURE_IMAGE_CAMERA);
                mPicChsDialog.dismiss();
            }
        });
        pic_lib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPicFrom(IMAGE_STORE);
                mPicChsDialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicChsDialog.dismiss();
            }
        });
        // A 2-unit divider in the start-live background colour, also drawn after the last row.
        DividerItemDecoration dividerItem = new DividerItemDecoration(2, getResources().getColor(R.color.colorGray_startlive_bg));
        dividerItem.showLastDivider(true);
        relationList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        relationList.addItemDecoration(dividerItem);
        dataList = new ArrayList<>();
        // The adapter is built on dataList, which starts empty. Rows are added from the two picker
        // results.
        relationAdapter = new LiveRelationAdapter(this, dataList);
        relationList.setAdapter(relationAdapter);


    }

    @Override
    public void onClick(View v) {
        // One listener serves the cover, cancel, publish and location views, told apart by view
        // id.
        int i = v.getId();
        if (i == R.id.anchor_btn_cancel) {
            finish();
        } else if (i == R.id.anchor_btn_publish) {

            // The checks run in order and only the first failing one shows a message. The order
            // is: empty title after trimming, no cover, title over 30 as counted by
            // TCUtils.getCharacterNum, a cover upload in progress, and no network.
            if (TextUtils.isEmpty(mTvTitle.getText().toString().trim())) {
                Toast.makeText(getApplicationContext(), "请输入直播标题", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(cover_path)) {
                Toast.makeText(getApplicationContext(), "请选择直播封面", Toast.LENGTH_SHORT).show();
            } else if (TCUtils.getCharacterNum(mTvTitle.getText().toString()) > 30) {
                Toast.makeText(getApplicationContext(), "直播标题过长 ,最大长度为30", Toast.LENGTH_SHORT).show();
            } else if (mUploadingCover) {
                Toast.makeText(getApplicationContext(), getString(R.string.publish_wait_uploading), Toast.LENGTH_SHORT).show();
            } else if (!TCUtils.isNetworkAvailable(this)) {
                Toast.makeText(getApplicationContext(), "当前网络环境不能发布直播", Toast.LENGTH_SHORT).show();
            } else {
                // Only after every check passes is the analytics event recorded. Its name depends
                // on the capture mode, and the orientation goes into its segmentation.
                Map<String, Object> segmentation = CountlyConstants.getDummyMap();
                segmentation.put("landscape", isLandScape);
                CountlyConstants.recordEvent(mRecordType == 991 ? "clzg_live_add_camera" : "clzg_live_screencaps", segmentation, 1);
                // The linked rows are sent as a JSON array built by Gson. Camera mode (991) is
                // sent as 1, and anything else as 2.
                presenter.startLive(mTvTitle.getText().toString(), cover_path, mRecordType == 991 ? 1 : 2, new Gson().toJson(relationList.getAdapter().getData()), isLandScape);
            }
        } else if (i == R.id.anchor_btn_cover) {
            // Without camera permission, an explanation dialog comes first, and only its OK button
            // triggers the system request. A grant opens the cover editor; a denial shows the
            // settings hint.
            if (!rxPermission.isGranted(Manifest.permission.CAMERA)) {
                MessageDialog.show(this, R.string.permisson_dialog_title_normal, R.string.permission_camera, R.string.dialog_continue).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        rxPermission.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    takePhoto();
                                } else {
                                    PermissionUtils.showPermissionDialog(StartLiveSettingActivity.this, R.string.permission_scan_t, R.string.permission_camera_c);
                                }
                            }
                        });

                        return false;
                    }
                });
                return;
            }
            // With camera permission already held, the cover editor opens straight away.
            takePhoto();
        } else if (i == R.id.anchor_btn_location) {
            // The location view acts as a toggle. Turning it off only changes the switch and the
            // label; onLocationChanged then clears the server-side location if a fix still
            // arrives.
            if (mSwitchLocate.getChecked()) {
                mSwitchLocate.setChecked(false, true);
                mTvLocation.setText(R.string.text_live_close_lbs);
            } else {
                if (!rxPermission.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    MessageDialog.show(this, R.string.permisson_dialog_title_normal, R.string.permission_location, R.string.dialog_continue).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    // Fine and coarse location are requested together, and the
                                    // result is treated as granted only if all of them are
                                    // granted. On grant, the label shows the locating text until
                                    // onLocationChanged replaces it.
                                    if (granted) {
                                        mSwitchLocate.setChecked(true, true);
                                        mTvLocation.setText(getString(R.string.text_live_location));
                                        TCLocationHelper.getMyLocation(StartLiveSettingActivity.this, StartLiveSettingActivity.this);
                                    } else {
                                        PermissionUtils.showPermissionDialog(StartLiveSettingActivity.this, R.string.permission_add_loc_t, R.string.permission_add_loc_c);
                                    }
                                }
                            });

                            return false;
                        }
                    });
                } else {
                    mSwitchLocate.setChecked(true, true);
                    mTvLocation.setText(getString(R.string.text_live_location));
                    TCLocationHelper.getMyLocation(this, this);
                }

            }
        }
    }

    /**
     * 开始直播成功后，跳转到相应的推流主播界面，并将推流地址和推流参数传递给后续的Activity。
     */
    private void startPublish(LiveDetails liveDetails) {
        /** 跳转实际开始推流的页面*/
        Intent intent;
        // 992 selects screen capture; any other value, including the default 991, selects the
        // camera anchor screen.
        if (mRecordType == 992) {
            intent = new Intent(this, TCScreenAnchorActivity.class);
        } else {
            intent = new Intent(this, TCCameraAnchorActivity.class);
        }

        intent.putExtra("live_id", liveDetails.getLiveId());
        intent.putExtra("room_title", liveDetails.getTitle());
        intent.putExtra("user_id", String.valueOf(liveDetails.getUid()));
        intent.putExtra("user_nick", liveDetails.getMemberModel().getMember_nickname());
        intent.putExtra("user_headpic", liveDetails.getMemberModel().getAvatar());
        intent.putExtra("cover_pic", liveDetails.getmCover());
        intent.putExtra("push_url", liveDetails.getmPushUrl());
        intent.putExtra("group_id", liveDetails.getRoomId());
        // is_continue is always 0 here, because this screen only starts new streams.
        intent.putExtra("is_continue", 0);
        intent.putExtra("is_landscape", liveDetails.getIsLandScape());
        intent.putExtra("like_num", liveDetails.getLikeNum());
        intent.putExtra("online_num", liveDetails.getOnlineNum());
        Bundle bundle = new Bundle();
        // The related opens list is cast to Serializable so it can travel in the bundle, so the
        // list returned must be a Serializable type.
        bundle.putSerializable("activity_list", (Serializable) liveDetails.getRelatedOpens());
        intent.putExtras(bundle);
        // The label is passed on only when it holds a real place. The failure text and the
        // still-locating text are replaced by the location-off text. For example, a label of a
        // city name passes through, while a label still showing the locating text becomes the off
        // text.
        intent.putExtra("user_location",
                (!mTvLocation.getText().toString().equals(getString(R.string.text_live_lbs_fail)) && !mTvLocation.getText().toString().equals(getString(R.string.text_live_location))) ? mTvLocation.getText().toString() : getString(R.string.text_live_close_lbs));

        startActivity(intent);
        // Finishing here means Back from the streaming screen does not return to this setup
        // screen.
        finish();
    }

    /**
     * 回调获取当前所在的地址位置。
     *
     * @param error 错误码，0代表获取成功
     * @param city  位置描述
     */
    @Override
    public void onLocationChanged(int error, double latitude, double longitude, String city) {
        // A fix that arrives after the switch was turned off is not shown. Instead the location is
        // cleared on the server with an empty string.
        if (mSwitchLocate.getChecked()) {
            if (error == 0) {
                mTvLocation.setText(city);
                // Only a successful fix is sent to the server. A failure changes only the label,
                // which startPublish later maps to the location-off text.
                setLocation(city);
            } else {
                mTvLocation.setText(getString(R.string.text_live_lbs_fail));
            }
        } else {
            setLocation("");
        }

    }

    private void setLocation(String location) {

        TCUserMgr.getInstance().setLocation(location, new TCHTTPMgr.Callback() {
            @Override
            public void onFailure(int code, final String msg) {
                // The failure Toast is posted to the UI thread, whatever thread the callback runs
                // on. Success needs no action.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "设置位置失败 " + msg, Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onSuccess(JSONObject data) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAPTURE_IMAGE_CAMERA:
                    // CAPTURE_IMAGE_CAMERA is also the code takePhoto uses for EditCoverActivity,
                    // so this result is the edited cover.
                    cropPhoto(data);
                    break;
                case IMAGE_STORE:
                    // The gallery result is passed to cropPhoto only when its content URI resolves
                    // to a file path.
                    String path = TCUtils.getPath(this, data.getData());
                    if (path != null) {
                        Log.d(TAG, "cropPhoto->path:" + path);
                        File file = new File(path);
                        cropPhoto(data);
                    }
                    break;
                case CROP_CHOOSE:
                    // Marks the cover as uploading, which blocks publishing with the wait message.
                    mUploadingCover = true;
                    mTvPicTip.setVisibility(View.GONE);
                    break;
                case PostContent.REQUEST_CHOICE_PROMOTION:
                    mChoicePromotions = ChoicePromotionActivity.getResult(data);
                    // Rows are deduplicated by the key open type id, a dash, and open type var.
                    // For example, id 3 and var 12 give "3-12", and a promotion with that key
                    // already listed is skipped.
                    ArrayList<String> keys = new ArrayList<>();
                    for (SetLiveRelationListModel temp : relationAdapter.getData()) {
                        keys.add(temp.getOpen_type_id() + "-" + temp.getOpen_type_var());
                    }
                    // The merge only adds rows. A promotion dropped from the new selection keeps
                    // any row it already had.
                    for (PromotionModel temp : mChoicePromotions) {
                        if (!keys.contains(temp.getOpenTypeId() + "-" + temp.getOpenTypeVar())) {
                            SetLiveRelationListModel tempSetLive = new SetLiveRelationListModel();
                            tempSetLive.setTitle(temp.getTitle());
                            tempSetLive.setId(temp.getId());
                            tempSetLive.setOpen_type_id(temp.getOpenTypeId());
                            tempSetLive.setOpen_type_var(temp.getOpenTypeVar());
                            tempSetLive.setCover(temp.getCover());

                            relationList.getAdapter().getData().add(tempSetLive);
                        }
                    }
                    // A full refresh is used because any number of rows may have been appended.
                    relationList.getAdapter().notifyDataSetChanged();
                    break;
                case PostContent.REQUEST_RELATION_POST://关联帖子
                    MainPostModel model = (MainPostModel) data.getSerializableExtra("relation_data");
                    ArrayList<String> infoList = new ArrayList<>();
                    for (SetLiveRelationListModel temp : relationAdapter.getData()) {
                        infoList.add(temp.getOpen_type_id() + "-" + temp.getOpen_type_var());
                    }
                    // The same id-var key keeps a post from being linked twice.
                    if (!infoList.contains(model.getOpen_type_id() + "-" + model.getOpen_type_var())) {
                        SetLiveRelationListModel setModel = new SetLiveRelationListModel();
                        setModel.setId((int) model.getId());
                        setModel.setOpen_type_id(model.getOpen_type_id());
                        setModel.setOpen_type_var(model.getOpen_type_var());
                        setModel.setCover(model.getCover_img());
                        String topic = model.getSubject();
                        // A post without a subject is titled with its abstract instead.
                        setModel.setTitle(TextUtils.isEmpty(topic) ? model.getAbsract() : topic);
                        relationAdapter.getData().add(setModel);
                        // Refreshes only the newly appended last position.
                        relationAdapter.notifyItemChanged(relationAdapter.getItemCount() - 1);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置编辑后的封面
     */
    public void cropPhoto(Intent data) {
        // The edited cover URI is read from the EditCoverActivity result. When it is null, the old
        // cover_path is kept, but the image view is still reloaded with null.
        Uri uri = EditCoverActivity.getResult(data);
        if (uri != null) {
            // Stores a local file path, which takePhoto turns back into a file URI the next time
            // the editor opens.
            cover_path = uri.getPath();
        }
        mIvCover.setVisibility(View.VISIBLE);
        // Loaded without caching, so a cover file reused at the same path does not show a stale
        // image.
        ImageLoader.loadNotCacheImage(uri, mIvCover);
    }


    /**
     * 创建结果保存的Uri
     */
    private Uri createCoverUri(String type) {
        // The file name is the user id plus the type suffix. For example, id "u1" with "_select"
        // gives u1_select.jpg, inside the xiaozhibo folder of the app's external files directory.
        String filename = TCUserMgr.getInstance().getUserId() + type + ".jpg";

        File imgPath = null;
        File file = null;
        File sdcardDir = getExternalFilesDir(null);
        // Returns null when external storage is unavailable.
        if (sdcardDir == null) {
            Log.e(TAG, "createCoverUri sdcardDir is null");
            return null;
        } else {
            imgPath = new File(sdcardDir + "/xiaozhibo");
        }

        file = new File(imgPath, filename);

        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Without write permission, this asks for it with code 2 and returns null. A later
            // full grant under code 2 also sets mPermission in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            return null;
        } else {
            try {
                File d = new File(imgPath.getPath());
                if (!d.exists()) {
                    d.mkdirs();
                }
                // Any earlier file of the same name is deleted so the new picture starts from an
                // empty target. A failure here only shows a Toast, and the URI is still returned.
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "生成封面失败", Toast.LENGTH_SHORT).show();
            }
            return Uri.fromFile(file);
        }

    }

    /**
     * 调用相应的相机或图库来得到封面
     *
     * @param type 打开相机还是图库
     */
    private void getPicFrom(int type) {
        // Stops with a notice until the publish permissions from code 2 have all been granted.
        if (!mPermission) {
            Toast.makeText(this, getString(R.string.tip_no_permission), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (type) {
            case CAPTURE_IMAGE_CAMERA:
                //用于保存调用相机拍照后所生成的文件
                mSourceFileUri = createCoverUri("");
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 3);
                } else {
                    takePhoto();
                }
                break;
            case IMAGE_STORE:
                mSourceFileUri = createCoverUri("_select");
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Uses the IMAGE_STORE value as the request code, so the pick arrives in the
                // IMAGE_STORE case of onActivityResult.
                startActivityForResult(intent, type);
                break;
        }
    }

    /**
     * Empty until initCover finds a saved cover or cropPhoto stores an edited one. publish refuses
     * to start while it is empty.
     */
    private String cover_path = "";

    private void takePhoto() {
        Uri uri = null;
        // An existing local file is opened by file URI. Any other non-empty value, such as the
        // remote URL set by initCover, is parsed as given. With no cover yet, the editor gets
        // null.
        if (!TextUtils.isEmpty(cover_path)) {
            File file = new File(cover_path);
            if (file != null && file.exists()) {
                uri = Uri.fromFile(file);
            } else {
                uri = Uri.parse(cover_path);
            }
        }

        startActivityForResult(EditCoverActivity.newIntent(this, uri), CAPTURE_IMAGE_CAMERA);
    }

    /**
     * 判断是否有发布直播的权限
     */
    private boolean checkPublishPermission() {
        // Runtime checks apply only from Android 6.0. Older versions report permission at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final List<String> permissions = new ArrayList<String>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }

            // If anything is missing, it returns false right away. The request with code 2 happens
            // only after the user taps OK in the explanation dialog.
            if (permissions.size() != 0) {
                MessageDialog.show(this, R.string.permisson_dialog_title_normal, R.string.permission_start_live_settings, R.string.dialog_continue).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        ActivityCompat.requestPermissions(StartLiveSettingActivity.this, permissions.toArray(new String[0]), 2);
                        return false;
                    }
                });
                return false;
            }
        }
        return true;
    }

    /**
     * 判断录频是否支持
     */
    private boolean checkScrRecordPermission() {
        // Screen recording needs Android 5.0 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:  //发布直播权限
                // Any denied entry leaves mPermission unchanged.
                for (int ret : grantResults) {
                    if (ret != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                mPermission = true;
                break;
            case 1:  //定位权限
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // If the location request cannot start, the label shows the failure text and
                    // the switch is turned off.
                    boolean result = TCLocationHelper.getMyLocation(this, this);
                    if (result == false) {
                        mTvLocation.setText(getString(R.string.text_live_lbs_fail));
                        mSwitchLocate.setChecked(false, false);
                    }
                }
                break;
            case 3:  //相机权限
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The capture-mode and orientation groups share this listener, and the checked id tells
        // which group changed.
        if (checkedId == R.id.anchor_rb_record_camera) {   // 相机
            mRecordType = 991;
        } else if (checkedId == R.id.anchor_rb_record_screen) {   // 录屏
            // 判断是否支持录频
            if (!checkScrRecordPermission()) {
                Toast.makeText(getApplicationContext(), "当前安卓系统版本过低，仅支持5.0及以上系统", Toast.LENGTH_SHORT).show();
                // Re-checking the camera button calls this listener again with the camera id,
                // which sets mRecordType back to 991.
                mRGRecordType.check(R.id.anchor_rb_record_camera);
                return;
            }

            //悬浮窗口开启提醒
            try {
                // An IOException from the floating window check is only logged, and screen mode is
                // still selected.
                TCUtils.checkFloatWindowPermission(this);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mRecordType = 992;
        } else if (checkedId == R.id.anchor_rb_record_portrait) {
            isLandScape = 0;
        } else if (checkedId == R.id.anchor_rb_record_landscape) {
            isLandScape = 1;
        }
    }


    @Override
    public void showProgress(boolean show) {
        // The loading dialog is created on first use and reused afterwards.
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        if (show) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    public void showStartData(LiveDetails details) {
        // Opens the streaming screen, which also finishes this activity.
        startPublish(details);
    }
}
