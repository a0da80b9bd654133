/*
 * Displays a fenda news card: a title that reflects read state, a bottom panel, a duration label
 * and the first image. onAttach also logs a fenda view event.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.ViewGroup;

import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.FendaCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.FendaCardViewHelper;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.EventTracker;

/**
 * Viewholder of fenda card news.
 */
public class FendaViewHolder extends NewsBaseViewHolder<FendaCard, FendaCardViewHelper> {
    private final YdRoundedImageView image;
    private final YdTextView duration;
    private final ReadStateTitleView readStateTitleView;
    private final IBottomPanelView<FendaCard> bottomPanelView;

    public FendaViewHolder(ViewGroup parent) {
        super(parent, 2131558792, new FendaCardViewHelper());
        image = (YdRoundedImageView) findViewById(2131363320);
        duration = (YdTextView) findViewById(2131363319);
        readStateTitleView = (ReadStateTitleView) findViewById(2131364567);
        bottomPanelView = (IBottomPanelView<FendaCard>) findViewById(2131362255);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The event is tracked from onAttach rather than from the bind, so it follows attaches of
        // the holder, not data binds.
        EventTracker.trackEvent(null, "fenda", "view");
    }

    @Override
    public void showItemData() {
        super.showItemData();

        readStateTitleView.onBindData(card);
        bottomPanelView.onBindData(card, true);
        bottomPanelView.onBindActionHelper(actionHelper, actionHelper);

        // Duration is in seconds, split into minutes and seconds, and zero parts are left out. For
        // example, 125 gives 2'5", 120 gives 2', and 0 gives an empty label.
        int minutes = card.duration / 60;
        if (card.duration == 60) {
            minutes = 0;
        }
        int seconds = card.duration - minutes * 60;

        String r = "";

        if (minutes != 0) {
            r += minutes + "'";
        }
        if (seconds != 0) {
            r += seconds + "\"";
        }
        duration.setText(r);

        // Only the first image URL is used, so the list must hold at least one entry.
        image.setImageUrl(card.imageUrls.get(0), 3, false, true);
    }
}
