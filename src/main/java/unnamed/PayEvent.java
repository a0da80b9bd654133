package unnamed;

/**
 * Outcome of a payment in the WeChat or Alipay app, posted over EventBus: whether it succeeded and,
 * for audio, what was bought (type 1 tracks, 2 an album; ids and album id).
 */
public class PayEvent {
    public boolean success;
    public int type;
    public int[] ids;
    public long albumId;

    public PayEvent(boolean success) {
        this.success = success;
    }
}
