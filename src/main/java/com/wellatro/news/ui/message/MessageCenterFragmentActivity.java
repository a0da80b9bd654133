/*
 * A two-tab screen that shows either a message list or a notice list in one container, and keeps
 * the highlighted tab, the per-tab "new" dots and the application-wide unread flags in step.
 * onCreate adds or reuses the shown fragment and picks the starting tab. Tab clicks replace the
 * fragment and restyle the tabs. The right title button clears the current tab's records on the
 * server through AccountApi and locally, then reloads that fragment. The fragments call back when
 * their data loads and when an item is tapped, and each tap is routed to a comment detail,
 * article, web page, channel or APK download.
 */
package com.wellatro.news.ui.message;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import unnamed.Channel;
import unnamed.UserManager;
import unnamed.MessageItem;
import unnamed.FavoriteMessage;
import unnamed.Notice;
import unnamed.RedPacketManager;
import unnamed.CommentMessage;
import unnamed.MessageDataManager;
import unnamed.CursorHelper;
import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.MessageCenterFragment;
import unnamed.NoticeFragment;
import unnamed.MessageCenterState;
import unnamed.AdCard;
import unnamed.AdClickTracker;
import unnamed.AccountApi;

public class MessageCenterFragmentActivity extends HipuBaseAppCompatActivity
                                           implements MessageCenterFragment.Callbacks,
                                                      NoticeFragment.NoticeListener {

    /**
     * On recreation these default instances are replaced by the fragment the fragment manager
     * restored, so tab switches and clearing act on the fragment that is actually attached.
     */
    MessageCenterFragment messageFragment = new MessageCenterFragment();

    NoticeFragment noticeFragment = new NoticeFragment();

    /**
     * Holds the same reference as messageTab or noticeTab and is compared by identity in
     * updateTabStyles, onBackPressed and clearCurrentMessages; it stays null until onCreate picks
     * a tab.
     */
    TextView currentTab = null;

    TextView messageTab = null;

    TextView noticeTab = null;

    ImageView messageNewFlag = null;

    ImageView noticeNewFlag = null;

    ImageView noticeTabIcon = null;

    ImageView extraIcon = null;

    ImageView messageTabIcon = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "uiMessageCenter";
        super.onCreate(savedInstanceState);
        isNightMode();
        setContentView(R.layout.message_center_layout);
        setTitleText(getString(R.string.message_title));
        setRightButtonText(getString(R.string.reading_history_clear_records));
        messageTab = (TextView) findViewById(R.id.txv_tab_message);
        noticeTab = (TextView) findViewById(R.id.txv_tab_notice);
        messageNewFlag = (ImageView) findViewById(R.id.message_new_flag);
        noticeNewFlag = (ImageView) findViewById(R.id.notice_new_flag);
        messageTabIcon = (ImageView) findViewById(R.id.imv_tab_message);
        noticeTabIcon = (ImageView) findViewById(R.id.imv_tab_notice);
        // The dots start from the application-wide flags, so a tab with unread items shows a dot
        // when the screen opens.
        messageNewFlag.setVisibility(HipuApplication.getInstance().hasNewMessage ? View.VISIBLE : View.INVISIBLE);
        noticeNewFlag.setVisibility(HipuApplication.getInstance().hasNewNotice ? View.VISIBLE : View.INVISIBLE);

        SwipableVerticalLinearLayout mainView = (SwipableVerticalLinearLayout) findViewById(R.id.root_container);
        // Swiping the page out goes through onBackPressed, so it clears the unread flags the same
        // way the back key does.
        mainView.setOnSwipingListener(new SwipableVerticalLinearLayout.OnSwipingListener() {

            @Override
            public void onSwipeStart() {
            }

            @Override
            public void onSwipeOut() {
                onBackPressed();
            }

            @Override
            public void onSwipeCancel() {
            }
        });

        findViewById(R.id.tab_message).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showMessageFragment();
                // currentTab must be set before updateTabStyles, which reads it. The dot is hidden
                // because the tab is now in view, but the global flag is only cleared in
                // onBackPressed.
                currentTab = messageTab;
                updateTabStyles();
                messageNewFlag.setVisibility(View.INVISIBLE);
            }
        });
        findViewById(R.id.tab_notice).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showNoticeFragment();
                currentTab = noticeTab;
                updateTabStyles();
                noticeNewFlag.setVisibility(View.INVISIBLE);
            }
        });

        // On a fresh start the container is empty; on recreation the fragment manager has already
        // re-added whichever fragment was showing.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.container);
        if (savedInstanceState == null) {
            try {
                // The synchronous commit attaches the fragment before the tab logic below runs; if
                // it throws IllegalStateException, the page still opens with no list.
                getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, messageFragment)
                    .commitNowAllowingStateLoss();
            } catch (IllegalStateException e) {
                // ignore.
            }
        } else if (restored instanceof NoticeFragment) {
            // a recreated page keeps the restored fragment, which the tabs and the clear button use
            noticeFragment = (NoticeFragment) restored;
        } else if (restored instanceof MessageCenterFragment) {
            messageFragment = (MessageCenterFragment) restored;
        }
        // The screen opens on notices only when notices are unread and messages are not. For
        // example, with hasNewNotice true and hasNewMessage false it shows notices; with both true
        // it keeps the message tab or the restored fragment.
        if (HipuApplication.getInstance().hasNewNotice && !HipuApplication.getInstance().hasNewMessage) {
            showNoticeFragment();
            currentTab = noticeTab;
            updateTabStyles();
            noticeNewFlag.setVisibility(View.INVISIBLE);
        } else {
            // A restored notice fragment selects the notice tab; no restored fragment, or a
            // restored message fragment, selects the message tab.
            currentTab = restored != null && restored == noticeFragment ? noticeTab : messageTab;
        }
        // Runs for both branches, so the tab chosen in the else branch is styled too.
        updateTabStyles();
        AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "pageMessageCenter");
    }

    @Override
    protected void onRightButtonClick(View rightBtn) {
        clearCurrentMessages();
    }

    /**
     * commit() is asynchronous, and IllegalStateException is swallowed, so the caller still
     * restyles the tabs even if the swap did not happen.
     */
    private void showMessageFragment() {
        try {
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, messageFragment)
                .commit();
        } catch (IllegalStateException e) {
            // ignore.
        }
    }

    /**
     * Same as showMessageFragment, but for the notice fragment.
     */
    private void showNoticeFragment() {
        try {
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, noticeFragment)
                .commit();
        } catch (IllegalStateException e) {
            // ignore.
        }
    }

    @Override
    protected void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Only the current tab's flag is cleared. If both were unread and the user leaves on the
        // message tab, hasNewNotice stays true, so the count below is not reset.
        if (currentTab == messageTab) {
            HipuApplication.getInstance().hasNewMessage = false;
        } else {
            HipuApplication.getInstance().hasNewNotice = false;
        }
        if (!HipuApplication.getInstance().hasNewMessage
            && !HipuApplication.getInstance().hasNewNotice) {
            MessageCenterState.getInstance().setNewMessageCount(0);
        }
        super.onBackPressed();
    }

    @Override
    public void onDataLoaded() {
        // The message list has loaded and is in view, so its dot is hidden, while the notice dot
        // is re-synced from the global flag.
        messageNewFlag.setVisibility(View.INVISIBLE);
        // Mirrors onNoticesLoaded with the tabs swapped.
        noticeNewFlag.setVisibility(HipuApplication.getInstance().hasNewNotice ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onNoticesLoaded() {
        noticeNewFlag.setVisibility(View.INVISIBLE);
        messageNewFlag.setVisibility(HipuApplication.getInstance().hasNewMessage ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The selected tab gets blue text and its highlighted icon, and the other tab gets the night
     * or day text color. When currentTab is neither tab, nothing changes.
     */
    private void updateTabStyles() {
        if (currentTab == messageTab) {
            messageTab.setTextColor(getResources().getColor(R.color.message_center_blue));
            noticeTab.setTextColor(isNightMode() ? getResources().getColor(R.color.content_text_nt)
                                       : getResources().getColor(R.color.message_center_text_black));
            messageTabIcon.setImageResource(R.drawable.notice_comment_h);
            noticeTabIcon.setImageResource(R.drawable.notice_ico);
        } else if (currentTab == noticeTab) {
            noticeTab.setTextColor(getResources().getColor(R.color.message_center_blue));
            messageTab.setTextColor(isNightMode() ? getResources().getColor(R.color.content_text_nt)
                                        : getResources().getColor(R.color.message_center_text_black));
            messageTabIcon.setImageResource(R.drawable.notice_comment);
            noticeTabIcon.setImageResource(R.drawable.notice_ico_h);
        }
    }

    private void clearCurrentMessages() {
        // 1 means notices and 0 means messages; any other currentTab falls back to 0.
        int type;
        if (currentTab == noticeTab) {
            type = 1;
        } else if (currentTab == messageTab) {
            type = 0;
        } else {
            type = 0;
        }
        // Both callbacks are empty, so the local clearing below runs at once and does not depend
        // on the server result.
        AccountApi.clearMessages(type, new AccountApi.AccountApiCallback() {

            @Override
            public void onFailure(int docCount) {
            }

            @Override
            public void onSuccess(int docCount) {
            }
        });
        if (type == 0) {
            MessageDataManager.clearAll();
            // Reloading the cursor makes the visible list reflect the emptied local store.
            messageFragment.reloadCursor();
            AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "clearAllMessages");
        } else if (type == 1) {
            CursorHelper.clearAll();
            noticeFragment.reloadCursor();
            AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "clearAllNotifies");
        }
    }

    @Override
    public void onMessageClicked(MessageItem messageItem) {
        if (messageItem != null) {
            // Type 1 (comment) and type 2 (favorite) both open comment detail with the document
            // and comment ids; the casts rely on the type code matching the subclass. Other types
            // open nothing.
            switch (messageItem.getType()) {
                case 1:
                    CommentMessage commentMessage = (CommentMessage) messageItem;
                    CommentDetailActivity.launch(this, commentMessage.docId, commentMessage.commentId);
                    break;
                case 2:
                    FavoriteMessage favoriteMessage = (FavoriteMessage) messageItem;
                    CommentDetailActivity.launch(this, favoriteMessage.docId, favoriteMessage.commentId);
                    break;
            }
            // Reported for every non-null item, including types that opened nothing.
            ActionReporter.reportAction(3055);
            AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "clickMessageItem");
        }
    }

    @Override
    public void onNoticeClick(Notice notice) {
        if (notice != null) {
            // Each case acts only when notice.value is non-empty, and reports analytics only after
            // attempting to launch.
            switch (notice.type) {
                case OPENDOC:
                    String docid = notice.value;
                    if (!TextUtils.isEmpty(docid)) {
                        Intent doc = new Intent(this, NewsActivity.class);
                        doc.putExtra("docid", docid);
                        doc.putExtra("source_type", -1);
                        startActivity(doc);
                        AnalyticsReporter.reportEvent(this, "clickNoticeOpenDoc");
                    }
                    break;
                case OPENWEBVIEW:
                    String url = notice.value;
                    if (!TextUtils.isEmpty(url)) {
                        // lower-cased copy is only used to check the scheme
                        String rawUrl = url.toLowerCase();
                        if (rawUrl.startsWith("http://") || rawUrl.startsWith("https://")) {
                            rawUrl = url;
                            final String sid = UserManager.getInstance().getSessionCookie();
                            // The session id is added only for URLs on the red packet whitelist,
                            // and a leading "JSESSIONID=" is stripped. For example,
                            // "JSESSIONID=abc" is appended as sid=abc.
                            if (sid != null && RedPacketManager.getInstance().getUrlWhitelist().isTrusted(rawUrl)) {
                                String s = (!sid.startsWith("JSESSIONID=")) ? sid
                                               : sid.substring("JSESSIONID=".length());
                                // If parsing throws NullPointerException, the URL is opened
                                // without the sid parameter.
                                try {
                                    rawUrl = Uri.parse(rawUrl).buildUpon()
                                                 .appendQueryParameter("sid", s).toString();
                                } catch (NullPointerException e) {
                                    // ignore.
                                }
                            }
                            try {
                                Intent web = new Intent(this, HipuWebViewActivity.class);
                                web.putExtra("url", rawUrl);
                                startActivity(web);
                            } catch (ActivityNotFoundException e) {
                                // ignore.
                            }
                            // Reported even when the web view activity could not be started.
                            AnalyticsReporter.reportEvent(this, "clickNoticeWebView");
                        }
                    }
                    break;
                case OPENCHANNEL:
                    String channel = notice.value;
                    if (!TextUtils.isEmpty(channel)) {
                        // The channel is identified only by its name here.
                        Channel c = new Channel();
                        c.name = channel;
                        ContentListActivity.openChannel(this, c, 3);
                        AnalyticsReporter.reportEvent(this, "clickNoticeOpenChannel");
                    }
                    break;
                case DOWNLOADAPK:
                    String url2 = notice.value;
                    if (!TextUtils.isEmpty(url2)) {
                        AdCard card = new AdCard();
                        card.setUrl(url2);
                        String fileName = null;
                        try {
                            // The file name is the last path segment: for ".../files/app.apk?x=1"
                            // the path is "/files/app.apk", giving "app.apk". A path ending in "/"
                            // gives an empty name, and a null path throws into the catch.
                            String apkPath = Uri.parse(url2).getPath();
                            fileName = apkPath.substring(apkPath.lastIndexOf("/") + 1);
                        } catch (NullPointerException e) {
                            // ignore.
                        }
                        // Either case above falls back to "unknown".
                        if (TextUtils.isEmpty(fileName)) {
                            fileName = "unknown";
                        }
                        // The shown title is the localized download label followed by the file
                        // name.
                        AdClickTracker.downloadApk(this, card, getResources().getString(R.string.download)
                                                         + fileName,
                            fileName, false);
                        AnalyticsReporter.reportEvent(this, "clickNoticeDownloadApk");
                    }
                    break;
            }
        }
    }
}
