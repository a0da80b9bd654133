/*
 * Shows a theme card with an optional summary, up to three preview images and a feedback toggle,
 * on top of the base news card. initViews adds the summary and picture views to the base setup,
 * and both a tap on the card and a tap on any picture open the topic page. bindData fills these
 * views for ThemeCard data and sends an impression event on each bind. onClick separates the
 * feedback toggle, which goes to the base class handler, from other taps, and each path sends its
 * own statistics event.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.widget.WeiboPicContainer;

import java.util.List;

import unnamed.ExposureManager;
import unnamed.StatisticsEvent;
import unnamed.ThemeCard;

@NBSInstrumented
public class ThemeCardView extends NewsBaseCardView implements View.OnClickListener, ExposureManager.ExposureListener {
    @Override
    public int getLayoutResId() {
        return R.layout.card_theme;
    }

    @Override
    public void onExposure() {
        ExposureManager.getInstance().apply((View) this);
    }

    private TextView summaryView;
    private WeiboPicContainer picContainer;

    public ThemeCardView(Context context) {
        super(context);
    }

    public ThemeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
        summaryView = (TextView) findViewById(R.id.txt_card_theme_summary);
        picContainer = (WeiboPicContainer) findViewById(R.id.container_card_theme_pic);
        setOnClickListener(this);
        // Tapping any picture opens the topic page, the same as tapping the card, no matter which
        // image was chosen.
        picContainer.setOnChildClickListener(new YdPicContainer.OnChildClickListener<String, WeiboMultiPicItemView>() {
            @Override
            public void onChildClick(Context context, WeiboMultiPicItemView page, int index, List<String> list) {
                openTopicPage();
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Card types other than ThemeCard get only the base binding, with no summary, images,
        // impression event or toggle change.
        if (cardData instanceof ThemeCard) {
            ThemeCard card = (ThemeCard) cardData;

            if (card.theme != null && !TextUtils.isEmpty(card.theme.summary)) {
                summaryView.setVisibility(VISIBLE);
                summaryView.setText(card.theme.summary);
            } else {
                summaryView.setVisibility(GONE);
            }

            if (card.theme != null && card.theme.images != null && card.theme.images.size() > 0) {
                List<String> urls = card.theme.getImageUrls();
                // The full count is taken before the list is trimmed. With 5 URLs the container
                // gets the first 3 and an extra bundle holding totalImageCount 5.
                int totalImageCount = urls.size();
                if (totalImageCount > 3) {
                    // show max 3 images
                    urls = urls.subList(0, 3);
                }

                Bundle extra = new Bundle();
                extra.putInt("totalImageCount", totalImageCount);
                picContainer.setExtraInfo(extra);
                picContainer.setData(urls);
                picContainer.setVisibility(VISIBLE);
            } else {
                picContainer.setVisibility(GONE);
            }

            // An impression event is sent each time a ThemeCard is bound, so rebinding the same
            // card sends it again.
            new StatisticsEvent.StatisticsBuilder(0)
                    .card(1014)
                    .docId(card.docId)
                    .impId(card.impId)
                    .send(true);

            View toggleButton = this.findViewById(R.id.btnToggle);
            if (toggleButton != null)
                toggleButton.setVisibility(cardData.hideFeedbackButton ? GONE : VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The feedback toggle goes to the base class's click handling and is logged as event 3054;
        // all other taps open the topic and log 801.
        if (v.getId() == R.id.btnToggle) {
            super.onClick(v);
            new StatisticsEvent.StatisticsBuilder(3054)
                    .page(17)
                    .card(1014)
                    .docId(cardData.docId)
                    .impId(cardData.impId)
                    .send();
        } else {
            openTopicPage();
            new StatisticsEvent.StatisticsBuilder(801)
                    .page(17)
                    .card(1014)
                    .docId(cardData.docId)
                    .impId(cardData.impId)
                    .send();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void openTopicPage() {
        // Both docId and url are required; for url "u" and docId "d" this opens
        // "u?wellatro_docid=d", and for "u?a=1" it opens "u?a=1&wellatro_docid=d".
        if (!TextUtils.isEmpty(cardData.docId) && !TextUtils.isEmpty(cardData.url)) {

            String url = cardData.url + (cardData.url.contains("?") ? "&" : "?") + "wellatro_docid=" + cardData.docId;
            TopicWebActivity.launch(context, url);
        }
    }
}
