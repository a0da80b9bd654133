package unnamed;

/** Told when the first-bind mobile flow ends (bound or not). */
public interface OnBindMobileFinishListener {
    void onBindMobileFinish(boolean success);
}
