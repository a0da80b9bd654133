/*
 * Shows a full-screen pager of PaikeSlideItem pages passed in through the intent, with a "current
 * / total" page indicator and an optional delete button. onCreate must run readIntentData,
 * initWidgets and setupViewPager in that order. The first fills dataList, totalCount and
 * startIndex, the second finds the views, and the third uses both. currentIndex follows the
 * selected page. The delete confirmation returns the item at that index to the caller under
 * delete_data with RESULT_OK.
 */
package com.wellatro.news.ui.content.preview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.ads.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.YdViewPager;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.util.List;

import unnamed.DisplayUtil;
import unnamed.PaikeSlideItem;
import unnamed.PaikeSlidePagerAdapter;
import unnamed.StatusBarUtil;
import unnamed.WindowFocusTracker;

@NBSInstrumented
public class PaikeSlideViewActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;

    public PagerAdapter adapter;
    public int currentIndex = 0;//当前页
    public int totalCount = 0;//总页数
    /**
     * Pages to show, read from the data_list extra. readIntentData finishes the activity when this
     * is null or empty.
     */
    public List<PaikeSlideItem> dataList;
    public boolean showDelete;
    public int startIndex;//起始位
    public ViewGroup topBar;
    public View backButton;
    public TextView deleteButton;
    public TextView pageIndicator;//页码指示
    public YdViewPager viewPager;

    public final void initWidgets() {
        topBar = (ViewGroup) findViewById(R.id.top_bar);
        int h = StatusBarUtil.getStatusBarHeight();
        // The top bar grows by the status bar height, in both top padding and height, so its 44dp
        // content sits below the status bar. With a 72px status bar and 44dp equal to 132px, the
        // bar becomes 204px tall.
        topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop() + h, topBar.getPaddingRight(), topBar.getPaddingBottom());
        ((FrameLayout.LayoutParams) topBar.getLayoutParams()).height = h + DisplayUtil.dp2px(44F);
        topBar.requestLayout();

        backButton = findViewById(R.id.back_btn);
        deleteButton = (TextView) findViewById(R.id.delete_btn);
        viewPager = (YdViewPager) findViewById(R.id.view_pager);
        pageIndicator = (TextView) findViewById(R.id.page_indicator);

        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Keeps currentIndex on the visible page, so delete acts on what the user sees.
                currentIndex = position;
                updatePageIndicator(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
    }

    public final void readIntentData() {
        try {
            Intent intent = getIntent();
            if (intent == null) {
                finish();
                return;
            }
            // Everything comes from one bundle under extra_info. A missing intent or bundle ends
            // the activity.
            Bundle extraBundle = intent.getBundleExtra("extra_info");
            if (extraBundle == null) {
                finish();
                return;
            }

            dataList = extraBundle.getParcelableArrayList("data_list");
            if (dataList != null && !dataList.isEmpty()) {
                totalCount = dataList.size();
            }
            // totalCount is set only from a non-empty list, so it stays 0 for a null or empty list
            // and the activity finishes.
            if (totalCount <= 0) {
                finish();
                return;
            }

            showDelete = extraBundle.getBoolean("show_delete", false);
            startIndex = extraBundle.getInt("startIndex", 0);
            // Clamps the start into 0..totalCount-1. With 5 items, 7 becomes 4 and -2 becomes 0.
            if (startIndex >= totalCount) {
                startIndex = totalCount - 1;
            }
            if (startIndex < 0) {
                startIndex = 0;
            }
            currentIndex = startIndex;
        } catch (Exception ex) {
            finish();
        }
    }

    public final void setupViewPager() {
        deleteButton.setVisibility(showDelete ? View.VISIBLE : View.GONE);

        adapter = new PaikeSlidePagerAdapter(getSupportFragmentManager(), dataList);
        viewPager.setAdapter(adapter);
        // Jumps to the start page without animation. currentIndex already equals startIndex, so
        // the indicator is set for that same page.
        viewPager.setCurrentItem(startIndex, false);
        updatePageIndicator(currentIndex);
    }

    public final void updatePageIndicator(int pos) {
        // pos is zero-based. With pos 2 and 10 pages the text is "3 / 10", the slash is at index
        // 2, and the span enlarges "3 " to 1.6 times the base size.
        String content = String.format("%d / %d", pos + 1, totalCount);
        int index = content.indexOf('/');
        SpannableString ss = new SpannableString(content);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.6f);
        ss.setSpan(relativeSizeSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The font is loaded from the assets on each call, which means on every page change.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/DIN Alternate Bold.ttf");
        pageIndicator.setTypeface(typeFace);
        pageIndicator.setText(ss);
    }

    public final void showDeleteConfirm() {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.setDescription("你确定要删除吗？");
        builder.setLeftButtonText("取消");
        builder.setRightButtonText("确定");
        builder.setOnButtonClickListener(new SimpleDialog.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightButtonClick(Dialog dialog) {
                dialog.dismiss();

                Intent intent = new Intent();
                Bundle extras = new Bundle();
                // If currentIndex is out of range, the bundle stays empty: the result still
                // carries RESULT_OK but has no delete_data.
                if (currentIndex >= 0 && currentIndex < totalCount) {
                    extras.putParcelable("delete_data", dataList.get(currentIndex));
                }
                intent.putExtras(extras);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }).create(this).show();
    }

    public final void onBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // Back finishes without a result; delete first asks for confirmation.
        if (id == R.id.back_btn) {
            onBack();
        } else if (id == R.id.delete_btn) {
            showDeleteConfirm();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * These four base-class hooks all return false. The layout is set directly in onCreate, and
     * initWidgets makes room for the status bar itself.
     */
    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public boolean setStatusBarTransparentBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean useBaseActivityLayout() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(PaikeSlideViewActivity.class.getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photoslide);

        readIntentData();
        initWidgets();
        setupViewPager();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        // Detaching the adapter before dropping the references lets the pager release its pages
        // before the activity goes away.
        viewPager.setAdapter(null);
        viewPager = null;
        adapter = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only focus gains are reported to WindowFocusTracker.
        if (hasFocus) {
            WindowFocusTracker.getInstance().onWindowFocused(this);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onStart() {
        // Each lifecycle override wraps its super call in NBS tracing calls that name this class.
        NBSApplicationStateMonitor.getInstance().activityStarted(PaikeSlideViewActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PaikeSlideViewActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PaikeSlideViewActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PaikeSlideViewActivity.class.getName());
        super.onStop();
    }
}
