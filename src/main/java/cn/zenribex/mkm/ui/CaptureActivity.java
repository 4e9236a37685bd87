/*
 * Scans a code with the camera and returns the decoded text to the caller as the "result" extra
 * with RESULT_OK. A red scan line sweeps the crop area while the preview runs. The animator that
 * drives it is built once, after the crop view has a measured height. Scanning needs the camera
 * permission; without it a dialog asks first, and only a grant starts the preview. stopScan in
 * onPause, and startScanUnKnowPermission in onResume, tie preview and animation to the screen's
 * visible life. A torch button switches the flash through a Camera object read by reflection from
 * the preview's camera manager.
 */
package cn.zenribex.mkm.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.PermissionUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;

import com.camera.CameraPreview;
import com.camera.ScanCallback;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;

public final class CaptureActivity extends BaseActivity {

    private CameraPreview mPreviewView; // 相机预览块
    private RelativeLayout mScanCropView; // 扫码布局
    private ImageView mScanLine; // 扫描线
    /**
     * Stays null until the first torch tap, when getField tries to pull it out of the preview's
     * camera manager.
     */
    private Camera camera; // 闪光灯使用到的类
    ImageView opreateView;
    /**
     * Torch state as last requested by this screen, flipped on each tap that found a camera.
     */
    private boolean ISOPEN = false;//闪光灯开关
    private boolean isEnable;
    /**
     * Null until the crop view has been measured; both creation paths check for null, so only one
     * animator is ever built.
     */
    private ValueAnimator mScanAnimator; // 属性动画
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
        opreateView = findViewById(R.id.button_openorcloseClick);
        mPreviewView = findViewById(R.id.capture_preview);
        mScanCropView = findViewById(R.id.capture_crop_view);
        mScanLine = findViewById(R.id.capture_scan_line);
        mPreviewView.setScanCallback(resultCallback);
        opreateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lookup is retried on every tap while it fails. If no camera is found, the
                // tap does nothing and the torch state stays as it was.
                if (camera==null){
                    camera =getField(mPreviewView.getmCameraManager());
                }
                if (camera==null){
                    return;
                }
                ISOPEN = !ISOPEN;
                if (ISOPEN) {
                    opreateView.setImageResource(R.drawable.mzw_camera_close);
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(parameters);
                    // startPreview is called again after setParameters on both branches.
                    camera.startPreview();
                } else {
                    opreateView.setImageResource(R.drawable.mzw_camera_open);
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                    camera.startPreview();
                }
            }
        });
        rxPermissions = new RxPermissions(this);
        // Without the permission nothing starts here; the scan begins only from the grant callback
        // or a later start path.
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA)){
            MessageDialog
                    .show(this, R.string.permisson_dialog_title_normal, R.string.permission_camera, R.string.dialog_continue)
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            rxPermissions.request(Manifest.permission.CAMERA)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (aBoolean){
                                                // The permission request resolves asynchronously, so
                                                // the preview is started directly from this
                                                // callback.
                                                startScanWithPermission();
                                            }else {
                                                PermissionUtils.showPermissionDialog(CaptureActivity.this,
                                                        R.string.permission_scan_t,
                                                        R.string.permission_scan_c);
                                            }
                                        }
                                    });
                            return false;
                        }
                    });
        }else{
            // The 500 ms delay gives the layout time to measure the crop view before its height is
            // used.
            mPreviewView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mScanAnimator == null) {
                        // The line travels from the top to 25 px short of the crop view's bottom;
                        // a 600 px crop view gives a 0 to 575 px sweep, 3 s each way, reversing
                        // forever.
                        int cropHeight = mScanCropView.getMeasuredHeight() - 25;
                        mScanAnimator = ObjectAnimator.ofFloat(mScanLine, "translationY", 0, cropHeight).setDuration(3000);
                        mScanAnimator.setInterpolator(new LinearInterpolator());
                        mScanAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        mScanAnimator.setRepeatMode(ValueAnimator.REVERSE);
                        startScanUnKnowPermission();
                    }
                }

            }, 500);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recorded on every destroy, whether the screen closed by a scan, by back or by the
        // camera-busy dialog.
        CountlyConstants.recordEvent("clzg_scan_back_click",CountlyConstants.getBaseMap(),1);
    }

    private ScanCallback resultCallback = new ScanCallback() {
        @Override
        public void onScanResult(String result) {
            // Stopping first keeps further frames from delivering a second result while the
            // activity finishes.
            stopScan();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            System.out.println("扫描结果："+result);
            bundle.putString("result", result);
            intent.putExtras(bundle);
            CaptureActivity.this.setResult(RESULT_OK, intent);
            // The scan is stored as the ticket number only if the stored one is still empty, so
            // the first scan that was kept stays in place.
            if(ShareClzgPreferences.getTicketNum().equals("")){
                ShareClzgPreferences.setTicketNum(result);
            }
           finish();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch the animator is still null, so scanning starts from the creation paths
        // rather than here.
        if (mScanAnimator != null) {
            startScanUnKnowPermission();
        }
    }

    @Override
    public void onPause() {
        stopScan();
        super.onPause();
    }

    /**
     * 已授予相机权限时开始扫描
     */
    private void startScanUnKnowPermission() {
        // Quietly does nothing without the permission, so onResume and the creation paths are safe
        // to call before a grant.
        if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            startScanWithPermission();
        }
    }

    /**
     * 开始扫描动画
     */
    private void startScanWithPermission() {
        // A false return from start() leads to a non-cancelable dialog whose only button closes
        // the screen.
        if (mPreviewView.start()) {
            mScanAnimator.start();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("连接失败")
                    .setMessage("请检查相机是否被占用")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
        }
    }

    /**
     * 结束扫描
     */
    private void stopScan() {
        // Both are checked for null because onPause can run before the animator has been created.
        if (mScanAnimator != null) {
            mScanAnimator.cancel();
        }
        if (mPreviewView != null) {
            mPreviewView.stop();
        }
    }

    /**
     * 布局绘制完毕
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Shares the null check with the delayed task in onCreate, so whichever runs first builds
        // the animator and starts scanning.
        if (mScanAnimator == null) {
            int cropHeight = mScanCropView.getMeasuredHeight() - 25;
            mScanAnimator = ObjectAnimator.ofFloat(mScanLine, "translationY", 0, cropHeight).setDuration(3000);
            mScanAnimator.setInterpolator(new LinearInterpolator());
            mScanAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mScanAnimator.setRepeatMode(ValueAnimator.REVERSE);
            startScanUnKnowPermission();
        }
    }

    /**
     * 通过反射取出对象中的Camera
     * @param cameraview
     * @return
     */
    private Camera getField(Object cameraview){
        Camera camera=null;
        Field[] fields = cameraview.getClass().getDeclaredFields();
        for(Field field : fields){
            if (field.getName().equals("mCamera")){
                field.setAccessible(true);
                try {
                    camera= (Camera) field.get(cameraview);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return  camera;
    }
}
