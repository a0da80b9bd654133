/*
 * Binds an editor-style FullContentNaviCard into the three-slot card_editor_special layout. The
 * first three items become channels and are all checked before any view changes. Each slot then
 * gets its name, its image and a click listener that opens the channel and submits a report with
 * its fromId and the card's impId.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import androidx.media.R;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ReportEvent;

public class FullContentNaviEditorSpecialCardViewHolder extends BaseViewHolder<FullContentNaviCard> {
    /**
     * Field initializers run after the BaseViewHolder constructor returns, so each view is looked
     * up once per holder on the view that constructor set up.
     */
    private final YdNetworkImageView firstImageView = (YdNetworkImageView) findViewById(R.id.imgCard1);
    private final YdNetworkImageView secondImageView = (YdNetworkImageView) findViewById(R.id.imgCard2);
    private final YdNetworkImageView thirdImageView = (YdNetworkImageView) findViewById(R.id.imgCard3);
    private final TextView firtTextView = (TextView) findViewById(R.id.textCard1);
    private final TextView secondTextView = (TextView) findViewById(R.id.textCard2);
    private final TextView thirdTextView = (TextView) findViewById(R.id.textCard3);
    private final View firstItem = findViewById(R.id.item1);
    private final View secondItem = findViewById(R.id.item2);
    private final View thirdItem = findViewById(R.id.item3);

    public FullContentNaviEditorSpecialCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_editor_special);
    }

    /**
     * A channel counts as valid only with a non-empty name and image. TextUtils.isEmpty treats
     * null and "" alike.
     */
    private boolean isChannelValid(Channel c) {
        if (c == null) {
            return false;
        } else if (TextUtils.isEmpty(c.name) || TextUtils.isEmpty(c.image)) {
            return false;
        }
        return true;
    }

    @Override
    public void onBindViewHolder(FullContentNaviCard data) {
        // The factory returns this holder only when contentList has at least three entries, so
        // get(2) is in range. Any further entries are not shown.
        FullContentNaviItem firstItem = data.contentList.get(0);
        FullContentNaviItem secondItem = data.contentList.get(1);
        FullContentNaviItem thirdItem = data.contentList.get(2);

        final Channel channel1 = firstItem.convertToChannel();
        // The flag is set on each channel before it can reach ChannelRouter through a click.
        channel1.unshareFlag = true;
        final Channel channel2 = secondItem.convertToChannel();
        channel2.unshareFlag = true;
        final Channel channel3 = thirdItem.convertToChannel();
        channel3.unshareFlag = true;
        final String impId = data.impId;
        // The check runs before any view changes. An invalid channel throws and leaves the
        // previous bind's content displayed.
        if (!isChannelValid(channel1) || !isChannelValid(channel2) || !isChannelValid(channel3)) {
            throw new IllegalStateException("some channels are invalidate");
        }
        firtTextView.setText(channel1.name);
        secondTextView.setText(channel2.name);
        thirdTextView.setText(channel3.name);
        firstImageView.setImageUrl(channel1.image, 8, false, true);
        secondImageView.setImageUrl(channel2.image, 8, false, true);
        thirdImageView.setImageUrl(channel3.image, 8, false, true);
        // Each bind replaces the slot's earlier listener. The cast assumes the holder's Context is
        // an Activity. The channel is opened before the report is submitted.
        this.firstItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ChannelRouter.launchNormalChannelFromHot((Activity) getContext(), channel1);
                new ReportEvent.Builder(300)
                        .page(17)
                        .card(35)
                        .fromId(channel1.fromId)
                        .impId(impId)
                        .submit();
            }
        });
        this.secondItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ChannelRouter.launchNormalChannelFromHot((Activity) getContext(), channel2);
                new ReportEvent.Builder(300)
                        .page(17)
                        .card(35)
                        .fromId(channel2.fromId)
                        .impId(impId)
                        .submit();
            }
        });
        this.thirdItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ChannelRouter.launchNormalChannelFromHot((Activity) getContext(), channel3);
                new ReportEvent.Builder(300)
                        .page(17)
                        .card(35)
                        .fromId(channel3.fromId)
                        .impId(impId)
                        .submit();
            }
        });
    }
}
