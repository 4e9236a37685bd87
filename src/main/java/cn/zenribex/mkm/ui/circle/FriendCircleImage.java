/*
 * Composes and posts a circle entry of text, local images and an optional shared link from the
 * Intent, with an optional place chosen from nearby points of interest. The send button calls
 * sendCircle, which posts a CircleSendModel through CircleData; when the server returns a circle,
 * the model is saved, images go through compressImage to OssService, and the circle goes back to
 * the caller as the RESULT_OK extra before finishing. Child screens answer in onActivityResult
 * with codes 11 (image picker), 110 (image preview) and 130 (address selector), and is_sending
 * keeps one post in flight.
 */
package cn.zenribex.mkm.ui.circle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.common.utils.SetFaceTextUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.common.util.FileUtil;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.common.widget.RecycleGridViewDivider;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.common.widget.listener.RecyclerOnItemClickListener;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.loc.LocationHelper;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.model.CircleSendFileModel;
import cn.zenribex.mkm.model.CircleSendModel;
import cn.zenribex.mkm.model.datasources.CircleData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.service.OssService;
import cn.zenribex.mkm.ui.AddressSelectorActivity;
import cn.zenribex.mkm.ui.SendPicturesBrowse;
import cn.zenribex.mkm.ui.adapter.CircleImageAdapter;

import com.baidu.location.Poi;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import org.xutils.common.Callback;
import org.xutils.x;

public class FriendCircleImage extends BaseActivity {
    private static String TAG = "FriendCircleImage";
    @BindView(R.id.ttb_circle)
    TemplateTitleBar ttbCircle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.iv_user_address)
    ImageView ivUserAddress;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.ll_user_address)
    LinearLayout llUserAddress;
    @BindView(R.id.rg_show_type)
    RadioGroup rgShowType;
    Context context;
    @BindView(R.id.ll_show_type)
    LinearLayout llShowType;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;
    @BindView(R.id.tv_web_title)
    TextView tvWebTitle;
    @BindView(R.id.iv_web_logo)
    ImageView ivWebLogo;
    @BindView(R.id.v_line)
    View v_line;

    private OssService ossService;
    CircleImageAdapter adapter;
    /**
     * Local paths of the chosen images, shared with CircleImageAdapter; it is changed in place so
     * the adapter always sees the current selection.
     */
    ArrayList<String> img_path_list;
    CircleModel.UrlBean urlBean;
    /**
     * Layout sent with the post: read from the Intent with 300 as default and, when images are
     * attached, replaced in sendCircle by 311 or 312 according to the radio group.
     */
    private int m_show_type = 300;

    /**
     * Chosen place label and its coordinates; lat and lng stay 0 until a location callback
     * arrives, and go back to 0 with an empty label when the selector's first entry is picked.
     */
    public String userAddress = "";
    public double lat = 0, lng = 0;
    public List<Poi> listAddress;

    LocationHelper locationHelper;
    Dialog loading;
    /**
     * Set at the start of sendCircle so a second tap on the send button cannot post twice; it is
     * cleared when the server returns a circle, refuses it or the request fails.
     */
    private boolean is_sending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_image);
        ButterKnife.bind(this);
        context = this;

        is_sending = false;
        loading = new LoadingDialog(this).setMessage("获取位置中...").setDialogCancelable(false);

        listAddress = new ArrayList<>();
        // 获取Intent中的图片路径集合
        ArrayList<String> tempList = getIntent().getStringArrayListExtra("image_path");
        // A non-null url_bean makes the post a link share: bindView shows its title and logo, and
        // sendCircle copies it into the send model.
        urlBean = (CircleModel.UrlBean) getIntent().getSerializableExtra("url_bean");
        m_show_type = getIntent().getIntExtra("m_show_type", 300);
        img_path_list = new ArrayList<>();

        // 刷新列表
        if (tempList != null && tempList.size() > 0) {
            // Images from the Intent are copied into img_path_list, the list that the adapter and
            // onActivityResult work on; with none, the grid, the layout chooser and the divider
            // line are hidden instead.
            img_path_list.clear();
            img_path_list.addAll(tempList);
        } else {
            llShowType.setVisibility(View.GONE);
            rvImage.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        }
        bindView();
    }

    private void bindView() {

        if (urlBean != null) {
            llWeb.setVisibility(View.VISIBLE);

            tvWebTitle.setText(urlBean.getUrl_title());
            if (urlBean.getUrl_logo() == null || TextUtils.isEmpty(urlBean.getUrl_logo())) {
                ivWebLogo.setVisibility(View.GONE);
            } else {
                x.image().bind(ivWebLogo, urlBean.getUrl_logo());
            }
        } else {
            llWeb.setVisibility(View.GONE);
        }

        // Four-column image grid with 20dp white dividers between cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvImage.setLayoutManager(gridLayoutManager);
        rvImage.addItemDecoration(new RecycleGridViewDivider(this, Util.dip2px(this, 20),
                getResources().getColor(R.color.white)));  // 初始化GridView

        // 创建Adapter
        adapter = new CircleImageAdapter(this, img_path_list);
        rvImage.setAdapter(adapter);

        ttbCircle.setTextButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = etTitle.getText().toString();
                // A post needs at least one of text, an image or a link; e.g. empty text with one
                // image goes ahead, while empty text with no image and no link shows the toast and
                // returns.
                if (TextUtils.isEmpty(title) && img_path_list.size() <= 0 && urlBean == null) {

                    ToastUtils.showToast(getApplicationContext(), "至少填写一段说说，或者选择一张图片");
                    return;
                }

                // While a send is pending further taps do nothing; sendCircle sets is_sending
                // before any request goes out.
                if (!is_sending) {
                    sendCircle(title);
                }
            }
        });

        adapter.setRecyclerOnItemClickListener(new RecyclerOnItemClickListener() {
            @Override
            public void OnItemClick(RecyclerView.ViewHolder customHolder, Object object, int position) {
                // Positions inside the list are existing images and open the preview, which can
                // report a deleted index under code 110; a position at or past the list size opens
                // the multi-image picker seeded with the current selection, capped at nine with
                // the camera shown, answering under code 11.
                if (position < img_path_list.size()) {
                    Intent intent = new Intent(FriendCircleImage.this, SendPicturesBrowse.class);
                    intent.putExtra("img_path_list", img_path_list);
                    intent.putExtra("index", position);
                    intent.putExtra("from_member_id", MemberModel.getInstance().getMember_id());
                    intent.putExtra("type", 0); // 本地
                    startActivityForResult(intent, 110);
                }else {
                    MultiImageSelector
                            .create(FriendCircleImage.this)
                            .showCamera(true)
                            .count(9)
                            .multi()
                            .origin(img_path_list)
                            .start(FriendCircleImage.this, 11);
                }
            }
        });

        checkRadioButton();

        llUserAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a location request behind a non-cancelable dialog; the callback
                // stores the coordinates and nearby POIs, opens the address selector and stops the
                // helper after this first result.
                loading.show();
                locationHelper = LocationHelper.getInstance();
                locationHelper.setCallBack(new LocationHelper.LocationWithAddressCallBack() {
                    @Override
                    public void callBack(double _lat, double _lon, String address, List<Poi> listAddress) {
                        loading.dismiss();
                        lat = _lat;
                        FriendCircleImage.this.listAddress = listAddress;
                        lng = _lon;
                        startAddressSelector(listAddress);
                        locationHelper.stop();
                    }
                });

                locationHelper.start();
            }
        });
    }

    /**
     * Builds one label per POI as city·street·name from GlobalData.UserLocation; with no POIs the
     * selector receives an empty list. The choice comes back under code 130.
     */
    private void startAddressSelector(List<Poi> listAddress) {
        Intent intent = new Intent(FriendCircleImage.this, AddressSelectorActivity.class);
        List<String> addrList = new ArrayList<>();
        if (listAddress != null && listAddress.size() > 0) {

            for (Poi poi : listAddress) {
                addrList.add(GlobalData.UserLocation.city + "·"
                        + GlobalData.UserLocation.street + "·"
                        + poi.getName());
            }
        }

        intent.putExtra("addressList", (Serializable) addrList);
        startActivityForResult(intent, 130);
    }

    /**
     * Marks the send as pending, then fills the send model: text containing emoji is converted by
     * SetFaceTextUtils.string2Unicode, add_time is in seconds (1234567 ms gives 1234 s), and the
     * coordinates go as strings such as "0.0" when no location was taken.
     */
    private void sendCircle(String title) {
        is_sending = true;
        String content = title;
        if (!TextUtils.isEmpty(title)) {
            if (SetFaceTextUtils.containsEmoji(title)) {
                content = SetFaceTextUtils.string2Unicode(title);
            }
        }
        CircleSendModel circleSendModel = new CircleSendModel();
        circleSendModel.setM_cont(content);
        circleSendModel.setAdd_time(System.currentTimeMillis() / 1000);
        circleSendModel.setMember_nickname(MemberModel.getInstance().getMember_nickname());
        circleSendModel.setAvatar(MemberModel.getInstance().getAvatar());
        circleSendModel.setMember_id(MemberModel.getInstance().getMember_id());
        circleSendModel.setM_lng("" + lng);
        circleSendModel.setM_lat("" + lat);
        circleSendModel.setM_area(userAddress);
        circleSendModel.setM_send_status(0);

        if (urlBean != null) {
            CircleSendModel.SendUrlBean urlBeanSend = new CircleSendModel.SendUrlBean();
            urlBeanSend.setUrl_href(urlBean.getUrl_href());
            urlBeanSend.setUrl_include(urlBean.getUrl_include());
            urlBeanSend.setUrl_logo(urlBean.getUrl_logo());
            urlBeanSend.setUrl_title(urlBean.getUrl_title());

            circleSendModel.setUrlBean(urlBeanSend);
        }

        if (img_path_list.size() > 0) {
            ossService = OssService.getInstance();
            // Attaching images fixes the layout from the radio group: 311 for the grid button, 312
            // for the scroll button, and 311 when neither is checked.
            m_show_type = 311;
            switch (rgShowType.getCheckedRadioButtonId()) {
                case R.id.rb_gird:
                    m_show_type = 311;
                    break;
                case R.id.rb_scroll:
                    m_show_type = 312;
                    break;
            }

            // 文件

            List<CircleSendFileModel> fileModelList = new ArrayList<>();
            // Files are numbered from 1 in list order, e.g. three images get indexes 1, 2 and 3;
            // compressImage uses the same i + 1 numbering when uploading.
            int index = 0;
            for (String file_path : img_path_list) {

                CircleSendFileModel fileModel = new CircleSendFileModel();
                String fileName = file_path;
                // Only the file's base name goes to FileUtil.getUploadFileName to form the upload
                // name; the full path is kept separately for compression.
                fileName = FileUtil.getUploadFileName(new File(fileName).getName());
                fileModel.setF_upload_name(fileName);
                fileModel.setF_path(file_path);
                fileModel.setF_status(0);
                index++;
                fileModel.setIndex(index);
                fileModel.setFile_type(0);
                fileModelList.add(fileModel);
            }

            if (fileModelList.size() > 0) {
                // 有文件需要上传,先创建圈子，再上传文件
                circleSendModel.setFileModelList(fileModelList);
            }
        }

        // Both show-type fields carry the same value; without images it is the value read from the
        // Intent.
        circleSendModel.setM_show_type(m_show_type);
        circleSendModel.setM_show_type_new(m_show_type);

        CircleData.getInstance().sendCircle(circleSendModel, new Callback.CommonCallback<BaseJson<CircleModel>>() {
            CircleModel circleModel;

            @Override
            public void onSuccess(BaseJson<CircleModel> result) {
                // data_code 1 means the circle was created; any other code shows the server's
                // message and clears is_sending, leaving circleModel null so onFinished does
                // nothing.
                if (result.getData().getData_code() == 1) {

                    circleModel = result.getData().getResult();
                } else {
                    is_sending = false;
                    ToastUtils.showToast(getApplicationContext(), result.getData().getData_code_msg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Clearing is_sending lets the user tap send again after a failed request.
                is_sending = false;
                ToastUtils.showToast(getApplicationContext(), "发送失败，请重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Acts only after an accepted post. The send model is saved with the server's mid;
                // when the returned show type is non-zero and files exist, the returned circle
                // gets image entries pointing at the local paths and compression starts. The
                // caller then gets the circle with m_show_type_new set to this screen's layout,
                // and the activity finishes without waiting for the uploads.
                if (circleModel != null) {

                    circleSendModel.setMid(circleModel.getMid());
                    CircleData.getInstance().saveCircleSend(circleSendModel);

                    if (circleModel.getM_show_type() != 0) {
                        if (circleSendModel.getFileModelList() != null && circleSendModel.getFileModelList().size() > 0) {

                            List<CircleModel.ImgsBean> imgsBeanList = new ArrayList<>();
                            for (CircleSendFileModel fileModel : circleSendModel.getFileModelList()) {
                                CircleModel.ImgsBean imgModel = new CircleModel.ImgsBean();
                                imgModel.setFile_url(fileModel.getF_path());
                                imgModel.setMid(circleModel.getMid());
                                imgsBeanList.add(imgModel);
                            }
                            circleModel.setImgs(imgsBeanList);

                            sendImageCircle(circleSendModel);

                        }
                    }
                    is_sending = false;

                    Intent intent = new Intent();
                    circleModel.setM_show_type_new(m_show_type);
                    intent.putExtra("circle", circleModel);
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                }
            }
        });
    }

    /**
     * Compression and upload start only when the send model has files; uploadType 1 and the
     * model's add_time are passed through to each OSS put.
     */
    public void sendImageCircle(CircleSendModel circleSendModel) {

        if (circleSendModel.getFileModelList() != null && circleSendModel.getFileModelList().size() > 0) {
            List<File> ossPutFileList = new ArrayList<>();
            // 准备压缩文件
            for (CircleSendFileModel fileModel : circleSendModel.getFileModelList()) {
                ossPutFileList.add(new File(fileModel.getF_path()));
            }
            // 异步压缩保存文件
            compressImage(circleSendModel.getId(), circleSendModel.getFileModelList(), 1, circleSendModel.getAdd_time());
        }
    }

    /**
     * Compresses all images with Luban at THIRD_GEAR using the application context, then hands
     * each result to ossService, which sendCircle assigns before it posts a circle with images.
     */
    public void compressImage(final int sid, final List<CircleSendFileModel> circleSendFileModels,
                              final int uploadType, final long uploadTime) {

        List<File> fileList = new ArrayList<>();
        for (CircleSendFileModel model : circleSendFileModels) {
            fileList.add(new File(model.getF_path()));
        }

        Luban.compress(MkmApplication.getInstance().getApplicationContext(), fileList)
                .putGear(Luban.THIRD_GEAR)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(List<File> fileList) {

                        // Compressed files are paired with their models by index, so uploads go
                        // ahead only when the counts match; e.g. 3 models and 3 files give uploads
                        // numbered 1 to 3, while 3 models and 2 files show a toast and upload
                        // nothing.
                        if (circleSendFileModels.size() == fileList.size()) {
                            // OSS 上传文件
                            for (int i = 0; i < fileList.size(); i++) {

                                File file = fileList.get(i);
                                ossService.asyncPutCircle(sid, circleSendFileModels.get(i).getF_upload_name(),
                                        file.getPath(), uploadTime, i + 1, uploadType);
                            }

                        } else {
                            ToastUtils.showToast(getApplicationContext(), "压缩图片失败!");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(getApplicationContext(), "压缩图片失败!");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            // Code 11 replaces the selection with the picker's full result and re-checks the
            // layout chooser; 110 removes the image the preview deleted, unless its index is -1;
            // 130 applies the picked address, where position 0 clears the location and resets the
            // label and icon.
            switch (requestCode) {
                case 11:
                    // 选择的图片路径集合
                    if (data != null) {
                        ArrayList<String> select_imgs = data.getStringArrayListExtra("select_result");
                        // 刷新列表
                        img_path_list.clear();
                        img_path_list.addAll(select_imgs);
                        adapter.notifyDataSetChanged();
                        checkRadioButton();
                    }
                    break;

                case 110:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        int del_position = bundle.getInt("del_position", -1);
                        if (del_position > -1) {
                            img_path_list.remove(del_position);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;

                case 130:
                    String address = data.getStringExtra("address");
                    int pos = data.getIntExtra("pos", 0);

                    if (pos == 0) {
                        userAddress = "";
                        lat = 0;
                        lng = 0;
                        tvUserAddress.setText("所在位置");
                        ivUserAddress.setImageDrawable(getResources().getDrawable(R.drawable.ic_address));
                    } else {
                        userAddress = address;
                        tvUserAddress.setText(address);
                        ivUserAddress.setImageDrawable(getResources().getDrawable(R.drawable.ic_address_success));
                    }
                    break;
            }
        }
    }

    /**
     * Fewer than four images clicks the group's first button and hides the chooser; e.g. 3 images
     * hide it, 4 show it.
     */
    public void checkRadioButton() {

        if (img_path_list.size() < 4) {
            rgShowType.getChildAt(0).performClick();
            llShowType.setVisibility(View.GONE);
        } else {
            llShowType.setVisibility(View.VISIBLE);
        }
    }
}
