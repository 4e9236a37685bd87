/*
 * Checks that the microphone works before practice or a match. A tap on the detection view
 * requests the record-audio permission if needed, then records for up to ten seconds while a
 * CountDownTimer runs, with each volume reading driving the progress bar. A reading above 70 ends
 * the test at once as a success. Otherwise, when the timer ends, a peak above 20 counts as success
 * and anything lower as an error. A result reached after onSaveInstanceState is held in
 * mPendingResult and run in onPostResume.
 */
package cn.zenribex.clzg.ui.match;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.config.GlobalData;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.dialog.DeviceErrorDialog;
import cn.zenribex.common.dialog.DeviceSucessDialog;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.helper.AudioRecordHelper;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.AudioDetectionView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备测试界面
 */
public class TestingDeviceActivity extends BaseActivity {
    //测试类型
    public static final int TYPE_TEST = 0;
    //比赛类型
    public static final int TYPE_MATCH = 1;

    private static final String KEY_ACTIVITY_ID = "activityId";
    private static final String KEY_CHANCE_COUNT = "chanceCount";
    private static final String KEY_TYPE = "type";

    /**
     * type selects TYPE_TEST or TYPE_MATCH. activityId is used only to open MatchActivity in match
     * mode.
     */
    public static Intent newIntent(Context context, long activityId, int chanceCount, int type) {
        Intent intent = new Intent(context, TestingDeviceActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_ACTIVITY_ID, activityId);
        intent.putExtra(KEY_CHANCE_COUNT, chanceCount);
        return intent;
    }

    private long mActivityId;
    private Dialog loading;
    private AudioDetectionView adv_testing;
    private int mVolume = 0;
    private AudioRecordHelper audioRecordHelper;
    private int type = TYPE_TEST;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing_device);

        Intent intent = getIntent();
        // A missing activity id reads as 0, and a missing type reads as TYPE_TEST.
        mActivityId = intent.getLongExtra(KEY_ACTIVITY_ID, 0);
        type = intent.getIntExtra(KEY_TYPE, TYPE_TEST);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops recording and cancels the timer, so neither a volume callback nor onFinish reaches
        // a destroyed activity.
        stopTesting();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // While this flag is true, results are not shown directly; they wait in mPendingResult.
        mStateSaved = true;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mStateSaved = false;
        // The field is cleared before the result runs, so each deferred result runs only once.
        if (mPendingResult != null) {
            Runnable result = mPendingResult;
            mPendingResult = null;
            result.run();
        }
    }

    @Override
    protected void initView() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adv_testing = (AudioDetectionView) findViewById(R.id.adv_testing);
        audioRecordHelper = new AudioRecordHelper();
        audioRecordHelper.setAudioRecordListener(volume -> {

            // Readings are capped at 100 and halved for the view. So 100 and above show as 50, and
            // 63 shows as 31 because of integer division.
            if (volume > 100) volume = 100;
            final int progress = volume / 2;
            adv_testing.setProgress(progress);
            // mVolume keeps the peak reading of the run; the timer's onFinish compares it with 20.
            if (volume > mVolume) {
                mVolume = volume;
            }
            //大于70算正常
            if (volume > 70) {
                // stopTesting also cancels the timer, so onFinish does not deliver a second
                // verdict.
                stopTesting();
                adv_testing.setProgress(0);
                adv_testing.setChecked(false);
                if (mStateSaved) {
                    mPendingResult = () -> deviceSucess();
                } else {
                    deviceSucess();
                }
            }
        });
        adv_testing.setOnAudioDetectionListener(isChecked -> {
            Log.e("点击测试", isChecked + "=");
            if (isChecked) {
                // Only the first checked tap starts a run. Later taps are ignored until
                // is_first_click_record is reset by a dialog or by the timer ending.
                if (is_first_click_record) {
                    is_first_click_record = false;
                } else {
                    return;
                }
                List<String> permissions = new ArrayList<>();
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        permissions.add(Manifest.permission.RECORD_AUDIO);
                    }
                    if (permissions.size() > 0) {
                        // When the permission is missing, recording starts later from
                        // onRequestPermissionsResult with request code 1001 once it is granted.
                        requestPermissions(permissions.toArray(new String[permissions.size()]), 1001);
                        return;
                    }
                }
                startTesting();
            }
        });
        //练习类型已检测通过时直接关闭
        if (ShareClzgPreferences.isMatchTestOk()&&type==TYPE_TEST) {
            finish();
        }
    }
    /**
     * Returns early while audioRecordHelper is null, which is the case before initView has run.
     */
    public void stopTesting(){
        if (audioRecordHelper==null){
            return;
        }
        this.audioRecordHelper.stopRecord();
        timer.cancel();
    }
    //防止重复点击开始录音
    boolean is_first_click_record=true;
    private boolean mStateSaved;
    private Runnable mPendingResult;
    /**
     * 设备非常正常
     */
    public void deviceSucess() {
        // A deferred result can arrive after the activity has begun finishing; no dialog is shown
        // then.
        if(isFinishing()){
            return;
        }
        DeviceSucessDialog deviceSuccess = new DeviceSucessDialog();
        Bundle bundle = new Bundle();
        if (type == TYPE_TEST) {
            bundle.putString("prompt_txt", "恭喜您，设备正常，可以开始练习！");
        } else {
            bundle.putString("prompt_txt", "恭喜您，设备正常，可以开始比赛！");
        }
        deviceSuccess.setArguments(bundle);
        deviceSuccess.setOnDialogClickListener(() -> {
            GlobalData.OL_IS_TEST_DEVICE = true;
            loading=new LoadingDialog(TestingDeviceActivity.this).setDialogCancelable(false);
            ShareClzgPreferences.setMatchTest(true);
            // Practice mode just closes. Match mode first opens the match for mActivityId.
            if (type == TYPE_MATCH) {
                startActivity(MatchActivity.newIntent(TestingDeviceActivity.this, mActivityId));
            }
            finish();
        });
        //弹出对话框后可以操作
        is_first_click_record=true;
        deviceSuccess.show(getFragmentManager(),"device_sucess");
    }
    /**
     * A ten-second window with one-second ticks; only onFinish does any work.
     */
    private CountDownTimer timer = new CountDownTimer(1000*10, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            //轮录结束 -关闭测试
            stopTesting();
            adv_testing.setProgress(0);
            adv_testing.setChecked(false);
            is_first_click_record=true;//录音结束后可以防重复点击
            // For example, a peak of 45 never passed 70, so there was no early success, but it is
            // above 20 and gives success. A peak of 15 gives the error dialog.
            Runnable result = mVolume > 20 ? () -> deviceSucess() : () -> deviceError();
            if (mStateSaved) {
                mPendingResult = result;
            } else {
                result.run();
            }
        }
    };


    /**
     * 开始录音
     */
    public void startTesting() {
        if (audioRecordHelper==null){
            return;
        }
        audioRecordHelper.startRecord();
        timer.start();
        ToastUtils.showToast(getApplicationContext(), "请说话");
    }

    /**
     * 设备异常
     */
    public void deviceError() {
        DeviceErrorDialog deviceSuccess = new DeviceErrorDialog();
        deviceSuccess.setOnDialogClickListener(new DeviceErrorDialog.OnDialogClickListener() {
            @Override
            public void onClickReturn() {
                // Choosing return allows a new test run.
                is_first_click_record=true;
            }

            @Override
            public void onClickSetting() {
                // Opens this app's system settings page so the user can grant the microphone
                // permission. It is skipped when no activity handles the intent.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package",
                        getPackageName(), null));
                if (intent.resolveActivity(getPackageManager()) != null)
                    startActivity(intent);
            }
        });
        deviceSuccess.show(getFragmentManager(),"device_error");
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            if (Build.VERSION.SDK_INT >= 23) {
                // On denial the screen always closes. The toast appears when the system will not
                // show a rationale; otherwise the stored test flag is cleared.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        ToastUtils.showErrorToast(this, "需要打开录音权限才能参与口语比赛!");
                    }else {
                        ShareClzgPreferences.setMatchTest(false);
                    }

                    finish();
                } else {
                    // Permission granted: start the run that the tap asked for.
                    startTesting();
                }
                return;
            }

        }
    }
}
