/*
 * Checks the microphone. Pressing the mic view starts AudioRecordHelper and a 10-second timer, and
 * volume callbacks drive the progress display and track the peak in mVolume. Any single reading
 * above 70 passes the test at once. Otherwise, when the timer ends, a peak above 20 passes and
 * anything lower fails. isFirstClickRecord lets only one test run at a time; it is reset when a
 * test ends, when permission is denied and when the error dialog's return is tapped. The pass
 * dialog's button sets GlobalData.OL_IS_TEST_DEVICE and closes the page.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.widget.TextView;

import cn.zenribex.common.dialog.DeviceErrorDialog;
import cn.zenribex.common.dialog.DeviceSucessDialog;
import cn.zenribex.common.helper.AudioRecordHelper;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.AudioDetectionView;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.OLBaseActivity;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;
import cn.zenribex.mkm.config.GlobalData;

/**
 * 设备检测：点住话筒说话，音量够大即设备正常(GlobalData.OL_IS_TEST_DEVICE 置真后回到大赛首页)，
 * 10 秒内音量不够则提示设备异常。intent 的 "type" 为 3 时是练习，否则是比赛。
 */
public class TestingDetailActivity extends OLBaseActivity {

    private static final int REQUEST_RECORD_AUDIO = 1001;

    private AudioDetectionView advTesting;
    private AudioRecordHelper audioRecordHelper;
    private int type;
    /**
     * Peak volume of the current run. startTesting resets it, and onFinish compares it with 20.
     */
    private int mVolume = 0;
    /**
     * 防止重复点击开始录音
     */
    private boolean isFirstClickRecord = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing_detail);
        type = getIntent().getIntExtra("type", 0);
        ((OLTemplateTitleBar) findViewById(R.id.ttb_welcome)).setTitleText("设备检测");
        ((TextView) findViewById(R.id.tv_testing_tip)).setText(type == 3
                ? "按下话筒并说话，检测通过后即可开始练习" : "按下话筒并说话，检测通过后即可开始比赛");
        advTesting = findViewById(R.id.adv_testing);
        audioRecordHelper = new AudioRecordHelper();
        audioRecordHelper.setAudioRecordListener(volume -> {
            // Readings are clamped to 100 and drawn at half scale. For example, 130 becomes 100
            // and shows as progress 50.
            if (volume > 100) volume = 100;
            advTesting.setProgress(volume / 2);
            if (volume > mVolume) {
                mVolume = volume;
            }
            // 大于 70 算正常
            if (volume > 70) {
                stopTesting();
                advTesting.setProgress(0);
                advTesting.setChecked(false);
                deviceSucess();
            }
        });
        advTesting.setOnAudioDetectionListener(isChecked -> {
            // Ignores releases of the mic, and presses made while a test is running or a
            // permission request is pending.
            if (!isChecked || !isFirstClickRecord) {
                return;
            }
            isFirstClickRecord = false;
            // Runtime permission applies only from API 23. When the permission has to be
            // requested, the test starts from onRequestPermissionsResult if it is granted.
            if (Build.VERSION.SDK_INT >= 23
                    && checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
                return;
            }
            startTesting();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer here stops onFinish from showing a dialog after the activity is
        // gone.
        stopTesting();
    }

    /**
     * Runs for 10,000 ms with 1-second ticks. The ticks do nothing; only onFinish matters.
     */
    private final CountDownTimer timer = new CountDownTimer(1000 * 10, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            stopTesting();
            advTesting.setProgress(0);
            advTesting.setChecked(false);
            isFirstClickRecord = true;
            // Example: a peak of 35 passes and a peak of 15 fails.
            if (mVolume > 20) {
                deviceSucess();
            } else {
                deviceError();
            }
        }
    };

    public void startTesting() {
        mVolume = 0;
        audioRecordHelper.startRecord();
        timer.start();
        ToastUtils.showToast(getApplicationContext(), "请说话");
    }

    public void stopTesting() {
        if (audioRecordHelper == null) {
            return;
        }
        audioRecordHelper.stopRecord();
        timer.cancel();
    }

    /**
     * 设备正常
     */
    public void deviceSucess() {
        // The volume callback can fire while the page is finishing; no dialog is shown then.
        if (isFinishing()) {
            return;
        }
        DeviceSucessDialog dialog = new DeviceSucessDialog();
        Bundle bundle = new Bundle();
        bundle.putString("prompt_txt", type == 3 ? "恭喜您，设备正常，可以开始练习！" : "恭喜您，设备正常，可以开始比赛！");
        dialog.setArguments(bundle);
        dialog.setOnDialogClickListener(() -> {
            GlobalData.OL_IS_TEST_DEVICE = true;
            finish();
        });
        // Lets the mic start a new test again once this run has passed.
        isFirstClickRecord = true;
        dialog.show(getFragmentManager(), "device_sucess");
    }

    /**
     * 设备异常
     */
    public void deviceError() {
        DeviceErrorDialog dialog = new DeviceErrorDialog();
        dialog.setOnDialogClickListener(new DeviceErrorDialog.OnDialogClickListener() {
            @Override
            public void onClickReturn() {
                isFirstClickRecord = true;
            }

            @Override
            public void onClickSetting() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Opens this app's details screen in system settings, where permissions can be
                // changed. The resolveActivity check avoids a crash on devices with no activity
                // for that action.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                if (intent.resolveActivity(getPackageManager()) != null)
                    startActivity(intent);
            }
        });
        dialog.show(getFragmentManager(), "device_error");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_RECORD_AUDIO) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial,
            // which re-enables the mic.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startTesting();
            } else {
                isFirstClickRecord = true;
                ToastUtils.showToast(getApplicationContext(), "需要打开录音权限才能参与口语比赛!");
            }
        }
    }
}
