/*
 * Records microphone audio into an MP4 file with AAC audio for as long as the started service is
 * alive. onStartCommand begins a recording and onDestroy ends it. The recorder, file path and
 * start time are fields shared across these callbacks, so stopRecording depends on startRecording
 * having set them. The stop step sends a RecordingItem with the path and duration to LiveEventBus.
 */
package cn.zenribex.clzg.utils;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.IBinder;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.RecordingItem;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.io.IOException;
import java.util.TimerTask;

public class RecordingService extends Service {

    private static final String LOG_TAG = "RecordingService";

    private String mFileName = null;
    private String mFilePath = null;
    private String convertPath = null;

    private MediaRecorder mRecorder = null;
    private long mStartingTimeMillis = 0;
    private long mElapsedMillis = 0;

    private TimerTask mIncrementTimerTask = null;

    /**
     * 在页面上录音：开始录音，对话框里点“停止录音”结束，录好的文件经 LiveEventBus "audio" 送回
     */
    public static void record(Activity activity) {
        Intent service = new Intent(activity, RecordingService.class);
        activity.startService(service);
        new AlertDialog.Builder(activity)
                .setMessage(R.string.clzg_a_posting_recording)
                .setCancelable(false)
                .setPositiveButton(R.string.clzg_a_posting_record_stop, (dialog, which) -> activity.stopService(service))
                .show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command picks a new file name and builds a new recorder, replacing the fields
        // set by any earlier start.
        startRecording();

        // START_NOT_STICKY keeps the system from restarting the service and recording again.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // If prepare() failed, the recorder is already null, so no RecordingItem is posted.
        if (mRecorder != null) {
            stopRecording();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    public  void startRecording() {
        setFileNameAndPath();

        // MediaRecorder requires the audio source before the output format, and the format before
        // the encoder and prepare(). The recording is mono at 44100 Hz and 192000 bps.
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setOutputFile(mFilePath);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setAudioChannels(1);
        mRecorder.setAudioSamplingRate(44100);
        mRecorder.setAudioEncodingBitRate(192000);

        try {
            mRecorder.prepare();
            mRecorder.start();
            // The start time is taken only after start() returns, so setup time is excluded from
            // the elapsed duration.
            mStartingTimeMillis = System.currentTimeMillis();

        } catch (IOException e) {
            Log.e(LOG_TAG, "prepare() failed");
            // On failure the recorder is released and nulled, which makes onDestroy skip
            // stopRecording.
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * The file name is the default_file_name string, an underscore, the current time in
     * milliseconds and ".mp4". It is placed in the SoundRecorder folder under the app's external
     * files directory, and the folder is created if absent. The loop condition tests the folder f,
     * not the output file.
     */
    public void setFileNameAndPath(){

        File f;
        do{
            mFileName = getString(R.string.default_file_name)
                    +"_" + (System.currentTimeMillis()) + ".mp4";
            mFilePath = "SoundRecorder/";
            f=getExternalFilesDir(mFilePath);

            if (!f.exists()){
                f.mkdir();
            }
            mFilePath=f.getAbsolutePath()+File.separator+mFileName;
            Log.e("TAG",mFilePath);

        }while (f.exists() && !f.isDirectory());
    }

    public void stopRecording() {
        if (mRecorder != null) {
            try {
                // MediaRecorder.stop() throws RuntimeException when no valid data was captured,
                // for example right after start. The catch puts a fresh MediaRecorder in the field
                // so the release below still has an object to act on.
                mRecorder.stop();
            } catch (RuntimeException e) {
                //handle cleanup here
                mRecorder = null; // set MediaRecorder to null.
                mRecorder = new MediaRecorder();  // initialize MediaRecorder object
            }
            mRecorder.release();
            mRecorder = null;
        }

        // The duration is in milliseconds. postValue can be called from this non-UI callback to
        // hand the item to observers of "audio".
        mElapsedMillis = (System.currentTimeMillis() - mStartingTimeMillis);
        RecordingItem item = new RecordingItem();
        item.setFilePath(mFilePath);
        item.setmElpased(mElapsedMillis);
        LiveEventBus.get().with("audio").postValue(item);

        if (mIncrementTimerTask != null) {
            mIncrementTimerTask.cancel();
            mIncrementTimerTask = null;
        }
    }
}
