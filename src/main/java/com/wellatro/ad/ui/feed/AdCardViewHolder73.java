/*
 * Shows a location-based ad card with a distance, a business-center name and a bottom panel that
 * opens its own link. Binding formats the distance, builds the bottom-panel URL from the card's
 * base URL with the encoded business center and coordinates, and loads the image. A tap on the
 * bottom panel opens that URL in the in-app ad web page and reports a click and a landing with the
 * same id; other taps go to the parent holder.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdRatioImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import unnamed.AdDownloadHelper;
import com.wellatro.ad.ui.feed.AdEventCallback;
import unnamed.Router;
import unnamed.TimeUtil2;

public class AdCardViewHolder73 extends AdCardViewHolder3 {

    /**
     * Field initializers run after the parent constructor, so these lookups need the layout
     * already inflated by it.
     */
    public YdRatioImageView largeImage2 = (YdRatioImageView) findViewById(R.id.large_image);
    public View titleBackground3 = findViewById(R.id.title_background);
    public TextView distanceView = (TextView) findViewById(R.id.distance);
    public TextView businessCenterView = (TextView) findViewById(R.id.business_center);


    public AdCardViewHolder73(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_73);
    }

    @Override
    public void findViews() {
        feedbackButton = findViewById(R.id.btnToggle);
        if (null != feedbackButton) {
            feedbackButton.setOnClickListener(this);
        }
        // The bottom panel sends clicks and touches to this holder before the parent's own view
        // lookup runs.
        bottomPanelContainer.setOnClickListener(this);
        bottomPanelContainer.setOnTouchListener(this);

        super.findViews();
    }

    @Override
    public void onBindViewHolder(AdvertisementCard ad, AdEventCallback callback) {
        super.onBindViewHolder(ad, callback);
    }

    @Override
    public int getStyleType() {
        return 1;
    }

    public AdCardViewHolder73(ViewGroup parent, int res) {
        super(parent, res);
    }

    public final void buildClickUrl() {
        // With no base URL, click_url_bottom is left as it was.
        if (!TextUtils.isEmpty(adCard.origin_click_url_bottom)) {
            StringBuilder builder = new StringBuilder(adCard.origin_click_url_bottom);
            // Adds "?" when the base has no query yet and "&" otherwise, so the name and
            // coordinate parameters join a valid query.
            if (!adCard.origin_click_url_bottom.contains("?")) {
                builder.append("?");
            } else {
                builder.append("&");
            }
            builder.append("name=");
            try {
                // A null business center gives an empty name value; UTF-8 is a charset every Java
                // platform must support, so the catch branch is not reached in practice.
                builder.append(adCard.businessCenter == null ? "" : URLEncoder.encode(adCard.businessCenter, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                builder.append("");
                e.printStackTrace();
            }

            builder.append("&latitude=").append(adCard.latitude).append("&longitude=").append(adCard.longitude);
            adCard.click_url_bottom = builder.toString();
        }
    }

    @Override
    public void onClick(View view) {
        final String clickUrl = adCard.click_url_bottom;
        if (view.getId() == R.id.bottom_ad_panel && !TextUtils.isEmpty(clickUrl)) {
            hideKeypad();

            // The same millisecond id goes to the web page and to the landing report, so the two
            // can be matched.
            long cid = System.currentTimeMillis();

            Router.getInstance().withPath("/m/adwebview").withObject("ad_card", adCard)
                    .withString("url", clickUrl)
                    .withLong("cid", cid).navigate();

            AdDownloadHelper.reportClick(adCard, true, TimeUtil2.now(), true, null, buildClickParam());
            AdDownloadHelper.reportLanding(adCard, cid, clickUrl);
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void showImage() {
        loadImage(largeImage2, adCard.getImageUrl(), 7);
    }

    @Override
    public void bindExtraContent() {
        // A negative distance leaves the distance text as it was.
        if (adCard.distance >= 0.0d) {
            if (adCard.distance < 1.0d) {
                // Below 1 km the distance is shown in whole meters, e.g. 0.5 becomes "500m".
                distanceView.setText(String.format("%sm", ((int) (adCard.distance * 1000f))));
            } else {
                // fixed symbols so the formatted text can be parsed back as a double
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                // Rounds to two decimals and parses the result back, so trailing zeros are
                // dropped: 1.5 becomes "1.50", then 1.5, shown as "1.5km"; 3.456 becomes "3.46km".
                double result = Double.valueOf(df.format(adCard.distance));
                distanceView.setText(String.format("%skm", result));
            }
        }

        if (!TextUtils.isEmpty(adCard.businessCenter)) {
            businessCenterView.setText(adCard.businessCenter);
        }

        // The click URL is rebuilt on every bind, so it always follows the currently bound card.
        buildClickUrl();
        showImage();
    }

}
