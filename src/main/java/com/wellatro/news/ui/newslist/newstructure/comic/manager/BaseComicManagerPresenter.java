/*
 * Keeps the edit-mode flags and the list of selected items for a manage screen, and tells the
 * attached view whether deleting is possible each time the selection changes. Subclasses supply
 * the rest of the presenter contract. setComicManageView must be called before any selection
 * update, because onSelectedListUpdate uses the view without a null check.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.manager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseComicManagerPresenter<T> implements IComicManagePresenter<T> {
    /**
     * Holds each selected item at most once; repeats are filtered with contains, so equality is
     * whatever T.equals defines.
     */
    public List<T> mSelectedList = new ArrayList<>();
    public IView mManageView;
    private boolean isEditMode;
    private boolean isEditModeEnabled = true; //default is true

    @Override
    public boolean isEditModeEnabled() {
        return isEditModeEnabled;
    }

    @Override
    public boolean isInEditMode() {
        return isEditMode;
    }

    @Override
    public boolean isItemSelected(T any) {
        return mSelectedList.contains(any);
    }

    public void onSelectedListUpdate() {
        mManageView.setIsDeletable(!mSelectedList.isEmpty());
    }

    @Override
    public void requestEditModeEnabled(boolean enabled) {
        isEditModeEnabled = enabled;
        if (mManageView!=null){
            mManageView.setEditModeEnabled(this, enabled);
        }
    }

    @Override
    public void setComicManageView(IView view) {
        mManageView = view;
    }

    @Override
    public void setInEditMode(boolean isEdit) {
        // Only a real change of mode clears the selection, so repeating the current mode keeps it;
        // entering or leaving edit mode both start with nothing selected.
        if (isEditMode != isEdit) {
            isEditMode = isEdit;
            mSelectedList.clear();
        }
    }

    @Override
    public void updateSelectedList(T any, boolean selected) {
        if (any == null) {
            return;
        }
        if (selected) {
            if (!isItemSelected(any)) {
                mSelectedList.add(any);
            }
        } else {
            mSelectedList.remove(any);
        }
        onSelectedListUpdate();
    }

    @Override
    public void updateSelectedList(List<? extends T> list, boolean selected) {
        // Null or empty input is ignored and does not notify the view.
        if (list != null && !list.isEmpty()) {
            if (selected) {

                // Items already selected are dropped before addAll so none appears twice: with [a,
                // b] selected and list [b, c], the loop leaves [a] and addAll gives [a, b, c].
                Iterator<T> itr = mSelectedList.iterator();
                while (itr.hasNext()) {
                    T bean = itr.next();
                    if (list.contains(bean)) {
                        itr.remove();
                    }
                }
                mSelectedList.addAll(list);
            } else {
                mSelectedList.removeAll(list);
            }
            onSelectedListUpdate();
        }
    }
}
