/*
 * Runs a search page that works in two modes picked by the "search_type" extra: mode 1 looks up
 * channels and mode 2 looks up stocks. Each text change sends a request, and its callback fills
 * the hint list. Below the input, a ListView shows recommended channels as a header, the saved
 * history as rows, and a clear-history footer. History is a serialized list of Channel stored in a
 * separate file for each mode. The history rows, the recommendation cells, the search submit and
 * outside callers all go through openChannel and addToHistory. openChannel records
 * currentChannelName, which onBackPressed later uses to return to that channel on the home screen.
 */
package com.wellatro.news.ui.stock;

import android.annotation.TargetApi;
import android.app.Activity;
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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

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
import unnamed.NewsItem;
import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.RequestResult;
import unnamed.RequestCallback;
import unnamed.UserManager;
import unnamed.ToastUtil;
import unnamed.LogUtils;
import unnamed.FileStorage2;
import unnamed.PrefsStore;
import unnamed.StorageUtil;
import unnamed.NightModeSettings;
import unnamed.RecommendChannelRequest;
import unnamed.SearchChannelsRequest;
import unnamed.SearchResultAdapter;

public class SearchStockChannelActivity extends HipuBaseAppCompatActivity implements SwipableVerticalLinearLayout.SwipeListener{

	/**
	 * Entry position passed by the launcher; it picks the recommend-header title and is sent with
	 * the recommendation request.
	 */
	private String position;// 搜索入口位置

	TextView recentSearchHeader;
	TextView clearHistoryButton;
	View dividerView;

	private String keywords; // 默认搜索词，显示在输入框内
	private String sourceChannelId;

	/**
	 * Hint rows from the last successful search response; the list is cleared and refilled in
	 * place, and the same instance is handed to the adapter each time.
	 */
	private LinkedList<Channel> searchResults = new LinkedList<>();

	private ListView historyListView;
	private RecyclerView hintList; //联想词列表
	private SearchResultAdapter resultAdapter; //适配器
	private ImageButton clearInputButton; // 清除输入框的按钮
	private CusEditText keywordEdit = null; //编辑

	private View recentSearchHeaderView;
	private View recommendHeaderView;
	private View hotWordsContainer; //热搜
	boolean voiceInput = false;
	/**
	 * Set by addToHistory so onResume rebuilds the history list when the user comes back from the
	 * channel that was opened.
	 */
	private boolean historyChanged = false; //历史区域变化
	private String sourceTag = null;
	private String recommendSourceId = null; // 推荐频道的分组Id
	private String recommendWord; // 推荐词，输入框为空时作为检索词
	/**
	 * Also picks the history file, the history size limit (10 or 20), the request kind and whether
	 * a typed query can be submitted.
	 */
	private int searchType; // 1:频道搜索 2:股票搜索

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the base class already sees these values while it
		// runs its own onCreate.
		pageName = "uiSearch";
		pageType = 13; //页面type
		super.onCreate(savedInstanceState);
		prepareContentView();
		setContentView(R.layout.search_view_layout);

		SwipableVerticalLinearLayout swipper = (SwipableVerticalLinearLayout) findViewById(R.id.swipper);
		swipper.setOnSwipingListener(this);

		keywordEdit = (CusEditText) findViewById(R.id.edtKeyword);
		showKeyboard(keywordEdit);

		//检索上报
		keywordEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Entity entity = new Entity();
				entity.actionId = "from_search_page";
				entity.groupId = HipuApplication.getInstance().currentGroupId;
				entity.groupFromId = HipuApplication.getInstance().currentGroupFromId;
				ActionReporter.reportEntity(pageType, entity);
			}
		});


		//点击键盘的搜索键时提交搜索
		keywordEdit.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					submitSearch(false);
	                return true;
				}
				return false;
			}
		});

		// A key-up BACK while the hint list shows only closes the list and the keyboard; returning
		// true stops the page from closing on that press.
		keywordEdit.setCusKeyListener(new CusEditText.CusKeyListener() {

			@Override
			public boolean onKeyEvent(KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
						&& event.getAction() == KeyEvent.ACTION_UP
						&& hintList.getVisibility() == View.VISIBLE) {
					hideHintList();
					hideKeyboard();
					return true;
				}
				return false;
			}

		});

		final Intent startIntent = getIntent();
		keywords = startIntent.getStringExtra("keywords");
		if (keywords != null) {
			// Appended before the text watcher is attached in onResume, so a preset keyword does
			// not start a hint request when the page opens.
			keywordEdit.getText().append(keywords);
		}
		sourceChannelId = startIntent.getStringExtra("srcChnId");
		recommendWord = startIntent.getStringExtra("recommend_word");
		searchType = startIntent.getIntExtra("search_type", 1);

		// setup the edittext hint
		if(searchType == 1){
			// Channel mode: with recommendWord "X" that differs from the default hint, the hint
			// reads others_search + ":" + "X". If it is empty or equals the default hint, the hint
			// is set to recommendWord as is, which may be null.
			if(!TextUtils.isEmpty(recommendWord) && !TextUtils.equals(recommendWord, getResources().getString(R.string.search_hint))){
				keywordEdit.setHint(getString(R.string.others_search)+":"+recommendWord);
			}

			if(TextUtils.equals(recommendWord, getResources().getString(R.string.search_hint)) || TextUtils.isEmpty(recommendWord)){
				keywordEdit.setHint(recommendWord);
			}
		}else {
			keywordEdit.setHint(getResources().getString(R.string.search_stock_hint));
		}


		position = startIntent.getStringExtra("position");
		historyListView = (ListView) findViewById(R.id.lsv_search_history);
		// The history rows and footer are attached now, but the recommend header only appears
		// after loadRecommendChannels succeeds and calls refreshHistoryView.
		setupHistoryList();
		loadRecommendChannels();
		hintList = (RecyclerView)findViewById(R.id.hintList);
		// hintList is assigned only here, after the history and recommendation setup, so nothing
		// before this line may touch it.
		setupResultList();

		voiceInput = startIntent.getBooleanExtra("voice_input", false);

		clearInputButton = (ImageButton) findViewById(R.id.imv_clear_input);
		clearInputButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				keywordEdit.setText(null);
				clearInputButton.setVisibility(View.INVISIBLE);
				showKeyboard(keywordEdit);
			}
		});

		TextView searchButton = (TextView) findViewById(R.id.btnSearch);
		// Stock mode has no submit button; submitSearch also does nothing in that mode, so there a
		// search only runs through the hint list.
		if(searchType == 2){
			searchButton.setVisibility(View.GONE);
		}
		searchButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				submitSearch(true);
			}
		});

		findViewById(R.id.btnBack).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		hotWordsContainer = findViewById(R.id.container_hot_words);

		ActionReporter.reportPageEnter(getReportPage(), (ContentValues) null);
	}

	@Override
	protected int getToolbarLayoutId() {
		return R.layout.toolbar_search_input_line;
	}

	public String getHistoryFilePath() {

		// Each mode uses its own file, so channel history and stock history never mix.
		return StorageUtil.getDataDir() + (searchType == 1 ? "/saved_search_history" : "/saved_search_stock");
	}

	/**
	 * 从历史记录中获取所有的频道对象
	 * @return 频道对象列表
	 */
	@SuppressWarnings("unchecked")
	private List<Channel> loadHistory() {
		List<Channel> channels;
		// Anything that is not an ArrayList, including a missing or unreadable file, ends up as an
		// empty list. The elements are assumed to be Channel objects, with no per-element check.
		Object o = FileStorage2.read(getHistoryFilePath());
		if (o instanceof ArrayList<?>) {
			channels = (ArrayList<Channel>) o;
		} else {
			channels = null;
		}

		if (channels == null) {
			channels = new ArrayList<Channel>();
		}

		return channels;
	}

	/**
	 * 将频道加到搜索历史的最前面
	 * @param channel
	 */
	public void addToHistory(Channel channel) {
		if (channel == null) {
			return;
		}

		//搜索记录个数限制
		int maxRecords = searchType == 1 ? 10 : 20;
		
		// The loop removes any entry with the same name and the same type (or both types null),
		// and keeps at most maxRecords-1 of the others. Example in mode 1 with 10 distinct
		// entries: index runs 0..8 on the first nine, the tenth is removed because index > 8, and
		// the new channel goes in front, for 10 in total.
		List<Channel> channels = loadHistory();
		Iterator<Channel> it = channels.iterator();
		int index = 0;
		while (it.hasNext()) {
			Channel c = it.next();
			// A null name in a stored entry never matches, so such entries are kept and counted
			// against the limit.
			if (((c.name != null && c.name.equals(channel.name)) && ((c.type != null && c.type.equals(channel.type)) || (c.type == null && channel.type == null)))) {
				it.remove();
			} else if (index > (maxRecords - 2)) {
				// 超出上限的历史记录删除
				it.remove();
			} else {
				index++;
			}
		}

		// Moving a repeated channel to the front works because its old copy was removed in the
		// loop above.
		channels.add(0, channel);
		FileStorage2.write(channels, getHistoryFilePath());
		historyChanged = true;
	}

	private void clearHistory() {
		// Writes an empty list instead of deleting the file; loadHistory then returns an empty
		// list, and the refresh drops the header and footer.
		FileStorage2.write(new ArrayList<Channel>(0), getHistoryFilePath());
		refreshHistoryView();

		AnalyticsReporter.onEvent(this, "cleanSearchHistory");
		ActionReporter.reportAction(3049, pageType, 0);
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
	}
	/**
	 * 恢复界面，设置文本改变侦听器
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
	protected void onResume() {
		super.onResume();

		// Removed and then added again so that repeated resumes do not stack several copies of the
		// same watcher.
		keywordEdit.removeTextChangedListener(textWatcher);
		keywordEdit.addTextChangedListener(textWatcher);
		if (keywordEdit.getText().toString().trim().equals("")) {
			clearInputButton.setVisibility(View.GONE);
		} else {
			clearInputButton.setVisibility(View.VISIBLE);
		}

		// The flag is cleared only after the rebuild, so changes made while another page was on
		// top show up once on return.
		if (historyChanged) {
			refreshHistoryView();
			historyChanged = false;
		}
	}

	/**
	 * 关闭界面
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 按后退
	 */
	@Override
	public void onBackPressed() {
		// currentChannelName is set only by openChannel for channels that are not opened as booked
		// channels. The home screen is launched only when a channel of that name exists in the
		// user's config and is not special.
		overridePendingTransition(0, R.anim.stay);
		hideKeyboard();

		if(!TextUtils.isEmpty(currentChannelName)){
			Channel channel = UserManager.getInstance().getChannelConfig().findChannelByName(currentChannelName);
			if(channel != null && !Channel.isSpecial(channel)) {
				NavibarHomeActivity.launchWithChannel(this, channel.id, false);
			}
		}
		super.onBackPressed();
	}

	private void setupResultList() {
		resultAdapter = new SearchResultAdapter(this);
		LayoutInflater.from(this);

		hintList.setAdapter(resultAdapter);
		hintList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
	}

	private void showHintList() {
		hintList.setVisibility(View.VISIBLE);
		// Removed first so that showing the list on every keystroke keeps a single scroll listener
		// attached.
		hintList.removeOnScrollListener(historyScrollListener);
		hintList.addOnScrollListener(historyScrollListener);

		hotWordsContainer.setVisibility(View.GONE);
	}

	private void hideHintList() {
		hintList.setVisibility(View.GONE);
		hintList.removeOnScrollListener(historyScrollListener);

		hotWordsContainer.setVisibility(View.VISIBLE);
		// Hiding the hint list also lifts the mask and enables the input again.
		hideMask();
	}
	
	public void showMask() {
		findViewById(R.id.mask).setVisibility(View.VISIBLE);
		// The input stays disabled until hideMask runs, and hideHintList also calls it.
		keywordEdit.setEnabled(false);
	}
	
	public void hideMask() {
		findViewById(R.id.mask).setVisibility(View.GONE);
		keywordEdit.setEnabled(true);
	}

	/** 
	 * 发起联想词搜索请求
	 * @param charSequence
	 */
	private void requestSearch(CharSequence charSequence) {
		// Every text change makes a new request; results are handled in searchCallback whatever
		// the mode.
		SearchChannelsRequest request = new SearchChannelsRequest(searchCallback);
		
		if(searchType == 1){
			request.searchChannels(charSequence.toString(), HipuApplication.getInstance().currentGroupId, HipuApplication.getInstance().currentGroupFromId);
		}else {
			request.searchStocks(charSequence.toString(), HipuApplication.getInstance().currentGroupId, HipuApplication.getInstance().currentGroupFromId);
		}
		// Registered with the base activity before dispatch; searchCallback calls removeRequest
		// when it finishes.
		addRequest(request);
		request.dispatch();
	}

	/**
	 * 文本改变侦听器，输入内容变化时显示或隐藏联想词列表
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Empty input clears the hints and passes a null query to the adapter, which shows the
			// history and hot-word area again.
			if (s == null || s.length() <= 0) {
				clearInputButton.setVisibility(View.INVISIBLE);
				hideHintList();
				searchResults.clear();
				resultAdapter.setData(searchResults, null);
				return;
			}

			clearInputButton.setVisibility(View.VISIBLE);
			showHintList();

			// These two exact inputs (case ignored) do not start a search; they set an application
			// flag and store it in preferences so it persists.
			if (s.toString().equalsIgnoreCase("hipu1234hipu")) {
				// enter internal report mode.
				HipuApplication.getInstance().internalReportEnabled = true;
				PrefsStore.putBoolean("enableInternalReport", true);
				ToastUtil.show("内部报告模式已激活，在分享界面中选择内部报告", true);
			} else if (s.toString().equalsIgnoreCase("hipu1234test")) {
				// enter internal test mode.
				HipuApplication.getInstance().testUiEnabled = true;
				PrefsStore.putBoolean("enableTestUI", true);
				ToastUtil.show("测试模式已激活，请查看Setting UI", true);
			} else {
				requestSearch(s);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	
	@Override
	public void onSwipeStart() {
	}

	@Override
	public void onSwipeBack() {
		onBackPressed();
	}

	@Override
	public void onSwipeEnd() {
	}

	private void submitSearch(boolean fromInputline) {
		// Stock mode (2) does nothing here, both for the IME search key and for the hidden button.
		if (searchType != 2) {
			Channel channel = new Channel();

			String s = keywordEdit.getText().toString().trim();
			//如果输入框为空，且搜索有推荐词，使用它
			if (TextUtils.isEmpty(s)) {
				// Example: empty input with recommendWord "X" searches "X"; with no recommendWord
				// the toast below asks for a keyword.
				s = recommendWord;
			}
			if (TextUtils.isEmpty(s) || TextUtils.equals(s, getResources().getString(R.string.search_hint))) {
				ToastUtil.show(getResources().getString(R.string.no_keyword_hint), false);
				return;
			}

			channel.name = s;

			if (TextUtils.isEmpty(channel.name)) {
				return;
			}
			// The hot-news channel name is ignored as a search term.
			if (getString(R.string.hot_news_channel).equals(channel.name)) {
				return;
			}

			NewsItem newsItem = new NewsItem();
			newsItem.groupId = groupId;
			newsItem.groupFromId = groupFromId;
			// 205 marks a submit from the search button, 0 one from the keyboard's search key.
			int action = fromInputline ? 205 : 0;

			ActionReporter.reportChannelAction(getReportPage(), action, channel, newsItem, channel.name, null);
			AnalyticsReporter.onEvent(this, "clickChannel");

			// The channel is opened first; adding it to history only sets historyChanged, so the
			// list is rebuilt in onResume when the user comes back.
			openChannel(channel, true);
			addToHistory(channel);
		}
	}


	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
	}

	/**
	 * 弹出软键盘
	 * @param edit
	 */
	private void showKeyboard(final View edit) {
		((InputMethodManager) HipuApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
				InputMethodManager.SHOW_FORCED, 0);
	}
	
	/**
	 * Name of the last channel opened outside the booked-channel path, read by onBackPressed;
	 * every openChannel call clears it first.
	 */
	private String currentChannelName;
	public void openChannel(Channel channel, boolean inAction) {
		if (null == channel) {
			return;
		}
		//清空当前频道名
		currentChannelName = null;

		//动作设置
		if (channel.suppressAction) {
			// A channel with suppressAction is always opened with inAction false, whatever the
			// caller passed.
			inAction = false;
		}
		if (Channel.isWebChannel(channel)) {
			// Web channels open in the web-view page only when a URL can be built; otherwise
			// nothing opens, though the name may still be recorded.
			if (!ChannelManager.opensAsBookedChannel(channel)) {
				currentChannelName = channel.name;
			}

			String webUrl = Channel.getWebUrl(channel);
			if(!TextUtils.isEmpty(webUrl)) {
				hideKeyboard();
				HipuWebViewActivity.startPage(this, webUrl, "transparent", "", null, null);
			}
		} else if (!ChannelManager.opensAsBookedChannel(channel)) {
			currentChannelName = channel.name;
			// Channels with no id came from free text or a recommendation. The target page depends
			// on opensAsContentList and on whether a sourceTag is pending.
			if (TextUtils.isEmpty(channel.id)) {
				if (TextUtils.isEmpty(sourceTag)) {
					if (!ChannelManager.opensAsContentList(channel)) {
						BookedChannelContentActivity.startChannel(this, channel, 3);
					} else {
						ContentListActivity.searchInChannel(this, channel, 3, channel.name, inAction);
					}
				} else {
					if (!ChannelManager.opensAsContentList(channel)) {
						BookedChannelContentActivity.launchChannelContent(this, channel, channel.name, 3, false, null, false, true, true, sourceTag);
					} else {
						ContentListActivity.searchInChannel(this, channel, 3, channel.name, inAction, sourceTag);
					}
					// sourceTag is set by the recommendation click and cleared here, so the tag
					// goes with only the next opening of a channel with no id.
					sourceTag = null;
				}
			} else {
				ContentListActivity.searchInChannel(this, channel, 0, channel.name);
			}
		} else {
			if (!TextUtils.isEmpty(channel.name)) {
				// For booked channels, the copy of the same name in the user's config is used when
				// it has an id, so the opened page gets the stored id.
				Channel slotChannel = UserManager.getInstance().getChannelConfig().findChannelByName(channel.name);
				if(slotChannel != null && !TextUtils.isEmpty(slotChannel.id)){
					channel = slotChannel;
				}
			}
			BookedChannelContentActivity.startChannel(this, channel, 0);
		}
	}

	/**
	 * 屏幕上方的推荐区域
	 * @return 生成的View
	 */
	private View createRecommendHeader(boolean hasHistory) {
		View recommendHeaderView = null;
		List<Channel> channels = UserManager.getInstance().recommendChannels;
		// Fewer than two recommendations means no header at all; the caller then adds only the
		// history header.
		if (channels == null || channels.isEmpty() || channels.size() < 2) {
			return recommendHeaderView;
		}
		recommendHeaderView = LayoutInflater.from(this).inflate(R.layout.search_recommend_header, historyListView, false);

		TextView txv = (TextView) recommendHeaderView.findViewById(R.id.txv_recommend_title);
		// Title is fixed for the channel-edit entry. Otherwise it names the source channel when
		// that id is found in the list for recommendSourceId and is not a group; it falls back to
		// others_search.
		if(TextUtils.equals(position, "channel_edit_recommend")){
			txv.setText(R.string.others_book);
		}else {
			String titleTemp = getApplication().getResources().getString(R.string.others_search);
			if (!TextUtils.isEmpty(sourceChannelId)) {
				if (!sourceChannelId.equalsIgnoreCase("-999") && !sourceChannelId.equalsIgnoreCase("-998")) {
					List<com.wellatro.news.data.Channel> userchannles = ChannelManager.getInstance().getChannels(recommendSourceId);
					if (userchannles != null) {
						for (com.wellatro.news.data.Channel channel : userchannles) {
							if (sourceChannelId.equalsIgnoreCase(channel.id)) {
								if (!"group".equals(channel.type) && !TextUtils.isEmpty(channel.name)) {
									titleTemp = getString(R.string.others_book_2, channel.name);
								}
								break;
							}
						}
					}
				}
			}
			txv.setText(titleTemp);
		}
		
		if(channels.size() < 2){
			return recommendHeaderView;
		}

		TextView rankTextView1 = (TextView) recommendHeaderView.findViewById(R.id.txv_rank_1);
		// Cells 1 to 8 take channels 0 to 7 in order; an empty cell clears its text and has no
		// click listener.
		if(channels.size() >= 1) {
			rankTextView1.setText(channels.get(0).name);
			rankTextView1.setTag(channels.get(0));
			rankTextView1.setOnClickListener(channelClickListener);
		} else {
			rankTextView1.setText(null);
		}

		TextView rankTextView2 = (TextView) recommendHeaderView.findViewById(R.id.txv_rank_2);
		if(channels.size() >= 2) {
			rankTextView2.setText(channels.get(1).name);
			rankTextView2.setTag(channels.get(1));
			rankTextView2.setOnClickListener(channelClickListener);
		} else {
			rankTextView2.setText(null);
			// Row lines are hidden when their cells are empty. Example with 4 channels: cell 5 is
			// empty, so line3 and line4 are hidden while line2 stays. With 3, cell 4 is empty and
			// line2 to line4 are all hidden.
			recommendHeaderView.findViewById(R.id.line2).setVisibility(View.GONE);
			recommendHeaderView.findViewById(R.id.line3).setVisibility(View.GONE);
			recommendHeaderView.findViewById(R.id.line4).setVisibility(View.GONE);
		}

		TextView rankTextView3 = (TextView) recommendHeaderView.findViewById(R.id.txv_rank_3);
		if(channels.size() >= 3) {
			rankTextView3.setText(channels.get(2).name);
			rankTextView3.setTag(channels.get(2));
			rankTextView3.setOnClickListener(channelClickListener);
		} else {
			rankTextView3.setText(null);
			recommendHeaderView.findViewById(R.id.line2).setVisibility(View.GONE);
			recommendHeaderView.findViewById(R.id.line3).setVisibility(View.GONE);
			recommendHeaderView.findViewById(R.id.line4).setVisibility(View.GONE);
		}

		TextView rankTextView4 = (TextView) recommendHeaderView.findViewById(R.id.txv_rank_4);
		if(channels.size() >= 4) {
			rankTextView4.setText(channels.get(3).name);
			rankTextView4.setTag(channels.get(3));
			rankTextView4.setOnClickListener(channelClickListener);
		} else {
			rankTextView4.setText(null);
			recommendHeaderView.findViewById(R.id.line2).setVisibility(View.GONE);
			recommendHeaderView.findViewById(R.id.line3).setVisibility(View.GONE);
			recommendHeaderView.findViewById(R.id.line4).setVisibility(View.GONE);
		}

		TextView rankTextView5 = (TextView) recommendHeaderView.findViewById(R.id.txv_rank_5);
		if(channels.size() >= 5) {
			rankTextView5.setText(channels.get(4).name);
			rankTextView5.setTag(channels.get(4));
			rankTextView5.setOnClickListener(channelClickListener);
		} else {
			rankTextView5.setText(null);
			recommendHeaderView.findViewById(R.id.line3).setVisibility(View.GONE);
			recommendHeaderView.findViewById(R.id.line4).setVisibility(View.GONE);
		}

		TextView rankTextView6 = (TextView) recommendHeaderView.findViewById(R.id.txv_rank_6);
		if(channels.size() >= 6) {
			rankTextView6.setText(channels.get(5).name);
			rankTextView6.setTag(channels.get(5));
			rankTextView6.setOnClickListener(channelClickListener);
		} else {
			rankTextView6.setText(null);
			recommendHeaderView.findViewById(R.id.line3).setVisibility(View.GONE);
			recommendHeaderView.findViewById(R.id.line4).setVisibility(View.GONE);
		}

		TextView rankTextView7 = (TextView) recommendHeaderView.findViewById(R.id.txv_rank_7);
		if(channels.size() >= 7) {
			rankTextView7.setText(channels.get(6).name);
			rankTextView7.setTag(channels.get(6));
			rankTextView7.setOnClickListener(channelClickListener);
		} else {
			rankTextView7.setText(null);
			recommendHeaderView.findViewById(R.id.line4).setVisibility(View.GONE);
		}

		TextView rankTextView8 = (TextView) recommendHeaderView.findViewById(R.id.txv_rank_8);
		if(channels.size() >= 8) {
			rankTextView8.setText(channels.get(7).name);
			rankTextView8.setTag(channels.get(7));
			rankTextView8.setOnClickListener(channelClickListener);
		} else {
			rankTextView8.setText(null);
			recommendHeaderView.findViewById(R.id.line4).setVisibility(View.GONE);
		}

		// The bottom line shows only when no history follows the header.
		if (hasHistory) {
			recommendHeaderView.findViewById(R.id.last_line).setVisibility(View.GONE);
		} else {
			recommendHeaderView.findViewById(R.id.last_line).setVisibility(View.VISIBLE);
		}

		return recommendHeaderView;
	}

	/**
	 * 刷新推荐区域和搜索历史列表
	 */
	private void refreshHistoryView() {
		// Old header, footer and adapter are detached before the rebuild, so running it again
		// never adds a second copy.
		historyListView.removeFooterView(clearHistoryFooter);

		historyListView.removeHeaderView(recentSearchHeaderView);
		historyListView.removeHeaderView(recommendHeaderView);
		historyListView.setAdapter(null);

		List<Channel> channels = loadHistory();
		recommendHeaderView = createRecommendHeader(!channels.isEmpty());
		if(recommendHeaderView != null){
			// The headers are added before setAdapter, which ListView required on older platform
			// versions.
			historyListView.addHeaderView(recommendHeaderView);
		}

		if(!channels.isEmpty()){
			recentSearchHeaderView = createRecentSearchHeader();
			historyListView.addHeaderView(recentSearchHeaderView);
		}


		// On SDK 14 and later the footer is attached before the adapter; on older versions it is
		// attached after it, below.
		if (Build.VERSION.SDK_INT >= 14 && !channels.isEmpty()) {
			clearHistoryFooter = createClearHistoryFooter();
			historyListView.addFooterView(clearHistoryFooter);
		}

		// A new adapter gets the list just loaded from the file; the rows do not follow later
		// writes until the next refresh.
		HistoryAdapter adapter = new HistoryAdapter(this, channels);
		historyListView.setAdapter(adapter);

		if (Build.VERSION.SDK_INT < 14 && !channels.isEmpty()) {
			clearHistoryFooter = createClearHistoryFooter();
			historyListView.addFooterView(clearHistoryFooter);
		}
	}

	/**
	 * Runs once from onCreate with no recommend header. Later rebuilds go through
	 * refreshHistoryView, which also handles recommendations.
	 */
	private void setupHistoryList() {
		List<Channel> channels = loadHistory();
		if(!channels.isEmpty()){
			recentSearchHeaderView = createRecentSearchHeader();
			historyListView.addHeaderView(recentSearchHeaderView);
		}


		if (!channels.isEmpty()) {
			clearHistoryFooter = createClearHistoryFooter();
			historyListView.addFooterView(clearHistoryFooter);
		}

		HistoryAdapter adapter = new HistoryAdapter(this, channels);
		historyListView.setAdapter(adapter);

		historyListView.setOnScrollListener(new OnScrollListener() {
			private int scrollState = 0;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Hides the keyboard when a touch scroll (1) or fling (2) comes to rest, not when
				// the list merely reports idle.
				if (scrollState == SCROLL_STATE_IDLE && (this.scrollState == 1 || this.scrollState == 2)) {
					hideKeyboard();
				}
				this.scrollState = scrollState;
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/**
	 * Footer with the clear-history button; it is recreated on each rebuild and kept so the next
	 * rebuild can remove it.
	 */
	private View clearHistoryFooter;

	/**
	 * 最近搜索的标题
	 */
	private View createRecentSearchHeader() {
		// Height and left padding are given in dp and scaled by density; for example 33 dp at
		// density 2.0 gives 66 px.
		float density = HipuApplication.getInstance().getDisplayMetrics().density;
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,	(int) (33 * density));
		// Overwrites the placeholder made in setTheme, so later theme colours apply to the header
		// that is attached.
		recentSearchHeader = new TextView(this);
		recentSearchHeader.setLayoutParams(lp);
		recentSearchHeader.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		recentSearchHeader.setText(getString(R.string.recent_search));
		recentSearchHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		recentSearchHeader.setPadding((int)(15 * density), 0, 0, 0);
		if (NightModeSettings.getInstance().isNightMode()) {
			recentSearchHeader.setBackgroundColor(0xFF0C0C0E);
			recentSearchHeader.setTextColor(getResources().getColor(R.color.content_other_text_nt));
		} else {
			recentSearchHeader.setBackgroundColor(getResources().getColor(R.color.navi_bar_bg));
			recentSearchHeader.setTextColor(getResources().getColor(R.color.content_other_text));
		}

		return recentSearchHeader;
	}

	/**
	 * 清除历史记录选项
	 */
	private View createClearHistoryFooter() {
		RelativeLayout footer = new RelativeLayout(this);
		float density = HipuApplication.getInstance().getDisplayMetrics().density;
		// 45 dp row whose whole area is the click target; a 1 px divider sits at its bottom.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,	(int) (45 * density));
		footer.setLayoutParams(lp);

		//建一个清空历史记录按钮
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		clearHistoryButton = new TextView(this);
		clearHistoryButton.setLayoutParams(rllp);
		clearHistoryButton.setGravity(Gravity.CENTER);
		clearHistoryButton.setText(getString(R.string.clear_search_history));
		clearHistoryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		if (NightModeSettings.getInstance().isNightMode()) {
			clearHistoryButton.setTextColor(getResources().getColor(R.color.title_text_nt));
		} else {
			clearHistoryButton.setTextColor(getResources().getColor(R.color.title_text));
		}
		footer.addView(clearHistoryButton);

		//清空历史记录按钮下方画线
		rllp = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 1);
		rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		View view = new View(this);
		view.setLayoutParams(rllp);
		footer.addView(view);
		if (NightModeSettings.getInstance().isNightMode()) {
			view.setBackgroundColor(getResources().getColor(R.color.divider_bg_nt));
		} else {
			view.setBackgroundColor(getResources().getColor(R.color.divider_bg));
		}

		//清空数据和界面
		footer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears and redraws at once, without waiting for onResume.
				clearHistory();
			}
		});

		return footer;
	}

	private void loadRecommendChannels(){
		RequestCallback callback = new RequestCallback() {
			@Override
			public void onFinished(RequestResult requestResult) {
				final RecommendChannelRequest request = (RecommendChannelRequest) requestResult;
				// Runs only when both the transport response and the server result succeed; on
				// failure the header stays as it was.
				if(request.getResponse().isSuccess() && request.getServerResult().isSuccess()){
					LinkedList<Channel> recommendChannels = request.getChannels();
					if(recommendChannels != null && recommendChannels.size() > 0){
						for (int i = 0; i < recommendChannels.size() && i < 8; ++i) {
							Channel c = recommendChannels.get(i);
							if (c.name!= null && c.name.equals(recommendWord)) {
								break;
							}
						}
					}

					//使得推荐项的数目为偶数
					if(recommendChannels.size() % 2 != 0) {
						recommendChannels.removeLast();
					}

					// Stored on the shared UserManager, which createRecommendHeader reads during
					// the refresh.
					UserManager.getInstance().recommendChannels = recommendChannels;
					refreshHistoryView();
				}
			}

			@Override
			public void onCancel() {

			}
		};

		RecommendChannelRequest request = new RecommendChannelRequest(callback, 0, position, groupId, groupFromId, sourceChannelId, keywords);
		LogUtils.debug("SearchChannelActivity", "mPosition: " + position + ",mFromChannelId: " + sourceChannelId + ",mKeyword: " + keywords);
		// At most 8 results are asked for, matching the eight header cells.
		request.setCount(8);
		request.dispatch();
	}

	/**
	 * 打开搜索页面
	 * @param activity The parent activity.
	 * @param keywords The search keywords.
	 * @param position The entry position of the search.
	 * @param srcchannelId The source channel id.
	 * @param recommendword The recommended search word.
	 * @param voiceInput Whether the input is by voice.
	 * @param searchType 1 for channel search, 2 for stock search.
	 */
	public static void launch(Activity activity, String keywords, String position, String srcchannelId, String recommendword, boolean voiceInput, int searchType) {
		// Does nothing when the caller is gone or finishing.
		if(null == activity || activity.isFinishing()) {
			return;
		}
		Intent intent = new Intent(activity, SearchStockChannelActivity.class);
		intent.putExtra("keywords", keywords);
		intent.putExtra("voice_input", voiceInput);
		intent.putExtra("srcChnId", srcchannelId);
		intent.putExtra("recommend_word", recommendword);
		intent.putExtra("position", position);
		intent.putExtra("search_type", searchType);
		// CLEAR_TOP reuses an existing instance in the task and closes any activities above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// A failed start is only printed; the transition below still runs.
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.overridePendingTransition(R.anim.fade, R.anim.stay);
	}

	private View.OnClickListener channelClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getTag() != null) {
				// The tag is the Channel placed on the cell in createRecommendHeader.
				Channel ch = (Channel) v.getTag();
				ContentValues extra = new ContentValues();
				int action = 0;
				if (TextUtils.isEmpty(ch.id)) {
					// 203 marks a recommendation with no id and 202 one that has an id.
					action = 203;
				} else {
					action = 202;
				}
				NewsItem newsItem = new NewsItem();
				newsItem.groupId = groupId;
				newsItem.groupFromId = groupFromId;
				ActionReporter.reportChannelAction(getReportPage(), action, ch, newsItem, ch.name, null);
				AnalyticsReporter.onEvent(v.getContext(), "clickChannel");
				// Unlike submitSearch, history is written before the channel opens.
				addToHistory(ch);
				// Consumed by openChannel for channels with no id, which then pass the "hot" tag
				// to the target page.
				sourceTag = "hot";
				openChannel(ch, false);
			}
		}
	};

	/**
	 * 搜索请求回调
	 */
	private RequestCallback searchCallback = new RequestCallback() {

		@Override
		public void onFinished(RequestResult requestResult) {

			// Removed before any checks, so failed or unknown results are still cleared from the
			// tracking.
			removeRequest(requestResult);

			if (requestResult instanceof SearchChannelsRequest) {
				// Only code 0 replaces the hints; any other code leaves the previous rows on
				// screen.
				if (requestResult.getResponse().getCode() == 0) {

					LinkedList<Channel> result = ((SearchChannelsRequest) requestResult).getChannels();
					searchResults.clear();

					ChannelConfig config = UserManager.getInstance().getChannelConfig();
					if(result != null){
						for (Channel rc : result) {
							// Each row gets its booked state from the current user config before
							// it is shown.
							rc.bookState = config.getBookState(rc);
							searchResults.add(rc);
						}
					}
					// The current input text is passed with the rows, not the query that produced
					// them.
					resultAdapter.setData(searchResults, keywordEdit.getText().toString());
				}

			}
		}

		@Override
		public void onCancel() {
		}
	};

	class HistoryAdapter extends BaseAdapter {
		private Context context;
		private List<Channel> items;

		public HistoryAdapter(Context context, List<Channel> items) {
			this.context = context;
			this.items = items;
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return getChannel(position);
		}

		public Channel getChannel(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, and the click listener is replaced on each bind, so it
			// always refers to the row's current channel.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.search_history_item, parent, false);
			}
			final Channel channel = getChannel(position);
			TextView titleTxv = (TextView) convertView.findViewById(R.id.txv_channel_name);
			titleTxv.setText(channel.name);

			ImageView tagImv = (ImageView) convertView.findViewById(R.id.imv_type_tag);
            // "source" and "media" types get an icon; any other type, including null, hides it.
            if("source".equals(channel.type)){
				tagImv.setImageResource(R.drawable.right_rss_icon);
				tagImv.setVisibility(View.VISIBLE);
            }else if("media".equals(channel.type))
            {
				tagImv.setImageResource(R.drawable.explore_wemedia);
				tagImv.setVisibility(View.VISIBLE);
			}
			else{
				tagImv.setVisibility(View.GONE);
			}
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					NewsItem newsItem = new NewsItem();
					newsItem.groupId = groupId;
					newsItem.groupFromId = groupFromId;
					// 201 marks a click on a history row; opening it then moves it to the front of
					// the history.
					ActionReporter.reportChannelAction(getReportPage(), 201, channel, newsItem, channel.name, null);
					AnalyticsReporter.onEvent(v.getContext(), "clickChannel");
					openChannel(channel, true);
					addToHistory(channel);
				}
			});
			return convertView;
		}
	}

	private RecyclerView.OnScrollListener historyScrollListener = new RecyclerView.OnScrollListener() {
		private int scrollState = 0;

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			// RecyclerView states 1 (dragging) and 2 (settling) end in idle here, so the keyboard
			// hides after a real scroll.
			if (newState == RecyclerView.SCROLL_STATE_IDLE && (this.scrollState == 1 || this.scrollState == 2)) {
				hideKeyboard();
			}
			this.scrollState = newState;
		}
	};

	@Override
	public void setTheme(int theme) {
		super.setTheme(theme);
		// Placeholders avoid null views if the theme is set before onCreate builds them; the
		// create methods later replace the header and button fields with the attached views.
		if (recentSearchHeader == null) {
			recentSearchHeader = new TextView(this);
		}
		if (clearHistoryButton == null) {
			clearHistoryButton = new TextView(this);
		}
		if (dividerView == null) {
			dividerView = new TextView(this);
		}
		if (NightModeSettings.getInstance().isNightMode()) {
			recentSearchHeader.setBackgroundColor(0xFF0C0C0E);
			recentSearchHeader.setTextColor(getResources().getColor(R.color.content_other_text_nt));
			clearHistoryButton.setTextColor(getResources().getColor(R.color.title_text_nt));
			dividerView.setBackgroundColor(getResources().getColor(R.color.divider_bg_nt));
		} else {
			recentSearchHeader.setBackgroundColor(getResources().getColor(R.color.navi_bar_bg));
			recentSearchHeader.setTextColor(getResources().getColor(R.color.content_other_text));
			clearHistoryButton.setTextColor(getResources().getColor(R.color.title_text));
			dividerView.setBackgroundColor(getResources().getColor(R.color.divider_bg));
		}
	}

    /** A hint row was tapped: open the channel, and remember it in the search history. */
    public void handleChannelClick(Channel channel, boolean fromSearch) {
        // Only opens the channel; callers that also want a history entry call recordChannelClick.
        openChannel(channel, fromSearch);
    }

    public void recordChannelClick(Channel channel) {
        // Goes through addToHistory, so the entry moves to the front, the size limit applies, and
        // the list is rebuilt on the next resume.
        addToHistory(channel);
    }

    public static void launchSearchActivity(Activity activity, String keywords, String position, String srcChannelId,
                                            String recommendWord, boolean voiceInput, int searchType) {
        // Same as launch, including its guard and CLEAR_TOP flag.
        launch(activity, keywords, position, srcChannelId, recommendWord, voiceInput, searchType);
    }

    /** The loading indicator while a hint row subscribes its stock; new hints or the result end it. */
    public void showProgress() {
        // Looks the view up on each call and does nothing when the layout has no such view.
        View progress = findViewById(R.id.search_progress);
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        // Same lookup as showProgress; safe to call when the indicator is already hidden.
        View progress = findViewById(R.id.search_progress);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }
}
