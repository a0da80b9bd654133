/*
 * Base activity that receives a publish event for a user-made video and makes the publish wait on
 * the user's account state. onCreate takes transient music-stream audio focus and registers with
 * EventBus. The main-thread onEvent handler collects extra fields and then starts a forced login,
 * starts mobile binding, or publishes directly. Every completed route ends in publish, which
 * releases audio focus before handing off to the subclass's publishInner. onDestroy releases focus
 * again and unregisters, so a focus flag keeps the release from running twice.
 */
package com.wellatro.news.plugin.ugc;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ugcvideo.mediainfo.MusicIntentData;
import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager;
import unnamed.AccountManager2;
import unnamed.BindMobileRequest;
import unnamed.BindStateListener;
import unnamed.LoginCallback;
import unnamed.LoginRequest;
import unnamed.ServiceLocator;
import unnamed.StatusBarUtil;
import unnamed.UgcPluginHelper;
import unnamed.UgcPublishEvent;
import unnamed.UgcVideoModule;

public abstract class BaseUgcReceiverActivity extends BaseActivity {

    /**
     * Set only when the focus request is granted, so abandonAudioFocus skips the system call if
     * focus was never held or was already released.
     */
    private boolean hasAudioFocus;

    /**
     * Being logged in is not enough: an account whose accountType is 0 counts as having no
     * account, and such a user is sent through login.
     */
    private static boolean hasAccount() {
        HipuAccount account = AccountManager2.getInstance().getAccount();
        return AccountManager2.getInstance().isLoggedIn() && account.accountType != 0;
    }

    /**
     * True only when hasAccount holds and the account has a bound mobile. onEvent checks it after
     * hasAccount, so here it only decides between binding and publishing.
     */
    private static boolean hasBindMobile() {
        HipuAccount account = AccountManager2.getInstance().getAccount();
        return hasAccount() && account.isBindMobile;
    }

    private void publish(PublishVideoInfo info, HashMap<String, Object> extraInfo, boolean fromLoginOrBind) {
        abandonAudioFocus();
        publishInner(info, extraInfo, fromLoginOrBind);
    }

    /**
     * Runs after focus is released. fromLoginOrBind is true when the publish resumes from a login
     * or bind callback, and false when the user already qualified.
     */
    public abstract void publishInner(PublishVideoInfo info, HashMap<String, Object> extraInfo, boolean fromLoginOrBind);

    public void abandonAudioFocus() {
        if (hasAudioFocus) {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                // The null here matches the null listener passed to requestAudioFocus.
                am.abandonAudioFocus(null);
                hasAudioFocus = false;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result from any activity launched from here closes this screen.
        if (resultCode == RESULT_CANCELED) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (StatusBarUtil.isImmersiveSupported()) {
            StatusBarUtil.applyImmersive(getWindow());
        }
        // Focus is taken at creation and held until publish or onDestroy releases it.
        requestAudioFocus();
        UgcVideoModule.init();
        UgcPluginHelper.attach(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        abandonAudioFocus();
        // Pairs with the register in onCreate; without it, EventBus would keep a reference to the
        // destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UgcPublishEvent event) {
        final PublishVideoInfo info = event.getPublishVideoInfo();
        final HashMap<String, Object> extraInfo = new HashMap<>();
        // The map is built before the account checks, so the same info and extras reach
        // publishInner on every route, including the deferred login and bind callbacks that
        // capture them.
        extraInfo.put("hasInteractionWithChoosingTopic", event.hasInteractionWithChoosingTopic());
        MusicIntentData musicIntentData = event.getMusicIntentData();
        if (musicIntentData != null) {
            //添加音乐相关的信息
            extraInfo.put("music_title", musicIntentData.getTitle());
            extraInfo.put("activity_id", musicIntentData.getCheckVideoId());
        }
        // Example: a logged-in user with accountType 0 goes to forced login. A user with a nonzero
        // type but no bound mobile goes to binding. Anyone else publishes at once with
        // fromLoginOrBind false.
        if (!hasAccount()) {
            LoginRequest loginDialog = new LoginRequest.Builder(this, NormalLoginPosition.UGC_VINE)
                    .setLoginCallback(new LoginCallback() {
                        @Override
                        public void onLoginSuccess(Intent intent) {
                            publish(info, extraInfo, true);
                        }

                        @Override
                        public void onLoginCancel() {
                        }
                    })
                    .setForceLogin(true)
                    .build();
            ServiceLocator.get(AccountManager.class).startLogin(loginDialog);
        } else if (!hasBindMobile()) {
            BindMobileRequest bindDialog = new BindMobileRequest.Builder(this, NormalLoginPosition.UGC_VINE)
                    .setBindStateListener(new BindStateListener() {
                        @Override
                        public void onBindSuccess() {
                            publish(info, extraInfo, true);
                        }

                        @Override
                        public void onBindCancel() {

                        }

                    })
                    .build();
            ServiceLocator.get(AccountManager.class).startBindMobile(bindDialog);
        } else {
            publish(info, extraInfo, false);
        }

    }

    public void requestAudioFocus() {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Asks for transient gain with no change listener. Any result other than granted leaves
        // hasAudioFocus false.
        if (am != null &&
                am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                        == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            hasAudioFocus = true;
        }
    }
}
