/*
 * Binds a DailyPaperCard into a title view and a vertical list of plain TextViews that is rebuilt
 * on every bind. A tap on the title passes the card's theme info to the helper's profile action. A
 * tap on a row builds a TemplateProcessor from that row's own action and parameters and runs it
 * with the tapped view's context.
 */
package com.wellatro.news.ui.newslist.cardWidgets.daily;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.daily.DailyPaperCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.DailyCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateProcessor;

/**
 * One issue of a daily paper in the feed: the theme title, which opens the theme, and the titles
 * of its documents, each of which runs its own action (a document's action opens that document).
 */
public class DailyCardViewHolder extends BaseItemViewHolderWithExtraData<DailyPaperCard, DailyCardViewHelper<DailyPaperCard>> {
    private final TextView themeTitle;
    private final LinearLayout docList;

    public DailyCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_daily_paper_item, new DailyCardViewHelper<DailyPaperCard>(null, null, null));
        themeTitle = (TextView) findViewById(R.id.daily_theme_title);
        docList = (LinearLayout) findViewById(R.id.daily_doc_list);
    }

    @Override
    public void onBindViewHolder(final DailyPaperCard card, @Nullable ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(card, relatedData);
        // Falls back to the card's own title when no theme info came with it.
        themeTitle.setText(card.dailyThemeInfo != null ? card.dailyThemeInfo.getDaily_theme_title() : card.title);
        themeTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without theme info, a tap on the title does nothing.
                if (card.dailyThemeInfo != null) {
                    actionHelper.profile(card.dailyThemeInfo);
                }
            }
        });
        // Old rows are removed first; otherwise a recycled holder would keep the previous card's
        // rows below the new ones.
        docList.removeAllViews();
        for (final ContentCard doc : card.contentList) {
            TextView item = new TextView(docList.getContext());
            item.setText(doc.title);
            // 12 pixels of top padding separate consecutive rows.
            item.setPadding(0, 12, 0, 0);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast runs at tap time, so every entry of contentList must be a
                    // DailyPagerItemCard for its row's tap to work.
                    DailyPaperCard.DailyPagerItemCard row = (DailyPaperCard.DailyPagerItemCard) doc;
                    new TemplateProcessor().actionProcessor(row.action).dataParser(row, row.actionParams)
                            .updateContext(v.getContext()).processAction();
                }
            });
            docList.addView(item);
        }
    }
}
