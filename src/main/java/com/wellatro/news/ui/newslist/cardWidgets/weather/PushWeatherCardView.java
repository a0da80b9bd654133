/*
 * Displays a pushed weather card as a self-inflating linear layout. The constructor inflates the
 * layout named by getLayoutResId through FeedUiController, and setItemData later looks up the
 * child views and fills them from a WeatherCard. Each bind writes the icon, current temperature,
 * today's max and min, weather text, PM2.5, air quality and city. A tap on the weather area
 * reports a click event and, when the card carries a landing URL, opens it in the in-app web view.
 * setItemData has to run before any tap, because onClick reads the stored card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.WeatherCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.CardLogIdGenerator;
import unnamed.FocusCardSwitch;
import unnamed.ReportEvent;
import unnamed.ThemeManager;

public class PushWeatherCardView extends LinearLayout
        implements View.OnClickListener, FeedUiController.ISupportPaddingAdjustment {
    /**
     * Set by the first initWidgets call, so the child views are looked up only once for each
     * instance.
     */
    public boolean mbViewInited;
    public boolean mbNightMode;
    public YdTextView temperature;
    public YdTextView tvCity;
    public YdTextView tvMax_MinTemperature;
    public YdTextView tvPM25;
    public YdTextView tvAirQuality;
    public YdTextView tvPhenomena;
    public YdNetworkImageView weatherIcon;
    private WeatherCard mWeatherCard;

    public PushWeatherCardView(Context context) {
        this(context, null);
    }

    public PushWeatherCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PushWeatherCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation happens here, so the children already exist when setItemData later calls
     * initWidgets to find them.
     */
    private void init(Context context) {
        mbNightMode = ThemeManager.getInstance().isNightMode();
        FeedUiController.getInstance().inflateLayout(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_push_weather;
    }

    private void initWidgets() {
        if (mbViewInited) {
            return;
        }
        mbViewInited = true;
        weatherIcon = (YdNetworkImageView) findViewById(R.id.weather_icon);
        temperature = (YdTextView) findViewById(R.id.temperature);
        tvPhenomena = (YdTextView) findViewById(R.id.tvPhenomena);
        tvMax_MinTemperature = (YdTextView) findViewById(R.id.tvMax_MinTemperature);
        tvAirQuality = (YdTextView) findViewById(R.id.air_quality);
        tvPM25 = (YdTextView) findViewById(R.id.tvPM25);
        tvCity = (YdTextView) findViewById(R.id.change_location);
        // The listener sits on the weather_area container, which is why onClick compares the
        // clicked view against that id.
        findViewById(R.id.weather_area).setOnClickListener(this);
    }


    private void showItemData() {
        if (mWeatherCard == null) {
            return;
        }

        // The icon is loaded only while the switch is on and the card has an icon id; otherwise
        // the default weather logo resource is set. Ids that start with "http" pass true as the
        // last argument and all others pass false.
        if (FocusCardSwitch.isEnabled() && !TextUtils.isEmpty(mWeatherCard.icon_pic)) {
            if (mWeatherCard.icon_pic.startsWith("http")) {
                weatherIcon.setImageUrl(mWeatherCard.icon_pic, 1, true);
            } else {
                weatherIcon.setImageUrl(mWeatherCard.icon_pic, 1, false);
            }
        } else {
            weatherIcon.setDefaultImageResId(R.drawable.iffic_pic_default_logo_weather);
        }

        temperature.setText(getResources().getString(R.string.temper, mWeatherCard.temperature));
        // Spaces are added around the numbers before formatting: a max of 30 and a min of 21 reach
        // the format string as "30 " and " 21".
        tvMax_MinTemperature.setText(getResources().getString(R.string.max_min_temper_dob,
                String.valueOf(mWeatherCard.today_max_temperature) + " ", " " + String.valueOf(mWeatherCard.today_min_temperature)));
        tvPhenomena.setText(mWeatherCard.weather_phenomena);
        // Concatenating with an empty string turns pm25 into its text form for the TextView.
        String pm = mWeatherCard.pm25 + "";
        tvPM25.setText(pm);
        tvAirQuality.setText(mWeatherCard.air_quality);
        tvCity.setText(mWeatherCard.location);
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(PushWeatherCardView.this);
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

    public void setItemData(Card mCard) {
        // A card of any other type is ignored, and the views keep whatever they showed before.
        if (mCard instanceof WeatherCard) {
            this.mWeatherCard = (WeatherCard) mCard;
            initWidgets();
            showItemData();
        }
    }
}
