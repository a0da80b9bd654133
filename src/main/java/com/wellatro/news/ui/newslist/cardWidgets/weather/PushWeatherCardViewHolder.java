/*
 * Binds a WeatherCard into the push weather layout inside a list view holder, using the same
 * display and click rules as PushWeatherCardView. The constructor looks up every child view once.
 * onBindViewHolder stores the card and rewrites each text field, so a recycled holder shows the
 * new card's values. Taps on the weather area report a click and open the landing URL if there is
 * one, always using the card from the latest bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.WeatherCard;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

import unnamed.CardLogIdGenerator;
import unnamed.FocusCardSwitch;
import unnamed.ReportEvent;

public class PushWeatherCardViewHolder extends BaseViewHolder<WeatherCard> implements View.OnClickListener {
    private final YdNetworkImageView weatherIcon;
    private final YdTextView temperature;
    private final YdTextView tvCity;
    private final YdTextView tvMax_MinTemperature;
    private final YdTextView tvPM25;
    private final YdTextView tvAirQuality;
    private final YdTextView tvPhenomena;
    private WeatherCard mWeatherCard;

    public PushWeatherCardViewHolder(ViewGroup root) {
        super(root, R.layout.card_push_weather);

        // Views are found once here because the holder keeps the same layout for its whole life;
        // later binds only change what they show.
        weatherIcon = (YdNetworkImageView) findViewById(R.id.weather_icon);
        temperature = (YdTextView) findViewById(R.id.temperature);
        tvPhenomena = (YdTextView) findViewById(R.id.tvPhenomena);
        tvMax_MinTemperature = (YdTextView) findViewById(R.id.tvMax_MinTemperature);
        tvAirQuality = (YdTextView) findViewById(R.id.air_quality);
        tvPM25 = (YdTextView) findViewById(R.id.tvPM25);
        tvCity = (YdTextView) findViewById(R.id.change_location);
        // Only the weather_area container gets the listener, so it is the only id onClick handles.
        findViewById(R.id.weather_area).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.weather_area) {
            // Report the click, then open the landing page if the card has one
            new ReportEvent.Builder(701).setPageEnumId(5).setLogId(CardLogIdGenerator.generate(mWeatherCard)).setImpId(mWeatherCard.impId).report();
            if (!TextUtils.isEmpty(mWeatherCard.landing_url)) {
                HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext()).setLandingUrl(mWeatherCard.landing_url).setImpId(mWeatherCard.impId).setLogMeta(mWeatherCard.log_meta));
            }
        }
    }

    @Override
    public void onBindViewHolder(WeatherCard mWeatherCard) {
        // Stored so that onClick reports and opens the card currently shown rather than one from
        // an earlier bind.
        this.mWeatherCard = mWeatherCard;

        // The icon URL is used only when the switch is on and icon_pic is non-empty; the last
        // argument is true for ids starting with "http". In every other case the default weather
        // logo resource is set.
        if (FocusCardSwitch.isEnabled() && !TextUtils.isEmpty(this.mWeatherCard.icon_pic)) {
            if (this.mWeatherCard.icon_pic.startsWith("http")) {
                weatherIcon.setImageUrl(this.mWeatherCard.icon_pic, 1, true);
            } else {
                weatherIcon.setImageUrl(this.mWeatherCard.icon_pic, 1, false);
            }
        } else {
            weatherIcon.setDefaultImageResId(R.drawable.iffic_pic_default_logo_weather);
        }

        temperature.setText(getResources().getString(R.string.temper, this.mWeatherCard.temperature));
        // The numbers are padded before formatting; for example, a max of 30 and a min of 21 are
        // passed as "30 " and " 21".
        tvMax_MinTemperature.setText(getResources().getString(R.string.max_min_temper_dob,
                String.valueOf(this.mWeatherCard.today_max_temperature) + " ", " " + String.valueOf(this.mWeatherCard.today_min_temperature)));
        tvPhenomena.setText(this.mWeatherCard.weather_phenomena);
        // String.valueOf yields the same text that the card view gets by concatenating with an
        // empty string.
        tvPM25.setText(String.valueOf(this.mWeatherCard.pm25));
        tvAirQuality.setText(this.mWeatherCard.air_quality);
        tvCity.setText(this.mWeatherCard.location);
    }

}
