/*
 * Binds a TomorrowWeatherCard to a card showing weather and air-quality icons, location, weather
 * text, a temperature range, air quality, and either two traffic-restriction numbers or a wear
 * index. The constructor looks up every widget once and registers the holder as click listener for
 * the card background and the feedback button. onBindViewHolder stores the card in
 * mTomorrowWeatherCard. onClick and the dislike callback read that card later, so clicks rely on a
 * prior bind. A background click sends a report and may open the card's landing page. The feedback
 * button opens a dislike menu whose chosen reason goes to the action helper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import com.wellatro.news.R;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.TomorrowWeatherCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.WeatherCardViewActionHelper;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.FeedbackReasonListener;
import unnamed.FocusCardSwitch;
import unnamed.ReportEvent;

public class TomorrowWeatherCardViewHolder extends BaseItemViewHolderWithExtraData<TomorrowWeatherCard, WeatherCardViewActionHelper<TomorrowWeatherCard>> implements View.OnClickListener {
    private final YdTextView limitNum2;
    private final YdTextView limitNum1;
    private final YdTextView limitNumDesc;
    /**
     * Captured in the constructor straight after inflation, before any bind can overwrite the
     * label's text.
     */
    private final CharSequence limitNumDescDefaultText;
    private final YdTextView airQualityNum;
    private final YdTextView temperature;
    private final YdTextView weatherDesc;
    private final YdNetworkImageView airQualityIcon;
    private final YdNetworkImageView weatherIcon;
    private final YdTextView location;
    private final View sepLine;
    private final View fbButton;
    /**
     * Replaced on every bind. Click handling reads whatever card was bound last.
     */
    private TomorrowWeatherCard mTomorrowWeatherCard;
    private final YdRelativeLayout weatherCardBg;

    public TomorrowWeatherCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_tomorrow_weather, new WeatherCardViewActionHelper<TomorrowWeatherCard>());
        weatherCardBg = findViewById(R.id.weather_card_bg);
        weatherIcon = findViewById(R.id.tomorrow_weather_icon);
        airQualityIcon = findViewById(R.id.air_quality_icon);
        weatherDesc = findViewById(R.id.tomorrow_weather_desc);
        temperature = findViewById(R.id.text_temperature);
        airQualityNum = findViewById(R.id.text_air_quality_num);
        limitNumDesc = findViewById(R.id.limit_num_desc);
        limitNumDescDefaultText = limitNumDesc.getText();
        limitNum1 = findViewById(R.id.limit_num_1);
        limitNum2 = findViewById(R.id.limit_num_2);
        location = findViewById(R.id.text_loc);
        fbButton = findViewById(R.id.btn_nofav);
        sepLine = findViewById(R.id.sep_line);
        fbButton.setOnClickListener(this);
        weatherCardBg.setOnClickListener(this);
    }

    /**
     * Shows the dislike menu anchored at the given view. The callback reads mTomorrowWeatherCard
     * when a reason is picked, not when the menu opens, so the reason goes to the card bound at
     * that moment.
     */
    private void handleBadFeedBackAnim(View view) {
        DislikeMenuDialog dialog = new DislikeMenuDialog();
        dialog.show(getContext(), mTomorrowWeatherCard, view, new FeedbackReasonListener<DislikeReason>() {
            @Override
            public void onReason(DislikeReason reason) {
                actionHelper.dislikeItem(mTomorrowWeatherCard, reason);
            }
        });
    }

    private static void showNetWorkImage(YdNetworkImageView imageView, String url, int imgType) {
        imageView.setVisibility(View.VISIBLE);
        if (!FocusCardSwitch.isFocusCardEnabled() || TextUtils.isEmpty(url)) {
            imageView.setDefaultImageResId(R.drawable.tomorrow_weather_icon_default);
        } else {
            if (url.startsWith("http:")) {
                imageView.setImageUrl(url, imgType, true);
            } else {
                imageView.setImageUrl(url, imgType, false);
            }
        }
        imageView.setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.weather_card_bg:
                // The report is sent before the landing_url check, so it goes out even when no
                // page is opened.
                new ReportEvent.Builder(701)
                        .page(17)
                        .card(87)
                        .impId(mTomorrowWeatherCard.impId).send();
                // With an empty or null landing_url the click is only reported. Otherwise the web
                // view gets the url plus the card's impId and log_meta.
                if(!TextUtils.isEmpty(mTomorrowWeatherCard.landing_url)) {
                    HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext()).url(mTomorrowWeatherCard.landing_url).impId(mTomorrowWeatherCard.impId).logMeta(mTomorrowWeatherCard.log_meta));
                }
                break;
            case R.id.btn_nofav:
                handleBadFeedBackAnim(fbButton);
        }
    }

    @Override
    public void onBindViewHolder(TomorrowWeatherCard tomorrowWeatherCard, ActionHelperRelatedData actionHelperRelatedData) {
        // The base class binds first; the fields below are then filled from the same card.
        super.onBindViewHolder(tomorrowWeatherCard, actionHelperRelatedData);
        mTomorrowWeatherCard = tomorrowWeatherCard;
        showNetWorkImage(weatherIcon, mTomorrowWeatherCard.weather_icon, 1);
        showNetWorkImage(airQualityIcon, mTomorrowWeatherCard.air_quality_icon, 4);
        location.setText(mTomorrowWeatherCard.loc);
        weatherDesc.setText(mTomorrowWeatherCard.weather);
        Resources resources = getResources();
        // The string resource takes min then max. Html.fromHtml parses any markup in it, and
        // String.valueOf turns the result into a plain String, so only the text reaches the view.
        temperature.setText(String.valueOf(Html.fromHtml(resources.getString(R.string.weather_temperature, mTomorrowWeatherCard.min_temperature, mTomorrowWeatherCard.max_temperature))));
        airQualityNum.setText(mTomorrowWeatherCard.air_quality);
        // Show the traffic restriction numbers if present, otherwise the wear index
        final int limit[] = mTomorrowWeatherCard.traffic_control;
        // Traffic numbers need at least two entries that are not both zero. For example, {0, 5}
        // shows "0" and "5", while {0, 0}, {3} or null fall to the wear index.
        if (limit != null && limit.length >= 2 && (limit[0] != 0 || limit[1] != 0)) {
            sepLine.setVisibility(View.VISIBLE);
            limitNum2.setVisibility(View.VISIBLE);
            // limitNumDesc goes back to the label the layout gave it, since the fallback branch
            // replaces it.
            limitNumDesc.setText(limitNumDescDefaultText);
            limitNum1.setText(String.valueOf(mTomorrowWeatherCard.traffic_control[0]));
            limitNum2.setText(String.valueOf(mTomorrowWeatherCard.traffic_control[1]));
        } else {
            // The same limitNum1 view is reused for the wear index, and the label switches to the
            // dress-index string.
            limitNumDesc.setText(R.string.dress_index);
            limitNum1.setText(mTomorrowWeatherCard.wear_index);
            // INVISIBLE rather than GONE keeps the hidden views' space, so the layout does not
            // shift between the two modes.
            sepLine.setVisibility(View.INVISIBLE);
            limitNum2.setVisibility(View.INVISIBLE);
        }
    }
}
