package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage;

/**
 * Edit mode of the Migu favorites / history pages: the manage screen and its list presenter.
 */
public interface MiguManagerContract {

    interface View<P> {

        void setPresenter(P presenter);

        void setEditModeEnabled(boolean isEnabled);

        void setIsInEditMode(boolean isEdit);

        void setIsSelectAll(boolean isSelected);

        void setIsDeletable(boolean isDeletable);
    }

    interface Presenter<T> {

        void setInEditMode(boolean isInEditMode);

        void setIsSelectAll(boolean isSelectAll);

        void updateSelectedCard(T item, boolean isSelected);

        /**
         * Tells the manage screen whether there is anything to edit.
         */
        void updateEditModeEnabled();

        /**
         * Deletes the selected items.
         */
        void delete();
    }
}
