/*
 * An ArrayList of CommentItem that writes a debug log line for each add, remove and clear,
 * prefixed with the list name given at construction so separate lists can be told apart. Each line
 * shows the size before the change runs.
 */
package com.wellatro.news.ui.comment;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.Logger;
import unnamed.CommentItem;

public class CommentItemList extends ArrayList<CommentItem> {

    private static final long serialVersionUID = 8773820023111339491L;
    private static final String TAG = CommentItemList.class.getSimpleName();

    private final String mListName;

    public CommentItemList(String listName) {
        this.mListName = listName;
    }

    private void log(String operation, CommentItem entity) {
        Logger.debug(TAG, mListName + ", " + operation + ", count(" + size() + "):" + entity);
    }

    private void log(String operation, int index, CommentItem entity) {
        Logger.debug(TAG, mListName + ", " + operation + ", count(" + size() + ") at " + index + ":" + entity);
    }

    @Override
    public boolean addAll(Collection<? extends CommentItem> collection) {
        Logger.debug(TAG, mListName + ", addAll, count(" + size() + "):" + collection);
        return super.addAll(collection);
    }

    @Override
    public void clear() {
        log("clear", null);
        super.clear();
    }

    @Override
    public boolean remove(Object object) {
        // Only CommentItem arguments are logged; any other object still goes to ArrayList.remove.
        if (object instanceof CommentItem) {
            log("remove", (CommentItem) object);
        }

        return super.remove(object);
    }

    @Override
    public boolean add(CommentItem item) {
        log("add", item);
        return super.add(item);
    }

    @Override
    public void add(int index, CommentItem element) {
        log("add", index, element);
        super.add(index, element);
    }

    @Override
    public CommentItem remove(int index) {
        // Unlike the other overrides, this line leaves out the list name. Mutators that are not
        // overridden, such as set or removeAll, log nothing.
        Logger.debug(TAG, "remove, count(" + size() + "): at" + index);
        return super.remove(index);
    }
}
