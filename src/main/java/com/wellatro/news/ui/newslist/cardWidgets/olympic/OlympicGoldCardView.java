/*
 * Shows an Olympic gold-medal card with an optional ad image, a header image and up to three
 * nation flags with their gold counts, and opens the card's landing page in a web view when
 * tapped. setItemData is the entry point: it stores the card, looks up child views once through
 * initViews, then fills them in refreshViews. The view registers with ThemeManager on construction
 * and reports its layout id through getLayoutResId.
 */
package com.wellatro.news.ui.newslist.cardWidgets.olympic;

import com.wellatro.news.R;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.OlympicGoldCard;

import unnamed.ReportUtil;
import unnamed.ThemeManager;

@NBSInstrumented
public class OlympicGoldCardView extends LinearLayout implements View.OnClickListener, ThemeManager.ThemedWidget {
    /**
     * Parallel id arrays: item i of itemList is shown in flagViewIds[i] and goldViewIds[i].
     */
    public final int[] flagViewIds = {R.id.flag1, R.id.flag2, R.id.flag3};
    public final int[] goldViewIds = {R.id.gold1_number, R.id.gold2_number, R.id.gold3_number};
    public OlympicGoldCard card;
    public Context context;
    /**
     * Set by initViews so view lookups and the click listener are set up only once, even when the
     * view is rebound to another card.
     */
    public boolean initialized;
    public YdNetworkImageView adImageView;
    public YdNetworkImageView headerImageView;

    public OlympicGoldCardView(Context context) {
        this(context, null);
    }

    public OlympicGoldCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OlympicGoldCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The one-argument constructor reaches this through the two-argument one, so registration
     * happens once per instance.
     */
    public final void init(Context context) {
        this.context = context;
        ThemeManager.getInstance().register(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.olympic_gold_card_view;
    }

    public final void initViews() {
        if (initialized) {
            return;
        }
        this.initialized = true;
        this.adImageView = (YdNetworkImageView) findViewById(R.id.adImage);
        this.headerImageView = (YdNetworkImageView) findViewById(R.id.headerImage);
        setOnClickListener(this);
    }

    public final void refreshViews() {
        if (card == null)
            return;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        // Screen width in density-independent units. For example, 1080 px at density 3.0 gives
        // 360, which selects the smaller 11sp text.
        float dpi = metrics.widthPixels / density;
        if (dpi <= 360) {
            ((TextView) findViewById(R.id.title)).setTextSize(11);
        }
        // An empty or null ad URL hides the ad view instead of leaving an empty slot.
        if (!TextUtils.isEmpty(card.adImageUrl)) {
            adImageView.setVisibility(VISIBLE);
            adImageView.setImageUrl(card.adImageUrl, 4, true);
        } else {
            adImageView.setVisibility(GONE);
        }
        headerImageView.setImageUrl(card.headerImageUrl, 4, true);

        for (int i = 0; i < card.itemList.length; i++) {
            OlympicGoldCard.Item item = card.itemList[i];
            // Null items are skipped, so that slot keeps the flag and count from any earlier
            // binding.
            if (item != null) {
                ((YdNetworkImageView) findViewById(flagViewIds[i])).setImageUrl(item.nationFlagUrl, 4, true);
                ((TextView) findViewById(goldViewIds[i])).setText(String.valueOf(item.gold));
                if (dpi <= 360) {
                    ((TextView) findViewById(goldViewIds[i])).setTextSize(11);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The landing URL, impression id and log metadata go to HipuWebViewActivity as extras, and
        // the click is then reported under 17 and 503.
        Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
        intent.putExtra("url", card.mLandingUrl);
        intent.putExtra("impid", card.impId);
        intent.putExtra("logmeta", card.log_meta);
        getContext().startActivity(intent);
        ReportUtil.reportCardClick(17, 503, card);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void unbind() {
        ThemeManager.getInstance().applyTheme((View) this);
    }

    /**
     * The cast requires an OlympicGoldCard. Views are looked up before refreshViews runs because
     * it reads adImageView and headerImageView.
     */
    public void setItemData(Card card) {
        this.card = (OlympicGoldCard) card;
        initViews();
        refreshViews();
    }
}
