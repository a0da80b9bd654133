/*
 * Holder form of the weather card for WeatherCard items. The constructor looks up all widgets at
 * once, including two repeated sub-layouts for the following days, and wires the change-city
 * button and the background to onClick. onBindViewHolder stores the card and redraws every field.
 * Both branches of the mask, the temperature and each visibility toggle are set on each bind, so a
 * reused holder does not keep the last card's state, except for the future-day texts and icons
 * skipped when empty. Clicks go to the action helper created with the holder, using the card from
 * the latest bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import com.wellatro.news.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.WeatherCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.WeatherCardViewActionHelper;

import unnamed.FocusCardSwitch;
import unnamed.ThemeManager;

public class WeatherCardViewHolder extends BaseItemViewHolderWithExtraData<WeatherCard, WeatherCardViewActionHelper<WeatherCard>> implements View.OnClickListener {
    private WeatherCard mWeatherCard;
    private final TextView tvTemperature;
    private final TextView tvPhenomena;
    private final TextView tvPM25;
    private final TextView tvAirQuality;
    private final TextView max_minTemperature;
    private final TextView tvChangeCity;
    /**
     * Slot 0 is filled from next_2_day and slot 1 from next_3_day by findSubView.
     */
    private final TextView[] days = new TextView[2];
    private final TextView[] futureMaxMinTemperatures = new TextView[2];
    private final YdNetworkImageView[] futureWeatherIcons = new YdNetworkImageView[2];
    private final YdNetworkImageView weatherBackground;
    private final YdNetworkImageView weatherIcon;
    public int cardLogId = 46;
    public View mask;
    /**
     * Read once in the constructor, so a holder keeps the theme it was created with.
     */
    public boolean mbNightMode;

    public WeatherCardViewHolder(ViewGroup parent) {
        // Each holder gets its own action helper, which is passed to the base class and reached as
        // actionHelper.
        super(parent, R.layout.cell_weather, new WeatherCardViewActionHelper());
        mbNightMode = ThemeManager.getInstance().isNightMode();
        mask = findViewById(R.id.nightModeMaskView);
        weatherBackground = findViewById(R.id.weather_background);
        weatherIcon = findViewById(R.id.weather_icon);
        tvTemperature = findViewById(R.id.rb_tv_daily_temp);
        tvPhenomena = findViewById(R.id.rb_tv_weather);
        tvPM25 = findViewById(R.id.rb_tv_pm25_value);
        tvAirQuality = findViewById(R.id.tv_air_quality);
        max_minTemperature = findViewById(R.id.tv_temperature);
        tvChangeCity = findViewById(R.id.btn_change_city);
        tvChangeCity.setOnClickListener(this);
        weatherBackground.setOnClickListener(this);
        findSubView(findViewById(R.id.next_2_day), 0);
        findSubView(findViewById(R.id.next_3_day), 1);
    }

    /**
     * A missing sub-layout leaves that index null in all three arrays.
     */
    private void findSubView(View view, int position) {
        if (view == null) {
            return;
        }
        days[position] = (TextView) view.findViewById(R.id.tomorrow_weather_day);
        futureMaxMinTemperatures[position] = (TextView) view.findViewById(R.id.tv_temperature);
        futureWeatherIcons[position] = (YdNetworkImageView) view.findViewById(R.id.weather_icon);
    }

    private void showBackGround() {
        weatherBackground.setVisibility(View.VISIBLE);
        if (FocusCardSwitch.isFocusCardEnabled() && !TextUtils.isEmpty(mWeatherCard.bg_pic)) {
            // Only a literal "http:" prefix passes true; "https:" urls pass false.
            if (mWeatherCard.bg_pic.startsWith("http:")) {
                weatherBackground.setImageUrl(mWeatherCard.bg_pic, 1, true);
            } else {
                weatherBackground.setImageUrl(mWeatherCard.bg_pic, 1, false);
            }
        } else {
            // A null url clears an image left over from a previously bound card.
            weatherBackground.setImageUrl(null, 1, false);
        }
    }

    private void showMaxMinTemperature(TextView textView, int maxTemperature, int minTemperature) {
        // If either bound equals INVALID_TEMPERATURE, the text is cleared so a reused holder does
        // not keep the previous card's range.
        if (maxTemperature != WeatherCard.INVALID_TEMPERATURE && minTemperature != WeatherCard.INVALID_TEMPERATURE) {
            // For example, max 30 and min 22 fill limit_temp_text with "30" then "22".
            textView.setText(getResources().getString(R.string.limit_temp_text,
                    String.valueOf(maxTemperature), String.valueOf(minTemperature)));
        } else {
            textView.setText("");
        }
    }

    /**
     * Exactly two future days are read, so the card's arrays need at least two entries. An empty
     * day name or icon leaves whatever the reused holder showed before. The temperature test never
     * fails, because String.valueOf of an int is never empty, so showMaxMinTemperature always runs
     * and handles invalid values itself.
     */
    private void showMoreTomorrowInformation() {
        for (int i = 0; i < 2; i++) {
            if (!TextUtils.isEmpty(mWeatherCard.days[i])) {
                days[i].setText(mWeatherCard.days[i]);
            }
            if (!TextUtils.isEmpty(mWeatherCard.future_weather_icon[i])) {
                showWeatherImage(futureWeatherIcons[i], mWeatherCard.future_weather_icon[i], 4);
            }
            if (!TextUtils.isEmpty(String.valueOf(mWeatherCard.future_max_temperature[i]))) {
                showMaxMinTemperature(futureMaxMinTemperatures[i], mWeatherCard.future_max_temperature[i], mWeatherCard.future_min_temperature[i]);
            }
        }
    }

    /**
     * With the switch off or an empty url, the default icon is set instead of loading anything.
     */
    private void showWeatherImage(YdNetworkImageView imageView, String url, int taskType) {
        imageView.setVisibility(View.VISIBLE);
        if (!FocusCardSwitch.isFocusCardEnabled() || TextUtils.isEmpty(url)) {
            imageView.setDefaultImageResId(R.drawable.weather_icon_default);
        } else {
            if (url.startsWith("http:")) {
                imageView.setImageUrl(url, taskType, true);
            } else {
                imageView.setImageUrl(url, taskType, false);
            }
        }
        // Only a view that already has a background is reset to transparent.
        if (imageView.getBackground() != null) {
            imageView.setBackgroundResource(android.R.color.transparent);
        }
    }

    @Override
    public void onClick(View v) {
        // Both clicks act on mWeatherCard, the card from the latest bind.
        switch (v.getId()) {
            case R.id.btn_change_city:
                actionHelper.resetCity(mWeatherCard);
                break;
            case R.id.weather_background:
                actionHelper.launchWeatherDetail(mWeatherCard);
                break;
        }
    }

    @Override
    public void onBindViewHolder(WeatherCard weatherDetailCard, ActionHelperRelatedData actionHelperRelatedData) {
        // The base class binds before mWeatherCard is replaced and redrawn.
        super.onBindViewHolder(weatherDetailCard, actionHelperRelatedData);
        mWeatherCard = weatherDetailCard;
        showBackGround();
        showWeatherImage(weatherIcon, mWeatherCard.icon_pic, 1);
        if (mbNightMode) {
            mask.setFocusable(true);
            mask.setVisibility(View.VISIBLE);
        }else{
            mask.setVisibility(View.INVISIBLE);
        }
        // The helper decides per card whether the change-city button is shown. INVISIBLE keeps its
        // space.
        tvChangeCity.setVisibility(actionHelper.getResetBtnVisibility(mWeatherCard) ? View.VISIBLE : View.INVISIBLE);

        if (TextUtils.isEmpty(mWeatherCard.temperature)) {
            tvTemperature.setVisibility(View.INVISIBLE);
        } else {
            tvTemperature.setVisibility(View.VISIBLE);
            tvTemperature.setText(getResources().getString(R.string.str_temperature,
                    mWeatherCard.temperature));
        }

        if (TextUtils.isEmpty(mWeatherCard.weather_phenomena)) {
            tvPhenomena.setVisibility(View.INVISIBLE);
        } else {
            tvPhenomena.setVisibility(View.VISIBLE);
            tvPhenomena.setText(mWeatherCard.weather_phenomena);
        }
        // -1 hides the PM2.5 value; 0 and other numbers are shown as their decimal text.
        if (mWeatherCard.pm25 == -1) {
            tvPM25.setVisibility(View.INVISIBLE);
        } else {
            tvPM25.setVisibility(View.VISIBLE);
            String pm25 = "" + mWeatherCard.pm25;
            tvPM25.setText(pm25);
        }

        if (TextUtils.isEmpty((mWeatherCard.air_quality))) {
            tvAirQuality.setVisibility(View.INVISIBLE);
        } else {
            tvAirQuality.setVisibility(View.VISIBLE);
            tvAirQuality.setText(mWeatherCard.air_quality);
        }
        // Today's range goes through the same invalid-value check as the future days.
        showMaxMinTemperature(max_minTemperature, mWeatherCard.today_max_temperature, mWeatherCard.today_min_temperature);
        showMoreTomorrowInformation();
    }

}
