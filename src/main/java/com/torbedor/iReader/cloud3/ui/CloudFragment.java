/*
 * Runs a cloud bookshelf screen with three swipeable list pages (books, albums, orders) under a
 * sliding tab strip. The title bar carries sort and search menus, and a long press opens an edit
 * mode with a top bar and a bottom bar. All views are built by initViews from onViewCreated.
 * Results arrive through onBooksLoaded, onAlbumLoaded and onOrderLoaded with a sequence number,
 * and updateListView switches the matching page between its loading, list, no-result and error
 * states. Small listener classes receive this fragment and read or write its public fields
 * (filters, selection counts, sequences), and handleMessage applies book-state, delete,
 * close-animation and added-item messages from the handler.
 */
package com.torbedor.iReader.cloud3.ui;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.cartoon.CartoonAdHelper;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.ThemeUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.OpenBookView;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.DgConfigBackListener;
import com.torbedor.iReader.ui.view.DrawableCover;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;
import com.torbedor.iReader.ui.view.widget.slidingBar.SlidingTabStrip;
import com.torbedor.iReader.ui.view.widget.titlebar.ImageMenu;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;
import com.torbedor.iReader.widget.BottomNavigationLayout;
import com.torbedor.iReader.widget.CloudTopEditLayout;
import com.torbedor.iReader.widget.SmoothProgressArc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.BookDownloadManager;
import unnamed.BookOpener;
import unnamed.CloudBookManager;
import unnamed.CloudBookSync;
import unnamed.FilterPopupMenu;
import unnamed.MarkKeyFactory;

/**
 * The public fields are the state shared with the listener classes built around this fragment.
 * Every view field stays null until onViewCreated calls initViews, so code that runs earlier must
 * not touch them.
 */
@NBSInstrumented
public class CloudFragment extends BaseFragment<DgConfigBackListener> {
    /**
     * Besides naming load requests, these values double as page indexes in scrollToTop: 0 is the
     * book list, 1 the album list and 2 the order list.
     */
    public static final int REQUEST_LOADOCLOUDBOOKS = 0;
    public static final int REQUEST_LOADCLOUDBOOKS_NEXT = 1;
    public static final int REQUEST_LOADCLOUDBOOKS_SYNCSERVER = 2;
    public static final int REQUEST_LOADCLOUDBOOKS_SYNCSERVER_NEXT = 3;

    /**
     * Values of purchaseFilter. The purchase menu has a fourth entry at index 3, which has no
     * constant here; trackSelectItem and getCurrentStatusFilter use the literal 3 for it.
     */
    public static final int BOOK_BUYSTATUS_ALL = 0;
    public static final int BOOK_BUYSTATUS_YES = 1;
    public static final int BOOK_BUYSTATUS_NO = 2;

    /**
     * Values of sortIndex for the album page. They match the item positions of the sort popup
     * built in onMenuOpened.
     */
    public static final int BOOK_SORTSTATUS_1 = 0;
    public static final int BOOK_SORTSTATUS_2 = 1;
    public static final int BOOK_SORTSTATUS_3 = 2;

    /**
     * Argument key read by initViews to choose the first page. The reserve key is a stored flag:
     * once it is true, the order page's reserve header is neither inflated nor shown.
     */
    public static final String VIEWPAGER_POSITION_TAG = "viewpager_position_tag";
    public static final String RESERVE_HEADER_SHOW_TAG = "reserve_header_show_tag";
    /**
     * In milliseconds; used for the bottom bar slide-out and as the delay before
     * ShowSearchStepRunnable.
     */
    public static final long ANIM_DURATION = 200;
    public NBSTraceUnit _nbs_trace;
    /**
     * Set by openBook only while the purchase filter is BOOK_BUYSTATUS_NO. onResume passes it to
     * the presenter's refreshBook and then clears it, so each opened book is refreshed at most
     * once.
     */
    public com.torbedor.iReader.cloud3.vo.CloudItem pendingBook;
    /**
     * Load counters, one per page. A load result carries the sequence it was started with, and any
     * result whose number no longer matches is dropped, so only the latest request can update a
     * page.
     */
    public int albumSequence = 0;
    public int bookSequence = 0;
    public int orderSequence = 0;
    public int searchSequence = 0;
    /**
     * The current filter choice of each page. onMenuOpened marks it as selected in the popup, and
     * trackSelectItem turns it into a label.
     */
    public int purchaseFilter = BOOK_BUYSTATUS_ALL;
    public int sortIndex = BOOK_SORTSTATUS_1;
    public int shelfIndex;
    public int pendingIndex = 0;
    public TitleBar titleBar;
    public RelativeLayout rootLayout;
    public View headerView;
    public ZYViewPager viewPager;
    public CloudAdapterViewPager pagerAdapter;
    /**
     * Set as the book list's adapter and returned by getCurrentAdapter for page 0; updateBookState
     * casts it back to CloudBaseAdapter.
     */
    public ChannelTabScrollListener bookAdapter;
    public ListView bookListView;
    public ListView albumListView;
    public View albumPage;
    public View bookPage;
    public View orderPage;
    public AlbumAdapter albumAdapter;
    public SlidingTabStrip tabStrip;
    public ListView orderListView;
    public OrderAdapter orderAdapter;
    public View reserveHeader;
    public TextView reserveHeaderText;
    /**
     * Goes false when an animated open starts, and true again on resume and on message 920045.
     */
    public boolean bookClosed = true;
    /**
     * 3dp in pixels, set in onViewCreated before the views exist. It insets the open-book
     * animation from the cover's edges.
     */
    public int coverPadding;
    public CloudTopEditLayout topEditLayout;
    public BottomNavigationLayout bottomNavigation;
    public View bottomView;
    /**
     * Number of rows chosen in edit mode. updateSelectState enables the add-to-bookshelf button
     * only while it is above baseSelectedCount.
     */
    public int selectedCount;
    public int baseSelectedCount;
    public EditText searchEdit;
    public View searchClearBtn;
    public View searchButton;
    public View searchLayout;
    public View sortMenuView;
    public View searchMenuView;
    /**
     * Stays null until showKeyboard runs, so hideKeyboard does nothing before the search field has
     * asked for the keyboard.
     */
    public InputMethodManager inputMethodManager;
    public ArrayList<View> pageViews;
    /**
     * Built once per fragment and handed to the adapters in initPages, so all pages share one data
     * source and one long-click listener.
     */
    public CloudBaseAdapter.CartoonDataSource dataSource = new FragmentDataSource(this);
    public View.OnLongClickListener itemLongClickListener = new ItemLongClickListener(this);
    public PositionListener positionListener = new PagePositionListener(this);
    public com.torbedor.iReader.cloud3.vo.ItemClickCallback<View> itemClickCallback = new ItemViewClickListener(this);
    public MarkKeyFactory.Callback markKeyCallback = new MarkKeyCallback(this);
    /**
     * Top-left of the tapped cover inside the content area, saved by startOpenAnim so that
     * resetOpenBook can animate the book back to the same spot.
     */
    public Point openBookPoint = new Point();
    /**
     * Added to the fragment's root view on the first animated open and reused afterwards. While it
     * is shown, onBackPress swallows the back key.
     */
    public OpenBookView openBookView = null;
    /**
     * The popup currently on screen. A new dialog is built each time a menu opens, but each of the
     * filter menus below is created only once, for the page it belongs to.
     */
    public ZYDialog menuDialog;
    public FilterPopupMenu purchaseMenu;
    public FilterPopupMenu sortMenu;
    public FilterPopupMenu shelfMenu;
    public FilterPopupMenu filterMenu;

    /**
     * The presenter gets this fragment at construction, so mPresenter is ready before any view is
     * created.
     */
    public CloudFragment() {
        setPresenter(new DgConfigBackListener(this));
    }

    /**
     * Order matters here. The pager and tab strip must be found before initPages, which binds
     * them. initSearchBar must run after initPages, because it attaches scroll listeners to the
     * three ListViews that initPages creates.
     */
    private void initViews() {
        initTitleBar();

        headerView = findViewById(R.id.ll_header);
        rootLayout = (RelativeLayout) findViewById(R.id.cloud_root);
        viewPager = (ZYViewPager) findViewById(R.id.cart_down_view_pager);
        tabStrip = (SlidingTabStrip) findViewById(R.id.cloud_strip);

        headerView.setBackgroundDrawable(ThemeUtil.getTitleBarBackground());

        initPages();

        initSearchBar();

        // The edit mode's bars (shown by a long press): select all over the list, the chosen count and delete under it.
        topEditLayout = new CloudTopEditLayout(getActivity());
        // bottomView and bottomNavigation point to the same view.
        bottomView = bottomNavigation = new BottomNavigationLayout(getActivity());
        bottomNavigation.getPrimaryButton().setText(R.string.add_to_bookshelf);
        bottomNavigation.getSecondaryButton().setText(R.string.delete);
        bottomNavigation.getSecondaryButton().setOnClickListener(new EditDeleteListener(this));
        // The bottom bar is pinned to the bottom of the root layout. The top bar goes into the
        // header, and both stay hidden until edit mode shows them.
        RelativeLayout.LayoutParams bottom = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(bottomNavigation, bottom);
        ((ViewGroup) headerView).addView(topEditLayout);
        topEditLayout.setVisibility(View.GONE);
        bottomNavigation.setVisibility(View.GONE);

        // The starting page is chosen after initPages has set the pager adapter; without arguments
        // the pager stays on page 0.
        if (getArguments() != null) {
            int position = getArguments().getInt(VIEWPAGER_POSITION_TAG, 0);
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Builds a back button, the title and two icon menus. Their views are kept so that the search
     * animations can slide sortMenuView and toggle searchMenuView.
     */
    private void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.public_title);
        titleBar.setNavigationIcon(R.drawable.titlebar_navi_back_icon);
        titleBar.setNavigationOnClickListener(new NavigationClickListener(this));
        titleBar.setImmersive(getIsImmersive());
        titleBar.setTitle(R.string.cloud_shelf);

        ImageMenu menuSort = new ImageMenu.Builder().setIcon(R.drawable.sort_icon).setOnMenuItemListener(new SortMenuListener(this)).build();

        // The search icon is tinted with the theme's title colour; SRC_ATOP recolours only the
        // icon's opaque pixels.
        Drawable drawable = APP.getResources().getDrawable(R.drawable.cloud_title_bar_search);
        drawable.setColorFilter(APP.getResources().getColor(
                R.color.theme_big_title_color), PorterDuff.Mode.SRC_ATOP);

        ImageMenu menuSearch = new ImageMenu.Builder().setIcon(drawable).setOnMenuItemListener(new SearchMenuListener(this)).build();

        titleBar.addMenu(menuSort);
        titleBar.addMenu(menuSearch);

        sortMenuView = menuSort.getMenuView();
        searchMenuView = menuSearch.getMenuView();
    }

    private void initSearchBar() {
        searchLayout = findViewById(R.id.search_layout);
        // Below Android 4.1 the search bar is kept INVISIBLE. isSearchVisible then reports false,
        // because it checks only for VISIBLE.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            //低于版本4.1的处理
            searchLayout.setVisibility(View.INVISIBLE);
        }
        // Without the gradient window background, the search bar reuses the title bar background;
        // with the gradient, it is made fully transparent (colour 0) so the gradient shows
        // through.
        if (!APP.getResources().getBoolean(R.bool.theme_window_background_gradient)) {
            searchLayout.setBackgroundDrawable(ThemeUtil.getTitleBarBackground());
        } else {
            searchLayout.setBackgroundColor(0);
        }

        searchLayout.setOnClickListener(new SearchLayoutClickListener(this));
        searchEdit = (EditText) findViewById(R.id.search_edit_id);
        // The cursor colour is set inside a catch of Throwable, so any failure is only logged and
        // the bar still works.
        try {
            Util.setCursorColor(searchEdit, APP.getResources().getColor(R.color.theme_red_font_color));
        } catch (Throwable e) {
            LOG.e(e);
        }

        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        // Needs the lists from initPages; if called earlier, each of these would get a null
        // ListView.
        setScrollListener(bookListView);
        setScrollListener(albumListView);
        setScrollListener(orderListView);

        // The clear button starts hidden; the text watcher and click listeners manage it
        // afterwards.
        searchClearBtn = findViewById(R.id.search_clear_btn);
        searchClearBtn.setVisibility(View.GONE);
        searchClearBtn.setOnClickListener(new SearchClearClickListener(this));

        searchButton = findViewById(R.id.search_tv);
        searchButton.setOnClickListener(new SearchButtonClickListener(this));
    }

    /**
     * All three pages inflate the same layout. The book page shows its large arc loader, while the
     * album and order pages show the small progress bar.
     */
    private void initPages() {

        pageViews = new ArrayList<>();

        bookPage = View.inflate(getActivity(), R.layout.cloudbook_list_album, null);
        bookPage.findViewById(R.id.cloud_data_loading).setVisibility(View.VISIBLE);

        ((SmoothProgressArc) bookPage.findViewById(R.id.cloud_data_progress)).startProgress(randomScale());

        bookListView = (ListView) bookPage.findViewById(R.id.list);
        bookAdapter = new ChannelTabScrollListener(getActivity());
        bookAdapter.setItemClickCallback(itemClickCallback);
        bookAdapter.setOnItemLongClickListener(itemLongClickListener);
        bookAdapter.setDataSource(dataSource);
        bookListView.setAdapter(bookAdapter);

        albumPage = View.inflate(getActivity(), R.layout.cloudbook_list_album, null);

        albumPage.findViewById(R.id.loading_progressBar).setVisibility(View.VISIBLE);
        albumListView = (ListView) albumPage.findViewById(R.id.list);
        albumAdapter = new AlbumAdapter(getActivity());
        albumAdapter.setOnItemLongClickListener(itemLongClickListener);
        albumAdapter.setDataSource(dataSource);
        albumAdapter.setPresenter(mPresenter);
        albumListView.setAdapter(albumAdapter);

        orderPage = View.inflate(getActivity(), R.layout.cloudbook_list_album, null);

        orderPage.findViewById(R.id.loading_progressBar).setVisibility(View.VISIBLE);
        orderListView = (ListView) orderPage.findViewById(R.id.list);
        orderAdapter = new OrderAdapter(getActivity());
        orderAdapter.setOnItemLongClickListener(itemLongClickListener);
        orderAdapter.setDataSource(dataSource);
        orderAdapter.setPresenter(mPresenter);
        // The stored flag defaults to false, so the reserve header is inflated unless the value
        // was stored as true. Header views must be added before setAdapter on this
        // ListView.
        boolean isHeaderClose = SPHelper.getInstance().getBoolean(RESERVE_HEADER_SHOW_TAG, false);
        if (!isHeaderClose) {
            reserveHeader = View.inflate(getContext(), R.layout.cloud_reserve_header, null);
            reserveHeader.setVisibility(View.GONE);
            reserveHeaderText = (TextView) reserveHeader.findViewById(R.id.header_text);
            reserveHeader.findViewById(R.id.header_close).setOnClickListener(new HeaderCloseClickListener(this));
            orderListView.addHeaderView(reserveHeader);
        }
        orderListView.setAdapter(orderAdapter);

        // Fast scrolling is switched on inside a try, so an exception only gets logged and the
        // pages are still added.
        try {
            bookListView.setFastScrollEnabled(true);
            albumListView.setFastScrollEnabled(true);
            orderListView.setFastScrollEnabled(true);
        } catch (Exception e) {
            LOG.e(e);
        }

        // The order of adding fixes the page indexes that every switch in this class relies on: 0
        // books, 1 albums, 2 orders.
        pageViews.add(bookPage);
        pageViews.add(albumPage);
        pageViews.add(orderPage);

        pagerAdapter = new CloudAdapterViewPager(pageViews);
        // A limit of 4 is larger than the three pages, so every page stays attached and keeps its
        // list state while the user swipes.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        // The strip has to be bound to the pager before its delegate listeners are set.
        tabStrip.setViewPager(viewPager);

        tabStrip.setDelegatePageListener(new PageChangeListener(this));

        tabStrip.setDelegateTabClickListener(new TabClickListener(this));

    }

    /**
     * Keeps the edit bars in step with selectedCount and does nothing before initViews. Example:
     * with 5 rows, selectedCount 5 and baseSelectedCount 5, the count shows 5, delete is enabled,
     * add is disabled (5 is not above 5), and the top bar offers to cancel select-all. With zero
     * rows selected both buttons are disabled.
     */
    public void updateSelectState() {
        if (bottomNavigation != null) {
            if (selectedCount == 0) {
                bottomNavigation.setCountText(String.valueOf(0));
                bottomNavigation.getPrimaryButton().setEnabled(false);
                bottomNavigation.getSecondaryButton().setEnabled(false);
            } else {
                bottomNavigation.setCountText(String.valueOf(selectedCount));
                bottomNavigation.getPrimaryButton().setEnabled(selectedCount > baseSelectedCount);
                bottomNavigation.getSecondaryButton().setEnabled(true);
            }
            int count = getCurrentAdapter() == null ? 0 : getCurrentAdapter().getCount();
            if (count > 0) {
                boolean selectAll = selectedCount == count;
                if (selectAll) {
                    topEditLayout.setSelectAllText(APP.getString(R.string.public_cancel_select_all));
                } else {
                    topEditLayout.setSelectAllText(APP.getString(R.string.public_select_all));
                }
            } else {
                topEditLayout.setSelectAllText(APP.getString(R.string.public_select_all));
            }
        }

    }

    /**
     * Every code handled here returns true. Any other code falls through to the base class, as
     * does any message whose handling above left result false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean result = false;
        switch (msg.what) {
            // Codes 122 and 124 differ only in the timeout flag passed to updateBookState; code
            // 920001 takes that flag from arg1, where 1 means true.
            case 122:
                updateBookState((String) msg.obj, true);
                result = true;
                break;
            case 124:
                updateBookState((String) msg.obj, false);
                result = true;
                break;
            case 920001:
                updateBookState((String) msg.obj, msg.arg1 == 1);
                result = true;
                break;
            // A null payload is turned into an empty path before deleteBook runs.
            case 70000:
                deleteBook(msg.obj != null ? (String) msg.obj : "");
                result = true;
                break;

            case 920045:
                bookClosed = true;
                resetOpenBook();

                result = true;
                break;
            // For a book, the row is refreshed in place only under the not-purchased filter. The
            // book is then marked with addType 1 and handed to CloudBookSync as a one-item list.
            // For an order item, its DRM fields are cleared and the order list is redrawn.
            case 920016:
                if (msg.obj != null && msg.obj instanceof com.torbedor.iReader.cloud3.vo.CloudItem) {
                    Object o = msg.obj;
                    if (o instanceof com.torbedor.iReader.cloud3.vo.CloudBook) {
                        com.torbedor.iReader.cloud3.vo.CloudBook item = (com.torbedor.iReader.cloud3.vo.CloudBook) o;
                        if (purchaseFilter == BOOK_BUYSTATUS_NO) {
                            bookAdapter.updateItem(item);
                        }
                        List<com.torbedor.iReader.cloud3.vo.CloudBook> items = new ArrayList<>();
                        item.addType = 1;
                        items.add((item));
                        CloudBookSync.getInstance().addBooks(items);
                    } else if (o instanceof com.torbedor.iReader.cloud3.vo.CloudOrder.OrderItem) {
                        com.torbedor.iReader.cloud3.vo.CloudOrder.OrderItem item = (com.torbedor.iReader.cloud3.vo.CloudOrder.OrderItem) o;
                        item.drmInfo = "";
                        item.drmMessage = "";
                        orderAdapter.notifyDataSetChanged();
                    }
                }
                result = true;
                break;
            default:
                break;
        }

        return result || super.handleMessage(msg);
    }

    /**
     * 4 is the same value that startOpenAnim passes to BookOpener.open; on either code the
     * open-book animation is played back to the shelf.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 || requestCode == 37120) {
            resetOpenBook();
        }
    }

    /**
     * The checks run in priority order: the open-book overlay swallows back, then edit mode is
     * left, then the search bar is closed, and only then does the base class get the key.
     */
    @Override
    public boolean onBackPress() {
        if (openBookView != null && openBookView.isShown()) {
            return true;
        } else if (getCurrentAdapter().isEditMode) {
            refreshAfterAction(getCurrentAdapter());
            return true;
        } else if (searchLayout != null && searchLayout.isShown()) {
            hideSearchAnim();
            return true;
        } else {
            return super.onBackPress();
        }
    }

    @Override
    public boolean canRecyle() {
        return false;
    }

    /**
     * Reports a show event, then inflates the layout with no parent. The child views are looked up
     * later, in onViewCreated.
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(CloudFragment.class.getName(), "com.torbedor.iReader.cloud3.ui.CloudFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);

        Map<String, String> map = new ArrayMap<String, String>();
        map.put("page_type", "my_book");
        map.put("page_name", "我的书籍");
        map.put("page_key", "");
        map.put("cli_res_type", "show");
        BEvent.showEvent(map, true, null);

        View view = inflater.inflate(R.layout.cloud_browser_list, null);
        NBSFragmentSession.fragmentOnCreateViewEnd(CloudFragment.class.getName(), "com.torbedor.iReader.cloud3.ui.CloudFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(CloudFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(CloudFragment.class.getName());
    }

    @Override
    public void onDestroy() {
        hideKeyboard();
        super.onDestroy();
    }

    /**
     * Acts as a toggle: a second press closes the open popup. Otherwise it takes the current
     * page's filter menu, builds it on first use, marks the current choice and shows it in a new
     * dialog at the top right, 140dp wide and offset by 3dp and 6dp. It then reports a click with
     * the tab title and the 1-based page position. Any page index other than 0–2 returns false
     * with no dialog.
     */
    @SuppressLint({"RtlHardcoded"})
    @Override
    public boolean onMenuOpened() {
        if (menuDialog != null && menuDialog.isShowing()) {
            menuDialog.dismiss();
            return true;
        }

        FilterPopupMenu dialog = null;
        switch (viewPager.getCurrentItem()) {
            case 0:
                if (purchaseMenu == null) {
                    purchaseMenu = new FilterPopupMenu(getActivity(), purchaseFilter);
                    purchaseMenu.setItems(new String[]{"全部", "已购买", "未购买", "非书架"});
                    purchaseMenu.setOnItemSelectedListener(new PurchaseFilterListener(this));
                }
                purchaseMenu.setSelected(purchaseFilter);
                dialog = purchaseMenu;
                break;
            case 1:
                if (sortMenu == null) {
                    sortMenu = new FilterPopupMenu(getActivity(), sortIndex);
                    sortMenu.setItems(new String[]{"按时间排序", "按书名排序", "非书架"});
                    sortMenu.setOnItemSelectedListener(new SortFilterListener(this));
                }
                sortMenu.setSelected(sortIndex);
                dialog = sortMenu;
                break;
            case 2:
                if (shelfMenu == null) {
                    shelfMenu = new FilterPopupMenu(getActivity(), shelfIndex);
                    shelfMenu.setItems(new String[]{"全部", "已上架", "未上架"});
                    shelfMenu.setOnItemSelectedListener(new ShelfFilterListener(this));
                }
                shelfMenu.setSelected(shelfIndex);
                dialog = shelfMenu;
                break;
            default:
                break;
        }
        if (dialog == null) return false;
        menuDialog = ZYDialog.newDialog(getActivity()).setTheme(R.style.search_Dialog).setWindowFormat(android.graphics.PixelFormat.TRANSLUCENT).setAnimationId(R.style.Animation_bookshelfAddAnim).setGravity(Gravity.TOP | Gravity.RIGHT).setRootView(dialog.getView()).setTransparent(true).setDimAmount(0f)
                .setOffsetX(Util.dipToPixel2(getActivity(), 3))
                .setOffsetY(Util.dipToPixel2(getActivity(), 6))
                .setWindowWidth(Util.dipToPixel(getContext(), 140))
                .setOnZYKeyCallbackListener(new MenuKeyCallback(this)).create();
        menuDialog.setOnDismissListener(new MenuDismissListener(this));
        if (!menuDialog.isShowing()) {
            menuDialog.show();
        }

        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("page_type", "my_book");
        map.put("page_name", "我的书籍");
        map.put("page_key", "");
        map.put("cli_res_type", "select");
        map.put("block_type", "tab");
        map.put("block_name", pagerAdapter.getPageTitle(getCurrentPageIndex()).toString());
        map.put("block_id", "");
        map.put("block_pos", String.valueOf(getCurrentPageIndex() + 1));
        BEvent.clickEvent(map, true, null);

        return true;
    }

    /**
     * bookClosed is reset before the base class resumes. A book left pending by openBook is
     * refreshed once and then cleared.
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(CloudFragment.class.getName(), "com.torbedor.iReader.cloud3.ui.CloudFragment");
        bookClosed = true;
        super.onResume();
        if (pendingBook != null) {
            mPresenter.refreshBook(pendingBook);
            pendingBook = null;
        }
        NBSFragmentSession.fragmentSessionResumeEnd(CloudFragment.class.getName(), "com.torbedor.iReader.cloud3.ui.CloudFragment");
    }

    /**
     * coverPadding has to be set before initViews, because startOpenAnim and resetOpenBook read
     * it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        coverPadding = Util.dipToPixel(APP.getAppContext(), 3);
        initViews();
    }

    /**
     * Before the pager exists, the index is 0.
     */
    public int getCurrentPageIndex() {
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }

    /**
     * These three lookups map page 0 to the books, 1 to the albums and 2 to the orders; any other
     * index falls back to the book page.
     */
    public View getCurrentPageView() {
        int index = getCurrentPageIndex();
        if (index == 0) {
            return bookPage;
        } else if (index == 1) {
            return albumPage;
        } else if (index == 2) {
            return orderPage;
        }
        return bookPage;
    }

    public CloudBaseAdapter getCurrentAdapter() {
        int index = getCurrentPageIndex();
        if (index == 0) {
            return bookAdapter;
        } else if (index == 1) {
            return albumAdapter;
        } else if (index == 2) {
            return orderAdapter;
        }
        return bookAdapter;
    }
    public ListView getCurrentListView() {
        int index = getCurrentPageIndex();
        if (index == 0) {
            return bookListView;
        } else if (index == 1) {
            return albumListView;
        } else if (index == 2) {
            return orderListView;
        }
        return bookListView;
    }

    /**
     * Returns 3 on page 0, 2 on page 1 or 3, and 0 otherwise. updateBookState compares the result
     * with purchaseFilter, so on the book page it uses updateItem only when the filter is 3.
     */
    public int getCurrentStatusFilter() {
        if (viewPager.getCurrentItem() == 0) {
            return 3;
        }
        if (viewPager.getCurrentItem() == 1 || viewPager.getCurrentItem() == 3) {
            return 2;
        }
        return 0;
    }

    public boolean isSearchVisible() {
        return searchLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Clears focus as well as hiding the keyboard, so the field does not keep the cursor after the
     * keyboard goes away.
     */
    public void hideKeyboard() {
        if (inputMethodManager != null && searchEdit != null) {
            inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
            if (searchEdit.getVisibility() == View.VISIBLE) {
                if (searchEdit.isFocused()) {
                    searchEdit.clearFocus();
                }
            }
        }
    }

    /**
     * Stores the input manager it gets here; hideKeyboard depends on that stored value.
     */
    public void showKeyboard() {
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(searchEdit, 0);
    }

    private void setScrollListener(ListView listView) {
        APP.setPauseOnScrollListener(listView, new ListScrollListener(this));
    }

    /**
     * Any index other than 1 or 2 means the book page. The progress animation starts only when the
     * bar was not already visible, so repeated calls do not restart it. Every other state view is
     * hidden.
     */
    public void showLoading(int pageIndex) {
        View loading = bookPage;
        switch (pageIndex) {
            case 1:
                loading = albumPage;
                break;
            case 2:
                loading = orderPage;
                break;
        }

        if (loading == null) return;
        MaterialProgressBar progress = (MaterialProgressBar) loading.findViewById(R.id.loading_progressBar);
        if (progress.getVisibility() != View.VISIBLE) {
            progress.setVisibility(View.VISIBLE);
            progress.startProgressAnim();
        }
        loading.findViewById(R.id.error).setVisibility(View.GONE);
        loading.findViewById(R.id.list).setVisibility(View.GONE);
        loading.findViewById(R.id.llNotResult).setVisibility(View.GONE);
        loading.findViewById(R.id.cloud_data_loading).setVisibility(View.GONE);
    }

    /**
     * Only rows now attached to the book list are scanned (firstPosition holds that row count),
     * and each row is matched on its tagged item's file path; rows without a tag are skipped. A
     * sync book becomes state 4 on timeout and 1 otherwise. Any other book defaults to 4 and takes
     * the download manager's status when there is no timeout and progress info exists. The scan
     * stops at the first match.
     */
    public void updateBookState(String filePath, boolean isTime_out) {
        ListView lView = bookListView;
        CloudBaseAdapter adapter = lView == null ? null : (CloudBaseAdapter) lView.getAdapter();
        if (adapter == null) {
            return;
        }
        // 更新Item状态
        int firstPosition = lView.getChildCount();
        for (int i = 0; i < firstPosition; i++) {
            View child = lView.getChildAt(i);
            com.torbedor.iReader.cloud3.vo.CloudBook item = (com.torbedor.iReader.cloud3.vo.CloudBook) child.getTag();
            if (item == null)
                continue;
            if (item.getFilePath().equals(filePath)) {
                if (item.isSyncBook()) {
                    item.bookState = isTime_out ? 4 : 1;
                } else {
                    CloudDownloadInfo.DownloadProgressInfo downloadState = BookDownloadManager.getInstance().getProgressInfo(filePath);
                    item.bookState = 4;
                    if (!isTime_out && downloadState != null) {
                        item.bookState = downloadState.status;
                    }
                }
                CloudBaseAdapter.ViewHolder holder = (CloudBaseAdapter.ViewHolder) child.getTag(R.id.tag_key);
                // updateItem is used on the book page when the filter equals
                // getCurrentStatusFilter (3); every other case updates by the position held in the
                // row's view holder.
                if (holder != null) {
                    if (getCurrentPageIndex() == 0 && purchaseFilter == getCurrentStatusFilter()) {
                        adapter.updateItem(item);
                    } else {
                        adapter.updateItemAt(holder.position, item);
                    }
                }
                break;
            }
        }
    }

    /**
     * The open animation runs only for a cartoon format or a file that exists on disk. In either
     * case the book may still be kept as pendingBook and a read event is reported, with the row
     * position taken from the cover's tag.
     */
    public void openBook(com.torbedor.iReader.cloud3.vo.CloudBook item, ImageView cover) {
        if (CartoonAdHelper.isCartoonFormat(item.bookFormat) || FILE.isExist(item.getFilePath())) {
            bookClosed = false;
            item.mIsInBookShelf = true;
            startOpenAnim(cover, item);
        }

        if (purchaseFilter == BOOK_BUYSTATUS_NO) {
            pendingBook = item;
        }

        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("page_type", "my_book");
        map.put("page_name", "我的书籍");
        map.put("page_key", "");
        map.put("cli_res_type", "read");
        map.put("cli_res_name", item.getBookName());
        map.put("cli_res_id", item.getBookId());
        map.put("cli_res_pos", String.valueOf(cover.getTag(R.id.cloud_item_position)));
        map.put("block_type", "tab");
        map.put("block_name", pagerAdapter.getPageTitle(getCurrentPageIndex()).toString());
        map.put("block_id", "");
        map.put("block_pos", String.valueOf(getCurrentPageIndex() + 1));
        BEvent.clickEvent(map, true, null);
    }

    /**
     * After the book is removed, the current page is reloaded with the purchase filter. Any
     * exception is printed and does not reach the caller.
     */
    public void deleteBook(String filePath) {
        try {
            CloudBookManager.getInstance().deleteBook(filePath);
            mPresenter.reloadPage(viewPager.getCurrentItem(), purchaseFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed or stale result never replaces adapter data. An empty success shows the no-result
     * view but leaves the old album list in the adapter.
     */
    public void onAlbumLoaded(List<com.torbedor.iReader.cloud3.vo.CloudItem> albums, boolean use2Local, boolean isNext, int sequence) {
        if (sequence != albumSequence) return;

        updateListView(1, albumPage, use2Local, albums == null || albums.size() == 0);

        if (use2Local && albums != null && albums.size() > 0) {
            albumAdapter.setData(albums);
        }
    }

    /**
     * On success, if the arc loader is still on screen and below 1.0, the arc is first run to 1.0
     * and LoadingFinishCallback applies the list once it ends. Otherwise the list is applied at
     * once. A failure only switches the page to its error view.
     */
    public void onBooksLoaded(Cursor cursor, List<com.torbedor.iReader.cloud3.vo.CloudBook> books, boolean use2Local, int sequence) {
        if (sequence != bookSequence) return;

        boolean isListEmpty = books == null || books.size() == 0;

        if (use2Local) {
            final View loadingView = bookPage.findViewById(R.id.cloud_data_loading);
            final SmoothProgressArc progress = (SmoothProgressArc) loadingView.findViewById(R.id.cloud_data_progress);

            if (loadingView.getVisibility() == View.VISIBLE && !(progress.getProgress() >= 1.0f)) {
                // 只有在loading没播放完时需要动画
                progress.setOnProgressEndListener(new LoadingFinishCallback(this, progress, use2Local, isListEmpty, books));
                progress.startProgress(1.0f);
            } else {
                updateListView(0, bookPage, use2Local, isListEmpty);
                bookAdapter.setData(books);
            }
        } else {
            updateListView(0, bookPage, use2Local, isListEmpty);
        }
    }

    /**
     * Stale order results are dropped here; onOrderData itself does no sequence check.
     */
    public void onOrderLoaded(com.torbedor.iReader.cloud3.vo.CloudOrder order, boolean use2Local, int sequence) {
        if (sequence != orderSequence) return;

        onOrderData(order, use2Local);
    }

    /**
     * The reserve header is shown only if it was inflated, the server sent header text, and the
     * stored close flag is still false. The items are set even when the list is empty, as long as
     * it is not null.
     */
    public void onOrderData(com.torbedor.iReader.cloud3.vo.CloudOrder order, boolean use2Local) {
        boolean isListEmpty = order == null || order.items == null || order.items.size() == 0;

        updateListView(2, orderPage, use2Local, isListEmpty);
        if (use2Local && order != null && order.items != null) {
            if (!TextUtils.isEmpty(order.headerText)
                    && !SPHelper.getInstance().getBoolean(RESERVE_HEADER_SHOW_TAG, false)) {
                if (reserveHeader != null && reserveHeaderText != null) {
                    reserveHeader.setVisibility(View.VISIBLE);
                    reserveHeaderText.setText(order.headerText);
                }
            }
            orderAdapter.setData(order.items);
        }
    }

    /**
     * The arc loader is always hidden first. On success the error view and progress are hidden,
     * the error view's retry click is removed, and the list or the no-result view is shown. On
     * failure the book page's arc is reset to 0 and the error view gets a retry listener carrying
     * the page index, the container and both loaders.
     */
    public void updateListView(int position, View listViewContainer, boolean sucess, boolean empty) {
        MaterialProgressBar progress = (MaterialProgressBar) listViewContainer.findViewById(R.id.loading_progressBar);
        final View loadingView = listViewContainer.findViewById(R.id.cloud_data_loading);
        loadingView.setVisibility(View.GONE);
        if (sucess) {
            listViewContainer.findViewById(R.id.error).setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
            if (!empty) {
                listViewContainer.findViewById(R.id.list).setVisibility(View.VISIBLE);
                listViewContainer.findViewById(R.id.llNotResult).setVisibility(View.GONE);
            } else {
                listViewContainer.findViewById(R.id.list).setVisibility(View.GONE);
                View noResult = listViewContainer.findViewById(R.id.llNotResult);
                noResult.setVisibility(View.VISIBLE);

                // The search version of the empty view is used only when the search bar is visible
                // and the trimmed keyword is not empty. The keyword is put into the message and a
                // button leading to the book city is shown.
                if (searchLayout.getVisibility() == View.VISIBLE && searchEdit.getText() != null && searchEdit.getText().toString().trim().length() > 0) {
                    noResult.findViewById(R.id.llNotResult_init).setVisibility(View.GONE);
                    noResult.findViewById(R.id.llNotResult_search).setVisibility(View.VISIBLE);
                    String keyword = searchEdit.getText().toString().trim();
                    String searchResult = String.format(APP.getString(R.string.search_no_data), keyword);
                    ((TextView) noResult.findViewById(R.id.tv_prompt)).setText(searchResult);
                    View jumpToBookCity = noResult.findViewById(R.id.bt_search_to_bookcity);
                    jumpToBookCity.setVisibility(View.VISIBLE);
                    jumpToBookCity.setOnClickListener(new SearchBookCityClickListener(this));
                } else {
                    noResult.findViewById(R.id.llNotResult_init).setVisibility(View.VISIBLE);
                    noResult.findViewById(R.id.llNotResult_search).setVisibility(View.GONE);
                }
            }
            listViewContainer.findViewById(R.id.error_content).setOnClickListener(null);
        } else {
            if (position == 0) {
                ((SmoothProgressArc) loadingView.findViewById(R.id.cloud_data_progress)).setProgress(0, false);
            }
            listViewContainer.findViewById(R.id.list).setVisibility(View.GONE);
            listViewContainer.findViewById(R.id.llNotResult).setVisibility(View.GONE);
            listViewContainer.findViewById(R.id.error).setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);

            //点击重新加载
            listViewContainer.findViewById(R.id.error_content).setOnClickListener(new RetryClickListener(this, listViewContainer, position, loadingView, progress));
        }
    }

    /**
     * Computes where the cover sits inside the content area. Example: a cover at window point
     * (100, 400), a 60px status bar that is not transparent, and a padding of 9 give the point
     * (109, 349). A CloudBook with bookFormat 0 first triggers fetchSameAudioInfo.
     */
    public void startOpenAnim(ImageView bookView, com.torbedor.iReader.cloud3.vo.CloudItem md) {
        int[] position = new int[2];
        bookView.getLocationInWindow(position);

        int statusBarH = ((ActivityBase) getActivity()).isTransparentStatusBarAble() ? 0 : Util.getStatusBarHeight();
        position[1] -= statusBarH;

        openBookPoint.x = position[0] + coverPadding;
        openBookPoint.y = position[1] + coverPadding;

        float currDRectLeft = position[0] + coverPadding;
        float currDRectDTop = position[1] + coverPadding;

        if (md instanceof com.torbedor.iReader.cloud3.vo.CloudBook) {
            if (((com.torbedor.iReader.cloud3.vo.CloudBook) md).bookFormat == 0) {
                PluginRely.fetchSameAudioInfo(md.getBookId());
            }
        }

        // The animation needs a live cover bitmap. With no drawable, no cover or a recycled
        // bitmap, the book opens directly with no animation.
        if (bookView != null && bookView.getDrawable() != null && ((DrawableCover) bookView.getDrawable()).getCoverDrawable() != null && !((DrawableCover) bookView.getDrawable()).getCoverDrawable().getBitmap().isRecycled()) {
            Bitmap bm = ((DrawableCover) bookView.getDrawable()).getCoverDrawable().getBitmap();

            if (openBookView == null) {
                openBookView = new OpenBookView(getActivity());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ((ViewGroup) getView()).addView(openBookView, lp);
            }
            // The animation starts with the cover's size minus two paddings across and three
            // paddings down, the same insets that resetOpenBook uses.
            openBookView.startAnim(new OpenBookAnimListener(this, md), bm, bookView.getWidth() - coverPadding * 2, bookView.getHeight() - coverPadding * 3, currDRectLeft, currDRectDTop, md.getFilePath());
        } else {
            BookOpener.open(md, getActivity(), 4);
        }
    }

    /**
     * Every page is scrolled back to the top. The search itself is posted to the handler, so it
     * runs after the message now being handled.
     */
    public void searchBooks(String keyword) {
        scrollToTop(0);
        scrollToTop(1);
        scrollToTop(2);
        getHandler().post(new SearchRunnable(this, keyword));
    }

    /**
     * Plays the book back to the saved openBookPoint at the shelf cover size from BookImageView.
     * Without an open-book view it does nothing.
     */
    public void resetOpenBook() {
        if (openBookView == null)
            return;

        openBookView.setFirstPoint(openBookPoint);
        openBookView.endAnim(new CloseBookAnimListener(this), null, BookImageView.coverWidth - coverPadding * 2, BookImageView.coverHeight - coverPadding * 3, null);
    }

    /**
     * Returns one of 0.95, 0.96, 0.97, 0.98 or 0.99.
     */
    private float randomScale() {
        return (new Random().nextInt(5) + 95) / 100f;
    }

    /**
     * When the top bar is on screen, it slides up by the header's height in 200ms and
     * EditExitAnimListener leaves edit mode when the slide ends. Otherwise edit mode is left at
     * once, and pager swiping is enabled again. A visible bottom bar slides down either way.
     */
    public void refreshAfterAction(CloudBaseAdapter adapter) {
        if (topEditLayout != null && topEditLayout.isShown()) {
            unnamed.ViewAnimUtil.startAnim(topEditLayout, 1.0f, 0f, 0f, -headerView.getHeight(), 200L, new EditExitAnimListener(this, adapter));
        } else {
            adapter.isEditMode = false;
            adapter.notifyDataSetChanged();
            viewPager.setCanScroll(true);
            adapter.exitEditMode();
        }

        if (bottomNavigation != null && bottomNavigation.isShown()) {
            unnamed.ViewAnimUtil.startAnim(bottomNavigation, 1f, 0f, 0f, bottomNavigation.getHeight(), ANIM_DURATION, null);
            unnamed.ViewAnimUtil.startAnim(bottomView, 1f, 0f, 0f, bottomView.getHeight() + bottomNavigation.getHeight(), ANIM_DURATION, null);
        }
    }

    /**
     * The indexes follow the request constants: 0 is the book list, 1 the album list and 2 the
     * order list; any other value does nothing.
     */
    public void scrollToTop(int index) {
        switch (index) {
            case REQUEST_LOADCLOUDBOOKS_NEXT:
                if (albumListView != null) {
                    albumListView.setSelection(0);
                }
                break;
            case REQUEST_LOADOCLOUDBOOKS:
                if (bookListView != null) {
                    bookListView.setSelection(0);
                }
                break;
            case REQUEST_LOADCLOUDBOOKS_SYNCSERVER:
                if (orderListView != null) {
                    orderListView.setSelection(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Before the field is measured, its width is estimated as the display width minus 106dp
     * (20×4+26). The pivot is set at the right edge so the field grows leftward from under the
     * search icon, while the sort icon slides 60dp right over 330ms.
     */
    public void showSearchAnim() {
        searchLayout.setVisibility(View.VISIBLE);

        int width = searchEdit.getWidth() <= 0 ? (DeviceInfor.DisplayWidth() - Util.dipToPixel(getContext(), 20 * 4 + 26)) : searchEdit.getWidth();

        ObjectAnimator editScaleAnim = ObjectAnimator.ofFloat(searchEdit, "scaleX", 0, 1f);
        searchEdit.setPivotX(width);
        searchEdit.setPivotY(0);
        editScaleAnim.setDuration(300);
        editScaleAnim.setInterpolator(new DecelerateInterpolator());
        editScaleAnim.start();

        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(sortMenuView, "translationX", 0
                , Util.dipToPixel(getContext(), 60));
        translationAnim.setDuration(300 + 30);
        translationAnim.start();

        ObjectAnimator rootViewAnim = ObjectAnimator.ofFloat(searchLayout, "alpha", 0f, 1f);
        rootViewAnim.setDuration(300);
        rootViewAnim.start();

        // The button is set GONE and then VISIBLE, so it always ends up shown before it fades in.
        // The two runnables finish the opening at 200ms and 300ms, after which a search click is
        // reported.
        searchButton.setVisibility(View.GONE);
        searchButton.setVisibility(View.VISIBLE);
        ObjectAnimator searchButtonAnim = ObjectAnimator.ofFloat(searchButton, "alpha", 0f, 1f);
        searchButtonAnim.setDuration(300);
        searchButtonAnim.start();
        getHandler().postDelayed(new ShowSearchStepRunnable(this), ANIM_DURATION);
        getHandler().postDelayed(new ShowSearchEndRunnable(this), 300);

        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("page_type", "my_book");
        map.put("page_name", "我的书籍");
        map.put("page_key", "");
        map.put("cli_res_type", "search");
        BEvent.clickEvent(map, true, null);
    }

    /**
     * Runs the opening animation in reverse: the field shrinks toward its right edge, and the sort
     * icon slides back from 50dp in 240ms. The search icon is shown at once, and
     * HideSearchEndRunnable finishes the closing at 300ms, when the fades end. Nothing happens if
     * the bar is not shown.
     */
    public void hideSearchAnim() {
        if (searchLayout != null && searchLayout.isShown()) {
            ObjectAnimator editScaleAnim = ObjectAnimator.ofFloat(searchEdit, "scaleX", 1f, 0);
            searchEdit.setPivotX(searchEdit.getWidth());
            searchEdit.setPivotY(0);
            editScaleAnim.setDuration(300);
            editScaleAnim.setInterpolator(new DecelerateInterpolator());
            editScaleAnim.start();
            ObjectAnimator translationAnim = ObjectAnimator.ofFloat(sortMenuView, "translationX", Util.dipToPixel(getContext(), 60 - 10), 0);
            translationAnim.setDuration(300 - 60);
            translationAnim.start();

            ObjectAnimator rootViewAnim = ObjectAnimator.ofFloat(searchLayout, "alpha", 1f, 0f);
            rootViewAnim.setDuration(300);
            rootViewAnim.start();
            searchMenuView.setVisibility(View.VISIBLE);
            getHandler().postDelayed(new HideSearchEndRunnable(this), 300);
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(CloudFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(CloudFragment.class.getName(), "com.torbedor.iReader.cloud3.ui.CloudFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(CloudFragment.class.getName(), "com.torbedor.iReader.cloud3.ui.CloudFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, CloudFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    public int getPurchaseFilter() {
        return purchaseFilter;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public int getShelfIndex() {
        return shelfIndex;
    }

    public int getPendingIndex() {
        return pendingIndex;
    }

    /**
     * Reports the selected filter as the label of the current page's menu item. Any index outside
     * the page's known values leaves the name empty.
     */
    public void trackSelectItem() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("page_type", "my_book");
        map.put("page_name", "我的书籍");
        map.put("page_key", "");
        map.put("cli_res_type", "select_item");
        String cliResName = "";
        switch (viewPager.getCurrentItem()) {
            case 0:
                switch (purchaseFilter) {
                    case BOOK_BUYSTATUS_ALL:
                        cliResName = "全部";
                        break;
                    case BOOK_BUYSTATUS_YES:
                        cliResName = "已购买";
                        break;
                    case BOOK_BUYSTATUS_NO:
                        cliResName = "未购买";
                        break;
                    case 3:
                        cliResName = "非书架";
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                switch (sortIndex) {
                    case 0:
                        cliResName = "按时间排序";
                        break;
                    case 1:
                        cliResName = "按名称排序";
                        break;
                    case 2:
                        cliResName = "非书架";
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (shelfIndex) {
                    case 0:
                        cliResName = "全部";
                        break;
                    case 1:
                        cliResName = "已上架";
                        break;
                    case 2:
                        cliResName = "未上架";
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        map.put("cli_res_name", cliResName);
        map.put("cli_res_id", "");
        map.put("cli_res_pos", "");
        map.put("block_type", "tab");
        map.put("block_name", pagerAdapter.getPageTitle(getCurrentPageIndex()).toString());
        map.put("block_id", "");
        map.put("block_pos", String.valueOf(getCurrentPageIndex() + 1));
        BEvent.clickEvent(map, true, null);
    }

    /**
     * Implemented by PagePositionListener, whose instance is kept in positionListener.
     */
    public interface PositionListener {
        void onPositionSelected(int position);
    }
}
