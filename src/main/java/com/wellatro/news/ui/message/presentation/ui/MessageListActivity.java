/*
 * Hosts the message center. It reads an optional push payload and a tab type from the launching
 * intent, reports the push click, and adds a MessageListFragment for that tab unless a fragment
 * already exists after recreation. Static helpers build launch intents that choose the tab. It
 * fills the bottom-bar host role without showing a bottom bar.
 */
package com.wellatro.news.ui.message.presentation.ui;

import com.bun.miitmdid.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.data.PushData;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.appfragments.AppBaseFragment;

import unnamed.EventTracker;
import unnamed.FragmentHelper;
import unnamed.MessageBadgeManager;

public class MessageListActivity extends HipuBaseAppCompatActivity implements AppBaseFragment.BottomBarHost {

    public static final String EXTRA_PARAM_TAB_TYPE = "tab_type";

    private MessageListFragment mFragment;

    public static Intent generateLaunchIntent(Context context, PushData pushData) {
        // Opens the interactive tab whatever push data is passed.
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra(EXTRA_PARAM_TAB_TYPE, MessageContentFragment.TYPE_INTERACTIVE);
        return intent;
    }

    public static Intent generateLaunchIntent(Context context, int interactiveCount, int noticeCount) {
        Intent intent = new Intent(context, MessageListActivity.class);
        // Only zero interactive items together with some notices selects notifications. Example:
        // counts (0, 3) open notifications, while (0, 0) and (2, 5) open the interactive tab.
        if (interactiveCount > 0 || noticeCount == 0) {
            intent.putExtra(EXTRA_PARAM_TAB_TYPE, MessageContentFragment.TYPE_INTERACTIVE);
        } else {
            intent.putExtra(EXTRA_PARAM_TAB_TYPE, MessageContentFragment.TYPE_NOTIFICATION);
        }
        return intent;
    }

    public static Intent generateLaunchIntent(Context context, int clickTab) {
        Intent intent = new Intent(context, MessageListActivity.class);
        // Tab 1 means interactive; any other value, including 0, means notification.
        intent.putExtra(EXTRA_PARAM_TAB_TYPE, clickTab == 1 ? MessageContentFragment.TYPE_INTERACTIVE : MessageContentFragment.TYPE_NOTIFICATION);
        return intent;
    }

    private static void reportPushIfNeeded(PushMeta pushMeta) {
        YdPushUtil.reportPushClick(pushMeta, 158, null, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_list);

        setToolbarTitleText(getString(R.string.menu_message));

        Intent intent = getIntent();

        // The push meta is null when the intent carries none, and it is passed on unchanged to the
        // click report and to the badge manager.
        PushMeta pushMeta = (PushMeta) intent.getSerializableExtra("push_meta");
        reportPushIfNeeded(pushMeta);
        MessageBadgeManager.getInstance().setPushMeta(pushMeta);

        String type = intent.getStringExtra(EXTRA_PARAM_TAB_TYPE);
        // A missing or empty tab type defaults to the interactive tab.
        if (TextUtils.isEmpty(type)) {
            type = MessageContentFragment.TYPE_INTERACTIVE;
        }

        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // created only when none is found, which avoids adding a duplicate.
        mFragment = (MessageListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (mFragment == null) {
            mFragment = MessageListFragment.newInstance(type);
            FragmentHelper.addFragment(getSupportFragmentManager(), mFragment, R.id.fragment_container);
        }

        EventTracker.onEvent(getApplicationContext(), "pageMessageCenter");
    }

    @Override
    public int getPageEnumId() {
        return 54;
    }

    @Override
    public void onBackPressed() {
        YdPushUtil.handleTaskLaunch(this);
        super.onBackPressed();
    }

    @Override
    public View getBottomBarAsView() {
        // Returns null, and showBottomBar below does nothing, because this page shows no bottom
        // bar.
        return null;
    }

    @Override
    public void showBottomBar(boolean visible) {

    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }
}
