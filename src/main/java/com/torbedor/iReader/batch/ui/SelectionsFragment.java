/*
 * Shows a paged list of downloadable items with a select-all box, a download button and a
 * free-space bar, all driven by a SelectionsPresenter created in the constructor. onViewCreated
 * looks up the views, binds click and state listeners and paints an empty selection. The presenter
 * then pushes data back through setSelections, setLoadingState, refreshAll and setBubbleCount.
 * refreshAll pulls the current page's items, the selection counts and the total size from the
 * presenter, and updateSelectionInfo turns them into the count text, the free-space warning and
 * the download button state. The current page index is kept in currentPosition and saved across
 * instance-state saves, together with the pager adapter's own state.
 */
package com.torbedor.iReader.batch.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.batch.adapter.SelectionAdapter;
import com.torbedor.iReader.batch.adapter.SelectionPagerAdapter;
import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.batch.ui.view.BubbleView;
import com.torbedor.iReader.batch.ui.view.ThreeStateCheckBox;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.tools.SdCardUtils;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.BallProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.booklibrary.SlidingCenterTabStrip;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

import java.util.List;

import presenter.SelectionsPresenter;
import unnamed.ColorUtil;

@NBSInstrumented
public class SelectionsFragment<T extends DownloadData> extends BaseFragment<SelectionsPresenter> {
    public static final String TAG = SelectionsFragment.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;

    public TextView countText;
    public TextView freeSpaceText;
    public ZYViewPager viewPager;
    public SlidingCenterTabStrip tabStrip;
    public TextView selectAllText;
    public TextView downloadButton;
    public ThreeStateCheckBox selectAllBox;
    public View loadingFailView;
    public BallProgressBar loadingView;
    public LinearLayout contentLayout;
    public TitleBar titleBar;
    /**
     * Set on every updateSelectionInfo call when the total file size is at least the free space;
     * while it is true the download button stays disabled whatever the counts are.
     */
    public boolean insufficientSpace = false;
    public boolean selectAllChecked = false;
    /**
     * Index of the page whose items refreshAll loads and refreshSelections hands to the adapter;
     * it is written to the bundle under the "viewpager" key.
     */
    public int currentPosition;
    public BubbleView bubbleView;
    public View bottomShadow;

    /**
     * Created in onViewCreated, so onSaveInstanceState, setSelections and refreshSelections all
     * dereference it and need the view to have been created first.
     */
    public SelectionPagerAdapter adapter;

    /**
     * The presenter is set here, so mPresenter, including getType, is usable from the first
     * lifecycle callback onward.
     */
    public SelectionsFragment() {
        setPresenter(new SelectionsPresenter(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(SelectionsFragment.class.getName(), "com.torbedor.iReader.batch.ui.SelectionsFragment", container);
        View view = inflater.inflate(R.layout.fragment_selections, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(SelectionsFragment.class.getName(), "com.torbedor.iReader.batch.ui.SelectionsFragment");
        return view;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(SelectionsFragment.class.getName(), isVisible());
        super.onPause();
        // For presenter type 28, the listener held by CartoonHelper is set to null on each pause.
        if (28 == mPresenter.getType()) {
            CartoonHelper.setListener(null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The page index is read back in onViewStateRestored, and the adapter state is read back
        // by restoreState in onViewCreated.
        outState.putInt("viewpager", currentPosition);
        adapter.saveState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        selectAllBox = (ThreeStateCheckBox) findViewById(R.id.cb_selections_select_all);
        selectAllText = (TextView) findViewById(R.id.tv_select_all);

        viewPager = (ZYViewPager) findViewById(R.id.view_pager_selections);
        // Adapter state is restored from the bundle, which is null on first creation, before the
        // adapter is attached to the pager in setSelections.
        adapter = new SelectionPagerAdapter(mPresenter.getType());
        adapter.restoreState(savedInstanceState);

        tabStrip = (SlidingCenterTabStrip) findViewById(R.id.tab_strip_selections);
        countText = (TextView) findViewById(R.id.tv_selections_count);
        downloadButton = (TextView) findViewById(R.id.tv_selections_buy_for_download);
        freeSpaceText = (TextView) findViewById(R.id.tv_selections_free_space);
        bottomShadow = findViewById(R.id.bottom_shadow_selections);

        loadingView = (BallProgressBar) findViewById(R.id.selection_loading_view);
        contentLayout = (LinearLayout) findViewById(R.id.ll_selection_content);
        // The ball sizes and spacing are given as 7, 3 and 10 in dp units and converted through
        // Util.dipToPixel for the current activity.
        loadingView.setMaxRadius(Util.dipToPixel(getActivity(), 7));
        loadingView.setMinRadius(Util.dipToPixel(getActivity(), 3));
        loadingView.setmDistance(Util.dipToPixel(getActivity(), 10));

        loadingFailView = findViewById(R.id.selections_loading_fail);
        downloadButton.setBackgroundResource(R.drawable.message_bottom_navigation_right_btn_bg);
        int widgetThemeColor = getResources().getColor(R.color.colorPrimaryDark);
        // The select-all text colors are built from the theme color, the same color at half alpha
        // and the disabled text color.
        int transitionColor = ColorUtil.withAlpha(widgetThemeColor, 0.5f);
        int unableColor = getResources().getColor(R.color.color_common_text_disable);
        selectAllText.setTextColor(
                Util.createColorStateList(widgetThemeColor, transitionColor, unableColor));

        // Listeners are bound only after every view they reference has been looked up, since each
        // listener receives this fragment.
        bindListeners();

        // Paints the empty state. With zero counts the button is disabled and the free-space bar
        // hides. A size of 0 against 0 bytes free would also count as insufficient space.
        updateSelectionInfo(0, 0, 0);
        titleBar = (TitleBar) findViewById(R.id.public_title);
        titleBar.setNavigationIcon(R.drawable.titlebar_navi_back_icon);
        titleBar.setNavigationOnClickListener(new BackClickListener(this));
        titleBar.setImmersive(getIsImmersive());
        titleBar.setTitle(getString(R.string.selections_title));
        bubbleView = new BubbleView(getActivity());
        // The bubble view sits on the right side of the title bar at wrap-content size; its badge
        // is set later through setBubbleCount.
        bubbleView.setOnClickListener(new BubbleClickListener(this));
        TitleBar.LayoutParams params = new TitleBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT;
        titleBar.addView(bubbleView, params);
    }

    /**
     * Nothing is restored on first creation: a null bundle returns after super is called. The
     * position is read back under the "viewpager" key written in onSaveInstanceState, and the
     * current value is kept if that key is absent.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        currentPosition = savedInstanceState.getInt("viewpager", currentPosition);
        // The adapter is attached only after setSelections has received a non-empty list, so
        // before that the restored index is only stored.
        if (viewPager.getAdapter() != null) {
            viewPager.setCurrentItem(currentPosition);
            viewPager.getAdapter().notifyDataSetChanged();
        }

    }

    private void bindListeners() {
        selectAllBox.setOnStateChangeListener(new SelectAllStateListener(this));
        selectAllText.setOnClickListener(new SelectAllClickListener(this));
        downloadButton.setOnClickListener(new DownloadClickListener(this));
        loadingFailView.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Notifies the list adapter stored as the tag of each page view currently attached to the
     * pager, then reloads the current page and the counts through refreshAll.
     */
    public void refreshPages() {
        if (viewPager != null) {
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                Object tag = viewPager.getChildAt(i).getTag();
                if (tag instanceof SelectionAdapter) {
                    SelectionAdapter pageAdapter = (SelectionAdapter) tag;
                    pageAdapter.notifyDataSetChanged();
                }
            }
        }
        refreshAll();
    }

    /**
     * Loads the current page's items first. Then the first element of the presenter's counts array
     * is passed as the selected count, the second as the count needing purchase, and the total
     * size is passed last.
     */
    public void refreshAll() {
        updateAdapterData(mPresenter.getSelectionsFor(currentPosition));
        int[] counts = mPresenter.getSelectionCounts();
        updateSelectionInfo(counts[0], counts[1], mPresenter.getTotalSize());
    }

    /**
     * Gives the same disabled look that updateSelectionInfo uses when nothing is selected or space
     * is short: download text, 0.3 alpha and not clickable.
     */
    public void disableDownloadButton() {
        downloadButton.setText(getString(R.string.download));
        downloadButton.setAlpha(0.3f);
        downloadButton.setEnabled(false);
    }

    /**
     * Each call first resets the button to enabled at full alpha. The count branch and then the
     * space check may disable it again.
     */
    public void updateSelectionInfo(int selectCount, int purchaseCount, long fileSize) {
        // Free space is queried even before the view exists; the method returns early only
        // afterwards, when freeSpaceText is still null.
        long freeSpace = SdCardUtils.getAvailableSize();

        String formattedFreeSpace = SdCardUtils.formatSize(freeSpace);
        String formattedFileSize = SdCardUtils.formatSize(fileSize);
        if (freeSpaceText == null) {
            return;
        }
        freeSpaceText.setVisibility(View.VISIBLE);
        bottomShadow.setVisibility(View.GONE);
        // Equal sizes count as insufficient, so a selection of exactly the free amount takes this
        // warning branch.
        if (fileSize >= freeSpace) {
            insufficientSpace = true;
            freeSpaceText.setBackgroundColor(Color.argb(240, 232, 85, 77));
            String hint = String.format(getString(R.string.warn_out_of_space), formattedFileSize, formattedFreeSpace);

            freeSpaceText.setTextColor(getContext().getResources().getColor(R.color.color_dark_text_primary));
            freeSpaceText.setText(hint);
        } else {
            insufficientSpace = false;
            freeSpaceText.setBackgroundColor(Color.argb(240, 213, 217, 225));
            String hint = String.format(getString(R.string.warn_storage_space), formattedFileSize, formattedFreeSpace);
            freeSpaceText.setText(hint);
            freeSpaceText.setTextColor(getContext().getResources().getColor(R.color.color_common_text_secondary));
        }
        downloadButton.setAlpha(1);
        downloadButton.setEnabled(true);
        // The purchase count is checked first. With 5 selected and 2 needing purchase, the button
        // shows the buy-and-download label and the hint is formatted with both 5 and 2, even
        // though selectCount is also positive.
        if (purchaseCount > 0) {
            int resId = 28 == mPresenter.getType() ? R.string.warn_download_selection_count_not_asset_cartoon : R.string.warn_download_selection_count_not_asset;
            String hint = String.format(getString(resId), selectCount, purchaseCount);
            downloadButton.setText(getString(R.string.warn_download_and_buy));

            // The hint is parsed as HTML, so markup in the string resource is rendered in the
            // count text.
            countText.setText(Html.fromHtml(hint));
            animateFreeSpace(true);
        } else if (selectCount > 0) {
            int resId = 28 == mPresenter.getType() ? R.string.warn_download_selection_count_cartoon : R.string.warn_download_selection_count;
            String hint = String.format(getString(resId), selectCount);
            downloadButton.setText(getString(R.string.download));

            countText.setText(Html.fromHtml(hint));
            animateFreeSpace(true);
        } else {
            // With nothing selected the bar slides away, and the bottom shadow, hidden at the top
            // of this method, is shown in its place.
            String purchaseHint = 28 == mPresenter.getType() ? getString(R.string.warn_download_selection_zero_cartoon) : getString(R.string.warn_download_selection_zero);

            downloadButton.setText(getString(R.string.download));
            downloadButton.setAlpha(0.3f);
            downloadButton.setEnabled(false);
            animateFreeSpace(false);
            bottomShadow.setVisibility(View.VISIBLE);
            countText.setText(purchaseHint);
        }
        // Applied after the count branches so that too little space overrides the enabled state
        // and any buy label set above.
        if (insufficientSpace) {
            downloadButton.setText(getString(R.string.download));
            downloadButton.setAlpha(0.3f);
            downloadButton.setEnabled(false);
        }
    }

    /**
     * Moves the free-space bar between 0 and a 24 dp offset while fading it between 0 and 0.94
     * alpha over 200 ms.
     */
    private void animateFreeSpace(boolean show) {
        int translationY = Util.dipToPixel(getActivity(), 24);
        AnimatorSet animator = new AnimatorSet();
        if (show) {
            // Shows the bar only when it is not already at translation 0, so repeated calls with a
            // selection do not restart the slide-in.
            if (freeSpaceText.getTranslationY() != 0f && !animator.isRunning()) {
                ObjectAnimator freeSpaceShowAnimator = ObjectAnimator.ofFloat(freeSpaceText, "alpha", 0f, 0.94F);
                ObjectAnimator freeSpaceTranslateAnimator = ObjectAnimator.ofFloat(freeSpaceText, "translationY", (float) translationY,
                        0f);
                animator.play(freeSpaceShowAnimator).with(freeSpaceTranslateAnimator);
                animator.setDuration(200);
                animator.start();
            }
        } else {
            // Hides the bar only when it is not already at the full offset; the end listener
            // receives this fragment and fires when the hide finishes.
            if ((float) translationY != freeSpaceText.getTranslationY() && !animator.isRunning()) {
                ObjectAnimator freeSpaceShowAnimator = ObjectAnimator.ofFloat(freeSpaceText, "alpha", 0.94F, 0f);
                ObjectAnimator freeSpaceTranslateAnimator = ObjectAnimator.ofFloat(freeSpaceText, "translationY", 0f, (float) translationY);
                animator.play(freeSpaceShowAnimator).with(freeSpaceTranslateAnimator);
                animator.setDuration(200);
                animator.addListener(new AnimatorEndListener(this));
                animator.start();
            }
        }


    }

    public void updateAdapterData(List<DownloadData> datas) {
        if (adapter != null) {
            adapter.setData(datas);
        }
    }

    public void setSelectAllState(int state) {
        if (selectAllBox != null) {
            selectAllBox.setState(state);
        }
    }

    /**
     * A null or empty list leaves the pager without an adapter, so the pager, the tab strip and
     * their listeners are not set up.
     */
    public void setSelections(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        adapter.setData(datas);
        // Data is set on the adapter before the adapter is attached, and the tab strip is bound
        // only after the pager has its adapter.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnTabClickListener(new TabClickListener(this));
        tabStrip.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    public void refreshSelections() {
        // The adapter is told the current index before refreshAll reloads that page's items and
        // the counts.
        adapter.setCurrentPage(currentPosition);
        refreshAll();
    }

    public void setBubbleCount(int count) {
        // Ignored after the fragment has stopped, or before onViewCreated has created the bubble
        // view.
        if (isStoped()) {
            return;
        }
        if (bubbleView == null) {
            return;
        }
        bubbleView.setBadgeCount(count);
    }

    public void setLoadingState(boolean loading, boolean fail) {
        // The fail flag takes precedence over the loading flag. In the success path the select-all
        // box and the bubble are disabled only while loading.
        if (!fail) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
            contentLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
            loadingFailView.setVisibility(View.GONE);
            selectAllBox.setEnabled(!loading);
            bubbleView.setEnabled(!loading);
        } else {
            // On failure only the retry view is shown, the select-all box is set to state 2 and
            // the bubble stays clickable.
            loadingFailView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            selectAllBox.setState(2);
            bubbleView.setEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Trace calls bracket super.onCreate; onResume and onStart use the same begin, super, end
        // order.
        NBSTraceEngine.startTracingInFragment(SelectionsFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(SelectionsFragment.class.getName());
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(SelectionsFragment.class.getName(), "com.torbedor.iReader.batch.ui.SelectionsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(SelectionsFragment.class.getName(), "com.torbedor.iReader.batch.ui.SelectionsFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(SelectionsFragment.class.getName(), "com.torbedor.iReader.batch.ui.SelectionsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(SelectionsFragment.class.getName(), "com.torbedor.iReader.batch.ui.SelectionsFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, SelectionsFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
