/*
 * Shows the stored reading history as a cursor-backed list and starts NewsActivity for a tapped
 * record. initList builds the adapter once in onCreate. onResume then calls refreshList, which
 * swaps in a fresh cursor only when the row count differs from lastCount. onClearAllRecords
 * empties the store and queries again, so the list falls back to its empty view. The adapter's
 * cursor is the one shared resource: each new cursor goes through the adapter, and the last one is
 * closed in onDestroy.
 */
package com.wellatro.news.ui.settings;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.Article;
import unnamed.BaseNewsList;
import unnamed.DocStore;
import unnamed.FavoriteNewsAdapter;
import unnamed.NewsItem;
import unnamed.NewsListViewNames;
import unnamed.NextPageNewsList;
import unnamed.ToastUtil;
import unnamed.UserManager;

public class ReadingHistoryActivity extends HipuBaseAppCompatActivity {

	private FavoriteNewsAdapter adapter;
	private ListView historyList;
	private View emptyView;
	/**
	 * Row count saved when a record is opened, for refreshList to compare against on return.
	 * Because it starts at 0, the first onResume after onCreate queries again whenever history has
	 * rows: with 5 rows, 5 != 0, so a second cursor replaces the first.
	 */
	int lastCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		pageName = "uiReadHistory";
		sourceType = 4;
		super.onCreate(savedInstanceState);

		setContentView(R.layout.reading_history);
		setTitleText(getString(R.string.reading_history_title));
		setRightButtonText(getString(R.string.reading_history_clear_records));

		((SwipableVerticalLinearLayout) findViewById(R.id.root_container)).setOnSwipingListener(new SwipableVerticalLinearLayout.SwipeListener() {
			@Override
			public void onSwipeBack() {
				ReadingHistoryActivity.this.onBack(null);
			}

			@Override
			public void onSwipeStart() {
			}

			@Override
			public void onSwipeEnd() {
			}
		});

		emptyView = findViewById(R.id.empty_view);
		historyList = (ListView) findViewById(R.id.lsv_reading_history);

		initList();

		ActionReporter.reportEvent3001(getPage(), (ContentValues) null);
	}

	@Override
	protected void onRightButtonClick(View v) {
		onClearAllRecords(v);
	}

	@Override
	public void onBack(View v) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, R.anim.slide_out_right);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onResume() {
		super.onResume();
		
		refreshList();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		closeCursor();
	}
	
	private void closeCursor() {
		if (adapter != null && adapter.getCursor() != null) {
			adapter.getCursor().close();
		}
	}

	private void initList() {
		// Setting the empty view before the adapter lets the list show it as soon as the cursor
		// has no rows.
		historyList.setEmptyView(emptyView);
		final Cursor cursor = DocStore.getHistoryCursor();
		// Closes the cursor of any earlier adapter before it is replaced; on the first call
		// adapter is still null, so nothing is closed.
		closeCursor();
		adapter = new FavoriteNewsAdapter(ReadingHistoryActivity.this, cursor);
		historyList.setAdapter(adapter);
		historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter item at this position is read as a Cursor and passed to
				// DocStore.readDoc; a null result shows a toast instead of opening anything.
				final NewsItem doc = DocStore.readDoc((Cursor)adapter.getItem(position));
				if (doc != null) {
					openRecord(doc, position);
					// Reads the count from the adapter's current cursor, so after a clear or
					// refresh the value matches what is shown.
					lastCount = adapter.getCursor().getCount();
				}
				else
					ToastUtil.showToast("无法打开阅读历史", false);
			}
		});
	}
	
	private void openRecord(final NewsItem doc, final int offset) {

		if (doc != null) {

			// The pending list lives on the UserManager singleton and is built from the tapped
			// position, which is also sent as the index extra.
			UserManager.getInstance().pendingList = new NextPageNewsList(offset);
			UserManager.getInstance().pendingList.initWithList(new BaseNewsList.NewsListListener(){
				@Override
				public void onFetchCompleted(int result, boolean fromCache, int append){
					// The listener removes itself first, so later fetches on the same pending list
					// do not start NewsActivity again.
					UserManager.getInstance().pendingList.removeListener(this);

					final Intent intent = new Intent(ReadingHistoryActivity.this,NewsActivity.class);
					intent.putExtra("docid", doc.docId);
					intent.putExtra("index", offset);
					intent.putExtra("source_type", 14);	
					intent.putExtra("logmeta", doc.logMeta);
					intent.putExtra("impid", doc.impId);
					// Only Article records add the source name and the two click reports; other
					// NewsItem types open with the shared extras only.
					if (doc instanceof Article) {
						Article article = (Article) doc;
						intent.putExtra("sourcename", article.sourceName);
						ActionReporter.reportAbrWithValues(ReadingHistoryActivity.this.getPage(), doc, 14, null);
						AnalyticsReporter.reportClickDoc(ReadingHistoryActivity.this, NewsListViewNames.getListViewName(14));
					}
					startActivity(intent);
				}
			}, null);
		}
	}

	public void onClearAllRecords(View v) {
		DocStore.clearHistory();

		// Querying again after the clear gives the adapter a cursor with no rows, so the list
		// switches to its empty view without leaving the screen.
		final Cursor newcursor = DocStore.getHistoryCursor();
		adapter.changeCursor(newcursor);
		adapter.notifyDataSetChanged();

		AnalyticsReporter.reportEvent(this, "reading_history_clear_all_records");
		ActionReporter.reportAction(3069);
	}

	/**
	 * Compares row counts only, so a change that keeps the count the same (one record removed, one
	 * added) is not picked up. When the counts match, the new cursor is closed without being shown.
	 */
	private void refreshList() {
		final Cursor newcursor = DocStore.getHistoryCursor();
		if (newcursor.getCount() != lastCount) {
			adapter.changeCursor(newcursor);
			adapter.notifyDataSetChanged();
		} else {
			newcursor.close();
		}
	}
}
