/*
 * Renders a commodity card as a vertical list of up to four price rows inside an inflated
 * container. Each call to setItemData clears the container, builds one DaZongGoodsContentView per
 * entry and fills it with chained setters. It wires each row so that a tap sends a click report
 * and then opens the entry's URL in the in-app web view.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bailiandazong;

import com.wellatro.news.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.DaZongCard;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.ReportEvent;

public class DaZongGoodsCardView extends NewsBaseCardView {

    private YdLinearLayout llRootLayout;

    private final Context mContext;

    public DaZongGoodsCardView(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        init();
    }

    private void init() {
        // Passing this as the parent attaches the inflated layout to the card, so the container is
        // then looked up from the attached tree.
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_layout_dazong_goods, this);
        llRootLayout = view.findViewById(R.id.root_dazong_container);
    }

    public void setItemData(final Card card) {
        // Clearing first keeps rows from an earlier call from piling up when the same view is
        // filled again; a card that is not a DaZongCard leaves the container empty.
        llRootLayout.removeAllViews();

        if (card instanceof DaZongCard) {
            DaZongCard dazongCard = (DaZongCard) card;
            int count = dazongCard.getContents().size();

            // 最多4个商品
            if (count > 4) {
                // The list is capped at four rows, so six contents give count 4 and entries 4 and
                // 5 are never shown.
                count = 4;
            }

            for (int i = 0; i < count; i++) {
                final DaZongCard.DaZongContent daZongContent = dazongCard.getContents().get(i);
                DaZongGoodsContentView contentView = new DaZongGoodsContentView(mContext);
                // Only the last row hides its divider, using INVISIBLE so the row keeps its
                // height; with count 3, rows 0 and 1 show a line and row 2 does not.
                contentView.setType(daZongContent.type)
                        .setName(daZongContent.name)
                        .setArea(daZongContent.area)
                        .setChange(daZongContent.change)
                        .setChangetType(daZongContent.changeType)
                        .setPrice(daZongContent.price)
                        .setDivideLineVisibility(i == count - 1 ? View.INVISIBLE : View.VISIBLE);

                // The listener keeps this row's content and the outer card, so each row reports
                // the card's page and impression ids but opens its own URL.
                contentView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 大宗项点击上报
                        new ReportEvent.Builder(300)
                                .actionId(1048)
                                .pageId(card.pageId)
                                .impId(card.impId)
                                .send();

                        // The report is sent before the launch, so a click is logged even if the
                        // page is then left at once.
                        HipuWebViewActivity.launch(
                                new HipuWebViewActivity.Builder(mContext)
                                        .url(daZongContent.url)
                                        .toolbarType("top")
                                        .title(daZongContent.name)
                        );
                    }
                });

                llRootLayout.addView(contentView);

            }

        }
    }
}
