/*
 * Shows the like, reading, push and complaint-progress history pages in a ViewPager under four tab
 * labels. Tapping a label only moves the pager; each page change, and the initial page taken from
 * the intent, recolors the tabs, shows the clear button only on the reading page, allows
 * swipe-back only on the like page, and sends a report event. The adapter creates each page
 * fragment lazily and caches it in an activity field. The reading-history reference is refreshed
 * from instantiateItem, so the clear dialog reaches the fragment the pager actually holds,
 * including one the FragmentManager restored instead of calling getItem.
 */
package com.wellatro.news.ui.settings.history;

import com.wellatro.news.R;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wellatro.commoncomponent.BaseFragment;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.likehistory.LikeHistoryFragment;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.ComplaintProgressFragment;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryFragment;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryFragment;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import unnamed.ReportEvent;
import unnamed.ResourceUtils;

/**
 * 历史记录 页面（点赞 、阅读、消息、投诉反馈进度）
 */
public class HistoryActivity extends HipuBaseAppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
  /**
   * Intent extra key for the page to open. Its value should be one of the POSITION_* constants,
   * which are also the adapter's page indexes and the cases used by the tab handlers.
   */
  public final static String POSITION = "position";
  public final static int POSITION_LIKE = 0;
  public final static int POSITION_READ = 1;
  public final static int POSITION_PUSH = 2;
  public final static int POSITION_COMPLAINT_PROGRESS = 3;

  private ViewPager vPager;
  private TextView vShowLike;
  private TextView vShowRead;
  private TextView vShowPush;
  private TextView vCompaintProgress;
  private View clearButton, backButton;

  private LikeHistoryFragment likeHistoryFragment;
  private ReadingHistoryFragment readHistoryFragment;
  private PushHistoryFragment pushHistoryFragment;
  private ComplaintProgressFragment complaintProgressFragment;

  /**
   * The base FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for
   * a position yet, so the cached fields mainly prevent building a second instance within one
   * adapter's lifetime.
   */
  public class HistoryPagerAdapter extends FragmentPagerAdapter {

    public HistoryPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // A position outside 0..3 would return null; getCount keeps the pager inside that range.
      BaseFragment fragment = null;
      switch (position) {
        case POSITION_LIKE:
          if (likeHistoryFragment == null) {
            likeHistoryFragment = LikeHistoryFragment.newInstance();
          }
          fragment = likeHistoryFragment;
          break;
        case POSITION_READ:
          if (readHistoryFragment == null) {
            readHistoryFragment = ReadingHistoryFragment.newInstance();
          }
          fragment = readHistoryFragment;
          break;
        case POSITION_PUSH:
          if (pushHistoryFragment == null) {
            pushHistoryFragment = PushHistoryFragment.newInstance();
          }
          fragment = pushHistoryFragment;
          break;
        case POSITION_COMPLAINT_PROGRESS:
          if (complaintProgressFragment == null) {
            complaintProgressFragment = ComplaintProgressFragment.getInstance();
          }
          fragment = complaintProgressFragment;
          break;
      }
      return fragment;
    }

    /**
     * Runs for every page the pager attaches, whether the fragment is new or found again by its
     * tag. Without this, after a recreate readHistoryFragment could stay null while the restored
     * fragment is on screen.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      Object item = super.instantiateItem(container, position);
      if (position == POSITION_READ) {
        readHistoryFragment = (ReadingHistoryFragment) item;
      }
      return item;
    }

    @Override
    public int getCount() {
      // Must match the four POSITION_* cases in getItem and the four tab labels.
      return 4;
    }
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_history);

    vPager = findViewById(R.id.vPager);
    vShowLike = findViewById(R.id.vShowLike);
    vShowRead = findViewById(R.id.vShowRead);
    vShowPush = findViewById(R.id.vShowPush);
    clearButton = findViewById(R.id.clearButton);
    backButton = findViewById(R.id.backButton);
    vCompaintProgress = findViewById(R.id.vComplaintProgress);
    vShowLike.setOnClickListener(this);
    vShowRead.setOnClickListener(this);
    vShowPush.setOnClickListener(this);
    vCompaintProgress.setOnClickListener(this);
    clearButton.setOnClickListener(this);
    backButton.setOnClickListener(this);
    // The adapter has to be set before setCurrentItem below, or the pager has no pages to move to.
    vPager.setAdapter(new HistoryPagerAdapter(getSupportFragmentManager()));
    final Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // A missing POSITION extra falls back to 0. For example, POSITION=1 highlights the read tab,
      // shows the clear button, turns swipe-back off and reports action 4.
      changeStatus(bundle.getInt(POSITION, 0));
      reportMsg(bundle.getInt(POSITION, 0));
      vPager.setCurrentItem(bundle.getInt(POSITION, 0), true);
    } else {
      changeStatus(POSITION_LIKE);
      reportMsg(POSITION_LIKE);
    }
    // The listener is added after the initial setCurrentItem, so onPageSelected does not fire for
    // it. That is why changeStatus and reportMsg are called directly above. Without extras the
    // pager simply stays on page 0.
    vPager.addOnPageChangeListener(this);
    new ReportEvent.Builder(3001).setAction(135).report();
  }

  /**
   * Applies all per-page UI state; onCreate and onPageSelected both route through here so both
   * paths stay consistent.
   */
  private void changeStatus(int state) {
    updateGroupTag(state);
    updateTitlebar(state);
    setSwipeBackEnable(state == POSITION_LIKE);
  }

  /**
   * The reading page reports action 4 and every other page reports action 5.
   */
  private void reportMsg(int state) {
    if (state == POSITION_READ) {
      new ReportEvent.Builder(3001).setAction(4).report();
    } else {
      new ReportEvent.Builder(3001).setAction(5).report();
    }
  }

  // Selected tab: 2131100726 (day) / 2131100727 (night); other tabs: 2131100653 (day) / 2131100654 (night)
  private void updateGroupTag(int state) {
    // Each case gives exactly one label the selected color and the other three the normal color.
    // Both ternary forms pick the day color when night mode is off. An unknown state leaves all
    // colors unchanged.
    switch (state) {
      case POSITION_LIKE:
        vShowLike.setTextColor(ResourceUtils.getColor(!getCurNightMode() ? 2131100726 : 2131100727));
        vShowRead.setTextColor(ResourceUtils.getColor(getCurNightMode() ? 2131100654 : 2131100653));
        vShowPush.setTextColor(ResourceUtils.getColor(getCurNightMode() ? 2131100654 : 2131100653));
        vCompaintProgress.setTextColor(ResourceUtils.getColor(getCurNightMode() ? 2131100654 : 2131100653));
        break;
      case POSITION_READ:
        vShowRead.setTextColor(ResourceUtils.getColor(!getCurNightMode() ? 2131100726 : 2131100727));
        vShowLike.setTextColor(ResourceUtils.getColor(getCurNightMode() ? 2131100654 : 2131100653));
        vShowPush.setTextColor(ResourceUtils.getColor(getCurNightMode() ? 2131100654 : 2131100653));
        vCompaintProgress.setTextColor(ResourceUtils.getColor(getCurNightMode() ? 2131100654 : 2131100653));
        break;
      case POSITION_PUSH:
        vShowLike.setTextColor(ResourceUtils.getColor(getCurNightMode() ? 2131100654 : 2131100653));
        vShowRead.setTextColor(ResourceUtils.getColor(getCurNightMode() ? 2131100654 : 2131100653));
        vShowPush.setTextColor(ResourceUtils.getColor(!getCurNightMode() ? 2131100726 : 2131100727));
        vCompaintProgress.setTextColor(ResourceUtils.getColor(getCurNightMode() ? 2131100654 : 2131100653));
        break;
      case POSITION_COMPLAINT_PROGRESS:
        vShowLike.setTextColor(ResourceUtils.getColor(getCurNightMode() ? 2131100654 : 2131100653));
        vShowRead.setTextColor(ResourceUtils.getColor(getCurNightMode() ? 2131100654 : 2131100653));
        vShowPush.setTextColor(ResourceUtils.getColor(getCurNightMode() ? 2131100654 : 2131100653));
        vCompaintProgress.setTextColor(ResourceUtils.getColor(!getCurNightMode() ? 2131100726 : 2131100727));
        break;
    }
  }

  /**
   * Clearing applies only to reading records, so the button is visible on that page alone.
   * INVISIBLE rather than GONE keeps the button's space in the title bar.
   */
  private void updateTitlebar(int state) {
    switch (state) {
      case POSITION_LIKE:
        clearButton.setVisibility(View.INVISIBLE);
        break;
      case POSITION_READ:
        clearButton.setVisibility(View.VISIBLE);
        break;
      case POSITION_PUSH:
      case POSITION_COMPLAINT_PROGRESS:
        clearButton.setVisibility(View.INVISIBLE);
        break;
    }

  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Gives no enter animation to the activity being revealed and slides this one out to the
    // right.
    overridePendingTransition(0, R.anim.slide_out_right);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.backButton:
        // Goes through onBackPressed so the toolbar back button gets the same exit animation as
        // the system back key.
        onBackPressed();
        break;
      case R.id.clearButton:
        // Asks for confirmation. The left button only dismisses; the right button dismisses and
        // then asks the reading page's presenter to clear its records.
        new SimpleDialog.BaseBuilder()
            .setMessage("确定清空阅读历史吗？")
            .setLeftText(getString(R.string.universal_cancel))
            .setRightText(getString(R.string.ydsdk_ok))
            .setListener(new SimpleDialog.DialogListener() {
              @Override
              public void onBtnLeftClick(Dialog dialog) {
                dialog.dismiss();
              }

              @Override
              public void onBtnRightClick(Dialog dialog) {
                dialog.dismiss();
                // Uses the instance last stored by getItem or instantiateItem.
                readHistoryFragment.presenter().clearRecords();
              }
            }).build(HistoryActivity.this).show();
        break;
      case R.id.vShowLike:
        // The tab taps only move the pager. Highlighting, the clear button and reporting follow
        // from onPageSelected once the page actually changes.
        vPager.setCurrentItem(POSITION_LIKE);
        break;
      case R.id.vShowRead:
        vPager.setCurrentItem(POSITION_READ);
        break;
      case R.id.vShowPush:
        vPager.setCurrentItem(POSITION_PUSH);
        break;
      case R.id.vComplaintProgress:
        vPager.setCurrentItem(POSITION_COMPLAINT_PROGRESS);
        break;
    }
  }

  @Override
  public int getCustomToolbarLayoutId() {
    return R.layout.toolbar_no_back_ignore_setting_font;
  }

  @Override
  public boolean autoReportEnter() {
    return false;
  }

  @Override
  public int getPageEnumId() {
    return 5;
  }

  @Override
  public void onPageScrolled(int i, float v, int i1) {

  }

  @Override
  public void onPageScrollStateChanged(int i) {

  }

  /**
   * Fires for both tab taps and swipes, and applies the same state and report as onCreate does for
   * the initial page.
   */
  @Override
  public void onPageSelected(int i) {
    changeStatus(i);
    reportMsg(i);
  }
}
