/*
 * Holds the results of a text search: the found items, the selected position, the keywords and
 * end/first flags, optionally wired to a list adapter that is notified after every item change or
 * reset. Most accessors synchronize on the shared lock object, which getLock exposes so callers
 * can hold it across several calls; getPosition, setPosition and setAdapter do not take it.
 */
package com.torbedor.iReader.read.Search;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultData {
    /** 是否需要 search end 标识 */
    public boolean needSetSearchEnd;
    /**
     * Public and also handed out by getLock; external code synchronizing on it excludes every
     * synchronized method here.
     */
    public Object lock = new Object();

    public List<SearchItem> items;
    public int position;
    public String keywords;
    public BaseAdapter adapter;
    public boolean searchEnd;

    public boolean searchFirst;

    /** 是否需要 search end 标识 */
    public boolean isNeedSetSearchEnd() {
        synchronized (lock) {
            return needSetSearchEnd;
        }
    }

    /**
     * 无adapter构造器
     */
    public SearchResultData() {
        items = new ArrayList<SearchItem>();
        keywords = "";
        searchEnd = searchFirst = needSetSearchEnd = false;
    }

    /**
     * 默认信息构造器
     * 
     * @param adapter 该构造器中adapter最好不为null
     */
    public SearchResultData(BaseAdapter adapter) {
        items = new ArrayList<SearchItem>();
        keywords = "";
        searchEnd = searchFirst = needSetSearchEnd = false;
        this.adapter = adapter;
    }

    public void addItem(int index, SearchItem item) {
        synchronized (lock) {
            // Index must be within 0..size, else ArrayList throws IndexOutOfBoundsException before
            // position or the adapter change.
            items.add(index, item);
            // Keeps position pointing at the same item: inserting at or before it shifts it right,
            // e.g. position 3, insert at 2 or 3, position becomes 4; insert at 5 leaves 3.
            if (position >= index)
                position++;
            if (adapter != null) {
                // notifyDataSetChanged runs while the lock is held and on the calling thread.
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void addItem(SearchItem item) {
        synchronized (lock) {
            // Appending after the end never affects position.
            items.add(item);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public SearchItem getItem(int index) {
        synchronized (lock) {
            return items.get(index);
        }
    }

    public int getPositionByItem(Object object) {
        synchronized (lock) {
            // Uses equals, so returns -1 when no item matches.
            return items.indexOf(object);
        }
    }

    public String getKeywords() {
        synchronized (lock) {
            return keywords;
        }
    }

    public Object getLock() {
        return lock;
    }

    public int getPosition() {
        return position;
    }

    public int getSize() {
        synchronized (lock) {
            return items.size();
        }
    }

    public boolean isSearchEnd() {
        synchronized (lock) {
            return searchEnd;
        }
    }

    public boolean isSearchFirst() {
        synchronized (lock) {
            return searchFirst;
        }
    }

    /** 重置数据 */
    public void reset() {
        synchronized (lock) {
            items.clear();
            keywords = "";
            position = 0;
            // Returns to the state a fresh constructor leaves, keeping the adapter.
            searchEnd = searchFirst = needSetSearchEnd = false;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public void setKeyWords(String keyWords) {
        synchronized (lock) {
            this.keywords = keyWords;
        }
    }

    /** 是否需要 search end 标识 */
    public void setNeedSetSearchEnd(boolean needSetSearchEnd) {
        synchronized (lock) {
            this.needSetSearchEnd = needSetSearchEnd;
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSearchEnd(boolean searchEnd) {
        synchronized (lock) {
            this.searchEnd = searchEnd;
        }
    }

    public void setSearchFirst(boolean searchFirst) {
        synchronized (lock) {
            this.searchFirst = searchFirst;
        }
    }

}
