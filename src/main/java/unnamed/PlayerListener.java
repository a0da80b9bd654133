package unnamed;

/**
 * Told what the live TV player does: prepared, info and error codes (the media player's), the end
 * of the stream and the buffer level.
 */
public interface PlayerListener {
    void onPrepared();

    boolean onInfo(int what, int extra);

    boolean onError(int what, int extra);

    void onCompletion();

    void onBuffering(int percent);
}
