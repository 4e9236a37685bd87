/*
 * startRecord opens a mono, 16-bit, 8 kHz microphone recorder and starts a worker thread. The
 * thread reads a buffer, turns it into a decibel figure, posts that to the main thread and sleeps
 * 100 ms. It repeats until stopRecord clears the volatile isRecording flag.
 */
package cn.zenribex.common.helper;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

/**
 * 麦克风音量检测：录音时每 100ms 计算一次音量（分贝）并在主线程回调。
 */
public class AudioRecordHelper {

    private static final int SAMPLE_RATE = 8000;
    private static final int INTERVAL = 100;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AudioRecordListener mListener;
    private volatile boolean isRecording;

    public void setAudioRecordListener(AudioRecordListener listener) {
        this.mListener = listener;
    }

    public void startRecord() {
        if (isRecording) {
            return;
        }
        // A negative result is an error code, so setup stops without any callback.
        final int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            return;
        }
        final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // A recorder that failed to initialize is released at once, and nothing is reported to the
        // listener.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            return;
        }
        isRecording = true;
        audioRecord.startRecording();
        new Thread(new Runnable() {
            @Override
            public void run() {
                short[] buffer = new short[bufferSize];
                while (isRecording) {
                    int read = audioRecord.read(buffer, 0, bufferSize);
                    if (read > 0) {
                        long sum = 0;
                        for (int i = 0; i < read; i++) {
                            // Each square fits in an int (at most 32768²); the long sum keeps
                            // thousands of them from overflowing.
                            sum += buffer[i] * buffer[i];
                        }
                        double mean = sum / (double) read;
                        // Mean square in dB relative to one unit: samples all at ±100 give a mean
                        // of 10000 and a volume of 40, full scale gives about 90, and silence
                        // gives 0.
                        final int volume = mean > 0 ? (int) (10 * Math.log10(mean)) : 0;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again on the main thread, so values queued just before
                                // stopRecord are dropped.
                                if (isRecording && mListener != null) {
                                    mListener.onVolume(volume);
                                }
                            }
                        });
                    }
                    try {
                        Thread.sleep(INTERVAL);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                // The worker thread, not stopRecord, stops and releases the recorder, at most one
                // read and one sleep after the flag clears.
                audioRecord.stop();
                audioRecord.release();
            }
        }).start();
    }

    public void stopRecord() {
        isRecording = false;
    }

    public interface AudioRecordListener {
        void onVolume(int volume);
    }
}
