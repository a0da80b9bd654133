package unnamed;

/**
 * An activity that hands its activity results to one receiver set by a screen part that started
 * an activity for a result (null to stop).
 */
public interface ReceiverHost {
    void setReceiver(ActivityResultReceiver receiver);
}
