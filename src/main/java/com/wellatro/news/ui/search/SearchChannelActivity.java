/*
 * Runs the channel search screen. Each edit of the text box sends a topic or stock search request,
 * and the returned channels appear in a hint list. Below it sits a list of past searches, with
 * server-recommended channels above them. The history is a serialized list of channels in a
 * data-dir file chosen by the search type: saveToHistory writes it and sets historyChanged, and
 * onResume rebuilds the list from the file. Every channel opened from the box, a history row or a
 * recommendation goes through openChannel, which picks the target screen and records
 * lastClickedName for onBackPressed.
 */
package com.wellatro.news.ui.search;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.Entity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.widgets.edittext.CusEditText;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.Channel;
import unnamed.ChannelConfig;
import unnamed.ChannelManager;
import unnamed.FileStorage2;
import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.RequestCallback;
import unnamed.RequestResult;
import unnamed.UserManager;
import unnamed.SearchHintAdapter;
import unnamed.ToastUtil;
import unnamed.LogUtils;
import unnamed.PrefsStore;
import unnamed.StorageUtil;
import unnamed.NightModeSettings;
import unnamed.RecommendChannelRequest;
import unnamed.SearchChannelsRequest;
import unnamed.NewsItem;

/**
 * Implements SwipeListener so that a swipe-back gesture on the root layout runs the same path as
 * the back button.
 */
public class SearchChannelActivity extends HipuBaseAppCompatActivity implements SwipableVerticalLinearLayout.SwipeListener {
    /**
     * Keywords from the intent. They are appended to the input box, sent with the recommend
     * request, and searched at once when needStartSearch is set.
     */
    private String keywords;
    /**
     * Set by saveToHistory and cleared by onResume after it rebuilds the history list, so a save
     * made while another screen was open shows on return.
     */
    private boolean historyChanged;
    private CusEditText keywordInput = null;
    private ImageButton clearInputButton;
    private ListView historyList;
    private SearchHintAdapter hintAdapter;
    private RecyclerView hintList;

    private View historyFooter;
    private View historyHeader;
    private View recommendHeader;
    /**
     * One-shot tag: hotChannelClickListener sets it to hot just before openChannel. openChannel
     * clears it only in its branch for unsubscribed channels without an id.
     */
    private String sourceTag = null;
    private String recommendWord;
    private String sourceChannelId;
    private String position;
    /**
     * Origin code from the intent, defaulting to 0. onBackPressed sends extra open-app reports for
     * 15 or 25, and separate ones for 11.
     */
    private int sourceType;
    private String channelGroupId = null;
    /**
     * Search type. 1, the default, searches topics and keeps a 10-entry history. Any other value
     * searches stocks and keeps 20 entries. A value of 2 also hides the search button, and
     * performSearch does nothing for it.
     */
    private int searchType;

    TextView recentSearchHeader;
    TextView clearHistoryView;
    View dividerView;

    /**
     * One list reused for every search response. It is cleared and refilled in searchCallback,
     * emptied when the input is cleared, and handed to hintAdapter each time.
     */
    private LinkedList<Channel> searchResults = new LinkedList<>();
    boolean startSearchOnCreate = false;
    private View hotWordsContainer;
    /**
     * When false, dispatchTouchEvent drops every event except ACTION_SCROLL. It starts true, and
     * enableTouch restores it.
     */
    private boolean touchEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Page name and id are assigned before super.onCreate, so they are already set while the
        // base class's onCreate runs.
        pageName = "uiSearch";
        pageId = 13;
        super.onCreate(savedInstanceState);
        initWindowStyle();
        setContentView(R.layout.search_view_layout);
        final SwipableVerticalLinearLayout swipper = (SwipableVerticalLinearLayout) findViewById(R.id.swipper);
        swipper.setOnSwipingListener(this);
        keywordInput = (CusEditText) findViewById(R.id.edtKeyword);
        // Forces the soft keyboard up so typing can start at once.
        showKeyboard(keywordInput);
        keywordInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the box reports a from_search_page action tagged with the application's
                // current keyword group ids.
                Entity entity = new Entity();
                entity.actionId = "from_search_page";
                entity.groupId = HipuApplication.getInstance().mTopWeMediaKeyWordGroupId;
                entity.groupFromId = HipuApplication.getInstance().mTopWeMediaKeyWordGroupFromId;

                ActionReporter.reportEntity(pageId, entity);
            }
        });
        keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard's search key runs a search with isButtonClick false, so it is
                // reported with action id 0 instead of 205.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch(false);
                    return true;
                }
                return false;
            }
        });
        keywordInput.setCusKeyListener(new CusEditText.CusKeyListener() {
            @Override
            public boolean onKeyEvent(KeyEvent event) {
                // Back on key-up while hints are shown only closes the hint list and the keyboard,
                // and consumes the event. Otherwise the key falls through to normal back handling.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (hintList.getVisibility() == View.VISIBLE) {
                        hideHintList();
                        hideKeyboard();
                        return true;
                    }
                }
                return false;
            }
        });


        Intent intent = getIntent();
        keywords = intent.getStringExtra("keywords");
        if (keywords != null) {
            // The text watcher is not attached until onResume, so this append starts no search.
            // The needStartSearch branch below starts it explicitly.
            keywordInput.getText().append(keywords);
        }
        sourceChannelId = intent.getStringExtra("srcChnId");
        recommendWord = intent.getStringExtra("recommend_word");
        searchType = intent.getIntExtra("search_type", 1);
        sourceType = intent.getIntExtra("source_type", 0);
        // For topic search, a recommended word that differs from the default hint text becomes the
        // hint as the others_search string, a colon, then the word. Otherwise the hint is set to
        // the recommended word itself, which may be the default text, empty or null.
        if (searchType == 1) {
            if (!TextUtils.isEmpty(recommendWord) && !TextUtils.equals(recommendWord, getResources().getString(R.string.search_hint))) {
                keywordInput.setHint(getString(R.string.others_search) + ":" + recommendWord);
            }
            if (TextUtils.equals(recommendWord, getResources().getString(R.string.search_hint)) || TextUtils.isEmpty(recommendWord)) {
                keywordInput.setHint(recommendWord);
            }
        } else {
            keywordInput.setHint(getResources().getString(R.string.search_stock_hint));
        }
        position = intent.getStringExtra("position");
        historyList = (ListView) findViewById(R.id.lsv_search_history);
        // At first the history list shows saved searches only. The recommend header is added by
        // refreshHistoryList once requestRecommendChannels gets its answer.
        initHistoryList();
        requestRecommendChannels();
        hotWordsContainer = findViewById(R.id.container_hot_words);


        hintList = (RecyclerView) findViewById(R.id.hintList);
        initHintList();
        startSearchOnCreate = intent.getBooleanExtra("needStartSearch", false);
        // Only a non-empty keyword starts a search on entry. The hint list is shown at once and
        // fills when the response arrives.
        if (startSearchOnCreate && !TextUtils.isEmpty(keywords)) {
            searchKeyword(keywords);
            showHintList();
        }

        clearInputButton = (ImageButton) findViewById(R.id.imv_clear_input);
        clearInputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting null text fires the watcher, which hides the hint list and empties the
                // results.
                keywordInput.setText(null);
                clearInputButton.setVisibility(View.INVISIBLE);
                showKeyboard(keywordInput);
            }
        });

        TextView searchButton = (TextView) findViewById(R.id.btnSearch);
        // Stock search (type 2) has no search button, and performSearch also ignores that type, so
        // results come only from the live hint list.
        if (searchType == 2) {
            searchButton.setVisibility(View.GONE);
        }
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch(true);
            }
        });
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ActionReporter.reportPageView(getReportPageId(), (ContentValues) null);

    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_search_input_line;
    }


    public String historyFilePath() {
        // Each search type has its own file under the data dir: type 1 uses saved_search_history,
        // and any other type uses saved_search_stock.
        return StorageUtil.getDataDir() + (searchType == 1 ? "/saved_search_history" : "/saved_search_stock");
    }

    /**
     * Returns the saved list, or a new empty list when the read throws or the file holds anything
     * other than an ArrayList, so callers never get null. The cast is unchecked, and the elements
     * are taken to be Channel.
     */
    private List<Channel> loadHistory() {
        List<Channel> ret = null;
        Object obj;
        try {
            obj = FileStorage2.readObject(historyFilePath());
        } catch (Exception e) {
            ret = new ArrayList<Channel>();
            e.printStackTrace();
            obj = null;
        }

        if (obj instanceof ArrayList) {
            ret = (ArrayList<Channel>) obj;
        }
        if (ret == null) {
            ret = new ArrayList<Channel>();
        }
        return ret;
    }

    public void saveToHistory(Channel channel) {
        if (channel == null) {
            return;
        }
        // Keeps at most maxSize entries: existing entries beyond the first maxSize-1 are dropped,
        // then the new one goes on top.
        int maxSize = searchType == 1 ? 10 : 20;
        List<Channel> history = loadHistory();
        int i = 0;
        // One pass removes any entry that matches the new channel by name and type, where two null
        // types count as a match. It also keeps only the first maxSize-1 other entries. Example
        // with type 1 and 12 unrelated entries: i counts 0 to 8 for the first 9 kept entries.
        // Entries 10 to 12 see i of 9, which is above 8, so they are removed, and adding the new
        // one gives 10.
        for (Iterator<Channel> it = history.iterator(); it.hasNext(); ) {
            Channel c = it.next();
            if (c.name != null && c.name.equals(channel.name) &&
                    ((c.type != null && c.type.equals(channel.type)) ||
                            (c.type == null && channel.type == null))) {
                it.remove();
                continue;
            }
            //限制数量
            if (i > maxSize - 2) {
                it.remove();
                continue;
            }
            i++;
        }
        // Inserting at index 0 puts the latest search first, so a repeated search moves to the top
        // instead of appearing twice.
        history.add(0, channel);
        // The whole file is rewritten each time. The list view is not touched here; it is only
        // flagged through historyChanged for onResume.
        FileStorage2.writeObject(history, historyFilePath());
        historyChanged = true;
    }

    private void clearHistory() {
        // Writes an empty list instead of deleting the file, then rebuilds the list so the recent
        // header and clear footer disappear.
        FileStorage2.writeObject((Object) new ArrayList<Channel>(), historyFilePath());
        refreshHistoryList();

        AnalyticsReporter.onEvent(this, "cleanSearchHistory");
        ActionReporter.reportActionTwoParams(3049, pageId, 0);
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onResume() {
        super.onResume();
        // Removing before adding keeps a single copy of the watcher no matter how often the
        // activity resumes.
        keywordInput.removeTextChangedListener(textWatcher);
        keywordInput.addTextChangedListener(textWatcher);
        // Blank or whitespace-only input hides the clear button entirely (GONE), while the watcher
        // and the clear button itself use INVISIBLE.
        if (keywordInput.getText().toString().trim().equals("")) {
            clearInputButton.setVisibility(View.GONE);
        } else {
            clearInputButton.setVisibility(View.VISIBLE);
        }
        if (historyChanged) {
            refreshHistoryList();
            historyChanged = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // getRunningTasks(100) lists up to 100 tasks. The loop picks the first task whose base
        // activity comes from one fixed package name and that is either not based on
        // NavibarHomeActivity or holds more than one activity, then brings it to the front.
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(100);
        if (taskInfo != null) {
            ActivityManager.RunningTaskInfo taskTop = null;
            for (ActivityManager.RunningTaskInfo task : taskInfo) {
                ComponentName activity = task.baseActivity;
                String packagename = activity.getPackageName();
                boolean isPackage = false;
                if (packagename != null && packagename.equals("com.tencent.weibo.sdk.android.component")) {
                    isPackage = true;
                }
                if (isPackage && (!activity.getClassName().endsWith("NavibarHomeActivity") || task.numActivities > 1)) {
                    taskTop = task;
                    break;
                }
            }
            // With no such task, the open-app reports are sent and the home screen is launched.
            // When getRunningTasks returns null, neither branch runs and no home screen is
            // started.
            if (taskTop != null) {
                am.moveTaskToFront(taskTop.id, 0);
            } else {
                ActionReporter.reportAction(1602);
                AnalyticsReporter.onEvent(HipuApplication.getInstance(), "openApp");
                if (sourceType == 15 || sourceType == 25) {
                    ActionReporter.reportAction(3124);
                    AnalyticsReporter.onEvent(this, "openByPushTopic");
                } else {
                    if (sourceType == 11) {
                        ActionReporter.reportAction(3125);
                        AnalyticsReporter.onEvent(this, "openByBrowser");
                    }
                }
                NavibarHomeActivity.launch(this, null, null, false);
            }
        }
        // Leaves with no enter animation and the stay animation for this screen.
        overridePendingTransition(0, R.anim.stay);

        hideKeyboard();

        // lastClickedName is set only when openChannel opened an unsubscribed channel. If that
        // name now resolves in the user's channel config and the channel is not hidden, the home
        // screen is opened on it.
        if (!TextUtils.isEmpty(lastClickedName)) {
            Channel channel = UserManager.getInstance().getChannelConfig().getChannelByName(lastClickedName);
            if (channel != null) {
                if (!Channel.isHiddenChannel(channel)) {
                    NavibarHomeActivity.launchWithChannel(this, channel.id, false);
                }
            }
        }

        super.onBackPressed();
    }

    private void initHintList() {
        hintAdapter = new SearchHintAdapter(this);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        hintList.setAdapter(hintAdapter);
        hintList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }


    /**
     * Showing hints hides the hot-words block. The scroll listener is removed before it is added,
     * so it is never attached twice.
     */
    private void showHintList() {
        hintList.setVisibility(View.VISIBLE);
        hintList.removeOnScrollListener(hintScrollListener);
        hintList.addOnScrollListener(hintScrollListener);
        hotWordsContainer.setVisibility(View.GONE);

    }

    /**
     * Reverses showHintList: the hot-words block comes back and the scroll listener is detached.
     */
    private void hideHintList() {
        hintList.setVisibility(View.GONE);
        hintList.removeOnScrollListener(hintScrollListener);
        hotWordsContainer.setVisibility(View.VISIBLE);
    }

    public void enableTouch() {
        touchEnabled = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchEnabled || ev.getAction() == MotionEvent.ACTION_SCROLL) {
            return super.dispatchTouchEvent(ev);
        } else {
            return false;
        }
    }

    private void searchKeyword(CharSequence text) {

        // Every call sends a new request, and each result replaces the hint data through
        // searchCallback. Type 1 searches topics and any other type searches stocks, both with the
        // application's keyword group ids.
        SearchChannelsRequest r = new SearchChannelsRequest(searchCallback);
        if (searchType == 1) {
            r.searchTopic(text.toString(), HipuApplication.getInstance().mTopWeMediaKeyWordGroupId, HipuApplication.getInstance().mTopWeMediaKeyWordGroupFromId);
        } else {
            r.searchStock(text.toString(), HipuApplication.getInstance().mTopWeMediaKeyWordGroupId, HipuApplication.getInstance().mTopWeMediaKeyWordGroupFromId);

        }
        addRequest(r);
        r.dispatch();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text clears the button, the hint list and the result list together, so no
            // stale hints remain on screen.
            if (s == null || s.length() <= 0) {
                clearInputButton.setVisibility(View.INVISIBLE);
                hideHintList();
                searchResults.clear();
                hintAdapter.setData(searchResults, null);
            } else {
                clearInputButton.setVisibility(View.VISIBLE);
                showHintList();
                // Two fixed keywords, compared without regard to case, switch on the
                // internal-report or test-UI flag, store it in preferences and show a toast
                // instead of searching.
                if (s.toString().equalsIgnoreCase("acme1234acme")) {
                    HipuApplication.getInstance().internalReportEnabled = true;
                    PrefsStore.putBoolean("enableInternalReport", true);
                    ToastUtil.show("内部报告模式已激活，在分享界面中选择内部报告", true);
                } else if (s.toString().equalsIgnoreCase("acme1234test")) {
                    HipuApplication.getInstance().testUiEnabled = true;
                    PrefsStore.putBoolean("enableTestUI", true);
                    ToastUtil.show("测试模式已激活，请查看Setting UI", true);
                } else {
                    // Any other non-empty text starts a search on every change, so one request
                    // goes out per keystroke.
                    searchKeyword(s);
                }
            }
        }

        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onSwipeStart() {

    }

    @Override
    public void onSwipeCancel() {

    }

    private RequestCallback searchCallback = new RequestCallback() {
        public void onResult(RequestResult rs) {

            // onRequestFinished runs first, for every result type. Only SearchChannelsRequest
            // results update the hints.
            onRequestFinished(rs);
            if (rs instanceof SearchChannelsRequest) {
                SearchChannelsRequest r = (SearchChannelsRequest) rs;
                LinkedList<Channel> searchResult = r.getChannels();
                searchResults.clear();
                // Each returned channel gets its booked flag from the user's channel config before
                // it is shown. A null channel list leaves the hints empty.
                ChannelConfig config = UserManager.getInstance().getChannelConfig();
                if (searchResult != null) {
                    for (Channel channel : searchResult) {
                        channel.booked = config.isBooked(channel);

                        searchResults.add(channel);
                    }
                }
                // The adapter receives the current input text, which may already differ from the
                // text this request searched for.
                hintAdapter.setData(searchResults, keywordInput.getText().toString());
            }
        }

        public void onCancel() {

        }
    };


    private void performSearch(boolean isButtonClick) {
        // Type 2 never searches from the box or the button; only the other types build a channel
        // from the input.
        if (searchType != 2) {
            final Channel c = new Channel();
            String search_words = keywordInput.getText().toString().trim();
            // Empty input falls back to the recommended word. Example: input of only spaces with
            // recommendWord abc searches abc. With no recommended word, or one equal to the
            // default hint text, a no-keyword toast is shown and nothing opens.
            if (TextUtils.isEmpty(search_words)) {
                search_words = recommendWord;
            }
            if (TextUtils.isEmpty(search_words) || TextUtils.equals(search_words, getResources().getString(R.string.search_hint))) {
                ToastUtil.show(getResources().getString(R.string.no_keyword_hint), false);
                return;
            }
            c.name = search_words;

            // A query equal to the hot-news channel name does nothing. Otherwise the action is
            // reported with id 205 for the button or 0 for the keyboard, then the channel is
            // opened and saved to history.
            if (!TextUtils.isEmpty(c.name) && !getString(R.string.hot_news_channel).equals(c.name)) {
                NewsItem newsItem = new NewsItem();
                newsItem.groupId = groupId;
                newsItem.groupFromId = groupFromId;
                int actionId = isButtonClick ? 205 : 0;
                ActionReporter.reportChannelAction(getReportPageId(), actionId, c, newsItem, c.name, null);

                AnalyticsReporter.onEvent(this, "clickChannel");

                openChannel(c, true);
                saveToHistory(c);
            }

        }

    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(keywordInput.getWindowToken(), 0);

    }

    private void showKeyboard(View view) {
        // Uses toggleSoftInput with SHOW_FORCED through the application's input method manager.
        InputMethodManager imm = (InputMethodManager) HipuApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }


    /**
     * Name of the last channel opened while unsubscribed. openChannel resets it on each call, and
     * onBackPressed reads it.
     */
    private String lastClickedName;

    public void openChannel(Channel c, boolean isFromSearch) {
        if (c == null) {
            return;
        }
        lastClickedName = null;
        // Unsubscribable channels are never launched as coming from search.
        if (c.unsubscribable) {
            isFromSearch = false;
        }

        // Web channels open their URL in the web view after hiding the keyboard. An empty URL
        // opens nothing, but lastClickedName may still be set.
        if (Channel.isWebChannel(c)) {
            if (!ChannelManager.isSubscribed(c)) {
                lastClickedName = c.name;
            }
            String url = Channel.getWebUrl(c);
            if (!TextUtils.isEmpty(url)) {
                hideKeyboard();
                HipuWebViewActivity.launch(this, url, "transparent", "", null, null);
            }
        } else if (!ChannelManager.isSubscribed(c)) {
            lastClickedName = c.name;
            if (TextUtils.isEmpty(c.id)) {
                if (TextUtils.isEmpty(sourceTag)) {
                    if (!ChannelManager.isContentListChannel(c)) {
                        BookedChannelContentActivity.launch(this, c, 3);
                    } else {
                        ContentListActivity.launch(this, c, 3, c.name, isFromSearch);
                    }
                } else {
                    if (!ChannelManager.isContentListChannel(c)) {
                        BookedChannelContentActivity.launchFromSource(this, c, c.name, 3, false, null, false, true, true, sourceTag);
                    } else {
                        ContentListActivity.launchWithSource(this, c, 3, c.name, isFromSearch, sourceTag);
                    }
                    // The tag is used once and cleared here.
                    sourceTag = null;
                }
            } else {
                ContentListActivity.launchByName(this, c, 0, c.name);
            }
        } else {
            // For a subscribed channel, the configured channel with the same name is preferred
            // when it has an id, so the booked screen receives the configured copy.
            if (!TextUtils.isEmpty(c.name)) {
                Channel c2 = UserManager.getInstance().getChannelConfig().getChannelByName(c.name);
                if (c2 != null) {
                    if (!TextUtils.isEmpty(c2.id)) {
                        c = c2;
                    }
                }
            }

            BookedChannelContentActivity.launch(this, c, 0);
        }

    }

    private View.OnClickListener hotChannelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the Channel set on the rank views in buildRecommendHeader. Views without
            // a tag are ignored.
            if (v.getTag() != null) {
                final Channel c = (Channel) v.getTag();

                ContentValues extra_values = new ContentValues();

                // Action 203 for a channel with no id, 202 otherwise.
                int actionId = TextUtils.isEmpty(c.id) ? 203 : 202;

                NewsItem newsItem = new NewsItem();
                newsItem.groupId = groupId;
                newsItem.groupFromId = groupFromId;
                ActionReporter.reportChannelAction(getReportPageId(), actionId, c, newsItem, c.name, null);

                AnalyticsReporter.onEvent(v.getContext(), "clickChannel");
                // History is saved before opening here, and sourceTag is set so that openChannel
                // can launch with the hot source.
                saveToHistory(c);
                sourceTag = "hot";
                openChannel(c, false);
            }

        }
    };

    private void refreshHistoryList() {
        // The old headers, footer and adapter are taken off first, so repeated calls do not pile
        // up views in the list.
        historyList.removeFooterView(historyFooter);
        historyList.removeHeaderView(historyHeader);
        historyList.removeHeaderView(recommendHeader);
        historyList.setAdapter(null);

        List<Channel> channels = loadHistory();
        // The recommend header goes above the recent-searches header, and it hides its own bottom
        // line when history exists.
        recommendHeader = buildRecommendHeader(!channels.isEmpty());
        if (recommendHeader != null) {
            historyList.addHeaderView(recommendHeader);
        }
        if (!channels.isEmpty()) {
            historyHeader = createRecentHeader();
            historyList.addHeaderView(historyHeader);
        }

        // On SDK 14 and up the clear footer is added before the adapter is set; on older SDKs it
        // is added after. In both cases it is added only when there is history.
        if (Build.VERSION.SDK_INT >= 14 && !channels.isEmpty()) {
            historyFooter = createClearFooter();
            historyList.addFooterView(historyFooter);
        }
        HistoryAdapter adapter = new HistoryAdapter(this, channels);
        historyList.setAdapter(adapter);

        if (Build.VERSION.SDK_INT < 14 && !channels.isEmpty()) {
            historyFooter = createClearFooter();
            historyList.addFooterView(historyFooter);
        }
    }

    private void initHistoryList() {
        // Runs once from onCreate. Headers and footer appear only when saved history exists, and
        // no recommend header is added yet.
        List<Channel> channels = loadHistory();

        if (!channels.isEmpty()) {
            historyHeader = createRecentHeader();
            historyList.addHeaderView(historyHeader);
        }
        if (!channels.isEmpty()) {
            historyFooter = createClearFooter();
            historyList.addFooterView(historyFooter);
        }

        HistoryAdapter adapter = new HistoryAdapter(this, channels);
        historyList.setAdapter(adapter);

        // Hides the keyboard when a drag or fling comes to rest. RecyclerView's state constants 0,
        // 1 and 2 are compared with AbsListView's idle, touch-scroll and fling states, which use
        // the same values.
        historyList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastState == RecyclerView.SCROLL_STATE_DRAGGING ||
                            lastState == RecyclerView.SCROLL_STATE_SETTLING) {
                        hideKeyboard();
                    }
                }
                lastState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

        });
    }

    private View createRecentHeader() {

        // Sizes are in dp times density. At density 2 the header is 66 px tall with 30 px of left
        // padding.
        float v = HipuApplication.getInstance().getDisplayMetrics().density;
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (33 * v));
        // Kept in a field so that setTheme can recolor it.
        recentSearchHeader = new TextView(this);
        recentSearchHeader.setLayoutParams(lp);
        recentSearchHeader.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        recentSearchHeader.setText(getString(R.string.recent_search));
        recentSearchHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        recentSearchHeader.setPadding((int) (15 * v), 0, 0, 0);
        if (NightModeSettings.getInstance().isNightMode()) {
            recentSearchHeader.setBackgroundColor(0xFF0C0C0E);
            recentSearchHeader.setTextColor(getResources().getColor(R.color.content_other_text_nt));
        } else {
            recentSearchHeader.setBackgroundColor(getResources().getColor(R.color.navi_bar_bg));
            recentSearchHeader.setTextColor(getResources().getColor(R.color.content_other_text));
        }
        return recentSearchHeader;
    }

    private View createClearFooter() {
        RelativeLayout container = new RelativeLayout(this);

        float v = HipuApplication.getInstance().getDisplayMetrics().density;
        // The row is 45 dp tall, and a tap anywhere on it, not just on the text, clears the
        // history.
        container.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (45 * v)));

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        clearHistoryView = new TextView(this);
        clearHistoryView.setLayoutParams(lp2);
        clearHistoryView.setGravity(Gravity.CENTER);
        clearHistoryView.setText(getString(R.string.clear_search_history));
        clearHistoryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        if (NightModeSettings.getInstance().isNightMode()) {
            clearHistoryView.setTextColor(getResources().getColor(R.color.title_text_nt));
        } else {
            clearHistoryView.setTextColor(getResources().getColor(R.color.title_text));
        }
        container.addView(clearHistoryView);

        // A 1 px divider pinned to the bottom of the row.
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                1);
        lp3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        View divider = new View(this);
        divider.setLayoutParams(lp3);
        container.addView(divider);
        if (NightModeSettings.getInstance().isNightMode()) {
            divider.setBackgroundColor(getResources().getColor(R.color.divider_bg_nt));
        } else {
            divider.setBackgroundColor(getResources().getColor(R.color.divider_bg));
        }

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });
        return container;
    }

    /**
     * Binds saved channels to history rows. The adapter holds the list loadHistory returned and is
     * never updated in place; refreshHistoryList builds a new adapter instead.
     */
    class HistoryAdapter extends BaseAdapter {

        private Context context;
        private List<Channel> channels;

        @Override
        public Object getItem(int position) {
            return getChannel(position);
        }

        public HistoryAdapter(Context ctx, List<Channel> channels) {
            this.context = ctx;
            this.channels = channels;
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        public Channel getChannel(int position) {
            return channels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so rows are told apart by position only.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View item = convertView;
            // Recycled rows are reused. The click listener is replaced on every bind so it always
            // refers to the channel now in the row.
            if (item == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                item = layoutInflater.inflate(R.layout.search_history_item, parent, false);
            }
            final Channel channel = getChannel(position);
            ((TextView) item.findViewById(R.id.txv_channel_name)).setText(channel.name);

            ImageView imTag = (ImageView) item.findViewById(R.id.imv_type_tag);
            // Channels of type source and media get a type icon. All other types hide it, which
            // also clears an icon left over from a recycled row.
            if ("source".equals(channel.type)) {
                imTag.setImageResource(R.drawable.right_rss_icon);
                imTag.setVisibility(View.VISIBLE);
            } else if ("media".equals(channel.type)) {
                imTag.setImageResource(R.drawable.explore_wemedia);
                imTag.setVisibility(View.VISIBLE);
            } else {
                imTag.setVisibility(View.GONE);
            }

            item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NewsItem newsItem = new NewsItem();
                    newsItem.groupId = groupId;
                    newsItem.groupFromId = groupFromId;
                    // Action 201 marks a tap on a history row. The channel is opened, then moved
                    // to the top of the history.
                    ActionReporter.reportChannelAction(getReportPageId(), 201, channel, newsItem, channel.name, null);
                    AnalyticsReporter.onEvent(v.getContext(), "clickChannel");
                    openChannel(channel, true);
                    saveToHistory(channel);
                }
            });
            return item;
        }

    }

    private void requestRecommendChannels() {

        RequestCallback requestCallback = new RequestCallback() {

            @Override
            public void onResult(RequestResult response) {
                // The response is cast without a check. Only results where both the HTTP and the
                // API layer report success are used.
                RecommendChannelRequest request = (RecommendChannelRequest) response;
                if (request.getHttpResult().isSuccessful() && request.getApiResult().isSuccessful()) {
                    LinkedList<Channel> cs = request.getChannels();
                    if (cs != null && cs.size() > 0) {
                        for (int i = 0; i < cs.size(); i++) {
                            if (i < 8) {
                                Channel c = cs.get(i);
                                if (c.name != null && c.name.equals(recommendWord)) {
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }

                    // keep an even number of recommended channels
                    if (cs != null && cs.size() % 2 != 0) {
                        // Example: 7 returned channels become 6, and 8 stay 8.
                        cs.removeLast();
                    }

                    // The list is stored on the shared UserManager, where buildRecommendHeader
                    // reads it, and the history list is rebuilt to show it. A null list is stored
                    // as null and yields no header.
                    UserManager.getInstance().recommendChannels = cs;
                    refreshHistoryList();
                }

            }

            @Override
            public void onCancel() {
            }
        };

        // Sends the position, group ids, source channel id and intent keywords, and asks for at
        // most 8 channels, one for each of the 8 rank slots in the header.
        RecommendChannelRequest rcr = new RecommendChannelRequest(requestCallback, 0, position, groupId, groupFromId, sourceChannelId, keywords);
        LogUtils.debug(SearchChannelActivity.class.getSimpleName(), "mPosition: " + position + ",mFromChannelId: " + sourceChannelId + ",mKeyword: " + keywords);
        rcr.setLimit(8);
        rcr.dispatch();

    }

    private View buildRecommendHeader(boolean hasHistory) {
        List<Channel> channels = UserManager.getInstance().recommendChannels;
        // Fewer than 2 recommended channels means no header at all.
        if (channels == null || channels.isEmpty() || channels.size() < 2) {
            return null;
        }
        View recommendHeader = LayoutInflater.from(this).inflate(R.layout.search_recommend_header,
                historyList, false);
        TextView titleView = (TextView) recommendHeader.findViewById(R.id.txv_recommend_title);
        // The title is others_book when opened from channel editing. Otherwise it is
        // others_search, replaced by others_book_2 with the source channel's name when the source
        // id is not -999 or -998, is found in the group list, is not a group, and has a name.
        if (TextUtils.equals(position, "channel_edit_recommend")) {
            titleView.setText(R.string.others_book);
        } else {
            String titleValue = getApplication().getResources().getString(R.string.others_search);
            if (!TextUtils.isEmpty(sourceChannelId) && !sourceChannelId.equalsIgnoreCase("-999") && !sourceChannelId.equalsIgnoreCase("-998")) {
                List<com.wellatro.news.data.Channel> allList = ChannelManager.getInstance().getGroupChannels(channelGroupId);
                if (allList != null) {
                    for (com.wellatro.news.data.Channel c : allList) {
                        if (sourceChannelId.equalsIgnoreCase(c.id)) {
                            if (!"group".equals(c.type) && !TextUtils.isEmpty(c.name)) {
                                titleValue = getString(R.string.others_book_2, c.name);
                            }
                            break;
                        }
                    }
                }
            }
            titleView.setText(titleValue);
        }
        if (channels.size() >= 2) {
            View.OnClickListener listener = hotChannelClickListener;
            TextView tvRank1 = (TextView) recommendHeader.findViewById(R.id.txv_rank_1);
            if (channels.size() >= 1) {
                tvRank1.setText(channels.get(0).name);
                tvRank1.setTag(channels.get(0));
                tvRank1.setOnClickListener(listener);
            } else {
                tvRank1.setText(null);
            }
            TextView tvRank2 = (TextView) recommendHeader.findViewById(R.id.txv_rank_2);
            if (channels.size() >= 2) {
                tvRank2.setText(channels.get(1).name);
                tvRank2.setTag(channels.get(1));
                tvRank2.setOnClickListener(listener);
            } else {
                tvRank2.setText(null);
                recommendHeader.findViewById(R.id.line2).setVisibility(View.GONE);
                recommendHeader.findViewById(R.id.line3).setVisibility(View.GONE);
                recommendHeader.findViewById(R.id.line4).setVisibility(View.GONE);
            }
            TextView tvRank3 = (TextView) recommendHeader.findViewById(R.id.txv_rank_3);
            if (channels.size() >= 3) {
                tvRank3.setText(channels.get(2).name);
                tvRank3.setTag(channels.get(2));
                tvRank3.setOnClickListener(listener);
            } else {
                tvRank3.setText(null);
                recommendHeader.findViewById(R.id.line2).setVisibility(View.GONE);
                recommendHeader.findViewById(R.id.line3).setVisibility(View.GONE);
                recommendHeader.findViewById(R.id.line4).setVisibility(View.GONE);
            }
            TextView tvRank4 = (TextView) recommendHeader.findViewById(R.id.txv_rank_4);
            if (channels.size() >= 4) {
                tvRank4.setText(channels.get(3).name);
                tvRank4.setTag(channels.get(3));
                tvRank4.setOnClickListener(listener);
            } else {
                tvRank4.setText(null);
                recommendHeader.findViewById(R.id.line2).setVisibility(View.GONE);
                recommendHeader.findViewById(R.id.line3).setVisibility(View.GONE);
                recommendHeader.findViewById(R.id.line4).setVisibility(View.GONE);
            }
            TextView tvRank5 = (TextView) recommendHeader.findViewById(R.id.txv_rank_5);
            if (channels.size() >= 5) {
                tvRank5.setText(channels.get(4).name);
                tvRank5.setTag(channels.get(4));
                tvRank5.setOnClickListener(listener);
            } else {
                tvRank5.setText(null);
                recommendHeader.findViewById(R.id.line3).setVisibility(View.GONE);
                recommendHeader.findViewById(R.id.line4).setVisibility(View.GONE);
            }
            TextView tvRank6 = (TextView) recommendHeader.findViewById(R.id.txv_rank_6);
            if (channels.size() >= 6) {
                tvRank6.setText(channels.get(5).name);
                tvRank6.setTag(channels.get(5));
                tvRank6.setOnClickListener(listener);
            } else {
                tvRank6.setText(null);
                recommendHeader.findViewById(R.id.line3).setVisibility(View.GONE);
                recommendHeader.findViewById(R.id.line4).setVisibility(View.GONE);
            }
            TextView tvRank7 = (TextView) recommendHeader.findViewById(R.id.txv_rank_7);
            if (channels.size() >= 7) {
                tvRank7.setText(channels.get(6).name);
                tvRank7.setTag(channels.get(6));
                tvRank7.setOnClickListener(listener);
            } else {
                tvRank7.setText(null);
                recommendHeader.findViewById(R.id.line4).setVisibility(View.GONE);
            }
            TextView tvRank8 = (TextView) recommendHeader.findViewById(R.id.txv_rank_8);
            if (channels.size() >= 8) {
                tvRank8.setText(channels.get(7).name);
                tvRank8.setTag(channels.get(7));
                tvRank8.setOnClickListener(listener);
            } else {
                tvRank8.setText(null);
                recommendHeader.findViewById(R.id.line4).setVisibility(View.GONE);
            }
            // The bottom line shows only when no history follows the header.
            if (hasHistory) {
                recommendHeader.findViewById(R.id.last_line).setVisibility(View.GONE);
            } else {
                recommendHeader.findViewById(R.id.last_line).setVisibility(View.VISIBLE);
            }

        }
        return recommendHeader;
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses a search screen already in the task by clearing the
     * activities above it. A failed start is printed, and the transition is still applied.
     */
    public static void launchWithType(Activity activity, int type) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, SearchChannelActivity.class);
        intent.putExtra("position", "channel_edit_recommend");
        intent.putExtra("search_type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.overridePendingTransition(R.anim.fade, R.anim.stay);
    }

    /**
     * The extras written here use exactly the keys onCreate reads: keywords, needStartSearch,
     * srcChnId, recommend_word, source_type, position and search_type.
     */
    public static void launchWithKeywords(Activity activity, String keywords, String position, String channelId, String recommendWord, boolean performSearch,
                                          int type, int source_type) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, SearchChannelActivity.class);
        intent.putExtra("keywords", keywords);
        intent.putExtra("needStartSearch", performSearch);
        intent.putExtra("srcChnId", channelId);
        intent.putExtra("recommend_word", recommendWord);
        intent.putExtra("source_type", source_type);

        intent.putExtra("position", position);
        intent.putExtra("search_type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.overridePendingTransition(R.anim.fade, R.anim.stay);
    }

    /** launchWithKeywords for any context; nothing opens from a context that is no activity. */
    public static void launchSearchActivity(Context context, String keywords, String position, String channelId,
                                            String recommendWord, boolean performSearch, int type, int sourceType) {
        if (context instanceof Activity) {
            launchWithKeywords((Activity) context, keywords, position, channelId, recommendWord, performSearch, type, sourceType);
        }
    }

    /** The hint may hold several words joined by separator: the first is the recommended word. */
    public static void launchSearchActivity(Context context, String keywords, String position, String channelId,
                                            String hint, String separator, boolean performSearch, int type, int sourceType) {
        String recommendWord = hint;
        // Example: hint a|b with separator | gives a. A hint without the separator, or an empty
        // separator, is used whole.
        if (hint != null && !TextUtils.isEmpty(separator) && hint.contains(separator)) {
            recommendWord = hint.substring(0, hint.indexOf(separator));
        }
        launchSearchActivity(context, keywords, position, channelId, recommendWord, performSearch, type, sourceType);
    }

    /**
     * Hides the keyboard for the hint list the same way the history list does. It is attached only
     * while hints are visible.
     */
    private RecyclerView.OnScrollListener hintScrollListener = new RecyclerView.OnScrollListener() {

        private int lastState = RecyclerView.SCROLL_STATE_IDLE;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (lastState == RecyclerView.SCROLL_STATE_DRAGGING || lastState == RecyclerView.SCROLL_STATE_SETTLING) {
                    hideKeyboard();
                }
            }
            lastState = newState;
        }
    };

    @Override
    public void onSwipeBack() {
        onBackPressed();
    }

    @Override
    public void setTheme(int resid) {
        // setTheme can run before onCreate builds the header and footer, so placeholder views are
        // created when the fields are null. createRecentHeader and createClearFooter later replace
        // them with the real views.
        super.setTheme(resid);
        if (recentSearchHeader == null) {
            recentSearchHeader = new TextView(this);
        }
        if (clearHistoryView == null) {
            clearHistoryView = new TextView(this);
        }
        if (dividerView == null) {
            dividerView = new TextView(this);
        }
        // Night mode uses the _nt colors and a fixed dark header background, matching
        // createRecentHeader and createClearFooter.
        if (NightModeSettings.getInstance().isNightMode()) {
            recentSearchHeader.setBackgroundColor(0xFF0C0C0E);
            recentSearchHeader.setTextColor(getResources().getColor(R.color.content_other_text_nt));
            clearHistoryView.setTextColor(getResources().getColor(R.color.title_text_nt));
            dividerView.setBackgroundColor(getResources().getColor(R.color.divider_bg_nt));
        } else {
            recentSearchHeader.setBackgroundColor(getResources().getColor(R.color.navi_bar_bg));
            recentSearchHeader.setTextColor(getResources().getColor(R.color.content_other_text));
            clearHistoryView.setTextColor(getResources().getColor(R.color.title_text));
            dividerView.setBackgroundColor(getResources().getColor(R.color.divider_bg));

        }
    }

    /** A hint row was tapped: open the channel, and remember it in the search history. */
    public void handleChannelClick(Channel channel, boolean fromSearch) {
        // Only opens the channel; recordChannelClick is the separate call that saves it to
        // history.
        openChannel(channel, fromSearch);
    }

    public void recordChannelClick(Channel channel) {
        saveToHistory(channel);
    }

    /** New hints replace the list: it starts again from the top. */
    public void onSearchHintsLoaded() {
        // Guarded because hintList stays null until onCreate finds it.
        if (hintList != null) {
            hintList.scrollToPosition(0);
        }
    }
}
