/*
 * Records microphone audio as AMR-NB into one fixed file in the app cache, so each recording
 * overwrites the last one. startRecording and stopRecording are meant to be called in pairs.
 * stopRecording computes the elapsed time that getTimeInterval reports in whole seconds, and
 * getFilePath names the file to send.
 */
package cn.zenribex.mkm.common.util;

import android.media.MediaRecorder;
import android.util.Log;

import cn.zenribex.common.BaseApplication;

import java.io.File;
import java.io.IOException;

/**
 * 录制语音消息(AMR)
 */
public class RecorderUtil {

    private static final String TAG = "RecorderUtil";

    private String mFileName;
    private MediaRecorder mRecorder;
    private long startTime;
    private long timeInterval;
    private boolean isRecording;

    public RecorderUtil() {
        mFileName = new File(BaseApplication.getContext().getCacheDir(), "voice_msg.amr").getPath();
    }

    /**
     * 开始录音
     */
    public void startRecording() {
        if (mFileName == null) return;
        // A recorder still running from an earlier start is released before a new one is built, so
        // a repeated start does not keep the old one open.
        if (isRecording) {
            mRecorder.release();
            mRecorder = null;
        }
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // MediaRecorder requires the source, then the output format, then the encoder, all before
        // prepare; a different order throws IllegalStateException.
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setOutputFile(mFileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // The start time is taken before prepare, so the measured length includes setup time.
        startTime = System.currentTimeMillis();
        try {
            mRecorder.prepare();
            mRecorder.start();
            isRecording = true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "prepare() failed:" + e);
        }
    }

    /**
     * 停止录音，记下时长
     */
    public void stopRecording() {
        if (mFileName == null) return;
        timeInterval = System.currentTimeMillis() - startTime;
        try {
            // Recordings of one second or less are only released and never stopped. A
            // stopRecording call with no recorder throws inside the try, and the error is only
            // logged.
            if (timeInterval > 1000) {
                mRecorder.stop();
            }
            mRecorder.release();
            mRecorder = null;
            isRecording = false;
        } catch (Exception e) {
            Log.e(TAG, "release() failed:" + e);
        }
    }

    /**
     * 录音文件路径
     */
    public String getFilePath() {
        return mFileName;
    }

    /**
     * 录音时长(秒)
     */
    public long getTimeInterval() {
        // The value is truncated, so 1999 ms gives 1.
        return timeInterval / 1000;
    }
}
