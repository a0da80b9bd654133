package unnamed;

/** Told when the password login's button is tapped. */
public interface OnLoginClickListener {
    void onLoginClick();
}
