/*
 * Handles the reset-city button and the detail tap on weather cards, reporting every card under
 * type 87. getResetBtnVisibility shows the button when a card exists and the current channel has
 * an id or a fromId. resetCity opens the city picker only for local channels. launchWeatherDetail
 * reports the tap and opens the card's landing URL in the web view when one is set.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.WeatherCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.settings.city.presentation.NewCityActivity;

import unnamed.CardLogIdGenerator;
import unnamed.EventTracker;
import unnamed.PageEnumProvider;
import unnamed.ReportEvent;
import unnamed.StringUtil;

/**
 * An ActionHelper for Weather card.
 * @param <GenericCard> should be of {@link WeatherCard}
 */
public class WeatherCardViewActionHelper<GenericCard extends Card> extends BaseCardViewActionHelper<GenericCard>{

    public WeatherCardViewActionHelper(INewsAdapter adapter, @NonNull Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
    }

    @Override
    public int getReportCardType(GenericCard card) {
        return 87;
    }

    public boolean getResetBtnVisibility(@Nullable GenericCard card) {
        if (card == null) {
            return false;
        }
        // Either id alone is enough; for example, an empty id with a non-empty fromId still shows
        // the button.
        if (!StringUtil.isEmpty(refreshData.channel.id)
                || !StringUtil.isEmpty(refreshData.channel.fromId)) {
            return true;
        }
        return false;
    }

    public void launchWeatherDetail(@NonNull GenericCard card) {
        // Non-weather cards are ignored because the fields read below exist only on WeatherCard.
        if (!(card instanceof WeatherCard)) {
            return;
        }
        final WeatherCard weatherCard = (WeatherCard) card;
        int pageEnumId = 0;
        // The page id falls back to 0 when the context does not supply one.
        if (context instanceof PageEnumProvider) {
            pageEnumId = ((PageEnumProvider) context).getPageEnumId();
        }
        // The click is reported before the URL check, so a card without landing_url still logs
        // event 701 but opens nothing.
        new ReportEvent.Builder(701)
                .pageId(pageEnumId)
                .cardType(CardLogIdGenerator.getLogId(weatherCard))
                .impId(weatherCard.impId)
                .report();
        if (!StringUtil.isEmpty(weatherCard.landing_url)) {
            HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(context)
                    .url(weatherCard.landing_url)
                    .impId(weatherCard.impId)
                    .logMeta(weatherCard.log_meta));
        }
    }

    public void resetCity(@Nullable GenericCard card) {
        if (card == null) {
            return;
        }
        final Channel channel = refreshData.channel;
        if (channel == null) {
            return;
        }
        // Only channels of type local lead to the city screen; a tap on other channel types does
        // nothing, even when getResetBtnVisibility returned true.
        if ("local".equals(channel.type)) {
            EventTracker.trackClick(context, "clickResetCity");
            NewCityActivity.launch((Activity) context, channel.name, channel.id);
        }
    }

    public WeatherCardViewActionHelper() {
    }
}
