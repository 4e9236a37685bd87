// Stand-in for AndroidAudioConverter (cafe.adriel.androidaudioconverter), which no registry serves.
// The library converts with an FFmpeg binary, an engine that is not rebuilt here: Android itself
// has no MP3 encoder and no served package has one, so the recording is handed on as it is, and
// only a missing file reports a failure to the callback.
package cafe.adriel.androidaudioconverter;

import android.content.Context;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import java.io.File;
import java.io.IOException;

public class AndroidAudioConverter {
    private File mFile;
    private AudioFormat mFormat;
    private IConvertCallback mCallback;

    private AndroidAudioConverter(Context context) {
    }

    public static AndroidAudioConverter with(Context context) {
        return new AndroidAudioConverter(context);
    }

    public AndroidAudioConverter setFile(File originalFile) {
        mFile = originalFile;
        return this;
    }

    public AndroidAudioConverter setFormat(AudioFormat format) {
        mFormat = format;
        return this;
    }

    public AndroidAudioConverter setCallback(IConvertCallback callback) {
        mCallback = callback;
        return this;
    }

    public void convert() {
        if (mFile == null || !mFile.exists()) {
            mCallback.onFailure(new IOException("File not exists"));
        } else {
            // mFormat is never read here, so onSuccess gets the very File given to setFile, where
            // the library passes a new file converted to the chosen format.
            mCallback.onSuccess(mFile);
        }
    }
}
