/*
 * Shows the signed-in account's nickname and avatar during the guide, sends a user_guide channel
 * request, and checks bindSuccess every 3 seconds. The avatar is read from its cache file when
 * that file decodes, otherwise an ImageDownloadTask is created for the same path with an
 * AvatarLoadCallback. When a check finds bindSuccess true, PickChannelByRoleActivity is started
 * for request 101, and this screen finishes once control returns, through onActivityResult or
 * onResume. A back press stops the checks, and a check that finds retryCount at zero or below
 * shows a toast and finishes the screen.
 */
package com.wellatro.news.ui.guide;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;

import java.io.File;

import unnamed.AppInfo;
import unnamed.AccountManager;
import unnamed.AvatarLoadCallback;
import unnamed.BindCheckRunnable;
import unnamed.BitmapUtils;
import unnamed.ChannelLoader2;
import unnamed.CommentCallback;
import unnamed.GuideBindListener;
import unnamed.StorageUtil;
import unnamed.ImageDownloadTask;
import unnamed.Analytics;
import unnamed.ToastUtils;

public class GuideWeiboTagsActivity extends HipuBaseActivity {

    /**
     * Toggled by onFollowWellatro, which swaps the checkbox drawable to match; starts true.
     */
    boolean isFollowingWellatro = true;
    /**
     * Read by each bind check; nothing in this class sets it true.
     */
    public boolean bindSuccess = false;
    /**
     * Set once the channel picker has been launched, so the next onResume closes this screen.
     */
    boolean finishOnResume = false;
    /**
     * Lets a check already queued on the handler return without rescheduling or opening the
     * picker.
     */
    boolean backPressed = false;

    ImageView avatarView = null;
    String uid = null;
    String userName = null;
    String displayName = null;
    public String avatarPath = null;
    String avatarUrl = null;
    /**
     * Checks continue while this stays above zero; checkBindStatus reads it but does not change
     * it.
     */
    public int retryCount = 4;

    Handler handler = new Handler();
    int maxRetries = 5;

    CommentCallback requestListener = new GuideBindListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "uiWeiboTag";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_weibo_tags);

        this.avatarView = (ImageView) findViewById(R.id.avatarView);

        loadUserInfo();
        Analytics.onEvent(this, "PageGuideBindWeibo");
    }

    /**
     * Static bridge that lets code outside the class run the private bind check.
     */
    public static void checkBindStatus(GuideWeiboTagsActivity activity) {
        activity.checkBindStatus();
    }

    /**
     * Static bridge to loadAvatarFromFile for a given cache path; its boolean result is dropped.
     */
    public static void showAvatar(GuideWeiboTagsActivity activity, String path) {
        activity.loadAvatarFromFile(path);
    }

    @Override
    public void onBackPressed() {
        backPressed = true;
        super.onBackPressed();
    }

    private void loadUserInfo() {
        AppInfo appInfo = AppInfo.of(AccountManager.getInstance().getAccount());
        uid = appInfo.uid;
        userName = appInfo.userName;
        displayName = appInfo.displayName;
        avatarUrl = appInfo.avatarUrl;

        TextView nicNameView = (TextView) findViewById(R.id.nickName);
        nicNameView.setText(displayName);
        downloadAvatar();
        fetchUserGuide();
        scheduleBindCheck();
    }

    private void scheduleBindCheck() {
        handler.postDelayed(new BindCheckRunnable(this), 3 * 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (finishOnResume) {
            finish();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 101 is the channel picker, whose result code is passed on to the caller of this
        // screen.
        if (requestCode == 101) {
            setResult(resultCode);
            finish();
            return;
        } else {
            finish();
        }
    }


    public void onFollowWellatro(View v) {
        isFollowingWellatro = !isFollowingWellatro;
        TextView t = (TextView) v;
        if (isFollowingWellatro) {
            t.setCompoundDrawablesWithIntrinsicBounds(R.drawable.right, 0, 0, 0);
        } else {
            t.setCompoundDrawablesWithIntrinsicBounds(R.drawable.read_mode_checkbox_bg, 0, 0, 0);
        }
    }

    private void checkBindStatus() {
        if (backPressed) {
            return;
        }
        if (bindSuccess) {
            onBindComplete();
            openAddChannel();
        } else {
            if (retryCount <= 0) {
                ToastUtils.showToast(R.string.contemptible_loser, false);
                this.finish();
            } else {
                scheduleBindCheck();
            }
        }
    }

    private void onBindComplete() {
    }


    private void downloadAvatar() {
        // A known avatar URL has its /50/ segment swapped for /180/. Without one, a URL is built
        // from the uid with host digit (uid % 4) + 1: uid 1234567 gives 1234567 % 4 = 3, so host
        // 4. A uid that does not parse as an int leaves uidInt at 0, which gives host 1.
        if (!TextUtils.isEmpty(avatarUrl)) {
            avatarUrl = avatarUrl.replace("/50/", "/180/");
        } else {
            int uidInt = 0;
            try {
                uidInt = Integer.valueOf(uid);
            } catch (Exception e) {
            }
            avatarUrl = "http://tp" + ((uidInt % 4) + 1) + ".sinaimg.cn/" + uid + "/180/0/1";
        }


        avatarPath = StorageUtil.getCachePath(avatarUrl, 0);

        // Downloads only when the cache file is missing or does not decode.
        if (!loadAvatarFromFile(avatarPath)) {
            new ImageDownloadTask(avatarUrl, new AvatarLoadCallback(this), null, avatarPath);
        }
    }

    /**
     * Returns true only when the file exists and decodes to a bitmap, which is shown through
     * BitmapUtils.createAvatarBitmap; any exception is swallowed and counts as a miss.
     */
    private boolean loadAvatarFromFile(String avatarPath) {
        File avatarFile = new File(avatarPath);
        if (avatarFile.exists()) {
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeFile(avatarFile.getAbsolutePath());
                if (bitmap != null) {
                    avatarView.setImageBitmap(BitmapUtils.createAvatarBitmap(bitmap));
                    return true;
                }
            } catch (Exception e) {
            }
        }

        return false;
    }

    private void fetchUserGuide() {
        ChannelLoader2 mGuideLoader = new ChannelLoader2(requestListener, 2, "user_guide", null);
        // Registered with the activity's lifecycle before it is sent.
        addLifecycleListener(mGuideLoader);
        mGuideLoader.send();
    }

    private void openAddChannel() {
        Intent intent = new Intent(this, PickChannelByRoleActivity.class);
        startActivityForResult(intent, 101);
        overridePendingTransition(R.anim.stay, R.anim.poptoright);
        finishOnResume = true;
    }

}
