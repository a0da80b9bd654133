package unnamed;

/**
 * An activity hosting a shared page, told when the page is shown again after the share panel.
 */
public interface ShareHost {
    void onPageShown();
}
