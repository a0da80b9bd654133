package unnamed;

/**
 * The profile editing page as its presenter sees it.
 */
public interface EditProfileView {

    void setPresenter(EditProfilePresenter presenter);

    boolean isAlive();

    void showProgress(boolean show);

    void onRequestPermissionSuccess();
}
