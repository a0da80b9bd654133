/*
 * Fills a view with three channel slots, each an image, a name and a clickable area, taken from
 * the first three entries of a FullContentNaviCard. The constructors look up the slot views once.
 * setItemData then converts the items to channels and checks all three before it changes any view.
 * After that it sets text and images and installs a click listener per slot. Each listener opens
 * its channel and submits a report carrying the channel's fromId and the card's impId. Cards of
 * any other type pass through setItemData without effect.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import androidx.media.R;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;

import unnamed.ReportEvent;

public class EditorSpecialCardView extends NewsBaseCardView
        implements FeedUiController.ISupportPaddingAdjustment {
    /**
     * The slot views are numbered 1 to 3 in the same order as the imgCard, textCard and item ids
     * they are looked up from.
     */
    private YdNetworkImageView firstImageView;
    private TextView firtTextView;

    private YdNetworkImageView secondImageView;
    private TextView secondTextView;

    private YdNetworkImageView thirdImageView;
    private TextView thirdTextView;

    private View firstItem;
    private View secondItem;
    private View thirdItem;

    public EditorSpecialCardView(Context context) {
        super(context);
        // Each constructor calls _init after super returns, so the lookups only find children that
        // exist in this view by then.
        _init(context);
    }

    public EditorSpecialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _init(context);
    }

    public EditorSpecialCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        _init(context);
    }

    private void _init(Context context) {
        firstImageView = findViewById(R.id.imgCard1);
        secondImageView = findViewById(R.id.imgCard2);
        thirdImageView = findViewById(R.id.imgCard3);
        firtTextView = findViewById(R.id.textCard1);
        secondTextView = findViewById(R.id.textCard2);
        thirdTextView = findViewById(R.id.textCard3);
        firstItem = findViewById(R.id.item1);
        secondItem = findViewById(R.id.item2);
        thirdItem = findViewById(R.id.item3);
    }

    /**
     * A channel is valid only if it is non-null and has both a name and an image.
     * TextUtils.isEmpty treats null and "" the same way.
     */
    private boolean isChannelValid(Channel c) {
        if (c == null) {
            return false;
        } else if (TextUtils.isEmpty(c.name) || TextUtils.isEmpty(c.image)) {
            return false;
        }
        return true;
    }

    /**
     * Only the first three contentList entries are read. A list with fewer than three entries
     * throws IndexOutOfBoundsException, and entries beyond the third are never shown.
     */
    public void setItemData(Card card) {
        if(card instanceof FullContentNaviCard) {
            FullContentNaviCard info = (FullContentNaviCard)card;
            FullContentNaviItem firstItem = info.contentList.get(0);
            FullContentNaviItem secondItem = info.contentList.get(1);
            FullContentNaviItem thirdItem = info.contentList.get(2);

            final Channel channel1 = firstItem.convertToChannel();
            // The flag is set on each converted channel before validation, so the channels handed
            // to ChannelRouter on click all carry it.
            channel1.unshareFlag = true;
            final Channel channel2 = secondItem.convertToChannel();
            channel2.unshareFlag = true;
            final Channel channel3 = thirdItem.convertToChannel();
            channel3.unshareFlag = true;
            // The value is captured in a final local so that all three click listeners report the
            // same impId.
            final String impId = card != null ? card.impId : "";
            // Validation runs before any view is touched. One invalid channel therefore throws and
            // leaves the text and images from the previous bind in place.
            if(!isChannelValid(channel1) || !isChannelValid(channel2) || !isChannelValid(channel3)) {
                throw new IllegalStateException("some channels are invalidate");
            }
            firtTextView.setText(channel1.name);
            secondTextView.setText(channel2.name);
            thirdTextView.setText(channel3.name);
            firstImageView.setImageUrl(channel1.image, 8, false, true);
            secondImageView.setImageUrl(channel2.image, 8, false, true);
            thirdImageView.setImageUrl(channel3.image, 8, false, true);
            // setOnClickListener replaces any earlier listener, so a rebind makes each slot open
            // its new channel. The cast assumes the view's Context is an Activity. Navigation
            // happens before the report is submitted.
            this.firstItem.setOnClickListener(new OnClickListener() {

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
            this.secondItem.setOnClickListener(new OnClickListener() {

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
            this.thirdItem.setOnClickListener(new OnClickListener() {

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

    /**
     * Returns the same layout that FullContentNaviEditorSpecialCardViewHolder inflates, so both
     * bind the same view ids.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.card_editor_special;
    }

    /**
     * The body is empty, so padding stays as it is when an adjustment is requested.
     */
    @Override
    public void adjustCardViewPadding() {
    }
}
