package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNIHtmlItem;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.GlobalObserver;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.idea.ActionManager;
import com.torbedor.iReader.idea.ActionObservable;
import com.torbedor.iReader.idea.IdeaDataManager;
import com.torbedor.iReader.idea.IdeaDialog;
import com.torbedor.iReader.module.idriver.ad.IAdView;
import com.torbedor.iReader.module.idriver.business.IReadWidget;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Book.BookData;
import com.torbedor.iReader.read.Book.FeeBook;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.HighLine.ViewHighLight;
import com.torbedor.iReader.task.TaskManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringHelper;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.BookPresenter;
import com.torbedor.iReader.ui.view.bookCityWindow.BookCityWindowListener;
import com.torbedor.iReader.ui.view.bookCityWindow.BookCityWindowManager;
import com.torbedor.iReader.ui.view.bookCityWindow.CommonWindow;
import com.torbedor.iReader.ui.view.bookCityWindow.WindowWebView;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.iReader.ui.window.WindowCustomBackgroundTheme;
import com.torbedor.iReader.ui.window.WindowReadFont;
import com.torbedor.iReader.ui.window.WindowUIChapList;
import com.torbedor.iReader.voice.entity.Relation;
import com.torbedor.iReader.voice.media.VoicePlayer;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;

import unnamed.ActivityResultHandler;
import unnamed.AutoBuyDataManager;
import unnamed.BookTypeHelper;
import unnamed.ChapterDownloader;
import unnamed.DrmTokenRequest;
import unnamed.IdeaController;
import unnamed.LogReporter;

@NBSInstrumented
public class BookBrowserFragment extends BaseFragment<BookPresenter> implements JNIEventCallback, JNITokenLoader, GlobalObserver.EpubFontSwitchObserver, BookViewEventListener {

	public static final String DICT_DIR = "dict";
	public static boolean needRefresh = false;

	public LayoutCore layoutCore;
	public View contentView;
	public BookView bookView;
	public Activity_BookBrowser_TXT mActivity;
	public boolean extraMode;
	public ReadOverlay readOverlay;
	public ReadPanel readPanel;
	public GalleryManager galleryManager;
	public WindowCustomBackgroundTheme backgroundThemeWindow;
	public boolean hasViewOffset;

	public ReadPopupPanel popupPanel;
	public Relation mRelation;

	public String bookPath;

	public String bookId;
	// 书籍数据
	public BookData book;
	public ConfigChangeListener bookmarkListener;
	public boolean isIdeaVisible;
	public IdeaDataManager ideaManager;
	public Time mTime = new Time();
	public IdeaController ideaController;
	public ReadMenu_Bar readMenuBar;
	public CommonWindow bookCityWindow;
	public TaskManager bookTaskB;
	public TaskManager bookTaskA;

	public int lastChapterIndex = -1;
	public int lastPositionIndex = -1;
	public int exitStatus;

	public float brightnessValue;
	public int edgeSizePx = Util.dipToPixel2(6);
	public boolean searchPending;
	public boolean allowSearchResume = true;
	public boolean mIsFirstLoad;

	public SystemBarTintManager tintManager;
	public String bookIdentity = "";
	public LayoutInflater layoutInflater;
	public WindowWebView webWindow;

	public int enterType;

	public IdeaDialog ideaDialog;

	public boolean feePageSwitch = true;

	public View.OnKeyListener keyListener;

	public BookMenu bookMenu;
	public BookOpener bookOpener;
	public boolean hasPendingState;
	public IReadWidget readWidget;

	public boolean fromNavi = false;

	public boolean hasNewChapters;
	public boolean audioInited;
	public boolean audioShown;
	public boolean isAudioShown;
	public boolean isAutoReadPending;
	public boolean isDrmResumed;

	public boolean pendingChapterJump = false;
	public int pendingChapterIndex = -1;

	public ViewHighLight viewHighLight;
	public HighLighter highLighter;

	public IAdView adViewTop;
	public IAdView adView;

	public IAdView footerAdView;

	public IAdView adViewBottom;

	public InsertPageAdContainerFrameLayout insertAdContainer;

	public AdFrameLayout mAdContainer; // 广告图容器

	public FrameLayout contentContainer;

	public Runnable pendingRunnable = new FragmentRunnable(this);

	public ActionObservable.ActionReceiver ideaReceiver = new IdeaActionReceiver(this);

	@Override
	public byte[] loadToken(int bookId, int chapterId) {
		StringBuilder builder = new StringBuilder();
		byte[] token = DrmTokenRequest.requestDrmToken(bookId, chapterId, builder);
		IreaderApplication.getInstance().post(new TokenResultRunnable(this, builder));
		return token;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(BookBrowserFragment.class.getName(), "com.torbedor.iReader.read.ui.BookBrowserFragment", container);
		mActivity = (Activity_BookBrowser_TXT) getActivity();
		extraMode = false;
		hasViewOffset = false;
		isIdeaVisible = false;
		exitStatus = 0;
		LogReporter.getInstance().reset();

		// Arguments are read only when no book is held yet. A retained fragment keeps its current
		// book and position.
		if (book == null) {
			Bundle bundle = getArguments();
			bookPath = bundle.getString(Activity_BookBrowser_TXT.KEY_BOOK_PATH);
			bookId = bundle.getString(Activity_BookBrowser_TXT.KEY_BOOK_ID, "");
			int chapIndex = bundle.getInt(Activity_BookBrowser_TXT.KEY_CHAP_INDEX, -1);
			boolean isNotResetPostion = bundle.getBoolean(Activity_BookBrowser_TXT.KEY_KEEP_POSITION, false);
			boolean isNotInShelf = bundle.getBoolean(Activity_BookBrowser_TXT.KEY_HIDE_SHELF, false);
			extraMode = bundle.getBoolean(Activity_BookBrowser_TXT.KEY_EXTRA_MODE, false);
			enterType = bundle.getInt(Activity_BookBrowser_TXT.KEY_ENTER_TYPE, 0);

			// mFlag is cleared before finishing so a later open does not act on a stale flag.
			if (bookPath == null || "".equals(bookPath)) {
				Activity_BookBrowser_TXT.mFlag = false;
				closeWindowAt(5);
				getActivity().finish();
				NBSFragmentSession.fragmentOnCreateViewEnd(BookBrowserFragment.class.getName(), "com.torbedor.iReader.read.ui.BookBrowserFragment");
				return null;
			}

			book = BookData.create(bookPath);

			if (book != null) {
				book.setExtraMode(extraMode);
				if (book.getBookItem() != null && TextUtils.isEmpty(bookId)) {
					bookId = String.valueOf(book.getBookItem().mBookID);
				}
			}

			// Jumps to the requested chapter at offset 0 only when an index was given, keeping the
			// position was not asked for, and mFlag is set. Clearing mFlag afterwards makes the
			// jump apply once.
			if (book != null && chapIndex >= 0 && !isNotResetPostion && Activity_BookBrowser_TXT.mFlag) {
				String newPostion = core.createPosition(chapIndex, 0, false);
				if (newPostion != null)
					book.setPosition(newPostion);
			}
			if (book != null) {
				if (isNotInShelf) {
					// getBookItem() is used here without a null check.
					book.getBookItem().mShelfHide = true;
				}
			}
			Activity_BookBrowser_TXT.mFlag = false;
		}

		mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		contentView = View.inflate(getActivity(), R.layout.browser_txt, null);
		contentContainer = (FrameLayout) contentView.findViewById(R.id.brower_txt_id);
		insertAdContainer = (InsertPageAdContainerFrameLayout) contentView.findViewById(R.id.book_container);
		mAdContainer = (AdFrameLayout) contentView.findViewById(R.id.ad_container);
		insertAdContainer.setFragment(this);
		mAdContainer.setFragment(this);

		ConfigMgr.getInstance().mBakDBBookOpening = false;
		com.torbedor.iReader.read.Core.Class.CoreStateManager.getInstance().setCurrentKey("");
		// A true result from checkSdcard aborts the open before any book work starts.
		if (checkSdcard()) {
			this.finish();
			NBSFragmentSession.fragmentOnCreateViewEnd(BookBrowserFragment.class.getName(), "com.torbedor.iReader.read.ui.BookBrowserFragment");
			return null;
		}

		if (book == null) {
			APP.showToast(R.string.tip_openbook_fail);
			closeWindowAt(4);
			this.finish();
			NBSFragmentSession.fragmentOnCreateViewEnd(BookBrowserFragment.class.getName(), "com.torbedor.iReader.read.ui.BookBrowserFragment");
			return null;
		}

		// getBookItem() is used without a null check from here on. Only a null book was rejected
		// above.
		FileDownloadManager.getInstance().removeRecommedDb(bookPath, book.getBookItem().mType, getDownloadBookId());

		// 判断读到第几章
		String bookPos = book.getPosition();
		// An empty position counts as chapter 0.
		int chapterCur = StringHelper.isEmpty(bookPos) ? 0 : core.getPositionChapIndex(bookPos);

		bookIdentity = BookTypeHelper.getIdentity(book.getBookItem().mType);
		mPresenter.onBookOpen(book.getBookItem(), chapterCur, bookIdentity);

		// True only when the new-chapter count is positive. Zero or negative counts mean no new
		// chapters.
		hasNewChapters = book.getBookItem().mNewChapCount > 0;

		layoutInflater = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mIsFirstLoad = false;
		bookOpener = new BookOpener();
		bookOpener.setBook(book);
		com.torbedor.iReader.online.OnlineBookManager.getInstance().onBookOpen(book.getBookItem().mID);

		// Applies only to Meizu devices on API 14 through 22. Other devices keep their navigation
		// bar.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if (!TextUtils.isEmpty(Build.BRAND)
					&& ("Meizu").equalsIgnoreCase(Build.BRAND)) {
				contentContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			}
		}
		// These static list positions are shared across opens. Resetting them stops a new book
		// from restoring the previous book's tab or scroll offset.
		WindowUIChapList.gTabIndex = WindowUIChapList.CHAPTER_INDEX;
		WindowUIChapList.gMarkLastIndex = 0;
		WindowUIChapList.gMarkLastOffset = 0;
		WindowUIChapList.gNotesLastIndex = 0;
		WindowUIChapList.gNotesLastOffset = 0;
		WindowReadFont.gLastItemIndex = 0;
		GlobalObserver.getInstance().registerEpubFontSwitchObserver(this);
		bookmarkListener = new ConfigChangeListener(this);
		ideaManager = new IdeaDataManager(book.getBookItem());
		// The book holds only a weak reference, so it never keeps the manager alive. onDestroy
		// clears it.
		book.setIdeaManagerRef(new WeakReference<IdeaDataManager>(ideaManager));
		IntentFilter filter = new IntentFilter("action_delete_idea");
		ActionManager.registerBroadcastReceiver(ideaReceiver, filter);

		// Two task queues are kept apart: one for reading, one for TTS.
		bookTaskB = TaskManager.getInstance().forType("read");
		bookTaskA = TaskManager.getInstance().forType("TTS");
		audioInited = false;
		audioShown = false;
		addAudioLayout();
		isAutoReadPending = false;

		initAds();

		NBSFragmentSession.fragmentOnCreateViewEnd(BookBrowserFragment.class.getName(), "com.torbedor.iReader.read.ui.BookBrowserFragment");
		return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		BookCityWindowManager.getInstance().setListener((BookCityWindowListener) null);
		ReadStatusTracker.getInstance().release();
		// 解除监听
		GlobalObserver.getInstance().unRegisterEpubFontSwitchObserver(this);

		// The highlighter is recycled before the engine closes.
		if (highLighter != null) {
			highLighter.recycle();
		}
		// 引擎关闭
		if (layoutCore != null) {
			layoutCore.close();
		}
		if (mControl != null) {
			mControl.clear();
		}
		releaseListCallback();
		mActivity.setBrightnessToSystem();
		if (ideaManager != null){
			ideaManager.onClose(lastChapterIndex);
		}
		ideaManager = null;
		bookmarkListener = null;
		if (book != null) {
			book.setIdeaManagerRef(null);
		}
		// Any exception is swallowed so the remaining teardown, including ad views, still runs.
		try {
			ActionManager.unregisterBroadcastReceiver(ideaReceiver);
		} catch (Exception e) {

		}

		AutoBuyDataManager.getInstance().release();

		if (adViewTop != null) {
			adViewTop.onDestroy();
		}
		if (adViewBottom != null) {
			adViewBottom.onDestroy();
		}
		if (adView != null) {
			adView.onDestroy();
		}
		if(footerAdView != null){
			footerAdView.onDestroy();
		}
	}

	@Override
	public void onEpubFontSwitchRefresh(boolean useSystemFont) {
		if (layoutCore != null) {
			if (book instanceof FeeBook && book.isLocalBook()) {
				layoutCore.setIsMainTextUseSystemFont(useSystemFont);
			} else {
				layoutCore.setIsMainTextUseSystemFont(useSystemFont);
			}
		}

		// The click event records "open" when the system font is in use and "close" otherwise.
		EventMapData map = new EventMapData();
		map.page_type = "font";
		map.cli_res_type = "font_change";
		SimpleArrayMap ext = new ArrayMap<>();
		ext.put("type", useSystemFont ? "open" : "close");
		map.ext = ext;
		Util.clickEvent(map);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The overlay gets the key first. The key listener only sees keys the overlay did not
		// consume.
		if (readOverlay != null) {
			if (readOverlay.onKeyUp(keyCode, event)) {
				return true;
			}
		}
		if (keyListener != null) {
			boolean result = keyListener.onKey(null, keyCode, event);
			if (result) {
				return result;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the voice player is in this state, key-down is not consumed and no panel sees it.
		if (VoicePlayer.getInstance().getState() == 3) {
			return false;
		}
		// Precedence is gallery, read panel, overlay, popup, web history, book city window, menu,
		// then the engine. The first one to consume the key wins.
		if (galleryManager != null) {
			if (galleryManager.onKeyDown(keyCode, event)) {
				return true;
			}
		}
		if (readPanel != null) {
			if (readPanel.onKeyDown(keyCode, event)) {
				return true;
			}
		}
		if (readOverlay != null) {
			if (readOverlay.onKeyDown(keyCode, event)) {
				return true;
			}
		}
		if (popupPanel != null) {
			if (popupPanel.isShowing() && popupPanel.onKeyDown(keyCode, event)) {
				return true;
			}
		}
		// Back navigation inside the web window is handled before any window is closed.
		if (webWindow != null && webWindow.canGoBack()) {
			webWindow.goBack();
			return true;
		}
		if (bookCityWindow != null && bookCityWindow.isShown()) {
			BookCityWindowManager.getInstance().hideWindow(KeyEvent.KEYCODE_BACK, bookCityWindow);
			return true;
		}
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (bookMenu != null && bookMenu.isShowing()) {
				bookMenu.dismiss();
				return true;
			}
		}
		// When the engine consumes the key, auto-scroll is scheduled to restart.
		if (keyListener != null) {
			boolean result = keyListener.onKey(null, keyCode, event);
			if (result) {
				scheduleAutoScrollStart();
				return result;
			}
		}

		// The search key opens search only when no other window is showing.
		if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH && !mControl.hasShowWindow()) {
			showSearchWindow();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A resultCode of -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED.
		switch (requestCode) {
			case 17:
			case 18:
				applyRenderConfig();
				initGestureListener();
				needRefresh = true;
				getHandler().post(new RenderRunnable(this));
				break;
			case 28672:
				if (resultCode == -1 && ideaDialog != null && ideaDialog.isShowing() && ideaDialog.pendingRefresh){
					ideaDialog.refresh();
					break;
				}
				break;
			case 36866:
				if (-1 == resultCode) {
					onSettingsChanged();
				}
				break;
			case 8451:
				// On cancel with a pending chapter jump, the reader finishes unless this is a fee
				// book with DRM resumed. The early return skips the system bar update and
				// turnToChapter.
				layoutCore.onStopAutoScroll();
				if (pendingChapterJump) {
					if (-1 == resultCode) {
						getHandler().sendEmptyMessage(413);
					} else {
						pendingChapterJump = false;
						pendingChapterIndex = -1;
						if (!isFeeBook() || !isDrmResumed) {
							finish();
						}
					}
					return;
				}
				break;
			case 4096:
				// On cancel, any pending search resumes once, window 900000004 closes, and the
				// reader finishes unless DRM has resumed.
				if (resultCode == 0) {
					layoutCore.onStopAutoScroll();
					if (searchPending && allowSearchResume) {
						getHandler().sendEmptyMessage(627);
						searchPending = false;
					}
					boolean isShowing = mControl.isShowing(900000004);
					if (isShowing) {
						mControl.dissmiss(900000004);
					}
					if (pendingChapterJump) {
						pendingChapterJump = false;
						pendingChapterIndex = -1;
						if (!isFeeBook() || !isDrmResumed) {
							finish();
						}
						return;
					}
					if (!isDrmResumed) {
						finish();
					}
				} else if (resultCode == -1) {
					// Whole-book download starts before the reload so the reload can see the
					// requested pack.
					if (data != null && data.getBooleanExtra("downloadWholeBook", false)) {
						downloadFeePack();
					}
					if (pendingChapterJump) {
						if (!isFeeBook()) {
							PluginRely.mRefreshBookDetail = true;
						}
					}
					// The pending jump state is passed here before it is cleared below.
					loadBookAsync(pendingChapterJump, pendingChapterIndex);
					if (data != null && data.getBooleanExtra("from_login", false)) {
						gotoChapter(0);
					}
					if (ideaController != null) {
						ActivityResultHandler.getInstance().handleResult(getBookIdString(), getPageInfo());

					}
				}
				// Pending jump state is cleared after both results, and search resume is allowed
				// again.
				pendingChapterJump = false;
				pendingChapterIndex = -1;
				allowSearchResume = true;

				break;
			case 9:
				applyRenderConfig();
				initGestureListener();
				//更改设置之后需要强制刷新
				needRefresh = true;
				// needRefresh forces the next render to redraw even when the page is unchanged.
				bookView.requestRender();
				if (backgroundThemeWindow != null) {
					backgroundThemeWindow.resetCurrentTheme();
					WindowReadFont windowReadFont = (WindowReadFont) mControl.getWindow(900000001);
					if (windowReadFont != null) {
						windowReadFont.changeThemeSelected(backgroundThemeWindow.getCustomSummary());
					}
				}
				break;
		}
		// Runs for every request code except the early returns above.
		applySystemBarMode();

		turnToChapter(-2);
	}

	@Override
	public boolean onBackPress() {
		finish();
		return true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Outside multi-window the loader resumes. In multi-window only one of overlay or panel is
		// dismissed, with the overlay checked first.
		if(!mActivity.isInMultiWindow()){
			resumeLoader();
		} else {
			if(readOverlay != null && readOverlay.isShowing()){
				readOverlay.dismiss();
			} else if (readPanel != null && readPanel.isShowing()){
				readPanel.dismiss();
			}
		}
		initGestureListener();
		// The delays stagger the refreshes until the new layout has settled.
		getHandler().sendEmptyMessageDelayed(910038, 100);
		getHandler().postDelayed(new ConfigRefreshRunnable(this), 500);
		if (readOverlay != null) {
			readOverlay.setShowMode(0);
		}
		if (viewHighLight != null) {
			clearHighlightAndRefresh();
		}
		if (readWidget != null) {
			readWidget.onConfigurationChanged(newConfig);
		}
		getHandler().post(new ConfigPostRunnable(this));
		if (APP.isInMultiWindowMode) {
			if (ideaController != null) {
				ideaController.onConfigurationChanged(newConfig);
			}
		}
		turnToChapter(-1);
		// The superclass is called last, after all reader-specific refreshes.
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public JNIHtmlItem onLoadFeeHtml(int chapIndex) {
		// 仅对需付费的章节返回付费页内容
		if (!feePageSwitch && book.getCurrentChapterIndex() != chapIndex) {
			return null;
		}
		if (!isFeeBook()) {
			return null;
		}
		if (book.isLocalBook()) {
			return null;
		}
		if (!((FeeBook) book).isFeeChapter(chapIndex)) {
			return null;
		}
		if (AutoBuyDataManager.isAutoBuy(book.getBookItem().mBookID)) {
			return null;
		}
		if (ConfigMgr.getInstance().getReadConfig().mBookEffectMode == 3) {
			return null;
		}
		// The last argument is true only when the requested chapter is the current one.
		return mPresenter.loadFeeHtml(String.valueOf(book.getBookItem().mBookID), chapIndex, chapIndex == book.getCurrentChapterIndex());
	}

	/**
	 * Holds the fragment weakly so idea updates never keep a destroyed fragment alive. Updates are
	 * ignored once it is collected.
	 */
	public static class ConfigChangeListener implements IdeaDataManager.IdeaChangeListener {

		public WeakReference<BookBrowserFragment> fragmentRef;

		public ConfigChangeListener(BookBrowserFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void onIdeasChanged(boolean isDrawLine, ArrayList<Integer> ideaChangedChapIndex) {
			if (fragmentRef == null || fragmentRef.get() == null) {
				return;
			}
			if (fragmentRef.get().layoutCore != null) {
				// The engine reapplies config and re-renders only when the changed chapters
				// include the fragment's idea chapter.
				if (ideaChangedChapIndex.contains(getIdeaChapterIndexes(fragmentRef.get()))) {
					fragmentRef.get().layoutCore.applyConfigChange();
					refreshRender(fragmentRef.get());
				}
			}
		}


	}

	/**
	 * Reflection finds WindowManager.LayoutParams.buttonBrightness and caches it after the first
	 * successful lookup.
	 */
	public static class BrightnessHelper {

		public static Field buttonBrightnessField;

		public static boolean isBrightnessSupported() {
			if (buttonBrightnessField != null) {
				return true;
			}
			try {
				Class layoutParamsClass = Class.forName("android.view.WindowManager$LayoutParams");
				buttonBrightnessField = layoutParamsClass.getField("buttonBrightness");
				return true;
			} catch (ClassNotFoundException classnotfoundexception) {
				LOG.e(classnotfoundexception);
			} catch (NoSuchFieldException nosuchfieldexception) {
				LOG.e(nosuchfieldexception);
			}
			return false;
		}

		/**
		 * This does nothing until isBrightnessSupported has found the field. Access errors are
		 * only logged.
		 */
		public static void setButtonBrightness(WindowManager.LayoutParams layoutparams, float f) {
			if (buttonBrightnessField == null)
				return;
			try {
				buttonBrightnessField.setFloat(layoutparams, f);
			} catch (IllegalArgumentException illegalargumentexception) {
				LOG.e(illegalargumentexception);
			} catch (IllegalAccessException illegalaccessexception) {
				LOG.e(illegalaccessexception);
			}
		}

	}

	public class ExitCancelListener implements APP.CancelCallback {
		@Override
		public void onCancel(Object object) {
			// Dismisses window 2 before finishing the activity.
			dismissWindowFromCode(BookBrowserFragment.this, 2);
			getActivity().finish();
		}
	}

	public class DownloadCancelListener implements APP.CancelCallback {

		@Override
		public void onCancel(Object object) {
			// The cancel object must be the book path String, or this cast throws.
			String bookPath = (String) object;
			ChapterDownloader.getInstance().cancel(bookPath);
			layoutCore.onStopAutoScroll();
			// false tells the engine that the chapter download did not finish.
			layoutCore.notifyDownLoadChapFinish(false);
		}
	}

	public class BookKeyListener implements View.OnKeyListener {

		@Override
		public boolean onKey(View view, int keyCode, KeyEvent event) {
			// While any window is shown, volume keys return false so they never reach the engine.
			if (windowControlOf(BookBrowserFragment.this).hasShowWindow()) {
				// 音量快进键拦截
				if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
					return false;
				}
			}
			// The Android key event is translated into the engine's own key and action codes.
			int keyCodeJNI = Util.getJNIKeyEventCode(event);
			int action = Util.getJNIKeyEventAction(event);

			return layoutCore.onKey(keyCodeJNI, action);
		}
	}
}
