/*
 * Runs the bookshelf screen: a fragment that builds its whole view tree in code and shows shelf
 * books and folders in a grid under a pull-down sign and digest header. It drives the edit, drag,
 * folder, move-to-folder, sort and book-opening flows. Shelf contents come from ShelfCacheManager
 * and DBAdapter. The current mode and the selection are mirrored into the BookShelfStateManager
 * singleton through setShelfMode and selectBook/unselectBook, so the two must stay in step.
 * Background work reaches the fragment through handler messages routed by handleMessage, and
 * separate listener, runnable and animation classes get the fragment and use the static access*
 * methods to reach its private state. Opening a book stores recovery state and starts the reader
 * for a result, and onActivityResult then plays the closing animation or resets it.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.DB.BookRecordManager;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.ClickEventReporter;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.Platform.msg.channel.ChannelDataManager;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.AppState;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.bookshelf.search.SearchIndexManager;
import com.torbedor.iReader.bookshelf.ui.bookDetail.BookDetailPanel;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.CartoonRecordManager;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.plugin.dync.PluginDyncUtil;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.sign.DigestData;
import com.torbedor.iReader.sign.DigestLayout;
import com.torbedor.iReader.sign.ReadTimeHelper;
import com.torbedor.iReader.sign.ReadTimeLayout;
import com.torbedor.iReader.sign.SignListener;
import com.torbedor.iReader.sign.SignManager;
import com.torbedor.iReader.task.ReadTaskReporter;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.ScreenUtil;
import com.torbedor.iReader.tools.SdCardUtils;
import com.torbedor.iReader.tools.SignCheckUtil;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.ThemeDrawables;
import com.torbedor.iReader.tools.ThemeUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.activity.ClubPlayerActivity;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.OpenBookView;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.BookShelfPresenter;
import com.torbedor.iReader.ui.view.bookCityWindow.BookCityConfig;
import com.torbedor.iReader.ui.view.bookCityWindow.BookCityListener;
import com.torbedor.iReader.ui.view.bookCityWindow.BookCityWindow;
import com.torbedor.iReader.ui.view.widget.BSCircleTagTextView;
import com.torbedor.iReader.ui.view.widget.PlayTrendsView;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;
import com.torbedor.iReader.ui.view.widget.dialog.helper.ProgressDialogHelper;
import com.torbedor.iReader.ui.view.widget.titlebar.TextMenu;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;
import com.torbedor.iReader.ui.window.BookShelfMenuHelper;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.iReader.uploadicon.IconUploadManager;
import com.torbedor.iReader.voice.entity.ChapterBean;
import com.torbedor.iReader.voice.media.PlayStateListener;
import com.torbedor.iReader.voice.media.PlayerManager;
import com.torbedor.iReader.voice.media.VoicePlayer;
import com.torbedor.iReader.widget.ImageBlur;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ActivityResultHandler;
import unnamed.AnimUtil;
import unnamed.BookCoverInfo;
import unnamed.BookDownloadManager;
import unnamed.BookHolder;
import unnamed.BookState;
import unnamed.BookUpdateRecorder;
import unnamed.BottomMenuListener;
import unnamed.FolderDragListener;
import unnamed.FolderGridListener;
import unnamed.FolderLayoutListener;
import unnamed.GuideManager;
import unnamed.LifecycleTask;
import unnamed.LongPressListener;
import unnamed.PlayTrendsRegistry;
import unnamed.ShelfActivityCallback;
import unnamed.ShelfBatchTask;
import unnamed.ShelfCacheManager;
import unnamed.ShelfHost;
import unnamed.ShelfSyncManager;
import unnamed.ShelfUpdateRecorder;
import unnamed.TaskRunner;
import unnamed.VoiceDownloadManager;

@NBSInstrumented
public class BookShelfFragment extends BaseFragment<BookShelfPresenter> implements SignListener {
    /**
     * Shared monitor object: startDeleteTask hands it to the progress helper together with the
     * delete dialog listener, and getLock exposes it to other classes.
     */
    public static final Object LOCK = new Object();
    /**
     * Pixel sizes converted from dp once, when the class loads, using the application context.
     * SHORT_GAP is also the step size used each tick by scrollHeaderBack.
     */
    public static final int SHORT_GAP = Util.dipToPixel2(APP.getAppContext(), 8);
    public static final int ICON_PADDING = Util.dipToPixel2(APP.getAppContext(), 8);
    public static final int SEARCH_MARGIN = Util.dipToPixel2(APP.getAppContext(), 52);
    public static final int TINY_GAP = Util.dipToPixel2(APP.getAppContext(), 5);
    /**
     * Static, so registered plugin listeners outlive any single fragment instance.
     * addLongClickListener ignores null, and the HashSet drops duplicate registrations.
     */
    public static HashSet<PluginRely.IPluginShelfLongClickListener> longClickListeners = new HashSet<>();
    public RelativeLayout folderOnlyList;
    public RelativeLayout folderOnlyTopBar;
    public RelativeLayout topBar;
    public BookShelfFrameLayout folderLayout;
    public BookShelfFrameLayout folderOnlyLayout;
    public TextView folderOnlySelectedText;
    public DigestLayout signLayout;
    public ViewShelfHeadParent shelfHead;
    public ViewGridBookShelf gridView;
    public ImageView blurImage;
    public FolderViewPager folderPager;
    public OpenBookView openBookView;
    public ProgressDialogHelper progressHelper;
    public TitleBar titleBar;
    public EditText folderNameEdit;
    public ImageView searchIcon;
    public ImageView addIcon;
    public ImageView backIcon;
    public PlayTrendsView playTrendsView;
    public TextView folderNameText;
    public TextView selectAllText;
    public TextView selectedNumText;
    public TextView selectedTitleText;
    public View folderNameIcon;
    public View viewBg;
    public View folderOnlyBg;
    public NBSTraceUnit _nbs_trace;
    public WindowControl windowControl;
    public int gridTopOffset;
    /**
     * openFailCode and openFailMessage are filled from the reader's result intent in
     * onActivityResult, and set to 0 and null when no intent comes back.
     */
    public int openFailCode;
    public String openFailMessage;
    public PlayStateListener audioListener;
    public ShelfHost shelfHost;
    public ShelfActivityCallback activityCallback;
    public ReadTimeLayout readTimeLayout;
    public Bitmap blurBitmap;
    /**
     * Optional lifecycle task. onPause pauses it and onResume resumes it. When it is set,
     * changeMode to Edit_Normal also tells the shelf adapter to redraw.
     */
    public LifecycleTask taskHandle;
    public View titleShadow;
    public BookImageView openingBookView;
    public BookShelfMenuHelper menuHelper;
    public BookCityWindow bookCityWindow;
    public View refreshView;
    public View refreshLoadContainer;
    public TextView refreshResultText;
    public View decorationView;
    public BookShelfAdapter shelfAdapter;
    public ArrayList<String> classNames;
    /**
     * Cover info for the book being opened, delivered by message 1111115. openBook clears it, and
     * onActivityResult reads its animate flag to choose how the open-book overlay is closed.
     */
    public BookCoverInfo openState;
    public ShelfBatchTask importTask;
    public SignManager signManager;
    /**
     * Name of the folder shown in the folder pager. It is also the class key used in DBAdapter
     * queries and in ShelfCacheManager.getFolderBooks. commitFolderName replaces it when the
     * folder is renamed.
     */
    public String currentFolder;
    /**
     * Screen point that the open-book animation starts from. It is filled from the tapped cover,
     * from the first grid cell, or from an off-screen position in onOpenBookPrepared.
     */
    public Point firstPoint;
    public boolean openAnimatingFlag;
    public boolean folderAnimating;
    /**
     * Reset to false each time the move-to-folder panel starts showing. Other classes set it back
     * through accessSetMoveFolderReady.
     */
    public boolean moveFolderReady;
    /**
     * titleBarHeight grows by the status bar height in onCreateView when the status bar is
     * transparent. topBarHeight grows the same way the first time showEditTitleBar builds the edit
     * bar.
     */
    public int titleBarHeight;
    public int topBarHeight;
    public ZYDialog menuDialog;
    public ZYDialog sortDialog;
    public FolderPagerAdapter folderAdapter;
    public FrameLayout rootLayout;
    public FrameLayout backgroundLayout;
    public BottomRelativeLayout bottomBar;
    public LinearLayout folderContainer;
    public LinearLayout topBarContainer;
    public LinearLayout folderNameBar;
    public LinearLayout searchBar;
    /**
     * Animation lengths in milliseconds. The folder and move-to-folder panels use the 250 ms
     * value, and the edit top and bottom bars use the 150 ms value.
     */
    public long longAnimDuration = 250L;
    public long shortAnimDuration = 150L;
    /**
     * Current shelf mode. Change it only through setShelfMode, which also pushes the new value to
     * BookShelfStateManager. Other code, such as bindCurrentFolder and onEditItemClick, reads the
     * mode from that manager and not from this field.
     */
    public ShelfMode shelfMode = ShelfMode.Normal;
    /**
     * Book chosen by the last prepareOpenBook or showBookDetail call. openBook reads it and
     * returns at once when it is null.
     */
    public BookHolder openingBook = null;
    /**
     * While true, back presses, the add icon and select-all are ignored. scrollHeaderBack clears
     * it once the header has scrolled fully back.
     */
    public boolean refreshing = false;
    /**
     * Mirrors the select-all title state, and setSelectAll is its only writer here.
     * selectAllInShelf reads it to decide whether the pass selects or unselects, then flips it.
     */
    public boolean allSelected = false;
    /**
     * While true, startOpenAnimation will not start a second animation, and onBackPress consumes
     * the key when no panel or bar is there to take it. onResume clears it.
     */
    public boolean openAnimating = false;
    /**
     * While true, hideEditTitleBar and hideBottomBar return without doing anything. onResume
     * clears it, and listener classes set it through accessSetTransitioning.
     */
    public boolean transitioning = false;
    /**
     * Blocks re-entry into onSortMenuClick while a sort is running. It is cleared from outside
     * through accessSetSortBusy.
     */
    public boolean sortBusy = false;
    /**
     * Total number of books touched by the last selectAllInShelf pass. Single books and every book
     * inside a folder each count once.
     */
    public int selectedCount = 0;
    public ArrayList<MenuItem> sortMenuItems = null;
    /**
     * Stops repeated tab re-clicks from starting a second sync while the refresh view is showing.
     * onPause clears it when it removes the refresh view.
     */
    public boolean refreshLoading = false;
    /**
     * Delay value used by the open and close flow. It is set to 1000 in onCreate and to 850 just
     * before the closing animation, and it is reset to 0 on every resume.
     */
    public int openDelay = 0;
    public boolean firstResume = true;
    /**
     * Each listener below is created once per fragment and holds a reference to it. onDestroy sets
     * most of them to null.
     */
    public ViewGridBookShelf.GridCallback gridCallback = new ShelfGridCallback(this);
    public ViewShelfHeadParent.ScrollListener headListener = new HeadScrollListener(this);
    public View.OnClickListener sortClickListener = new SortItemClickListener(this);
    public OnBookMoveListener moveListener = new BookMoveListener(this);
    public View.OnClickListener toolbarClickListener = new ToolbarClickListener(this);
    public boolean selectAllFlag = false;
    public AdapterView.OnItemClickListener folderItemClickListener = new FolderItemClickListener(this);
    public FolderLayoutListener folderLayoutListener = new FolderFrameListener(this);
    public BookShelfStateManager.SelectionListener selectionListener = new SelectionChangeListener(this);
    public FolderDragListener dragListener = new ShelfDragListener(this);
    public LongPressListener longPressListener = new ShelfLongPressListener(this);
    public FolderGridListener folderGridListener = new FolderGridCallback(this);
    public TextWatcher folderNameWatcher = new FolderNameWatcher(this);
    public IDefaultFooterListener footerListener = new NewFolderListener(this);
    public BottomMenuListener bottomMenuListener = new BottomMenuClickListener(this);
    /**
     * bookDetailView and bookDetailDialog are replaced with new instances on every
     * showBookDetailDialog call.
     */
    public BookDetailPanel bookDetailView = null;
    public Dialog bookDetailDialog = null;
    public BookCityListener cityWindowListener = new CityWindowListener(this);
    public View.OnClickListener bookClickListener = new BookClickListener(this);
    public Runnable refreshRunnable = new RefreshResultRunnable(this);
    public FolderBookAdapter.OpenListener openListener = new FolderOpenListener(this);

    /**
     * The presenter is installed at construction, so mPresenter is ready before any lifecycle
     * callback. prepareOpenBook uses it to delete books whose files are gone.
     */
    public BookShelfFragment() {
        setPresenter(new BookShelfPresenter(this));
    }

    /**
     * The static access* methods let the separate listener, runnable and animation classes read or
     * replace this fragment's fields and call its private methods. Each one only forwards to the
     * member it names. The setters return the value they stored.
     */
    public static LinearLayout accessFolderContainer(BookShelfFragment fragment) {
        return fragment.folderContainer;
    }

    public static EditText accessFolderNameEdit(BookShelfFragment fragment) {
        return fragment.folderNameEdit;
    }

    public static BottomRelativeLayout accessBottomBar(BookShelfFragment fragment) {
        return fragment.bottomBar;
    }

    public static LinearLayout accessTopBarContainer(BookShelfFragment fragment) {
        return fragment.topBarContainer;
    }

    public static BookShelfFrameLayout accessFolderOnlyLayout(BookShelfFragment fragment) {
        return fragment.folderOnlyLayout;
    }

    public static BookShelfFrameLayout accessFolderLayout(BookShelfFragment fragment) {
        return fragment.folderLayout;
    }

    public static void accessReloadShelf(BookShelfFragment fragment) {
        fragment.reloadShelf();
    }

    public static void accessReleaseFolderLayout(BookShelfFragment fragment) {
        fragment.releaseFolderLayout();
    }

    public static ShelfHost accessShelfHost(BookShelfFragment fragment) {
        return fragment.shelfHost;
    }

    public static void accessResetOpenAnimation(BookShelfFragment fragment) {
        fragment.resetOpenAnimation();
    }

    public static ArrayList accessSortMenuItems(BookShelfFragment fragment) {
        return fragment.sortMenuItems;
    }

    public static LinearLayout accessFolderNameBar(BookShelfFragment fragment) {
        return fragment.folderNameBar;
    }

    public static void accessCommitFolderName(BookShelfFragment fragment) {
        fragment.commitFolderName();
    }

    public static void accessCloseFolderEdit(BookShelfFragment fragment) {
        fragment.closeFolderEdit();
    }

    public static void accessUpdateJumpButton(BookShelfFragment fragment) {
        fragment.updateJumpButton();
    }

    public static String accessCurrentFolder(BookShelfFragment fragment) {
        return fragment.currentFolder;
    }

    public static ProgressDialogHelper accessProgressHelper(BookShelfFragment fragment) {
        return fragment.progressHelper;
    }

    public static RelativeLayout accessFolderOnlyTopBar(BookShelfFragment fragment) {
        return fragment.folderOnlyTopBar;
    }

    public static TextView accessSelectAllText(BookShelfFragment fragment) {
        return fragment.selectAllText;
    }

    public static void accessSelectAllInFolder(BookShelfFragment fragment) {
        fragment.selectAllInFolder();
    }

    public static void accessShowFolderNameEdit(BookShelfFragment fragment) {
        fragment.showFolderNameEdit();
    }

    public static View accessFolderNameIcon(BookShelfFragment fragment) {
        return fragment.folderNameIcon;
    }

    public static ImageView accessSearchIcon(BookShelfFragment fragment) {
        return fragment.searchIcon;
    }

    public static void accessSearchOrExit(BookShelfFragment fragment) {
        fragment.searchOrExit();
    }

    public static ImageView accessAddIcon(BookShelfFragment fragment) {
        return fragment.addIcon;
    }

    public static void accessOnAddClick(BookShelfFragment fragment) {
        fragment.onAddClick();
    }

    public static LinearLayout accessSetTopBarContainer(BookShelfFragment fragment, LinearLayout container) {
        fragment.topBarContainer = container;
        return container;
    }

    /**
     * Counts both Edit_Normal and Eidt_Drag as editing. It is used to decide whether the edit
     * title bar's title and first menu item are hidden or restored around the folder panel.
     */
    private boolean isEditing() {
        return shelfMode != ShelfMode.Normal;
    }

    public static ImageView accessBackIcon(BookShelfFragment fragment) {
        return fragment.backIcon;
    }

    public static void accessSelectAllInShelf(BookShelfFragment fragment) {
        fragment.selectAllInShelf();
    }

    public static void accessFinishEdit(BookShelfFragment fragment) {
        fragment.finishEdit();
    }

    public static ShelfBatchTask accessImportTask(BookShelfFragment fragment) {
        return fragment.importTask;
    }

    public static boolean accessSelectAllFlag(BookShelfFragment fragment) {
        return fragment.selectAllFlag;
    }

    public static void accessPostRefresh(BookShelfFragment fragment) {
        fragment.postRefresh();
    }

    public static void accessHideFolderNameEdit(BookShelfFragment fragment) {
        fragment.hideFolderNameEdit();
    }

    public static boolean accessOpenAnimatingFlag(BookShelfFragment fragment) {
        return fragment.openAnimatingFlag;
    }

    public static FolderLayoutListener accessFolderLayoutListener(BookShelfFragment fragment) {
        return fragment.folderLayoutListener;
    }

    public static void accessShowSortDialog(BookShelfFragment fragment) {
        fragment.showSortDialog();
    }

    public static Dialog accessBookDetailDialog(BookShelfFragment fragment) {
        return fragment.bookDetailDialog;
    }

    public static BookImageView accessOpeningBookView(BookShelfFragment fragment) {
        return fragment.openingBookView;
    }

    public static BookCityWindow accessBookCityWindow(BookShelfFragment fragment) {
        return fragment.bookCityWindow;
    }

    public static void accessRemoveMissingBooks(BookShelfFragment fragment) {
        fragment.removeMissingBooks();
    }

    public static View accessRefreshView(BookShelfFragment fragment) {
        return fragment.refreshView;
    }

    public static RelativeLayout accessTopBar(BookShelfFragment fragment) {
        return fragment.topBar;
    }

    /**
     * Refreshes the book-city window only when it has been created and BookCityConfig reports the
     * feature enabled. It is called on every resume.
     */
    private void refreshBookCity() {
        if (bookCityWindow != null && BookCityConfig.isEnabled()) {
            bookCityWindow.refresh();
        }
    }

    /**
     * Posts the refresh to the handler instead of running it now, so it runs after the current
     * message or callback returns.
     */
    private void postRefresh() {
        getHandler().post(new RefreshShelfRunnable(this));
    }

    /**
     * If the sign header is pulled open (negative scroll), posts a collapse one second later. It
     * is called after returning from the reader.
     */
    private void checkPullRefresh() {
        if (isSignExpanded()) {
            getHandler().postDelayed(new CollapseHeaderRunnable(this), 1000L);
        }
    }

    /**
     * Fires the new-user shelf event once for a user who is not logged in. The stored preference
     * flag stops later calls from firing it again.
     */
    private void markNewUserShelf() {
        if (!Account.getInstance().hasLogin() && !SPHelper.getInstance().getBoolean("newuser_first_loadshelf", false)) {
            BEvent.event("newuser_bkshelf");
            SPHelper.getInstance().setBoolean("newuser_first_loadshelf", true);
        }
    }

    /**
     * Walks every booklist row and purges books whose file is gone. Cartoons and types 26 and 27
     * are skipped, as are the "Net_Book_Path" placeholder and books still downloading through the
     * book or voice download managers. For each purged book it removes the search index entry, the
     * database row, the book, cover and chapter-list files, the chapter cache and both
     * record-manager entries. It then returns the shelf to normal mode.
     */
    private void removeMissingBooks() {
        Cursor cursor = null;
        try {
            // The query may return null. The loop condition checks for that, so a null cursor
            // skips the scan and goes straight to the mode change.
            cursor = new BookListQuery().query();
            while (cursor != null && cursor.moveToNext()) {
                int downTotalSize = cursor.getInt(cursor.getColumnIndex("downtotalsize"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                // skip cartoons and audio books
                if (!CartoonHelper.isCartoon(downTotalSize) && type != 26 && type != 27) {
                    String bookPath = cursor.getString(cursor.getColumnIndex("path"));
                    // A path that is missing but is the network placeholder, or is being fetched
                    // by either download manager, is left alone. Only files that are truly absent
                    // are purged.
                    if (!FILE.isExist(bookPath) && !bookPath.equals("Net_Book_Path")
                            && !BookDownloadManager.getInstance().isDownloading(bookPath)
                            && !VoiceDownloadManager.getInstance().isDownloading(bookPath)) {
                        SearchIndexManager.getInstance().removeBook(bookPath);
                        String coverPath = cursor.getString(cursor.getColumnIndex("coverpath"));
                        int bookId = cursor.getInt(cursor.getColumnIndex("bookid"));
                        DBAdapter.getInstance().deleteBook(bookPath);
                        FILE.delete(bookPath);
                        FILE.delete(coverPath);
                        FILE.delete(PATH.getChapListPathName_New(bookId));
                        FILE.clearChapCache(bookId);
                        CartoonRecordManager.getInstance().delete(String.valueOf(bookId));
                        BookRecordManager.getInstance().delete(String.valueOf(bookId));
                    }
                }
            }
            // Reached only after the full scan. Any Throwable during the scan is logged and skips
            // the mode change, and the finally block always closes the cursor.
            changeMode(ShelfMode.Normal, null, null);
        } catch (Throwable e) {
            LOG.E("log", e.getMessage());
        } finally {
            Util.close(cursor);
        }
    }

    /**
     * Takes a blurred snapshot of the top third of the root layout for the folder and
     * move-to-folder overlays. For a root of 1080×1920 the bitmap is 1080×640, blurred with radius
     * 20 by ImageBlur. Any earlier snapshot is released first through clearBlur.
     */
    private void captureBlur() {
        FrameLayout root = this.rootLayout;
        if (root != null && gridView != null) {
            int width = root.getMeasuredWidth();
            int height = this.rootLayout.getMeasuredHeight() / 3;
            clearBlur();
            // At most two rows of grid children get their drawing cache destroyed before the draw.
            // With 3 columns and 10 visible children, min(10, 6) gives 6 cells.
            int count = Math.min(gridView.getChildCount(), gridView.getNumColumns() * 2);
            for (int i = 0; i < count; i++) {
                View childAt = gridView.getChildAt(i);
                if (childAt != null) {
                    childAt.destroyDrawingCache();
                }
            }
            // The top third of the root is drawn into this bitmap before it is blurred.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The blurred result stays in blurBitmap until updateHeaderBlur(true) shows it or
            // clearBlur recycles it.
            blurBitmap = ImageBlur.blur(getActivity(), bitmap, 20);
        }
    }

    /**
     * Detaches the bitmap from blurImage before recycling it, so the ImageView never draws a
     * recycled bitmap. A bitmap that is already recycled is only dropped.
     */
    private void clearBlur() {
        blurImage.setImageBitmap(null);
        Bitmap bitmap = this.blurBitmap;
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                this.blurBitmap.recycle();
            }
            this.blurBitmap = null;
        }
    }

    /**
     * Creates the blur ImageView lazily, hidden, with FIT_START so the partial-height snapshot
     * stays pinned to the top. It adds the view back to the root when updateHeaderBlur(false) has
     * removed it.
     */
    private void ensureBlurView() {
        if (blurImage == null) {
            blurImage = new ImageView(getActivity());
            blurImage.setScaleType(ImageView.ScaleType.FIT_START);
            blurImage.setVisibility(View.GONE);
        }
        if (blurImage.getParent() == null) {
            rootLayout.addView(blurImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * With no activity callback and a ViewGroup at the window's decor root, returns that root.
     * Otherwise it asks activityCallback for the group that the open-book overlay is added to.
     */
    private ViewGroup findRootGroup() {
        return activityCallback == null && getActivity() != null && getActivity().getWindow() != null
                && getActivity().getWindow().getDecorView().getRootView() instanceof ViewGroup
                ? (ViewGroup) getActivity().getWindow().getDecorView().getRootView() : activityCallback.getRootGroup();
    }

    /**
     * Runs once, on the first resume. It calls the host activity's a() when the host is an
     * ActivityBookShelf, ignoring any Throwable from that call. It then re-reads the header
     * params, resets the grid padding (adding the status bar height when the status bar is
     * transparent) and sets the header scale to 0.
     */
    private void applyLayoutInsets() {
        try {
            if (getActivity() != null && getActivity() instanceof ActivityBookShelf) {
                ((ActivityBookShelf) getActivity()).a();
            }
        } catch (Throwable e) {
        }
        shelfHead.initParams(getActivity());
        if (isTransparentStatusBarAble()) {
            gridView.refreshPadding();
            ViewGridBookShelf shelf = gridView;
            shelf.setTopPadding(shelf.getTopPadding() + Util.getStatusBarHeight());
        } else {
            gridView.refreshPadding();
            ViewGridBookShelf shelf = gridView;
            shelf.setTopPadding(shelf.getTopPadding());
        }
        signLayout.setHeaderScale(0);
    }

    public static View accessDecorationView(BookShelfFragment fragment) {
        return fragment.decorationView;
    }

    public static int accessGetBookLeft(BookShelfFragment fragment, BookImageView view) {
        return fragment.getBookLeft(view);
    }

    public static int accessTopBarHeight(BookShelfFragment fragment) {
        return fragment.topBarHeight;
    }

    public static int accessTitleBarHeight(BookShelfFragment fragment) {
        return fragment.titleBarHeight;
    }

    public static FrameLayout accessBackgroundLayout(BookShelfFragment fragment) {
        return fragment.backgroundLayout;
    }

    public static ReadTimeLayout accessReadTimeLayout(BookShelfFragment fragment) {
        return fragment.readTimeLayout;
    }

    public static SignManager accessSignManager(BookShelfFragment fragment) {
        return fragment.signManager;
    }

    public static DigestLayout accessSignLayout(BookShelfFragment fragment) {
        return fragment.signLayout;
    }

    public static LifecycleTask accessTaskHandle(BookShelfFragment fragment) {
        return fragment.taskHandle;
    }

    public static BookShelfAdapter accessShelfAdapter(BookShelfFragment fragment) {
        return fragment.shelfAdapter;
    }

    public static ArrayList accessClassNames(BookShelfFragment fragment) {
        return fragment.classNames;
    }

    public static TextView accessFolderNameText(BookShelfFragment fragment) {
        return fragment.folderNameText;
    }

    public static void accessBindCurrentFolder(BookShelfFragment fragment) {
        fragment.bindCurrentFolder();
    }

    public static ViewGridFolder accessCurrentFolderGrid(BookShelfFragment fragment) {
        return fragment.getCurrentFolderGrid();
    }

    public static OpenBookView accessOpenBookView(BookShelfFragment fragment) {
        return fragment.openBookView;
    }

    public static boolean accessFolderAnimating(BookShelfFragment fragment) {
        return fragment.folderAnimating;
    }

    public static boolean accessMoveFolderReady(BookShelfFragment fragment) {
        return fragment.moveFolderReady;
    }

    public static void accessUpdateSelectAllText(BookShelfFragment fragment) {
        fragment.updateSelectAllText();
    }

    public static FolderViewPager accessFolderPager(BookShelfFragment fragment) {
        return fragment.folderPager;
    }

    public static HashSet getLongClickListeners() {
        return longClickListeners;
    }

    public static FolderDragListener accessDragListener(BookShelfFragment fragment) {
        return fragment.dragListener;
    }

    public static LongPressListener accessLongPressListener(BookShelfFragment fragment) {
        return fragment.longPressListener;
    }

    public static OnBookMoveListener accessMoveListener(BookShelfFragment fragment) {
        return fragment.moveListener;
    }

    public static FolderBookAdapter.OpenListener accessOpenListener(BookShelfFragment fragment) {
        return fragment.openListener;
    }

    public static View.OnClickListener accessToolbarClickListener(BookShelfFragment fragment) {
        return fragment.toolbarClickListener;
    }

    /**
     * Searches only inside rootLayout. Views placed in the activity content or window decor, such
     * as the edit bottom bar, the edit top bar container and the open-book overlay, are not found
     * here.
     */
    @Override
    public View findViewById(int id) {
        return rootLayout.findViewById(id);
    }

    /**
     * Routes handler messages to shelf actions. Paired codes such as 121 and 920021 run the same
     * branch. Codes 204 and 3003 are consumed without doing anything, and any unmatched code goes
     * to the base class.
     */
    @Override
    public boolean handleMessage(Message message) {
        boolean handled;
        switch (message.what) {
            case 25:
                onShelfReload();
                handled = true;
                break;
            case 116:
                onNewBookCount(message);
                handled = true;
                break;
            case 121:
            case 920021:
                // The download info arrives as a Serializable under "downloadInfo". Only its
                // filePath is used, to refresh the matching visible cover without a progress bar.
                updateBookState(((DownloadData.Info) message.getData().getSerializable("downloadInfo")).filePath, false);
                handled = true;
                break;
            case 122:
            case 920022:
                onCloudDownloadDone(message);
                handled = true;
                break;
            case 123:
            case 920026:
                APP.showToast(FILE.getNameNoPostfix((String) message.obj)
                        + getResources().getString(R.string.download_complete));
                handled = true;
                break;
            case 124:
            case 920024:
                // The cache is invalidated before reloadShelf, because reloadShelf only rebuilds
                // the cache asynchronously when ShelfCacheManager reports it dirty. Otherwise it
                // just notifies the adapter.
                ShelfCacheManager.getInstance().invalidate();
                reloadShelf();
                handled = true;
                break;
            case 201:
                showProgress(APP.getString(R.string.tip_bookshelf_removeAll_book), null);
                handled = true;
                break;
            case 202:
                // The mode is returned to normal before the progress dialog is dismissed, so the
                // shelf is already redrawn in normal mode when the dialog goes away.
                changeMode(ShelfMode.Normal, null, null);
                progressHelper.dismissDialog();
                handled = true;
                break;
            case 203:
                openBookDirectly();
                handled = true;
                break;
            case 204:
            case 3003:
                handled = true;
                break;
            case 207:
                refreshShelfData();
                progressHelper.dismissDialog();
                handled = true;
                break;
            case 208:
                showProgress((String) message.obj, null);
                handled = true;
                break;
            case 3002:
                refreshShelfData();
                handled = true;
                break;
            case 3004:
                refreshShelfData();
                handled = true;
                break;
            case 5055:
                onAddClick();
                handled = true;
                break;
            case 8005: {
                FrameLayout layout = folderLayout;
                if (layout != null && layout.isShown()) {
                    // With closeIfEmpty set to true, the open folder reloads its books and closes
                    // itself when the folder is now empty. The main shelf then refreshes either
                    // way.
                    loadFolderBooks(currentFolder, true);
                }
                refreshShelfData();
                handled = true;
                break;
            }
            case 10010: {
                FrameLayout layout = folderLayout;
                if (layout != null && layout.isShown()) {
                    loadFolderBooks(currentFolder, true);
                }
                refreshShelfData();
                handled = true;
                break;
            }
            case 920006:
                APP.showToast(getString(R.string.add_bookshelf_succ));
                // falls through to refresh
            case 10110:
            case 10111:
            case 10112:
                refreshShelfData();
                handled = true;
                break;
            case 70100:
                // scrollHeaderBack re-sends this same code every 10 ms until the header is back at
                // 0, so one message drives the whole animation.
                scrollHeaderBack();
                handled = true;
                break;
            case 910030:
                onTabReclick();
                handled = true;
                break;
            case 920045:
                endOpenAnimation(true, false);
                handled = true;
                break;
            case 1111115:
                onOpenBookPrepared(message);
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        // super.handleMessage runs only when no case matched, because the || short-circuits.
        return handled || super.handleMessage(message);
    }

    /**
     * Handles the return from the reader and other screens. Request 4 comes from openBook with
     * animation outside multi-window mode, and 6 from openBook without it. The open-book overlay
     * is stopped and hidden first, whatever the request. isOverStatus defaults to true when no
     * intent comes back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LOG.I("onActivityResult", "BookShelfFragment requestCode " + requestCode);
        try {
            if (openBookView != null && openBookView.getVisibility() == View.VISIBLE) {
                openBookView.clearAnimation();
                openBookView.setVisibility(View.INVISIBLE);
            }
            boolean isOverStatus = data != null ? data.getBooleanExtra("isOverStatus", true) : true;
            switch (requestCode) {
                case 4:
                    if (openBookView != null) {
                        // This branch is taken when mDisableAnimation is false and there is no
                        // animating cover. It only clears openAnimating and picks up the fail
                        // code. Each other case goes through the closing-animation path below.
                        if (!ConfigMgr.getInstance().getGeneralConfig().mDisableAnimation
                                && (openState == null || !openState.animate)) {
                            openAnimating = false;
                            if (data != null) {
                                openFailCode = data.getIntExtra("OpenFailCode", 0);
                            } else {
                                openFailCode = 0;
                                openFailMessage = null;
                            }
                        } else {
                            if (data != null) {
                                openFailCode = data.getIntExtra("OpenFailCode", 0);
                                openFailMessage = data.getStringExtra("OpenFailMessage");
                            } else {
                                openFailCode = 0;
                                openFailMessage = null;
                            }
                            // The closing animation plays only when OpenAnimConfig is enabled, the
                            // app is not in multi-window mode, and AppState still reads 2, the
                            // value openBook set. Otherwise the overlay is reset without
                            // animation.
                            if (OpenAnimConfig.DEFAULT.isEnabled() && !APP.isInMultiWindowMode
                                    && AppState.getOpenState() == 2) {
                                openAnimating = true;
                                openDelay = 850;
                                endOpenAnimation(true, isOverStatus);
                            } else {
                                resetOpenAnimation();
                            }
                        }
                    }
                    // Runs after either branch: a delayed book-city refresh (800 ms), a folder
                    // reset when sorting by time, and a collapse of the sign header if it was left
                    // open.
                    postRefreshDelayed();
                    closeFolderIfTimeSort();
                    checkPullRefresh();
                    break;
                case 6:
                    if (data != null) {
                        openFailCode = data.getIntExtra("OpenFailCode", 0);
                        openFailMessage = data.getStringExtra("OpenFailMessage");
                    } else {
                        openFailCode = 0;
                        openFailMessage = null;
                    }
                    closeFolderIfTimeSort();
                    // For request 6 the overlay closes with an animation only when
                    // mDisableAnimation is true, the cover was set to animate and the app is not
                    // in multi-window mode. In that case any open folder is closed as well.
                    if (ConfigMgr.getInstance().getGeneralConfig().mDisableAnimation && openState != null
                            && openState.animate && !APP.isInMultiWindowMode) {
                        openAnimating = true;
                        openDelay = 850;
                        endOpenAnimation(false, false);
                        closeFolder((BookHolder) null, (BookDragView) null);
                    }
                    checkPullRefresh();
                    break;
                case 16:
                    refreshShelfData();
                    break;
                case 19:
                    closeFolderIfTimeSort();
                    break;
                case 28672:
                    // Request 28672 acts only on RESULT_OK, which is -1.
                    if (resultCode == -1) {
                        signManager.onPatchResult();
                    }
                    break;
                case 8453:
                    if (!SignCheckUtil.isSigned()) {
                        signManager.checkSign(true);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            openAnimating = false;
        } finally {
            AppState.setOpenState(1);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        // activityCallback is set only when the host implements ShelfActivityCallback. Otherwise
        // it stays null, and findRootGroup falls back to the window's decor root.
        super.onAttach(activity);
        if (activity instanceof ShelfActivityCallback) {
            activityCallback = (ShelfActivityCallback) activity;
        }
    }

    /**
     * Back handling in priority order: busy states (refreshing, an open book-city window,
     * dragging, a header pull, folder animation) swallow the key. Then the move-to-folder panel,
     * the folder name editor and the folder panel are closed in that order. Then edit mode is
     * left, then the add menu is dismissed. Finally the key is consumed only while a book is
     * opening.
     */
    @Override
    public boolean onBackPress() {
        if (refreshing) {
            return true;
        }
        BookCityWindow cityWindow = this.bookCityWindow;
        if (cityWindow != null && cityWindow.onBackPress()) {
            return true;
        }
        if (isDragging()) {
            return true;
        }
        if (isHeaderPulling()) {
            return true;
        }
        if (refreshing) {
            return true;
        }
        if (folderAnimating) {
            return true;
        }
        FrameLayout onlyLayout = folderOnlyLayout;
        if (onlyLayout != null && onlyLayout.isShown()) {
            closeMoveFolder(false, null);
            return true;
        }
        LinearLayout nameBar = this.folderNameBar;
        if (nameBar != null && nameBar.isShown()) {
            closeFolderEdit();
            return true;
        }
        FrameLayout layout = folderLayout;
        if (layout != null && layout.isShown()) {
            closeFolder((BookHolder) null, (BookDragView) null);
            return true;
        }
        LinearLayout bottom = this.bottomBar;
        // Edit mode is left when the bottom bar or the edit top bar container is showing. Only
        // when both are hidden does the menu dialog or openAnimating decide the result.
        if (bottom == null || !bottom.isShown()) {
            LinearLayout container = this.topBarContainer;
            if (container == null || !container.isShown()) {
                Dialog dialog = this.menuDialog;
                if (dialog != null && dialog.isShowing()) {
                    dismissMenuDialog((Runnable) null);
                    return true;
                }
                return openAnimating;
            }
        }
        exitEdit((ExitEditCallback) null, false);
        return true;
    }

    /**
     * Creates the progress helper and attaches this fragment as the sign listener. It registers
     * the audio listener, logging any failure from the player manager. It also checks the
     * book-open recovery state.
     */
    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(BookShelfFragment.class.getName());
        super.onCreate(bundle);
        progressHelper = new ProgressDialogHelper(getActivity());
        signManager = SignManager.getInstance();
        signManager.setListener(this);
        signManager.attach(getActivity());
        audioListener = new AudioStateListener();
        try {
            PlayerManager.getInstance().addListener(audioListener);
        } catch (Throwable e) {
            LOG.E("log", e.getMessage());
        }
        openDelay = 1000;
        // State 2 means openBook ran and no result has reset it yet. If the recovery time was
        // stored less than 60 s ago (for example 30,000 ms earlier), the state is reset to 1.
        // Math.abs also covers a clock that moved backwards.
        if (AppState.getOpenState() == 2) {
            long recoverTime = SPHelperTemp.getInstance().getLong("state_recover_time", 0L);
            if (Math.abs(System.currentTimeMillis() - recoverTime) < 60000L) {
                AppState.setOpenState(1);
            }
        }
        IconUploadManager.getInstance().check();
        NBSFragmentSession.fragmentOnCreateEnd(BookShelfFragment.class.getName());
    }

    /**
     * Builds the whole view tree in code. The root FrameLayout holds the optional themed
     * background, the header parent (which contains the grid) and the top bar. The order matters:
     * shelfHead must exist before initGridView, which adds the grid into it. The title bar height
     * must be read before the top bar is sized.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(BookShelfFragment.class.getName(),
                "com.torbedor.iReader.bookshelf.ui.BookShelfFragment", group);
        // BookShelfStateManager is a singleton shared by every instance, so selection and mode
        // left over from an earlier view are cleared here.
        BookShelfStateManager.getInstance().reset();
        BookShelfStateManager.getInstance().setMode(ShelfMode.Normal);
        firstResume = true;
        this.rootLayout = new FrameLayout(getActivity());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.rootLayout.setLayoutParams(params);
        backgroundLayout = new FrameLayout(getActivity());
        backgroundLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        shelfHead = new ViewShelfHeadParent(getActivity());
        FrameLayout.LayoutParams headParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        shelfHead.setLayoutParams(headParams);
        shelfHead.setScrollListener(headListener);
        shelfHead.initParams(getActivity());
        // Pull-down is off at creation. updatePullEnabled later turns it on or off to follow the
        // shelf mode.
        shelfHead.setHeaderEnabled(false);
        this.rootLayout.addView(shelfHead, headParams);
        initGridView();
        titleBarHeight = getResources().getDimensionPixelSize(R.dimen.bookshelf_titlebar_height);
        topBarHeight = getResources().getDimensionPixelSize(R.dimen.top_bar_height);
        gridTopOffset = BookSHUtil.getShelfTopOffset();
        ViewHeadLayout headLayout = new ViewHeadLayout(getActivity());
        FrameLayout.LayoutParams headLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0);
        headLayout.setLayoutParams(headLayoutParams);
        shelfHead.addView(headLayout, headLayoutParams);
        shelfHead.setHeadLayout(headLayout);
        shelfHead.setGridShelf(gridView);
        topBar = new RelativeLayout(APP.getAppContext());
        // Rules 12 and 11 are RelativeLayout's ALIGN_PARENT_BOTTOM and ALIGN_PARENT_RIGHT. The
        // search icon sits 52 dp from the right edge, leaving room for the add icon at 8 dp. The
        // play-trends view sits at 100 dp.
        RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(titleBarHeight, titleBarHeight);
        searchParams.addRule(12);
        searchParams.addRule(11);
        searchParams.rightMargin = SEARCH_MARGIN;
        searchParams.bottomMargin = Util.dipToPixel2(getActivity(), 12);
        searchIcon = new ImageView(APP.getAppContext());
        searchIcon.setImageResource(R.drawable.title_bar_icon_search);
        searchIcon.setColorFilter(APP.getResources().getColor(R.color.theme_big_title_color), PorterDuff.Mode.SRC_ATOP);
        searchIcon.setOnClickListener(toolbarClickListener);
        // The icons get half the padding at the bottom, so the glyph sits lower inside its square
        // touch area.
        searchIcon.setPadding(ICON_PADDING, ICON_PADDING, ICON_PADDING, ICON_PADDING / 2);
        topBar.addView(searchIcon, searchParams);
        addIcon = new ImageView(APP.getAppContext());
        addIcon.setImageResource(R.drawable.title_bar_icon_add);
        addIcon.setOnClickListener(toolbarClickListener);
        addIcon.setPadding(ICON_PADDING, ICON_PADDING, ICON_PADDING, ICON_PADDING / 2);
        addIcon.setColorFilter(APP.getResources().getColor(R.color.theme_big_title_color), PorterDuff.Mode.SRC_ATOP);
        RelativeLayout.LayoutParams addParams = new RelativeLayout.LayoutParams(titleBarHeight, titleBarHeight);
        addParams.addRule(12);
        addParams.addRule(11);
        addParams.bottomMargin = Util.dipToPixel2(getActivity(), 12);
        addParams.rightMargin = Util.dipToPixel(APP.getAppContext(), 8);
        topBar.addView(addIcon, addParams);
        RelativeLayout.LayoutParams trendsParams = new RelativeLayout.LayoutParams(titleBarHeight, titleBarHeight);
        trendsParams.addRule(12);
        trendsParams.addRule(11);
        trendsParams.bottomMargin = Util.dipToPixel2(getActivity(), 8);
        trendsParams.rightMargin = Util.dipToPixel2(APP.getAppContext(), 100);
        playTrendsView = new PlayTrendsView(getActivity());
        playTrendsView.setViewCustom(getResources().getDimensionPixelSize(R.dimen.audio_play_trend_long),
                getResources().getDimensionPixelSize(R.dimen.audio_play_trend_itempad),
                getResources().getDimensionPixelSize(R.dimen.audio_play_trend_item_width_bookshelf));
        playTrendsView.setApplyTheme(false);
        playTrendsView.setAnimColor(getResources().getColor(R.color.color_dark_text_secondary));
        playTrendsView.setColorFilter(APP.getResources().getColor(R.color.theme_big_title_color));
        View trendsView = playTrendsView;
        trendsView.setPadding(ICON_PADDING, ICON_PADDING, ICON_PADDING, ICON_PADDING);
        topBar.addView(playTrendsView, trendsParams);
        PlayTrendsRegistry.register(playTrendsView);
        backIcon = new ImageView(APP.getAppContext());
        backIcon.setImageResource(R.drawable.bookshelf_back);
        backIcon.setOnClickListener(toolbarClickListener);
        backIcon.setColorFilter(APP.getResources().getColor(R.color.theme_big_title_color), PorterDuff.Mode.SRC_ATOP);
        // The back icon is 54×27 dp and aligned only to the parent bottom, so it stays at the left
        // edge, 15 dp above the bottom.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(Util.dipToPixel(getResources(), 54),
                Util.dipToPixel(getResources(), 27));
        backParams.addRule(12);
        backParams.bottomMargin = Util.dipToPixel2(getActivity(), 15);
        topBar.addView(backIcon, backParams);
        // With a transparent status bar, the bar height is added to the title bar height, to the
        // top bar's top padding and to the grid's top padding. For example, a 48 px title with a
        // 24 px status bar becomes 72 px.
        if (isTransparentStatusBarAble()) {
            titleBarHeight += Util.getStatusBarHeight();
            topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop() + Util.getStatusBarHeight(),
                    topBar.getPaddingRight(), topBar.getPaddingBottom());
            ViewGridBookShelf shelf = gridView;
            shelf.setTopPadding(shelf.getTopPadding() + Util.getStatusBarHeight());
        }
        FrameLayout.LayoutParams topBarParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, titleBarHeight);
        topBarParams.gravity = Gravity.TOP;
        this.rootLayout.addView(topBar, topBarParams);
        // The read-time view is first added to the top bar and updated. initExtraViews later moves
        // it into shelfHead at its final position.
        readTimeLayout = new ReadTimeLayout(getActivity());
        RelativeLayout.LayoutParams readTimeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        readTimeParams.leftMargin = Util.dipToPixel2(68);
        readTimeParams.topMargin = Util.dipToPixel(getContext(), 10);
        topBar.addView(readTimeLayout, readTimeParams);
        ReadTimeHelper.update(readTimeLayout);
        signLayout = (DigestLayout) shelfHead.findViewById(R.id.bookshelf_sign);
        // Flags 7 sets bits 1, 2 and 4. onSignUpdate tests bit 2 to decide whether to refresh the
        // read-time view.
        signLayout.updateByFlags(7);
        signLayout.setClickListener(new DigestClickListener(this));
        applyShelfTheme();
        showBookCityIfNeeded();
        ShelfViewConfig.setDirty(true);
        // When the sign manager asks for the header to be expanded and the shelf is in normal
        // mode, the grid scrolls to the top and the header is enabled. Otherwise the header is
        // forced back to scroll 0.
        if (signManager.shouldExpand() && shelfMode == ShelfMode.Normal) {
            gridView.smoothScrollToPosition(0);
            shelfHead.setShelfEnabled(true);
            shelfHead.checkPluginSwitch();
        } else {
            shelfHead.scrollTo(0, 0);
        }
        bindScrollListener();
        applyBackground();
        initExtraViews();
        FrameLayout root = this.rootLayout;
        NBSFragmentSession.fragmentOnCreateViewEnd(BookShelfFragment.class.getName(),
                "com.torbedor.iReader.bookshelf.ui.BookShelfFragment");
        return root;
    }

    @Override
    public void onDestroy() {
        // Clears the listener on the SignManager singleton and detaches this activity from it, so
        // the singleton stops calling back into a destroyed fragment.
        SignManager.getInstance().setListener((SignListener) null);
        SignManager manager = signManager;
        if (manager != null) {
            manager.detach(getActivity());
            signManager = null;
        }
        // Matches the addListener call in onCreate. The listener fields below are then set to
        // null, and super.onDestroy runs last.
        PlayerManager.getInstance().removeListener(audioListener);
        longPressListener = null;
        footerListener = null;
        moveListener = null;
        shelfAdapter = null;
        activityCallback = null;
        gridCallback = null;
        bookClickListener = null;
        sortClickListener = null;
        bottomMenuListener = null;
        toolbarClickListener = null;
        folderGridListener = null;
        mListDialogHelper = null;
        openListener = null;
        folderItemClickListener = null;
        cityWindowListener = null;
        shelfHost = null;
        folderLayoutListener = null;
        selectionListener = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unregisters the play-trends view that onCreateView registered, keeping the registry free
        // of views from destroyed layouts.
        PlayTrendsRegistry.unregister(playTrendsView);
        super.onDestroyView();
    }

    /**
     * Always returns true. While the move-to-folder panel, the folder panel or the edit bottom bar
     * is showing, it does nothing else. Otherwise it collapses a fully expanded header and toggles
     * the add menu dialog.
     */
    @Override
    public boolean onMenuOpened() {
        FrameLayout onlyLayout = folderOnlyLayout;
        if (onlyLayout != null && onlyLayout.isShown()) {
            return true;
        }
        FrameLayout layout = folderLayout;
        if (layout != null && layout.isShown()) {
            return true;
        }
        LinearLayout bottom = this.bottomBar;
        if (bottom != null && bottom.isShown()) {
            return true;
        }
        if (shelfHead.getScrollY() == -ViewShelfHeadParent.headerHeight) {
            shelfHead.animateScrollTo(0);
        }
        Dialog dialog = this.menuDialog;
        if (dialog != null && dialog.isShowing()) {
            dismissMenuDialog((Runnable) null);
        } else {
            showAddMenu();
        }
        return true;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        // The folder and move-to-folder panels use a 60 dp top margin in multi-window mode and 120
        // dp otherwise, so both are recomputed when the mode changes.
        updateFolderPadding();
        updateMultiWindowMargin();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(BookShelfFragment.class.getName(), isVisible());
        super.onPause();
        // Pauses the optional task. It also tears down the pull-refresh view, cancelling its
        // pending result runnable and clearing refreshLoading, so the next resume starts with no
        // refresh view in the top bar.
        LifecycleTask task = this.taskHandle;
        if (task != null) {
            task.pause();
        }
        View view = this.refreshView;
        if (view != null && view.getParent() != null && topBar != null) {
            View loadContainer = this.refreshLoadContainer;
            if (loadContainer != null) {
                loadContainer.clearAnimation();
            }
            if (refreshRunnable != null) {
                getHandler().removeCallbacks(refreshRunnable);
            }
            refreshLoading = false;
            topBar.removeView(this.refreshView);
            this.refreshView = null;
        }
    }

    /**
     * Refreshes everything that may have changed while the screen was away: the sign header, the
     * shelf data, an open folder (closing it if it is now empty), the open-animation flags, the
     * book detail dialog and the read-time view. It also reports a page-show event.
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(BookShelfFragment.class.getName(),
                "com.torbedor.iReader.bookshelf.ui.BookShelfFragment");
        super.onResume();
        ShelfCacheManager.getInstance().onResume();
        ViewShelfHeadParent head = shelfHead;
        if (head != null && head.isHeaderShown() && SignManager.getInstance().needRefresh()) {
            DigestLayout layout = signLayout;
            // With no sign layout, the method ends its tracing and returns here, skipping the
            // whole refresh below.
            if (layout == null) {
                NBSFragmentSession.fragmentSessionResumeEnd(BookShelfFragment.class.getName(),
                        "com.torbedor.iReader.bookshelf.ui.BookShelfFragment");
                return;
            }
            layout.updateByFlags(1);
        }
        DBAdapter.getInstance().open();
        LOG.time("changeCursor");
        refreshShelfData();
        LOG.time("changeCursor2");
        FrameLayout layout = folderLayout;
        if (layout != null && layout.getVisibility() == View.VISIBLE) {
            loadFolderBooks(currentFolder, true);
        }
        openAnimating = false;
        transitioning = false;
        refreshBookCity();
        openDelay = 0;
        signManager.onResume();
        LifecycleTask task = this.taskHandle;
        if (task != null) {
            task.resume();
        }
        // When another screen flags the detail as stale, a showing detail dialog is dismissed and
        // rebuilt, but only while at least one book is still selected.
        if (BookShelfStateManager.getInstance().needRefreshDetail) {
            BookShelfStateManager.getInstance().needRefreshDetail = false;
            if (bookDetailView != null) {
                Dialog dialog = bookDetailDialog;
                if (dialog != null && dialog.isShowing()) {
                    bookDetailDialog.dismiss();
                    if (BookShelfStateManager.getInstance().getSelectedCount() > 0) {
                        showBookDetailDialog();
                    }
                }
            }
        }
        ActivityResultHandler.getInstance().setPending(false);
        LinearLayout timeLayout = this.readTimeLayout;
        if (timeLayout != null && timeLayout.getVisibility() != View.VISIBLE) {
            this.readTimeLayout.setVisibility(View.VISIBLE);
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("page_type", "bookshelf");
        map.put("page_name", "\u4e66\u67b6\u9875");
        map.put("cli_res_type", "show");
        BEvent.showEvent(map, false, null);
        // The layout insets are applied once, on the first resume after the view was created.
        // onCreateView sets firstResume back to true for each new view.
        if (firstResume) {
            applyLayoutInsets();
            firstResume = false;
        }
        NBSFragmentSession.fragmentSessionResumeEnd(BookShelfFragment.class.getName(),
                "com.torbedor.iReader.bookshelf.ui.BookShelfFragment");
    }

    /**
     * Wraps the base onStart in session tracing calls and does nothing else.
     */
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(BookShelfFragment.class.getName(),
                "com.torbedor.iReader.bookshelf.ui.BookShelfFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(BookShelfFragment.class.getName(),
                "com.torbedor.iReader.bookshelf.ui.BookShelfFragment");
    }

    @Override
    public void onStop() {
        // Stops any open-book animation and hides its overlay when the screen stops.
        // onActivityResult does the same when a result arrives.
        super.onStop();
        View view = openBookView;
        if (view != null) {
            view.clearAnimation();
            openBookView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the main shelf grid and adds it inside shelfHead, so shelfHead must already exist. It
     * gets auto-fit columns (-1), STRETCH_COLUMN_WIDTH (2) and OVER_SCROLL_NEVER (2). Child and
     * padding clipping are turned off, so cells can draw outside their bounds and into the
     * padding.
     */
    private void initGridView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        gridView = new ViewGridBookShelf(getActivity());
        gridView.setLayoutParams(params);
        gridView.setCacheColorHint(0);
        gridView.setClipChildren(false);
        gridView.setClipToPadding(false);
        gridView.setColumnWidth(IreaderApplication.getInstance().getResources()
                .getDimensionPixelSize(R.dimen.bookshelf_gridview_item_with));
        gridView.setFadingEdgeLength(0);
        gridView.setHorizontalSpacing(IreaderApplication.getInstance().getResources()
                .getDimensionPixelOffset(R.dimen.bookshelf_gridview_item_horizontalSpacing));
        gridView.setSelector(R.color.transparent);
        gridView.setNumColumns(-1);
        gridView.setStretchMode(2);
        gridView.setFastScrollEnabled(false);
        gridView.setOverScrollMode(2);
        gridView.setFragment(this);
        gridView.setGridCallback(gridCallback);
        gridView.setMoveListener(moveListener);
        gridView.setLongPressListener(longPressListener);
        gridView.setScrollingCacheEnabled(false);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setHorizontalScrollBarEnabled(false);
        gridView.setHeadParent(shelfHead);
        shelfAdapter = new BookShelfAdapter(getActivity());
        gridView.setAdapter(shelfAdapter);
        gridView.setScrollCallback(new GridScrollCallback(this));
        shelfHead.addView(gridView, params);
    }

    private void bindScrollListener() {
        // Registers a scroll listener through APP that pauses work while the grid scrolls.
        APP.setPauseOnScrollListener(gridView, new ShelfScrollListener(this));
    }

    /**
     * Sends the calendar click event with fixed page and resource fields.
     */
    private void reportCalendarClick() {
        EventMapData data = new EventMapData();
        data.page_type = "digest";
        data.page_name = "\u65e5\u5386";
        data.page_key = "";
        data.cli_res_type = "calendar";
        data.cli_res_name = "\u65e5\u5386";
        Util.clickEvent(data);
    }

    private void applyBackground() {
        updateWindowBackground();
    }

    /**
     * When the theme asks for a gradient window background, the themed background layout is
     * inserted at index 0, below every other child, offset by the status bar when that bar is
     * transparent. Otherwise the root becomes transparent and the background layout is removed.
     */
    private void updateWindowBackground() {
        if (APP.getResources().getBoolean(R.bool.theme_window_background_gradient)) {
            ThemeUtil.setViewBackground(backgroundLayout);
            rootLayout.setBackgroundColor(getResources().getColor(R.color.theme_window_background_color));
            if (backgroundLayout.getParent() == null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                if (isTransparentStatusBarAble()) {
                    params.topMargin = Util.getStatusBarHeight();
                }
                rootLayout.addView(backgroundLayout, 0, params);
            }
        } else {
            rootLayout.setBackgroundColor(0);
            rootLayout.removeView(backgroundLayout);
        }
    }

    /**
     * Inflates the move-to-folder panel once, using the application context. Later calls return at
     * once, and showMoveToFolder only refills its grid.
     */
    @SuppressLint("InflateParams")
    private void initFolderOnly() {
        if (folderOnlyLayout != null) {
            return;
        }
        folderOnlyLayout = (BookShelfFrameLayout) ((LayoutInflater) APP.getAppContext().getSystemService("layout_inflater"))
                .inflate(R.layout.bookshelf_folder_only, null, false);
        folderOnlyList = (RelativeLayout) folderOnlyLayout.findViewById(R.id.bookshelf_folder_only_ll);
        folderOnlyBg = folderOnlyLayout.findViewById(R.id.move_to_folder_view_bg);
        folderOnlySelectedText = (TextView) folderOnlyLayout.findViewById(R.id.title_selected_books);
        folderOnlySelectedText.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, topBarHeight));
        if (isTransparentStatusBarAble()) {
            TextView view = folderOnlySelectedText;
            view.setPadding(view.getPaddingLeft(), Util.getStatusBarHeight(), folderOnlySelectedText.getPaddingRight(),
                    folderOnlySelectedText.getPaddingBottom());
        }
        folderOnlyLayout.setFrameListener(folderLayoutListener);
        folderOnlyTopBar = (RelativeLayout) folderOnlyList.findViewById(R.id.folder_only_top_bar);
        folderOnlyTopBar.setOnClickListener(toolbarClickListener);
    }

    private void updateMultiWindowMargin() {
        // Does nothing until initFolderOnly has inflated the panel. The list's top margin is 60 dp
        // in multi-window mode and 120 dp otherwise.
        RelativeLayout list = folderOnlyList;
        if (list != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) list.getLayoutParams();
            layoutParams.topMargin = Util.dipToPixel(APP.getAppContext(), APP.isInMultiWindowMode ? 60 : 120);
            folderOnlyList.setLayoutParams(layoutParams);
        }
    }

    /**
     * Closes the folder name editor and saves the name. Select-all stays hidden in edit modes
     * while this happens, and the shelf then refreshes so a renamed folder cell shows its new
     * name.
     */
    private void closeFolderEdit() {
        hideFolderNameEdit();
        commitFolderName();
        ShelfMode mode = this.shelfMode;
        if (mode == ShelfMode.Edit_Normal || mode == ShelfMode.Eidt_Drag) {
            selectAllText.setVisibility(View.GONE);
        }
        refreshShelfData();
    }

    /**
     * Wires the page now showing in the folder pager to this fragment's listeners and records its
     * folder id as currentFolder. The page enters edit mode only when the state manager reports
     * Edit_Normal; drag mode leaves it off.
     */
    private void bindCurrentFolder() {
        ViewGridFolder folder = getCurrentFolderGrid();
        if (folder != null) {
            currentFolder = folder.getFolderId();
            folder.setGridListener(folderGridListener);
            folder.setDragListener(dragListener);
            folder.setLongPressListener(longPressListener);
            folder.setMoveListener(moveListener);
            FolderBookAdapter adapter = (FolderBookAdapter) folder.getAdapter();
            adapter.setOpenListener(openListener);
            if (BookShelfStateManager.getInstance().getMode() == ShelfMode.Edit_Normal) {
                folder.setEditMode(true);
                adapter.notifyDataSetChanged();
            } else {
                folder.setEditMode(false);
            }
        }
        updateSelectAllText();
    }

    /**
     * When the shelf sorts by time and the folder panel is visible, openFolder(null) reloads the
     * pager from the database and moves to the first class.
     */
    private void closeFolderIfTimeSort() {
        if (BookSHUtil.isTimeSort()) {
            FrameLayout layout = folderLayout;
            if (layout != null && layout.getVisibility() == View.VISIBLE) {
                openFolder((String) null);
            }
        }
    }

    /**
     * Renames the current folder from the trimmed editor text. For example, " Novels " becomes
     * "Novels". An empty or unchanged name is ignored, and a taken name only shows a toast. It
     * relies on currentFolder being present in classNames, which openFolder fills.
     */
    private void commitFolderName() {
        String name = folderNameEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(name) && !name.equals(currentFolder)) {
            if (isFolderNameTaken(name)) {
                return;
            }
            int index = classNames.indexOf(currentFolder);
            classNames.set(index, name);
            folderNameText.setText(name);
            // Both the shelf-item class and the booklist class are renamed, so the folder cell and
            // its books stay linked under the new name.
            DBAdapter.getInstance().updateShelfClassByClass(currentFolder, name);
            DBAdapter.getInstance().updateClass(currentFolder, name);
            currentFolder = name;
            getCurrentFolderGrid().setFolderId(name);
            loadFolderBooks(currentFolder);
        }
    }

    /**
     * Clears the flag and the overlay's cached bitmaps at once. The rest of the release is posted
     * to the application handler, so it runs after the current callback.
     */
    private void resetOpenAnimation() {
        openAnimating = false;
        OpenBookView view = openBookView;
        if (view != null) {
            view.clearCache();
        }
        IreaderApplication.getInstance().getHandler().post(new ReleaseOpenBookRunnable(this));
    }

    /**
     * Returns the folder that every selected book shares, or null. Classes of the bookshelf type
     * count as one group: if the first book is in such a class, every other must be too, and the
     * first book's class is returned. For example, "A","A" gives "A"; "A","B" gives null; and an
     * empty selection gives null.
     */
    private String getCommonFolder() {
        String commonFolder = null;
        for (BookHolder book : BookShelfStateManager.getInstance().getSelectedBooks().values()) {
            if (commonFolder == null) {
                commonFolder = book.className;
                continue;
            }
            if (DBAdapter.isFolderTypeBookShelf(commonFolder)) {
                if (!DBAdapter.isFolderTypeBookShelf(book.className)) {
                    return null;
                }
                continue;
            }
            if (DBAdapter.isFolderTypeBookShelf(book.className)) {
                return null;
            }
            if (!commonFolder.equals(book.className)) {
                return null;
            }
        }
        return commonFolder;
    }

    /**
     * Inflates the folder panel and wires its name label, name editor and select-all text. IME
     * option 6 is EditorInfo.IME_ACTION_DONE. It does nothing without an attached activity or a
     * built root layout.
     */
    @SuppressLint("InflateParams")
    private void initFolderLayout() {
        if (getActivity() != null) {
            ViewGroup root = this.rootLayout;
            if (root == null) {
                return;
            }
            folderLayout = (BookShelfFrameLayout) LayoutInflater.from(APP.getAppContext())
                    .inflate(R.layout.bookshelf_folder_layout, null);
            folderLayout.setClipToPadding(false);
            selectAllText = (TextView) folderLayout.findViewById(R.id.tv_folder_select_all);
            selectAllText.setOnClickListener(toolbarClickListener);
            selectAllText.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.white_selector)));
            folderNameText = (TextView) folderLayout.findViewById(R.id.tv_folder_name);
            folderNameText.setOnClickListener(toolbarClickListener);
            folderNameEdit = (EditText) folderLayout.findViewById(R.id.etv_folder_name);
            folderNameEdit.setImeOptions(6);
            folderNameBar = (LinearLayout) folderLayout.findViewById(R.id.ll_folder_name);
            folderNameIcon = folderLayout.findViewById(R.id.iv_folder_name);
            folderLayout.setFrameListener(folderLayoutListener);
            selectedTitleText = (TextView) folderLayout.findViewById(R.id.title_selected_books);
            selectedTitleText.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, topBarHeight));
            if (isTransparentStatusBarAble()) {
                TextView view = selectedTitleText;
                view.setPadding(view.getPaddingLeft(), Util.getStatusBarHeight(), selectedTitleText.getPaddingRight(),
                        selectedTitleText.getPaddingBottom());
            }
            folderContainer = (LinearLayout) folderLayout.findViewById(R.id.bookshelf_folder_ll);
            updateFolderPadding();
            LinearLayout bottom = this.bottomBar;
            // When the bottom bar is a visible child of the root, the panel is inserted just
            // beneath it so the bar stays on top. Otherwise the panel is appended above
            // everything.
            if (bottom != null && bottom.getVisibility() == View.VISIBLE && root.indexOfChild(this.bottomBar) >= 0) {
                root.addView(folderLayout, root.indexOfChild(this.bottomBar));
            } else {
                root.addView(folderLayout);
            }
            updateTitleCount(BookShelfStateManager.getInstance().getSelectedCount());
        }
    }

    /**
     * The folder container is pinned to the bottom. Its top margin is 60 dp in multi-window mode
     * and 120 dp otherwise, so the open folder leaves part of the shelf visible above it.
     */
    private void updateFolderPadding() {
        if (folderContainer != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.topMargin = Util.dipToPixel(APP.getAppContext(), APP.isInMultiWindowMode ? 60 : 120);
            folderContainer.setLayoutParams(params);
        }
    }

    /**
     * Shows the folder panel over a blurred snapshot of the shelf. In edit modes the edit title
     * and the first menu item are hidden, and closeFolder restores them. The background and blur
     * fade in over 250 ms while the container slides in along Y from 1.0 to 0.0.
     */
    private void showFolderAnimation() {
        ensureBlurView();
        FrameLayout layout = folderLayout;
        Boolean hide = false;
        layout.setVisibility(View.VISIBLE);
        viewBg.setVisibility(View.VISIBLE);
        if (isEditing()) {
            TitleBar bar = titleBar;
            if (bar != null) {
                Util.hideView(bar.getTitleView());
                if (titleBar.getMenu() != null && titleBar.getMenu().size() > 0) {
                    Util.hideView(titleBar.getMenu().get(0));
                }
            }
        }
        captureBlur();
        updateHeaderBlur(true);
        AnimUtil.alpha(viewBg, 0.0F, 1.0F, longAnimDuration, hide, null);
        AnimUtil.alpha(blurImage, 0.0F, 1.0F, longAnimDuration, hide, null);
        AnimUtil.translate(folderContainer, 1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F, longAnimDuration,
                new FolderShowAnimListener(this));
        updateSelectAllText();
    }

    private void showFolderNameEdit() {
        // The name cannot be edited while a book is being dragged inside the folder.
        if (isFolderDragging()) {
            return;
        }
        String name = folderNameText.getText().toString();
        folderNameEdit.setText(name);
        selectAllText.setVisibility(View.GONE);
        folderNameText.setVisibility(View.INVISIBLE);
        folderNameBar.setVisibility(View.VISIBLE);
        // Scales the name bar's X from 0 to 1 over 200 ms. FolderNameEditAnimListener runs the
        // follow-up once it ends.
        AnimUtil.scale(folderNameBar, 0.0F, 1.0F, 1.0F, 1.0F, 200L, Boolean.valueOf(true),
                new FolderNameEditAnimListener(this));
    }

    private void removeSearchBar() {
        LinearLayout bar = this.searchBar;
        if (bar != null) {
            BookSHUtil.removeFromParent(bar);
            this.searchBar = null;
        }
    }

    /**
     * Drops the panel as well as detaching it, so the next openFolderView inflates and wires a
     * fresh panel.
     */
    private void releaseFolderLayout() {
        BookShelfFrameLayout layout = folderLayout;
        if (layout != null) {
            BookSHUtil.removeFromParent(layout);
            folderLayout = null;
        }
    }

    /**
     * Only acts while the name bar is visible. It removes the container's click listener and the
     * text watcher before the 200 ms scale-out, so later text changes are no longer watched.
     */
    private void hideFolderNameEdit() {
        LinearLayout nameBar = this.folderNameBar;
        if (nameBar != null && nameBar.getVisibility() == View.VISIBLE) {
            folderContainer.setOnClickListener(null);
            folderNameEdit.removeTextChangedListener(folderNameWatcher);
            folderNameText.setVisibility(View.VISIBLE);
            this.folderNameBar.setVisibility(View.INVISIBLE);
            AnimUtil.scale(this.folderNameBar, 1.0F, 0.0F, 1.0F, 1.0F, 200L, Boolean.valueOf(false),
                    new FolderNameHideAnimListener(this));
        }
    }

    private void enterDragMode() {
        setShelfMode(ShelfMode.Eidt_Drag);
    }

    /**
     * Select-all is shown only in the two edit modes. Its label follows the folder adapter:
     * "cancel select all" when every folder book is selected, and "select all" otherwise. With no
     * adapter the label is left as it is.
     */
    private void updateSelectAllText() {
        TextView view = selectAllText;
        if (view == null) {
            return;
        }
        ShelfMode mode = this.shelfMode;
        if (mode != ShelfMode.Edit_Normal && mode != ShelfMode.Eidt_Drag) {
            view.setVisibility(View.GONE);
        } else {
            selectAllText.setVisibility(View.VISIBLE);
            FolderBookAdapter adapter = getFolderAdapter();
            if (adapter != null) {
                if (adapter.isAllSelected()) {
                    selectAllText.setText(R.string.public_cancel_select_all);
                } else {
                    selectAllText.setText(R.string.public_select_all);
                }
            }
        }
    }

    private void refreshFolderOnly() {
        ViewGridFolder folder = getCurrentFolderGrid();
        if (folder != null && folder != null && folder.isShown()) {
            updateSelectAllText();
            loadFolderBooks(folder.getFolderId());
        }
    }

    /**
     * Registers the selection listener, which resetEditMode removes later. It then brings in both
     * edit bars and redraws the folder and the shelf in edit mode.
     */
    private void enterEditLayout() {
        BookShelfStateManager.getInstance().addSelectionListener(selectionListener);
        showEditedLayout();
        showEditTitleBar();
        refreshFolderOnly();
        refreshShelfData();
    }

    /**
     * On first use, inflates the bottom action bar and adds it to the activity's content view,
     * outside rootLayout. It fills the counts and slides the bar up 53 dp over 150 ms. Later calls
     * only re-show a bar that is INVISIBLE; a VISIBLE or GONE bar is left alone.
     */
    private void showEditedLayout() {
        LinearLayout bottom = this.bottomBar;
        if (bottom == null) {
            this.bottomBar = (BottomRelativeLayout) ((LinearLayout) ((LayoutInflater) APP.getAppContext()
                    .getSystemService("layout_inflater")).inflate(R.layout.bookshelf_bottom_linearlayout, null, false))
                    .findViewById(R.id.bottom_ll);
            this.bottomBar.setActionListener(bottomMenuListener);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.bookshelf_bottom_menu_height), Gravity.BOTTOM);
            getActivity().addContentView(this.bottomBar, params);
            refreshBottomBar();
            this.bottomBar.setTranslationY(Util.dipToPixel(getContext(), 53));
            this.bottomBar.animate().translationY(0.0F).setDuration(shortAnimDuration).start();
        } else if (bottom.getVisibility() == View.INVISIBLE) {
            this.bottomBar.setVisibility(View.VISIBLE);
            AnimUtil.translate(this.bottomBar, 1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F, shortAnimDuration, null);
        }
    }

    /**
     * Pager pages are found by a view id equal to their position. The fragment is set on the page
     * on every call. Returns null until openFolder has created the pager.
     */
    private ViewGridFolder getCurrentFolderGrid() {
        FolderViewPager pager = folderPager;
        if (pager != null) {
            ViewGridFolder folder = (ViewGridFolder) pager.findViewById(pager.getCurrentItem());
            if (folder != null) {
                folder.setShelfFragment(this);
            }
            return folder;
        }
        return null;
    }

    public static LifecycleTask accessSetTaskHandle(BookShelfFragment fragment, LifecycleTask task) {
        fragment.taskHandle = task;
        return task;
    }

    private FolderBookAdapter getFolderAdapter() {
        GridView view = getCurrentFolderGrid();
        if (view != null) {
            return (FolderBookAdapter) view.getAdapter();
        }
        return null;
    }

    /**
     * Builds the sort dialog once, then only re-shows it. The tags 3, 1 and 2 mark the time, name
     * and folder entries for the click listener. The night or day background and the current sort
     * mode are set only at build time. The width is the display width minus 20 dp on each side,
     * for example 1080 − 2×60 = 960 px at 3× density.
     */
    private void showSortDialog() {
        if (sortMenuItems == null) {
            sortMenuItems = IMenu.initBookShelSortfMenu();
        }
        if (sortDialog == null) {
            View view = View.inflate(getActivity(), R.layout.bookshelf_menu_sort, null);
            if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
                view.setBackgroundResource(R.drawable.pop_list_shadow_neight);
            } else {
                view.setBackgroundResource(R.drawable.pop_list_shadow);
            }
            BSCircleTagTextView byTime = (BSCircleTagTextView) view.findViewById(R.id.bookshelf_sort_by_time);
            BSCircleTagTextView byName = (BSCircleTagTextView) view.findViewById(R.id.bookshelf_sort_by_name);
            BSCircleTagTextView byFolder = (BSCircleTagTextView) view.findViewById(R.id.bookshelf_sort_by_folder);
            byTime.setTag(Integer.valueOf(3));
            byName.setTag(Integer.valueOf(1));
            byFolder.setTag(Integer.valueOf(2));
            int mBookShelfSortMode = ConfigMgr.getInstance().getReadConfig().mBookShelfSortMode;
            int nightColor = Util.getNightColor(APP.getResources().getColor(R.color.color_A6222222));
            byTime.setTextColor(nightColor);
            byName.setTextColor(nightColor);
            byFolder.setTextColor(nightColor);
            byTime.setSortMode(mBookShelfSortMode);
            byName.setSortMode(mBookShelfSortMode);
            byFolder.setSortMode(mBookShelfSortMode);
            byTime.setOnClickListener(sortClickListener);
            byName.setOnClickListener(sortClickListener);
            byFolder.setOnClickListener(sortClickListener);
            sortDialog = ZYDialog.newDialog(getActivity()).setGravity(Gravity.CENTER)
                    .setWindowWidth(PluginRely.getDisplayWidth() - Util.dipToPixel(getResources(), 20) * 2)
                    .setRootView(view).setOnZYKeyCallbackListener(new SortDialogKeyListener(this)).create();
            sortDialog.setOnDismissListener(new SortDialogDismissListener(this));
        }
        sortDialog.show();
    }

    @SuppressLint("RtlHardcoded")
    private void showAddMenu() {
        // A new menu helper is made on every call, but the dialog and its root view come from
        // whichever helper existed when the dialog was first built. Gravity 53 is TOP|RIGHT, width
        // -2 is WRAP_CONTENT and format -3 is PixelFormat.TRANSLUCENT.
        menuHelper = new BookShelfMenuHelper(getActivity());
        menuHelper.setIBottomClickListener(new MenuBottomClickListener(this));
        if (menuDialog == null) {
            menuDialog = ZYDialog.newDialog(getActivity()).setTheme(R.style.search_Dialog).setWindowFormat(-3)
                    .setAnimationId(R.style.Animation_bookshelfAddAnim).setGravity(53).setTransparent(true)
                    .setDimAmount(0.0F).setWindowWidth(-2).setRootView(menuHelper.getRootView())
                    .setOffsetX(Util.dipToPixel2(getActivity(), 3)).setOffsetY(Util.dipToPixel2(getActivity(), 6))
                    .setOnZYKeyCallbackListener(new MenuDialogKeyListener(this)).create();
            menuDialog.setOnDismissListener(new MenuDialogDismissListener(this));
        }
        menuDialog.show();
    }

    /**
     * Called once, right after initFolderLayout, so the name icon and editor get their listeners
     * only once per inflated panel.
     */
    private void bindFolderNameListeners() {
        folderNameIcon.setOnClickListener(toolbarClickListener);
        folderNameEdit.setOnFocusChangeListener(new FolderNameFocusListener(this));
        folderNameEdit.setOnEditorActionListener(new FolderNameEditorListener(this));
    }

    /**
     * The jump-to-store button is shown only while ShelfCacheManager holds no books.
     */
    private void updateJumpButton() {
        if (ShelfCacheManager.getInstance().getBookCount() > 0) {
            Util.hideView(findViewById(R.id.id_jump_to_bookstore));
        } else {
            Util.showViews(findViewById(R.id.id_jump_to_bookstore));
        }
    }

    private void reloadShelf() {
        reloadShelf(false);
    }

    /**
     * Only acts outside normal mode. The title's select-all tap is disabled when the shelf has no
     * books. The title reads as all-selected when the selected count equals the book count; in
     * drag mode count + 1 also counts. For example, with 5 books in drag mode, 6 selected gives
     * all-selected.
     */
    private void updateSelectTitle() {
        if (shelfMode != ShelfMode.Normal && titleBar != null) {
            int bookCount = ShelfCacheManager.getInstance().getBookCount();
            if (bookCount == 0) {
                if (titleBar.getTitleView() != null) {
                    titleBar.getTitleView().setEnabled(false);
                }
            } else if (titleBar.getTitleView() != null) {
                titleBar.getTitleView().setEnabled(true);
            }
            boolean allChosen = BookShelfStateManager.getInstance().getSelectedBookCount() == bookCount;
            // in drag mode the dragged book is counted as well
            if (shelfMode == ShelfMode.Eidt_Drag && !allChosen) {
                allChosen = BookShelfStateManager.getInstance().getSelectedBookCount() == bookCount + 1;
            }
            if (bookCount != 0 && allChosen) {
                setSelectAll(true);
            } else {
                setSelectAll(false);
            }
        }
    }

    /**
     * Only acts in Edit_Normal when nothing is being dragged, pulled or refreshed. Every book cell
     * (type 1) and every book inside each folder is selected, or unselected if allSelected was
     * already set. Then the flag flips and the grid redraws. For example, 2 books plus a folder of
     * 3 give selectedCount 5.
     */
    private void selectAllInShelf() {
        if (isDragging()) {
            return;
        }
        if (isHeaderPulling()) {
            return;
        }
        if (refreshing) {
            return;
        }
        if (shelfMode == ShelfMode.Edit_Normal) {
            ShelfCacheManager cache = ShelfCacheManager.getInstance();
            selectedCount = 0;
            for (int i = 0; i < cache.getItemCount(); i++) {
                ShelfCacheManager.CacheItem item = cache.getItem(i);
                if (item != null) {
                    ShelfItem shelfItem = item.shelfItem;
                    if (shelfItem != null) {
                        BookHolder book = item.book;
                        if (book != null && shelfItem.type == 1) {
                            selectedCount++;
                            if (allSelected) {
                                unselectBook(book);
                                continue;
                            }
                            selectBook(book);
                            continue;
                        }
                    }
                }
                // Reached by every item that is not a plain book with a holder.
                // ShelfCacheManager.isFolder decides whether its class's books are toggled too.
                if (ShelfCacheManager.isFolder(item)) {
                    CopyOnWriteArrayList<BookHolder> list = ShelfCacheManager.getInstance().getFolderBooks(item.shelfItem.name);
                    int count;
                    if (list == null) {
                        count = 0;
                    } else {
                        count = list.size();
                    }
                    for (int j = 0; j < count; j++) {
                        if (allSelected) {
                            unselectBook(list.get(j));
                        } else {
                            selectBook(list.get(j));
                        }
                    }
                    selectedCount += count;
                }
            }
            // The event is reported before the flag flips, so "cancel_all" with tg 0 is sent when
            // allSelected was true.
            if (allSelected) {
                ClickEventReporter.report("cancel_all", "", "", "", "", "edit");
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("tg", "0");
                BEvent.event("mu0201", map);
            } else {
                ClickEventReporter.report("check_all", "", "", "", "", "edit");
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("tg", "1");
                BEvent.event("mu0201", map);
            }
            setSelectAll(!allSelected);
            shelfAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The finish action only works in an edit mode and with nothing being dragged.
     */
    private void finishEdit() {
        ShelfMode mode = this.shelfMode;
        if (mode == ShelfMode.Edit_Normal || mode == ShelfMode.Eidt_Drag) {
            if (isDragging()) {
                return;
            }
            exitEdit((ExitEditCallback) null, false);
            ClickEventReporter.report("finish", "", "", "", "", "edit");
            BEvent.event("edit_finish");
        }
    }

    /**
     * Goes through onMenuOpened, so the add icon obeys the same panel and bottom-bar guards as the
     * menu key.
     */
    private void onAddClick() {
        if (isHeaderPulling()) {
            return;
        }
        if (refreshing) {
            return;
        }
        ClickEventReporter.report("add", "", "", "", "", "");
        onMenuOpened();
    }

    /**
     * One icon does two jobs: outside edit mode it opens search, and in either edit mode it leaves
     * edit mode unless a book is being dragged.
     */
    private void searchOrExit() {
        ShelfMode mode = this.shelfMode;
        if (mode != ShelfMode.Edit_Normal && mode != ShelfMode.Eidt_Drag) {
            ClickEventReporter.report("search", "", "", "", "", "");
            PluginFactory.launchSearchPlugin(getActivity(), 1);
        } else {
            if (isDragging()) {
                return;
            }
            exitEdit((ExitEditCallback) null, false);
        }
    }

    /**
     * Creates the overlay once and attaches it to the window's root group. If no group is found,
     * the new view is kept but not attached, and later calls only change its visibility.
     */
    private void ensureOpenBookView() {
        View view = openBookView;
        if (view == null) {
            openBookView = new OpenBookView(APP.getAppContext());
            ViewGroup group = findRootGroup();
            if (group == null) {
                return;
            }
            group.addView(openBookView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else if (view.getVisibility() != View.VISIBLE) {
            openBookView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The current label decides the action. If it reads "select all", every non-null folder book
     * is selected and the folder cell's badge is set to the list size. Otherwise every book is
     * unselected and the badge is set to 0. Then the label flips and the folder grid redraws.
     */
    private void selectAllInFolder() {
        if (isFolderDragging()) {
            return;
        }
        String text = selectAllText.getText().toString();
        CopyOnWriteArrayList<BookHolder> list = ShelfCacheManager.getInstance().getFolderBooks(currentFolder);
        ArrayMap<String, String> map = new ArrayMap<>();
        boolean selectAll = getResources().getString(R.string.public_select_all).equals(text);
        int i = 0;
        if (selectAll) {
            map.put("tg", "1");
            int size;
            if (list != null) {
                size = list.size();
                for (; i < list.size(); i++) {
                    BookHolder book = list.get(i);
                    if (book != null) {
                        selectBook(book);
                    }
                }
            } else {
                size = 0;
            }
            BookImageView view = gridView.findFolderView(currentFolder);
            if (view != null) {
                view.setBadgeCount(size);
                view.invalidate();
            }
            selectAllText.setText(R.string.public_cancel_select_all);
        } else {
            map.put("tg", "2");
            if (list != null) {
                for (int j = 0; j < list.size(); j++) {
                    BookHolder book = list.get(j);
                    if (book != null) {
                        unselectBook(book);
                    }
                }
            }
            BookImageView view = gridView.findFolderView(currentFolder);
            if (view != null) {
                view.setBadgeCount(0);
                view.invalidate();
            }
            selectAllText.setText(R.string.public_select_all);
        }
        BEvent.event("selectAll", map);
        BaseAdapter adapter = getFolderAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Pull-down is allowed only in normal mode.
     */
    private void updatePullEnabled() {
        if (shelfMode != ShelfMode.Normal) {
            shelfHead.setHeaderEnabled(false);
        } else {
            shelfHead.setHeaderEnabled(true);
        }
    }

    /**
     * Skipped when the root is not built or a guide is showing. Otherwise the book-city refresh
     * runs 800 ms later.
     */
    private void postRefreshDelayed() {
        if (rootLayout == null) {
            return;
        }
        if (GuideManager.getInstance().isShowing()) {
            return;
        }
        rootLayout.postDelayed(new BookCityRefreshRunnable(this), 800L);
    }

    /**
     * Chooses a book-city window from a stored flag, only when the feature is on, outside edit
     * modes and with net type not -1. If bit 1 is set, channel "10oduf" data gives the first-time
     * window (0), falling back to "10" data for window 1. Otherwise a flag of 0 with "10" data
     * gives window 1. For example, a flag of 2 shows nothing.
     */
    private void showBookCityIfNeeded() {
        int showFlag = SPHelperTemp.getInstance().getInt("oldUsrAndFirstShow", 0);
        if (BookCityConfig.isEnabled()) {
            ShelfMode mode = this.shelfMode;
            if (mode != ShelfMode.Edit_Normal && mode != ShelfMode.Eidt_Drag) {
                if ((showFlag & 1) == 1) {
                    if (!TextUtils.isEmpty(ChannelDataManager.getInstance().getData("10oduf"))
                            && Device.getNetType() != -1) {
                        showBookCityWindow(0);
                    } else if (!TextUtils.isEmpty(ChannelDataManager.getInstance().getData("10"))
                            && Device.getNetType() != -1) {
                        showBookCityWindow(1);
                    }
                } else if ((showFlag == 0 || (showFlag & 3) == 3)
                        && !TextUtils.isEmpty(ChannelDataManager.getInstance().getData("10"))
                        && Device.getNetType() != -1) {
                    showBookCityWindow(1);
                }
            }
        }
    }

    public static View accessSetRefreshView(BookShelfFragment fragment, View view) {
        fragment.refreshView = view;
        return view;
    }

    public static ViewShelfHeadParent accessShelfHead(BookShelfFragment fragment) {
        return fragment.shelfHead;
    }

    public static boolean accessPrepareOpenBook(BookShelfFragment fragment, BookHolder book) {
        return fragment.prepareOpenBook(book);
    }

    public static void accessOpenBookIfReady(BookShelfFragment fragment, BookHolder book) {
        fragment.openBookIfReady(book);
    }

    public static void accessShowBookDetail(BookShelfFragment fragment, BookHolder book) {
        fragment.showBookDetail(book);
    }

    public static boolean accessSetOpenAnimating(BookShelfFragment fragment, boolean animating) {
        fragment.openAnimating = animating;
        return animating;
    }

    public static void accessStartDeleteTask(BookShelfFragment fragment, boolean checkSdcard) {
        fragment.startDeleteTask(checkSdcard);
    }

    public static boolean accessSetMoveFolderReady(BookShelfFragment fragment, boolean ready) {
        fragment.moveFolderReady = ready;
        return ready;
    }

    public static boolean accessSetSelectAllFlag(BookShelfFragment fragment, boolean flag) {
        fragment.selectAllFlag = flag;
        return flag;
    }

    public static boolean accessSetRefreshLoading(BookShelfFragment fragment, boolean loading) {
        fragment.refreshLoading = loading;
        return loading;
    }

    public static Object getLock() {
        return LOCK;
    }

    public static FolderGridListener accessFolderGridListener(BookShelfFragment fragment) {
        return fragment.folderGridListener;
    }

    /**
     * Refreshes, closes the move-to-folder panel and starts the header scroll-back 300 ms later.
     */
    private void onShelfReload() {
        refreshShelfData();
        closeMoveFolder(true, null);
        getHandler().postDelayed(new HeaderScrollBackRunnable(this), 300L);
    }

    /**
     * Moves the header back toward 0 by SHORT_GAP every 10 ms. At 3× density the step is 24 px, so
     * −60 goes to −36 and then −12, which is within one step. It then snaps to 0, clears
     * refreshing and disables the header's shelf state.
     */
    private void scrollHeaderBack() {
        int scrollY = shelfHead.getScrollY();
        if (scrollY < 0) {
            int step = BookShelfFragment.SHORT_GAP;
            if (scrollY >= -step) {
                shelfHead.scrollTo(0, 0);
                refreshing = false;
                shelfHead.setShelfEnabled(false);
            } else {
                shelfHead.scrollBy(0, step);
                getHandler().sendEmptyMessageDelayed(70100, 10L);
            }
        }
    }

    private void openBookDirectly() {
        openBook(true);
    }

    /**
     * A re-tap on the shelf tab starts a manual sync when the grid is at the top and no sync is
     * loading. Otherwise it scrolls to the top. Offline, it only shows a toast and returns before
     * the click event is sent.
     */
    private void onTabReclick() {
        Map<String, String> map = new ArrayMap<>();
        map.put("page_type", "tab_bar");
        map.put("cli_res_type", "fn_tab");
        map.put("cli_res_id", "0");
        if (gridView.isAtTop() && !refreshLoading) {
            if (Device.getNetType() == -1) {
                APP.showToast(R.string.reminder_update_fail);
                return;
            }
            refreshLoading = true;
            if (refreshView == null) {
                refreshView = View.inflate(getActivity(), R.layout.bookshelf_refresh_layout, null);
                refreshLoadContainer = refreshView.findViewById(R.id.bookshelf_refresh_load_container);
                refreshResultText = (TextView) refreshView.findViewById(R.id.bookshelf_refresh_result_text);
            }
            // The refresh view replaces the read-time view in the top bar. onPause removes it
            // again.
            if (refreshView.getParent() == null) {
                refreshLoadContainer.setVisibility(View.VISIBLE);
                refreshResultText.setVisibility(View.GONE);
                readTimeLayout.setVisibility(View.GONE);
                topBar.addView(refreshView);
            }
            ShelfSyncManager.getInstance().setManual(true);
            ShelfSyncManager.getInstance().start();
            map.put("act_type", "refresh");
        } else {
            gridView.smoothScrollToPosition(0);
            map.put("act_type", "top");
        }
        BEvent.clickEvent(map, true, null);
    }

    /**
     * Hides the top bar when the "show_top_bar" argument is false. It also hides the sign layout
     * and moves the read-time view into shelfHead, 20 dp from the left and 60 dp plus the top bar
     * height plus half the notch from the top. Then it adds the hidden jump-to-store button, which
     * updateJumpButton shows or hides.
     */
    private void initExtraViews() {
        Bundle arguments = getArguments();
        if (arguments != null && !arguments.getBoolean("show_top_bar", true)) {
            topBar.setVisibility(View.INVISIBLE);
        }
        signLayout.setVisibility(View.GONE);
        LinearLayout timeLayout = this.readTimeLayout;
        if (timeLayout != null && timeLayout.getParent() != null) {
            ((ViewGroup) this.readTimeLayout.getParent()).removeView(this.readTimeLayout);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = Util.dipToPixel(getContext(), 20);
        params.topMargin = Util.dipToPixel(getContext(), 60)
                + getResources().getDimensionPixelSize(R.dimen.top_bar_height) + ScreenUtil.getNotchHeight() / 2;
        shelfHead.addView(this.readTimeLayout, params);
        this.readTimeLayout.setVisibility(View.VISIBLE);
        ReadTimeHelper.update(this.readTimeLayout);
        TextView view = new JumpTextView(this, getContext());
        view.setId(R.id.id_jump_to_bookstore);
        view.setOnClickListener(new JumpClickListener(this));
        view.setText(R.string.jump_to_book_store);
        view.setBackgroundColor(-65536);
        int horizontalPadding = Util.dipToPixel(getContext(), 21);
        int verticalPadding = Util.dipToPixel(getContext(), 7.67F);
        view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        view.setTextColor(getResources().getColor(R.color.fcfcfc));
        view.setIncludeFontPadding(false);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundDrawable(ThemeDrawables.getRoundDrawable(0, 0, Util.dipToPixel(getContext(), 22.33F),
                getResources().getColor(R.color.color_common_accent)));
        FrameLayout.LayoutParams jumpParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        jumpParams.gravity = Gravity.CENTER;
        jumpParams.topMargin = titleBarHeight;
        Util.hideView(view);
        shelfHead.addView(view, jumpParams);
        Util.hideView(view);
        updateJumpButton();
    }

    /**
     * The no-argument form always takes the asynchronous path of reloadShelf.
     */
    public void refreshShelfData() {
        refreshShelfData(false);
    }

    /**
     * Renumbers shelf books with bookid 0, ordered by ext_txt3, starting at 1000000. It returns
     * the next free order number: three rows get 1000000 to 1000002 and the call returns 1000003,
     * and no rows returns 1000000.
     */
    public int reorderLocalBooks() {
        Cursor cursor = DBAdapter.getInstance()
                .execRawQuery(" select shelfItemId , shelfItemType , shelfItemClass , id , name , ext_txt3 from  (select * from shelfitem where shelfItemType == 1 )  a  left join booklist b  on shelfItemId == id where bookid == 0 order by ext_txt3");
        int order = 1000000;
        if (cursor != null && cursor.getCount() > 0) {
            int idIndex = -1;
            while (cursor.moveToNext()) {
                if (idIndex == -1) {
                    idIndex = cursor.getColumnIndex("shelfItemId");
                }
                int id = cursor.getInt(idIndex);
                DBAdapter.getInstance().updateShelfOrderById(id, order);
                order++;
            }
        }
        Util.close(cursor);
        return order;
    }

    /**
     * Builds the edit title bar once, with a select-all title, a selected-count label and a finish
     * menu. It inserts the bar into rootLayout's grandparent, just after id_top_layout or at the
     * end, so rootLayout must be attached two levels deep. Each show slides the bar down from −1.0
     * and fades out the themed background.
     */
    public void showEditTitleBar() {
        LinearLayout container = this.topBarContainer;
        Boolean hide = true;
        if (container == null) {
            this.topBarContainer = new LinearLayout(APP.getAppContext());
            this.topBarContainer.setOrientation(LinearLayout.VERTICAL);
            titleBar = new TitleBar(APP.getAppContext());
            if (isTransparentStatusBarAble()) {
                topBarHeight = getResources().getDimensionPixelSize(R.dimen.top_bar_height) + Util.getStatusBarHeight();
                ViewGroup group = titleBar;
                group.setPadding(group.getPaddingLeft(), Util.getStatusBarHeight(), titleBar.getPaddingRight(),
                        titleBar.getPaddingBottom());
            }
            this.topBarContainer.setOnTouchListener(new TitleTouchListener(this));
            titleBar.setTitlePadding(Util.dipToPixel(APP.getAppContext(), 10));
            titleBar.setTitle(R.string.public_select_all);
            titleBar.setTitleSize(16.0F);
            titleBar.setTitleColor(getResources().getColorStateList(R.color.bookshelf_icon_selector));
            titleBar.setContentInsetLeft(Util.dipToPixel(APP.getAppContext(), 10));
            titleBar.setTitleOnClickListenerWithoutWaterWave(new SelectAllClickListener(this));
            TextMenu menu = new TextMenu.Builder().setText(APP.getString(R.string.plugin_finish))
                    .setRightMargin(Util.dipToPixel(APP.getAppContext(), 10)).setTextSize(16.0F)
                    .setTextColor(getResources().getColorStateList(R.color.bookshelf_select_all_selector))
                    .setOnMenuItemListener(new FinishMenuClickListener(this)).build();
            titleBar.addMenu(menu);
            ThemeUtil.setViewBackground(titleBar);
            selectedNumText = new TextView(APP.getAppContext());
            selectedNumText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
            selectedNumText.setSingleLine();
            selectedNumText.setTextColor(getResources().getColor(R.color.color_FF4A4A4A));
            selectedNumText.setGravity(Gravity.CENTER);
            int count = BookShelfStateManager.getInstance().getSelectedCount();
            TextView view = selectedNumText;
            Resources resources = getResources();
            view.setText(count > 0 ? resources.getString(R.string.fold_selected_num, Integer.valueOf(count))
                    : resources.getString(R.string.selected_book));
            updateTitleCount(count);
            titleBar.addView(selectedNumText, new TitleBar.LayoutParams(Gravity.CENTER));
            this.topBarContainer.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topBarHeight));
            titleShadow = new View(APP.getAppContext());
            titleShadow.setBackgroundDrawable(APP.getResources().getDrawable(R.drawable.cloud_slid_bar_layer));
            this.topBarContainer.addView(titleShadow,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    APP.getResources().getDimensionPixelSize(R.dimen.theme_shadow_up_height)));
            // When the folder panel is already open, the title and finish menu are hidden,
            // matching what showFolderAnimation does.
            if (isFolderShown()) {
                Util.hideView(titleBar.getTitleView());
                if (titleBar.getMenu() != null && titleBar.getMenu().size() > 0) {
                    Util.hideView(titleBar.getMenu().get(0));
                }
            }
            ViewGroup parent = (ViewGroup) rootLayout.getParent().getParent();
            int indexOfChild = parent.indexOfChild(parent.findViewById(R.id.id_top_layout));
            if (indexOfChild != -1) {
                parent.addView(this.topBarContainer, indexOfChild + 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                parent.addView(this.topBarContainer, parent.getChildCount(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            Util.hideView(titleShadow);
            AnimUtil.translate(this.topBarContainer, 1, 0.0F, 1, 0.0F, 1, -1.0F, 1, 0.0F, shortAnimDuration,
                    new TitleShowAnimListener(this));
            FrameLayout background = this.backgroundLayout;
            if (background != null && background.getParent() == rootLayout) {
                AnimUtil.alpha(this.backgroundLayout, 1.0F, 0.0F, shortAnimDuration, hide, null);
            }
        } else if (container.getVisibility() == View.INVISIBLE) {
            this.topBarContainer.setVisibility(View.VISIBLE);
            AnimUtil.translate(this.topBarContainer, 1, 0.0F, 1, 0.0F, 1, -1.0F, 1, 0.0F, shortAnimDuration,
                    new TitleReshowAnimListener(this));
            FrameLayout background = this.backgroundLayout;
            if (background != null && background.getParent() == rootLayout) {
                AnimUtil.alpha(this.backgroundLayout, 1.0F, 0.0F, shortAnimDuration, hide, null);
            }
        }
        // The decoration is hidden on every call. hideEditTitleBar makes it visible again.
        View decoration = this.decorationView;
        if (decoration != null) {
            decoration.setVisibility(View.GONE);
        }
    }

    /**
     * A new panel and dialog are made on every call, and the previous references are replaced.
     */
    public void showBookDetailDialog() {
        bookDetailView = new BookDetailPanel(getActivity());
        bookDetailDialog = ZYDialog.newDialog(getActivity()).setGravity(Gravity.BOTTOM).setContent(bookDetailView.getContentView())
                .setOnZYKeyCallbackListener(new DetailDialogKeyListener(this)).create();
        bookDetailView.setActionListener(new DetailActionListener(this));
        if (!bookDetailDialog.isShowing()) {
            bookDetailDialog.show();
        }
    }

    public boolean isBookCityShowing() {
        BookCityWindow cityWindow = this.bookCityWindow;
        return cityWindow != null && cityWindow.isShowing();
    }

    /**
     * Called by SignManager through SignListener. It scrolls the grid to the top and enables the
     * header.
     */
    @Override
    public void expandSign() {
        if (shelfHead != null) {
            gridView.smoothScrollToPosition(0);
            shelfHead.setShelfEnabled(true);
            shelfHead.checkPluginSwitch();
        }
    }

    @Override
    public void collapseSign() {
        ViewShelfHeadParent head = shelfHead;
        if (head != null) {
            head.animateScrollTo(0);
        }
    }

    /**
     * A negative header scroll means the sign header is pulled down at least partly.
     */
    @Override
    public boolean isSignExpanded() {
        FrameLayout head = shelfHead;
        return head != null && head.getScrollY() < 0;
    }

    public static ViewGridBookShelf accessGridView(BookShelfFragment fragment) {
        return fragment.gridView;
    }

    public static void accessSetBackgroundTranslation(BookShelfFragment fragment, float translation) {
        fragment.setBackgroundTranslation(translation);
    }

    public static BookHolder accessSetOpeningBook(BookShelfFragment fragment, BookHolder book) {
        fragment.openingBook = book;
        return book;
    }

    public static boolean accessSetOpenAnimatingFlag(BookShelfFragment fragment, boolean flag) {
        fragment.openAnimatingFlag = flag;
        return flag;
    }

    public static boolean accessSetSortBusy(BookShelfFragment fragment, boolean busy) {
        fragment.sortBusy = busy;
        return busy;
    }

    public static void accessOpenBook(BookShelfFragment fragment, boolean withAnimation) {
        fragment.openBook(withAnimation);
    }

    public void scrollToLast() {
        ViewGridBookShelf shelf = gridView;
        shelf.smoothScrollTo(shelf.getChildCount() - 1, 0);
    }

    public int getHeadOffset() {
        return shelfHead.currentScrollY;
    }

    /**
     * Has a side effect: a fully expanded header starts collapsing and the call returns false.
     * Otherwise it is true only at scroll 0.
     */
    public boolean isShelfAtTop() {
        if (shelfHead.getScrollY() == -ViewShelfHeadParent.headerHeight) {
            shelfHead.animateScrollTo(0);
            return false;
        }
        return shelfHead.getScrollY() == 0;
    }

    /**
     * True only mid-pull. With headerHeight 300, a scroll of −150 is pulling, while −300 (fully
     * expanded) and 0 are not.
     */
    public boolean isHeaderPulling() {
        int scrollY = shelfHead.getScrollY();
        return scrollY < 0 && scrollY != -ViewShelfHeadParent.headerHeight;
    }

    /**
     * Applies the theme to the grid and the header, and adds or removes the shelf decoration image
     * depending on the theme's has_shelf_decoration flag.
     */
    public void applyShelfTheme() {
        gridView.applyTheme();
        shelfHead.applyTheme();
        if (APP.getResources().getBoolean(R.bool.has_shelf_decoration)) {
            View decoration = this.decorationView;
            if (decoration == null || decoration.getParent() == null) {
                this.decorationView = new View(getContext());
                this.decorationView.setBackgroundDrawable(APP.getResources().getDrawable(R.drawable.theme_shelf_header_decoration));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(APP.getResources()
                        .getDimensionPixelSize(R.dimen.theme_shelf_decoration_width),
                        APP.getResources().getDimensionPixelSize(R.dimen.theme_shelf_decoration_height));
                params.gravity = Gravity.LEFT;
                params.leftMargin = Util.dipToPixel(getResources(), 100);
                if (isTransparentStatusBarAble()) {
                    params.topMargin = Util.getStatusBarHeight();
                }
                rootLayout.addView(this.decorationView, params);
                GridView view = gridView;
                if (view != null) {
                    // The decoration follows the grid's scroll: −firstChildTop + row × viewHeight
                    // + topPadding, clamped at 0. For example, first visible 6 with 3 columns
                    // gives row 2; with viewHeight 400, child top −50 and padding 100 the offset
                    // is 950, so translationY is −950.
                    int offset = -(view.getChildAt(0) == null ? 0 : gridView.getChildAt(0).getTop())
                            + gridView.getFirstVisiblePosition() / gridView.getNumColumns() * BookImageView.viewHeight
                            + gridView.getTopPadding();
                    int scrolled = offset < 0 ? 0 : offset;
                    this.decorationView.setTranslationY(-scrolled);
                }
            }
        } else {
            View decoration = this.decorationView;
            if (decoration != null && decoration.getParent() != null) {
                rootLayout.removeView(this.decorationView);
                this.decorationView = null;
            }
        }
        if (shelfHead.getHeadLayout() != null) {
            shelfHead.getHeadLayout().updateDecoration();
        }
    }

    public static OpenBookView accessSetOpenBookView(BookShelfFragment fragment, OpenBookView view) {
        fragment.openBookView = view;
        return view;
    }

    public static void accessReorderByMode(BookShelfFragment fragment, int mode) {
        fragment.reorderByMode(mode);
    }

    public static void accessShowMoveToFolder(BookShelfFragment fragment, int mode) {
        fragment.showMoveToFolder(mode);
    }

    /**
     * Fills and shows the move-to-folder panel. With no common folder all folders are listed. A
     * bookshelf-type common folder excludes three fixed classes and hides the create entry. Any
     * other common folder excludes only itself, with single quotes doubled for the SQL literal, so
     * O'Neil becomes 'O''Neil'. The cursor is handed to the adapter.
     */
    private void showMoveToFolder(int mode) {
        initFolderOnly();
        updateMultiWindowMargin();
        String commonFolder = getCommonFolder();
        String sql = TextUtils.isEmpty(commonFolder) ? "select * from shelfitem where shelfItemType == 2 order by shelfItemOrder"
                : DBAdapter.isFolderTypeBookShelf(commonFolder)
                ? "select * from shelfitem where shelfItemType == 2 and shelfItemClass != '\u5168\u90e8\u5206\u7c7b' and shelfItemClass != '\u5168\u90e8\u56fe\u4e66' and shelfItemClass != '\u4e66\u67b6' order by shelfItemOrder"
                : "select * from shelfitem where shelfItemType == 2 and shelfItemClass != '" + commonFolder.replace("'", "''")
                + "' order by shelfItemOrder";
        Cursor cursor = DBAdapter.getInstance().execRawQuery(sql);
        if (cursor == null) {
            return;
        }
        ViewGridMoveToFolder folder = (ViewGridMoveToFolder) folderOnlyList.findViewById(R.id.floder_only_grid_view);
        boolean showCreate;
        if (!TextUtils.isEmpty(commonFolder) && DBAdapter.isFolderTypeBookShelf(commonFolder)) {
            showCreate = false;
        } else {
            showCreate = true;
        }
        folder.setAdapter(new MoveToFolderAdapter(APP.getAppContext(), folder, cursor, showCreate));
        if (folderOnlyLayout.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
            ViewGroup root = this.rootLayout;
            // This return happens after the adapter already holds the cursor, so the grid keeps it
            // even though the panel is not attached.
            if (root == null) {
                return;
            }
            LinearLayout bottom = this.bottomBar;
            if (bottom != null && bottom.isShown() && root.indexOfChild(this.bottomBar) >= 0) {
                root.addView(folderOnlyLayout, root.indexOfChild(this.bottomBar), params);
            } else {
                root.addView(folderOnlyLayout, params);
            }
        }
        folder.setOnItemClickListener(folderItemClickListener);
        showMoveFolderAnimation(showCreate, cursor.getCount());
    }

    /**
     * Renumbers the books inside every class. Modes 1 and 2 order by ext_txt3 then newest read,
     * and mode 3 orders by newest read. Mode 4 numbers local books (bookid 0, type not 13) first
     * and then continues with the rest. For example, 2 local and 3 other books get 1000000 to
     * 1000001 and then 1000002 to 1000004. Other modes run an empty query.
     */
    private void reorderByMode(int mode) {
        String secondSql = "";
        String sql;
        if (mode != 1 && mode != 2) {
            if (mode != 3) {
                if (mode != 4) {
                    sql = "";
                } else {
                    secondSql = "select id , name , bookid from booklist where class == ?  and bookid != 0  order by ext_txt3";
                    sql = "select id , name , bookid from booklist where class == ?  and bookid == 0  and type != 13 order by ext_txt3";
                }
            } else {
                sql = "select id , name , readlasttime from booklist where class == ?  order by readlasttime desc  , ext_txt3";
            }
        } else {
            sql = "select id , name , ext_txt3 from booklist where class == ?  order by ext_txt3 , readlasttime desc ";
        }
        ArrayList<String> list = DBAdapter.getInstance().queryShelfItemAllClass();
        if (list != null && !list.isEmpty()) {
            for (String className : list) {
                int order = reorderFolder(sql, className, 1000000);
                if (mode == 4) {
                    reorderFolder(secondSql, className, order);
                }
            }
        }
    }

    /**
     * 0 shows the first-time window and 1 the normal one. Any other value creates and stores the
     * window without showing it.
     */
    private void showBookCityWindow(int which) {
        bookCityWindow = new BookCityWindow(this);
        bookCityWindow.setListener(cityWindowListener);
        if (which != 0) {
            if (which == 1) {
                bookCityWindow.show();
            }
        } else {
            bookCityWindow.showFirstTime();
        }
    }

    public boolean isFolderNameEditing() {
        LinearLayout nameBar = this.folderNameBar;
        return nameBar != null && nameBar.getVisibility() == View.VISIBLE;
    }

    /** The folder panel or the opening book is animating. */
    public boolean isAnimating() {
        return folderAnimating || openAnimating;
    }

    /**
     * True when the drag image of the main grid or of the current folder page is on screen.
     */
    public boolean isDragging() {
        AbsViewGridBookShelf shelf = gridView;
        boolean dragging = true;
        if (shelf != null) {
            ImageView view = shelf.dragView;
            if (view != null && view.isShown()) {
                return true;
            }
        }
        AbsViewGridBookShelf folderShelf = getCurrentFolderGrid();
        if (folderShelf != null) {
            ImageView view = folderShelf.dragView;
            if (view != null && view.isShown()) {
                return dragging;
            }
        }
        return false;
    }

    public static BookCityWindow accessSetBookCityWindow(BookShelfFragment fragment, BookCityWindow cityWindow) {
        fragment.bookCityWindow = cityWindow;
        return cityWindow;
    }

    public static void accessUpdateFolderSelection(BookShelfFragment fragment, int count, boolean selected) {
        fragment.updateFolderSelection(count, selected);
    }

    public static void accessUpdateHeaderBlur(BookShelfFragment fragment, boolean show) {
        fragment.updateHeaderBlur(show);
    }

    /**
     * A folder cell selects every book in its class. A book cell selects only its first book.
     */
    private void selectBookView(BookImageView view) {
        if (view != null) {
            boolean isFolder = view.isFolderMode;
            int i = 0;
            if (isFolder) {
                CopyOnWriteArrayList<BookHolder> list = ShelfCacheManager.getInstance().getFolderBooks(view.getFolderName());
                int size = list == null ? 0 : list.size();
                for (; i < size; i++) {
                    BookHolder book = list.get(i);
                    if (book != null) {
                        BookShelfStateManager.getInstance().select(book);
                    }
                }
            } else {
                BookHolder book = view.getBook(0);
                if (book != null) {
                    BookShelfStateManager.getInstance().select(book);
                }
            }
        }
    }

    public static TitleBar accessSetTitleBar(BookShelfFragment fragment, TitleBar bar) {
        fragment.titleBar = bar;
        return bar;
    }

    public static void accessShowProgressDialog(BookShelfFragment fragment, String message) {
        fragment.showProgressDialog(message);
    }

    public static boolean accessIsFolderNameTaken(BookShelfFragment fragment, String name) {
        return fragment.isFolderNameTaken(name);
    }

    public static BookShelfMenuHelper accessSetMenuHelper(BookShelfFragment fragment, BookShelfMenuHelper helper) {
        fragment.menuHelper = helper;
        return helper;
    }

    public static void accessDoOpenBook(BookShelfFragment fragment, BookHolder book, View view, OpenMode mode) {
        fragment.doOpenBook(book, view, mode);
    }

    /**
     * Stores the cover info and, for an animating book cell when the shelf is not sorted by time,
     * sets the overlay's start point. The start is the matching visible cover if one exists.
     * Otherwise it is centred just off screen: below when DBAdapter orders the opening book first,
     * above otherwise. For example, a width of 1080 with viewWidth 300 gives x = 390.
     */
    private void onOpenBookPrepared(Message message) {
        this.openState = (BookCoverInfo) message.obj;
        ensureOpenBookView();
        if (!BookSHUtil.isTimeSort()) {
            BookCoverInfo state = this.openState;
            if (state.type == 1 && state.animate) {
                GridView view = gridView;
                if (view != null && view.getChildCount() > 0) {
                    firstPoint = new Point();
                    boolean found = false;
                    for (int i = 0; i < gridView.getChildCount(); i++) {
                        // Every grid child is cast to BookImageView, and the loop keeps scanning
                        // after a match, so the last matching cell sets the point.
                        BookImageView childAt = (BookImageView) gridView.getChildAt(i);
                        ArrayList<BookHolder> books = childAt.bookList;
                        if (books != null && books.get(0) != null) {
                            String filePath = this.openState.filePath;
                            if (filePath != null && filePath.equals(childAt.bookList.get(0).filePath)) {
                                int[] location = getCoverLocation(childAt);
                                Point point = firstPoint;
                                point.x = location[0];
                                point.y = location[1];
                                openBookView.setFirstPoint(point);
                                found = true;
                            }
                        }
                    }
                    if (!found) {
                        // book not visible: start the animation from above or below the screen
                        String firstPath = DBAdapter.getInstance()
                                .compareOrderByBookId(this.openState.filePath, ((BookImageView) gridView.getChildAt(0)).bookList.get(0).filePath);
                        // An empty comparison result leaves the start point unset.
                        // endOpenAnimation then resets the overlay instead of animating it.
                        if (!TextUtils.isEmpty(firstPath)) {
                            if (firstPath.equals(this.openState.filePath)) {
                                firstPoint.y = DeviceInfor.DisplayHeight() + BookImageView.viewHeight;
                            } else {
                                firstPoint.y = -BookImageView.viewHeight;
                            }
                            firstPoint.x = (DeviceInfor.DisplayWidth() - BookImageView.viewWidth) / 2;
                            openBookView.setFirstPoint(firstPoint);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sorting runs on a new plain thread. sortBusy stays set until something calls
     * accessSetSortBusy.
     */
    private void sortAsync(int mode) {
        new Thread(new SortTask(this, mode)).start();
    }

    public static ArrayList accessSetSortMenuItems(BookShelfFragment fragment, ArrayList items) {
        fragment.sortMenuItems = items;
        return items;
    }

    public static boolean accessIsNetBook(BookShelfFragment fragment, BookHolder book) {
        return fragment.isNetBook(book);
    }

    public static ShelfBatchTask accessSetImportTask(BookShelfFragment fragment, ShelfBatchTask task) {
        fragment.importTask = task;
        return task;
    }

    public static boolean accessSetFolderAnimating(BookShelfFragment fragment, boolean animating) {
        fragment.folderAnimating = animating;
        return animating;
    }

    /**
     * Left edge of a cell's cover in grid-parent coordinates: grid left + cell left + cover
     * padding.
     */
    private int getBookLeft(BookImageView view) {
        return gridView.getLeft() + view.getLeft() + BookImageView.PADDING_LEFT;
    }

    /**
     * The detail dialog is not shown in drag mode or for the network placeholder book.
     */
    private void showBookDetail(BookHolder book) {
        if (shelfMode == ShelfMode.Eidt_Drag) {
            return;
        }
        if (book != null) {
            String filePath = book.filePath;
            if (filePath != null && !filePath.equals("Net_Book_Path")) {
                openingBook = null;
                openingBook = book;
                BEvent.event("mu0204");
                if (openingBook != null) {
                    showBookDetailDialog();
                }
            }
        }
    }

    public static void accessSetTopBarTranslation(BookShelfFragment fragment, float translation) {
        fragment.setTopBarTranslation(translation);
    }

    public static int[] accessGetCoverLocation(BookShelfFragment fragment, BookImageView view) {
        return fragment.getCoverLocation(view);
    }

    public static void accessUpdateFolderOnlyTitle(BookShelfFragment fragment, int count) {
        fragment.updateFolderOnlyTitle(count);
    }

    /**
     * Only a positive Integer payload triggers a reload. Any other object counts as 0.
     */
    private void onNewBookCount(Message message) {
        Object obj = message.obj;
        if ((obj instanceof Integer ? ((Integer) obj).intValue() : 0) > 0) {
            reloadShelf();
        }
    }

    private boolean isNetBook(BookHolder book) {
        if (book != null) {
            String filePath = book.filePath;
            if (filePath != null && filePath.equals("Net_Book_Path")) {
                return true;
            }
        }
        return false;
    }

    public static void accessOnEditItemClick(BookShelfFragment fragment, int from, BookImageView view) {
        fragment.onEditItemClick(from, view);
    }

    /**
     * Updates the select title before the background sort starts. A failure while starting is
     * logged instead of thrown.
     */
    private void sortShelf(int mode) {
        try {
            updateSelectTitle();
            sortAsync(mode);
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
            LOG.I("LOG", " book shelf changeCursor Exception");
        }
    }

    /**
     * Show only attaches a live bitmap when blurImage is not already visible. Hide recycles the
     * bitmap and removes blurImage, but only when its parent is rootLayout.
     */
    private void updateHeaderBlur(boolean show) {
        if (show) {
            Bitmap bitmap = this.blurBitmap;
            if (bitmap != null && !bitmap.isRecycled() && blurImage.getVisibility() != View.VISIBLE) {
                blurImage.setImageBitmap(this.blurBitmap);
                blurImage.setVisibility(View.VISIBLE);
            }
        } else {
            clearBlur();
            blurImage.setVisibility(View.GONE);
            if (blurImage.getParent() != null) {
                ViewParent parent = blurImage.getParent();
                FrameLayout root = this.rootLayout;
                if (parent == root) {
                    root.removeView(blurImage);
                }
            }
        }
    }

    public static void accessUpdatePlayState(BookShelfFragment fragment, int bookId, boolean playing) {
        fragment.updatePlayState(bookId, playing);
    }

    private void setBackgroundTranslation(float translation) {
        backgroundLayout.setTranslationY(translation);
    }

    public static void accessShowNewFolderDialog(BookShelfFragment fragment, Activity activity) {
        fragment.showNewFolderDialog(activity);
    }

    /**
     * Brings the edit bottom bar in line with the selection. The counts and select-all title are
     * updated, every action except sort needs at least one selection, and detail needs exactly
     * one. For example, 1 selected enables detail and 2 disables it.
     */
    public void refreshBottomBar() {
        if (this.bottomBar == null) {
            return;
        }
        int count = BookShelfStateManager.getInstance().getSelectedCount();
        int bookCount = ShelfCacheManager.getInstance().getBookCount();
        boolean single = false;
        setSelectAll(count == bookCount);
        BookShelfStateManager.getInstance().updateSelection();
        updateTitleCount(count);
        updateFolderOnlyTitle(count);
        this.bottomBar.showCountText(count);
        TextView view = selectedNumText;
        if (view != null) {
            Resources resources = getResources();
            view.setText(count > 0 ? resources.getString(R.string.fold_selected_num, Integer.valueOf(count))
                    : resources.getString(R.string.selected_book));
        }
        BottomRelativeLayout bottom = this.bottomBar;
        bottom.setEnabledExcludingSort(bottom, count > 0);
        BottomRelativeLayout bottomLayout = this.bottomBar;
        bottomLayout.setEnabledRecursive(bottomLayout.detailView, count == 1 ? true : single);
    }

    public static void accessShowCreateFolder(BookShelfFragment fragment, Activity activity, boolean createNew, int count) {
        fragment.showCreateFolder(activity, createNew, count);
    }

    public static void accessOnDigestClick(BookShelfFragment fragment, View view) {
        fragment.onDigestClick(view);
    }

    /**
     * Refuses to run without an SD card only when checkSdcard is set. It stops the voice player
     * when the selection includes a voice or club book. It then starts a ShelfBatchTask that is
     * given this fragment's handler.
     */
    private void startDeleteTask(boolean checkSdcard) {
        if (!SdCardUtils.hasSdcard() && checkSdcard) {
            showOkDialog(APP.getString(R.string.no_sdcard), APP.getString(R.string.tip_sdcard_file_not_can), null);
            return;
        }
        if (BookShelfStateManager.getInstance().hasVoiceBook() || BookShelfStateManager.getInstance().hasClubBook()) {
            VoicePlayer.getInstance().stop();
        }
        progressHelper.setDialogListener(new DeleteDialogListener(this), LOCK);
        importTask = new ShelfBatchTask(getHandler(), checkSdcard);
        importTask.start();
    }

    public static void accessOpenFolderView(BookShelfFragment fragment, BookImageView view) {
        fragment.openFolderView(view);
    }

    public static void accessUpdateFolderCoverAsync(BookShelfFragment fragment, BookImageView view, String name, Runnable runnable) {
        fragment.updateFolderCoverAsync(view, name, runnable);
    }

    public static void accessResetEditMode(BookShelfFragment fragment, ExitEditCallback callback) {
        fragment.resetEditMode(callback);
    }

    public static void accessOnSortMenuClick(BookShelfFragment fragment, MenuItem item) {
        fragment.onSortMenuClick(item);
    }

    public static void accessDismissMenuDialog(BookShelfFragment fragment, Runnable runnable) {
        fragment.dismissMenuDialog(runnable);
    }

    public static void accessLoadFolderBooks(BookShelfFragment fragment, String folder) {
        fragment.loadFolderBooks(folder);
    }

    public static void accessReorderShelf(BookShelfFragment fragment, String sql, int order) {
        fragment.reorderShelf(sql, order);
    }

    /**
     * From Normal mode a cell is required: it becomes the first selection, and the edit bars come
     * in. From drag mode the shelf only switches to Edit_Normal. In every case the main grid and a
     * visible folder page are put into edit mode.
     */
    private void enterEditMode(BookImageView view) {
        ShelfMode mode = this.shelfMode;
        if (mode == ShelfMode.Normal) {
            if (view == null) {
                return;
            }
            setShelfMode(ShelfMode.Edit_Normal);
            selectBookView(view);
            enterEditLayout();
        } else if (mode == ShelfMode.Eidt_Drag) {
            setShelfMode(ShelfMode.Edit_Normal);
        }
        gridView.setEditMode(true);
        ViewGroup group = folderPager;
        if (group != null && group.getVisibility() == View.VISIBLE) {
            FolderViewPager pager = folderPager;
            if (pager.findViewById(pager.getCurrentItem()) != null) {
                FolderViewPager currentPager = folderPager;
                ((ViewGridFolder) currentPager.findViewById(currentPager.getCurrentItem())).setEditMode(true);
            }
        }
    }

    /**
     * The network placeholder is never opened. Other books open without the cover animation once
     * prepareOpenBook allows it.
     */
    private void openBookIfReady(BookHolder book) {
        if (isNetBook(book)) {
            return;
        }
        if (prepareOpenBook(book)) {
            openBookWithCheck(book, null, OpenMode.NONE);
        }
    }

    public static void accessOnBookDropped(BookShelfFragment fragment, BookHolder book) {
        fragment.onBookDropped(book);
    }

    public static void accessOpenBookWithCheck(BookShelfFragment fragment, BookHolder book, View view, OpenMode mode) {
        fragment.openBookWithCheck(book, view, mode);
    }

    private void selectBook(BookHolder book) {
        BookShelfStateManager.getInstance().select(book);
    }

    /**
     * Updates the title only while the move-to-folder panel is visible. A count of 0 or less shows
     * the plain "selected book" text.
     */
    private void updateFolderOnlyTitle(int count) {
        FrameLayout layout = folderOnlyLayout;
        if (layout != null && layout.getVisibility() == View.VISIBLE) {
            TextView view = folderOnlySelectedText;
            if (view != null) {
                view.setText(count <= 0 ? getResources().getString(R.string.selected_book)
                        : getResources().getString(R.string.fold_selected_num, Integer.valueOf(count)));
            }
        }
    }

    public static void accessCloseFolder(BookShelfFragment fragment, BookHolder book, BookDragView view) {
        fragment.closeFolder(book, view);
    }

    /**
     * The first open inflates the folder panel and binds its name listeners. Later opens only
     * recompute its padding, until releaseFolderLayout drops it again.
     */
    private void openFolderView(BookImageView view) {
        if (view == null) {
            return;
        }
        if (folderLayout == null) {
            initFolderLayout();
            bindFolderNameListeners();
        } else {
            updateFolderPadding();
        }
        openFolder(view.getFolderName());
        showFolderAnimation();
    }

    public void showProgressDialog(String message) {
        progressHelper.showDialog(message, new ProgressDismissListener(this));
    }

    public static void accessCloseFolder(BookShelfFragment fragment, BookHolder book, BookDragView view, boolean refresh) {
        fragment.closeFolder(book, view, refresh);
    }

    /**
     * Slides the edit title bar up over 150 ms and lets TitleHideAnimListener finish the work. The
     * background fades back in and the decoration reappears. When the bar is not showing, it only
     * refreshes the shelf.
     */
    private void hideEditTitleBar(ExitEditCallback callback, boolean immediately) {
        LinearLayout container = this.topBarContainer;
        if (container != null && container.isShown()) {
            if (transitioning) {
                return;
            }
            AnimUtil.translate(this.topBarContainer, 1, 0.0F, 1, 0.0F, 1, 0.0F, 1, -1.0F, shortAnimDuration,
                    new TitleHideAnimListener(this, immediately));
            FrameLayout background = this.backgroundLayout;
            if (background != null && background.getParent() == rootLayout) {
                AnimUtil.alpha(this.backgroundLayout, 0.0F, 1.0F, shortAnimDuration, Boolean.valueOf(true), null);
            }
            View decoration = this.decorationView;
            if (decoration != null) {
                decoration.setVisibility(View.VISIBLE);
            }
        } else {
            refreshShelfData();
        }
    }

    public static void accessCloseMoveFolder(BookShelfFragment fragment, boolean refresh, ExitEditCallback callback) {
        fragment.closeMoveFolder(refresh, callback);
    }

    public static boolean accessSetTransitioning(BookShelfFragment fragment, boolean value) {
        fragment.transitioning = value;
        return value;
    }

    public static void addLongClickListener(PluginRely.IPluginShelfLongClickListener listener) {
        if (listener != null) {
            longClickListeners.add(listener);
        }
    }

    /**
     * Finishes the download task registered under the temporary cloud path. An empty path in obj
     * stops here, before the shelf and any open folder are reloaded.
     */
    private void onCloudDownloadDone(Message message) {
        if (message.getData() != null) {
            String tmpPath = message.getData().getString("cloudBookPathTmp");
            if (tmpPath != null) {
                DownloadData.Task task = BookDownloadManager.getInstance().getTask(tmpPath);
                if (task != null) {
                    task.finish();
                }
            }
        }
        if (StringUtil.isEmpty((String) message.obj)) {
            return;
        }
        reloadShelf();
        if (isFolderShown()) {
            loadFolderBooks(currentFolder, true);
        }
    }

    /**
     * Hides the folder panel's count title in normal mode. Otherwise it shows "selected book" for
     * 0 and the formatted count for more, then re-syncs the select-all label.
     */
    private void updateTitleCount(int count) {
        TextView view = selectedTitleText;
        if (view != null) {
            if (shelfMode == ShelfMode.Normal) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                selectedTitleText.setText(count <= 0 ? getResources().getString(R.string.selected_book)
                        : getResources().getString(R.string.fold_selected_num, Integer.valueOf(count)));
            }
        }
        updateSelectAllText();
    }

    /**
     * Goes from Normal straight into drag mode with the pressed cell selected and the edit bars
     * shown.
     */
    private void enterDragEdit(BookImageView view) {
        if (view == null) {
            return;
        }
        setShelfMode(ShelfMode.Eidt_Drag);
        selectBookView(view);
        enterEditLayout();
    }

    public boolean isFolderDragging() {
        AbsViewGridBookShelf shelf = getCurrentFolderGrid();
        if (shelf != null) {
            ImageView view = shelf.dragView;
            if (view != null && view.isShown()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decides whether a book can open now and sets it as openingBook. A book with a status other
     * than 0 starts downloading instead. A missing file that is not a cartoon or type 26/27 is
     * removed through the presenter when it has a bookId, or offered for clearing in a dialog when
     * it does not. A null book passes.
     */
    private boolean prepareOpenBook(BookHolder book) {
        openingBook = book;
        BookHolder current = openingBook;
        if (current != null && current.state.status != 0) {
            BookDownloadManager.getInstance().startDownload(openingBook.filePath);
            updateBookState(openingBook.filePath, false);
            return false;
        }
        BookHolder target = openingBook;
        if (target != null && !TextUtils.isEmpty(target.filePath) && !new File(openingBook.filePath).exists()
                && !CartoonHelper.isCartoon(openingBook.downTotalSize)) {
            BookHolder missing = openingBook;
            int type = missing.type;
            if (type != 26 && type != 27) {
                if (book.bookId != 0) {
                    mPresenter.deleteBook(book);
                    updateBookState(book.filePath, false);
                } else {
                    showClearBookDialog(missing.filePath, missing.name, missing.bookId);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Names of bookshelf-type classes and the no-category label are always taken. Any other name
     * is taken only when it exactly matches an existing class. Every taken name shows a toast.
     */
    private boolean isFolderNameTaken(String name) {
        String noCategory = getResources().getString(R.string.bookshelf__general__without_category);
        if (!DBAdapter.isFolderTypeBookShelf(name) && !name.equals(noCategory)) {
            LinkedList<String> list = DBAdapter.getInstance().queryAllClassfy();
            for (int i = 0; i < list.size(); i++) {
                if (name.equals(list.get(i))) {
                    APP.showToast(getResources().getString(R.string.bookshelf__general__file_name_exist));
                    return true;
                }
            }
            return false;
        }
        APP.showToast(getResources().getString(R.string.bookshelf__general__file_name_exist));
        return true;
    }

    public boolean isFolderShown() {
        FrameLayout layout = folderLayout;
        return layout != null && layout.isShown();
    }

    /**
     * Deletes the book's former folder if the move emptied it, then refreshes. A pre-draw listener
     * on the grid runs its follow-up after the next layout.
     */
    private void onBookDropped(BookHolder book) {
        if (book != null) {
            DBAdapter.getInstance().deleteFolderIfIsEmpty(book.className);
            refreshShelfData();
            ViewTreeObserver viewTreeObserver = gridView.getViewTreeObserver();
            viewTreeObserver.addOnPreDrawListener(new ShelfPreDrawListener(this, viewTreeObserver));
        }
    }

    /**
     * Cover position in window coordinates, shifted by the cell's margins and padding. The status
     * bar is subtracted only when it is not transparent: y 500 + 20 + 10 − 60 = 470. A null view
     * gives (0, 0).
     */
    private int[] getCoverLocation(BookImageView view) {
        int[] location = new int[2];
        if (view == null) {
            return location;
        }
        view.getLocationInWindow(location);
        int statusBarHeight = isTransparentStatusBarAble() ? 0 : Util.getStatusBarHeight();
        location[1] = location[1] + BookImageView.MARGIN_TOP + BookImageView.PADDING_TOP - statusBarHeight;
        location[0] += BookImageView.PADDING_LEFT;
        return location;
    }

    private void loadFolderBooks(String folder) {
        loadFolderBooks(folder, false);
    }

    /**
     * The sign icon or text signs in, but only while the header is pulled open. The digest image,
     * title or text opens the digest page: the calendar at location 0 when its Boolean tag is
     * true, otherwise the digest at location 1, unless the digest is the default one.
     */
    private void onDigestClick(View view) {
        if (view != DigestLayout.getSignIcon(signLayout) && view != signLayout.getSignText()) {
            if (view == signLayout.getDigestImageView() || view == signLayout.getTitleLayout() || view == signLayout.getDigestText()) {
                if ((Boolean) view.getTag()) {
                    DigestData calendar = SignManager.getInstance().getCalendarData();
                    startDigestFragment(SignManager.getInstance().getDigest(1), calendar, 0);
                    reportCalendarClick();
                } else {
                    DigestData digest = SignManager.getInstance().getDigestData();
                    if (digest != null && !digest.isDefault) {
                        startDigestFragment(digest, SignManager.getInstance().getCalendarData(), 1);
                        reportDigestClick(digest);
                    }
                }
            }
        } else if (shelfHead.getScrollY() < 0) {
            signManager.doSign();
        }
    }

    /**
     * The title is changed only when its text differs, so repeated calls with the same state do no
     * work.
     */
    private void setSelectAll(boolean selectAll) {
        allSelected = selectAll;
        if (selectAll) {
            if (titleBar != null && !getResources().getString(R.string.public_cancel_select_all).equals(titleBar.getTitle())) {
                titleBar.setTitle(R.string.public_cancel_select_all);
            }
        } else if (titleBar != null && !getResources().getString(R.string.public_select_all).equals(titleBar.getTitle())) {
            titleBar.setTitle(R.string.public_select_all);
        }
    }

    /**
     * Both bars start their hide animations together. Each skips its animation while transitioning
     * is set.
     */
    private void exitEdit(ExitEditCallback callback, boolean immediately) {
        hideEditTitleBar(callback, immediately);
        hideBottomBar(callback, immediately);
    }

    /**
     * Needs both a book and its drag view. The book's shelf type becomes 4, it is added to the
     * grid at the drag position, and the view is marked handled.
     */
    private void addBookToShelf(BookHolder book, BookDragView view) {
        if (book != null && view != null) {
            DBAdapter.getInstance().updateShelftype(book.id, 4);
            gridView.addBookFromDrag(book, view);
            view.handled = true;
        }
    }

    private void openBook(boolean withAnimation) {
        openBook(withAnimation, true);
    }

    /**
     * Tears edit mode down in order: it clears select-all, stops listening to the selection,
     * removes the bottom bar and the folder panel, switches to Normal, clears grid edit mode and
     * the shared state, and refreshes. The callback then runs before pull-down is turned back on.
     */
    private void resetEditMode(ExitEditCallback callback) {
        allSelected = false;
        setSelectAll(allSelected);
        BookShelfStateManager.getInstance().removeSelectionListener(selectionListener);
        BottomRelativeLayout bottom = this.bottomBar;
        if (bottom != null) {
            BookSHUtil.removeFromParent(bottom);
            this.bottomBar = null;
        }
        releaseFolderLayout();
        setShelfMode(ShelfMode.Normal);
        gridView.setEditMode(false);
        BookShelfStateManager.getInstance().reset();
        refreshShelfData();
        if (callback != null) {
            callback.onComplete();
        }
        updatePullEnabled();
    }

    private void startOnlineActivity(String url) {
        // Opens the online screen for result 4099, passing "url" only when one is given.
        Intent intent = new Intent(getActivity(), ActivityOnline.class);
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("url", url);
        }
        startActivityForResult(intent, 4099);
        Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
    }

    private void reportDigestClick(DigestData data) {
        EventMapData eventData = new EventMapData();
        eventData.page_type = "digest";
        eventData.page_name = data.mDigest;
        eventData.page_key = data.mID;
        eventData.cli_res_type = "digest";
        eventData.cli_res_name = "\u4e66\u6458";
        Util.clickEvent(eventData);
    }

    /**
     * sync loads the cache on the calling thread and redraws at once. Otherwise a dirty cache is
     * rebuilt on TaskRunner, and a clean one only gets a posted adapter refresh.
     */
    private void reloadShelf(boolean sync) {
        if (gridView == null) {
            return;
        }
        if (sync) {
            ShelfCacheManager.getInstance().loadSync();
            updateJumpButton();
            shelfAdapter.notifyDataSetChanged();
        } else if (ShelfCacheManager.getInstance().isDirty()) {
            TaskRunner.execute(new ShelfLoadTask(this));
        } else if (shelfAdapter != null) {
            getHandler().post(new ShelfNotifyRunnable(this));
        }
    }

    /**
     * Builds the digest page from a plugin path with the digest, the calendar and the location.
     * Nothing happens when the plugin returns no fragment.
     */
    private void startDigestFragment(DigestData digest, DigestData calendar, int location) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_digest", digest);
        bundle.putSerializable("data_calendar", calendar);
        bundle.putInt("location_where", location);
        BaseFragment fragment = PluginDyncUtil.createFragment(PluginDyncUtil.getPluginPath("pluginwebdiff_bookshelfcard")
                + "/DigestFragment", bundle);
        if (fragment != null) {
            getCoverFragmentManager().startFragment(fragment);
        }
    }

    /**
     * Needs a folder page adapter, so nothing happens before the pager exists. With closeIfEmpty
     * set, a missing or empty book list closes the folder instead of showing it.
     */
    private void loadFolderBooks(String folder, boolean closeIfEmpty) {
        FolderBookAdapter adapter = getFolderAdapter();
        if (adapter != null) {
            CopyOnWriteArrayList<BookHolder> list = ShelfCacheManager.getInstance().queryFolderBooks(folder);
            if (closeIfEmpty && (list == null || list.size() == 0)) {
                closeFolder((BookHolder) null, (BookDragView) null);
                return;
            }
            adapter.setBooks(list);
        }
    }

    /**
     * Same formula applyShelfTheme uses. With first visible 4, 2 columns, viewHeight 400, first
     * child top −30 and padding 50: 2 × 400 + 30 + 50 = 880.
     */
    public int getScrollOffset() {
        int row = gridView.getFirstVisiblePosition() / gridView.getNumColumns();
        View childAt = gridView.getChildAt(0);
        int childOffset = childAt != null ? 0 - childAt.getTop() : 0;
        return row * BookImageView.viewHeight + childOffset + gridView.getPaddingTop();
    }

    /**
     * Multi-window mode and types 26 and 27 always open without the cover animation. In that case
     * the start point is the first grid cell's position, shifted by the header scroll, and
     * openBook(false) leads to request 6.
     */
    private void doOpenBook(BookHolder book, View view, OpenMode mode) {
        if (!APP.isInMultiWindowMode) {
            if (book != null) {
                int type = book.type;
                if (type == 26 || type == 27) {
                    mode = OpenMode.NONE;
                }
            }
        } else {
            mode = OpenMode.NONE;
        }
        switch (mode) {
            case NONE: {
                firstPoint = new Point();
                GridView grid = gridView;
                if (grid != null && grid.getChildCount() > 0) {
                    BookImageView childAt = (BookImageView) gridView.getChildAt(0);
                    firstPoint.x = getBookLeft(childAt);
                }
                firstPoint.y = gridView.getTop() + gridView.getPaddingTop() + shelfHead.getTop() + BookImageView.MARGIN_TOP
                        + BookImageView.PADDING_TOP - shelfHead.getScrollY();
                OpenBookView bookView = openBookView;
                if (bookView != null) {
                    bookView.setFirstPoint(firstPoint);
                }
                openBook(false);
                break;
            }
            case Animation:
                startOpenAnimation(book, view);
                break;
            default:
                break;
        }
    }

    private void setTopBarTranslation(float translation) {
        topBar.setTranslationY(translation);
    }

    /**
     * Play-state changes may come from the player's thread, so the cell update is moved onto the
     * UI thread.
     */
    private void updatePlayState(int bookId, boolean playing) {
        if (shelfAdapter != null) {
            getActivity().runOnUiThread(new PlayStateRunnable(this, bookId, playing));
        }
    }

    public void setTaskHandle(LifecycleTask task) {
        this.taskHandle = task;
    }

    private void unselectBook(BookHolder book) {
        BookShelfStateManager.getInstance().unselect(book);
    }

    /**
     * Opens the pager at the given folder, or at the first class when folder is null. Any drag on
     * the main grid is cancelled first. The class list is reloaded from the database on each call,
     * and the existing pager adapter is reused with the new list.
     */
    public void openFolder(String folder) {
        viewBg = folderLayout.findViewById(R.id.view_bg);
        gridView.cancelDrag();
        ViewGridBookShelf shelf = gridView;
        shelf.dragPosition = -1;
        shelf.resetDrag();
        classNames = DBAdapter.getInstance().queryShelfItemAllClass();
        int index = 0;
        if (folder == null) {
            currentFolder = classNames.get(0);
        } else {
            currentFolder = folder;
            index = classNames.indexOf(currentFolder);
        }
        folderNameText.setText(currentFolder);
        folderPager = (FolderViewPager) folderLayout.findViewById(R.id.folder_view_pager);
        folderPager.setShelfFragment(this);
        FolderPagerAdapter adapter = folderAdapter;
        if (adapter == null) {
            folderAdapter = new FolderPagerAdapter(getActivity(), classNames);
        } else {
            adapter.updateFolders(classNames);
        }
        folderPager.setAdapter(folderAdapter);
        // the page listener is not called for the first page
        if (index == 0) {
            bindCurrentFolder();
        }
        folderPager.setCurrentItem(index);
        folderPager.setOnPageChangeListener(new FolderPageChangeListener(this));
    }

    /**
     * Starts the reader for openingBook. AppState is set to 2 and the recovery id and time are
     * stored first, which the check in onCreate reads. Request 4 means animated and outside
     * multi-window mode; request 6 means neither. A cartoon leaves early through CartoonHelper.
     * Types 26 and 27 open the club player; every other type opens the text reader.
     */
    private void openBook(boolean withAnimation, boolean clearUpdate) {
        if (openingBook == null) {
            return;
        }
        AppState.setOpenState(2);
        SPHelperTemp.getInstance().setLong("state_recover_key_id", openingBook.id);
        SPHelperTemp.getInstance().setLong("state_recover_time", System.currentTimeMillis());
        openState = null;
        boolean isInMultiWindowMode = APP.isInMultiWindowMode;
        boolean isListen = false;
        int requestCode;
        if (isInMultiWindowMode ? false : withAnimation) {
            requestCode = 4;
        } else {
            requestCode = 6;
        }
        if (CartoonHelper.isCartoon(openingBook.downTotalSize)) {
            int[] position = CartoonHelper.parsePosition(openingBook.readPosition);
            CartoonHelper.openCartoon(openingBook.bookId, position[0], position[1], requestCode);
            Util.overridePendingTransition(getActivity(), 0, 0);
            if (clearUpdate) {
                ShelfUpdateRecorder.getInstance().clearUpdate(String.valueOf(openingBook.bookId));
            }
            postResetOpen(500L);
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("bid", String.valueOf(openingBook.bookId));
            map.put("src", String.valueOf(openingBook.source));
            map.put("bookname", openingBook.name);
            BEvent.event("bkCartoon", map);
            return;
        }
        ArrayMap<String, String> map = new ArrayMap<>();
        int type = openingBook.type;
        Intent intent;
        if (type != 26 && type != 27) {
            intent = new Intent(getActivity(), Activity_BookBrowser_TXT.class);
        } else {
            isListen = openingBook.type == 26;
            intent = new Intent(getActivity(), ClubPlayerActivity.class);
            intent.putExtra("reqType", openingBook.type);
            intent.putExtra("albumId", openingBook.bookId);
            intent.putExtra("plugin_version", 0);
        }
        // The map is still empty here, so the open event is sent only for type 26. An idType of 1
        // reports the original book id.
        if (map.size() > 0 || isListen) {
            BookHolder book = openingBook;
            if (book.idType == 1) {
                map.put("bid", String.valueOf(book.originalBookId));
            } else {
                map.put("bid", String.valueOf(book.bookId));
            }
            map.put("src", String.valueOf(openingBook.source));
            map.put("bookname", openingBook.name);
            BEvent.event(isListen ? "openTing" : "bk", map);
        }
        intent.putExtra("FilePath", openingBook.filePath);
        try {
            if (openingBook.type != 26 && openingBook.type != 27) {
                if (openingBook.idType == 0) {
                    PluginRely.fetchSameAudioInfo(String.valueOf(openingBook.bookId));
                }
                startActivityForResult(intent, requestCode);
                Util.overridePendingTransition(getActivity(), R.anim.anim_book_read_in, R.anim.anim_book_read_in);
                // The shelf update marker is cleared first. The book update recorder is cleared
                // only when the shelf recorder reports no marker to clear.
                if (clearUpdate && !ShelfUpdateRecorder.getInstance().clearUpdate(String.valueOf(openingBook.bookId))) {
                    BookUpdateRecorder.getInstance().clearUpdate(String.valueOf(openingBook.bookId));
                }
            } else {
                PluginDyncUtil.startActivity(getActivity(),
                        PluginDyncUtil.getPluginPath("pluginwebdiff_bookstore") + "/ClubPlayerFragment",
                        intent.getExtras());
            }
            // The reset is posted 500 ms after a successful start. A Throwable is only logged, and
            // then no reset is posted.
            postResetOpen(500L);
        } catch (Throwable e) {
            LOG.E("log", e.getMessage());
        }
    }

    private void postResetOpen(long delay) {
        getHandler().postDelayed(new OpenBookResetRunnable(this), delay);
    }

    /**
     * Same steps as showFolderAnimation for the move-to-folder panel. moveFolderReady is cleared
     * first, and the folder count and create-entry flag are passed to the show listener.
     */
    private void showMoveFolderAnimation(boolean showCreate, int count) {
        ensureBlurView();
        Boolean hide = false;
        moveFolderReady = false;
        folderOnlyLayout.setVisibility(View.VISIBLE);
        folderOnlyBg.setVisibility(View.VISIBLE);
        captureBlur();
        updateHeaderBlur(true);
        AnimUtil.alpha(folderOnlyBg, 0.0F, 1.0F, longAnimDuration, hide, null);
        AnimUtil.alpha(blurImage, 0.0F, 1.0F, longAnimDuration, hide, null);
        AnimUtil.translate(folderOnlyList, 1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F, longAnimDuration,
                new MoveFolderShowAnimListener(this, count, showCreate));
    }

    /**
     * Slides the bottom bar down over 150 ms. BottomBarHideAnimListener gets the callback and the
     * immediately flag. When the bar is not showing, it only refreshes the shelf.
     */
    private void hideBottomBar(ExitEditCallback callback, boolean immediately) {
        LinearLayout bottom = this.bottomBar;
        if (bottom != null && bottom.isShown()) {
            if (transitioning) {
                return;
            }
            AnimUtil.translate(this.bottomBar, 1, 0.0F, 1, 0.0F, 1, 0.0F, 1, 1.0F, shortAnimDuration,
                    new BottomBarHideAnimListener(this, immediately, callback));
        } else {
            refreshShelfData();
        }
    }

    /**
     * Acts only while the panel is shown. The background is hidden and fades, the list slides down
     * over 250 ms, and the hide listener receives the callback.
     */
    private void closeMoveFolder(boolean refresh, ExitEditCallback callback) {
        FrameLayout layout = folderOnlyLayout;
        if (layout != null && layout.isShown()) {
            folderOnlyBg.setVisibility(View.INVISIBLE);
            AnimUtil.alpha(folderOnlyBg, 1.0F, 0.0F, longAnimDuration, Boolean.valueOf(false), null);
            AnimUtil.translate(folderOnlyList, 1, 0.0F, 1, 0.0F, 1, 0.0F, 1, 1.0F, longAnimDuration,
                    new MoveFolderHideAnimListener(this, callback));
        }
    }

    private void closeFolder(BookHolder book, BookDragView view) {
        closeFolder(book, view, true);
    }

    /**
     * Closes the folder panel if it is visible: it ends name editing, restores the edit title bar,
     * drops a dragged book onto the shelf, and fades and slides out over 250 ms.
     * FolderHideAnimListener receives the book and the refresh flag.
     */
    private void closeFolder(BookHolder book, BookDragView view, boolean refresh) {
        FrameLayout layout = folderLayout;
        if (layout != null && layout.getVisibility() == View.VISIBLE) {
            hideFolderNameEdit();
            viewBg.setVisibility(View.INVISIBLE);
            if (isEditing()) {
                TitleBar bar = titleBar;
                if (bar != null) {
                    Util.showViews(bar.getTitleView());
                    if (titleBar.getMenu() != null && titleBar.getMenu().size() > 0) {
                        Util.showViews(titleBar.getMenu().get(0));
                    }
                }
            }
            addBookToShelf(book, view);
            AnimUtil.alpha(viewBg, 1.0F, 0.0F, longAnimDuration, Boolean.valueOf(false), null);
            AnimUtil.translate(folderContainer, 1, 0.0F, 1, 0.0F, 1, 0.0F, 1, 1.0F, longAnimDuration,
                    new FolderHideAnimListener(this, book, refresh));
        }
    }

    /**
     * The single entry point for mode changes. The last click time is reset before and after, so
     * the click debounce starts fresh. Asking for drag while already in drag mode changes nothing
     * except the pull-down state.
     */
    public void changeMode(ShelfMode mode, BookImageView view, ExitEditCallback callback) {
        Util.resetLastClickTime();
        if (mode == ShelfMode.Normal) {
            exitToNormal(callback);
        } else if (mode == ShelfMode.Eidt_Drag) {
            ShelfMode current = this.shelfMode;
            if (current == ShelfMode.Edit_Normal) {
                enterDragMode();
            } else if (current == ShelfMode.Normal) {
                enterDragEdit(view);
            }
            updatePullEnabled();
        } else if (mode == ShelfMode.Edit_Normal) {
            enterEditMode(view);
            if (taskHandle != null) {
                BaseAdapter adapter = this.shelfAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            updatePullEnabled();
        }
        Util.resetLastClickTime();
    }

    /**
     * The confirm button offers delete-and-redownload when the book has a positive bookId, and a
     * plain OK otherwise.
     */
    private void showClearBookDialog(String filePath, String name, int bookId) {
        String okText = APP.getString(bookId > 0 ? R.string.dialog_bookshelf_del_redownload : R.string.btn_ok);
        ShelfDialogHelper.showClearDialog(getActivity(), APP.getString(R.string.clear_book_byBookshelf), APP.getString(R.string.clear_other_book),
                APP.getString(R.string.btn_cancel), okText, new ClearBookDialogListener(this, bookId, filePath));
    }

    /**
     * Raises or lowers the folder cell's badge by one while the folder panel and its title exist.
     */
    private void updateFolderSelection(int count, boolean selected) {
        FrameLayout layout = folderLayout;
        if (layout != null && layout.getVisibility() == View.VISIBLE && selectedTitleText != null) {
            BookImageView view = gridView.findFolderView(currentFolder);
            if (view != null) {
                if (selected) {
                    view.increaseBadge();
                } else {
                    view.decreaseBadge();
                }
                view.invalidate();
            }
        }
    }

    /**
     * Closes both panels and refreshes. Edit mode is left here only when the cache holds no items.
     */
    private void exitToNormal(ExitEditCallback callback) {
        closeMoveFolder(true, callback);
        closeFolder((BookHolder) null, (BookDragView) null);
        refreshShelfData();
        if (ShelfCacheManager.getInstance().getItemCount() == 0) {
            exitEdit((ExitEditCallback) null, false);
        }
    }

    /**
     * Refreshes a book's cover state by path in the visible main grid and then in the open folder
     * page. Each scan stops at the first cell that matches. The loops have empty bodies because
     * the condition does the work.
     */
    private void updateBookState(String filePath, boolean showProgress) {
        if (filePath != null && !filePath.equals("")) {
            GridView grid = gridView;
            int i = 0;
            if (grid != null && grid.isShown()) {
                int firstVisiblePosition = gridView.getFirstVisiblePosition();
                int lastVisiblePosition = gridView.getLastVisiblePosition();
                for (int j = 0; j <= lastVisiblePosition - firstVisiblePosition
                        && !updateBookViewState((BookImageView) gridView.getChildAt(j), filePath, showProgress); j++) {
                }
            }
            FrameLayout layout = folderLayout;
            if (layout != null && layout.isShown()) {
                GridView folderGrid = getCurrentFolderGrid();
                if (folderGrid != null) {
                    int firstVisiblePosition = folderGrid.getFirstVisiblePosition();
                    int lastVisiblePosition = folderGrid.getLastVisiblePosition();
                    for (; i <= lastVisiblePosition - firstVisiblePosition
                            && !updateBookViewState((BookImageView) folderGrid.getChildAt(i), filePath, showProgress); i++) {
                    }
                }
            }
        }
    }

    /**
     * A folder cell checks at most its first 4 books: 7 books give 4 checks, 2 books give 2.
     */
    private boolean updateBookViewState(BookImageView view, String filePath, boolean showProgress) {
        if (view != null) {
            if (!view.isFolderMode) {
                return updateBookViewState(view, filePath, showProgress, 0);
            }
            int bookCount = view.getBookCount();
            int count = 4;
            if (bookCount <= 4) {
                count = view.getBookCount();
            }
            for (int i = 0; i < count; i++) {
                if (updateBookViewState(view, filePath, showProgress, i)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies progress and status fresh from the database into the book's state. A missing cover
     * index falls back to cover 10. postInvalidate is used, so this can run off the UI thread.
     */
    private boolean updateBookViewState(BookImageView view, String filePath, boolean showProgress, int index) {
        BookHolder book = view.getBook(index);
        if (book != null && !TextUtils.isEmpty(book.filePath) && book.filePath.equals(filePath)) {
            BookState state = DBAdapter.getInstance().initState(book.filePath);
            BookState bookState = book.state;
            bookState.progress = state.progress;
            bookState.status = state.status;
            BookCover cover = view.getCover(index);
            if (cover == null) {
                cover = view.getCover(10);
            }
            if (cover != null && showProgress) {
                cover.setShowProgress(true);
            }
            view.postInvalidate();
            return true;
        }
        return false;
    }

    public void setShelfHost(ShelfHost host) {
        this.shelfHost = host;
    }

    /**
     * Writes the mode here and into BookShelfStateManager together, keeping both copies equal.
     */
    private void setShelfMode(ShelfMode mode) {
        this.shelfMode = mode;
        BookShelfStateManager.getInstance().setMode(this.shelfMode);
    }

    /**
     * Without a start point the overlay is reset at once. Otherwise it plays its closing animation
     * with openState, and CloseBookAnimListener handles the end.
     */
    private void endOpenAnimation(boolean withAnimation, boolean isOverStatus) {
        OpenBookView view = openBookView;
        if (view == null) {
            return;
        }
        if (!view.isFirstPointSetted()) {
            resetOpenAnimation();
        } else {
            openBookView.endAnim(new CloseBookAnimListener(this), openState);
        }
    }

    /**
     * Maps menu ids to stored sort modes: 1→1, 2→2, 3→4 and 4→3, each with its own event tag. The
     * progress dialog is shown and sortBusy is set before the sort starts. The chosen mode is
     * saved right after the background sort begins.
     */
    private void onSortMenuClick(MenuItem item) {
        if (sortBusy) {
            return;
        }
        sortBusy = true;
        progressHelper.showDialog(APP.getString(R.string.barcode_processing), false, null);
        ArrayMap<String, String> map = new ArrayMap<>();
        int mId = item.mId;
        if (mId != 1) {
            if (mId != 2) {
                if (mId != 3) {
                    if (mId == 4) {
                        map.put("tg", "1");
                        sortShelf(3);
                        ConfigMgr.getInstance().getReadConfig().setBookShelfSortMode(3);
                    }
                } else {
                    map.put("tg", "4");
                    sortShelf(4);
                    ConfigMgr.getInstance().getReadConfig().setBookShelfSortMode(4);
                }
            } else {
                map.put("tg", "3");
                sortShelf(2);
                ConfigMgr.getInstance().getReadConfig().setBookShelfSortMode(2);
            }
        } else {
            map.put("tg", "2");
            sortShelf(1);
            ConfigMgr.getInstance().getReadConfig().setBookShelfSortMode(1);
        }
        BEvent.event("mu04", map);
    }

    /**
     * The runnable runs right after dismiss is called, not when the dialog's dismiss callback
     * fires.
     */
    private void dismissMenuDialog(Runnable runnable) {
        ZYDialog dialog = this.menuDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Only works in Edit_Normal and ignores type-13 cells. A folder cell opens the folder, guarded
     * against quick repeat taps. A book cell toggles between Selected and Edit with a scale
     * animation and an event. Then the bottom bar updates, plus the folder badge when from is 1 or
     * the title when from is 0.
     */
    private void onEditItemClick(int from, BookImageView view) {
        if (BookShelfStateManager.getInstance().getMode() != ShelfMode.Edit_Normal) {
            return;
        }
        BookHolder book = view.getBook(0);
        if (book != null && book.type != 13) {
            boolean isFolder = view.isFolderMode;
            if (isFolder) {
                if (Util.inQuickClick()) {
                    return;
                }
                openFolderView(view);
            } else {
                if (isFolder) {
                    selectAllInFolder();
                } else {
                    BookImageView.Mode state = view.getMode();
                    if (state == BookImageView.Mode.Selected) {
                        ArrayMap<String, String> map = new ArrayMap<>();
                        if (book.idType == 1) {
                            map.put("bid", String.valueOf(book.originalBookId));
                        } else {
                            map.put("bid", String.valueOf(book.bookId));
                        }
                        map.put("tg", String.valueOf(0));
                        BEvent.event("mu020101", map);
                        view.setMode(BookImageView.Mode.Edit);
                        view.startScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 255.0F, 255.0F, null);
                        unselectBook(view.getBook(0));
                    } else if (state == BookImageView.Mode.Edit) {
                        ArrayMap<String, String> map = new ArrayMap<>();
                        if (book.idType == 1) {
                            map.put("bid", String.valueOf(book.originalBookId));
                        } else {
                            map.put("bid", String.valueOf(book.bookId));
                        }
                        map.put("tg", String.valueOf(1));
                        BEvent.event("mu020101", map);
                        view.setMode(BookImageView.Mode.Selected);
                        view.startScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 255.0F, 255.0F, null);
                        selectBook(view.getBook(0));
                    }
                }
                refreshBottomBar();
                if (from == 1) {
                    BookImageView folderView = gridView.findFolderView(view.getFolderName());
                    if (folderView != null) {
                        if (view.getMode() == BookImageView.Mode.Edit) {
                            folderView.decreaseBadge();
                        } else {
                            folderView.increaseBadge();
                        }
                        folderView.invalidate();
                    }
                    updateSelectAllText();
                }
                if (from == 0) {
                    updateSelectTitle();
                }
            }
        }
    }

    /**
     * Any error from the title update or the reload is logged and not thrown, so callers in
     * lifecycle methods keep going.
     */
    public void refreshShelfData(boolean sync) {
        try {
            updateSelectTitle();
            reloadShelf(sync);
        } catch (Throwable e) {
            LOG.E("log", e.getMessage());
            LOG.I("LOG", " book shelf changeCursor Exception");
        }
    }

    /**
     * Renumbers shelf rows in query order: book rows by id, folder rows by class. The order number
     * goes up for every row, so each row gets the next number. Column indices are looked up once,
     * on the first row.
     */
    private void reorderShelf(String sql, int order) {
        Cursor cursor = DBAdapter.getInstance().execRawQuery(sql);
        if (cursor != null && cursor.getCount() > 0) {
            int idIndex = -1;
            int typeIndex = -1;
            int classIndex = -1;
            while (cursor.moveToNext()) {
                if (idIndex == -1) {
                    idIndex = cursor.getColumnIndex("shelfItemId");
                }
                if (typeIndex == -1) {
                    typeIndex = cursor.getColumnIndex("shelfItemType");
                }
                if (classIndex == -1) {
                    classIndex = cursor.getColumnIndex("shelfItemClass");
                }
                int id = cursor.getInt(idIndex);
                int type = cursor.getInt(typeIndex);
                String className = cursor.getString(classIndex);
                if (type == 1) {
                    DBAdapter.getInstance().updateShelfOrderById(id, order);
                } else if (type == 2) {
                    DBAdapter.getInstance().updateShelfOrderByClass(className, order);
                }
                order++;
            }
        }
        Util.close(cursor);
    }

    /**
     * Renumbers the books of one class in query order, starting at order, and returns the next
     * free number so a second pass can continue from it.
     */
    private int reorderFolder(String sql, String className, int order) {
        Cursor cursor = DBAdapter.getInstance().queryShelfFolderBooks(sql, new String[]{className});
        int idIndex = -1;
        while (cursor.moveToNext()) {
            if (idIndex == -1) {
                idIndex = cursor.getColumnIndex("id");
            }
            int id = cursor.getInt(idIndex);
            DBAdapter.getInstance().updateShelfOrderInFolderById(id, order);
            order++;
        }
        Util.close(cursor);
        return order;
    }

    /**
     * Types 9 and 10 with a failed-open marker file show a repair dialog first. Every other book
     * opens directly.
     */
    private void openBookWithCheck(BookHolder book, View view, OpenMode mode) {
        if (book == null) {
            return;
        }
        int type = book.type;
        if (type != 9 && type != 10 || !FILE.isExist(PATH.getBookNameCheckOpenFail(book.filePath))) {
            doOpenBook(book, view, mode);
        } else {
            APP.showDialog(getString(R.string.title_fix_lastopen), getString(R.string.tips_lastopen_fail),
                    R.array.alert_btn_fix_openfail, new OpenFailDialogListener(this, book, view, mode), null);
        }
    }

    /**
     * When mDisableAnimation is false, the book opens through message 203, which calls
     * openBook(true), with no cover animation here. Otherwise the animation starts unless one is
     * already running. It starts from the first cell when sorting by time and from the tapped
     * cover otherwise, and OpenBookAnimListener takes over at the end.
     */
    private void startOpenAnimation(BookHolder book, View view) {
        if (!ConfigMgr.getInstance().getGeneralConfig().mDisableAnimation) {
            getHandler().sendEmptyMessage(203);
            return;
        }
        if (openAnimating) {
            return;
        }
        ensureOpenBookView();
        BookImageView bookView = (BookImageView) view;
        openingBookView = bookView;
        int[] location = getCoverLocation(bookView);
        if (BookSHUtil.isTimeSort()) {
            firstPoint = new Point();
            GridView grid = gridView;
            if (grid != null && grid.getChildCount() > 0) {
                BookImageView childAt = (BookImageView) gridView.getChildAt(0);
                firstPoint.x = getBookLeft(childAt);
            }
            firstPoint.y = gridView.getTop() + gridView.getPaddingTop() + shelfHead.getTop() + BookImageView.MARGIN_TOP
                    + BookImageView.PADDING_TOP - shelfHead.getScrollY();
            openBookView.setFirstPoint(firstPoint);
        } else {
            firstPoint = new Point();
            Point point = firstPoint;
            point.x = location[0];
            point.y = location[1];
            openBookView.setFirstPoint(point);
        }
        openAnimating = true;
        BookCover cover = bookView.getMainCover();
        openBookView.startAnim(new OpenBookAnimListener(this), cover.getCoverBitmap(), cover.getCoverWidth(),
                cover.getCoverHeight(), location[0], location[1], book.coverPath);
    }

    /**
     * Shows the create-folder dialog. CreateFolderListener receives the createNew flag.
     */
    private void showCreateFolder(Activity activity, boolean createNew, int count) {
        ShelfDialogHelper.showCreateFolderDialog(activity, new CreateFolderListener(this, createNew));
    }

    private void showOkDialog(String title, String message, IDefaultFooterListener listener) {
        // Any progress dialog is dismissed first, so the OK dialog is not stacked under it.
        progressHelper.dismissDialog();
        APP.showDialog_OK_new(title, message, listener, true);
    }

    private void showProgress(String message, DialogInterface.OnDismissListener listener) {
        progressHelper.showDialog(message, listener);
    }

    private void updateFolderCoverAsync(BookImageView view, String name, Runnable runnable) {
        // The folder cover is rebuilt on a new plain thread. The runnable is handed to
        // FolderCoverTask.
        new Thread(new FolderCoverTask(this, name, view, runnable)).start();
    }

    private void showNewFolderDialog(Activity activity) {
        ShelfDialogHelper.showInputDialog(activity, APP.getString(R.string.add_new_folder_name), footerListener);
    }

    /**
     * The sign layout always updates with the flags, and bit 2 also refreshes the read-time view.
     */
    @Override
    public void onSignUpdate(int flags) {
        signLayout.updateByFlags(flags);
        if ((flags & 2) == 2) {
            ReadTimeHelper.update(readTimeLayout);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, BookShelfFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * resetEditMode calls onComplete after the shelf state has been reset and refreshed.
     */
    public interface ExitEditCallback {
        void onStart();

        void onComplete();
    }

    /**
     * Follows the audio player: it marks shelf cells as playing or stopped and starts or stops the
     * reading-task report.
     */
    public class AudioStateListener extends PlayStateListener {
        public ReadTaskReporter reporter = ReadTaskReporter.getInstance();

        /**
         * A bookId of 0 is reported as an empty id. Type 27 reports "club" and any other type
         * "listen". The chapter source is "local" when the chapter file exists and "online"
         * otherwise.
         */
        public void reportPlay(ChapterBean bean) {
            int mBookId = bean.mBookId;
            String bookId = mBookId == 0 ? "" : String.valueOf(mBookId);
            String chapterId = String.valueOf(bean.mChapterId);
            String type = bean.mType == 27 ? "club" : "listen";
            String source = FILE.isExist(bean.mFilePath) ? "local" : "online";
            reporter.setType(type).setBookId(bookId).setSource("abk").setChapter(source, chapterId);
            reporter.start();
        }

        @Override
        public void cancel(int bookId, int chapterId) {
            super.cancel(bookId, chapterId);
            BookShelfFragment.accessUpdatePlayState(BookShelfFragment.this, bookId, false);
        }

        @Override
        public void onMediaError(int bookId, int chapterId, Exception e) {
            super.onMediaError(bookId, chapterId, e);
            BookShelfFragment.accessUpdatePlayState(BookShelfFragment.this, bookId, false);
        }

        /**
         * State 3 starts the report and marks the book playing. States 0 and 4 stop the report and
         * mark it stopped, once inside their branch and again at the end. Any other state only
         * sends the final "not playing" update, and a null bean skips it.
         */
        @Override
        public void onPlayerStateChanged(ChapterBean bean, String message, int state) {
            super.onPlayerStateChanged(bean, message, state);
            boolean playing = false;
            if (state != 0) {
                if (state == 3) {
                    reportPlay(bean);
                } else if (state == 4) {
                    reporter.stop(false);
                    if (bean != null) {
                        BookShelfFragment.accessUpdatePlayState(BookShelfFragment.this, bean.mBookId, false);
                    }
                }
            } else {
                reporter.stop(false);
                if (bean != null) {
                    BookShelfFragment.accessUpdatePlayState(BookShelfFragment.this, bean.mBookId, false);
                }
            }
            // States 0 and 4 check bean themselves before reading bean.mBookId.
            if (bean == null) {
                return;
            }
            BookShelfFragment.accessUpdatePlayState(BookShelfFragment.this, bean.mBookId, state == 3 ? true : playing);
        }
    }

    /**
     * NONE opens without the cover animation, and Animation runs startOpenAnimation.
     */
    public enum OpenMode {
        NONE,
        Animation
    }

    /**
     * Normal is browsing, Edit_Normal is selection editing and Eidt_Drag is editing while
     * dragging. The constant names are used as they stand throughout this class and in
     * BookShelfStateManager.
     */
    public enum ShelfMode {
        Normal,
        Edit_Normal,
        Eidt_Drag
    }
}
