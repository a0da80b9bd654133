/*
 * Provides a search screen where the user types a keyword and picks a channel, which is handed
 * back to the caller as the activity result. Each text change sends a search request, and
 * channelListener copies the channels that are not yet booked into searchResults, which
 * hintAdapter renders. A header row echoing the typed text sits above the list whenever the text
 * is non-empty. The header is removed when the top result's name already equals the typed text.
 * Tapping the header, the search button or the IME search key runs submitKeyword, and tapping a
 * row uses that row's channel; both paths end in finishWithChannel.
 */
package com.wellatro.news.ui.navibar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.edittext.CusEditText;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import java.util.LinkedList;

import unnamed.ActionReporter;
import unnamed.Channel;
import unnamed.ChannelConfig;
import unnamed.NightModeSettings;
import unnamed.RequestCallback;
import unnamed.RequestResult;
import unnamed.SearchChannelsRequest;
import unnamed.ToastUtil;
import unnamed.UserDataManager;

public class SearchChannelForGroupActivity extends HipuBaseAppCompatActivity
implements SwipableVerticalLinearLayout.SwipeListener {

	private static final String TAG = SearchChannelForGroupActivity.class.getSimpleName();
	
	/**
	 * Backing list for hintAdapter, shared with submitKeyword, which reads its first element. It
	 * is replaced only by a reply that passes the checks in channelListener, and it is cleared
	 * when the text becomes empty.
	 */
	private LinkedList<Channel> searchResults = new LinkedList<Channel>();
	private CusEditText keywordEditText = null;
	/**
	 * Read from the "voiceInput" intent extra in onCreate. In the code here it is only ever reset
	 * to false, in onPostResume.
	 */
	boolean isVoiceInput = false;
    private ImageButton  clearInputButton;
	private TextView headerHintText;
	private ListView hintListView;
	private View headerView;
	/**
	 * Compared by reference with each reply in channelListener, so it must be assigned before the
	 * request is sent.
	 */
	private SearchChannelsRequest latestRequest = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "uiGroupChnSearch";
        sourceType = 16;
        super.onCreate(savedInstanceState);

        // Both layouts must contain every id looked up below, because each lookup result is cast
        // and used without a null check.
        if (NightModeSettings.getInstance().isNightMode()) {
            setContentView(R.layout.search_view_for_group_layout_nt);
        } else {
            setContentView(R.layout.search_view_for_group_layout);
        }

        SwipableVerticalLinearLayout swipperLayout = (SwipableVerticalLinearLayout) findViewById(R.id.swipper);
        swipperLayout.setOnSwipingListener(this);
        keywordEditText = (CusEditText) findViewById(R.id.edtKeyword);
        keywordEditText.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean submit = false;
                // Returns true only for the search action, so any other IME action still gets the
                // editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SearchChannelForGroupActivity.this.submitKeyword();
                    submit = true;
                }
                return submit;
            }
        });

        findViewById(R.id.btnBack).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btnSearch).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchChannelForGroupActivity.this.submitKeyword();
            }
        });

        hintListView = (ListView) findViewById(R.id.hintList);
        initHeaderView();
        isVoiceInput = getIntent().getBooleanExtra("voiceInput", false);

        clearInputButton = (ImageButton) findViewById(R.id.imv_clear_input);
        clearInputButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
        		// Setting null text fires textWatcher.onTextChanged with an empty sequence, which
        		// clears the results and removes the header.
        		keywordEditText.setText(null);
        		clearInputButton.setVisibility(View.INVISIBLE);
            }
        });

        TextView btnCancel = (TextView)findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                onBackPressed();
			}
		});

		btnCancel.setTextSize(HipuApplication.getInstance().scaleSp(14));
        ActionReporter.reportEvent3001(getActionId(), (ContentValues) null);
    }

    @Override
    protected int getToolbarLayout() {
        return R.layout.toolbar_search_input_line;
    }

	@Override
	protected void onPostResume(){
		super.onPostResume();
	    if(isVoiceInput){
			isVoiceInput = false;
		}
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onResume() {
		super.onResume();

		keywordEditText.addTextChangedListener(textWatcher);

		// Resyncs the clear button when the screen resumes with text already in the field. Here
		// the button is GONE, while clearing through the watcher or the button makes it INVISIBLE.
		if (keywordEditText.getText().toString().trim().equals("")) {
			clearInputButton.setVisibility(View.GONE);
		} else {
			clearInputButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
    protected void onBack(View navButton) {
        onBackPressed();
    }

	@Override
    public void onBackPressed(){
        // Sets the exit animation before the base class finishes the activity, so the screen
        // closes with R.anim.stay and no slide.
        overridePendingTransition(0, R.anim.stay);
        super.onBackPressed();
    }
	
	private void initHeaderView() {
		// Inflated against hintListView with attachToRoot false, so it gets list layout params
		// without being added. The watcher adds it as a header only once the text is non-empty.
		headerView = LayoutInflater.from(this).inflate(R.layout.search_hint_list_header_group, hintListView, false);
        ImageView searchImageView = (ImageView) headerView.findViewById(R.id.imv_search_icon);
        searchImageView.setImageResource(R.drawable.explore_add_icon);
        headerHintText = (TextView) headerView.findViewById(R.id.txv_hint_header);
        headerHintText.setText("");
		headerView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				submitKeyword();
			}
		});
        
        hintListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastScrollState = SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Hide the keyboard once a touch scroll or fling comes to rest
                if (scrollState == SCROLL_STATE_IDLE && 
                        (lastScrollState == SCROLL_STATE_TOUCH_SCROLL 
                         || lastScrollState == SCROLL_STATE_FLING)) {
                    hideSoftKeyboard();
                }
                lastScrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
                // Do Nothing
            }

        });
        // The adapter is set with no header. Headers are added later by detaching the adapter,
        // adding the header and setting the adapter again.
        hintListView.setAdapter(hintAdapter);
        
	}

	/**
	 * Each keystroke starts a new request and earlier ones are not cancelled, so callbacks may
	 * arrive out of order; only the reply to the latest request sets the list.
	 */
	private void requestSearch(CharSequence text) {
        SearchChannelsRequest request = new SearchChannelsRequest(
                channelListener);
        request.setSearchParams(text.toString(), HipuApplication.getInstance().latitude,
                HipuApplication.getInstance().longitude);
        latestRequest = request;
        // Registered with the activity's lifecycle here and unregistered in
        // channelListener.onResult when the reply arrives.
        addLifecycleListener(request);
        request.send();
    }

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s != null && s.length() > 0) {
				clearInputButton.setVisibility(View.VISIBLE);
				if (headerHintText != null) {
					headerHintText.setText(s.toString());
					if (hintListView.getHeaderViewsCount() == 0) {
						// The adapter is detached before addHeaderView because older ListView
						// versions reject a header added while an adapter is attached. Setting the
						// adapter again makes the list include the header.
						hintListView.setAdapter(null);
						hintListView.addHeaderView(headerView);
						hintListView.setAdapter(hintAdapter);
						hintListView.requestLayout();
					}
				}
                // The list is notified right away so the new header text shows at once. The rows
                // from the previous keyword stay visible until a newer reply replaces them.
                requestSearch(s);
				hintAdapter.notifyDataSetChanged();
			} else {
				clearInputButton.setVisibility(View.INVISIBLE);
				// Clearing the text drops the results at once, and a reply that arrives later for
				// an older keyword is ignored.
				latestRequest = null;
				searchResults.clear();
				if (headerHintText != null) {
					headerHintText.setText("");
					hintListView.removeHeaderView(headerView);
                    hintListView.requestLayout();
				}
				hintAdapter.notifyDataSetChanged();
			}
		}
	};
	
	private RequestCallback channelListener = new RequestCallback() {
		
		@Override
		public void onResult(RequestResult result) {
			removeLifecycleListener(result);
			// A reply is used only if it is the latest request, is a SearchChannelsRequest and has
			// status code 0. Any other reply is dropped and leaves the current list unchanged.
			if (result == latestRequest && result instanceof SearchChannelsRequest && result.getStatus().getCode() == 0) {
				LinkedList<Channel> channels = ((SearchChannelsRequest) result).getChannels();
				searchResults.clear();
                ChannelConfig config = UserDataManager.getInstance().getChannelConfig();
                if (channels != null) {
                    for (Channel ch : channels) {
                        // Channels the user has already booked are left out, and each kept
                        // channel's selected flag is reset to false.
                        if (!config.isBooked(ch)) {
                            ch.selected = false;
                            searchResults.add(ch);
                        }
                    }
                }
                if (!searchResults.isEmpty() && headerHintText != null) {
                	// The check ignores case. For example, typing "nba" with "NBA" as the first
                	// result removes the header, because that row already offers the typed text.
                	// If the names differ, the header is put back when it is missing.
                	if (searchResults.get(0).name.equalsIgnoreCase(headerHintText.getText().toString())) {
                		hintListView.removeHeaderView(headerView);
                		hintListView.requestLayout();
                	} else if (hintListView.getHeaderViewsCount() == 0) {
    					hintListView.setAdapter(null);
    					hintListView.addHeaderView(headerView);
    					hintListView.setAdapter(hintAdapter);
    					hintListView.requestLayout();
    				}
                }
				hintAdapter.notifyDataSetChanged();
			}
		}
		
		@Override
		public void onCancel() {
		}
	};

	@Override
	public void onSwipeBack() {
		onBackPressed();
	}

	@Override
	public void onSwipeStart() {
	}

	@Override
	public void onSwipeEnd() {
	}

	private void submitKeyword() {
		Channel searchChannel = null;
		String keyword = keywordEditText.getText().toString().trim();
		// Nothing happens when the trimmed text is empty or equals the hot-news channel name, and
		// the screen stays open.
		if (!TextUtils.isEmpty(keyword) && !keyword.equals(getString(R.string.hot_news_channel))) {
			if (!searchResults.isEmpty() && headerHintText != null) {
				searchChannel = searchResults.get(0);
				// If the top result does not match the header text, a new channel is built with
				// only the typed name and no type set. The no-results branch below sets the type
				// "category".
				if (!searchChannel.name.equals(headerHintText.getText())) {
					searchChannel = new Channel();
					searchChannel.name = keyword;
				}
			} else {
				searchChannel = new Channel();
				searchChannel.name = keyword;
				searchChannel.type = "category";
			}
			finishWithChannel(searchChannel);
		}
	}

	private BaseAdapter hintAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			// Counts only the results; the ListView adds the header row on its own.
			return searchResults.size();
		}

		@Override
		public Object getItem(int position) {
			return searchResults.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			// A recycled row is reused, so every field below is set again for each position,
			// including the flag icon's visibility.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.search_hint_list_item, parent, false);
			}
			TextView title = (TextView) convertView.findViewById(R.id.txtTitle);
			TextView description = (TextView) convertView.findViewById(R.id.txtCount);
            YdNetworkImageView imageView = (YdNetworkImageView) convertView
                    .findViewById(R.id.image);
			Channel channel = (Channel) getItem(position);
			if (channel != null) {
				ImageView rssFlag = ((ImageView) convertView.findViewById(R.id.rssFlag));
				// "source" shows the RSS flag and "media" shows the we-media flag. Any other type,
				// including null, hides the flag.
				if (channel.type != null && channel.type.equals("source")) {
					rssFlag.setImageResource(R.drawable.right_rss_icon);
					rssFlag.setVisibility(View.VISIBLE);
				} else if (channel.type != null && channel.type.equals("media")) {
					rssFlag.setImageResource(R.drawable.explore_wemedia);
					rssFlag.setVisibility(View.VISIBLE);
				} else {
					rssFlag.setVisibility(View.GONE);
				}
				title.setText(channel.name);
				if (description != null) {
					description.setText(channel.bookCount);
				}
				title.setTextSize(HipuApplication.getInstance().scaleSp(15));
				description.setTextSize(HipuApplication.getInstance().scaleSp(11));
			    ImageView searchIcon = (ImageView) convertView.findViewById(R.id.imv_search_icon);
			    searchIcon.setImageResource(R.drawable.explore_add_icon);
                // An empty image URL shows the placeholder; otherwise the image is loaded from the
                // URL.
                imageView.setDisposeImageOnDetach(false);
                if (TextUtils.isEmpty(channel.image)) {
                    imageView.setImageResource(R.drawable.search_placeholder);
                } else {
                    imageView.setImageUrl(channel.image, 4, false);
                }
				// The channel stored as the tag is what itemClickListener reads back on a tap.
				convertView.setTag(channel);
				convertView.setOnClickListener(itemClickListener);
				
			}
			return convertView;
		}
	};
	
	private OnClickListener itemClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (v.getTag() != null) {
				Channel channel = (Channel) v.getTag();
				// Applies the same exclusions as submitKeyword: an empty name or the hot-news
				// channel name does nothing.
				if (!TextUtils.isEmpty(channel.name) && !channel.name.equals(getString(R.string.hot_news_channel))) {
					finishWithChannel(channel);
				}
			}
		}
	};

	private void hideSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(keywordEditText.getWindowToken(), 0);
	}

	/**
	 * Does nothing when the caller is null or finishing. A failed launch is printed and swallowed,
	 * and the transition is still applied. The result arrives under request code 1234.
	 */
	public static void start(Activity activity) {
		if (activity != null && !activity.isFinishing()) {
			Intent intent = new Intent(activity, SearchChannelForGroupActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			try{
				activity.startActivityForResult(intent, 1234);
			}catch(Exception e){
				e.printStackTrace();
			}
			activity.overridePendingTransition(R.anim.fade, R.anim.stay);
		}
	}

	private void finishWithChannel(Channel channel) {
		if (channel != null) {
            // A channel that is already booked only shows a toast and leaves the screen open.
            // Otherwise it is returned as the "channel_result" extra with RESULT_OK.
            if (UserDataManager.getInstance().getChannelConfig().isBooked(channel)) {
                ToastUtil.showToast(R.string.channel_is_booked, false);
            }else {
            	Intent intent = new Intent();
                intent.putExtra("channel_result", channel);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
		}
	}

}
