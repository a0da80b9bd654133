package unnamed;

/** Told when the user ticks or unticks the privacy agreement. */
public interface OnChangePrivacyStatusListener {
    void onChange(boolean agreed);
}
