/*
 * Renders a card with three ranked country rows, each showing gold, silver, bronze and total medal
 * counts, plus background, ad and title images, and opens a web page with the full ranking when
 * the "more" view is clicked. setItemData casts the item, then updateRankItems looks up and styles
 * the three rows, and only then bindItemData fills them, so the row lookup has to run first.
 * setTheme repeats the row background styling when the theme changes. The click handler starts the
 * web activity and reports the click through two loggers.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.ActionReporter;
import unnamed.NewsItem;
import unnamed.NightModeSettings;
import unnamed.OlympicTallyItem;
import unnamed.RealtimeLog;

public class OlympicTallyCardView extends YdLinearLayout implements View.OnClickListener{
    /**
     * Filled by updateRankItems and setTheme through findViewById; the entries stay null until one
     * of them runs, and bindItemData reads them by index.
     */
    RelativeLayout[] medalRows = new RelativeLayout[3];
    /**
     * itemIds and rankColors run parallel to medalRows: index 0 is rank 1, index 2 is rank 3.
     */
    int[] itemIds = new int[] {R.id.item1, R.id.item2, R.id.item3};
    int[] rankColors = new int[] { R.color.top1, R.color.top2, R.color.top3 };

    private OlympicTallyItem itemData = null;
    
    public OlympicTallyCardView(Context context) {
        this(context, null);
    }

    public OlympicTallyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public OlympicTallyCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.card_olympic_tally, this);
    }

    public void setItemData(NewsItem itemData) {
        // Any other NewsItem subtype makes this cast throw ClassCastException; null passes the
        // cast, and bindItemData then does nothing.
        this.itemData = (OlympicTallyItem) itemData;
        // Must come before bindItemData, which writes into the rows that updateRankItems assigns
        // to medalRows.
        updateRankItems();
        bindItemData();
    }
    
    private void updateRankItems() {
        // The mask is shown in night mode and hidden otherwise, on every bind.
        if (NightModeSettings.getInstance().isNightMode()) {
            findViewById(R.id.night_mode_mask).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.night_mode_mask).setVisibility(View.GONE);
        }
        // Only index 1 (rank 2) matches i % 2 != 0, so only the middle row gets the day or night
        // alternate background; rows 0 and 2 keep their own backgrounds.
        for (int i = 0; i < medalRows.length; i++) {
            medalRows[i] = (RelativeLayout) findViewById(itemIds[i]);
            if (!NightModeSettings.getInstance().isNightMode()) {
                if (i % 2 != 0)
                    medalRows[i].setBackgroundResource(R.color.medal_card_bd);
            } else {
                if (i % 2 != 0)
                    medalRows[i].setBackgroundResource(R.color.medal_card_bd_nt);
            }
            ((TextView)medalRows[i].findViewById(R.id.ranking)).setText(String.valueOf(i + 1));
            ((TextView)medalRows[i].findViewById(R.id.ranking)).setTextColor(getResources().getColor(rankColors[i]));
            ((TextView)medalRows[i].findViewById(R.id.ranking)).setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
        }
        findViewById(R.id.more_ranking).setOnClickListener(this);
    }

    private void bindItemData() {
        if (itemData != null) {
            ((YdNetworkImageView)findViewById(R.id.tally_background)).setImageUrl(itemData.backgroundUrl, 0, true);
            ((YdNetworkImageView)findViewById(R.id.icon_ad)).setImageUrl(itemData.adIconUrl, 0, true);
            ((YdNetworkImageView)findViewById(R.id.icon_title)).setImageUrl(itemData.titleIconUrl, 0, true);
            // Countries fill rows by position, so countries[0] goes into the rank-1 row; a null
            // entry leaves that row's views untouched.
            for (int i = 0; i < itemData.countries.length; i++) {
                OlympicTallyItem.CountryMedal country = itemData.countries[i];
                if (country != null) {
                    // Worked example: 5 gold, 3 silver and 2 bronze give goldAndSilver 8 and total
                    // 10, which is shown in the total view.
                    int goldAndSilver = country.goldCount + country.silverCount;
                    int total = country.bronzeCount + goldAndSilver;
                    ((YdNetworkImageView)medalRows[i].findViewById(R.id.national_flag)).setImageUrl(country.flagUrl, 0, true);
                    ((TextView)medalRows[i].findViewById(R.id.country)).setText(country.countryName);
                    ((TextView)medalRows[i].findViewById(R.id.gold_num)).setText(String.valueOf(country.goldCount));
                    ((TextView)medalRows[i].findViewById(R.id.silver_num)).setText(String.valueOf(country.silverCount));
                    ((TextView)medalRows[i].findViewById(R.id.bronze_num)).setText(String.valueOf(country.bronzeCount));
                    ((TextView)medalRows[i].findViewById(R.id.total)).setText(String.valueOf(total));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Passes the item's moreUrl, impId and logMeta to the web activity, then sends a
            // realtime card-click log and a simple doc report.
            case R.id.more_ranking:
                {
                    Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                    intent.putExtra("url", itemData.moreUrl);
                    intent.putExtra("impid", itemData.impId);
                    intent.putExtra("logmeta", itemData.logMeta);
                    getContext().startActivity(intent);
                    RealtimeLog log = new RealtimeLog(null);
                    log.reportCardClick(itemData.docId, "olympic_tally", itemData.impId, itemData.beautyStartTime);
                    log.send();
                    ActionReporter.reportDocSimple(17, 500, itemData);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        boolean isNightMode = NightModeSettings.getInstance().isNightMode();
        for (int i = 0; i < medalRows.length; i++) {
            medalRows[i] = (RelativeLayout) findViewById(itemIds[i]);
            if (!isNightMode) {
                if (i % 2 != 0)
                    medalRows[i].setBackgroundResource(R.color.medal_card_bd);
            } else {
                if (i % 2 != 0)
                    medalRows[i].setBackgroundResource(R.color.medal_card_bd_nt);
            }
        }
    }
}
