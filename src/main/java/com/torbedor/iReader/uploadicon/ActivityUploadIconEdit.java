/*
 * Shows one picked image for cropping and uploading as the user's head picture. In onCreate, the
 * "Album" extra (a Uri or an Album) is decoded by loadBitmap. Before decoding, readExifOrientation
 * fills in orientation and size, and isImageSizeAllowed sets mSampleSize. updateCropView then
 * scales and centres the image in UploadIconImageView on AlbumBorderView's rectangle. Upload
 * results arrive as handler messages: success saves the cropped file as the head picture and
 * returns RESULT_OK, while failure deletes the cache file. mBitmap and mCroppedBitmap belong to
 * this activity and are recycled on back press, finish and destroy.
 */
package com.torbedor.iReader.uploadicon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.View.box.AliquotLinearLayout_EX;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.view.listener.OnAliquotListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.UploadDialog;

@NBSInstrumented
public class ActivityUploadIconEdit extends ActivityBase {
    public static final String EXTRA_UPLOAD_STATE = "upload_state";
    public static final int MAX_FILE_SIZE = 100000;
    public static final int OUTPUT_SIZE = 300;
    public static final int REQUEST_CODE_EDIT = 156;
    public static final int REQUEST_CODE_PICK = 157;
    public static final int THUMB_SIZE = 300;
    public NBSTraceUnit _nbs_trace;
    public AlbumBorderView mBorderView;
    public Bitmap mBitmap;
    /**
     * Cache file that is deleted when an upload fails (message 8101).
     */
    public String mCachePath = (PATH.getCacheDir() + "icon_cache.jpg");
    /**
     * Cropped-image cache file; saveUserHeadPic copies it to the user's head-picture path and then
     * deletes it.
     */
    public String mCacheCropPath = (PATH.getCacheDir() + "icon_cache2.jpg");
    public float mCenterX;
    public float mCenterY;
    public Bitmap mCroppedBitmap;
    public UploadDialog mDialog;
    public AliquotLinearLayout_EX mEnterLayout;
    public AliquotLinearLayout_EX mExitLayout;
    public Rect mCropRect;
    public UploadIconImageView mImageView;
    public String mImagePath;
    /**
     * Result code sent on back press; it starts at 0, which is RESULT_CANCELED, unless it is
     * changed before then.
     */
    public int mResultCode = 0;
    /**
     * Decode subsampling factor. Every isImageSizeAllowed call rewrites it, and the decode that
     * follows in loadBitmap reads it.
     */
    public int mSampleSize = 1;
    /**
     * A single listener serves both menu rows wired up in onCreate.
     */
    public OnAliquotListener mAliquotListener = new AliquotListener(this);

    /**
     * Skipped when no image was decoded. computeScale also sets mCenterX and mCenterY, so it must
     * run before setCenter reads them.
     */
    private void updateCropView() {
        if (this.mImageView.getDrawable() != null) {
            this.mCropRect = this.mBorderView.getBorderRect();
            this.mImageView.setScale(computeScale());
            this.mImageView.setBorderRect(this.mBorderView.getBorderRect());
            this.mImageView.setCenter(this.mCenterX, this.mCenterY);
        }
    }

    /**
     * Fits the image's shorter side to the crop box: landscape or square images match heights,
     * portrait images match widths. Example: a 600x600 box and a 1200x800 image give 600/800 =
     * 0.75, so the image shows at 900x600 and covers the box.
     */
    private float computeScale() {
        this.mCenterX = this.mCropRect.exactCenterX();
        this.mCenterY = this.mCropRect.exactCenterY();
        float hei = this.mCropRect.height();
        float wid = this.mCropRect.width();
        float bitWid = this.mImageView.getDrawable().getIntrinsicWidth();
        float bitHei = this.mImageView.getDrawable().getIntrinsicHeight();
        return bitWid >= bitHei ? hei / bitHei : wid / bitWid;
    }

    /**
     * Skips null or already recycled bitmaps, so back press, finish and onDestroy can each call it
     * in turn.
     */
    private void recycleBitmaps() {
        if (!(this.mCroppedBitmap == null || this.mCroppedBitmap.isRecycled())) {
            this.mCroppedBitmap.recycle();
        }
        if (this.mBitmap != null && !this.mBitmap.isRecycled()) {
            this.mBitmap.recycle();
        }
    }

    @Override
    public void finish() {
        recycleBitmaps();
        super.finish();
    }

    /**
     * Keeps the dialog returned by UploadIconHelper so setDialogListener can attach DialogListener
     * for dismissal and set no cancel listener.
     */
    public void showDialog(String path, boolean isNeedCrop) {
        this.mDialog = UploadIconHelper.createDialog(this, path, isNeedCrop);
        setDialogListener(new DialogListener(this), null);
    }

    public void setDialogListener(android.content.DialogInterface.OnDismissListener dismissListener,
            android.content.DialogInterface.OnCancelListener cancelListener) {
        if (this.mDialog != null) {
            this.mDialog.setOnDismissListener(dismissListener);
            this.mDialog.setOnCancelListener(cancelListener);
        }
    }

    /**
     * Replaces the per-user head picture with the cropped cache file, then deletes the cache. If
     * the cropped bitmap is still usable, it is also put in VolleyLoader under the same path so
     * lookups by that path find it in memory.
     */
    public void saveUserHeadPic() {
        String path = PATH.getUsrHeadPicPath(Account.getInstance().getUserName());
        FILE.delete(path);
        FILE.copy(this.mCacheCropPath, path);
        FILE.delete(this.mCacheCropPath);
        if (!BitmapUtil.isRecycled(this.mCroppedBitmap)) {
            VolleyLoader.getInstance().addCache(path, this.mCroppedBitmap);
        }
    }

    @Override
    public boolean handleMessage(Message m) {
        boolean ret;
        switch (m.what) {
            // Success: the progress dialog is hidden, and a success toast shows only when
            // UploadIconHelper.uploadMessage is empty. The head picture is saved before finish
            // recycles mCroppedBitmap, and the optional state string goes back as
            // EXTRA_UPLOAD_STATE with RESULT_OK.
            case 8100:
                String state = (String) m.obj;
                APP.hideProgressDialog();
                if (TextUtils.isEmpty(UploadIconHelper.uploadMessage)) {
                    APP.showToast(APP.getString(R.string.upload_icon_msg_succ));
                }
                saveUserHeadPic();
                Intent mIntent = new Intent();
                if (!TextUtils.isEmpty(state)) {
                    mIntent.putExtra(EXTRA_UPLOAD_STATE, state);
                }
                setResult(-1, mIntent);
                finish();
                ret = true;
                break;
            // Failure: an error toast shows, the activity stays open and mCachePath is deleted.
            case 8101:
                APP.hideProgressDialog();
                APP.showToast(APP.getString(R.string.upload_icon_msg_error));
                FILE.delete(this.mCachePath);
                ret = true;
                break;
            default:
                ret = false;
                break;
        }
        if (ret || super.handleMessage(m)) {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 186) {
            Uri takePhotoUri = UploadIconHelper.getPickedUri();
            String url = takePhotoUri.toString();
            this.mBitmap = loadBitmap(new Album(url, FILE.getExt(url), FILE.getNameNoPostfix(url)));
            this.mImageView.setImageBitmap(this.mBitmap);
            updateCropView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ActivityUploadIconEdit.class.getName());
        getWindow().setSoftInputMode(3);
        setContentView(R.layout.upload_icon_lcd);
        this.mImageView = (UploadIconImageView) findViewById(R.id.iv_photo);
        Intent intent = getIntent();
        // A Uri extra, as ActivityUploadIcon sends for request 186, is wrapped in an Album by its
        // path. An Album extra is decoded only when its mCoverUrl parses to a Uri; parseUri also
        // stores that Uri on the Album.
        if (!(intent == null || intent.getExtras() == null)) {
            Parcelable obj = intent.getParcelableExtra("Album");
            if (obj instanceof Uri) {
                this.mImagePath = obj.toString();
                this.mBitmap = loadBitmap(new Album(this.mImagePath, FILE.getExt(this.mImagePath), FILE.getNameNoPostfix(this.mImagePath)));
                this.mImageView.setImageBitmap(this.mBitmap);
            } else if (obj instanceof Album) {
                Album album = (Album) obj;
                this.mImagePath = album.mCoverUrl;
                if (album.parseUri() != null) {
                    this.mBitmap = loadBitmap(album);
                    this.mImageView.setImageBitmap(this.mBitmap);
                }
            }
        }
        this.mBorderView = (AlbumBorderView) findViewById(R.id.viewfinder_view);
        // With cropping off, the border view is hidden and the layout takes the mask colour
        // instead.
        if (!UploadIconHelper.cropEnabled) {
            this.mBorderView.setVisibility(View.GONE);
            findViewById(R.id.fl_upload_edit_layout).setBackgroundResource(R.color.barcode_viewfinder_mask_color);
        }
        this.mEnterLayout = (AliquotLinearLayout_EX) findViewById(R.id.upload_icon_aliquot_enter);
        this.mEnterLayout.setMenus(IMenu.initIconEditEnter(), 0, false);
        this.mEnterLayout.setListener(this.mAliquotListener);
        this.mExitLayout = (AliquotLinearLayout_EX) findViewById(R.id.upload_icon_aliquot_exit);
        this.mExitLayout.setMenus(IMenu.initIconEditReelect(), 0, false);
        this.mExitLayout.setListener(this.mAliquotListener);
        // Runs after the image is set so the fit uses its drawable; it does nothing if decoding
        // failed.
        updateCropView();
        super.onCreate(savedInstanceState);
        // Hides the shared UploadIconState progress dialog, if there is one.
        if (UploadIconState.progressDialog != null) {
            UploadIconState.progressDialog.hide();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        recycleBitmaps();
        super.onDestroy();
    }

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        recycleBitmaps();
        setResult(this.mResultCode);
        finish();
        return true;
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ActivityUploadIconEdit.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ActivityUploadIconEdit.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ActivityUploadIconEdit.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ActivityUploadIconEdit.class.getName());
        super.onStop();
    }

    /**
     * EXIF is read first because isImageSizeAllowed uses the EXIF size and sets mSampleSize for
     * this decode. mCoverUrl is treated as a plain file path. An image over the size limit gets a
     * toast and a null result, and a non-zero orientation gets the decoded bitmap rotated.
     */
    private Bitmap loadBitmap(Album pendingData) {
        File f = new File(pendingData.mCoverUrl);
        Album album = readExifOrientation(pendingData);
        if (isImageSizeAllowed(this, album)) {
            BitmapFactory.Options bmpFacOptions = new BitmapFactory.Options();
            bmpFacOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bmpFacOptions.inSampleSize = this.mSampleSize;
            Bitmap cropBitmap = NBSBitmapFactoryInstrumentation.decodeFile(f.getPath(), bmpFacOptions);
            if (album.mOrientation != 0) {
                return rotateBitmap(cropBitmap, album.mOrientation);
            }
            return cropBitmap;
        }
        APP.showToast(APP.getString(R.string.upload_icon_edit_error));
        return null;
    }

    /**
     * Rotates into a new bitmap. Any Error, such as running out of memory, is logged and the
     * unrotated original is returned.
     */
    private Bitmap rotateBitmap(Bitmap original, int angle) {
        try {
            Matrix matrix = new Matrix();
            matrix.setRotate(angle);
            return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, false);
        } catch (Error e) {
            LOG.E("log", e.getMessage());
            return original;
        }
    }

    /**
     * Maps EXIF orientation values 3, 6 and 8 to 180, 90 and 270 degrees; any other value,
     * including the -1 default when the tag is missing, gives 0. An IOException leaves orientation
     * and both sizes at 0. The same Album is changed in place and returned.
     */
    private Album readExifOrientation(Album pendingData) {
        int orientation = 0;
        int width = 0;
        int height = 0;
        try {
            ExifInterface exif = new ExifInterface(pendingData.mCoverUrl);
            int ori = exif.getAttributeInt("Orientation", -1);
            switch (ori) {
                case 3:
                    orientation = 180;
                    break;
                case 6:
                    orientation = 90;
                    break;
                case 8:
                    orientation = 270;
                    break;
            }
            width = exif.getAttributeInt("ImageWidth", 0);
            height = exif.getAttributeInt("ImageLength", 0);
        } catch (IOException e) {
            LOG.E("log", e.getMessage());
        }
        pendingData.mOrientation = orientation;
        pendingData.mPhotoWidth = width;
        pendingData.mPhotoHeight = height;
        return pendingData;
    }

    /**
     * Compares the estimated decode memory with UploadIconHelper.getMaxImageSizeMb. As a side
     * effect, it sets mSampleSize to that memory divided by 6 in integer division. Example: a
     * 4000x3000 image needs 48,000,000 bytes, 45 whole MB, so the sample size becomes 7 and the
     * image passes if the limit is at least 45. Without EXIF sizes both dimensions are 0, the
     * check passes and the sample size is 0, which BitmapFactory treats as 1.
     */
    public boolean isImageSizeAllowed(Context context, Album album) {
        int maxMegaPixels = UploadIconHelper.getMaxImageSizeMb(context);
        int imageWidth = album.mPhotoWidth;
        int imageHeight = album.mPhotoHeight;
        String mime = album.mMimeType;
        // Memory an ARGB_8888 decode needs, in MB
        int imageMemoryNeeded = (((imageWidth * imageHeight) * 4) / 1024) / 1024;
        this.mSampleSize = Math.round(imageMemoryNeeded / 6);
        return imageMemoryNeeded <= maxMegaPixels;
    }

    /**
     * Writes the bitmap as a JPEG over outPath, then calls itself with quality lowered by 20 while
     * the file is over 100000 bytes. Example from 90: 90, 70, 50, 30, 10, 0, and at 0 it stops
     * whatever the size. Write errors are logged, not thrown.
     */
    public void compressToFile(Bitmap bitmap, String outPath, int quality) {
        File bitFile = new File(outPath);
        FileOutputStream fileOutputStream = null;
        try {
            if (bitFile.exists()) {
                bitFile.delete();
            }
            bitFile.createNewFile();
            fileOutputStream = new FileOutputStream(bitFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    LOG.E("log", e.getMessage());
                }
            }
        }
        // Lower the quality until the file fits the size limit
        if (bitFile.length() > 100000 && quality > 0) {
            compressToFile(bitmap, outPath, Math.max(0, quality - 20));
        }
    }
}
