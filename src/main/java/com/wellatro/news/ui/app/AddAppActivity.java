/*
 * Hosts a web page for adding apps, inside a toolbar with back and create-folder actions and a
 * swipe-to-close container. When an AppAddedEvent arrives on the event bus, the group is kept
 * until the next onResume. At that point a javascript: URL is loaded into the page with the
 * group's id and the user's group count. A debug-mode toolbar switch toggles the red-packet server
 * between local and remote, then reloads the page. A group created on the create screen closes
 * this screen too.
 */
package com.wellatro.news.ui.app;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.navibar.GroupCreateActivity;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionReporter;
import unnamed.AppAddedEvent;
import unnamed.ChannelGroup;
import unnamed.EventBus;
import unnamed.RedPacketManager;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserManager;

public class AddAppActivity extends HipuBaseAppCompatActivity {
    private final static String TAG = AddAppActivity.class.getSimpleName();

    private YdWebViewFragment webFragment;

    /**
     * Request code for the group-create screen, checked in onActivityResult.
     */
    public static int REQUEST_CODE_CREATE_GROUP = 101;

    /**
     * Set from the event bus and consumed by the next onResume; a second event before then
     * replaces the first.
     */
    private ChannelGroup pendingGroup;
    private boolean useRemoteServer = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the page id is in place for every report the base class
        // makes.
        referrer = "";
        pageId = 52;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_activity_layout);

        logActivityName();

        // The fragment comes from the layout, so this lookup must follow setContentView.
        webFragment = (YdWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.webFragment);
        webFragment.setActionSource("addApp");
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webFragment.setProgressBar(progressBar);
        webFragment.loadUrl("https://m.news.example/hybrid/app/manage?rank=1");
        ((SwipableVerticalLinearLayout) findViewById(R.id.container)).setOnSwipingListener(new SwipableVerticalLinearLayout.SwipeListener() {
            @Override
            public void onSwipeCancel() {

            }

            @Override
            public void onSwipeComplete() {
                onBack();
            }

            @Override
            public void onSwipeStart() {

            }
        });

        // getValue returns pageId, which is 52 here.
        ActionReporter.reportEvent3001(getValue(), (ContentValues) null);
        //register event receiver
        EventBus.getDefault().register(this);
    }

    private void logActivityName() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        View toolbarLayout = findViewById(R.id.toolbar_container);
        TextView textView = (TextView) findViewById(R.id.create_interest_folder);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionReporter.reportActionIdWithParam(801, "create_interest_folder", pageId);
                GroupCreateActivity.launch(AddAppActivity.this, null, REQUEST_CODE_CREATE_GROUP);
            }
        });

        // The debug switch shows only in debug mode; otherwise it is hidden and does not react to
        // clicks.
        final TextView debug = (TextView) toolbarLayout.findViewById(R.id.debug);
        if (HipuApplication.getInstance().debugMode) {
            debug.setVisibility(View.VISIBLE);
            debug.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View view) {
                    if (useRemoteServer) {
                        // The label and toast describe the state after the flip below.
                        debug.setText("local");
                        Toast.makeText(AddAppActivity.this, "使源", Toast.LENGTH_SHORT).show();
                    } else {
                        debug.setText("remote");
                        Toast.makeText(AddAppActivity.this, "使用远程服务器", Toast.LENGTH_SHORT).show();
                    }
                    useRemoteServer = !useRemoteServer;
                    // The new setting goes to the red-packet manager before the page reloads, so
                    // the reload uses it.
                    RedPacketManager.getInstance().setUseRemoteServer(useRemoteServer);
                    webFragment.reload();
                }
            });
        } else {
            debug.setVisibility(View.GONE);
            debug.setClickable(false);
        }
    }

    /** Result of the group creation screen when a group was created. */
    public static final int RESULT_CREATED = RESULT_FIRST_USER;

    /**
     * Same as start.
     */
    public static void launch(Context context) {
        start(context);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddAppActivity.class));
    }

    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed; the closing screen slides out to the right, with no
        // animation for the screen underneath.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.add_app_toolbar_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The event may arrive while the page is hidden, so the page callback waits until the
        // screen is visible again; clearing pendingGroup stops a repeat on later resumes.
        if (pendingGroup != null) {
            applyStatusBarStyle();
            pendingGroup = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Only AppAddedEvent matters here; other events on the bus are ignored.
        if (event != null && event instanceof AppAddedEvent) {
            AppAddedEvent appAddedEvent = (AppAddedEvent) event;
            pendingGroup = appAddedEvent.group;
        }
    }

    // Tells the web page that the pending group has been installed.
    private void applyStatusBarStyle() {
        StringBuilder js = new StringBuilder();
        js.append("javascript:");

        js.append("window.appGroupInstallCallback({status:");
        js.append("'success'");
        js.append(", id:");
        js.append('\'');
        // String.valueOf turns a null fromId into "null", and escaping keeps the id from closing
        // the quotes.
        js.append(escapeJsString(String.valueOf(pendingGroup.fromId)));
        js.append('\'');
        js.append(", index:");
        int size = UserManager.getInstance().getUserData().getGroupCount();
        // The index is capped at 2: 1 group gives index 1, and 5 groups give index 2.
        js.append(Math.min(size, 2));
        js.append(", count:");
        js.append(size);
        // void(0) makes the URL evaluate to undefined, so the WebView keeps the page rather than
        // replacing it with a result.
        js.append("});void(0);");
        if (webFragment != null) {
            try {
                webFragment.loadUrl(js.toString());
            } catch (Exception e) {
                // A failed load is only printed; the pending group has already been consumed.
                e.printStackTrace();
            }
        }
    }

    private static String escapeJsString(String value) {
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.') {
                out.append(c);
            } else {
                out.append(String.format("\\u%04x", (int) c));
            }
        }
        return out.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this page only when group creation reports that a group was created.
        if (requestCode == REQUEST_CODE_CREATE_GROUP && resultCode == RESULT_CREATED) {
            finish();
        }
        // The base class still gets every result after this screen has checked its own.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
