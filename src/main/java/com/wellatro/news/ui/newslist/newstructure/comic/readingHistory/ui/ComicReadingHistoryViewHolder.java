/*
 * Binds one ComicReadingHistory entry into a list row and handles taps on it. On bind it loads the
 * cover, sets the title, author and progress text, and then shows either the checkbox or the
 * continue-reading control, depending on the action helper's edit mode. A tap either toggles the
 * row's selection through the helper or opens the album detail page and sends a report event, so
 * the helper is the shared source of edit mode and selection.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.ui;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryActionHelper;
import com.wellatro.nightmode.widget.YdCheckedBox;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

import unnamed.DensityUtils;
import unnamed.ReportEvent;

public class ComicReadingHistoryViewHolder extends BaseViewHolder<ComicReadingHistory> implements View.OnClickListener {
    private YdCheckedBox comicCheck;
    private YdNetworkImageView comicCover;
    private YdTextView comicType;
    private YdTextView comicTitle;
    private YdTextView comicAuthorInfo;
    private YdTextView comicHistory;
    private YdTextView comicContinueToRead;
    private ComicReadingHistoryActionHelper actionHelper;
    /**
     * Holds the item from the last bind, and onClick and showEditFunction both read it.
     */
    private ComicReadingHistory data;

    public ComicReadingHistoryViewHolder(ViewGroup viewGroup, ComicReadingHistoryActionHelper actionHelper) {
        super(viewGroup, R.layout.comic_reading_history_item);
        this.actionHelper = actionHelper;
        initWidgets();
        // The whole row is the click target, not just the checkbox.
        itemView.setOnClickListener(this);
    }

    private void initWidgets() {
        comicCheck = itemView.findViewById(R.id.check_reading_history_selected);

        comicCover = itemView.findViewById(R.id.iv_thumbnail);

        comicType = itemView.findViewById(R.id.comic_history_row_2);
        comicTitle = itemView.findViewById(R.id.comic_history_row_1);
        comicAuthorInfo = itemView.findViewById(R.id.comic_history_row_3);

        comicHistory = itemView.findViewById(R.id.comic_reading_history_status_info);
        comicContinueToRead = itemView.findViewById(R.id.comic_reading_continue);
    }

    private void showEditFunction() {
        // This is rerun on every bind, because recycled rows must follow the helper's current
        // mode.
        if (actionHelper.isInEditMode()) {
            comicContinueToRead.setVisibility(View.GONE);
            comicCheck.setVisibility(View.VISIBLE);
            // The checkbox state is restored from the helper, since a recycled view may still show
            // another item's state.
            comicCheck.setSelected(actionHelper.isInSelection(data));
        } else {
            comicContinueToRead.setVisibility(View.VISIBLE);
            comicCheck.setVisibility(View.GONE);
            // Outside edit mode the check is cleared, so the row does not carry a stale selection
            // into the next edit session.
            comicCheck.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (actionHelper.isInEditMode()) {
            // The new state is derived from the box itself and then pushed to the helper, keeping
            // both in agreement.
            boolean isSelect = comicCheck.isSelected();
            comicCheck.setSelected(!isSelect);
            actionHelper.changeSelectedStatus(data, !isSelect);
        } else {
            // The adapter position is passed along with the bound item's id and title.
            actionHelper.launchToAlbumDetailPage(data.getDocId(), data.getTitle(), getAdapterPosition());
            new ReportEvent.Builder(26)
                    .setActionId(5026)
                    .setTag("comic")
                    .setDocId(data.getDocId())
                    .report();
        }
    }

    /**
     * Marks only the checkbox and does not tell the helper, so the helper's selection set is not
     * changed by this call.
     */
    public void setSelected() {
        comicCheck.setSelected(true);
    }

    @Override
    public void onBindViewHolder(ComicReadingHistory data) {
        // Stored first, because showEditFunction below looks up this item's selection.
        this.data = data;

        // The requested size is 98 dp and 181 dp, each converted to pixels for the screen density.
        comicCover.withImageUrl(data.getCover_v())
                .withCustomizedImageSize(DensityUtils.dpToPx(98.0F), DensityUtils.dpToPx(181.0F))
                .withImageSize(5)
                .withDirectUrl(false)
                .build();

        comicTitle.setText(data.getTitle());
        comicAuthorInfo.setText(data.getAuthor());

        // The chapter order number fills the %d, so a value of 12 gives the text 看至12话.
        String readingHistory = String.format("看至%d话", data.getReading_chapter_order_num());
        comicHistory.setText(readingHistory);

        // Runs last, after data has been assigned.
        showEditFunction();
    }
}
