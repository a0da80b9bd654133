package unnamed;

/** The password login's forgotten-password link, with the account typed. */
public interface OnForgetPasswordClickListener {
    void onForgetPasswordClick(String account);
}
