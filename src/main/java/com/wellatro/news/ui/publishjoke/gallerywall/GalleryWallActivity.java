/*
 * Lets the user pick pictures or a video from device media grouped by folder, or take a new photo,
 * and returns the choice to the caller as an activity result. onCreate reads limits and media type
 * from the launching intent and starts a media scan. The scan result comes back through
 * onScanResult and is posted to ScanHandler, which fills the grid and builds the folder popup. The
 * grid adapter owns the checked list, and finishSelectPics either returns that list directly or,
 * for a single video, copies and possibly compresses it first, with failures routed through
 * CompressVideoHandler. Camera shots are broadcast to the media scanner, looked up in MediaStore,
 * and appended to the checked list.
 */
package com.wellatro.news.ui.publishjoke.gallerywall;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.wellatro.commoncomponent.BaseActivity;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.ugc.upload.ui.loading.LoadingFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import unnamed.FolderPopupWindow;
import unnamed.ImageFolder;
import unnamed.ImageGridAdapter;
import unnamed.ContentUriOpener;
import unnamed.VideoCompressor;
import unnamed.MediaScanner;
import unnamed.AccountManager2;
import unnamed.AsyncTaskHelper;
import unnamed.ScanCallback;
import unnamed.Logger2;
import unnamed.StorageUtils;
import unnamed.ToastUtil;
import unnamed.ProviderAuthorityUtils;

public class GalleryWallActivity extends HipuBaseAppCompatActivity {
    /**
     * Milliseconds that generateLocalMediaDataFromUri keeps re-querying MediaStore for a
     * just-taken photo, counted from mStart, before giving up with null.
     */
    private static final long WAIT_FOR_PIC = 1000l;
    /**
     * 5 * 1024 * 1024 = 5,242,880. processResult compares the selected video's dateAdded field,
     * which holds the MediaStore SIZE value, against this; anything smaller is returned without
     * compression.
     */
    public static final long MIN_LENGTH_COMPRESS_THRESHOLD = 5 * 1024 * 1024;

    /**
     * A RESULT_OK carrying this request code is read in onActivityResult to bring the grid's
     * checked state in line with the large-picture viewer.
     */
    public static final int REQUEST_CODE_VIEW_LARGE_PIC = 513;

    /**
     * Selects the title in initWidgets and the behaviour elsewhere. 289 is the default and the
     * only value that gets the camera cell; 290 takes the single-video compression path in
     * finishSelectPics.
     */
    private int mChooseMediaType = 289;
    private static final int CAMERA_REQUEST = 1;
    private static final int MSG_SCAN_IMG_FINISH = 0x101;
    private static final int REQUEST_CAMERA_PERMISSION_CODE = 4010;
    /**
     * Read from the intent with a default of 1, passed to the adapter, and echoed back under
     * max_pic_allows in every result bundle.
     */
    private int mMaxPicAllows;
    private boolean mNeedTakePicIcon = true;
    private boolean mNeedCompressVideo = true;

    /**
     * Backing list for the grid; setImages clears and refills it on every folder change.
     */
    private List<LocalMediaData> mImageData;
    /**
     * Directory path to folder contents, replaced wholesale by handleScanResult; mCurrentDirectory
     * is the key into it.
     */
    private Map<String, ImageFolder> mDirectoryFilesMap = new HashMap<>();
    private GridView mGridView;
    private ImageGridAdapter adapter;
    private FolderPopupWindow mFolderPopupWindow;
    private ScanHandler mHandler;
    /**
     * Path of the folder shown in the grid. While it is empty, setImages and initPopupWindow only
     * show a toast and return.
     */
    private String mCurrentDirectory;
    /**
     * Shared by the scan and the camera lookup; each path assigns a fresh dialog and dismisses it
     * when its work ends.
     */
    private ProgressDialog mProgressDlg;

    private YdTextView tvFolder;
    private YdTextView tvSelectCount;
    private View llBottomBar;
    private View rlFinish;

    /**
     * Set as a side effect of createImageFile and read in onActivityResult once the camera app
     * returns, so it must outlive the trip to the camera.
     */
    private String mCurrentPhotoPath = null;

    /**
     * The name prefix has the form JPEG_yyyyMMdd_HHmmss_, and createTempFile appends a unique part
     * and .jpg, so two shots in the same second still get different files. If mkdir fails,
     * createTempFile throws IOException, which takePic catches.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }


    /**
     * Asks the system media scanner to index the new file. Indexing happens asynchronously, which
     * is why the MediaStore lookup that follows has to retry.
     */
    private static void galleryAddPic(Context context, String imagePath) {

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    private long mStart = 0;

    /**
     * Finds the MediaStore image row whose DATA column equals path. On a hit it builds a
     * LocalMediaData whose uri is EXTERNAL_CONTENT_URI plus a slash and the row id. On a miss it
     * closes the cursor and calls itself again until WAIT_FOR_PIC has passed since mStart, so
     * mStart must be set before the first call. A null cursor returns null at once.
     */
    private LocalMediaData generateLocalMediaDataFromUri(String path, int type) {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.DATA + "=? ", new String[]{path}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The SIZE column, read with getInt, is what ends up in the dateAdded field;
                // processResult later treats that field as a byte count.
                long dateAdded = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                // For example, row id 42 gives the uri EXTERNAL_CONTENT_URI/42.
                LocalMediaData localMediaData = new LocalMediaData(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + File.separator + id),
                        displayName, path, dateAdded, type);
                cursor.close();
                return localMediaData;
            } else {
                cursor.close();
                // Suppose the row still has not appeared 1000 ms after mStart: the method returns
                // null. Before that, it queries again immediately with no pause between attempts.
                if (System.currentTimeMillis() - mStart > WAIT_FOR_PIC) {
                    return null;
                }
                return generateLocalMediaDataFromUri(path, type);
            }
        }
        return null;
    }

    /**
     * The lookup runs when this method is called, on the caller's thread. The returned Observable
     * only carries an outcome that has already been computed, so subscribeOn does not move the
     * query to another thread.
     */
    private Observable<LocalMediaData> getNewPicLocalMediaData(final String path, final int type) {
        mStart = System.currentTimeMillis();
        LocalMediaData localMediaData = generateLocalMediaDataFromUri(path, type);
        if (localMediaData == null) {
            // A null lookup becomes an error, so the subscriber's error consumer, which shows the
            // timeout toast, handles it rather than the success consumer.
            return Observable.error(new Throwable("nullHere"));
        } else {
            return Observable.just(localMediaData);
        }
    }

    /**
     * mMaxPicAllows falls back to 1 both when there is no intent and when the extra is missing.
     */
    private void initData(Intent intent) {
        mImageData = new ArrayList<>();
        mMaxPicAllows = 1;
        if (intent != null) {
            mMaxPicAllows = intent.getIntExtra("max_pic_allows", 1);
            mChooseMediaType = intent.getIntExtra("item_type", 289);
            // launchGalleryWall never writes these two flags, so activities launched through it
            // keep both at true.
            mNeedTakePicIcon = intent.getBooleanExtra("need_show_take_pic_icon", true);
            mNeedCompressVideo = intent.getBooleanExtra("need_compress_video", true);
        }

        // The handler must exist before scanFile, because the scan result is delivered through
        // mHandler.
        mHandler = new ScanHandler(this);
        scanFile();
    }

    public static void launchGalleryWall(Activity activity, int maxPicAllows, int requestCode) {
        // Shorthand that launches with media type 289.
        launchGalleryWall(activity, 289, maxPicAllows, requestCode);
    }

    public static void launchGalleryWall(Activity activity, int type, int maxPicAllows, int requestCode) {
        Intent intent = new Intent(activity, GalleryWallActivity.class);
        intent.putExtra("item_type", type);
        // Values outside 1..9 are left out, so initData falls back to 1; for example, 12 yields a
        // limit of 1.
        if (maxPicAllows > 0 && maxPicAllows <= 9) {
            intent.putExtra("max_pic_allows", maxPicAllows);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Called only after the scan finishes. Until then mFolderPopupWindow stays null and
     * switchFolder does nothing.
     */
    private void initPopupWindow() {
        if (TextUtils.isEmpty(mCurrentDirectory)) {
            ToastUtil.showResToast(2131821160, false);
            return;
        }
        mFolderPopupWindow = new FolderPopupWindow(this, mDirectoryFilesMap, mCurrentDirectory);
        mFolderPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lightOn();
            }
        });
        mFolderPopupWindow.setOnFolderSelectListener(new FolderPopupWindow.OnFolderSelectListener() {
            @Override
            public void onSelect(ImageFolder imageFolder) {
                // Switching folders rebuilds the grid from the new folder and scrolls to the top.
                // Dismissing the popup then fires the dismiss listener, which calls lightOn.
                mCurrentDirectory = imageFolder.getDirPath();
                setImages();
                mGridView.setSelection(0);
                mFolderPopupWindow.dismiss();
            }
        });
    }

    /**
     * Runs after initData, so mMaxPicAllows and mChooseMediaType already hold intent values when
     * the title is chosen and the adapter is built. A media type other than 289, 290 or 291 leaves
     * the toolbar title unset.
     */
    private void initWidgets() {
        if (289 == mChooseMediaType) {
            setToolbarTitleText(getResources().getString(2131821161));
        } else if (290 == mChooseMediaType) {
            setToolbarTitleText(getResources().getString(2131821163));
        } else if (291 == mChooseMediaType) {
            setToolbarTitleText(getResources().getString(2131821162));
        }
        setToolbarTitleTextColor(getResources().getColor(2131100692));
        setToolbarBackDrawable(getResources().getDrawable(2131231469));
        setToolbarBackground(getResources().getColor(2131100174));

        mGridView = (GridView) findViewById(2131363504);
        tvFolder = findViewById(2131366154);
        tvSelectCount = findViewById(2131366155);
        llBottomBar = findViewById(2131364180);
        rlFinish = findViewById(2131365185);

        rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelectPics();
            }
        });
        llBottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFolder();
            }
        });

        adapter = new ImageGridAdapter(this, 2131559505, mMaxPicAllows);
        mGridView.setAdapter(adapter);
        tvSelectCount.setText("0");
        // The count label starts at "0" and afterwards mirrors the adapter's selection count.
        adapter.setOnSelectionChangeListener(new ImageGridAdapter.OnSelectionChangeListener() {
            @Override
            public void onCountChanged(int selectCount) {
                tvSelectCount.setText(String.valueOf(selectCount));
            }

            @Override
            public void onCameraClick() {
                // The camera cell goes through a permission request. takePic is reached only
                // through onRequestPermissionSuccess, which is annotated for
                // REQUEST_CAMERA_PERMISSION_CODE.
                checkPermission(REQUEST_CAMERA_PERMISSION_CODE,
                        Manifest.permission.CAMERA,
                        2131821942,
                        mPermissionListener);
            }
        });
    }

    /**
     * Both callbacks only show a toast; neither of them starts the camera.
     */
    private final BaseActivity.PermissionCallback mPermissionListener = new BaseActivity.PermissionCallback() {
        @Override
        public void onGranted() {
            ToastUtil.showResToast(2131821942, false);
        }

        @Override
        public void onDenied() {
            ToastUtil.showResToast(2131822272, false);
        }
    };

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Any running compression is cancelled before the activity decides whether to leave.
        if (transCoder != null) {
            transCoder.cancel();
        }
        // With nothing checked, the activity leaves at once with RESULT_CANCELED. Otherwise a
        // dialog asks first: the left button discards and finishes, and the right button only
        // closes the dialog.
        if (adapter == null || adapter.getCheckedList() == null || adapter.getCheckedList().isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            new SimpleDialog.BaseBuilder().setContent(getResources().getString(2131821155))
                    .setLeftBtnText(getResources().getString(2131821156)).setRightBtnText(getResources().getString(2131821154)).setDialogListener(new SimpleDialog.DialogListener() {
                        @Override
                        public void onBtnLeftClick(Dialog dialog) {
                            setResult(RESULT_CANCELED);
                            finish();
                            dialog.dismiss();
                        }

                        @Override
                        public void onBtnRightClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).create(this).show();
        }
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    /**
     * setContentView comes first because initData's scanFile shows a dialog over this window.
     * ScanHandler messages are handled on the main thread only after onCreate returns, so
     * initWidgets has already created the grid and adapter that setImages uses.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558458);
        initData(getIntent());
        initWidgets();
        mCompressVideoHandler = new CompressVideoHandler(this);
    }

    /**
     * Created on the main thread in initData, so handleMessage runs there. The weak reference
     * keeps a pending message from holding a finished activity, and a collected activity makes the
     * message a no-op.
     */
    public static class ScanHandler extends Handler {

        public final WeakReference<GalleryWallActivity> activityRef;

        public ScanHandler(GalleryWallActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SCAN_IMG_FINISH && activityRef != null && activityRef.get() != null) {
                // Dismisses the progress dialog, fills the grid for mCurrentDirectory, then builds
                // the folder popup from the same map.
                activityRef.get().mProgressDlg.dismiss();
                activityRef.get().setImages();
                activityRef.get().initPopupWindow();
            }
        }
    }

    private void scanFile() {
        // When storage is not ready, no dialog is shown and no scan starts, so the grid stays
        // empty and the folder popup stays null.
        if (!StorageUtils.isStorageReady()) {
            return;
        }
        mProgressDlg = ProgressDialog.show(this, null, getResources().getString(2131821157));
        MediaScanner.INSTANCE.scan(this, mChooseMediaType, new ScanCallback(this));
    }

    /**
     * Entry point for ScanCallback. It stores the folders and the starting directory and hands the
     * UI work to mHandler.
     */
    public Unit onScanResult(HashMap<String, ImageFolder> directoryFiles, String currentDirectory) {
        return handleScanResult(directoryFiles, currentDirectory);
    }

    private Unit handleScanResult(HashMap<String, ImageFolder> directoryFiles, String currentDirectory) {
        mCurrentDirectory = currentDirectory;
        // Both fields are written before the message is sent, so handleMessage always reads this
        // scan's values.
        mDirectoryFilesMap = directoryFiles;
        mHandler.sendEmptyMessage(MSG_SCAN_IMG_FINISH);
        return null;
    }

    /**
     * Copies the current folder's media into mImageData. For type 289 with the camera icon
     * enabled, it puts a placeholder at index 0 that has a null uri and a dateAdded of -1.
     */
    private void setImages() {
        if (TextUtils.isEmpty(mCurrentDirectory)) {
            ToastUtil.showResToast(2131821160, false);
            return;
        }
        mImageData.clear();
        ImageFolder f = mDirectoryFilesMap.get(mCurrentDirectory);
        mImageData.addAll(f.getMediaList());
        if (mNeedTakePicIcon && (289 == mChooseMediaType)) {
            //添加拍照的图片
            mImageData.add(0, new LocalMediaData(null, null, null, -1, 0));
        }
        // The folder label is the last path segment; for example, /storage/emulated/0/DCIM/Camera
        // shows as Camera.
        String[] groups = mCurrentDirectory.split("/");
        String currentDir = groups[groups.length - 1];
        tvFolder.setText(currentDir);
        adapter.setData(mImageData);
    }

    private void takePic() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no camera app can handle the intent.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                // If the file cannot be created, photoFile stays null and the camera is not
                // launched.
                photoFile = createImageFile();
            } catch (IOException ex) {
                ToastUtil.showToast("创建照片失败~", false);
            }
            if (photoFile != null) {
                Uri photoURI;
                if (Build.VERSION.SDK_INT <= 23) {
                    photoURI = Uri.fromFile(photoFile);
                } else {
                    photoURI = FileProvider.getUriForFile(this, ProviderAuthorityUtils.getAuthority(this, "ImagePickerProvider"), photoFile);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, CAMERA_REQUEST);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful shot, the new photo is indexed, looked up, added to the selection,
        // and the result is returned straight away.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                galleryAddPic(this, mCurrentPhotoPath);
                //等待系统接口scan完照片后再更新列表，桥接rx显式让scan接口延时
                mProgressDlg = ProgressDialog.show(this, null, getResources().getString(2131821157));
                // Type 273 marks the camera photo. Its checkedPosition is the current checked
                // count; for example, with two items already checked it gets 2 and is appended as
                // the third before finishSelectPics returns everything.
                getNewPicLocalMediaData(mCurrentPhotoPath, 273)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<LocalMediaData>() {
                            @Override
                            public void accept(LocalMediaData data) throws Exception {
                                mProgressDlg.dismiss();
                                if (data != null) {
                                    data.checkedPosition = adapter.getCheckedList().size();
                                    adapter.getCheckedList().add(data);
                                    finishSelectPics();
                                } else {
                                    ToastUtil.showToast("生成图片时出错", false);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mProgressDlg.dismiss();
                                ToastUtil.showToast("图片生成超时~", false);
                            }
                        });
            } else {
                ToastUtil.showToast("图片拍摄时出错~", false);
            }
        }

        // The viewer reports the picture's uri, its checked position before and after, and whether
        // the user chose to publish. A position of -1 means unchecked.
        if (requestCode == REQUEST_CODE_VIEW_LARGE_PIC && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            Uri uri = bundle.getParcelable("key_image_uri");
            int originCheckedPos = bundle.getInt("key_pos_origin");
            int newCheckedPos = bundle.getInt("key_pos_new");
            boolean isOperationPublish = bundle.getBoolean("key_operation_publish");

            // From unchecked to checked adds the item. From checked to a different position
            // removes it and adds it again only if it is still checked, which sends it to the end.
            // Equal positions change nothing.
            if (originCheckedPos == -1) {
                if (newCheckedPos != -1) {
                    //添加到新的checked item中
                    LocalMediaData localMediaData = adapter.findMediaByUri(uri);
                    if (localMediaData != null) {
                        adapter.addChecked(localMediaData);
                    } else {
                        DebugException.throwIt("GalleryWall中未找到图片");
                    }
                }
            } else {
                if (originCheckedPos != newCheckedPos) {
                    LocalMediaData localMediaData = adapter.findCheckedMediaByUri(uri);
                    if (localMediaData != null) {
                        adapter.removeChecked(localMediaData);
                        if (newCheckedPos != -1) {
                            //添加到新的checked item中
                            adapter.addChecked(localMediaData);
                        }
                    } else {
                        DebugException.throwIt("GalleryWall--CheckedList中未找到图片");
                    }
                }
            }
            if (isOperationPublish) {
                // Posting defers finishSelectPics until this callback has finished, after the
                // checked list has been updated.
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        finishSelectPics();
                    }
                });
            }
        }

    }

    /**
     * An empty selection shows a toast and stays on the wall. The cast requires the adapter's
     * checked list to be an ArrayList, and selected is that same list, not a copy. Only a single
     * item in type 290 takes the video path; any other selection is returned as it is.
     */
    private void finishSelectPics() {
        final List<LocalMediaData> temp = adapter.getCheckedList();
        final ArrayList<LocalMediaData> selected;
        if (temp != null && !temp.isEmpty()) {
            selected = (ArrayList<LocalMediaData>) temp;
            if ((290 == mChooseMediaType) && (selected.size() == 1)) {
                final LocalMediaData localMediaData = selected.get(0);
                if (!mNeedCompressVideo) {
                    returnResult(selected);
                    return;
                }
                final LoadingFragment fragment = LoadingFragment.newInstance();
                fragment.show(getSupportFragmentManager(), null);
                String dir;
                if (StorageUtils.isExternalStorageMounted()) {
                    // Copies and compressed output go under the external storage root when it is
                    // mounted, and under the cache directory otherwise.
                    dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/compress_ugc_video";
                } else {
                    dir = StorageUtils.getCacheDirPath() + "/compress_ugc_video";
                }

                final String dirTemp = dir;
                final File file1 = new File(dirTemp);
                if (!file1.exists()) {
                    file1.mkdir();
                }
                // Above API 28 the video is read through its content uri and copied into dir/temp
                // on a background thread. filePath then points at the copy, because compression
                // works from a file path.
                if (Build.VERSION.SDK_INT > 28) {//兼容Android Q
                    AsyncTaskHelper.runAsync(new AsyncTaskHelper.ValueProvider<ArrayList<LocalMediaData>>() {
                        @Nullable
                        @Override
                        public ArrayList<LocalMediaData> provide() {
                            InputStream is = ContentUriOpener.openInputStream(GalleryWallActivity.this, localMediaData.uri);
                            if (is == null) {
                                return null;
                            }
                            File file = new File(file1, "temp");
                            // Removing an old copy first means each selection overwrites the
                            // single temp file.
                            if (file.exists()) {
                                file.delete();
                            }
                            Source source = null;
                            BufferedSink sink = null;
                            try {
                                source = Okio.buffer(Okio.source(is));
                                sink = Okio.buffer(Okio.sink(file));
                                sink.writeAll(source);
                                source.close();
                                sink.close();
                            } catch (Exception e) {
                                Logger2.logException(e);
                                return null;
                            } finally {
                                ContentUriOpener.close(sink);
                                // If buffering the stream failed, source is still null, so the raw
                                // InputStream is closed in its place.
                                ContentUriOpener.close(source != null ? source : is);
                            }
                            // This changes the element shared with the adapter's checked list, so
                            // the new path is also seen in the result and in the adapter.
                            selected.get(0).filePath = file.getPath();
                            return selected;
                        }
                    }, new AsyncTaskHelper.ResultConsumer<ArrayList<LocalMediaData>>() {
                        @Override
                        public void consume(@Nullable ArrayList<LocalMediaData> result) {
                            // A null result means the stream could not be opened or the copy
                            // failed. Then the loading fragment is closed and a message is shown.
                            if (result != null) {
                                //Android Q-》先放行--》放刚选中的视频
                                processResult(fragment, result, dirTemp);
                            } else {
                                fragment.dismiss();
                                ToastUtil.showToast("视频压缩失败", false);
                            }
                        }
                    });
                } else {
                    // At API 28 and below, compression reads the item's existing filePath.
                    processResult(fragment, selected, dirTemp);
                }
            } else {
                returnResult(selected);
            }
        } else {
            ToastUtil.showResToast(2131821153, false);
        }

    }

    /**
     * Below the threshold the selection is returned unchanged; for example, 3,145,728 bytes is
     * under 5,242,880. Anything larger is compressed into dir, and the task is kept in transCoder
     * so back and destroy can cancel it. Compression options come from the current account.
     */
    private void processResult(final LoadingFragment fragment, final ArrayList<LocalMediaData> selected, final String dir) {
        //视频未超过压缩阈值
        if (selected.get(0).dateAdded < MIN_LENGTH_COMPRESS_THRESHOLD) {
            returnResult(selected);
        } else {
            transCoder = VideoCompressor.compress(this, selected.get(0).filePath, dir, 0, new VideoCompressor.CompressCallback() {
                @Override
                public void onStart(Bundle bundle) {
                    Logger2.debug("Video Compress", "start");
                    if (bundle != null) {
                        // The video duration from the start bundle drives the loading fragment's
                        // progress animation.
                        long duration = bundle.getLong("video_duration");
                        fragment.progressAnimation(duration);
                    }
                }

                @Override
                public void onSuccess(String dstPath) {
                    Logger2.debug("Video Compress", "success: " + dstPath);
                    // The success result adds compressed_video_path to the same keys that
                    // returnResult writes.
                    fragment.setProgressComplete();
                    fragment.dismiss();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("compressed_video_path", dstPath);
                    bundle.putParcelableArrayList("selected_pics", selected);
                    bundle.putInt("max_pic_allows", mMaxPicAllows);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFailed() {
                    Logger2.debug("Video Compress", "failed");
                    fragment.setProgressComplete();
                    fragment.dismiss();
                    ToastUtil.showToast("视频压缩失败", false);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("selected_pics", selected);
                    Message message = Message.obtain();
                    message.what = COMPRESS_VIDEO_FAILED;
                    message.obj = bundle;
                    mCompressVideoHandler.sendMessage(message);
                }

                @Override
                public void onCanceled() {
                    Logger2.debug("Video Compress", "save video canceled");
                    fragment.setProgressComplete();
                    fragment.dismiss();
                    ToastUtil.showToast("视频压缩失败", false);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("selected_pics", selected);
                    Message message = Message.obtain();
                    message.what = COMPRESS_VIDEO_FAILED;
                    message.obj = bundle;
                    mCompressVideoHandler.sendMessage(message);
                }
            }, AccountManager2.getInstance().getCurrentAccount().compressOption);
        }
    }

    /**
     * Null until a compression starts; back and destroy cancel it when it is set.
     */
    private VideoCompressor.TranscodeTask transCoder;

    /**
     * The plain result: the selection under selected_pics and the limit under max_pic_allows, with
     * RESULT_OK.
     */
    private void returnResult(ArrayList<LocalMediaData> selected) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("max_pic_allows", mMaxPicAllows);
        bundle.putParcelableArrayList("selected_pics", selected);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    @PermissionSuccess(requestCode = REQUEST_CAMERA_PERMISSION_CODE)
    public void onRequestPermissionSuccess() {
        takePic();
    }

    @PermissionFail(requestCode = REQUEST_CAMERA_PERMISSION_CODE)
    public void onRequestPermissionFailed() {
        mPermissionDlg.show();
    }

    /**
     * Restores full window opacity; the folder popup's dismiss listener calls it.
     */
    private void lightOn() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    private void lightOff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    private void switchFolder() {
        // Nothing happens until initPopupWindow has built the popup after a scan with a non-empty
        // directory.
        if (mFolderPopupWindow == null) {
            return;
        }
        mFolderPopupWindow.setAnimationStyle(2131886684);
        mFolderPopupWindow.showAsDropDown(llBottomBar, 0, 0);
        lightOff();
    }

    @Override
    public void onDestroy() {
        // Any compression still running is cancelled before the activity is torn down.
        if (transCoder != null) {
            transCoder.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return false;
    }

    /**
     * 视频选择不符合条件时弹出的dialog
     */
    public void showChooseVideoHint(String hintMessage) {
        // runOnUiThread lets this be called from any thread. Both buttons only close the dialog.
        final String hint = hintMessage;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new SimpleDialog.BaseBuilder().setContent(hint).setLeftBtnText("取消").setRightBtnText("确定").setDialogListener(new SimpleDialog.DialogListener() {
                    @Override
                    public void onBtnLeftClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onBtnRightClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).create(GalleryWallActivity.this).show();
            }
        });
    }

    /***
     * 原视频没压成功的错误提示
     */

    public void showErrorHint(String message, String negativeText, String positiveText, final Intent resultIntent) {
        // If any of the three texts is empty, no dialog is shown.
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(negativeText) || TextUtils.isEmpty(positiveText)) {
            return;
        }
        final String hint = message;
        final String negHint = negativeText;
        final String posHint = positiveText;
        new SimpleDialog.BaseBuilder().setContent(hint).setLeftBtnText(negHint).setRightBtnText(posHint).setDialogListener(new SimpleDialog.DialogListener() {
            @Override
            public void onBtnLeftClick(Dialog dialog) {
                dialog.dismiss();
            }

            // The positive button finishes with RESULT_OK and the given intent, which is the
            // uncompressed selection. The negative button only closes the dialog and leaves the
            // user on the wall.
            @Override
            public void onBtnRightClick(Dialog dialog) {
                dialog.dismiss();
                setResult(RESULT_OK, resultIntent);
                finish();

            }
        }).create(this).show();
    }

    /**
     * Created in onCreate, on the main thread, after the widgets.
     */
    private CompressVideoHandler mCompressVideoHandler;

    /**
     * processResult sends only COMPRESS_VIDEO_FAILED.
     */
    private static final int COMPRESS_VIDEO_SUCCESS = 0;
    private static final int COMPRESS_VIDEO_FAILED = 1;
    private static final int COMPRESS_VIDEO_OVERSIZE = 2;

    /**
     * Turns compression outcomes into dialogs on the main thread. A weak reference lets the
     * activity be collected while messages are pending.
     */
    public static class CompressVideoHandler extends Handler {

        public WeakReference<GalleryWallActivity> activityRef;

        public CompressVideoHandler(GalleryWallActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle bundle;
            Intent intent = new Intent();
            switch (msg.what) {
                case COMPRESS_VIDEO_FAILED:
                    if (activityRef != null && activityRef.get() != null) {
                        if (msg.obj instanceof Bundle) {
                            bundle = (Bundle) msg.obj;
                            // The limit is added so that continuing produces the same extras as
                            // returnResult, without a compressed path.
                            bundle.putInt("max_pic_allows", activityRef.get().mMaxPicAllows);
                            intent.putExtras(bundle);
                        }
                        //"取消上传","继续上传"
                        activityRef.get().showErrorHint("视频压缩失败", "取消上传", "继续上传", intent);
                    }
                    break;
                case COMPRESS_VIDEO_OVERSIZE:
                    activityRef.get().showChooseVideoHint("视频文件大于800MB，请裁剪后上传~");
                    break;
                // A success message needs no handling here, because onSuccess finishes the
                // activity itself.
                case COMPRESS_VIDEO_SUCCESS:
                    break;
            }
        }
    }
}
