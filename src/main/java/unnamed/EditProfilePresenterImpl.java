/*
 * Runs the profile editing screen for its host activity. openEditPage reports the chosen page and
 * then opens that page's editor, the camera or the gallery. The host activity has to pass its
 * results to onActivityForResult. A camera or gallery result goes on to the crop screen, and the
 * crop result goes to upload. upload saves the bitmap, shows progress on the view set by
 * attachView, and sends the upload on a worker thread. Its listener returns to the UI thread to
 * store the new url or show a failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditBirthDayActivity;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditGenderActivity;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditLocationActivity;
import com.wellatro.news.ui.settings.IntroductionEditActivity;
import com.wellatro.news.ui.settings.NicknameEditActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import eu.janmuller.android.simplecropimage.CropImage;

/**
 * Profile editing for an activity: text fields open their editor pages; a new avatar is taken with
 * the camera or picked from the gallery, cropped to a 180x180 square, saved and uploaded.
 */
public class EditProfilePresenterImpl implements EditProfilePresenter {
    /**
     * onActivityForResult tells the three results apart by these codes, so they must stay
     * distinct.
     */
    private static final int REQUEST_GALLERY = 23456;
    private static final int REQUEST_CAMERA = 34567;
    private static final int REQUEST_CROP = 45678;

    private final Activity activity;
    private final int pageId;
    /**
     * Stays null until attachView is called, so each use below checks it first.
     */
    private EditProfileView view;

    public EditProfilePresenterImpl(Activity activity, int pageId) {
        this.activity = activity;
        this.pageId = pageId;
    }

    @Override
    public void attachView(EditProfileView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void reportEvent(String event) {
        // Each event carries the page id as a decimal string under the "page" key.
        EventTracker.trackEvent(activity, event, "page", String.valueOf(pageId));
    }

    @Override
    public void openEditPage(String page) {
        // The page name itself is the event, so it is reported even when no branch matches and
        // nothing opens.
        reportEvent(page);
        if ("EditNickname".equals(page)) {
            activity.startActivity(new Intent(activity, NicknameEditActivity.class));
        } else if ("EditIntroduction".equals(page)) {
            activity.startActivity(new Intent(activity, IntroductionEditActivity.class));
        } else if ("EditGender".equals(page)) {
            EditGenderActivity.launch(activity);
        } else if ("EditBirthDay".equals(page)) {
            EditBirthDayActivity.launch(activity);
        } else if ("EditCity".equals(page)) {
            EditLocationActivity.launch(activity);
        } else if ("CameraEditProfileImg".equals(page)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes its photo to this cache path, and the REQUEST_CAMERA branch reads
            // the same name back.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cachePath("avatar_cache.jpg"))));
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } else if ("PicEditProfileImg".equals(page)) {
            Intent gallery = new Intent(Intent.ACTION_PICK);
            gallery.setType("image/*");
            activity.startActivityForResult(gallery, REQUEST_GALLERY);
        }
    }

    /**
     * Any result other than RESULT_OK is dropped, so a cancelled camera, gallery or crop screen
     * ends the flow quietly.
     */
    public void onActivityForResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            crop(pathOf(data.getData()));
        } else if (requestCode == REQUEST_CAMERA) {
            // The camera result carries no path, so the file named in EXTRA_OUTPUT is cropped.
            crop(cachePath("avatar_cache.jpg"));
        } else if (requestCode == REQUEST_CROP && data != null) {
            // The crop intent was started with return-data set, so the cropped bitmap comes back
            // in the "data" extra.
            Bitmap photo = data.getParcelableExtra("data");
            if (photo != null) {
                upload(photo);
            }
        }
    }

    private String cachePath(String name) {
        // The external cache is used when it exists; otherwise the file goes to the internal
        // cache.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        return new File(dir, name).getPath();
    }

    private String pathOf(Uri uri) {
        // A file: uri already holds the path. Other uris are looked up in the DATA column, which
        // yields null when there is no cursor or no row, and crop then ignores null.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] column = {MediaStore.Images.Media.DATA};
        android.database.Cursor cursor = activity.getContentResolver().query(uri, column, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(column[0])) : null;
        } finally {
            // The cursor is closed even when reading the row throws.
            cursor.close();
        }
    }

    private void crop(String path) {
        if (path == null) {
            return;
        }
        Intent intent = new Intent(activity, CropImage.class);
        intent.putExtra("image-path", path);
        // Crops to a 1:1 area scaled to 180x180 and returns the bitmap in the result intent rather
        // than as a file.
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 180);
        intent.putExtra("outputY", 180);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    private void upload(Bitmap photo) {
        // The cropped avatar goes to its own file, kept apart from the camera's avatar_cache.jpg.
        String path = cachePath("avatar.jpg");
        boolean saved;
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            saved = photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            saved = false;
        } finally {
            // The stream is closed whether compress succeeded or an IOException was thrown.
            ContentUriOpener.close(out);
        }
        // When saving fails, a toast is shown, no upload starts and progress is never shown.
        if (!saved) {
            ToastUtil.showToast(R.string.operation_fail, false);
            return;
        }
        if (view != null) {
            view.showProgress(true);
        }
        final ProfilePictureUploadRequest request = new ProfilePictureUploadRequest(path, new ImageUploader.UploadListener() {
            @Override
            public String onStart(String path) {
                return path;
            }

            @Override
            public void onProgress(String path, int percentage) {
            }

            @Override
            public void onSuccess(String path, final String url) {
                // Results are handed to the UI thread before the account, event bus or view is
                // touched.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HipuAccount account = AccountManager2.getInstance().getAccount();
                        if (account != null) {
                            // The new url is stored on the account and saved to preferences;
                            // ProfileUpdatedEvent is posted even when there is no account.
                            account.profileUrl = url;
                            account.saveToPreferences();
                        }
                        EventBusManager.getInstance().post(new ProfileUpdatedEvent());
                        if (view != null) {
                            view.showProgress(false);
                        }
                    }
                });
            }

            @Override
            public void onError(String path) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(R.string.operation_fail, false);
                        if (view != null) {
                            view.showProgress(false);
                        }
                    }
                });
            }
        });
        // The upload runs off the UI thread, and an exception thrown by execute is only logged.
        AsyncTaskHelper.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    request.execute();
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        });
    }
}
