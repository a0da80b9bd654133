/*
 * Displays an Olympic medal tally card with a header background, an optional ad image, a header
 * image and three country rows. Each row shows rank, flag, country name, gold, silver, bronze and
 * total. setItemData stores the card, runs initViews once to find the rows and views, and then
 * bindData fills them. Only the details link is clickable: it opens the card's landing page in
 * HipuWebViewActivity and reports the click.
 */
package com.wellatro.news.ui.newslist.cardWidgets.olympic;

import com.wellatro.news.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.OlympicTallyCard;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.ReportUtil;

@NBSInstrumented
public class OlympicTallyCardView extends YdLinearLayout implements View.OnClickListener {
    public OlympicTallyCard card;
    public YdNetworkImageView adImageView;
    public YdNetworkImageView headerImageView;
    public YdNetworkImageView headerBgImageView;
    /**
     * countryRows and rowIds are parallel arrays with three entries each, and the length of this
     * array fixes how many rows are bound.
     */
    public RelativeLayout[] countryRows = new RelativeLayout[3];
    public int[] rowIds = new int[]{R.id.row1, R.id.row2, R.id.row3};
    public boolean initialized;

    public OlympicTallyCardView(Context context) {
        this(context, null);
    }

    public OlympicTallyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OlympicTallyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        // Inflating at construction lets initViews find the rows by id.
        LayoutInflater.from(context).inflate(R.layout.olympic_tally_card_view, this);
    }

    public final void initViews() {
        if (initialized) {
            return;
        }
        initialized = true;
        headerBgImageView = (YdNetworkImageView) findViewById(R.id.header_bg);
        adImageView = (YdNetworkImageView) findViewById(R.id.adImage);
        headerImageView = (YdNetworkImageView) findViewById(R.id.headerImage);

        for (int i = 0; i < countryRows.length; i++) {
            countryRows[i] = (RelativeLayout) findViewById(rowIds[i]);
            ((TextView) countryRows[i].findViewById(R.id.total)).setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        }

        findViewById(R.id.details_link).setOnClickListener(this);
    }

    public final void bindData() {
        if (card == null) {
            return;
        }
        headerBgImageView.setImageUrl(card.headerBgImageUrl, 0, true);

        if (!TextUtils.isEmpty(card.adImageUrl)) {
            adImageView.setVisibility(VISIBLE);
            adImageView.setImageUrl(card.adImageUrl, 0, true);
        } else {
            adImageView.setVisibility(GONE);
        }

        headerImageView.setImageUrl(card.headerImageUrl, 0, true);

        // The loop always covers three rows, so card.itemList needs at least three entries. A null
        // entry leaves that row showing whatever was bound before.
        for (int i = 0; i < countryRows.length; i++) {
            OlympicTallyCard.Item item = card.itemList[i];
            if (item == null) {
                continue;
            }
            // The total is computed here rather than read from the item. For example, 2 gold, 3
            // silver and 1 bronze give 6.
            int total = item.gold + item.silver + item.bronze;
            ((YdNetworkImageView) countryRows[i].findViewById(R.id.country_flag)).setImageUrl(item.nationFlag, 0, true);
            ((TextView) countryRows[i].findViewById(R.id.ranking)).setText(String.valueOf(item.rank));
            ((TextView) countryRows[i].findViewById(R.id.country)).setText(item.countryName);
            ((TextView) countryRows[i].findViewById(R.id.gold)).setText(String.valueOf(item.gold));
            ((TextView) countryRows[i].findViewById(R.id.silver)).setText(String.valueOf(item.silver));
            ((TextView) countryRows[i].findViewById(R.id.bronze)).setText(String.valueOf(item.bronze));
            ((TextView) countryRows[i].findViewById(R.id.total)).setText(String.valueOf(total));
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The id check limits navigation to the details link; any other click only passes through
        // the instrumentation calls.
        if (v.getId() == R.id.details_link) {
            Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
            intent.putExtra("url", card.mLandingUrl);
            intent.putExtra("impid", card.impId);
            intent.putExtra("logmeta", card.log_meta);
            getContext().startActivity(intent);

            // The click is reported under 17 and 500.
            ReportUtil.reportCardClick(17, 500, card);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The cast requires an OlympicTallyCard, and views must be looked up before bindData uses
     * them.
     */
    public void setItemData(Card card) {
        this.card = (OlympicTallyCard) card;
        initViews();
        bindData();
    }
}
