/*
 * Holder form of the small weather strip, bound to SmallWeatherCard, with a FunctionCardViewHelper
 * created in the constructor and passed to the base class. The views are looked up once. On each
 * bind the card and extra data go to the base class first, then the card is stored and the views
 * are redrawn. Only the icon and temperature are needed to show the area, so air quality and
 * landing URL are each handled on their own. Empty air quality clears its text, and a missing
 * landing URL still reports the tap but opens nothing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.SmallWeatherCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.FunctionCardViewHelper;
import com.wellatro.news.ui.settings.city.presentation.NewCityActivity;

import unnamed.CardLogIdGenerator;
import unnamed.EventTracker;
import unnamed.PageEnumProvider;
import unnamed.ReportEvent;

public class SmallWeatherViewHolder extends BaseItemViewHolderWithExtraData<SmallWeatherCard, FunctionCardViewHelper<SmallWeatherCard>>
        implements View.OnClickListener {
    private final TextView airQuality;
    private final View weatherArea;
    private final TextView changeLocation;
    private final TextView temperature;
    private final YdNetworkImageView weather;
    private SmallWeatherCard mCard;

    public SmallWeatherViewHolder(ViewGroup parent) {
        // Each holder gets a fresh helper. onClick later asks the inherited actionHelper for the
        // current channel.
        super(parent, R.layout.card_small_weather, new FunctionCardViewHelper<>());
        weatherArea = findViewById(R.id.weather_area);
        weather = (YdNetworkImageView) findViewById(R.id.weather);
        temperature = (TextView) findViewById(R.id.temperature);
        airQuality = (TextView) findViewById(R.id.air_quality);
        changeLocation = (TextView) findViewById(R.id.change_location);
    }

    private boolean dataMissing() {
        // Only the icon and temperature decide visibility. For example, a card with both but no
        // air quality is still shown, with a blank air quality text.
        return TextUtils.isEmpty(mCard.icon_pic) || TextUtils.isEmpty(mCard.temperature);
    }

    private void showItemData() {
        if (dataMissing()) {
            weatherArea.setVisibility(View.GONE);
        } else {
            weatherArea.setVisibility(View.VISIBLE);
            // Any "http"-prefixed icon, including "https:", is treated as a URL.
            weather.setImageUrl(mCard.icon_pic, 3, mCard.icon_pic.startsWith("http"));
            temperature.setText(getResources().getString(R.string.temper, mCard.temperature));

            // With no air quality the text is cleared, so a recycled holder does not show
            // the previous card's value.
            if (!TextUtils.isEmpty(mCard.air_quality)) {
                airQuality.setText(mCard.air_quality);
            } else {
                airQuality.setText("");
            }
        }
        // Listeners are set on every bind, whether or not the area is visible.
        weatherArea.setOnClickListener(this);
        changeLocation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        int pageEnumId = 0;
        Context activity = getContext();
        if (activity instanceof PageEnumProvider) {
            PageEnumProvider pageEnumProvider = (PageEnumProvider) activity;
            pageEnumId = pageEnumProvider.getPageEnumId();
        }

        if (viewId == R.id.change_location) {
            // Only a local channel lets the user pick another city
            Channel channel = actionHelper.getCurrentChannel();
            if (Channel.isLocalChannel(channel)) {
                EventTracker.trackEvent(getContext(), "clickResetCity");
                // The context must be an Activity for this cast to succeed.
                NewCityActivity.launch((Activity) getContext(), channel.name, channel.id);
            }
        } else if (viewId == R.id.weather_area) {
            // The click is reported before the landing URL check, so taps on cards without a URL
            // are still counted.
            new ReportEvent.Builder(701).setPageEnumId(pageEnumId).setLogId(CardLogIdGenerator.generate(mCard)).setImpId(mCard.impId).report();
            if (!TextUtils.isEmpty(mCard.landing_url)) {
                HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext()).setLandingUrl(mCard.landing_url).setImpId(mCard.impId).setLogMeta(mCard.log_meta));
            }
        }
    }

    @Override
    public void onBindViewHolder(SmallWeatherCard mCard, ActionHelperRelatedData data) {
        // The base bind runs before this holder swaps its card and redraws the views.
        super.onBindViewHolder(mCard, data);
        this.mCard = mCard;
        showItemData();
    }
}
