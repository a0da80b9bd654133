/*
 * Runs the feedback conversation screen: a list of stored messages, a text box and an optional
 * image attachment. Stored messages come from FeedbackDao, and each successful text or upload
 * request saves the returned Feedback there and refreshes the adapter. FeedbackManager polls every
 * 10 seconds while the screen is open and calls updateListener after updates. A picked image is
 * resolved to a file path, decoded to a downscaled bitmap and, on send, re-encoded as JPEG into a
 * cache file before the smaller of the two files is uploaded. The send button is enabled while
 * there is trimmed text or a pending bitmap, and polling is slowed or stopped on destroy depending
 * on the last stored feedback.
 */
package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleLoadingDialog;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.Feedback;
import unnamed.FeedbackDao;
import unnamed.FeedbackManager;
import unnamed.FeedbackMessageAdapter;
import unnamed.FeedbackTextRequest;
import unnamed.FeedbackUploadRequest;
import unnamed.NightModeSettings;
import unnamed.RequestCallback;
import unnamed.RequestResult;
import unnamed.ToastUtil;

/**
 * Activity state is shared across callbacks: selectedBitmap and imagePath are set together in
 * onActivityResult, and selectedBitmap is cleared only when an upload returns a feedback.
 */
public class FeedbackMessageActivity extends HipuBaseActivity {
    /**
     * Non-null only while an enlarged image is shown; dismissImagePopup nulls it again.
     */
    private PopupWindow imagePopup;
    private TextView sendButton;
    /**
     * Extra view laid over the decor view while the image popup is open.
     */
    private View maskView = null;
    private EditText inputEditText = null;
    private ListView messageListView = null;
    private SwipableVerticalLinearLayout swipeLayout = null;
    private FeedbackMessageAdapter messageAdapter = null;
    private ImageView attachImageView = null;
    private ImageView attachMaskView = null;
    private SimpleLoadingDialog loadingDialog = null;
    /**
     * A non-null value means an attachment is pending, which keeps the send button usable even
     * with an empty text box.
     */
    private Bitmap selectedBitmap = null;
    /**
     * Path of the picked source file, kept so uploadScreenShot can compare its size with the
     * re-encoded copy; it is not reset after an upload.
     */
    private String imagePath = null;
    /**
     * Called by FeedbackManager after updates; it always reloads the adapter but scrolls to the
     * last row only when the manager reports a new message, then clears that flag so the next
     * update does not scroll again.
     */
    private FeedbackManager.UpdateListener updateListener = new FeedbackManager.UpdateListener() {
        @Override
        public void onUpdate() {
            if (FeedbackMessageActivity.this.messageAdapter != null) {
                FeedbackMessageActivity.this.messageAdapter.refresh();
                if (FeedbackManager.getInstance().hasNewMessage()) {
                    FeedbackMessageActivity.this.messageListView.smoothScrollToPosition(FeedbackMessageActivity.this.messageListView.getCount() - 1);
                    FeedbackManager.getInstance().clearNewMessage();
                }
            }
        }
    };
    /**
     * Shows the tapped message image in a popup sized to 80% of the window, with a mask behind it.
     */
    private FeedbackMessageAdapter.ImageClickListener imageClickListener = new FeedbackMessageAdapter.ImageClickListener() {
        @Override
        public void onImageClick(ImageView image) {
            ImageView popupImage = new ImageView(FeedbackMessageActivity.this);
            popupImage.setImageDrawable(image.getDrawable());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupImage.setBackgroundColor(0);
            popupImage.setLayoutParams(params);
            popupImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            View view = FeedbackMessageActivity.this.getWindow().getDecorView();
            // For a 1080 x 1920 decor view this gives an 864 x 1536 popup; the float product is
            // truncated by the int cast.
            int width = (int) (view.getWidth() * 0.8f);
            int height = (int) (view.getHeight() * 0.8f);
            FeedbackMessageActivity.this.imagePopup = new PopupWindow(popupImage, width, height);
            FeedbackMessageActivity.this.imagePopup.setOutsideTouchable(true);
            FeedbackMessageActivity.this.imagePopup.setBackgroundDrawable(FeedbackMessageActivity.this.getResources().getDrawable(R.drawable.ch_button_bg));
            FeedbackMessageActivity.this.imagePopup.setFocusable(false);
            FeedbackMessageActivity.this.imagePopup.setTouchable(true);
            // The popup is not focusable, so touches reach this interceptor, and any touch it
            // receives dismisses the popup and mask; returning true consumes the event.
            FeedbackMessageActivity.this.imagePopup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    FeedbackMessageActivity.this.dismissImagePopup();
                    return true;
                }
            });
            // The mask is added before the popup is shown and is removed together with it in
            // dismissImagePopup.
            FeedbackMessageActivity.this.showMask();
            FeedbackMessageActivity.this.imagePopup.showAtLocation(view, 17, 0, 0);
        }
    };

    public static void launch(Activity activity) {
        start(activity);
    }

    /**
     * Does nothing when the caller is null or already finishing.
     */
    public static void start(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(new Intent(activity, FeedbackMessageActivity.class));
        }
    }

    /**
     * Page identifier passed to ActionReporter.reportPageView in onCreate.
     */
    @Override
    public int getValue() {
        return 71;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.pageName = "uiFeedbackMessage";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_message);
        setTitleText(getString(R.string.feedback));
        setRightButtonText(getString(R.string.frequent_question));
        setRightButtonTextSize(HipuApplication.getInstance().getScaledFontSize(13.0f));
        NightModeSettings.getInstance().isNightMode();
        this.swipeLayout = (SwipableVerticalLinearLayout) findViewById(R.id.feedback_container);
        this.swipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Stretch the container over the visible window area once, then stop listening
                int[] contentLocation = new int[2];
                FeedbackMessageActivity.this.swipeLayout.getLocationOnScreen(contentLocation);
                // Example: with the container at screen y 200, frame.top 75 and frame.bottom 1920,
                // the layout moves to y -75 and gets height 1920 - 200 + 75 = 1795.
                int marginTop = contentLocation[1];
                Rect frame = new Rect();
                FeedbackMessageActivity.this.swipeLayout.getWindowVisibleDisplayFrame(frame);
                FeedbackMessageActivity.this.swipeLayout.setY(-frame.top);
                FeedbackMessageActivity.this.swipeLayout.getLayoutParams().height = (frame.bottom - marginTop) + frame.top;
                FeedbackMessageActivity.this.swipeLayout.requestLayout();
                // removeOnGlobalLayoutListener exists from API 16; older systems only offer
                // removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= 16) {
                    FeedbackMessageActivity.this.swipeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    FeedbackMessageActivity.this.swipeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        this.swipeLayout.setOnSwipingListener(new SwipableVerticalLinearLayout.SwipeListener() {
            @Override
            public void onSwipeCanceled() {
            }

            @Override
            public void onSwipeStarted() {
            }

            // Swiping the container out is handled like the back action, with a null view.
            @Override
            public void onSwipedOut() {
                FeedbackMessageActivity.this.onBack(null);
            }
        });
        this.sendButton = (TextView) findViewById(R.id.txv_send);
        this.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackMessageActivity.this.onSend();
            }
        });
        this.attachImageView = (ImageView) findViewById(R.id.imv_send_image);
        this.attachImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackMessageActivity.this.pickImage();
            }
        });
        this.attachMaskView = (ImageView) findViewById(R.id.imv_send_image_mask);
        this.inputEditText = (EditText) findViewById(R.id.edt_text);
        this.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input such as "  " trims to empty, so it disables the button
                // unless an image is attached.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    FeedbackMessageActivity.this.enableSendButton();
                } else if (FeedbackMessageActivity.this.selectedBitmap == null) {
                    FeedbackMessageActivity.this.disableSendButton();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Each touch on the input schedules a jump to the last row 200 ms later; returning false
        // leaves the EditText to handle the touch itself.
        this.inputEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                FeedbackMessageActivity.this.messageListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FeedbackMessageActivity.this.messageListView.setSelection(FeedbackMessageActivity.this.messageListView.getCount() - 1);
                    }
                }, 200L);
                return false;
            }
        });
        this.inputEditText.setTextSize(HipuApplication.getInstance().getScaledFontSize(14.0f));
        this.messageListView = (ListView) findViewById(R.id.lsv_message);
        // The adapter starts from FeedbackDao.query() and is reloaded through refresh() after
        // every saved feedback.
        this.messageAdapter = new FeedbackMessageAdapter(this, FeedbackDao.query());
        this.messageAdapter.setImageClickListener(this.imageClickListener);
        this.messageListView.setAdapter(this.messageAdapter);
        // Starts at the newest message; on an empty list getCount() - 1 is -1.
        this.messageListView.setSelection(this.messageListView.getCount() - 1);
        this.messageListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // States 1 and 2 are AbsListView's touch-scroll and fling states, so any
                // user-driven scrolling hides the keyboard while the idle state does not.
                if (scrollState == 1 || scrollState == 2) {
                    FeedbackMessageActivity.this.hideKeyboard();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // The listener must be registered before fetchNow so the first fetch's update reaches this
        // screen; polling runs at 10 s here and is reset in onDestroy.
        FeedbackManager.getInstance().addListener(this.updateListener);
        FeedbackManager.getInstance().setPollInterval(10000L);
        FeedbackManager.getInstance().fetchNow();
        FeedbackManager.getInstance().clearNewMessage();
        ActionReporter.reportPageView(getValue(), (ContentValues) null);
        AnalyticsReporter.reportEvent(this, "PageFeedback");
    }

    @Override
    protected void onRightButtonClick(View v) {
        // Opens the frequent-questions page in HipuWebViewActivity, passing the address in the
        // "url" extra.
        Intent intent = new Intent(this, HipuWebViewActivity.class);
        intent.putExtra("url", "http://m.newsapp.example/feedback_help");
        startActivity(intent);
        AnalyticsReporter.reportEvent(v.getContext(), "feedbackFaq");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FeedbackManager.getInstance().removeListener(this.updateListener);
        // After leaving, polling continues every 60 s when there is no stored feedback or the last
        // one awaits a reply; otherwise polling stops.
        Feedback feedback = FeedbackDao.getLast();
        if (feedback == null || feedback.isAwaitingReply()) {
            FeedbackManager.getInstance().setPollInterval(60000L);
        } else {
            FeedbackManager.getInstance().stopPolling();
        }
        dismissImagePopup();
    }

    @Override
    public void onBack(View v) {
        if (this.messageAdapter != null) {
            this.messageAdapter.release();
        }
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (this.messageAdapter != null) {
            this.messageAdapter.release();
        }
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    /**
     * Uses the same condition as the text watcher; the button is disabled first so repeated taps
     * do not send twice.
     */
    private void onSend() {
        if (!TextUtils.isEmpty(this.inputEditText.getText().toString().trim()) || this.selectedBitmap != null) {
            disableSendButton();
            sendFeedback();
            // Text and image go out as separate requests; the upload is posted 100 ms later on
            // this thread's Handler and shows the loading dialog first.
            if (this.selectedBitmap != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FeedbackMessageActivity.this.showLoading();
                        FeedbackMessageActivity.this.uploadScreenShot(FeedbackMessageActivity.this.selectedBitmap);
                    }
                }, 100);
            }
            AnalyticsReporter.reportEvent(this, "sendFeedback");
        }
    }

    /**
     * Sends only the trimmed text; an image-only send makes no text request here.
     */
    private void sendFeedback() {
        String content = this.inputEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            FeedbackTextRequest request = new FeedbackTextRequest(new RequestCallback() {
                @Override
                public void onFinished(RequestResult result) {
                    // The callback receives the request object itself as the result, so the cast
                    // reads the Feedback it parsed.
                    Feedback feedback = ((FeedbackTextRequest) result).getFeedback();
                    if (feedback != null) {
                        FeedbackDao.save(feedback);
                        if (FeedbackMessageActivity.this.messageAdapter != null) {
                            FeedbackMessageActivity.this.messageAdapter.refresh();
                        }
                        FeedbackMessageActivity.this.messageListView.smoothScrollToPosition(FeedbackMessageActivity.this.messageListView.getCount() - 1);
                        // Clearing the input fires the text watcher, which disables the button
                        // unless an image is still pending; success never re-enables it directly.
                        FeedbackMessageActivity.this.inputEditText.getText().clear();
                    } else {
                        // On failure the text stays in the box and the button is re-enabled so the
                        // user can retry.
                        ToastUtil.showToast(R.string.communication_error, false);
                        FeedbackMessageActivity.this.enableSendButton();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            request.setParams(content, HipuApplication.getInstance().getClientInfo());
            request.execute();
        }
    }

    private void pickImage() {
        // Request code 23456 is matched in onActivityResult.
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        startActivityForResult(intent, 23456);
    }

    /**
     * Resolves the picked Uri to a file path; a null intent or Uri, a missing "_data" column, an
     * empty cursor or an empty path each end in the same failure toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path;
        if (requestCode == 23456 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                ToastUtil.showToast(getString(R.string.feedback_upload_pic_failed), false);
                return;
            }
            Uri selectedImage = data.getData();
            if (selectedImage == null) {
                ToastUtil.showToast(getString(R.string.feedback_upload_pic_failed), false);
                return;
            }
            String[] filePathColumn = {"_data"};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            // Without a cursor the Uri's own path is used as the file path.
            if (cursor == null) {
                path = selectedImage.getPath();
            } else {
                // Every cursor branch closes the cursor before leaving.
                int columnIndex = cursor.getColumnIndex("_data");
                if (columnIndex == -1) {
                    cursor.close();
                    ToastUtil.showToast(getString(R.string.feedback_upload_pic_failed), false);
                    return;
                } else if (cursor.moveToFirst()) {
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();
                    path = picturePath;
                } else {
                    cursor.close();
                    path = null;
                }
            }
            // On a successful decode the thumbnail, mask and send button are updated; a failed
            // decode leaves selectedBitmap null and only shows the toast.
            if (!TextUtils.isEmpty(path)) {
                new File(path);
                this.imagePath = path;
                this.selectedBitmap = decodeBitmap(path);
                if (this.selectedBitmap != null) {
                    this.attachImageView.setImageBitmap(this.selectedBitmap);
                    this.attachImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    this.attachMaskView.setVisibility(View.VISIBLE);
                    enableSendButton();
                    return;
                }
                ToastUtil.showToast(getString(R.string.feedback_upload_pic_failed), false);
                return;
            }
            ToastUtil.showToast(getString(R.string.feedback_upload_pic_failed), false);
        }
    }

    /**
     * Returns null for an empty path; otherwise reads bounds first, then decodes with the computed
     * sample size in RGB_565.
     */
    private Bitmap decodeBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(path, options);
        // Double the sample size until the longer side fits within 1024 px
        int from = options.outHeight > options.outWidth ? options.outHeight : options.outWidth;
        // Example: a 4000 x 3000 image gives 4000 -> 2000 -> 1000 with inSampleSize 1 -> 2 -> 4,
        // so it decodes at about 1000 x 750.
        while (from > 1024) {
            from >>= 1;
            options.inSampleSize <<= 1;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * From API 9, internal cache is used only when external storage is both not mounted and
     * removable; before API 9, external cache is used whenever storage is mounted.
     */
    private String getCachePath() {
        if (Build.VERSION.SDK_INT >= 9) {
            if (!"mounted".equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
                return getCacheDir().getPath();
            }
            return getExternalCacheDir().getPath();
        } else if ("mounted".equals(Environment.getExternalStorageState())) {
            return getExternalCacheDir().getPath();
        } else {
            return getCacheDir().getPath();
        }
    }

    private String getScreenShotPath() {
        // A fixed file name, so each upload overwrites the previous copy.
        return getCachePath() + "/screen_shot.jpg";
    }

    /**
     * A null source does nothing; otherwise the bitmap is written at JPEG quality 100 and the
     * stream is closed before file sizes are compared.
     */
    private void uploadScreenShot(Bitmap source) {
        String uploadPath;
        if (source != null) {
            OutputStream out = null;
            String path = getScreenShotPath();
            try {
                // If the cache file cannot be opened, out stays null, the whole upload is
                // skipped and the failure is reported.
                out = new FileOutputStream(path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                onScreenShotFailed();
            }
            if (out != null) {
                // If compress returns false, the upload is skipped and the failure path runs.
                boolean successful = source.compress(Bitmap.CompressFormat.JPEG, 100, out);
                try {
                    out.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                if (successful) {
                    // Upload whichever is smaller: the re-encoded file or the original
                    File file = new File(path);
                    File sourceFile = new File(this.imagePath);
                    // Example: a 900 KB re-encoded copy against a 600 KB original uploads the
                    // original; equal sizes upload the re-encoded copy.
                    if (file.length() > sourceFile.length()) {
                        uploadPath = this.imagePath;
                    } else {
                        uploadPath = path;
                    }
                    // On success the feedback is saved, the list refreshed and the attachment
                    // reset to the camera icon; on failure a toast is shown and the button
                    // re-enabled; the loading dialog is dismissed either way.
                    FeedbackUploadRequest request = new FeedbackUploadRequest(uploadPath, HipuApplication.getInstance().getClientInfo(), new RequestCallback() {
                        @Override
                        public void onFinished(RequestResult result) {
                            Feedback feedback = ((FeedbackUploadRequest) result).getFeedback();
                            if (feedback != null) {
                                FeedbackDao.save(feedback);
                                if (FeedbackMessageActivity.this.messageAdapter != null) {
                                    FeedbackMessageActivity.this.messageAdapter.refresh();
                                }
                                FeedbackMessageActivity.this.messageListView.smoothScrollToPosition(FeedbackMessageActivity.this.messageListView.getCount() - 1);
                                FeedbackMessageActivity.this.selectedBitmap = null;
                                FeedbackMessageActivity.this.attachImageView.setImageResource(R.drawable.feedback_camera);
                                FeedbackMessageActivity.this.attachImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                FeedbackMessageActivity.this.attachMaskView.setVisibility(View.GONE);
                            } else {
                                ToastUtil.showToast(R.string.communication_error, false);
                                FeedbackMessageActivity.this.enableSendButton();
                            }
                            FeedbackMessageActivity.this.dismissLoading();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    request.send();
                } else {
                    onScreenShotFailed();
                }
            }
        }
    }

    /**
     * Shared failure path for the cache file and the JPEG encoding: hides the dialog, shows the
     * toast and lets the user retry.
     */
    private void onScreenShotFailed() {
        dismissLoading();
        ToastUtil.showToast(getString(R.string.feedback_upload_pic_failed), false);
        enableSendButton();
    }

    private void showLoading() {
        // Any earlier dialog is dismissed first, so only one is held at a time.
        dismissLoading();
        this.loadingDialog = new SimpleLoadingDialog(this, R.style.SimpleLoadingDialog);
        this.loadingDialog.show();
    }

    private void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    private void enableSendButton() {
        this.sendButton.setEnabled(true);
        // The color is chosen from the night-mode setting at the time of the call.
        if (NightModeSettings.getInstance().isNightMode()) {
            this.sendButton.setTextColor(getResources().getColor(R.color.setting_title_text_button_nt));
        } else {
            this.sendButton.setTextColor(getResources().getColor(R.color.setting_title_text_button));
        }
    }

    private void disableSendButton() {
        this.sendButton.setEnabled(false);
        // Uses the night-mode color choice at call time, like enableSendButton.
        if (NightModeSettings.getInstance().isNightMode()) {
            this.sendButton.setTextColor(getResources().getColor(R.color.content_other_text_nt));
        } else {
            this.sendButton.setTextColor(getResources().getColor(R.color.content_other_text));
        }
    }

    private void dismissImagePopup() {
        // Does nothing when no popup is open; called from the popup's touch interceptor and from
        // onDestroy.
        if (this.imagePopup != null) {
            this.imagePopup.dismiss();
            removeMask();
            this.imagePopup = null;
        }
    }

    private void showMask() {
        // Any earlier mask is removed first, so at most one mask is attached to the decor view.
        removeMask();
        this.maskView = new View(this);
        this.maskView.setBackgroundColor(1526726656);
        ((ViewGroup) getWindow().getDecorView()).addView(this.maskView);
    }

    /**
     * Detaches the mask from the decor view and forgets it; does nothing when no mask is attached.
     */
    private void removeMask() {
        if (this.maskView != null) {
            ((ViewGroup) getWindow().getDecorView()).removeView(this.maskView);
            this.maskView = null;
        }
    }

    /**
     * Hides the soft keyboard using the input field's window token.
     */
    private void hideKeyboard() {
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(this.inputEditText.getWindowToken(), 0);
    }
}
