/*
 * Keeps one book's notes in memory in two sets. Highlights are read from the database and grouped
 * by chapter and then by paragraph id. Page ideas are held only in a list until onClose. Counts
 * and queries keep highlights with a non-empty remark, and page ideas by chapter and percent
 * range. They turn these into IdeaItem objects, and paged queries are sliced through deliver.
 * Every highlight write goes to the database and then usually calls reload, which swaps in a fresh
 * map. Changes reach the single listener set by loadChapterIdeas, one chapter id at a time.
 */
package com.torbedor.iReader.idea;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.idea.bean.IdeaBean;
import com.torbedor.iReader.idea.bean.IdeaItem;
import com.torbedor.iReader.idea.bean.ParagraphIdeas;
import com.torbedor.iReader.read.Book.BookItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The ideas (notes) of the open book, kept on this device: notes on marked passages come from the
 * reader database (by chapter, counted from 1, and paragraph), notes on whole pages are kept as
 * they are written. Other readers' ideas would come from the server, which this program has not.
 */
public class IdeaDataManager {

    public interface IdeaChangeListener {
        void onIdeasChanged(boolean processed, ArrayList<Integer> changedIds);
    }

    public interface IdeaLoadCallback {
        void onIdeasLoaded(boolean success, ArrayList<IdeaItem> ideas, int pageIndex, int pageTotal, boolean lastPage);
    }

    /**
     * Only its mID is used, as the database key for the highlight map.
     */
    private final BookItem mBook;
    /**
     * Chapter, then paragraph id, then the highlights of that paragraph. reload replaces it whole;
     * onClose clears it.
     */
    private HashMap<Integer, HashMap<Double, ParagraphIdeas>> mIdeas = new HashMap<>();
    /**
     * Page ideas live only here; this class never writes them to the database, so onClose loses
     * them.
     */
    private final ArrayList<IdeaBean> mPageIdeas = new ArrayList<>();
    /**
     * One listener at a time: each loadChapterIdeas replaces it and onClose drops it.
     */
    private IdeaChangeListener mListener;

    public IdeaDataManager(BookItem book) {
        mBook = book;
        reload();
    }

    public synchronized void reload() {
        // A null map from the database becomes an empty one, so lookups never meet null.
        HashMap<Integer, HashMap<Double, ParagraphIdeas>> map = DBAdapter.getInstance().queryHighLightMap(mBook.mID);
        mIdeas = map == null ? new HashMap<Integer, HashMap<Double, ParagraphIdeas>>() : map;
    }

    /**
     * The chapter index is not used. After this call the manager sees no highlights until reload,
     * and no page ideas at all.
     */
    public synchronized void onClose(int lastChapterIndex) {
        mIdeas.clear();
        mPageIdeas.clear();
        mListener = null;
    }

    /**
     * All local data is already in memory, so the listener is told at once, on the calling thread,
     * that the chapter is ready.
     */
    public void loadChapterIdeas(int chapter, IdeaChangeListener listener) {
        mListener = listener;
        notifyChanged(chapter);
    }

    /** The local ideas are all loaded already: the listener is told the chapter is ready. */
    public void requestChapterIdeas(int chapter, IdeaChangeListener listener) {
        loadChapterIdeas(chapter, listener);
    }

    private void notifyChanged(int chapter) {
        if (mListener != null) {
            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(chapter);
            mListener.onIdeasChanged(true, ids);
        }
    }

    /**
     * Keys are Doubles, so the int overloads cast first: paragraph 3 looks up key 3.0.
     */
    private synchronized ParagraphIdeas paragraph(int chapter, double paragraphId) {
        HashMap<Double, ParagraphIdeas> ch = mIdeas.get(chapter);
        return ch == null ? null : ch.get(paragraphId);
    }

    /**
     * Highlights with a null or empty remark are plain marks and are left out, so every count and
     * query below sees only noted highlights; a null paragraph gives an empty list.
     */
    private static ArrayList<BookHighLight> withNotes(ParagraphIdeas p) {
        ArrayList<BookHighLight> list = new ArrayList<>();
        if (p != null) {
            for (BookHighLight h : p) {
                if (!TextUtils.isEmpty(h.remark)) {
                    list.add(h);
                }
            }
        }
        return list;
    }

    /**
     * The highlight argument plays no part in the count; only chapter and paragraph do.
     */
    public int getIdeaCount(int chapter, int paragraphId, BookHighLight highLight) {
        return countIdeas(chapter, (double) paragraphId, highLight);
    }

    public boolean isParagraphTriggerHidden(int chapter, int paragraphId) {
        return getIdeaCount(chapter, paragraphId, null) == 0;
    }

    /** Page ideas of the chapter whose page ends within (startRatio, endRatio]. */
    public int getIdeaCount(int chapter, float startRatio, float endRatio) {
        return pageIdeas(chapter, startRatio, endRatio).size();
    }

    /**
     * The start is exclusive and the end inclusive, so an idea at 0.5 falls in (0.25, 0.5] but not
     * in (0.5, 0.75], and adjacent pages never both count it.
     */
    private synchronized ArrayList<IdeaBean> pageIdeas(int chapter, float start, float end) {
        ArrayList<IdeaBean> list = new ArrayList<>();
        for (IdeaBean idea : mPageIdeas) {
            if (idea.chapterId == chapter && idea.percent > start && idea.percent <= end) {
                list.add(idea);
            }
        }
        return list;
    }

    public int countIdeas(int chapter, double group, BookHighLight highLight) {
        return withNotes(paragraph(chapter, group)).size();
    }

    public int countIdeas(int chapter, float start, float end) {
        return getIdeaCount(chapter, start, end);
    }

    public ArrayList<IdeaItem> queryIdeas(int chapter, double group, BookHighLight highLight) {
        ArrayList<IdeaItem> items = new ArrayList<>();
        for (BookHighLight h : withNotes(paragraph(chapter, group))) {
            // The paragraph id is cast to long for groupId, so group 3.7 becomes 3.
            items.add(toItem(String.valueOf(h.id), h.unique, h.remark, h.summary, (long) group, h.isPrivate()));
        }
        return items;
    }

    public ArrayList<IdeaItem> queryIdeas(int chapter, float start, float end) {
        ArrayList<IdeaItem> items = new ArrayList<>();
        for (IdeaBean idea : pageIdeas(chapter, start, end)) {
            // Page ideas have no numeric id, so unique serves as the id as well, and groupId is
            // -1.
            items.add(toItem(idea.unique, idea.unique, idea.remark, idea.summary, -1, idea.isPrivate()));
        }
        return items;
    }

    private static IdeaItem toItem(String id, String unique, String remark, String summary, long group, boolean isPrivate) {
        IdeaItem item = new IdeaItem();
        item.id = id;
        item.unique = unique;
        item.remark = remark;
        // remarkFormat starts as the plain remark text.
        item.remarkFormat = remark;
        item.summary = summary;
        item.groupId = group;
        item.isPrivate = isPrivate;
        return item;
    }

    /**
     * keyId is matched against highlight ids in every paragraph of the chapter, counting only
     * highlights that carry a note.
     */
    public synchronized boolean hasHighlightIdea(int chapter, int keyId) {
        HashMap<Double, ParagraphIdeas> ch = mIdeas.get(chapter);
        if (ch != null) {
            for (ParagraphIdeas p : ch.values()) {
                for (BookHighLight h : withNotes(p)) {
                    if (h.id == keyId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** "chapter_paragraph" when the paragraph has ideas, else "". */
    public String getIdeaKey(int chapter, int paragraphId) {
        return getIdeaCount(chapter, paragraphId, null) > 0 ? chapter + "_" + paragraphId : "";
    }

    /** One page (count items from offset) of the ideas on the passage. */
    public void queryIdeas(int offset, double group, BookHighLight light, int state, int count, String suggestion,
            IdeaLoadCallback callback) {
        // The chapter comes from the highlight's idea. Without one, or with a chapter of 0 or
        // less, every chapter is searched for the same paragraph id, so matching ids in two
        // chapters return ideas from both.
        int chapter = light != null && light.mIdea != null ? light.mIdea.chapterId : -1;
        ArrayList<IdeaItem> all = new ArrayList<>();
        if (chapter > 0) {
            all = queryIdeas(chapter, group, light);
        } else {
            // The map is locked while its keys are walked; the nested synchronized lookups
            // re-enter the same monitor.
            synchronized (this) {
                for (Integer ch : mIdeas.keySet()) {
                    all.addAll(queryIdeas(ch, group, light));
                }
            }
        }
        deliver(all, offset, count, callback);
    }

    public void queryIdeasByPercent(int chapter, float start, float end, int state, int count, String suggestion,
            IdeaLoadCallback callback) {
        // Page ideas always start at the first page.
        deliver(queryIdeas(chapter, start, end), 0, count, callback);
    }

    /**
     * Example: 10 items, offset 4, count 4 give from 4, to 8, pageTotal 3, page index 1, lastPage
     * false; offset 8 gives to 10 and lastPage true. A count of 0 or less acts as 1. An offset
     * past the end yields an empty page with lastPage true.
     */
    private static void deliver(ArrayList<IdeaItem> all, int offset, int count, IdeaLoadCallback callback) {
        if (callback == null) {
            return;
        }
        int from = Math.min(Math.max(offset, 0), all.size());
        int to = Math.min(from + Math.max(count, 1), all.size());
        int pageTotal = (all.size() + Math.max(count, 1) - 1) / Math.max(count, 1);
        callback.onIdeasLoaded(true, new ArrayList<>(all.subList(from, to)), from / Math.max(count, 1), pageTotal,
                to >= all.size());
    }

    public BookHighLight getHighLight(long id) {
        return DBAdapter.getInstance().queryHighLightByKeyID(id);
    }

    public BookHighLight loadHighLight(long id) {
        return getHighLight(id);
    }

    public void updateHighLight(BookHighLight highLight) {
        DBAdapter.getInstance().updateHighLight(highLight);
        reload();
    }

    public void onHighlightChanged(BookHighLight highLight) {
        reload();
        if (highLight != null && highLight.mIdea != null) {
            notifyChanged(highLight.mIdea.chapterId);
        }
    }

    public void saveHighLight(BookHighLight highLight) {
        // An id above 0 means the row exists. Otherwise the id returned by the insert is stored on
        // the highlight, so saving it again updates instead of inserting twice.
        if (highLight.id > 0) {
            DBAdapter.getInstance().updateHighLight(highLight);
        } else {
            highLight.id = DBAdapter.getInstance().insertHighLight(highLight);
        }
        reload();
    }

    public void removeHighLight(BookHighLight highLight) {
        DBAdapter.getInstance().deleteHighLight(highLight.id);
        reload();
    }

    public void updateHighLightState(BookHighLight highLight, boolean changed) {
        DBAdapter.getInstance().updateHighLight(highLight);
        // The map is reloaded only when the caller reports a change.
        if (changed) {
            reload();
        }
    }

    /** There is no cloud here: syncing keeps the highlight on this device. */
    public void syncHighLight(BookHighLight highLight, boolean upload, IdeaChangeListener listener) {
        // The listener passed here is told directly; mListener is not.
        saveHighLight(highLight);
        if (listener != null && highLight.mIdea != null) {
            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(highLight.mIdea.chapterId);
            listener.onIdeasChanged(true, ids);
        }
    }

    /**
     * An idea already in the list is not added twice, and no listener is told here; onIdeaAdded
     * does that.
     */
    public synchronized void saveIdea(IdeaBean idea, boolean upload, IdeaChangeListener listener) {
        if (!mPageIdeas.contains(idea)) {
            mPageIdeas.add(idea);
        }
    }

    public void onIdeaAdded(IdeaBean idea) {
        notifyChanged(idea.chapterId);
    }
}
