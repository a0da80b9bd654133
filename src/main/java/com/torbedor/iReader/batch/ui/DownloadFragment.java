/*
 * Hosts a two-tab screen: one tab lists downloaded items and the other lists items still
 * downloading. Each tab is a DownloadPage that bundles a RecyclerView, a manage bar, a delete bar
 * and an empty view. onViewCreated builds the tab strip, the pages and their adapters, gives the
 * presenter to both adapters and wires the listeners. The presenter then pushes data back through
 * the public show and update methods. Only the downloaded tab has an edit mode, which animates
 * checkboxes and the bottom delete bar in and out. currentPage is shared state, and the scroll
 * offsets and selected tab are saved to the bundle and reapplied after short delays.
 */
package com.torbedor.iReader.batch.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.batch.adapter.DownloadPage;
import com.torbedor.iReader.batch.adapter.DownloadPagerAdapter;
import com.torbedor.iReader.batch.adapter.DownloadedAdapter;
import com.torbedor.iReader.batch.adapter.DownloadingAdapter;
import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.batch.ui.view.DeleteView;
import com.torbedor.iReader.batch.ui.view.ManageView;
import com.torbedor.iReader.batch.ui.view.ThreeStateCheckBox;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.widget.slidingBar.SlidingTabStrip;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadPresenter;
import unnamed.DownloadView;

@NBSInstrumented
public class DownloadFragment extends BaseFragment<DownloadPresenter> implements DownloadView
{

    public static final String TAG        = DownloadFragment.class.getSimpleName();

    /**
     * The two page constants double as list indexes into pages, so the order of the pages.add
     * calls in onViewCreated must match them.
     */
    public static final int    PAGE_DOWNLOADED    = 0;
    public static final int    PAGE_DOWNLOADING   = 1;
    public NBSTraceUnit        _nbs_trace;
    public ZYViewPager         viewPager;
    public SlidingTabStrip     tabStrip;
    //列表的集合
    public List<DownloadPage>  pages;
    /**
     * Starts at 0 (PAGE_DOWNLOADED) and is rewritten by page selection, tab clicks, the manage
     * listener and state restore; back handling and progress updates read it.
     */
    public int                 currentPage;
    public TitleBar            titleBar;

    /**
     * The presenter is created here with this fragment as its view, so mPresenter already exists
     * when onViewCreated hands it to both adapters.
     */
    public DownloadFragment()
    {
        super();
        setPresenter(new DownloadPresenter(this));
    }

    /**
     * Leaves the downloaded tab's manage mode at once, without the hide animation: it resets the
     * manage view's state and selection, clears the adapter's edit flag, and zeroes and hides the
     * delete bar. It returns true to consume the press; otherwise the base class decides. The
     * title bar's navigation click also routes here.
     */
    @Override
    public boolean onBackPress()
    {
        if (currentPage == PAGE_DOWNLOADED && pages.get(PAGE_DOWNLOADED).getManageView().isManaging())
        {
            pages.get(PAGE_DOWNLOADED).getManageView().resetManageState();
            pages.get(PAGE_DOWNLOADED).getManageView().resetSelectState();
            ((DownloadedAdapter) pages.get(PAGE_DOWNLOADED).getRecyclerView().getAdapter()).setEditMode(false);
            pages.get(PAGE_DOWNLOADED).getDeleteView().setDeleteCount(0);
            pages.get(PAGE_DOWNLOADED).getDeleteView().setVisibility(View.GONE);
            return true;
        }
        return super.onBackPress();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        NBSFragmentSession.fragmentOnCreateViewBegin(DownloadFragment.class.getName(),
                "com.torbedor.iReader.batch.ui.DownloadFragment", container);
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(DownloadFragment.class.getName(),
                "com.torbedor.iReader.batch.ui.DownloadFragment");
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Each page that has attached rows writes two ints keyed by its index, such as
        // "RecyclerView0ScrollY" and "RecyclerView0lastPosition", plus "viewpager" for the tab. A
        // page with no rows writes nothing, so on restore its position reads as 0 and is skipped.
        super.onSaveInstanceState(outState);
        if (pages != null)
        {
            for (int i = 0; i < pages.size(); i++)
            {
                RecyclerView mRecyclerView = pages.get(i).getRecyclerView();
                // An empty list has no child to measure, so getChildAt(getChildCount() - 1) is
                // only reached when at least one row is attached.
                if (mRecyclerView != null && mRecyclerView.getChildCount() != 0)
                {
                    // Saves the distance from the list's top padding edge to the top of its last
                    // attached child. restoreScrollPosition uses it as the offset for that
                    // position. For example, padding top 0 and last child top 1050 give 1050.
                    int mListViewScrollY = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1).getTop() - mRecyclerView.getPaddingTop();
                    outState.putInt("RecyclerView" + String.valueOf(i) + "ScrollY", mListViewScrollY);
                    // The cast relies on every page using a LinearLayoutManager;
                    // restoreScrollPosition and both manage animations rely on it too.
                    int lastVisibleItemPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    outState.putInt("RecyclerView" + String.valueOf(i) + "lastPosition", lastVisibleItemPosition);
                }
            }
            outState.putInt("viewpager", currentPage);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Order matters: the tab strip is added to the title bar, the pages and pager adapter are
        // built, the strip is bound to the pager, and listeners are bound before the downloading
        // tab is selected.
        super.onViewCreated(view, savedInstanceState);
        titleBar = (TitleBar) findViewById(R.id.public_title);
        titleBar.setNavigationIconDefault();
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
        titleBar.setImmersive(getIsImmersive());
        //初始化指示器
        tabStrip = new SlidingTabStrip(getActivity());
        tabStrip.setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.sliding_tab_rip_indicator_color));
        tabStrip.setBottomBorderColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        tabStrip.setBottomBorderHeight(getResources().getDimensionPixelSize(R.dimen.sliding_tab_strip_bottom_border_height));
        tabStrip.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.sliding_tab_strip_indicator_height));
        tabStrip.setTabPaddingLeftRight(getResources().getDimensionPixelSize(R.dimen.sliding_tab_strip_text_padding));
        tabStrip.enableExpand(true);
        TitleBar.LayoutParams lp = new TitleBar.LayoutParams(TitleBar.LayoutParams.WRAP_CONTENT,
                TitleBar.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        titleBar.addView(tabStrip, lp);
        //初始化viewpager
        viewPager = (ZYViewPager) findViewById(R.id.view_pager);
        pages = new ArrayList<>();
        DownloadedAdapter<DownloadData> mDoneAdapter = new DownloadedAdapter<DownloadData>(getActivity(), mPresenter);
        DownloadingAdapter<DownloadData> mDoingAdapter = new DownloadingAdapter<DownloadData>(mPresenter);
        // The downloaded page must go in at index 0 and the downloading page at index 1, because
        // every later lookup uses PAGE_DOWNLOADED and PAGE_DOWNLOADING as indexes.
        pages.add(PAGE_DOWNLOADED, new DownloadPage(getActivity(), "已下载", mDoneAdapter));
        pages.add(PAGE_DOWNLOADING, new DownloadPage(getActivity(), "下载中", mDoingAdapter));
        // The downloading adapter reports clicks and deletions back through this fragment's
        // onDownloadClick and onDownloadDelete, which forward them to the presenter.
        mDoingAdapter.setListener(this);
        DownloadPagerAdapter pagerAdapter = new DownloadPagerAdapter(pages, 1);
        viewPager.setAdapter(pagerAdapter);
        // With the limit equal to the page count, the pager keeps both pages alive, so either
        // page's views can be updated while the other tab is shown.
        viewPager.setOffscreenPageLimit(pages.size());
        tabStrip.setViewPager(viewPager);
        // 设置指示器的字体大小
        tabStrip.setTabTextSize(16);
        // Both delete bars start hidden; only the downloaded page ever shows its bar, through
        // animateShowManage.
        pages.get(PAGE_DOWNLOADED).getDeleteView().setDeleteCount(0);
        pages.get(PAGE_DOWNLOADED).getDeleteView().setVisibility(View.GONE);

        pages.get(PAGE_DOWNLOADING).getDeleteView().setVisibility(View.GONE);
        bindListeners();

        // The screen opens on the downloading tab unless onViewStateRestored later applies a saved
        // tab.
        viewPager.setCurrentItem(PAGE_DOWNLOADING);
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);
        // Nothing to restore when the screen opens anew (savedInstanceState is null then).
        if (pages == null || pages.isEmpty() || savedInstanceState == null) return;
        // Falls back to the current value when the bundle has no "viewpager" key, which happens
        // when pages was null at save time.
        currentPage = savedInstanceState.getInt("viewpager", currentPage);
        if (viewPager.getAdapter() != null)
        {
            viewPager.setCurrentItem(currentPage);
            viewPager.getAdapter().notifyDataSetChanged();
        }
        // Scroll positions are reapplied 100 ms later on the fragment's handler rather than at
        // once, and the tab is set again at 200 ms. Both read the same savedInstanceState captured
        // by the final parameter.
        getHandler().postDelayed(
            new Runnable()
            {
                @Override
                public void run()
                {
                    restoreScrollPosition(savedInstanceState);
                }
            }, 100
        );

        getHandler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                if (viewPager != null && viewPager.getAdapter() != null)
                {
                    // The second selection passes false for smoothScroll, so the saved tab is
                    // shown again without the paging animation.
                    viewPager.setCurrentItem(savedInstanceState.getInt("viewpager", currentPage), false);
                }
            }
        }, 200);
    }

    private void restoreScrollPosition(Bundle savedInstanceState)
    {
        // Reads the saved position for each page; a missing key yields 0 and is skipped. A saved
        // position is applied only when the adapter currently holds more items than it: for
        // example, a saved position of 12 needs at least 13 items, otherwise the list is left
        // where it is.
        if (pages == null || pages.isEmpty()) return;
        for (int i = 0; i < pages.size(); i++)
        {
            RecyclerView mRecyclerView = pages.get(i).getRecyclerView();
            int lastVisibleItemPosition = savedInstanceState.getInt("RecyclerView" + String.valueOf(i) + "lastPosition");
            if (mRecyclerView != null && lastVisibleItemPosition != 0 && mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() > lastVisibleItemPosition)
            {
                int mListViewScrollY = savedInstanceState.getInt("RecyclerView" + String.valueOf(i) + "ScrollY");
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                // scrollToPositionWithOffset puts the saved position's row at the saved pixel
                // distance below the list's top padding edge.
                linearLayoutManager.scrollToPositionWithOffset(lastVisibleItemPosition, mListViewScrollY);
            }
        }
    }

    // 绑定监听器
    private void bindListeners()
    {
        //页面监听器
        tabStrip.setDelegatePageListener(new SlidingTabStrip.DelegatePageListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPx)
            {

            }

            // Besides recording the new page, it unchecks the other page's select-all box, so a
            // checked state does not carry over when the user swipes between tabs.
            @Override
            public void onPageSelected(int position)
            {
                currentPage = position;
                if (position == PAGE_DOWNLOADED) pages.get(PAGE_DOWNLOADING).getManageView().setSelectAllChecked(false);
                else pages.get(PAGE_DOWNLOADED).getManageView().setSelectAllChecked(false);
            }
        });
        //tab监听器
        tabStrip.setDelegateTabClickListener(new SlidingTabStrip.DelegateTabClickListener()
        {
            // A tab click records currentPage as well, so the value follows taps as well as
            // swipes.
            @Override
            public void onTabClickListener(int position)
            {
                currentPage = position;
            }
        });
        // Both manage views share one listener, but its callbacks act only while the pager shows
        // the downloaded tab.
        pages.get(PAGE_DOWNLOADED).getManageView().setManageListener(manageListener);
        pages.get(PAGE_DOWNLOADING).getManageView().setManageListener(manageListener);

        //删除按钮监听器
        pages.get(PAGE_DOWNLOADED).getDeleteView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The presenter decides which items are selected and deletes them;
                // showDeleteProgress and the show-list methods are its way back into this view.
                mPresenter.deleteSelectedItems();
            }
        });
    }

    // 显示管理VIEW
    private void animateShowManage()
    {
        // Only rows from the first to the last visible position are animated; rows outside that
        // range are not touched here. In each row the content slides right by
        // download_manage_view_height while the checkbox scales from 0 to 1 and fades in. The
        // early return covers a page or list that was never built.
        if (pages.get(PAGE_DOWNLOADED) == null || pages.get(PAGE_DOWNLOADED).getRecyclerView() == null)
            return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) pages.get(PAGE_DOWNLOADED).getRecyclerView().getLayoutManager();
        final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        for (int j = firstVisibleItemPosition; j <= lastVisibleItemPosition; j++)
        {
            final int position = j;
            // The null check skips positions that have no attached view.
            View view = layoutManager.findViewByPosition(position);
            if (view != null)
            {
                final ThreeStateCheckBox download_checkBox = (ThreeStateCheckBox) view.findViewById(R.id.cb_download);
                final LinearLayout llDownloadContent = (LinearLayout) view.findViewById(R.id.ll_download_content);
                download_checkBox.setVisibility(View.VISIBLE);
                // Alpha is set to 0 before starting so the checkbox stays invisible during the 100
                // ms start delay of its scale and fade animators.
                download_checkBox.setAlpha(0f);
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(llDownloadContent, "translationX", 0, getResources().getDimensionPixelSize(R.dimen.download_manage_view_height));
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(download_checkBox, "scaleX", 0f, 1f);
                ObjectAnimator animator3 = ObjectAnimator.ofFloat(download_checkBox, "scaleY", 0f, 1f);
                ObjectAnimator animator4 = ObjectAnimator.ofFloat(download_checkBox, "alpha", 0f, 1f);
                animator2.setStartDelay(100);
                animator3.setStartDelay(100);
                animator4.setStartDelay(100);
                final AnimatorSet animatorSet = new AnimatorSet();// 组合动画
                animatorSet.playTogether(animator1, animator2, animator3, animator4); // 设置动画
                animatorSet.setDuration(200);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Only the first visible row's end callback unchecks select-all, so that
                        // reset happens once per show rather than once per row.
                        if (position == firstVisibleItemPosition)
                            pages.get(PAGE_DOWNLOADED).getManageView().setSelectAllChecked(false);
                        download_checkBox.setSelected(false);
                    }
                });
                animatorSet.start();

            }
        }
        //显示管理面板
        final DeleteView bottomManageView = pages.get(PAGE_DOWNLOADED).getDeleteView();
        bottomManageView.setVisibility(View.VISIBLE);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(bottomManageView, "translationY", getResources().getDimensionPixelSize(R.dimen.download_delete_view_height), 0).setDuration(200);
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                bottomManageView.setDeleteCount(0);
            }
        });
        animator1.start();
    }

    /**
     * Reverses animateShowManage: each visible row's checkbox shrinks and fades while its content
     * slides back to 0. After the first visible row finishes, the list adapter is notified once so
     * rows rebind with the edit flag already cleared by onManageButtonNormal. The delete bar
     * slides down by its own height and is set GONE only when that slide ends, so it stays visible
     * while moving.
     */
    private void animateHideManage() {
        if (pages.get(PAGE_DOWNLOADED) == null || pages.get(PAGE_DOWNLOADED).getRecyclerView() == null)
            return;

        LinearLayoutManager layoutManager = (LinearLayoutManager) pages.get(PAGE_DOWNLOADED).getRecyclerView().getLayoutManager();
        final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        for (int j = firstVisibleItemPosition; j <= lastVisibleItemPosition; j++)
        {
            final int position = j;
            View view = layoutManager.findViewByPosition(position);
            if (view != null)
            {
                final ThreeStateCheckBox download_checkBox = (ThreeStateCheckBox) view.findViewById(R.id.cb_download);
                final LinearLayout llDownloadContent = (LinearLayout) view.findViewById(R.id.ll_download_content);
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(download_checkBox, "scaleX", 1f, 0f);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(download_checkBox, "scaleY", 1f, 0f);
                ObjectAnimator animator3 = ObjectAnimator.ofFloat(download_checkBox, "alpha", 1f, 0f);
                ObjectAnimator animator4 = ObjectAnimator.ofFloat(llDownloadContent, "translationX", getResources().getDimensionPixelSize(R.dimen.download_manage_view_height), 0);

                AnimatorSet mAnimatorSet = new AnimatorSet();
                mAnimatorSet.playTogether(animator1,
                        animator2,
                        animator3,
                        animator4);
                mAnimatorSet.setDuration(200);
                mAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        // Tying the refresh to the first visible row makes it run once, after the
                        // slide-back animations; the rows all share the same 200 ms duration.
                        if (position == firstVisibleItemPosition)
                            pages.get(PAGE_DOWNLOADED).getRecyclerView().getAdapter().notifyDataSetChanged();
                    }
                });

                mAnimatorSet.start();
            }
        }

        //隐藏选择数量
        final DeleteView bottomManageView = pages.get(PAGE_DOWNLOADED).getDeleteView();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(bottomManageView, "translationY", 0, getResources().getDimensionPixelSize(R.dimen.download_delete_view_height));
        animator1.setDuration(200).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Hiding in the end callback rather than before start lets the slide-down be seen.
                bottomManageView.setVisibility(View.GONE);
            }
        });
        animator1.start();
    }

    //管理页面右上角编辑三种状态监听器
    public final ManageView.ManageListener manageListener = new ManageView.ManageListener()
    {
        @Override
        public void onSelectedButtonClick(boolean isSelectedAll)
        {
            currentPage = viewPager.getCurrentItem();
            if (currentPage != PAGE_DOWNLOADED)
            {
                return;
            }
            DownloadedAdapter adapter = (DownloadedAdapter) pages.get(currentPage).getRecyclerView().getAdapter();
            // Select-all or clear goes through the adapter, and the delete bar then shows the
            // adapter's own count; selecting all of 5 items shows 5, and clearing shows 0.
            if (isSelectedAll)
            {
                adapter.selectAll();
            } else
            {
                adapter.clearSelctedQueue();
            }
            pages.get(currentPage).getDeleteView().setDeleteCount(adapter.getSelectedCount());
        }

        @Override
        public void onManageButtonDone()
        {
            // The adapter's edit flag is set before the rows are animated, so the adapter is
            // already in edit mode when the checkboxes appear.
            currentPage = viewPager.getCurrentItem();
            if (currentPage == PAGE_DOWNLOADED)
            {
                ((DownloadedAdapter) pages.get(currentPage).getRecyclerView().getAdapter()).setEditMode(true);
                animateShowManage();
            }
        }

        @Override
        public void onManageButtonNormal()
        {
            // Selection is cleared and edit mode turned off before the hide animation, whose end
            // callback then rebinds the rows. The delete count is not reset here;
            // animateShowManage zeroes it the next time the bar is shown.
            currentPage = viewPager.getCurrentItem();
            if (currentPage == PAGE_DOWNLOADED)
            {
                ((DownloadedAdapter) pages.get(currentPage).getRecyclerView().getAdapter()).clearSelctedQueue();
                ((DownloadedAdapter) pages.get(currentPage).getRecyclerView().getAdapter()).setEditMode(false);
                animateHideManage();
            }
        }
    };


    /**
     * Called by the downloading adapter through the listener set in onViewCreated and
     * showDownloadingList.
     */
    @Override
    public void onDownloadClick(DownloadData data)
    {
        mPresenter.onDownloadClick(data);
    }

    /**
     * The row is removed from the downloading list first, so the list changes at once, and then
     * the presenter handles the deletion itself.
     */
    @Override
    public void onDownloadDelete(DownloadData data)
    {
        ((DownloadingAdapter<DownloadData>) pages.get(PAGE_DOWNLOADING).getRecyclerView().getAdapter()).removeItem(data);
        mPresenter.onDownloadDelete(data);
    }

    /**
     * Only sets the downloaded page's select-all checkbox; the adapter's edit flag is left as it
     * is.
     */
    public void setEditMode(boolean isEdit)
    {
        pages.get(PAGE_DOWNLOADED).getManageView().setSelectAllChecked(isEdit);
    }

    /**
     * Puts the downloaded page into its empty state: the list, manage bar and delete bar are
     * hidden, the delete count is zeroed and the empty view is shown. Its text is chosen from the
     * presenter's book type.
     */
    public void showDownloadedEmpty()
    {
        pages.get(PAGE_DOWNLOADED).getRecyclerView().setVisibility(View.GONE);
        pages.get(PAGE_DOWNLOADED).getManageView().setVisibility(View.GONE);
        pages.get(PAGE_DOWNLOADED).getDeleteView().setDeleteCount(0);
        pages.get(PAGE_DOWNLOADED).getDeleteView().setVisibility(View.GONE);
        pages.get(PAGE_DOWNLOADED).getEmptyView().setVisibility(View.VISIBLE);
        // 28 为漫画类型
        pages.get(PAGE_DOWNLOADED).getEmptyView().setEmptyText(getString(28 == mPresenter.getBookType() ? R.string.downloaded_cartoon_empty : R.string.downloaded_empty));
    }

    public void pauseDownloading(boolean pause)
    {
        // Failures are logged instead of thrown; for example, a call made before onViewCreated
        // built pages would hit a null list and end up in this catch.
        try
        {
            pages.get(PAGE_DOWNLOADING).getManageView().updatePauseOrStartButton(pause);
        } catch (Exception e)
        {
            LOG.E(TAG, "updatePauseOrStartButton " + e.getMessage());
        }
    }

    /**
     * Two cases are dropped: a status of 1 while the downloading tab is not current, and any
     * update while the downloading list is not visible, as after showDownloadingEmpty. Other
     * updates go to the adapter by book name.
     */
    public void updateDownloading(String bookName, int maxSize, int status, int downLoadSize)
    {
        if (currentPage != PAGE_DOWNLOADING && 1 == status)
        {
            return;
        }
        if (pages.get(PAGE_DOWNLOADING).getRecyclerView().getVisibility() != View.VISIBLE)
        {
            return;
        }
        ((DownloadingAdapter<DownloadData>) pages.get(PAGE_DOWNLOADING).getRecyclerView().getAdapter()).updateProgress(bookName, maxSize, status, downLoadSize);
    }

    public void updateSelectedCount(int count)
    {
        // Negative counts are ignored; 0 is accepted and clears the shown count.
        if (count >= 0)
        {
            pages.get(PAGE_DOWNLOADED).getDeleteView().setDeleteCount(count);
        }
    }

    /**
     * Mirrors showDownloadedEmpty for the downloading page, with the downloading empty texts.
     */
    public void showDownloadingEmpty()
    {
        pages.get(PAGE_DOWNLOADING).getRecyclerView().setVisibility(View.GONE);
        pages.get(PAGE_DOWNLOADING).getManageView().setVisibility(View.GONE);
        pages.get(PAGE_DOWNLOADING).getDeleteView().setDeleteCount(0);
        pages.get(PAGE_DOWNLOADING).getDeleteView().setVisibility(View.GONE);
        pages.get(PAGE_DOWNLOADING).getEmptyView().setVisibility(View.VISIBLE);
        // 28 为漫画类型
        pages.get(PAGE_DOWNLOADING).getEmptyView().setEmptyText(getString(28 == mPresenter.getBookType() ? R.string.downloading_cartoon_empty : R.string.downloading_empty));
    }

    public void showDownloadedList(List<? extends DownloadData> listData, String path)
    {
        // For a non-empty list, the page's list and manage bar are shown and the empty view
        // hidden. The adapter gets the data together with the select-all state, so new items can
        // start selected while select-all is checked. The manage bar is then updated with the item
        // count, the path and the book type.
        if (!listData.isEmpty())
        {
            pages.get(PAGE_DOWNLOADED).getRecyclerView().setVisibility(View.VISIBLE);
            pages.get(PAGE_DOWNLOADED).getManageView().setVisibility(View.VISIBLE);
            pages.get(PAGE_DOWNLOADED).getEmptyView().setVisibility(View.GONE);
            if (pages.get(PAGE_DOWNLOADED).getDeleteView().getVisibility() == View.VISIBLE &&
                    pages.get(PAGE_DOWNLOADED).getManageView().isSelectAll())
            {
                pages.get(PAGE_DOWNLOADED).getDeleteView().setDeleteCount(listData.size());
            }
            DownloadedAdapter<DownloadData> mDoneAdapter = (DownloadedAdapter<DownloadData>) pages.get(PAGE_DOWNLOADED).getRecyclerView().getAdapter();
            mDoneAdapter.setData(listData, pages.get(PAGE_DOWNLOADED).getManageView().isSelectAll());
            mDoneAdapter.notifyDataSetChanged();
            // The delete bar shows the adapter's selected count after setData; for example, 3 of
            // 10 items selected shows 3.
            pages.get(PAGE_DOWNLOADED).getDeleteView().setDeleteCount(mDoneAdapter.getSelectedCount());
            mDoneAdapter.notifySelectionChanged();

            pages.get(PAGE_DOWNLOADED).getManageView().updateInfo(listData.size(),
                    path,
                    mPresenter.getBookType());
        } else
        {
            // The empty case only switches visibility; the delete count is left as it was.
            pages.get(PAGE_DOWNLOADED).getRecyclerView().setVisibility(View.GONE);
            pages.get(PAGE_DOWNLOADED).getManageView().setVisibility(View.GONE);
            pages.get(PAGE_DOWNLOADED).getEmptyView().setVisibility(View.VISIBLE);
            pages.get(PAGE_DOWNLOADED).getDeleteView().setVisibility(View.GONE);
        }
    }

    public void showDownloadingList(List<? extends DownloadData> listData)
    {
        // The listener is set again on each refresh, so the adapter always reports back to this
        // fragment.
        if (!listData.isEmpty())
        {
            pages.get(PAGE_DOWNLOADING).getRecyclerView().setVisibility(View.VISIBLE);
            pages.get(PAGE_DOWNLOADING).getManageView().setVisibility(View.VISIBLE);

            pages.get(PAGE_DOWNLOADING).getEmptyView().setVisibility(View.GONE);
            @SuppressWarnings("unchecked")
            DownloadingAdapter<DownloadData> mDoingAdapter = ((DownloadingAdapter<DownloadData>) pages.get(PAGE_DOWNLOADING).getRecyclerView().getAdapter());
            mDoingAdapter.setListener(this);
            // The unchecked cast hands the same list object to the adapter without copying it.
            mDoingAdapter.setData((List<DownloadData>) listData);
        } else
        {
            pages.get(PAGE_DOWNLOADING).getRecyclerView().setVisibility(View.GONE);
            pages.get(PAGE_DOWNLOADING).getManageView().setVisibility(View.GONE);
            pages.get(PAGE_DOWNLOADING).getEmptyView().setVisibility(View.VISIBLE);
        }
    }

    public void showDeleteProgress(boolean isShow)
    {
        if (isShow)
        {
            // Shows or hides the base fragment's progress dialog with the delete-in-progress
            // message.
            showProgressDialog(getString(R.string.message_delete_process));
        } else
        {
            hideProgressDialog();
        }
    }

    /**
     * Gives callers the downloading page; it needs pages, which onViewCreated builds.
     */
    public DownloadPage getDownloadingPage()
    {
        return pages.get(PAGE_DOWNLOADING);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // These lifecycle overrides wrap each super call between tracing begin and end hooks, so
        // the super call must stay between them.
        NBSTraceEngine.startTracingInFragment(DownloadFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(DownloadFragment.class.getName());
    }

    @Override
    public void onPause()
    {
        // The pause hook also records whether the fragment is currently visible.
        NBSFragmentSession.getInstance().fragmentSessionPause(DownloadFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume()
    {
        NBSFragmentSession.fragmentSessionResumeBegin(DownloadFragment.class.getName(),
                "com.torbedor.iReader.batch.ui.DownloadFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(DownloadFragment.class.getName(),
                "com.torbedor.iReader.batch.ui.DownloadFragment");
    }

    @Override
    public void onStart()
    {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(DownloadFragment.class.getName(),
                "com.torbedor.iReader.batch.ui.DownloadFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(DownloadFragment.class.getName(),
                "com.torbedor.iReader.batch.ui.DownloadFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // The visibility hint is reported to the tracing session before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, DownloadFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
