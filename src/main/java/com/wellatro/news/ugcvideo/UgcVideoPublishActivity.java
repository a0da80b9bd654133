/*
 * Runs the screen where a user publishes a short video that was already edited. onCreate rebuilds
 * the video data from the Gson JSON in the intent extra, then initView sets up the title field,
 * the first-frame cover, the originality checkbox and the topic and location rows, and initData
 * fills the prize grid for wemedia accounts. Picker results come back through onActivityResult
 * into mChosenNamedInfo and mChosenLocationInfo. Publishing does not upload anything here:
 * onPublish packs the chosen values into a UgcPublishEvent and posts it on the default EventBus.
 * The activity registers with that bus in onStart and unregisters in onDestroy, and it receives
 * sticky PrizeEvents while registered.
 */
package com.wellatro.news.ugcvideo;

import com.wellatro.news.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ugcvideo.mediainfo.EditVideoInfo;
import com.wellatro.news.ugcvideo.mediainfo.LocationInfo;
import com.wellatro.news.ugcvideo.mediainfo.MusicIntentData;
import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;
import com.wellatro.news.ugcvideo.mediainfo.ShortVideoTalkInfo;
import com.wellatro.news.ugcvideo.mediainfo.TopicInfo;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.publish.OriginalStatementDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.ApiCallback;
import unnamed.ApiFactory;
import unnamed.AccountManager2;
import unnamed.AsyncTaskHelper;
import unnamed.BitmapUtils;
import unnamed.DebugToast;
import unnamed.DensityUtils;
import unnamed.GlideManager;
import unnamed.KeyboardUtils;
import unnamed.Logger2;
import unnamed.NamedItem;
import unnamed.OriginalRightUtils;
import unnamed.PrizeApi;
import unnamed.PrizeEvent;
import unnamed.PrizeInfo;
import unnamed.PublishItem;
import unnamed.PublishPrizeAdapter;
import unnamed.PublishPrizeTask;
import unnamed.ReportEvent;
import unnamed.RxTransformers;
import unnamed.StatusBarUtil;
import unnamed.TaskListener;
import unnamed.UgcPluginHelper;
import unnamed.UgcPublishEvent;

public class UgcVideoPublishActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    private static final String TAG = UgcVideoPublishActivity.class.getSimpleName();

    /**
     * Intent extra keys: the video key holds the EditVideoInfo JSON written by launch, and the
     * music key holds a plain string that onPublish uses as the music title.
     */
    private static final String KEY_VIDEO_DATA = "video_data";
    private static final String KEY_MUSIC_DATA = "music_data";

    /**
     * onActivityResult uses these request codes to tell topic results apart from location results.
     */
    private static final int REQUEST_CODE_CHOOSE_TOPIC = 1;
    private static final int REQUEST_CODE_CHOOSE_LOCATION = 2;
    /**
     * Must stay equal to the LengthFilter(40) in initView, because the overflow toast and the
     * counter text read this constant while the filter enforces its own literal.
     */
    private static final int MAX_TITLE_LENGTH = 40;
    private static final int HINT_LENGTH = 35;
    private static final String SAVE_TO_LOCAL_DIRECTORY = "sample_videostream";

    private TextView mLocationTextView;
    private TextView mTopicTextView;
    private TextView mTopicJoinRedPack;
    private ImageView mTopicRedPackIcon;
    private View mChooseTopicClearView;
    private ImageView mTopicArrow;
    private View prizeActivity;
    private EditText mTitleEditText;
    private CheckBox mIsOriginalCheckBox;

    private EditVideoInfo mEditVideoInfo;
    private LocationInfo mChosenLocationInfo;
    private NamedItem mChosenNamedInfo;
    /**
     * Set by a click on the topic row or its clear button, even if the topic ends up unchanged,
     * and sent with the publish event.
     */
    private boolean mHasInteractionWithChoosingTopic;
    /**
     * Read once in initView. When false the checkbox is hidden, and onPublish reports the video as
     * not original.
     */
    private boolean hasOriginalRight;
    private RecyclerView grid;
    public PublishPrizeAdapter publishPrizeViewAdapter;
    /**
     * -1 means setVideoInfoId was never called. Any other value makes onPublish attach music data.
     */
    private int mVideoInfoId = -1;

    @Override
    public int getPageEnumId() {
        return 4003;
    }

    /**
     * Reads one frame, copies its size into the video info, and shows it as a 106dp square cover
     * with rounded corners. The frame is saved to a file off the main thread, so the cover path is
     * set only when that save returns a non-empty path. The result is always false, and initView
     * ignores it.
     */
    private boolean addLoadVideoImage() {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(mEditVideoInfo.getFilePath());
        // The frame may be null. In that case the video size and the cover view stay untouched.
        final Bitmap frame = mmr.getFrameAtTime();
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (frame != null) {
            mEditVideoInfo.width = frame.getWidth();
            mEditVideoInfo.height = frame.getHeight();
            // 获取视频第一帧
            RequestOptions requestOptions = new RequestOptions()
                    .override(DensityUtils.dp2px(106), DensityUtils.dp2px(106))
                    .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(5)));
            GlideManager.with(this)
                    .asBitmap()
                    .apply(requestOptions)
                    .load(frame)
                    .into((ImageView) findViewById(R.id.videoCover));
        }

        // Runs whether or not a frame was read. The worker thread writes the path into
        // mEditVideoInfo.
        AsyncTaskHelper.execute(new Runnable() {
            @Override
            public void run() {
                String path = BitmapUtils.saveBitmap(frame);
                if (!TextUtils.isEmpty(path)) {
                    mEditVideoInfo.setCoverPath(path);
                }
            }
        });
        return false;
    }

    /**
     * Must run after initView, which looks up prizeActivity. INVISIBLE hides the prize section but
     * keeps its space. For wemedia accounts it loads the "video" prize items and passes them to
     * notifyAdapterData once the task finishes.
     */
    private void initData() {
        HipuAccount account = AccountManager2.getInstance().getAccount();
        prizeActivity.setVisibility(View.VISIBLE);
        if (!account.isWemedia()) {
            prizeActivity.setVisibility(View.INVISIBLE);
            return;
        }

        final PublishPrizeTask prizeTask = new PublishPrizeTask(
                new TaskListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onAllFinish(BaseTask task) {
                        // The listener can receive any BaseTask, so the cast is checked first.
                        if (task instanceof PublishPrizeTask) {
                            PublishPrizeTask prizeTask = (PublishPrizeTask) task;
                            notifyAdapterData(prizeTask.getPrizeItems());
                        }
                    }
                },
                "video");
        prizeTask.dispatch();
    }

    private void initView() {
        mTitleEditText = findViewById(R.id.title);
        mTitleEditText.requestFocus();
        // 屏蔽回车键
        mTitleEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        mTitleEditText.setFilters(new InputFilter[]{new InputFilter() {
            @Nullable
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null keeps the input as it is. Empty input covers deletions.
                if (TextUtils.isEmpty(source)) {
                    return null;
                }
                // 去掉输入中的换行符
                String src = String.valueOf(source);
                if (src.contains("\r") || src.contains("\n")) {
                    // Pasting "ab\ncd" inserts "abcd". The stripped text then goes through the
                    // length filter, which comes next in the array.
                    return src.replace("\r", "").replace("\n", "");
                }
                return null;
            }
        }, new InputFilter.LengthFilter(40) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //超出最大字数时提示
                int keep = MAX_TITLE_LENGTH - (dest.length() - (dend - dstart));
                if (keep >= 0) {
                    if (keep < end - start) {
                        DebugToast.showWithGravity(getString(R.string.pgcmedia_vedio_now_limit, MAX_TITLE_LENGTH), Gravity.CENTER, 0, DensityUtils.dp2px(60));
                    }

                }

                // The parent LengthFilter does the actual cutting.
                return super.filter(source, start, end, dest, dstart, dend);
            }
        }
        });

        final TextView titleCountView = findViewById(R.id.title_num);

        // Shows the current length against MAX_TITLE_LENGTH. The watcher below refreshes it on
        // every change.
        titleCountView.setText(getString(R.string.pgcmedia_vedio_title_num, String.valueOf(mTitleEditText.getText().length()), String.valueOf(MAX_TITLE_LENGTH)));

        mTitleEditText.addTextChangedListener(new TextWatcher() {
            public int initialValue = 1;

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                titleCountView.setText(getString(R.string.pgcmedia_vedio_title_num, String.valueOf(mTitleEditText.getText().length()), String.valueOf(MAX_TITLE_LENGTH)));
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });


        // Needs mEditVideoInfo, which onCreate sets before calling initView.
        addLoadVideoImage();

        mIsOriginalCheckBox = findViewById(R.id.isOriginalCheckbox);
        hasOriginalRight = OriginalRightUtils.hasOriginalRight();
        mIsOriginalCheckBox.setVisibility(hasOriginalRight ? View.VISIBLE : View.GONE);
        mIsOriginalCheckBox.setOnClickListener(this);
        View mPublishTextView = findViewById(R.id.publishButton);
        mPublishTextView.setBackgroundResource(R.drawable.shape_public_button);
        mPublishTextView.setOnClickListener(this);
        View mSelectOriginalTextView = findViewById(R.id.selectOriginalTextView);
        mSelectOriginalTextView.setOnClickListener(this);

        mLocationTextView = findViewById(R.id.reference_text);
        // The location and topic labels are each capped at half the screen width minus 106dp, so a
        // long name cannot push the rest of its row off screen.
        mLocationTextView.setMaxWidth(DensityUtils.getScreenWidth() / 2 - DensityUtils.dp2px(106));

        mTopicTextView = findViewById(R.id.topic_text);
        mTopicJoinRedPack = findViewById(R.id.topic_red_join_text);
        mTopicRedPackIcon = findViewById(R.id.topic_red_red_pack);
        // When the plugin supplies a talk, the topic picker row is hidden and the talk cannot be
        // replaced. updateTopicArea still shows its name.
        if (UgcPluginHelper.getNamedInfo() instanceof ShortVideoTalkInfo) {
            View chooseTopicView = findViewById(R.id.choosetopic);
            chooseTopicView.setVisibility(View.GONE);
        }
        mTopicTextView.setMaxWidth(DensityUtils.getScreenWidth() / 2 - DensityUtils.dp2px(106));

        mChooseTopicClearView = findViewById(R.id.choosetopicclear);
        mChooseTopicClearView.setOnClickListener(this);
        mTopicArrow = findViewById(R.id.topic_right);
        // Must come after the clear view and the arrow are looked up just above, because
        // updateTopicArea sets their visibility.
        updateTopicArea(mChosenNamedInfo);
        findViewById(R.id.locationName).setOnClickListener(this);
        // The location row is hidden, but its click handler stays registered.
        findViewById(R.id.locationName).setVisibility(View.GONE);
        findViewById(R.id.choosetopic).setOnClickListener(this);

        prizeActivity = findViewById(R.id.publish_prize_layout);

        grid = (RecyclerView) this.findViewById(R.id.recyclerView);
        // Two columns. The adapter starts empty and is filled by notifyAdapterData when the prize
        // task finishes.
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        grid.setFocusableInTouchMode(false);
        publishPrizeViewAdapter = new PublishPrizeAdapter(this);
        grid.setAdapter(publishPrizeViewAdapter);
        publishPrizeViewAdapter.notifyDataSetChanged();

    }

    /**
     * Serializes the video info to JSON so onCreate can rebuild it with Gson. Entries of a
     * non-empty bundle are merged into the intent, so caller extras such as the music string reach
     * the activity.
     */
    @Deprecated
    public static void launch(Context context, EditVideoInfo videoInfo, Bundle bundle) {
        Intent intent = new Intent(context, UgcVideoPublishActivity.class);
        intent.putExtra(KEY_VIDEO_DATA, new Gson().toJson(videoInfo));
        if (bundle != null && !bundle.isEmpty()) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * A non-empty list shows the prize section and replaces the adapter's data. An empty list
     * hides the section.
     */
    private void notifyAdapterData(ArrayList<PublishItem> items) {
        if (items.size() > 0) {
            prizeActivity.setVisibility(View.VISIBLE);

            publishPrizeViewAdapter.setData(items);
            publishPrizeViewAdapter.notifyDataSetChanged();
        } else {
            prizeActivity.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Builds a PublishVideoInfo from the video, location, topic, title and originality, adds
     * optional music data, and posts both as a UgcPublishEvent. The event's subscribers do the
     * upload, and this method does not close the screen.
     */
    private void onPublish() {

        boolean isOriginal = hasOriginalRight && mIsOriginalCheckBox.isChecked();

        PublishVideoInfo info;
        // A talk is turned into a TopicInfo that carries its id as a string and its action, so
        // subscribers receive only a TopicInfo list. Any other named item is cast to TopicInfo
        // directly.
        if (mChosenNamedInfo instanceof ShortVideoTalkInfo) {
            TopicInfo topicInfo = new TopicInfo(String.valueOf(((ShortVideoTalkInfo) mChosenNamedInfo).getTalkId()), mChosenNamedInfo.getName());
            topicInfo.setAction(((ShortVideoTalkInfo) mChosenNamedInfo).getAction());
            info = new PublishVideoInfo(mEditVideoInfo, mChosenLocationInfo, mChosenNamedInfo == null ? null : Collections.singletonList(topicInfo), mTitleEditText.getText().toString(), isOriginal);

        } else {
            info = new PublishVideoInfo(mEditVideoInfo, mChosenLocationInfo, mChosenNamedInfo == null ? null : Collections.singletonList((TopicInfo) mChosenNamedInfo), mTitleEditText.getText().toString(), isOriginal);
        }
        String simpleData = getIntent().getStringExtra(KEY_MUSIC_DATA);

        MusicIntentData musicIntentData = null;
        // Goes through JSON so that Gson fills the title and checkVideoId fields of
        // MusicIntentData. putOpt leaves out a null title.
        JSONObject musicjson = new JSONObject();
        try {
            musicjson.putOpt("title", simpleData);
            musicjson.putOpt("checkVideoId", mVideoInfoId);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        // With no music string and an id of -1, the music data stays null. A music string alone
        // produces an object whose checkVideoId is -1.
        if (!TextUtils.isEmpty(simpleData) || mVideoInfoId != -1) {
            musicIntentData = new Gson().fromJson(musicjson.toString(), MusicIntentData.class);
        }

        UgcPublishEvent event = new UgcPublishEvent(info, musicIntentData, mHasInteractionWithChoosingTopic);
        EventBus.getDefault().post(event);

    }

    /**
     * Creates the folder one level deep with mkdir if it is missing, then writes the bitmap as
     * JPEG at quality 80. Exceptions are only printed, so the File is returned whether or not the
     * write succeeded.
     */
    private File saveFile(Bitmap bm, String path, String name) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        File newFile = new File(path, name);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(newFile));
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newFile;
    }

    /**
     * The label text is taken from mChosenNamedInfo, not from the argument, so callers set that
     * field first. A null or empty name shows the tip text and hides the clear button. The arrow
     * and red-pack views are hidden in both branches.
     */
    private void updateTopicArea(NamedItem namedInfo) {
        if (namedInfo == null || TextUtils.isEmpty(namedInfo.getName())) {
            mChooseTopicClearView.setVisibility(View.GONE);
            mTopicArrow.setVisibility(View.GONE);
            mTopicTextView.setText(getString(R.string.choose_topic_tip));
            mTopicJoinRedPack.setVisibility(View.GONE);
            mTopicRedPackIcon.setVisibility(View.GONE);
        } else {
            mTopicTextView.setText(mChosenNamedInfo.getName());
            mTopicJoinRedPack.setVisibility(View.GONE);
            mTopicRedPackIcon.setVisibility(View.GONE);
            mTopicArrow.setVisibility(View.GONE);
            mChooseTopicClearView.setVisibility(View.VISIBLE);
        }
    }

    public int getVideoInfoId() {
        return this.mVideoInfoId;
    }

    /**
     * Any value other than -1 makes onPublish send music data with this value as checkVideoId.
     */
    public void setVideoInfoId(int videoInfoId) {
        this.mVideoInfoId = videoInfoId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current topic and location unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_TOPIC) {
                // A missing extra gives null, which updateTopicArea shows as no topic.
                mChosenNamedInfo = data.getParcelableExtra("topicInfo");
                updateTopicArea(mChosenNamedInfo);
            } else if (requestCode == REQUEST_CODE_CHOOSE_LOCATION) {
                LocationInfo info = data.getParcelableExtra("locationInfo");
                // An empty id means no location: the label goes back to the tip text and the
                // chosen location is cleared.
                if (TextUtils.isEmpty(info.getId())) {
                    mLocationTextView.setText(getString(R.string.choose_location_tip));
                    mChosenLocationInfo = null;
                } else {
                    mLocationTextView.setText(info.getLocationName());
                    mChosenLocationInfo = info;
                }
            }
        }
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.selectOriginalTextView) {
            KeyboardUtils.hideSoftInput(mTitleEditText);
        } else if (id == R.id.locationName) {
            Intent intent = new Intent(this, ChooseLocationActivity.class);
            // Passes the current location id, or an empty string when there is none, to the
            // picker.
            intent.putExtra("locationId", mChosenLocationInfo != null ? mChosenLocationInfo.getId() : "");
            startActivityForResult(intent, REQUEST_CODE_CHOOSE_LOCATION);
            new ReportEvent.Builder(801).pageId(getPageEnumId()).label("chose_geogra_lab").submit();
        } else if (id == R.id.choosetopic) {
            mHasInteractionWithChoosingTopic = true;
            ChooseTopicActivity.launch(this, REQUEST_CODE_CHOOSE_TOPIC);
            new ReportEvent.Builder(801).pageId(getPageEnumId()).label("microvideo_chose_theme_lab").submit();
        } else if (id == R.id.choosetopicclear) {
            mHasInteractionWithChoosingTopic = true;
            mChosenNamedInfo = null;
            updateTopicArea(null);
        } else if (id == R.id.publishButton) {
            // Only an empty title blocks publishing, because TextUtils.isEmpty checks length alone
            // and a title of spaces passes.
            if (TextUtils.isEmpty(mTitleEditText.getText())) {
                DebugToast.showWithGravity(getString(R.string.emptyTitleText), Gravity.CENTER, 0, DensityUtils.dp2px(60));
            } else {
                onPublish();
            }

        } else if (id == R.id.isOriginalCheckbox) {
            // Checking the box opens the statement dialog, and its confirm result becomes the
            // checkbox state. Unchecking needs no confirmation.
            if (mIsOriginalCheckBox.isChecked()) {
                final OriginalStatementDialog ord = new OriginalStatementDialog();
                ord.show(getFragmentManager(), "");
                ord.setListener(new OriginalStatementDialog.StatementListener() {
                    @Override
                    public void onConfirm(boolean isCheck) {
                        mIsOriginalCheckBox.setChecked(isCheck);
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Without the video JSON extra, the activity shows a toast and finishes before any view is
        // set up. The plugin's named item has to be read before initView, which displays it.
        super.onCreate(bundle);
        setContentView(R.layout.publish_little_video_activity_layout);
        setToolbarTitleText("发布");
        String clipDataString = getIntent().getStringExtra(KEY_VIDEO_DATA);
        if (!TextUtils.isEmpty(clipDataString)) {
            mEditVideoInfo = new Gson().fromJson(clipDataString, EditVideoInfo.class);

        } else {
            DebugToast.show(AppContext.getContext(), "缺少视频数据");
            finish();
            return;
        }
        mChosenNamedInfo = UgcPluginHelper.getNamedInfo();
        initView();
        initData();
        StatusBarUtil.setup(this);
    }

    @Override
    public void onDestroy() {
        // Removes the sticky PrizeEvent so that a later instance does not receive this old event
        // when it registers.
        PrizeEvent event = EventBus.getDefault().getStickyEvent(PrizeEvent.class);
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(PrizeEvent.class);
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrizeEvent event) {

        if (publishPrizeViewAdapter != null) {
            publishPrizeViewAdapter.onPrizeEvent(event.data);
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // This check is needed because onStart runs each time the screen returns to the
        // foreground, while unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Applies the same wemedia visibility rule as initData, then requests the prize list through
     * the API and builds a PrizeInfo for each entry.
     */
    public void prizeActivity() {
        //这里增加为一个自媒体才显示prizeActivity逻辑
        HipuAccount account = AccountManager2.getInstance().getAccount();

        prizeActivity.setVisibility(View.VISIBLE);

        if (!account.isWemedia()) {
            prizeActivity.setVisibility(View.INVISIBLE);

            return;
        }

        //这里调后台接口读取数据
        ApiFactory.create(PrizeApi.class).getPrizes()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiCallback<JSONObject>() {

                    @Override
                    public void onSuccess(JSONObject j) {
                        // A missing "data" array skips the loop.
                        JSONArray data = j.optJSONArray("data");
                        if (data != null) {
                            for (int i = 0; i < data.length(); ++i) {
                                JSONObject jj = data.optJSONObject(i);
                                PrizeInfo prize = new PrizeInfo(jj);
                            }
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }
}
