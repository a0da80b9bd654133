package com.wellatro.news.ui.newslist.newstructure.comic.manager;

import java.util.List;

/**
 * Edit mode of a comic list page (favorites, reading history): selecting items and deleting them.
 */
public interface IComicManagePresenter<T> {

    void setComicManageView(IView view);

    boolean isEditModeEnabled();

    void requestEditModeEnabled(boolean enabled);

    boolean isInEditMode();

    void setInEditMode(boolean isEdit);

    boolean isItemSelected(T item);

    void updateSelectedList(T item, boolean selected);

    void updateSelectedList(List<? extends T> list, boolean selected);

    void selectAll();

    void deselectAll();

    /**
     * Deletes the selected items.
     */
    void delete();

    /**
     * The manage screen around the list: its edit, select-all and delete buttons.
     */
    interface IView {

        void setEditModeEnabled(IComicManagePresenter<?> presenter, boolean enable);

        void setIsInEditMode(boolean isInEdit);

        void setIsSelectAll(boolean selected);

        void setIsDeletable(boolean deletable);
    }
}
