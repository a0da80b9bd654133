package com.torbedor.iReader.read.Search;

import android.os.Handler;
import android.os.Message;

/**
 * The searcher's handler callback: takes the core's search messages on the main thread
 * (501 start, 503 hit, 502 end, 504 cancelled end), files the hits in the result data and tells
 * the search listener.
 */
public class ModuleBinder implements Handler.Callback {

    public final Searcher searcher;

    public ModuleBinder(Searcher searcher) {
        this.searcher = searcher;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Searcher.OnSearchListener listener = Searcher.getListener(searcher);
        SearchResultData data = Searcher.getResultData(searcher);
        switch (msg.what) {
            case 501:
                if (listener != null) listener.onSearchStart();
                return true;
            case 503:
                if (msg.obj instanceof SearchItem) {
                    data.addItem((SearchItem) msg.obj);
                    if (data.adapter != null) data.adapter.notifyDataSetChanged();
                }
                if (listener != null) listener.onSearchChange();
                return true;
            case 502:
            case 504: {
                boolean found = msg.arg1 == Searcher.FLAG_FOUND;
                // A finished run with no hit means the whole book was searched.
                if (msg.what == 502 && !found) data.setSearchEnd(true);
                if (listener != null) listener.onSearchComplete(found, msg.what == 502);
                // A step that waited for more results is retried now.
                if (Searcher.isSearchPending(searcher)) Searcher.continueSearch(searcher, found);
                return true;
            }
            default:
                return false;
        }
    }
}
