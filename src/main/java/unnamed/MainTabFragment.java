package unnamed;

/**
 * A fragment shown as a tab of the main page; it may consume the back key.
 */
public interface MainTabFragment {
    /** True when the fragment handled the back key itself. */
    boolean onFragmentBackPressed();
}
