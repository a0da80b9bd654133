/*
 * Shows a side-panel chapter-list window: build inflates the layout, sizes the panel from the
 * screen, and wires a ViewPager of caller-supplied pages to a tab strip and a bottom action bar.
 * Callers must set colours, tabs, book name and pages before build, and call
 * setOnBottomClickListener after it, because build reads those fields and that method uses the
 * bottom bar build creates. Selecting a page sets mBottomState to the page index, which picks what
 * the bottom bar shows. Download-progress listeners, registered by book type, post updates to the
 * UI thread through DownloadProgressRunnable, which rewrites the bar text and forwards the count.
 */
package com.torbedor.iReader.ui.window;

import ad.TaskExecutor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.IreaderViewPager;
import com.torbedor.iReader.View.box.ZYTabView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.BookData;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.tools.ScreenUtil;
import com.torbedor.iReader.tools.StringUtil;

import java.util.List;

import unnamed.ActivityResultHandler;
import unnamed.BottomClickListener;
import unnamed.ChapDownloadEvent;
import unnamed.ChapDownloadListener;
import unnamed.ChapDownloadManager;
import unnamed.ChapIndexStore;

public class WindowUIChapList extends AbsGestureWindow {

    /**
     * Panel width as a fraction of screen width; build picks the landscape ratio when width
     * exceeds height, e.g. 1080 wide portrait gives (int)(1080*0.8875)=958 px.
     */
    public static final float PORTRAIT_WIDTH_RATIO = 0.8875f;
    public static final float LANDSCAPE_WIDTH_RATIO = 0.618f;

    public ViewGroup mChapListGroup;
    public TextView mTitleView;
    public ZYTabView mTabView;
    public IreaderViewPager mViewPager;
    public LinearLayout mBottomLayout;
    /**
     * Equals the selected page index once a page is selected: 0 hides the bar, 1 prepares the
     * export-notes entry, 2 shows download progress when the book has a download order.
     */
    public int mBottomState = 0;

    public int[] mTabIndexes;
    public BookData mBook;
    public int mWidth;
    public int mHeight;
    public int mBGColor;
    public int mFontColor;
    public String mBGPath;

    public List<View> mPagers;
    public PagerAdapter mPagerAdapter;
    public String mBookName;


    public static int gNotesLastIndex;
    public static int gNotesLastOffset;
    public static int gMarkLastOffset;
    public static int gMarkLastIndex;

    /**
     * 记录标签页的索引
     */
    public static int CHAPTER_INDEX = 2;
    /**
     * Static, so the last selected tab survives across window instances and build reopens the
     * pager on it; it starts at CHAPTER_INDEX.
     */
    public static int gTabIndex = CHAPTER_INDEX;

    public BottomClickListener mBottomListener;

    /**
     * Receives the raw count value from each progress update while the bar is in state 2.
     */
    public InvalidateChapCacheProgress mProgressListener;

    public interface InvalidateChapCacheProgress {
        void onProgress(int progress);
    }


    public WindowUIChapList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowUIChapList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A w or h of zero or less makes build fall back to the display metrics for that dimension.
     */
    public WindowUIChapList(Context context, BookData book, int w, int h) {
        super(context);
        mBook = book;
        mWidth = w;
        mHeight = h;
    }

    /**
     * These static accessors let the nested static listener classes reach the window's fields and
     * private methods.
     */
    public static IreaderViewPager getViewPager(WindowUIChapList window) {
        return window.mViewPager;
    }

    public static int setBottomState(WindowUIChapList window, int state) {
        window.mBottomState = state;
        return state;
    }

    public static BottomClickListener getBottomListener(WindowUIChapList window) {
        return window.mBottomListener;
    }

    public static ZYTabView getTabView(WindowUIChapList window) {
        return window.mTabView;
    }

    public static void refreshBottomLayout(WindowUIChapList window) {
        window.updateBottomLayout();
    }

    public static BookData getBook(WindowUIChapList window) {
        return window.mBook;
    }

    public static int getBottomState(WindowUIChapList window) {
        return window.mBottomState;
    }

    public static InvalidateChapCacheProgress getProgressListener(WindowUIChapList window) {
        return window.mProgressListener;
    }

    public static List getPagers(WindowUIChapList window) {
        return window.mPagers;
    }

    public static String formatProgress(WindowUIChapList window, int index, int total, int count) {
        return window.formatPercent(index, total, count);
    }

    /**
     * Reports every point as inside the window, whatever its coordinates.
     */
    @Override
    public boolean contains(float x, float y) {
        return true;
    }

    @Override
    public void build(int anim) {
        super.build(anim);
        disableFocus();
        enableAnimation();

        // Reads mBookName, mFontColor, mTabIndexes, mPagers, mBGPath and mBGColor, so those
        // setters must have run first.
        LayoutInflater inflater = mInflater;
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.pop_read_chap_list2, null);
        int[] padding = ScreenUtil.getPadding();
        // Only the left padding from ScreenUtil is applied; top, right and bottom stay zero.
        root.setPadding(padding[0], 0, 0, 0);

        mChapListGroup = (ViewGroup) root.findViewById(R.id.chap_list_group);
        mTitleView = (TextView) root.findViewById(R.id.chap_list_title);
        if (ScreenUtil.hasStatusBar()) {
            LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) mTitleView.getLayoutParams();
            // Pushes the title below the status bar by adding its height to the existing top
            // margin.
            titleLp.topMargin += ScreenUtil.statusBarHeight;
        }
        if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
            // The name is passed through core.convertStrFanJian when the read config's mLanguage
            // flag is set.
            mBookName = core.convertStrFanJian(mBookName, 1);
        }
        mTitleView.setText(mBookName);
        mTitleView.setTextColor(mFontColor);

        mViewPager = (IreaderViewPager) root.findViewById(R.id.chapViewPager);
        mBottomLayout = (LinearLayout) root.findViewById(R.id.exportNotes);

        mPagerAdapter = new CPPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        // The page-change listener is attached only later, so this initial selection does not
        // update mBottomState; the bar keeps its state until the user changes page.
        mViewPager.setCurrentItem(gTabIndex);

        mTabView = (ZYTabView) root.findViewById(R.id.aliquot_ex);
        mTabView.setTabTextSize(16);
        mTabView.setUnSelectedTabColor(mFontColor);
        mTabView.buildTab(mTabIndexes);
        // Keeps the font colour's RGB but scales its alpha to a tenth, e.g. 0xFF333333 becomes
        // alpha (int)(255*0.1)=25, giving 0x19333333, for the tab divider and the line under it.
        int color = ((int) ((mFontColor >>> 24) * .1f) << 24) + (mFontColor & 0x00FFFFFF);
        mTabView.setDivColor(color);
        root.findViewById(R.id.chap_list_div).setBackgroundColor(color);
        mTabView.setIndexSelected(gTabIndex);
        mTabView.setOnTabClickedListener(new HeadTabClickListener(this));

        applyBackground();

        mViewPager.setOnPageChangeListener(mPageChangeListener);
        // Example: a 1920x1080 landscape size selects 0.618, giving a panel (int)(1920*0.618)=1186
        // px wide and full parent height.
        int width = mWidth > 0 ? mWidth : getResources().getDisplayMetrics().widthPixels;
        int height = mHeight > 0 ? mHeight : getResources().getDisplayMetrics().heightPixels;
        float widthRatio = width > height ? LANDSCAPE_WIDTH_RATIO : PORTRAIT_WIDTH_RATIO;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (width * widthRatio),
                LinearLayout.LayoutParams.MATCH_PARENT);
        addRoot(root, lp);

        // Registers a progress listener before the first bottom-bar refresh so updates can reach
        // the bar.
        invalidateChapDownloadProgress();
        updateBottomLayout();
    }

    /**
     * 设置文字底色，文字颜色，文字背景
     *
     * @param textColor 阅读文字颜色
     */
    public void initShowInfor(int background, int textColor, String BGPath) {

        // Stored only; build and applyBackground read these values, so this must be called before
        // build.
        mBGColor = background;
        mFontColor = textColor;
        mBGPath = BGPath;
    }

    public void intTab(int[] tab) {
        // Tab labels passed unchanged to ZYTabView.buildTab during build.
        mTabIndexes = tab;
    }

    /**
     * Picks a progress source by book type: types 9 and 10 log a bulk_download event and listen on
     * TaskExecutor, type 24 listens on ActivityResultHandler keyed by the book ID as a string,
     * other types register nothing. Each call builds a new listener object.
     */
    public void invalidateChapDownloadProgress() {
        if (mBook != null) {
            BookItem item = mBook.getBookItem();
            switch (item.mType) {
                case 9:
                case 10:
                    BEvent.event("bulk_download");
                    TaskExecutor.getInstance().addProgressListener(new TaskDownloadProgressListener(this));
                    break;
                case 24: {
                    ActivityResultHandler.getInstance().addDownloadListener("" + item.mBookID,
                            new BookDownloadProgressListener(this));
                    break;
                }
                default:
            }
        }
    }

    public void notifyDataSetChanged() {
        // The adapter exists only after build; the bottom bar is refreshed either way, and
        // updateBottomLayout returns early if build has not run.
        if (mPagerAdapter != null) {
            mPagerAdapter.notifyDataSetChanged();
        }
        updateBottomLayout();
    }

    public void setBookName(String str) {
        mBookName = str;
    }

    public void setOnBottomClickListener(BottomClickListener listener, InvalidateChapCacheProgress l) {
        // mBottomLayout is assigned in build, so this must be called after build.
        mBottomListener = listener;
        mProgressListener = l;
        mBottomLayout.setOnClickListener(new BottomLayoutClickListener(this));
    }

    public void setPagers(List<View> pagers) {
        // The list is read live by the adapter, so changes must be followed by
        // notifyDataSetChanged.
        mPagers = pagers;
    }

    /**
     * 整本缓存
     */
    public void updateChapDownloadProgress(final boolean ended, final int index, final int total, final int count) {
        // Updates can arrive off the UI thread; with no current activity the update is dropped.
        if (APP.getCurrActivity() == null) {
            return;
        }
        APP.getCurrActivity().runOnUiThread(new DownloadProgressRunnable(this, ended, index, total, count));
    }

    private String formatPercent(int index, int total, int count) {
        // Both index and count are measured from total before StringUtil.percentOf computes the
        // value, then a percent sign is appended.
        return StringUtil.percentOf(index - total, count - total) + "%";
    }

    /**
     * 滑动到第几屏
     */
    public ViewPager.OnPageChangeListener mPageChangeListener = new ChapPageChangeListener(this);

    /**
     * 刷新底部布局
     */
    private void updateBottomLayout() {
        if (mBottomLayout == null) {
            return;
        }
        // Relies on the bar's layout order: child 0 is the divider, child 1 the label.
        TextView titleView = (TextView) mBottomLayout.getChildAt(1);
        View dive = mBottomLayout.getChildAt(0);
        // Same tenth-alpha font colour as the tab divider.
        int dr = (int) (0.1f * (mFontColor >>> 24)) << 24;
        dive.setBackgroundColor(dr + (mFontColor & 0x00FFFFFF));
        titleView.setTextColor(APP.getResources().getColor(R.color.color_common_text_accent));
        BookItem item = mBook == null ? null : mBook.getBookItem();
        switch (mBottomState) {
            case 0:
                mBottomLayout.setVisibility(View.INVISIBLE);
                break;
            case 1:
                // The tag is read by BottomLayoutClickListener; here the label and icon are set
                // up, but the bar itself is left GONE.
                mBottomLayout.setTag(2);
                mBottomLayout.setVisibility(View.GONE);
                titleView.setText(R.string.cloud_my_notebook_edit_daochu);
                Drawable d = getContext().getResources().getDrawable(R.drawable.export_note);
                int color = Util.getNightColor(getResources().getColor(R.color.theme_color_font));
                d.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                titleView.setTextColor(color);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                titleView.setCompoundDrawables(d, null, null, null);
                break;
            case 2: {
                mBottomLayout.setVisibility(View.INVISIBLE);
                // Tag 0 is sent to the bottom listener as action 1 on click.
                mBottomLayout.setTag(0);
                if (mBook != null) {
                    switch (item.mType) {
                        case 9:
                        case 10:
                        case 24:
                            // No download order means nothing to show, so the bar stays invisible
                            // and no listener is registered.
                            if (mBook.getDownloadOrder(true) == null) {
                                return;
                            }
                            mBottomLayout.setVisibility(View.VISIBLE);
                            titleView.setText(R.string.chap_download_ordered);
                            Drawable dIcon = getContext().getResources().getDrawable(R.drawable.chap_download_ordered);
                            int nightColor = Util.getNightColor(getResources().getColor(R.color.theme_color_font));
                            dIcon.setColorFilter(nightColor, PorterDuff.Mode.SRC_ATOP);
                            titleView.setTextColor(nightColor);
                            dIcon.setBounds(0, 0, dIcon.getMinimumWidth(), dIcon.getMinimumHeight());
                            titleView.setCompoundDrawables(dIcon, null, null, null);
                            // Each refresh in this state registers another progress listener.
                            invalidateChapDownloadProgress();
                    }
                }
                break;
            }
            default:
        }
    }

    /**
     * 设置当前窗口主题
     */
    private void applyBackground() {
        try {
            // With no background path the list uses the plain colour; if the image later fails to
            // load, no background is set at all.
            if (TextUtils.isEmpty(mBGPath)) {
                mChapListGroup.setBackgroundColor(mBGColor);
                return;
            }
            Bitmap bmp = VolleyLoader.getInstance().get(APP.getAppContext(), mBGPath);
            if (bmp != null) {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                Bitmap temp = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
                Canvas can = new Canvas(temp);
                BitmapDrawable drawable = new BitmapDrawable(bmp);
                // Images narrower than 400 px are tiled in both directions rather than stretched
                // over the screen-sized bounds.
                if (bmp.getWidth() < 400) {
                    drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                }
                final Rect bounds = new Rect(0, 0, dm.widthPixels, dm.heightPixels);
                drawable.setBounds(bounds);
                drawable.draw(can);
                mChapListGroup.setBackgroundDrawable(drawable);
            }
        } catch (Throwable e) {
            // Any failure while loading or drawing is only logged, leaving whatever background was
            // there.
            LOG.E("log", e.getMessage());
        }
    }

    /**
     * Serves the caller's views from mPagers by position; the adapter's page count follows that
     * list.
     */
    public class CPPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mPagers.get(position));
        }

        @Override
        public int getCount() {
            // Zero pages when setPagers has not been called.
            return mPagers == null ? 0 : mPagers.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = mPagers.get(position);
            if (v == null) {
                return null;
            }

            // A view can have only one parent, so a page still attached to an earlier container is
            // detached before being added here.
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            container.addView(v);
            return v;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are the views themselves, so identity comparison matches a page to its view.
            return arg0 == arg1;
        }

    }

    public static class HeadTabClickListener
      implements ZYTabView.OnHeadTabClickedListener
    {
      public final WindowUIChapList window;

      public HeadTabClickListener(WindowUIChapList paramWindowUIChapList)
      {
        this.window = paramWindowUIChapList;
      }

      @Override
      public void onTabClicked(int paramInt, View paramView)
      {
        // Tapping a tab only moves the pager; the tab highlight, bottom state and saved index
        // change in ChapPageChangeListener.
        WindowUIChapList.getViewPager(this.window).setCurrentItem(paramInt);
      }
    }

    @NBSInstrumented
    public static class BottomLayoutClickListener
      implements View.OnClickListener
    {
      public final WindowUIChapList window;

      public BottomLayoutClickListener(WindowUIChapList paramWindowUIChapList)
      {
        this.window = paramWindowUIChapList;
      }

      @Override
      public void onClick(View paramView)
      {
        NBSActionInstrumentation.onClickEventEnter(paramView, this);
        // Clicks are ignored until a bottom listener has been set.
        if (WindowUIChapList.getBottomListener(this.window) != null)
        {
          // Maps the bar's tag to an action: tag 0, set in state 2, becomes 1; any other tag, such
          // as 2 from state 1, is passed through. The tag must be an Integer.
          int i = ((Integer)paramView.getTag()).intValue();
          int j = i;
          switch (i)
          {
          case 0:
            j = 1;
            break;
          default:
          }
          WindowUIChapList.getBottomListener(this.window).onBottomClick(j);
        }
        NBSActionInstrumentation.onClickEventExit();
      }
    }

    @NBSInstrumented
    public static class ChapPageChangeListener
      implements ViewPager.OnPageChangeListener
    {
      public final WindowUIChapList window;

      public ChapPageChangeListener(WindowUIChapList paramWindowUIChapList)
      {
        this.window = paramWindowUIChapList;
      }

      @Override
      public void onPageScrollStateChanged(int paramInt)
      {
      }

      @Override
      public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
      {
        // Moves the tab indicator smoothly with the scroll position and offset.
        WindowUIChapList.getTabView(this.window).updateSelectDive(paramInt1, paramFloat);
      }

      @Override
      public void onPageSelected(int paramInt)
      {
        NBSActionInstrumentation.onPageSelectedEnter(paramInt, this);
        // Records the tab globally, sets the bottom state to this page index, refreshes the bar
        // and saves the index under the book ID.
        WindowUIChapList.gTabIndex = paramInt;
        WindowUIChapList.getTabView(this.window).setIndexSelected(paramInt);
        WindowUIChapList.setBottomState(this.window, paramInt);
        WindowUIChapList.refreshBottomLayout(this.window);
        ChapIndexStore.saveIndex(String.valueOf(WindowUIChapList.getBook(this.window).getBookItem().mBookID), paramInt);
        NBSActionInstrumentation.onPageSelectedExit();
      }
    }

    /**
     * Forwards TaskExecutor events, using the event's progress field as the count.
     */
    public static class TaskDownloadProgressListener
      implements ChapDownloadListener
    {
      public final WindowUIChapList window;

      public TaskDownloadProgressListener(WindowUIChapList paramWindowUIChapList)
      {
        this.window = paramWindowUIChapList;
      }

      @Override
      public void onEventProgress(ChapDownloadEvent paramChapDownloadEvent, boolean paramBoolean)
      {
        this.window.updateChapDownloadProgress(paramBoolean, paramChapDownloadEvent.index, paramChapDownloadEvent.total, paramChapDownloadEvent.progress);
      }
    }

    public static class BookDownloadProgressListener
      implements ChapDownloadManager.ProgressListener
    {
      public final WindowUIChapList window;

      public BookDownloadProgressListener(WindowUIChapList paramWindowUIChapList)
      {
        this.window = paramWindowUIChapList;
      }

      @Override
      public void onEventProgress(ChapDownloadManager.Progress paramProgress, boolean paramBoolean)
      {
        // Passes count minus one as the count, unlike the task listener, which passes progress
        // unchanged.
        this.window.updateChapDownloadProgress(paramBoolean, paramProgress.index, paramProgress.total, paramProgress.count - 1);
      }
    }

    /**
     * Carries one progress snapshot onto the UI thread; fields are final so the posted values
     * cannot change.
     */
    public static class DownloadProgressRunnable
      implements Runnable
    {
      public final WindowUIChapList window;
      public final boolean ended;
      public final int index;
      public final int total;
      public final int count;

      public DownloadProgressRunnable(WindowUIChapList paramWindowUIChapList, boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3)
      {
        this.window = paramWindowUIChapList;
        this.ended = paramBoolean;
        this.index = paramInt1;
        this.total = paramInt2;
        this.count = paramInt3;
      }

      @Override
      public void run()
      {
        // Updates apply only while the download state is showing; in other states the snapshot is
        // discarded.
        if (WindowUIChapList.getBottomState(this.window) == 2)
        {
          // On completion a success toast is shown and the bar is rebuilt, which re-checks the
          // download order.
          if (this.ended)
          {
            APP.showToast(R.string.chap_download_success);
            WindowUIChapList.refreshBottomLayout(this.window);
          }
          else
          {
            // The bar may have been left invisible by updateBottomLayout.
            this.window.mBottomLayout.setVisibility(View.VISIBLE);
            // The label is child 1 of the bar; the formatted percentage fills the progress
            // string's placeholder.
            TextView localTextView = (TextView)this.window.mBottomLayout.getChildAt(1);
            localTextView.setText(String.format(APP.getString(R.string.chap_download_progress), new Object[] { WindowUIChapList.formatProgress(this.window, this.index, this.total, this.count) }));
          }
          // The external listener gets the count unchanged, not the formatted percentage.
          if (WindowUIChapList.getProgressListener(this.window) != null)
            WindowUIChapList.getProgressListener(this.window).onProgress(this.count);
        }
      }
    }
}
