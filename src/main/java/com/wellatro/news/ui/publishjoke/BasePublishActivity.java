/*
 * Hosts a compose screen where the user writes text with emotions, attaches up to nine pictures or
 * one video, optionally picks a location, and publishes through the subclass hook callPublishApi.
 * onCreate reads the launch intent, builds the widgets, then obtains an upload token, either a
 * cached one still in its validity window or a fresh one fetched remotely. Picture and video
 * results from picker activities become entries in mData; pictures are compressed and uploaded on
 * a private thread pool, videos through the shared UgcVideoUploader. The callback classes in this
 * package change each entry's status on the UI thread, and publish refuses to proceed while any
 * entry is still uploading. Drafts can be written to and restored from an UnPublish record keyed
 * by getPublishType.
 */
package com.wellatro.news.ui.publishjoke;

import com.wellatro.news.R;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ugcvideo.ChooseLocationActivity;
import com.wellatro.news.ugcvideo.mediainfo.LocationInfo;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.emotion.Emotion;
import com.wellatro.news.ui.comment.emotion.EmotionEditText;
import com.wellatro.news.ui.publishjoke.gallerywall.LocalMediaData;
import com.wellatro.news.ui.publishjoke.unpublishpersistent.UnPublish;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.ugc.upload.UgcVideoUploader;

import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.ContentUriOpener;
import unnamed.EmojiTextFormatter;
import unnamed.EmotionSpan;
import unnamed.FitSystemWindowsAware;
import unnamed.GetUploadTokenTask;
import unnamed.ImageCompressor;
import unnamed.KeyboardUtils;
import unnamed.MultipartUploadListener;
import unnamed.OnFitSystemWindowsListener;
import unnamed.PicUploadTask;
import unnamed.PublishAdapterHelper;
import unnamed.ReportEvent;
import unnamed.SingleUploadListener;
import unnamed.TaskListener;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.UploadConfigs;
import unnamed.UploadTask;
import unnamed.UploadTokenErrorListener;
import unnamed.VideoCompressor;

/**
 *
 * 图文发表界面基类
 *
 */
public abstract class BasePublishActivity extends HipuBaseAppCompatActivity {
    /**
     * Intent extra key whose string value prefills the editor when the activity is launched with
     * extras and no data Uri.
     */
    public static final String JOKE_PUBLISH_CONTENT_KEY = "joke_publish_content";

    public static final int REQUEST_HOME_PUBLISH = 21100;
    /**
     * Static and mutable, so every instance shares one value; initWidgets resets it to 300 on each
     * creation, and updateTextCount truncates input to this length.
     */
    public static       int MAX_CHARACTER_COUNT = 300;

    public static final int REQUEST_CODE_SELECT_PICTURE = 0x101;
    public static final int REQUEST_CODE_SELECT_VIDEO   = 0x102;

    /**
     * STATUS_PUBLISHING is set by publish just before callPublishApi and makes later publish calls
     * return early.
     */
    public enum Status {
        STATUS_NORMAL,
        STATUS_PUBLISHING,
    }

    public View                      vRoot;
    public EmotionEditText           vContent;
    private GridView                 vImgList;
    public YdTextView                vPublish;
    public YdTextView                vRemainCount;
    public YdTextView                locationDes;
    public ImageView                 locationImg;

    public Status mCurStatus;
    public PublishAdapterHelper       adapter;
    /**
     * Ordered list of attached media entries, shared by reference with the adapter through
     * setData; upload callbacks change each entry's status on the UI thread.
     */
    public List<TuWenPublishData>    mData;
    public String                    mContent;
    /**
     * Receives the eTag reported by a finished video upload, and is reset to an empty string by
     * handleDeleteSuccess.
     */
    public String                    mVideoRemoteUrl;

    public ViewSwitcher vEmojiSwitcher;
    private EmojiFragment   mEmojiFragment;
    private YdImageView     closeKeyboard;
    private YdImageView     showKeyboard;
    public YdRelativeLayout chooseLocationLayout;
    /**
     * Null means no location is chosen; a result with an empty id also resets it to null.
     */
    public LocationInfo     mChosenLocationInfo;


    /**
     * Pictures at most 600 wide and 1080 high, and within the third threshold, are uploaded as
     * they are; anything else goes through ImageCompressor with these limits.
     */
    public static final int    PIC_UPLOAD_WIDTH_THRESHOLD   = 600;
    public static final int    PIC_UPLOAD_HEIGHT_THRESHOLD  = 1080;
    public static final long   PIC_UPLOAD_DEFAULT_SIZE_THRESHOLD = 1024 * 800L;

    /**
     * Error code that PicUploadCallback treats as an expired token, triggering a remote token
     * refresh and a generic failure message.
     */
    public static final int ERROR_CODE_TOKEN_EXPIRE   = 38;  //token 过期

    /**
     * Fixed pool created in initWidgets; picture compression and upload dispatch run on it.
     */
    private ExecutorService  executor;
    /**
     * Holds only the token part of the stored "token__expiry" string; the expiry part stays in
     * AppSettings.
     */
    public  String           mToken;
    /**
     * True only when the launch intent has neither a data Uri nor extras, and then onCreate
     * restores a saved draft.
     */
    private boolean          mAllowUsingUnpublishFromDB = false;

    private final UgcVideoUploader mUgcVideoUploader = new UgcVideoUploader();
    private VideoCompressor.TranscodeTask transCoder;

    private static final int REQUEST_CODE_CHOOSE_LOCATION = 0x103;


    /**
     * Returns false as soon as any entry is still STATUS_UPLOADING, and true for an empty list.
     */
    private boolean checkUploading() {
        boolean canPublish = true;
        for (TuWenPublishData data : mData) {
            if (data.status == TuWenPublishData.Status.STATUS_UPLOADING) {
                canPublish = false;
                break;
            }
        }
        return canPublish;
    }


    /**
     * Turns the "selected_pics" parcelables of a picker result into entries, appending each to
     * mData as a side effect and returning only the new ones so the caller uploads just those; a
     * null bundle or list yields an empty list.
     */
    private List<TuWenPublishData> getPendingPublishData(Bundle bundle) {
        if (null == bundle) {
            return new ArrayList<>();
        }

        String selected = "selected_pics";
        List<LocalMediaData> selections = bundle.getParcelableArrayList(selected);
        if (null == selections) {
            return new ArrayList<>();
        }

        TuWenPublishData data;
        List<TuWenPublishData> pendingList = new ArrayList<>();
        for (int i = 0; i < selections.size(); i++) {
            LocalMediaData media = selections.get(i);
            data = new TuWenPublishData();
            data.type = TuWenPublishData.Type.NORMAL;
            // Entries start as uploading, which blocks publish until an upload callback moves them
            // to success or error.
            data.status = TuWenPublishData.Status.STATUS_UPLOADING;
            // The picker's check position becomes sortOrder, which PicUploadCallback returns as
            // the file tag.
            data.sortOrder = media.checkedPosition;
            data.uri = media.uri;
            data.path = media.displayName;
            data.timestamp = media.dateAdded;
            data.remoteUrl = media.filePath;
            // Every entry gets the same "compressed_video_path" extra; videoUpload prefers it over
            // remoteUrl when it is non-empty.
            data.description = bundle.getString("compressed_video_path");
            pendingList.add(data);

            mData.add(data);
        }

        return pendingList;
    }


    /**
     * Reuses the cached token when it has the form "token__expiry" with an expiry in epoch seconds
     * that is at least 8 seconds away, and otherwise fetches a new one remotely.
     */
    final void getToken() {
        boolean needToGetToken = true;
        String token = AppSettings.getInstance().getUploadToken();
        if (!TextUtils.isEmpty(token) && token.contains("__")) {
            String[] array = token.split("__");
            if (array.length == 2) {
                try {
                    int tokenExpire = Integer.valueOf(array[1]);
                    long now = System.currentTimeMillis() / 1000;
                    // Example: with "abc__1000" and now at 992 the check 992 <= 992 passes and
                    // "abc" is reused; at 993 it fails and getTokenRemote runs.
                    if (now <= tokenExpire - 8) { // 过期前8秒重新获取
                        mToken = array[0];
                        mUgcVideoUploader.init(AppContext.getContext(), mToken, UploadConfigs.get("malasong"));
                        needToGetToken = false;
                    }
                } catch (NumberFormatException e) {
                }

            }
        }

        if (needToGetToken) {
            getTokenRemote(null);
        }

    }


    /**
     * Called only from publish, after the content and upload checks pass and mCurStatus is already
     * STATUS_PUBLISHING.
     */
    public abstract void callPublishApi();


    @Override
    public boolean allowSwipeBack() {
        return false;
    }



    /**
     * Always resets mData and the status first, so onCreate can rely on a non-null list even when
     * the intent is null.
     */
    public void initData(Intent intent) {
        mData = new ArrayList<>();
        mCurStatus = Status.STATUS_NORMAL;

        if (null == intent) {
            return;
        }

        Uri uri = intent.getData();
        Bundle extras = intent.getExtras();

        // A data Uri takes precedence: only its "content" query parameter is read, and
        // parseExtraParam is not called.
        if (null != uri) {
            Set<String> names = uri.getQueryParameterNames();
            if(names.contains("content")) {
                mContent = uri.getQueryParameter("content");
            }
        } else if (null != extras) {
            if (extras.containsKey(JOKE_PUBLISH_CONTENT_KEY)) {
                mContent = extras.getString(JOKE_PUBLISH_CONTENT_KEY);
            }
            parseExtraParam(extras);
        } else {
            // Only an intent without a Uri or extras allows a saved draft to be loaded.
            mAllowUsingUnpublishFromDB = true;
        }
    }


    /**
     * Hook for subclasses, called only when the intent carries extras and no data Uri.
     */
    public void parseExtraParam(Bundle bundle) {
        //nop
    }


    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.fragment_joke_toolbar_layout;
    }


    /**
     * initData must run before initWidgets, which reads mContent and mData; draft restoring comes
     * last because it writes into the widgets and the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_joke);

        initData(getIntent());
        initWidgets(savedInstanceState);
        getToken();

        if (mAllowUsingUnpublishFromDB) {
            onReadFromDB();
            updatePublishTextColor();
        }
    }

    /**
     * Dispatches GetUploadTokenTask; on success it Base64-decodes the URL-safe token, saves the
     * full "token__expiry" string for getToken, keeps the token part in mToken and reinitialises
     * the video uploader. When either task result is unsuccessful nothing further happens.
     */
    public void getTokenRemote(final TokenCallback callback) {
        TaskListener taskListener = new TaskListener() {
            @Override
            public void onAllFinish(BaseTask task) {
                boolean success = false;
                GetUploadTokenTask getTokenTask = (GetUploadTokenTask) task;
                if (!getTokenTask.getResult().isSuccessful() || !getTokenTask.getAPIResult().isSuccessful()) {
                    //nop
                } else {
                    success = true;
                }

                if (success) {
                    String base64Token = getTokenTask.getEncodedToken();
                    String token = new String(Base64.decode(base64Token, Base64.URL_SAFE));
                    if (TextUtils.isEmpty(token) || (!token.contains("__"))) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                        DebugException.throwIt("Decoded token can not split!");
                    } else {
                        String[] array = token.split("__");
                        DebugException.assertIt(array.length == 2, "Decoded token Error!");
                        // The whole decoded string, expiry included, is stored so that a later
                        // getToken can check its validity window without a network call.
                        AppSettings.getInstance().setUploadToken(token);
                        mToken = array[0];
                        mUgcVideoUploader.init(AppContext.getContext(), mToken, UploadConfigs.get("malasong"));
                        if (callback != null) {
                            callback.onSuccess(mToken);
                        }
                    }
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        };

        GetUploadTokenTask getTokenTask = new GetUploadTokenTask(taskListener);
        getTokenTask.dispatch();
    }


    /**
     * Wires the emotion panel: the fragment reports state 0 or another value, and the two buttons
     * swap visibility so only the one that switches to the other state is shown.
     */
    private void initEmojiView() {
        vEmojiSwitcher = (ViewSwitcher) vRoot.findViewById(R.id.emoji_viewswitcher);
        mEmojiFragment = EmojiFragment.newInstance(new EmojiFragment.StateListener() {
            @Override
            public void onStateChanged(int state) {
                if (state == 0) {
                    closeKeyboard.setVisibility(View.INVISIBLE);
                    showKeyboard.setVisibility(View.VISIBLE);
                } else {
                    closeKeyboard.setVisibility(View.VISIBLE);
                    showKeyboard.setVisibility(View.INVISIBLE);
                }
            }
        });
        // commitAllowingStateLoss lets the fragment be added even if the activity state has
        // already been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_emoji, mEmojiFragment).commitAllowingStateLoss();


        mEmojiFragment.setView(vEmojiSwitcher, vContent);

        vContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long click unconsumed, so the editor's own long-press
                // handling still runs after switching the panel to state 1.
                mEmojiFragment.changeState(1);
                return false;
            }
        });

        closeKeyboard = (YdImageView) vRoot.findViewById(R.id.button_close_keyboard);
        closeKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmojiFragment.changeState(0);
            }
        });

        showKeyboard = (YdImageView) vRoot.findViewById(R.id.button_show_keyboard);
        showKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmojiFragment.changeState(1);
            }
        });
    }


    /**
     * The location row starts hidden and is shown only when supportChooseLocation returns true;
     * tapping it opens the chooser with the current id, or an empty string when none is chosen.
     */
    private void initLocationView() {
        chooseLocationLayout = (YdRelativeLayout) findViewById(R.id.location_layout);
        chooseLocationLayout.setVisibility(View.GONE);
        chooseLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BasePublishActivity.this, ChooseLocationActivity.class);
                intent.putExtra("locationId", mChosenLocationInfo == null ? "" : mChosenLocationInfo.getId());
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_LOCATION);
            }
        });
        locationImg = (ImageView) findViewById(R.id.location_desd_imgview);
        locationDes = (YdTextView) findViewById(R.id.location_desc_textview);
        chooseLocationLayout.setVisibility(supportChooseLocation() ? View.VISIBLE : View.GONE);
    }


    /**
     * Falls back to REQUEST_CODE_SELECT_PICTURE when the adapter has not been created yet.
     */
    public int getMediaType() {

        if (null != adapter) {
            return adapter.getMediaType();
        }

        return REQUEST_CODE_SELECT_PICTURE;
    }


    /**
     * Binds the toolbar, editor, counter and media grid, creates the adapter and the upload thread
     * pool, then sets up the location row and emotion panel; onCreate must call it before getToken
     * and draft restoring.
     */
    public void initWidgets(Bundle savedInstanceState) {
        MAX_CHARACTER_COUNT = 300;
        vRoot = findViewById(R.id.activity_root);
        if (vRoot.getFitsSystemWindows()) {
            if (vRoot instanceof FitSystemWindowsAware) {
                ((FitSystemWindowsAware) vRoot).setOnFitSystemWindowsListener(new OnFitSystemWindowsListener() {
                    @Override
                    public void onFitSystemWindows(Rect r) {
                        // Zeroing the top inset keeps the root from adding padding for the status
                        // bar when it fits system windows.
                        r.top = 0;
                    }
                });
            }
        }

        TextView vTitle = (TextView) findViewById(R.id.title);
        vPublish = (YdTextView)findViewById(R.id.tv_right_menu);
        vPublish.setTextSize(17);
        vTitle.setText(getResources().getString(R.string.title_publish));
        vPublish.setText(getResources().getString(R.string.button_publish));
        vPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mToolbar.setNavigationIcon(getResources().getDrawable(ThemeManager.getInstance().isNightMode() ? R.drawable.toolbar_back_night : R.drawable.toolbar_back));
        vContent = (EmotionEditText) findViewById(R.id.text);
        vRemainCount = (YdTextView) findViewById(R.id.remain_count_text);
        vImgList = (GridView) findViewById(R.id.uploadingImagesGrid);


        adapter = new PublishAdapterHelper(this, R.layout.item_publish_image_data, getPageEnumId(), supportPublishVideo());
        vImgList.setAdapter(adapter);

        vContent.setAbsorbBackEvent(true);

        // Runs before any text is set so the publish button starts in the colour matching the
        // intent's content and media.
        updatePublishTextColor();

        if (!TextUtils.isEmpty(mContent)) {
            vContent.setText(mContent);
            updateTextCount();
        }

        adapter.notifyDataSetChanged();

        vContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps mContent in step with every edit, since updateTextCount and the draft code
                // read mContent instead of the editor.
                mContent = vContent.getEditableText().toString();
                updateTextCount();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int newCount) {
                //nop
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //nop
            }
        });

        // Nine threads with core and maximum equal and an unbounded queue, so at most nine picture
        // jobs run at once and the rest wait in order.
        executor = new ThreadPoolExecutor(9, 9, 0, TimeUnit.NANOSECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    private final AtomicInteger counter = new AtomicInteger();

                    public Thread newThread(@NonNull Runnable r) {
                        return new Thread(r,
                                ":wellatro BasePublishActivity#initWidgets" + counter.getAndIncrement());
                    }
                });


        initLocationView();
        initEmojiView();
    }


    public boolean supportPublishVideo() {
        return true;
    }

    /**
     * 是否支持添加位置信息
     * @return true表示支持选择位置,default false
     */
    public boolean supportChooseLocation() {
        return false;
    }


    /**
     * Shows the publish button highlighted and bold when there is text or at least one media
     * entry, and in the theme's gray otherwise.
     */
    final void updatePublishTextColor() {
        TextPaint textPaint = vPublish.getPaint();
        if (vContent.length() > 0 || !mData.isEmpty()) {
            vPublish.setTextColor(getResources().getColor(R.color.c2));
            textPaint.setFakeBoldText(true);
        } else {
            boolean isNight = ThemeManager.getInstance().isNightMode();
            textPaint.setFakeBoldText(false);
            vPublish.setTextColor(getResources().getColor(isNight ? R.color.grayC3Night : R.color.grayC3));
        }
    }


    /**
     * Picture results switch the adapter to mode 273 with up to nine items and upload each new
     * entry on the pool; video results use mode 289 with one item and upload only when exactly one
     * entry arrives; location results update the row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_SELECT_PICTURE) {
            if (resultCode == RESULT_OK) {
                if (null == data) {
                    return;
                }

                List<TuWenPublishData> pendingList = getPendingPublishData(data.getExtras());
                adapter.setMode(273);
                adapter.setMaxCount(9);
                adapter.setData(mData);

                for (final TuWenPublishData pendingData : pendingList) {
                    // Each entry is handled on the pool because reading bounds, compressing and
                    // dispatching do file work that must stay off the UI thread.
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            imgCompressAndUpload(pendingData);
                        }
                    });
                }
            }
        } else if (requestCode == REQUEST_CODE_SELECT_VIDEO) {
            if (resultCode == RESULT_OK) {
                if (null == data) {
                    return;
                }

                List<TuWenPublishData> pendingList = getPendingPublishData(data.getExtras());
                adapter.setMode(289);
                adapter.setMaxCount(1);
                adapter.setData(mData);

                if (null != pendingList && pendingList.size() == 1) {
                    videoUpload(pendingList.get(0));
                }
            }

        } else if (requestCode == REQUEST_CODE_CHOOSE_LOCATION) {
            if (null == data) {
                return;
            }

            LocationInfo chosenLocationInfo = data.getParcelableExtra("locationInfo");
            // A result whose location id is empty clears the choice and restores the "add
            // location" label and icon.
            if (TextUtils.isEmpty(chosenLocationInfo.getId())) {
                locationDes.setText("添加位置");
                mChosenLocationInfo = null;
                locationImg.setImageResource(R.drawable.choose_location_to_add);
            } else {
                locationDes.setText(chosenLocationInfo.getLocationName());
                mChosenLocationInfo = chosenLocationInfo;
                locationImg.setImageResource(R.drawable.choose_location_has_added);
            }
        }
    }


    /**
     * Uploads the compressed copy when its path is set, otherwise remoteUrl; the three listeners
     * report back on the UI thread and mark the entry as succeeded or failed.
     */
    public void videoUpload(TuWenPublishData data) {
        String videoPath = TextUtils.isEmpty(data.description) ? data.remoteUrl : data.description;
        UploadTokenErrorListener errCallback = new VideoTokenErrorCallback(this, data);
        SingleUploadListener uploadListener = new VideoUploadListener(this, data);
        MultipartUploadListener multiPartListener = new VideoMultipartListener(this, data);
        mUgcVideoUploader.upload(videoPath, uploadListener, multiPartListener, errCallback);
    }


    /**
     * Runs on a pool thread; decodes only the image bounds, picks the original Uri or a compressed
     * copy, and dispatches a PicUploadTask with the current mToken.
     */
    public void imgCompressAndUpload(TuWenPublishData data) {
        ParcelFileDescriptor pfd = ContentUriOpener.openFileDescriptor(this, data.uri, "r");
        if (null == pfd) {
            return;
        }

        FileDescriptor fd = pfd.getFileDescriptor();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only outWidth and outHeight are filled, so no pixel memory is
        // allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fd, null, options);
        ContentUriOpener.close(pfd);
        Uri uploadUri = null;
        // Example: a 500x1000 picture whose timestamp field is at most 819200 is sent unchanged; a
        // 700x1000 picture goes to ImageCompressor.
        if(options.outWidth <= PIC_UPLOAD_WIDTH_THRESHOLD && options.outHeight <= PIC_UPLOAD_HEIGHT_THRESHOLD && data.timestamp <= PIC_UPLOAD_DEFAULT_SIZE_THRESHOLD) {
            uploadUri = data.uri;
        }else{

            String compressPath = ImageCompressor.compress(this, data.uri, PIC_UPLOAD_WIDTH_THRESHOLD, PIC_UPLOAD_HEIGHT_THRESHOLD, PIC_UPLOAD_DEFAULT_SIZE_THRESHOLD);
            if(!TextUtils.isEmpty(compressPath)){
                uploadUri = Uri.fromFile(new File(compressPath));
            }
        }

        if (uploadUri != null) {
            UploadTask.Callback callback = new PicUploadCallback(this, data);
            PicUploadTask task = new PicUploadTask(uploadUri, data.path, data.timestamp, mToken, callback);
            task.dispatch();
        } else {
            // Toasts must run on the UI thread, and this method runs on a pool thread.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showMessage("图片无法读取!", false);
                }
            });
            DebugException.throwIt("pic file path is empty after compress!");
        }
    }


    /**
     * Ignores null entries and entries not in mData; a removed entry that had uploaded
     * successfully also sends a CancelUploadPic report.
     */
    public void handleDeleteSuccess(TuWenPublishData deleteData) {
        if (null == deleteData) {
            return;
        }

        if (null == mData || !mData.contains(deleteData)) {
            return;
        }

        mData.remove(deleteData);
        // Cleared on every removal, whichever media type the entry had.
        mVideoRemoteUrl = "";

        if (deleteData.status == TuWenPublishData.Status.STATUS_UPLOAD_SUCC) {
            new ReportEvent.Builder(801).setPage(getPageEnumId()).setType(
                    0).setEvent("CancelUploadPic").submit();
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Puts the emotion panel back into state 0 whenever the screen is paused.
        mEmojiFragment.changeState(0);
    }


    /**
     * Subclasses override this; the value keys the saved draft and is written as its topic id.
     */
    public String getPublishType() {
        return "base";
    }


    /**
     * Saves a draft with the current text, the positions of emotion spans, the location when its
     * id is non-empty, and finished media entries, then toasts whether persist succeeded.
     */
    public void onWriteToDB() {
        UnPublish.UnPublishBuilder builder = new UnPublish.UnPublishBuilder();
        builder.setTitle(mContent);

        // 存入插入的表情
        EmotionSpan[] emotionSpans = vContent.getEditableText().getSpans(0, vContent.getEditableText().length(), EmotionSpan.class);
        // Each emotion span becomes a start and end index pair, so onReadFromDB can rebuild the
        // span over the same characters.
        ArrayList<UnPublish.IndexRange> highLightRanges = new ArrayList<>();
        if (emotionSpans.length != 0) {
            for (int i = 0; i < emotionSpans.length; i++) {
                UnPublish.IndexRange range = new UnPublish.IndexRange(vContent.getEditableText().getSpanStart(emotionSpans[i]), vContent.getEditableText().getSpanEnd(emotionSpans[i]));
                highLightRanges.add(range);
            }
        }
        builder.setHighlights(highLightRanges);
        builder.setTopicId(getPublishType());
        // 存入地点信息
        if (mChosenLocationInfo != null && !TextUtils.isEmpty(mChosenLocationInfo.getId())) {
            builder.setLocation(mChosenLocationInfo);
        }

        // 存入图片等信息
        if (mData != null && mData.size() != 0) {
            for (TuWenPublishData data : mData) {
                // Only NORMAL entries that have finished, with success or error, are saved;
                // entries still uploading are left out.
                if (TuWenPublishData.Type.NORMAL == data.type) {
                    if (TuWenPublishData.Status.STATUS_UPLOAD_ERR == data.status
                            || TuWenPublishData.Status.STATUS_UPLOAD_SUCC == data.status) {
                        builder.addItem(data);
                    }
                }
            }
        }

        UnPublish unPublish = builder.build();

        if (unPublish != null) {
            boolean result = unPublish.persist();
            ToastUtil.showMessage(result ? "保存成功" : "保存失败", result);
        } else {
            ToastUtil.showMessage("保存出错", false);
        }

    }

    /**
     * Restores a draft by setting the editor text to the record's topicId, turning each saved
     * range back into an emotion span, and reloading location and media entries in picture mode
     * with up to nine items.
     */
    public void onReadFromDB() {
        UnPublish unPublish = UnPublish.fromJson(getPublishType());
        if (unPublish == null) {
            return;
        }
        vContent.setText(unPublish.topicId);

        for (UnPublish.IndexRange range : unPublish.highlights) {
            // A range whose text is not a known emotion is left as plain text.
            Emotion topic = EmojiTextFormatter.getEmotion(unPublish.topicId.substring(range.startIndex, range.endIndex));
            if (topic != null) {
                Editable eb = vContent.getText();
                eb.replace(range.startIndex, range.endIndex, EmojiTextFormatter.createEmotionText(topic, (int)vContent.getTextSize()));
                vContent.setText(eb);
            }
        }

        // Puts the cursor after the restored text.
        vContent.setSelection(vContent.getText().length());

        if (unPublish.location != null) {
            mChosenLocationInfo = unPublish.location;
            locationDes.setText(unPublish.location.getLocationName());
            locationImg.setImageResource(R.drawable.choose_location_has_added);
        }

        if (unPublish.items != null && unPublish.items.size() != 0) {
            mData.addAll(unPublish.items);
            adapter.setMode(273);
            adapter.setMaxCount(9);
            adapter.setData(mData);
        }
    }



    /**
     * Shows the remaining count as MAX_CHARACTER_COUNT minus the text length. Example: 305
     * characters give -5, so the text is cut to its first 300 characters and a too-long toast is
     * shown; exactly 300 gives 0 and only the toast.
     */
    private void updateTextCount() {
        int counter = MAX_CHARACTER_COUNT - mContent.length();
        vRemainCount.setText(String.valueOf(counter));

        if (counter <= 0) {
            if (counter < 0) {
                // setText fires the text watcher, which updates mContent to the cut text before
                // setSelection reads its length.
                vContent.setText(EmojiTextFormatter.formatText(mContent.substring(0, MAX_CHARACTER_COUNT), vContent.getTextSize()));
                vContent.setSelection(mContent.length());
            }
            ToastUtil.showMessageRes(R.string.content_too_long, true);
        }
        updatePublishTextColor();
    }


    @Override
    public void onDestroy() {
        // Cancels any transcoding and the video uploader so neither keeps running after the screen
        // is gone.
        if (transCoder != null) {
            transCoder.cancel();
        }
        mUgcVideoUploader.cancel(AppContext.getContext());
        super.onDestroy();
    }

    public void hideSoftInput() {
        KeyboardUtils.hideSoftInput(vContent);
    }

    /**
     * Checks in order: something to publish, not already publishing, nothing still uploading; only
     * then does it set STATUS_PUBLISHING and call callPublishApi.
     */
    private void publish() {

        mContent = vContent.getEditableText().toString();

        if(TextUtils .isEmpty(mContent) && mData.isEmpty()) {
            ToastUtil.showMessageRes(R.string.content_empty, false);
            return;
        }


        if (mCurStatus == Status.STATUS_PUBLISHING) {
            return;
        }

        boolean canPublish = checkUploading();
        if (!canPublish) {
            ToastUtil.showMessageRes(R.string.publishing_cannot_delete, false);
            return;
        }

        // Set before callPublishApi so a second tap during the call returns early.
        mCurStatus = Status.STATUS_PUBLISHING;
        callPublishApi();
    }

    /**
     * With no text and no media the screen closes at once; otherwise one of two dialogs opens,
     * depending on supportUnpublishSaveOnBackPress.
     */
    @Override
    public void onBackPressed() {

        // 如果没有输入，返回
        mContent = vContent.getEditableText().toString();
        if (TextUtils.isEmpty(mContent) && mData.isEmpty()) {
            hideSoftInput();
            BasePublishActivity.this.finish();
            return;
        }


        if(supportUnpublishSaveOnBackPress()){
            // 存库
            new SimpleDialog.BaseBuilder()
                    .setMessage("是否保存已编辑的内容")
                    .setStyle(1)
                    .setLeftButtonText("不保存")
                    .setRightButtonText("保存")
                    .setListener(new SimpleDialog.DialogListener() {
                        @Override
                        public void onBtnLeftClick(Dialog dialog) {
                            dialog.dismiss();
                            hideSoftInput();
                            BasePublishActivity.this.finish();
                        }

                        @Override
                        public void onBtnRightClick(Dialog dialog) {
                            // The draft is written before finish, while the editor and mData still
                            // hold the content.
                            onWriteToDB();
                            dialog.dismiss();
                            hideSoftInput();
                            BasePublishActivity.this.finish();
                        }
                    })
                    .create(BasePublishActivity.this).show();
        } else {
            String title = getResources().getString(R.string.will_cancel_publish);
            String left = getResources().getString(R.string.continue_edit);
            String right = getResources().getString(R.string.give_up);
            new SimpleDialog.BaseBuilder()
                    .setMessage(title)
                    .setStyle(1)
                    .setLeftButtonText(left)
                    .setRightButtonText(right)
                    .setListener(new SimpleDialog.DialogListener() {
                        @Override
                        public void onBtnLeftClick(Dialog dialog) {
                            // The left button closes the screen and sends a SignOut report; the
                            // right button only dismisses the dialog.
                            BasePublishActivity.this.finish();
                            new ReportEvent.Builder(801).setType(
                                    0).setPage(getPageEnumId()).setEvent("SignOut").submit();
                            dialog.dismiss();
                            hideSoftInput();
                        }

                        @Override
                        public void onBtnRightClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .create(BasePublishActivity.this).show();
        }



    }

    /**
     * point out this publish activity is return to save publish status
     */
    public boolean supportUnpublishSaveOnBackPress(){
        // Subclasses return true to offer saving a draft on back press instead of the discard
        // dialog.
        return false;
    }


    /**
     * Callback for getTokenRemote: onSuccess receives the token part, and onFailed runs on cancel
     * or when the decoded token lacks the "__" separator.
     */
    public interface TokenCallback {
        void onSuccess(String token);
        void onFailed();
    }
}
