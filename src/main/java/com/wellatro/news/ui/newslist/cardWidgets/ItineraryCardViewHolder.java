/*
 * Renders an itinerary card in the news list. The constructor picks a day or night layout, finds
 * four text views, scales their fonts and makes the whole row clickable. Each bind stores the card
 * and fills the views from its name, date and location. A countdown label is added only when the
 * date is zero to five days away. A click opens the card's url in the in-app web view when one is
 * set, then reports the click to analytics and the event tracker. Because of this, a card must be
 * bound before the row can be tapped.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.ItineraryCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.AnalyticsReporter;
import unnamed.ChannelState;
import unnamed.ClickUtil2;
import unnamed.EventTracker;
import unnamed.FontSizeManager;
import unnamed.PageEnumProvider;
import unnamed.ThemeManager;

public class ItineraryCardViewHolder extends BaseViewHolder<ItineraryCard> implements View.OnClickListener {
    /**
     * Id passed to the card-click analytics report; the instance initializer below sets it to 42.
     */
    public int cardLogId;
    private TextView tvText;
    private TextView tvDate;
    private TextView tvLocation;
    private TextView tvTimeDiff;
    /**
     * Card from the latest bind; both showItemData and onClick read it, so it is null until
     * onBindViewHolder runs.
     */
    private ItineraryCard mItineraryCard;

    {
        cardLogId = 42;
    }

    public ItineraryCardViewHolder(ViewGroup parent) {
        super(parent, getLayoutResId());
        initWidgets();
    }

    /**
     * Static so it can be evaluated inside the super constructor call; the theme is read once per
     * holder, so a holder keeps the layout it was created with.
     */
    private static int getLayoutResId() {
        if (ThemeManager.getInstance().isNightMode()) {
            return 2131558882;
        } else {
            return 2131558879;
        }
    }

    private void initWidgets() {
        tvText = (TextView) findViewById(2131362477);
        tvDate = (TextView) findViewById(2131362474);
        tvLocation = (TextView) findViewById(2131362475);
        tvTimeDiff = (TextView) findViewById(2131362478);

        // Sizes go through FontSizeManager so they follow the user's font scale: base 15 for the
        // name, base 13 for the three detail lines.
        tvText.setTextSize(FontSizeManager.getScaledSize(15));
        tvDate.setTextSize(FontSizeManager.getScaledSize(13));
        tvLocation.setTextSize(FontSizeManager.getScaledSize(13));
        tvTimeDiff.setTextSize(FontSizeManager.getScaledSize(13));
        itemView.setOnClickListener(this);
    }

    private void showItemData() {
        // INVISIBLE rather than GONE keeps the title's layout space when the name is empty.
        if (TextUtils.isEmpty(mItineraryCard.name)) {
            tvText.setVisibility(View.INVISIBLE);
        } else {
            tvText.setVisibility(View.VISIBLE);
            tvText.setText(mItineraryCard.name);
        }

        if (TextUtils.isEmpty(mItineraryCard.date)) {
            tvDate.setVisibility(View.INVISIBLE);
            tvDate.setText("暂无");
        } else {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText(ClickUtil2.formatDate(mItineraryCard.date));
        }

        if (TextUtils.isEmpty(mItineraryCard.location)) {
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText("暂无");
        } else {
            tvLocation.setVisibility(View.VISIBLE);
            String location = mItineraryCard.location;
            // Locations over 30 characters keep their first 30 and get an ellipsis, so a
            // 40-character place shows as 33 characters.
            if (location.length() > 30) {
                location = location.substring(0, 30) + "...";
            }
            tvLocation.setText(location);
        }

        // Only 0 to 5 days shows a label: 0 gives "today", 1 gives "tomorrow", and 2 to 5 gives
        // the number plus the days-later suffix, for example 3 becomes "3天后"; negative or larger
        // values hide it.
        long diff = ClickUtil2.getDaysUntil(mItineraryCard.date);
        if (diff >= 0 && diff <= 5) {
            tvTimeDiff.setVisibility(View.VISIBLE);
            String text;
            switch ((int) diff) {
                case 0:
                    text = "今天";
                    break;
                case 1:
                    text = "明天";
                    break;
                default:
                    text = diff + "天后";
                    break;
            }
            tvTimeDiff.setText(text);
        } else {
            tvTimeDiff.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // The page opens only when the card has a url, but the analytics and tracker calls below
        // run on every click.
        if (!TextUtils.isEmpty(((Card) mItineraryCard).url)) {
            HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext())
                    .setUrl(((Card) mItineraryCard).url)
                    .setImpId(mItineraryCard.impId)
                    .setLogMeta(mItineraryCard.log_meta));
        }
        Context context = v.getContext();
        // The page id comes from casting the activity to PageEnumProvider, so only the app's base
        // activity type sends this report.
        if (context != null && context instanceof HipuBaseAppCompatActivity) {
            AnalyticsReporter.reportCardClick(((PageEnumProvider) context).getPageEnumId(),
                    cardLogId, mItineraryCard, ChannelState.getInstance().channelGroup,
                    ChannelState.getInstance().category, "detail");
        }
        EventTracker.track(getContext(), "clickIdolJourneyDetail");
    }


    @Override
    public void onBindViewHolder(ItineraryCard itineraryCard) {
        this.mItineraryCard = itineraryCard;
        showItemData();
    }
}
