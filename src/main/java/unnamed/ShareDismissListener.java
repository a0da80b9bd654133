package unnamed;

/**
 * Told when the share sheet closed, with the platform picked (or the item that closed it).
 */
public interface ShareDismissListener {
    void onShareDismiss(int platform);
}
