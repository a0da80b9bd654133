/*
 * Hosts a FollowedItemListFragment for the user token passed in its intent. launchActivity writes
 * the token and two flags into the intent; onCreate reads them back, sets up the toolbar, and adds
 * the list fragment only when the fragment manager does not already hold one. The optional "more"
 * view opens a web page and logs an event.
 */
package com.wellatro.news.ui.navibar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListFragment;

import unnamed.ChannelSettings;
import unnamed.FollowedConfig;
import unnamed.ReportEvent;

public class MyFollowedActivity extends HipuBaseAppCompatActivity {

    private String utk;
    private FollowedItemListFragment mContentFrgament;
    private boolean needEntrances;


    private void initToolbar() {
        // Defaults to false, so the more view stays gone unless the caller asked for it.
        final boolean haveClickMore = getIntent().getBooleanExtra("need_clickmore", false);
        View clickMoreView = findViewById(2131362376);
        if (haveClickMore) {
            clickMoreView.setVisibility(View.VISIBLE);
        } else {
            clickMoreView.setVisibility(View.GONE);
        }
        clickMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickMore();
            }
        });
        TextView headerTitle = (TextView) findViewById(2131366512);
        // The header text depends on whether FollowedConfig accepts utk, so parseIntent must have
        // run first.
        if (FollowedConfig.isUtkValid(utk)) {
            headerTitle.setText(2131821127);
        } else {
            headerTitle.setText(2131821128);
        }
    }

    /**
     * Passes clickmore on as needEntrances, and false as the click-more flag. A null Boolean
     * throws on unboxing.
     */
    public static void launchActivity(@NonNull final Context context, @NonNull final String utk,
                                      final Boolean clickmore) {
        launchActivity(context, utk, clickmore.booleanValue(), false);
    }

    private void logClickMoreEvent() {

        // Uses this page's id from getPageEnumId (86) as the position.
        new ReportEvent.Builder(501)
                .setPosition(getPageEnumId())
                .setCategory(63)
                .report();

    }

    private void onClickMore() {

        HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(this)
                                        .url("http://m.yidianzixun.com/mp/discover")
                                        .toolbarType("top")
                                        .title("一点号"));

        logClickMoreEvent();

    }

    private void parseIntent() {
        needEntrances = getIntent().getBooleanExtra("need_entrances", false);
        utk = getIntent().getStringExtra("utk");
    }

    public void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131559402);
        parseIntent();
        initToolbar();
        // After recreation the fragment manager has already restored the list fragment, so it is
        // looked up instead of added a second time; if the lookup finds nothing a new one is
        // created.
        if (savedInstanceState != null) {
            mContentFrgament = (FollowedItemListFragment) getSupportFragmentManager()
                    .findFragmentById(2131366509);
        }
        if (mContentFrgament == null) {
            mContentFrgament = FollowedItemListFragment.newInstance(utk, needEntrances);
            // commitNow adds the fragment synchronously, so it exists once onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .add(2131366509, mContentFrgament)
                    .commitNowAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the channel refresh flag each time the page comes to the front.
        ChannelSettings.setNeedRefresh(false);
    }

    /**
     * needEntrances is passed on to the list fragment; clickmore controls whether the more view is
     * shown.
     */
    public static void launchActivity(@NonNull final Context context, @NonNull final String utk,
                                      final boolean needEntrances,
                                      final boolean clickmore) {
        Intent t = new Intent(context, MyFollowedActivity.class);
        t.putExtra("utk", utk);
        t.putExtra("need_entrances", needEntrances);
        t.putExtra("need_clickmore", clickmore);
        context.startActivity(t);
    }


    @Override
    public int getCustomToolbarLayoutId() {
        return 2131560093;
    }

    @Override
    public int getPageEnumId() {
        return 86;
    }
}
