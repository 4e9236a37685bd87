/*
 * Composes a video post. The screen shows the video named by the "video_path" extra, taken as
 * relative to GlobalData.ACCOUNT_DIR, lets the user attach a place, and posts on the title-bar
 * button. Placing a location runs through LocationHelper and then AddressSelectorActivity (request
 * 130), which leave their result in userAddress, lat and lng for sendCircle to read. Sending
 * writes a PNG thumbnail, builds a CircleSendModel holding the video and that image, and submits
 * it through CircleData. Once the server returns a model, the send is saved, both files are handed
 * to OssService (the image after Luban compression), and the new circle is returned to the caller
 * with RESULT_OK.
 */
package cn.zenribex.mkm.ui.circle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.common.utils.SetFaceTextUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.common.util.FileUtil;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.loc.LocationHelper;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.model.CircleSendFileModel;
import cn.zenribex.mkm.model.CircleSendModel;
import cn.zenribex.mkm.model.datasources.CircleData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.service.OssService;
import cn.zenribex.mkm.ui.AddressSelectorActivity;
import cn.zenribex.mkm.ui.VideoActivity;

import com.baidu.location.Poi;

import org.xutils.common.Callback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

public class FriendCircleVideo extends BaseActivity {

    /**
     * Name relative to GlobalData.ACCOUNT_DIR; every use joins the two with "/".
     */
    private String video_path;

    @BindView(R.id.ttb_circle)
    TemplateTitleBar ttbCircle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.iv_video_thumb)
    ImageView ivVideoThumb;

    @BindView(R.id.ll_user_address)
    LinearLayout llUserAddress;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.iv_user_address)
    ImageView ivUserAddress;
    //定位相关
    private OssService ossService;
    /**
     * Stays empty until an address is chosen, and is sent as the post's area.
     */
    public String userAddress = "";
    /**
     * A value of 0 means no location; the location callback sets both before any address is
     * chosen, and choosing position 0 resets them.
     */
    public double lat = 0, lng = 0;
    LocationHelper locationHelper;
    /**
     * Shown while the location fix is pending, and dismissed in the location callback.
     */
    Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_video);
        ButterKnife.bind(this);

        // Not cancelable, so it stays up until the location callback dismisses it.
        loading = new LoadingDialog(this)
                .setMessage("获取位置中...")
                .setDialogCancelable(false);

        video_path = getIntent().getStringExtra("video_path");
        // ThumbnailUtils may return null here, which leaves the image view empty.
        if(!TextUtils.isEmpty(video_path)){
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(GlobalData.ACCOUNT_DIR + "/" + video_path, 1);
            ivVideoThumb.setImageBitmap(bitmap);
        }

        //当前位置
        llUserAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading.show();
                locationHelper = LocationHelper.getInstance();

                // A new callback is set on every tap, replacing the one held by the LocationHelper
                // instance.
                locationHelper.setCallBack(new LocationHelper.LocationWithAddressCallBack() {
                    @Override
                    public void callBack(double latitude, double longitude, String address, List<Poi> nearbyPOIList) {
                        loading.dismiss();
                        lat = latitude;
                        lng = longitude;

                        // Locating is stopped as soon as a result arrives; another tap starts it
                        // again.
                        locationHelper.stop();
                        startAddressSelector(nearbyPOIList);
                    }
                });
                locationHelper.start();
            }
        });

        ttbCircle.setTextButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is not checked, so an empty title is sent as is.
                String title = etTitle.getText().toString();

                File videoFile = new File(GlobalData.ACCOUNT_DIR + "/" + video_path);
                // Sending only requires that a file exists at the joined path.
                if(!videoFile.exists()){
                    ToastUtils.showToast(getApplicationContext(), "视频不能为空");
                    return;
                }
                sendCircle(title);
            }
        });
    }

    /**
     * Builds one label per nearby POI by joining city, street and POI name with no separator (city
     * "A", street "B", POI "C" gives "ABC"). With no POIs an empty list is sent. The result comes
     * back in onActivityResult under request code 130.
     */
    private void startAddressSelector(List<Poi> nearbyPOIList) {

        Intent intent = new Intent(this, AddressSelectorActivity.class);

        List<String> addressList = new ArrayList<>();
        if (nearbyPOIList != null && nearbyPOIList.size() > 0) {
            for (Poi poi : nearbyPOIList) {
                // City and street come from GlobalData.UserLocation, not from the address passed
                // to the location callback.
                addressList.add(GlobalData.UserLocation.city +
                        GlobalData.UserLocation.street +
                        poi.getName());
            }
        }
        // The cast is needed because putExtra takes a Serializable; ArrayList implements it.
        intent.putExtra("addressList", (Serializable) addressList);

        startActivityForResult(intent, 130);
    }

    @OnClick(R.id.iv_video_thumb)
    public void onClick() {
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("path", GlobalData.ACCOUNT_DIR + "/" + video_path);
        startActivity(intent);
    }

    /**
     * Writes a thumbnail image, then builds the post model and submits it. Uploads start only in
     * the request's onFinished, and only after the server returns a circle model.
     */
    private void sendCircle(String circle_title) {

        ossService = OssService.getInstance();
        // The thumbnail is regenerated from the video rather than reused from onCreate.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(GlobalData.ACCOUNT_DIR + "/" + video_path, 1);

        //生成视频的缩略图路径
        File saveFile = new File(GlobalData.ACCOUNT_DIR);
        // mkdir creates only the last directory level; the parent must already exist.
        if (!saveFile.exists())
            saveFile.mkdir();
        String file = GlobalData.ACCOUNT_DIR + "/" + FileUtil.getPhotoFileName();
        File imageFile = new File(file);
        // Any file with the same generated name is deleted so the new thumbnail replaces it.
        if (imageFile.exists())
            imageFile.delete();

        // If the bitmap is null, an empty file is still created and later uploaded. A write error
        // is only printed, and the send goes ahead.
        try {
            FileOutputStream out = new FileOutputStream(file);
            if (bitmap != null)
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        CircleSendModel circleSendModel = new CircleSendModel();
        // The title is converted with string2Unicode only when it contains emoji; otherwise it is
        // sent unchanged.
        circleSendModel.setM_cont(!TextUtils.isEmpty(circle_title) && SetFaceTextUtils.containsEmoji(circle_title) ? SetFaceTextUtils.string2Unicode(circle_title) : circle_title);
        // Time in whole seconds; the same value is passed to every upload later.
        circleSendModel.setAdd_time(System.currentTimeMillis() / 1000);
        circleSendModel.setMember_nickname(MemberModel.getInstance().getMember_nickname());
        circleSendModel.setAvatar(MemberModel.getInstance().getAvatar());
        circleSendModel.setMember_id(MemberModel.getInstance().getMember_id());
        circleSendModel.setM_show_type(320);
        circleSendModel.setM_show_type_new(320);
        // String concatenation turns the doubles into text, so "no location" is sent as "0.0".
        circleSendModel.setM_lng("" + lng);
        circleSendModel.setM_lat("" + lat);
        circleSendModel.setM_area(userAddress);
        List<CircleSendFileModel> fileModelList = new ArrayList<>();
        if (!TextUtils.isEmpty(video_path)) {
            // The video entry is file_type 1 at index 1; onFinished uses file_type to choose
            // between a direct upload and compression first.
            CircleSendFileModel circleSendFileModel = new CircleSendFileModel();
            circleSendFileModel.setF_upload_name(FileUtil.getUploadFileName(new File(GlobalData.ACCOUNT_DIR + "/" + video_path).getName()));
            circleSendFileModel.setF_path(GlobalData.ACCOUNT_DIR + "/" + video_path);
            circleSendFileModel.setF_status(0);
            circleSendFileModel.setIndex(1);
            circleSendFileModel.setFile_type(1);
            fileModelList.add(circleSendFileModel);
        }
        // file always contains "/", so this test always passes and the thumbnail entry is always
        // added.
        if (!TextUtils.isEmpty(file)) {
            // The thumbnail entry is file_type 0 at index 2.
            CircleSendFileModel circleSendFileModel = new CircleSendFileModel();
            circleSendFileModel.setF_upload_name(FileUtil.getUploadFileName(new File(file).getName()));
            circleSendFileModel.setF_path(file);
            circleSendFileModel.setF_status(0);
            circleSendFileModel.setIndex(2);
            circleSendFileModel.setFile_type(0);
            fileModelList.add(circleSendFileModel);
        }
        circleSendModel.setFileModelList(fileModelList);

        CircleData.getInstance().sendCircle(circleSendModel, new Callback.CommonCallback<BaseJson<CircleModel>>() {
            // Carries the server's model from onSuccess to onFinished; it stays null on an error,
            // on a cancel or on a code other than 1.
            CircleModel circleModel;
            @Override
            public void onSuccess(BaseJson<CircleModel> result) {
                // Only data code 1 counts as accepted; any other code shows the server's message
                // and sends nothing further.
                if(result.getData().getData_code() == 1){
                    circleModel = result.getData().getResult();
                } else {
                    ToastUtils.showToast(getApplicationContext(), result.getData().getData_code_msg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast(getApplicationContext(), "发送失败，请重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (circleModel != null) {
                    // The server id is copied into the send record before it is saved.
                    circleSendModel.setMid(circleModel.getMid());
                    CircleData.getInstance().saveCircleSend(circleSendModel);
                    if (circleSendModel.getFileModelList() != null && circleSendModel.getFileModelList().size() > 0) {
                        for (CircleSendFileModel fileModel : circleSendModel.getFileModelList()) {
                            if (fileModel.getFile_type() == 1) {
                                circleModel.setM_video(fileModel.getF_path());
                                // The video goes to OssService uncompressed, with upload type 2.
                                ossService.asyncPutCircle(fileModel.getSid(), fileModel.getF_upload_name(), fileModel.getF_path(), circleSendModel.getAdd_time(), fileModel.getIndex(), 2);
                            } else {
                                circleModel.setM_video_img(fileModel.getF_path());
                                // Any entry other than the video is compressed first and uploaded
                                // from compressImage's callback.
                                compressImage(fileModel.getSid(), fileModel.getF_upload_name(), fileModel.getF_path(), circleSendModel.getAdd_time(), fileModel.getIndex(), 2);
                            }
                        }
                    }

                    // The loop above only starts uploads; the result is returned without waiting
                    // for them to finish.
                    Intent intent = new Intent();
                    // This overwrites the m_video set in the loop.
                    circleModel.setM_video(GlobalData.ACCOUNT_DIR + "/" + video_path);
                    // Copies the server's show type into the new field before the model goes back
                    // to the caller.
                    circleModel.setM_show_type_new(circleModel.getM_show_type());
                    intent.putExtra("circle", circleModel);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Compresses the image at path with Luban (gear 4, bounded to 1080 by 1920, max size 400),
     * using the application context. On success it uploads the compressed file under the original
     * upload name, time, index and type. On error nothing is uploaded.
     */
    public void compressImage(final int sid, final String upload_path, String path, final long upload_time, final int position, final int upload_type) {

        Luban.compress(MkmApplication.getInstance().getApplicationContext(), new File(path))
                .putGear(4)
                .setMaxWidth(1080)
                .setMaxHeight(1920)
                .setMaxSize(400)
                .launch(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file's path is uploaded, not the original path.
                        ossService.asyncPutCircle(sid, upload_path, file.getPath(), upload_time, position, upload_type);

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled selector leaves the address and coordinates unchanged, including the
        // coordinates already set by the location callback.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case 130:
                    // data is read without a null check, so the selector must return an intent
                    // with RESULT_OK.
                    String selectedAddress = data.getStringExtra("address");
                    int pos = data.getIntExtra("pos", 0);

                    // Position 0 clears the location: the address and both coordinates are reset,
                    // and the label and icon go back to their defaults.
                    if (pos == 0) {
                        userAddress = "";
                        lat = lng = 0;
                        tvUserAddress.setText("所在位置");
                        ivUserAddress.setImageDrawable(getResources().getDrawable(R.drawable.ic_address));
                    } else {
                        // The chosen label is stored as the area; the coordinates remain those
                        // from the last location fix.
                        userAddress = selectedAddress;
                        tvUserAddress.setText(selectedAddress);
                        ivUserAddress.setImageDrawable(getResources().getDrawable(R.drawable.ic_address_success));
                    }
                    break;
            }
        }
    }
}
