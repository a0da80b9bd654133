/*
 * Shows a swipeable full-screen preview of a list of items, with a back button, an optional delete
 * button and an "n / total" page indicator. onCreate calls parseData, initWidgets and onBindData
 * in that order. parseData reads the list, the delete flag and the start index from the intent's
 * "extra_info" bundle, and finishes the activity when input is missing or empty. initWidgets finds
 * the views and pads the top bar for the status bar. onBindData attaches a pager adapter and jumps
 * to the start page. Confirming a delete finishes with RESULT_OK and puts the current item under
 * "delete_data" for the caller.
 */
package com.wellatro.news.ui.content.paikePreview;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.paikePreview.bean.PaikePreViewData;
import com.wellatro.news.ui.widgets.YdViewPager;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.PaikePreviewPagerAdapter;
import unnamed.StatusBarManager;
import unnamed.StatusBarUtil;

public class PaikeSlideViewActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    private ViewGroup topContainer;
    private View backIcon;
    private TextView mDelete;
    private YdViewPager pager;
    private TextView indexIndicator;
    private PagerAdapter mAdapter;
    private List<PaikePreViewData> datas;
    private boolean showDelete;
    private int startIndex;
    private int mCurrentPageIndex = 0;
    private int mCount = 0;

    private void initWidgets() {
        topContainer = (ViewGroup) findViewById(2131365880);
        // The status bar height is added to both the top padding and the bar height. A 24 px
        // status bar with 44 dp converting to 132 px gives a 156 px bar whose content sits below
        // the status bar.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        topContainer.setPadding(topContainer.getPaddingLeft(),
                topContainer.getPaddingTop() + statusBarHeight, topContainer.getPaddingRight(),
                topContainer.getPaddingBottom());
        ((FrameLayout.LayoutParams) topContainer.getLayoutParams()).height =
                statusBarHeight + DensityUtils.dp2px(44.0f);
        topContainer.requestLayout();

        backIcon = findViewById(2131363976);
        mDelete = (TextView) findViewById(2131362965);
        pager = (YdViewPager) findViewById(2131364723);
        indexIndicator = (TextView) findViewById(2131363812);
        backIcon.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        // Only page selection is handled. It keeps mCurrentPageIndex current for deletion and
        // refreshes the indicator.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPageIndex = position;
                updateIndicator(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onBack() {
        PaikeSlideViewActivity.this.finish();
    }

    private void onBindData() {
        mDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        mAdapter = new PaikePreviewPagerAdapter(this.getSupportFragmentManager(), datas);
        pager.setAdapter(mAdapter);
        // false jumps straight to the page without a scroll animation. startIndex has already been
        // clamped in parseData.
        pager.setCurrentItem(startIndex, false);
        // parseData set mCurrentPageIndex to startIndex, so the indicator matches the page jumped
        // to.
        updateIndicator(mCurrentPageIndex);
    }

    private void onDelete() {
        SimpleDialog.BaseBuilder baseBuilder = new SimpleDialog.BaseBuilder();
        // The left button only closes the dialog; the right button confirms the deletion.
        baseBuilder.setDescription("你确定要删除吗？").setLeftBtnStr("取消").setRightBtnStr("确定").setSimpleListener(new SimpleDialog.DialogListener() {
            @Override
            public void onBtnLeftClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onBtnRightClick(Dialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The bounds check keeps datas.get from throwing. If the check fails, RESULT_OK is
                // still returned, only without a "delete_data" entry.
                if (mCurrentPageIndex >= 0 && mCurrentPageIndex < mCount) {
                    bundle.putParcelable("delete_data", datas.get(mCurrentPageIndex));
                }
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                PaikeSlideViewActivity.this.finish();
            }
        }).create(this).show();
    }

    private void parseData() {
        try {
            Intent intent = getIntent();
            if (intent == null) {
                finish();
                return;
            }
            Bundle bundle = intent.getBundleExtra("extra_info");
            if (bundle == null) {
                finish();
                return;
            }
            datas = bundle.getParcelableArrayList("data_list");
            // mCount stays 0 when the list is null or empty, and the check below turns that into
            // finish.
            if (datas != null && !datas.isEmpty()) {
                mCount = datas.size();
            }
            if (mCount <= 0) {
                finish();
                return;
            }

            showDelete = bundle.getBoolean("show_delete", false);

            startIndex = bundle.getInt("startIndex", 0);
            // Clamps the start index into range: with 5 items, 7 becomes 4 and -2 becomes 0.
            if (startIndex >= mCount)
                startIndex = mCount - 1;
            if (startIndex < 0) {
                startIndex = 0;
            }
            mCurrentPageIndex = startIndex;
        } catch (Exception e) {
            finish();
        }
    }

    private void updateIndicator(int index) {
        // The position is one-based, so index 2 of 5 reads "3 / 5". The text before the slash, "3
        // ", is drawn 1.6 times larger.
        String indicator = String.format("%d / %d", index + 1, mCount);
        int middle = indicator.indexOf('/');
        SpannableString ss = new SpannableString(indicator);
        ss.setSpan(new RelativeSizeSpan(1.6f), 0, middle, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The typeface is loaded from assets again on every page change.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/DIN Alternate Bold.ttf");
        indexIndicator.setTypeface(typeFace);
        indexIndicator.setText(ss);
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public boolean autoReportEnter() {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == 2131363976) {
            onBack();
        } else if (id == 2131362965) {
            onDelete();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131559889);
        parseData();
        initWidgets();
        onBindData();
    }

    @Override
    public void onDestroy() {
        // Detaches the adapter from the pager and clears both references before the base teardown.
        pager.setAdapter(null);
        pager = null;
        mAdapter = null;
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Re-applies the status bar style each time the window regains focus.
        if (hasFocus) {
            StatusBarManager.getInstance().applyTo(this);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean setStatusBarTransparentBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }
}
