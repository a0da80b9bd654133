package unnamed;

/**
 * A feed item that can play its video itself.
 */
public interface VideoPlayable {
    /** Plays the video; returns whether it started. */
    boolean playVideo(boolean isSilent);

    default void startPlay(boolean isSilent) {
        playVideo(isSilent);
    }
}
