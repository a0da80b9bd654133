/*
 * Shows a compact weather strip (icon, temperature and air quality) with a change-location link,
 * inflated through FeedUiController. setItemData stores the card, looks up the views and hides the
 * weather area unless the icon, temperature, air quality and landing URL are all present. A tap on
 * the area reports a click and opens the landing page. A tap on the location link opens the city
 * picker only when a FunctionCardViewHelper has been set through setFuncCardViewHelper and its
 * current channel is a local one. The page id in the report comes from the hosting activity when
 * that activity supplies one.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.SmallWeatherCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.FunctionCardViewHelper;
import com.wellatro.news.ui.settings.city.presentation.NewCityActivity;

import unnamed.AppContext;
import unnamed.CardLogIdGenerator;
import unnamed.EventTracker;
import unnamed.PageEnumProvider;
import unnamed.ReportEvent;

public class SmallWeatherCardView extends LinearLayout
        implements View.OnClickListener, FeedUiController.ISupportPaddingAdjustment {
    private TextView airQuality;
    private View weatherArea;
    private TextView changeLocation;
    private TextView temperature;
    private YdNetworkImageView weather;
    private SmallWeatherCard mCard;
    private FunctionCardViewHelper mHelper;

    public SmallWeatherCardView(Context context) {
        this(context, null);
    }

    public SmallWeatherCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmallWeatherCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * True when any of the four fields is null or empty, so a single missing field hides the whole
     * strip rather than showing part of it. It reads mCard, so setItemData must have stored a card
     * first.
     */
    private boolean dataMissing() {
        return TextUtils.isEmpty(mCard.icon_pic) ||
                TextUtils.isEmpty(mCard.temperature) ||
                TextUtils.isEmpty(mCard.air_quality) ||
                TextUtils.isEmpty(mCard.landing_url);
    }

    private void init(Context context) {
        FeedUiController.getInstance().inflateLayout(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_small_weather;
    }

    /**
     * Runs on every setItemData with no guard, so each bind repeats the lookups. It must run
     * before showItemData, which uses these fields.
     */
    private void initWidgets() {
        weatherArea = findViewById(R.id.weather_area);
        weather = (YdNetworkImageView) findViewById(R.id.weather);
        temperature = (TextView) findViewById(R.id.temperature);
        airQuality = (TextView) findViewById(R.id.air_quality);
        changeLocation = (TextView) findViewById(R.id.change_location);
    }

    private void showItemData() {
        if (dataMissing()) {
            weatherArea.setVisibility(GONE);
        } else {
            weatherArea.setVisibility(VISIBLE);
            // Any "http"-prefixed icon, including "https:", is treated as a URL.
            weather.setImageUrl(mCard.icon_pic, 3, mCard.icon_pic.startsWith("http"));
            temperature.setText(getResources().getString(R.string.temper, mCard.temperature));
            airQuality.setText(mCard.air_quality);
        }
        // Listeners are attached whether or not the area is shown, so the location link can still
        // be tapped when the weather data is hidden.
        weatherArea.setOnClickListener(this);
        changeLocation.setOnClickListener(this);
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // Stays 0 when the context does not implement PageEnumProvider.
        int pageEnumId = 0;
        Context activity = getContext();
        if (activity instanceof PageEnumProvider) {
            PageEnumProvider pageEnumProvider = (PageEnumProvider) activity;
            pageEnumId = pageEnumProvider.getPageEnumId();
        }

        if (viewId == R.id.change_location) {
            // Only a local channel lets the user pick another city
            if (mHelper != null) {
                Channel channel = mHelper.getCurrentChannel();
                if (Channel.isLocalChannel(channel)) {
                    EventTracker.trackEvent(AppContext.get(), "clickResetCity");

                    // The view's context must be an Activity for this cast; the city picker
                    // receives the channel's name and id.
                    NewCityActivity.launch((Activity) SmallWeatherCardView.this.getContext(),
                            channel.name,
                            channel.id);
                }
            }
        } else if (viewId == R.id.weather_area) {
            new ReportEvent.Builder(701).setPageEnumId(pageEnumId).setLogId(CardLogIdGenerator.generate(mCard)).setImpId(mCard.impId).report();
            // The landing URL is not checked here because the area is made visible only when
            // dataMissing found landing_url non-empty.
            HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext()).setLandingUrl(mCard.landing_url).setImpId(mCard.impId).setLogMeta(mCard.log_meta));
        }
    }

    public void setFuncCardViewHelper(FunctionCardViewHelper helper) {
        this.mHelper = helper;
    }

    public void setItemData(Card mCard, int pos) {
        // A null card leaves the previous display untouched. A non-null card must be a
        // SmallWeatherCard, or the cast throws ClassCastException.
        if (mCard == null) {
            return;
        }

        this.mCard = (SmallWeatherCard) mCard;
        initWidgets();
        showItemData();
    }
}
