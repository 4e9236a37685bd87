/*
 * Plain holder for one recording. Only the file path and the elapsed time can be set here, while
 * name and the audio id have getters but no setters in this class.
 */
package cn.zenribex.clzg.model;

/**
 * 录音：name 为名称，filePath 为录音文件，mAudioId 为上传后的音频id，mElpased 为时长（毫秒）
 */
public class RecordingItem {

    private String name;

    private String filePath;

    private String mAudioId;

    private long mElpased;

    public RecordingItem() {
    }

    public String getName() {
        return name;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getmAudioId() {
        return mAudioId;
    }

    public void setmElpased(long mElpased) {
        this.mElpased = mElpased;
    }
}
