/*
 * Binds an InterestGraphCard into a list row with an image, a shortened name, a subscriber count,
 * an article title and a strip of channel tabs, and turns a tap on the card into a channel launch
 * plus two tracking calls. onBindViewHolder stores the card in mInterestGraphCard and redraws
 * every widget from it. onClick reads that same field, so it depends on at least one bind having
 * happened first. Text sizes are scaled once when the holder is built, and the name size is set
 * again on each bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bun.miitmdid.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.cardWidgets.navi.ListNaviTabCardView;
import com.wellatro.news.ui.newslist.data.InterestGraphCard;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.terra.BaseViewHolder;

import unnamed.AccountManager2;
import unnamed.ChannelState;
import unnamed.EventTracker;
import unnamed.FocusCardSwitch;
import unnamed.FontSizeManager;
import unnamed.AppContext;
import unnamed.ReportEvent;

public class InterestGraphViewHolder extends BaseViewHolder<InterestGraphCard> implements View.OnClickListener {
    private InterestGraphCard mInterestGraphCard;
    private ImageView ivClickMore;
    private YdNetworkImageView ivImage;
    private ListNaviTabCardView mlistNaviTabCardView;
    private TextView tvIntroduction;
    private TextView tvName;
    private TextView tvSubscriber;

    /**
     * Sent as the card id of the ReportEvent built in onClick. It is public and not final, so
     * other code can change what gets reported.
     */
    public int cardLogId = 43;


    public InterestGraphViewHolder(ViewGroup android) {
        // The layout resource id goes to the base holder, and widgets are looked up only after
        // super has created itemView.
        super(android, 2131558878);
        initWidgets();
    }

    private void initWidgets() {
        this.ivImage = (YdNetworkImageView) this.itemView.findViewById(R.id.image);
        this.tvName = (TextView) this.itemView.findViewById(R.id.textView_name);
        this.tvSubscriber = (TextView) this.itemView.findViewById(R.id.textView_subscriber_num);
        this.ivClickMore = (ImageView) this.itemView.findViewById(R.id.imageView_arrow);
        this.tvIntroduction = (TextView) this.itemView.findViewById(R.id.textView_introduction);
        this.mlistNaviTabCardView = (ListNaviTabCardView) this.itemView.findViewById(R.id.listNaviTabCardView);
        // These base sizes are applied once; showItemData later overwrites the name size with the
        // scaled title size whenever a name is present.
        this.tvName.setTextSize(FontSizeManager.scaleTextSize((float) 17));
        this.tvSubscriber.setTextSize(FontSizeManager.scaleTextSize((float) 10));
        this.tvIntroduction.setTextSize(FontSizeManager.scaleTextSize((float) 13));
        // Only the card_do view is wired to onClick in this class.
        this.itemView.findViewById(R.id.card_do).setOnClickListener(this);
    }

    /**
     * Hides the image when the image switch is off or the card has no image URL; otherwise shows
     * it and starts loading.
     */
    private void showChnImage() {
        if (!FocusCardSwitch.isImageEnabled()) {
            this.ivImage.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(this.mInterestGraphCard.image)) {
            this.ivImage.setVisibility(View.GONE);
        } else {
            this.ivImage.setVisibility(View.VISIBLE);
            if (this.mInterestGraphCard.image.startsWith("http:")) {
                this.ivImage.setImageUrl(this.mInterestGraphCard.image, 1, true);
            } else {
                this.ivImage.setImageUrl(this.mInterestGraphCard.image, 1, false);
            }
        }
    }

    private void showItemData() {
        showChnImage();
        if (TextUtils.isEmpty(this.mInterestGraphCard.name)) {
            // INVISIBLE rather than GONE keeps the name's space in the layout, so the other
            // widgets do not move when a card has no name.
            this.tvName.setVisibility(View.INVISIBLE);
        } else {
            this.tvName.setVisibility(View.VISIBLE);
            String tmpString = this.mInterestGraphCard.name;
            // Names longer than seven characters are cut. A ten-character name shows its first
            // seven characters followed by "...", ten characters in all.
            if (tmpString.length() > 7) {
                this.tvName.setText(tmpString.substring(0, 7) + "...");
            } else {
                this.tvName.setText(tmpString);
            }
            // Uses SP units with the global title size, replacing the 17 set in initWidgets.
            this.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scaleTextSize(FontSizeManager.getTitleTextSize()));
        }
        if (TextUtils.isEmpty(this.mInterestGraphCard.bookcount)) {
            this.tvSubscriber.setVisibility(View.INVISIBLE);
        } else {
            this.tvSubscriber.setVisibility(View.VISIBLE);
            this.tvSubscriber.setText(this.mInterestGraphCard.bookcount);
        }
        if (TextUtils.isEmpty(this.mInterestGraphCard.article_title)) {
            this.tvIntroduction.setVisibility(View.INVISIBLE);
        } else {
            this.tvIntroduction.setVisibility(View.VISIBLE);
            this.tvIntroduction.setText(this.mInterestGraphCard.article_title);
        }
        showNaviList();
    }

    /**
     * With an empty chnList the tab strip is hidden, so no tabs from a previous bind are shown.
     */
    private void showNaviList() {
        if (!this.mInterestGraphCard.chnList.isEmpty()) {
            this.mlistNaviTabCardView.setVisibility(View.VISIBLE);
            this.mlistNaviTabCardView.setInterestGraphCard();
            this.mlistNaviTabCardView.setData(this.mInterestGraphCard.chnList);
        } else {
            this.mlistNaviTabCardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A Channel is built from the card, and both its id and its fromId take the card's
        // from_id.
        Channel channel = new Channel();
        channel.name = this.mInterestGraphCard.name;
        InterestGraphCard interestGraphCard = this.mInterestGraphCard;
        channel.id = interestGraphCard.from_id;
        channel.fromId = interestGraphCard.from_id;
        // Navigation happens only when from_id is present, but the tracking below runs on every
        // tap. The casts to Activity require the holder's context to be an Activity.
        if (!TextUtils.isEmpty(this.mInterestGraphCard.from_id)) {
            Group fromGroup = AccountManager2.getInstance().getGroupManager().getGroupById(ChannelState.getInstance().groupId);
            // A missing group or one without docBookable opens the channel normally; a bookable
            // group goes through searchChannel instead.
            if (fromGroup == null || !fromGroup.docBookable) {
                ChannelRouter.launchNormalChannel((Activity) getContext(), channel, "");
            } else {
                ChannelRouter.searchChannel((Activity) getContext(), channel);
            }
        }
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(this.mInterestGraphCard.log_meta)) {
            values.put("logmeta", this.mInterestGraphCard.log_meta);
        }
        if (!TextUtils.isEmpty(this.mInterestGraphCard.impId)) {
            values.put("impid", this.mInterestGraphCard.impId);
        }
        values.put("itemid", ((Card) this.mInterestGraphCard).id);
        EventTracker.onEvent(AppContext.getContext(), "openNaviBanner");
        // Stays 0 when the context is not a HipuBaseAppCompatActivity, so the report then carries
        // page 0.
        int pageEnumId = 0;
        if (getContext() instanceof HipuBaseAppCompatActivity) {
            pageEnumId = ((HipuBaseAppCompatActivity) getContext()).getPageEnumId();
        }
        // Reports event 701 with the page, cardLogId, the current group ids, and the card's
        // channel and impression id.
        new ReportEvent.Builder(701).page(pageEnumId).card(this.cardLogId).groupId(ChannelState.getInstance().groupId).groupFromId(ChannelState.getInstance().groupFromId).
                channelId(((Card) this.mInterestGraphCard).channelId).impId(this.mInterestGraphCard.impId).submit();
    }

    @Override
    public void onBindViewHolder(InterestGraphCard itemData) {
        // A null card is ignored, so the previous card stays on screen and is still the one used
        // by onClick.
        if (itemData != null) {
            this.mInterestGraphCard = itemData;
            showItemData();
        }
    }
}
