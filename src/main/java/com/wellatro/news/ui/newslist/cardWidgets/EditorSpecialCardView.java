/*
 * Shows the first three channels of an EditorSpecialCard side by side, each with a title, an image
 * and a click handler. Views are looked up once in the constructors, and setItemData rebinds them
 * for each card. A click opens the channel content page for that slot and sends a statistics event
 * carrying the card's impression id.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;

import unnamed.ChannelInfo;
import unnamed.BaseCard;
import unnamed.ExposureManager;
import unnamed.CardContext;
import unnamed.EditorSpecialCard;
import unnamed.ChannelItem;
import unnamed.StatisticsEvent;

public class EditorSpecialCardView extends NewsBaseCardView implements ExposureManager.ExposureListener {

    public EditorSpecialCardView(Context context) {
        super(context);
        this.findViews(context);
    }

    public EditorSpecialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.findViews(context);
    }

    @Override
    public void onRecycle() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_editor_special;
    }

    /**
     * Other card types are ignored. The card needs at least three channelItems, since indexes 0 to
     * 2 are read, and any extra items are not shown.
     */
    public void setItemData(final BaseCard card, CardContext listener) {
        if (card instanceof EditorSpecialCard) {
            EditorSpecialCard editorCard = (EditorSpecialCard) card;
            ChannelItem item1 = editorCard.channelItems.get(0);
            ChannelItem item2 = editorCard.channelItems.get(1);
            ChannelItem item3 = editorCard.channelItems.get(2);
            final ChannelInfo channel1 = item1.toChannel();
            // Each converted channel gets hideShare set, and that object is what the click handler
            // passes to the launched page.
            channel1.hideShare = true;
            final ChannelInfo channel2 = item2.toChannel();
            channel2.hideShare = true;
            final ChannelInfo channel3 = item3.toChannel();
            channel3.hideShare = true;
            String impId = "";

            if (card != null) {
                impId = card.impId;
            }
            // Copied to a final local so the three anonymous listeners can capture it.
            final String impression = impId;
            // Validation runs before any view is touched, so one slot with an empty name or image
            // makes the whole bind throw and leaves the views as they were.
            if (!isValidChannel(channel1) || !isValidChannel(channel2) || !isValidChannel(channel3)) {
                throw new IllegalStateException("some channels are invalidate");
            }
            firstTitle.setText(channel1.name);
            secondTitle.setText(channel2.name);
            thirdTitle.setText(channel3.name);
            firstImage.setImageUrl(channel1.image, 8, false, true);
            secondImage.setImageUrl(channel2.image, 8, false, true);
            thirdImage.setImageUrl(channel3.image, 8, false, true);

            // Each slot's handler launches BookedChannelContentActivity with its own channel and
            // then sends event 300 with action 17, card type 35, the channel's fromId and the
            // impression id.
            firstItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    BookedChannelContentActivity.launch((Activity) getContext(), channel1, true);
                    new StatisticsEvent.StatisticsBuilder(300)
                            .setActionId(17).setCardType(35).setChannelFromId(channel1.fromId)
                            .setImpId(impression).send();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            secondItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    BookedChannelContentActivity.launch((Activity) getContext(), channel2, true);
                    new StatisticsEvent.StatisticsBuilder(300)
                            .setActionId(17).setCardType(35).setChannelFromId(channel2.fromId)
                            .setImpId(impression).send();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            thirdItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    BookedChannelContentActivity.launch((Activity) getContext(), channel3, true);
                    new StatisticsEvent.StatisticsBuilder(300)
                            .setActionId(17).setCardType(35).setChannelFromId(channel3.fromId)
                            .setImpId(impression).send();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * A channel counts as valid only when it is non-null and has both a name and an image.
     */
    private boolean isValidChannel(ChannelInfo channel) {
        if (channel == null || TextUtils.isEmpty(channel.name) || TextUtils.isEmpty(channel.image)) {
            return false;
        }
        return true;
    }

    private YdNetworkImageView firstImage;
    private YdNetworkImageView secondImage;
    private YdNetworkImageView thirdImage;

    private TextView firstTitle;
    private TextView secondTitle;
    private TextView thirdTitle;

    private View firstItem;
    private View secondItem;
    private View thirdItem;

    private void findViews(Context context) {
        firstImage = (YdNetworkImageView) findViewById(R.id.first_image);
        secondImage = (YdNetworkImageView) findViewById(R.id.second_image);
        thirdImage = (YdNetworkImageView) findViewById(R.id.third_image);
        firstTitle = (TextView) findViewById(R.id.first_text);
        secondTitle = (TextView) findViewById(R.id.second_text);
        thirdTitle = (TextView) findViewById(R.id.third_text);
        firstItem = findViewById(R.id.first_item);
        secondItem = findViewById(R.id.second_item);
        thirdItem = findViewById(R.id.third_item);
    }
}
