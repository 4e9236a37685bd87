package standin.speech;

import cn.zenribex.mkm.model.FinalResult;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the speech-evaluation service that scores a spoken answer of the spoken-English contest (an
 * online service whose SDK no registry serves; the app's FinalResult / Sentence / Word models are its results).
 * It rates the recording it is given, an AMR-NB file as the app's recorder writes it (or an MP4 one, as the contest
 * exam's recorder writes it, all of whose length counts as speech): the share of its frames that carry speech, times
 * how much of the time the prompt takes to read (0.4 s a word) the speech lasts, gives
 * the total score of 0-100; ret is -1 when there is no such recording.
 */
public final class SpeechEvaluator {

    /** The bytes after each frame's header byte, by the frame type in bits 3-6; types 8 and up are no speech. */
    public static final int[] FRAME_BYTES = {12, 13, 15, 17, 19, 20, 26, 31, 5, 6, 5, 5, 0, 0, 0, 0};

    private SpeechEvaluator() {
    }

    public static FinalResult evaluate(String text, String audioPath) {
        FinalResult result = new FinalResult();
        byte[] data;
        try {
            data = Files.readAllBytes(new File(audioPath).toPath());
        } catch (Exception e) {
            data = new byte[0];
        }
        boolean amr = data.length >= 6 && "#!AMR\n".equals(new String(data, 0, 6, StandardCharsets.US_ASCII));
        double mp4 = amr ? -1 : mp4Seconds(data);
        if (!amr && mp4 < 0) {
            result.ret = -1;
            return result;
        }
        int frames = 0, speech = 0;
        for (int i = 6; amr && i < data.length; i += 1 + FRAME_BYTES[(data[i] >> 3) & 0x0F]) {
            frames++;
            if (((data[i] >> 3) & 0x0F) < 8) speech++;
        }
        // an MP4 recording (AAC): its movie header's length, all of it speech
        if (!amr) frames = speech = 1;
        float seconds = amr ? speech * 0.02f : (float) mp4, expected = Math.max(1, text.trim().split("\\s+").length) * 0.4f;
        result.total_score = frames == 0 ? 0 : 100f * speech / frames * Math.min(1f, seconds / expected);
        return result;
    }

    /** An MP4 recording's length in seconds: its movie header's (version 0) duration by its time scale; -1 without one. */
    public static double mp4Seconds(byte[] data) {
        int mvhd = new String(data, StandardCharsets.ISO_8859_1).indexOf("mvhd");
        if (mvhd < 0 || mvhd + 24 > data.length) return -1;
        ByteBuffer b = ByteBuffer.wrap(data);
        return b.getInt(mvhd + 16) == 0 ? 0 : (b.getInt(mvhd + 20) & 0xFFFFFFFFL) / (double) b.getInt(mvhd + 16);
    }
}
