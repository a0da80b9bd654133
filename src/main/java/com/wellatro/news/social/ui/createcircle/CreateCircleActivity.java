/*
 * Lets a user create a new circle, or edit an existing circle's description and image, and submits
 * the form through CircleManager. onCreate reads edit mode and the circle from the intent, builds
 * the form, and attaches watchers and key listeners that reach back through the static accessors
 * at the bottom. updateCreateButton decides whether the submit button is clickable, and it also
 * captures the name and description that onCreateBtn sends. Image selection runs through
 * ImagePickerDialog and then a crop activity, and onActivityResult saves the cropped bitmap into
 * the cache directory as imagePath. A guest user is sent to login first, and the page closes if
 * the user is still a guest afterwards.
 */
package com.wellatro.news.social.ui.createcircle;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleLoadingDialog;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;

import unnamed.AccountManager;
import unnamed.Circle;
import unnamed.EntranceType;
import unnamed.CircleManager;
import unnamed.CircleCallback;
import unnamed.ImagePickerDialog;
import unnamed.CreateCircleCallback;
import unnamed.NameKeyListener;
import unnamed.NameTextWatcher;
import unnamed.DescTextWatcher;
import unnamed.SubmitTextWatcher;
import unnamed.DescKeyListener;
import unnamed.UpdateCircleCallback;
import unnamed.ImagePickListener;
import unnamed.CropResultRunnable;
import unnamed.SwipeListener;
import unnamed.StringUtils;

public class CreateCircleActivity extends HipuBaseActivity implements SwipeListener {
    private EditText nameEdit;
    private EditText descEdit;
    private YdNetworkImageView avatarView;
    private TextView createButton;
    private TextView titleView;
    private SimpleLoadingDialog loadingDialog;
    /**
     * Name and description as last read by updateCreateButton; onCreateBtn submits these stored
     * values rather than reading the fields again, and circleDesc is only refreshed when the name
     * check passes.
     */
    private String circleName;
    private String circleDesc;
    /**
     * Path of the last cropped image that was written; null or empty means no new image, which
     * blocks creation and, in edit mode, counts as no image change.
     */
    private String imagePath;
    private boolean forEdit;
    private Circle circle;
    /**
     * Description length as last stored by setDescLength; it starts at 0, so the description check
     * fails until a value is stored, and only 24 through 100 passes.
     */
    private int descLength = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.pageName = "uiCreateCircle";
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.forEdit = intent.getBooleanExtra("for_edit", false);
        if (this.forEdit) {
            Serializable temp = intent.getSerializableExtra("circle");
            if (temp instanceof Circle) {
                this.circle = (Circle) temp;
            }
            // Edit mode cannot work without a circle; finish() only schedules the close, so
            // onCreate returns at once to keep later code from meeting a null circle.
            if (this.circle == null) {
                finish();
                return;
            }
        }
        // The status bar is tinted for the current theme, and the window background is painted
        // with the page color only when the tint succeeds.
        if (this.nightMode) {
            if (HipuApplication.applyStatusBarTint(this, false)) {
                getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.circle_page_background_night));
            }
        } else if (HipuApplication.applyStatusBarTint(this, true)) {
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.circle_page_background));
        }
        if (this.nightMode) {
            setContentView(R.layout.circle_create_night);
        } else {
            setContentView(R.layout.circle_create);
        }
        ((SwipableVerticalLinearLayout) findViewById(R.id.root)).setOnSwipingListener(this);
        this.titleView = (TextView) findViewById(R.id.title);
        if (this.forEdit) {
            this.titleView.setText(R.string.circle_edit_title);
        }
        this.nameEdit = (EditText) findViewById(R.id.circle_name_edit);
        // The name key listener and watcher are attached before edit mode fills the field, so they
        // also see the prefilled name.
        this.nameEdit.setOnKeyListener(new NameKeyListener(this));
        this.nameEdit.addTextChangedListener(new NameTextWatcher(this));
        if (this.forEdit) {
            this.nameEdit.getEditableText().clear();
            this.nameEdit.getEditableText().append(this.circle.name);
            // In edit mode the name is locked; updateCircle receives only the circle, the
            // description and the image path.
            this.nameEdit.setEnabled(false);
        }
        this.descEdit = (EditText) findViewById(R.id.circle_description_edit);
        // The description watcher is likewise attached before the prefill, so it sees the existing
        // description.
        this.descEdit.addTextChangedListener(new DescTextWatcher(this));
        if (this.forEdit) {
            this.descEdit.getEditableText().clear();
            this.descEdit.getEditableText().append(this.circle.description);
        }
        // One watcher instance serves both fields; it is attached after the prefill, so
        // updateCreateButton is called explicitly below to set the starting state.
        SubmitTextWatcher submitTextWatcher = new SubmitTextWatcher(this);
        this.nameEdit.addTextChangedListener(submitTextWatcher);
        this.descEdit.addTextChangedListener(submitTextWatcher);
        this.descEdit.setOnKeyListener(new DescKeyListener(this));
        this.avatarView = (YdNetworkImageView) findViewById(R.id.circle_image);
        this.avatarView.setDefaultImageResId(R.drawable.circle_default_image);
        if (this.forEdit) {
            this.avatarView.setImageUrl(this.circle.imageUrl, 3, true);
        } else {
            this.avatarView.setImageUrl("http://nothing", 3, true);
        }
        this.createButton = (TextView) findViewById(R.id.circle_create);
        updateCreateButton();
        // A guest is sent to login with request code 12345; onActivityResult closes this page if
        // the user is still a guest when login returns.
        if (AccountManager.getInstance().getAccount().isGuest()) {
            NormalLoginActivity.launchWithListener(this, null, 12345, EntranceType.REQUEST_POSITION_CIRCLE);
        }
    }

    // Enables the create button only when name, description and image are valid.
    private void updateCreateButton() {
        if (this.nightMode) {
            this.createButton.setTextColor(getResources().getColor(R.color.circle_button_off));
        } else {
            this.createButton.setTextColor(getResources().getColor(R.color.circle_button_off));
        }
        // The button is switched off first, so every early return below leaves it disabled.
        this.createButton.setClickable(false);
        this.circleName = this.nameEdit.getText().toString();
        if (TextUtils.isEmpty(this.circleName)) {
            return;
        }
        // The name must reach a weighted length of 4, which StringUtils computes; a plain
        // character count is not used.
        if (StringUtils.getWeightedLength(this.circleName) < 4) {
            return;
        }
        this.circleDesc = this.descEdit.getText().toString();
        // The range check uses descLength, not circleDesc.length(): 24 and 100 pass, while 23 or
        // 101 keeps the button off.
        if (TextUtils.isEmpty(this.circleDesc) || this.descLength < 24 || this.descLength > 100) {
            return;
        }
        // Creating needs a new image. Editing needs some change: with the original description and
        // no new image the button stays off, and a changed description alone or a new image alone
        // is enough.
        if ((!this.forEdit && TextUtils.isEmpty(this.imagePath)) || (this.forEdit && this.circle.description.equals(this.circleDesc) && TextUtils.isEmpty(this.imagePath))) {
            return;
        }
        if (this.nightMode) {
            this.createButton.setTextColor(getResources().getColor(R.color.circle_button_on));
        } else {
            this.createButton.setTextColor(getResources().getColor(R.color.circle_button_on));
        }
        this.createButton.setClickable(true);
    }

    @Override
    public void onSwipeFinished() {
        onBackPressed();
    }

    @Override
    public void onSwipeStarted() {
    }

    @Override
    public void onSwipeCanceled() {
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    /**
     * Sends the values captured by the last updateCreateButton call. The loading dialog stays open
     * until hideLoadingDialog or another showLoadingDialog closes it.
     */
    public void onCreateBtn(View view) {
        showLoadingDialog();
        if (this.forEdit) {
            CircleManager.getInstance().updateCircle(this.circle, this.circleDesc, this.imagePath, new UpdateCircleCallback(this));
        } else {
            CircleManager.getInstance().createCircle(this.circleName, this.circleDesc, this.imagePath, new CreateCircleCallback(this));
        }
    }

    private void showLoadingDialog() {
        // Any dialog still open is closed first, so only one is held at a time.
        dismissLoadingDialog();
        this.loadingDialog = new SimpleLoadingDialog(this, R.style.SimpleLoadingDialog);
        this.loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            // Clearing the field makes a second dismiss do nothing.
            this.loadingDialog = null;
        }
    }

    public void onImageClick(View view) {
        showImagePicker();
    }

    private void showImagePicker() {
        ImagePickerDialog imagePickerDialog = new ImagePickerDialog();
        imagePickerDialog.setButtons(getString(R.string.circle_take_photo), getString(R.string.circle_pick_photo), getString(R.string.cancel));
        imagePickerDialog.setListener(new ImagePickListener(this));
        imagePickerDialog.build(this).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String picturePath;
        // resultCode -1 is Activity.RESULT_OK. For request 23456 the returned URI is turned into a
        // file path and sent to cropping, and any missing piece ends the method quietly.
        if (requestCode == 23456 && resultCode == -1) {
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            // A file URI holds the path once the scheme is removed and it is decoded; others are looked up
            // through the "_data" column.
            if (uri.toString().startsWith("file://")) {
                picturePath = Uri.decode(uri.toString().replace("file://", ""));
            } else {
                String[] projection = {"_data"};
                Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                if (cursor == null) {
                    return;
                }
                // getColumnIndex returns -1 when the provider has no such column; the cursor is
                // closed on every path after it is opened.
                int column_index = cursor.getColumnIndex("_data");
                if (column_index == -1) {
                    cursor.close();
                    return;
                }
                if (cursor.moveToFirst()) {
                    picturePath = cursor.getString(column_index);
                    cursor.close();
                } else {
                    picturePath = null;
                    cursor.close();
                }
            }
            // An empty cursor leaves picturePath null, so no crop starts.
            if (picturePath != null) {
                startCrop(picturePath);
            }
        }
        // Request 34567 crops the fixed camera cache file named by buildCameraCachePath.
        if (requestCode == 34567 && resultCode == -1) {
            startCrop(buildCameraCachePath());
        }
        // Request 45678 is the crop started by startCrop; because it asks for return-data, the
        // bitmap arrives in the "data" extra.
        if (requestCode == 45678 && resultCode == -1) {
            Bitmap photo = (Bitmap) data.getParcelableExtra("data");
            if (photo == null) {
                return;
            }
            // The crop is written as a quality 100 JPEG to the fixed circle.jpg cache file,
            // replacing any earlier one. imagePath is reset to null whenever opening or
            // compressing fails, so the create button never counts a file that was not written.
            this.imagePath = buildCroppedImagePath();
            OutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(this.imagePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (outputStream == null) {
                this.imagePath = null;
                return;
            }
            boolean isSaved = photo.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            try {
                outputStream.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            if (!isSaved) {
                this.imagePath = null;
                return;
            }
            // The saved bitmap is handed to CropResultRunnable 10 ms later, through a Handler
            // bound to the thread that delivers results.
            new Handler().postDelayed(new CropResultRunnable(this, photo), 10L);
        }
        // Request 12345 is the login started in onCreate. If the user is still a guest the page
        // closes; a changed account reloads the circle list with no callback.
        if (requestCode == 12345) {
            if (AccountManager.getInstance().getAccount().isGuest()) {
                finish();
            } else if (resultCode == -1 && data != null && data.getBooleanExtra("AccountChanged", false)) {
                CircleManager.getInstance().loadCircles((CircleCallback) null);
            }
        }
    }

    /**
     * Asks the crop activity for a square 1:1 image scaled to 180 by 180 and returned as data,
     * under request code 45678.
     */
    private void startCrop(String imagePath) {
        Intent intent = new Intent(this, CropImage.class);
        intent.putExtra("image-path", imagePath);
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 180);
        intent.putExtra("outputY", 180);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 45678);
    }

    private String buildCameraCachePath() {
        return getCacheDirPath() + "/circle_cache.jpg";
    }

    private String buildCroppedImagePath() {
        return getCacheDirPath() + "/circle.jpg";
    }

    /**
     * From SDK 9 on, the internal cache is used only when external storage is both not mounted and
     * removable, and the external cache is used otherwise. Older versions use the external cache
     * only when storage is mounted.
     */
    private String getCacheDirPath() {
        if (Build.VERSION.SDK_INT >= 9) {
            String cachePath = (!"mounted".equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) ? getCacheDir().getPath() : getExternalCacheDir().getPath();
            return cachePath;
        }
        String cachePath2 = "mounted".equals(Environment.getExternalStorageState()) ? getExternalCacheDir().getPath() : getCacheDir().getPath();
        return cachePath2;
    }

    /**
     * Opens this page in edit mode for the given circle, and the result comes back to the caller
     * under requestCode; a null or finishing activity starts nothing.
     */
    public static void startEdit(Activity activity, Circle circle, int requestCode) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, CreateCircleActivity.class);
        intent.putExtra("for_edit", true);
        intent.putExtra("circle", circle);
        activity.startActivityForResult(intent, requestCode);
    }

    // Accessors used by the listener and callback classes.
    public static int setDescLength(CreateCircleActivity activity, int descLength) {
        activity.descLength = descLength;
        return descLength;
    }

    public static void refreshCreateButton(CreateCircleActivity activity) {
        activity.updateCreateButton();
    }

    public static void hideLoadingDialog(CreateCircleActivity activity) {
        activity.dismissLoadingDialog();
    }

    public static Circle getCircle(CreateCircleActivity activity) {
        return activity.circle;
    }

    public static String getCircleName(CreateCircleActivity activity) {
        return activity.circleName;
    }

    public static String getCameraCachePath(CreateCircleActivity activity) {
        return activity.buildCameraCachePath();
    }

    public static YdNetworkImageView getAvatarView(CreateCircleActivity activity) {
        return activity.avatarView;
    }
}
