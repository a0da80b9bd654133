package unnamed;

/**
 * Opens the editors of the profile page ("EditNickname", "EditIntroduction", "EditGender",
 * "EditBirthDay", "EditCity", and the avatar from the camera "CameraEditProfileImg" or the
 * gallery "PicEditProfileImg") and reports the page's events.
 */
public interface EditProfilePresenter {

    void attachView(EditProfileView view);

    void openEditPage(String page);

    void reportEvent(String event);
}
