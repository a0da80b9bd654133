/*
 * Builds the in-book search window: a title bar with back, keyword box and go button, above a list
 * of hit summaries. The list reads the searcher's SearchResultData through an adapter created in
 * build. Tapping go calls startSearch, which stores the keyword in preferences and then asks the
 * searcher to search. loadSearchRecord refills the box with the searcher's keyword, or the stored
 * one. build must run before the box, list and title bar exist; until then, the methods that use
 * them skip their work.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.read.Search.SearchItem;
import com.torbedor.iReader.read.Search.SearchListView;
import com.torbedor.iReader.read.Search.SearchResultData;
import com.torbedor.iReader.read.Search.Searcher;

/**
 * The book search window: a keyword box and the list of hits (their summaries). The last
 * keyword is kept in the "search_record" preferences and offered again next time.
 */
public class WindowReadSearch extends WindowBase {

    /**
     * Preferences file name and key under which the last keyword is stored.
     */
    public static final String PREF_NAME = "search_record";
    public static final String KEY_LAST = "last_keyword";

    /**
     * Supplies the result data, the keyword of the running search and the selected position.
     */
    public final Searcher mSearcher;
    public boolean mIsScreenPortrait = true;
    public EditText mInput;
    public SearchListView mListView;
    public LinearLayout mTitleBar;
    public AdapterView.OnItemClickListener mItemClickListener;

    public WindowReadSearch(Context context, Searcher searcher) {
        super(context);
        mSearcher = searcher;
    }

    @Override
    public void build(int cmd) {
        // The base class sets the window id first, as WindowControl expects.
        super.build(cmd);
        Context context = getContext();
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        // An opaque white body hides the reading page underneath.
        body.setBackgroundColor(0xFFFFFFFF);

        mTitleBar = new LinearLayout(context);
        mTitleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(context);
        back.setText("<");
        back.setPadding(24, 24, 24, 24);
        back.setOnClickListener(new BackButtonClickListener(this));
        mInput = new EditText(context);
        mInput.setSingleLine(true);
        mInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        Button go = new Button(context);
        go.setText(android.R.string.search_go);
        go.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is read at tap time, so the keyword is whatever is typed when go is
                // pressed.
                startSearch(mInput.getText().toString());
            }
        });
        mTitleBar.addView(back);
        // Zero width with weight 1 lets the box fill the space between the back and go buttons.
        mTitleBar.addView(mInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mTitleBar.addView(go);
        body.addView(mTitleBar);

        mListView = new SearchListView(context);
        // Declared final so the anonymous adapter below can read it.
        final SearchResultData data = mSearcher.getSearchResultData();
        data.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return data.getSize();
            }

            @Override
            public Object getItem(int position) {
                return data.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when it is a TextView; otherwise it makes a new one.
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                SearchItem item = data.getItem(position);
                view.setPadding(24, 20, 24, 20);
                // A missing item shows as an empty row rather than failing.
                view.setText(item == null ? "" : item.mSearchSummary);
                return view;
            }
        });
        // The list is bound to the adapter the result data holds.
        mListView.setAdapter(data.adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored on the searcher before the caller's listener runs, so
                // that listener already sees the selection.
                mSearcher.setSelectPosition(position);
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        body.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addButtom(body);
    }

    /** Searches the book from its start and remembers the keyword. */
    public void startSearch(String keyword) {
        // An empty or null keyword starts nothing and overwrites no stored keyword.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // The keyword is stored before the search starts; apply writes in the background.
        getRecordPrefs().edit().putString(KEY_LAST, keyword).apply();
        mSearcher.reset();
        mSearcher.search(keyword, "", true);
    }

    public SharedPreferences getRecordPrefs() {
        // Private mode limits the file to this app.
        return getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** Puts the last keyword (or the one of the running search) in the box. */
    public void loadSearchRecord() {
        // A keyword from the running search wins; otherwise the stored one is used, defaulting to
        // "" if none exists.
        String keyword = mSearcher.getSearchKeywords();
        if (TextUtils.isEmpty(keyword)) {
            keyword = getRecordPrefs().getString(KEY_LAST, "");
        }
        // Before build runs, there is no box to fill.
        if (mInput != null) {
            mInput.setText(keyword);
            // Puts the cursor after the text; for "fox" the position is 3.
            mInput.setSelection(keyword.length());
        }
    }

    public void enableTitleBar(boolean enable) {
        if (mTitleBar != null) {
            // GONE rather than INVISIBLE, so the list also takes the title bar's space.
            mTitleBar.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    /** Bottom padding (e.g. the navigation bar height in immersive mode). */
    public void setContentPadding(int bottom) {
        if (mListView != null) {
            // Only bottom padding is kept; the other sides are set to zero.
            mListView.setPadding(0, 0, 0, bottom);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @NBSInstrumented
    public static class BackButtonClickListener implements View.OnClickListener {

        /**
         * Enclosing window this listener closes; set once by the constructor.
         */
        public final WindowReadSearch search;

        public BackButtonClickListener(WindowReadSearch windowreadsearch) {
            this.search = windowreadsearch;
        }

        @Override
        public void onClick(View view) {
            // The enter/exit calls bracket close() so the instrumentation records this click;
            // onClickEventExit must still run after close() to pair with enter.
            NBSActionInstrumentation.onClickEventEnter(view, this);
            this.search.close();
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
