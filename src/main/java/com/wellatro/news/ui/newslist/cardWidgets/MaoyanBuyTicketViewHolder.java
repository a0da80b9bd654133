/*
 * Binds a ticket-purchase cover card: a logo, a title, three summary labels taken from a
 * pipe-separated summary, and up to two bottom buttons. A tap on the card calls
 * actionHelper.openDocInBrowser, and each bottom button opens the card's URL at its own index
 * through openNthUrl.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bun.miitmdid.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.MaoyanBuyTicketCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.MaoyanBuyTicketViewHelper;
import com.wellatro.nightmode.widget.YdTextView;

/**
 * 购票封面卡ViewHolder
 */
public class MaoyanBuyTicketViewHolder extends NewsBaseViewHolder<MaoyanBuyTicketCard, MaoyanBuyTicketViewHelper> {
    /**
     * Field initializers run after the superclass constructor returns, so these lookups see the
     * view that constructor set up.
     */
    private YdNetworkImageView mLogoImageView = (YdNetworkImageView) findViewById(R.id.image);
    private YdTextView mTitle = (YdTextView) findViewById(androidx.media.R.id.title);
    private YdTextView mSummary1 = (YdTextView) findViewById(R.id.summary1);
    private YdTextView mSummary2 = (YdTextView) findViewById(R.id.summary2);
    private YdTextView mSummary3 = (YdTextView) findViewById(R.id.summary3);
    private YdTextView mButton1 = (YdTextView) findViewById(R.id.bottom_btn1);
    private YdTextView mButton2 = (YdTextView) findViewById(R.id.bottom_btn2);


    public MaoyanBuyTicketViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.maoyan_buy_ticket_card_item, new MaoyanBuyTicketViewHelper());
    }


    /**
     * Returns exactly three labels, or the three built-in defaults when the summary is empty, does
     * not split into exactly three parts, or has a part that is blank after trimming. For example,
     * " a | b | c" gives ["a","b","c"], while "a||c" and "a|b" both give the defaults. The split
     * parts are trimmed in place.
     */
    private String[] get3SummaryItems(String summaryString) {
        String[] items = new String[]{"官方平台", "在线购票", "提前选座"};
        if (TextUtils.isEmpty(summaryString)) {
            return items;
        }

        // The pipe is escaped because split takes a regex. Trailing empty strings are dropped, so
        // "a|b|" yields two parts and falls back to the defaults.
        String[] splits = summaryString.split("\\|");
        if (splits.length != 3) {
            return items;
        }
        for (int i = 0; i < splits.length; ++i) {
            if (TextUtils.isEmpty(splits[i])) {
                return items;
            }
            splits[i] = splits[i].trim();
            if (TextUtils.isEmpty(splits[i])) {
                return items;
            }
        }
        return splits;
    }


    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void onClick(View v) {
        actionHelper.openDocInBrowser(card);
    }

    @Override
    public void showItemData() {
        super.showItemData();

        mLogoImageView.withImageUrl_2(card.getLogoUrl()).build();
        mTitle.setText(card.title);

        // Indexing 0 to 2 is always in range, because get3SummaryItems never returns fewer than
        // three items.
        String[] summaryItems = get3SummaryItems(card.summary);
        mSummary1.setText(summaryItems[0]);
        mSummary2.setText(summaryItems[1]);
        mSummary3.setText(summaryItems[2]);
        // Null or empty button data hides the whole button row. Button 2 is shown only when a
        // second entry exists.
        if (card.getBottomButtons() == null || card.getBottomButtons().size() == 0) {
            findViewById(R.id.bottom_btns_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.bottom_btns_layout).setVisibility(View.VISIBLE);
            mButton1.setText(card.getBottomButtons().get(0).name);
            // The listeners are set again on every showItemData call and read card when clicked,
            // so they follow the card of the latest bind.
            mButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionHelper.openNthUrl(card, 0);
                }
            });
            if (card.getBottomButtons().size() < 2) {
                mButton2.setVisibility(View.GONE);
            } else {
                mButton2.setVisibility(View.VISIBLE);
                mButton2.setText(card.getBottomButtons().get(1).name);
                mButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actionHelper.openNthUrl(card, 1);
                    }
                });
            }
        }
    }
}
