/*
 * Shows a search card with a title, an icon and up to three result rows, where the rows are
 * scraped from the web page at the bound item's url. setItemData casts and stores the item, runs
 * the one-time view setup, and then binds it. Binding either reuses the cached result list or
 * starts a thread that downloads the page and extracts up to three title and url pairs from the
 * JSON objects that follow each "data-tools=" marker. The parsed pairs are posted back to the UI
 * thread and shown only if the same item is still bound. The whole page is then handed to an
 * AsyncTask that reports the redirect targets of every link it contains.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ListItem;
import unnamed.NewsItem;
import unnamed.NewsItem2;
import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.SearchCardItem;
import unnamed.ColorUtil;

public class CardExternalSearchView extends YdLinearLayout {
    private YdNetworkImageView searchIcon = null;
    ListItem cardItem = null;

    private NewsItem2 adData = null;
    private SearchCardItem itemData = null;
    protected boolean initialized = false;
    /**
     * Empty until the first setup; then "fromSearch" or "fromChannel", and added to every report
     * and click log.
     */
    private String actionSource = "";
    public int cardType = 26;

    private View titleLine;
    private View externalTitle;
    private TextView titleView;
    private View external1;
    private View external2;
    private View external3;

    /**
     * Null until a load starts for the current item; once set, later binds of that item reuse it
     * instead of fetching again. Set on the UI thread; the loader fills its own list and swaps it
     * in after post.
     */
    private List<Pair<String, String>> searchResults;

    public CardExternalSearchView(Context context) {
        this(context, null);
    }

    public CardExternalSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CardExternalSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.card_external_search, this);
    }

    /**
     * Entry point for each bind. The argument must be a SearchCardItem, or the cast below throws
     * ClassCastException.
     */
    public void setItemData(NewsItem data) {
        // This is a reference comparison done before the cast. Binding a different item object
        // drops the cached results so bindItem fetches again, while rebinding the same object
        // keeps them.
        if (itemData != data) {
            searchResults = null;
        }
        itemData = (SearchCardItem) data;
        initViews();
        bindItem();
    }

    /**
     * Runs only on the first bind of this view instance, because the initialized flag is set at
     * the end. The view lookups, the header listener and the 3098 report therefore happen once,
     * not once per item.
     */
    private void initViews() {
        if (!initialized) {
            titleLine = findViewById(R.id.title_line);
            externalTitle = findViewById(R.id.external_title);
            titleView = (TextView) findViewById(R.id.title);
            // Titles use the app text size minus 3 before adjustment, so an app size of 18 passes
            // 15 to adjustFontSize.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, HipuApplication.getInstance().adjustFontSize(HipuApplication.getInstance().getTextSize() - 3.0f));
            searchIcon = (YdNetworkImageView) findViewById(R.id.imv_search_icon);
            external1 = findViewById(R.id.external_1);
            // The three result rows stay hidden until showSearchResults makes the ones that have
            // data visible.
            external1.setVisibility(GONE);
            external2 = findViewById(R.id.external_2);
            external2.setVisibility(GONE);
            external3 = findViewById(R.id.external_3);
            external3.setVisibility(GONE);
            final ContentValues values = new ContentValues();
            if (!TextUtils.isEmpty(itemData.logMeta)) {
                values.put("logmeta", itemData.logMeta);
            }
            if (!TextUtils.isEmpty(itemData.impId)) {
                values.put("impid", itemData.impId);
            }
            values.put("itemid", itemData.itemId);
            // A header tap opens the current item's own url in the in-app web view and logs code
            // 3035 together with the action source.
            externalTitle.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                    intent.putExtra("url", itemData.url);
            		intent.putExtra("impid", itemData.impId);
            		intent.putExtra("logmeta", itemData.logMeta);
            		getContext().startActivity(intent);
            		values.put("actionSrc", actionSource);
            		AnalyticsReporter.reportEvent(getContext(), "externalSearchToWeb");
            		ActionReporter.reportImpression(3035, values);
                }
            });
            // The action source depends on the host screen: "fromSearch" inside a
            // ContentListActivity and "fromChannel" anywhere else.
            if (getContext() instanceof ContentListActivity) {
                actionSource = "fromSearch";
            } else {
                actionSource = "fromChannel";
            }
            values.put("actionSrc", actionSource);
            ActionReporter.reportWithValues(3098, values);
            initialized = true;
        }
    }

    /**
     * Fills only the header fields that are non-empty, so an empty field leaves whatever the view
     * already shows. searchInfo must be non-null.
     */
    private void bindItem() {
        if (!TextUtils.isEmpty(itemData.searchInfo.title)) {
            titleView.setText(itemData.searchInfo.title);
        }
        if (!TextUtils.isEmpty(itemData.searchInfo.titleColor)) {
            int color = ColorUtil.parseColorOrDefault(itemData.searchInfo.titleColor);
            titleView.setTextColor(color);
        }
        if (!TextUtils.isEmpty(itemData.searchInfo.iconUrl)) {
            searchIcon.setDefaultImageResId(R.drawable.card_search);
            searchIcon.setImageUrl(itemData.searchInfo.iconUrl, 0, true);
        }
        // A non-null list means a load already started or finished for this item, and it is shown
        // as it is. An empty list here means the load is still running.
        if (searchResults != null) {
        	showSearchResults(searchResults);
        } else {
    		// Creating the list before the thread starts is what stops a second fetch for the same
    		// item.
    		searchResults = new ArrayList<Pair<String,String>>();
    		new Thread(searchPageLoader).start();
    	}
    }
    
    /**
     * Row N is shown when the list holds more than N-1 entries, and the divider inside row N is
     * shown only when row N+1 exists. With two results, rows 1 and 2 and the title line show,
     * line_1 shows, and line_2 is hidden.
     */
    private void showSearchResults(List<Pair<String, String>> searchResults) {
    	if (searchResults != null) {
    		final ContentValues logValues = new ContentValues();
    		if (!TextUtils.isEmpty(itemData.logMeta)) {
    			logValues.put("logmeta", itemData.logMeta);
    		}
    		if (!TextUtils.isEmpty(itemData.impId)) {
    			logValues.put("impid", itemData.impId);
    		}
    		logValues.put("itemid", itemData.itemId);
    		// An empty list hides the title line that separates the header from the rows.
    		if (searchResults.size() > 0) {
    			external1.setVisibility(VISIBLE);
    			final Pair<String, String> pair = searchResults.get(0);
    			TextView textView = (TextView) external1.findViewById(R.id.title_1);
    			textView.setText(pair.first);
    			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, HipuApplication.getInstance().getTextSize());
    			external1.setOnClickListener(new OnClickListener() {

    				@Override
    				public void onClick(View v) {
    					Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
    					intent.putExtra("url", pair.second);
    					intent.putExtra("logmeta", itemData.logMeta);
                		intent.putExtra("impid", itemData.impId);
    					getContext().startActivity(intent);
    					// logValues is shared by the row listeners, so each click overwrites its
    					// actionSrc entry before reporting.
    					logValues.put("actionSrc", actionSource);
                		ActionReporter.reportWithValues(3035, logValues);
                		AnalyticsReporter.reportEvent(getContext(), "externalSearchClickDoc");
    				}
    			});
    			titleLine.setVisibility(VISIBLE);
    		} else {
    			titleLine.setVisibility(GONE);
    		}
    		if (searchResults.size() > 1) {
    			external2.setVisibility(VISIBLE);
    			final Pair<String, String> pair = searchResults.get(1);
    			TextView textView = (TextView) external2.findViewById(R.id.title_2);
    			textView.setText(pair.first);
    			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, HipuApplication.getInstance().getTextSize());
    			external2.setOnClickListener(new OnClickListener() {

    				@Override
    				public void onClick(View v) {
    					Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
    					intent.putExtra("url", pair.second);
    					intent.putExtra("logmeta", itemData.logMeta);
                		intent.putExtra("impid", itemData.impId);
    					getContext().startActivity(intent);
    					logValues.put("actionSrc", actionSource);
                		ActionReporter.reportWithValues(3035, logValues);
                		AnalyticsReporter.reportEvent(getContext(), "externalSearchClickDoc");
    				}
    			});
    			external1.findViewById(R.id.line_1).setVisibility(VISIBLE);
    		} else {
    			external1.findViewById(R.id.line_1).setVisibility(GONE);
    		}
    		if (searchResults.size() > 2) {
    			external3.setVisibility(VISIBLE);
    			final Pair<String, String> pair = searchResults.get(2);
    			TextView textView = (TextView) external3.findViewById(R.id.title_3);
    			textView.setText(pair.first);
    			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, HipuApplication.getInstance().getTextSize());
    			external3.setOnClickListener(new OnClickListener() {

    				@Override
    				public void onClick(View v) {
    					Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
    					intent.putExtra("url", pair.second);
    					intent.putExtra("impid", itemData.impId);
    					intent.putExtra("logmeta", itemData.logMeta);
    					getContext().startActivity(intent);
    					// The third row logs a new set of values that holds only actionSrc, and it
    					// passes the action source to the analytics event.
    					ContentValues values = new ContentValues();
    					values.put("actionSrc", actionSource);
                		ActionReporter.reportWithValues(3035, values);
                		AnalyticsReporter.reportEventWithAction(getContext(), "externalSearchClickDoc", actionSource);
    				}
    			});
    			external2.findViewById(R.id.line_2).setVisibility(VISIBLE);
    		} else {
    			external2.findViewById(R.id.line_2).setVisibility(GONE);
    		}
    	}
    }
    
    /**
     * Scans for each "data-tools=" marker and takes the text from the next '{' to the first '}'
     * after it as a JSON object. Pairs whose title or url is empty are skipped, and so is text
     * that fails to parse, such as an object with a nested brace.
     */
    private void parseSearchLinks(String doc, List<Pair<String, String>> outList, int max) {
    	int from = 0;
    	int idx;
    	int endIdx;
    	while((idx = doc.indexOf("data-tools=", from)) >= 0) {
    		// If no '{' follows, or no '}' follows that brace, there is nothing left to parse.
    		int start = doc.indexOf("{", idx);
    		endIdx = start < 0 ? -1 : doc.indexOf("}", start);
    		if (endIdx < 0) {
    			break;
    		}
    		// endIdx + 1 keeps the closing brace, so data-tools='{"title":"A","url":"u"}' yields
    		// the pair (A, u).
    		String link = doc.substring(start, endIdx + 1);
    		try {
				JSONObject json = new JSONObject(link);
				String title = json.optString("title");
				String url = json.optString("url");
				if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
					outList.add(new Pair<String, String>(title, url));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
    		// The limit is checked after every marker, so with max 3 the scan stops as soon as the
    		// third pair is added.
    		if (outList.size() >= max) {
    			break;
    		}
    		// The next search starts at the closing brace, so markers inside an object that was
    		// already consumed are not matched again.
    		from = endIdx;
    	}
    }
    
    /**
     * Downloads the body at the bound item's url as UTF-8 text. It runs on the loader thread and
     * returns null on any exception.
     */
    private String getSearchPage() {
    	String searchPage = null;
        InputStream inputStream = null;
		try {
			URL url = new URL(itemData.url);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			// On API levels below 8 this turns off HTTP keep-alive for the whole process, not just
			// this connection.
			if (Build.VERSION.SDK_INT < 8) {
				System.setProperty("http.keepAlive", "false"); 
			}
			urlConnection.addRequestProperty("Accept-Encoding", "utf-8");
			urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10.4; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2");
			inputStream = new BufferedInputStream(urlConnection.getInputStream());
			StringBuilder stringBuilder = new StringBuilder();
			InputStreamReader streamReader = new InputStreamReader(inputStream, "UTF-8");
			char[] cs = new char[2048];
			int cLen;
			// Reads in 2048-char chunks until read returns -1.
			while((cLen = streamReader.read(cs)) > -1) {
				stringBuilder.append(cs, 0, cLen);
			}
			searchPage = stringBuilder.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(inputStream != null){
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return searchPage;
    }
    
    /**
     * Runs off the UI thread. It parses every link on the page with no limit and asks each one for
     * its redirect target.
     */
    class RedirectResolveTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			String searchPage = params[0];
			if (!TextUtils.isEmpty(searchPage)) {
				List<Pair<String, String>> searchResults = new ArrayList<Pair<String,String>>();
				parseSearchLinks(searchPage, searchResults, Integer.MAX_VALUE);
				int index = 0;
				ContentValues item = new ContentValues();
				try {
					for (int i = 0; i < searchResults.size(); i++) {
						URL url = new URL(searchResults.get(i).second);
						HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
						urlConnection.addRequestProperty("Accept-Encoding", "utf-8");
						// With redirects disabled, a redirecting link answers with its target in
						// the Location header, which getHeaderField reads after sending the
						// request.
						urlConnection.setInstanceFollowRedirects(false);
						String location = urlConnection.getHeaderField("Location");
						urlConnection.disconnect();
						if (!TextUtils.isEmpty(location)) {
							// The index grows only when a location is found, so the keys stay
							// contiguous. For three links where the second has no Location, the
							// keys are item_0 and item_1.
							item.put("item_" + index++, location);
						}
					}
					item.put("actionSrc", actionSource);
					ActionReporter.reportWithValues(3031, item);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}
    	
    }
    
    /**
     * Runs on a plain thread started by bindItem, and posts its results back to the view.
     */
    private Runnable searchPageLoader = new Runnable() {
    	
		@Override
		public void run() {
			// The shared list is set on the UI thread before this thread starts, so a bind during
			// loading sees an empty list rather than null and starts no second thread.
			final SearchCardItem loadingItem = itemData;
			final List<Pair<String, String>> results = new ArrayList<Pair<String,String>>();
			// A null or empty page leaves results empty, and the card then shows no rows.
			final String searchPage = getSearchPage();
			if (!TextUtils.isEmpty(searchPage)) {
				parseSearchLinks(searchPage, results, 3);
			}
			post(new Runnable() {
				
				@Override
				public void run() {
					// If another item was bound during the download, the results are dropped. That
					// bind has already started its own load.
					if (loadingItem == itemData) {
						searchResults = results;
						showSearchResults(searchResults);
					}
					// This runs whether or not the results were applied. The task returns at once
					// when the page is null or empty.
					new RedirectResolveTask().execute(searchPage);
				}
			});
		}
	};
}
