// Stand-in for AndroidAudioConverter (cafe.adriel.androidaudioconverter), which no registry serves:
// the target formats.
package cafe.adriel.androidaudioconverter.model;

public enum AudioFormat {
    MP3
}
