/*
 * Shows a weather card. setItemData accepts an item only if it is WeatherData; it looks up the
 * child views once, then fills in current conditions and a two-day forecast. An empty text field,
 * or a pm25 of -1, leaves its view INVISIBLE so the layout keeps its spacing. Images are fetched
 * only on Wi-Fi with a non-empty URL; otherwise bundled cloudy drawables are shown. Tapping the
 * background logs the click and opens the detail page if there is one, and the change-city link
 * opens the city reset screen for the user's local channel.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.protoc.Entity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.settings.ResetCityActivity;

import unnamed.ActionLogger;
import unnamed.AppManager;
import unnamed.Analytics;
import unnamed.Analytics2;
import unnamed.ChannelItem;
import unnamed.NetworkUtil;
import unnamed.NewsItem;
import unnamed.NewsListHost;
import unnamed.ThemeManager;
import unnamed.WeatherData;

/**
 * 天气卡片
 */
public class WeatherCardView extends FrameLayout implements View.OnClickListener {

    /**
     * Set on every setItemData call, even when the item is rejected. It is used to look up the
     * user's channel for the change-city link.
     */
    private NewsListHost channel = null;
    private WeatherData weatherData = null;
    /**
     * Read once at inflation, so a later theme switch does not change the mask decision in
     * bindWeatherData.
     */
    protected boolean nightMode = false;
    /**
     * Guards initViews so view lookups and listener setup happen once per instance.
     */
    public boolean viewsInitialized = false;
    View maskView = null;

    private YdNetworkImageView backgroundImage = null;
    private YdNetworkImageView weatherIcon = null;
    private TextView temperatureText = null;
    private TextView maxMinTemperatureText = null;
    private TextView airQualityText = null;
    private TextView pm25Text = null;
    private TextView phenomenaText = null;
    private TextView changeCityText = null;

    /**
     * Index 0 holds the tomorrow views and index 1 the day-after views; bindForecast reads the
     * same indices from weatherData's forecast arrays.
     */
    private TextView[] dayTexts = new TextView[2];
    private TextView[] dayMaxMinTexts = new TextView[2];
    private YdNetworkImageView[] dayIcons = new YdNetworkImageView[2];

    /**
     * The same value 46 is hardcoded in the reportEntity701 call in onClick.
     */
    public int cardType = 46;

    public WeatherCardView(Context context) {
        this(context, null);
    }

    public WeatherCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation happens in the constructor, but views are looked up later, in initViews, on
        // the first accepted bind.
        inflateLayout(context);
    }

    @TargetApi(11)
    public WeatherCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        nightMode = ThemeManager.getInstance().isNightMode();
        LayoutInflater.from(context).inflate(R.layout.card_weather, this);
    }

    private void initViews() {
        if (viewsInitialized) {
            return;
        }
        viewsInitialized = true;
        maskView = findViewById(R.id.mask);
        backgroundImage = (YdNetworkImageView) findViewById(R.id.weather_background);
        weatherIcon = (YdNetworkImageView) findViewById(R.id.weather_icon);
        temperatureText = (TextView) findViewById(R.id.temperature);
        phenomenaText = (TextView) findViewById(R.id.weather_phenomena);
        pm25Text = (TextView) findViewById(R.id.pm25);
        airQualityText = (TextView) findViewById(R.id.air_quality);
        maxMinTemperatureText = (TextView) findViewById(R.id.max_min_temperature);
        changeCityText = (TextView) findViewById(R.id.changeCity);

        changeCityText.setOnClickListener(this);
        backgroundImage.setOnClickListener(this);

        // bindDayViews skips a missing day container, which leaves that slot's three views null.
        bindDayViews(findViewById(R.id.tomorrow), 0);
        bindDayViews(findViewById(R.id.day_after_tomorrow), 1);
    }

    private void bindDayViews(View dayView, int index) {
        if (dayView != null) {
            dayTexts[index] = (TextView) dayView.findViewById(R.id.day);
            dayMaxMinTexts[index] = (TextView) dayView.findViewById(R.id.max_min_temperature);
            dayIcons[index] = (YdNetworkImageView) dayView.findViewById(R.id.weather_icon);
        }
    }

    public void setItemData(NewsListHost channel, NewsItem item) {
        this.channel = channel;
        // Any other item type, null included, is ignored: no views are bound and weatherData keeps
        // its earlier value.
        if ((item != null) && (item instanceof WeatherData)) {
            this.weatherData = (WeatherData) item;
            initViews();
            bindWeatherData();
        }
    }

    private void bindWeatherData() {
        loadBackground();
        loadIcon(weatherIcon, weatherData.iconUrl, 1);
        // In night mode the mask overlay is made visible and focusable; day mode leaves it as the
        // layout defines it.
        if (nightMode) {
            maskView.setFocusable(true);
            maskView.setVisibility(View.VISIBLE);
        }

        // The change-city link is hidden when the channel id is not among the user's channels, and
        // shown otherwise.
        if (channel != null) {
            String channelId = channel.getChannelId();
            ChannelItem channelItem = AppManager.getInstance().getUserData().getChannelById(channelId);

            if (channelItem == null) {
                changeCityText.setVisibility(View.INVISIBLE);
            } else {
                changeCityText.setVisibility(View.VISIBLE);
            }
        }

        if (TextUtils.isEmpty(weatherData.temperature)) {
            temperatureText.setVisibility(View.INVISIBLE);
        } else {
            temperatureText.setVisibility(View.VISIBLE);
            temperatureText.setText(getResources().getString(R.string.weather_temperature_unit, weatherData.temperature));
        }
        if (TextUtils.isEmpty(weatherData.phenomena)) {
            phenomenaText.setVisibility(View.INVISIBLE);
        } else {
            phenomenaText.setVisibility(View.VISIBLE);
            phenomenaText.setText(weatherData.phenomena);
        }
        // A value of -1 hides the pm25 view; any other value, 0 included, is shown as its decimal
        // text.
        if (weatherData.pm25 == -1) {
            pm25Text.setVisibility(View.INVISIBLE);
        } else {
            pm25Text.setVisibility(View.VISIBLE);
            String pm25TextStr = weatherData.pm25 + "";
            pm25Text.setText(pm25TextStr);
        }
        if (TextUtils.isEmpty(weatherData.airQuality)) {
            airQualityText.setVisibility(View.INVISIBLE);
        } else {
            airQualityText.setVisibility(View.VISIBLE);
            airQualityText.setText(weatherData.airQuality);
        }

        setMaxMinTemperature(maxMinTemperatureText, weatherData.maxTemperature, weatherData.minTemperature);
        bindForecast();
    }

    private void setMaxMinTemperature(TextView textView, int max, int min) {
        // Both numbers are turned into strings for the max_min_weather_temperature format; for
        // example, 30 and 18 fill its two slots as "30" and "18".
        textView.setText(getResources().getString(R.string.max_min_weather_temperature, String.valueOf(max), String.valueOf(min)));
    }

    private void loadBackground() {
        backgroundImage.setVisibility(View.VISIBLE);
        // Off Wi-Fi, or with an empty URL, only the default drawable is set and nothing is
        // fetched. URLs starting with "http:" pass true as the last argument to setImageUrl; all
        // others, https included, pass false.
        if (NetworkUtil.isWifiNetwork() && !TextUtils.isEmpty(weatherData.backgroundUrl)) {
            if (weatherData.backgroundUrl.startsWith("http:")) {
                backgroundImage.setImageUrl(weatherData.backgroundUrl, 1, true);
            } else {
                backgroundImage.setImageUrl(weatherData.backgroundUrl, 1, false);
            }
        } else {
            backgroundImage.setDefaultImageResId(R.drawable.card_weather_cloudy_bg);
        }
    }


    /**
     * Shared by the current icon (image type 1) and the forecast icons (type 4). It follows the
     * same Wi-Fi and scheme rules as loadBackground, with a cloudy icon as the fallback.
     */
    private void loadIcon(YdNetworkImageView view, String url, int imageType) {
        view.setVisibility(View.VISIBLE);
        if (NetworkUtil.isWifiNetwork() && !TextUtils.isEmpty(url)) {
            if (url.startsWith("http:")) {
                view.setImageUrl(url, imageType, true);
            } else {
                view.setImageUrl(url, imageType, false);
            }
        } else {
            view.setDefaultImageResId(R.drawable.card_weather_cloudy_icon);
        }
        // Makes the view's background drawable fully transparent; the view must have a background
        // or this call throws.
        view.getBackground().setAlpha(0);
    }

    private void bindForecast() {
        // Covers exactly the two forecast slots. An empty day name leaves whatever text that slot
        // already had, which matters when the card is rebound.
        for (int i = 0; i < 2; ++i) {
            if (!TextUtils.isEmpty(weatherData.forecastDays[i])) {
                dayTexts[i].setText(weatherData.forecastDays[i]);
            }
            if (!TextUtils.isEmpty(String.valueOf(weatherData.forecastIconUrls[i]))) {
                loadIcon(dayIcons[i], weatherData.forecastIconUrls[i], 4);
            }
            if (!TextUtils.isEmpty(String.valueOf(weatherData.forecastMaxTemperatures[i]))) {
                setMaxMinTemperature(dayMaxMinTexts[i], weatherData.forecastMaxTemperatures[i], weatherData.forecastMinTemperatures[i]);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // A background tap builds a card-click log from the item's ids and dispatches it, then
        // reports entity 701 with 17 and card type 46. It opens the detail page only if detailUrl
        // is set, but the reports are sent either way.
        if (viewId == R.id.weather_background) {
            ActionLogger actionLogger = new ActionLogger(null);
            actionLogger.reportCardClick(weatherData.docId, weatherData.contentType, weatherData.impId, weatherData.sourceTag);
            actionLogger.dispatch();
            Analytics.reportEntity701(17, 46, (Entity) null);
            if (!TextUtils.isEmpty(weatherData.detailUrl)) {
                HipuWebViewActivity.start(getContext(), weatherData.detailUrl, weatherData.impId, weatherData.logMeta);
            }
        } else if (viewId == R.id.changeCity) {
            if (channel != null) {
                String channelId = channel.getChannelId();
                ChannelItem channelItem = AppManager.getInstance().getUserData().getChannelById(channelId);
                // The reset screen opens only for a user channel whose type is "local"; the cast
                // requires an Activity context.
                if (channelItem != null && channelItem.type.equals("local")) {
                    Analytics2.reportEvent(getContext(), "clickResetCity");
                    ResetCityActivity.launch((Activity) getContext(), channelItem.name, channelItem.id);
                }

            }
        }
    }
}
