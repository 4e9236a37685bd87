// Stand-in for AndroidAudioConverter (cafe.adriel.androidaudioconverter), which no registry serves:
// the target formats, by file extension.
package cafe.adriel.androidaudioconverter.model;

public enum AudioFormat {
    MP3;

    public String getFormat() {
        return name().toLowerCase();
    }
}
