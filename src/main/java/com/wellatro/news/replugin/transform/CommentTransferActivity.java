/*
 * Acts as a short-lived activity that only asks the user to log in. Once its window is attached,
 * it posts a task that calls the account manager's requireLogin. It closes itself whether binding
 * succeeds or is cancelled, and on success it first sends a report event and records plugin
 * statistics. The base-activity hooks below all return false, which turns off swipe-back and the
 * base class's status-bar handling for this screen.
 */
package com.wellatro.news.replugin.transform;

import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;

import unnamed.AccountManager;
import unnamed.AsyncTaskHelper;
import unnamed.BindStateListener;
import unnamed.PluginStatistics;
import unnamed.ReportEvent;
import unnamed.ServiceLocator;

public class CommentTransferActivity extends HipuBaseAppCompatActivity {

    private void startRealName(Bundle bundle) {
        // Both callbacks end with finish(), so the activity never stays open after the login
        // prompt is answered.
        ServiceLocator.get(AccountManager.class).requireLogin(this, NormalLoginPosition.UNKNOW, new BindStateListener() {
            @Override
            public void onBindSuccess() {
                new ReportEvent.Builder(3231).send();
                PluginStatistics.track("zhiboplug");
                finish();
            }

            @Override
            public void onBindCancel() {
                finish();
            }
        });
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public boolean changeStatusBarTextColorBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AsyncTaskHelper.post(new Runnable() {
            @Override
            public void run() {
                startRealName(getIntent().getExtras());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558489);
    }
}
