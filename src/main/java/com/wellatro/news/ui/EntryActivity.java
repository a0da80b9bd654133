/*
 * Routes incoming intents. The two shortcut actions open the search page, plain or with a query
 * from the "search" extra, and finish at once. Otherwise, without an account, it starts a guest
 * login with itself as the view and finishes from the success or failure callback. With an
 * account, it handles selected text right away and finishes. Selected text arrives as PROCESS_TEXT
 * and, when not blank, opens search with it.
 */
package com.wellatro.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.guide.GuestLoginPosition;
import com.wellatro.news.ui.guide.newuser.guestAccout.ICreateGuestPresenter;
import com.wellatro.news.ui.search.SearchChannelActivity;

import unnamed.AccountManager;
import unnamed.AccountManager2;
import unnamed.LoginRequest;
import unnamed.EventTracker;
import unnamed.LoginError;
import unnamed.OpenFromProvider;
import unnamed.ServiceLocator;

/**
 * @description: 入口页，处理快捷方式搜索和选中文本搜索
 */
public class EntryActivity extends AppCompatActivity implements ICreateGuestPresenter.CreateGuestView, OpenFromProvider {

    /**
     * Kept for the guest-login callbacks, which run after onCreate and still need the launching
     * intent.
     */
    private Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558454);
        intent = getIntent();
        //快捷方式
        String action = intent.getAction();
        // Actions are matched ignoring case, and any other or empty action falls through to the
        // account check.
        if (!TextUtils.isEmpty(action)) {
            if ("wellatro.shortcut.action_search".equalsIgnoreCase(action)) {  //点击，直接进入搜索页
                SearchChannelActivity.launchSearchActivity(this, null, "search", "unknownfromshort", null, false, 1, 1);
                EventTracker.onEvent(null, "shortcutClick", "search");
                finish();
                return;
            } else if ("wellatro.shortcut.action.search.content".equalsIgnoreCase(action)) {  //点击，直接搜索指定内容
                // A missing extra gives null, which produces the same launch call as the plain
                // shortcut.
                String string = intent.getStringExtra("search");
                SearchChannelActivity.launchSearchActivity(this, string, "search", "unknownfromshort", null, false, 1, 1);
                EventTracker.onEvent(null, "shortcutClick", "searchContent");
                finish();
                return;
            }
        }
        // The activity is not finished on this path; it stays open until createGuestFailedView or
        // createGuestSuccessView finishes it.
        if (!AccountManager2.getInstance().hasAccount()) {
            ServiceLocator.get(AccountManager.class).login(new LoginRequest(true, "", 5, GuestLoginPosition.YD_SURPRISE.getPosition()), this, null);
        } else {
            handleWellatroSurprise(intent);
            finish();
        }
    }

    @Override
    public void createGuestStartView() {
    }

    @Override
    public void createGuestFailedView(LoginError reason) {
        finish();
    }

    @Override
    public void createGuestSuccessView(LoginError reason) {
        EventTracker.onEvent(null, "wellatroSurprise", "create_guest");
        handleWellatroSurprise(intent);
        finish();

    }

    private void handleWellatroSurprise(Intent intent) {
        if (intent == null) {
            return;
        }
        // Reads from getIntent(), not from the parameter, which serves only for the null check.
        CharSequence processTextCs = getIntent().getCharSequenceExtra("android.intent.extra.PROCESS_TEXT");
        if (TextUtils.isEmpty(processTextCs)) {
            return;
        }
        // The text is trimmed, so whitespace-only text such as "  " is ignored.
        String processTextStr = processTextCs.toString().trim();
        if (TextUtils.isEmpty(processTextStr)) {
            return;
        }
        EventTracker.onEvent(null, "wellatroSurprise", "detected");
        SearchChannelActivity.launchSearchActivity(this, processTextStr, "search", "unknownfromsurprise", null, false, 1, 1);
    }

    @Override
    public int getOnlineOpenFrom() {
        return 7;
    }

    @Override
    public String getEnterAppName() {
        return GuestLoginPosition.YD_SURPRISE.getPosition();
    }

    @Override
    public PushMeta getPushMeta() {
        return null;
    }

    public Context context() {
        return this;
    }
}
