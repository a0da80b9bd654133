/*
 * Binds one favorite comic and its reading history to a list row, showing cover, title, newest
 * chapter and how far the user has read. A shared ComicFavoriteActionHelper holds the edit mode
 * and the selection state for all rows. In edit mode a row tap toggles the row's selection;
 * otherwise it opens the album detail page and submits a report event. The bound item is kept in a
 * field so that onClick acts on whatever item the row currently shows.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.ui;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteActionHelper;
import com.wellatro.nightmode.widget.YdCheckedBox;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

import unnamed.DensityUtils;
import unnamed.ReportEvent;

public class ComicFavoriteViewHolder extends BaseViewHolder<ComicFavoriteWithHistoryBean> implements View
    .OnClickListener {

    /**
     * Shared with the other rows; edit mode and selection are read from it on every bind and every
     * click, not cached in the row.
     */
    private final ComicFavoriteActionHelper helper;

    private final YdCheckedBox comicCheck;

    private final YdNetworkImageView comicCover;

    private final YdTextView comicType;

    private final YdTextView comicTitle;

    private final YdTextView comicHistory;

    private final YdTextView comicUpdate;

    private final YdTextView comicContinueToRead;

    /**
     * Replaced on every bind, including with null, so a recycled row never acts on its previous
     * item.
     */
    private ComicFavoriteWithHistoryBean comicFavoriteWithHistoryBean;

    public ComicFavoriteViewHolder(ViewGroup parent, ComicFavoriteActionHelper helper) {
        super(parent, R.layout.comic_favorite_item);
        this.helper = helper;

        comicCheck = (YdCheckedBox) itemView.findViewById(R.id.comic_check);
        comicCover = (YdNetworkImageView) itemView.findViewById(R.id.iv_comic_cover);
        comicType = (YdTextView) itemView.findViewById(R.id.title_type);
        comicTitle = (YdTextView) itemView.findViewById(R.id.title);
        comicHistory = (YdTextView) itemView.findViewById(R.id.comic_history);
        comicUpdate = (YdTextView) itemView.findViewById(R.id.comic_update);
        comicContinueToRead = (YdTextView) itemView.findViewById(R.id.comic_continue_to_read);

        // The whole row is the click target; the checkbox has no listener of its own.
        itemView.setOnClickListener(this);
    }

    /**
     * Clears a recycled row so the previous comic's cover, title and update text do not show, and
     * hides both edit-mode and normal-mode controls.
     */
    private void resetFavoriteView() {
        comicCover.withImageUrl_2("").build();
        comicTitle.setText("");
        comicUpdate.setText("");

        comicContinueToRead.setVisibility(View.GONE);
        comicCheck.setVisibility(View.GONE);
    }

    private void resetHistoryView() {
        comicHistory.setText("");
    }

    /**
     * In edit mode the checkbox reflects the helper's selection for this item; otherwise it is
     * hidden and forced unselected so a recycled row keeps no stale check.
     */
    private void showEditFunction() {
        if (helper.isInEditMode()) {
            comicContinueToRead.setVisibility(View.GONE);
            comicCheck.setVisibility(View.VISIBLE);
            comicCheck.setSelected(helper.isInSelection(comicFavoriteWithHistoryBean));
        } else {
            comicContinueToRead.setVisibility(View.VISIBLE);
            comicCheck.setVisibility(View.GONE);
            comicCheck.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (helper.isInEditMode()) {
            // Asks the helper for the opposite of the checkbox's current state: selected true
            // leads to a request for false.
            helper.changeSelectedStatus(comicFavoriteWithHistoryBean, !comicCheck.isSelected());
        } else {
            // Passes the source doc id, the title and the current adapter position to the helper.
            helper.launchToAlbumDetailPage(getContext(), comicFavoriteWithHistoryBean
                .getComicFavoriteBean().mSourceDocId, comicFavoriteWithHistoryBean.getComicFavoriteBean().getTitle(),
                getAdapterPosition());
            new ReportEvent.Builder(26)
                .action(5025)
                .contentType("comic")
                .docId(comicFavoriteWithHistoryBean.getComicFavoriteBean().mSourceDocId)
                .submit();
        }
    }

    @Override
    public void onBindViewHolder(ComicFavoriteWithHistoryBean bean) {
        comicFavoriteWithHistoryBean = bean;
        // A null item clears both the favorite and the history parts and returns before the
        // history text is formatted.
        if (bean == null) {
            resetFavoriteView();
            resetHistoryView();
            return;
        }

        ComicFavoriteBean comicFavoriteBean = bean.getComicFavoriteBean();
        // When the favorite part is missing, showEditFunction is skipped, so the checkbox and
        // continue-to-read text stay hidden.
        if (comicFavoriteBean == null) {
            resetFavoriteView();
        } else {
            // The cover is requested at 98 by 131 dp, converted to pixels for the current screen
            // density.
            comicCover.withImageUrl_2(comicFavoriteBean.getCoverV())
                .withCustomizedImageSize_2(DensityUtils.dpToPx(98.0F),
                    DensityUtils.dpToPx(131.0F)).withImageSize(5).withDirectUrl(false)
                .build();

            comicTitle.setText(comicFavoriteBean.getTitle());

            ComicChapter newestChapter = comicFavoriteBean.getNewestChapter();
            if (newestChapter != null) {
                comicUpdate.setText(
                    getContext().getString(R.string.comic_update_to, newestChapter.orderNum));
            } else {
                // Cleared explicitly so a recycled row does not keep another comic's update text.
                comicUpdate.setText("");
            }

            showEditFunction();
        }

        ComicChapter comicChapter = bean.getComicChapter();
        // The history line is set even when the favorite part is null; a chapter with orderNum 12
        // gives "看至12话", and no chapter falls back to 1.
        String text = String.format("看至%d话", comicChapter != null ? comicChapter.orderNum : 1);
        comicHistory.setText(text);
    }
}
