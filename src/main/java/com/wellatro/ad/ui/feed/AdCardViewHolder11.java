/*
 * Binds a feed ad that shows a large image, a source label and an activity entry made of an icon
 * and a button label. bindExtraContent fills these views from adCard. onBindViewHolder runs the
 * base bind first and then makes the activity container open the "/m/adwebview" route with the
 * chosen url. After navigating, it records the tap through AdDownloadHelper.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdDownloadHelper;
import com.wellatro.ad.ui.feed.AdEventCallback;
import unnamed.Router;
import unnamed.AdUrlBuilder;
import unnamed.FontSizeManager;

public class AdCardViewHolder11 extends AdBaseViewHolder {
    public static final String TAG = AdCardViewHolder11.class.getSimpleName();
    public final YdNetworkImageView largeImage, activityIcon;
    public TextView activityNameView, sourceView2;

    public AdCardViewHolder11(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_11);

        largeImage = (YdNetworkImageView) findViewById(R.id.large_image);
        activityIcon = (YdNetworkImageView) findViewById(R.id.activityIcon);
        activityNameView = (TextView) findViewById(R.id.activityName);
        // The base sizes 11 and 12 and the manager's title size all pass through
        // FontSizeManager.getScaledSize before being applied.
        activityNameView.setTextSize(FontSizeManager.getScaledSize(11));
        titleView.setTextSize(FontSizeManager.getScaledSize(FontSizeManager.getTitleSize()));
        sourceView2 = (TextView) findViewById(R.id.source);
        sourceView2.setTextSize(FontSizeManager.getScaledSize(12));
    }

    @Override
    public void onBindViewHolder(AdvertisementCard card, AdEventCallback callback) {
        super.onBindViewHolder(card, callback);
        // A new listener is set on every bind. It reads the adCard field when tapped, so it acts
        // on the card bound most recently rather than on the card passed to this call.
        findViewById(R.id.activity_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 活动入口url链接
                String huoDongUrl;
                // A non-empty huodongFormUrl wins; otherwise the card's click url is used, and
                // that one may itself be empty.
                if (!TextUtils.isEmpty(adCard.huodongFormUrl)) {
                    huoDongUrl = adCard.huodongFormUrl;
                } else {
                    huoDongUrl = adCard.getClickUrl();
                }
                // 活动入口不为null且不为空，跳转
                if (!TextUtils.isEmpty(huoDongUrl) && !"null".equalsIgnoreCase(huoDongUrl)) {
                    // One timestamp is sent as the "cid" extra and also passed to markJump, so
                    // both carry the same click time.
                    long clickTime = System.currentTimeMillis();
                    // The route gets the url with click parameters appended: the card's aid and a
                    // click param. markJump below gets the plain url.
                    Router.getInstance().path("/m/adwebview")
                            .withObject("ad_card", adCard)
                            .withString("url",
                                    AdUrlBuilder.appendClickParams(huoDongUrl, String.valueOf(adCard.getAid()), AdCardViewHolder11.this.buildClickParam()))
                            .withLong("cid", clickTime)
                            .navigate();
                    // These three calls run only after navigate, in this order. buildClickParam is
                    // called again here, so the click param is built a second time.
                    AdDownloadHelper.markServed(adCard, null, null, null);
                    AdDownloadHelper.reportClick(adCard, true, null, true, null, AdCardViewHolder11.this.buildClickParam());
                    AdDownloadHelper.markJump(adCard, clickTime, huoDongUrl);
                }
            }
        });
    }

    @Override
    public void bindExtraContent() {
        // The source label is hidden when empty and is made visible again whenever a later card
        // has one.
        if (TextUtils.isEmpty(adCard.getSource())) {
            sourceView2.setVisibility(View.GONE);
        } else {
            sourceView2.setVisibility(View.VISIBLE);
            sourceView2.setText(adCard.getSource());
        }

        if (!TextUtils.isEmpty(adCard.getImageUrl())) {
            largeImage.setVisibility(View.VISIBLE);
            loadImage(largeImage, adCard.getImageUrl(), 7);
        } else {
            largeImage.setVisibility(View.GONE);
        }
        // The icon and button label are written only when the card supplies them; otherwise these
        // views keep whatever they already showed.
        if (!TextUtils.isEmpty(adCard.huodongIconUrl)) {
            loadImage(activityIcon, adCard.huodongIconUrl, 4);
        }
        if (!TextUtils.isEmpty(adCard.huodongButtonName)) {
            activityNameView.setText(adCard.huodongButtonName);
        }
    }
}
