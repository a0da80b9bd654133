package unnamed;

/** The password login asks whether the user agreed to the privacy terms (and shows the tip when not). */
public interface OnPrivacyListener {
    boolean checkPrivacy();
}
