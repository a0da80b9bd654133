package unnamed;

/**
 * The play speeds offered for audio and video, their labels and (for video) the values logged.
 */
public class TempoValues {
    public static final float[] AUDIO_TEMPOS = {0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
    public static final String[] AUDIO_TEMPO_TEXTS = {"0.75x", "1.0x", "1.25x", "1.5x", "2.0x"};
    public static final float[] VIDEO_TEMPOS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
    public static final String[] VIDEO_TEMPO_TEXTS = {"0.5x", "0.75x", "1.0x", "1.25x", "1.5x", "2.0x"};
    public static final int[] VIDEO_TEMPO_LOG_VALUES = {50, 75, 100, 125, 150, 200};
}
