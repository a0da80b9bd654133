/*
 * Shows the locally stored favorites in two tabs, articles (contentType 1) and jokes (contentType
 * 10), each backed by a FavoriteDao cursor wrapped in a tab-specific LocalNewsAdapter.
 * setupAdapter rebuilds the adapter, search watcher, click, scroll and pull handlers whenever the
 * tab changes, and may start a first sync for that tab. Syncs run a FavoriteSyncTask on a new
 * thread; its syncListener callbacks close the progress dialogs, requery the adapter and end the
 * pull header. Edit mode locks search and tabs and enables bulk deletion. Opening an item first
 * builds a LocalFavoriteNewsList, then launches NewsActivity once that list reports its fetch is
 * done.
 */
package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.LoadingLayoutProxy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.report.protoc.Entity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.newslist.NewsListView;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.ui.widgets.dialog.SimpleSyncingDialog;
import com.wellatro.news.ui.widgets.edittext.CusEditText;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.FavoriteDao;
import unnamed.NewsBrowseEvent;
import unnamed.PageEnumProvider;
import unnamed.ActionSrcHelper;
import unnamed.NewsFavoriteAdapter;
import unnamed.JokeFavoriteAdapter;
import unnamed.UnFavoriteDocApi;
import unnamed.FavoriteSyncTask;
import unnamed.LocalNewsAdapter;
import unnamed.LocalFavoriteNewsList;
import unnamed.BaseNewsList;
import unnamed.ShareInfo2;
import unnamed.SharePopup;
import unnamed.LoginListener;
import unnamed.EntranceType;
import unnamed.NewsItem;
import unnamed.UserAccount;
import unnamed.ChannelGroup;
import unnamed.GlobalDataCache;
import unnamed.ReportHelper;
import unnamed.StatsAgent;
import unnamed.LogUtil;
import unnamed.NightModeSettings;
import unnamed.EventDispatcher;
import unnamed.HandleEvent;

/**
 * 本地保存新闻列表 首页和收藏夹新闻列表
 */
public class LocalDBListFragment extends Fragment {
  /**
   * Pull-to-refresh list; pulling starts a favorites sync. Its header makes click positions one
   * greater than adapter indexes.
   */
  private PullToRefreshListView listView;
  private View emptyTipView;
  private View noResultView;
  /**
   * Replaced on every setupAdapter call by a joke or news adapter chosen by contentType; its
   * cursor is closed through closeCursor.
   */
  private LocalNewsAdapter adapter;
  /**
   * Current search text. It is read from the edit box in setupAdapter and updated on each text
   * change, then passed to the adapter, refreshData and LocalFavoriteNewsList so an opened list
   * matches the filtered one.
   */
  private String keyword;
  private RelativeLayout loginTipLayout;

  private View articleTab;
  private ImageView articleIcon;
  private TextView articleText;
  private View jokeTab;
  private ImageView jokeIcon;
  private TextView jokeText;
  /**
   * True while the joke adapter is shown; tells FavoriteDao.removeById which kind of favorite to
   * delete.
   */
  private boolean isJoke = false;

  private CusEditText searchEdit;
  private ImageButton clearInput;
  private TextView searchButton;
  /**
   * Skips the reload on the first onResume, because onCreateView has just built a fresh adapter.
   */
  boolean firstResume = true;

  private View deleteButton;
  private TextView deleteNumber;
  private ImageView deleteIcon;
  private View footerView;
  /**
   * Mirrored into each new adapter and read by the click handler to choose between toggling a
   * selection and opening the item.
   */
  private boolean editMode;

  private Handler handler;
  private FavoriteSyncTask syncTask;
  private SimpleDialog stopSyncDialog;
  private SimpleSyncingDialog syncingDialog;
  private Callback listener;

  private View maskView;
  /**
   * Last clicked ListView position, which counts the header and so starts at 1. restorePosition
   * scrolls to it and resets it to 0, and browse events may move it forward.
   */
  int selectedPosition = 0;
  /**
   * Redraws the rows after each asynchronous filter pass started by the search watcher.
   */
  private Filter.FilterListener filterListener = new Filter.FilterListener() {
    @Override
    public void onFilterComplete(int count) {
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }
  };
  /**
   * Tab selector, 1 for articles and 10 for jokes, passed to the DAO query, the sync task, the
   * stored sync time and the favorite news list.
   */
  private int contentType = 1;
  /**
   * Each tab starts an automatic sync only the first time setupAdapter shows it in this fragment
   * instance.
   */
  private boolean jokeSynced = false;
  private boolean articleSynced = false;

  /**
   * Handed to every FavoriteSyncTask; the fragment itself never reads or changes its entries.
   */
  private SparseBooleanArray selectedIds = new SparseBooleanArray(2);

  /**
   * Keeps the empty, no-result and login-tip views in step with data changes. It is registered on
   * each new adapter and unregistered in closeCursor.
   */
  private DataSetObserver dataObserver = new DataSetObserver() {
    @Override
    public void onChanged() {
      super.onChanged();
      updateEmptyState();
    }
  };

  FavoriteSyncTask.SyncListener syncListener = new FavoriteSyncTask.SyncListener() {
    @Override
    public void onStart() {
      // 如果是第一次, 显示Dialog
      if (FavoriteSyncTask.getLastSyncTime(contentType) <= 0) {
        showSyncingDialog();
      }
    }

    @Override
    public void onPageLoaded() {
      // A task cancelled in onDestroyView still posts its end; the view is gone by then.
      if (getView() == null) {
        return;
      }
      // Clears syncTask so the syncing dialog's cancel handler no longer offers the stop dialog.
      cancelSync();
      if (syncingDialog != null) {
        syncingDialog.showSyncSuccess();
      }
      // Leaves the success state visible for 500 ms before the dialog closes.
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          dismissSyncingDialog();
        }
      }, 500);
      // Requeries so synced rows show, then ends the pull header's refreshing state.
      refreshAdapter();
      listView.onRefreshComplete();
    }

    @Override
    public void onCancel() {
      // Same guard and cleanup as onPageLoaded, but the dialog shows the canceled state.
      if (getView() == null) {
        return;
      }
      cancelSync();
      if (syncingDialog != null) {
        syncingDialog.showSyncCanceled();
      }
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          dismissSyncingDialog();
        }
      }, 500);
      refreshAdapter();
      listView.onRefreshComplete();
    }
  };
  /**
   * Given to the login screen opened from the login tip. Either callback starts a sync only when
   * this tab has never synced, then refreshes the empty state.
   */
  LoginListener loginListener = new LoginListener() {
    @Override
    public void onResultIntent(Intent intent) {
      //自动开始同步
      // 如果是第一次, 显示Dialog
      if (FavoriteSyncTask.getLastSyncTime(contentType) <= 0) {
        startSync();
      }
      updateEmptyState();
    }

    @Override
    public void onFinished() {
      // Rechecks the account after 1000 ms. A guest account means the login failed and is only
      // logged; otherwise it does the same as onResultIntent.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          UserAccount userInfo = GlobalDataCache.getInstance().getAccount();
          // 如果还没有登录,登录失败;其余情况是登录成功了
          if (userInfo.isGuest()) {
            if (LogUtil.getLevel() <= 2) {
              LogUtil.debug("LocalDBListFragment", " 从登录页面快速回来,在 ls 内登录失败");
            }
          } else {
            //自动开始同步
            // 如果是第一次, 显示Dialog
            if (FavoriteSyncTask.getLastSyncTime(contentType) <= 0) {
              startSync();
            }
            if (LogUtil.getLevel() <= 2) {
              LogUtil.debug("LocalDBListFragment", " 从登录页面快速回来,并且登录成功了");
            }
            updateEmptyState();
          }
        }
      }, 1000);
    }

  };
  /**
   * Row-level actions from the adapter: a tap opens the item, and share shows a popup over a
   * dimming mask.
   */
  private LocalNewsAdapter.ItemActionListener itemListener = new LocalNewsAdapter.ItemActionListener() {
    @Override
    public void onItemClick(NewsItem newsItem, int pos) {
      openNews(newsItem, pos, true);
    }

    @Override
    public void onShare(NewsItem newsItem) {
      // The mask is removed by the popup's dismiss listener, and also by onResume.
      showMask();
      ShareInfo2 shareInfo = new ShareInfo2(newsItem);
      new SharePopup(getActivity(), shareInfo, -1, new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
          hideMask();
        }
      }, null, false, false, -1, "newsContentView", null).show();
      showMask();
    }
  };

  /**
   * The callback is told each time edit mode is entered or left.
   */
  public void setListener(Callback listener) {
    this.listener = listener;
  }

  /**
   * Inflates the layout, finds every view and attaches its listeners, then builds the first
   * adapter.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Created on the main thread; the sync task posts to it, and delayed dialog dismissals use it.
    handler = new Handler();
    View root = inflater.inflate(R.layout.local_db_list, container, false);

    // tab
    articleTab = root.findViewById(R.id.tab_article);
    articleText = (TextView) root.findViewById(R.id.txv_tab_article);
    articleIcon = (ImageView) root.findViewById(R.id.imv_tab_article);
    articleTab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        switchToArticle();
      }
    });
    jokeTab = root.findViewById(R.id.tab_joke);
    jokeText = (TextView) root.findViewById(R.id.txv_tab_joke);
    jokeIcon = (ImageView) root.findViewById(R.id.imv_tab_joke);
    jokeTab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        switchToJoke();
      }
    });


    // UI组件初始化
    listView = (PullToRefreshListView) root.findViewById(R.id.lsv_db_list);
    emptyTipView = root.findViewById(R.id.empty_tip);
    noResultView = root.findViewById(R.id.no_result_view);
    searchEdit = (CusEditText) root.findViewById(R.id.edt_search);
    // The keyboard's search key only hides the keyboard, because filtering already runs as the
    // text changes.
    searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          hideKeyboard();
          return true;
        }
        return false;
      }
    });
    searchEdit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        StatsAgent.onEvent(v.getContext(), "favorite_search");
        Entity entity = new Entity();
        entity.actionId = "click_favorite_search";
        Context c = getContext();
        // The named event needs a page id, so it is sent only when the host is a
        // HipuBaseAppCompatActivity that is not finishing.
        if (c instanceof HipuBaseAppCompatActivity && !((HipuBaseAppCompatActivity) c).isFinishing()) {
          ReportHelper.reportNamedEvent(801,
              "click_favourite_search", ((HipuBaseAppCompatActivity) c).getPageEnumId());
        }

      }
    });
    searchButton = (TextView) root.findViewById((R.id.btn_search));
    searchButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        hideKeyboard();
      }
    });

    deleteIcon = (ImageView) root.findViewById(R.id.imv_delete_icon);
    deleteNumber = (TextView) root.findViewById(R.id.txv_delete_number);
    deleteButton = root.findViewById(R.id.btn_delete);
    deleteButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        deleteSelected();
      }
    });

    clearInput = (ImageButton) root.findViewById(R.id.imv_clear_input);
    clearInput.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        searchEdit.setText(null);
        clearInput.setVisibility(View.GONE); // 因为有监听器，所以文字改变时会改变visibility
      }
    });

    loginTipLayout = (RelativeLayout) root.findViewById(R.id.tip_login_favorite_layout);
    // Guests are sent to login with loginListener attached; signed-in users only get a toast.
    loginTipLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        UserAccount loginInfo = GlobalDataCache.getInstance().getAccount();
        ReportHelper.reportEvent(803);
        if (loginInfo.isGuest()) {
          NormalLoginActivity.launchWithListener(getActivity(),loginListener,     -1, EntranceType.LOGIN_CARD_FAVOURITE);
        } else {
          Toast.makeText(getContext(), "已经登录成功了,刷新一下", Toast.LENGTH_LONG).show();
        }
      }
    });
    // Must run after every view above is found, since setupAdapter reads the search box, list,
    // clear button and overlays.
    setupAdapter();

    return root;
  }

  /**
   * For each selected doc id, unlikes it in the current news list, then sends and reports the
   * removal. It then reports the count and requeries. Edit mode is always left, even when nothing
   * was selected.
   */
  private void deleteSelected() {
    List<String> selected = adapter.getSelectedDocIds();
    if (!selected.isEmpty()) {
      BaseNewsList newsList;
      for (String key : selected) {
        // The cached current list may be null when no news list has been opened.
        newsList = GlobalDataCache.getInstance().currentNewsList;
        if (newsList != null) {
          newsList.setLiked(key, false);
        }
        reportDeletion(key);
      }
      StatsAgent.onEventWithParam(getActivity(), "favorite_edit", "bulk_delete_number", String.valueOf(selected.size()));
      ReportHelper.reportEventValue(3076, String.valueOf(selected.size()));
      refreshAdapter();
    }
    exitEditMode();
  }
  /**
   * Removes one favorite: dispatches an UnFavoriteDocApi for the doc id, reports the removal with
   * action source 9 and deletes the local row for the current tab.
   */
  private void reportDeletion(String keyToDelete) {
    UnFavoriteDocApi sn = new UnFavoriteDocApi(null);
    sn.setDocId(keyToDelete);
    sn.dispatch();
    // The page id falls back to 0 when the host does not provide one.
    int eventPage = (getActivity() instanceof PageEnumProvider) ?
        ((PageEnumProvider) getActivity()).getValue() : 0;
    ContentValues contentValues = new ContentValues();
    contentValues.put("actionSrc", ActionSrcHelper.getName(9));
    ReportHelper.reportWithValues(eventPage, null,
        contentValues);
    StatsAgent.onRemoveFavorite(getActivity(), ActionSrcHelper.getName(9));
    FavoriteDao.removeById(keyToDelete, isJoke);
  }

  /**
   * Locks search, tabs and pull-to-sync, and shows the delete bar with a disabled icon and no
   * count.
   */
  public void enterEditMode() {
    editMode = true;
    adapter.setEditMode(editMode);
    searchEdit.setEnabled(false);
    clearInput.setEnabled(false);
    articleTab.setEnabled(false);
    jokeTab.setEnabled(false);
    deleteButton.setVisibility(View.VISIBLE);
    deleteIcon.setImageResource(R.drawable.collection_delete_disabled);
    deleteNumber.setText("");
    searchButton.setEnabled(false);
    listView.setMode(PullToRefreshBase.Mode.DISABLED);
    if (footerView == null) {
      footerView = new View(getActivity());
      // 60 dp converted to pixels; for example, density 3.0 gives 180 px.
      int height = (int) (60 * HipuApplication.getInstance().getDisplayMetrics().density);
      ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, height);
      footerView.setLayoutParams(lp);
    }
    // Adds a blank footer so the list gains extra space at its end while the delete bar is shown.
    listView.getRefreshableView().addFooterView(footerView);
    if (listener != null) {
      listener.onEditModeChanged();
    }
  }

  /**
   * Reverses enterEditMode: clears any selection, hides the delete bar, restores pull-from-start
   * and removes the footer.
   */
  public void exitEditMode() {
    editMode = false;
    adapter.setEditMode(editMode);
    searchEdit.setEnabled(true);
    clearInput.setEnabled(true);
    articleTab.setEnabled(true);
    jokeTab.setEnabled(true);
    adapter.clearSelection();
    deleteButton.setVisibility(View.GONE);
    deleteIcon.setImageResource(R.drawable.collection_delete_disabled);
    deleteNumber.setText("");
    searchButton.setEnabled(true);
    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    listView.getRefreshableView().removeFooterView(footerView);
    if (listener != null) {
      listener.onEditModeChanged();
    }
  }

  public boolean isEditMode() {
    return editMode;
  }

  /**
   * Stops the sync task, closes the adapter cursor and dismisses both dialogs so none of them
   * outlives the view.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();

    cancelSync();
    closeCursor();

    dismissStopSyncDialog();
    dismissSyncingDialog();
  }

  /**
   * On later resumes, such as a return from a news page, reloads the adapter data. A leftover
   * share mask is always cleared.
   */
  @Override public void onResume() {
    super.onResume();
    if (!firstResume && adapter != null) {
      adapter.reload();
    }
    firstResume = false;
    hideMask();
  }

  /**
   * Detaches dataObserver from the outgoing adapter and closes its cursor. It does nothing when
   * there is no adapter or cursor.
   */
  private void closeCursor() {
    if (adapter != null && adapter.getCursor() != null) {
      adapter.unregisterDataSetObserver(dataObserver);
      adapter.getCursor().close();
    }
  }

  /**
   * Rebuilds the list for the current contentType and keyword. It closes the old cursor, queries,
   * creates the tab's adapter, attaches listeners and styles the pull header. It may start a first
   * sync, then restores the scroll position.
   */
  private void setupAdapter() {
    keyword = searchEdit.getText().toString();
    if (hasKeyword()) {
      clearInput.setVisibility(View.VISIBLE);
    } else {
      clearInput.setVisibility(View.GONE);
    }

    closeCursor();

    // Content type 10 selects the joke adapter; any other value selects the news adapter.
    Cursor cursor = FavoriteDao.queryFavorites(keyword, contentType);
      if (contentType == 10) {
        adapter = new JokeFavoriteAdapter(getActivity(), cursor);
        isJoke = true;
      } else {
        adapter = new NewsFavoriteAdapter(getActivity(), cursor);
          isJoke = false;
      }
    // Carries the current edit mode into the new adapter.
    adapter.inEditMode = editMode;

    adapter.registerDataSetObserver(dataObserver);
    adapter.setKeyword(keyword);
    // Outside edit mode, any footer left from an earlier edit session is removed and dropped, so
    // enterEditMode builds a new one.
    if (footerView != null && !editMode) {
      listView.getRefreshableView().removeFooterView(footerView);
      footerView = null;
    }
    listView.setAdapter(adapter);
    adapter.setItemActionListener(itemListener);
    updateEmptyState();

    searchEdit.addTextChangedListener(new TextWatcher() {

      @Override public void afterTextChanged(Editable editable) {
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        keyword = charSequence.toString();
        // Filtering runs asynchronously; filterListener redraws the rows when it completes.
        adapter.getFilter().filter(charSequence, filterListener);

        if (charSequence.length() > 0) {
          clearInput.setVisibility(View.VISIBLE);
        } else {
          clearInput.setVisibility(View.GONE);
        }
      }
    });

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 因为pulltorefresh listview使position从1开始
        selectedPosition = position;
        // For example, tapping the first row gives position 1, so item 0 is read and index 0 is
        // passed to openNews.
        NewsItem newsItem = adapter.getNewsItem(position - 1);
        if (newsItem != null) {
          if (editMode) {
            // Each tap toggles the row. The delete icon is enabled and a count such as "(2)" is
            // shown only while at least one row is selected.
            adapter.toggleSelection(newsItem.docId, view);
            int numOfSelected = adapter.getSelectedCount();
            if (numOfSelected > 0) {
              deleteIcon.setImageResource(R.drawable.collection_delete);
              deleteNumber.setText("(" + numOfSelected + ")");
            } else {
              deleteIcon.setImageResource(R.drawable.collection_delete_disabled);
              deleteNumber.setText("");
            }
          } else {
            openNews(newsItem, position - 1, false);
          }
        }
      }
    });
    listView.addOnScrollListener(NewsListView.class.getSimpleName(),
        new AbsListView.OnScrollListener() {

          @Override
          public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Any drag or fling hides the keyboard; only the idle state leaves it alone.
            if (scrollState != SCROLL_STATE_IDLE) {
              hideKeyboard();
            }
          }

          @Override
          public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
              int totalItemCount) {

          }
        });

    LoadingLayoutProxy header =
        listView.getLoadingLayoutProxy(true, false);

    // The header text is grey, lighter in night mode, and its accent color follows the current
    // tab's channel group.
    if(NightModeSettings.getInstance().isNightMode()){
      header.setHeaderTextColor(Color.rgb(172, 172, 172));
    }else {
      header.setHeaderTextColor(Color.rgb(119, 119, 119));
    }
    header.setColor(parseTabColor(HipuApplication.getInstance().currentTab));
    header.setReleaseLabel("释放后同步您的收藏");
    header.setRefreshingLabel("同步进行中...");
    header.setPullLabel("下拉同步您的收藏");
    listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
      @Override public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        startSync();
      }
    });

    // 如果还没有缓存，手动拉一次， 需要更新
    if (!hasKeyword() && adapter.getCount() <= 0) {
      // Zeroing the sync time makes the next onStart show the syncing dialog and lets a later
      // login start a sync.
      FavoriteSyncTask.setLastSyncTime(0L, contentType);
    }
    // && binds tighter than ||, so this means articles tab not yet synced, or jokes tab not yet
    // synced. The flag is set before startSync so later calls to setupAdapter skip it.
    if (contentType == 1 && !articleSynced
        ||
        contentType == 10 && !jokeSynced) {
      if (contentType == 10) {
        jokeSynced = true;
      } else {
        articleSynced = true;
      }
      startSync();
    }

    restorePosition();
  }

  /**
   * Uses the channel group's bgColor for the given tab. It falls back to navi_tab_color_h when no
   * group is found, the color is empty or the parse throws.
   */
  private int parseTabColor(String tab) {
    ChannelGroup tabChannelGroup = GlobalDataCache.getInstance().getChannelGroups().findByTab(tab);

    int color = getResources().getColor(R.color.navi_tab_color_h);
    if (tabChannelGroup != null && !TextUtils.isEmpty(tabChannelGroup.bgColor)) {
      try {
        color = Color.parseColor(tabChannelGroup.bgColor);
      } catch (IllegalArgumentException iaex) {
        // 颜色格式不合法时使用默认颜色
      }
    }

    return color;
  }

  /**
   * Scrolls to the saved position only when it is at least 1, clamped to the row count. For
   * example, position 5 with 3 rows selects 3. The position is then reset to 0.
   */
  private void restorePosition() {
    if (selectedPosition >= 1 && adapter != null) {
      if (selectedPosition < adapter.getCount()) {
        listView.getRefreshableView().setSelection(selectedPosition);
      } else {
        listView.getRefreshableView().setSelection(adapter.getCount());
      }
      selectedPosition = 0;
    }
  }


  /**
   * Creates a LocalFavoriteNewsList with the same keyword, index and content type as the list, and
   * stores it as the current list. NewsActivity is launched only from the list's fetch-completed
   * callback.
   */
  private void openNews(final NewsItem newsItem, final int position, boolean jumpFromList) {
    if (newsItem == null) {
      return;
    }

    GlobalDataCache.getInstance().currentNewsList = new LocalFavoriteNewsList(keyword, position, contentType);

    // 开始异步调用
    GlobalDataCache.getInstance().currentNewsList.initWithList(
        new BaseNewsList.NewsListListener() {
          // 请求数据完成,再跳转到详情页
          @Override
          public void onFetchCompleted(int state, boolean hasMore, int count) {
            Activity act = getActivity();
            // Launches only while the host activity is alive, and first removes this listener so a
            // later fetch cannot open the page again.
            if (act != null && !act.isFinishing()) {
              GlobalDataCache.getInstance().currentNewsList.removeListener(this);
              Intent intent = new Intent(act, NewsActivity.class);
              // Joke favorites open the same activity with the is_joke flag.
              if (contentType == 10) {
                intent = new Intent(act, NewsActivity.class);
                intent.putExtra("is_joke", true);
              }
              intent.putExtra("docid", newsItem.docId);
              intent.putExtra("index", position);
              // Source type 9 tags the launch as coming from favorites; the click report and stats
              // use the same value.
              intent.putExtra("source_type", 9);
              intent.putExtra("sourcename", newsItem.source);

              int sourceType = (getActivity() instanceof PageEnumProvider)
                ? (((PageEnumProvider) getActivity()).getValue()) : 0;
              ReportHelper.reportNewsClick(sourceType, newsItem, 9,newsItem.extraInfo,null);
              StatsAgent.onOpenNews(act, ActionSrcHelper.getName(9));
              startActivity(intent);
            }
          }
        }, null);
  }

  /**
   * Requeries with the current keyword, then updates the overlays.
   */
  public void refreshAdapter() {
    adapter.refreshData(keyword);
    updateEmptyState();
  }

  /**
   * True for any non-null, non-empty keyword.
   */
  private boolean hasKeyword() {
    return keyword != null && !keyword.equals("");
  }

  /**
   * With no rows, shows the no-result view when a keyword is present and the empty tip otherwise.
   * With rows, shows only the login tip, and only for a guest outside edit mode.
   */
  private void updateEmptyState() {
    if (adapter.getCount() == 0) {
      // 数据为空时，看是由于搜索导致的空，还是数据库没数据，由于输入框在隐藏数据的时候必定存在，所以用输入框是否为空来区分
      if (hasKeyword()) {
        emptyTipView.setVisibility(View.GONE);
        noResultView.setVisibility(View.VISIBLE);
      } else {
        emptyTipView.setVisibility(View.VISIBLE);
        noResultView.setVisibility(View.GONE);
      }
      loginTipLayout.setVisibility(View.GONE);
    } else {
      // 未登录显示登录
      UserAccount loginInfo = GlobalDataCache.getInstance().getAccount();
      if (loginInfo != null && loginInfo.isGuest() && !editMode) {
        loginTipLayout.setVisibility(View.VISIBLE);
      } else {
        loginTipLayout.setVisibility(View.GONE);
      }

      emptyTipView.setVisibility(View.GONE);
      noResultView.setVisibility(View.GONE);
    }
  }

  /**
   * Uses the application's input method service with the search box's window token.
   */
  private void hideKeyboard() {
    InputMethodManager inputMethodManager = (InputMethodManager) HipuApplication.getInstance()
        .getSystemService(Activity.INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
  }

  /**
   * Reports the sync, cancels any running task so only one runs, and starts a new one on a fresh
   * thread. Its results return through syncListener on handler. The cast requires the host to be a
   * HipuBaseAppCompatActivity.
   */
  private void startSync() {
    StatsAgent.onEvent(getActivity(), "favorite_sync");
    ReportHelper.reportPageEvent(3043,
        ((HipuBaseAppCompatActivity) getActivity()).getPageEnumId(),
        0);
      cancelSync();
    syncTask = new FavoriteSyncTask(handler, syncListener, contentType, selectedIds);
    new Thread(syncTask).start();
  }


  /**
   * Cancels the task and drops the reference; it does nothing when no task is running.
   */
  private void cancelSync() {
    if (syncTask != null) {
      syncTask.cancel();
      syncTask = null;
    }
  }

  /**
   * Replaces any open syncing dialog, but only while the fragment is added. Cancelling it, for
   * example with the back key, opens the stop dialog only while a task is still running.
   */
  private void showSyncingDialog() {
    dismissSyncingDialog();
    if (isAdded()) {
      syncingDialog = new SimpleSyncingDialog(getActivity());
      syncingDialog.setCanceledOnTouchOutside(false);
      syncingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
          if (syncTask != null) {
            showStopSyncDialog();
          }
        }
      });
      syncingDialog.show();
    }

  }

  private void dismissSyncingDialog() {
    if (syncingDialog != null) {
      syncingDialog.dismiss();
      syncingDialog = null;
    }
  }

  /**
   * Asks whether to stop the sync; the dialog cannot be dismissed without a choice. The left
   * button stops the sync and requeries. The right button reopens the syncing dialog if the task
   * is still running.
   */
  private void showStopSyncDialog() {
    dismissStopSyncDialog();
    if (isAdded()) {
      stopSyncDialog = new SimpleDialog.Builder().setLeftText(getString(R.string.stop_sync_left_button))
          .setRightText(getString(R.string.stop_sync_right_button))
          .setMessage(getString(R.string.stop_sync_message))
          .setListener(new SimpleDialog.ButtonListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
              cancelSync();
              dismissStopSyncDialog();
              refreshAdapter();
            }

            @Override
            public void onRightClick(Dialog dialog) {
              dismissStopSyncDialog();
              if (syncTask != null) {
                showSyncingDialog();
              }
            }
          }).build(getActivity());
      stopSyncDialog.setCancelable(false);
      stopSyncDialog.show();
    }

  }

  private void dismissStopSyncDialog() {
    if (stopSyncDialog != null) {
      stopSyncDialog.dismiss();
      stopSyncDialog = null;
    }
  }

  /**
   * Does nothing if the articles tab is already shown. Otherwise it highlights the article tab,
   * greys the joke tab in day or night colors, and rebuilds the list for contentType 1.
   */
  private void switchToArticle() {
    if (contentType != 1) {
      if(NightModeSettings.getInstance().isNightMode()){
        articleText.setTextColor(getResources().getColor(R.color.like_text));
        articleIcon.setImageResource(R.drawable.collection_icon_article_h);
        jokeText.setTextColor(getResources().getColor(R.color.title_text_nt));
        jokeIcon.setImageResource(R.drawable.collection_icon_joke_nt);
      }else {
        articleText.setTextColor(getResources().getColor(R.color.like_text));
        articleIcon.setImageResource(R.drawable.collection_icon_article_h);
        jokeText.setTextColor(getResources().getColor(R.color.title_text));
        jokeIcon.setImageResource(R.drawable.collection_icon_joke);
      }
        contentType = 1;
        setupAdapter();
    }
  }

  /**
   * Mirror of switchToArticle for the jokes tab, contentType 10.
   */
  private void switchToJoke() {
    if (contentType != 10) {
      if(NightModeSettings.getInstance().isNightMode()){
        articleText.setTextColor(getResources().getColor(R.color.title_text_nt));
        articleIcon.setImageResource(R.drawable.collection_icon_article_nt);
        jokeText.setTextColor(getResources().getColor(R.color.like_text));
        jokeIcon.setImageResource(R.drawable.collection_icon_joke_h);
      }else {
        articleText.setTextColor(getResources().getColor(R.color.title_text));
        articleIcon.setImageResource(R.drawable.collection_icon_article);
        jokeText.setTextColor(getResources().getColor(R.color.like_text));
        jokeIcon.setImageResource(R.drawable.collection_icon_joke_h);
      }
        contentType = 10;
        setupAdapter();
    }
  }

  /**
   * Adds a semi-transparent black view over the window's decor view. Any earlier mask is removed
   * first, so at most one mask is shown.
   */
  private void showMask() {
    hideMask();
    maskView = new View(getActivity());
    maskView.setBackgroundColor(0x5b000000);
    ((ViewGroup) getActivity().getWindow().getDecorView()).addView(maskView);
  }

  private void hideMask() {
    if (maskView != null) {
      ((ViewGroup) getActivity().getWindow().getDecorView()).removeView(maskView);
      maskView = null;
    }
  }

  /**
   * The fragment receives events from EventDispatcher between attach and detach.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    EventDispatcher.getDefault().register(this);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    EventDispatcher.getDefault().unregister(this);
  }

  /**
   * Follows reading inside the news pager. When a browse event's source type matches this tab, 17
   * for jokes and 9 for articles, it scans adapter rows forward from selectedPosition for the
   * event's doc id. On a match it stores that row as a ListView position, which is index plus 1.
   * If there is no match, selectedPosition is unchanged.
   */
  @HandleEvent(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(IBaseEvent event) {
    if (event == null) {
      return;
    }

    if (event instanceof NewsBrowseEvent) {
      // Local source type that shadows the field; it is used only to compare with the event.
      int contentType = (this.contentType == 10) ? 17 : 9;
      if (((NewsBrowseEvent) event).getSourceType() == contentType) {
        // 把收藏新闻的位置设置到前台浏览时最新的阅读位置
        String docID = ((NewsBrowseEvent) event).getDocId();
        if (docID != null) {
          int i = selectedPosition;
          NewsItem item = adapter.getNewsItem(i);
          boolean hasItem = false;
          while (item != null) {
            if (TextUtils.equals(item.docId, docID)) {
              hasItem = true;
              break;
            }
            i++;
            item = adapter.getNewsItem(i);
          }
          if (hasItem) {
            selectedPosition = i + 1;
          }
        }
      }
    }
  }

  /**
   * Lets the host react whenever edit mode is entered or left.
   */
  public interface Callback {
    void onEditModeChanged();
  }
}
