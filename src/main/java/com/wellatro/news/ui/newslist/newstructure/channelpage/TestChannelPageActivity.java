/*
 * Debug page that shows one test list fragment chosen by the int "type" extra. Each static
 * launcher sets that extra to its own constant, and onCreate reads it with NORMAL's value as the
 * default. AD gives the ad list, and NORMAL or a missing extra gives the news list. Every other
 * value, FM and OPPO included, gives the Oppo test list.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdListFragment;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestNewsListFragment;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestingOppoListFragment;
import com.wellatro.xiaomi.R;

public class TestChannelPageActivity extends BaseRefreshPageActivity {
    private static final String TYPE = "type";
    private static final int NORMAL = 1;
    private static final int FM = 3;
    private static final int AD = 0;
    private static final int OPPO = 2;

    public static void launchAdList(Activity activity) {
        Intent intent = new Intent(activity, TestChannelPageActivity.class);
        intent.putExtra(TYPE, AD);
        activity.startActivity(intent);
    }

    public static void launchFmList(Activity activity) {
        Intent intent = new Intent(activity, TestChannelPageActivity.class);
        intent.putExtra(TYPE, FM);
        activity.startActivity(intent);
    }

    public static void launchNewsList(Activity activity) {
        Intent intent = new Intent(activity, TestChannelPageActivity.class);
        intent.putExtra(TYPE, NORMAL);
        activity.startActivity(intent);
    }

    public static void launchOppoList(Activity activity) {
        Intent intent = new Intent(activity, TestChannelPageActivity.class);
        intent.putExtra(TYPE, OPPO);
        activity.startActivity(intent);
    }

    /**
     * Runs the parent's handling for the back view first, then the system back path.
     */
    @Override
    public void onBack(View view) {
        super.onBack(view);
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_fragment_layout);
        initVideoComponent(findViewById(R.id.floatView));
        setToolbarTitleText("测试");
        // The default 1 equals NORMAL, so an intent without the extra shows the news list.
        int type = getIntent().getIntExtra(TYPE, 1);

        BaseRefreshReportFragment fragment;
        if (type == AD) {
            fragment = new TestAdListFragment();
        } else if (type == NORMAL) {
            fragment = new TestNewsListFragment();
        } else {
            fragment = new TestingOppoListFragment();
        }
        // Uses replace rather than add, so a fragment the FragmentManager restored after
        // recreation is swapped for a fresh one instead of stacked under it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }
}
