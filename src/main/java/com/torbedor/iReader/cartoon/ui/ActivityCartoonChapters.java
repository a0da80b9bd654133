/*
 * Screen with two pager tabs: a cartoon's chapter list and its bookmarks. onCreate reads the
 * intent extras, builds the title bar, both pages and the pager, then shows the loading view and
 * starts a CartoonSerializer with loadListener. Chapter data comes back through handleMessage as a
 * CartoonBookInfo and goes to showChapters, which fills the adapter or shows a retry prompt. The
 * call order in onCreate matters: cartoonId and bookName must be parsed before the title bar and
 * the pages use them, and the pager adapter must exist before the pager is bound.
 */
package com.torbedor.iReader.cartoon.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonBookInfo;
import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.cartoon.CartoonDataListener;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.CartoonSerializer;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.BookMark;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.ThemeUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.iReader.ui.view.widget.dialog.helper.ListDialogHelper;
import com.torbedor.iReader.ui.view.widget.slidingBar.SlidingTabStrip;
import com.torbedor.iReader.ui.view.widget.titlebar.TextMenu;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.BookMarkManager;
import unnamed.MarkKeyFactory;

public class ActivityCartoonChapters extends CartoonBaseActivity {

	public ListView chapterList;
	public String cartoonId;
	public String bookName;
	public TitleBar titleBar;
	public TextMenu sortMenu;
	public ChapterListAdapter chapterAdapter;
	public int menuPadding;
	/**
	 * When nonzero, onChapterDownloadChanged ignores download updates.
	 */
	public int sortOrder;
	public View loadingView;
	public int readingChapterId;

	public ZYViewPager viewPager;
	public ChapterPagerAdapter pagerAdapter;
	public ArrayList<View> pages;
	public FrameLayout chapterPage;
	public FrameLayout downloadIcon;
	public FrameLayout markPage;

	public List<BookMark> bookMarks;
	public ListView markList;
	public MarkListAdapter markAdapter;
	public int mOrder = 0;

	public SlidingTabStrip tabStrip;

	public View headerView;

	/**
	 * Created with the activity and passed to the serializer in onCreate.
	 */
	public CartoonDataListener loadListener = new ChapterLoadListener(this);

	@Override
	public boolean handleMessage(Message msg) {
		boolean result = false;
		switch (msg.what) {
		// Codes 910008 and 910009 both carry a CartoonBookInfo in obj, which may be null;
		// showChapters handles null as a load error.
		case 910008:
		case 910009:
			CartoonBookInfo bookInfo = (CartoonBookInfo) msg.obj;
			showChapters(bookInfo);
			result = true;
			break;
		// Code 910010 is taken as handled with no action, so super does not see it.
		case 910010:
			result = true;
			break;
		}
		// The || short-circuits, so super.handleMessage runs only for codes not handled above.
		return result || super.handleMessage(msg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cartoon_chapter_layout);
		headerView = findViewById(R.id.ll_header);
		headerView.setBackgroundDrawable(ThemeUtil.getTitleBarBackground());
		tabStrip = (SlidingTabStrip) findViewById(R.id.sliding_cartoon_chapter_tab);
		viewPager = (ZYViewPager) findViewById(R.id.cart_down_view_pager);
		menuPadding = Util.dipToPixel2(getApplicationContext(), 15);
		// Must run before initTitleBar and initChapterPages, which read bookName and cartoonId.
		parseIntent(getIntent());
		initTitleBar();
		initChapterPages();
		initViewPager();
		// The loading view covers the chapter list until showChapters hides it.
		showLoading();
		// 联网加载字段
		CartoonSerializer serializer = new CartoonSerializer(
				new CartoonSerializer.ChapterLoadParams(true, false, cartoonId));
		serializer.setDataListener(loadListener);
		serializer.start();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// If the new intent has no extras, the old values stay. If it has extras but no
		// readingChapterId, getInt gives 0.
		parseIntent(intent);
		chapterAdapter.setReadingChapterId(readingChapterId);
		chapterAdapter.notifyDataSetChanged();
		showReadingChapter();
	}

	/**
	 * The row holding readingChapterId is placed a third of the way down the list; an unmatched
	 * chapter falls back to the first row.
	 */
	private void showReadingChapter() {
		// A linear scan for the chapter id. When no row matches, index stays 0.
		int index = 0;
		int count = chapterAdapter.getCount();
		for (int i = 0; i < count; i++) {
			if (((CartoonChapter) chapterAdapter.getItem(i)).chapterId == readingChapterId) {
				index = i;
				break;
			}
		}
		// Example: a list 900 px tall puts the reading row 300 px below the top. Before the list
		// is measured, the height is 0 and the row lands at the top.
		chapterList.setSelectionFromTop(index, chapterList.getMeasuredHeight() / 3);
	}

	@Override
	public void onResume() {
		super.onResume();
		chapterAdapter.notifyDataSetChanged();
	}

	@SuppressLint({"InflateParams", "RtlHardcoded"})
	@SuppressWarnings("deprecation")
	private void initChapterPages() {
		pagerAdapter = new ChapterPagerAdapter();
		pages = new ArrayList<View>();
		chapterPage = new FrameLayout(getApplicationContext());
		chapterList = new ListView(getApplicationContext());
		loadingView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.loading_anim_layout, null);

		chapterList.setCacheColorHint(0);
		chapterList.setSelector(new ColorDrawable(Color.TRANSPARENT));
		chapterList.setCacheColorHint(0);
		chapterList.setSelector(new ColorDrawable(Color.TRANSPARENT));
		chapterList.setVerticalScrollBarEnabled(false);
		chapterList.setDivider(new ColorDrawable(getResources().getColor(
				R.color.color_common_divider_line)));
		chapterList.setDividerHeight(1);
		chapterList.setVerticalScrollBarEnabled(false);
		chapterList.setHorizontalScrollBarEnabled(false);
		chapterList.setScrollingCacheEnabled(false);
		chapterList.setFadingEdgeLength(0);
		chapterList.setScrollbarFadingEnabled(false);
		chapterList.setOverScrollMode(AbsListView.OVER_SCROLL_NEVER);
		// Chapter list, download icon and loading view all share chapterPage, a FrameLayout.
		// Children added later draw on top, so the loading view covers the others.
		chapterList.setOnItemClickListener(new ChapterItemClickListener(this));
		chapterAdapter = new ChapterListAdapter(getApplicationContext(),
				readingChapterId);
		chapterList.setAdapter(chapterAdapter);

		downloadIcon = (FrameLayout) View.inflate(getApplicationContext(),
				R.layout.cartoon_chapter_download_icon, null);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		downloadIcon.setLayoutParams(layoutParams);
		downloadIcon.setOnClickListener(new DownloadIconClickListener(this));
		// Hidden until showChapters has a non-empty chapter list.
		downloadIcon.setVisibility(View.GONE);

		chapterPage.addView(chapterList);
		chapterPage.addView(downloadIcon);
		chapterPage.addView(loadingView);
		pages.add(chapterPage);

		// Integer.parseInt throws NumberFormatException if cartoonId is null or not numeric.
		BookItem bookItem = DBAdapter.getInstance().queryBookID(
				Integer.parseInt(cartoonId));
		bookMarks = bookItem != null ? DBAdapter.getInstance().queryBookMarksA(
				bookItem.mID) : null;
		markPage = new FrameLayout(getApplicationContext());
		// The mark page holds a list only when marks exist. Otherwise showEmptyMarks puts an
		// empty-state layout in its place.
		if (bookMarks != null && bookMarks.size() > 0) {
			markList = new ListView(getApplicationContext());
			markList.setCacheColorHint(0);
			markList.setSelector(new ColorDrawable(Color.TRANSPARENT));
			markList.setVerticalScrollBarEnabled(false);
			markList.setDivider(new ColorDrawable(getResources().getColor(
					R.color.color_common_divider_line)));
			markList.setDividerHeight(1);
			markList.setVerticalScrollBarEnabled(false);
			markList.setHorizontalScrollBarEnabled(false);
			markList.setScrollingCacheEnabled(false);
			markList.setFadingEdgeLength(0);
			markList.setScrollbarFadingEnabled(false);
			markList.setOverScrollMode(AbsListView.OVER_SCROLL_NEVER);
			markList.setOnItemClickListener(new MarkItemClickListener(this));
			markList.setOnItemLongClickListener(new MarkItemLongClickListener(
					this));
			markAdapter = new MarkListAdapter(getApplicationContext(),
					cartoonId);
			markList.setAdapter(markAdapter);
			markAdapter.setBookMarks(bookMarks);
			markPage.addView(markList);
		} else {
			showEmptyMarks();
		}

		// Page order is chapters at 0 and marks at 1, which getPageTitle relies on.
		pages.add(markPage);

		pagerAdapter.setPages(pages);
	}

	public void showLoading() {
		// Shows only the progress bar and hides the message container that showLoadError uses.
		loadingView.setVisibility(View.VISIBLE);
		loadingView.findViewById(R.id.layout_loading_container).setVisibility(
				View.GONE);
		loadingView.findViewById(R.id.material_progressbar).setVisibility(
				View.VISIBLE);
	}

	private void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}

	private void showLoadError() {
		loadingView.findViewById(R.id.layout_loading_container).setVisibility(
				View.VISIBLE);
		loadingView.findViewById(R.id.material_progressbar).setVisibility(
				View.GONE);
		ImageView flag = (ImageView) loadingView
				.findViewById(R.id.loading_anim_image);
		TextView txt = (TextView) loadingView
				.findViewById(R.id.loading_anim_txt);
		flag.setVisibility(View.VISIBLE);
		flag.setImageResource(R.drawable.cartoon_chapter_error_prompt);
		String errorStr = getResources().getString(
				R.string.cartoon_chapter_load_error);
		SpannableStringBuilder span = new SpannableStringBuilder(errorStr);
		// Colors the text after the first comma. Example: "abc,xyz" colors 4..7. With no comma,
		// indexOf gives -1, the start becomes 0 and the whole string is colored.
		span.setSpan(
				new ForegroundColorSpan(Color.parseColor("#e8554d")),
				errorStr.indexOf(',') + 1,
				errorStr.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txt.setText(span);
		txt.setVisibility(View.VISIBLE);
		// Tapping the error text runs the retry listener.
		txt.setOnClickListener(new LoadErrorRetryListener(this));
		loadingView.setVisibility(View.VISIBLE);
	}

	public void showEmptyMarks() {
		// A fresh inflate rather than loadingView, so the chapter page keeps its own loading view.
		// removeAllViews drops any mark list first.
		ViewGroup emptyLayout = (ViewGroup) LayoutInflater.from(
				getApplicationContext()).inflate(
				R.layout.loading_anim_layout, null);
		emptyLayout.findViewById(R.id.material_progressbar).setVisibility(
				View.GONE);
		emptyLayout.findViewById(R.id.layout_loading_container)
				.setVisibility(View.VISIBLE);
		ImageView flag = (ImageView) emptyLayout
				.findViewById(R.id.loading_anim_image);
		TextView txt = (TextView) emptyLayout
				.findViewById(R.id.loading_anim_txt);
		flag.setImageResource(R.drawable.bookmarks_empty_icon);
		txt.setText(R.string.tip_book_no_mark);
		markPage.removeAllViews();
		markPage.addView(emptyLayout);
	}

	private void initViewPager() {
		// The adapter is set before the tab strip is bound so the strip can read page titles.
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		tabStrip.setDelegateTabClickListener(new TabClickListener(this));
		tabStrip.setDelegatePageListener(new TabPageChangeListener(this));
	}

	private void initTitleBar() {
		titleBar = (TitleBar) findViewById(R.id.public_title);
		titleBar.setNavigationIconDefault();
		titleBar.setNavigationOnClickListener(new NavigationClickListener(this));
		titleBar.setImmersive(isTransparentStatusBarAble());
		titleBar.setTitle(StringUtil.formatTitle(bookName));

		// The button label follows the stored sort state for this cartoon.
		String sortBtnText = CartoonHelper.isChapterSort(cartoonId) ? APP
				.getString(R.string.cartoon_chapter_sort) : APP
				.getString(R.string.cartoon_chapter_sort_r);
		sortMenu = new TextMenu.Builder().setLeftMargin(0).setTopMargin(0)
				.setPaddingLeft(menuPadding).setPaddingRight(menuPadding)
				.setText(sortBtnText)
				.setOnMenuItemListener(new SortMenuClickListener(this))
				.build();

		titleBar.addMenu(sortMenu);
		titleBar.onThemeChanged(true);
	}

	private long registerBookMarks(String bookId) {
		if (StringUtil.isEmpty(bookId)) return 0;

		BookItem bookItem = DBAdapter.getInstance().queryBookID(
				Integer.parseInt(bookId));
		if (bookItem == null) return 0;

		ArrayList<String> marks = new ArrayList<String>();
		ArrayList<BookMark> bookMarks = DBAdapter.getInstance().queryBookMarksA(
				bookItem.mID);
		int size = bookMarks == null ? 0 : bookMarks.size();
		for (int i = 0; i < size; i++) {
			marks.add(MarkKeyFactory.createKey(bookId,
					bookMarks.get(i).mPositon));
		}
		BookMarkManager.getInstance().setMarks(bookId, 1, marks);
		return bookItem.mID;
	}

	private void parseIntent(Intent intent) {
		Bundle extras = intent == null ? null : intent.getExtras();
		if (extras != null) {
			cartoonId = extras.getString("cartoonId");
			bookName = extras.getString("bookName");
			readingChapterId = extras
					.getInt("readingChapterId");
		}
	}

	public void onChapterDownloadChanged(ChapterDownloadWatcher.CartoonItem cartoonItem) {
		// Works only on rows on screen, found through getChildCount and getChildAt. It updates the
		// matching row in place instead of rebinding the whole list. Each row must carry its
		// CartoonChapter under R.id.tag_key.
		if (cartoonItem == null || sortOrder != 0) return;
		int size = chapterList.getChildCount();
		for (int i = 0; i < size; i++) {
			View child = chapterList.getChildAt(i);
			CartoonChapter c = (CartoonChapter) child
					.getTag(R.id.tag_key);
			// Both chapterId and bookId must match, since chapter ids alone may repeat across
			// cartoons.
			if (cartoonItem.chapterId == c.chapterId && c.bookId.equals(cartoonItem.cartoonId)) {
				chapterAdapter.updateItemView(child, c, cartoonItem.status);
				break;
			}
		}
	}

	public void showChapters(CartoonBookInfo bookInfo) {
		// The loading view is hidden before the error check; showLoadError makes it visible again
		// when there is no data.
		hideLoading();
		if (bookInfo != null && bookInfo.bookName != null)
			titleBar.setTitle(StringUtil.formatTitle(bookInfo.bookName));
		List<CartoonChapter> chapters = bookInfo == null ? null : bookInfo
				.getChapters();
		if (chapters == null || chapters.size() <= 0) {
			showLoadError();
			return;
		}
		// Collections.reverse changes the list that getChapters returned in place, before the
		// adapter gets it.
		if (CartoonHelper.isChapterSort(cartoonId)) {
			Collections.reverse(chapters);
		}
		chapterAdapter.setChapters(chapters);
		// Scrolls only after setChapters, since the scan needs the adapter's items.
		showReadingChapter();
		downloadIcon.setVisibility(View.VISIBLE);
	}

	public void showMarkMenu(BookMark mark) {
		if (mark == null) return;
		// LinkedHashMap keeps insertion order, so delete is listed above clear.
		Map<Integer, String> dialogs = new LinkedHashMap<Integer, String>();
		dialogs.put(1, APP.getResources()
				.getString(R.string.mark_delete));
		dialogs.put(2, APP.getResources()
				.getString(R.string.mark_clear));
		mListDialogHelper = new ListDialogHelper(this, dialogs);

		Dialog dialog = mListDialogHelper.buildDialog(this,
				new MarkDeleteDialogListener(this, mark));
		dialog.show();
	}

	public void showClearDialog(String bookId) {
		APP.showDialog_custom(APP.getString(R.string.mark_clear),
				bookId, R.array.alert_btn_d, new ClearConfirmListener(this),
				true, null);
	}

	public void animateMenu(int order) {
		// Order 0 slides the sort menu in from one own-width to the right and makes it visible and
		// clickable. Any other value slides it out to the right.
		if (order == 0) {
			sortMenu.getMenuView().setVisibility(View.VISIBLE);
			sortMenu.getMenuView().setClickable(true);
			TranslateAnimation animation = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
			animation.setDuration(300);
			// fillAfter keeps the view at the animation's end position once the 300 ms run ends.
			animation.setFillAfter(true);
			sortMenu.getMenuView().startAnimation(animation);
		} else {
			TranslateAnimation animation = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
			animation.setDuration(300);
			animation.setFillAfter(true);
			animation.setAnimationListener(new MenuAnimationListener(this));
			sortMenu.getMenuView().startAnimation(animation);
			// Clicks are turned off as soon as the slide-out starts; MenuAnimationListener gets
			// the animation's callbacks.
			sortMenu.getMenuView().setClickable(false);
			BEvent.event("bookmark_view");
		}
	}

	private void addBookMark(String bookId, BookMark bookMark) {
		if (StringUtil.isEmpty(bookId)) return;
		String key = MarkKeyFactory.createKey(bookId,
				bookMark.mPositon);
		ArrayList<String> marks = new ArrayList<String>();
		marks.add(key);
		BookMarkManager.getInstance().updateMarks(1, bookId, marks);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	public class ChapterPagerAdapter extends PagerAdapter {

		/**
		 * Set from the activity's pages list. getCount treats null as zero pages.
		 */
		public List<View> pages;

		public void setPages(List<View> pages) {
			this.pages = pages;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return pages == null ? 0 : pages.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Identity check, because instantiateItem returns the page view itself as the key.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// 必须小于size
			if (position < pages.size()) {
				container.removeView(pages.get(position));
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page views are built once and reused. destroyItem removes the view from the
			// container, and this method adds the same instance back.
			View view = pages.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			CharSequence result = "";
			// Any position other than 0 or 1 gets an empty title.
			switch (position) {
			case 0:
				result = getResources().getString(R.string.read_chap);
				break;
			case 1:
				result = getResources().getString(R.string.read_mark);
				break;
			}
			return result;
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
