// Stand-in for the Aliyun VOD player (com.aliyun.vodplayer, not served by any registry; its native core is
// not here): playback is handed on to Android's MediaPlayer.
package com.aliyun.vodplayer.media;

/** A video to play, by URL or file path. */
public class AliyunLocalSource {
    private final String source;

    private AliyunLocalSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public static class AliyunLocalSourceBuilder {
        private String source;

        public void setSource(String source) {
            this.source = source;
        }

        public AliyunLocalSource build() {
            return new AliyunLocalSource(source);
        }
    }
}
