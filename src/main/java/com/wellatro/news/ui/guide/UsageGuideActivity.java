/*
 * Runs the first-launch tutorial. A ViewPager holds five TutorialFragment pages followed by a
 * RoleFragment at index 5, and a GuideLoader is started in onCreate and cancelled when the user
 * leaves. Each tutorial page i preselects role i, and the pick-now button carries that choice to
 * the role page. Page changes switch between the tutorial controls (skip, pick now, indicator) and
 * the role-page controls (start button, arrow). Skip and back both finish without the default back
 * handling.
 */
package com.wellatro.news.ui.guide;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseFragmentActivity;
import com.wellatro.news.ui.widgets.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.CommentCallback;
import unnamed.DeviceUtils;
import unnamed.GuideLoader;
import unnamed.GuideLoaderImpl;
import unnamed.GuideTaskListener;
import unnamed.GuidePagerAdapter;
import unnamed.RoleFragment;
import unnamed.RolePageCallback;
import unnamed.RolePageListener;
import unnamed.TutorialFragment;

public class UsageGuideActivity extends HipuBaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private static final String TAG = UsageGuideActivity.class.getSimpleName();

    private Button skipButton = null;
    private Button pickNowButton = null;
    private Button startButton = null;
    private ViewPager pager = null;
    private ImageView nextArrow = null;
    private IndicatorView indicator = null;
    private View progressView = null;

    private int currentPage = 0;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private RoleFragment rolePage = null;

    private GuideLoader guideLoader = null;

    private int selectedRole = 0;
    /**
     * Marks whether a page is being shown for the first time; page 0 starts false because it is
     * visible at launch without a page-selected event.
     */
    private boolean[] pageUnseen = new boolean[]{false, true, true, true, true};

    private int lastScrollPosition = 0;
    public boolean immersive = false;
    private boolean isOldUser = true;

    private CommentCallback loaderListener = new GuideTaskListener(this);
    /**
     * False while the pick-now jump settles, so the scroll handler does not reset the chosen role
     * to 0.
     */
    public boolean pickingNow = true;
    private RolePageCallback pageListener = new RolePageListener(this);

    public static RoleFragment getRolePage(UsageGuideActivity activity) {
        return activity.rolePage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra counts as an old user.
            isOldUser = intent.getBooleanExtra("isOldUser", true);
        }

        DeviceUtils.supportsTranslucentStatus();
        // Window features must be requested before setContentView; immersive is decided here
        // because each page is created with it below.
        if (DeviceUtils.isTranslucentStatusEnabled()) {
            if (Build.VERSION.SDK_INT > 10) {
                getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
                immersive = true;
            }
        } else {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(R.layout.activity_usage_guide);

        skipButton = (Button) findViewById(R.id.skipButton);
        skipButton.setOnClickListener(this);

        pickNowButton = (Button) findViewById(R.id.pickNowButton);
        pickNowButton.setOnClickListener(this);

        startButton = (Button) findViewById(R.id.startButton);
        startButton.setOnClickListener(this);

        nextArrow = (ImageView) findViewById(R.id.nextArrow);

        startButton.setVisibility(View.GONE);
        nextArrow.setVisibility(View.GONE);

        progressView = findViewById(R.id.globalLoadingView);
        progressView.setVisibility(View.GONE);

        for (int i = 0; i < 5; i++) {
            // Pages 0 to 4; the role page is appended after them so it lands at index 5, matching
            // the indicator's total of 6.
            fragments.add(TutorialFragment.newInstance(i, immersive));
        }

        rolePage = (RoleFragment) RoleFragment.newInstance(9, immersive);
        rolePage.prepare();
        rolePage.setPageCallback(pageListener);

        guideLoader = new GuideLoaderImpl(loaderListener);
        guideLoader.execute();

        pager = (ViewPager) findViewById(R.id.tutorialPager);

        fragments.add(rolePage);
        GuidePagerAdapter adapter = new GuidePagerAdapter(this, getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);

        indicator = (IndicatorView) findViewById(R.id.indicatorView);
        indicator.setColors(getResources().getColor(R.color.gold),
                getResources().getColor(R.color.light_gray));
        indicator.setSize(8, 8);
        indicator.setInnerCircleHeight(5);
        indicator.setShape(1);
        indicator.setTotalCount(6);
        indicator.setCurrentIndex(0);

        Analytics.onEvent(this, "showTutorial", "isOldUser", String.valueOf(isOldUser));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.skipButton:
                onBackPressed();
                break;

            case R.id.pickNowButton:
                Analytics.onEvent(this, "clickPickingNow", "role", String.valueOf(selectedRole));

                pickingNow = false;
                // Asks for item 6, which ViewPager clamps to the last page, the role page at 5.
                // The role page then receives the role from the last tutorial page shown.
                pager.setCurrentItem(5 + 1);
                rolePage.setPickNow(true);
                rolePage.selectRole(selectedRole);

                break;

            case R.id.startButton:
            default:
                // Any other clicked view is treated as the start button.
                rolePage.onStartClicked();
                break;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Keeps the left-hand page index from the latest scroll callback, which
        // onPageScrollStateChanged tests.
        lastScrollPosition = position;
    }

    @Override
    public void onPageSelected(int position) {

        Analytics.onEvent(this, "flipTutorial");

        indicator.setCurrentIndex(position);
        currentPage = position;

        // Tutorial page i preselects role i; landing on the role page keeps the previous choice.
        if (currentPage != 5) {
            selectedRole = currentPage;
        }

        if (currentPage == 5) {
            skipButton.setVisibility(View.GONE);
            pickNowButton.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);

            startButton.setVisibility(View.VISIBLE);
            nextArrow.setVisibility(View.VISIBLE);
        } else {
            TutorialFragment frag = (TutorialFragment) fragments.get(currentPage);
            // True only the first time each tutorial page is selected.
            frag.onPageShown(pageUnseen[currentPage]);
            pageUnseen[currentPage] = false;
            skipButton.setVisibility(View.VISIBLE);
            pickNowButton.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);

            startButton.setVisibility(View.GONE);
            nextArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        // On the role page, a drag (state 1) marks the user as browsing, and when scrolling stops
        // (state 0) a browsing user is reset to role 0; the pick-now path skips this reset.
        if (lastScrollPosition == 5) {
            if (state == 1) {
                pickingNow = true;
            } else if (state == 0 && pickingNow) {
                rolePage.selectRole(0);
            }
        }

    }

    @Override
    public void onBackPressed() {
        Analytics.onEvent(this, "clickSkipTutorial");

        releaseGuideLoader();
        this.finish();
    }

    /**
     * Cancels and clears the loader; later calls do nothing.
     */
    private void releaseGuideLoader() {
        if (guideLoader != null) {
            guideLoader.cancel();
        }
        guideLoader = null;
    }

}
