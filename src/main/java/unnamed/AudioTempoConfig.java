package unnamed;

/**
 * Labels of the play speeds the audio player offers.
 */
public class AudioTempoConfig {
    public static final String[] TEMPOS = TempoValues.AUDIO_TEMPO_TEXTS;
}
